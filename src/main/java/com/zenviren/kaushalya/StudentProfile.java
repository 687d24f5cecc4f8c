/*
 * Shows one student's profile in three switchable sections (student, father and mother) inside a
 * parent TabGroupActivity. onCreate binds every view through inti and, when a network is
 * available, starts SchoolProfileMethod. That task posts the user id from Globals to the profile
 * URL and parses the JSON reply into the shared studentProfileMainModel on a background thread.
 * Its onPostExecute renders the model on the main thread: each present value is written into its
 * view, each missing one is hidden with its label and a white* view, and the three photos are
 * handed to GlideClass. The tab listeners only switch which section is visible and recolour the
 * tabs.
 */
package com.zenviren.kaushalya;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenviren.kaushalya.Models.AdmissionTypeModel;
import com.zenviren.kaushalya.Models.ClassSectionMapModel;
import com.zenviren.kaushalya.Models.KidParentModel;
import com.zenviren.kaushalya.Models.SchoolClassModel;
import com.zenviren.kaushalya.Models.SectionModel;
import com.zenviren.kaushalya.Models.StudentContactDetailModel;
import com.zenviren.kaushalya.Models.StudentDetailsModel;
import com.zenviren.kaushalya.Models.StudentPassportModel;
import com.zenviren.kaushalya.Models.StudentPersonalDetailModel;
import com.zenviren.kaushalya.Models.StudentProfileMainModel;
import com.zenviren.kaushalya.Models.UserModel;
import com.zenviren.kaushalya.Others.GlideClass;
import com.zenviren.kaushalya.Others.Urls;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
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

/**
 * Lint's NewApi check is suppressed for the whole class, so calls newer than the app's minimum SDK
 * are not flagged at build time anywhere in this activity, including the inner tasks; any such
 * call added here has to be guarded by an SDK version check by hand.
 */
@SuppressLint("NewApi")
public class StudentProfile extends Activity {
    ConnectivityManager conMgr;

    /**
     * Copied from Globals.getUserId_2() in onCreate, but the request in SchoolProfileMethod calls
     * getUserId_2() again instead of reading this field, so assigning a different value here does
     * not change which profile is fetched.
     */
    String userid;
    /**
     * Value views and their label views, whose names end in txt. onPostExecute treats a value, its
     * label and one View from the white* list as a group: a present value is written into the
     * value view, and a missing one hides all three. Every name used in onPostExecute is bound in
     * inti, and a view used there without being bound would throw NullPointerException on first
     * access.
     */
    TextView appNumbertxt, acadamicYeartxt, secNametxt, gendertxt, studentNametxt, lastNametxt, firstNametxt, dobtxt, admiNumtxt, lSpokenAtHometxt, religiontxt, first_name, middle_name, middle_Nametxt, last_name, student_name, acc_year, father_name, father_contact, father_email, father_phno, father_dob, father_occupation, fweddingday,
            mother_name, mother_contact, mother_email, mother_phno, mother_dob, mother_occupation, mweddingday, spoken_athome, gender, scontno, contxt, grade, nationality, dateofissue, place_ofissue, date_ofexpi, app_number, dob, m_tongue, religion, admin_type, age, PlaceOfIssuetxt,
            txtpassdetails, dateOfIssuetxt, dateOfExpirytxt, nationalitytxt, section_name, sec_name, passportNotxt, adminop, admino, admNumbertxt, mtonguetxt, FWeddingDaytxt, foccupationtxt, fcontacttxt, phnumtxt, fdobtxt, fatherNametxt, fatheremailtxt, classgrade, moccupationtxt, MWeddingDaytxt, Mphnumtxt, Memailtxt, mcontacttxt, motherNametxt, mdobtxt, passport_no, agetxt, adminDatetxt, admidate, adminTypetxt;
    private TextView club_type_name, house_type_name;
    /**
     * Full parent photo URLs, built in onPostExecute as Urls.filepath followed by the KidParent
     * photo_url. When two KidParent entries share a parent type, the later entry overwrites the
     * earlier value.
     */
    String mother_url, father_url;
    int id;
    ImageView backarrow, iv_home, student_pic, father_pic, mother_pic;
    LinearLayout father, mother, student;
    TextView student_tab, father_tab, mother_tab, header_tv;
    /**
     * One model per activity instance. SchoolProfileMethod.doInBackground fills it and the same
     * task's onPostExecute reads it. AsyncTask runs onPostExecute on the main thread only after
     * doInBackground has returned, so the two never touch it at the same time. Because the
     * instance is never replaced, a parse that stops part way leaves the sections stored before
     * the failure in place and the later ones as they were constructed.
     */
    StudentProfileMainModel studentProfileMainModel = new StudentProfileMainModel();

    /**
     * Null whenever no dialog exists. showProgressDialog creates the dialog on first use, and
     * closeProgressDialog dismisses it and clears this reference, so the next show builds a fresh
     * dialog.
     */
    private ProgressDialog pDialog;
    /**
     * The Application object cast to Globals in onCreate. The request URL in SchoolProfileMethod
     * takes the user id from it.
     */
    Globals globals;
    // Reference to the status and message fields
    private String status, message;
    /**
     * The name parts start as empty strings, not null. The full name built in onPostExecute
     * therefore leaves an empty slot, not the text "null", for a part that is missing.
     * student_photo_url is rebuilt from Urls.filepath each time onPostExecute reaches the student
     * image step.
     */
    String lastname = "", middlename = "", firstname = "", student_photo_url;
    /**
     * Extra views hidden together with a field's label and value when that field has no data, e.g.
     * whiteIdfn with firstNametxt and first_name, or whitefoc with foccupationtxt and
     * father_occupation. inti binds each one by the id of the same name.
     */
    View whiteId, whiteIdsn, whiteIdcon, whiteIdgra, whiteIdgen, whiteIddob, whiteIdapp, whiteIdsec, whiteIdadda, whiteIdadn, whiteIdacy, whiteIdadt, whiteIdn, whiteIdag, whiteIdfn, whiteIdln, whiteIdmn, whiteIdre, whiteIdsh, whiteIdmt, whiteIdpan, whiteIddi, whiteIdpi, whitefoc, whitefnn, whitefcn, whitefm, whitefpn, whitefdob, whitemn, whitemc, whitemm, whitempn, whitemdob, whitemoc;
    /**
     * Loading card. SchoolProfileMethod.onPreExecute makes it visible, and the first statement of
     * onPostExecute hides it again, whatever the result of the request.
     */
    private CardView progressView;

