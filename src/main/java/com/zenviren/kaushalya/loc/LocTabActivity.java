/*
 * Hosts the main tabbed screen with four icon-only tabs, each of which runs a tab group activity.
 * It also starts a local database sync whenever it resumes with a network connection. onCreate
 * reads the stored email, locName and usertype from the default shared preferences, stores the
 * TabHost and TabWidget in static fields, and builds the tabs through setTabs and addTab. onResume
 * shows a spinner that cannot be cancelled and hands it to LocalDBUpdater; onDestroy dismisses the
 * spinner and clears the static fields only when they still belong to this instance. onTabChanged
 * hides the soft keyboard and clears tab backgrounds; getRoundedCornerBitmap, reDesignTabViews and
 * MyTabIndicator are styling helpers for tabs and images.
 */
package com.zenviren.kaushalya.loc;

import android.app.ProgressDialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import com.zenviren.kaushalya.Globals;
import com.zenviren.kaushalya.R;
import com.zenviren.kaushalya.db.DataBaseHelper;
import com.zenviren.kaushalya.db.LocalDBUpdater;
import com.tabs.TabGroupLocActivity;
import com.tabs.TabGroupLocDiaryActivity;
import com.tabs.TabGroupLocEventsActivity;
import com.tabs.TabGroupLocNotifActivity;

public class LocTabActivity extends TabActivity implements TabHost.OnTabChangeListener {

