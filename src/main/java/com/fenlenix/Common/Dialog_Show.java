/*
 * Two static helpers for screens: a short toast, and a check for a connected active network.
 */
package com.fenlenix.Common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

public class Dialog_Show {

	public static void showToast(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 0 when there is no active network, 1 when there is one.
	 */
	public static int getConnectivityStatus(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
		// A network that exists but is not connected yet counts as 0, the same as no network.
		return activeNetwork != null && activeNetwork.isConnected() ? 1 : 0;
	}
}
