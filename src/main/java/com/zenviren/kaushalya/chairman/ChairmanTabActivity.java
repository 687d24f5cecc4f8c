package com.zenviren.kaushalya.chairman;

import android.os.Bundle;

import com.tabs.TabGroupChairAboutActivity;
import com.tabs.TabGroupChairAdmissionsActivity;
import com.tabs.TabGroupChairAttendanceActivity;
import com.tabs.TabGroupChairEnquiriesActivity;
import com.tabs.TabGroupChairFeeActivity;
import com.zenviren.kaushalya.R;
import com.zenviren.kaushalya.SchoolTabActivity;

/**
 * Hosts the five tab groups of the chairman (PROMOTER) login, one per section of the chairman
 * screens: Admissions, Enquiries, Fee Collection (the order of the chairmangridImages tab1..tab3
 * folders), Attendance and About. The chairman screens read no local data, so there is no sync.
 */
public class ChairmanTabActivity extends SchoolTabActivity {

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
}
