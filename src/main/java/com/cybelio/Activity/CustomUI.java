/*
 * Shows a sign-in screen that lets the user log in with Facebook or Twitter through the SocialAuth
 * adapter, or enter a guest name, and then opens MainActivity with the chosen provider or name in
 * the "provider" extra. onCreate places a banner ad, binds the views and calls checkLogin.
 * checkLogin reads a saved "Provider" value from MyPrefs and, on a launcher start with a
 * connection, signs in again at once or forwards a guest straight on. ResponseListener receives
 * each sign-in result, stores the provider name in Common_String.Logout_Provider, fetches the
 * profile asynchronously into the static profileMap and starts MainActivity. The static adapter,
 * profile and picked bitmap are exposed to other classes through static getters and fields.
 */
package com.cybelio.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.fenlenix.Common.Common_String;
import com.fenlenix.Common.Dialog_Show;
import com.fenlenix.Utility.LogoDialog;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.brickred.socialauth.Photo;
import org.brickred.socialauth.Profile;
import org.brickred.socialauth.android.DialogListener;
import org.brickred.socialauth.android.SocialAuthAdapter;
import org.brickred.socialauth.android.SocialAuthError;
import org.brickred.socialauth.android.SocialAuthListener;

/**
 * A single onClick serves all four clickable views and tells them apart by comparing the clicked
 * view with each field.
 */
public class CustomUI extends Activity implements View.OnClickListener
{
	/**
	 * Static, so getSocialAuthAdapter hands it on; checkLogin makes a new one for each screen, so
	 * that its callbacks reach the screen that is open.
	 */
	private static SocialAuthAdapter adapter;
	/**
	 * The "Provider" key in this preferences file decides whether checkLogin signs in again
	 * automatically.
	 */
	public static final String MyPREFERENCES = "MyPrefs" ;
	SharedPreferences sharedpreferences=null;
	LinearLayout Main_LinearLayout;
	/**
	 * ProfileDataListener sets this, so it stays null until the first profile fetch completes.
	 */
	static Profile profileMap;
	ProgressDialog web_progressDialog; 
	TextView FB_TextView,Twitter_TextView,Guest_TextView;
	ImageView Logo;
	ListView listview;
	List<Photo> photosList;
	ProgressDialog mDialog;
	String providerName;
	AlertDialog.Builder alertDialogBuilder;
	AlertDialog dialog;
	/**
	 * It is public static, so other classes can read the image that onActivityResult decodes.
	 */
	public static Bitmap bitmap ;
	public static int pos;
	static int Intent_Count=0;
	static Intent intent;
	boolean status;
	/**
	 * onActivityResult matches this request code before it decodes a picked image.
	 */
	private final int SELECT_PHOTO = 100;
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// The preferences have to be loaded before checkLogin reads them.
		sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
		AdView adView = new AdView(this);
	    adView.setAdUnitId("YOUR_AD_UNIT_ID");
	    adView.setAdSize(AdSize.SMART_BANNER);
	    LinearLayout Ad_Layout = (LinearLayout) findViewById(R.id.adds);
	    System.out.println("Ad_Layout      "+adView);
	    System.out.println("Ad_Layout      "+Ad_Layout);
	    // The ad view is added into the R.id.adds container of the main layout.
	    Ad_Layout.addView(adView);
	    
	    AdRequest adRequest = new AdRequest.Builder()
		.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
	    .addTestDevice("YOUR_TEST_DEVICE_ID")
	    .build();

