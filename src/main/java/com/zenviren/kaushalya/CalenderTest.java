/*
 * Shows one student's monthly attendance and the school holidays on an extended calendar view
 * hosted in a tab group. onCreate removes earlier attendance rows from the calendar's content
 * provider and then starts two background tasks. GetHoliDayList fills holyData from the holiday
 * URL. GetAttendenceData posts the user id and the month held in date, then turns each returned
 * day into a provider row through setEvent and the month's holidays into rows through
 * filterDataListMonth and filetrList. The previous and next arrows move the calendar first, read
 * its month-and-year header back into date, and start a fresh attendance load, while makeDisable,
 * with getOneYearBackdate and returnMonthNumber, decides which months get a colour.
 */
package com.zenviren.kaushalya;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.format.Time;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import com.kaushalya.extendedcalendarview.CalendarProvider;
import com.kaushalya.extendedcalendarview.ExtendedCalendarView;
import com.zenviren.kaushalya.Models.AttendenceCountModel;
import com.zenviren.kaushalya.Models.AttendenceModel;
import com.zenviren.kaushalya.Models.HolidayList;
import com.zenviren.kaushalya.Models.HolidayRetrofitModel;
import com.zenviren.kaushalya.Others.ApiClient;
import com.zenviren.kaushalya.Others.ApiInterfaces;
import com.zenviren.kaushalya.Others.HolyDayAdapter;
import com.zenviren.kaushalya.Others.HttpHandler;
import com.zenviren.kaushalya.Others.Urls;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Expects to run as a child of a TabGroupActivity, because back handling and the attendance
 * progress dialog both cast getParent() to that type.
 */
public class CalenderTest extends BaseActivity {
    private ExtendedCalendarView extendedCalendar;
    TextView header_tv;
    TextView absenttxt, presenttxt, textView1, textView2;
    private ListView holiydayListView;
    ImageView backarrow;
    private HolyDayAdapter holyDayAdapter;
    private TabWidget tab;
    private ProgressDialog pDialog;
    /**
     * Url is the holiday request address built once in onCreate, dateNumber is the two-digit month
     * written by MonthNameNumber, and presentDate is today as yyyy-MM-dd.
     */
    private String Url, dateNumber, presentDate;
    /**
     * All holidays loaded so far; the adapter is built on this list, and filetrList later hands
     * the adapter a per-month subset of it.
     */
    private ArrayList<HolidayList> holyData = new ArrayList<HolidayList>();
    /**
     * Attendance rows of the latest finished load, replaced wholesale on the main thread in
     * onPostExecute.
     */
    private List<AttendenceModel> attenceDataList = new ArrayList<>();
    ProgressDialog mProgress;
    /**
     * Month name last read from the calendar header; arrow clicks, setEvent and onPostExecute each
     * overwrite it.
     */
    String monthFromCalender;
    /**
     * Maps full month names to zero-based indexes stored as strings; callers add 1 to compare with
     * 1-based months, so "March" gives 2 + 1 = 3.
     */
    HashMap<String, String> months = new HashMap<String, String>();
    /**
     * Per-month tallies raised by setEvent and zeroed on each arrow click; the totals shown on
     * screen come from attendenceCountModel instead.
     */
    int precount = 0, abstCount = 0;

