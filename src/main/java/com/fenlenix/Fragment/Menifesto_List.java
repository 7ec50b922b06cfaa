/*
 * Shows a chosen leader's image, a banner ad and a four-row menu. The "leader" argument picks the
 * image in detailsShow. menifestoListCallback receives a row name and opens a WebViewFragment,
 * Menifesto_Details_Fragment or Menifesto_Agendas in content_frame, giving each the same leader.
 * The back button returns to Menifesto_Fragment.
 */
package com.fenlenix.Fragment;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cybelio.Activity.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.fenlenix.Customadapter.MenifestoListBaseAdapter;
import com.fenlenix.Interfaces.Menifesto_List_Interface;

@SuppressLint("NewApi")
public class Menifesto_List extends Fragment implements View.OnClickListener, Menifesto_List_Interface {
	
	View v;
	ImageView Leader_ImageView;
	ListView listView;
	Button Back_Button;
	String LeaderName;
	
	Context cnt;
	LinearLayout Ad_Layout;
	AdView adView=null;
	
	/**
	 * This array is public and static. The string comparisons in menifestoListCallback must match
	 * these entries exactly, except "Manifesto", which is matched ignoring case.
	 */
	public static String[] rowNames={"About","Facebook","Twitter","Manifesto"};
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		v = inflater.inflate(R.layout.menifesto__list, container, false);
		
		cnt = getActivity();
		
		Bundle bundle = this.getArguments();
		// A missing argument gives an empty string, which matches no branch in detailsShow, so the
		// layout's default image stays.
		String Leader = bundle.getString("leader", "");
		LeaderName = Leader;
		// getXmlId must come before showAd and setClickListner, since it assigns Ad_Layout and
		// Back_Button.
		getXmlId();
		showAd();
		setClickListner();
		detailsShow(Leader);
		return v;
	}

	private void showAd() {
		 adView = new AdView(cnt);
		 adView.setAdUnitId("YOUR_AD_UNIT_ID");
		 adView.setAdSize(AdSize.SMART_BANNER);
		 
		 System.out.println("Ad_Layout      "+adView);
		 
		 System.out.println("Ad_Layout      "+Ad_Layout);
		 
		 Ad_Layout.addView(adView);
		 
		 // This is the same test-device request as in Menifesto_Fragment; loadAd fetches the
		 // banner once the view is attached.
		 AdRequest adRequest = new AdRequest.Builder()
		.addTestDevice(AdRequest.DEVICE_ID_EMULATOR) 
	    .addTestDevice("YOUR_TEST_DEVICE_ID")	 
	    .build();
		 adView.loadAd(adRequest);
	}
	private void setClickListner() {
		Back_Button.setOnClickListener(this);
	}
	private void getXmlId() {
		Leader_ImageView = (ImageView) v.findViewById(R.id.menifesto_list_leaderimageview);
		Back_Button = (Button) v.findViewById(R.id.menifesto_list_back);
		listView = (ListView) v.findViewById(R.id.fenifesto_list_listview);
		Ad_Layout = (LinearLayout) v.findViewById(R.id.manifestolist_ad_layout);
		// hands this fragment to the adapter as the list item callback
		new MenifestoListBaseAdapter(this);

		/* Defining Adapter */

		listView.setAdapter(new MenifestoListBaseAdapter(getActivity(), rowNames));
	}
	
	
	
	@Override
	public void onClick(View v) {
		if(v.equals(Back_Button)){
			FragmentTransaction ft =getFragmentManager().beginTransaction();
			// The picker is created without arguments because it reads none.
			Menifesto_Fragment fragment=new Menifesto_Fragment();
	        ft.replace(R.id.content_frame, fragment);
	        ft.commit();
		}
		
	}
	/**
	 * Comparison here is case-sensitive, so "Modi" would leave the image unchanged, unlike in
	 * Menifesto_Agendas, which ignores case.
	 */
	private void detailsShow(String name) {
		if(name.equals("modi")){
			Leader_ImageView.setImageResource(R.drawable.modi);	
		}else if(name.equals("rahul")){
			Leader_ImageView.setImageResource(R.drawable.rahul_gandhi);	
		}else if(name.equals("aap")){
			Leader_ImageView.setImageResource(R.drawable.arvind_kejriwal);	
		}else if(name.equals("bsp")){
			Leader_ImageView.setImageResource(R.drawable.maya1);	
		}
	}

	@Override
	public void menifestoListCallback(String value) {

		// The checks are independent ifs, but the row names differ, so at most one transaction
		// runs for any value; an unknown value opens nothing.
		if(value.equals("Facebook") || value.equals("Twitter")){
			FragmentTransaction ft =getFragmentManager().beginTransaction();
			WebViewFragment fragment=new WebViewFragment();
			Bundle bundle = new Bundle();
	        bundle.putString("leader",LeaderName );
	        // WebViewFragment receives both the leader and which of the two rows was picked.
	        bundle.putString("value",value );
	        fragment.setArguments(bundle);
	        ft.replace(R.id.content_frame, fragment);
	        ft.commit();
		}
		if(value.equals("About")){
			FragmentTransaction ft =getFragmentManager().beginTransaction();
			Menifesto_Details_Fragment fragment=new Menifesto_Details_Fragment();
			Bundle bundle = new Bundle();
	        bundle.putString("leader",LeaderName );
	        bundle.putString("value",value );
	        fragment.setArguments(bundle);
	        ft.replace(R.id.content_frame, fragment);
	        ft.commit();
		}
		if(value.equalsIgnoreCase("Manifesto")){
			FragmentTransaction ft =getFragmentManager().beginTransaction();
			Menifesto_Agendas fragment=new Menifesto_Agendas();
			Bundle bundle = new Bundle();
	        // Only the leader is passed, because Menifesto_Agendas needs nothing else to choose
	        // its image and agenda array.
	        bundle.putString("leader",LeaderName );
	        fragment.setArguments(bundle);
	        ft.replace(R.id.content_frame, fragment);
	        ft.commit();
		}
	}
	
}
