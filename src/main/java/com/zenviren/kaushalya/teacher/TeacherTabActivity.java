package com.zenviren.kaushalya.teacher;

import android.app.ProgressDialog;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;

import com.tabs.TabGroupTeacherDiaryActivity;
import com.tabs.TabGroupTeacherEventsActivity;
import com.tabs.TabGroupTeacherMyClassActivity;
import com.tabs.TabGroupTeacherNotificationsActivity;
import com.tabs.TabGroupTeacherSettingsActivity;
import com.zenviren.kaushalya.Globals;
import com.zenviren.kaushalya.R;
import com.zenviren.kaushalya.Others.Urls;
import com.zenviren.kaushalya.db.DataBaseHelper;
import com.zenviren.kaushalya.db.LocalDBUpdater;

/**
 * Hosts the five tab groups of a teacher (staff) login: My Class, Events, Notifications, Diary
 * and Settings. On every resume with a connection it shows a blocking dialog and syncs the local
 * database of the current user, which the teacher screens read.
 */
public class TeacherTabActivity extends TabActivity {

    Globals globals;
    ProgressDialog progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.studenttab);
        globals = (Globals) getApplication();

        addTab("MyClass", R.drawable.icon_mykid, TabGroupTeacherMyClassActivity.class);
        addTab("Events", R.drawable.icon_events, TabGroupTeacherEventsActivity.class);
        addTab("Notifications", R.drawable.icon_notifications, TabGroupTeacherNotificationsActivity.class);
        addTab("Diary", R.drawable.icon_diary, TabGroupTeacherDiaryActivity.class);
        addTab("Settings", R.drawable.icon_about, TabGroupTeacherSettingsActivity.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (Urls.checkIfHasNetwork(this)) {
            // LocalDBUpdater dismisses the dialog when the sync ends.
            progressBar = new ProgressDialog(this);
            progressBar.setCancelable(false);
            progressBar.setMessage("Data downloading ...do not close the app");
            progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressBar.show();

            LocalDBUpdater localDB = new LocalDBUpdater(globals.getUserId_2(),
                    globals.getFilesUrl(), getBaseContext(), globals, progressBar);
            localDB.setDBHelper(DataBaseHelper.getDBHelper(getBaseContext(), globals.getUserId_2()));
            localDB.setSyncDate();
            localDB.callService();
        }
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
