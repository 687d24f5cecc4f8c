/*
 * Loads one class section's weekly timetable from the server and shows it as a grid of six days,
 * Monday to Saturday, by seven period cells, next to a list of the distinct subject names.
 * onCreate binds the cells, reads the caller's intent extras and starts GetTimeTableData when a
 * network is present. The task's background step posts to a teacher or student endpoint and parses
 * each returned entry into lists held on the activity. Its UI-thread step then splits those
 * entries by weekday name and writes the first three characters of each subject into that day's
 * cells, in response order.
 */
package com.zenviren.kaushalya;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenviren.kaushalya.Models.AssiginementSubjectModel;
import com.zenviren.kaushalya.Models.ClassSectionMapModel;
import com.zenviren.kaushalya.Models.GradeTimeTableModel;
import com.zenviren.kaushalya.Models.SchoolClassModel;
import com.zenviren.kaushalya.Models.SectionModel;
import com.zenviren.kaushalya.Models.TeacherAttendenceMainMode;
import com.zenviren.kaushalya.Models.TimeTableMainModel;
import com.zenviren.kaushalya.Models.TimeTableWeekDayModel;
import com.zenviren.kaushalya.Others.LineDividerDecoration;
import com.zenviren.kaushalya.Others.SubjectAdpater;
import com.zenviren.kaushalya.Others.Urls;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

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
 * Runs as a child of a TabGroupActivity: the back arrow calls that parent's backPressed rather
 * than finishing this activity.
 */
public class TimeTableTempActivity extends BaseActivity {
    TextView peroid,peroid1,peroid2,peroid3,peroid4,peroid5,text;
    TextView header_tv;
    LinearLayout layout_temp;
    ImageView backBtn;
    private RecyclerView subjectNameRecyclerview;
    private CardView progressView;
    private ProgressDialog pDialog;
    /**
     * Parcel read from the SectionData extra; only its class-section-map id is used, and only the
     * teacher request needs it.
     */
    TeacherAttendenceMainMode data_list_model;
    /**
     * One entry per element of the response's data array, appended by doInBackground in array
     * order. onPostExecute reads it only after doInBackground has returned, and an empty list is
     * what makes it hide the grid and show the text view instead.
     */
    private List<TimeTableMainModel> timeTableDataList = new ArrayList<>();
    private SubjectAdpater subjectAdpater;
    /**
     * Subject names for one weekday, in the order their entries arrived. Index k goes to cell k+1
     * of that day's row, so a row can show at most seven names.
     */
    List<String> mondayList = new ArrayList<>();
    List<String> tuesList = new ArrayList<>();
    List<String> wendList = new ArrayList<>();
    List<String> thusList = new ArrayList<>();
    List<String> friList = new ArrayList<>();
    List<String> satList = new ArrayList<>();
    /**
     * Every entry's subject name, repeats included, rebuilt each time onPostExecute runs.
     */
    List<String> totalSubjectList =new ArrayList<>();
    HashMap<String,Integer> subjectsList = new HashMap<>();
    private String textBackground;
    private int background;


    /**
     * Subject of each parsed entry, duplicates included; onPostExecute derives the distinct names
     * for the side list from it. weekDayListTemp below is filled alongside it, one weekday per
     * entry.
     */
    List<AssiginementSubjectModel> subjectListTemp = new ArrayList<>();
    List<TimeTableWeekDayModel> weekDayListTemp = new ArrayList<>();

    ArrayList<String> weekDays = new ArrayList<>();

    /**
     * List given to SubjectAdpater in onCreate; onPostExecute appends the distinct names to this
     * same object and then notifies the adapter.
     */
    List<String> subjectNamesList = new ArrayList<>();

    /**
     * Taken from the type intent extra; the exact string TEACHER selects the section request, and
     * any other non-null value selects the student request.
     */
    private String type;


    /**
     * Set only when the SectionData extra is present; the teacher request parses it with
     * Integer.parseInt, so it must then hold a decimal integer.
     */
    private String class_section_map_id;
    /**
     * Cells of the grid: the prefix names the day and the digit the slot, 1 to 7, that receives
     * index 0 to 6 of that day's list.
     */
    private TextView mon1,mon2,mon3,mon4,mon5,mon6,mon7;
    private TextView tues1,tues2,tues3,tues4,tues5,tues6,tues7;
    private TextView weds1,weds2,weds3,weds4,weds5,weds6,weds7;
    private TextView thus1,thus2,thus3,thus4,thus5,thus6,thus7;
    private TextView fri1,fri2,fri3,fri4,fri5,fri6,fri7;
    private TextView sat1,sat2,sat3,sat4,sat5,sat6,sat7;
    /**
     * Application object cast from getApplication(); it supplies the user id for the student
     * request.
     */
    Globals globals;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain every id looked up below; findViewById returns null for a
        // missing one, and the later setText on it would throw.
        setContentView(R.layout.time_table_temp_layout);

        // The cast requires the application class declared for the app to be Globals, otherwise a
        // ClassCastException ends onCreate.
        globals = ((Globals) this.getApplication());


        progressView = (CardView) findViewById(R.id.progressView);
        layout_temp = (LinearLayout)findViewById(R.id.table_timelayout);
        text = (TextView)findViewById(R.id.text);


