/*
 * Shows the teacher's school almanac as a list loaded from the server, and opens each entry in a
 * way that depends on its content type. onCreate builds the header and the list, starts the
 * background fetch only when a network is present, and binds an adapter over rowItems.
 * GetSchoolAlmanac parses the JSON off the UI thread into its own buffer. Its onPostExecute then
 * moves the buffer into rowItems and either refreshes the list or swaps in a disabled placeholder.
 * Back navigation from the arrow and the back key goes through the hosting TabGroupActivity, so
 * this screen must run as a child of one.
 */
package com.zenviren.kaushalya.teacher;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenviren.kaushalya.BaseActivity;
import com.zenviren.kaushalya.CalenderDownloadText;
import com.zenviren.kaushalya.Globals;
import com.zenviren.kaushalya.ImageFullActivity;
import com.zenviren.kaushalya.Others.HttpHandler;
import com.zenviren.kaushalya.Others.Urls;
import com.zenviren.kaushalya.PdfViewingActivity;
import com.zenviren.kaushalya.R;
import com.zenviren.kaushalya.TabGroupActivity;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TeacherCalendarList extends BaseActivity {
    /**
     * Starts out bound to the TeacherCalendarAdapter; onPostExecute replaces that adapter with a
     * one-line placeholder when nothing was loaded.
     */
    ListView notificationlist;
    JSONObject jsonObj;
    private ProgressDialog pDialog;
    JSONObject data;
    JSONArray eventsarray;
    int id;
    String specialday = "{\"events\":[{\"event_id\":\"14\",\"event_name\":\"MT_1\",\"event_description\":\"test event for MT_1\",\"event_date\":\"18-Apr-2014\",\"event_end_date\":\"18-Apr-2014\",\"event_venue\":\"demo soft\",\"event_type\":\"3\",\"event_time\":\"00:00:00\"},{\"event_id\":\"19\",\"event_name\":\"MT_6\",\"event_description\":\"This is test for MT_6\",\"event_date\":\"17-Apr-2014\",\"event_end_date\":\"01-Jan-1970\",\"event_venue\":\"demo MT_6\",\"event_type\":\"3\",\"event_time\":\"05:12:15\"},{\"event_id\":\"18\",\"event_name\":\"MT_4\",\"event_description\":\"thi stest for MT_4\",\"event_date\":\"16-Apr-2014\",\"event_end_date\":\"16-Apr-2014\",\"event_venue\":\"demo\",\"event_type\":\"1\",\"event_time\":\"14:43:48\",\"teacher\":\"teacherone\",\"subject\":\"circular_teacher_1\",\"message\":\"Test circular_teacher_1\"}]}";
    String filedtrip = "{\"events\":[{\"event_id\":\"14\",\"event_name\":\"MT_2\",\"event_description\":\"test event for MT_1\",\"event_date\":\"18-Apr-2014\",\"event_end_date\":\"18-Apr-2014\",\"event_venue\":\"demo soft\",\"event_type\":\"3\",\"event_time\":\"00:00:00\"},{\"event_id\":\"19\",\"event_name\":\"MT_6\",\"event_description\":\"This is test for MT_6\",\"event_date\":\"17-Apr-2014\",\"event_end_date\":\"01-Jan-1970\",\"event_venue\":\"demo MT_6\",\"event_type\":\"3\",\"event_time\":\"05:12:15\"},{\"event_id\":\"18\",\"event_name\":\"MT_4\",\"event_description\":\"thi stest for MT_4\",\"event_date\":\"16-Apr-2014\",\"event_end_date\":\"16-Apr-2014\",\"event_venue\":\"demo\",\"event_type\":\"1\",\"event_time\":\"14:43:48\",\"teacher\":\"teachertwo\",\"subject\":\"null\",\"message\":\"Test circular_teacher_1\"}]}";
    public static final Integer rightImage = R.drawable.frontarrow;
    public static Integer eventImg = null;
    /**
     * Wraps rowItems directly, so items appended to rowItems only appear after
     * notifyDataSetChanged is called.
     */
    private TeacherCalendarAdapter adapter;
    TextView createNotification, header_tv;
    ImageView backarrow;
    Globals globals;
    /**
     * Shared by the adapter, the click listener and the fetch task; it is only appended to in
     * onPostExecute, on the UI thread, so readers never see it half filled.
     */
    List<TeaCalItem> rowItems = new ArrayList<TeaCalItem>();
    private CardView progressView;

    @Override
    protected void onPause() {
        super.onPause();
        // Records the pause in the application-wide Globals object, where any other code holding
        // that object can read it.
        globals.setAppPaused(true);
        System.out.println("on pause");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_list);
        // The cast requires the manifest's application class to be Globals; any other class throws
        // ClassCastException here.
        globals = ((Globals) getApplication());
        header_tv = (TextView) findViewById(R.id.header_tv);
        backarrow = (ImageView) findViewById(R.id.backarrow);
        createNotification = (TextView) findViewById(R.id.createNotification);
        createNotification.setVisibility(View.GONE);
        backarrow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ((TabGroupActivity) getParent()).backPressed();
            }
        });
        notificationlist = (ListView) findViewById(R.id.notificationlist);
        header_tv = (TextView) findViewById(R.id.header_tv);
        header_tv.setText("School Almanac");

        progressView = (CardView) findViewById(R.id.progressView);
        // When offline no task is started, so onPostExecute never runs and the list stays empty
        // with no placeholder text.
        if(Urls.checkIfHasNetwork(getApplicationContext())){
            new GetSchoolAlmanac().execute();
        }
        else{
            Toast.makeText(TeacherCalendarList.this, "Please Check Internet Connection", Toast.LENGTH_LONG).show();
        }
        // Creating the adapter after execute() is still safe, because onPostExecute is posted to
        // the main thread and cannot run before onCreate returns.
        adapter = new TeacherCalendarAdapter(TeacherCalendarList.this, R.layout.sylbuslist, rowItems);
        notificationlist.setAdapter(adapter);


        notificationlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // The content type id decides how the entry opens: "1" as a web link, "2" as text,
                // "3" as an image, "4" as a PDF; any other id makes the tap do nothing.
                switch (rowItems.get(position).getContentid()) {
                    case "1":
                        ConnectivityManager check = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

                        // getActiveNetworkInfo returns null when there is no network, so it is
                        // checked before isAvailable and isConnected are called on it.
                        if (check.getActiveNetworkInfo() != null && check.getActiveNetworkInfo().isAvailable() && check.getActiveNetworkInfo().isConnected()) {
                            // For type "1" the stored calendar details are the URL itself, handed
                            // to whatever app handles ACTION_VIEW.
                            Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse(rowItems.get(position).getCalendarDetails()));
                            startActivity(browse);
                        } else {
                            Toast.makeText(TeacherCalendarList.this, "Please Check Internet Connections", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case "2":
                        // Opened through the tab group rather than startActivity, so the text
                        // screen stays inside the tab and back returns to this list.
                        Intent intent = new Intent(getParent(), CalenderDownloadText.class);
                        intent.putExtra("text", rowItems.get(position).getCalendarDetails());
                        intent.putExtra("title", rowItems.get(position).getTitle());
                        ((TabGroupActivity) TeacherCalendarList.this.getParent()).startChildActivity("EventDetails", intent);
                        overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
                        break;
                    case "3":
                        ConnectivityManager Check = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

                        if (Check.getActiveNetworkInfo() != null && Check.getActiveNetworkInfo().isAvailable() && Check.getActiveNetworkInfo().isConnected()) {
                            // For images the details hold a file name, which is appended to the
                            // base Urls.filepath to build the full address.
                            String filePath = Urls.filepath + rowItems.get(position).getCalendarDetails();
                            Intent in = new Intent(TeacherCalendarList.this, ImageFullActivity.class);
                            in.putExtra("tittle", "Almanc Image");
                            in.putExtra("file_name", rowItems.get(position).getCalendarDetails());
                            in.putExtra("file_path", filePath);
                            startActivity(in);
                            overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
                        } else {
                            Toast.makeText(TeacherCalendarList.this, "Please Check Internet Connections", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case "4":
                        String filePath = Urls.filepath + rowItems.get(position).getCalendarDetails();
                        // The extension is the piece after the last dot, for example "term.v2.PDF"
                        // splits into term, v2 and PDF and matches ignoring case; a name with no
                        // dot yields the whole name and does not match, so nothing opens.
                        String[] ext = rowItems.get(position).getCalendarDetails().split("\\.");
                        String pdfExtension = ext[ext.length - 1];
                        if (pdfExtension.equalsIgnoreCase("pdf")) {
                            Intent intent1 = new Intent(Intent.ACTION_VIEW);
                            intent1.setDataAndType(Uri.parse(filePath), "application/pdf");
                            // NO_HISTORY keeps the external viewer off the back stack once the
                            // user leaves it.
                            intent1.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                            try {
                                startActivity(intent1);
                            } catch (ActivityNotFoundException e) {
                                // No external PDF viewer installed, fall back to the built-in one
                                Intent i = new Intent(TeacherCalendarList.this, PdfViewingActivity.class);
                                // The built-in viewer receives the Uri under this extra key
                                // instead of through the intent data.
                                i.putExtra("net.sf.andpdf.extra.PDFFILENAME", Uri.parse(filePath));
                                startActivity(i);
                            }
                        }
                        break;
                    default:
                        break;
                }


            }
        });
    }

    /**
     * Loads the almanac for the current user; all network and JSON work runs in doInBackground,
     * and the views and rowItems are touched only in onPreExecute and onPostExecute.
     */
    private class GetSchoolAlmanac extends AsyncTask<Void, Void, Void> {
        /**
         * A private buffer filled on the background thread, so rowItems is never changed from off
         * the UI thread.
         */
        private final List<TeaCalItem> loaded = new ArrayList<TeaCalItem>();
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressView.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... params) {
            HttpHandler sh = new HttpHandler();

            // Making a request to url and getting response
            String url = Urls.SCHOOL_ALMANC_URL + Integer.parseInt(globals.getUserId_2());
            String jsonStr = sh.makeServiceCall(url);

            Log.e("TAG", "Response from url: " + jsonStr);

            if (jsonStr != null) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);

                    // getString throws JSONException when a key is absent, and that exception is
                    // handled by the catch below.
                    String status = jsonObj.getString("status");
                    String mes = jsonObj.getString("message");
                    // Only this exact message means the server found no records; any other message
                    // leads to reading the "data" array.
                    if(!mes.equals("School Almanac Not Found.")) {
                        JSONArray fileArray = jsonObj.getJSONArray("data");
                        for (int i = 0; i < fileArray.length(); i++) {
                            JSONObject c = fileArray.getJSONObject(i);
                            // Each array element holds its record under "Calender"; only the
                            // details, the content type id and the title are stored in the item.
                            JSONObject eventObj = c.getJSONObject("Calender");
                            String eventId = eventObj.getString("id");
                            String eventType = eventObj.getString("content_type_id");
                            String eventTitle = eventObj.getString("title");
                            String loc = eventObj.getString("location_id");
                            String detail = eventObj.getString("calender_details");
                            String date = eventObj.getString("created_date");
                            String endDate = eventObj.getString("modified_date");

                            // If a later element is missing a key, the exception stops the loop,
                            // but items already added to loaded are still shown.
                            TeaCalItem item = new TeaCalItem();
                            item.setCalendarDetails(detail);
                            item.setContentid(eventType);
                            item.setTitle(eventTitle);
                            loaded.add(item);
                        }
                    }

                } catch (final JSONException e) {
                    Log.e("TAG", "Json parsing error: " + e.getMessage());
                    // Toasts have to be shown on the UI thread, so the error toast is posted with
                    // runOnUiThread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getApplicationContext(),
                                    "Json parsing error: " + e.getMessage(),
                                    Toast.LENGTH_LONG)
                                    .show();
                        }
                    });

                }
            } else {
                Log.e("Tag", "Couldn't get json from server.");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(),
                                "Couldn't get json from server. Check LogCat for possible errors!",
                                Toast.LENGTH_LONG)
                                .show();
                    }
                });

            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // loaded starts empty for each task instance, so appending it adds only this fetch's
            // results.
            rowItems.addAll(loaded);
            progressView.setVisibility(View.GONE);
            // With no rows, a disabled placeholder list replaces the real one, so a tap can never
            // index into the empty rowItems.
            if (rowItems.size() > 0) {
                adapter.notifyDataSetChanged();
            } else {
                String[] data = {"No school almanac were found at this time."};
                // This local adapter shadows the field; the field still wraps rowItems.
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(TeacherCalendarList.this, R.layout.listwhite, R.id.eventtitle, data);
                notificationlist.setAdapter(adapter);
                notificationlist.setEnabled(false);
            }
        }
    }

    /**
     * Copies in 1024-byte chunks until read returns -1; neither stream is closed, so the caller
     * must close both.
     */
    private void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    /**
     * Back is handed to the tab group so it can pop its own child screen.
     */
    @Override
    public void onBackPressed() {
        ((TabGroupActivity) getParent()).backPressed();
    }

    /**
     * Reuses the existing dialog when there is one; setting the TYPE_SYSTEM_ALERT window type
     * draws it as a system-alert window, not inside the activity.
     */
    public void showProgressDialog() {
        if (pDialog == null) {
            pDialog = new ProgressDialog(this);
            pDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            pDialog.setMessage("Loading...");
            pDialog.setCanceledOnTouchOutside(false);
            pDialog.setCancelable(false);
            pDialog.show();
        } else
            pDialog.show();
    }

    /**
     * Clearing the reference makes the next showProgressDialog build a fresh dialog.
     */
    public void closeProgressDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }
}
