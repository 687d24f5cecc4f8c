package com.tabs;

import android.content.Intent;
import android.os.Bundle;

import com.zenviren.kaushalya.TabGroupActivity;
import com.zenviren.kaushalya.loc.LocNotifActivity;

/**
 * Location head's Notifications tab: starts LocNotifActivity as the first screen of its stack.
 */
public class TabGroupLocNotifActivity extends TabGroupActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startChildActivity("LocNotifActivity", new Intent(this, LocNotifActivity.class));
    }
}