        mon1 = (TextView)findViewById(R.id.mon1);
        mon2 = (TextView)findViewById(R.id.mon2);
        mon3 = (TextView)findViewById(R.id.mon3);
        mon4 = (TextView)findViewById(R.id.mon4);
        mon5 = (TextView)findViewById(R.id.mon5);
        mon6 = (TextView)findViewById(R.id.mon6);
        mon7 = (TextView)findViewById(R.id.mon7);

        tues1 = (TextView)findViewById(R.id.tues1);
        tues2 = (TextView)findViewById(R.id.tues2);
        tues3 = (TextView)findViewById(R.id.tues3);
        tues4 = (TextView)findViewById(R.id.tues4);
        tues5 = (TextView)findViewById(R.id.tues5);
        tues6 = (TextView)findViewById(R.id.tues6);
        tues7 = (TextView)findViewById(R.id.tues7);


        weds1 = (TextView)findViewById(R.id.weds1);
        weds2 = (TextView)findViewById(R.id.weds2);
        weds3= (TextView)findViewById(R.id.weds3);
        weds4 = (TextView)findViewById(R.id.weds4);
        weds5= (TextView)findViewById(R.id.weds5);
        weds6= (TextView)findViewById(R.id.weds6);
        weds7 = (TextView)findViewById(R.id.weds7);


        thus1 = (TextView)findViewById(R.id.thus1);
        thus2= (TextView)findViewById(R.id.thus2);
        thus3= (TextView)findViewById(R.id.thus3);
        thus4= (TextView)findViewById(R.id.thus4);
        thus5 = (TextView)findViewById(R.id.thus5);
        thus6 = (TextView)findViewById(R.id.thus6);
        thus7 = (TextView)findViewById(R.id.thus7);

        fri1 = (TextView)findViewById(R.id.fri1);
        fri2= (TextView)findViewById(R.id.fri2);
        fri3= (TextView)findViewById(R.id.fri3);
        fri4= (TextView)findViewById(R.id.fri4);
        fri5= (TextView)findViewById(R.id.fri5);
        fri6= (TextView)findViewById(R.id.fri6);
        fri7= (TextView)findViewById(R.id.fri7);

        sat1 = (TextView)findViewById(R.id.sat1);
        sat2= (TextView)findViewById(R.id.sat2);
        sat3= (TextView)findViewById(R.id.sat3);
        sat4= (TextView)findViewById(R.id.sat4);
        sat5= (TextView)findViewById(R.id.sat5);
        sat6= (TextView)findViewById(R.id.sat6);
        sat7= (TextView)findViewById(R.id.sat7);


        // getExtras() returns null for an intent with no extras; the NullPointerException is
        // caught and leaves type and class_section_map_id null. doInBackground reads type before
        // its own try block, so callers must always pass the type extra.
        try {
            if (getIntent().getExtras().containsKey("SectionData")) {
                data_list_model = getIntent().getParcelableExtra("SectionData");
                class_section_map_id = data_list_model.getClassSectionMap().getId();
            }
            // Read whether or not SectionData was present, so a student caller only needs to
            // supply type.
            type = getIntent().getStringExtra("type");
        }catch (NullPointerException e){
            e.printStackTrace();
        }

        subjectNameRecyclerview = (RecyclerView) findViewById(R.id.subjectNameRecyclerview);
        // Emptied before the adapter is created, so the list starts empty each time onCreate runs
        // and the later addAll gives only this fetch's names.
        subjectNamesList.clear();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        // The list passed here is the same object onPostExecute fills before calling
        // notifyDataSetChanged; replacing the field with a new list would leave the adapter
        // showing the old one.
        subjectAdpater = new SubjectAdpater(TimeTableTempActivity.this, subjectNamesList);
        subjectNameRecyclerview.setLayoutManager(layoutManager);
        subjectNameRecyclerview.addItemDecoration(new LineDividerDecoration(this, LinearLayoutManager.VERTICAL, 0));
        subjectNameRecyclerview.setAdapter(subjectAdpater);


        header_tv = (TextView)findViewById(R.id.header_tv);
        header_tv.setText("Time Table");

