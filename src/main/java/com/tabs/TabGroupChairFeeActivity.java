package com.tabs;

import android.content.Intent;
import android.os.Bundle;

import com.zenviren.kaushalya.TabGroupActivity;
import com.zenviren.kaushalya.chairman.FeeGraphsOne;

/**
 * Chairman's Fee Collection tab: starts FeeGraphsOne as the first screen of its stack.
 */
public class TabGroupChairFeeActivity extends TabGroupActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startChildActivity("FeeGraphsOne", new Intent(this, FeeGraphsOne.class));
    }
}
