package com.tabs;

import android.content.Intent;
import android.os.Bundle;

import com.zenviren.kaushalya.TabGroupActivity;
import com.zenviren.kaushalya.chairman.AdmissionsGraphOne;

/**
 * Chairman's Admissions tab: starts AdmissionsGraphOne as the first screen of its stack.
 */
public class TabGroupChairAdmissionsActivity extends TabGroupActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startChildActivity("AdmissionsGraphOne", new Intent(this, AdmissionsGraphOne.class));
    }
}
