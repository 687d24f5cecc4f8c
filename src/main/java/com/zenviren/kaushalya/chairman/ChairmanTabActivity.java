package com.zenviren.kaushalya.chairman;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;

import com.tabs.TabGroupChairAboutActivity;
import com.tabs.TabGroupChairAdmissionsActivity;
import com.tabs.TabGroupChairAttendanceActivity;
import com.tabs.TabGroupChairEnquiriesActivity;
import com.tabs.TabGroupChairFeeActivity;
import com.zenviren.kaushalya.R;

/**
 * Hosts the five tab groups of the chairman (PROMOTER) login, one per section of the chairman
 * screens: Admissions, Enquiries, Fee Collection (the order of the chairmangridImages tab1..tab3
 * folders), Attendance and About. The chairman screens read no local data, so there is no sync.
 */
public class ChairmanTabActivity extends TabActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.studenttab);

        addTab("Admissions", R.drawable.icon_mykid, TabGroupChairAdmissionsActivity.class);
        addTab("Enquiries", R.drawable.icon_notifications, TabGroupChairEnquiriesActivity.class);
        addTab("FeeCollection", R.drawable.icon_approval, TabGroupChairFeeActivity.class);
        addTab("Attendance", R.drawable.icon_events, TabGroupChairAttendanceActivity.class);
        addTab("About", R.drawable.icon_about, TabGroupChairAboutActivity.class);
    }

    private void addTab(String labelId, int drawableId, Class<?> c) {
        TabHost tabHost = getTabHost();
        Intent intent = new Intent(this, c);

        View tabIndicator = LayoutInflater.from(this).inflate(R.layout.tab_indicator, getTabWidget(), false);
        ImageView icon = (ImageView) tabIndicator.findViewById(R.id.icon);
        icon.setImageResource(drawableId);

        TabHost.TabSpec tabSpec = tabHost.newTabSpec("tab" + labelId).setIndicator(tabIndicator).setContent(
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        tabHost.addTab(tabSpec);
    }
}