    /**
     * One entry for every tab added in setTabs, in tab position order.
     */
    private static final String TABS[] =
            new String[]{"TabGroupLocActivity", "TabGroupLocEventsActivity", "TabGroupLocNotificationsActivity", "TabGroupLocDiaryActivity"};
    private static final String TAB_NAMES[] =
            new String[]{"LocHead", "LocEvents", "LocNotifications", "LocDiary"};
    /**
     * Static, so the last created instance's host and widget are what other code sees, until
     * that instance is destroyed.
     */
    public static TabHost tabs;
    public static TabWidget tabWidget;
    public boolean checkTabsListener = false;
    protected Bitmap roundedImage;
    Globals globals;
    ProgressDialog progressBar;
    DataBaseHelper dbhelper;
    /**
     * Read from the default preferences in onCreate; LocSettingsActivity clears those same
     * preferences on logout.
     */
    String locName, username, usertype;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.studenttab);

        globals = (Globals) getApplication();
        dbhelper = DataBaseHelper.getDBHelper(getBaseContext(), globals.getUserId_2());
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        username = sp.getString("email", "");
        locName = sp.getString("locName", "");
        usertype = sp.getString("usertype", "");
        // The static fields point to this instance's host from here until onDestroy, or until a
        // newer instance overwrites them.
        tabs = getTabHost();
        tabWidget = tabs.getTabWidget();
        setTabs();
    }

    @Override
    public void onTabChanged(String tabId) {
        // Hides the keyboard using the tab host's window token, so a keyboard opened in the
        // previous tab does not stay over the new one.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(tabs.getApplicationWindowToken(), 0);
        // Every tab other than the current one gets a transparent background.
        for (int i = 0; i < tabs.getTabWidget().getChildCount(); i++) {
            if (i != tabs.getCurrentTab()) {
                tabs.getTabWidget().getChildAt(i).setBackgroundColor(Color.TRANSPARENT);
            }
        }
    }

    /**
     * Returns a new ARGB_8888 bitmap of the same size in which only a rounded rectangle with
     * corner radius pixels keeps the source pixels; the corners are transparent. It paints the
     * rounded rectangle in opaque grey on a transparent canvas, then draws the source with SRC_IN,
     * which keeps source pixels only where the canvas is already opaque. With pixels set to 0 the
     * result is a plain copy.
     */
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, float pixels) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        int color = 0xff424242;
        float roundPx = pixels;

        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectF = new RectF(rect);
        paint.setAntiAlias(true);
        // Clears the canvas to fully transparent, so everything outside the rounded shape stays
        // transparent.
        canvas.drawARGB(0, 0, 0, 0);
        // Only the alpha of this colour matters, because SRC_IN replaces its RGB with the source
        // pixels.
        paint.setColor(color);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return output;
    }

    @Override
    public void onResume() {
        super.onResume();
        System.out.println("loc onresume");
        ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connManager.getActiveNetworkInfo();
        // The sync starts only when an active network is both available and connected, and it
        // starts again on every such resume; a resume while offline does nothing.
        if (activeNetInfo != null && connManager.getActiveNetworkInfo().isAvailable() && connManager.getActiveNetworkInfo().isConnected()) {
            // A dialog still showing from an earlier resume is dismissed before its reference is
            // replaced, so it does not stay on screen with no handle left to close it.
            if (progressBar != null && progressBar.isShowing()) {
                progressBar.dismiss();
            }
            progressBar = new ProgressDialog(this);
            // The user cannot cancel it; the dialog is handed to LocalDBUpdater, and this activity
            // dismisses it only on a later resume or on destroy.
            progressBar.setCancelable(false);
            progressBar.setMessage("Data downloading ...do not close the app");
            progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressBar.show();

            // Each qualifying resume builds a fresh updater with the user id, files URL and the
            // spinner just shown; setDBHelper and setSyncDate are called before callService.
            LocalDBUpdater localDB = new LocalDBUpdater(globals.getUserId_2(),
                    globals.getFilesUrl(), getBaseContext(), globals, progressBar);
            localDB.setDBHelper(dbhelper);
            localDB.setSyncDate();
            localDB.callService();
        }
    }

    @Override
    protected void onStart() {
        System.out.println("starting google analytics");
        super.onStart();
    }

    @Override
    protected void onStop() {
        System.out.println("stopping google analytics");
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Dismisses a spinner that is still showing, so it is not left attached to a window that
        // is being destroyed.
        if (progressBar != null && progressBar.isShowing()) {
            progressBar.dismiss();
        }
        // Compares identity with this instance's own host; if a newer LocTabActivity has already
        // replaced the static fields, they are left alone.
        if (tabs == getTabHost()) {
            tabs = null;
            tabWidget = null;
        }
        super.onDestroy();
    }

    /**
     * Rebuilds each tab indicator's content. Every child of the static tabWidget is cast to
     * MyTabIndicator and emptied; indexes 0, 1 and 2 then get a freshly inflated layout, and any
     * later index stays empty. It uses the static field, so it depends on onCreate having set it
     * and onDestroy not yet having cleared it.
     */
    public void reDesignTabViews() {
        for (int i = 0; i < tabWidget.getChildCount(); i++) {
            MyTabIndicator tabView = (MyTabIndicator) tabWidget.getChildAt(i);
            tabView.removeAllViews();

            switch (i) {
                case 0:
                    LinearLayout aboutImgView = (LinearLayout) LayoutInflater.from(getApplicationContext()).inflate(R.drawable.icon_mykid, null);
                    ((LinearLayout) tabView).addView(aboutImgView);
                    break;
                case 1:
                    LinearLayout leadersImgView = (LinearLayout) LayoutInflater.from(getApplicationContext()).inflate(R.drawable.icon_events, null);
                    ((LinearLayout) tabView).addView(leadersImgView);
                    break;
                case 2:
                    LinearLayout latestNewsImgView = (LinearLayout) LayoutInflater.from(getApplicationContext()).inflate(R.drawable.icon_notifications, null);
                    ((LinearLayout) tabView).addView(latestNewsImgView);
                    break;
            }
        }
    }

    /**
     * Tabs take positions 0 to 3 in the order of these calls, which is the order onTabChanged and
     * reDesignTabViews index by.
     */
    private void setTabs() {

        addTab("Approval", R.drawable.icon_approval, TabGroupLocActivity.class);
        addTab("TeacherEvents", R.drawable.icon_events, TabGroupLocEventsActivity.class);
        addTab("TeacherNotifications", R.drawable.icon_notifications, TabGroupLocNotifActivity.class);
        addTab("TeacherDiary", R.drawable.icon_about, TabGroupLocDiaryActivity.class);
    }

    /**
     * The label is used only in the tab tag, e.g. "tabApproval"; the indicator shows just the
     * icon. The indicator is inflated against the tab widget with attachToRoot false, so it gets
     * the widget's layout params without being added to the widget there. The content intent
     * carries FLAG_ACTIVITY_CLEAR_TOP.
     */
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

    /**
     * Here position counts from 1: positions 1, 2 and 3 pick the same three layouts that
     * reDesignTabViews uses for indexes 0, 1 and 2. The chosen layout is added at 80 by 55 pixels,
     * centred.
     */
    public class MyTabIndicator extends LinearLayout {
        public MyTabIndicator(Context context, String title, int position, Bitmap locImage) {
            super(context);
            this.setGravity(Gravity.CENTER);
            LinearLayout v = null;
            if (position == 1) {
                v = (LinearLayout) LayoutInflater.from(context).inflate(R.drawable.icon_mykid, null);
            } else if (position == 2) {
                v = (LinearLayout) LayoutInflater.from(context).inflate(R.drawable.icon_events, null);
            } else if (position == 3) {
                v = (LinearLayout) LayoutInflater.from(context).inflate(R.drawable.icon_notifications, null);
            }
            addView(v, new LayoutParams(80, 55));
        }
    }
}
