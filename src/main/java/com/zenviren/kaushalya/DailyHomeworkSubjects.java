/*
 * Downloads the logged-in user's daily homework from the server and lists it, with the subject,
 * comments and dates of each entry. onCreate first binds a DairyListAdapterTempNew to the empty
 * shared model list, then starts GetDailyAssignments, but only when a network is available. The
 * task shows the progress card, POSTs the request and parses the JSON reply into a task-private
 * list on a worker thread. It then merges that list into model on the UI thread, and either
 * refreshes the adapter or swaps in a disabled placeholder row. Both the back arrow and the system
 * back key hand navigation to the parent TabGroupActivity.
 */
package com.zenviren.kaushalya;

import android.app.ProgressDialog;
import android.content.Intent;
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

import com.zenviren.kaushalya.Models.DailyHomeWorkSubjectMainModel;
import com.zenviren.kaushalya.Models.DailyHomeWorkSubjectModel;
import com.zenviren.kaushalya.Others.DairyListAdapterTempNew;
import com.zenviren.kaushalya.Others.Urls;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.json.JSONArray;
import org.json.JSONObject;

public class DailyHomeworkSubjects extends BaseActivity {

	Globals globals;
	String class_id;
	int id;
	ImageView backarrow;
	TextView header_tv,sylabusClassHeader;
	ListView diarylist;
	/**
	 * This one list is shared. The adapter is built on it in onCreate, doInBackground collects rows
	 * on a worker thread, and onPostExecute copies them in and refreshes the adapter. The adapter
	 * must not be notified before then.
	 */
	List<DailyHomeWorkSubjectMainModel> model = new ArrayList<>();
	DairyListAdapterTempNew adapter;
	private CardView progressView;
	private ProgressDialog pDialog;

    @Override
    public void onCreate(Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diary_list);
        progressView = (CardView) findViewById(R.id.progressView);
        System.out.println("teacher classes list");

