/*
 * Lets a teacher mark attendance for one class section on a chosen day and post it to the server.
 * On creation it fetches the teacher's class-section rows into class_sectionList. Picking a class
 * row and then its section starts a fetch of that section's students into studentList, which backs
 * the list adapter. The adapter reports its student models through OnItemClicked into totalList,
 * and the Submit header sends the ids of the selected ones with the date, teacher and location as
 * a JSON POST. Three AsyncTasks do the network work off the UI thread, and every dialog is built
 * on the parent tab-group activity.
 */
package com.zenviren.kaushalya.teacher;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenviren.kaushalya.Globals;
import com.zenviren.kaushalya.Models.ClassSectionMapModel;
import com.zenviren.kaushalya.Models.SchoolClassModel;
import com.zenviren.kaushalya.Models.SectionModel;
import com.zenviren.kaushalya.Models.StudentDetailsModel;
import com.zenviren.kaushalya.Models.StudentPersonalDetailModel;
import com.zenviren.kaushalya.Models.TeacherAttendenceMainMode;
import com.zenviren.kaushalya.Models.TeacherAttendenceStudentModel;
import com.zenviren.kaushalya.Models.UserModel;
import com.zenviren.kaushalya.Others.TeacherGradeSectionAdapter;
import com.zenviren.kaushalya.Others.TeacherSelectClassAdapter;
import com.zenviren.kaushalya.Others.Urls;
import com.zenviren.kaushalya.R;
import com.zenviren.kaushalya.TabGroupActivity;
import com.zenviren.kaushalya.db.SyllabusClassDetails;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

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

/**
 * Must run as a child of a TabGroupActivity, because dialogs use getParent() as their context and
 * several paths cast getParent() to TabGroupActivity, which throws ClassCastException otherwise.
 * It implements ObjectManager so the student adapter can call back into OnItemClicked.
 */
public class TeacherAttendenceActivity extends Activity implements TeacherNewAttendenceListAdapter.ObjectManager {

    final List<SyllabusClassDetails> newSectionList = new ArrayList<>();
    EditText classSpinner, sectionSpinner;
    int selectedYear, selectedMonth, selectedDay;
    EditText date;
    ListView attendenece_Listview;
    ImageView backarrow;
    TeacherAttendenceActivity teacherAttendenceActivity;
    ProgressDialog progressBar;
    ArrayList<String> classSectionList;
    /**
     * The class-section row picked in the class popup. The section popup offers only this row, so
     * it must be set before showSectionSpinner runs; the classId check on the section field
     * ensures that.
     */
    TeacherAttendenceMainMode dataSpinner;
    String sectionId;
    TextView header_tv;
    private TextView header_new;
    private ProgressDialog pDialog;
    ProgressDialog mProgress;
    /**
     * Replaced by a fresh model for every row parsed in GetTeacherAttendceMethod, so the instance
     * created here is overwritten by the first row.
     */
    private TeacherAttendenceMainMode teacherAttendenceMainMode = new TeacherAttendenceMainMode();
    /**
     * Appended to from the background thread of GetTeacherAttendceMethod and read by the class
     * popup. Rows parsed before a later parse error stay in it.
     */
    private List<TeacherAttendenceMainMode> class_sectionList = new ArrayList<TeacherAttendenceMainMode>();
    /**
     * Backs the adapter created in createList. It is cleared there and appended only on the UI
     * thread in onPostExecute, so the adapter never sees a partly built list.
     */
    private List<TeacherAttendenceStudentModel> studentList = new ArrayList<>();
    private String class_section_map_id;
    private TeacherNewAttendenceListAdapter adapter;
    private CheckBox checkBox;
    TextView errortext;
    /**
     * Id of the row picked in the section popup. It is used both in the student-list URL and as
     * class_section_map_id in the submit body.
     */
    private String classSectionMapId;
    private EditText dateText;
    private TeacherSelectClassAdapter teacherSelectClassAdapter;
    /**
     * Latest student models passed in by the adapter through OnItemClicked. Submit reads each
     * model's selection flag from here, so until the adapter reports anything this list is empty
     * and no student ids are sent.
     */
    List<TeacherAttendenceStudentModel> totalList = new ArrayList<TeacherAttendenceStudentModel>();

    @Override
    public void onBackPressed() {
        // back navigation is handled by the tab group's back arrow
    }


    private ImageButton datePicker;


    static final int DATE_PICKER_ID = 1111;

    /**
     * Today's date, captured in onCreate. It is the date the picker opens on and the upper limit
     * that onDateChanged clamps to.
     */
    private int year;
    private int month;
    private int day;
    private Calendar cal;


