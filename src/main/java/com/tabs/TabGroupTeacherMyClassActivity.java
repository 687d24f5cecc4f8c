package com.tabs;

import android.content.Intent;
import android.os.Bundle;

import com.zenviren.kaushalya.TabGroupActivity;
import com.zenviren.kaushalya.teacher.MyClass;

/**
 * Teacher's My Class tab: starts MyClass as the first screen of its stack.
 */
public class TabGroupTeacherMyClassActivity extends TabGroupActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startChildActivity("MyClass", new Intent(this, MyClass.class));
    }
}
