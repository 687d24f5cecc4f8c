package com.tabs;

import android.content.Intent;
import android.os.Bundle;

import com.zenviren.kaushalya.TabGroupActivity;
import com.zenviren.kaushalya.loc.LocEventsActivity;

/**
 * Location head's Events tab: starts LocEventsActivity as the first screen of its stack.
 */
public class TabGroupLocEventsActivity extends TabGroupActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startChildActivity("LocEventsActivity", new Intent(this, LocEventsActivity.class));
    }
}
