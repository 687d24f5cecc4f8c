/*
 * Shows one student's CBSE report card. onCreate reads a report kind and a list of row maps from
 * the launching Intent, decides which of two mark tables and which co-scholastic sections are
 * visible, and sets their titles and column labels, with separate wording when
 * Globals.classReportsFrom is "grade6-8". The row maps feed a ReportPDFListAdapter; an empty list
 * shows a disabled "No reports found" row instead and hides both tables. For half-yearly and
 * yearly reports an AsyncTask posts to a report URL built from the user id, parses the
 * co_scholastics array into coScholastics_list on a worker thread, and its onPostExecute copies
 * the first four grades and one teacher comment into the co-scholastic views.
 * getCo_ScholasticValues fills the same views from the local database instead.
 */
package com.zenviren.kaushalya;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.zenviren.kaushalya.Models.HalfYearlyCoscloasticModel;
import com.zenviren.kaushalya.Others.Urls;
import com.zenviren.kaushalya.db.DataBaseHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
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

/**
 * Runs inside a TabGroupActivity: the back arrow calls the parent's backPressed rather than
 * finishing this activity, so the parent must be of that type.
 */
public class CBSEReportDetailsTableActivity extends Activity{

    private TextView subject_text;
    private TextView pen_paper;
    private TextView subject_enrich;
    private TextView note_book;
    private TextView tot_marks;

    /**
     * Header cells of the second table; only the half-yearly and yearly branches give pen_paper1,
     * subject_enrich1, note_book1 and tot_marks1 text.
     */
    private TextView subject_text1;
    private TextView pen_paper1;
    private TextView subject_enrich1;
    private TextView note_book1;
    private TextView tot_marks1;

    /**
     * table_header is set in the test branches and table_header1 in the half-yearly and yearly
     * branches, matching which table each branch makes visible.
     */
    private TextView table_header;
    private TextView table_header1;

    /**
     * Shown for half-yearly and yearly reports, hidden for the test reports.
     */
    private LinearLayout half_yearly_top_layout;
    private LinearLayout half_yearly_bottom_layout;

    /**
     * Hidden for grade6-8 classes; for other classes they keep the visibility the layout gives
     * them.
     */
    private TableRow grade6_tableRow;
    private TableRow grade6_tableRow1;

    /**
     * Legend labels, set to Outstanding, Very Good and Fair only for grade6-8 classes.
     */
    private TextView grad6_text1;
    private TextView grad6_text2;
    private TextView grad6_text3;

    private TableLayout table_layout;
    private TableLayout table_layout1;

    /**
     * Extra header cell holding the 80-mark paper title; visible for half-yearly and yearly
     * reports, hidden for tests.
     */
    private TextView yearly_text;
    /**
     * Heading for the second co-scholastic part, given text only for grade6-8 classes.
     */
    private TextView dummy_grade_text;

    /**
     * Report kind from the "Report" extra, compared case-insensitively with half_yearly, yearly
     * and test1; any other value takes the last branch. The extra must be present because onCreate
     * calls equalsIgnoreCase on it directly.
     */
    private String reportGetFrom;

    /**
     * Headings naming the grading scale: 3-point A-C for grade6-8, 5-point A-E for every other
     * class value.
     */
    TextView co_grade_text;
    TextView co_descipline_text;

    private ListView report_listView;
    /**
     * Database helper obtained for the current user id; read only by getCo_ScholasticValues.
     */
    private DataBaseHelper dbhelper;
    /**
     * Application object cast to Globals; supplies the user id for the database and for both
     * request URLs, and is the context for the tasks' toasts.
     */
    private Globals globals;
    /**
     * Report rows from the "list" extra; its size decides between the report adapter and the
     * placeholder row.
     */
    private ArrayList<HashMap<String, String>> dataArray;
    private TextView header_tv;
    private ImageView backBtn;

    /**
     * Name labels for three co-scholastic areas and discipline; only getCo_ScholasticValues writes
     * them, the network tasks fill just the grade cells and remark.
     */
    private TextView co_sc1_text;
    private TextView co_sc2_text;
    private TextView co_sc3_text;
    private TextView co_sc_desip_text;
    private TextView co_sc_remark;

    /**
     * Grade cells for the three areas and discipline. getCo_ScholasticValues and either task's
     * onPostExecute all write here, and whichever runs last decides what is shown.
     */
    private TextView co_sc1_text_val;
    private TextView co_sc2_text_val;
    private TextView co_sc3_text_val;
    private TextView co_sc_desip_text_val;

