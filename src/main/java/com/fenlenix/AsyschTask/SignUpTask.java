/*
 * Submits a registration form and reports the server's verdict to a SignupResponse. doInBackground
 * posts the eight form fields to Common_String.SignInUrl through JsonParserHelper and returns the
 * parsed reply. onPostExecute pulls Message.Success and Message.Reason out of the reply and passes
 * them to the callback. The constructor shows a ProgressDialog, and setSignUpCallback must be
 * called before the reply arrives.
 */
package com.fenlenix.AsyschTask;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.fenlenix.Common.Common_String;
import com.fenlenix.Interfaces.SignupResponse;
import com.fenlenix.Utility.JsonParserHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class SignUpTask extends AsyncTask<Void, Void, JSONObject> {

    private String userName;
    private String firstName;
    private String lastName;
    private String password;
    private String cellno;
    private String zipCode;
    private String officNo;
    private String emailAddress;
    Context current;
    private ProgressDialog progressDialog;
    private SignupResponse signupResponse;

    /**
     * The parameter order is email, officno, zipcode, password, cellno, which differs from the
     * field order; callers must pass arguments in this order.
     */
    public SignUpTask(Context con, String username, String firstname,
                      String lastname, String email, String officno,
                      String zipcode, String password, String cellno) {
        this.current = con;
        this.userName = username;
        this.firstName = firstname;
        this.lastName = lastname;
        this.emailAddress = email;
        this.officNo = officno;
        this.zipCode = zipcode;
        this.password = password;
        this.cellno = cellno;
        progressDialog = new ProgressDialog(con);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * Must be set before onPostExecute runs, which calls this reference with no null check.
     */
    public void setSignUpCallback(SignupResponse signupResponse) {
        this.signupResponse = signupResponse;
    }

    @Override
    protected JSONObject doInBackground(Void... args) {
        JSONObject jsonObject = null;
        try {
            // If anything below throws, this empty object is returned, not null; onPostExecute
            // then fails at getJSONObject("Message") and the callback is skipped.
            jsonObject = new JSONObject();
            Map<String, String> map = new HashMap<String, String>();
            map.put("First", firstName);
            map.put("Last", lastName);
            map.put("Email", emailAddress);
            map.put("Mobile", cellno);
            map.put("Office", officNo);
            map.put("Username", userName);
            map.put("Password", password);
            map.put("Postal", zipCode);
            Set<String> alldata = map.keySet();
            List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
            Iterator<String> i = alldata.iterator();
            while (i.hasNext()) {
                String key = i.next();
                String value = map.get(key);
                // Calling toString on a null value throws and sends the flow to the catch, with
                // the empty object as the result.
                nameValuePair.add(new BasicNameValuePair(key, value
                        .toString()));
            }
            jsonObject = JsonParserHelper.makeHttpRequest(Common_String.SignInUrl, "POST", nameValuePair);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    protected void onPostExecute(JSONObject result) {
        progressDialog.dismiss();
        try {
            if (result != null) {
                // optString returns "" for a missing key instead of throwing, unlike the getString
                // calls below.
                String Userid = result.optString("UserId");
                String name = result.optString("Username");
                // Missing "Message", "Success" or "Reason" throws a JSONException, which is
                // caught, so the dialog closes with no callback.
                JSONObject response = result.getJSONObject("Message");

                String Status = response.getString("Success");
                String Message = response.getString("Reason");

                // For example, {"Message":{"Success":"1","Reason":"ok"}} passes ("1", "ok")
                // straight through, uninterpreted.
                signupResponse.signupResponseCallback(Status, Message);
            } else {
                System.out.println("No Data Found");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}
