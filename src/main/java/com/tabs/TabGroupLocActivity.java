package com.tabs;

import android.content.Intent;
import android.os.Bundle;

import com.zenviren.kaushalya.TabGroupActivity;
import com.zenviren.kaushalya.loc.LocHead;

/**
 * Location head's Approval tab: starts LocHead as the first screen of its stack. Event detail
 * screens look for this class name in their parent to show accept and reject.
 */
public class TabGroupLocActivity extends TabGroupActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startChildActivity("LocHead", new Intent(this, LocHead.class));
    }
}