        globals=((Globals)getApplication());
        Intent intentt=super.getIntent();
        // The intent must carry extras, since getExtras is dereferenced without a check; "id"
        // defaults to 0 and is only logged.
        id=intentt.getExtras().getInt("id");
        System.out.println("id from gridview"+id);

        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("dailyData"))
        {
            DiaryRowItem svo = (DiaryRowItem) extras.getSerializable("dailyData");

            // class_id comes from the passed row but is only logged; the request below is keyed on
            // the user id alone.
            class_id=svo.getClass_subject_mapsid();
            System.out.println("class id ::: "+class_id);
        }
        header_tv=(TextView)findViewById(R.id.header_tv);
        header_tv.setText("Daily Homework");
        backarrow=(ImageView)findViewById(R.id.backarrow);
        backarrow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                ((TabGroupActivity)getParent()).backPressed();
            }
        });
        diarylist=(ListView)findViewById(R.id.diarylist);
        adapter=new DairyListAdapterTempNew(this, R.layout.diary_list, model);
        // The adapter holds the same model list the task later appends to, so notifyDataSetChanged
        // is enough to show new rows.
        diarylist.setAdapter(adapter);

        if (Urls.checkIfHasNetwork(getApplicationContext())) {
            new GetDailyAssignments().execute();
        }else {
            // Without a network no task runs, so neither the rows nor the placeholder appear; the
            // list stays empty behind the toast.
            Toast.makeText(this, "Please Check Internet Connection", Toast.LENGTH_LONG).show();
        }


        // Taps on rows are accepted but do nothing.
        diarylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,int position, long arg3) {
            }
        });
    }
    /**
     * Copies in 1024-byte chunks until read returns -1, leaving both streams open for the caller.
     */
    private void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while((read = in.read(buffer)) != -1){
            out.write(buffer, 0, read);
        }
    }
    @Override
    public void onBackPressed() {
        ((TabGroupActivity)getParent()).backPressed();
    }
    /**
     * The String result is either the raw response text or an exception message. onPostExecute
     * does not branch on it.
     */
    private class GetDailyAssignments extends AsyncTask<Void, Void, String> {
        /**
         * Filled only in doInBackground and read only in onPostExecute, which runs after it, so
         * model is never touched off the UI thread.
         */
        private final List<DailyHomeWorkSubjectMainModel> loaded = new ArrayList<>();
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressView.setVisibility(View.VISIBLE);
        }
        /**
         * Reads until read returns -1 (n <= 0). The collected bytes are decoded once with the
         * platform default charset.
         */
        protected String getASCIIContentFromEntity(HttpEntity entity)
                throws IllegalStateException, IOException {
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
                // Closing in finally releases the entity stream even when a read throws.
                in.close();
            }
            return out.toString();
        }
        protected String doInBackground(Void... params) {

            DefaultHttpClient client = new DefaultHttpClient();
            BasicHttpContext localContext = new BasicHttpContext();

            // getUserId_2 must hold decimal integer text; parseInt runs before the try, and a
            // value like "0042" is appended as 42.
            HttpPost post = new HttpPost(Urls.STUDENT_DAILY_ASSIGNMENTS+Integer.parseInt(globals.getUserId_2()));
            System.out.println("url:::"+post.getURI().toString());

            // Only a Content-Type header is set; the POST carries no body.
            post.setHeader("Content-Type", "application/json");
            HttpResponse response = null;
            String text = null;



            try {
                response = client.execute(post, localContext);
                System.out.println("url:::response"+response);
                text = getASCIIContentFromEntity(response.getEntity());
                System.out.println("url:::text"+text);

                // Expected shape: {"status", "message", "data": [{"DailyHomeWork": {...}}]}. A
                // missing key throws and jumps to the catch, and rows already added are kept.
                if (text != null){
                    JSONObject mainObject = new JSONObject(text);
                    String status = mainObject.getString("status");
                    String message = mainObject.getString("message");
                    JSONArray jsonArray = mainObject.getJSONArray("data");
                    // When "data" is empty nothing is added to loaded, so onPostExecute also falls
                    // through to the placeholder row after this toast.
                    if(jsonArray.length()!=0){
                        for(int i =0;i<jsonArray.length();i++){
                            JSONObject dailyJasonObject = jsonArray.getJSONObject(i);
                            // Each array element becomes one main model that wraps a single
                            // DailyHomeWork model. No user object is set on it here.
                            DailyHomeWorkSubjectMainModel dailyHomeWorkSubjectMainModel = new DailyHomeWorkSubjectMainModel();
                            JSONObject jsonObject = dailyJasonObject.getJSONObject("DailyHomeWork");
                            DailyHomeWorkSubjectModel dailyHomeWorkSubjectModel = new DailyHomeWorkSubjectModel();
                            dailyHomeWorkSubjectModel.setId(jsonObject.getString("id"));
                            dailyHomeWorkSubjectModel.setContent_type_id(jsonObject.getString("content_type_id"));
                            dailyHomeWorkSubjectModel.setCreated_date(jsonObject.getString("created_date"));
                            dailyHomeWorkSubjectModel.setTeacher_comments(jsonObject.getString("teacher_comments"));
                            dailyHomeWorkSubjectModel.setClass_subject_map_id(jsonObject.getString("class_subject_map_id"));
                            dailyHomeWorkSubjectModel.setLocation_id(jsonObject.getString("location_id"));
                            dailyHomeWorkSubjectModel.setAssignment_details(jsonObject.getString("assignment_details"));
                            dailyHomeWorkSubjectModel.setAssignment_type(jsonObject.getString("assignment_type"));
                            dailyHomeWorkSubjectModel.setSubject_name(jsonObject.getString("subject_name"));
                            dailyHomeWorkSubjectModel.setCreated_by(jsonObject.getString("created_by"));
                            dailyHomeWorkSubjectModel.setModified_date(jsonObject.getString("modified_date"));
                            dailyHomeWorkSubjectMainModel.setDailyHomeWork(dailyHomeWorkSubjectModel);

                            loaded.add(dailyHomeWorkSubjectMainModel);


                        }
                    }else {
                        // Toasts must be shown from the UI thread
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(DailyHomeworkSubjects.this, "No Data Found.", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                }



            } catch (Exception e) {
                System.out.println("exception::::"+e.toString());
                // Any failure, whether network, I/O or JSON, ends here with its message as the
                // result. The finally block still shuts the connection manager down, even on this
                // early return.
                return e.getLocalizedMessage();
            } finally {
                client.getConnectionManager().shutdown();
            }
            return text;
        }
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressView.setVisibility(View.GONE);
            // Merging on the UI thread is the point at which the adapter may first be notified.
            model.addAll(loaded);

                    if (model != null && model.size()!= 0) {
                        adapter.notifyDataSetChanged();
                    }else{
                        String []lis={"No Daily Assignments were found"};
                        diarylist=(ListView)findViewById(R.id.diarylist);
                        // The local adapter shadows the field, so the field still refers to the
                        // DairyListAdapterTempNew that is no longer attached.
                        ArrayAdapter adapter=new ArrayAdapter(DailyHomeworkSubjects.this, R.layout.listwhite,R.id.eventtitle, lis);
                        diarylist.setAdapter(adapter);
                        diarylist.setEnabled(false);
                    }



        }
    }
}