    /**
     * Order matters here. The layout is inflated before inti looks up views, and progressView is
     * bound before the task starts because onPreExecute shows it at once. The listeners are
     * attached after execute() has been called, and that works because onPostExecute is posted to
     * this same main thread and can only run after onCreate returns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // findViewById in inti and below searches this layout, so it has to be set first. An id
        // that this layout lacks yields null, and the first call on that field throws.
        setContentView(R.layout.studentprofiletab);
        inti();
        conMgr = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // The cast requires the manifest to declare Globals as the application class; with any
        // other application class it throws ClassCastException before anything is shown.
        globals = (Globals) getApplication();
        userid = globals.getUserId_2();
        // Bound before the task is started because onPreExecute, which runs synchronously inside
        // execute(), sets this view's visibility.
        progressView = (CardView) findViewById(R.id.progressView);

        // With no network the task is never started. The screen then keeps the layout's default
        // texts, visibilities and images, and the toast is the only feedback. Nothing retries
        // later, so the user has to reopen the screen once connected.
        if (Urls.checkIfHasNetwork(getApplicationContext())) {
            new SchoolProfileMethod().execute();
        } else {
            Toast.makeText(StudentProfile.this, "Please Check Internet Connection", Toast.LENGTH_LONG).show();
        }

        // Same header text that the student tab listener sets; the father and mother listeners
        // replace it when tapped.
        header_tv.setText("Student Profile");

        // Local finals that shadow the student, father and mother fields. The anonymous listeners
        // below capture these locals, which Java requires to be final or effectively final, so the
        // listeners use these views and not the same-named fields, which are left unassigned.
        final LinearLayout student = (LinearLayout) findViewById(R.id.student_layout), father = (LinearLayout) findViewById(R.id.father_layout), mother = (LinearLayout) findViewById(R.id.Mother_layout);

        // To go back to Parent Activity on clicking backarrow
        backarrow = (ImageView) findViewById(R.id.backarrow);
        // Back navigation is delegated to the hosting TabGroupActivity. getParent() must return a
        // TabGroupActivity, which means this activity has to be started inside one; otherwise the
        // cast or the backPressed call throws when the arrow is tapped.
        backarrow.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                ((TabGroupActivity) getParent()).backPressed();

            }

        });
        // The tab views are bound here rather than in inti because only the three listeners below
        // use them; each listener recolours all three tabs.
        student_tab = (TextView) findViewById(R.id.studentTab);
        father_tab = (TextView) findViewById(R.id.fatherTab);
        mother_tab = (TextView) findViewById(R.id.motherTab);
        // Student tab
        student_tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tab listener shows one section, hides the other two and gives the chosen
                // tab the click_tab colour and the others unclick_tab_, so after any tap exactly
                // one section and one highlighted tab are visible. No data is fetched again: the
                // views were filled once by onPostExecute.
                header_tv.setText("Student Profile");
                student.setVisibility(View.VISIBLE);
                father.setVisibility(View.GONE);
                mother.setVisibility(View.GONE);
                student_tab.setBackgroundColor(getResources().getColor(R.color.click_tab));
                father_tab.setBackgroundColor(getResources().getColor(R.color.unclick_tab_));
                mother_tab.setBackgroundColor(getResources().getColor(R.color.unclick_tab_));
            }
        });

        father_tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Father section, with the same explicit three-way visibility as the other
                // listeners; the header text and the visible layout change together so they cannot
                // get out of step.
                header_tv.setText("Father Profile");
                student.setVisibility(View.GONE);
                father.setVisibility(View.VISIBLE);
                mother.setVisibility(View.GONE);
                student_tab.setBackgroundColor(getResources().getColor(R.color.unclick_tab_));
                father_tab.setBackgroundColor(getResources().getColor(R.color.click_tab));
                mother_tab.setBackgroundColor(getResources().getColor(R.color.unclick_tab_));
            }
        });
        mother_tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mother section. Every listener sets all three layouts explicitly, so adding a
                // fourth section means each listener must hide it too, or it would stay visible
                // next to whichever section was chosen.
                header_tv.setText("Mother Profile");
                student.setVisibility(View.GONE);
                father.setVisibility(View.GONE);
                mother.setVisibility(View.VISIBLE);
                student_tab.setBackgroundColor(getResources().getColor(R.color.unclick_tab_));
                father_tab.setBackgroundColor(getResources().getColor(R.color.unclick_tab_));
                mother_tab.setBackgroundColor(getResources().getColor(R.color.click_tab));
            }
        });

    }

    /**
     * Copies until read returns -1. Each pass writes only the count actually read, so a final
     * short chunk of 300 bytes writes 300 bytes, not the whole 1024-byte buffer. Neither stream is
     * flushed or closed here, so the caller owns both and has to close them.
     */
    private void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    private class DownloadImageStudent extends AsyncTask<String, Void, String> {

        InputStream myInput = null;
        OutputStream myOutput = null;
        URL url;
        String localpath;
        ImageView iv;

        public DownloadImageStudent(URL url, ImageView iv, String localpath) {
            this.url = url;
            this.iv = iv;
            this.localpath = localpath;
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                myInput = new BufferedInputStream(url.openStream());
                System.out.println("student prof input stream");
            } catch (IOException e) {
                e.printStackTrace();
            }

            String fpath = Environment.getExternalStorageDirectory().toString();
            System.out.println("localpath::" + localpath);
            System.out.println("pic path:::::" + "/Kaushalya School/" + globals.getUserId_2()
                    + localpath.substring(0, localpath.lastIndexOf("/")));
            File mediaStorageDir = new File(fpath + "/Kaushalya School/" + globals.getUserId_2()
                    + localpath.substring(0, localpath.lastIndexOf("/")));

            mediaStorageDir.mkdirs();

            File file = new File(mediaStorageDir,
                    localpath.substring(localpath.lastIndexOf("/") + 1, localpath.length()));
            try {
                myOutput = new FileOutputStream(file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            try {
                if (myInput != null) {
                    copyFile(myInput, myOutput);

                    myInput.close();
                    myInput = null;
                    myOutput.flush();
                    myOutput.close();
                    myOutput = null;
                } else
                    System.out.println("myInput333 ::: " + myInput);
            } catch (IOException e) {
                e.printStackTrace();
            }

            return Environment.getExternalStorageDirectory().toString() + "/Kaushalya School/"
                    + globals.getUserId_2() + localpath;
        }

        @Override
        protected void onPostExecute(String imagePath) {

            File imgFile = new File(imagePath);
            System.out.println("setting profile pic::" + imagePath);
            Drawable dr = new BitmapDrawable(getResources(), imgFile.getAbsolutePath());
            iv.setImageDrawable(dr);

        }

    }

    /**
     * Builds the dialog on the first call and reuses it afterwards. Touches outside it and the
     * back key cannot cancel it, so it stays on screen until closeProgressDialog dismisses it.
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
     * Dismisses the dialog and forgets it. With no dialog open the call does nothing, so callers
     * can pair it with showProgressDialog without tracking whether one is showing.
     */
    public void closeProgressDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

    /**
     * Binds every view field by id from the layout set in onCreate. It must run after
     * setContentView and before SchoolProfileMethod.onPostExecute, which uses these fields without
     * null checks. It also hides several application-number and admission-number views before any
     * data arrives.
     */
    private void inti() {

        header_tv = (TextView) findViewById(R.id.header_tv);
        student_name = (TextView) findViewById(R.id.studentName);
        app_number = (TextView) findViewById(R.id.appNumber);
        //**for application number space hide**//
        app_number.setVisibility(View.GONE);
        acc_year = (TextView) findViewById(R.id.acadamicYear);
        // The white* views are bound in the order of their field declarations. In onPostExecute
        // each one is paired with a single field, e.g. whiteIdacy with the academic year,
        // whiteIdpan with the passport number and whiteIdcon with the contact number.
        whiteId = findViewById(R.id.whiteId);
        whiteIdsn = findViewById(R.id.whiteIdsn);
        whiteIdcon = findViewById(R.id.whiteIdcon);
        whiteIdgra = findViewById(R.id.whiteIdgra);
        whiteIdgen = findViewById(R.id.whiteIdgen);
        whiteIddob = findViewById(R.id.whiteIddob);
        whiteIdapp = findViewById(R.id.whiteIdapp);
        whiteIdsec = findViewById(R.id.whiteIdsec);
        whiteIdadda = findViewById(R.id.whiteIdadda);
        whiteIdadn = findViewById(R.id.whiteIdadn);
        whiteIdacy = findViewById(R.id.whiteIdacy);
        whiteIdadt = findViewById(R.id.whiteIdadt);
        whiteIdn = findViewById(R.id.whiteIdn);
        whiteIdag = findViewById(R.id.whiteIdag);
        whiteIdfn = findViewById(R.id.whiteIdfn);
        whiteIdln = findViewById(R.id.whiteIdln);
        whiteIdmn = findViewById(R.id.whiteIdmn);
        whiteIdre = findViewById(R.id.whiteIdre);
        whiteIdsh = findViewById(R.id.whiteIdsh);
        whiteIdmt = findViewById(R.id.whiteIdmt);
        whiteIdpan = findViewById(R.id.whiteIdpan);
        whiteIddi = findViewById(R.id.whiteIddi);
        whiteIdpi = findViewById(R.id.whiteIdpi);
        whitefoc = findViewById(R.id.whitefoc);
        whitefnn = findViewById(R.id.whitefnn);
        whitefcn = findViewById(R.id.whitefcn);
        whitefm = findViewById(R.id.whitefm);
        whitefpn = findViewById(R.id.whitefpn);
        whitefdob = findViewById(R.id.whitefdob);
        whitemn = findViewById(R.id.whitemn);
        whitemc = findViewById(R.id.whitemc);
        whitemm = findViewById(R.id.whitemm);
        whitempn = findViewById(R.id.whitempn);
        whitemdob = findViewById(R.id.whitemdob);
        whitemoc = findViewById(R.id.whitemoc);

        // Name views. Each name field has a value view, e.g. middle_name, and a label, e.g.
        // middle_Nametxt, and onPostExecute hides that pair together with its white* view, here
        // whiteIdmn.
        middle_name = (TextView) findViewById(R.id.middleName);
        middle_Nametxt = (TextView) findViewById(R.id.middleNametxt);
        m_tongue = (TextView) findViewById(R.id.mtongue);
        religion = (TextView) findViewById(R.id.religion);
        fatheremailtxt = (TextView) findViewById(R.id.fatheremailtxt);
        fatherNametxt = (TextView) findViewById(R.id.fatherNametxt);
        fdobtxt = (TextView) findViewById(R.id.fdobtxt);
        motherNametxt = (TextView) findViewById(R.id.motherNametxt);


        religiontxt = (TextView) findViewById(R.id.religiontxt);

        mcontacttxt = (TextView) findViewById(R.id.mcontacttxt);
        Memailtxt = (TextView) findViewById(R.id.Memailtxt);
        mdobtxt = (TextView) findViewById(R.id.mdobtxt);
        txtpassdetails = (TextView) findViewById(R.id.txtpassdetails);

        moccupationtxt = (TextView) findViewById(R.id.moccupationtxt);
        MWeddingDaytxt = (TextView) findViewById(R.id.MWeddingDaytxt);
        Mphnumtxt = (TextView) findViewById(R.id.Mphnumtxt);
        adminDatetxt = (TextView) findViewById(R.id.adminDatetxt);

        fcontacttxt = (TextView) findViewById(R.id.fcontacttxt);
        FWeddingDaytxt = (TextView) findViewById(R.id.FWeddingDaytxt);
        foccupationtxt = (TextView) findViewById(R.id.foccupationtxt);
        dateOfExpirytxt = (TextView) findViewById(R.id.dateOfExpirytxt);
        phnumtxt = (TextView) findViewById(R.id.phnumtxt);
        classgrade = (TextView) findViewById(R.id.classgrade);
        PlaceOfIssuetxt = (TextView) findViewById(R.id.PlaceOfIssuetxt);
        passportNotxt = (TextView) findViewById(R.id.passportNotxt);

        nationalitytxt = (TextView) findViewById(R.id.nationalitytxt);
        lSpokenAtHometxt = (TextView) findViewById(R.id.lSpokenAtHometxt);
        dateOfIssuetxt = (TextView) findViewById(R.id.dateOfIssuetxt);
        mtonguetxt = (TextView) findViewById(R.id.mtonguetxt);
        agetxt = (TextView) findViewById(R.id.agetxt);
        lastNametxt = (TextView) findViewById(R.id.lastNametxt);
        firstNametxt = (TextView) findViewById(R.id.firstNametxt);
        admiNumtxt = (TextView) findViewById(R.id.admiNumtxt);
        acadamicYeartxt = (TextView) findViewById(R.id.acadamicYeartxt);
        adminTypetxt = (TextView) findViewById(R.id.adminTypetxt);
        dobtxt = (TextView) findViewById(R.id.dobtxt);
        secNametxt = (TextView) findViewById(R.id.secNametxt);
        studentNametxt = (TextView) findViewById(R.id.studentNametxt);
        first_name = (TextView) findViewById(R.id.firstName);
        last_name = (TextView) findViewById(R.id.lastName);
        spoken_athome = (TextView) findViewById(R.id.lSpokenAtHome);
        age = (TextView) findViewById(R.id.age);
        gender = (TextView) findViewById(R.id.gender);
        dob = (TextView) findViewById(R.id.dob);
        admNumbertxt = (TextView) findViewById(R.id.admNumbertxt);
        // These number views are hidden before any data arrives. onPostExecute only ever sets
        // views to GONE and never back to VISIBLE, so they stay hidden even when the server
        // returns an admission or application number and setText is called on them.
        admiNumtxt.setVisibility(View.GONE);
        admidate = (TextView) findViewById(R.id.adminDate);
        appNumbertxt = (TextView) findViewById(R.id.appNumbertxt);
        appNumbertxt.setVisibility(View.GONE);
        admiNumtxt.setVisibility(View.GONE);
        admino = (TextView) findViewById(R.id.admNumber);
        sec_name = (TextView) findViewById(R.id.secName);
        adminop = (TextView) findViewById(R.id.admiNum);
        adminop.setVisibility(View.GONE);
        admin_type = (TextView) findViewById(R.id.adminType);
        gendertxt = (TextView) findViewById(R.id.gendertxt);
        scontno = (TextView) findViewById(R.id.scontact);
        dateofissue = (TextView) findViewById(R.id.dateOfIssue);
        place_ofissue = (TextView) findViewById(R.id.PlaceOfIssue);
        date_ofexpi = (TextView) findViewById(R.id.dateOfExpiry);
        contxt = (TextView) findViewById(R.id.contxt);
        grade = (TextView) findViewById(R.id.grade);
        nationality = (TextView) findViewById(R.id.nationality);
        passport_no = (TextView) findViewById(R.id.passportNo);
        // Student photo view. onPostExecute either hands it to GlideClass with a URL or sets a
        // placeholder drawable as its background.
        student_pic = (ImageView) findViewById(R.id.stuImage);
        //father
        father_name = (TextView) findViewById(R.id.fatherName);
        father_contact = (TextView) findViewById(R.id.fcontact);
        father_email = (TextView) findViewById(R.id.fatheremail);
        father_phno = (TextView) findViewById(R.id.phnum);
        father_dob = (TextView) findViewById(R.id.fdob);
        father_occupation = (TextView) findViewById(R.id.foccupation);
        fweddingday = (TextView) findViewById(R.id.FWeddingDay);
        // Father photo view. It is filled only when a KidParent entry with parent_type "1" is
        // present.
        father_pic = (ImageView) findViewById(R.id.fatherImage);

        //mother
        mother_name = (TextView) findViewById(R.id.motherName);
        mother_contact = (TextView) findViewById(R.id.mcontact);
        mother_email = (TextView) findViewById(R.id.Memail);
        mother_phno = (TextView) findViewById(R.id.Mphnum);
        mother_dob = (TextView) findViewById(R.id.mdob);
        mother_occupation = (TextView) findViewById(R.id.moccupation);
        // Mother photo view. It is filled only when a KidParent entry with parent_type "2" is
        // present.
        mother_pic = (ImageView) findViewById(R.id.motherImage);
        mweddingday = (TextView) findViewById(R.id.MWeddingDay);


    }

    /**
     * Fetches and shows the profile in one pass. doInBackground does the HTTP call and the JSON
     * parsing off the main thread and writes only the model and the status and message fields.
     * onPostExecute does all view work on the main thread. The String result carries the raw body,
     * or an exception message on failure, but what gets shown depends only on the model and
     * status.
     */
    private class SchoolProfileMethod extends AsyncTask<Void, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shown before the background work starts and hidden at the top of onPostExecute, so
            // it covers the whole request and parse.
            progressView.setVisibility(View.VISIBLE);

        }

        /**
         * Reads the whole entity body into memory in chunks of at most 4096 bytes, then decodes it
         * with the platform default charset through ByteArrayOutputStream.toString(). n starts at
         * 1 only so that the loop is entered; read returns -1 at end of stream, which ends it.
         * E.g. a 10,000-byte body can arrive as 4096, 4096 and 1808 bytes before the -1.
         */
        protected String getASCIIContentFromEntity(HttpEntity entity) throws IllegalStateException,
                IOException {
            InputStream in = entity.getContent();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int n = 1;
            while (n > 0) {
                byte[] b = new byte[4096];
                n = in.read(b);
                if (n > 0)
                    out.write(b, 0, n);
            }
            in.close();
            return out.toString();
        }

