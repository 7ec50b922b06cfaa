/*
 * Shows a leader's picture above a text loaded from an app asset. onCreateView reads the "leader"
 * argument and wires the views; detailsShow then picks the drawable and the asset file named after
 * the leader, such as modi.txt for "modi". The back button returns to a Menifesto_List for the
 * same leader.
 */
package com.fenlenix.Fragment;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybelio.Activity.R;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class Menifesto_Details_Fragment extends Fragment implements View.OnClickListener {
	
	View v;
	ImageView Leader_ImageView;
	TextView Details_TextView;
	String Leader_Name;
	Button Back_Button;
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		v =inflater.inflate(R.layout.menifesto__details_fragment, container, false);
		
		Bundle bundle = this.getArguments();
		String Leader = bundle.getString("leader", "");
		// Stored in a field because onClick runs after onCreateView has returned and still needs
		// the leader.
		Leader_Name = Leader;
		String Agendas= bundle.getString("value", "");
		// getXmlId has to run before setClickListner and detailsShow, because both use the views
		// it looks up.
		getXmlId();
		setClickListner();
		detailsShow(Leader,Agendas);
		return v;
	}
	private void setClickListner() {
		Back_Button.setOnClickListener(this);
	}
	private void getXmlId() {
		Leader_ImageView = (ImageView) v.findViewById(R.id.leader_imageview);
		Details_TextView = (TextView) v.findViewById(R.id.menifesto_details_textview);
		Back_Button = (Button) v.findViewById(R.id.menifesto_detail_back);
	}
	/**
	 * Leader names are compared case-sensitively against four values; any other name leaves both
	 * the image and the text as the layout defines them.
	 */
	private void detailsShow(String name, String agendas) {
		AssetManager assetManager = getResources().getAssets();
		if(name.equals("modi")){
			Leader_ImageView.setImageResource(R.drawable.modi);
			
			InputStream inputStream;
			try {
				// open throws IOException when the asset is absent, and the empty catch below then
				// leaves the text view unchanged even though the image is already set.
				inputStream = assetManager.open("modi.txt");
				
				if (inputStream != null) {
					// The buffer size comes from available() and is filled whole; the bytes are
					// decoded with the platform default charset.
					int size = inputStream.available();
					// For an empty asset, available() returns 0, so the buffer is empty and the
					// text view is set to an empty string.
					byte[] buffer = new byte[size];
					new DataInputStream(inputStream).readFully(buffer);
					inputStream.close();
					Details_TextView.setText(new String(buffer));
				}
			} catch (IOException e) {
			}
		}else if(name.equals("rahul")){
			// The three remaining branches repeat the same read with rahul.txt, aap.txt and
			// bsp.txt.
			Leader_ImageView.setImageResource(R.drawable.rahul_gandhi);
			
			InputStream inputStream;
			try {
				inputStream = assetManager.open("rahul.txt");
				
				if (inputStream != null) {
					int size = inputStream.available();
					byte[] buffer = new byte[size];
					new DataInputStream(inputStream).readFully(buffer);
					inputStream.close();
					Details_TextView.setText(new String(buffer));
				}
			} catch (IOException e) {
			}
		}
		else if(name.equals("aap")){
			Leader_ImageView.setImageResource(R.drawable.arvind_kejriwal);
			
			InputStream inputStream;
			try {
				inputStream = assetManager.open("aap.txt");
				
				if (inputStream != null) {
					int size = inputStream.available();
					byte[] buffer = new byte[size];
					new DataInputStream(inputStream).readFully(buffer);
					inputStream.close();
					Details_TextView.setText(new String(buffer));
				}
			} catch (IOException e) {
			}
		}
		else if(name.equals("bsp")){
			Leader_ImageView.setImageResource(R.drawable.maya1);
			
			InputStream inputStream;
			try {
				inputStream = assetManager.open("bsp.txt");
				
				if (inputStream != null) {
					int size = inputStream.available();
					byte[] buffer = new byte[size];
					new DataInputStream(inputStream).readFully(buffer);
					inputStream.close();
					Details_TextView.setText(new String(buffer));
				}
			} catch (IOException e) {
			}
		}
		
		
	}
	@Override
	public void onClick(View v) {
		if(v.equals(Back_Button)){
			FragmentTransaction ft =getFragmentManager().beginTransaction();
			Menifesto_List mn=new Menifesto_List();
			Bundle bundle = new Bundle();
	        // Leader_Name is sent back so Menifesto_List can show the same leader's image; the
	        // "value" argument is not passed on.
	        bundle.putString("leader",Leader_Name );
	        mn.setArguments(bundle);
	        ft.replace(R.id.content_frame, mn);
	        ft.commit();
		}
	}
	
	
	
}
