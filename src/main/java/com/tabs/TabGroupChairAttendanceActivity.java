package com.tabs;

import android.content.Intent;
import android.os.Bundle;

import com.zenviren.kaushalya.TabGroupActivity;
import com.zenviren.kaushalya.chairman.PieChartBuilderChairman;

/**
 * Chairman's Attendance tab: starts PieChartBuilderChairman as the first screen of its stack.
 */
public class TabGroupChairAttendanceActivity extends TabGroupActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startChildActivity("PieChartBuilderChairman", new Intent(this, PieChartBuilderChairman.class));
    }
}
