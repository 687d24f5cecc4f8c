package com.tabs;

import android.content.Intent;
import android.os.Bundle;

import com.zenviren.kaushalya.TabGroupActivity;
import com.zenviren.kaushalya.teacher.TeacherEventsActivity;

/**
 * Teacher's Events tab: starts TeacherEventsActivity as the first screen of its stack.
 */
public class TabGroupTeacherEventsActivity extends TabGroupActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startChildActivity("TeacherEventsActivity", new Intent(this, TeacherEventsActivity.class));
    }
}