        backBtn = (ImageView)findViewById(R.id.backarrow);
        // Both the debug print and the cast use getParent() directly, so this handler needs the
        // activity to be hosted by a TabGroupActivity.
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println(getParent().toString());
                ((TabGroupActivity)getParent()).backPressed();
            }
        });

        // Without a network the task never starts: the grid keeps the layout's initial text and
        // the text view is not switched on, only the toast appears.
        if (Urls.checkIfHasNetwork(getApplicationContext())) {
            new GetTimeTableData().execute();
        } else {
            Toast.makeText(this, "Please Check Internet Connection", Toast.LENGTH_LONG).show();
        }


    }



    /**
     * Builds the dialog on first use and reuses it while pDialog is set. It cannot be cancelled by
     * touch or the back key, so only closeProgressDialog removes it.
     */
    public void showProgressDialog() {
        if (pDialog == null) {
            pDialog = new ProgressDialog(this);
            pDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            pDialog.setMessage("Loading...");
            pDialog.setCanceledOnTouchOutside(false);
            pDialog.setCancelable(false);
            pDialog.show();
        } else {
            pDialog.show();
        }
    }

    /**
     * Does nothing when no dialog exists; otherwise it dismisses the dialog and clears the field
     * so the next showProgressDialog builds a fresh one.
     */
    public void closeProgressDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

    /**
     * One fetch per execute(): onPreExecute shows progressView, doInBackground requests and parses
     * off the UI thread, and onPostExecute hides progressView and renders the lists that
     * doInBackground filled.
     */
    private class GetTimeTableData extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressView.setVisibility(View.VISIBLE);
        }

        /**
         * Reads the entity stream in 4096-byte chunks until read returns 0 or -1. n starts at 1
         * only so that the loop runs at least once. The collected bytes are turned into a String
         * once, with the platform default charset.
         */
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
                // Closing in finally releases the entity stream even when read throws; the
                // exception still reaches the outer catch in doInBackground.
                in.close();
            }
            return out.toString();
        }

        @Override
        protected String doInBackground(Void... params) {

            // A new client per request; the finally block below shuts its connection manager down
            // on every path, including the early returns.
            HttpClient httpClient = new DefaultHttpClient();
            HttpContext localContext = new BasicHttpContext();
            HttpPost httpPost;
            // Both branches parse their id before the try block, so a null or non-numeric id
            // throws out of doInBackground instead of being caught. The teacher path needs
            // SectionData; the student path needs a numeric user id in Globals.
            if(type.equals("TEACHER")) {
                httpPost = new HttpPost(Urls.DIARY_TEACHER_TIME_TABLE+Integer.parseInt(class_section_map_id));
            }else {
                httpPost = new HttpPost(Urls.DIARY_STUDENT_TIME_TABLE+Integer.parseInt(globals.getUserId_2()));
            }
            System.out.println("url:::"+httpPost.getURI().toString());

            // No entity is attached, so the POST has an empty body; the only parameter is the id
            // appended to the URL.
            httpPost.setHeader("Content-Type", "application/json");
            try {

                HttpResponse response = httpClient.execute(httpPost, localContext);

                System.out.println("url:::response"+response);

                // The whole body is read into memory before any parsing; the raw text is also what
                // the method returns on success.
                String text = getASCIIContentFromEntity(response.getEntity());
                System.out.println("url:::text"+text);
                if (text != null) {
                    try {
                        // The object must have status, message and data keys; a missing one throws
                        // JSONException, which the inner catch swallows, leaving timeTableDataList
                        // empty so the screen falls back to the text view.
                        JSONObject jsonObject = new JSONObject(text);
                        jsonObject.getString("status");
                        String message = jsonObject.getString("message");
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        // An empty data array and an unexpected message both end in the same No
                        // data Found toast and add nothing to the lists.
                        if (jsonArray.length() != 0) {
                            // The same message string is checked for both the teacher and the
                            // student requests; it is compared ignoring case, so any
                            // capitalisation of it passes.
                            if (message.equalsIgnoreCase("Student Grade TimeTable Found.")) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    TimeTableMainModel timeTableMainModel = new TimeTableMainModel();

                                    GradeTimeTableModel gradeTimeTableModel = new GradeTimeTableModel();
                                    ClassSectionMapModel classSectionMapModel = new ClassSectionMapModel();
                                    TimeTableWeekDayModel weekDay = new TimeTableWeekDayModel();
                                    AssiginementSubjectModel subject = new AssiginementSubjectModel();

                                    // Each element must hold all four objects. If element i lacks
                                    // one, the JSONException stops the loop with elements 0 to i-1
                                    // already added and nothing added for i, because every read
                                    // for an element happens before its adds.
                                    JSONObject mJsonObjectTimeTable = jsonArray.getJSONObject(i).getJSONObject("GradeTimeTable");
                                    JSONObject mJsonObjectCSM = jsonArray.getJSONObject(i).getJSONObject("ClassSectionMap");
                                    JSONObject mJsonObjectWeekday = jsonArray.getJSONObject(i).getJSONObject("Weekday");
                                    JSONObject mJsonObjectSubject = jsonArray.getJSONObject(i).getJSONObject("Subject");


                                    // getString also accepts numeric JSON values and returns their
                                    // text, so ids and periods are kept as strings whatever their
                                    // JSON type. The period is stored but not used for placement;
                                    // onPostExecute places subjects by their order in the array.
                                    gradeTimeTableModel.setId(mJsonObjectTimeTable.getString("id"));
                                    gradeTimeTableModel.setClass_section_map_id(mJsonObjectTimeTable.getString("class_section_map_id"));
                                    gradeTimeTableModel.setWeekday_id(mJsonObjectTimeTable.getString("weekday_id"));
                                    gradeTimeTableModel.setPeriod(mJsonObjectTimeTable.getString("period"));
                                    gradeTimeTableModel.setSubject_id(mJsonObjectTimeTable.getString("subject_id"));
                                    gradeTimeTableModel.setCreated_date(mJsonObjectTimeTable.getString("created_date"));
                                    gradeTimeTableModel.setModified_date(mJsonObjectTimeTable.getString("modified_date"));

                                    classSectionMapModel.setId(mJsonObjectCSM.getString("id"));
                                    classSectionMapModel.setSchool_class_id(mJsonObjectCSM.getString("school_class_id"));
                                    classSectionMapModel.setSection_id(mJsonObjectCSM.getString("section_id"));
                                    classSectionMapModel.setCreated_date(mJsonObjectCSM.getString("created_date"));
                                    classSectionMapModel.setModified_date(mJsonObjectCSM.getString("modified_date"));
                                    classSectionMapModel.setEmployee_id(mJsonObjectCSM.getString("employee_id"));


                                    // SchoolClass and Section are nested inside ClassSectionMap,
                                    // not at the element's top level.
                                    JSONObject mJsonObjectSchoolClass = mJsonObjectCSM.getJSONObject("SchoolClass");
                                    SchoolClassModel schoolClassModel = new SchoolClassModel();

                                    schoolClassModel.setId(mJsonObjectSchoolClass.getString("id"));
                                    schoolClassModel.setClass_name(mJsonObjectSchoolClass.getString("class_name"));
                                    schoolClassModel.setLocation_id(mJsonObjectSchoolClass.getString("location_id"));
                                    schoolClassModel.setCreated_date(mJsonObjectSchoolClass.getString("created_date"));
                                    schoolClassModel.setModified_date(mJsonObjectSchoolClass.getString("modified_date"));


                                    JSONObject mJsonObjectSection = mJsonObjectCSM.getJSONObject("Section");
                                    SectionModel sectionModel = new SectionModel();

                                    sectionModel.setId(mJsonObjectSection.getString("id"));
                                    sectionModel.setSection_name(mJsonObjectSection.getString("section_name"));
                                    sectionModel.setLocation_id(mJsonObjectSection.getString("location_id"));
                                    sectionModel.setCreated_date(mJsonObjectSection.getString("created_date"));
                                    sectionModel.setModified_date(mJsonObjectSection.getString("modified_date"));

                                    // The class and section models are attached only after both
                                    // were parsed, so a failure in either leaves this element's
                                    // map model unfinished and unused.
                                    classSectionMapModel.setSchoolClass(schoolClassModel);
                                    classSectionMapModel.setSection(sectionModel);



                                    // The weekday key's value becomes week_day, which
                                    // onPostExecute compares against full English day names such
                                    // as Monday.
                                    weekDay.setId(mJsonObjectWeekday.getString("id"));
                                    weekDay.setBatch(mJsonObjectWeekday.getString("batch"));
                                    weekDay.setWeek_day(mJsonObjectWeekday.getString("weekday"));
                                    weekDay.setCreated_date(mJsonObjectWeekday.getString("created_date"));
                                    weekDay.setModified_date(mJsonObjectWeekday.getString("modified_date"));


                                    subject.setId(mJsonObjectSubject.getString("id"));
                                    subject.setCreated_date(mJsonObjectSubject.getString("created_date"));
                                    subject.setLocation_id(mJsonObjectSubject.getString("location_id"));
                                    subject.setModified_date(mJsonObjectSubject.getString("modified_date"));
                                    subject.setSubject_name(mJsonObjectSubject.getString("subject_name"));



                                    // Appended once per element, so a subject taught in several
                                    // periods appears several times here; the repeats are removed
                                    // only when building the side list.
                                    subjectListTemp.add(subject);
                                    weekDayListTemp.add(weekDay);

                                    timeTableMainModel.setGradeTimeTable(gradeTimeTableModel);
                                    timeTableMainModel.setClassSectionMap(classSectionMapModel);
                                    timeTableMainModel.setWeekday(weekDay);
                                    timeTableMainModel.setSubject(subject);


                                    // The element joins the main list last, after every parse step
                                    // for it has succeeded.
                                    timeTableDataList.add(timeTableMainModel);
                                }
                            } else {
                                // doInBackground does not run on the UI thread, so the toast is
                                // posted to it through runOnUiThread.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(TimeTableTempActivity.this, "No data Found", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        }else{
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(TimeTableTempActivity.this, "No data Found", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

                // The returned string is passed to onPostExecute as result, but the rendering
                // below is driven only by the shared lists.
                return text;
            } catch (Exception e) {
                System.out.println("exception::::"+e.toString());
                // Network or read failures end here with the exception's message as the result and
                // no entries added, so the screen later shows the text view.
                return e.getLocalizedMessage();
            } finally {
                httpClient.getConnectionManager().shutdown();
            }
        }

        @Override
        protected void onPostExecute(String result) {
            // Hidden first, so the progress card goes away whether the rendering below succeeds,
            // throws or finds no data.
            progressView.setVisibility(View.GONE);
            try {
                // A LinkedHashSet drops repeats but keeps the first-seen order. For example
                // subjects Maths, English, Maths, Science give the side list Maths, English,
                // Science.
                List<String> removeDuplicates = new ArrayList<String>();
                for (int i = 0; i < subjectListTemp.size(); i++) {
                    removeDuplicates.add(subjectListTemp.get(i).getSubject_name());
                }

                Set<String> noDupes = new LinkedHashSet<>(removeDuplicates);
                List<String> dedupedList = new ArrayList<>(noDupes);

                // Appended, not replaced: the side list gets this fetch's names on top of whatever
                // it already holds, and onCreate is what empties it.
                subjectNamesList.addAll(dedupedList);
                subjectAdpater.notifyDataSetChanged();

                // The per-day lists are rebuilt from timeTableDataList on every call, so they hold
                // only what that list contains now.
                totalSubjectList.clear();
                mondayList.clear();
                tuesList.clear();
                wendList.clear();
                thusList.clear();
                friList.clear();
                satList.clear();

                if (timeTableDataList.size() != 0) {
                    for (int i = 0; i < timeTableDataList.size(); i++) {
                        // Every entry contributes one name here, whatever its weekday.
                        totalSubjectList.add(timeTableDataList.get(i).getSubject().getSubject_name());
                        // The six checks are exact, case-sensitive matches. An entry whose weekday
                        // is spelled differently, or is Sunday, lands in no day list and appears
                        // only in totalSubjectList and the side list.
                        if (timeTableDataList.get(i).getWeekday().getWeek_day().equals("Monday")) {
                            mondayList.add(timeTableDataList.get(i).getSubject().getSubject_name());
                        }
                        if (timeTableDataList.get(i).getWeekday().getWeek_day().equals("Tuesday")) {
                            tuesList.add(timeTableDataList.get(i).getSubject().getSubject_name());
                        }
                        if (timeTableDataList.get(i).getWeekday().getWeek_day().equals("Wednesday")) {
                            wendList.add(timeTableDataList.get(i).getSubject().getSubject_name());
                        }
                        if (timeTableDataList.get(i).getWeekday().getWeek_day().equals("Thursday")) {
                            thusList.add(timeTableDataList.get(i).getSubject().getSubject_name());
                        }
                        if (timeTableDataList.get(i).getWeekday().getWeek_day().equals("Friday")) {
                            friList.add(timeTableDataList.get(i).getSubject().getSubject_name());
                        }
                        if (timeTableDataList.get(i).getWeekday().getWeek_day().equals("Saturday")) {
                            satList.add(timeTableDataList.get(i).getSubject().getSubject_name());
                        }
                    }
                }
            }catch (NullPointerException e){
                e.printStackTrace();
            }

            // An empty main list covers both failed requests and responses with no data; either
            // way the grid is hidden and the text view shown.
            if(timeTableDataList.size()!=0) {
                try {
                    // Monday has its own try, so an exception while filling Monday does not stop
                    // the other days.
                    if(mondayList.size()!=0) {
                        // The branch for the list size fills slots 1 to n and blanks the rest. For
                        // example Mathematics, English on Monday give mon1 Mat, mon2 Eng and empty
                        // mon3 to mon7. With more than seven entries no branch matches and all
                        // seven cells keep their previous text.
                        if (mondayList.size() == 7) {
                            // substring(0, 3) throws for a name shorter than three characters; the
                            // catch below then skips every later setText in this block.
                            mon1.setText(mondayList.get(0).substring(0, 3));
                            mon2.setText(mondayList.get(1).substring(0, 3));
                            mon3.setText(mondayList.get(2).substring(0, 3));
                            mon4.setText(mondayList.get(3).substring(0, 3));
                            mon5.setText(mondayList.get(4).substring(0, 3));
                            mon6.setText(mondayList.get(5).substring(0, 3));
                            mon7.setText(mondayList.get(6).substring(0, 3));
                        } else if (mondayList.size() == 6) {
                            mon1.setText(mondayList.get(0).substring(0, 3));
                            mon2.setText(mondayList.get(1).substring(0, 3));
                            mon3.setText(mondayList.get(2).substring(0, 3));
                            mon4.setText(mondayList.get(3).substring(0, 3));
                            mon5.setText(mondayList.get(4).substring(0, 3));
                            mon6.setText(mondayList.get(5).substring(0, 3));
                            mon7.setText("");
                        } else if (mondayList.size() == 5) {
                            mon1.setText(mondayList.get(0).substring(0, 3));
                            mon2.setText(mondayList.get(1).substring(0, 3));
                            mon3.setText(mondayList.get(2).substring(0, 3));
                            mon4.setText(mondayList.get(3).substring(0, 3));
                            mon5.setText(mondayList.get(4).substring(0, 3));
                            mon6.setText("");
                            mon7.setText("");
                        } else if (mondayList.size() == 4) {
                            mon1.setText(mondayList.get(0).substring(0, 3));
                            mon2.setText(mondayList.get(1).substring(0, 3));
                            mon3.setText(mondayList.get(2).substring(0, 3));
                            mon4.setText(mondayList.get(3).substring(0, 3));
                            mon5.setText("");
                            mon6.setText("");
                            mon7.setText("");
                        } else if (mondayList.size() == 3) {
                            mon1.setText(mondayList.get(0).substring(0, 3));
                            mon2.setText(mondayList.get(1).substring(0, 3));
                            mon3.setText(mondayList.get(2).substring(0, 3));
                            mon4.setText("");
                            mon5.setText("");
                            mon6.setText("");
                            mon7.setText("");
                        } else if (mondayList.size() == 2) {
                            mon1.setText(mondayList.get(0).substring(0, 3));
                            mon2.setText(mondayList.get(1).substring(0, 3));
                            mon3.setText("");
                            mon4.setText("");
                            mon5.setText("");
                            mon6.setText("");
                            mon7.setText("");
                        }else if(mondayList.size() == 1){
                            mon1.setText(mondayList.get(0).substring(0, 3));
                            mon2.setText("");
                            mon3.setText("");
                            mon4.setText("");
                            mon5.setText("");
                            mon6.setText("");
                            mon7.setText("");
                        }
                    }else{
                        mon1.setText("");
                        mon2.setText("");
                        mon3.setText("");
                        mon4.setText("");
                        mon5.setText("");
                        mon6.setText("");
                        mon7.setText("");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

                // Tuesday to Saturday share this one try, so an exception in any day's block, such
                // as a name under three characters on Tuesday, leaves every later day's cells with
                // their previous text.
                try {
                    // Same slot rule as Monday: four Tuesday entries History, Art, Music, Drawing
                    // give tues1 His, tues2 Art, tues3 Mus, tues4 Dra and empty tues5 to tues7.
                    if (tuesList.size() != 0) {
                        if (tuesList.size() == 7) {
                            tues1.setText(tuesList.get(0).substring(0, 3));
                            tues2.setText(tuesList.get(1).substring(0, 3));
                            tues3.setText(tuesList.get(2).substring(0, 3));
                            tues4.setText(tuesList.get(3).substring(0, 3));
                            tues5.setText(tuesList.get(4).substring(0, 3));
                            tues6.setText(tuesList.get(5).substring(0, 3));
                            tues7.setText(tuesList.get(6).substring(0, 3));
                        } else if (tuesList.size() == 6) {
                            tues1.setText(tuesList.get(0).substring(0, 3));
                            tues2.setText(tuesList.get(1).substring(0, 3));
                            tues3.setText(tuesList.get(2).substring(0, 3));
                            tues4.setText(tuesList.get(3).substring(0, 3));
                            tues5.setText(tuesList.get(4).substring(0, 3));
                            tues6.setText(tuesList.get(5).substring(0, 3));
                            tues7.setText("");
                        } else if (tuesList.size() == 5) {
                            tues1.setText(tuesList.get(0).substring(0, 3));
                            tues2.setText(tuesList.get(1).substring(0, 3));
                            tues3.setText(tuesList.get(2).substring(0, 3));
                            tues4.setText(tuesList.get(3).substring(0, 3));
                            tues5.setText(tuesList.get(4).substring(0, 3));
                            tues6.setText("");
                            tues7.setText("");
                        } else if (tuesList.size() == 4) {
                            tues1.setText(tuesList.get(0).substring(0, 3));
                            tues2.setText(tuesList.get(1).substring(0, 3));
                            tues3.setText(tuesList.get(2).substring(0, 3));
                            tues4.setText(tuesList.get(3).substring(0, 3));
                            tues5.setText("");
                            tues6.setText("");
                            tues7.setText("");
                        } else if (tuesList.size() == 3) {
                            tues1.setText(tuesList.get(0).substring(0, 3));
                            tues2.setText(tuesList.get(1).substring(0, 3));
                            tues3.setText(tuesList.get(2).substring(0, 3));
                            tues4.setText("");
                            tues5.setText("");
                            tues6.setText("");
                            tues7.setText("");
                        } else if (tuesList.size() == 2) {
                            tues1.setText(tuesList.get(0).substring(0, 3));
                            tues2.setText(tuesList.get(1).substring(0, 3));
                            tues3.setText("");
                            tues4.setText("");
                            tues5.setText("");
                            tues6.setText("");
                            tues7.setText("");
                        } else if (tuesList.size() == 1) {
                            tues1.setText(tuesList.get(0).substring(0, 3));
                            tues2.setText("");
                            tues3.setText("");
                            tues4.setText("");
                            tues5.setText("");
                            tues6.setText("");
                            tues7.setText("");
                        }
                    } else {
                        tues1.setText("");
                        tues2.setText("");
                        tues3.setText("");
                        tues4.setText("");
                        tues5.setText("");
                        tues6.setText("");
                        tues7.setText("");
                    }


                    // Wednesday's row is filled from wendList; with exactly seven entries every
                    // weds cell gets a three-character prefix and none is blanked.
                    if (wendList.size() != 0) {
                        if (wendList.size() == 7) {
                            weds1.setText(wendList.get(0).substring(0, 3));
                            weds2.setText(wendList.get(1).substring(0, 3));
                            weds3.setText(wendList.get(2).substring(0, 3));
                            weds4.setText(wendList.get(3).substring(0, 3));
                            weds5.setText(wendList.get(4).substring(0, 3));
                            weds6.setText(wendList.get(5).substring(0, 3));
                            weds7.setText(wendList.get(6).substring(0, 3));
                        } else if (wendList.size() == 6) {
                            weds1.setText(wendList.get(0).substring(0, 3));
                            weds2.setText(wendList.get(1).substring(0, 3));
                            weds3.setText(wendList.get(2).substring(0, 3));
                            weds4.setText(wendList.get(3).substring(0, 3));
                            weds5.setText(wendList.get(4).substring(0, 3));
                            weds6.setText(wendList.get(5).substring(0, 3));
                            weds7.setText("");
                        } else if (wendList.size() == 5) {
                            weds1.setText(wendList.get(0).substring(0, 3));
                            weds2.setText(wendList.get(1).substring(0, 3));
                            weds3.setText(wendList.get(2).substring(0, 3));
                            weds4.setText(wendList.get(3).substring(0, 3));
                            weds5.setText(wendList.get(4).substring(0, 3));
                            weds6.setText("");
                            weds7.setText("");
                        } else if (wendList.size() == 4) {
                            weds1.setText(wendList.get(0).substring(0, 3));
                            weds2.setText(wendList.get(1).substring(0, 3));
                            weds3.setText(wendList.get(2).substring(0, 3));
                            weds4.setText(wendList.get(3).substring(0, 3));
                            weds5.setText("");
                            weds6.setText("");
                            weds7.setText("");
                        } else if (wendList.size() == 3) {
                            weds1.setText(wendList.get(0).substring(0, 3));
                            weds2.setText(wendList.get(1).substring(0, 3));
                            weds3.setText(wendList.get(2).substring(0, 3));
                            weds4.setText("");
                            weds5.setText("");
                            weds6.setText("");
                            weds7.setText("");
                        } else if (wendList.size() == 2) {
                            weds1.setText(wendList.get(0).substring(0, 3));
                            weds2.setText(wendList.get(1).substring(0, 3));
                            weds3.setText("");
                            weds4.setText("");
                            weds5.setText("");
                            weds6.setText("");
                            weds7.setText("");
                        }else if (wendList.size() == 1) {
                            weds1.setText(wendList.get(0).substring(0, 3));
                            weds2.setText("");
                            weds3.setText("");
                            weds4.setText("");
                            weds5.setText("");
                            weds6.setText("");
                            weds7.setText("");
                        }
                    }else{
                        weds1.setText("");
                        weds2.setText("");
                        weds3.setText("");
                        weds4.setText("");
                        weds5.setText("");
                        weds6.setText("");
                        weds7.setText("");
                    }


                    // Thursday's row follows the same rule from thusList; two entries named
                    // Physics and Chemistry show Phy and Che, and thus3 to thus7 are blanked.
                    if (thusList.size() != 0) {
                        if (thusList.size() == 7) {
                            thus1.setText(thusList.get(0).substring(0, 3));
                            thus2.setText(thusList.get(1).substring(0, 3));
                            thus3.setText(thusList.get(2).substring(0, 3));
                            thus4.setText(thusList.get(3).substring(0, 3));
                            thus5.setText(thusList.get(4).substring(0, 3));
                            thus6.setText(thusList.get(5).substring(0, 3));
                            thus7.setText(thusList.get(6).substring(0, 3));
                        } else if (thusList.size() == 6) {
                            thus1.setText(thusList.get(0).substring(0, 3));
                            thus2.setText(thusList.get(1).substring(0, 3));
                            thus3.setText(thusList.get(2).substring(0, 3));
                            thus4.setText(thusList.get(3).substring(0, 3));
                            thus5.setText(thusList.get(4).substring(0, 3));
                            thus6.setText(thusList.get(5).substring(0, 3));
                            thus7.setText("");
                        } else if (thusList.size() == 5) {
                            thus1.setText(thusList.get(0).substring(0, 3));
                            thus2.setText(thusList.get(1).substring(0, 3));
                            thus3.setText(thusList.get(2).substring(0, 3));
                            thus4.setText(thusList.get(3).substring(0, 3));
                            thus5.setText(thusList.get(4).substring(0, 3));
                            thus6.setText("");
                            thus7.setText("");
                        } else if (thusList.size() == 4) {
                            thus1.setText(thusList.get(0).substring(0, 3));
                            thus2.setText(thusList.get(1).substring(0, 3));
                            thus3.setText(thusList.get(2).substring(0, 3));
                            thus4.setText(thusList.get(3).substring(0, 3));
                            thus5.setText("");
                            thus6.setText("");
                            thus7.setText("");
                        } else if (thusList.size() == 3) {
                            thus1.setText(thusList.get(0).substring(0, 3));
                            thus2.setText(thusList.get(1).substring(0, 3));
                            thus3.setText(thusList.get(2).substring(0, 3));
                            thus4.setText("");
                            thus5.setText("");
                            thus6.setText("");
                            thus7.setText("");
                        } else if (thusList.size() == 2) {
                            thus1.setText(thusList.get(0).substring(0, 3));
                            thus2.setText(thusList.get(1).substring(0, 3));
                            thus3.setText("");
                            thus4.setText("");
                            thus5.setText("");
                            thus6.setText("");
                            thus7.setText("");
                        }else if (thusList.size() == 1) {
                            thus1.setText(thusList.get(0).substring(0, 3));
                            thus2.setText("");
                            thus3.setText("");
                            thus4.setText("");
                            thus5.setText("");
                            thus6.setText("");
                            thus7.setText("");
                        }
                    }else{
                        thus1.setText("");
                        thus2.setText("");
                        thus3.setText("");
                        thus4.setText("");
                        thus5.setText("");
                        thus6.setText("");
                        thus7.setText("");
                    }



                    // Friday's row is filled from friList; because the prefix is only three
                    // characters, two different subjects such as Geography and Geometry both show
                    // Geo.
                    if (friList.size() != 0) {
                        if (friList.size() == 7) {
                            fri1.setText(friList.get(0).substring(0, 3));
                            fri2.setText(friList.get(1).substring(0, 3));
                            fri3.setText(friList.get(2).substring(0, 3));
                            fri4.setText(friList.get(3).substring(0, 3));
                            fri5.setText(friList.get(4).substring(0, 3));
                            fri6.setText(friList.get(5).substring(0, 3));
                            fri7.setText(friList.get(6).substring(0, 3));

                        } else if (friList.size() == 6) {
                            fri1.setText(friList.get(0).substring(0, 3));
                            fri2.setText(friList.get(1).substring(0, 3));
                            fri3.setText(friList.get(2).substring(0, 3));
                            fri4.setText(friList.get(3).substring(0, 3));
                            fri5.setText(friList.get(4).substring(0, 3));
                            fri6.setText(friList.get(5).substring(0, 3));
                            fri7.setText("");
                        } else if (friList.size() == 5) {
                            fri1.setText(friList.get(0).substring(0, 3));
                            fri2.setText(friList.get(1).substring(0, 3));
                            fri3.setText(friList.get(2).substring(0, 3));
                            fri4.setText(friList.get(3).substring(0, 3));
                            fri5.setText(friList.get(4).substring(0, 3));
                            fri6.setText("");
                            fri7.setText("");
                        } else if (friList.size() == 4) {
                            fri1.setText(friList.get(0).substring(0, 3));
                            fri2.setText(friList.get(1).substring(0, 3));
                            fri3.setText(friList.get(2).substring(0, 3));
                            fri4.setText(friList.get(3).substring(0, 3));
                            fri5.setText("");
                            fri6.setText("");
                            fri7.setText("");
                        } else if (friList.size() == 3) {
                            fri1.setText(friList.get(0).substring(0, 3));
                            fri2.setText(friList.get(1).substring(0, 3));
                            fri3.setText(friList.get(2).substring(0, 3));
                            fri4.setText("");
                            fri5.setText("");
                            fri6.setText("");
                            fri7.setText("");
                        } else if (friList.size() == 2) {
                            fri1.setText(friList.get(0).substring(0, 3));
                            fri2.setText(friList.get(1).substring(0, 3));
                            fri3.setText("");
                            fri4.setText("");
                            fri5.setText("");
                            fri6.setText("");
                            fri7.setText("");
                        }else if (friList.size() == 1) {
                            fri1.setText(friList.get(0).substring(0, 3));
                            fri2.setText("");
                            fri3.setText("");
                            fri4.setText("");
                            fri5.setText("");
                            fri6.setText("");
                            fri7.setText("");
                        }
                    }else{
                        fri1.setText("");
                        fri2.setText("");
                        fri3.setText("");
                        fri4.setText("");
                        fri5.setText("");
                        fri6.setText("");
                        fri7.setText("");
                    }

                    // Saturday's row is filled from satList; it is the last block in this try, so
                    // it is skipped whenever any earlier day from Tuesday on threw.
                    if (satList.size() != 0) {
                        if (satList.size() == 7) {
                            sat1.setText(satList.get(0).substring(0, 3));
                            sat2.setText(satList.get(1).substring(0, 3));
                            sat3.setText(satList.get(2).substring(0, 3));
                            sat4.setText(satList.get(3).substring(0, 3));
                            sat5.setText(satList.get(4).substring(0, 3));
                            sat6.setText(satList.get(5).substring(0, 3));
                            sat7.setText(satList.get(6).substring(0, 3));
                        } else if (satList.size() == 6) {
                            sat1.setText(satList.get(0).substring(0, 3));
                            sat2.setText(satList.get(1).substring(0, 3));
                            sat3.setText(satList.get(2).substring(0, 3));
                            sat4.setText(satList.get(3).substring(0, 3));
                            sat5.setText(satList.get(4).substring(0, 3));
                            sat6.setText(satList.get(5).substring(0, 3));
                            sat7.setText("");
                        } else if (satList.size() == 5) {
                            sat1.setText(satList.get(0).substring(0, 3));
                            sat2.setText(satList.get(1).substring(0, 3));
                            sat3.setText(satList.get(2).substring(0, 3));
                            sat4.setText(satList.get(3).substring(0, 3));
                            sat5.setText(satList.get(4).substring(0, 3));
                            sat6.setText("");
                            sat7.setText("");
                        } else if (satList.size() == 4) {
                            sat1.setText(satList.get(0).substring(0, 3));
                            sat2.setText(satList.get(1).substring(0, 3));
                            sat3.setText(satList.get(2).substring(0, 3));
                            sat4.setText(satList.get(3).substring(0, 3));
                            sat5.setText("");
                            sat6.setText("");
                            sat7.setText("");
                        } else if (satList.size() == 3) {
                            sat1.setText(satList.get(0).substring(0, 3));
                            sat2.setText(satList.get(1).substring(0, 3));
                            sat3.setText(satList.get(2).substring(0, 3));
                            sat4.setText("");
                            sat5.setText("");
                            sat6.setText("");
                            sat7.setText("");
                        } else if (satList.size() == 2) {
                            sat1.setText(satList.get(0).substring(0, 3));
                            sat2.setText(satList.get(1).substring(0, 3));
                            sat3.setText("");
                            sat4.setText("");
                            sat5.setText("");
                            sat6.setText("");
                            sat7.setText("");
                        }else if (satList.size() == 1) {
                            sat1.setText(satList.get(0).substring(0, 3));
                            sat2.setText("");
                            sat3.setText("");
                            sat4.setText("");
                            sat5.setText("");
                            sat6.setText("");
                            sat7.setText("");
                        }
                    }else{
                        sat1.setText("");
                        sat2.setText("");
                        sat3.setText("");
                        sat4.setText("");
                        sat5.setText("");
                        sat6.setText("");
                        sat7.setText("");
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
            }else{
                // The grid container is hidden and the text view made visible; neither is switched
                // back if a later fetch returns data.
                layout_temp.setVisibility(View.GONE);
                text.setVisibility(View.VISIBLE);
            }
        }
    }
}
