/*
 * Shows a start screen whose single tappable layout, when clicked, swaps the activity's
 * content_frame container for a new TopTenQuestion_Fragment through a fragment transaction.
 */
package com.fenlenix.Fragment;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cybelio.Activity.R;

public class FirstScreen extends Fragment {

	View v;
	LinearLayout FirstScreen;
	Context cnt;
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		v = inflater.inflate(R.layout.firstcreen, container, false);
		
		cnt = getActivity();
		
		// getXmlId must run first because it assigns the FirstScreen layout that setClickListner
		// attaches its listener to, which would otherwise be null.
		getXmlId();
		setClickListner();
		
		return v;
	}
	
	private void setClickListner() {
		FirstScreen.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				FragmentManager fragmentManager = getFragmentManager();
				android.app.FragmentTransaction ft = fragmentManager.beginTransaction();
	
				TopTenQuestion_Fragment topTen = new TopTenQuestion_Fragment();
				
				// replace removes whatever fragment currently sits in content_frame.
				ft.replace(R.id.content_frame, topTen);
				ft.commit();
			}
		});
		
	}
	private void showAd() {
		
	}
	private void getXmlId() {
		FirstScreen = (LinearLayout) v.findViewById(R.id.movetonext);
	}
}
