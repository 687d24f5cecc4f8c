/*
 * Shows one of four teacher notification lists inside a tabbed host, chosen by the integer "id"
 * extra: circulars, class messages for a mapping id, staff messages, or feedbacks. For modes 0 to
 * 2, onCreate binds a TeacherCricularAdapter to an empty list and starts the matching AsyncTask.
 * That task fetches JSON over HTTP on a worker thread and parses each entry into a
 * TeacherClassMessageModel in a task-local list. On the UI thread it then appends that list to the
 * shared one and refreshes the adapter. Feedback mode keeps the raw JSON array and builds its
 * adapter when the reply arrives. When nothing loads, the list becomes a single disabled text row;
 * tapping a real row opens a detail screen in the same host, picking the entry by position from
 * the current mode's data.
 */
package com.zenviren.kaushalya.teacher;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenviren.kaushalya.BaseActivity;
import com.zenviren.kaushalya.Globals;
import com.zenviren.kaushalya.Models.NotificationCircularModel;
import com.zenviren.kaushalya.Models.TeacherClassMessageModel;
import com.zenviren.kaushalya.Models.UserModel;
import com.zenviren.kaushalya.NotificationsRowItem;
import com.zenviren.kaushalya.Others.TeacherCricularAdapter;
import com.zenviren.kaushalya.Others.Urls;
import com.zenviren.kaushalya.R;
import com.zenviren.kaushalya.TabGroupActivity;
import com.zenviren.kaushalya.db.DataBaseHelper;
import com.zenviren.kaushalya.db.FeedbackNotificationsDetails;
import com.zenviren.kaushalya.newhomeworks.NewStaffMessages;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Expects to run as a child of a TabGroupActivity, since every navigation step and every progress
 * dialog goes through getParent() cast to that type.
 */
public class TeacherNotificationListStaff extends BaseActivity {


