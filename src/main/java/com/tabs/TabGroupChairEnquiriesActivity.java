package com.tabs;

import android.content.Intent;
import android.os.Bundle;

import com.zenviren.kaushalya.TabGroupActivity;
import com.zenviren.kaushalya.chairman.ChairEnqActivity;

/**
 * Chairman's Enquiries tab: starts ChairEnqActivity as the first screen of its stack.
 */
public class TabGroupChairEnquiriesActivity extends TabGroupActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startChildActivity("ChairEnqActivity", new Intent(this, ChairEnqActivity.class));
    }
}