    /**
     * Rows from the local co-scholastic table, replaced on every getCo_ScholasticValues call.
     */
    private ArrayList<CBSEReportsDetails> cbse_rowItems;


    /**
     * Written from the worker thread by the running network task and read in that task's
     * onPostExecute on the UI thread; onCreate clears it before starting a task so it holds a
     * single response.
     */
    List<HalfYearlyCoscloasticModel> coScholastics_list = new ArrayList<HalfYearlyCoscloasticModel>();
    /**
     * Order matters: views are bound and extras read first, then one report-kind branch sets
     * visibility and text, and last the list adapter is chosen; that last step can hide both
     * tables and so overrides what the branch set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cbse_report_details_table);

        report_listView = (ListView)findViewById(R.id.report_listview);
        header_tv = (TextView)findViewById(R.id.header_tv);
        backBtn = (ImageView)findViewById(R.id.backarrow);
        header_tv.setText("Report Card");
        globals = ((Globals) getApplication());


        dbhelper = DataBaseHelper.getDBHelper(getBaseContext(), globals.getUserId_2());

        Intent getfrom = getIntent();

        // getSerializableExtra returns a Serializable, so the sender must have stored a String
        // under "Report".
        reportGetFrom = (String) getfrom.getSerializableExtra("Report");

        // The sender must put an ArrayList of String-to-String HashMaps under "list"; the extra
        // must exist because dataArray.size() is called unconditionally further down.
        dataArray = (ArrayList<HashMap<String,String>>) getfrom.getSerializableExtra("list");


        co_grade_text = (TextView) findViewById(R.id.half_grade_text);
        co_descipline_text = (TextView) findViewById(R.id.half_descipline_text);

        dummy_grade_text = (TextView) findViewById(R.id.year_table_name1);

        grade6_tableRow = (TableRow) findViewById(R.id.grade6_tableRow);
        grade6_tableRow1 = (TableRow) findViewById(R.id.grade6_tableRow1);

        grad6_text1 = (TextView) findViewById(R.id.grad6_text1);
        grad6_text2 = (TextView) findViewById(R.id.grad6_text2);
        grad6_text3 = (TextView) findViewById(R.id.grad6_text3);

        System.out.println("dataArray  in details :::: "+dataArray);
        table_layout = (TableLayout)findViewById(R.id.tableLayout1);
        table_layout1 = (TableLayout)findViewById(R.id.tableLayout21);
        half_yearly_top_layout = (LinearLayout)findViewById(R.id.half_yearly_layout);
        half_yearly_bottom_layout = (LinearLayout)findViewById(R.id.half_yearly_layout1);

        table_header = (TextView)findViewById(R.id.table_name);
        table_header1 = (TextView)findViewById(R.id.table_name2);

        subject_text = (TextView)findViewById(R.id.sno1);
        pen_paper = (TextView)findViewById(R.id.sno2);
        subject_enrich = (TextView)findViewById(R.id.sno3);
        note_book = (TextView)findViewById(R.id.sno4);
        tot_marks = (TextView)findViewById(R.id.sno6);

        subject_text1 = (TextView)findViewById(R.id.sno12);
        pen_paper1 = (TextView)findViewById(R.id.sno22);
        subject_enrich1 = (TextView)findViewById(R.id.sno32);
        note_book1 = (TextView)findViewById(R.id.sno42);
        tot_marks1 = (TextView)findViewById(R.id.sno62);


        yearly_text = (TextView)findViewById(R.id.sno52);

        co_sc1_text = (TextView)findViewById(R.id.co_sc1);
        co_sc1_text_val = (TextView)findViewById(R.id.co_sc1_val);
        co_sc2_text = (TextView)findViewById(R.id.co_sc2);
        co_sc2_text_val = (TextView)findViewById(R.id.co_sc2_val);
        co_sc3_text = (TextView)findViewById(R.id.co_sc3);
        co_sc3_text_val = (TextView)findViewById(R.id.co_sc3_val);
        co_sc_desip_text = (TextView)findViewById(R.id.co_sc_desip);
        co_sc_desip_text_val = (TextView)findViewById(R.id.co_sc_desip_val);
        co_sc_remark = (TextView)findViewById(R.id.co_sc_remarks);

        // Starting the task before the labels below are set does not race with them: execute
        // returns at once and onPostExecute runs later on the UI thread.
        if (reportGetFrom.equalsIgnoreCase("half_yearly")) {
            coScholastics_list.clear();
            // Without a network only a toast appears; the tables are still shown and the
            // co-scholastic cells keep whatever the layout gives them.
            if (Urls.checkIfHasNetwork(getApplicationContext())) {
                new GetHalfYearlyScolasticMethod().execute();
            } else {
                Toast.makeText(CBSEReportDetailsTableActivity.this, "Please Check Internet Connection", Toast.LENGTH_LONG).show();
            }
            // Half-yearly and yearly use tableLayout21 plus both half-yearly sections, while
            // tableLayout1 is hidden.
            table_layout.setVisibility(View.GONE);
            table_layout1.setVisibility(View.VISIBLE);
            half_yearly_top_layout.setVisibility(View.VISIBLE);
            half_yearly_bottom_layout.setVisibility(View.VISIBLE);
            // classReportsFrom is a static string that must be set before this screen opens;
            // "grade6-8" picks the 3-point wording, the legend labels and hides the two grade6
            // rows.
            if (Globals.classReportsFrom.equalsIgnoreCase("grade6-8")){
                table_header1.setText("Half Yearly Examination");
                co_grade_text.setText("Co-Scholastic Areas: Term-I (on a 3-point (A-C) grading scale)");
                co_descipline_text.setText("Discipline: Term-I (on a 3-point (A-C) grading scale)");
                dummy_grade_text.setText("Co-Scholastic Areas : Part II (Grading on 3 Point Scale)");

                grade6_tableRow.setVisibility(View.GONE);
                grade6_tableRow1.setVisibility(View.GONE);

                grad6_text1.setText("Outstanding");
                grad6_text2.setText("Very Good");
                grad6_text3.setText("Fair");
            }
            else {
                table_header1.setText("Periodic Test II (100 Marks)");
                co_grade_text.setText("Co-Scholastic Areas: (on a 5-point (A-E) grading scale)");
                co_descipline_text.setText("Discipline: (on a 5-point (A-E) grading scale)");
            }
            // Column titles describe a 100-mark total: 80 for the paper plus 10 + 5 + 5.
            yearly_text.setVisibility(View.VISIBLE);
            yearly_text.setText("Pen Paper (80)");
            pen_paper1.setText("Periodic Test-1 (10)");
            subject_enrich1.setText("Notebook (5)");
            note_book1.setText("Subject Enrichment (5)");
            tot_marks1.setText("Marks Obtained (100)");
        }
        else if (reportGetFrom.equalsIgnoreCase("yearly")) {
            coScholastics_list.clear();
            if (Urls.checkIfHasNetwork(getApplicationContext())) {
                new GetYearlyReportMethod().execute();
            } else {
                Toast.makeText(CBSEReportDetailsTableActivity.this, "Please Check Internet Connection", Toast.LENGTH_LONG).show();
            }
            table_layout.setVisibility(View.GONE);
            table_layout1.setVisibility(View.VISIBLE);
            half_yearly_top_layout.setVisibility(View.VISIBLE);
            half_yearly_bottom_layout.setVisibility(View.VISIBLE);
            if (Globals.classReportsFrom.equalsIgnoreCase("grade6-8")){
                table_header1.setText("Annual Examination");
                co_grade_text.setText("Co-Scholastic Areas: Term-I (on a 3-point (A-C) grading scale)");
                co_descipline_text.setText("Discipline: Term-I (on a 3-point (A-C) grading scale)");
                dummy_grade_text.setText("Co-Scholastic Areas : Part II (Grading on 3 Point Scale)");

                grade6_tableRow.setVisibility(View.GONE);
                grade6_tableRow1.setVisibility(View.GONE);

                grad6_text1.setText("Outstanding");
                grad6_text2.setText("Very Good");
                grad6_text3.setText("Fair");
            }
            else {
                table_header1.setText("Annual Examination");
                co_grade_text.setText("Co-Scholastic Areas: (on a 5-point (A-E) grading scale)");
                co_descipline_text.setText("Discipline: (on a 5-point (A-E) grading scale)");
            }
            yearly_text.setVisibility(View.VISIBLE);
            yearly_text.setText("Annual Examination (80)");
            pen_paper1.setText("Periodic Test (10)");
            subject_enrich1.setText("Notebook (5)");
            note_book1.setText("Subject Enrichment (5)");
            tot_marks1.setText("Marks Obtained (100)");
        }
        else if(reportGetFrom.equalsIgnoreCase("test1")){
            table_layout1.setVisibility(View.GONE);
            table_layout.setVisibility(View.VISIBLE);
            half_yearly_top_layout.setVisibility(View.GONE);
            half_yearly_bottom_layout.setVisibility(View.GONE);
            if (Globals.classReportsFrom.equalsIgnoreCase("grade6-8")){
                table_header.setText("Periodic Test - I");
                co_grade_text.setText("Co-Scholastic Areas: Term-I (on a 3-point (A-C) grading scale)");
                co_descipline_text.setText("Discipline: Term-I (on a 3-point (A-C) grading scale)");
                dummy_grade_text.setText("Co-Scholastic Areas : Part II (Grading on 3 Point Scale)");

                grade6_tableRow.setVisibility(View.GONE);
                grade6_tableRow1.setVisibility(View.GONE);

                grad6_text1.setText("Outstanding");
                grad6_text2.setText("Very Good");
                grad6_text3.setText("Fair");
            }
            else {
                table_header.setText("Periodic Test - I");
                co_grade_text.setText("Co-Scholastic Areas: (on a 5-point (A-E) grading scale)");
                co_descipline_text.setText("Discipline: (on a 5-point (A-E) grading scale)");
            }
            yearly_text.setVisibility(View.GONE);
        }
        else{
            table_layout1.setVisibility(View.GONE);
            table_layout.setVisibility(View.VISIBLE);
            half_yearly_top_layout.setVisibility(View.GONE);
            half_yearly_bottom_layout.setVisibility(View.GONE);
            if (Globals.classReportsFrom.equalsIgnoreCase("grade6-8")){
                table_header.setText("Periodic Test - II");
                co_grade_text.setText("Co-Scholastic Areas: Term-I (on a 3-point (A-C) grading scale)");
                co_descipline_text.setText("Discipline: Term-I (on a 3-point (A-C) grading scale)");
                dummy_grade_text.setText("Co-Scholastic Areas : Part II (Grading on 3 Point Scale)");

                grade6_tableRow.setVisibility(View.GONE);
                grade6_tableRow1.setVisibility(View.GONE);

                grad6_text1.setText("Outstanding");
                grad6_text2.setText("Very Good");
                grad6_text3.setText("Fair");
            }
            else {
                table_header.setText("Periodic Test - III");
                co_grade_text.setText("Co-Scholastic Areas: (on a 5-point (A-E) grading scale)");
                co_descipline_text.setText("Discipline: (on a 5-point (A-E) grading scale)");
            }
            yearly_text.setVisibility(View.GONE);
        }

        System.out.println("dataArray :::: "+dataArray);

        // The click handler casts getParent() to TabGroupActivity, so it only works when this
        // activity is hosted in such a group.
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println(getParent().toString());
                ((TabGroupActivity)getParent()).backPressed();
            }
        });
        // A non-empty list gets ReportPDFListAdapter with cbse_report_item rows; the tables keep
        // the visibility chosen above.
        if(dataArray.size()>0){
            ReportPDFListAdapter adapter = new ReportPDFListAdapter(CBSEReportDetailsTableActivity.this,R.layout.cbse_report_item, dataArray);
            report_listView.setAdapter(adapter);
        }
        else{
            // Empty list: a one-item adapter shows the message in eventtitle, the list is disabled
            // so the row cannot be tapped, and both tables are hidden whatever branch ran above.
            String nolist[] = {"No reports found"};
            ArrayAdapter<String> coment_adapter = new ArrayAdapter<String>(CBSEReportDetailsTableActivity.this, R.layout.listwhite, R.id.eventtitle, nolist);
            report_listView.setAdapter(coment_adapter);
            report_listView.setEnabled(false);
            table_layout.setVisibility(View.GONE);
            table_layout1.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the co-scholastic rows of one term from the local table into the labels. Each row
     * named Discipline fills the discipline name and grade; for each other row, rows 0, 1 and 2 of
     * the result go into the three area slots whatever i is, so the result needs at least three
     * rows once any non-Discipline row exists. The Term-1 branch and the other branch do the same
     * writes.
     */
    public void getCo_ScholasticValues(String exam){
        // escape quotes so the term name cannot break out of the SQL literal
        String safeExam = exam == null ? null : exam.replace("'", "''");
        // With exam = Term's the clause becomes term_name ='Term''s', which SQL reads as the text
        // Term's; a null exam is concatenated as the text null.
        cbse_rowItems = dbhelper.getCBSE_CO_Scholastic("select cbse_co_scholastic_name,grade,teacher_comment,term_name from cbse_student_co_scholastics where term_name ='"+safeExam+"'");
        System.out.println("cbse_rowItems cbse_rowItems :::"+cbse_rowItems);
        // A null or empty result leaves every label as it was.
        if(cbse_rowItems != null && cbse_rowItems.size()>0){
            for(int i=0;i<cbse_rowItems.size();i++) {
                System.out.println("cbse_rowItems cbse_rowItems :::"+cbse_rowItems.get(i).getCbse_co_sc_term_name());
                if(cbse_rowItems.get(i).getCbse_co_sc_term_name().equalsIgnoreCase("Term-1")){
                    if(cbse_rowItems.get(i).getCbse_co_sc_text().equalsIgnoreCase("Discipline")){
                        System.out.println("cbse_rowItems cbse_rowItems desciplane:::"+cbse_rowItems.get(i).getCbse_co_sc_text());
                        co_sc_desip_text.setText(cbse_rowItems.get(i).getCbse_co_sc_text());
                        co_sc_desip_text_val.setText(cbse_rowItems.get(i).getCbse_co_sc_grade());
                    }
                    if(!cbse_rowItems.get(i).getCbse_co_sc_text().equalsIgnoreCase("Discipline")){
                        System.out.println("cbse_rowItems cbse_rowItems no desciplane:::"+cbse_rowItems.get(i).getCbse_co_sc_text());
                        co_sc1_text.setText(cbse_rowItems.get(0).getCbse_co_sc_text());
                        co_sc2_text.setText(cbse_rowItems.get(1).getCbse_co_sc_text());
                        co_sc3_text.setText(cbse_rowItems.get(2).getCbse_co_sc_text());
                        co_sc1_text_val.setText(cbse_rowItems.get(0).getCbse_co_sc_grade());
                        co_sc2_text_val.setText(cbse_rowItems.get(1).getCbse_co_sc_grade());
                        co_sc3_text_val.setText(cbse_rowItems.get(2).getCbse_co_sc_grade());
                    }
                    // Overwritten on every pass, so the remark ends as the teacher comment of the
                    // last row.
                    co_sc_remark.setText(cbse_rowItems.get(i).getCbse_co_sc_teacher_cooment());
                }
                else {
                    if(cbse_rowItems.get(i).getCbse_co_sc_text().equalsIgnoreCase("Discipline")){
                        co_sc_desip_text.setText(cbse_rowItems.get(i).getCbse_co_sc_text());
                        co_sc_desip_text_val.setText(cbse_rowItems.get(i).getCbse_co_sc_grade());
                    }
                    if(!cbse_rowItems.get(i).getCbse_co_sc_text().equalsIgnoreCase("Discipline")){
                        co_sc1_text.setText(cbse_rowItems.get(0).getCbse_co_sc_text());
                        co_sc2_text.setText(cbse_rowItems.get(1).getCbse_co_sc_text());
                        co_sc3_text.setText(cbse_rowItems.get(2).getCbse_co_sc_text());
                        co_sc1_text_val.setText(cbse_rowItems.get(0).getCbse_co_sc_grade());
                        co_sc2_text_val.setText(cbse_rowItems.get(1).getCbse_co_sc_grade());
                        co_sc3_text_val.setText(cbse_rowItems.get(2).getCbse_co_sc_grade());
                    }
                    co_sc_remark.setText(cbse_rowItems.get(i).getCbse_co_sc_teacher_cooment());
                }
            }
        }
    }



