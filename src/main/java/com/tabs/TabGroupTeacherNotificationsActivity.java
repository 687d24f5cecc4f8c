package com.tabs;

import android.content.Intent;
import android.os.Bundle;

import com.zenviren.kaushalya.TabGroupActivity;
import com.zenviren.kaushalya.teacher.TeacherNotificationsActivity;

/**
 * Teacher's Notifications tab: starts TeacherNotificationsActivity as the first screen of its stack.
 */
public class TabGroupTeacherNotificationsActivity extends TabGroupActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startChildActivity("TeacherNotificationsActivity", new Intent(this, TeacherNotificationsActivity.class));
    }
}
