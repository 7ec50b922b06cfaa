/*
 * Posts form-encoded name/value pairs to a caller-supplied URL and parses the reply body as one
 * JSON object. A single static method does the whole round trip with a new client per call and
 * blocks until the reply is read. Any exception is caught and printed, so the caller receives null
 * instead of an error.
 */
package com.fenlenix.Utility;

import android.util.Log;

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
import org.json.JSONObject;

public class JsonParsingClass {
	public static String StopThread="";
	
	public static JSONObject urlParsing(String url,ArrayList<NameValuePair> nameValuePairs) {
		
		String json = null;
		JSONObject jObj = null;
		try {
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(url);
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			// Blocks the calling thread until the server answers.
			HttpResponse httpresponse = httpclient.execute(httppost);
			HttpEntity httpentity = httpresponse.getEntity();
			InputStream is = httpentity.getContent();
			try {
				// Decodes the body as UTF-8 with an 8-character buffer.
				BufferedReader reader = new BufferedReader(new InputStreamReader(
						is, "UTF-8"), 8);

				StringBuilder sb = new StringBuilder();

				String line = null;
				while ((line = reader.readLine()) != null) {
					// readLine strips line terminators, so a newline is re-added; JSON parsing
					// ignores it.
					sb.append(line + "\n");
					// Logs the whole accumulated text after every line, not just the new line.
					Log.d("twitsb", sb+"");
					
				}
				System.out.print(sb.toString() + ">>>>>");
				is.close();
				json = sb.toString();
				json = sb.toString();

			} catch (Exception e) {
				System.out.println(e);
				Log.d("twiterror",e+"");
			
				
			}

			// If reading failed above, json is still null, so this throws and the outer catch
			// leaves jObj null.
			jObj = new JSONObject(json);
		} catch (Exception e) {

			System.out.print(e + ">>");
		}
		
		// Null whenever the request, the read or the JSON parse failed.
		return jObj;
	}

}
