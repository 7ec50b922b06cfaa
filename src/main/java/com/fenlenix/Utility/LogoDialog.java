/*
 * Builds a plain Dialog from logo_webview and shows it, loading its WebView from the app's assets.
 */
package com.fenlenix.Utility;

import android.app.Dialog;
import android.content.Context;
import android.webkit.WebView;

import com.cybelio.Activity.R;

/**
 * Shows the app's name and a small page about it from assets.
 */
public class LogoDialog {

	public void logoDialog(Context context) {
		Dialog dialog = new Dialog(context);
		dialog.setContentView(R.layout.logo_webview);
		WebView webView = (WebView) dialog.findViewById(R.id.logo_web_view);
		// The android_asset path serves files packed in the app's assets folder, so the page needs
		// no network.
		webView.loadUrl("file:///android_asset/about.html");
		dialog.show();
	}
}
