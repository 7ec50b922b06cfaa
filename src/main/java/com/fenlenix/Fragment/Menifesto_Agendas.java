/*
 * Shows one leader's agenda list. The caller passes a "leader" string in the arguments, and
 * getXmlId picks the matching image and Common_String agenda array for an AgendasAdpater. The back
 * button rebuilds a Menifesto_List with the same leader so that screen can restore its own image.
 */
package com.fenlenix.Fragment;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.cybelio.Activity.R;
import com.fenlenix.Common.Common_String;
import com.fenlenix.Customadapter.AgendasAdpater;
import com.fenlenix.Interfaces.Menifesto_List_Interface;

public class Menifesto_Agendas extends Fragment implements View.OnClickListener, Menifesto_List_Interface {
	
	View v;
	ImageView Leader_ImageView;
	Button Back_Button;
	String LeaderName;
	ListView listView;
	
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		v = inflater.inflate(R.layout.agendas_fragment, container, false);
		// Arguments are required here, and Menifesto_List sets the "leader" key; a missing key
		// falls back to an empty string.
		Bundle bundle = this.getArguments();
		String Leader = bundle.getString("leader", "");
		// Kept in a field so onClick can hand the same leader back later.
		LeaderName = Leader;
		getXmlId(Leader);
		return v;
	}
	private void getXmlId(String Leader) {
		Leader_ImageView = (ImageView) v.findViewById(R.id.agendas_leader_imageview);
		Back_Button = (Button) v.findViewById(R.id.agendas_fragment_back);
		Back_Button.setOnClickListener(this);
		listView = (ListView) v.findViewById(R.id.agendas_listview);
		// Matching ignores case, so "MODI" counts as "modi". Any other value, including the empty
		// default, lands in the final branch and shows the Bsp_Agenda array.
		if(Leader.equalsIgnoreCase("modi")){
			Leader_ImageView.setImageResource(R.drawable.modi);	
			listView.setAdapter(new AgendasAdpater(getActivity(), Common_String.Modi_Agenda));
		}else if(Leader.equalsIgnoreCase("rahul")){
			Leader_ImageView.setImageResource(R.drawable.rahul_gandhi);
			listView.setAdapter(new AgendasAdpater(getActivity(), Common_String.Rahul_Agenda));
		}else if (Leader.equalsIgnoreCase("aap")){
			Leader_ImageView.setImageResource(R.drawable.arvind_kejriwal);
			listView.setAdapter(new AgendasAdpater(getActivity(), Common_String.Aap_Agenda));
		}else{
			Leader_ImageView.setImageResource(R.drawable.maya1);
			listView.setAdapter(new AgendasAdpater(getActivity(), Common_String.Bsp_Agenda));
		}
	}
	@Override
	public void menifestoListCallback(String value) {
		
	}
	@Override
	public void onClick(View v) {
		
		if(v.equals(Back_Button)){
			FragmentTransaction ft =getFragmentManager().beginTransaction();
			Menifesto_List mn=new Menifesto_List();
			Bundle bundle = new Bundle();
	        // LeaderName is passed back because Menifesto_List reads "leader" from its arguments
	        // in onCreateView.
	        bundle.putString("leader",LeaderName );
	        mn.setArguments(bundle);
	        ft.replace(R.id.content_frame, mn);
	        ft.commit();
		}
	}
}