    public static final Integer rightImage = R.drawable.frontarrow;
    public static Integer eventImg = null;
    ImageView backarrow;
    Globals globals;
    TextView createNotification, header_tv;
    /**
     * Screen mode read from the intent; onCreate and the row click handler both branch on this
     * value, so the two must agree on what each number means.
     */
    int id;
    String className, sectionName;
    JSONObject jsonObj;
    JSONArray eventsarray;
    List<NotificationsRowItem> rowItems = new ArrayList<NotificationsRowItem>();
    TextView newStaffButton;
    List<FeedbackNotificationsDetails> rowItems1 = new ArrayList<FeedbackNotificationsDetails>();
    /**
     * Raw feedback entries from the last successful reply; in feedback mode a row position indexes
     * straight into this array when a row is tapped.
     */
    JSONArray studentData;
    JSONObject data;
    /**
     * mapId holds the class-message mapping id as text, "-1" when the intent lacks it;
     * GetClassNameMethod turns it back into an integer for its URL.
     */
    String user_id, mapId;
    DataBaseHelper dbhelper;
    ListView notificationlist;
    /**
     * One dialog reference shared by the three list tasks: each onPreExecute replaces it and its
     * onPostExecute dismisses it, which works because onCreate starts at most one of those tasks.
     */
    ProgressDialog mProgress;
    /**
     * Backing lists for modes 1, 0 and 2; mAdapter wraps one of them, and only a task's
     * onPostExecute adds to it, on the UI thread.
     */
    private List<TeacherClassMessageModel> classMessage_list = new ArrayList<TeacherClassMessageModel>();
    private List<TeacherClassMessageModel> circular_list = new ArrayList<TeacherClassMessageModel>();
    private List<TeacherClassMessageModel> classStaffMessage_list = new ArrayList<TeacherClassMessageModel>();
    /**
     * Adapter for modes 0 to 2, built directly on the mode's list so that addAll followed by
     * notifyDataSetChanged redraws the new rows.
     */
    private TeacherCricularAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_list);

        header_tv = (TextView) findViewById(R.id.header_tv);
        newStaffButton = (TextView) findViewById(R.id.createNotification);
        // Hidden by default; only staff mode may make it visible again.
        newStaffButton.setVisibility(View.GONE);


        globals = (Globals) getApplication();
        className = globals.getClassName();
        sectionName = globals.getSectionName();

        dbhelper = DataBaseHelper.getDBHelper(getBaseContext(), globals.getUserId_2());
        notificationlist = (ListView) findViewById(R.id.notificationlist);

        user_id = globals.getUserId_2();

        // The launching intent must carry extras; a missing "id" key reads as 0, so the screen
        // falls back to circulars.
        id = getIntent().getExtras().getInt("id");

        // 0 = circulars, 1 = class messages, 2 = staff messages, 3 = feedbacks
        switch (id) {
            case 0:
                header_tv.setText("Circular Notifications");

                notificationlist = (ListView) findViewById(R.id.notificationlist);
                circular_list.clear();
                // The adapter is bound before the task starts, so the task only has to fill
                // circular_list and call notifyDataSetChanged.
                mAdapter = new TeacherCricularAdapter(TeacherNotificationListStaff.this, R.layout.events_list, circular_list);
                notificationlist.setAdapter(mAdapter);

                // Without a connection no task runs and the list stays bound to the empty adapter,
                // showing no rows.
                if (Urls.checkIfHasNetwork(getApplicationContext())) {
                    new GetCircularMethod().execute();
                } else {
                    Toast.makeText(TeacherNotificationListStaff.this, "Please check the internet connection", Toast.LENGTH_SHORT).show();
                }


                break;

            case 1:

                header_tv.setText("Class Message");
                try {
                    // getIntExtra falls back to -1 when the key is absent, giving "-1"; the value
                    // has to be set before the task starts because its doInBackground reads it.
                    mapId = String.valueOf(getIntent().getIntExtra("mapId", -1));
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }

                if (Urls.checkIfHasNetwork(getApplicationContext())) {
                    new GetClassNameMethod().execute();
                } else {
                    Toast.makeText(TeacherNotificationListStaff.this, "Please check the internet connection", Toast.LENGTH_SHORT).show();
                }

                // Setting the adapter after execute() is still in time: onPostExecute is posted to
                // the main thread and cannot run until onCreate returns.
                classMessage_list.clear();
                notificationlist = (ListView) findViewById(R.id.notificationlist);
                mAdapter = new TeacherCricularAdapter(TeacherNotificationListStaff.this, R.layout.events_list, classMessage_list);
                notificationlist.setAdapter(mAdapter);


                break;


            case 2:
                header_tv.setText("Staff Notifications");

                // offered only to a teacher with mobile updates, as the Events and grades New buttons
                String create = globals.getTeacherCreateNew();
                // Example: "yes", or any value other than null or a case-insensitive "no", shows
                // the button.
                newStaffButton.setVisibility(create == null || create.equalsIgnoreCase("no") ? View.GONE : View.VISIBLE);
                newStaffButton.setText(" New ");

                classStaffMessage_list.clear();
                notificationlist = (ListView) findViewById(R.id.notificationlist);
                mAdapter = new TeacherCricularAdapter(TeacherNotificationListStaff.this, R.layout.events_list, classStaffMessage_list);
                notificationlist.setAdapter(mAdapter);
                if (Urls.checkIfHasNetwork(getApplicationContext())) {
                    new GetStaffMessagesMethod().execute();
                } else {
                    Toast.makeText(TeacherNotificationListStaff.this, "Please check the internet connection", Toast.LENGTH_SHORT).show();
                }

                newStaffButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The new-message screen opens inside the same tab host as a child
                        // activity under the tag "TeacherDiaryList".
                        Intent i = new Intent(getParent(), NewStaffMessages.class);
                        ((TabGroupActivity) getParent()).startChildActivity("TeacherDiaryList", i);

                    }
                });
                break;


            case 3:
                header_tv.setText("Feedbacks");
                // Feedback mode builds no adapter here; LongRunningGetIO sets one once the reply
                // is parsed, and it shows no progress dialog.
                new LongRunningGetIO().execute();
                break;
        }


        backarrow = (ImageView) findViewById(R.id.backarrow);
        // The system back key does nothing on this screen, so this arrow asks the hosting
        // TabGroupActivity to step back.
        backarrow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ((TabGroupActivity) getParent()).backPressed();
            }
        });

        // One listener serves every mode. It relies on row positions matching indexes in the
        // mode's data, which holds because each adapter is built directly on that list or array.
        // Placeholder rows never reach it because the list is disabled whenever they are shown.
        notificationlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long idd) {

                System.out.println("position:::::::" + position);
                System.out.println("id=" + idd + "superid=" + id);
                // Feedback rows pass the tapped entry to the detail screen as a JSON string under
                // "data".
                if (id == 3) {
                    Intent ittt = new Intent(getParent(), TeaFeedBackDetails.class);
                    try {
                        ittt.putExtra("data", studentData.getJSONObject(position).toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    ((TabGroupActivity) getParent()).startChildActivity("NotificationDetails", ittt);
                } else if (id == 2) {

                    // The model travels as an intent extra, so TeacherClassMessageModel has to
                    // stay Serializable or Parcelable for putExtra to accept it.
                    TeacherClassMessageModel notiCircularModel = classStaffMessage_list.get(position);
                    Intent ittt = new Intent(getParent(), TeacherStaffNotificationDetails.class);
                    ittt.putExtra("notificationData", notiCircularModel);
                    ((TabGroupActivity) getParent()).startChildActivity("NotificationDetails", ittt);
                } else if (id == 1) {

                    // Class messages and circulars share TeaNotificationDetails; staff messages
                    // use TeacherStaffNotificationDetails instead.
                    TeacherClassMessageModel notiCircularModel = classMessage_list.get(position);
                    Intent ittt = new Intent(getParent(), TeaNotificationDetails.class);
                    ittt.putExtra("notificationData", notiCircularModel);
                    ((TabGroupActivity) getParent()).startChildActivity("NotificationDetails", ittt);
                } else

                {
                    // Any id other than 1, 2 or 3 lands here, including the default 0 for
                    // circulars.
                    TeacherClassMessageModel notiCircularModel = circular_list.get(position);
                    Intent ittt = new Intent(getParent(), TeaNotificationDetails.class);
                    ittt.putExtra("notificationData", notiCircularModel);
                    ((TabGroupActivity) getParent()).startChildActivity("NotificationDetails", ittt);

                }
            }
        });

    }


    @Override
    public void onBackPressed() {
        // Back key is intentionally ignored.
    }


    /**
     * Fetches the teacher's feedbacks and builds their adapter. Unlike the other tasks it keeps
     * the JSON array itself rather than model objects.
     */
    private class LongRunningGetIO extends AsyncTask<Void, Void, String> {

        /**
         * Reads the whole entity body into memory in 4096-byte chunks until read() returns -1,
         * closing the stream even if reading throws; the bytes are decoded with the platform
         * default charset. Example: a 9000-byte body reads as 4096, 4096 and 808 bytes, then -1
         * ends the loop.
         */
        protected String getASCIIContentFromEntity(HttpEntity entity) throws IllegalStateException, IOException {
            InputStream in = entity.getContent();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                // Starting n at 1 lets the loop run its first read.
                int n = 1;
                while (n > 0) {
                    byte[] b = new byte[4096];
                    n = in.read(b);
                    // read() may return fewer bytes than the buffer holds, so only the first n are
                    // copied.
                    if (n > 0)
                        out.write(b, 0, n);
                }
            } finally {
                in.close();
            }
            return out.toString();
        }

        @Override
        protected String doInBackground(Void... params) {
            HttpClient httpClient = new DefaultHttpClient();
            BasicHttpContext localContext = new BasicHttpContext();
            System.out.println("11111 ::: " + globals.getLocid());
            // The user id goes in the query string; the POST itself carries no body.
            String text = "https://feedback-server.example//Masters/getFeedbacks?user_id=" + globals.getUserId_2();
            System.out.println("map locid ::: " + globals.getUserId_2());

            // Spaces become %20 so the string is still a valid URI when HttpPost parses it.
            String str = text.replaceAll(" ", "%20");
            HttpPost logPost = new HttpPost(str);
            logPost.setHeader("Content-Type", "application/x-www-form-urlencoded");
            try {
                HttpResponse response = httpClient.execute(logPost, localContext);
                HttpEntity entity = response.getEntity();
                text = getASCIIContentFromEntity(entity);
            } catch (Exception e) {
                System.out.println(e.getLocalizedMessage());
                return e.getLocalizedMessage();
            } finally {
                // Shutting down the connection manager in finally releases the client's
                // connections on both the success and the error path.
                httpClient.getConnectionManager().shutdown();
            }

            return text;
        }

        protected void onPostExecute(String results) {

            System.out.println("resultslist:" + results);
            String status = null;
            String message = null;
            // A null result can only come from an exception with no message; in that case the list
            // is left untouched.
            if (results != null) {
                JSONObject jsonObj;
                try {
                    jsonObj = new JSONObject(results);
                    status = jsonObj.getString("status");
                    System.out.println("resultslist:" + results);
                    System.out.println("statuslist:" + status);

                    // The status test ignores case, so "success" and "SUCCESS" both take this
                    // branch.
                    if (status.equalsIgnoreCase("Success")) {

                        System.out.println("liststatusfeedback ::: " + status);
                        studentData = jsonObj.getJSONArray("data");
                        // Only the first entry is probed; an empty array skips the probe and
                        // yields an adapter with no rows.
                        if (studentData.length() > 0) {
                        // Fails into the catch below when the first entry lacks a required field
                        studentData.getJSONObject(0).getString("id");
                        studentData.getJSONObject(0).getString("message");
                        studentData.getJSONObject(0).getString("sender");
                        studentData.getJSONObject(0).getString("subject");
                        studentData.getJSONObject(0).getString("created_date");
                        studentData.getJSONObject(0).getString("first_name");
                        studentData.getJSONObject(0).getString("photo_url");
                        }

                        System.out.println("studentData.length() ::: " + studentData.length());
                        // TeacherFeedBack receives the files URL from Globals alongside the array,
                        // and the same array stays in studentData for the click handler.
                        TeacherFeedBack attenanceadapters = new TeacherFeedBack(TeacherNotificationListStaff.this, studentData, globals.getFilesUrl());
                        notificationlist.setAdapter(attenanceadapters);

                    } else {

                        // For any other status the server's "message" text becomes the only row;
                        // if "message" is missing, getString throws and the catch shows the toast
                        // instead.
                        JSONObject jsonObject = new JSONObject(results);
                        message = jsonObject.getString("message");
                        String[] values = new String[]{
                                message

                        };

                        notificationlist = (ListView) findViewById(R.id.notificationlist);
                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                                TeacherNotificationListStaff.this,
                                R.layout.listwhite, R.id.eventtitle, values);


                        notificationlist.setAdapter(adapter);
                        // Disabling the list keeps the message row from reaching the click
                        // handler, which would otherwise index studentData.
                        notificationlist.setEnabled(false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getBaseContext(),
                            "Connection refused",
                            Toast.LENGTH_LONG).show();
                }

            }
        }

    }

    /**
     * Loads circulars for the current user. Unlike the other two list tasks it records failure in
     * a flag, so a failed load shows a toast and leaves circular_list unchanged.
     */
    private class GetCircularMethod extends AsyncTask<Void, Void, String> {
        /**
         * Filled on the worker thread and handed over in onPostExecute, so the adapter's list is
         * changed only on the UI thread.
         */
        private final List<TeacherClassMessageModel> loaded = new ArrayList<TeacherClassMessageModel>();
        /**
         * Set only in doInBackground's catch and read in onPostExecute, where it separates an
         * error string from a real body.
         */
        private boolean failed = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog uses the hosting TabGroupActivity as its context.
            TabGroupActivity parentActivity = (TabGroupActivity) getParent();

            mProgress = new ProgressDialog(parentActivity);
            mProgress.setMessage("Loading...");
            mProgress.show();

        }

        protected String getASCIIContentFromEntity(HttpEntity entity) throws IllegalStateException, IOException {
            InputStream in = entity.getContent();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                int n = 1;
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
        protected String doInBackground(Void... params) {
            HttpClient httpClient = new DefaultHttpClient();
            BasicHttpContext localContext = new BasicHttpContext();
            String text = null;
            // getUserId_2() must hold a decimal integer string, since parseInt runs before the try
            // block; the parsed id is appended to TEACHER_CIRCULAR_URL.
            HttpPost teacherCircularPost = new HttpPost(Urls.TEACHER_CIRCULAR_URL + Integer.parseInt(globals.getUserId_2()));
            teacherCircularPost.setHeader("Content-Type", "application/json");
            try {

                HttpResponse response = httpClient.execute(teacherCircularPost, localContext);
                System.out.println("holidayurl:::response" + response);
                HttpEntity entity = response.getEntity();
                // Each task has its own copy of this reader; the three copies behave the same way.
                text = getASCIIContentFromEntity(entity);

                if (text != null) {
                    JSONObject jsonObj = new JSONObject(text);
                    // Both values are discarded; the calls only require "status" and "message" to
                    // exist, since a missing key throws JSONException into the catch below.
                    jsonObj.getString("status");
                    jsonObj.getString("message");
                    JSONArray dataArray = jsonObj.getJSONArray("data");

                    if (dataArray != null) {
                        // Each entry must hold a "Notification" object and a "User" object with
                        // every key read below. One missing key stops the whole parse through the
                        // catch.
                        for (int i = 0; i < dataArray.length(); i++) {
                            JSONObject dataObject = dataArray.getJSONObject(i);

                            JSONObject notification = dataObject.getJSONObject("Notification");
                            TeacherClassMessageModel mm=new TeacherClassMessageModel();
                            NotificationCircularModel notificationCircularModel = new NotificationCircularModel();
                            notificationCircularModel.setId(notification.getString("id"));
                            notificationCircularModel.setAttachment(notification.getString("attachment"));
                            notificationCircularModel.setContent_type_id(notification.getString("content_type_id"));
                            notificationCircularModel.setMessage(notification.getString("message"));
                            notificationCircularModel.setCreated_date(notification.getString("created_date"));
                            notificationCircularModel.setNotification_type_id(notification.getString("notification_type_id"));
                            notificationCircularModel.setStatus_type_id(notification.getString("status_type_id"));
                            notificationCircularModel.setLocation_id(notification.getString("location_id"));
                            notificationCircularModel.setSender(notification.getString("sender"));
                            notificationCircularModel.setReceiver(notification.getString("receiver"));
                            notificationCircularModel.setSubject(notification.getString("subject"));
                            notificationCircularModel.setModified_date(notification.getString("modified_date"));

                            mm.setNotification(notificationCircularModel);

                            JSONObject userObject = dataObject.getJSONObject("User");
                            UserModel userModel = new UserModel();
                            userModel.setId(userObject.getString("id"));
                            userModel.setAdmission_no(userObject.getString("admission_no"));
                            userModel.setCreated_by(userObject.getString("created_by"));
                            userModel.setUser_name(userObject.getString("user_name"));
                            userModel.setCreated_date(userObject.getString("created_date"));
                            userModel.setEmail(userObject.getString("email"));
                            userModel.setPassword(userObject.getString("password"));
                            userModel.setUser_type_id(userObject.getString("user_type_id"));
                            userModel.setLocation_id(userObject.getString("location_id"));
                            userModel.setModified_by(userObject.getString("modified_by"));
                            userModel.setModified_date(userObject.getString("modified_date"));
                            userModel.setStatus_types_id(userObject.getString("status_types_id"));

                            mm.setUser((userModel));
                            loaded.add(mm);
                        }
                    } else {
                        // Toasts need the main thread, so messages raised inside doInBackground
                        // are posted through runOnUiThread, with the application object as
                        // context.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(globals, "no data found", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(globals, "no data found", Toast.LENGTH_SHORT).show();
                        }
                    });
                }

            } catch (Exception e) {
                System.out.println("exception::::" + e.toString());
                // Set before returning so onPostExecute skips the hand-over; any entries already
                // in loaded are dropped with it.
                failed = true;
                return e.getLocalizedMessage();
            } finally {
                httpClient.getConnectionManager().shutdown();
            }
            return text;


        }

        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The dialog is dismissed before either branch, so it closes on failure, on success
            // and on empty results.
            mProgress.dismiss();
            if (failed) {
                Toast.makeText(TeacherNotificationListStaff.this, "Unable to load circulars", Toast.LENGTH_LONG).show();
                return;
            }
            // Appending on the UI thread and then notifying the adapter keeps the list and the
            // view in step.
            circular_list.addAll(loaded);
            if (circular_list.size() != 0) {
                mAdapter.notifyDataSetChanged();
            } else {
                String[] names_List = new String[]{
                        "No Circulars are available"
                };
                // With no circulars, a plain ArrayAdapter holding one fixed line replaces mAdapter
                // on the view, and the list is disabled so that line cannot be tapped.
                notificationlist = (ListView) findViewById(R.id.notificationlist);
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                        TeacherNotificationListStaff.this,
                        R.layout.listwhite, R.id.eventtitle, names_List);
                notificationlist.setAdapter(adapter);
                notificationlist.setEnabled(false);
            }

        }

    }

    /**
     * Loads staff messages with the same request and parsing as the circular task, against
     * TEACHER_STAFF_URL. It has no failure flag: if parsing stops on an exception, the entries
     * parsed before it are still added in onPostExecute.
     */
    private class GetStaffMessagesMethod extends AsyncTask<Void, Void, String> {
        private final List<TeacherClassMessageModel> loaded = new ArrayList<TeacherClassMessageModel>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            TabGroupActivity parentActivity = (TabGroupActivity) getParent();

            // As with circulars, the dialog belongs to the hosting tab activity and is dismissed
            // in onPostExecute.
            mProgress = new ProgressDialog(parentActivity);
            mProgress.setMessage("Loading...");
            mProgress.show();

        }

        protected String getASCIIContentFromEntity(HttpEntity entity) throws IllegalStateException, IOException {
            InputStream in = entity.getContent();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                int n = 1;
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
        protected String doInBackground(Void... params) {
            HttpClient httpClient = new DefaultHttpClient();
            BasicHttpContext localContext = new BasicHttpContext();
            String text = null;
            // Same rule as the circular request: the user id must parse as an int before the try
            // block is entered.
            HttpPost teacherStaffPost = new HttpPost(Urls.TEACHER_STAFF_URL + Integer.parseInt(globals.getUserId_2()));
            teacherStaffPost.setHeader("Content-Type", "application/json");
            try {

                HttpResponse response = httpClient.execute(teacherStaffPost, localContext);
                System.out.println("holidayurl:::response" + response);
                HttpEntity entity = response.getEntity();
                text = getASCIIContentFromEntity(entity);

                if (text != null) {
                    JSONObject jsonObj = new JSONObject(text);
                    jsonObj.getString("status");
                    jsonObj.getString("message");
                    JSONArray dataArray = jsonObj.getJSONArray("data");

                    // An empty array posts a "no data found" toast from the worker thread;
                    // onPostExecute then also shows the "No Notifications are available" row.
                    if (dataArray.length() != 0) {
                        for (int i = 0; i < dataArray.length(); i++) {
                            JSONObject dataObject = dataArray.getJSONObject(i);

                            JSONObject notification = dataObject.getJSONObject("Notification");
                            TeacherClassMessageModel mm=new TeacherClassMessageModel();
                            NotificationCircularModel notificationCircularModel = new NotificationCircularModel();
                            notificationCircularModel.setId(notification.getString("id"));
                            notificationCircularModel.setAttachment(notification.getString("attachment"));
                            notificationCircularModel.setContent_type_id(notification.getString("content_type_id"));
                            notificationCircularModel.setMessage(notification.getString("message"));
                            notificationCircularModel.setCreated_date(notification.getString("created_date"));
                            notificationCircularModel.setNotification_type_id(notification.getString("notification_type_id"));
                            notificationCircularModel.setStatus_type_id(notification.getString("status_type_id"));
                            notificationCircularModel.setLocation_id(notification.getString("location_id"));
                            notificationCircularModel.setSender(notification.getString("sender"));
                            notificationCircularModel.setReceiver(notification.getString("receiver"));
                            notificationCircularModel.setSubject(notification.getString("subject"));
                            notificationCircularModel.setModified_date(notification.getString("modified_date"));

                            mm.setNotification(notificationCircularModel);

                            JSONObject userObject = dataObject.getJSONObject("User");
                            UserModel userModel = new UserModel();
                            userModel.setId(userObject.getString("id"));
                            userModel.setAdmission_no(userObject.getString("admission_no"));
                            userModel.setCreated_by(userObject.getString("created_by"));
                            userModel.setUser_name(userObject.getString("user_name"));
                            userModel.setCreated_date(userObject.getString("created_date"));
                            userModel.setEmail(userObject.getString("email"));
                            userModel.setPassword(userObject.getString("password"));
                            userModel.setUser_type_id(userObject.getString("user_type_id"));
                            userModel.setLocation_id(userObject.getString("location_id"));
                            userModel.setModified_by(userObject.getString("modified_by"));
                            userModel.setModified_date(userObject.getString("modified_date"));
                            userModel.setStatus_types_id(userObject.getString("status_types_id"));

                            mm.setUser((userModel));
                            loaded.add(mm);
                        }
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(globals, "no data found", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(globals, "no data found", Toast.LENGTH_SHORT).show();
                        }
                    });
                }

            } catch (Exception e) {
                System.out.println("exception::::" + e.toString());
                return e.getLocalizedMessage();
            } finally {
                httpClient.getConnectionManager().shutdown();
            }
            return text;


        }

        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Entries are appended before the dialog is dismissed; this is the only place the
            // staff list grows, and it runs on the UI thread.
            classStaffMessage_list.addAll(loaded);
            mProgress.dismiss();
            if (classStaffMessage_list.size() != 0) {
                mAdapter.notifyDataSetChanged();
            } else {
                String[] names_List = new String[]{
                        "No Notifications are available"
                };
                // An empty result swaps in a disabled one-line placeholder, as in the circular
                // task.
                notificationlist = (ListView) findViewById(R.id.notificationlist);
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                        TeacherNotificationListStaff.this,
                        R.layout.listwhite, R.id.eventtitle, names_List);
                notificationlist.setAdapter(adapter);
                notificationlist.setEnabled(false);
            }

        }

    }


    /**
     * Loads the class messages for mapId with the same request shape and entry parsing as the
     * other two list tasks, against TEACHER_CLASS_MESSAGE_URL.
     */
    private class GetClassNameMethod extends AsyncTask<Void, Void, String> {
        private final List<TeacherClassMessageModel> loaded = new ArrayList<TeacherClassMessageModel>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            TabGroupActivity parentActivity = (TabGroupActivity) getParent();

            mProgress = new ProgressDialog(parentActivity);
            mProgress.setMessage("Loading...");
            mProgress.show();


        }

        protected String getASCIIContentFromEntity(HttpEntity entity) throws IllegalStateException, IOException {
            InputStream in = entity.getContent();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                int n = 1;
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
        protected String doInBackground(Void... params) {
            HttpClient httpClient = new DefaultHttpClient();
            BasicHttpContext localContext = new BasicHttpContext();
            String text = null;
            // Integer.valueOf turns mapId back into a number, so the default "-1" becomes -1 in
            // the URL; this runs before the try block, so mapId must be numeric text.
            HttpPost teacherClassMessagePost = new HttpPost(Urls.TEACHER_CLASS_MESSAGE_URL + Integer.valueOf(mapId));
            teacherClassMessagePost.setHeader("Content-Type", "application/json");
            try {

                HttpResponse response = httpClient.execute(teacherClassMessagePost, localContext);
                System.out.println("holidayurl:::response" + response);
                HttpEntity entity = response.getEntity();
                text = getASCIIContentFromEntity(entity);

                if (text != null) {
                    JSONObject jsonObj = new JSONObject(text);
                    jsonObj.getString("status");
                    jsonObj.getString("message");
                    JSONArray dataArray = jsonObj.getJSONArray("data");
                    // Unlike the staff task, an empty array posts no toast; the empty-list row
                    // from onPostExecute is the only sign.
                    if (dataArray.length() != 0) {
                        for (int i = 0; i < dataArray.length(); i++) {
                            JSONObject dataObject = dataArray.getJSONObject(i);

                            TeacherClassMessageModel mm=new TeacherClassMessageModel();
                            JSONObject notification = dataObject.getJSONObject("Notification");
                            NotificationCircularModel notificationCircularModel = new NotificationCircularModel();
                            notificationCircularModel.setId(notification.getString("id"));
                            notificationCircularModel.setAttachment(notification.getString("attachment"));
                            notificationCircularModel.setContent_type_id(notification.getString("content_type_id"));
                            notificationCircularModel.setMessage(notification.getString("message"));
                            notificationCircularModel.setCreated_date(notification.getString("created_date"));
                            notificationCircularModel.setNotification_type_id(notification.getString("notification_type_id"));
                            notificationCircularModel.setStatus_type_id(notification.getString("status_type_id"));
                            notificationCircularModel.setLocation_id(notification.getString("location_id"));
                            notificationCircularModel.setSender(notification.getString("sender"));
                            notificationCircularModel.setReceiver(notification.getString("receiver"));
                            notificationCircularModel.setSubject(notification.getString("subject"));
                            notificationCircularModel.setModified_date(notification.getString("modified_date"));

                            mm.setNotification(notificationCircularModel);

                            JSONObject userObject = dataObject.getJSONObject("User");
                            UserModel userModel = new UserModel();
                            userModel.setId(userObject.getString("id"));
                            userModel.setAdmission_no(userObject.getString("admission_no"));
                            userModel.setCreated_by(userObject.getString("created_by"));
                            userModel.setUser_name(userObject.getString("user_name"));
                            userModel.setCreated_date(userObject.getString("created_date"));
                            userModel.setEmail(userObject.getString("email"));
                            userModel.setPassword(userObject.getString("password"));
                            userModel.setUser_type_id(userObject.getString("user_type_id"));
                            userModel.setLocation_id(userObject.getString("location_id"));
                            userModel.setModified_by(userObject.getString("modified_by"));
                            userModel.setModified_date(userObject.getString("modified_date"));
                            userModel.setStatus_types_id(userObject.getString("status_types_id"));

                            mm.setUser((userModel));
                            loaded.add(mm);
                        }
                    }
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // This branch shows the literal word "message" rather than any text
                            // from the server.
                            Toast.makeText(globals, "message", Toast.LENGTH_SHORT).show();
                        }
                    });
                }

            } catch (Exception e) {
                System.out.println("exception::::" + e.toString());
                // As in the staff task, an exception returns its message while loaded keeps the
                // entries parsed before it, and onPostExecute still adds them.
                return e.getLocalizedMessage();
            } finally {
                httpClient.getConnectionManager().shutdown();
            }
            return text;



        }

        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Appended on the UI thread before the dialog closes, so the adapter sees the new rows
            // on the following notifyDataSetChanged.
            classMessage_list.addAll(loaded);
            mProgress.dismiss();

            if (classMessage_list.size() != 0) {
                mAdapter.notifyDataSetChanged();
            } else {
                String[] names_List = new String[]{
                        "No Notifications are available"
                };
                // No class messages leaves a disabled single row in place of mAdapter, so taps
                // cannot reach classMessage_list.
                notificationlist = (ListView) findViewById(R.id.notificationlist);
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                        TeacherNotificationListStaff.this,
                        R.layout.listwhite, R.id.eventtitle, names_List);
                notificationlist.setAdapter(adapter);
                notificationlist.setEnabled(false);
            }

        }
    }
}
