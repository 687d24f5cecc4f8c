package com.tabs;

import android.content.Intent;
import android.os.Bundle;

import com.zenviren.kaushalya.TabGroupActivity;
import com.zenviren.kaushalya.NotificationsActivity;

/**
 * Student's Notifications tab: starts NotificationsActivity as the first screen of its stack,
 * under the id "NotificationsActivity" that NotificationList uses when it goes back to it.
 */
public class TabGroupNotificationsActivity extends TabGroupActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startChildActivity("NotificationsActivity", new Intent(this, NotificationsActivity.class));
    }
}