    Globals globals;
    String userid;
    /**
     * Month sent with the attendance request as yyyy-MM; it starts at the current month and is
     * rebuilt from the header after each arrow click, so "April" with year Y gives Y-04.
     */
    private String date = new SimpleDateFormat("yyyy-MM").format(new Date());
    /**
     * Holds the server's present and absent totals; it is zeroed before every load, written on the
     * worker thread in doInBackground and read in onPostExecute.
     */
    AttendenceCountModel attendenceCountModel = new AttendenceCountModel();
    private ImageView next, previous;
    private Integer month_date;

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.calender);
        // Today's full date, used only to build the holiday URL below.
        presentDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        holyData.clear();
        holiydayListView = (ListView) findViewById(R.id.holiydayListView);


        months.put("January", "0");
        months.put("February", "1");
        months.put("March", "2");
        months.put("April", "3");
        months.put("May", "4");
        months.put("June", "5");
        months.put("July", "6");
        months.put("August", "7");
        months.put("September", "8");
        months.put("October", "9");
        months.put("November", "10");
        months.put("December", "11");
        months.put("Undecimber", "12");

        header_tv = (TextView) findViewById(R.id.header_tv);
        header_tv.setText("Attendance");

        absenttxt = (TextView) findViewById(R.id.absenttxt);
        presenttxt = (TextView) findViewById(R.id.presenttxt);

        textView1 = (TextView) findViewById(R.id.textView1);
        textView2 = (TextView) findViewById(R.id.textView2);

        // Application object cast to Globals; doInBackground reads the user id from it.
        globals = ((Globals) this.getApplication());

        backarrow = (ImageView) findViewById(R.id.backarrow);
        // Back is handed to the hosting TabGroupActivity's backPressed, the same as onBackPressed
        // at the end of the class.
        backarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ((TabGroupActivity) getParent()).backPressed();

            }
        });


        extendedCalendar = (ExtendedCalendarView) findViewById(R.id.calendar);


        // delete old entry
        String event = "Abscent";
        String[] args = new String[]{event};
        // Only rows with event "Abscent" are removed, which are the ones setEvent writes. Holiday
        // rows from filetrList carry the event "Holiday", so this delete does not match them.
        getContentResolver().delete(CalendarProvider.CONTENT_URI, "event=?", args);

        // previous month button of the calendar view
        previous = (ImageView) extendedCalendar.findViewById(1);
        // Takes over the click on the calendar's previous-month arrow (child id 1); the calendar's
        // own onClick is still called inside, so the month change itself is kept.
        previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Tallies restart for the month about to be shown.
                abstCount = 0;
                precount = 0;

                // Has to run first: the header (child id 2) shows the new month only after the
                // calendar has moved, and everything below reads that header.
                extendedCalendar.onClick(previous);


                TextView totalDate = (TextView) extendedCalendar.findViewById(2);
                System.out.println("total date::" + totalDate.getText().toString());

                // The header is split on spaces, token 0 being the month name and token 1 the
                // year, so "April Y" gives "April" and Y.
                monthFromCalender = totalDate.getText().toString().trim().split(" ")[0].trim();
                String yearFromCalender = totalDate.getText().toString().trim().split(" ")[1].trim();

                MonthNameNumber(monthFromCalender);
                attendenceCountModel.setAbsent_count(0);
                attendenceCountModel.setPresent_count(0);
                attenceDataList.clear();
                // MonthNameNumber has just set dateNumber, so date becomes year-MM, such as Y-04;
                // a header name outside its switch leaves dateNumber as it was.
                date = yearFromCalender + "-" + dateNumber;
                // Without a network no request is made, and presenttxt and absenttxt keep their
                // previous text even though the model was zeroed.
                if (checkIfHasNetwork(getApplicationContext())) {
                    new GetAttendenceData().execute();
                } else {
                    Toast.makeText(CalenderTest.this, "Please Check Internet Connection", Toast.LENGTH_LONG).show();
                }

            }
        });
        // next month button of the calendar view
        next = (ImageView) extendedCalendar.findViewById(3);
        // Same steps as the previous arrow, for child id 3; here the counts and list are reset
        // before the month name is converted, which gives the same result.
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                abstCount = 0;
                precount = 0;

                extendedCalendar.onClick(next);


                TextView totalDate = (TextView) extendedCalendar.findViewById(2);
                System.out.println("total date::" + totalDate.getText().toString());

                monthFromCalender = totalDate.getText().toString().trim().split(" ")[0].trim();
                String yearFromCalender = totalDate.getText().toString().trim().split(" ")[1].trim();


                attendenceCountModel.setAbsent_count(0);
                attendenceCountModel.setPresent_count(0);
                attenceDataList.clear();
                MonthNameNumber(monthFromCalender);
                date = yearFromCalender + "-" + dateNumber;
                if (checkIfHasNetwork(getApplicationContext())) {
                    new GetAttendenceData().execute();
                } else {
                    Toast.makeText(CalenderTest.this, "Please Check Internet Connection", Toast.LENGTH_LONG).show();
                }

            }
        });

        //Set the series to list view data
        holyDayAdapter = new HolyDayAdapter(CalenderTest.this, R.layout.holiyday_list_layout, holyData);
        // The adapter starts on holyData itself; filetrList later swaps in per-month lists through
        // setList.
        holiydayListView.setAdapter(holyDayAdapter);

        // Zeroing before the first load means a failed or unmatched response ends with both counts
        // shown as "0".
        attendenceCountModel.setAbsent_count(0);
        attendenceCountModel.setPresent_count(0);
        attenceDataList.clear();
        // load holidays and attendance from server
        if (checkIfHasNetwork(getApplicationContext())) {
            // The holiday URL ends with today's full date and is built only here, so holidays are
            // fetched once per onCreate, not per month change.
            Url = Urls.HolidaysUrl + presentDate;
            new GetHoliDayList().execute();

            // The two tasks run independently; the attendance task's onPostExecute filters
            // whatever holyData holds when it runs.
            new GetAttendenceData().execute();
        } else {
            Toast.makeText(CalenderTest.this, "Please Check Internet Connection", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Turns a full English month name into a two-digit month in dateNumber, e.g. "September" gives
     * "09"; any other string, including "Undecimber", leaves dateNumber unchanged, which is null
     * before the first match.
     */
    private void MonthNameNumber(String monthName) {

        switch (monthName) {
            case "January":
                dateNumber = "01";
                break;
            case "February":
                dateNumber = "02";
                break;
            case "March":
                dateNumber = "03";
                break;
            case "April":
                dateNumber = "04";
                break;
            case "May":
                dateNumber = "05";
                break;
            case "June":
                dateNumber = "06";
                break;
            case "July":
                dateNumber = "07";
                break;
            case "August":
                dateNumber = "08";
                break;
            case "September":
                dateNumber = "09";
                break;
            case "October":
                dateNumber = "10";
                break;
            case "November":
                dateNumber = "11";
                break;
            case "December":
                dateNumber = "12";
                break;
        }

    }

    /**
     * Returns true only when a ConnectivityManager is available and its active network reports
     * connected; no active network gives false.
     */
    public static boolean checkIfHasNetwork(Context context) {
        boolean outcome = false;


        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (cm != null) {
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            outcome = networkInfo != null && networkInfo.isConnected();
        }
        return outcome;
    }

    /**
     * Builds the dialog on first use and shows the same instance on later calls; back presses and
     * outside touches cannot cancel it.
     */
    public void showProgressDialog() {
        if (pDialog == null) {
            pDialog = new ProgressDialog(CalenderTest.this);
            pDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            pDialog.setMessage("Loading...");
            pDialog.setCanceledOnTouchOutside(false);
            pDialog.setCancelable(false);
            pDialog.show();
        } else
            pDialog.show();
    }

    /**
     * Dismisses and drops the dialog, so the next showProgressDialog builds a new one.
     */
    public void closeProgressDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }


    /**
     * Requests the holiday list for a date through Retrofit; a successful response has its status
     * and message read, and a non-success code is passed to Utils.getErrorResponse.
     */
    private void getHolidayList(String date) {
        String url = "http://school-portal.example/masters/getAllHolidayList/" + date;
        ApiClient apiClient = new ApiClient(CalenderTest.this);
        Retrofit retrofit = apiClient.getClient();
        ApiInterfaces apiInterface = retrofit.create(ApiInterfaces.class);

        Call<HolidayRetrofitModel> _call = apiInterface.getHollydayData(url);

        _call.enqueue(new Callback<HolidayRetrofitModel>() {
            @Override
            public void onResponse(@NonNull Call<HolidayRetrofitModel> call, @NonNull Response<HolidayRetrofitModel> response) {

                int responseCode = response.code();
                if (response.isSuccessful()) {
                    try {
                        String status = response.body().getStatus();
                        String msg = response.body().getMessage();
                    } catch (NullPointerException ex) {
                        ex.printStackTrace();
                    }
                } else {
                    Utils.getErrorResponse(responseCode, CalenderTest.this.getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<HolidayRetrofitModel> call, Throwable t) {

                Throwable causedBy = t.getCause();
                String msg = causedBy.getMessage();
                Utils.getErrorMessage(t, CalenderTest.this.getApplicationContext());
                Log.e("TAG", t.getMessage());
                Log.e("TAG", msg);
            }
        });
    }

    /**
     * Writes one single-day row for an attendance day into the calendar provider; the month and
     * year in the header, not the record's own date, decide colouring and counting.
     */
    public void setEvent(String status, int year, int month, int day) {
        TextView totalDate = (TextView) extendedCalendar.findViewById(2);
        System.out.println("total date::" + totalDate.getText().toString());

        monthFromCalender = totalDate.getText().toString().trim().split(" ")[0].trim();
        String yearFromCalender = totalDate.getText().toString().trim().split(" ")[1].trim();

        ContentValues values = new ContentValues();


        String currentData = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

        System.out.println("months ::" + month);

        System.out.println("sdf ::" + currentData.split("-")[0]);
        System.out.println("monthFromCalender: " + monthFromCalender);
        System.out.println("yearFromCalender: " + yearFromCalender);
        System.out.println("status: " + status);
        int parseSdf = Integer.parseInt(currentData.split("-")[0]);
        int parseYearFromCal = Integer.parseInt(yearFromCalender);

        System.out.println(months.get(monthFromCalender));
        System.out.println("month index: " + Integer.parseInt(months.get(monthFromCalender)));
        System.out.println("boolean return::" + makeDisable(monthFromCalender, yearFromCalender));

        // A colour is set only for months inside the window makeDisable checks; outside it the row
        // is still inserted, just with no color value.
        if (makeDisable(monthFromCalender, yearFromCalender)) {

            // Status "0" gets colour 1 and counts as absent, "1" gets colour 5 and counts as
            // present, and "H" gets colour 2 like the holiday rows; other statuses add no colour.
            // onPostExecute upper-cases the status first, so "h" matches too.
            if (status.equals("0"))

            {
                values.put("color", 1);
                // Counts only records in the shown month: header "March" gives index 2, plus 1 is
                // 3, so a record with month 3 counts and one with month 2 does not.
                if (month == Integer.parseInt(months.get(monthFromCalender)) + 1) {
                    abstCount++;
                }

            } else if (status.equals("1")) {
                values.put("color", 5);
                if (month == Integer.parseInt(months.get(monthFromCalender)) + 1) {
                    precount++;
                }

            } else if (status.equals("H")) {
                values.put("color", 2);

            }
        }


        // Every attendance row carries event "Abscent" whatever its status, which is the value the
        // delete in onCreate matches.
        values.put("description", "Abscent on this date");
        values.put("location", "Demo Office");
        values.put("event", "Abscent");

        Calendar cal = Calendar.getInstance();
        // Calendar months are zero-based, hence month - 1; hour and minute become 0 while seconds
        // and milliseconds keep the values from getInstance.
        cal.set(year, month - 1, day, 0, 0);
        values.put("start", cal.getTimeInMillis());

        TimeZone tz = TimeZone.getDefault();
        // Julian day of the start in local time: the zone's offset at that instant, converted from
        // milliseconds to seconds, is passed as the GMT offset argument.
        int startDay = Time.getJulianDay(cal.getTimeInMillis(), TimeUnit.MILLISECONDS.toSeconds(tz.getOffset(cal.getTimeInMillis())));
        values.put("start_day", startDay);

        // End equals start and end_day equals start_day, so each row covers exactly one day.
        values.put("end", cal.getTimeInMillis());
        values.put("end_day", startDay);


        getContentResolver().insert(CalendarProvider.CONTENT_URI, values);

    }

    /**
     * Loads one month's attendance for the current user; the request and JSON parsing run off the
     * main thread, and onPostExecute turns the rows into calendar entries and fills the counts.
     */
    private class GetAttendenceData extends AsyncTask<Void, Void, String> {
        private final List<AttendenceModel> loadedList = new ArrayList<>();


        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            //to show download window
            TabGroupActivity tabGpActivity = (TabGroupActivity) CalenderTest.this.getParent();
            // The dialog is built on the parent TabGroupActivity and stored in the mProgress
            // field, which onPostExecute later dismisses.
            mProgress = new ProgressDialog(tabGpActivity);
            mProgress.setMessage("Loading...");
            mProgress.show();

        }

        /**
         * Reads in 4096-byte chunks until read returns -1 at end of stream. The collected bytes
         * are decoded once with the platform charset.
         */
        protected String getASCIIContentFromEntity(HttpEntity entity) throws IllegalStateException, IOException {
            InputStream in = entity.getContent();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int n = 1;
            try {
                // n starts at 1 so the loop runs at least once; a read of 0 bytes ends it as well
                // as -1.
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

        // network request for the month's attendance
        @Override
        protected String doInBackground(Void... params) {

            HttpClient httpClient = new DefaultHttpClient();
            HttpContext localContext = new BasicHttpContext();
            // The address is the attendance URL, the user id from Globals, then month=date, with
            // date read when the worker thread runs.
            HttpPost httpPost = new HttpPost(Urls.ATTENDENCE_URL + globals.getUserId_2() + "&month=" + date);
            System.out.println("url:::" + httpPost.getURI().toString());
            // A POST with a JSON content type but no body; every parameter travels in the URL.
            httpPost.setHeader("Content-Type", "application/json");
            String text = null;

            try {
                HttpResponse response = httpClient.execute(httpPost, localContext);

                System.out.println("url:::response" + response);
                HttpEntity entity = response.getEntity();

                text = getASCIIContentFromEntity(entity);

                System.out.println("url:::text" + text);
                if (text != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(text);
                        String status = jsonObject.getString("status");
                        final String msg = jsonObject.getString("message");

                        // Rows and counts are taken only when the message equals this exact text;
                        // any other message becomes a toast and leaves loadedList empty.
                        if (msg.equals("Student Attendance Found.")) {

                            JSONObject jsonObject2 = jsonObject.getJSONObject("data");
                            JSONArray jsonArray = jsonObject2.getJSONArray("attendance");
                            // Each entry gives a day string and a status; onPostExecute later
                            // splits the day on "-" into year, month and day.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                AttendenceModel model = new AttendenceModel();
                                model.setDay(jsonObject1.getString("day"));
                                model.setStatus(jsonObject1.getString("status"));
                                // Rows are collected per task on the worker thread and copied into
                                // attenceDataList in onPostExecute, so months do not mix.
                                loadedList.add(model);
                            }

                            // Server totals overwrite the model here; these, not setEvent's
                            // tallies, are what onPostExecute shows.
                            JSONObject jsonObject3 = jsonObject2.getJSONObject("counts");
                            int Preent_count = jsonObject3.getInt("present_count");
                            int absent_count = jsonObject3.getInt("absent_count");
                            attendenceCountModel.setPresent_count(Preent_count);
                            attendenceCountModel.setAbsent_count(absent_count);

                        } else {
                            // doInBackground runs off the main thread, so the toast is posted
                            // through runOnUiThread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(CalenderTest.this, msg, Toast.LENGTH_LONG).show();
                                }
                            });
                        }

                    } catch (JSONException e) {
                        Log.e("TAG", "Json parsing error: " + e.getMessage());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getApplicationContext(),
                                        "Json parsing error: " + e.getMessage(),
                                        Toast.LENGTH_LONG).show();
                            }
                        });

                    }

                }

                // The raw body is returned even when parsing failed; onPostExecute only logs it.
                return text;
            } catch (Exception e) {
                System.out.println("exception::::" + e.toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(),
                                "Could not load attendance. Please try again.",
                                Toast.LENGTH_LONG).show();
                    }
                });
                // Any failure, network errors included, shows a generic toast and returns the
                // exception's message, which onPostExecute likewise only logs.
                return e.getLocalizedMessage();
            } finally {
                // Runs on every path, shutting down the connection manager of the client built for
                // this task.
                httpClient.getConnectionManager().shutdown();
            }
        }

        @Override
        protected void onPostExecute(String result) {
            System.out.println("login results:" + result);

            mProgress.dismiss();
            // Swaps in this task's rows on the main thread; an empty loadedList from a failed or
            // unmatched response empties the list.
            attenceDataList.clear();
            attenceDataList.addAll(loadedList);
            try {
                for (int i = 0; i < attenceDataList.size(); i++) {
                    // Each row becomes one provider insert, with nothing deleted first; a day
                    // string with parts Y, "03" and "15" passes month 3 and day 15.
                    setEvent(attenceDataList.get(i).getStatus().toUpperCase(), Integer.parseInt(attenceDataList.get(i).getDay().split("-")[0]),
                            Integer.parseInt(attenceDataList.get(i).getDay().split("-")[1]),
                            Integer.parseInt(attenceDataList.get(i).getDay().split("-")[2]));
                }

                TextView totalDate = (TextView) extendedCalendar.findViewById(2);
                System.out.println("total date::" + totalDate.getText().toString());

                monthFromCalender = totalDate.getText().toString().trim().split(" ")[0].trim();
                String yearFromCalender = totalDate.getText().toString().trim().split(" ")[1].trim();
                // Holidays are redrawn for the month now in the header, and filetrList deletes the
                // old "Holiday" rows before inserting.
                filterDataListMonth(monthFromCalender);

            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            // Redraws the calendar after the provider changes so the new rows appear.
            extendedCalendar.refreshCalendar();
            try {
                // Both branches give the same text for zero; the value shown is the server total,
                // or 0 after a failed load.
                if (attendenceCountModel.getPresent_count() != 0) {
                    presenttxt.setText(String.valueOf(attendenceCountModel.getPresent_count()));
                } else {
                    presenttxt.setText("0");
                }
                if (attendenceCountModel.getAbsent_count() != 0) {
                    absenttxt.setText(String.valueOf(attendenceCountModel.getAbsent_count()));
                } else {
                    absenttxt.setText("0");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        }


    }


    /**
     * Fetches the holiday list through HttpHandler on a worker thread and appends it to holyData
     * on the main thread.
     */
    private class GetHoliDayList extends AsyncTask<Void, Void, Void> {
        private final List<HolidayList> loaded = new ArrayList<HolidayList>();


        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(Void... arg0) {
            HttpHandler sh = new HttpHandler();

            // Making a request to url and getting response
            String jsonStr = sh.makeServiceCall(Url);

            Log.e("TAG", "Response from url: " + jsonStr);

            // A null body from makeServiceCall produces only a toast and leaves loaded empty.
            if (jsonStr != null) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    String status = jsonObject.getString("status");
                    final String msg = jsonObject.getString("message");

                    // Entries are read only when the message equals this exact text; anything else
                    // is shown as a toast.
                    if (msg.equals("Holiday list found.")) {

                        JSONArray holydayArray = jsonObject.getJSONArray("data");

                        for (int i = 0; i < holydayArray.length(); i++) {
                            JSONObject jsonObject1 = holydayArray.getJSONObject(i);
                            // Each array element wraps its fields in a "HolidayList" object;
                            // filetrList later parses start_date and end_date as yyyy-MM-dd.
                            JSONObject jsonObject2 = jsonObject1.getJSONObject("HolidayList");
                            String id = jsonObject2.getString("id");
                            String holiday_name = jsonObject2.getString("holiday_name");
                            String holiday_description = jsonObject2.getString("holiday_description");
                            String holiday_type = jsonObject2.getString("holiday_type");
                            String start_date = jsonObject2.getString("start_date");
                            String end_date = jsonObject2.getString("end_date");
                            String modified_date = jsonObject2.getString("modified_date");

                            HolidayList model = new HolidayList();
                            model.setId(id);
                            model.setHoliday_name(holiday_name);
                            model.setHoliday_description(holiday_description);
                            model.setHoliday_type(holiday_type);
                            model.setStart_date(start_date);
                            model.setEnd_date(end_date);
                            model.setModified_date(modified_date);

                            loaded.add(model);

                        }
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(CalenderTest.this, msg, Toast.LENGTH_LONG).show();
                            }
                        });
                    }

                } catch (JSONException e) {
                    Log.e("TAG", "Json parsing error: " + e.getMessage());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getApplicationContext(),
                                    "Json parsing error: " + e.getMessage(),
                                    Toast.LENGTH_LONG).show();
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
                                Toast.LENGTH_LONG).show();
                    }
                });

            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Appends rather than replaces; holyData is cleared only in onCreate, before this task
            // is started.
            holyData.addAll(loaded);
            //set data to view
            holyDayAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Maps the header's month name to its two-digit number for filetrList, e.g. "July" gives "07";
     * an unmatched name calls nothing, so the old holiday rows and list stay.
     */
    private void filterDataListMonth(String monthFromCalender) {

        switch (monthFromCalender) {
            case "January":
                filetrList("01");
                break;
            case "February":
                filetrList("02");
                break;
            case "March":
                filetrList("03");
                break;
            case "April":
                filetrList("04");
                break;
            case "May":
                filetrList("05");
                break;
            case "June":
                filetrList("06");
                break;
            case "July":
                filetrList("07");
                break;
            case "August":
                filetrList("08");
                break;
            case "September":
                filetrList("09");
                break;
            case "October":
                filetrList("10");
                break;
            case "November":
                filetrList("11");
                break;
            case "December":
                filetrList("12");
                break;
        }

    }

    /**
     * Rebuilds the holiday rows for one month: drops all "Holiday" rows, picks the holidays whose
     * start date falls in monthDate, inserts one row per covered day and gives the picked list to
     * the adapter.
     */
    private void filetrList(String monthDate) {
        ArrayList<HolidayList> list = new ArrayList<>();
        list.clear();
        // Deleting first keeps holiday rows from stacking up across month changes.
        getContentResolver().delete(CalendarProvider.CONTENT_URI, "event=?", new String[]{"Holiday"});

        // With no holidays loaded the adapter receives an empty list straight away.
        if (holyData.size() == 0) {
            holyDayAdapter.setList(list);
            holyDayAdapter.notifyDataSetChanged();
        }
        for (int i = 0; i < holyData.size(); i++) {
            String start_date = String.valueOf(holyData.get(i).getStart_date());
            String end_date = String.valueOf(holyData.get(i).getEnd_date());


            String[] splitdates = start_date.split("-");
            String[] splitdates1 = end_date.split("-");

            // Only the month part of start_date is compared, so a start of Y-04-10 splits to "04"
            // and matches monthDate "04" whatever its year, while a holiday starting in the month
            // before is not picked even if it ends in this one.
            if (splitdates[1].equals(monthDate)) {
                if (start_date.contains(monthDate)) {
                    list.add(holyData.get(i));
                }
            }
        }

        if (list.size() != 0) {
            for (int i = 0; i < list.size(); i++) {
                String start_date = String.valueOf(list.get(i).getStart_date());
                String end_date = String.valueOf(list.get(i).getEnd_date());


                String[] splitdates_SD = start_date.split("-");
                String[] splitdates1_ED = end_date.split("-");

                Date startDate = null, endDate = null;

                List<Date> dates = new ArrayList<Date>();
                List<String> listofstartend = new ArrayList<String>();

                String str_date = start_date;
                String end_date1 = end_date;

                DateFormat formatter;

                // Start and end dates are parsed as yyyy-MM-dd at local midnight.
                formatter = new SimpleDateFormat("yyyy-MM-dd");

                try {
                    startDate = formatter.parse(str_date);
                    endDate = formatter.parse(end_date1);
                } catch (ParseException e) {
                    e.printStackTrace();
                }


                // one day in millis
                long interval = 24 * 1000 * 60 * 60;
                long endTime = endDate.getTime();
                long curTime = startDate.getTime();
                Calendar stepCal = Calendar.getInstance();
                stepCal.setTime(startDate);
                // Start and end are both included: day 1 to day 3 gives three dates, and an end
                // before the start gives none, so the multi-day branch then inserts nothing.
                while (curTime <= endTime) {
                    dates.add(new Date(curTime));
                    // Calendar.add moves one calendar day and keeps local midnight, even on days
                    // that are not 24 hours long.
                    stepCal.add(Calendar.DAY_OF_MONTH, 1);
                    curTime = stepCal.getTimeInMillis();
                }
                for (int j = 0; j < dates.size(); j++) {
                    Date lDate = dates.get(j);
                    String ds = formatter.format(lDate);
                    listofstartend.add(ds);
                    System.out.println(" Date is ..." + ds);
                }

                // multi-day holidays get one event per day
                if (!list.get(i).getStart_date().equals(list.get(i).getEnd_date())) {
                    // The day list is not clipped to monthDate, so days running into the next
                    // month are inserted too.
                    for (int j = 0; j < listofstartend.size(); j++) {

                        String multipledate = String.valueOf(listofstartend.get(j));
                        String[] splitdates = multipledate.split("-");
                        ContentValues values = new ContentValues();
                        // Colour 2 matches the "H" status in setEvent. Event "Holiday" keeps these
                        // rows apart from the "Abscent" delete; filetrList removes them first.
                        values.put("color", 2);
                        values.put("event", "Holiday");

                        Calendar calendar = Calendar.getInstance();

                        // The formatted day is split back into year, zero-based month and day;
                        // each row is a one-day event built the same way as in setEvent.
                        calendar.set(Integer.parseInt(splitdates[0]), Integer.valueOf(splitdates[1]) - 1, Integer.valueOf(splitdates[2]), 0, 0);
                        values.put("start", calendar.getTimeInMillis());

                        TimeZone tz = TimeZone.getDefault();
                        int startDay = Time.getJulianDay(calendar.getTimeInMillis(), TimeUnit.MILLISECONDS.toSeconds(tz.getOffset(calendar.getTimeInMillis())));
                        values.put("start_day", startDay);
                        values.put("end", calendar.getTimeInMillis());
                        values.put("end_day", startDay);
                        getContentResolver().insert(CalendarProvider.CONTENT_URI, values);
                    }
                } else {
                    // Start equals end, so a single row is built from the start date parts.
                    ContentValues values = new ContentValues();
                    values.put("color", 2);
                    values.put("event", "Holiday");

                    Calendar calendar = Calendar.getInstance();

                    calendar.set(Integer.parseInt(splitdates_SD[0]), Integer.valueOf(splitdates_SD[1]) - 1, Integer.valueOf(splitdates_SD[2]), 0, 0);
                    values.put("start", calendar.getTimeInMillis());

                    TimeZone tz = TimeZone.getDefault();
                    int startDay = Time.getJulianDay(calendar.getTimeInMillis(), TimeUnit.MILLISECONDS.toSeconds(tz.getOffset(calendar.getTimeInMillis())));
                    values.put("start_day", startDay);
                    values.put("end", calendar.getTimeInMillis());
                    values.put("end_day", startDay);
                    getContentResolver().insert(CalendarProvider.CONTENT_URI, values);
                }

            }
        }
        // Both branches set the filtered list, so a month with no holidays clears the displayed
        // list.
        if (list.size() != 0) {
            holyDayAdapter.setList(list);
            holyDayAdapter.notifyDataSetChanged();

        } else {
            holyDayAdapter.setList(list);
            holyDayAdapter.notifyDataSetChanged();
        }


    }

    // true when the shown month lies between roughly a year back and the current month
    public boolean makeDisable(String nameofMonth, String year) {
        // Today's year and 1-based month are taken from a yyyy-MM-dd string.
        String currentData = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        System.out.println("sdf ::" + currentData.split("-")[0]);
        int parseSdf = Integer.parseInt(currentData.split("-")[0]);
        int todayMonth = Integer.parseInt((currentData.split("-")[1]));

        // Date.toString splits into day name, month abbreviation, day, time, zone and year, so
        // token 1 is the back date's month and token 5 its year.
        String[] splitOneyearBackDate = getOneYearBackdate();
        String backdate = splitOneyearBackDate[1];
        String backdate_year = splitOneyearBackDate[5];

        int month_int_bakcDate = returnMonthNumber(backdate);
        int year_int_bakcDate = Integer.parseInt(backdate_year);
        // The zero-based map index plus 1 gives the shown month as 1..12.
        int month_index = Integer.parseInt(months.get(nameofMonth)) + 1;
        System.out.println("parseInt::" + month_index);
        int parseYearFromCal = Integer.parseInt(year);
        // First filter against today: the current year allows months up to today's, an earlier
        // year only months after today's, and a later year is rejected further down. With today in
        // month 5, month 4 this year passes, month 6 this year fails, month 6 last year passes and
        // month 5 last year fails.
        if (parseYearFromCal == parseSdf) {
            if (month_index > todayMonth) {
                return false;
            }
        } else if (parseYearFromCal < parseSdf) {
            if (month_index <= todayMonth) {
                return false;
            }
        } else if (parseYearFromCal > parseSdf) {
            if (month_index != todayMonth) {
                return false;
            }
        }
        // Second filter against the back date: earlier years fail, and in the back date's year
        // only months after its month pass, which excludes two or more years back.
        if (parseYearFromCal < year_int_bakcDate) {
            return false;
        } else if (parseYearFromCal == year_int_bakcDate) {
            if (month_index > month_int_bakcDate) {

            } else {
                return false;
            }
        }

        // Rejects any year after the current one, including its current month that passed the
        // first filter.
        if (parseYearFromCal > parseSdf) {
            return false;
        }

        return true;
    }

    public String[] getOneYearBackdate() {
        // 364 days in milliseconds is 31,449,600,000, above the int maximum of 2,147,483,647, so
        // the L keeps the product in long arithmetic.
        long subtractOneYear = 364L * 24 * 3600 * 1000;
        Date todayDate = new Date();
        Date precionsDate = new Date(todayDate.getTime() - subtractOneYear);
        System.out.println("prevoius date::" + precionsDate.toString());
        // The tokens follow Date.toString's layout; makeDisable reads token 1 and token 5.
        return precionsDate.toString().split(" ");
    }

    /**
     * Converts a three-letter month abbreviation, ignoring case, to its 1-based number; anything
     * else gives 0. The literals 01 to 07 are octal but equal 1 to 7.
     */
    public int returnMonthNumber(String monthLetter) {
        int monthNubr = 0;
        if (monthLetter.equalsIgnoreCase("jan")) {
            monthNubr = 01;
        } else if (monthLetter.equalsIgnoreCase("feb")) {
            monthNubr = 02;
        } else if (monthLetter.equalsIgnoreCase("mar")) {
            monthNubr = 03;
        } else if (monthLetter.equalsIgnoreCase("Apr")) {
            monthNubr = 04;
        } else if (monthLetter.equalsIgnoreCase("may")) {
            monthNubr = 05;
        } else if (monthLetter.equalsIgnoreCase("jun")) {
            monthNubr = 06;
        } else if (monthLetter.equalsIgnoreCase("jul")) {
            monthNubr = 07;
        } else if (monthLetter.equalsIgnoreCase("aug")) {
            monthNubr = 8;
        } else if (monthLetter.equalsIgnoreCase("sep")) {
            monthNubr = 9;
        } else if (monthLetter.equalsIgnoreCase("oct")) {
            monthNubr = 10;
        } else if (monthLetter.equalsIgnoreCase("nov")) {
            monthNubr = 11;
        } else if (monthLetter.equalsIgnoreCase("dec")) {
            monthNubr = 12;
        }
        return monthNubr;
    }

    /**
     * The system back key goes to the parent TabGroupActivity's backPressed, like the on-screen
     * back arrow.
     */
    @Override
    public void onBackPressed() {
        ((TabGroupActivity) getParent()).backPressed();
    }
}