        @Override
        protected String doInBackground(Void... params) {
            HttpClient httpClient = new DefaultHttpClient();
            HttpContext localContext = new BasicHttpContext();
            // getUserId_2() must hold a decimal integer. Integer.parseInt runs before the try
            // below, so a null or non-numeric id throws out of doInBackground. Parsing also
            // normalises the id: "0042" is appended to the URL as 42.
            HttpPost httpost = new HttpPost(Urls.STUDENT_PROFIE + Integer.parseInt(globals.getUserId_2()));
            System.out.println("url:::" + httpost.getURI().toString());
            // The Content-Type header is set, but no entity is attached to the POST, so the
            // request carries only the id in the URL.
            httpost.setHeader("Content-Type", "application/json");
            String text = "";
            try {
                HttpResponse response = httpClient.execute(httpost, localContext);
                System.out.println("url:::response" + response);
                text = getASCIIContentFromEntity(response.getEntity());
                // The body holds account data such as the password, so it is not logged
                System.out.println("url:::text received");
                if (text != null) {

                    try {
                        // status and message are kept on the activity for onPostExecute. Parsing
                        // goes on only when message equals "Student Profile Found." ignoring case.
                        // Any other message leaves the model as it was constructed, while status
                        // is still stored.
                        JSONObject mainJson = new JSONObject(text);
                        status = mainJson.getString("status");
                        message = mainJson.getString("message");
                        if (message.equalsIgnoreCase("Student Profile Found.")) {
                            JSONObject dataObj = mainJson.getJSONObject("data");
                            // An empty data object skips every section, so the model again keeps
                            // its constructed state and nothing below is stored.
                            if (dataObj.length() != 0) {
                                JSONObject studentObj = dataObj.getJSONObject("Student");
                                StudentDetailsModel studentDetailsModel = new StudentDetailsModel();
                                // org.json getString throws JSONException when a key is absent,
                                // and for a JSON null it returns the four-letter text "null". That
                                // is why onPostExecute compares many values with "null". A missing
                                // key ends the parse at that point: e.g. an absent "User" object
                                // throws at getJSONObject after Student and ClassSectionMap were
                                // already stored.
                                studentDetailsModel.setId(studentObj.getString("id"));
                                studentDetailsModel.setClass_section_map_id(studentObj.getString("class_section_map_id"));
                                studentDetailsModel.setUser_id(studentObj.getString("user_id"));
                                studentDetailsModel.setAdmission_no(studentObj.getString("admission_no"));
                                studentDetailsModel.setAdmission_date(studentObj.getString("admission_date"));
                                studentDetailsModel.setApplication_no(studentObj.getString("application_no"));
                                studentDetailsModel.setAdmission_type_id(studentObj.getString("admission_type_id"));
                                studentDetailsModel.setAcd_year(studentObj.getString("acd_year"));
                                studentDetailsModel.setClass_roll_no(studentObj.getString("class_roll_no"));
                                studentDetailsModel.setStudent_category(studentObj.getString("student_category"));
                                studentDetailsModel.setSms_enabled(studentObj.getString("sms_enabled"));
                                studentDetailsModel.setCreated_date(studentObj.getString("created_date"));
                                studentDetailsModel.setModified_date(studentObj.getString("modified_date"));
                                // Each section is stored in the model as soon as it is complete,
                                // in this order: Student, ClassSectionMap, User, AdmissionType,
                                // KidParent, StudentContactDetail, StudentPassport,
                                // StudentPersonalDetail. onPostExecute renders only when the
                                // personal-detail list is non-empty and that list is stored last,
                                // so a parse that stops early reaches rendering only if the model
                                // was constructed with a non-empty list.
                                studentProfileMainModel.setStudent(studentDetailsModel);

                                JSONObject classSectionMapObj = dataObj.getJSONObject("ClassSectionMap");
                                ClassSectionMapModel classSectionMapModel = new ClassSectionMapModel();
                                classSectionMapModel.setId(classSectionMapObj.getString("id"));
                                classSectionMapModel.setSchool_class_id(classSectionMapObj.getString("school_class_id"));
                                classSectionMapModel.setSection_id(classSectionMapObj.getString("section_id"));
                                classSectionMapModel.setCreated_date(classSectionMapObj.getString("created_date"));
                                classSectionMapModel.setModified_date(classSectionMapObj.getString("modified_date"));
                                classSectionMapModel.setEmployee_id(classSectionMapObj.getString("employee_id"));


                                // SchoolClass and Section are nested inside the ClassSectionMap
                                // object, not under data. Both are attached to
                                // classSectionMapModel before that model is stored, and
                                // onPostExecute reads class_name and section_name through this
                                // nesting.
                                JSONObject schoolClassObj = classSectionMapObj.getJSONObject("SchoolClass");
                                SchoolClassModel schoolClassModel = new SchoolClassModel();
                                schoolClassModel.setId(schoolClassObj.getString("id"));
                                schoolClassModel.setClass_name(schoolClassObj.getString("class_name"));
                                schoolClassModel.setLocation_id(schoolClassObj.getString("location_id"));
                                schoolClassModel.setCreated_date(schoolClassObj.getString("created_date"));
                                schoolClassModel.setModified_date(schoolClassObj.getString("modified_date"));

                                JSONObject sectionObj = classSectionMapObj.getJSONObject("Section");
                                SectionModel sectionModel = new SectionModel();
                                sectionModel.setId(sectionObj.getString("id"));
                                sectionModel.setSection_name(sectionObj.getString("section_name"));
                                sectionModel.setLocation_id(sectionObj.getString("location_id"));
                                sectionModel.setCreated_date(sectionObj.getString("created_date"));
                                sectionModel.setModified_date(sectionObj.getString("modified_date"));

                                classSectionMapModel.setSchoolClass(schoolClassModel);
                                classSectionMapModel.setSection(sectionModel);

                                studentProfileMainModel.setClassSectionMap(classSectionMapModel);

                                JSONObject UserObj = dataObj.getJSONObject("User");
                                UserModel UserModelData = new UserModel();
                                UserModelData.setId(UserObj.getString("id"));
                                UserModelData.setUser_name(UserObj.getString("user_name"));
                                UserModelData.setEmail(UserObj.getString("email"));
                                UserModelData.setPassword(UserObj.getString("password"));
                                UserModelData.setUser_type_id(UserObj.getString("user_type_id"));
                                UserModelData.setLocation_id(UserObj.getString("location_id"));
                                UserModelData.setCreated_date(UserObj.getString("created_date"));
                                UserModelData.setModified_date(UserObj.getString("modified_date"));
                                UserModelData.setCreated_by(UserObj.getString("created_by"));
                                UserModelData.setModified_by(UserObj.getString("modified_by"));
                                UserModelData.setAdmission_no(UserObj.getString("admission_no"));
                                UserModelData.setStatus_types_id(UserObj.getString("status_types_id"));

                                studentProfileMainModel.setUser(UserModelData);

                                JSONObject admissionTypeObj = dataObj.getJSONObject("AdmissionType");
                                AdmissionTypeModel admissionTypeModel = new AdmissionTypeModel();
                                admissionTypeModel.setId(admissionTypeObj.getString("id"));
                                admissionTypeModel.setAdmin_type(admissionTypeObj.getString("admin_type"));
                                admissionTypeModel.setDescription(admissionTypeObj.getString("description"));
                                admissionTypeModel.setCreated_date(admissionTypeObj.getString("created_date"));
                                admissionTypeModel.setModified_date(admissionTypeObj.getString("modified_date"));

                                studentProfileMainModel.setAdmissionType(admissionTypeModel);


                                // Every KidParent entry is kept, in array order. onPostExecute
                                // uses parent_type to send an entry to the father ("1") or mother
                                // ("2") section. An empty array gives an empty list, and then
                                // neither parent section is filled.
                                JSONArray kidParentObjJsonArray = dataObj.getJSONArray("KidParent");
                                List<KidParentModel> KidParentModelList = new ArrayList<KidParentModel>();
                                for (int i = 0; i < kidParentObjJsonArray.length(); i++) {
                                    JSONObject kidParentObj = kidParentObjJsonArray.getJSONObject(i);
                                    KidParentModel kidParentModel = new KidParentModel();
                                    kidParentModel.setId(kidParentObj.getString("id"));
                                    kidParentModel.setStudent_id(kidParentObj.getString("student_id"));
                                    kidParentModel.setName(kidParentObj.getString("name"));
                                    kidParentModel.setParent_type(kidParentObj.getString("parent_type"));
                                    kidParentModel.setContact(kidParentObj.getString("contact"));
                                    kidParentModel.setEmail(kidParentObj.getString("email"));
                                    kidParentModel.setContact_flag(kidParentObj.getString("contact_flag"));
                                    kidParentModel.setPhoto_url(kidParentObj.getString("photo_url"));
                                    kidParentModel.setPhone_no(kidParentObj.getString("phone_no"));
                                    kidParentModel.setDob(kidParentObj.getString("dob"));
                                    kidParentModel.setOccupation(kidParentObj.getString("occupation"));
                                    kidParentModel.setWedding_day(kidParentObj.getString("wedding_day"));
                                    kidParentModel.setCreated_date(kidParentObj.getString("created_date"));
                                    kidParentModel.setModified_date(kidParentObj.getString("modified_date"));

                                    KidParentModelList.add(kidParentModel);
                                }
                                studentProfileMainModel.setKidParent(KidParentModelList);
                                JSONArray studentContactDetailObjJsonArray = dataObj.getJSONArray("StudentContactDetail");
                                List<StudentContactDetailModel> StudentContactDetailModelList = new ArrayList<StudentContactDetailModel>();
                                for (int i = 0; i < studentContactDetailObjJsonArray.length(); i++) {
                                    JSONObject StudentContactDetailObj = studentContactDetailObjJsonArray.getJSONObject(i);
                                    StudentContactDetailModel studentContactDetailModel = new StudentContactDetailModel();
                                    studentContactDetailModel.setId(StudentContactDetailObj.getString("id"));
                                    studentContactDetailModel.setStudent_id(StudentContactDetailObj.getString("student_id"));
                                    studentContactDetailModel.setAddress1(StudentContactDetailObj.getString("address1"));
                                    studentContactDetailModel.setAddress2(StudentContactDetailObj.getString("address2"));
                                    studentContactDetailModel.setCity(StudentContactDetailObj.getString("city"));
                                    studentContactDetailModel.setState(StudentContactDetailObj.getString("state"));
                                    studentContactDetailModel.setPin_code(StudentContactDetailObj.getString("pin_code"));
                                    studentContactDetailModel.setCountry_id(StudentContactDetailObj.getString("country_id"));
                                    studentContactDetailModel.setContact_no(StudentContactDetailObj.getString("contact_no"));
                                    studentContactDetailModel.setEmail(StudentContactDetailObj.getString("email"));
                                    studentContactDetailModel.setImmediate_contact_no(StudentContactDetailObj.getString("immediate_contact_no"));
                                    studentContactDetailModel.setCreated_date(StudentContactDetailObj.getString("created_date"));
                                    studentContactDetailModel.setModified_date(StudentContactDetailObj.getString("modified_date"));

                                    StudentContactDetailModelList.add(studentContactDetailModel);
                                }
                                // An empty contact array still yields one element, so
                                // onPostExecute can call get(0) without an
                                // IndexOutOfBoundsException. That element, built by the
                                // no-argument constructor, then goes through the same null, empty
                                // and "null" checks as real data.
                                if (StudentContactDetailModelList.isEmpty())
                                    StudentContactDetailModelList.add(new StudentContactDetailModel());
                                studentProfileMainModel.setStudentContactDetail(StudentContactDetailModelList);


                                JSONArray StudentPassportObjJsonArray = dataObj.getJSONArray("StudentPassport");
                                List<StudentPassportModel> StudentPassportModelList = new ArrayList<StudentPassportModel>();
                                for (int i = 0; i < StudentPassportObjJsonArray.length(); i++) {
                                    JSONObject StudentPassportObj = StudentPassportObjJsonArray.getJSONObject(i);
                                    StudentPassportModel studentpassportModel = new StudentPassportModel();
                                    studentpassportModel.setPassport_no(StudentPassportObj.getString("passport_no"));
                                    studentpassportModel.setDate_of_issue(StudentPassportObj.getString("date_of_issue"));
                                    studentpassportModel.setPlace_of_issue(StudentPassportObj.getString("place_of_issue"));
                                    studentpassportModel.setDate_of_expiry(StudentPassportObj.getString("date_of_expiry"));
                                    studentpassportModel.setStudent_id(StudentPassportObj.getString("student_id"));
                                    studentpassportModel.setCreated_date(StudentPassportObj.getString("created_date"));
                                    studentpassportModel.setModified_date(StudentPassportObj.getString("modified_date"));

                                    StudentPassportModelList.add(studentpassportModel);
                                }
                                // Same padding as for contact details, so the passport blocks in
                                // onPostExecute can call get(0) when the server sends no passport.
                                if (StudentPassportModelList.isEmpty())
                                    StudentPassportModelList.add(new StudentPassportModel());
                                studentProfileMainModel.setStudentPassport(StudentPassportModelList);


                                JSONArray studentPersonalDetailObjJsonArray = dataObj.getJSONArray("StudentPersonalDetail");
                                List<StudentPersonalDetailModel> StudentPersonalDetailModelList = new ArrayList<StudentPersonalDetailModel>();
                                for (int i = 0; i < studentPersonalDetailObjJsonArray.length(); i++) {
                                    JSONObject StudentPersonalDetailObj = studentPersonalDetailObjJsonArray.getJSONObject(i);
                                    StudentPersonalDetailModel studentPersonalDetailModel = new StudentPersonalDetailModel();
                                    studentPersonalDetailModel.setId(StudentPersonalDetailObj.getString("id"));
                                    studentPersonalDetailModel.setCountry_id(StudentPersonalDetailObj.getString("country_id"));
                                    studentPersonalDetailModel.setAge(StudentPersonalDetailObj.getString("age"));
                                    studentPersonalDetailModel.setMiddle_name(StudentPersonalDetailObj.getString("middle_name"));
                                    studentPersonalDetailModel.setMtongue(StudentPersonalDetailObj.getString("mtongue"));
                                    studentPersonalDetailModel.setReligion(StudentPersonalDetailObj.getString("religion"));
                                    studentPersonalDetailModel.setFirst_name(StudentPersonalDetailObj.getString("first_name"));
                                    studentPersonalDetailModel.setLast_name(StudentPersonalDetailObj.getString("last_name"));
                                    studentPersonalDetailModel.setLanguage_spoke_at_home(StudentPersonalDetailObj.getString("language_spoke_at_home"));
                                    studentPersonalDetailModel.setStudent_id(StudentPersonalDetailObj.getString("student_id"));
                                    studentPersonalDetailModel.setCast(StudentPersonalDetailObj.getString("cast"));
                                    studentPersonalDetailModel.setDob(StudentPersonalDetailObj.getString("dob"));
                                    studentPersonalDetailModel.setPob(StudentPersonalDetailObj.getString("pob"));
                                    studentPersonalDetailModel.setBlood_group(StudentPersonalDetailObj.getString("blood_group"));
                                    studentPersonalDetailModel.setGender(StudentPersonalDetailObj.getString("gender"));
                                    studentPersonalDetailModel.setPhoto_url(StudentPersonalDetailObj.getString("photo_url"));
                                    studentPersonalDetailModel.setNationality(StudentPersonalDetailObj.getString("nationality"));
                                    studentPersonalDetailModel.setAadhar_no(StudentPersonalDetailObj.getString("aadhar_no"));
                                    studentPersonalDetailModel.setCreated_date(StudentPersonalDetailObj.getString("created_date"));
                                    studentPersonalDetailModel.setModified_date(StudentPersonalDetailObj.getString("modified_date"));

                                    StudentPersonalDetailModelList.add(studentPersonalDetailModel);
                                }
                                // Unlike contact details and passports, an empty personal-detail
                                // array is stored as an empty list with no placeholder.
                                // onPostExecute treats that as no data and shows only the toast.
                                studentProfileMainModel.setStudentPersonalDetail(StudentPersonalDetailModelList);


                            }

                        }
                    } catch (Exception e) {
                        // Catches JSON errors and anything else thrown while parsing. The method
                        // still goes on to return text, and the model keeps whatever was stored
                        // before the failure.
                        e.printStackTrace();
                    }
                }
                return text;
            } catch (Exception e) {
                // Reached for failures in the request or while reading the body, such as an
                // unreachable host. The model is untouched, and the exception's message becomes
                // the task result.
                System.out.println("exception::::" + e.toString());
                return e.getLocalizedMessage();
            } finally {
                // Runs on both return paths and releases this client's connections. A new client
                // is built for every task run, so nothing here is reused across requests.
                httpClient.getConnectionManager().shutdown();
            }
        }