    /**
     * Fetches the current user's yearly co-scholastic data and appends it to coScholastics_list;
     * exam_scores must be present in the response but its contents are not read.
     */
    private class GetYearlyReportMethod extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Reads the whole body in 4096-byte chunks until read() reports end of stream (-1). The
         * collected bytes are decoded once with the platform default charset.
         */
        protected String getASCIIContentFromEntity(HttpEntity entity) throws IllegalStateException, IOException {
            InputStream in = entity.getContent();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // n starts at 1 only so the loop is entered; read returns -1 at end of stream, which
            // ends it.
            int n = 1;
            try {
                while (n > 0) {
                    // A fresh buffer each pass; only its first n bytes are copied out.
                    byte[] b = new byte[4096];
                    n = in.read(b);
                    if (n > 0)
                        out.write(b, 0, n);
                }
            } finally {
                // Closing in finally releases the stream even when read throws; that exception
                // still reaches doInBackground's catch.
                in.close();
            }
            return out.toString();
        }

        /**
         * Worker thread: posts to YEARLY_REPORT_URL followed by the numeric user id, parses the
         * JSON and appends one model per co_scholastics element. Returns the raw response text, or
         * the exception's message when any step fails.
         */
        @Override
        protected String doInBackground(Void... params) {

            HttpClient httpClient = new DefaultHttpClient();
            HttpContext localContext = new BasicHttpContext();
            // Integer.parseInt turns the user id into the number appended to the URL, so "0042" is
            // sent as 42; a non-numeric id throws NumberFormatException.
            HttpPost httpPost = new HttpPost(
                    Urls.YEARLY_REPORT_URL +Integer.parseInt(globals.getUserId_2()));
            System.out.println("url:::" + httpPost.getURI().toString());
            httpPost.setHeader("Content-Type", "application/json");
            String text = null;
            try {
                HttpResponse response = httpClient.execute(httpPost, localContext);
                HttpEntity entity = response.getEntity();
                text = getASCIIContentFromEntity(entity);
                JSONObject rootJsonObj = null;
                String jsonStrStatus = null;
                String jsonStrMesg = null;
                JSONArray jsonArrdata_exam_score = null;
                JSONArray jsonArrdata_co_scholastics = null;
                JSONObject jsonobjdata_Inner = null;
                String class_val = null;
                String admission_no = null;
                String cbse_co_scholastic_name = null;
                String cbse_exam_list_id = null;
                String id = null;
                String student_name = null;
                String co_scholastic_type = null;
                String section = null;
                String exam_code = null;
                String exam_name = null;
                String term_name = null;
                String user_id = null;
                String grade  = null;
                String teacher_comment  = null;
                String created_date  = null;
                String modified_date  = null;

                // org.json's getString, getJSONObject and getJSONArray throw JSONException when a
                // key is missing, so an absent field stops parsing in the catch and the entries
                // added before it stay in the list.
                if(text != null) {
                    rootJsonObj = new JSONObject(text);
                    if(rootJsonObj != null) {

                        jsonStrStatus = rootJsonObj.getString("status");
                        jsonStrMesg = rootJsonObj.getString("message");
                        JSONObject jsonobjdata = rootJsonObj.getJSONObject("data");

                        // An empty data object counts as no data; a non-empty one must contain
                        // both exam_scores and co_scholastics.
                        if(jsonobjdata.length() != 0) {

                            jsonArrdata_exam_score = jsonobjdata.getJSONArray("exam_scores");
                            if (jsonArrdata_exam_score != null) {

                                jsonArrdata_co_scholastics = jsonobjdata.getJSONArray("co_scholastics");
                                if (jsonArrdata_co_scholastics != null) {

                                    // Each element must carry all sixteen keys read below, or the
                                    // JSONException ends the loop at that element.
                                    for (int i = 0; i < jsonArrdata_co_scholastics.length(); i++) {

                                        jsonobjdata_Inner = jsonArrdata_co_scholastics.getJSONObject(i);
                                        HalfYearlyCoscloasticModel coscholastic = new HalfYearlyCoscloasticModel();

                                        class_val = jsonobjdata_Inner.getString("class");
                                        admission_no = jsonobjdata_Inner.getString("admission_no");
                                        cbse_co_scholastic_name = jsonobjdata_Inner.getString("cbse_co_scholastic_name");
                                        cbse_exam_list_id = jsonobjdata_Inner.getString("cbse_exam_list_id");
                                        id = jsonobjdata_Inner.getString("id");
                                        student_name = jsonobjdata_Inner.getString("student_name");
                                        co_scholastic_type = jsonobjdata_Inner.getString("co_scholastic_type");
                                        section = jsonobjdata_Inner.getString("section");
                                        exam_code = jsonobjdata_Inner.getString("exam_code");
                                        exam_name = jsonobjdata_Inner.getString("exam_name");
                                        term_name = jsonobjdata_Inner.getString("term_name");
                                        user_id = jsonobjdata_Inner.getString("user_id");
                                        grade = jsonobjdata_Inner.getString("grade");
                                        teacher_comment = jsonobjdata_Inner.getString("teacher_comment");
                                        created_date = jsonobjdata_Inner.getString("created_date");
                                        modified_date = jsonobjdata_Inner.getString("modified_date");

                                        coscholastic.set_class(class_val);
                                        coscholastic.setAdmissionNo(admission_no);
                                        coscholastic.setCbseCoScholasticName(cbse_co_scholastic_name);
                                        coscholastic.setCbseExamListId(cbse_exam_list_id);
                                        coscholastic.setId(id);
                                        coscholastic.setStudentName(student_name);
                                        coscholastic.setCoScholasticType(co_scholastic_type);
                                        coscholastic.setSection(section);
                                        coscholastic.setExamCode(exam_code);
                                        coscholastic.setExamName(exam_name);
                                        coscholastic.setTermName(term_name);
                                        coscholastic.setUserId(user_id);
                                        coscholastic.setGrade(grade);
                                        coscholastic.setTeacherComment(teacher_comment);
                                        coscholastic.setCreatedDate(created_date);
                                        coscholastic.setModifiedDate(modified_date);

                                        // Entries keep the response order, and onPostExecute maps
                                        // by position: entries 0-2 to the three area grade cells,
                                        // entry 3 to the discipline grade and remark.
                                        coScholastics_list.add(coscholastic);
                                    }
                                } else {
                                    Toast.makeText(globals, "no data found", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else {
                            Toast.makeText(globals, "no data found", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            } catch (Exception e) {
                // The returned text becomes the exception message; onPostExecute ignores its
                // argument and only reads coScholastics_list.
                text =e.getLocalizedMessage();
                System.out.println("exception::::" + e.toString());
            } finally {
                // Shutting down the connection manager in finally releases the client's
                // connections whether parsing succeeded or not.
                httpClient.getConnectionManager().shutdown();
            }
            return text;
        }


        /**
         * Runs on the UI thread after doInBackground returns, so every entry the worker appended
         * is visible here. Example: five entries write entries 0-3 and ignore entry 4; three
         * entries write nothing and the cells keep their previous text.
         */
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // entries 0-3 are read below, so all four must be present
            if(coScholastics_list.size() > 3){

                co_sc1_text_val.setText(coScholastics_list.get(0).getGrade());
                co_sc2_text_val.setText(coScholastics_list.get(1).getGrade());
                co_sc3_text_val.setText(coScholastics_list.get(2).getGrade());
                co_sc_desip_text_val.setText(coScholastics_list.get(3).getGrade());
                co_sc_remark.setText(coScholastics_list.get(3).getTeacherComment());
            }
        }
    }

    /**
     * Same request and parsing as the yearly task but against HALF_YEARLY_REPORT_URL; its no-data
     * toasts are posted to the UI thread.
     */
    private class GetHalfYearlyScolasticMethod extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        // used to get assemble data to string
        protected String getASCIIContentFromEntity(HttpEntity entity) throws IllegalStateException, IOException {
            InputStream in = entity.getContent();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Same chunked read as the yearly helper: loop until read returns -1, then decode all
            // collected bytes at once.
            int n = 1;
            try {
                while (n > 0) {
                    byte[] b = new byte[4096];
                    n = in.read(b);
                    if (n > 0)
                        out.write(b, 0, n);
                }
            } finally {
                // Closed in finally so the stream is released even if a read throws.
                in.close();
            }
            return out.toString();
        }

        /**
         * Worker thread: posts to the half-yearly URL, parses the co_scholastics array into
         * coScholastics_list and returns the raw text or the exception message.
         */
        @Override
        protected String doInBackground(Void... params) {

            HttpClient httpClient = new DefaultHttpClient();
            HttpContext localContext = new BasicHttpContext();
            // The URL is the half-yearly base with the numeric user id appended, e.g. user id
            // "0042" gives the suffix 42.
            HttpPost httpPost = new HttpPost(
                    Urls.HALF_YEARLY_REPORT_URL +Integer.parseInt(globals.getUserId_2()));
            System.out.println("url:::" + httpPost.getURI().toString());

            httpPost.setHeader("Content-Type", "application/json");
            String text = null;
            try {
                HttpResponse response = httpClient.execute(httpPost, localContext);
                HttpEntity entity = response.getEntity();
                text = getASCIIContentFromEntity(entity);
                JSONObject rootJsonObj = null;
                String jsonStrStatus = null;
                String jsonStrMesg = null;
                JSONArray jsonArrdata_exam_score = null;
                JSONArray jsonArrdata_co_scholastics = null;
                JSONObject jsonobjdata_Inner = null;
                String class_val = null;
                String admission_no = null;
                String cbse_co_scholastic_name = null;
                String cbse_exam_list_id = null;
                String id = null;
                String student_name = null;
                String co_scholastic_type = null;
                String section = null;
                String exam_code = null;
                String exam_name = null;
                String term_name = null;
                String user_id = null;
                String grade  = null;
                String teacher_comment  = null;
                String created_date  = null;
                String modified_date  = null;

                // A missing key anywhere below throws JSONException into the catch, keeping
                // whatever entries were appended before it.
                if(text != null) {
                    rootJsonObj = new JSONObject(text);
                    if(rootJsonObj != null) {

                        jsonStrStatus = rootJsonObj.getString("status");
                        jsonStrMesg = rootJsonObj.getString("message");
                        JSONObject jsonobjdata = rootJsonObj.getJSONObject("data");

                        // An empty data object produces the toast and leaves the list empty, so
                        // onPostExecute changes nothing.
                        if(jsonobjdata.length() != 0) {

                            jsonArrdata_exam_score = jsonobjdata.getJSONArray("exam_scores");
                            if (jsonArrdata_exam_score != null) {

                                jsonArrdata_co_scholastics = jsonobjdata.getJSONArray("co_scholastics");
                                if (jsonArrdata_co_scholastics != null) {

                                    // Entries are appended in response order, which is the
                                    // positional order onPostExecute relies on.
                                    for (int i = 0; i < jsonArrdata_co_scholastics.length(); i++) {

                                        jsonobjdata_Inner = jsonArrdata_co_scholastics.getJSONObject(i);
                                        HalfYearlyCoscloasticModel coscholastic = new HalfYearlyCoscloasticModel();

                                        class_val = jsonobjdata_Inner.getString("class");
                                        admission_no = jsonobjdata_Inner.getString("admission_no");
                                        cbse_co_scholastic_name = jsonobjdata_Inner.getString("cbse_co_scholastic_name");
                                        cbse_exam_list_id = jsonobjdata_Inner.getString("cbse_exam_list_id");
                                        id = jsonobjdata_Inner.getString("id");
                                        student_name = jsonobjdata_Inner.getString("student_name");
                                        co_scholastic_type = jsonobjdata_Inner.getString("co_scholastic_type");
                                        section = jsonobjdata_Inner.getString("section");
                                        exam_code = jsonobjdata_Inner.getString("exam_code");
                                        exam_name = jsonobjdata_Inner.getString("exam_name");
                                        term_name = jsonobjdata_Inner.getString("term_name");
                                        user_id = jsonobjdata_Inner.getString("user_id");
                                        grade = jsonobjdata_Inner.getString("grade");
                                        teacher_comment = jsonobjdata_Inner.getString("teacher_comment");
                                        created_date = jsonobjdata_Inner.getString("created_date");
                                        modified_date = jsonobjdata_Inner.getString("modified_date");

                                        coscholastic.set_class(class_val);
                                        coscholastic.setAdmissionNo(admission_no);
                                        coscholastic.setCbseCoScholasticName(cbse_co_scholastic_name);
                                        coscholastic.setCbseExamListId(cbse_exam_list_id);
                                        coscholastic.setId(id);
                                        coscholastic.setStudentName(student_name);
                                        coscholastic.setCoScholasticType(co_scholastic_type);
                                        coscholastic.setSection(section);
                                        coscholastic.setExamCode(exam_code);
                                        coscholastic.setExamName(exam_name);
                                        coscholastic.setTermName(term_name);
                                        coscholastic.setUserId(user_id);
                                        coscholastic.setGrade(grade);
                                        coscholastic.setTeacherComment(teacher_comment);
                                        coscholastic.setCreatedDate(created_date);
                                        coscholastic.setModifiedDate(modified_date);

                                        // Appending from the worker thread is read back only after
                                        // doInBackground finishes, in onPostExecute.
                                        coScholastics_list.add(coscholastic);
                                    }
                                } else {
                                    // Toasts must be shown from the UI thread, so this worker
                                    // thread posts the message with runOnUiThread.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(globals, "no data found", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }
                            }
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(globals, "no data found", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }
                }
            } catch (Exception e) {
                // On failure the exception message is returned instead of the body; onPostExecute
                // does not use it.
                text =e.getLocalizedMessage();
                System.out.println("exception::::" + e.toString());
            } finally {
                // Released in finally so connections are closed on success and on every exception.
                httpClient.getConnectionManager().shutdown();
            }
            return text;
        }

        /**
         * UI thread: same positional mapping as the yearly task, entries 0-3 to the grade cells
         * and entry 3's teacher comment as the remark; three or fewer entries leave the views
         * untouched.
         */
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // entries 0-3 are read below, so all four must be present
            if(coScholastics_list.size() > 3){

                co_sc1_text_val.setText(coScholastics_list.get(0).getGrade());
                co_sc2_text_val.setText(coScholastics_list.get(1).getGrade());
                co_sc3_text_val.setText(coScholastics_list.get(2).getGrade());
                co_sc_desip_text_val.setText(coScholastics_list.get(3).getGrade());
                co_sc_remark.setText(coScholastics_list.get(3).getTeacherComment());
            }
        }
    }
}