    private RelativeLayout dateLayout;
    Globals globals;
    /**
     * Empty until a class row is picked, and the section field refuses to open while it is empty.
     * It holds the picked row's ClassSectionMap id, not the SchoolClass id.
     */
    String classId = "";
    RelativeLayout relative;


    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_attendence);


        header_tv = (TextView) findViewById(R.id.header_tv);
        // The header view with id createNotification is made visible and relabelled Submit. Its
        // click listener below runs validation and then the submit task.
        header_tv.setText("Attendance");
        header_new = (TextView) findViewById(R.id.createNotification);
        header_new.setVisibility((View.VISIBLE));
        header_new.setText("Submit");
        backarrow = (ImageView) findViewById(R.id.backarrow);
        attendenece_Listview = (ListView) findViewById(R.id.attendence_listview);

        classSpinner = (EditText) findViewById(R.id.classspinner);
        sectionSpinner = (EditText) findViewById(R.id.sectionspinner);
        dateText = (EditText) findViewById(R.id.selectdate);
        // Globals supplies the user id used in the class request and the user and location ids
        // sent in the submit body.
        globals = (Globals) this.getApplication();

        // Cleared so that the list holds only rows from this creation's fetch.
        class_sectionList.clear();
        // Class rows are fetched once per creation, and only when the network check passes.
        // Otherwise only a toast is shown, and tapping the class field later reports that no class
        // is associated.
        if (Urls.checkIfHasNetwork(getApplicationContext())) {
            new GetTeacherAttendceMethod().execute();
        } else Toast.makeText(TeacherAttendenceActivity.this, "Please Check Internet Connection", Toast.LENGTH_LONG).show();
        dateLayout = (RelativeLayout) findViewById(R.id.teacher_select_date);
        // Device date taken before any listener can open the picker, so year, month and day are
        // always set by the time selectDateDialog reads them.
        final Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);


        classSpinner.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showClassPopUp();
            }
        });
        sectionSpinner.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // classId is filled only by the class popup, so this guard keeps
                // showSectionSpinner from building its list around a null dataSpinner.
                if (classId.equalsIgnoreCase("")) {
                    callAlert("please select class");
                } else {
                    showSectionSpinner();
                }
            }
        });


        backarrow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                ((TabGroupActivity) getParent()).backPressed();


            }
        });

        dateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                selectDateDialog();
            }
        });


        header_new.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // isvalid alerts about the first empty field and blocks the request. The keyboard
                // is hidden before the task's progress dialog appears.
                if (isvalid())
                {
                    hideSoftKeyboard();
                    System.out.println("class_section_map_id::::: " + class_section_map_id);
                    // Posts the attendance. The screen closes itself only if the server's status
                    // is not Failed.
                    new LongRunningGetIO().execute();
                }
            }
        });

    }

    /**
     * Adapter callback. It copies the given models into totalList and replaces any earlier
     * contents, so submit always works from what the adapter passed most recently.
     */
    @Override
    public void OnItemClicked(List<TeacherAttendenceStudentModel> modelList) {

        totalList.clear();
        totalList.addAll(modelList);

    }



    /**
     * Shows class_sectionList as a tappable list in a dialog. Tapping row i stores that row in
     * dataSpinner, shows its class name and keeps its ClassSectionMap id in classId. An empty
     * list, for example after a failed or skipped fetch, gives an alert instead.
     */
    public void showClassPopUp(){
        if (class_sectionList.size()!= 0) {
            AlertDialog alertDialog = new AlertDialog.Builder(TeacherAttendenceActivity.this.getParent()).create();
            LayoutInflater inflater = this.getLayoutInflater();
            View convertView = inflater.inflate(R.layout.custom, null);
            alertDialog.setView(convertView);
            ListView listView = (ListView) convertView.findViewById(R.id.listView1);
            listView.setAdapter(new TeacherGradeSectionAdapter(this, R.layout.sylbuslist, class_sectionList , "GRADE"));
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    dataSpinner = class_sectionList.get(i);
                    classSpinner.setText(dataSpinner.getSchoolClass().getClass_name());

                    classId = class_sectionList.get(i).getClassSectionMap().getId();
                    alertDialog.dismiss();
                }
            });
            alertDialog.show();
        } else {
            callAlert("No class associated");
        }
    }
    /**
     * Offers a one-entry list that holds just dataSpinner, because each fetched row already pairs
     * one class with one section. Tapping it fills the section field, stores sectionId and
     * classSectionMapId, and then calls createList to load that section's students.
     */
    public void showSectionSpinner(){
        AlertDialog alertDialog = new AlertDialog.Builder(TeacherAttendenceActivity.this.getParent()).create();
        LayoutInflater inflater = this.getLayoutInflater();
        View convertView = inflater.inflate(R.layout.custom, null);
        alertDialog.setView(convertView);
        ListView listView = (ListView) convertView.findViewById(R.id.listView1);
        TextView popupTitle = (TextView) convertView.findViewById(R.id.popupTitle);
        popupTitle.setText("Select Section");

        // A new list on every call, so reopening the popup never adds duplicate entries. Its
        // single element is the row picked in the class popup.
        final List<TeacherAttendenceMainMode> sectionSpinnerList = new ArrayList<TeacherAttendenceMainMode>();
        sectionSpinnerList.clear();
        sectionSpinnerList.add(dataSpinner);
        listView.setAdapter(new TeacherGradeSectionAdapter(this, R.layout.sylbuslist, sectionSpinnerList , "SECTION"));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                TeacherAttendenceMainMode data = sectionSpinnerList.get(i);
                sectionSpinner.setText(data.getSection().getSection_name());
                // sectionId comes from the row's ClassSectionMap section_id, while
                // classSectionMapId comes from that map's own id.
                sectionId = data.getClassSectionMap().getSection_id();
                classSectionMapId = data.getClassSectionMap().getId();
                alertDialog.dismiss();
                createList();
            }
        });
        alertDialog.show();
    }

    /**
     * Resets both student lists and binds a new adapter to the now-empty studentList before
     * starting the fetch, so students from a previously picked section disappear at once. The
     * checkbox view and this activity, acting as the ObjectManager, are handed to the adapter.
     */
    public void createList() {

        relative = (RelativeLayout) findViewById(R.id.relative_forlist);
        checkBox = (CheckBox) findViewById(R.id.checkbox);
        errortext = (TextView) findViewById(R.id.tv_errortext);
        // Hidden while loading. onPostExecute shows it only when the fetch succeeds with zero
        // students.
        errortext.setVisibility(View.GONE);

        studentList.clear();
        totalList.clear();
        adapter = new TeacherNewAttendenceListAdapter(TeacherAttendenceActivity.this, studentList ,checkBox , this );
        attendenece_Listview.setAdapter(adapter);
        if (Urls.checkIfHasNetwork(getApplicationContext())) {
            new GetTeacherAttendceStudentList().execute();
        } else Toast.makeText(TeacherAttendenceActivity.this, "Please Check Internet Connection", Toast.LENGTH_LONG).show();
    }

    /**
     * Requires a non-empty date and puts an inline error and focus on the field if it is blank.
     * Otherwise it hands control back through the parent.
     */
    public void onClickSubmit() {

        if (dateText.getText().toString().length() == 0) {
            dateText.setError("Date is mandatory");
            dateText.requestFocus();
        } else {
            ((TabGroupActivity) getParent()).backPressed();
        }

    }




    /**
     * Checks the class, section and date text in that order and alerts only about the first empty
     * one. For example, with class and date filled but no section, it shows "please select
     * section" and returns false.
     */
    public boolean isvalid() {
        boolean status = true;
        if (classSpinner.getText().toString().equalsIgnoreCase("")) {
            callAlert("please select class");
            status = false;
        } else if (sectionSpinner.getText().toString().equalsIgnoreCase("")) {
            callAlert("please select section");
            status = false;
        } else if (dateText.getText().toString().equalsIgnoreCase("")) {
            callAlert("please  select date");
            status = false;
        }
        return status;
    }

    /**
     * Single-button alert built on the parent's context. Its Ok button has no listener, so it only
     * dismisses the dialog.
     */
    public void callAlert(String str) {
        new AlertDialog.Builder(TeacherAttendenceActivity.this.getParent()).setTitle("Maple Academy").setMessage(str).setPositiveButton("Ok", null).show();
    }

    public void selectDateDialog() {
        // future dates are reset to today
        DatePickerDialog dpd = new DatePickerDialog(TeacherAttendenceActivity.this.getParent(), pickerListener, year, month, day) {
            @Override
            public void onDateChanged(DatePicker picker, int mYear, int mMonth, int mDay) {
                // The three checks compare the year, then the month within the same year, then the
                // day within the same year and month. With a stored month index of 5 and day 10 in
                // the current year, scrolling to month 5 day 12 trips the third check and resets,
                // while month 4 day 28 passes all three and stays.
                if (mYear > TeacherAttendenceActivity.this.year)
                    picker.updateDate(TeacherAttendenceActivity.this.year, TeacherAttendenceActivity.this.month, TeacherAttendenceActivity.this.day);

                if (mMonth > TeacherAttendenceActivity.this.month && mYear == TeacherAttendenceActivity.this.year)
                    picker.updateDate(TeacherAttendenceActivity.this.year, TeacherAttendenceActivity.this.month, TeacherAttendenceActivity.this.day);

                if (mDay > TeacherAttendenceActivity.this.day && mYear == TeacherAttendenceActivity.this.year && mMonth == TeacherAttendenceActivity.this.month)
                    picker.updateDate(TeacherAttendenceActivity.this.year, TeacherAttendenceActivity.this.month, TeacherAttendenceActivity.this.day);
            }
        };
        dpd.show();
    }

    /**
     * Formats the chosen date as year-month-day, with a two-digit month and day, and writes it
     * into dateText. Both isvalid and the submit body read that text.
     */
    private DatePickerDialog.OnDateSetListener pickerListener = new DatePickerDialog.OnDateSetListener() {

        // when dialog box is closed, below method will be called.
        @Override
        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {

            // The chosen values are also kept on the activity fields. Only the formatted text in
            // dateText is read elsewhere.
            TeacherAttendenceActivity.this.selectedYear = selectedYear;
            TeacherAttendenceActivity.this.selectedMonth = selectedMonth;
            TeacherAttendenceActivity.this.selectedDay = selectedDay;

            StringBuffer date = new StringBuffer();

            date.append(TeacherAttendenceActivity.this.selectedYear).append("-");

            // DatePicker months are zero-based, so indexes 0 to 8 become months 1 to 9 and need a
            // leading zero. Index 2 gives "03" and index 9 gives "10".
            if (TeacherAttendenceActivity.this.selectedMonth < 9) {
                date.append("0").append(TeacherAttendenceActivity.this.selectedMonth + 1);
            } else {
                date.append(TeacherAttendenceActivity.this.selectedMonth + 1);
            }
            date.append("-");

            // Days are one-based, so only 1 to 9 are padded. Day 7 gives "07" and day 10 stays
            // "10".
            if (TeacherAttendenceActivity.this.selectedDay <= 9) {
                date.append("0").append(TeacherAttendenceActivity.this.selectedDay);
            } else {
                date.append(TeacherAttendenceActivity.this.selectedDay);
            }
            dateText.setText(date.toString());
        }
    };

    public void hideSoftKeyboard() {
        // The window token comes from the focused view, so nothing happens when no view has focus.
        if(getCurrentFocus()!=null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }
    /**
     * Fetches the students of classSectionMapId and turns each row's Student, User and
     * StudentPersonalDetail objects into a TeacherAttendenceStudentModel. Parsing fills the task's
     * own loadedList off the UI thread, and studentList is changed only in onPostExecute.
     */
    private class GetTeacherAttendceStudentList extends AsyncTask<Void, Void, String> {
        private final List<TeacherAttendenceStudentModel> loadedList = new ArrayList<>();
        /**
         * Set by the catch in doInBackground and read in onPostExecute to choose the error view. A
         * network error, a body that is not JSON or a missing key all end up here.
         */
        private boolean failed;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is stored in the shared mProgress field and replaces whatever
            // GetTeacherAttendceMethod left there, so onPostExecute dismisses the latest one.
            TabGroupActivity parentActivity = (TabGroupActivity) TeacherAttendenceActivity.this.getParent();
            TabGroupActivity test = parentActivity;
            mProgress = new ProgressDialog(test);
            mProgress.setMessage("Loading...");
            mProgress.show();
        }

        /**
         * Reads the body in 4096-byte chunks until read returns -1 at end of stream, and closes
         * the stream even when reading throws. ByteArrayOutputStream.toString decodes the bytes
         * with the platform default charset.
         */
        protected String getASCIIContentFromEntity(HttpEntity entity) throws IllegalStateException, IOException {
            InputStream in = entity.getContent();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                int n = 1;
                while (n > 0) {
                    byte[] b = new byte[4096];
                    n = in.read(b);

                    if (n > 0) out.write(b, 0, n);
                }
            } finally {
                in.close();
            }
            return out.toString();
        }

        @Override
        protected String doInBackground(Void... params) {
            String responseData = null;
            HttpClient httpClient = new DefaultHttpClient();
            HttpContext localContext = new BasicHttpContext();
            // The id is parsed as an integer before being appended to the base URL, so for example
            // "007" is sent as 7.
            HttpPost httpPost = new HttpPost(Urls.TEACHER_STUDENT_LIST_URL + Integer.parseInt(classSectionMapId));
            System.out.println("url:::" + httpPost.getURI().toString());
            httpPost.setHeader("Content-Type", "application/json");
            try {
                HttpResponse response = httpClient.execute(httpPost, localContext);
                HttpEntity entity = response.getEntity();
                responseData = getASCIIContentFromEntity(entity);
                if (responseData != null) {
                    JSONObject finalJSONResData = new JSONObject(responseData);
                    // getString and getJSONArray throw JSONException when status, message or data
                    // is missing, which sends the whole task to the catch and marks it failed.
                    String status = finalJSONResData.getString("status");
                    String message = finalJSONResData.getString("message");
                    JSONArray jsonArray = finalJSONResData.getJSONArray("data");
                    if (jsonArray != null) {
                        for (int k = 0; k < jsonArray.length(); k++) {
                            JSONObject object = jsonArray.getJSONObject(k);
                            TeacherAttendenceStudentModel teacherAttendenceStudentModel = new TeacherAttendenceStudentModel();
                            JSONObject StudentJSONObject = object.getJSONObject("Student");
                            StudentDetailsModel studentDetailsModel = new StudentDetailsModel();
                            studentDetailsModel.setId(StudentJSONObject.getString("id"));
                            studentDetailsModel.setClass_section_map_id(StudentJSONObject.getString("class_section_map_id"));
                            studentDetailsModel.setUser_id(StudentJSONObject.getString("user_id"));
                            studentDetailsModel.setAdmission_no(StudentJSONObject.getString("admission_no"));
                            studentDetailsModel.setAdmission_date(StudentJSONObject.getString("admission_date"));
                            studentDetailsModel.setApplication_no(StudentJSONObject.getString("application_no"));
                            studentDetailsModel.setAdmission_type_id(StudentJSONObject.getString("admission_type_id"));
                            studentDetailsModel.setAcd_year(StudentJSONObject.getString("acd_year"));
                            studentDetailsModel.setClass_roll_no(StudentJSONObject.getString("class_roll_no"));
                            studentDetailsModel.setHouse_type_id(StudentJSONObject.getString("house_type_id"));
                            studentDetailsModel.setClub_type_id(StudentJSONObject.getString("club_type_id"));
                            studentDetailsModel.setStudent_category(StudentJSONObject.getString("student_category"));
                            studentDetailsModel.setSms_enabled(StudentJSONObject.getString("sms_enabled"));
                            studentDetailsModel.setCreated_date(StudentJSONObject.getString("created_date"));
                            studentDetailsModel.setModified_date(StudentJSONObject.getString("modified_date"));
                            teacherAttendenceStudentModel.setStudent(studentDetailsModel);
                            JSONObject UserJSONOBject = object.getJSONObject("User");
                            UserModel userModel = new UserModel();
                            userModel.setId(UserJSONOBject.getString("id"));
                            userModel.setUser_name(UserJSONOBject.getString("user_name"));
                            userModel.setEmail(UserJSONOBject.getString("email"));
                            userModel.setPassword(UserJSONOBject.getString("password"));
                            userModel.setUser_type_id(UserJSONOBject.getString("user_type_id"));
                            userModel.setLocation_id(UserJSONOBject.getString("location_id"));
                            userModel.setCreated_date(UserJSONOBject.getString("created_date"));
                            userModel.setModified_date(UserJSONOBject.getString("modified_date"));
                            userModel.setCreated_by(UserJSONOBject.getString("created_by"));
                            userModel.setModified_by(UserJSONOBject.getString("modified_by"));
                            userModel.setAdmission_no(UserJSONOBject.getString("admission_no"));
                            userModel.setStatus_types_id(UserJSONOBject.getString("status_types_id"));
                            teacherAttendenceStudentModel.setUser(userModel);
                            // Each array element replaces the previous one on the model, so the
                            // model keeps the last entry of StudentPersonalDetail. An empty array
                            // leaves the model's person details unset.
                            JSONArray StudentPersonalDetailJSONArray = object.getJSONArray("StudentPersonalDetail");
                            for (int j = 0; j < StudentPersonalDetailJSONArray.length(); j++) {
                                JSONObject StudentPersonalDetailJSONObject = StudentPersonalDetailJSONArray.getJSONObject(j);
                                StudentPersonalDetailModel studentPersonalDetailModel = new StudentPersonalDetailModel();
                                studentPersonalDetailModel.setId(StudentPersonalDetailJSONObject.getString("id"));
                                studentPersonalDetailModel.setCountry_id(StudentPersonalDetailJSONObject.getString("country_id"));
                                studentPersonalDetailModel.setAge(StudentPersonalDetailJSONObject.getString("age"));
                                studentPersonalDetailModel.setMiddle_name(StudentPersonalDetailJSONObject.getString("middle_name"));
                                studentPersonalDetailModel.setMtongue(StudentPersonalDetailJSONObject.getString("mtongue"));
                                studentPersonalDetailModel.setReligion(StudentPersonalDetailJSONObject.getString("religion"));
                                studentPersonalDetailModel.setFirst_name(StudentPersonalDetailJSONObject.getString("first_name"));
                                studentPersonalDetailModel.setLast_name(StudentPersonalDetailJSONObject.getString("last_name"));
                                studentPersonalDetailModel.setLanguage_spoke_at_home(StudentPersonalDetailJSONObject.getString("language_spoke_at_home"));
                                studentPersonalDetailModel.setStudent_id(StudentPersonalDetailJSONObject.getString("student_id"));
                                studentPersonalDetailModel.setCast(StudentPersonalDetailJSONObject.getString("cast"));
                                studentPersonalDetailModel.setDob(StudentPersonalDetailJSONObject.getString("dob"));
                                studentPersonalDetailModel.setPob(StudentPersonalDetailJSONObject.getString("pob"));
                                studentPersonalDetailModel.setBlood_group(StudentPersonalDetailJSONObject.getString("blood_group"));
                                studentPersonalDetailModel.setGender(StudentPersonalDetailJSONObject.getString("gender"));
                                studentPersonalDetailModel.setPhoto_url(StudentPersonalDetailJSONObject.getString("photo_url"));
                                studentPersonalDetailModel.setNationality(StudentPersonalDetailJSONObject.getString("nationality"));
                                studentPersonalDetailModel.setAadhar_no(StudentPersonalDetailJSONObject.getString("aadhar_no"));
                                studentPersonalDetailModel.setCreated_date(StudentPersonalDetailJSONObject.getString("created_date"));
                                studentPersonalDetailModel.setModified_date(StudentPersonalDetailJSONObject.getString("modified_date"));
                                teacherAttendenceStudentModel.setPersonDetails(studentPersonalDetailModel);
                            }
                            // A row is added only after all its nested objects have parsed. The
                            // first bad row aborts the loop, and the task reports failure without
                            // using loadedList.
                            loadedList.add(teacherAttendenceStudentModel);
                        }
                    } else
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Toasts must be shown on the UI thread, hence the runOnUiThread
                                // call from doInBackground. The application instance from globals
                                // serves as the context.
                                Toast.makeText(globals, "no data found", Toast.LENGTH_SHORT).show();
                            }
                        });
                } else
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(globals, "no data found", Toast.LENGTH_SHORT).show();
                        }
                    });
                // The raw body is returned, but onPostExecute decides only from failed and the
                // list size.
                return responseData;
            } catch (Exception e) {
                System.out.println("exception::::" + e.toString());
                failed = true;
                return e.getLocalizedMessage();
            } finally {
                // Shutting down the connection manager releases the client's connections on every
                // path, including after an exception.
                httpClient.getConnectionManager().shutdown();
            }
        }

        /**
         * Has three outcomes. A failure hides the list area and checkbox and shows an alert; a
         * non-empty list shows them and refreshes the adapter; a successful empty result shows
         * errortext instead.
         */
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            mProgress.dismiss();
            // Merged on the UI thread, so the adapter's backing list changes only here. After a
            // failure studentList stays empty from the clear in createList.
            if (!failed) studentList.addAll(loadedList);
            if (failed) {
                relative.setVisibility(View.INVISIBLE);
                errortext.setVisibility(View.GONE);
                checkBox.setVisibility(View.GONE);
                callAlert("Unable to load students, please try again");
            } else if(studentList.size()!=0) {
                errortext.setVisibility(View.GONE);
                relative.setVisibility(View.VISIBLE);
                checkBox.setVisibility(View.VISIBLE);
              adapter.notifyDataSetChanged();
            }
            else
            {
                relative.setVisibility(View.INVISIBLE);
                errortext.setVisibility(View.VISIBLE);
                checkBox.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Fetches the teacher's class-section rows for globals.getUserId_2. For each row it appends a
     * TeacherAttendenceMainMode holding that row's ClassSectionMap, SchoolClass and Section parts
     * to class_sectionList. Unlike the student task, it appends straight from the background
     * thread.
     */
    private class GetTeacherAttendceMethod extends AsyncTask<Void, Void, String> {
        private boolean failed;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Uses the same shared mProgress field as the student task. Whichever task shows a
            // dialog last owns the field.
            TabGroupActivity parentActivity = (TabGroupActivity) TeacherAttendenceActivity.this.getParent();
            TabGroupActivity test = parentActivity;
            mProgress = new ProgressDialog(test);
            mProgress.setMessage("Loading...");
            mProgress.show();
        }

        /**
         * Same chunked reader as the student task: 4096-byte reads until end of stream, with the
         * stream closed in finally and the bytes decoded with the platform default charset.
         */
        protected String getASCIIContentFromEntity(HttpEntity entity) throws IllegalStateException, IOException {
            InputStream in = entity.getContent();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                int n = 1;

                while (n > 0) {
                    byte[] b = new byte[4096];
                    n = in.read(b);

                    if (n > 0) out.write(b, 0, n);
                }
            } finally {
                in.close();
            }

            return out.toString();
        }

        @Override
        protected String doInBackground(Void... params) {
            String responseData = null;
            HttpClient httpClient = new DefaultHttpClient();
            HttpContext localContext = new BasicHttpContext();
            // The user id from Globals is parsed as an integer and appended to the base URL.
            HttpPost httpPost = new HttpPost(Urls.TEACHER_ATTENDENCE_URL + Integer.parseInt(globals.getUserId_2()));
            System.out.println("url:::" + httpPost.getURI().toString());
            httpPost.setHeader("Content-Type", "application/json");
            try {
                HttpResponse response = httpClient.execute(httpPost, localContext);
                HttpEntity entity = response.getEntity();
                responseData = getASCIIContentFromEntity(entity);
                if (responseData != null) {
                    JSONObject finalJSONResData = new JSONObject(responseData);
                    String status = finalJSONResData.getString("status");
                    String message = finalJSONResData.getString("message");
                    JSONArray jsonArray = finalJSONResData.getJSONArray("data");
                    if (jsonArray != null) {
                        for (int k = 0; k < jsonArray.length(); k++) {
                            // A new model per row, so each list entry is a distinct object even
                            // though every row passes through the shared field.
                            teacherAttendenceMainMode = new TeacherAttendenceMainMode();
                            JSONObject object = jsonArray.getJSONObject(k);
                            JSONObject ClassSectionMapJSONObject = object.getJSONObject("ClassSectionMap");
                            ClassSectionMapModel classSectionMapModel = new ClassSectionMapModel();
                            classSectionMapModel.setId(ClassSectionMapJSONObject.getString("id"));
                            classSectionMapModel.setSchool_class_id(ClassSectionMapJSONObject.getString("school_class_id"));
                            classSectionMapModel.setSection_id(ClassSectionMapJSONObject.getString("section_id"));
                            classSectionMapModel.setCreated_date(ClassSectionMapJSONObject.getString("created_date"));
                            classSectionMapModel.setModified_date(ClassSectionMapJSONObject.getString("modified_date"));
                            classSectionMapModel.setEmployee_id(ClassSectionMapJSONObject.getString("employee_id"));
                            teacherAttendenceMainMode.setClassSectionMap(classSectionMapModel);
                            JSONObject ClassJSONObject = object.getJSONObject("SchoolClass");
                            SchoolClassModel schoolClassModel = new SchoolClassModel();
                            schoolClassModel.setId(ClassJSONObject.getString("id"));
                            schoolClassModel.setClass_name(ClassJSONObject.getString("class_name"));
                            schoolClassModel.setLocation_id(ClassJSONObject.getString("location_id"));
                            schoolClassModel.setCreated_date(ClassJSONObject.getString("created_date"));
                            schoolClassModel.setModified_date(ClassJSONObject.getString("modified_date"));
                            teacherAttendenceMainMode.setSchoolClass(schoolClassModel);
                            JSONObject SectionJSONObject = object.getJSONObject("Section");
                            SectionModel sectionModel = new SectionModel();
                            sectionModel.setId(SectionJSONObject.getString("id"));
                            sectionModel.setSection_name(SectionJSONObject.getString("section_name"));
                            sectionModel.setLocation_id(SectionJSONObject.getString("location_id"));
                            sectionModel.setCreated_date(SectionJSONObject.getString("created_date"));
                            sectionModel.setModified_date(SectionJSONObject.getString("modified_date"));
                            teacherAttendenceMainMode.setSection(sectionModel);
                            // Rows already appended stay in the list if a later row fails to
                            // parse.
                            class_sectionList.add(teacherAttendenceMainMode);
                        }
                    } else
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(globals, "no data found", Toast.LENGTH_SHORT).show();
                            }
                        });
                } else
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(globals, "no data found", Toast.LENGTH_SHORT).show();
                        }
                    });
                return responseData;
            } catch (Exception e) {
                System.out.println("exception::::" + e.toString());
                failed = true;
                return e.getLocalizedMessage();
            } finally {
                httpClient.getConnectionManager().shutdown();
            }
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            mProgress.dismiss();
            // Only a failure gets an alert. Success is silent, and the rows appear when the class
            // field is tapped.
            if (failed) callAlert("Unable to load classes, please try again");
        }
    }


    /**
     * Posts the attendance for the picked section and date. The JSON body carries teacher_user_id,
     * location_id, day, class_section_map_id and a student_id array. The response's status decides
     * between an alert and leaving the screen.
     */
    private class LongRunningGetIO extends AsyncTask<Void, Void, String> {
        ProgressDialog dialog;

        /**
         * Same chunked reader as the two fetch tasks, returning the whole response body as one
         * string.
         */
        protected String getASCIIContentFromEntity(HttpEntity entity) throws IllegalStateException, IOException {
            InputStream in = entity.getContent();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                int n = 1;

                while (n > 0) {
                    byte[] b = new byte[4096];
                    n = in.read(b);

                    if (n > 0) out.write(b, 0, n);
                }
            } finally {
                in.close();
            }

            return out.toString();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // This task keeps its own dialog in a local field instead of the shared mProgress.
            dialog = new ProgressDialog(TeacherAttendenceActivity.this.getParent());
            dialog.setMessage("please wait..");
            dialog.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            String text = null;

            HttpClient httpClient = new DefaultHttpClient();
            // Create local HTTP context
            HttpContext localContext = new BasicHttpContext();
            // The endpoint is fixed here, unlike the two fetch tasks, which build theirs from Urls
            // constants.
            String URl = "http://school-portal.example//masters/teacherAddAttendance";
            HttpPost httpPost = new HttpPost(URl);
            httpPost.setHeader("Content-Type", "application/json");
            JSONObject data = new JSONObject();
            try {
                String dateTime=dateText.getText().toString();
                data.put("teacher_user_id", globals.getUserId_2());
                data.put("location_id", globals.getLocid());
                // day is the year-month-day text written into dateText by pickerListener.
                data.put("day", dateTime);

                data.put("class_section_map_id",classSectionMapId);


                // Collects the ids of models whose isSelected flag is set. For example, three
                // reported students with the first and third selected give a two-id array. If the
                // adapter never reported, totalList is empty and an empty array is sent.
                List<String> stringList = new ArrayList<String>();
                for (int i=0 ; i<totalList.size() ; i++){
                    TeacherAttendenceStudentModel selectedStudentList = totalList.get(i);
                    if (selectedStudentList.isSelected()){
                        stringList.add(selectedStudentList.getStudent().getId());
                    }

                }

                // adding data to json array
                data.put("student_id", new JSONArray(stringList));


                // The body is encoded as UTF-8 to match the JSON content type set on the request.
                StringEntity entity = new StringEntity(data.toString(), "UTF-8");
                httpPost.setEntity(entity);
                // The URI is turned into a URL only for the log line that follows.
                URL urls = httpPost.getURI().toURL();
                System.out.println("url for event works:::" + urls.toString());
                System.out.println("events for inpout in url for event works:::" + data.toString());
            } catch (JSONException e1) {
                e1.printStackTrace();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            try {
                HttpResponse response = httpClient.execute(httpPost,
                        localContext);
                HttpEntity entity = response.getEntity();
                text = getASCIIContentFromEntity(entity);


            } catch (Exception e) {
                System.out.println(e.getLocalizedMessage());
                // On an exception the message is returned in place of a JSON body, and
                // onPostExecute treats it like any other result string.
                return e.getLocalizedMessage();
            } finally {
                httpClient.getConnectionManager().shutdown();
            }
            return text;
        }

        @Override
        protected void onPostExecute(String results) {
            dialog.dismiss();
            System.out.println("results:"+results);

            try {
                // A result that is not a JSON object throws JSONException, which is handled below
                // with a retry alert.
                JSONObject jsonObject_status=new JSONObject(results);
                // Only a status equal to Failed, ignoring case, counts as an error, and any other
                // value is treated as success. A missing status key throws and also reaches the
                // catch.
                String success = jsonObject_status.getString("status");
                if(success.equalsIgnoreCase("Failed"))
                {
                    // The server's own message is shown as it is in the alert, and the screen
                    // stays open so the teacher can change the input and submit again.
                    String message=(String)jsonObject_status.get("message");
                    callAlert(message);
                }
                else
                {

                    // After the toast, backPressed on the parent returns control there, the same
                    // call the back arrow makes.
                    Toast.makeText(getApplicationContext(), "Attendace updated successfully", Toast.LENGTH_SHORT).show();

                    ((TabGroupActivity)getParent()).backPressed();
                }

            } catch (JSONException e) {
                e.printStackTrace();
                callAlert("Unable to save attendance, please try again");
            }

        }

    }
}
