package com.zenviren.kaushalya.teacher;

import android.os.Bundle;

import com.tabs.TabGroupTeacherDiaryActivity;
import com.tabs.TabGroupTeacherEventsActivity;
import com.tabs.TabGroupTeacherMyClassActivity;
import com.tabs.TabGroupTeacherNotificationsActivity;
import com.tabs.TabGroupTeacherSettingsActivity;
import com.zenviren.kaushalya.R;
import com.zenviren.kaushalya.SchoolTabActivity;

/**
 * Hosts the five tab groups of a teacher (staff) login: My Class, Events, Notifications, Diary
 * and Settings. On every resume with a connection it shows a blocking dialog and syncs the local
 * database of the current user, which the teacher screens read.
 */
public class TeacherTabActivity extends SchoolTabActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.studenttab);

        addTab("MyClass", R.drawable.icon_mykid, TabGroupTeacherMyClassActivity.class);
        addTab("Events", R.drawable.icon_events, TabGroupTeacherEventsActivity.class);
        addTab("Notifications", R.drawable.icon_notifications, TabGroupTeacherNotificationsActivity.class);
        addTab("Diary", R.drawable.icon_diary, TabGroupTeacherDiaryActivity.class);
        addTab("Settings", R.drawable.icon_about, TabGroupTeacherSettingsActivity.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        syncLocalDatabase();
    }
}
