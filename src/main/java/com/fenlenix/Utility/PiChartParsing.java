/*
 * Builds a fixed form request with method "twitter" plus login type, username, image URL and app
 * id, posts it to a hard-coded service endpoint and parses the reply as a JSON object. The login
 * type comes from the static Common_String.Logout_Provider at call time, so that value must be set
 * before calling. The reply is read line by line and parsed in one step. Every exception is caught
 * and printed, so any failure yields a null return.
 */
package com.fenlenix.Utility;

import android.util.Log;

import com.fenlenix.Common.Common_String;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class PiChartParsing {
	
	public static JSONObject urlParsing(String appidcust,String username,String imageurl) {

		String json = null;
		JSONObject jObj = null;

		// Ten is only the initial capacity; five pairs are added.
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(10);
		// POST form parameters
		nameValuePairs.add(new BasicNameValuePair("method", "twitter"));
		// Read from shared static state, not passed in by the caller.
		nameValuePairs.add(new BasicNameValuePair("logintype", Common_String.Logout_Provider ));
		nameValuePairs.add(new BasicNameValuePair("username", username));
		nameValuePairs.add(new BasicNameValuePair("imageurl", imageurl));
		// The appidcust parameter is sent under the form key "appid".
		nameValuePairs.add(new BasicNameValuePair("appid", appidcust));

		try {

			HttpClient httpclient = new DefaultHttpClient();
			// Endpoint is fixed here; pointing at another server means editing this string.
			HttpPost httppost = new HttpPost("http://polling-service.example/pollingapp/webservices/services.php");

			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

			HttpResponse httpresponse = httpclient.execute(httppost);
			HttpEntity httpentity = httpresponse.getEntity();
			InputStream is = httpentity.getContent();
			try {
				BufferedReader reader = new BufferedReader(new InputStreamReader(
						is, "iso-8859-1"), 8);

				StringBuilder sb = new StringBuilder();

				String line = null;
				while ((line = reader.readLine()) != null) {
					// Newline re-added because readLine strips it.
					sb.append(line + "\n");
				}
				System.out.print(sb.toString() + ">>>>>");
				// Logs the full body once, after the loop finishes.
				Log.d("twitsb", sb+"");
				is.close();
				json = sb.toString();
				json = sb.toString();

			} catch (Exception e) {
				System.out.println(e);
				Log.d("twiterror",e+"");

			}

			// A null json left by a failed read makes this throw, which the outer catch turns into
			// a null result.
			jObj = new JSONObject(json);
		} catch (Exception e) {

			System.out.print(e + ">>");
		}

		// Null when any step failed.
		return jObj;

	}


}
