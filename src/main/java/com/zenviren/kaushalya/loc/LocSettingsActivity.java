/*
 * Settings screen inside a tab group with three actions: change password, a toggled app version
 * display and logout. Change password starts Newpassword as a child of the parent
 * TabGroupActivity. The version item shows or hides the package's version code, and the boolean
 * flag decides which of the two a tap does. Logout asks for confirmation in a dialog. On Yes it
 * logs the user out through the database helper, clears the default shared preferences and the
 * user fields in Globals, and starts MyschoolMainActivity.
 */
package com.zenviren.kaushalya.loc;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenviren.kaushalya.Globals;
import com.zenviren.kaushalya.MyschoolMainActivity;
import com.zenviren.kaushalya.Newpassword;
import com.zenviren.kaushalya.R;
import com.zenviren.kaushalya.TabGroupActivity;
import com.zenviren.kaushalya.db.DataBaseHelper;

public class LocSettingsActivity extends Activity {
    private ImageView backarrow;
    private TextView changePasswordTxt, appversionTxt, presentVersion, logoutTxt, header_tv;
    private Globals globals;
    private DataBaseHelper dbHelper;
    /**
     * True means the next tap on the version item shows the version, and false means it hides it.
     * It starts false, so the first tap only hides the text and sets it true; the second tap shows
     * it.
     */
    private boolean flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loc_settings);

        globals = (Globals) getApplication();
        dbHelper = DataBaseHelper.getDBHelper(this, globals.getUserId_2());

        header_tv = (TextView) findViewById(R.id.header_tv);
        changePasswordTxt = (TextView) findViewById(R.id.changePasswordTxt_loc);
        appversionTxt = (TextView) findViewById(R.id.appversionTxt_loc);
        presentVersion = (TextView) findViewById(R.id.presentVersion_loc);
        logoutTxt = (TextView) findViewById(R.id.logoutTxt_loc);
        header_tv.setText("Settings");

        backarrow = (ImageView) findViewById(R.id.backarrow);
        backarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            ((TabGroupActivity) getParent()).backPressed();
            }
        });

        changePasswordTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent feePaymentIntent = new Intent(getParent(), Newpassword.class);
                ((TabGroupActivity) getParent()).startChildActivity("feeStructure", feePaymentIntent);
                // Opening change password also hides the version text and sets flag, so the next
                // tap on the version item shows the version again.
                presentVersion.setVisibility(View.GONE);
                flag = true;
            }
        });

        appversionTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flag) {
                    // Visibility and flag change only after getPackageInfo returns, so if the
                    // lookup throws, the text stays as it was and flag stays true.
                    try {
                        PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                        String version = pInfo.versionName;
                        int verCode = pInfo.versionCode;
                        presentVersion.setVisibility(View.VISIBLE);

                        // Html.fromHtml turns the font tags into coloured spans: the label in red
                        // and the numeric versionCode in white, e.g. "Current Version: 12".
                        String Description = "<font color=#cc0029>Current Version:</font> <font color=#ffffff>"+verCode+"</font>";
                        presentVersion.setText(Html.fromHtml(Description));

                        // The version text is now showing, so the next tap takes the hide branch.
                        flag = false;
                    } catch (Exception e){

                    }
                } else {
                    // Hides the text and sets flag, so the next tap shows the version again.
                    flag = true;
                    presentVersion.setVisibility(View.GONE);
                }
            }
        });

        logoutTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDailog();
            }
        });
    }

    public void alertDailog() {
        // The dialog is built on the context of the parent activity, which hosts this screen as a
        // tab child.
        AlertDialog.Builder builder = new AlertDialog.Builder(getParent());
        builder.setTitle(R.string.app_name);
        builder.setMessage(R.string.Alert_msg);
        builder.setCancelable(true);
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Runs while globals still holds the user id, before the user fields are emptied
                // below.
                dbHelper.logout(globals.getUserId_2());

                SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(LocSettingsActivity.this);
                SharedPreferences.Editor editor = sp.edit();
                // commit writes the change synchronously and removes every key in the default
                // preferences, including the email, locName and usertype that LocTabActivity
                // reads.
                editor.clear();
                editor.commit();
                System.out.println("shared preferences after logout" + sp);
                globals.setUserId("");
                globals.setUserType("");

                Intent i = new Intent(LocSettingsActivity.this, MyschoolMainActivity.class);
                startActivity(i);
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void onBackPressed() {}
}
