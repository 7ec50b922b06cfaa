package com.renletix.gcm;

public interface Config {
	
	// used to share GCM regId with application server - using php app server
	static final String YOUR_SERVER_URL =  "http://192.168.3.51/gcm_server_files/register.php";

	// Google Project Number
	static final String GOOGLE_SENDER_ID = "YOUR_GOOGLE_SENDER_ID";

	static final String TAG = "GCM Android Example";
	
	/**
	 * Action name for display-message intents; sender and receiver must use this exact string.
	 */
	static final String DISPLAY_MESSAGE_ACTION = "com.renletix.gcm.DISPLAY_MESSAGE";

	static final String EXTRA_MESSAGE = "message";
	
}
