package com.tabs;

import android.content.Intent;
import android.os.Bundle;

import com.zenviren.kaushalya.TabGroupActivity;
import com.zenviren.kaushalya.AboutActivity;

/**
 * Student's About tab: starts AboutActivity as the first screen of its stack.
 */
public class TabGroupAboutActivity extends TabGroupActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startChildActivity("AboutActivity", new Intent(this, AboutActivity.class));
    }
}
