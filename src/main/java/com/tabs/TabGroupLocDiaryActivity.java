package com.tabs;

import android.content.Intent;
import android.os.Bundle;

import com.zenviren.kaushalya.TabGroupActivity;
import com.zenviren.kaushalya.loc.LocDiaryActivity;

/**
 * Location head's About tab: starts LocDiaryActivity as the first screen of its stack.
 */
public class TabGroupLocDiaryActivity extends TabGroupActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startChildActivity("LocDiaryActivity", new Intent(this, LocDiaryActivity.class));
    }
}
