package com.zenviren.kaushalya;

import android.content.Context;

/**
 * Constants for GCM device registration and message broadcasts.
 */
public final class CommonUtilities {

	public static final String DISPLAY_MESSAGE_ACTION = "com.zenviren.kaushalya.DISPLAY_MESSAGE";
	public static final String EXTRA_MESSAGE = "message";

	/**
	 * URL used to register the device.
	 */
	static final String SERVER_URL = "http://school.example//masters/registerDevice";

	/**
	 * Google API project id registered to use GCM.
	 */
	public static final String SENDER_ID = "YOUR_GCM_SENDER_ID";

	/**
	 * Tag used on log messages.
	 */
	static final String TAG = "Asman GCM";

	/**
	 * The body is empty, so calls have no effect.
	 */
	static void displayMessage(Context context, String message) {
	}
}