        @Override
        protected void onPostExecute(final String text) {
            progressView.setVisibility(View.GONE);
            // When this parse stored the personal-detail list, status had already been read
            // earlier in doInBackground, so status is set whenever that list is present. Only the
            // first personal-detail entry, get(0), is read anywhere below; any further entries are
            // ignored.
            if (studentProfileMainModel.getStudentPersonalDetail() != null && !studentProfileMainModel.getStudentPersonalDetail().isEmpty()) {
                if (status.equals("Success")) {
                    // first name
                    if (studentProfileMainModel.getStudentPersonalDetail().get(0).getFirst_name() != null) {
                        // A first name counts as present when it is non-null, not the text "null"
                        // (what getString returns for a JSON null) and not empty. E.g. "null"
                        // hides first_name, firstNametxt and whiteIdfn and leaves firstname as "",
                        // which then feeds the full name below.
                        if (studentProfileMainModel.getStudentPersonalDetail().get(0) != null &&
                                !(studentProfileMainModel.getStudentPersonalDetail().get(0).getFirst_name().equals("null"))
                                && !(studentProfileMainModel.getStudentPersonalDetail().get(0).getFirst_name().length() == 0)) {
                            firstname = studentProfileMainModel.getStudentPersonalDetail().get(0).getFirst_name();
                            first_name.setText(firstname);
                        } else {
                            first_name.setVisibility(View.GONE);
                            firstNametxt.setVisibility(View.GONE);
                            whiteIdfn.setVisibility(View.GONE);
                        }
                    } else {
                        // Reached only for a null first name, and the first-name group is hidden
                        // in this case as well.
                        if (studentProfileMainModel.getStudentPersonalDetail().get(0).getFirst_name() != null &&
                                !(studentProfileMainModel.getStudentPersonalDetail().get(0).getFirst_name().equals("null"))
                                && !(studentProfileMainModel.getStudentPersonalDetail().get(0).getFirst_name().length() == 0)) {
                            first_name.setVisibility(View.GONE);
                            firstNametxt.setVisibility(View.GONE);
                            whiteIdfn.setVisibility(View.GONE);
                        } else {
                            first_name.setVisibility(View.GONE);
                            firstNametxt.setVisibility(View.GONE);
                            whiteIdfn.setVisibility(View.GONE);
                        }
                    }

                    //last names
                    if (studentProfileMainModel.getStudentPersonalDetail().get(0).getLast_name() != null) {
                        if (studentProfileMainModel.getStudentPersonalDetail().get(0).getLast_name() != null &&
                                !(studentProfileMainModel.getStudentPersonalDetail().get(0).getLast_name().equals("null")) &&
                                !(studentProfileMainModel.getStudentPersonalDetail().get(0).getLast_name().length() == 0)) {
                            // Kept in lastname as well as shown, because the combined student name
                            // below is built from the three name fields.
                            lastname = studentProfileMainModel.getStudentPersonalDetail().get(0).getLast_name();
                            last_name.setText(lastname);
                        } else {
                            lastNametxt.setVisibility(View.GONE);
                            last_name.setVisibility(View.GONE);
                            whiteIdln.setVisibility(View.GONE);
                        }
                    } else {
                        if (studentProfileMainModel.getStudentPersonalDetail().get(0).getLast_name() != null &&
                                !(studentProfileMainModel.getStudentPersonalDetail().get(0).getLast_name().equals("null")) &&
                                !(studentProfileMainModel.getStudentPersonalDetail().get(0).getLast_name().length() == 0)) {
                            lastNametxt.setVisibility(View.GONE);
                            last_name.setVisibility(View.GONE);
                            whiteIdln.setVisibility(View.GONE);
                        } else {
                            lastNametxt.setVisibility(View.GONE);
                            last_name.setVisibility(View.GONE);
                            whiteIdln.setVisibility(View.GONE);
                        }
                    }

                    if (studentProfileMainModel.getStudentPersonalDetail().get(0).getMiddle_name() != null) {
                        if (studentProfileMainModel.getStudentPersonalDetail().get(0).getMiddle_name() != null &&
                                !(studentProfileMainModel.getStudentPersonalDetail().get(0).getMiddle_name().equals("null")) &&
                                !(studentProfileMainModel.getStudentPersonalDetail().get(0).getMiddle_name().length() == 0)) {
                            // A missing middle name hides its group and leaves middlename empty,
                            // which the full-name line below turns into a double space.
                            middlename = studentProfileMainModel.getStudentPersonalDetail().get(0).getMiddle_name();
                            middle_name.setText(middlename);
                        } else {
                            middle_name.setVisibility(View.GONE);
                            middle_Nametxt.setVisibility(View.GONE);
                            whiteIdmn.setVisibility(View.GONE);
                        }
                    } else {
                        if (studentProfileMainModel.getStudentPersonalDetail().get(0).getMiddle_name() != null &&
                                !(studentProfileMainModel.getStudentPersonalDetail().get(0).getMiddle_name().equals("null")) &&
                                !(studentProfileMainModel.getStudentPersonalDetail().get(0).getMiddle_name().length() == 0)) {
                            middle_name.setVisibility(View.GONE);
                            middle_Nametxt.setVisibility(View.GONE);
                            whiteIdmn.setVisibility(View.GONE);
                        } else {
                            middle_name.setVisibility(View.GONE);
                            middle_Nametxt.setVisibility(View.GONE);
                            whiteIdmn.setVisibility(View.GONE);
                        }
                    }

                    // Joins the three parts with single spaces whatever is missing. E.g. first
                    // "A", no middle name and last "B" gives "A  B" with two spaces, and if all
                    // three are missing the text is "  ".
                    student_name.setText(firstname + " " + middlename + " " + lastname);
                    // application number
                    if (studentProfileMainModel.getStudent().getApplication_no() != null) {
                        if (studentProfileMainModel.getStudent().getApplication_no() != null &&
                                !(studentProfileMainModel.getStudent().getApplication_no().equals("null")) &&
                                !(studentProfileMainModel.getStudent().getApplication_no().length() == 0)) {
                            // The text is set, but inti hid app_number and nothing here shows it
                            // again, so the application number never appears on screen.
                            app_number.setText(studentProfileMainModel.getStudent().getApplication_no());
                        } else {
                            app_number.setVisibility(View.GONE);
                            appNumbertxt.setVisibility(View.GONE);
                            whiteIdapp.setVisibility(View.GONE);
                        }
                    } else {
                        if (studentProfileMainModel.getStudent().getApplication_no() != null &&
                                !(studentProfileMainModel.getStudent().getApplication_no().equals("null")) &&
                                !(studentProfileMainModel.getStudent().getApplication_no().length() == 0)) {
                            app_number.setVisibility(View.GONE);
                            appNumbertxt.setVisibility(View.GONE);
                            whiteIdapp.setVisibility(View.GONE);
                        } else {
                            app_number.setVisibility(View.GONE);
                            appNumbertxt.setVisibility(View.GONE);
                            whiteIdapp.setVisibility(View.GONE);
                        }
                    }
                    //acc year
                    if (studentProfileMainModel.getStudent().getAcd_year() != null) {
                        if (studentProfileMainModel.getStudent().getAcd_year() != null &&
                                !(studentProfileMainModel.getStudent().getAcd_year().equals("null")) &&
                                !(studentProfileMainModel.getStudent().getAcd_year().length() == 0)) {
                            // The academic year comes from the Student section, not from the
                            // personal details. A null, "null" or empty value hides
                            // acadamicYeartxt, acc_year and whiteIdacy.
                            acc_year.setText(studentProfileMainModel.getStudent().getAcd_year());
                        } else {
                            acadamicYeartxt.setVisibility(View.GONE);
                            acc_year.setVisibility(View.GONE);
                            whiteIdacy.setVisibility(View.GONE);
                        }
                    } else {
                        if (studentProfileMainModel.getStudent().getAcd_year() != null &&
                                !(studentProfileMainModel.getStudent().getAcd_year().equals("null")) &&
                                !(studentProfileMainModel.getStudent().getAcd_year().length() == 0)) {
                            acadamicYeartxt.setVisibility(View.GONE);
                            acc_year.setVisibility(View.GONE);
                            whiteIdacy.setVisibility(View.GONE);
                        } else {
                            acadamicYeartxt.setVisibility(View.GONE);
                            acc_year.setVisibility(View.GONE);
                            whiteIdacy.setVisibility(View.GONE);
                        }
                    }

                    //m_tongue
                    if (studentProfileMainModel.getStudentPersonalDetail().get(0).getMtongue() != null) {
                        if (studentProfileMainModel.getStudentPersonalDetail().get(0).getMtongue() != null
                                && !(studentProfileMainModel.getStudentPersonalDetail().get(0).getMtongue().equals("null")) &&
                                !(studentProfileMainModel.getStudentPersonalDetail().get(0).getMtongue().length() == 0)) {
                            // Mother tongue from the first personal-detail entry. A missing value
                            // hides mtonguetxt, m_tongue and whiteIdmt.
                            m_tongue.setText(studentProfileMainModel.getStudentPersonalDetail().get(0).getMtongue());
                        } else {
                            mtonguetxt.setVisibility(View.GONE);
                            m_tongue.setVisibility(View.GONE);
                            whiteIdmt.setVisibility(View.GONE);
                        }
                    } else {
                        if (studentProfileMainModel.getStudentPersonalDetail().get(0).getMtongue() != null &&
                                !(studentProfileMainModel.getStudentPersonalDetail().get(0).getMtongue().equals("null")) &&
                                !(studentProfileMainModel.getStudentPersonalDetail().get(0).getMtongue().length() == 0)) {
                            mtonguetxt.setVisibility(View.GONE);
                            m_tongue.setVisibility(View.GONE);
                            whiteIdmt.setVisibility(View.GONE);
                        } else {
                            mtonguetxt.setVisibility(View.GONE);
                            m_tongue.setVisibility(View.GONE);
                            whiteIdmt.setVisibility(View.GONE);
                        }
                    }
                    //religion
                    if (studentProfileMainModel.getStudentPersonalDetail().get(0).getReligion() != null) {
                        if (studentProfileMainModel.getStudentPersonalDetail().get(0).getReligion() != null
                                && !(studentProfileMainModel.getStudentPersonalDetail().get(0).getReligion().equals("null")) &&
                                !(studentProfileMainModel.getStudentPersonalDetail().get(0).getReligion().length() == 0)) {
                            // Religion follows the same present or absent rule, and a missing
                            // value hides religiontxt, religion and whiteIdre.
                            religion.setText(studentProfileMainModel.getStudentPersonalDetail().get(0).getReligion());
                        } else {
                            religiontxt.setVisibility(View.GONE);
                            religion.setVisibility(View.GONE);
                            whiteIdre.setVisibility(View.GONE);
                        }
                    } else {
                        if (studentProfileMainModel.getStudentPersonalDetail().get(0).getReligion() != null
                                && !(studentProfileMainModel.getStudentPersonalDetail().get(0).getReligion().equals("null")) &&
                                !(studentProfileMainModel.getStudentPersonalDetail().get(0).getReligion().length() == 0)) {
                            religiontxt.setVisibility(View.GONE);
                            religion.setVisibility(View.GONE);
                            whiteIdre.setVisibility(View.GONE);
                        } else {
                            religiontxt.setVisibility(View.GONE);
                            religion.setVisibility(View.GONE);
                            whiteIdre.setVisibility(View.GONE);
                        }
                    }
                    //Language spoken at home
                    if (studentProfileMainModel.getStudentPersonalDetail().get(0).getLanguage_spoke_at_home() != null) {
                        if (studentProfileMainModel.getStudentPersonalDetail().get(0).getLanguage_spoke_at_home() != null
                                && !(studentProfileMainModel.getStudentPersonalDetail().get(0).getLanguage_spoke_at_home().equals("null")) &&
                                !(studentProfileMainModel.getStudentPersonalDetail().get(0).getLanguage_spoke_at_home().length() == 0)) {
                            // Language spoken at home. A missing value hides lSpokenAtHometxt,
                            // spoken_athome and whiteIdsh.
                            spoken_athome.setText(studentProfileMainModel.getStudentPersonalDetail().get(0).getLanguage_spoke_at_home());
                        } else {
                            lSpokenAtHometxt.setVisibility(View.GONE);
                            spoken_athome.setVisibility(View.GONE);
                            whiteIdsh.setVisibility(View.GONE);
                        }
                    } else {
                        if (studentProfileMainModel.getStudentPersonalDetail().get(0).getLanguage_spoke_at_home() != null
                                && !(studentProfileMainModel.getStudentPersonalDetail().get(0).getLanguage_spoke_at_home().equals("null")) &&
                                !(studentProfileMainModel.getStudentPersonalDetail().get(0).getLanguage_spoke_at_home().length() == 0)) {
                            lSpokenAtHometxt.setVisibility(View.GONE);
                            spoken_athome.setVisibility(View.GONE);
                            whiteIdsh.setVisibility(View.GONE);
                        } else {
                            lSpokenAtHometxt.setVisibility(View.GONE);
                            spoken_athome.setVisibility(View.GONE);
                            whiteIdsh.setVisibility(View.GONE);
                        }
                    }
                    if (studentProfileMainModel.getStudentPersonalDetail().get(0).getGender() != null) {
                        if (studentProfileMainModel.getStudentPersonalDetail().get(0).getGender() != null
                                && studentProfileMainModel.getStudentPersonalDetail().get(0).getGender() != ""
                                && studentProfileMainModel.getStudentPersonalDetail().get(0).getGender().length() != 0) {
                            // The same gender value also chooses the student photo placeholder at
                            // the end. "Female", in any letter case, picks the female drawable,
                            // and anything else picks the male one.
                            gender.setText(studentProfileMainModel.getStudentPersonalDetail().get(0).getGender());
                        } else {
                            gender.setVisibility(View.GONE);
                            gendertxt.setVisibility(View.GONE);
                            whiteIdgen.setVisibility(View.GONE);
                        }
                    } else {
                        if (studentProfileMainModel.getStudentPersonalDetail().get(0).getGender() != null
                                && studentProfileMainModel.getStudentPersonalDetail().get(0).getGender() != ""
                                && studentProfileMainModel.getStudentPersonalDetail().get(0).getGender().length() != 0) {
                            gender.setVisibility(View.GONE);
                            gendertxt.setVisibility(View.GONE);
                            whiteIdgen.setVisibility(View.GONE);
                        } else {
                            gender.setVisibility(View.GONE);
                            gendertxt.setVisibility(View.GONE);
                            whiteIdgen.setVisibility(View.GONE);
                        }
                    }

// Age
                    if (studentProfileMainModel.getStudentPersonalDetail().get(0).getAge() != null) {
                        if (studentProfileMainModel.getStudentPersonalDetail().get(0).getAge() != null
                                && !(studentProfileMainModel.getStudentPersonalDetail().get(0).getAge().equals(""))
                                && !(studentProfileMainModel.getStudentPersonalDetail().get(0).getAge().length() == 0)
                                && !(studentProfileMainModel.getStudentPersonalDetail().get(0).getAge().equals("null"))) {
                            // Age is kept as a string and shown exactly as received. It is hidden
                            // with agetxt and whiteIdag when it is null, empty or "null".
                            age.setText(studentProfileMainModel.getStudentPersonalDetail().get(0).getAge());
                        } else {
                            agetxt.setVisibility(View.GONE);
                            age.setVisibility(View.GONE);
                            whiteIdag.setVisibility(View.GONE);
                        }
                    } else {
                        if (studentProfileMainModel.getStudentPersonalDetail().get(0).getAge() != null
                                && !(studentProfileMainModel.getStudentPersonalDetail().get(0).getAge().equals("")) &&
                                !(studentProfileMainModel.getStudentPersonalDetail().get(0).getAge().length() == 0)) {
                            agetxt.setVisibility(View.GONE);
                            age.setVisibility(View.GONE);
                            whiteIdag.setVisibility(View.GONE);
                        } else {
                            agetxt.setVisibility(View.GONE);
                            age.setVisibility(View.GONE);
                            whiteIdag.setVisibility(View.GONE);
                        }
                    }
                    //DOB
                    if (studentProfileMainModel.getStudentPersonalDetail().get(0).getDob() != null) {
                        if (studentProfileMainModel.getStudentPersonalDetail().get(0).getDob() != null
                                && !(studentProfileMainModel.getStudentPersonalDetail().get(0).getDob().equals("")) &&
                                !(studentProfileMainModel.getStudentPersonalDetail().get(0).getDob().equals("null")) &&
                                !(studentProfileMainModel.getStudentPersonalDetail().get(0).getDob().length() == 0)) {
                            // The date of birth is shown exactly as the server sends it. No date
                            // parsing or reformatting happens, so the server's format is what the
                            // user sees.
                            dob.setText(studentProfileMainModel.getStudentPersonalDetail().get(0).getDob());
                        } else {
                            dob.setVisibility(View.GONE);
                            dobtxt.setVisibility(View.GONE);
                            whiteIddob.setVisibility(View.GONE);
                        }
                    } else {
                        if (studentProfileMainModel.getStudentPersonalDetail().get(0).getDob() != null
                                && !(studentProfileMainModel.getStudentPersonalDetail().get(0).getDob().equals("")) &&
                                !(studentProfileMainModel.getStudentPersonalDetail().get(0).getDob().length() == 0)) {
                            dob.setVisibility(View.GONE);
                            dobtxt.setVisibility(View.GONE);
                            whiteIddob.setVisibility(View.GONE);
                        } else {
                            dob.setVisibility(View.GONE);
                            dobtxt.setVisibility(View.GONE);
                            whiteIddob.setVisibility(View.GONE);
                        }
                    }
//Admission Date
                    if (studentProfileMainModel.getStudent().getAdmission_date() != null) {
                        if (studentProfileMainModel.getStudent().getAdmission_date() != null &&
                                !(studentProfileMainModel.getStudent().getAdmission_date().equals("")) &&
                                !(studentProfileMainModel.getStudent().getAdmission_date().length() == 0)) {
                            // The admission date comes from the Student section and is shown as
                            // received. Only null and empty values hide adminDatetxt, admidate and
                            // whiteIdadda.
                            admidate.setText(studentProfileMainModel.getStudent().getAdmission_date());
                        } else {
                            admidate.setVisibility(View.GONE);
                            adminDatetxt.setVisibility(View.GONE);
                            whiteIdadda.setVisibility(View.GONE);
                        }
                    } else {
                        if (studentProfileMainModel.getStudent().getAdmission_date() != null &&
                                !(studentProfileMainModel.getStudent().getAdmission_date().equals("")) &&
                                !(studentProfileMainModel.getStudent().getAdmission_date().length() == 0)) {
                            adminDatetxt.setVisibility(View.GONE);
                            admidate.setVisibility(View.GONE);
                            whiteIdadda.setVisibility(View.GONE);
                        } else {
                            adminDatetxt.setVisibility(View.GONE);
                            admidate.setVisibility(View.GONE);
                            whiteIdadda.setVisibility(View.GONE);
                        }
                    }
//Admission number
                    if (studentProfileMainModel.getStudent().getAdmission_no() != null) {
                        if (studentProfileMainModel.getStudent().getAdmission_no() != null &&
                                !(studentProfileMainModel.getStudent().getAdmission_no().equals("")) &&
                                !(studentProfileMainModel.getStudent().getAdmission_no().length() == 0)) {
                            // The admission number is written into admino here and into adminop in
                            // a later block. The two blocks hide different views: admNumbertxt and
                            // whiteIdadn here, admiNumtxt and whiteId there.
                            admino.setText(studentProfileMainModel.getStudent().getAdmission_no());
                        } else {
                            admNumbertxt.setVisibility(View.GONE);
                            admino.setVisibility(View.GONE);
                            whiteIdadn.setVisibility(View.GONE);
                        }
                    } else {
                        if (studentProfileMainModel.getStudent().getAdmission_no() != null &&
                                !(studentProfileMainModel.getStudent().getAdmission_no().equals("")) &&
                                !(studentProfileMainModel.getStudent().getAdmission_no().length() == 0)) {
                            admNumbertxt.setVisibility(View.GONE);
                            admino.setVisibility(View.GONE);
                            whiteIdadn.setVisibility(View.GONE);
                        } else {
                            admNumbertxt.setVisibility(View.GONE);
                            admino.setVisibility(View.GONE);
                            whiteIdadn.setVisibility(View.GONE);
                        }
                    }

//Sectionname

                    if (studentProfileMainModel.getClassSectionMap().getSection().getSection_name() != null) {
                        if (studentProfileMainModel.getClassSectionMap().getSection().getSection_name() != null
                                && !(studentProfileMainModel.getClassSectionMap().getSection().getSection_name().equals("")) &&
                                !(studentProfileMainModel.getClassSectionMap().getSection().getSection_name().length() == 0)) {
                            // The section name is reached through ClassSectionMap, then Section.
                            // After a parse that got as far as the personal details, both objects
                            // were already stored, so the chain returns non-null models.
                            sec_name.setText(studentProfileMainModel.getClassSectionMap().getSection().getSection_name());
                        } else {
                            sec_name.setVisibility(View.GONE);
                            secNametxt.setVisibility(View.GONE);
                            whiteIdsec.setVisibility(View.GONE);
                        }
                    } else {
                        if (studentProfileMainModel.getClassSectionMap().getSection().getSection_name() != null
                                && !(studentProfileMainModel.getClassSectionMap().getSection().getSection_name().equals("")) &&
                                !(studentProfileMainModel.getClassSectionMap().getSection().getSection_name().length() == 0)) {
                            sec_name.setVisibility(View.GONE);
                            secNametxt.setVisibility(View.GONE);
                            whiteIdsec.setVisibility(View.GONE);
                        } else {
                            sec_name.setVisibility(View.GONE);
                            secNametxt.setVisibility(View.GONE);
                            whiteIdsec.setVisibility(View.GONE);
                        }
                    }
//Admission Type
                    if (studentProfileMainModel.getAdmissionType().getAdmin_type() != null) {
                        if (studentProfileMainModel.getAdmissionType().getAdmin_type() != null
                                && !(studentProfileMainModel.getAdmissionType().getAdmin_type().equals("")) &&
                                !(studentProfileMainModel.getAdmissionType().getAdmin_type().length() == 0)) {
                            // The admission type label comes from the AdmissionType section. A
                            // null or empty value hides adminTypetxt, admin_type and whiteIdadt.
                            admin_type.setText(studentProfileMainModel.getAdmissionType().getAdmin_type());
                        } else {
                            adminTypetxt.setVisibility(View.GONE);
                            admin_type.setVisibility(View.GONE);
                            whiteIdadt.setVisibility(View.GONE);
                        }
                    } else {
                        if (studentProfileMainModel.getAdmissionType().getAdmin_type() != null
                                && !(studentProfileMainModel.getAdmissionType().getAdmin_type().equals("")) &&
                                !(studentProfileMainModel.getAdmissionType().getAdmin_type().length() == 0)) {
                            adminTypetxt.setVisibility(View.GONE);
                            admin_type.setVisibility(View.GONE);
                            whiteIdadt.setVisibility(View.GONE);
                        } else {
                            adminTypetxt.setVisibility(View.GONE);
                            admin_type.setVisibility(View.GONE);
                            whiteIdadt.setVisibility(View.GONE);
                        }
                    }
//Admission number (second field)

                    if (studentProfileMainModel.getStudent().getAdmission_no() != null) {
                        if (studentProfileMainModel.getStudent().getAdmission_no() != null
                                && !(studentProfileMainModel.getStudent().getAdmission_no().equals("")) &&
                                !(studentProfileMainModel.getStudent().getAdmission_no().length() == 0)) {
                            // Writes into adminop, which inti hid along with admiNumtxt. Whatever
                            // this block decides, only whiteId can still change its visibility: it
                            // stays when a number is present and is hidden when none is.
                            adminop.setText(studentProfileMainModel.getStudent().getAdmission_no());
                        } else {
                            admiNumtxt.setVisibility(View.GONE);
                            adminop.setVisibility(View.GONE);
                            whiteId.setVisibility(View.GONE);
                        }
                    } else {
                        if (studentProfileMainModel.getStudent().getAdmission_no() != null
                                && !(studentProfileMainModel.getStudent().getAdmission_no().equals("")) &&
                                !(studentProfileMainModel.getStudent().getAdmission_no().length() == 0)) {
                            admiNumtxt.setVisibility(View.GONE);
                            adminop.setVisibility(View.GONE);
                            whiteId.setVisibility(View.GONE);
                        } else {
                            admiNumtxt.setVisibility(View.GONE);
                            adminop.setVisibility(View.GONE);
                            whiteId.setVisibility(View.GONE);
                        }
                    }

                    //Dateofissue
                    if (studentProfileMainModel.getStudentPassport().get(0).getDate_of_issue() != null) {
                        if (studentProfileMainModel.getStudentPassport().get(0).getDate_of_issue() != null
                                && !(studentProfileMainModel.getStudentPassport().get(0).getDate_of_issue().equals("null")) &&
                                !(studentProfileMainModel.getStudentPassport().get(0).getDate_of_issue().length() == 0)) {
                            // The passport blocks read the first passport entry. When the server
                            // sends no passport, the placeholder added during parsing stands in,
                            // so get(0) does not throw.
                            dateofissue.setText(studentProfileMainModel.getStudentPassport().get(0).getDate_of_issue());
                        } else {
                            dateOfIssuetxt.setVisibility(View.GONE);
                            dateofissue.setVisibility(View.GONE);
                            whiteIddi.setVisibility(View.GONE);
                        }
                    } else {
                        if (studentProfileMainModel.getStudentPassport().get(0).getDate_of_issue() != null
                                && !(studentProfileMainModel.getStudentPassport().get(0).getDate_of_issue().equals("")) &&
                                !(studentProfileMainModel.getStudentPassport().get(0).getDate_of_issue().length() == 0)) {
                            dateOfIssuetxt.setVisibility(View.GONE);
                            dateofissue.setVisibility(View.GONE);
                            whiteIddi.setVisibility(View.GONE);
                        } else {
                            dateOfIssuetxt.setVisibility(View.GONE);
                            dateofissue.setVisibility(View.GONE);
                            whiteIddi.setVisibility(View.GONE);
                        }
                    }
                    //place_ofissue

                    if (studentProfileMainModel.getStudentPassport().get(0).getPlace_of_issue() != null) {
                        if (studentProfileMainModel.getStudentPassport().get(0).getPlace_of_issue() != null
                                && !(studentProfileMainModel.getStudentPassport().get(0).getPlace_of_issue().equals("")) &&
                                !(studentProfileMainModel.getStudentPassport().get(0).getPlace_of_issue().equals("null")) &&
                                !(studentProfileMainModel.getStudentPassport().get(0).getPlace_of_issue().length() == 0)) {
                            // Place of issue is shown only when it is non-null, non-empty and not
                            // "null". Otherwise PlaceOfIssuetxt, place_ofissue and whiteIdpi are
                            // hidden.
                            place_ofissue.setText(studentProfileMainModel.getStudentPassport().get(0).getPlace_of_issue());
                        } else {
                            PlaceOfIssuetxt.setVisibility(View.GONE);
                            place_ofissue.setVisibility(View.GONE);
                            whiteIdpi.setVisibility(View.GONE);
                        }
                    } else {
                        if (studentProfileMainModel.getStudentPassport().get(0).getPlace_of_issue() != null
                                && !(studentProfileMainModel.getStudentPassport().get(0).getPlace_of_issue().equals("")) &&
                                !(studentProfileMainModel.getStudentPassport().get(0).getPlace_of_issue().length() == 0)) {
                            PlaceOfIssuetxt.setVisibility(View.GONE);
                            place_ofissue.setVisibility(View.GONE);
                            whiteIdpi.setVisibility(View.GONE);
                        } else {
                            PlaceOfIssuetxt.setVisibility(View.GONE);
                            place_ofissue.setVisibility(View.GONE);
                            whiteIdpi.setVisibility(View.GONE);
                        }
                    }
//Date of Expiry
                    if (studentProfileMainModel.getStudentPassport().get(0).getDate_of_expiry() != null) {
                        if (studentProfileMainModel.getStudentPassport().get(0).getDate_of_expiry() != null
                                && !(studentProfileMainModel.getStudentPassport().get(0).getDate_of_expiry().equals("")) &&
                                !(studentProfileMainModel.getStudentPassport().get(0).getDate_of_expiry().equals("null")) &&
                                !(studentProfileMainModel.getStudentPassport().get(0).getDate_of_expiry().length() == 0)) {
                            date_ofexpi.setText(studentProfileMainModel.getStudentPassport().get(0).getDate_of_expiry());
                        } else {
                            // When the expiry date is missing, only its label and value are
                            // hidden; no white* view is paired with this field.
                            dateOfExpirytxt.setVisibility(View.GONE);
                            date_ofexpi.setVisibility(View.GONE);
                        }
                    } else {
                        if (studentProfileMainModel.getStudentPassport().get(0).getDate_of_expiry() != null
                                && !(studentProfileMainModel.getStudentPassport().get(0).getDate_of_expiry().equals("")) &&
                                !(studentProfileMainModel.getStudentPassport().get(0).getDate_of_expiry().length() == 0)) {
                            dateOfExpirytxt.setVisibility(View.GONE);
                            date_ofexpi.setVisibility(View.GONE);
                        } else {
                            dateOfExpirytxt.setVisibility(View.GONE);
                            date_ofexpi.setVisibility(View.GONE);
                        }
                    }

                    if (studentProfileMainModel.getClassSectionMap().getSchoolClass().getClass_name() != null) {
                        if (studentProfileMainModel.getClassSectionMap().getSchoolClass().getClass_name() != null
                                && !(studentProfileMainModel.getClassSectionMap().getSchoolClass().getClass_name().equals("")) &&
                                !(studentProfileMainModel.getClassSectionMap().getSchoolClass().getClass_name().length() == 0)) {
                            // The class name, shown in grade, comes through ClassSectionMap, then
                            // SchoolClass. A missing value hides classgrade, grade and whiteIdgra.
                            grade.setText(studentProfileMainModel.getClassSectionMap().getSchoolClass().getClass_name());
                        } else {
                            classgrade.setVisibility(View.GONE);
                            grade.setVisibility(View.GONE);
                            whiteIdgra.setVisibility(View.GONE);
                        }
                    } else {
                        if (studentProfileMainModel.getClassSectionMap().getSchoolClass().getClass_name() != null
                                && !(studentProfileMainModel.getClassSectionMap().getSchoolClass().getClass_name().equals("")) &&
                                !(studentProfileMainModel.getClassSectionMap().getSchoolClass().getClass_name().length() == 0)) {
                            classgrade.setVisibility(View.GONE);
                            grade.setVisibility(View.GONE);
                            whiteIdgra.setVisibility(View.GONE);
                        } else {
                            classgrade.setVisibility(View.GONE);
                            grade.setVisibility(View.GONE);
                            whiteIdgra.setVisibility(View.GONE);
                        }
                    }

                    if (studentProfileMainModel.getStudentPersonalDetail().get(0).getNationality() != null) {
                        if (studentProfileMainModel.getStudentPersonalDetail().get(0).getNationality() != null
                                && !(studentProfileMainModel.getStudentPersonalDetail().get(0).getNationality().equals("null")) &&
                                !(studentProfileMainModel.getStudentPersonalDetail().get(0).getNationality().length() == 0)) {
                            // Nationality from the first personal-detail entry. A missing value
                            // hides nationalitytxt, nationality and whiteIdn.
                            nationality.setText(studentProfileMainModel.getStudentPersonalDetail().get(0).getNationality());
                        } else {
                            nationalitytxt.setVisibility(View.GONE);
                            nationality.setVisibility(View.GONE);
                            whiteIdn.setVisibility(View.GONE);
                        }
                    } else {
                        if (studentProfileMainModel.getStudentPersonalDetail().get(0).getNationality() != null
                                && !(studentProfileMainModel.getStudentPersonalDetail().get(0).getNationality().equals("null"))
                                && !(studentProfileMainModel.getStudentPersonalDetail().get(0).getNationality().length() == 0)) {
                            nationalitytxt.setVisibility(View.GONE);
                            nationality.setVisibility(View.GONE);
                            whiteIdn.setVisibility(View.GONE);
                        } else {
                            nationalitytxt.setVisibility(View.GONE);
                            nationality.setVisibility(View.GONE);
                            whiteIdn.setVisibility(View.GONE);
                        }
                    }

                    //Passport number

                    if (studentProfileMainModel.getStudentPassport().get(0).getPassport_no() != null) {
                        if (studentProfileMainModel.getStudentPassport().get(0).getPassport_no() != null
                                && !(studentProfileMainModel.getStudentPassport().get(0).getPassport_no().equals("")) &&
                                !(studentProfileMainModel.getStudentPassport().get(0).getPassport_no().equals("null")) &&
                                !(studentProfileMainModel.getStudentPassport().get(0).getPassport_no().length() == 0)) {
                            // The passport number is shown when it is non-null, non-empty and not
                            // "null". Otherwise passportNotxt, passport_no and whiteIdpan are
                            // hidden.
                            passport_no.setText(studentProfileMainModel.getStudentPassport().get(0).getPassport_no());
                        } else {
                            passportNotxt.setVisibility(View.GONE);
                            passport_no.setVisibility(View.GONE);
                            whiteIdpan.setVisibility(View.GONE);
                        }
                    } else {
                        if (studentProfileMainModel.getStudentPassport().get(0).getPassport_no() != null
                                && !(studentProfileMainModel.getStudentPassport().get(0).getPassport_no().equals(""))
                                && !(studentProfileMainModel.getStudentPassport().get(0).getPassport_no().equals("null"))
                                && !(studentProfileMainModel.getStudentPassport().get(0).getPassport_no().length() == 0)) {
                            passportNotxt.setVisibility(View.GONE);
                            passport_no.setVisibility(View.GONE);
                            whiteIdpan.setVisibility(View.GONE);
                        } else {
                            passportNotxt.setVisibility(View.GONE);
                            passport_no.setVisibility(View.GONE);
                            whiteIdpan.setVisibility(View.GONE);
                        }
                    }

                    // The passport heading txtpassdetails is hidden when any one of the four
                    // passport fields is null, empty or "null", even if the others are shown. E.g.
                    // a number and an issue date with no expiry date shows those two rows without
                    // the heading.
                    if (studentProfileMainModel.getStudentPassport().get(0).getPassport_no() == null || studentProfileMainModel.getStudentPassport().get(0).getPassport_no().equals("") ||
                            studentProfileMainModel.getStudentPassport().get(0).getPassport_no().equals("null") ||
                            studentProfileMainModel.getStudentPassport().get(0).getPassport_no().length() == 0 ||
                            studentProfileMainModel.getStudentPassport().get(0).getDate_of_issue() == null ||
                            studentProfileMainModel.getStudentPassport().get(0).getDate_of_issue().equals("") ||
                            studentProfileMainModel.getStudentPassport().get(0).getDate_of_issue().equals("null") ||
                            studentProfileMainModel.getStudentPassport().get(0).getDate_of_issue().length() == 0 ||
                            studentProfileMainModel.getStudentPassport().get(0).getDate_of_expiry() == null ||
                            studentProfileMainModel.getStudentPassport().get(0).getDate_of_expiry().equals("") ||
                            studentProfileMainModel.getStudentPassport().get(0).getDate_of_expiry().equals("null") ||
                            studentProfileMainModel.getStudentPassport().get(0).getDate_of_expiry().length() == 0 ||
                            studentProfileMainModel.getStudentPassport().get(0).getPlace_of_issue() == null ||
                            studentProfileMainModel.getStudentPassport().get(0).getPlace_of_issue().equals("") ||
                            studentProfileMainModel.getStudentPassport().get(0).getPlace_of_issue().equals("null") ||
                            studentProfileMainModel.getStudentPassport().get(0).getPlace_of_issue().length() == 0) {
                        txtpassdetails.setVisibility(View.GONE);
                    }

                    if (studentProfileMainModel.getStudentContactDetail().get(0).getContact_no() != null) {
                        if (studentProfileMainModel.getStudentContactDetail().get(0).getContact_no() != null
                                && !(studentProfileMainModel.getStudentContactDetail().get(0).getContact_no().equals(""))
                                && !(studentProfileMainModel.getStudentContactDetail().get(0).getContact_no().length() == 0)
                                && !(studentProfileMainModel.getStudentContactDetail().get(0).getContact_no().equals(""))) {
                            // The contact number comes from the first contact-detail entry, which
                            // exists even with no server data thanks to the placeholder added
                            // during parsing. It is shown when non-null and non-empty.
                            scontno.setText(studentProfileMainModel.getStudentContactDetail().get(0).getContact_no());
                        } else {
                            scontno.setVisibility(View.GONE);
                            contxt.setVisibility(View.GONE);
                            whiteIdcon.setVisibility(View.GONE);
                        }
                    } else {
                        if (studentProfileMainModel.getStudentContactDetail().get(0).getContact_no() != null
                                && !(studentProfileMainModel.getStudentContactDetail().get(0).getContact_no().equals(""))
                                && !(studentProfileMainModel.getStudentContactDetail().get(0).getContact_no().length() == 0)
                                && !(studentProfileMainModel.getStudentContactDetail().get(0).getContact_no().equals(""))) {
                            scontno.setVisibility(View.GONE);
                            contxt.setVisibility(View.GONE);
                            whiteIdcon.setVisibility(View.GONE);
                        } else {
                            scontno.setVisibility(View.GONE);
                            contxt.setVisibility(View.GONE);
                            whiteIdcon.setVisibility(View.GONE);
                        }
                    }

//parent name,contact,email,phno,dob,occupation,weddingday
                    int size = studentProfileMainModel.getKidParent().size();
                    // Walks every KidParent entry. parent_type "1" fills the father section and
                    // "2" the mother section, and any other type is skipped. With two entries of
                    // the same type the later entry's text wins, but a group hidden for the
                    // earlier entry stays hidden. A parent type with no entry leaves that section
                    // as the layout defines it.
                    for (int i = 0; i < studentProfileMainModel.getKidParent().size(); i++) {
                        KidParentModel kidParentObj = studentProfileMainModel.getKidParent().get(i);
                        // parent_type is compared as a string. A JSON number 1 comes back from
                        // getString as "1" and matches, but "01" would not match either branch.
                        if (kidParentObj.getParent_type().equals("1")) {
                            if (kidParentObj.getName() != null) {
                                // The father's name counts as present when it is non-null and
                                // non-empty. A missing name hides fatherNametxt, father_name and
                                // whitefnn.
                                if (kidParentObj.getName() != null && !kidParentObj.getName().equals("") && kidParentObj.getName().length() != 0) {
                                    father_name.setText(kidParentObj.getName());
                                } else {
                                    fatherNametxt.setVisibility(View.GONE);
                                    father_name.setVisibility(View.GONE);
                                    whitefnn.setVisibility(View.GONE);
                                }
                            } else {
                                fatherNametxt.setVisibility(View.GONE);
                                father_name.setVisibility(View.GONE);
                                whitefnn.setVisibility(View.GONE);
                            }
                            if (kidParentObj.getContact() != null) {
                                // The father's contact field uses the same non-null, non-empty
                                // rule. A missing value hides fcontacttxt, father_contact and
                                // whitefcn.
                                if (kidParentObj.getContact() != null && !kidParentObj.getContact().equals("") && kidParentObj.getContact().length() != 0) {
                                    father_contact.setText(kidParentObj.getContact());
                                } else {
                                    fcontacttxt.setVisibility(View.GONE);
                                    father_contact.setVisibility(View.GONE);
                                    whitefcn.setVisibility(View.GONE);
                                }
                            } else {
                                fcontacttxt.setVisibility(View.GONE);
                                father_contact.setVisibility(View.GONE);
                                whitefcn.setVisibility(View.GONE);
                            }

                            if (kidParentObj.getEmail() != null) {
                                // The father's email is shown unless it is null, "null" or empty.
                                // A missing one hides fatheremailtxt, father_email and whitefm.
                                if (kidParentObj.getEmail() != null && !kidParentObj.getEmail().equals("null") && kidParentObj.getEmail().length() != 0) {
                                    father_email.setText(kidParentObj.getEmail());
                                } else {
                                    fatheremailtxt.setVisibility(View.GONE);
                                    father_email.setVisibility(View.GONE);
                                    whitefm.setVisibility(View.GONE);
                                }
                            } else {
                                fatheremailtxt.setVisibility(View.GONE);
                                father_email.setVisibility(View.GONE);
                                whitefm.setVisibility(View.GONE);
                            }
                            if (kidParentObj.getPhone_no() != null) {
                                // The father's phone number, shown when non-null and non-empty,
                                // with phnumtxt and whitefpn hidden otherwise.
                                if (kidParentObj.getPhone_no() != null && !kidParentObj.getPhone_no().equals("") && kidParentObj.getPhone_no().length() != 0) {
                                    father_phno.setText(kidParentObj.getPhone_no());
                                } else {
                                    phnumtxt.setVisibility(View.GONE);
                                    father_phno.setVisibility(View.GONE);
                                    whitefpn.setVisibility(View.GONE);
                                }
                            } else {
                                phnumtxt.setVisibility(View.GONE);
                                father_phno.setVisibility(View.GONE);
                                whitefpn.setVisibility(View.GONE);
                            }
                            if (kidParentObj.getDob() != null) {
                                // The father's date of birth is excluded when null, empty or
                                // "null", and is shown as received otherwise.
                                if (kidParentObj.getDob() != null && !kidParentObj.getDob().equals("") && !kidParentObj.getDob().equals("null") && kidParentObj.getDob().length() != 0) {
                                    father_dob.setText(kidParentObj.getDob());
                                } else {
                                    fdobtxt.setVisibility(View.GONE);
                                    father_dob.setVisibility(View.GONE);
                                    whitefdob.setVisibility(View.GONE);
                                }
                            } else {
                                fdobtxt.setVisibility(View.GONE);
                                father_dob.setVisibility(View.GONE);
                                whitefdob.setVisibility(View.GONE);
                            }
                            if (kidParentObj.getOccupation() != null) {
                                // The father's occupation is shown unless it is null, "null" or
                                // empty. A missing one hides foccupationtxt, father_occupation and
                                // whitefoc.
                                if (kidParentObj.getOccupation() != null && !kidParentObj.getOccupation().equals("null") && kidParentObj.getOccupation().length() != 0) {
                                    father_occupation.setText(kidParentObj.getOccupation());
                                } else {
                                    foccupationtxt.setVisibility(View.GONE);
                                    father_occupation.setVisibility(View.GONE);
                                    whitefoc.setVisibility(View.GONE);
                                }
                            } else {
                                foccupationtxt.setVisibility(View.GONE);
                                father_occupation.setVisibility(View.GONE);
                                whitefoc.setVisibility(View.GONE);
                            }
                            if (kidParentObj.getWedding_day() != null) {
                                // When the wedding day is missing, only its label and value are
                                // hidden; no white* view is paired with it.
                                if (kidParentObj.getWedding_day() != null && !kidParentObj.getWedding_day().equals("") && kidParentObj.getWedding_day() != null && !kidParentObj.getWedding_day().equals("null") &&
                                        kidParentObj.getWedding_day().length() != 0) {
                                    fweddingday.setText(kidParentObj.getWedding_day());
                                } else {
                                    FWeddingDaytxt.setVisibility(View.GONE);
                                    fweddingday.setVisibility(View.GONE);
                                }
                            } else {
                                FWeddingDaytxt.setVisibility(View.GONE);
                                fweddingday.setVisibility(View.GONE);
                            }
//Image-profile

                            father_url = Urls.filepath + kidParentObj.getPhoto_url();


                            // father_url was built from Urls.filepath and photo_url just before
                            // this check, so it holds a usable path only inside this branch. The
                            // call to GlideClass happens only when the student's gender is
                            // non-null. With a null gender the father image view is left as the
                            // layout defines it.
                            if (kidParentObj.getPhoto_url() != null &&
                                    !kidParentObj.getPhoto_url().equals("") && !kidParentObj.getPhoto_url().equals("null")) {
                                if (kidParentObj.getPhoto_url() != null) {
                                    try {
                                        if (studentProfileMainModel.getStudentPersonalDetail().get(0).getGender() != null) {
                                            if (studentProfileMainModel.getStudentPersonalDetail().get(0).getGender().equalsIgnoreCase("Female")) {
                                                GlideClass.glidCircleImage(StudentProfile.this, father_url, father_pic, R.drawable.male);
                                            } else {
                                                GlideClass.glidCircleImage(StudentProfile.this, father_url, father_pic, R.drawable.male);
                                            }
                                        }
                                    } catch (IndexOutOfBoundsException ibe) {
                                        ibe.printStackTrace();
                                    }
                                }
                            } else {
                                // Without a photo path, a placeholder drawable is set as the
                                // view's background, not its image, and only when the student's
                                // gender is non-null.
                                if (studentProfileMainModel.getStudentPersonalDetail().get(0).getGender() != null) {
                                    if (studentProfileMainModel.getStudentPersonalDetail().get(0).getGender().equalsIgnoreCase("Female")) {
                                        father_pic.setBackgroundResource(R.drawable.male);
                                    } else {
                                        father_pic.setBackgroundResource(R.drawable.male);
                                    }
                                }
                            }

                        } else if (kidParentObj.getParent_type().equals("2")) {
                            if (kidParentObj.getName() != null) {
                                if (kidParentObj.getName() != null && !kidParentObj.getName().equals("") && kidParentObj.getName().length() != 0) {
                                    // The mother section repeats the father rules with the mother
                                    // views, the female drawable and the mother white* views. A
                                    // change to one section's checks needs the same change in the
                                    // other.
                                    mother_name.setText(kidParentObj.getName());
                                } else {
                                    motherNametxt.setVisibility(View.GONE);
                                    mother_name.setVisibility(View.GONE);
                                    whitemn.setVisibility(View.GONE);
                                }
                            } else {
                                motherNametxt.setVisibility(View.GONE);
                                mother_name.setVisibility(View.GONE);
                                whitemn.setVisibility(View.GONE);
                            }
                            if (kidParentObj.getContact() != null) {
                                if (kidParentObj.getContact() != null && !kidParentObj.getContact().equals("") && kidParentObj.getContact().length() != 0) {
                                    mother_contact.setText(kidParentObj.getContact());
                                } else {
                                    mcontacttxt.setVisibility(View.GONE);
                                    mother_contact.setVisibility(View.GONE);
                                    whitemc.setVisibility(View.GONE);
                                }
                            } else {
                                mcontacttxt.setVisibility(View.GONE);
                                mother_contact.setVisibility(View.GONE);
                                whitemc.setVisibility(View.GONE);
                            }

                            if (kidParentObj.getEmail() != null) {
                                // The mother's email is shown unless it is null, "null" or empty,
                                // and otherwise hides Memailtxt, mother_email and whitemm.
                                if (kidParentObj.getEmail() != null && !kidParentObj.getEmail().equals("null") && kidParentObj.getEmail().length() != 0) {
                                    mother_email.setText(kidParentObj.getEmail());
                                } else {
                                    Memailtxt.setVisibility(View.GONE);
                                    mother_email.setVisibility(View.GONE);
                                    whitemm.setVisibility(View.GONE);
                                }
                            } else {
                                Memailtxt.setVisibility(View.GONE);
                                mother_email.setVisibility(View.GONE);
                                whitemm.setVisibility(View.GONE);
                            }
                            if (kidParentObj.getPhone_no() != null) {
                                if (kidParentObj.getPhone_no() != null && !kidParentObj.getPhone_no().equals("") && kidParentObj.getPhone_no().length() != 0) {
                                    mother_phno.setText(kidParentObj.getPhone_no());
                                } else {
                                    Mphnumtxt.setVisibility(View.GONE);
                                    mother_phno.setVisibility(View.GONE);
                                    whitempn.setVisibility(View.GONE);
                                }
                            } else {
                                Mphnumtxt.setVisibility(View.GONE);
                                mother_phno.setVisibility(View.GONE);
                                whitempn.setVisibility(View.GONE);
                            }
                            if (kidParentObj.getDob() != null) {
                                if (kidParentObj.getDob() != null && !kidParentObj.getDob().equals("") && !kidParentObj.getDob().equals("null") && kidParentObj.getDob().length() != 0) {
                                    mother_dob.setText(kidParentObj.getDob());
                                } else {
                                    mdobtxt.setVisibility(View.GONE);
                                    mother_dob.setVisibility(View.GONE);
                                    whitemdob.setVisibility(View.GONE);
                                }
                            } else {
                                mdobtxt.setVisibility(View.GONE);
                                mother_dob.setVisibility(View.GONE);
                                whitemdob.setVisibility(View.GONE);
                            }
                            if (kidParentObj.getOccupation() != null) {
                                if (kidParentObj.getOccupation() != null && !kidParentObj.getOccupation().equals("null") && kidParentObj.getOccupation().length() != 0) {
                                    mother_occupation.setText(kidParentObj.getOccupation());
                                } else {
                                    moccupationtxt.setVisibility(View.GONE);
                                    mother_occupation.setVisibility(View.GONE);
                                    whitemoc.setVisibility(View.GONE);
                                }
                            } else {
                                moccupationtxt.setVisibility(View.GONE);
                                mother_occupation.setVisibility(View.GONE);
                                whitemoc.setVisibility(View.GONE);
                            }
                            if (kidParentObj.getWedding_day() != null) {
                                // When the mother's wedding day is missing, only MWeddingDaytxt
                                // and mweddingday are hidden; no white* view is paired with it.
                                if (kidParentObj.getWedding_day() != null && !kidParentObj.getWedding_day().equals("") && kidParentObj.getWedding_day() != null && !kidParentObj.getWedding_day().equals("null") &&
                                        kidParentObj.getWedding_day().length() != 0) {
                                    mweddingday.setText(kidParentObj.getWedding_day());
                                } else {
                                    MWeddingDaytxt.setVisibility(View.GONE);
                                    mweddingday.setVisibility(View.GONE);
                                }
                            } else {
                                MWeddingDaytxt.setVisibility(View.GONE);
                                mweddingday.setVisibility(View.GONE);
                            }
//Image-profile

                            mother_url = Urls.filepath + kidParentObj.getPhoto_url();

                            // mother_url was built just above in the same way as father_url. The
                            // path goes to GlideClass with the female drawable only when photo_url
                            // is usable and the student's gender is non-null.
                            if (kidParentObj.getPhoto_url() != null &&
                                    !kidParentObj.getPhoto_url().equals("") && !kidParentObj.getPhoto_url().equals("null")) {
                                if (kidParentObj.getPhoto_url() != null) {
                                    try {
                                        if (studentProfileMainModel.getStudentPersonalDetail().get(0).getGender() != null) {
                                            if (studentProfileMainModel.getStudentPersonalDetail().get(0).getGender().equalsIgnoreCase("Female")) {
                                                GlideClass.glidCircleImage(StudentProfile.this, mother_url, mother_pic, R.drawable.female);
                                            } else {
                                                GlideClass.glidCircleImage(StudentProfile.this, mother_url, mother_pic, R.drawable.female);
                                            }
                                        }
                                    } catch (IndexOutOfBoundsException ibe) {
                                        ibe.printStackTrace();
                                    }
                                }
                            } else {
                                // Without a mother photo path, the female placeholder is set as
                                // the background, under the same non-null gender condition.
                                if (studentProfileMainModel.getStudentPersonalDetail().get(0).getGender() != null) {
                                    if (studentProfileMainModel.getStudentPersonalDetail().get(0).getGender().equalsIgnoreCase("Female")) {
                                        mother_pic.setBackgroundResource(R.drawable.female);
                                    } else {
                                        mother_pic.setBackgroundResource(R.drawable.female);
                                    }
                                }
                            }
                        }
                    }
                    // Student Image

                    student_photo_url = Urls.filepath + studentProfileMainModel.getStudentPersonalDetail().get(0).getPhoto_url();

                    // With a photo_url that is non-null, non-empty and not "null", Urls.filepath
                    // plus that path goes to GlideClass, with the female drawable when gender
                    // equals "Female" ignoring case and the male one otherwise. E.g. gender
                    // "FEMALE" with "/img/s.jpeg" passes Urls.filepath + "/img/s.jpeg" and the
                    // female drawable. A null gender skips the call.
                    if (studentProfileMainModel.getStudentPersonalDetail().get(0).getPhoto_url() != null &&
                            !studentProfileMainModel.getStudentPersonalDetail().get(0).getPhoto_url().equals("") && !studentProfileMainModel.getStudentPersonalDetail().get(0).getPhoto_url().equals("null")) {
                        if (!studentProfileMainModel.getStudentPersonalDetail().get(0).getPhoto_url().equalsIgnoreCase("null") ||
                                studentProfileMainModel.getStudentPersonalDetail().get(0).getPhoto_url() != null
                                && !studentProfileMainModel.getStudentPersonalDetail().get(0).getPhoto_url().equals("") ||
                                studentProfileMainModel.getStudentPersonalDetail().get(0).getPhoto_url().contains(".jpeg")) {
                            try {
                                if (studentProfileMainModel.getStudentPersonalDetail().get(0).getGender() != null) {
                                    if (studentProfileMainModel.getStudentPersonalDetail().get(0).getGender().equalsIgnoreCase("Female")) {
                                        GlideClass.glidCircleImage(StudentProfile.this, student_photo_url, student_pic, R.drawable.female);
                                    } else {
                                        GlideClass.glidCircleImage(StudentProfile.this, student_photo_url, student_pic, R.drawable.male);
                                    }
                                }
                            } catch (IndexOutOfBoundsException ibe) {
                                ibe.printStackTrace();
                            }
                        }
                    } else {
                        // No usable photo path, so the placeholder matching the gender is set as
                        // the background. With a null gender nothing is set.
                        if (studentProfileMainModel.getStudentPersonalDetail().get(0).getGender() != null) {
                            if (studentProfileMainModel.getStudentPersonalDetail().get(0).getGender().equalsIgnoreCase("Female")) {
                                student_pic.setBackgroundResource(R.drawable.female);
                            } else {
                                student_pic.setBackgroundResource(R.drawable.male);
                            }
                        }
                    }

                } else {
                    // Personal details were parsed, but status was not exactly "Success". E.g.
                    // "success" in lower case also ends here, and no view is changed.
                    Toast.makeText(StudentProfile.this, "No data Found", Toast.LENGTH_SHORT).show();
                }
            } else {
                // No personal-detail entries. This covers an empty StudentPersonalDetail array, a
                // non-matching message, an empty data object, a failed request or a parse that
                // stopped early, as long as the model started without personal details.
                Toast.makeText(StudentProfile.this, "No data Found", Toast.LENGTH_SHORT).show();
            }
        }
    }

    // Default back handling is disabled; the back arrow navigates instead
    @Override
    public void onBackPressed() {
    }
}
