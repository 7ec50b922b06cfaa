/*
 * Exercises two client paths: PiChartParsing.urlParsing with the provider set to Twitter, checked
 * only for a non-empty user id, and SignUpTask, whose SignupResponse callback results the signUp
 * helper copies into an array. The sign-up test needs the service to remember accounts between its
 * two requests.
 */
package com.cybelio.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.fenlenix.AsyschTask.SignUpTask;
import com.fenlenix.Common.Common_String;
import com.fenlenix.Interfaces.SignupResponse;
import com.fenlenix.Utility.PiChartParsing;

import org.json.JSONObject;
import org.junit.Test;

public class ServiceTest extends AppTestBase {

    @Test
    public void piChartParsingRegistersATwitterUser() throws Exception {
        // This is a static field, so the value stays set for any later test in the same JVM.
        Common_String.Logout_Provider = "twitter";
        JSONObject reply = PiChartParsing.urlParsing("tw-501", "Ravi", "http://example.com/ravi.png");
        // If the reply has no data array or no userid, getJSONArray or getString throws
        // JSONException, which fails the test.
        String userId = reply.getJSONArray("data").getJSONObject(0).getString("userid");
        assertFalse(userId.isEmpty());
    }

    /** Posts the sign-up form and returns what the task hands to its callback. */
    private static String[] signUp(CustomUI ui, String username, String email) {
        // Slot 0 gets the callback string and slot 1 the status. Both stay null if idle() returns
        // before the callback has run.
        final String[] answer = new String[2];
        SignUpTask task = new SignUpTask(ui, username, "Ravi", "Kumar", email, "011-2345", "110001", "secret", "98100");
        task.setSignUpCallback(new SignupResponse() {
            @Override
            public void signInAsyncTaskResponse() {
            }

            @Override
            public void signupResponseCallback(String callback, String successStatus) {
                answer[0] = callback;
                answer[1] = successStatus;
            }
        });
        task.execute();
        idle();
        return answer;
    }

    @Test
    public void signUpTaskHandsSuccessAndReasonToItsCallback() {
        CustomUI ui = launch();
        String[] first = signUp(ui, "ravi.k", "ravi@example.com");
        assertEquals("true", first[0]);
        // The username is the same as the first call's, so this call is expected to be refused,
        // with the reason in slot 1.
        String[] again = signUp(ui, "ravi.k", "ravi@example.com");
        assertEquals("false", again[0]);
        assertEquals("Username already taken", again[1]);
    }
}