	    adView.loadAd(adRequest);
		// The view fields have to be bound before checkLogin, because setListner and
		// ResponseListener use them.
		getXmlId();
		checkLogin();
		getActionBar().hide();
	}

	private void getXmlId() 
	{
		Main_LinearLayout = (LinearLayout)findViewById(R.id.main_linear_layout);
		FB_TextView = (TextView)findViewById(R.id.fb_textiew);
		Twitter_TextView = (TextView)findViewById(R.id.twitter_textiew);
		Guest_TextView = (TextView)findViewById(R.id.guest_textiew);
		Logo = (ImageView)findViewById(R.id.main_logo_imageview);
		
	}
	/**
	 * Registers this activity as the listener for the three labels and the logo, and enables the
	 * Facebook and Twitter labels.
	 */
	public void setListner()
	{
		FB_TextView.setOnClickListener( this);
		Twitter_TextView.setOnClickListener( this);
		Guest_TextView.setOnClickListener( this);
		FB_TextView.setEnabled(true);
		Twitter_TextView.setEnabled(true);
		Logo.setOnClickListener( this);
		Log.d("setListener ","setlistner call");
		System.out.println("FB_TextView          "+FB_TextView.isEnabled());
		System.out.println("FB_TextView          "+Twitter_TextView.isEnabled());
	}
	/**
	 * Returns the adapter made by the most recent checkLogin call, or null if no CustomUI has been
	 * created yet.
	 */
	public static SocialAuthAdapter getSocialAuthAdapter()
	{
		return adapter;
	}
	public static Profile getProfileObject()
	{
		return profileMap;
	}
	/**
	 * Makes a new adapter on every call and then decides between automatic sign-in and waiting for
	 * a button press.
	 */
	private void checkLogin()
	{
		try
		{
			adapter = new SocialAuthAdapter(new ResponseListener());
			
		}
		catch(Exception c)
		{
			
		}
		// The default "empty" means no provider has been saved; the comparison ignores case.
		String Provider_Status=sharedpreferences.getString("Provider","empty");
		
		try
		{
			if(!Provider_Status.equalsIgnoreCase("empty"))
			{
				Intent intent=getIntent();
				String intentAction = intent.getAction();
				// Automatic sign-in happens only on a launcher start carrying ACTION_MAIN; for
				// example, a saved "twitter" opens the Twitter authorize flow.
				if(intent.hasCategory(Intent.CATEGORY_LAUNCHER))
				{
					if(intentAction !=null)
					{
						if(intentAction.equals(Intent.ACTION_MAIN)) 
						{	
							Dialog_Show.showToast(CustomUI.this, "Please wait utill not login");
							int status1 = Dialog_Show.getConnectivityStatus(CustomUI.this);
							// This screen stays open offline or under a social sign-in, so its buttons
							// work.
							setListner();
							// A status of zero from getConnectivityStatus means there is no
							// connection.
							if(status1!=0)
							{
								if(Provider_Status.equalsIgnoreCase("facebook"))
								{
									adapter.authorize(CustomUI.this, SocialAuthAdapter.Provider.FACEBOOK);
								}
								else if(Provider_Status.equalsIgnoreCase("twitter"))
								{
									adapter.authorize(CustomUI.this, SocialAuthAdapter.Provider.TWITTER);
								}
								else  
								{	
									// Any saved value other than facebook or twitter is taken as a
									// guest name and passed on unchanged.
									Intent intent1 = new Intent(CustomUI.this, MainActivity.class);
									intent1.putExtra("provider",Provider_Status);
									startActivity(intent1);
									Dialog_Show.showToast(CustomUI.this, "Guest login connected" );
									// Only a guest login closes this screen.
									finish();
								}
							}
							else
							{
								Dialog_Show.showToast(CustomUI.this, "No Internet Connection found");
							}
						}
					}
				}
			}
			else
			{
				setListner();
			}
		}
		catch(Exception c)
		{
			// Whatever goes wrong above, the listeners are still registered so the buttons keep
			// working.
			Log.d("Error"," Before_Error = "+c);
			setListner();
		}
	}
	/**
	 * Only SELECT_PHOTO with RESULT_OK changes bitmap; other request codes and a cancelled pick
	 * leave it as it was.
	 */
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent imageReturnedIntent) 
	{
	    super.onActivityResult(requestCode, resultCode, imageReturnedIntent); 
	       switch(requestCode) 
		       {
			       case SELECT_PHOTO:
					         if(resultCode == RESULT_OK)
					         {  
					        	 Uri selectedImage = imageReturnedIntent.getData();
					             InputStream imageStream = null;
								try {
									imageStream = getContentResolver().openInputStream(selectedImage);
									// decodeStream returns null for data it cannot decode, so
									// bitmap can end up null.
									bitmap = BitmapFactory.decodeStream(imageStream);
									imageStream.close();
								} catch (IOException e) 
								
								{
									e.printStackTrace();
								}
					         }
		       }
	}
	@Override
	public void onClick(View v) 
	{
		// The check covers every view, so guest and logo clicks also need a connection, and the
		// Facebook and Twitter branches check it a second time.
		int status = Dialog_Show.getConnectivityStatus(CustomUI.this);
		if(status!=0)
		{
		try
		{
			
			if(v.equals(FB_TextView))
			{
				status = Dialog_Show.getConnectivityStatus(CustomUI.this);
				if(status!=0)
				{
					// authorize opens the provider's dialog; the result comes back through
					// ResponseListener.
					adapter.authorize(this, SocialAuthAdapter.Provider.FACEBOOK);
					Dialog_Show.showToast(CustomUI.this, "Facebook  Login");
				}
				else
				{
					Dialog_Show.showToast(CustomUI.this, "No Internet Connection found");
				}
				
			}
			else if(v.equals(Twitter_TextView))
			{
				status = Dialog_Show.getConnectivityStatus(CustomUI.this);
				if(status!=0)
				{
					adapter.authorize(this, SocialAuthAdapter.Provider.TWITTER);
					Dialog_Show.showToast(CustomUI.this, "Twitter  Login");
				}
				else
				{
					Dialog_Show.showToast(CustomUI.this, "No Internet Connection found");
				}
				
			}
			else if(v.equals(Guest_TextView))
			{
				Dialog_Show.showToast(CustomUI.this, "Guest Login");
				guestLogin();
			}
			else if(v.equals(Logo))
			 {
				 new LogoDialog().logoDialog(CustomUI.this);
			 }
		}
		catch(Exception c)
		{
			Log.d("Error","Butto_Click "+c);
		}
	}
		else
		{
			Dialog_Show.showToast(CustomUI.this, "No Internet Connection found");
		}
	}
	/**
	 * The dialog cannot be cancelled by touching outside it, so only OK or Cancel close it;
	 * pressing OK with an empty name shows a toast and the dialog is then dismissed, so the user
	 * has to tap Guest again.
	 */
	private void guestLogin() 
	{
		LayoutInflater layoutInflater = LayoutInflater.from(CustomUI.this);
		View promptsView = layoutInflater.inflate(R.layout.guest_login_alert, null);
 
		// set guest_login_alert.xml to alertdialog builder
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(CustomUI.this);
		alertDialogBuilder.setView(promptsView);
 
		final EditText userInput = (EditText) promptsView.findViewById(R.id.editTextDialogUserInput);
 
		// set dialog message
	    alertDialogBuilder.setCancelable(false)
		.setPositiveButton("OK",new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog,int id) 
		    {
		    	String username = userInput.getText().toString();
		    	if(!username.equals(""))
		    	{
		    		Intent intent1 = new Intent(CustomUI.this, MainActivity.class);
					intent1.putExtra("provider",username);
					// finish only marks the screen to close, so startActivity still works from
					// this context.
					finish();
					System.out.println("before intent");
					startActivity(intent1);
		    	}
		    	else
		    	{
		    		Dialog_Show.showToast(CustomUI.this, "Enter your name");
		    	}
		    }
		  })
		.setNegativeButton("Cancel",
		  new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog,int id) 
		    {
		    	dialog.cancel();
		    }});
		
		android.app.AlertDialog alertDialog = alertDialogBuilder.create();
 
		// show it
		alertDialog.show();
		
		
	}
	private void disableClick()
	{
	}
	/**
	 * Stores the fetched profile in the static field; on failure it makes the main layout visible
	 * again.
	 */
	private final class ProfileDataListener implements SocialAuthListener<Profile>
	{
		public void onExecute(String provider, Profile t)
		{
			try
		   {
				Log.d("Custom-UI","Receiving Data");
				
				profileMap=t;

			   System.out.println("provider     "+provider);
			   System.out.println("provider     "+profileMap);

				Log.d("Intentcount", " = "+Intent_Count);
				
		   }
		   catch(Exception x)
		   {
			   Log.d("Error","ProfileDataListener ="+x);
		   }
		}
		public void onError(SocialAuthError e) 
		{
			Log.d("Error","ProfileDataListener_onError ="+e);
			Main_LinearLayout.setVisibility(View.VISIBLE);		
		}
	}
	/**
	 * Receives the outcome of authorize calls made on the adapter created in checkLogin.
	 */
	private final class ResponseListener implements DialogListener
	{
		public void onComplete(Bundle values)
		{
			// Making all four views unclickable stops a second sign-in from starting while
			// MainActivity opens.
			FB_TextView.setClickable(false);
			Twitter_TextView.setClickable(false);
			Guest_TextView.setClickable(false);
			Logo.setClickable(false);
			providerName  = values.getString("provider");
			
			Toast.makeText(CustomUI.this,providerName+" connected",Toast.LENGTH_SHORT).show();
			// onError reads this value back to choose whether to show a toast.
			Common_String.Logout_Provider= providerName;
			getResources().getIdentifier(providerName+"_array","array",getPackageName());
			// MainActivity starts before the fetch finishes, so getProfileObject can still return
			// null or the previous profile for a short time.
			adapter.getUserProfileAsync(new ProfileDataListener());
			Intent intent1 = new Intent(CustomUI.this, MainActivity.class);
			intent1.putExtra("provider",providerName);
			System.out.println("before intent");
			startActivity(intent1);
			System.out.println("after intent");
		}
	
		public void onError(SocialAuthError error)
		{
			try
			{
				// If Logout_Provider is null, this call throws, and the catch below logs the
				// exception instead of showing a toast.
				if(!Common_String.Logout_Provider.equalsIgnoreCase("googleplus"))
				{
					Dialog_Show.showToast(CustomUI.this, "Slow Internet Connection");
				}
			}
			catch(Exception c)
			{
				Log.d("Error","ResponseListner ="+c);
			}
			
		}
		
		public void onCancel()
		{
		}
		
		public void onBack() 
		{
			Log.d("Custom-UI", "Dialog Closed by pressing Back Key");
			
		}
	}
	
	/**
	 * Closing the screen when the user leaves it means the next launch runs onCreate and
	 * checkLogin again.
	 */
	@Override
	protected void onUserLeaveHint() 
	{
		finish();
	}
	@Override
	public void onBackPressed() 
	{
		finish();
	}

}
