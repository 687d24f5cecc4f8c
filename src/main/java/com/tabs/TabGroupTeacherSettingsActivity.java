package com.tabs;

import android.content.Intent;
import android.os.Bundle;

import com.zenviren.kaushalya.TabGroupActivity;
import com.zenviren.kaushalya.teacher.TeacherSettingsActivity;

/**
 * Teacher's Settings tab: starts TeacherSettingsActivity as the first screen of its stack.
 */
public class TabGroupTeacherSettingsActivity extends TabGroupActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startChildActivity("TeacherSettingsActivity", new Intent(this, TeacherSettingsActivity.class));
    }
}
