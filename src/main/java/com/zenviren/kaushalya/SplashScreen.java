package com.zenviren.kaushalya;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Launcher and target of the push notifications: opens the login screen, which sends a logged-in
 * user on to their tabs, and closes itself.
 */
public class SplashScreen extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, MyschoolMainActivity.class));
        finish();
    }
}
