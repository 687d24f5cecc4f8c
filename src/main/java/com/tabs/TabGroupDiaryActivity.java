package com.tabs;

import android.content.Intent;
import android.os.Bundle;

import com.zenviren.kaushalya.TabGroupActivity;
import com.zenviren.kaushalya.DiaryActivity;

/**
 * Student's Diary tab: starts DiaryActivity as the first screen of its stack.
 */
public class TabGroupDiaryActivity extends TabGroupActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startChildActivity("DiaryActivity", new Intent(this, DiaryActivity.class));
    }
}
