/*
 * Lists three kinds of comparison chart (section, class and location). When a row's title is
 * tapped, it fetches that report from the school portal in the background and opens the matching
 * chart screen. onCreate builds the row models from subs and binds them through ReportsAdapter,
 * whose getView maps the tapped position to one of the AsyncTask inner classes. Each task shows a
 * progress dialog and POSTs the admission number from Globals. Back on the UI thread it parses the
 * JSON reply, hands the report array to globaldto, saves a count in default shared preferences and
 * starts the next screen as a child of the hosting TabGroupActivity. The back arrow, the dialogs
 * and the navigation all cast getParent() to TabGroupActivity, so the activity must run inside
 * one.
 */
package com.zenviren.kaushalya;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenviren.kaushalya.db.DataBaseHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ComparisionChartsList extends Activity {
    DataBaseHelper dbhelper;
    ProgressDialog progressDialog;
    TextView analysisTitle,header_tv;
    ImageView backBtn;
    ArrayList<ExamReultsListModel> examList = null;
    /**
     * The Application object cast to Globals; it supplies the admission number for every request
     * and receives the location count from the location-wise reply.
     */
    Globals globals;
    /**
     * A fresh Globaldto is made per activity in onCreate, and each successful fetch passes its
     * report array to it.
     */
    Globaldto globaldto;
    ArrayList<ReportsListModel> chartTitleList = null;
    ListView resultsList;
    TextView listHead,nodue;
    /**
     * Row titles in click order: index 0 runs the section-wise fetch, 1 the class-wise fetch and 2
     * the location-wise fetch, as getView maps them.
     */
    String[] subs={"SectionWise Reports","ClassWise Reports","LocationWise Reports"};
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.comparisionchartsitemslist);
        header_tv = (TextView)findViewById(R.id.header_tv);
        backBtn =(ImageView)findViewById(R.id.backarrow);
        resultsList = (ListView) findViewById(R.id.resultsList);
        header_tv.setText("Comparison Charts");
        examList= new ArrayList<ExamReultsListModel>();
        chartTitleList = new ArrayList<ReportsListModel>();

        // getApplication() must return a Globals instance; otherwise this cast throws
        // ClassCastException before any view is set up.
        globals = (Globals) getApplication();
        globaldto=new Globaldto();
       // Builds one ReportsListModel per subs entry, in order, so list position i shows subs[i]
       // and getView's position checks stay aligned with these titles.
       for(int i=0;i<subs.length;i++){
           ReportsListModel model=new ReportsListModel();
           System.out.println("subject name....."+subs[i].toString());
           model.setGraphName(subs[i]);
           chartTitleList.add(model);
        }
        // The single disabled "No Charts" row appears only when subs yields no models.
        if (chartTitleList.size() != 0) {
            // The R.layout.fee_term_list id passed here only reaches ArrayAdapter's constructor;
            // getView inflates R.layout.feetermlist itself.
            ReportsAdapter adapter = new ReportsAdapter(ComparisionChartsList.this, R.layout.fee_term_list, chartTitleList);
            resultsList.setAdapter(adapter);

        }else {
            String[] values = new String[] { "No Charts at this time" };
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(ComparisionChartsList.this,
                    R.layout.listwhite,R.id.eventtitle, values);
            resultsList.setAdapter(adapter);
            // Disabling the list keeps the placeholder row from reacting to taps.
            resultsList.setEnabled(false);
        }

        // The back arrow does not finish this activity; it starts ExamResults as a new child of
        // the parent tab group.
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in=new Intent(ComparisionChartsList.this,ExamResults.class);
                // getParent() must be a TabGroupActivity. Outside one it returns null, the cast
                // passes the null through, and startChildActivity throws NullPointerException.
                TabGroupActivity parentActivity3 = (TabGroupActivity) getParent();
                parentActivity3.startChildActivity("Comparision Charts", in);
            }
        });
    }

    /**
     * Empty override, so the system back key does nothing here and leaving the screen goes through
     * the back arrow instead.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Adapts the ReportsListModel list even though it extends ArrayAdapter<String>. The superclass
     * is given no items, so getCount, getView and getItemViewType are overridden to read values
     * directly.
     */
    public class ReportsAdapter extends ArrayAdapter<String> {

        Context context;
        /**
         * The same chartTitleList object built in onCreate, stored by reference rather than
         * copied.
         */
        private final ArrayList<ReportsListModel> values;

        public ReportsAdapter(Context context, int textViewResourceId,
                                   ArrayList<ReportsListModel> values) {
            super(context, textViewResourceId);

            this.context = context;
            this.values = values;

        }

        /**
         * The row count comes from values, not from the empty superclass storage; with the three
         * subs titles this returns 3.
         */
        @Override
        public int getCount() {
            System.out.println("values size......."+values.size());
            return values.size();
        }

        /**
         * No row exposes an item object or a distinct id; getView reads values by position
         * instead.
         */
        @Override
        public String getItem(int arg0) {
            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        @Override
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @SuppressLint({  "NewApi", "ViewHolder" })
        public View getView(final int position, View convertView,
                            ViewGroup parent) {

            // A fresh row is inflated on every call and convertView is ignored, so no recycled row
            // can carry another position's listener.
            LayoutInflater inflateLay = LayoutInflater.from(context);
            View rowView = inflateLay.inflate(R.layout.feetermlist, null);

            TextView termName = (TextView) rowView
                    .findViewById(R.id.termName);
            ImageView goButton = (ImageView) rowView
                    .findViewById(R.id.goButton);
            termName.setText(values.get(position).getGraphName());
            // Only the title TextView gets a click listener.
            termName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is final and captured, so each row's listener runs the fetch that
                    // matches its subs entry: 0 section, 1 class, 2 location, and any other
                    // position does nothing. A new instance is created per tap because an
                    // AsyncTask can execute only once.
                    if(position==0){
                        Log.e("jkfhsfdshgdj:::::","5465879");
                        new OverallGrowthdataService().execute();
                    }else if(position==1){
                        new ClassGrowthdataService().execute();
                    }
                    else if(position==2){
                        new LocationGrowthdataService().execute();
                    }
                }
            });
            return rowView;
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }

    }
    /**
     * Fetches the section-wise report and returns null on any failure. On success it passes
     * section_reports to globaldto, saves the count under exam_count1 and opens
     * ScreenSlideActivity.
     */
    public class OverallGrowthdataService extends
            AsyncTask<Void, Void, String> {
        /**
         * Created in onPreExecute and dismissed first thing in onPostExecute, so it stays up for
         * the whole request.
         */
        ProgressDialog asyncDialog;

        @Override
        protected void onPreExecute() {

            super.onPreExecute();

            // The dialog is built on the hosting TabGroupActivity rather than on this child
            // activity, the same parent the network-error AlertDialog uses.
            TabGroupActivity parent = (TabGroupActivity) ComparisionChartsList.this.getParent();
            asyncDialog = new ProgressDialog(parent);
            asyncDialog.setMessage("Loading...");
            asyncDialog.show();
        }

        /**
         * Drains the response body into memory, using a fresh 4096-byte buffer on each pass until
         * read reports no more bytes, then decodes it with the platform default charset. n starts
         * at 1 only so the loop runs at least once; for example, a 10,000-byte body could arrive
         * as 4096, 4096 and 1808 bytes before read returns -1. The stream is closed even if a read
         * throws.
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
                in.close();
            }
            return out.toString();
        }

        @Override
        protected String doInBackground(Void... params) {

            // A new client is made per request. Its connection manager is shut down in the finally
            // block, so the body must be fully read inside the try before that runs.
            HttpClient httpClient = new DefaultHttpClient();
            HttpContext localContext = new BasicHttpContext();
            // A POST with no body; the admission number from Globals travels in the query string,
            // so Globals must hold it before a row is tapped.
            HttpPost httpPost = new HttpPost(
                    "https://school-portal.example//Masters/myExamSectionWiseReport?admission_no="
                            + globals.getAdmission_no());
            Log.e("sectionwise url",
                    "https://school-portal.example//Masters/myExamSectionWiseReport?admission_no="
                            + globals.getAdmission_no());


            String text = null;
            try {
                HttpResponse response = httpClient.execute(httpPost,
                        localContext);

                HttpEntity entity = response.getEntity();

                text = getASCIIContentFromEntity(entity);

            } catch (Exception e) {
                System.out.println(e.getLocalizedMessage());

                return null;
            } finally {
                httpClient.getConnectionManager().shutdown();
            }
            return text;
        }

        @Override
        protected void onPostExecute(String results) {
            // Dismissed before any branch, so the dialog closes whether the result leads to
            // navigation, a toast or an alert.
            asyncDialog.dismiss();
            // Connectivity is checked only after the request has finished. With no active,
            // available and connected network the alert shows whatever results holds; with one, a
            // null results gives the "Reports not found" toast.
            ConnectivityManager connMgr = (ConnectivityManager) ComparisionChartsList.this
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connMgr.getActiveNetworkInfo() != null
                    && connMgr.getActiveNetworkInfo().isAvailable()
                    && connMgr.getActiveNetworkInfo().isConnected()) {
                System.out.println("login results:" + results);
                new ArrayList<String>();
                if (results != null) {
                    try {
                        JSONObject jsonObj = null;
                        // Expects an object with "status" and a "data" object holding "exam_count"
                        // and a "section_reports" array. status is matched case-insensitively
                        // against Success, and a missing key or malformed text throws
                        // JSONException into the catch below.
                        jsonObj = new JSONObject(results);
                        String stat = jsonObj.getString("status");
                        if (stat.equalsIgnoreCase("Success")) {
                            JSONObject gettingData = jsonObj
                                    .getJSONObject("data");
                            // getString also accepts a numeric exam_count and returns it as text.
                            String exam_count = gettingData.getString("exam_count");
                            JSONArray middleData = gettingData
                                    .getJSONArray("section_reports");
                            System.out.println("is calleed..."
                                    + middleData.length());
                            System.out.println("is calleed..."
                                    + middleData);
                            // The array goes to this activity's globaldto and the count is saved,
                            // both before the next screen starts.
                            globaldto.setSectionarry(middleData);
                            SharedPreferences sharedPreferences = PreferenceManager
                                    .getDefaultSharedPreferences(getApplicationContext());
                            SharedPreferences.Editor editor = sharedPreferences
                                    .edit();
                            // Saving string
                            editor.putString("exam_count1", exam_count);

                            // commit writes synchronously, so the count is persisted before the
                            // next screen is started.
                            editor.commit(); // commit changes
                            Intent in = new Intent(ComparisionChartsList.this,
                                    ScreenSlideActivity.class);
                            TabGroupActivity parentActivity = (TabGroupActivity) getParent();
                            // Navigation goes through the tab group's startChildActivity so the
                            // chart screen opens inside the same tab, under the label "Growth
                            // Chart".
                            parentActivity.startChildActivity("Growth Chart",
                                    in);
                            // The slide animation applies to the switch into the chart screen
                            // started just above.
                            overridePendingTransition(R.anim.left_slide_in,
                                    R.anim.left_slide_out);

                        }
                        else
                        {
                            // A reply whose status is anything other than Success ends here with
                            // nothing stored and no navigation.
                            Toast.makeText(
                                    ComparisionChartsList.this,
                                    "Reports not found, please try again later",
                                    1000).show();
                        }

                    }

                    catch (JSONException e) {
                        // A parse failure here also tells the user with a toast, where the
                        // class-wise and location-wise fetches only print the stack trace.
                        e.printStackTrace();
                        Toast.makeText(
                                ComparisionChartsList.this,
                                "Reports not found, please try again later",
                                Toast.LENGTH_SHORT).show();
                    }

                } else {
                    // Reached when the request failed but a network is reported after it, since
                    // doInBackground returns null on any exception.
                    Toast.makeText(getApplicationContext(), "Reports not found",
                            1000).show();
                }
            } else {

                final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ComparisionChartsList.this.getParent());
                alertDialogBuilder.setTitle("Network error");
                alertDialogBuilder
                        .setMessage("Unable to connect to the network. Please check your connection and try again later ");
                // The OK button only closes the alert; the user retries by tapping a row again.
                alertDialogBuilder.setPositiveButton("Ok",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(
                                    DialogInterface dialog, int id) {

                            }
                        });
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
            }

        }
    }
    /**
     * Sends the same section-wise request as OverallGrowthdataService but differs in two ways: on
     * failure doInBackground returns the exception message instead of null, and on success it
     * opens LocationScreenSlideActivity.
     */
    public class OverallGrowthdataServiceNew extends
            AsyncTask<Void, Void, String> {
        ProgressDialog asyncDialog;

        @Override
        protected void onPreExecute() {

            super.onPreExecute();

            TabGroupActivity parent = (TabGroupActivity) ComparisionChartsList.this.getParent();
            asyncDialog = new ProgressDialog(parent);
            asyncDialog.setMessage("Loading...");
            asyncDialog.show();
        }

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
            HttpPost httpPost = new HttpPost(
                    "https://school-portal.example//Masters/myExamSectionWiseReport?admission_no="
                            + globals.getAdmission_no());
            Log.e("sectionwise url",
                    "https://school-portal.example//Masters/myExamSectionWiseReport?admission_no="
                            + globals.getAdmission_no());


            String text = null;
            try {
                HttpResponse response = httpClient.execute(httpPost,
                        localContext);

                HttpEntity entity = response.getEntity();

                text = getASCIIContentFromEntity(entity);

            } catch (Exception e) {
                System.out.println(e.getLocalizedMessage());

                // A failure returns the exception's message, so onPostExecute takes the parse
                // path. That text fails JSON parsing and ends in the catch, which prints only a
                // stack trace. If the message itself is null, the "Reports not found" toast shows
                // instead.
                return e.getLocalizedMessage();
            } finally {
                httpClient.getConnectionManager().shutdown();
            }
            return text;
        }

        @Override
        protected void onPostExecute(String results) {
            asyncDialog.dismiss();
            ConnectivityManager connMgr = (ConnectivityManager) ComparisionChartsList.this
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connMgr.getActiveNetworkInfo() != null
                    && connMgr.getActiveNetworkInfo().isAvailable()
                    && connMgr.getActiveNetworkInfo().isConnected()) {
                System.out.println("login results:" + results);
                new ArrayList<String>();
                if (results != null) {
                    try {
                        JSONObject jsonObj = null;
                        jsonObj = new JSONObject(results);
                        String stat = jsonObj.getString("status");
                        if (stat.equalsIgnoreCase("Success")) {
                            JSONObject gettingData = jsonObj
                                    .getJSONObject("data");
                            String exam_count = gettingData.getString("exam_count");
                            JSONArray middleData = gettingData
                                    .getJSONArray("section_reports");
                            System.out.println("is calleed..."
                                    + middleData.length());
                            System.out.println("is calleed..."
                                    + middleData);
                            globaldto.setSectionarry(middleData);
                            SharedPreferences sharedPreferences = PreferenceManager
                                    .getDefaultSharedPreferences(getApplicationContext());
                            SharedPreferences.Editor editor = sharedPreferences
                                    .edit();
                            // Saving string
                            editor.putString("exam_count1", exam_count);

                            editor.commit(); // commit changes
                            // Success opens LocationScreenSlideActivity with the section_reports
                            // array and the exam_count1 key, the same data the section-wise fetch
                            // stores.
                            Intent in = new Intent(ComparisionChartsList.this,
                                    LocationScreenSlideActivity.class);
                            TabGroupActivity parentActivity = (TabGroupActivity) getParent();
                            parentActivity.startChildActivity("Growth Chart",
                                    in);
                            overridePendingTransition(R.anim.left_slide_in,
                                    R.anim.left_slide_out);

                        }
                        else
                        {
                            Toast.makeText(
                                    ComparisionChartsList.this,
                                    "Reports not found, please try again later",
                                    1000).show();
                        }

                    }

                    catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    Toast.makeText(getApplicationContext(), "Reports not found",
                            1000).show();
                }
            } else {

                final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ComparisionChartsList.this.getParent());
                alertDialogBuilder.setTitle("Network error");
                alertDialogBuilder
                        .setMessage("Unable to connect to the network. Please check your connection and try again later ");
                alertDialogBuilder.setPositiveButton("Ok",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(
                                    DialogInterface dialog, int id) {

                            }
                        });
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
            }

        }
    }
    /**
     * Fetches the class-wise report. On success it saves the count under exam_count, passes
     * class_reports to globaldto and opens ScreenSlideClasswiseActivity under the label
     * "Comparision Chart".
     */
    public class ClassGrowthdataService extends
            AsyncTask<Void, Void, String> {
        ProgressDialog asyncDialog;

        @Override
        protected void onPreExecute() {

            super.onPreExecute();

            TabGroupActivity parent = (TabGroupActivity) ComparisionChartsList.this.getParent();
            asyncDialog = new ProgressDialog(parent);
            asyncDialog.setMessage("Loading...");
            asyncDialog.show();
        }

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
            HttpPost httpPost = new HttpPost(
                    "https://school-portal.example//Masters/myExamClassWiseReport?admission_no="
                            + globals.getAdmission_no());
            Log.e("sectionwise url",
                    "https://school-portal.example//Masters/myExamClassWiseReport?admission_no="
                            + globals.getAdmission_no());


            String text = null;
            try {
                HttpResponse response = httpClient.execute(httpPost,
                        localContext);

                HttpEntity entity = response.getEntity();

                text = getASCIIContentFromEntity(entity);

            } catch (Exception e) {
                System.out.println(e.getLocalizedMessage());

                // As in OverallGrowthdataServiceNew, the returned message reaches the JSON parser
                // and fails there, unless the message is null.
                return e.getLocalizedMessage();
            } finally {
                httpClient.getConnectionManager().shutdown();
            }
            return text;
        }

        @Override
        protected void onPostExecute(String results) {
            asyncDialog.dismiss();
            ConnectivityManager connMgr = (ConnectivityManager) ComparisionChartsList.this
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connMgr.getActiveNetworkInfo() != null
                    && connMgr.getActiveNetworkInfo().isAvailable()
                    && connMgr.getActiveNetworkInfo().isConnected()) {
                System.out.println("login results:" + results);
                new ArrayList<String>();
                if (results != null) {
                    try {
                        JSONObject jsonObj = null;
                        jsonObj = new JSONObject(results);
                        String stat = jsonObj.getString("status");
                        if (stat.equalsIgnoreCase("Success")) {
                            JSONObject gettingData = jsonObj
                                    .getJSONObject("data");
                            // The count is committed before class_reports is read, so a reply with
                            // exam_count but no class_reports array still saves the count, then
                            // throws into the catch without navigating.
                            String exam_count = gettingData.getString("exam_count");
                            SharedPreferences sharedPreferences = PreferenceManager
                                    .getDefaultSharedPreferences(getApplicationContext());
                            SharedPreferences.Editor editor = sharedPreferences
                                    .edit();
                            // Saving string
                            editor.putString("exam_count", exam_count);

                            editor.commit(); // commit changes
                            JSONArray middleData = gettingData
                                    .getJSONArray("class_reports");
                            System.out.println("is calleed..."
                                    + middleData.length());
                            System.out.println("is calleed..."
                                    + middleData);
                            globaldto.setClassarry(middleData);
                            Intent in = new Intent(ComparisionChartsList.this,
                                    ScreenSlideClasswiseActivity.class);
                            TabGroupActivity parentActivity = (TabGroupActivity) getParent();
                            parentActivity.startChildActivity("Comparision Chart",
                                    in);
                            overridePendingTransition(R.anim.left_slide_in,
                                    R.anim.left_slide_out);

                        }
                        else
                        {
                            Toast.makeText(
                                    ComparisionChartsList.this,
                                    "Reports not found, please try again later",
                                    1000).show();
                        }

                    }

                    catch (JSONException e) {
                        // Parse errors are only printed; the user sees no message and stays on
                        // this list.
                        e.printStackTrace();
                    }

                } else {
                    Toast.makeText(getApplicationContext(), "Reports not found",
                            1000).show();
                }
            } else {

                final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ComparisionChartsList.this.getParent());
                alertDialogBuilder.setTitle("Network error");
                alertDialogBuilder
                        .setMessage("Unable to connect to the network. Please check your connection and try again later ");
                alertDialogBuilder.setPositiveButton("Ok",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(
                                    DialogInterface dialog, int id) {

                            }
                        });
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
            }

        }
    }

    /**
     * Fetches the location-wise report. Its reply carries location_count instead of exam_count,
     * which is kept both on Globals and in shared preferences before location_reports goes to
     * globaldto and ScreenSlideLocationwiseActivity opens.
     */
    public class LocationGrowthdataService extends
            AsyncTask<Void, Void, String> {
        ProgressDialog asyncDialog;

        @Override
        protected void onPreExecute() {

            super.onPreExecute();

            TabGroupActivity parent = (TabGroupActivity) ComparisionChartsList.this.getParent();
            asyncDialog = new ProgressDialog(parent);
            asyncDialog.setMessage("Loading...");
            asyncDialog.show();
        }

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
            HttpPost httpPost = new HttpPost(
                    "https://school-portal.example//Masters/myExamLocationWiseReport?admission_no="
                            + globals.getAdmission_no());
            Log.e("sectionwise url",
                    "https://school-portal.example//Masters/myExamLocationWiseReport?admission_no="
                            + globals.getAdmission_no());


            String text = null;
            try {
                HttpResponse response = httpClient.execute(httpPost,
                        localContext);

                HttpEntity entity = response.getEntity();

                text = getASCIIContentFromEntity(entity);

            } catch (Exception e) {
                System.out.println(e.getLocalizedMessage());

                return e.getLocalizedMessage();
            } finally {
                httpClient.getConnectionManager().shutdown();
            }
            return text;
        }

        @Override
        protected void onPostExecute(String results) {
            asyncDialog.dismiss();
            ConnectivityManager connMgr = (ConnectivityManager) ComparisionChartsList.this
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connMgr.getActiveNetworkInfo() != null
                    && connMgr.getActiveNetworkInfo().isAvailable()
                    && connMgr.getActiveNetworkInfo().isConnected()) {
                System.out.println("login results:" + results);
                if (results != null) {
                    try {
                        JSONObject jsonObj = null;
                        jsonObj = new JSONObject(results);
                        String stat = jsonObj.getString("status");
                        if (stat.equalsIgnoreCase("Success")) {
                            JSONObject gettingData = jsonObj
                                    .getJSONObject("data");
                            // location_count is read here instead of exam_count; a reply without
                            // it throws before anything is stored.
                            String exam_count = gettingData.getString("location_count");
                            // Kept in memory on the Globals application object and also committed
                            // to preferences, which outlive the process.
                            globals.setLocation_examcount(exam_count);
                            SharedPreferences sharedPreferences = PreferenceManager
                            		.getDefaultSharedPreferences(getApplicationContext());
                            SharedPreferences.Editor editor = sharedPreferences
                                    .edit();
                            // Saving string
                            editor.putString("location_count", exam_count);

                            editor.commit();
                            JSONArray middleData = gettingData
                                    .getJSONArray("location_reports");
                            System.out.println("is calleed... in locationwise"
                                    + middleData.length());
                            System.out.println("is calleed..."
                                    + middleData);
                            globaldto.setLocationarry(middleData);
                            Intent in = new Intent(ComparisionChartsList.this,
                                    ScreenSlideLocationwiseActivity.class);
                            TabGroupActivity parentActivity = (TabGroupActivity) getParent();
                            parentActivity.startChildActivity("Comparision Chart",
                                    in);
                            overridePendingTransition(R.anim.left_slide_in,
                                    R.anim.left_slide_out);

                        }
                        else
                        {
                            Toast.makeText(
                                    ComparisionChartsList.this,
                                    "Reports not found, please try again later",
                                    1000).show();
                        }

                    }

                    catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    Toast.makeText(getApplicationContext(), "Reports not found",
                            1000).show();
                }
            } else {

                final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ComparisionChartsList.this.getParent());
                alertDialogBuilder.setTitle("Network error");
                alertDialogBuilder
                        .setMessage("Unable to connect to the network. Please check your connection and try again later ");
                alertDialogBuilder.setPositiveButton("Ok",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(
                                    DialogInterface dialog, int id) {

                            }
                        });
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
            }

        }
    }
}
