/*
 * Shows the CBSE exam timetable for one exam inside a tab host. onCreate reads the exam id from
 * the launching intent and the user id from the application's Globals. If a network is available
 * it starts the CBSEExamsTimeTable task, and either way it binds the ListView to an adapter over
 * cbseExamTimeTableList. The task posts to the timetable URL on a worker thread and parses each
 * JSON row into a CbseExamTimeTableModel kept in its own list. Only onPostExecute copies those
 * rows into the shared list and then refreshes or replaces the adapter. Back navigation, from the
 * arrow and from the system key, is handed to the parent TabGroupActivity.
 */
package com.zenviren.kaushalya.Others;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenviren.kaushalya.BaseActivity;
import com.zenviren.kaushalya.Globals;
import com.zenviren.kaushalya.Models.CbseExamTimeTableModel;
import com.zenviren.kaushalya.R;
import com.zenviren.kaushalya.TabGroupActivity;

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
import org.apache.http.protocol.HttpContext;
import org.json.JSONArray;
import org.json.JSONObject;

public class CbseExamsTimeTableNewActivity extends BaseActivity {

    ImageView backarrow;
    ListView portionList;
    TextView header_tv;
    TextView portionsText;
    Globals globals;
    String userid;
    private ProgressDialog pDialog;
    /**
     * Backing list for the adapter; it is changed only on the main thread, in onCreate and in
     * onPostExecute.
     */
    private List<CbseExamTimeTableModel> cbseExamTimeTableList = new ArrayList<CbseExamTimeTableModel>();
    private CbseExamsTimeTableAdapter adapter;
    private CardView progressView;
    /**
     * Exam id from the "CBSE_ID" intent extra; it goes through Integer.parseInt when the request
     * URL is built, so it must hold a decimal integer.
     */
    private String CBSE_ID;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cbse_exam_time_list_layout);

        progressView = (CardView) findViewById(R.id.progressView);
        header_tv = (TextView) findViewById(R.id.header_tv);
        portionsText = (TextView) findViewById(R.id.portionsText);
        portionsText.setVisibility(View.GONE);
        header_tv.setText("CBSE TIME TABLE");
        backarrow = (ImageView)findViewById(R.id.backarrow);
        // The cast requires this activity to be hosted as a child of a TabGroupActivity, which
        // getParent() then returns.
        backarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((TabGroupActivity) getParent()).backPressed();

            }
        });

        Intent i = getIntent();
        CBSE_ID=  i.getStringExtra("CBSE_ID");
        globals = (Globals) getApplication();
        userid = globals.getUserId_2();
        cbseExamTimeTableList.clear();
        boolean iswifi = Urls.checkIfHasNetwork(getApplicationContext());
        if (iswifi) {
            // The task starts before the adapter below is created. This works because
            // onPostExecute is posted to the main thread's queue and cannot run until onCreate has
            // returned.
            new CBSEExamsTimeTable().execute();

        } else
            Toast.makeText(CbseExamsTimeTableNewActivity.this, "Please Check Internet Connection", Toast.LENGTH_LONG).show();

        portionList = (ListView) findViewById(R.id.portionlist);
        // The adapter wraps the same list object that onPostExecute later fills, so adding rows
        // and notifying the adapter is enough to show them.
        adapter = new CbseExamsTimeTableAdapter(CbseExamsTimeTableNewActivity.this, R.layout.sylbuslist, cbseExamTimeTableList);
        portionList.setAdapter(adapter);

    }


    /**
     * Creates the dialog on the first call and reshows it afterwards; because it cannot be
     * cancelled by back or by touching outside, only closeProgressDialog removes it.
     */
    public void showProgressDialog() {
        if (pDialog == null) {
            pDialog = new ProgressDialog(CbseExamsTimeTableNewActivity.this);
            pDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);

            pDialog.setMessage("Loading...");
            pDialog.setCanceledOnTouchOutside(false);
            pDialog.setCancelable(false);
            pDialog.show();
        } else {
            pDialog.show();
        }
    }

    public void closeProgressDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            // Dropping the reference makes the next showProgressDialog build a new dialog instead
            // of reshowing a dismissed one.
            pDialog = null;
        }
    }


    /**
     * The system back key goes to the parent tab group, the same as the back arrow.
     */
    @Override
    public void onBackPressed() {

        ((TabGroupActivity) getParent()).backPressed();
    }

    /**
     * The task result is either the response text or an exception message, but onPostExecute
     * ignores it and works only from the loaded list.
     */
    private class CBSEExamsTimeTable extends AsyncTask<Void, Void, String> {
        /**
         * Rows are gathered here on the worker thread rather than in cbseExamTimeTableList, so the
         * adapter's list is not changed while the ListView may be reading it.
         */
        private final List<CbseExamTimeTableModel> loaded = new ArrayList<CbseExamTimeTableModel>();


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressView.setVisibility(View.VISIBLE);
        }

        /**
         * Reads the whole body in 4096-byte chunks until read returns -1 or 0, then decodes it
         * with the platform default charset. A 10000-byte body is read as 4096, 4096 and 1808
         * bytes, then -1, and the stream is closed even if a read throws.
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
        protected String doInBackground(Void... params) {

            HttpClient httpClient = new DefaultHttpClient();
            HttpContext localContext = new BasicHttpContext();
            // Both ids pass through Integer.parseInt, so a user id of "007" and an exam id of "12"
            // append 7&cbse_exam_id=12 to the base URL.
            HttpPost httpPost = new HttpPost(Urls.CBSE_EXAMS_TIME_TABLE_URL
                    +Integer.parseInt(globals.getUserId_2())+"&cbse_exam_id="+Integer.parseInt(CBSE_ID));



            httpPost.setHeader("Content-Type", "application/json");
            String text = null;
            try {
                HttpResponse response = httpClient.execute(httpPost,
                        localContext);

                System.out.println("holidayurl:::" + "response" + response);
                HttpEntity entity = response.getEntity();
                text = getASCIIContentFromEntity(entity);
                System.out.println("holidayurl:::" + "text" + text);

                if (text != null) {

                    JSONObject jsonObject = new JSONObject(text);

                    // Both keys must be present; getString throws JSONException otherwise, and the
                    // catch below turns that into the task result.
                    String status = jsonObject.getString("status");
                    String message = jsonObject.getString("message");

                    JSONObject jsonDataObject = jsonObject
                            .getJSONObject("data");
                    // A data object with no keys ends with a toast and no rows. A missing or
                    // non-object "data" throws and is handled by the catch.
                    if (jsonDataObject.length() != 0) {
                        JSONArray holidayArray = jsonDataObject
                                .getJSONArray("cbse_exam_timetable");
                        if (holidayArray != null) {
                            // Each element needs all five string keys. A missing key throws and
                            // stops the loop, but rows already in loaded are still shown by
                            // onPostExecute.
                            for (int i = 0; i < holidayArray.length(); i++) {

                                JSONObject jsonObjectHoliday = holidayArray
                                        .getJSONObject(i);

                                CbseExamTimeTableModel examTimeTableModel = new CbseExamTimeTableModel();
                                examTimeTableModel.setEndTime(jsonObjectHoliday.getString("end_time"));
                                examTimeTableModel.setExamDate(jsonObjectHoliday.getString("exam_date"));
                                examTimeTableModel.setExamName(jsonObjectHoliday.getString("exam_name"));
                                examTimeTableModel.setSubjectName(jsonObjectHoliday.getString("subject_name"));
                                examTimeTableModel.setStartTime(jsonObjectHoliday.getString("start_time"));


                                loaded.add(examTimeTableModel);

                            }
                        }
                    } else {
                        // A toast must be shown from the main thread, so it is posted with
                        // runOnUiThread, using the application object as its context.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(globals, "no data found", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(globals,"no data found", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }  catch (Exception e) {
                System.out.println("exception::::"+e.toString());
                // Returning here still runs the finally block, and the exception message becomes
                // the task result.
                return e.getLocalizedMessage();
            } finally {
                // Releases the client's connections after both success and exception.
                httpClient.getConnectionManager().shutdown();
            }

            return text;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // This runs on the main thread, so the shared list is only touched where the adapter
            // reads it.
            cbseExamTimeTableList.addAll(loaded);
            progressView.setVisibility(View.GONE);
            // The rows were just added here, so the adapter only shows them after this
            // notification.
            if (cbseExamTimeTableList.size()!= 0) {
                adapter.notifyDataSetChanged();
            }
            else {
                // With no rows, the list gets a one-row ArrayAdapter showing the message through
                // the listwhite layout's eventtitle view. The local adapter variable shadows the
                // field, so the field still refers to the timetable adapter.
                portionList = (ListView) findViewById(R.id.portionlist);
                String orderArray[] = {"No CBSE EXAMS Time Table were found."};

                ArrayAdapter adapter = new ArrayAdapter<String>(CbseExamsTimeTableNewActivity.this,
                        R.layout.listwhite, R.id.eventtitle, orderArray);
                portionList.setAdapter(adapter);
                // Disabling the list keeps the message row from being clicked or selected.
                portionList.setEnabled(false);
            }

        }
    }
}
