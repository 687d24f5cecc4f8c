package com.zenviren.kaushalya;

import android.os.Bundle;

import com.tabs.TabGroupAboutActivity;
import com.tabs.TabGroupDiaryActivity;
import com.tabs.TabGroupEventsActivity;
import com.tabs.TabGroupMyKidActivity;
import com.tabs.TabGroupNotificationsActivity;

/**
 * Hosts the five tab groups of a student (parent) login: My Child, Events, Notifications, Diary
 * and About. On every resume with a connection it shows a blocking dialog and syncs the local
 * database of the current user, which the student screens read.
 */
public class StudentTabActivity extends SchoolTabActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.studenttab);

        addTab("MyKid", R.drawable.icon_mykid, TabGroupMyKidActivity.class);
        addTab("Events", R.drawable.icon_events, TabGroupEventsActivity.class);
        addTab("Notifications", R.drawable.icon_notifications, TabGroupNotificationsActivity.class);
        addTab("Diary", R.drawable.icon_diary, TabGroupDiaryActivity.class);
        addTab("About", R.drawable.icon_about, TabGroupAboutActivity.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        syncLocalDatabase();
    }
}
