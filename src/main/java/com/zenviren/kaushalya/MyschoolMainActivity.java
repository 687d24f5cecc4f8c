/*
 * Runs the login screen: at start-up it either forwards an already known user to a role screen or
 * resumes a saved session, and otherwise waits for a manual login. A manual login goes from
 * authenticateUser to LongRunningGetIO, which posts the email and password and parses the JSON
 * reply. That reply fills the shared Globals object and the default preferences, registers the
 * device for push messages once per user, and then either syncs the local database for a
 * multi-user account or opens the matching role screen. The end of that task's onPostExecute
 * starts setIntervalTime, which fetches per-user feature flags into Globals and preferences. The
 * username and pass fields are shared between the UI thread and the background request, so they
 * must be set before LongRunningGetIO is executed.
 */
package com.zenviren.kaushalya;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.zenviren.kaushalya.chairman.ChairmanTabActivity;
import com.zenviren.kaushalya.db.DataBaseHelper;
import com.zenviren.kaushalya.db.LocalDBUpdater;
import com.zenviren.kaushalya.driver.DriverActivity;
import com.zenviren.kaushalya.guest.GuestRegistration;
import com.zenviren.kaushalya.loc.LocTabActivity;
import com.zenviren.kaushalya.teacher.TeacherTabActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyschoolMainActivity extends BaseActivity{

    /**
     * Application-wide session holder (user JSON, ids, user type, feature flags). It is filled
     * here and read by the screens opened after login.
     */
    Globals globals;
    /**
     * Credentials with all spaces removed. They are set by authenticateUser or restored from
     * preferences in onCreate, then read on the background thread by LongRunningGetIO.
     */
    String username;
    String pass;
    /**
     * Read from preferences with "Android" as the fallback, copied into globals, and later sent
     * with each push registration.
     */
    String device_type;
    String user_id;
    /**
     * Created and shown by LongRunningGetIO.onPreExecute; dismissed when a route is chosen or when
     * the login fails.
     */
    ProgressDialog mProgressDialog = null;
    /**
     * Shown only by the automatic re-login in onCreate; the end of LongRunningGetIO.onPostExecute
     * dismisses it.
     */
    ProgressDialog sharedProgressDialog = null;
    /**
     * Of these, only uuid is assigned in this class, as "1234_" followed by the user id during a
     * single-user login.
     */
    String text, puser, locName, uuid;
    String pusertypeid;
    /**
     * Download dialog handed to LocalDBUpdater for multi-user accounts; its dismissal is what
     * opens the child picker.
     */
    ProgressDialog progressBar;
    /**
     * Push registration task. onDestroy cancels it, and its own onPostExecute clears it.
     */
    AsyncTask<Void, Void, Void> mRegisterTask;

    private EditText userName, password;
    Button loginButton,guestlogbtn;
    Button forgotpassword;

    String route_id, user_type;

    /**
     * pattern and matcher are overwritten on every validate call and hold the last email check.
     */
    Pattern pattern;

    Matcher matcher;

    /**
     * Builds the form, then decides whether to skip it. A user type already held in globals opens
     * its tab screen first, and roleScreenOpened then keeps the saved-session block from opening a
     * second screen. A saved session is re-validated with the server when online, or rebuilt from
     * preferences when offline. Permissions are requested last on API 23 and above. In none of
     * these paths is the login activity finished, so it stays underneath the opened screen.
     */
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_drsschool_main);
		globals = (Globals)getApplication();
        userName = (EditText) findViewById(R.id.username);
        password = (EditText) findViewById(R.id.passwd);

        //forgot password
        forgotpassword = (Button)findViewById(R.id.forgotpassword);
        forgotpassword.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the password recovery screen; nothing is passed along.
                Intent intent = new Intent(MyschoolMainActivity.this,ForGotPassword.class);
                startActivity(intent);
            }
        });
        guestlogbtn = (Button)findViewById(R.id.guestlogbtn);
        guestlogbtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The guest screen receives the device registration id held in globals under the
                // extra "regid".
                startActivity(new Intent(MyschoolMainActivity.this, GuestRegistration.class).putExtra("regid", globals.getDevRegId()));
            }
        });

        // Only three type strings are handled here. A DRIVER or PRINCIPAL type opens nothing at
        // this point, roleScreenOpened stays false, and the saved-session block below runs.
        if(globals.getUserType()!=null){
            if(globals.getUserType().equals("STUDENT")) {
                Intent i = new Intent(MyschoolMainActivity.this, StudentTabActivity.class);
                startActivity(i);
                overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
            }else if(globals.getUserType().equals("TEACHER")) {
                Intent i = new Intent(MyschoolMainActivity.this,TeacherTabActivity.class);
                startActivity(i);
                overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
            }else if(globals.getUserType().equals("LOCATION_HEAD")) {
                Intent i = new Intent(MyschoolMainActivity.this,LocTabActivity.class);
                startActivity(i);
                overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
            }
        }

        // Written with the constant first so that a null user type yields false instead of
        // throwing.
        boolean roleScreenOpened = "STUDENT".equals(globals.getUserType()) || "TEACHER".equals(globals.getUserType()) || "LOCATION_HEAD".equals(globals.getUserType());
        //shared preferences
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        device_type = prefs.getString(device_type, "Android");

        System.out.println("device_type143" + device_type);
        // Copied into globals so the push registration task can read the device type from there.
        globals.setDevicetype(device_type);
        System.out.println("device_type12345" + globals.getDevicetype());
        // Used below to check for an active, available and connected network before contacting the
        // server.
        ConnectivityManager cm=(ConnectivityManager)
				getSystemService(Context.CONNECTIVITY_SERVICE);
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        System.out.println("shared pref" + pref.getBoolean("isvalid", false));

        // Entered only when no role screen was started above and an earlier successful single-user
        // login wrote isLoggedIn=true.
        if(!roleScreenOpened && pref.getBoolean("isLoggedIn", false)) {
            System.out.println("in shared preferences if");
            username = pref.getString("email","");
            device_type = prefs.getString(device_type, "Android");
            System.out.println("devicetype1233" + device_type);
            user_id = pref.getString("userid","");
            // The stored id and password go into globals before any request, so screens opened
            // later can use them even if the re-login fails.
            globals.setUserId(user_id);
            System.out.println("offuserid:::"+user_id);
            globals.setDevicetype(device_type);
            pass = pref.getString("password","");
            globals.setPassword(pass);
            user_type = pref.getString("usertype","");
            System.out.println("user_type:::"+user_type);
            System.out.println("username:::"+username);
            System.out.println("userid::"+user_id);
            // Online: a blocking spinner is shown and the server login is re-run with the stored
            // email and password, so globals are refreshed from a fresh reply and not from cached
            // values.
            if ((cm.getActiveNetworkInfo() != null) && (cm.getActiveNetworkInfo().isAvailable()) && (cm.getActiveNetworkInfo().isConnected()))    {
                sharedProgressDialog = new ProgressDialog(MyschoolMainActivity.this,
                        AlertDialog.THEME_HOLO_LIGHT);
                sharedProgressDialog.setMessage("Loading....");
                sharedProgressDialog.setIndeterminate(true);
                sharedProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                sharedProgressDialog.setCancelable(false);
                sharedProgressDialog.show();
                new LongRunningGetIO().execute();
            }else{
                // Offline: the session is rebuilt in globals from the values saved at the last
                // login, so a role screen can open without contacting the server.
                String user_type = pref.getString("user_type", "");

                if(user_type!=null){
                    try {
                        // The stored user array is JSON text. If it fails to parse, the trace is
                        // printed and the remaining fields are still restored.
                        globals.setUser(new JSONArray(pref.getString("user", "")));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    System.out.println("puser::"+puser);
                    globals.setLocid(pref.getString("location_id",""));
                    globals.setUserTypeId(pref.getString("user_type_id",""));
                    globals.setEmpId(pref.getString("employee_id",""));
                    globals.setUserId(pref.getString("userid",""));
                    // Every key read here ("location_id", "user_type_id", "employee_id", "userid",
                    // "filesurl") is written by the successful login path in onPostExecute, so the
                    // key names must stay in step with it.
                    globals.setFilesUrl(pref.getString("filesurl",""));

                    // Routes by numeric type id: "3" opens student tabs; "2" and "6" to "13" open
                    // teacher tabs; "4" opens location tabs; "5" opens the driver screen. For
                    // example, a saved id of "8" opens TeacherTabActivity. An empty or other id
                    // opens nothing and leaves the login form showing.
                    if (globals.getUserTypeId().equals("3")) {
                        Intent i = new Intent(MyschoolMainActivity.this, StudentTabActivity.class);
                        startActivity(i);
                        overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
                    } else if (globals.getUserTypeId().equals("2") ||
                            globals.getUserTypeId().equals("6") ||
                            globals.getUserTypeId().equals("7") ||
                            globals.getUserTypeId().equals("8") ||
                            globals.getUserTypeId().equals("9") ||
                            globals.getUserTypeId().equals("10") ||
                            globals.getUserTypeId().equals("11") ||
                            globals.getUserTypeId().equals("12") ||
                            globals.getUserTypeId().equals("13")) {
                        Intent i = new Intent(MyschoolMainActivity.this, TeacherTabActivity.class);
                        startActivity(i);
                        overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
                    } else if (globals.getUserTypeId().equals("4")) {
                        Intent i = new Intent(MyschoolMainActivity.this, LocTabActivity.class);
                        startActivity(i);
                        overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
                    }else if (globals.getUserTypeId().equals("5")) {
                        Intent i = new Intent(MyschoolMainActivity.this, DriverActivity.class);
                        startActivity(i);
                        overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
                    }
                }
            }
        }
        //shared preferences end

        loginButton = (Button) findViewById(R.id.subbtn);
        // Closing the keyboard when the password field loses focus keeps it from covering the
        // buttons below.
        password.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    hideKeyboard(v);
                }
            }
        });

        // Runtime permissions exist only from API 23, so older versions skip the prompt; request
        // code 0.
        if (Build.VERSION.SDK_INT >= 23) {
            requestPermissions(new String[]{Manifest.permission.INTERNET,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_PHONE_STATE},
                    0);
        }
    }

    public void authenticateUser(View view) {
        InputMethodManager imm = (InputMethodManager)getSystemService( INPUT_METHOD_SERVICE);
        // The keyboard is hidden first so the alert or spinner that follows is not covered.
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        username=userName.getText().toString().replace(" ", "");
        pass=password.getText().toString().replace(" ", "");
        SharedPreferences prefs2=PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor2=prefs2.edit();
        // The typed password is persisted only while no session flag is set; after a successful
        // login, onPostExecute overwrites it anyway.
        if (!prefs2.getBoolean("isLoggedIn", false)) {
            editor2.putString("password", pass);
            editor2.commit();
        }
        // Set before the request so screens opened after login find the password in globals.
        globals.setPassword(pass);
        // The outer test only separates the both-empty case; the inner tests choose which single
        // field is missing.
        if ((username.length() > 0) || (pass.length() > 0)) {
            if(username.length() > 0) {
                if (pass.length() > 0) {
                        ConnectivityManager cm=(ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
                        if ((cm.getActiveNetworkInfo() != null)
                                && (cm.getActiveNetworkInfo().isAvailable())
                                && (cm.getActiveNetworkInfo().isConnected()))
                        {
                            // No spinner is created here because LongRunningGetIO shows its own in
                            // onPreExecute.
                            new LongRunningGetIO().execute();
                        } else {
                            // With no usable network, the request is not started and the user only
                            // sees this dialog; the Ok button simply closes it.
                            AlertDialog.Builder builder = new AlertDialog.Builder(MyschoolMainActivity.this);
                            builder.setTitle("Network error");
                            builder.setMessage("Unable to connect to the network. Please check your connection and try again later ");
                            builder.setPositiveButton("Ok",
                                    new DialogInterface.OnClickListener() {

                                        public void onClick(DialogInterface dialog,
                                                            int which) {
                                        }
                                    });
                            builder.show();
                        }
                } else {
                    callAlert("Password");
                }
            } else {
                callAlert("Valid UserName");
            }
        } else {
            callAlert("UserName and Password");
        }
    }

    private String encodeParam(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /**
     * Uses the window token of the given view, so the caller must pass a view that is attached to
     * this window.
     */
    public void hideKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * onStart and onStop only log a line and delegate to the superclass.
     */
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

    /**
     * Cancels a pending push registration and unregisters the message receiver. The receiver is
     * registered only after a successful single-user login; otherwise unregisterReceiver throws
     * IllegalArgumentException, which the empty catch swallows.
     */
    @Override
    protected void onDestroy() {
        if (mRegisterTask != null) {
            mRegisterTask.cancel(true);
        }
        try {
            unregisterReceiver(mHandleMessageReceiver);
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    /*BroadcastReceiver handle push notifications*/
    private final BroadcastReceiver mHandleMessageReceiver = new BroadcastReceiver() {
        // Shows the "message" extra of a DISPLAY_MESSAGE broadcast as a long toast, between a
        // WakeLocker acquire and release pair.
        @Override
        public void onReceive(Context context, Intent intent) {
            String newMessage = intent.getExtras().getString("message");
            // Waking up mobile if it is sleeping
            WakeLocker.acquire(getApplicationContext());
            // Display message on the screen
            Toast.makeText(getApplicationContext(), "New Message: " + newMessage, Toast.LENGTH_LONG).show();
            WakeLocker.release();
        }
    };

    /*AsyncTask to communicate with server*/
    private class LongRunningGetIO extends AsyncTask<Void,Void,String> {
        /**
         * The spinner is non-cancelable, so back presses and outside taps cannot dismiss it while
         * the login request runs.
         */
        @Override
        protected void onPreExecute() {
            mProgressDialog = new ProgressDialog(MyschoolMainActivity.this,
                    AlertDialog.THEME_HOLO_LIGHT);
            mProgressDialog.setMessage("Loading....");
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();

            super.onPreExecute();
        }

        /**
         * Reads the whole response body in 4096-byte chunks until read returns -1, closing the
         * stream in finally even when a read throws. For example, a 10000-byte body takes reads of
         * 4096, 4096 and 1808 bytes before -1 ends the loop. toString decodes the bytes with the
         * platform default charset.
         */
        protected String getASCIIContentFromEntity(HttpEntity entity) throws IllegalStateException, IOException {
            InputStream    in = entity.getContent();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int n = 1;
            try {
                while (n>0) {

                    byte[] b = new byte[4096];
                    n =  in.read(b);

                    if (n>0) out.write(b, 0, n);
                }
            } finally {
                in.close();
            }
            return out.toString();
        }

        /**
         * Posts the form-encoded credentials and returns the body text. Any exception is turned
         * into its toString text, so onPostExecute always receives a string to parse. The finally
         * block shuts down the connection manager on both success and failure.
         */
        @Override
        protected String doInBackground(Void... params) {
            System.out.println("username::"+username);
            HttpClient       httpClient = new DefaultHttpClient();
            HttpContext      localContext = new BasicHttpContext();
            System.out.println("URL::https://school-portal.example//Masters/userValidation");
            HttpPost httpPost = new HttpPost("https://school-portal.example//Masters/userValidation");
            System.out.println("url:::"+httpPost.getURI().getPath());
            httpPost.setHeader("Content-Type","application/x-www-form-urlencoded");
            try
            {
                httpPost.setEntity(new StringEntity("email="+encodeParam(username)+"&password="+encodeParam(pass), "UTF-8"));
                HttpResponse response = httpClient.execute(httpPost, localContext);
                System.out.println("url:::response"+response);
                String result = getASCIIContentFromEntity(response.getEntity());
                System.out.println("url:::text"+result);
                return result;
            }
            catch (Exception e)
            {
                System.out.println("exception::::"+e.toString());
                return e.toString();
            }
            finally
            {
                httpClient.getConnectionManager().shutdown();
            }

        }
        /**
         * Runs on the UI thread. It branches on "status": "Success" fills the session; "Failed"
         * shows an invalid-credentials toast; any other JSON status whose raw text contains
         * "refused" shows a connection toast. Text that is not JSON, such as the exception string
         * from doInBackground, or a reply missing a required key, lands in the JSONException
         * catch.
         */
        @Override
        protected void onPostExecute(String result) {
            System.out.println("login results:" + result);

            if (result != null) {
                try {
					/*Creating JSONOBJECT from result(String)*/
                    JSONObject jsonObject = new JSONObject(result);
                    System.out.println("total json data after Login::"+jsonObject.toString());
                    String status = jsonObject.getString("status");

					/*status success means login success*/
                    if (status.equalsIgnoreCase("Success")) {
                        // The "data" object carries the user array together with the session and
                        // feature fields read below.
                        JSONObject c = jsonObject.getJSONObject("data");
                        JSONArray userJsonArray = c.getJSONArray("user");
                        System.out.println("user data:::: "+userJsonArray);
                        // has_siblings is required. If it is missing, get throws JSONException and
                        // the user sees the "Connection refused" toast.
                        String has_sibilings = (String) c.get("has_siblings");
                        String has_conversation;
                        // When IS_TEACHER_MOBILE_UPDATES is present, IS_CLASS_TEACHER must also be
                        // present, because it is read in the same branch. The class-teacher flag
                        // goes to a separate preferences file, "IS_CLASS_TAEACHER", under the key
                        // "is_class_teacher_", and readers must use those names exactly as
                        // spelled.
                        if (c.has("IS_TEACHER_MOBILE_UPDATES")) {
                            SharedPreferences pref2 = PreferenceManager.getDefaultSharedPreferences(MyschoolMainActivity.this);
                            final SharedPreferences.Editor edit2 = pref2.edit();
                            String is_teacher_mobile_updates = (String) c.get("IS_TEACHER_MOBILE_UPDATES");
                            String is_class_teacher = (String) c.get("IS_CLASS_TEACHER");
                            edit2.putString("is_teacher_mobile_updates", is_teacher_mobile_updates);
                            globals.setTeacherCreateNew(is_teacher_mobile_updates);
                            edit2.commit();

                            SharedPreferences is_class_teacher1 = getSharedPreferences("IS_CLASS_TAEACHER", MODE_PRIVATE);
                            final SharedPreferences.Editor edit3 = is_class_teacher1.edit();
                            edit3.putString("is_class_teacher_", is_class_teacher);
                            edit3.commit();

                        } else {
                            // An absent flag is stored as "No" so later screens always find a
                            // value in globals.
                            globals.setTeacherCreateNew("No");
                        }
                        if (c.has("has_conversation")) {
                            has_conversation = (String) c.get("has_conversation");
                            globals.setTeacherConservations(has_conversation);

                        } else {
                            globals.setTeacherConservations("No");
                        }

                        // Sibling login: the user array, the data object, the credentials and the
                        // sibling array go in a map to GetSibilingData, together with the first
                        // user's id. In this branch the session fields below are not set and
                        // isLoggedIn is not written; only filesurl is persisted.
                        if(has_sibilings.equalsIgnoreCase("yes")) {
                            globals.setSibilingsexists(true);
                            System.out.println("has_sibilings::"+has_sibilings);
                            HashMap<String,Object> maps = new HashMap<String,Object>();
                            JSONArray siblingsjArray = c.getJSONArray("Siblings");
                            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyschoolMainActivity.this);
                            final SharedPreferences.Editor edit = prefs.edit();
                            globals.setFilesUrl(c.getString("filesurl"));
                            edit.putString("filesurl", globals.getFilesUrl());
                            edit.commit();

                            maps.put("user", userJsonArray);
                            maps.put("data", c);
                            maps.put("username", username);
                            maps.put("siblingsJson", siblingsjArray);
                            maps.put("password",pass);
                            new GetSibilingData(userJsonArray.getJSONObject(0).getString("user_id"),MyschoolMainActivity.this, maps).execute();
                        }else {
                            // Single-login path: fills globals, persists the session, registers
                            // for push messages, then routes.
                            globals.setSibilingsexists(false);

                            globals.setUser(userJsonArray);
                            System.out.println("lenth"+userJsonArray.length() );
                            System.out.println("userarray ::: " + userJsonArray);
                            globals.setUserType(c.getString("user_type"));
                            globals.setUserTypeId(c.getString("user_type_id"));
                            // The user, location id and location name come from the first element
                            // of the user array.
                            globals.setUserId(userJsonArray.getJSONObject(0).getString("user_id"));
                            globals.setLocid(userJsonArray.getJSONObject(0).getString("location_id"));
                            globals.setLocname(userJsonArray.getJSONObject(0).getString("location_name"));
                            // Employee id is read only for these staff type names or for type ids
                            // "10" to "13". For any other type, getEmpId keeps whatever globals
                            // held before, and that value is what gets saved below.
                            if (c.getString("user_type").equals("TEACHER") ||
                                    c.getString("user_type").equals("LOCATION_HEAD") ||
                                    c.getString("user_type").equals("PRINCIPAL") ||
                                    c.getString("user_type").equals("DRIVER") ||
                                    c.getString("user_type").equals("ACCOUNTANT") ||
                                    c.getString("user_type").equals("PROMOTER") ||
                                    c.getString("user_type").equals("ADMISSION_INCHARGE") ||
                                    c.getString("user_type_id").equals("10") ||
                                    c.getString("user_type_id").equals("11") ||
                                    c.getString("user_type_id").equals("12") ||
                                    c.getString("user_type_id").equals("13")) {
                                globals.setEmpId(c.getString("employee_id"));
                            }
                            globals.setFilesUrl(c.getString("filesurl"));
                            // For example, user id "57" gives the uuid "1234_57".
                            uuid = "1234_"+globals.getUserId_2();
                            if(uuid==null) {
                                uuid = "1234567890";
                            }
                            globals.setUuid(uuid);

                            // Persists the session so that onCreate can log in automatically next
                            // time. The keys here must match those read in onCreate's offline
                            // branch, such as "user", "user_type_id", "location_id",
                            // "employee_id", "userid" and "filesurl".
                            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(MyschoolMainActivity.this);
                            SharedPreferences.Editor edit = pref.edit();
                            edit.putString("email",username);
                            edit.putInt("notifId",1);
                            edit.putBoolean("has_sibilings", false);
                            edit.putString("password", pass);
                            edit.putBoolean("isLoggedIn", true);
                            edit.putString("usertype", globals.getUserType());
                            System.out.println("setting shared prefrences");
                            edit.putString("uuid", uuid);
                            edit.putString("userid", globals.getUserId_2());
                            edit.putString("locName", globals.getLocname());
                            // The user array is stored as JSON text; onCreate parses it back with
                            // new JSONArray.
                            edit.putString("user",globals.getUser_2().toString());
                            edit.putString("user_type_id",globals.getUserTypeId());
                            edit.putString("location_id",globals.getLocid());
                            edit.putString("device_type", "Android");
                            edit.putString("employee_id", globals.getEmpId());
                            edit.putString("filesurl", globals.getFilesUrl());

                            edit.putString("filesurl", globals.getFilesUrl());
                            edit.commit();
                            /*Registering phone for push notifications*/
                            System.out.println("useridsssssssss::: "+globals.getUser_2());
                            System.out.println("USERNAME ::: "+username);
                            // The receiver is registered only here, which is why onDestroy
                            // tolerates an unregister failure.
                            registerReceiver(mHandleMessageReceiver, new IntentFilter(
                                    "com.zenviren.kaushalya.DISPLAY_MESSAGE"));

                            // The push token is read from the "ah_firebase" preferences under
                            // "regId". When no token is stored, regId is null and equals throws;
                            // the surrounding catch prints the trace, and login continues without
                            // push registration.
                            SharedPreferences fcm_token2 = getApplicationContext().getSharedPreferences("ah_firebase", MODE_PRIVATE);
                            String regId = fcm_token2.getString("regId", null);

                            try {
                                // An empty token only logs and shows the empty value in a toast;
                                // no registration is attempted.
                                if (regId.equals("")) {
                                    System.out.println("regIdnull::::" + regId);
                                    Toast.makeText(MyschoolMainActivity.this, regId, Toast.LENGTH_SHORT).show();
                                } else {
                                    System.out.println("Try to register again, but not in the UI::::" +regId);
                                    // Try to register again, but not in the UI thread.
                                    // It's also necessary to cancel the thread onDestroy(),
                                    // hence the use of AsyncTask instead of a raw thread.
                                    final Context context = MyschoolMainActivity.this;
                                    // Registration runs off the UI thread with one
                                    // ServerUtilities.register call per entry in the user array.
                                    // Each call passes that entry's user_id plus the shared uuid,
                                    // device type and token. An entry that cannot be parsed is
                                    // skipped after its trace is printed. The task is kept in
                                    // mRegisterTask so onDestroy can cancel it.
                                    mRegisterTask = new AsyncTask<Void, Void, Void>() {

                                        @Override
                                        protected Void doInBackground(Void... params) {
                                            // Register every user of this login on our server
                                            System.out.println("device_type111"+globals.getDevicetype());
                                            System.out.println("userid111"+globals.getUserId_2());
                                            for(int i=0;i< globals.getUser_2().length();i++) {
                                                try {
                                                    JSONObject obj = globals.getUser_2().getJSONObject(i);
                                                    ServerUtilities.register(context,obj.getString("user_id"), globals.getUuid(), globals.getDevicetype(), regId);
                                                }catch(JSONException e){
                                                    e.printStackTrace();
                                                }
                                                System.out.println("siblingshred::::"+globals.getUserId_2());
                                            }
                                            return null;
                                        }

                                        @Override
                                        protected void onPostExecute(Void result) {
                                            // Clearing the reference after completion leaves
                                            // onDestroy nothing to cancel.
                                            mRegisterTask = null;
                                        }

                                    };
                                    mRegisterTask.execute(null, null, null);
                                }
                            }catch(Exception e){
                                e.printStackTrace();
                            }

                            /*Checking number of User associated with the username to determine which screen to show*/

                            if(userJsonArray.length()>1) {
                                System.out.println("updated local db:::");
                                progressBar = new ProgressDialog(MyschoolMainActivity.this);
                                progressBar.setCancelable(false);
                                progressBar.setMessage("Data downloading ...do not close the app");
                                progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                                progressBar.show();
                                LocalDBUpdater lfh = new LocalDBUpdater(globals.getUserId_2(),globals.getFilesUrl(),getBaseContext(),globals,progressBar);

                                // The database helper for this user id and the sync date are set
                                // on the updater before callService uses them.
                                lfh.setDBHelper(DataBaseHelper.getDBHelper(MyschoolMainActivity.this, globals.getUserId_2()));
                                lfh.setSyncDate();
                                // once the children's data is in, the parent picks a child
                                progressBar.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        if (mProgressDialog != null)
                                            mProgressDialog.dismiss();
                                        Intent i = new Intent(MyschoolMainActivity.this, StudentsProfiles.class);
                                        i.putExtra("userIds", globals.getUser_2().toString());
                                        startActivity(i);
                                    }
                                });
                                lfh.callService();


                            } else {

                                // Single user: routes by the type name. STUDENT also finishes the
                                // login activity, while the other types leave it in the back
                                // stack. Type names not listed here open no screen from this
                                // point.
                                if (globals.getUserType().equals("STUDENT")) {
                                    Intent i = new Intent(MyschoolMainActivity.this, StudentTabActivity.class);
                                    startActivity(i);
                                    finish();
                                    overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
                                    if (mProgressDialog != null)
                                        mProgressDialog.dismiss();

                                } else if (globals.getUserType().equals("TEACHER")) {
                                    Intent i = new Intent(MyschoolMainActivity.this, TeacherTabActivity.class);
                                    startActivity(i);
                                    overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
                                    if (mProgressDialog != null)
                                        mProgressDialog.dismiss();

                                } else if(globals.getUserType().equals("DRIVER")) {
                                    Intent i = new Intent(MyschoolMainActivity.this, DriverActivity.class);
                                    startActivity(i);
                                    overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
                                    if (mProgressDialog != null)
                                        mProgressDialog.dismiss();

                                } else if (globals.getUserType().equals("PRINCIPAL")
                                        || globals.getUserType().equals("LOCATION_HEAD") ) {
                                    Intent i = new Intent(MyschoolMainActivity.this, LocTabActivity.class);
                                    startActivity(i);
                                    overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
                                    if (mProgressDialog != null)
                                        mProgressDialog.dismiss();

                                } else if(globals.getUserType().equals("PROMOTER")) {
                                    // PROMOTER opens the chairman tab screen.
                                    Intent i = new Intent(MyschoolMainActivity.this, ChairmanTabActivity.class);
                                    startActivity(i);
                                    overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
                                    if (mProgressDialog != null)
                                        mProgressDialog.dismiss();
                                }

                            }
                        }
                    }
					/*status failure means login failed*/
                    else if (status.equalsIgnoreCase("Failed")) {
                        // The server rejected the credentials; the spinner closes and a toast
                        // reports them as invalid.
                        if (mProgressDialog != null)
                            mProgressDialog.dismiss();
                        Toast.makeText(getBaseContext(), "Invalid Username or Password", Toast.LENGTH_LONG).show();
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                    }
                    else if(result.contains("refused")){
                        if (mProgressDialog != null)
                            mProgressDialog.dismiss();
                        Toast.makeText(getBaseContext(), "Connection refused", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    // Any JSON failure, including non-JSON text from doInBackground or a missing
                    // required key, closes the spinner and reports "Connection refused".
                    e.printStackTrace();
                    if (mProgressDialog != null) {
                        mProgressDialog.dismiss();
                    }
                    Toast.makeText(getBaseContext(), "Connection refused", Toast.LENGTH_LONG).show();
                }
            }
            // The code from here runs for every reply. It closes the automatic re-login spinner,
            // makes the submit button clickable again, and starts the feature-flag request using
            // whatever user ids globals currently hold.
            if (sharedProgressDialog != null)
                sharedProgressDialog.dismiss();
            Button btn =(Button) findViewById(R.id.subbtn);
            btn.setClickable(true);

            new setIntervalTime().execute();
        }
    }

    /*to show alert on screen if any errors*/
    public void callAlert(String text) {
        // Shows "Please Enter " followed by the text; for example, callAlert("Password") shows
        // "Please Enter Password". The Ok button only closes the dialog.
        new AlertDialog.Builder(this)
                .setTitle("Greenfield Academy")
                .setMessage("Please Enter " + text)
                .setPositiveButton("Ok", null)
                .show();
    }

    // validating email id
    private static final String EMAIL_PATTERN =
            "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@" +
                    "[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
    public boolean validate(final String hex) {

        pattern = Pattern.compile(EMAIL_PATTERN);
        matcher = pattern.matcher(hex);
        return matcher.matches();

    }


    @Override
    public void onBackPressed() {
        // back navigation is disabled on the login screen
    }

    /**
     * Fetches per-user feature flags (bus route, bus tracking, fee module, canteen menu, and the
     * live tracking interval) and stores them in globals and the default preferences. A failed
     * request or a non-success status leaves the earlier values in place.
     */
    private class setIntervalTime extends AsyncTask<Void,Void,String>

    {
        /**
         * Same chunked reader as in LongRunningGetIO: it reads 4096-byte blocks until -1, closes
         * the stream in finally, and decodes with the default charset.
         */
        protected String getASCIIContentFromEntity(HttpEntity entity) throws IllegalStateException, IOException {
            InputStream    in = entity.getContent();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int n = 1;
            try {
                while (n>0) {

                    byte[] b = new byte[4096];
                    n =  in.read(b);

                    if (n>0) out.write(b, 0, n);
                }
            } finally {
                in.close();
            }
            return out.toString();
        }
        /**
         * The ids go in the query string of a POST with no body, and only spaces are escaped, as
         * %20. For example, type id "3" and user id "57" give "...?user_type_id=3&user_id=57". On
         * an exception it returns getLocalizedMessage, which may be null, and onPostExecute then
         * does nothing.
         */
        @Override
        protected String doInBackground(Void... params) {

            HttpClient httpclient = new DefaultHttpClient();
            HttpContext localcontext = new BasicHttpContext();
            String url="http://school-portal.example//Masters/getRouteInfo?user_type_id="+globals.getUserTypeId()+
                    "&user_id="+globals.getUserId_2();
            System.out.println("msgurllll ::: "+url);
            String encodedurl = url.replaceAll(" ", "%20");
            HttpPost httpPost=new HttpPost(encodedurl);
            httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded");

            try
            {


                HttpResponse reponse= httpclient.execute(httpPost, localcontext);
                String returnString =	getASCIIContentFromEntity(reponse.getEntity());
                return  returnString;
            }
            catch(Exception ex)
            {
                System.out.println(ex.getLocalizedMessage());
                return ex.getLocalizedMessage();
            }
            finally
            {
                httpclient.getConnectionManager().shutdown();
            }
        }
        /**
         * All five flag keys are required. Every getString runs before any setter, so if one key
         * is missing the JSONException fires before globals or preferences are changed.
         */
        @Override
        protected void onPostExecute(String result)
        {


            System.out.println("map usertypeid resultslist login :::"+result);
            if(result!=null)
            {
                try {
                    JSONObject jobj=new JSONObject(result.toString());
                    String statuslist=jobj.getString("status");
                    System.out.println("map usertypeid login ::: statuslist:"+statuslist);
                    if (statuslist.equalsIgnoreCase("Success")) {
                        JSONObject d=jobj.getJSONObject("data");
                        String bus_route_availability=d.getString("IS_BUS_ROUTE_AVAILABLE");
                        String trackavailability=d.getString("IS_BUS_TRACKING_AVAILABLE");
                        String feemodulevisiblity=d.getString("IS_FEE_MODULE_AVAILABLE");
                        String canteenvisible=d.getString("IS_CANTEENMENU_AVAILABLE");
                        String intervel = d.getString("LIVE_TRACKING_INTERVEL");
                        System.out.println("canteeen visiiblityyu::"+canteenvisible);

                        globals.setFeeava(feemodulevisiblity);
                        globals.setRouteava(bus_route_availability);
                        globals.setTrackava(trackavailability);
                        globals.setCanteenava(canteenvisible);
                        globals.setIntervel(intervel);
                        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyschoolMainActivity.this);
                        final SharedPreferences.Editor ed = prefs.edit();
                        // route_id is copied from globals as it already is; this task does not set
                        // it.
                        ed.putString("route_id", globals.getRouteid());

                        ed.putString("IS_BUS_ROUTE_AVAILABLE",globals.getRouteava());

                        ed.putString("IS_BUS_TRACKING_AVAILABLE",globals.getTrackava());

                        ed.putString("IS_FEE_MODULE_AVAILABLE",globals.getFeeava());

                        ed.putString("IS_CANTEENMENU_AVAILABLE",globals.getCanteenava());

                        ed.putString("LIVE_TRACKING_INTERVEL",globals.getIntervel());
                        // commit writes synchronously, so the flags are on disk before the next
                        // screen reads them.
                        ed.commit();

                    }

                }catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }

    }
}
