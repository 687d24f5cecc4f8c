package com.tabs;

import android.content.Intent;
import android.os.Bundle;

import com.zenviren.kaushalya.TabGroupActivity;
import com.zenviren.kaushalya.chairman.ChairAboutActivity;

/**
 * Chairman's About tab: starts ChairAboutActivity as the first screen of its stack.
 */
public class TabGroupChairAboutActivity extends TabGroupActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startChildActivity("ChairAboutActivity", new Intent(this, ChairAboutActivity.class));
    }
}
