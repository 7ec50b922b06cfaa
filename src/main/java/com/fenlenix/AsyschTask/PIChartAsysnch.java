/*
 * Fetches chart percentages from the server in the background and hands them to a
 * PIChartInterface. doInBackground posts method=chart to Common_String.SignInUrl and stores the
 * reply in the json field. onPostExecute then runs on the UI thread, reads the "data" array and
 * collects each entry's "percent". The constructor shows a ProgressDialog, so it must run on the
 * UI thread, and onPostExecute always dismisses it.
 */
package com.fenlenix.AsyschTask;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.fenlenix.Common.Common_String;
import com.fenlenix.Interfaces.PIChartInterface;
import com.fenlenix.Utility.JsonParsingClass;

import java.util.ArrayList;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class PIChartAsysnch extends AsyncTask<Void, Void, Void> {
    PIChartInterface piChartInterface;
    /**
     * Written on the worker thread and read in onPostExecute; it stays null when the request
     * throws, and then the callback is never invoked.
     */
    JSONObject json = null;
    Context context;
    public ProgressDialog progressDialog;
    Map<String, String> map;

    public PIChartAsysnch(Context context, PIChartInterface piChartInterface) {
        this.context = context;
        this.piChartInterface = piChartInterface;
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Loading");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    protected Void doInBackground(Void... params) {
        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(10);
        nameValuePairs.add(new BasicNameValuePair("method", "chart"));
        try {
            // Any failure is only logged, so the task still completes and onPostExecute runs with
            // json null.
            json = JsonParsingClass.urlParsing(Common_String.SignInUrl, nameValuePairs);
        } catch (Exception e) {
            Log.d("PiJsonError", "" + e);
            e.printStackTrace();

        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        progressDialog.dismiss();
        ArrayList<String> PIChartPercentage = new ArrayList<String>();
        try {
            if (json != null) {

                // A reply without a "data" array throws here and is caught below, so the callback
                // is skipped.
                JSONArray jsonArray = json.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonresponse = jsonArray.getJSONObject(i);
                    // Values stay strings in array order; for example, data
                    // [{"percent":"40"},{"percent":"60"}] gives ["40","60"].
                    PIChartPercentage.add(jsonresponse.getString("percent"));


                }

                // Reached only after every entry parsed; one bad entry means the callback never
                // fires, not a partial list.
                piChartInterface.getPIChartData(PIChartPercentage);

            }

        } catch (Exception c) {
            Log.d("Pidataerror", "" + c);
        }


    }
}
