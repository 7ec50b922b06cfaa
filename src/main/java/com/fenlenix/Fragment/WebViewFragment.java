/*
 * Loads a social page for the leader named in the arguments into an embedded WebView, and on Back
 * returns to Menifesto_List for the same leader. Both arguments default to empty strings.
 */
package com.fenlenix.Fragment;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.cybelio.Activity.R;

/**
 * Shows the leader's page on the site named by "value" (Facebook or Twitter). Back returns to
 * Menifesto_List with the same leader.
 */
public class WebViewFragment extends Fragment implements View.OnClickListener {

	View v;
	Button Back_Button;
	String LeaderName;

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		v = inflater.inflate(R.layout.webview_fragment, container, false);
		Bundle bundle = this.getArguments();
		LeaderName = bundle.getString("leader", "");
		String site = bundle.getString("value", "");
		Back_Button = (Button) v.findViewById(R.id.webview_back);
		Back_Button.setOnClickListener(this);
		// Only the keys modi and rahul pick their own pages; any other leader key, including none,
		// gets the third page.
		String page = LeaderName.equals("modi") ? "narendramodi"
				: LeaderName.equals("rahul") ? "RahulGandhi" : "ArvindKejriwal";
		WebView webView = (WebView) v.findViewById(R.id.page_webView);
		// Links open inside this view rather than in a browser.
		webView.setWebViewClient(new WebViewClient());
		// The site argument is lowercased and becomes the middle label of the host, so "Facebook"
		// and "facebook" load the same page.
		webView.loadUrl("https://www." + site.toLowerCase() + ".com/" + page);
		return v;
	}

	@Override
	public void onClick(View v) {
		if (v.equals(Back_Button)) {
			FragmentTransaction ft = getFragmentManager().beginTransaction();
			Menifesto_List mn = new Menifesto_List();
			Bundle bundle = new Bundle();
			// Menifesto_List needs the leader again to rebuild its list for the same person.
			bundle.putString("leader", LeaderName);
			mn.setArguments(bundle);
			ft.replace(R.id.content_frame, mn);
			ft.commit();
		}
	}
}
