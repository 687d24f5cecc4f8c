/* Stand-in for the Google Cloud Messaging client library: only the members this app calls. */
package com.google.android.gcm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Keeps the push registration of this device in the app's private preferences: the
 * registration id GCMBaseIntentService received, and whether the app's server knows it.
 */
public final class GCMRegistrar {
    private static final String PREFERENCES = "com.google.android.gcm";
    private static final String REGISTRATION_ID = "regId";
    private static final String ON_SERVER = "onServer";

    /** The preferences opened by the current screen, kept until its onDestroy. */
    private static SharedPreferences preferences;

    private GCMRegistrar() {
    }

    /**
     * Asks the push service for this device's registration with the senders. The service answers as a
     * REGISTRATION broadcast to the app's GCMBroadcastReceiver carrying a new registration id.
     */
    public static void register(Context context, String... senderIds) {
        String registrationId = String.join(",", senderIds) + ":" + UUID.randomUUID();
        context.sendBroadcast(new Intent(GCMBaseIntentService.ACTION_REGISTRATION)
                .setPackage(context.getPackageName()).addCategory(context.getPackageName())
                .putExtra(GCMBaseIntentService.EXTRA_REGISTRATION_ID, registrationId));
    }

    /** Records whether the app's server has this device's registration. */
    public static void setRegisteredOnServer(Context context, boolean flag) {
        preferences(context).edit().putBoolean(ON_SERVER, flag).apply();
    }

    /** Lets go of what the registrar holds for context; call it from the screen's onDestroy. */
    public static void onDestroy(Context context) {
        preferences = null;
    }

    /** Stores a newly received registration id; a new id is not yet known to the server. */
    static void setRegistrationId(Context context, String registrationId) {
        preferences(context).edit().putString(REGISTRATION_ID, registrationId)
                .putBoolean(ON_SERVER, false).apply();
    }

    /** The stored registration id, or "" when the device is not registered. */
    static String getRegistrationId(Context context) {
        return preferences(context).getString(REGISTRATION_ID, "");
    }

    private static synchronized SharedPreferences preferences(Context context) {
        if (preferences == null) {
            preferences = context.getApplicationContext()
                    .getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        }
        return preferences;
    }
}
