/*
 * Registers a social login with the server and keeps the user id it returns. doInBackground
 * branches on Common_String.Logout_Provider. For facebook or googleplus it posts method=signUp
 * with username, imageurl and email through JsonParserHelper; for any other value it sends
 * method=twitter with appid through JsonParsingClass. Both paths save the last "userid" from the
 * "data" array into the "MyPrefs" SharedPreferences, under a provider-specific key, and into
 * Common_String.UserID. Logout_Provider must be set before execute and left unchanged, because
 * onPostExecute reads it again to pick the key.
 */
package com.fenlenix.AsyschTask;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import com.fenlenix.Common.Common_String;
import com.fenlenix.Interfaces.SignupResponse;
import com.fenlenix.Utility.JsonParserHelper;
import com.fenlenix.Utility.JsonParsingClass;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class SignInAsynch extends AsyncTask<Void, Void, Void> {

    /**
     * Sent only by the twitter branch, as "appid"; Email is sent only by the other branch.
     */
    private String Id;
    private String UserName;
    private String Imgurl;
    private String Email;
    private ProgressDialog progressDialog;
    Context context;
    /**
     * Opened in the constructor, so the context must be non-null there; getJsonData, twitterUrl
     * and onPostExecute all use this instance.
     */
    SharedPreferences sharedpreferences = null; // LOGIN SESSION CREATE
    Map<String, String> map;
    SignupResponse signupResponse;

    public SignInAsynch(Context context, String id, String username, String imgurl, String email) {
        this.context = context;
        this.Id = id;
        this.UserName = username;
        this.Imgurl = imgurl;
        this.Email = email;
        sharedpreferences = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);

        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Loading");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    protected Void doInBackground(Void... params) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            map = new HashMap<String, String>();

            // The match ignores case, so "Facebook" also qualifies; the empty default, and any
            // other value, takes the twitter branch.
            if (Common_String.Logout_Provider.equalsIgnoreCase("facebook") || Common_String.Logout_Provider.equalsIgnoreCase("googleplus")) {
                map.put("method", "signUp");
                map.put("logintype", Common_String.Logout_Provider);
                map.put("username", UserName);
                map.put("imageurl", Imgurl);
                map.put("email", Email);

                Set<String> alldata = map.keySet();
                List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
                Iterator<String> i = alldata.iterator();

                // Pairs follow HashMap key order, not insertion order, so the server cannot rely
                // on parameter position.
                while (i.hasNext()) {
                    String key = i.next();
                    String value = map.get(key);
                    // A null constructor argument throws here; the catch below swallows it, so no
                    // request is sent and nothing is stored.
                    nameValuePair.add(new BasicNameValuePair(key, value
                            .toString()));
                }

                jsonObject = JsonParserHelper.makeHttpRequest(Common_String.SignInUrl, "POST", nameValuePair);

                // Runs on the worker thread, so Common_String.UserID is assigned off the UI
                // thread.
                getJsonData(jsonObject);
                Log.d("IF", "If Block");
            } else {
                twitterUrl();
                Log.d("Else", "twitter else");

                return null;


            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    private void getJsonData(JSONObject jsonObject) {
        try {
            String UserId = "";
            // A null reply leaves any previously stored id in place.
            if (jsonObject != null) {

                JSONArray jsonArray = jsonObject.getJSONArray("data");

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonresponse = jsonArray.getJSONObject(i);
                    // Each pass overwrites the last, so the last entry wins; for example, userids
                    // "7" then "9" store "9", and an empty array stores "".
                    UserId = jsonresponse.getString("userid");


                }

                SharedPreferences.Editor editor = sharedpreferences.edit();

                editor.putString("Google_FB", UserId);
                // commit writes synchronously, so the value is saved before onPostExecute reads it
                // back.
                editor.commit();
                Common_String.UserID = UserId;
                System.out.println("log  async      " + UserId);
                System.out.println("log    async    " + Common_String.UserID);
            }

        } catch (Exception e) {
            Log.d("Jsonerror", "" + e);
        }


    }

    private void twitterUrl() {


        try {
            ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(10);
            nameValuePairs.add(new BasicNameValuePair("method", "twitter"));
            nameValuePairs.add(new BasicNameValuePair("logintype", Common_String.Logout_Provider));
            nameValuePairs.add(new BasicNameValuePair("username", UserName));
            nameValuePairs.add(new BasicNameValuePair("imageurl", Imgurl));
            nameValuePairs.add(new BasicNameValuePair("appid", Id));
            JSONObject json = JsonParsingClass.urlParsing(Common_String.SignInUrl, nameValuePairs);
            // If urlParsing returns null, this throws and is caught below, leaving the "Twitter"
            // entry unchanged.
            JSONArray jsonArray = json.getJSONArray("data");
            String UserId = "";
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonresponse = jsonArray.getJSONObject(i);
                UserId = jsonresponse.getString("userid");


            }
            SharedPreferences.Editor editor = sharedpreferences.edit();
            // A separate key from "Google_FB", so ids for both provider groups can be stored side
            // by side.
            editor.putString("Twitter", UserId);
            editor.commit();
            Common_String.UserID = UserId;
            System.out.println("log  async      " + UserId);
            System.out.println("log    async    " + Common_String.UserID);

        } catch (Exception c) {
            Log.d("twitterUrlError", "" + c);
        }
    }

    @Override
    protected void onPostExecute(Void result) {
        progressDialog.dismiss();
        String IDUSER = "";
        // Re-evaluates the provider to read back the key that doInBackground wrote for this login.
        if (Common_String.Logout_Provider.equalsIgnoreCase("facebook") || Common_String.Logout_Provider.equalsIgnoreCase("googleplus")) {
            IDUSER = sharedpreferences.getString("Google_FB", "");

        } else {
            IDUSER = sharedpreferences.getString("Twitter", "");

        }


    }


}
