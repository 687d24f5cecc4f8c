package com.zenviren.kaushalya;

import android.app.ProgressDialog;
import android.app.TabActivity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;

import com.zenviren.kaushalya.Others.Urls;
import com.zenviren.kaushalya.db.DataBaseHelper;
import com.zenviren.kaushalya.db.LocalDBUpdater;

/**
 * The tab host of a student, teacher or chairman login: adds tab groups as LocTabActivity does, and
 * syncs the current user's local database for the logins whose screens read it.
 */
public abstract class SchoolTabActivity extends TabActivity {

    ProgressDialog progressBar;

    /** With a connection, shows a blocking dialog and syncs the local database of the current user. */
    protected void syncLocalDatabase() {
        if (Urls.checkIfHasNetwork(this)) {
            Globals globals = (Globals) getApplication();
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

    protected void addTab(String labelId, int drawableId, Class<?> c) {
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
