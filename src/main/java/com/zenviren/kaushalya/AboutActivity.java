/*
 * Builds a six-tile About menu that opens school-information screens inside the parent tab group,
 * and at start-up runs two background requests. GetStudentConfigMethod posts the user id to the
 * student configuration endpoint. On a "Student Configuration Found." reply it copies the class
 * name, report table and student name into Globals and the "reports" preferences.
 * GetLatestAppVersion shows a progress dialog and fetches the latest Android version number into
 * versionNameformServer. Its onPostExecute compares that number with the installed version code
 * and replaces this screen with UpdateActivity when they differ. Both requests, and every tile
 * except position 0, check the network through Urls.checkIfHasNetwork first.
 */
package com.zenviren.kaushalya;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenviren.kaushalya.Models.GridImageModel;
import com.zenviren.kaushalya.Others.StudentGridImageAdpater;
import com.zenviren.kaushalya.Others.UpdateActivity;
import com.zenviren.kaushalya.Others.Urls;
import com.zenviren.kaushalya.db.SchoolProfilDetails;
import com.zenviren.kaushalya.teacher.TeacherCalendarList;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.json.JSONObject;

public class AboutActivity extends BaseActivity {

    /**
     * Tile models in display order; the click listener's switch maps positions 0 to 5 to this
     * order, so reordering here requires matching changes there.
     */
    private ArrayList<GridImageModel> ImagesList = new ArrayList<GridImageModel>();
    ImageView backarrow;
    TextView header_tv;
    ListView portionList;
    /**
     * Application object from getApplication(); it supplies the user id for the config request and
     * receives the parsed report table and class name.
     */
    Globals globals;
    String newletterlink, resultlink;
    List<SchoolProfilDetails> rowItems;
    /**
     * Both are assigned only inside GetStudentConfigMethod when a configuration object arrives,
     * and stay null until then.
     */
    SharedPreferences preferences;
    SharedPreferences.Editor editor;

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        header_tv = (TextView) findViewById(R.id.header_tv);
        header_tv.setText("About");
        globals = (Globals) getApplication();
        // The back arrow is hidden on this screen; system back goes through onBackPressed below,
        // which finishes the activity.
        findViewById(R.id.backarrow).setVisibility(View.INVISIBLE);
        GridView gridView = (GridView) findViewById(R.id.aboutgrid_view);
        // Each request is guarded separately, so with no network the user sees two identical
        // toasts and neither task starts.
        if (Urls.checkIfHasNetwork(getApplicationContext())) {
            new GetStudentConfigMethod().execute();
        } else {
            Toast.makeText(this, "Please Check Internet Connection", Toast.LENGTH_LONG).show();
        }
        if (Urls.checkIfHasNetwork(getApplicationContext())) {
            // This task may finish the activity in its onPostExecute when the server version
            // differs, so the grid shown below can be replaced soon after it appears.
            new GetLatestAppVersion().execute();
        } else {
            Toast.makeText(this, "Please Check Internet Connection", Toast.LENGTH_LONG).show();
        }
        ImagesList.clear();
        ImagesList.add(new GridImageModel("School Profile", R.drawable.schoolprofilenewimage));
        ImagesList.add(new GridImageModel("Director's Desk", R.drawable.directorimage));
        ImagesList.add(new GridImageModel("Achievements", R.drawable.achivementnewimage));
        ImagesList.add(new GridImageModel("Newsletters", R.drawable.newsletternewimage));
        ImagesList.add(new GridImageModel("School Calendar", R.drawable.almanc));
        ImagesList.add(new GridImageModel("Cuisine", R.drawable.cuisine));
        // The adapter gets this list and inflates image_grid_layout for each cell.
        gridView.setAdapter(new StudentGridImageAdpater(this, R.layout.image_grid_layout, ImagesList));

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v,int position, long id) {
                ConnectivityManager connManager;
                Intent in = null;
                TabGroupActivity parentActivity;
                // Position 0 opens SchoolProfile, 1 DirectorDesk, 2 Achievments, 3 Newsletters, 4
                // TeacherCalendarList and 5 CanteenMenu. Each Intent is built on getParent() and
                // started through the parent's startChildActivity, so this activity must be hosted
                // by a TabGroupActivity or the cast throws ClassCastException.
                switch (position) {
                    case 0:
                        // Unlike the other tiles, this one asks ConnectivityManager directly: an
                        // active network must exist, be available and be connected. A null
                        // getActiveNetworkInfo() short-circuits to the toast.
                        connManager = (ConnectivityManager) AboutActivity.this
                                .getSystemService(Context.CONNECTIVITY_SERVICE);
                        if (connManager.getActiveNetworkInfo() != null
                                && connManager.getActiveNetworkInfo().isAvailable()
                                && connManager.getActiveNetworkInfo().isConnected()) {
                            in = new Intent(AboutActivity.this.getParent(), SchoolProfile.class);
                            // The tile index is passed as "id", for example 0 for School Profile;
                            // the calendar tile passes 4 and the cuisine tile passes none.
                            in.putExtra("id", position);
                            parentActivity = (TabGroupActivity) AboutActivity.this.getParent();
                            parentActivity.startChildActivity("SchoolProfile", in);
                        } else {
                            Toast.makeText(AboutActivity.this, "Please Check The Internet Connection", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 1:
                        if (Urls.checkIfHasNetwork(getApplicationContext())) {
                            in = new Intent(AboutActivity.this.getParent(), DirectorDesk.class);
                            in.putExtra("id", position);
                            parentActivity = (TabGroupActivity) AboutActivity.this.getParent();
                            // Cases 0 to 3 all reuse the child id "SchoolProfile".
                            parentActivity.startChildActivity("SchoolProfile", in);
                        } else {
                            Toast.makeText(AboutActivity.this, "Please Check The Internet Connection", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 2:
                        if (Urls.checkIfHasNetwork(getApplicationContext())) {
                            in = new Intent(AboutActivity.this.getParent(), Achievments.class);
                            in.putExtra("id", position);
                            parentActivity = (TabGroupActivity) AboutActivity.this.getParent();
                            parentActivity.startChildActivity("SchoolProfile", in);
                        } else {
                            Toast.makeText(AboutActivity.this, "Please Check The Internet Connection", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 3:
                        if (Urls.checkIfHasNetwork(getApplicationContext())) {
                            in = new Intent(AboutActivity.this.getParent(), Newsletters.class);
                            in.putExtra("id", position);
                            parentActivity = (TabGroupActivity) AboutActivity.this.getParent();
                            parentActivity.startChildActivity("SchoolProfile", in);
                        } else {
                            Toast.makeText(AboutActivity.this, "Please Check The Internet Connection", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 4:
                        if (Urls.checkIfHasNetwork(getApplicationContext())) {
                            in = new Intent(AboutActivity.this.getParent(), TeacherCalendarList.class);
                            in.putExtra("id", position);
                            parentActivity = (TabGroupActivity) AboutActivity.this.getParent();
                            parentActivity.startChildActivity("DairyCalender", in);
                            overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
                        } else {
                            Toast.makeText(AboutActivity.this, "Please Check The Internet Connection", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 5:
                        if (Urls.checkIfHasNetwork(getApplicationContext())) {
                            in = new Intent(AboutActivity.this.getParent(),
                                    CanteenMenu.class);
                            parentActivity = (TabGroupActivity) AboutActivity.this
                                    .getParent();
                            // The cuisine screen is started under the child id "PortionsActivity"
                            // with no "id" extra.
                            parentActivity.startChildActivity("PortionsActivity",
                                    in);
                            overridePendingTransition(R.anim.left_slide_in,
                                    R.anim.left_slide_out);
                        } else {
                            Toast.makeText(AboutActivity.this, "Please Check The Internet Connection", Toast.LENGTH_SHORT).show();
                        }
                        break;

                    default:
                        break;
                }
            }
        });
    }
/**
 * Written by the request tasks on their worker threads: StatusFromServer only by
 * GetLatestAppVersion, sync_from_service only by GetStudentConfigMethod.
 */
private String StatusFromServer,sync_from_service;
    /**
     * Its result string is not used by onPostExecute, so all effects happen inside doInBackground
     * as Globals and preference writes and toasts.
     */
    private class GetStudentConfigMethod extends AsyncTask<Void, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Reads the whole body in 4096-byte chunks and stops once read returns -1 at end of
         * stream. Each chunk gets a fresh buffer; the bytes are decoded once with the platform
         * default charset.
         */
        protected String getASCIIContentFromEntity(HttpEntity entity)
                throws IllegalStateException, IOException {
            InputStream in = entity.getContent();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int n = 1;
            try {
                while (n > 0) {
                    byte[] b = new byte[4096];
                    n = in.read(b);
                    if (n > 0)
                        out.write(b, 0, n);
                }
            } finally {
                in.close();
            }
            return out.toString();
        }

        @Override
        protected String doInBackground(Void... id) {
            // A new client is created per request; its connection manager is shut down in finally
            // whether the request succeeds or throws.
            HttpClient client = new DefaultHttpClient();
            HttpContext localContext = new BasicHttpContext();
            try {
                // The user id must parse as a decimal int; leading zeros are dropped, so "007"
                // becomes 7. A missing or non-numeric id ends in the catch below.
                HttpPost post = new HttpPost(Urls.STUDENT_CONFIG_URL+Integer.parseInt(globals.getUserId_2()));
                System.out.println("url:::" + post.getURI().toString());
                post.setHeader("Content-Type", "application/json");

                HttpResponse response = client
                        .execute(post, localContext);
                System.out.println("url:::response" + response);
                String text = getASCIIContentFromEntity(response.getEntity());
                System.out.println("url:::text" + text);
                if (text != null) {
                    // Any JSON failure, such as a body that is not an object or a missing
                    // "status", "message" or "data", throws and is caught below, which returns the
                    // exception message instead of the body.
                    JSONObject object = new JSONObject(text);
                    String statusFromServer = object.getString("status");
                    String msg = object.getString("message");
                    JSONObject dataobj = object.getJSONObject("data");
                    // An empty "data" object toasts "No Data Found."; otherwise the message text,
                    // compared ignoring case, decides success, and any other message is shown to
                    // the user as given.
                    if (dataobj.length() != 0) {
                        if (msg.equalsIgnoreCase("Student Configuration Found.")) {
                            if (dataobj.has("syncdata")) {
                                sync_from_service = dataobj.getString("syncdate");
                            }
                            if (dataobj.has("configuration")) {
                                JSONObject configobject = dataobj.getJSONObject("configuration");
                                // All three configuration strings are read before anything is
                                // stored, so a missing key throws and no Globals or preference
                                // value is written.
                                String class_name = configobject.getString("class_name");
                                String reports_from = configobject.getString("table_name");
                                String stud_name = configobject.getString("student_name");
                                // The "reports" preferences file stores the values under
                                // "reports_from", "class_name" and "stud_name"; commit() writes
                                // synchronously, which runs here off the UI thread.
                                preferences = getSharedPreferences("reports", MODE_PRIVATE);
                                globals.setReportsFrom(reports_from);
                                globals.setClass_name(class_name);
                                editor = preferences.edit();
                                editor.putString("reports_from", globals.getReportsFrom());
                                editor.putString("class_name", globals.getClass_name());
                                editor.putString("stud_name", stud_name);
                                editor.commit();
                            }
                        } else {
                            // Toasts must be shown from the UI thread, so each failure message is
                            // posted through runOnUiThread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(AboutActivity.this,msg, Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(AboutActivity.this, "No Data Found.", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
                // Returns the raw body on success or the exception message on failure;
                // onPostExecute ignores both.
                return text;
            } catch (Exception e) {
                System.out.println("exception::::" + e.toString());
                return e.getLocalizedMessage();
            } finally {
                client.getConnectionManager().shutdown();
            }

        }

        @Override
        protected void onPostExecute(String result) {

            super.onPostExecute(result);

        }

    }
    private String versionNameformServer;
    ProgressDialog mProgress;
    /**
     * Holds a progress dialog open from onPreExecute until onPostExecute and carries the server
     * version to onPostExecute through versionNameformServer.
     */
    private class GetLatestAppVersion extends AsyncTask<Void, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            TabGroupActivity parent = (TabGroupActivity) AboutActivity.this.getParent();
            // The dialog uses the parent TabGroupActivity as its context; this cast, like the tile
            // clicks, requires that host.
            mProgress = new ProgressDialog(parent);
            mProgress.setMessage("Loading...");
            mProgress.show();
        }

        /**
         * Same chunked reader as in GetStudentConfigMethod.
         */
        protected String getASCIIContentFromEntity(HttpEntity entity)
                throws IllegalStateException, IOException {
            InputStream in = entity.getContent();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int n = 1;
            try {
                while (n > 0) {
                    byte[] b = new byte[4096];
                    n = in.read(b);
                    if (n > 0)
                        out.write(b, 0, n);
                }
            } finally {
                in.close();
            }
            return out.toString();
        }

        @Override
        protected String doInBackground(Void... id) {
            HttpClient client = new DefaultHttpClient();
            HttpContext localContext = new BasicHttpContext();
            // The device type "Android" is appended directly to the endpoint URL.
            HttpPost post = new HttpPost(Urls.STUDENT_LATEST_APP_VERSION_URL+ "Android");
            System.out.println("url:::" + post.getURI().toString());
            post.setHeader("Content-Type", "application/json");

            try {
                HttpResponse response = client
                        .execute(post, localContext);
                System.out.println("url:::response" + response);
                String text = getASCIIContentFromEntity(response.getEntity());
                System.out.println("url:::text" + text);
                if (text != null) {
                    JSONObject object = new JSONObject(text);
                    StatusFromServer = object.getString("status");
                    String msg = object.getString("message");
                    JSONObject dataobj = object.getJSONObject("data");
                    if(dataobj.length()!=0){
                        // Here the "status" field, compared with "Success" ignoring case, decides
                        // success rather than the message text.
                        if (StatusFromServer.equalsIgnoreCase("Success")) {
                            if (dataobj.has("AppVersion")) {
                                JSONObject versionobj=dataobj.getJSONObject("AppVersion");
                                // Only version_no is kept, but each of these getString calls
                                // throws when its key is missing, so all six AppVersion keys must
                                // be present for versionNameformServer to be set.
                                String idfromserver=versionobj.getString("id");
                                String android_id=versionobj.getString("device_type");
                                versionNameformServer=versionobj.getString("version_no");
                                String created_on=versionobj.getString("created_date");
                                String modified_date=versionobj.getString("modified_date");
                                String uploaded_date=versionobj.getString("uploaded_date");

                            }

                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(AboutActivity.this,msg, Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(AboutActivity.this,"No Data Found.",Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
                return text;
            } catch (Exception e) {
                System.out.println("exception::::" + e.toString());
                // On failure versionNameformServer keeps its previous value, null on a first run,
                // so onPostExecute skips the update check.
                return e.getLocalizedMessage();
            } finally {
                client.getConnectionManager().shutdown();
            }

        }

        @Override
        protected void onPostExecute(String result) {

            super.onPostExecute(result);
            // Dismissed before the version check so the dialog is gone whether or not this
            // activity then finishes.
            mProgress.dismiss();

            try {
                PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                String version = pInfo.versionName;
                String code = String.valueOf(pInfo.versionCode);
                // The comparison uses versionCode as a string. For example, server version_no "12"
                // with an installed versionCode of 11 compares "12" to "11", so UpdateActivity
                // starts and this activity finishes; equal strings leave the screen as is.
                if(versionNameformServer!=null){
                    if(!versionNameformServer.equals(code)) {
                        Intent intent = new Intent(AboutActivity.this, UpdateActivity.class);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
                    }
                }
            }catch (PackageManager.NameNotFoundException nfe) {
                // A NameNotFoundException for the app's own package is caught and only logged.
                nfe.printStackTrace();
            }

        }

    }
    @Override
    public void onBackPressed() {
        // Finishes this activity directly instead of passing back through a parent.
        finish();

    }

    /**
     * Copies 1024-byte blocks until read returns -1; neither stream is closed here.
     */
    private void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }
}
