package com.tabs;

import android.content.Intent;
import android.os.Bundle;

import com.zenviren.kaushalya.TabGroupActivity;
import com.zenviren.kaushalya.MyKidActivity;

/**
 * Student's My Child tab: starts MyKidActivity as the first screen of its stack.
 */
public class TabGroupMyKidActivity extends TabGroupActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startChildActivity("MyKidActivity", new Intent(this, MyKidActivity.class));
    }
}
