/*
 * Shows one of three server-fed lists of diary entries, chosen by the integer "id" extra: 1 loads
 * assignment schedules, 2 loads holiday assignments and 4 loads assessment schedules. onCreate
 * sets the header, binds a single DiaryAdapterTempNew to the shared Assignment_modelListData list
 * and starts the matching AsyncTask. Each task POSTs to a URL built from the user id, parses the
 * JSON "data" array into AssignmentSceheduleMainModel rows on a background thread and, in
 * onPostExecute, appends them to the shared list or swaps in a one-line placeholder when nothing
 * loaded. Tapping a row dispatches on the row's content type to a link, a full-screen image, a PDF
 * viewer or a text screen. Back navigation is handed to the parent TabGroupActivity.
 */
package com.zenviren.kaushalya;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenviren.kaushalya.Models.AssiginementSchoolModel;
import com.zenviren.kaushalya.Models.AssiginementSubjectModel;
import com.zenviren.kaushalya.Models.AssignmentSceheduleMainModel;
import com.zenviren.kaushalya.Models.DailyHomeWorkSubjectModel;
import com.zenviren.kaushalya.Others.DiaryAdapterTempNew;
import com.zenviren.kaushalya.Others.Urls;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.json.JSONArray;
import org.json.JSONObject;

public class DiaryList extends BaseActivity {
    ListView diarylist;
    /**
     * Backing list for mAdpter in every mode. The tasks append to it only in onPostExecute, on the
     * main thread. The click listener indexes it by the tapped position, so its order must stay
     * the same as the order the adapter shows.
     */
    List<AssignmentSceheduleMainModel> Assignment_modelListData = new ArrayList<AssignmentSceheduleMainModel>();
    List<DailyHomeWorkSubjectModel> HolyDaymodelListData = new ArrayList<DailyHomeWorkSubjectModel>();
    /**
     * Copied from Globals in onCreate. The tasks call globals.getUserId_2() again when they build
     * their URLs rather than reading this field.
     */
    String userid;
    private ProgressDialog pDialog;
    /**
     * The Application object, cast in onCreate. It supplies the user id that goes into every
     * request URL.
     */
    Globals globals;
    TextView header_tv;
    /**
     * Loading indicator: each task's onPreExecute makes it visible and its onPostExecute hides it
     * again, whether the load succeeded or not.
     */
    private CardView progressView;

