package com.tabs;

import android.content.Intent;
import android.os.Bundle;

import com.zenviren.kaushalya.TabGroupActivity;
import com.zenviren.kaushalya.EventsActivity;

/**
 * Student's Events tab: starts EventsActivity as the first screen of its stack, under the id
 * "Events" that EventList uses when it goes back to it.
 */
public class TabGroupEventsActivity extends TabGroupActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startChildActivity("Events", new Intent(this, EventsActivity.class));
    }
}
