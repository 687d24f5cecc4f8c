/*
 * Settings screen, run inside a TabGroupActivity, with three actions: change password, show or
 * hide the app version, and log out. The change-password handler and the version toggle share the
 * flag field, which decides whether the next version tap shows or hides the version line. Logout
 * passes through a confirmation dialog. On Yes it clears the database session, both preference
 * stores and the Globals user fields, then starts MyschoolMainActivity.
 */
package com.zenviren.kaushalya.teacher;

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

public class TeacherSettingsActivity extends Activity {
    private DataBaseHelper dbHelper;
    private Globals globals;
    private TextView logoutTxt;
    private TextView header_tv, changePasswordTxt, appversionTxt, presentVersion;
    private ImageView backarrow;
    /**
     * True means the next tap on app version shows it, false means it hides it. It starts false,
     * so with no prior password tap the first version tap only hides the line and the second shows
     * it.
     */
    private boolean flag;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teacher_settings);
        globals = ((Globals) getApplication());
        // Opened for the user id stored in Globals; logout later passes the same id to this
        // helper.
        dbHelper = DataBaseHelper.getDBHelper(this, globals.getUserId_2());
        header_tv =(TextView)findViewById(R.id.header_tv);
        changePasswordTxt =(TextView)findViewById(R.id.changePasswordTxt_tech);
        appversionTxt =(TextView)findViewById(R.id.appversionTxt_tech);
        presentVersion =(TextView)findViewById(R.id.presentVersion_tech);
        logoutTxt=(TextView)findViewById(R.id.logoutTxt_teacher);

        header_tv.setText("Settings");
        backarrow=(ImageView) findViewById(R.id.backarrow);
        // The arrow is hidden, so its listener cannot be reached by tapping.
        backarrow.setVisibility(View.GONE);
        backarrow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                ((TabGroupActivity)getParent()).backPressed();
            }
        });
        changePasswordTxt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i=new Intent(getParent(), Newpassword.class);
                ((TabGroupActivity)getParent()).startChildActivity("feeStructure", i);

                // Hides the version line and sets flag so the next version tap shows it.
                presentVersion.setVisibility(View.GONE);
                flag = true;

            }
        });

        appversionTxt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if( flag){
                    // If anything here throws, the line is left as it was and flag stays true, so
                    // the next tap tries again.
                    try {
                        PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                        String version = pInfo.versionName;
                        int versionCode = pInfo.versionCode;
                        presentVersion.setVisibility(View.VISIBLE);
                        // Label and number are coloured through HTML font tags rendered by
                        // Html.fromHtml; the number shown is versionCode, not versionName.
                        String text="<font color=#cc0029>Current Version:</font> <font color=#ffffff>"+versionCode+"</font>";
                        presentVersion.setText(Html.fromHtml(text));
                        flag=false;
                    } catch (Exception e) {

                    }}else {
                    flag= true;
                    presentVersion.setVisibility(View.GONE);
                }

            }
        });


        logoutTxt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                alertDailog();
            }
        });

    }

    @Override
    public void onBackPressed() {

    }

    public void alertDailog(){
        // Built on the parent activity, since this screen runs as a child of the tab group. Being
        // cancelable, back or an outside tap dismisses it the same as No.
        AlertDialog.Builder builder = new AlertDialog.Builder(getParent());
        builder.setTitle(R.string.app_name);
        builder.setMessage(R.string.Alert_msg);
        builder.setCancelable(true);
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dbHelper.logout(globals.getUserId_2());
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(TeacherSettingsActivity.this);
                SharedPreferences.Editor editor = prefs.edit();
                editor.clear();
                // commit writes the default preferences synchronously, while the IS_CLASS_TAEACHER
                // store below is cleared with apply, which writes in the background.
                editor.commit();
                SharedPreferences pref=TeacherSettingsActivity.this.getSharedPreferences("IS_CLASS_TAEACHER", MODE_PRIVATE);
                SharedPreferences.Editor edit=pref.edit();
                edit.clear();
                edit.apply();

                System.out.println("shared preferences after logout"+prefs);
                // User id and type are reset to empty strings, not null.
                globals.setUserId("");
                globals.setUserType("");
                Intent intent=new Intent(TeacherSettingsActivity.this, MyschoolMainActivity.class);
                startActivity(intent);
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();

    }


}
