package com.tabs;

import android.content.Intent;
import android.os.Bundle;

import com.zenviren.kaushalya.TabGroupActivity;
import com.zenviren.kaushalya.teacher.TeacherDiaryActivity;

/**
 * Teacher's Diary tab: starts TeacherDiaryActivity as the first screen of its stack.
 */
public class TabGroupTeacherDiaryActivity extends TabGroupActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startChildActivity("TeacherDiaryActivity", new Intent(this, TeacherDiaryActivity.class));
    }
}
