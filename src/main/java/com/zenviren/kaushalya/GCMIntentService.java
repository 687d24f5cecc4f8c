/*
 * Handles GCM registration and message callbacks. On registration it stores the token in globals
 * and in the ah_firebase preferences. It then registers the token on the server once for each user
 * object in the user JSON array saved in the default preferences. Each incoming message becomes a
 * notification that reopens SplashScreen carrying the message text, and static counters give each
 * notification its own id. The unregistration and error callbacks are empty.
 */
package com.zenviren.kaushalya;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.RemoteViews;

import com.google.android.gcm.GCMBaseIntentService;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * IntentService responsible for handling GCM messages.
 */
public class GCMIntentService extends GCMBaseIntentService {

	private static final String TAG = "GCMIntentService";
	public static String globalmessage;
	public static String getGlobalmessage() {
		return globalmessage;
	}
	public static void setGlobalmessage(String globalmessage) {
		GCMIntentService.globalmessage = globalmessage;
	}
	public static String TestFlag	="fromGCMIntenet";
	Globals globals = (Globals) getApplication();
	static String gcmMessage;
	String text;
	
	static int notificationCount;
	static Integer newi;
	String userRegisterData;
	public static String EXTRA_MESSAGE="sendingMessageFromGCMIntent";
	JSONArray users;
	/**
	 * Holds the id of the latest notification. It is taken from notificationCount before that
	 * counter increments, so ids run 0, 1, 2 and restart when the process restarts.
	 */
	static int change = 1;
	
	/** The sender this app's pushes come from; SplashScreen registers with it. */
	static final String SENDER_ID = "YOUR_GCM_SENDER_ID";

	public GCMIntentService() {
		super(SENDER_ID);
	}

	@Override
	protected void onRegistered(Context context, String registrationId) {
		globals = (Globals) getApplication();
		Log.i(TAG, "Device registered: regId = " + registrationId);
		SharedPreferences messages = PreferenceManager
				.getDefaultSharedPreferences(getBaseContext());
		String uuid_Stirng 		= messages.getString("uuid", "");
		String useridgcm		= messages.getString("userid", "");
		String device_type 		= messages.getString("device_type", "Android");
		globals.setDevRegId(registrationId);
		// The login and GetSibilingData register this token for their users.
		getSharedPreferences("ah_firebase", MODE_PRIVATE).edit().putString("regId", registrationId).commit();
		String str 				= messages.getString("user", "");
		try {
			// If the stored string is not a JSON array, including the empty default, the exception
			// is printed and users keeps its earlier value. The loop below then checks that value
			// for null.
			users = new JSONArray(str);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		
		System.out.println("useridgcm::"+useridgcm);
		
		if(uuid_Stirng==null) uuid_Stirng="1234567890";
		
		System.out.println("uuid "+uuid_Stirng);
		System.out.println("userid "+useridgcm);
		System.out.println("device_type "+device_type);
		
		
		// Register the device for every stored user
		if(users!=null){
			// Each element needs a user_id. An element without one is skipped after its exception
			// is printed, and the remaining users are still registered.
			for (int i = 0; i < users.length(); i++) {
						try {
							ServerUtilities.register(context, users.getJSONObject(i).getString("user_id"),
									uuid_Stirng,device_type,registrationId);
							System.out.println("siblingshred::::"+users.getJSONObject(i).getString("user_id"));
						} catch (JSONException e) {
							e.printStackTrace();
						}
					
					}
			}
		}	

	@Override
	protected void onUnregistered(Context context, String registrationId) {
		
		
	}

	@Override
	protected void onMessage(Context context, Intent intent) {
		Log.d("GCM","RECIEVED A MESSAGE");

		generateNotification(context, intent.getStringExtra("message"));
		
	}

	@Override
	protected void onError(Context context, String errorId) {
		
		
	}
	
	@SuppressLint("NewApi")
	private static void generateNotification(Context context,String msg) {
		
		gcmMessage=msg;
		long when = System.currentTimeMillis();
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification(R.drawable.gcmicon, msg,
				when);
		
		
		String title = context.getString(R.string.app_name);
		change=notificationCount++;
		Intent notificationIntent = new Intent(context, SplashScreen.class);
		notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		notificationIntent.putExtra(GCMIntentService.EXTRA_MESSAGE, msg);
		System.out.println("msgggggggggggg:::"+msg);
		Log.v("msgggggggggggg", "cmmmmmmmmmg"+msg);
		TestFlag="afterNoti";
		
		// The notification id is the request code, so each notification gets its own PendingIntent.
		// Tapping an entry opens SplashScreen with that entry's message.
		PendingIntent intent = PendingIntent.getActivity(context, change,
				notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		
		
		
		RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.custom_notification_layout);
		contentView.setImageViewResource(R.id.image, R.drawable.gcmicon);
	    contentView.setTextViewText(R.id.notification_title, "Maple Academy");
	    contentView.setTextViewText(R.id.text, msg);
	    notification.contentView = contentView;
	    
		
		notification.defaults |= Notification.DEFAULT_VIBRATE;
		notification.defaults |= Notification.DEFAULT_LIGHTS;
		notification.defaults |= Notification.DEFAULT_SOUND;
		BitmapFactory.decodeResource(context.getResources(), R.drawable.gcmicon );
		
		Notification notif = new Notification.Builder(context)
				.setSmallIcon(R.drawable.notif_icon)
				.setContentTitle("Maple Academy")
		        .setContentText(msg)
		        .setContentIntent(intent)
		        .setAutoCancel(true)
		        .setStyle(new Notification.BigTextStyle().bigText(msg))  
		        .build();
    	notif.flags |= Notification.FLAG_AUTO_CANCEL;
    	notif.defaults |= Notification.DEFAULT_VIBRATE;
    	notif.defaults |= Notification.DEFAULT_LIGHTS;
    	notif.defaults |= Notification.DEFAULT_SOUND;
		
		// gcmMessage is the msg just stored. A message intent without a "message" extra therefore
		// posts nothing.
		if(gcmMessage!=null){
			notificationManager.notify(change, notif);
			
		}
		
		}
	
	
}
