/*
 * Shows a leader picker with a banner ad. onCreateView looks up the views, builds and loads a
 * smart-banner AdView inside manifesto_ad_layout, and registers click listeners on three of the
 * picker layouts. A click puts a leader key ("modi", "rahul" or "aap") into a new Menifesto_List's
 * arguments and swaps that fragment into content_frame.
 */
package com.fenlenix.Fragment;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cybelio.Activity.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class Menifesto_Fragment extends Fragment implements View.OnClickListener {
	
	View v;
	LinearLayout Modi_imageView;
	LinearLayout Rahul_ImageView;
	LinearLayout Kejriwal_ImageView;
	LinearLayout Maya_ImageView;
	LinearLayout Ad_Layout;
	
	Context cnt;
	AdView adView=null;
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		v = inflater.inflate(R.layout.mentos_fragment, container, false);
		
		cnt = getActivity();
		
		// The order matters: showAd adds the ad to Ad_Layout and setClickListner uses the picker
		// layouts, and getXmlId assigns both.
		getXmlId();
		showAd();
		setClickListner();
		return v;
	}
	private void showAd() {
		 adView = new AdView(cnt);
		 adView.setAdUnitId("YOUR_AD_UNIT_ID");
		 adView.setAdSize(AdSize.SMART_BANNER);
		 
		 // These two lines print the AdView and its container to standard output before attaching.
		 System.out.println("Ad_Layout      "+adView);
		 
		 System.out.println("Ad_Layout      "+Ad_Layout);
		 
		 // The AdView has to be attached to the layout to be displayed; loadAd then fetches the
		 // banner asynchronously.
		 Ad_Layout.addView(adView);
		 
		 // The request marks the emulator and one more device ID as test devices.
		 AdRequest adRequest = new AdRequest.Builder()
		.addTestDevice(AdRequest.DEVICE_ID_EMULATOR) 
	    .addTestDevice("YOUR_TEST_DEVICE_ID")	 
	    .build();
		 adView.loadAd(adRequest);
	}
	private void setClickListner() {
		Modi_imageView.setOnClickListener(this);
		Rahul_ImageView.setOnClickListener(this);
		Kejriwal_ImageView.setOnClickListener(this);
	}
	private void getXmlId() {
		Modi_imageView = (LinearLayout) v.findViewById(R.id.modi_imageView); 
		Rahul_ImageView =	(LinearLayout) v.findViewById(R.id.rahul_imageView); 
		Kejriwal_ImageView =	(LinearLayout) v.findViewById(R.id.kegriwal_imageView); 
		Maya_ImageView = (LinearLayout) v.findViewById(R.id.maya_imageview);
		Ad_Layout = (LinearLayout) v.findViewById(R.id.manifesto_ad_layout);
	}
	@Override
	public void onClick(View v) {
		
		// Each click creates one transaction and one Menifesto_List; the branch only decides which
		// leader key goes into the bundle.
		FragmentTransaction ft =getFragmentManager().beginTransaction();
		Menifesto_List newFragment = new Menifesto_List();
		Bundle bundle = new Bundle();
		if(v.equals(Modi_imageView)){
			bundle.putString("leader", "modi");
			newFragment.setArguments(bundle);
	        ft.replace(R.id.content_frame, newFragment);
		}else if(v.equals(Rahul_ImageView)){
			bundle.putString("leader", "rahul");
			newFragment.setArguments(bundle);
	        ft.replace(R.id.content_frame, newFragment);
		}else if(v.equals(Kejriwal_ImageView)){
			bundle.putString("leader", "aap");
			newFragment.setArguments(bundle);
	        ft.replace(R.id.content_frame, newFragment);
		}else if(v.equals(Maya_ImageView)){
			
		}
		ft.commit();
	}
	
	
}
