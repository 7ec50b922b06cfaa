/*
 * Shared setup and helpers for the app's Robolectric tests. Before each test the polling service
 * is started, AsyncTask work is made synchronous, and the login statics and user id are cleared,
 * so no test sees another's login. The helpers launch the login screen or the main screen and read
 * the shown section. They also run the main looper after clicks, so results posted by tasks and
 * fragment commits are applied before the next assertion.
 */
package com.cybelio.Activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import com.fenlenix.Common.Common_String;

import java.util.concurrent.Executor;

import org.brickred.socialauth.Profile;
import org.brickred.socialauth.android.SocialAuthAdapter;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import pollingservice.PollingService;

/**
 * Runs the app under Robolectric against the polling service stand-in. AsyncTasks do their
 * background work as soon as they are executed; idle() then runs what they post.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void startApp() throws Exception {
        PollingService.start();
        // The executor runs each task's background work inside execute() on the calling thread.
        // Its onPostExecute is still posted to the main looper and waits for idle().
        ShadowPausedAsyncTask.overrideExecutor(new Executor() {
            @Override
            public void execute(Runnable command) {
                command.run();
            }
        });
        // The login's statics outlive an activity; each test starts with none.
        ReflectionHelpers.setStaticField(CustomUI.class, "adapter", null);
        ReflectionHelpers.setStaticField(CustomUI.class, "profileMap", null);
        SocialAuthAdapter.setAccount(null);
        // Cleared as well, so a user id left by one test does not make another test's requests as
        // that user.
        Common_String.Logout_Provider = "";
        Common_String.UserID = "";
    }

    static void idle() {
        // Runs everything queued on the main looper, including posted task results and fragment
        // commits.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(CustomUI.MyPREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * Builds a profile with the given id and name, plus an email and an image address made from
     * them.
     */
    static Profile profile(String id, String name) {
        Profile profile = new Profile();
        profile.setValidatedId(id);
        profile.setFirstName(name);
        profile.setEmail(name + "@example.com");
        profile.setProfileImageURL("http://example.com/" + id + ".png");
        return profile;
    }

    /** The login screen, started as the launcher starts it. */
    static CustomUI launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), CustomUI.class);
        // setup() takes the activity through create, start, resume and visible, so its views are
        // laid out.
        return Robolectric.buildActivity(CustomUI.class, launcher).setup().get();
    }

    /** The main screen, as a login that brought this provider opens it. */
    static MainActivity main(String provider) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("provider", provider);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Lets the first section's commit and any sign-in result land before the test looks.
        idle();
        return main;
    }

    static Fragment shown(MainActivity main) {
        return main.getFragmentManager().findFragmentById(R.id.content_frame);
    }

    static void click(View view) {
        view.performClick();
        idle();
    }
}
