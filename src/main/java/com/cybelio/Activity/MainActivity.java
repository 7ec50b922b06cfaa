/*
 * Stores the provider that the login passed in the shared preferences, fills the drawer list with
 * the section names, and swaps the matching fragment into content_frame when a name is tapped. On
 * a fresh start it shows section 0. A profile left by the social login is sent to SignInAsynch,
 * which runs in the background.
 */
package com.cybelio.Activity;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.fenlenix.AsyschTask.SignInAsynch;
import com.fenlenix.Fragment.FirstScreen;
import com.fenlenix.Fragment.Menifesto_Fragment;
import com.fenlenix.Fragment.PIChart_Fragment;
import com.fenlenix.Fragment.Question_Fragment_One;

import org.brickred.socialauth.Profile;

/**
 * Where a login arrives, with the provider (facebook, twitter or the guest's name) under
 * "provider". Lists the sections of R.array.menus and shows the chosen one in content_frame.
 */
public class MainActivity extends Activity
{
	SharedPreferences sharedpreferences = null;
	ListView Drawer_List;

	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// CustomUI's automatic login reads this on the next launcher start.
		sharedpreferences = getSharedPreferences(CustomUI.MyPREFERENCES, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedpreferences.edit();
		editor.putString("Provider", getIntent().getStringExtra("provider"));
		// commit writes before it returns, so the saved provider can already be read when onCreate
		// ends. A missing "provider" extra gives null here.
		editor.commit();

		Drawer_List = (ListView) findViewById(R.id.drawer_list);
		Drawer_List.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
				getResources().getStringArray(R.array.menus)));
		Drawer_List.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				showSection(position);
			}
		});
		// A recreated activity gets its shown fragment back from the fragment manager, so only a
		// fresh start picks section 0; otherwise a new fragment would replace the restored one.
		if (savedInstanceState == null)
		{
			showSection(0);
		}

		// A social login brings a profile, which is registered with the polling service.
		Profile profile = CustomUI.getProfileObject();
		// When getProfileObject returns null, no sign-in task starts.
		if (profile != null)
		{
			new SignInAsynch(this, profile.getValidatedId(), profile.getFirstName(),
					profile.getProfileImageURL(), profile.getEmail()).execute();
		}
	}

	/**
	 * Maps a list position to a new fragment: 0, 1 and 2 get their own screens and every other
	 * position gets PIChart_Fragment, so position 3 and anything past it show the chart.
	 */
	private void showSection(int position)
	{
		Fragment fragment;
		if (position == 0)
		{
			fragment = new FirstScreen();
		}
		else if (position == 1)
		{
			fragment = new Question_Fragment_One();
		}
		else if (position == 2)
		{
			fragment = new Menifesto_Fragment();
		}
		else
		{
			fragment = new PIChart_Fragment();
		}
		FragmentTransaction ft = getFragmentManager().beginTransaction();
		ft.replace(R.id.content_frame, fragment);
		// commit is not immediate: the replacement runs on the main looper afterwards, and replace
		// removes whichever section was in content_frame.
		ft.commit();
	}
}
