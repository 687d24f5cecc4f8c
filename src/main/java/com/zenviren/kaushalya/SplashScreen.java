package com.zenviren.kaushalya;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gcm.GCMRegistrar;

/**
 * Launcher and target of the push notifications: asks the push service for this device's
 * registration, opens the login screen, which sends a logged-in user on to their tabs, and closes itself.
 */
public class SplashScreen extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GCMRegistrar.register(this, GCMIntentService.SENDER_ID);
        startActivity(new Intent(this, MyschoolMainActivity.class));
        finish();
    }
}