    /**
     * Rebuilt in each mode over Assignment_modelListData, with a label string naming the mode. The
     * tasks refresh it through notifyDataSetChanged once rows have been appended.
     */
    private DiaryAdapterTempNew mAdpter;
    /**
     * Mode selector taken from the launching intent. The click listener reads it again to choose
     * which branch handles a tap, so it must keep the value set here.
     */
    int id;
    ImageView backarrow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diary_list);
        progressView = (CardView)findViewById(R.id.progressView);

        backarrow = (ImageView) findViewById(R.id.backarrow);
        header_tv = (TextView) findViewById(R.id.header_tv);
        // The cast assumes the application class is Globals. If it were any other class, onCreate
        // would throw here before the list is set up.
        globals = (Globals) getApplication();
        userid = globals.getUserId_2();


        // The arrow and the hardware back key both hand navigation to the hosting
        // TabGroupActivity. getParent() is cast each time, so this screen is expected to run as a
        // child activity of one.
        backarrow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ((TabGroupActivity) getParent()).backPressed();
            }
        });

        // getInt returns 0 when the key is absent, and 0 matches no case in the switch below.
        id = getIntent().getExtras().getInt("id");

        // Only ids 1, 2 and 4 look up the list view, bind the adapter and start a load. The three
        // cases differ only in the header text, the adapter's label and which task they start.
        switch (id) {
            case 1:
                header_tv.setText("Assignment Schedule");
                // Clearing before binding means the list only ever holds rows from the task
                // started here, so the size check in onPostExecute reflects this load alone.
                Assignment_modelListData.clear();
                diarylist = (ListView) findViewById(R.id.diarylist);
                mAdpter = new DiaryAdapterTempNew(DiaryList.this,
                        R.layout.diary_list, Assignment_modelListData, "Assignment Schedule");
                diarylist.setAdapter(mAdpter);
                // The network check runs before the task starts. When offline, no task runs, so
                // the progress card never appears and the list stays empty with mAdpter still
                // bound.
                if (Urls.checkIfHasNetwork(getApplicationContext())) {
                    new GetAssignmentsSchedules().execute();
                } else {
                    Toast.makeText(this, "Please Check Internet Connection",
                            Toast.LENGTH_LONG).show();
                }
                break;
            case 2:
                header_tv.setText("Holiday Assignments");

                // Holiday mode reuses the same row model and adapter. Its task fills only the
                // HomeWork part of each row.
                Assignment_modelListData.clear();
                diarylist = (ListView) findViewById(R.id.diarylist);
                mAdpter = new DiaryAdapterTempNew(DiaryList.this,
                        R.layout.diary_list, Assignment_modelListData, "Holiday Assignments");
                diarylist.setAdapter(mAdpter);
                if (Urls.checkIfHasNetwork(getApplicationContext())) {
                    // GetHolyDayAssignments adds assignment_type_id=1 to its URL on top of the
                    // user id.
                    new GetHolyDayAssignments().execute();
                } else {
                    Toast.makeText(this, "Please Check Internet Connection",
                            Toast.LENGTH_LONG).show();
                }
                break;
            case 4:
                header_tv.setText("Assessment Schedules");

                // Assessment mode maps exam timetable fields onto the same HomeWork fields, so the
                // shared adapter and click handler can show and open them unchanged.
                Assignment_modelListData.clear();
                diarylist = (ListView) findViewById(R.id.diarylist);
                mAdpter = new DiaryAdapterTempNew(DiaryList.this,
                        R.layout.diary_list, Assignment_modelListData, "Assessment Schedules");
                diarylist.setAdapter(mAdpter);
                if (Urls.checkIfHasNetwork(getApplicationContext())) {
                    new GetAssessment_Schedules().execute();
                } else {
                    Toast.makeText(this, "Please Check Internet Connection",
                            Toast.LENGTH_LONG).show();
                }
                break;
        }

        // The listener is registered after the switch, so it attaches to whichever list view the
        // chosen case looked up. Its pos argument indexes Assignment_modelListData directly. When
        // a task swaps in the placeholder adapter, it also disables the list, which keeps the
        // placeholder row from being handled as a tap.
        diarylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View itemView, int pos,
                                    long rowId) {

                // Each mode handles the same content types. They differ only in the image title;
                // text opens in DownloadText.
                if (id == 1) {
                    // content_type_id is compared as a string. By how each case uses
                    // assignment_details, "1" is a link, "2" is plain text, "3" is an image file
                    // name and "4" is a PDF file name.
                    String filetype = Assignment_modelListData.get(pos).getHomeWork()
                            .getContent_type_id();

                    // An offline tap on a link, and any tap on type "2", breaks out of the switch
                    // and reaches the text screen below. Every other path returns before it, and
                    // the default case ignores unknown codes.
                    switch (filetype) {
                        case "1":
                            // A tap is acted on only when an active network exists and reports
                            // itself both available and connected. Each of the three
                            // getActiveNetworkInfo calls queries the system again.
                            ConnectivityManager conMgr = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

                            if (conMgr.getActiveNetworkInfo() != null
                                    && conMgr.getActiveNetworkInfo().isAvailable()
                                    && conMgr.getActiveNetworkInfo().isConnected()) {

                                Intent view = null;
                                try {
                                    // For links, assignment_details is used as the whole URI, and
                                    // ACTION_VIEW lets the system choose the app. Any exception
                                    // from parsing or starting, such as no app handling the URI,
                                    // is printed and the tap ends there.
                                    view = new Intent(
                                            Intent.ACTION_VIEW,
                                            Uri.parse(Assignment_modelListData
                                                    .get(pos).getHomeWork()
                                                    .getAssignment_details()));
                                    startActivity(view);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                                // Returning here keeps an online link tap from also opening the
                                // text screen below.
                                return;
                            }
                            // After this toast, the break leads to the text screen, which then
                            // shows the link text itself as the body.
                            Toast.makeText(DiaryList.this,
                                    "Please Check Internet Connections", Toast.LENGTH_SHORT)
                                    .show();

                            break;
                        case "2":
                            // Plain text needs nothing fetched, so it goes straight to the text
                            // screen below the switch.
                            break;
                        case "3":
                            ConnectivityManager conMgr1 = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

                            if (conMgr1.getActiveNetworkInfo() != null
                                    && conMgr1.getActiveNetworkInfo().isAvailable()
                                    && conMgr1.getActiveNetworkInfo().isConnected()) {

                                // Image and PDF rows store only a file name. The Urls.filepath
                                // prefix is put in front of it, so a details value of "hw1.jpg"
                                // becomes Urls.filepath followed by "hw1.jpg".
                                String filepath = Urls.filepath
                                        + Assignment_modelListData.get(pos)
                                        .getHomeWork().getAssignment_details();

                                Intent i = new Intent(DiaryList.this, ImageFullActivity.class);
                                // ImageFullActivity receives its caption under the key "tittle",
                                // along with both the bare file name and the full path.
                                i.putExtra("tittle", "Assignment Image");
                                i.putExtra("file_name", Assignment_modelListData.get(pos)
                                        .getHomeWork().getAssignment_details());
                                i.putExtra("file_path", filepath);
                                startActivity(i);
                                // The slide animation applies to the activity started just before
                                // this call.
                                overridePendingTransition(R.anim.left_slide_in,
                                        R.anim.left_slide_out);
                                return;
                            }
                            Toast.makeText(DiaryList.this,
                                    "Please Check Internet Connections", Toast.LENGTH_SHORT)
                                    .show();
                            // falls through to the PDF case
                        case "4":
                            ConnectivityManager conMgr2 = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

                            if (conMgr2.getActiveNetworkInfo() != null
                                    && conMgr2.getActiveNetworkInfo().isAvailable()
                                    && conMgr2.getActiveNetworkInfo().isConnected()) {

                                // The same prefixing is used as for images, so a PDF name resolves
                                // against the same server path.
                                String filepath = Urls.filepath
                                        + Assignment_modelListData.get(pos)
                                        .getHomeWork().getAssignment_details();

                                // The PDF is opened by URL with an explicit MIME type, so only
                                // apps that declare they can handle application/pdf are matched.
                                Intent pdfintent = new Intent(Intent.ACTION_VIEW);
                                pdfintent.setDataAndType(Uri.parse(filepath),
                                        "application/pdf");
                                // setFlags replaces any flags already on the intent instead of
                                // adding to them.
                                pdfintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                                try {
                                    startActivity(pdfintent);

                                } catch (ActivityNotFoundException e) {
                                    // When no installed app handles application/pdf, the in-app
                                    // PdfViewingActivity is started instead. It receives the Uri
                                    // object, not a String, under a package-style extra key.
                                    Intent intent = new Intent(DiaryList.this,
                                            PdfViewingActivity.class);
                                    intent.putExtra("net.sf.andpdf.extra.PDFFILENAME",
                                            Uri.parse(filepath));

                                    startActivity(intent);

                                }
                                return;
                            }
                            Toast.makeText(DiaryList.this,
                                    "Please Check Internet Connections", Toast.LENGTH_SHORT).show();
                            return;
                        default:
                            // Unknown content types do nothing: the tap neither opens anything nor
                            // shows a toast.
                            return;
                    }

                    // Text content (and an offline link) opens the text screen
                    Intent intent = new Intent(getParent(), DownloadText.class);
                    // The text screen gets assignment_details as its body and teacher_comments as
                    // its title. Because it is started through startChildActivity with the tag
                    // "EventDetails", it stays inside the parent tab group; getParent() is the
                    // intent's context for the same reason.
                    intent.putExtra("text", Assignment_modelListData
                            .get(pos).getHomeWork().getAssignment_details());
                    intent.putExtra("title", Assignment_modelListData
                            .get(pos).getHomeWork().getTeacher_comments());
                    ((TabGroupActivity) getParent())
                            .startChildActivity("EventDetails", intent);
                    // The slide animation applies to the text screen just started through the tab
                    // group.
                    overridePendingTransition(R.anim.left_slide_in,
                            R.anim.left_slide_out);

                } else if (id == 2) {

                    // Holiday rows are dispatched exactly as in the id 1 branch, including the
                    // "Assignment Image" caption. The content type comes from the flat homework
                    // object that GetHolyDayAssignments parsed.
                    String filetype = Assignment_modelListData.get(pos).getHomeWork()
                            .getContent_type_id();

                    switch (filetype) {
                        case "1":
                            ConnectivityManager conMgr = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

                            if (conMgr.getActiveNetworkInfo() != null
                                    && conMgr.getActiveNetworkInfo().isAvailable()
                                    && conMgr.getActiveNetworkInfo().isConnected()) {

                                Intent view = null;
                                try {
                                    // As in id 1, the stored details are used as a full URI, and
                                    // failures are only printed.
                                    view = new Intent(
                                            Intent.ACTION_VIEW,
                                            Uri.parse(Assignment_modelListData
                                                    .get(pos).getHomeWork()
                                                    .getAssignment_details()));
                                    startActivity(view);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                                return;
                            }
                            Toast.makeText(DiaryList.this,
                                    "Please Check Internet Connections", Toast.LENGTH_SHORT)
                                    .show();

                            // As in id 1, an offline link falls out of the switch to the text
                            // screen.
                            break;
                        case "2":
                            break;
                        case "3":
                            ConnectivityManager conMgr1 = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

                            if (conMgr1.getActiveNetworkInfo() != null
                                    && conMgr1.getActiveNetworkInfo().isAvailable()
                                    && conMgr1.getActiveNetworkInfo().isConnected()) {

                                // The file URL is built the same way as in id 1: Urls.filepath
                                // followed by the stored file name.
                                String filepath = Urls.filepath
                                        + Assignment_modelListData.get(pos)
                                        .getHomeWork().getAssignment_details();

                                Intent i = new Intent(DiaryList.this, ImageFullActivity.class);
                                i.putExtra("tittle", "Assignment Image");
                                i.putExtra("file_name", Assignment_modelListData.get(pos)
                                        .getHomeWork().getAssignment_details());
                                i.putExtra("file_path", filepath);
                                startActivity(i);
                                overridePendingTransition(R.anim.left_slide_in,
                                        R.anim.left_slide_out);
                                return;
                            }
                            Toast.makeText(DiaryList.this,
                                    "Please Check Internet Connections", Toast.LENGTH_SHORT)
                                    .show();
                            // falls through to the PDF case
                        case "4":
                            ConnectivityManager conMgr2 = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

                            if (conMgr2.getActiveNetworkInfo() != null
                                    && conMgr2.getActiveNetworkInfo().isAvailable()
                                    && conMgr2.getActiveNetworkInfo().isConnected()) {

                                String filepath = Urls.filepath
                                        + Assignment_modelListData.get(pos)
                                        .getHomeWork().getAssignment_details();

                                // The PDF is opened the same way as in id 1: an external viewer
                                // first, with PdfViewingActivity used when none is installed.
                                Intent pdfintent = new Intent(Intent.ACTION_VIEW);
                                pdfintent.setDataAndType(Uri.parse(filepath),
                                        "application/pdf");
                                pdfintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                                try {
                                    startActivity(pdfintent);

                                } catch (ActivityNotFoundException e) {
                                    Intent intent = new Intent(DiaryList.this,
                                            PdfViewingActivity.class);
                                    intent.putExtra("net.sf.andpdf.extra.PDFFILENAME",
                                            Uri.parse(filepath));

                                    startActivity(intent);

                                }
                                return;
                            }
                            Toast.makeText(DiaryList.this,
                                    "Please Check Internet Connections", Toast.LENGTH_SHORT).show();
                            return;
                        default:
                            return;
                    }

                    // Text content (and an offline link) opens the text screen
                    Intent intent = new Intent(getParent(), DownloadText.class);
                    // The body and title come from the same fields as in id 1. For holiday rows,
                    // teacher_comments holds the "teacher_comments" value from the response.
                    intent.putExtra("text", Assignment_modelListData
                            .get(pos).getHomeWork().getAssignment_details());
                    intent.putExtra("title", Assignment_modelListData
                            .get(pos).getHomeWork().getTeacher_comments());
                    ((TabGroupActivity) getParent())
                            .startChildActivity("EventDetails", intent);
                    overridePendingTransition(R.anim.left_slide_in,
                            R.anim.left_slide_out);

                } else if (id == 4) {

                    // Same as for id 1, except for the "Assessment Image" title.
                    String filetype = Assignment_modelListData.get(pos).getHomeWork()
                            .getContent_type_id();

                    // For assessments, assignment_details holds the response's "timetable" value.
                    // Types "3" and "4" therefore build the file URL from the timetable name, and
                    // type "1" treats it as a link.
                    switch (filetype) {
                        case "1":
                            ConnectivityManager conMgr = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

                            if (conMgr.getActiveNetworkInfo() != null
                                    && conMgr.getActiveNetworkInfo().isAvailable()
                                    && conMgr.getActiveNetworkInfo().isConnected()) {

                                Intent view = null;
                                try {
                                    // The timetable value is opened as a full URI. Errors are
                                    // printed and the tap ends there.
                                    view = new Intent(
                                            Intent.ACTION_VIEW,
                                            Uri.parse(Assignment_modelListData
                                                    .get(pos).getHomeWork()
                                                    .getAssignment_details()));
                                    startActivity(view);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                                return;
                            }
                            Toast.makeText(DiaryList.this,
                                    "Please Check Internet Connections", Toast.LENGTH_SHORT)
                                    .show();

                            // As in the other modes, an offline link falls out of the switch to
                            // the text screen.
                            break;
                        case "2":
                            break;
                        case "3":
                            ConnectivityManager conMgr1 = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

                            if (conMgr1.getActiveNetworkInfo() != null
                                    && conMgr1.getActiveNetworkInfo().isAvailable()
                                    && conMgr1.getActiveNetworkInfo().isConnected()) {

                                String filepath = Urls.filepath
                                        + Assignment_modelListData.get(pos)
                                        .getHomeWork().getAssignment_details();

                                Intent i = new Intent(DiaryList.this, ImageFullActivity.class);
                                // The caption differs from the other two modes: assessment images
                                // are labelled "Assessment Image".
                                i.putExtra("tittle", "Assessment Image");
                                i.putExtra("file_name", Assignment_modelListData.get(pos)
                                        .getHomeWork().getAssignment_details());
                                i.putExtra("file_path", filepath);
                                startActivity(i);
                                overridePendingTransition(R.anim.left_slide_in,
                                        R.anim.left_slide_out);
                                return;
                            }
                            Toast.makeText(DiaryList.this,
                                    "Please Check Internet Connections", Toast.LENGTH_SHORT)
                                    .show();
                            // falls through to the PDF case
                        case "4":
                            ConnectivityManager conMgr2 = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

                            if (conMgr2.getActiveNetworkInfo() != null
                                    && conMgr2.getActiveNetworkInfo().isAvailable()
                                    && conMgr2.getActiveNetworkInfo().isConnected()) {

                                // The timetable file name is joined to Urls.filepath the same way
                                // as the homework file names are in the other modes.
                                String filepath = Urls.filepath
                                        + Assignment_modelListData.get(pos)
                                        .getHomeWork().getAssignment_details();

                                // The fallback to PdfViewingActivity works the same way as in the
                                // other modes.
                                Intent pdfintent = new Intent(Intent.ACTION_VIEW);
                                pdfintent.setDataAndType(Uri.parse(filepath),
                                        "application/pdf");
                                pdfintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                                try {
                                    startActivity(pdfintent);

                                } catch (ActivityNotFoundException e) {
                                    Intent intent = new Intent(DiaryList.this,
                                            PdfViewingActivity.class);
                                    intent.putExtra("net.sf.andpdf.extra.PDFFILENAME",
                                            Uri.parse(filepath));

                                    startActivity(intent);

                                }
                                return;
                            }
                            Toast.makeText(DiaryList.this,
                                    "Please Check Internet Connections", Toast.LENGTH_SHORT).show();
                            return;
                        default:
                            return;
                    }

                    // Text content (and an offline link) opens the text screen
                    Intent intent = new Intent(getParent(), DownloadText.class);
                    // The body is the timetable value. The title is the exam timetable's "title"
                    // field, which GetAssessment_Schedules stored in teacher_comments.
                    intent.putExtra("text", Assignment_modelListData
                            .get(pos).getHomeWork().getAssignment_details());
                    intent.putExtra("title", Assignment_modelListData
                            .get(pos).getHomeWork().getTeacher_comments());
                    ((TabGroupActivity) getParent())
                            .startChildActivity("EventDetails", intent);
                    overridePendingTransition(R.anim.left_slide_in,
                            R.anim.left_slide_out);

                }

            }
        });

    }

    private void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    /**
     * Builds the rows on the background thread and hands each one to the main thread into its own
     * loaded list. Only onPostExecute moves them into Assignment_modelListData, so the adapter's
     * list is changed on the main thread alone.
     */
    private class GetAssignmentsSchedules extends AsyncTask<Void, Void, String> {
        /**
         * Filled only by Runnables posted with runOnUiThread. These are queued on the main thread
         * before the task posts its result, so they run before onPostExecute, and onPostExecute
         * sees every row built.
         */
        private final List<AssignmentSceheduleMainModel> loaded = new ArrayList<AssignmentSceheduleMainModel>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();


            // Shows the progress card on the main thread before doInBackground starts.
            // onPostExecute hides it again.
            progressView.setVisibility(View.VISIBLE);
        }

        /**
         * Reads the whole body, decoded with the platform default charset, in chunks of 4096
         * chars until read returns -1 or 0, then closes the stream. A null entity
         * throws NullPointerException, which the caller catches.
         */
        protected String getASCIIContentFromEntity(HttpEntity entity)
                throws IllegalStateException, IOException {
            InputStream in = entity.getContent();
            InputStreamReader reader = new InputStreamReader(in);
            StringBuffer out = new StringBuffer();
            int n = 1;
            try {
                while (n > 0) {
                    char[] b = new char[4096];
                    n = reader.read(b);
                    if (n > 0)
                        out.append(b, 0, n);
                }
            } finally {
                in.close();
            }
            return out.toString();
        }

        @Override
        protected String doInBackground(Void... params) {
            // A new client is created for each run. The finally block below shuts down its
            // connection manager whatever the outcome.
            DefaultHttpClient httpClient = new DefaultHttpClient();
            HttpContext localContext = new BasicHttpContext();
            // The URL is the endpoint prefix followed by the user id parsed as an int, so an id of
            // "0042" is sent as 42. Nothing is put in the request body.
            HttpPost httpPost = new HttpPost(Urls.STUDENT_ASSIGNMENTS_SCHEDULE
                    + Integer.parseInt(globals.getUserId_2()));
            System.out.println("url:::" + httpPost.getURI().toString());
            httpPost.setHeader("Content-Type", "application/json");
            try {
                HttpResponse httpResponse = httpClient.execute(httpPost,
                        localContext);
                System.out.println("url:::response" + httpResponse);

                HttpEntity his_entity = httpResponse.getEntity();

                // The whole body is read as text before any parsing, using the reader documented
                // above.
                String text = getASCIIContentFromEntity(his_entity);
                System.out.println("url:::text" + text);
                if (text != null) {
                    // The response is expected to be an object with "status", "message" and a
                    // "data" array. The two getString calls are kept only as existence checks: a
                    // missing key throws JSONException, which ends the run in the catch below.
                    JSONObject json_data = new JSONObject(text);

                    json_data.getString("status");

                    json_data.getString("message");

                    JSONArray data_array = json_data.getJSONArray("data");
                    // An empty array shows a toast and adds no rows, so onPostExecute then falls
                    // to the placeholder.
                    if (data_array.length() != 0) {
                        for (int s = 0; s < data_array.length(); s++) {

                            // Each element carries three nested objects, "HomeWork", "Subject" and
                            // "SchoolClass". Every key read below must be present, because
                            // getString throws on an absent key and the rest of the array is then
                            // skipped.
                            JSONObject jobj = data_array.getJSONObject(s);
                            AssignmentSceheduleMainModel assignment_Model = new AssignmentSceheduleMainModel();

                            JSONObject HomeWork = jobj.getJSONObject("HomeWork");
                            DailyHomeWorkSubjectModel dailyHomeworksubject_Model = new DailyHomeWorkSubjectModel();

                            dailyHomeworksubject_Model
                                    .setId(HomeWork.getString("id"));

                            dailyHomeworksubject_Model
                                    .setContent_type_id(HomeWork
                                            .getString("content_type_id"));

                            dailyHomeworksubject_Model
                                    .setCreated_date(HomeWork
                                            .getString("created_date"));

                            dailyHomeworksubject_Model
                                    .setTeacher_comments(HomeWork
                                            .getString("teacher_comments"));

                            // The response key "class_section_map_id" is stored through
                            // setClass_subject_map_id.
                            dailyHomeworksubject_Model
                                    .setClass_subject_map_id(HomeWork
                                            .getString("class_section_map_id"));

                            dailyHomeworksubject_Model
                                    .setLocation_id(HomeWork
                                            .getString("location_id"));

                            dailyHomeworksubject_Model
                                    .setAssignment_details(HomeWork
                                            .getString("assignment_details"));

                            dailyHomeworksubject_Model
                                    .setAssignment_type(HomeWork
                                            .getString("assignment_type"));

                            // The numeric "school_class_id" is stored as the HomeWork model's
                            // class name. The readable class name goes on the SchoolClass model
                            // below.
                            dailyHomeworksubject_Model
                                    .setClass_name(HomeWork
                                            .getString("school_class_id"));

                            dailyHomeworksubject_Model
                                    .setModified_date(HomeWork
                                            .getString("modified_date"));

                            assignment_Model
                                    .setHomeWork(dailyHomeworksubject_Model);

                            JSONObject Subject = jobj.getJSONObject("Subject");
                            AssiginementSubjectModel assiginementSubject = new AssiginementSubjectModel();

                            assiginementSubject.setId(Subject.getString("id"));

                            assiginementSubject.setCreated_date(Subject
                                    .getString("created_date"));

                            assiginementSubject.setLocation_id(Subject
                                    .getString("location_id"));

                            assiginementSubject.setModified_date(Subject
                                    .getString("modified_date"));

                            assiginementSubject.setSubject_name(Subject
                                    .getString("subject_name"));

                            assignment_Model.setSubject(assiginementSubject);

                            // The class details are kept in their own model on the row, separate
                            // from the homework fields.
                            JSONObject SchoolClass = jobj.getJSONObject("SchoolClass");
                            AssiginementSchoolModel assiginementSchoolModel = new AssiginementSchoolModel();

                            assiginementSchoolModel.setClass_name(SchoolClass
                                    .getString("class_name"));

                            assiginementSchoolModel.setCreated_date(SchoolClass
                                    .getString("created_date"));

                            assiginementSchoolModel.setId(SchoolClass.getString("id"));

                            assiginementSchoolModel.setModified_date(SchoolClass
                                    .getString("modified_date"));

                            assiginementSchoolModel.setLocation_id(SchoolClass
                                    .getString("location_id"));

                            assignment_Model.setSchoolClass(assiginementSchoolModel);

                            // The row is copied into a final local so the anonymous Runnable can
                            // capture it. The loop variable itself is reassigned on each pass.
                            final AssignmentSceheduleMainModel row = assignment_Model;
                            DiaryList.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    loaded.add(row);
                                    mAdpter.notifyDataSetChanged();
                                }
                            });
                        }
                    } else {
                        DiaryList.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(DiaryList.this, "No Data Found.",
                                        Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                }
                // The return value is the raw body on success or the exception's message on
                // failure. onPostExecute ignores it and judges the outcome by the list size.
                return text;

            } catch (Exception e) {
                // On any failure, including a JSON error partway through the array, rows already
                // queued still reach loaded and are shown.
                System.out.println("exception::::" + e.toString());
                return e.getLocalizedMessage();
            } finally {
                // The connection manager is shut down in finally, so it runs after both the
                // success return and the error return.
                httpClient.getConnectionManager().shutdown();
            }
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Rows are appended on the main thread. Because onCreate cleared the list, a size of
            // zero here means this run produced no rows, whether from an empty array, a failure or
            // an unexpected response.
            Assignment_modelListData.addAll(loaded);
            // The progress card is hidden before the result check, so it also disappears after
            // failures.
            progressView.setVisibility(View.GONE);


            if (Assignment_modelListData.size() != 0) {

                mAdpter.notifyDataSetChanged();
            } else {
                // A plain ArrayAdapter with one row replaces mAdpter on the view. Disabling the
                // list stops that placeholder row from reaching the click listener, which would
                // otherwise index the empty model list.
                String[] data_string = {"No Assignments are available"};

                diarylist = (ListView) findViewById(R.id.diarylist);
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                        DiaryList.this,
                        R.layout.listwhite,
                        R.id.eventtitle, data_string);
                diarylist.setAdapter(adapter);
                diarylist.setEnabled(false);
            }

        }

    }

    /**
     * Differs from the schedule task in its URL and in the shape of the response. Each data
     * element is itself the homework object, with no Subject or SchoolClass, so only the HomeWork
     * part of each row is set.
     */
    private class GetHolyDayAssignments extends AsyncTask<Void, Void, String> {
        private final List<AssignmentSceheduleMainModel> loaded = new ArrayList<AssignmentSceheduleMainModel>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();


            progressView.setVisibility(View.VISIBLE);
        }

        /**
         * Reads the body the same way as getASCIIContentFromEntity in GetAssignmentsSchedules.
         */
        protected String getASCIIContentFromEntity(HttpEntity entity)
                throws IllegalStateException, IOException {
            InputStream in = entity.getContent();
            InputStreamReader reader = new InputStreamReader(in);
            StringBuffer out = new StringBuffer();
            int n = 1;
            try {
                while (n > 0) {
                    char[] b = new char[4096];
                    n = reader.read(b);
                    if (n > 0)
                        out.append(b, 0, n);
                }
            } finally {
                in.close();
            }
            return out.toString();
        }

        @Override
        protected String doInBackground(Void... params) {
            DefaultHttpClient httpClient = new DefaultHttpClient();
            HttpContext localContext = new BasicHttpContext();
            // A second query parameter follows the user id, so an id of "7" produces the prefix,
            // then "7&assignment_type_id=1".
            HttpPost httpPost = new HttpPost(Urls.STUDENT_HOLYDAY_ASSIGNMENTS_SCHEDULE
                    + Integer.parseInt(globals.getUserId_2())
                    + "&assignment_type_id=1");
            System.out.println("url:::" + httpPost.getURI().toString());
            httpPost.setHeader("Content-Type", "application/json");
            try {
                HttpResponse httpResponse = httpClient.execute(httpPost,
                        localContext);
                System.out.println("url:::response" + httpResponse);

                HttpEntity his_entity = httpResponse.getEntity();

                String text = getASCIIContentFromEntity(his_entity);
                System.out.println("url:::text" + text);
                // The same "status", "message" and "data" checks apply as in the schedule task. A
                // missing key ends the run in the catch.
                if (text != null) {
                    JSONObject json_data = new JSONObject(text);

                    json_data.getString("status");

                    json_data.getString("message");

                    JSONArray data_array = json_data.getJSONArray("data");
                    if (data_array.length() != 0) {
                        for (int s = 0; s < data_array.length(); s++) {

                            AssignmentSceheduleMainModel assignment_Model = new AssignmentSceheduleMainModel();

                            // The element itself holds the homework fields. There is no nested
                            // "HomeWork" object in this response.
                            JSONObject HomeWork = data_array.getJSONObject(s);

                            DailyHomeWorkSubjectModel dailyHomeworksubject_Model1 = new DailyHomeWorkSubjectModel();

                            dailyHomeworksubject_Model1
                                    .setId(HomeWork.getString("id"));

                            dailyHomeworksubject_Model1
                                    .setContent_type_id(HomeWork
                                            .getString("content_type_id"));

                            dailyHomeworksubject_Model1
                                    .setCreated_date(HomeWork
                                            .getString("created_date"));

                            dailyHomeworksubject_Model1
                                    .setTeacher_comments(HomeWork
                                            .getString("teacher_comments"));

                            dailyHomeworksubject_Model1
                                    .setClass_subject_map_id(HomeWork
                                            .getString("class_section_map_id"));

                            dailyHomeworksubject_Model1
                                    .setLocation_id(HomeWork
                                            .getString("location_id"));

                            dailyHomeworksubject_Model1
                                    .setAssignment_details(HomeWork
                                            .getString("assignment_details"));

                            dailyHomeworksubject_Model1
                                    .setAssignment_type(HomeWork
                                            .getString("assignment_type"));

                            dailyHomeworksubject_Model1
                                    .setClass_name(HomeWork
                                            .getString("school_class_id"));

                            // "subject_id" is stored as the section name. This mapping exists only
                            // in holiday mode.
                            dailyHomeworksubject_Model1.setSection_name(HomeWork.getString("subject_id"));

                            dailyHomeworksubject_Model1
                                    .setModified_date(HomeWork
                                            .getString("modified_date"));

                            assignment_Model
                                    .setHomeWork(dailyHomeworksubject_Model1);

                            // The row is captured the same way as in the schedule task, so
                            // onPostExecute moves it into the shared list.
                            final AssignmentSceheduleMainModel row = assignment_Model;
                            DiaryList.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    loaded.add(row);
                                    mAdpter.notifyDataSetChanged();
                                }
                            });

                        }
                    } else {
                        DiaryList.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(DiaryList.this, "No Data Found.",
                                        Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                }
                return text;

            } catch (Exception e) {
                System.out.println("exception::::" + e.toString());
                return e.getLocalizedMessage();
            } finally {
                httpClient.getConnectionManager().shutdown();
            }
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The size check below relies on the clear done in onCreate, as in the schedule task.
            Assignment_modelListData.addAll(loaded);
            progressView.setVisibility(View.GONE);


            if (Assignment_modelListData.size() != 0) {

                mAdpter.notifyDataSetChanged();
            } else {
                // The placeholder is the same as in the schedule task: a single disabled row with
                // the same text.
                String[] data_string = {"No Assignments are available"};

                diarylist = (ListView) findViewById(R.id.diarylist);
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                        DiaryList.this,
                        R.layout.listwhite,
                        R.id.eventtitle, data_string);
                diarylist.setAdapter(adapter);
                diarylist.setEnabled(false);
            }

        }

    }

    /**
     * Rows are built only when "message" matches one fixed text, ignoring case. For any other
     * message, that message itself is shown as a toast and no rows are added.
     */
    private class GetAssessment_Schedules extends AsyncTask<Void, Void, String> {
        private final List<AssignmentSceheduleMainModel> loaded = new ArrayList<AssignmentSceheduleMainModel>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();


            progressView.setVisibility(View.VISIBLE);
        }

        protected String getASCIIContentFromEntity(HttpEntity entity)
                throws IllegalStateException, IOException {
            InputStream in = entity.getContent();
            InputStreamReader reader = new InputStreamReader(in);
            StringBuffer out = new StringBuffer();
            int n = 1;
            try {
                while (n > 0) {
                    char[] b = new char[4096];
                    n = reader.read(b);
                    if (n > 0)
                        out.append(b, 0, n);
                }
            } finally {
                in.close();
            }
            return out.toString();
        }

        @Override
        protected String doInBackground(Void... params) {
            DefaultHttpClient httpClient = new DefaultHttpClient();
            HttpContext localContext = new BasicHttpContext();
            // The URL is the assessment endpoint prefix followed by the int-parsed user id, with
            // no extra parameters.
            HttpPost httpPost = new HttpPost(Urls.STUDENT_ASSESMENT_SCHEDULE
                    + Integer.parseInt(globals.getUserId_2()));
            System.out.println("url:::" + httpPost.getURI().toString());
            httpPost.setHeader("Content-Type", "application/json");
            try {
                HttpResponse httpResponse = httpClient.execute(httpPost,
                        localContext);
                System.out.println("url:::response" + httpResponse);

                HttpEntity his_entity = httpResponse.getEntity();

                String text = getASCIIContentFromEntity(his_entity);
                System.out.println("url:::text" + text);
                if (text != null) {
                    JSONObject json_data = new JSONObject(text);

                    json_data.getString("status");

                    // Kept as a final local so the Runnable below can show the server's own
                    // message.
                    final String datatitle = json_data.getString("message");

                    JSONArray data_array = json_data.getJSONArray("data");
                    if (data_array.length() != 0) {
                        // The comparison is exact apart from letter case. Any other wording, even
                        // with a non-empty array, yields no rows and falls to the placeholder.
                        if (datatitle
                                .equalsIgnoreCase("Student ExamTimetables Details Found.")) {
                            for (int s = 0; s < data_array.length(); s++) {

                                AssignmentSceheduleMainModel assignment_Model = new AssignmentSceheduleMainModel();

                                // Each element wraps its fields in an "ExamTimetable" object, and
                                // that object is mapped onto the homework model.
                                JSONObject HomeWork = data_array.getJSONObject(s)
                                        .getJSONObject("ExamTimetable");

                                DailyHomeWorkSubjectModel dailyHomeworksubject_Model = new DailyHomeWorkSubjectModel();

                                dailyHomeworksubject_Model
                                        .setId(HomeWork.getString("id"));

                                dailyHomeworksubject_Model
                                        .setContent_type_id(HomeWork
                                                .getString("content_type_id"));

                                dailyHomeworksubject_Model
                                        .setCreated_date(HomeWork
                                                .getString("created_date"));

                                // "title" goes into teacher_comments, so it becomes the title of
                                // the text screen when the row is opened as text.
                                dailyHomeworksubject_Model
                                        .setTeacher_comments(HomeWork
                                                .getString("title"));

                                dailyHomeworksubject_Model
                                        .setLocation_id(HomeWork
                                                .getString("location_id"));

                                // "timetable" goes into assignment_details. The click handler uses
                                // it as a link, a text body or a file name, depending on
                                // content_type_id.
                                dailyHomeworksubject_Model
                                        .setAssignment_details(HomeWork
                                                .getString("timetable"));

                                // "school_class_id" is stored as the assignment type and
                                // "school_class_name" as the class name, since the homework model
                                // has no timetable-specific fields.
                                dailyHomeworksubject_Model
                                        .setAssignment_type(HomeWork
                                                .getString("school_class_id"));

                                dailyHomeworksubject_Model
                                        .setClass_name(HomeWork
                                                .getString("school_class_name"));

                                dailyHomeworksubject_Model
                                        .setModified_date(HomeWork
                                                .getString("modified_date"));

                                assignment_Model
                                        .setHomeWork(dailyHomeworksubject_Model);

                                final AssignmentSceheduleMainModel row = assignment_Model;
                                DiaryList.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        loaded.add(row);
                                        mAdpter.notifyDataSetChanged();
                                    }
                                });
                            }
                        } else {
                            // Runs on the main thread so the toast can show the server message
                            // that did not match.
                            DiaryList.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(DiaryList.this, datatitle,
                                            Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    } else {
                        DiaryList.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(DiaryList.this, "No Data Found.",
                                        Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                }
                return text;

            } catch (Exception e) {
                System.out.println("exception::::" + e.toString());
                return e.getLocalizedMessage();
            } finally {
                httpClient.getConnectionManager().shutdown();
            }
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Appends rows on the main thread. As in the other tasks, an empty list afterwards
            // means this run produced nothing.
            Assignment_modelListData.addAll(loaded);
            progressView.setVisibility(View.GONE);


            if (Assignment_modelListData.size() != 0) {

                mAdpter.notifyDataSetChanged();
            } else {
                // Only this placeholder's text differs from the other two tasks.
                String[] data_string = {"No Assessments are available"};

                diarylist = (ListView) findViewById(R.id.diarylist);
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                        DiaryList.this,
                        R.layout.listwhite,
                        R.id.eventtitle, data_string);
                diarylist.setAdapter(adapter);
                diarylist.setEnabled(false);
            }

        }

    }

    /**
     * The hardware back key is routed to the parent tab group, just as the back arrow is.
     * super.onBackPressed is not called, so the tab group decides what back does.
     */
    @Override
    public void onBackPressed() {
        System.out.println("diary list on back key");
        ((TabGroupActivity) getParent()).backPressed();

    }
}
