/*
 * Shows one of several lists, chosen by the integer "id" extra: parent-meeting events (0), gallery
 * groups (1), or news and events (2). Ids 4 and 5 only set a header and an icon. For modes 0 and
 * 2, an adapter is bound to newsEvent_List, and an AsyncTask posts to a URL ending in the user id.
 * It parses the reply's "data" array into EventPollsModel rows on a worker thread, then appends
 * them to that list in onPostExecute and notifies the adapter. Mode 1 does the same through
 * HttpHandler, with nested group and gallery arrays feeding gallery_list. Every navigation goes
 * through the parent TabGroupActivity, so this activity must run as a child of that tab host. When
 * a fetch leaves its list empty, the list gets a disabled one-line message adapter instead.
 */
package com.zenviren.kaushalya;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenviren.kaushalya.Models.EventPollsModel;
import com.zenviren.kaushalya.Models.GalleryEventModel;
import com.zenviren.kaushalya.Models.GalleryGroupModel;
import com.zenviren.kaushalya.Models.StudentGalleryModel;
import com.zenviren.kaushalya.Others.EventDetailsTempActivity;
import com.zenviren.kaushalya.Others.HttpHandler;
import com.zenviren.kaushalya.Others.NewsAndEventsAdapter;
import com.zenviren.kaushalya.Others.StudentGalleryAdapter;
import com.zenviren.kaushalya.Others.Urls;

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
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements StudentGalleryAdapter.ObjectManager so the gallery adapter created in mode 1, which
 * receives this instance, can call back with the tapped row.
 */
public class EventList extends BaseActivity implements StudentGalleryAdapter.ObjectManager {

    JSONArray eventsarray;
    /**
     * The single ListView for all modes; its adapter is replaced by a one-message ArrayAdapter
     * when a fetch yields no rows.
     */
    ListView eventlist;
    ProgressDialog mProgressDialog = null;
    TextView header_tv;
    ImageView backarrow;
    /**
     * Indices used by onCreate: 0 for mode 0, 2 for mode 1, and 1 for modes 2, 4 and 5.
     */
    public final static Integer[] eventImage = {R.drawable.specialday_icon,
            R.drawable.poll_icon, R.drawable.meeting_icon, R.drawable.exam_icon, R.drawable.celebrationsnew,
            R.drawable.fieldtrip_icon};
    public final static Integer rightImage = R.drawable.frontarrow;
    /**
     * The list mode read from the "id" extra; onItemClick and both gallery callbacks read it again
     * later and forward it as "eventType".
     */
    int id;
    String userid;
    /**
     * Static, so it holds the icon picked by whichever instance ran onCreate most recently.
     */
    public static Integer eventImg = null;

    private ProgressDialog pDialog;
    String user_id;
    Globals globals;
    /**
     * Backs NewsAndEventsAdapter in modes 0 and 2. It is only changed on the UI thread: cleared in
     * onCreate and appended in onPostExecute, while the tasks fill their own private rows list.
     */
    private List<EventPollsModel> newsEvent_List = new ArrayList<EventPollsModel>();
    /**
     * Backs StudentGalleryAdapter in mode 1, filled the same way from GetGalleryData's groups
     * list.
     */
    private List<StudentGalleryModel> gallery_list = new ArrayList<StudentGalleryModel>();

    private NewsAndEventsAdapter newsAndEventsAdapter;
    private StudentGalleryAdapter studentGalleryAdapter;

    /**
     * Made visible in each task's onPreExecute and hidden again in its onPostExecute.
     */
    private CardView progressView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_events_list);
        globals = ((Globals) getApplication());
        header_tv = (TextView) findViewById(R.id.header_tv);
        progressView = (CardView) findViewById(R.id.progressView);
        final Bundle bundle = getIntent().getExtras();
        // The launching intent must carry extras; Bundle.getInt returns 0 when the "id" key is
        // absent, which selects parent meetings.
        id = bundle.getInt("id");
        // Must be a decimal integer string, because every task rebuilds its URL with
        // Integer.parseInt(globals.getUserId_2()).
        user_id = globals.getUserId_2();
        System.out.println("user_id143::::" + user_id);

        switch (id) {
            case 0:
                eventImg = eventImage[0];
                header_tv.setText("Parents Meeting Events");
                newsEvent_List.clear();
                eventlist = (ListView) findViewById(R.id.eventlist);
                // GetPTM.onPostExecute appends to this same newsEvent_List and then calls
                // notifyDataSetChanged on this adapter.
                newsAndEventsAdapter = new NewsAndEventsAdapter(this, R.layout.events_list, newsEvent_List);
                eventlist.setAdapter(newsAndEventsAdapter);
                // Without a network, only a toast appears; the task never runs, so the "No PTM
                // Events" message is not shown either and the list stays blank.
                if (Urls.checkIfHasNetwork(getApplicationContext())) {
                    new GetPTM().execute();
                } else {
                    Toast.makeText(this, "Please Check Internet Connection", Toast.LENGTH_LONG).show();
                }
                break;
            case 1:
                eventImg = eventImage[2];
                System.out.println("Gallery Groups");
                header_tv.setText("Gallery Groups");
                gallery_list.clear();
                eventlist = (ListView) findViewById(R.id.eventlist);
                // The adapter is handed the mode, globals and this activity as its ObjectManager,
                // whose OnItemClicked and OnItemVideoClicked below open the image or video screen.
                studentGalleryAdapter = new StudentGalleryAdapter(this, R.layout.gallery_row_item, gallery_list, id, globals, this);
                eventlist.setAdapter(studentGalleryAdapter);

                if (Urls.checkIfHasNetwork(getApplicationContext())) {
                    new GetGalleryData().execute();
                } else {
                    Toast.makeText(this, "Please Check Internet Connection", Toast.LENGTH_LONG).show();
                }
                break;
            case 2:
                eventImg = eventImage[1];
                header_tv.setText("News and Events");
                newsEvent_List.clear();
                eventlist = (ListView) findViewById(R.id.eventlist);
                newsAndEventsAdapter = new NewsAndEventsAdapter(this, R.layout.events_list, newsEvent_List);
                eventlist.setAdapter(newsAndEventsAdapter);
                if (Urls.checkIfHasNetwork(getApplicationContext())) {
                    new GetNewsAndEvents().execute();
                } else {
                    Toast.makeText(this, "Please Check Internet Connection", Toast.LENGTH_LONG).show();
                }
                break;
            // Modes 4 and 5 start no task and set no adapter, so their list stays empty; any other
            // id, such as 3, keeps the layout's default header.
            case 4:
                eventImg = eventImage[1];
                header_tv.setText("Celebration Events");
                break;
            case 5:
                eventImg = eventImage[1];
                header_tv.setText("Special Day Events");
                break;
            default:
                break;
        }

        backarrow = (ImageView) findViewById(R.id.backarrow);
        // Rather than finishing, the back arrow asks the tab host to start EventsActivity as its
        // child, with a slide-from-left animation.
        backarrow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent newActivity = new Intent(EventList.this, EventsActivity.class);
                ((TabGroupActivity) getParent()).startChildActivity("Events", newActivity);
                overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
            }
        });

        // Looked up again here because modes 4, 5 and default never assigned eventlist; without
        // this line setOnItemClickListener would fail on null for those ids.
        eventlist = (ListView) findViewById(R.id.eventlist);
        //on list item click
        eventlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                                             @Override
                                             public void onItemClick(AdapterView<?> parent,
                                                                     View view, int position, long arg3) {

                                                 // Modes 0 and 2 both open EventDetailsTempActivity
                                                 // with the tapped model and the mode. The position
                                                 // indexes newsEvent_List, the list the adapter
                                                 // displays.
                                                 if (id == 0) {
                                                     EventPollsModel item = newsEvent_List.get(position);
                                                     Intent i = new Intent(EventList.this.getParent(), EventDetailsTempActivity.class);
                                                     i.putExtra("eventData", item);
                                                     i.putExtra("eventType", id);
                                                     ((TabGroupActivity) getParent()).startChildActivity("EventDetails", i);
                                                 } else if (id == 2) {
                                                     EventPollsModel item = newsEvent_List.get(position);
                                                     Intent i = new Intent(EventList.this.getParent(), EventDetailsTempActivity.class);
                                                     i.putExtra("eventData", item);
                                                     i.putExtra("eventType", id);
                                                     ((TabGroupActivity) getParent()).startChildActivity("EventDetails", i);
                                                 } else if (id == 1) {


                                                 }


                                             }

                                         }

        );


    }

    @Override
    public void onBackPressed() {
        ((TabGroupActivity) getParent()).backPressed();
    }

    /**
     * Lets doInBackground show toasts: it runs on a worker thread, and Toast must be created on
     * the UI thread, so the call is posted through runOnUiThread.
     */
    private void showShortToast(final String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(EventList.this, text, Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Opens MainActivity for the tapped gallery group, passing its id, name, the mode, the whole
     * row, and its gallery items as a parcelable array list.
     */
    @Override
    public void OnItemClicked(StudentGalleryModel rowData) {
        Intent i = new Intent(getParent(), MainActivity.class);
        i.putExtra("eventID", rowData.getGalleryGroup().getId());
        i.putExtra("eventTitle", rowData.getGalleryGroup().getName());
        i.putExtra("eventType", id);
        i.putExtra("roweDataList", rowData);
        // A fresh ArrayList makes the cast on putParcelableArrayListExtra hold at run time.
        // getGallery() is never null for rows from GetGalleryData, which always sets a new list.
        List<GalleryEventModel> list = new ArrayList<>();
        list.clear();
        list.addAll(rowData.getGallery());
        i.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) list);
        ((TabGroupActivity) getParent()).startChildActivity("GalleryImageEventDetails", i);
    }

    @Override
    public void OnItemVideoClicked(StudentGalleryModel rowData) {
        Intent i=new Intent(getParent(), VideoMainActivity.class);
        i.putExtra("eventID",rowData.getGalleryGroup().getId());
        i.putExtra("eventTitle",rowData.getGalleryGroup().getName());
        i.putExtra("eventType",id);
        i.putExtra("roweDataList", rowData);
        List<GalleryEventModel> list=new ArrayList<>();
        list.clear();
        list.addAll(rowData.getGallery());
        i.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) list);
        ((TabGroupActivity)getParent()).startChildActivity("GalleryImageEventDetails", i);
    }


    /**
     * Async task class to get JSON by making HTTP call
     */
    private class GetPTM extends AsyncTask<Void, Void, String> {

        /**
         * Worker-side buffer; onPostExecute runs only after doInBackground has returned, so the
         * hand-off to newsEvent_List never races with the loop.
         */
        private final List<EventPollsModel> rows = new ArrayList<EventPollsModel>();
        /**
         * Set when any exception escapes the request or the parse. Rows parsed before the
         * exception stay in rows, so a partial list can appear together with the error toast.
         */
        private boolean failed;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // onPreExecute runs on the UI thread before doInBackground starts, so touching the
            // view here is allowed.
            progressView.setVisibility(View.VISIBLE);

        }

        /**
         * Reads in 4096-byte chunks until read() returns a non-positive count. n starts at 1 only
         * so the loop body runs once. The bytes are decoded once, at the end, with the platform
         * default charset.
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
                // Closing in finally releases the stream even when read throws mid-body.
                in.close();
            }
            return out.toString();
        }

        @Override
        protected String doInBackground(Void... arg0) {

            HttpClient httpClient = new DefaultHttpClient();
            HttpContext localContext = new BasicHttpContext();
            // The user id is parsed and re-printed, so "42" yields PTM_EVENTS_URL + "42" and "007"
            // yields + "7". This parse sits outside the try below.
            HttpPost httpPost = new HttpPost(Urls.PTM_EVENTS_URL + Integer.parseInt(globals.getUserId_2()));
            String text = null;
            System.out.println("url:::" + httpPost.getURI().toString());
            httpPost.setHeader("Content-Type", "application/json");

            try {
                // Connection and protocol failures surface here as IOException and fall into the
                // catch, setting failed.
                HttpResponse response = httpClient.execute(httpPost, localContext);
                HttpEntity entity = response.getEntity();
                text = getASCIIContentFromEntity(entity);
                if (text != null) {
                    // A body that is not a JSON object, such as an HTML error page, throws
                    // JSONException here and ends the parse with failed set.
                    JSONObject object = new JSONObject(text);
                    // Getting JSON Array node
                    String success = object.getString("status");
                    String message = object.getString("message");
                    // getJSONArray throws if "data" is missing, null or not an array, so such a
                    // reply counts as a failure rather than an empty list.
                    JSONArray data = object.getJSONArray("data");
                    // An empty array gives two messages: this worker toast, and later the "No PTM
                    // Events" adapter installed by onPostExecute.
                    if (data.length() != 0) {

                        for (int i = 0; i < data.length(); i++) {
                            JSONObject c = data.getJSONObject(i);

                            EventPollsModel eventmodel = new EventPollsModel();
                            // Every key is required: a missing one throws and stops the loop,
                            // keeping earlier rows. Non-string values become text, so an id of 12
                            // is stored as "12".
                            eventmodel.setCreated_date(c.getString("created_date"));
                            eventmodel.setEnd_date(c.getString("end_date"));
                            eventmodel.setEnd_time(c.getString("end_time"));
                            eventmodel.setEvent_description(c.getString("event_description"));
                            eventmodel.setEvent_name(c.getString("event_name"));
                            eventmodel.setEvent_time(c.getString("event_time"));
                            eventmodel.setEvent_type_id(c.getString("event_type_id"));
                            eventmodel.setVenue(c.getString("venue"));
                            eventmodel.setStatus_type_id(c.getString("status_type_id"));
                            eventmodel.setId(c.getString("id"));
                            eventmodel.setLocation_id(c.getString("location_id"));
                            eventmodel.setReceiver(c.getString("receiver"));
                            eventmodel.setNotification(c.getString("notification"));
                            eventmodel.setNotification_id(c.getString("notification_id"));
                            eventmodel.setStart_date(c.getString("start_date"));
                            eventmodel.setModified_date(c.getString("modified_date"));
                            // Rows are collected off the UI thread and moved into the adapter's
                            // list in onPostExecute, after the loop has ended.
                            rows.add(eventmodel);

                        }
                    } else {
                        showShortToast("no data found");
                    }
                } else {
                    showShortToast("No data Found");

                }
            } catch (Exception e) {
                // The returned text is never inspected: onPostExecute decides from the list size
                // and the failure flag.
                failed = true;
                text = e.getLocalizedMessage();
                System.out.println("exception::::" + e.toString());
            }
            // Reached on both the success and the exception path, because the catch above takes
            // every Exception.
            httpClient.getConnectionManager().shutdown();
            return text;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressView.setVisibility(View.GONE);
            // Runs on the UI thread; the rows are merged here and the adapter is notified
            // afterward, so it only sees the finished list.
            newsEvent_List.addAll(rows);
            if (failed) {
                Toast.makeText(EventList.this, "Couldn't get data from server", Toast.LENGTH_LONG).show();
            }
            // The size check covers the whole shared list, not just this task's rows.
            if (newsEvent_List.size() != 0) {
                newsAndEventsAdapter.notifyDataSetChanged();
            } else {
                String[] values = {"No PTM Events are available"};
                // Uses the listwhite layout, with the message placed in its R.id.eventtitle view.
                final ArrayAdapter<String> adapter = new ArrayAdapter<String>(EventList.this, R.layout.listwhite, R.id.eventtitle, values);
                eventlist.setAdapter(adapter);
                // Disabled because position 0 of this message adapter has no matching entry in
                // newsEvent_List for onItemClick to read.
                eventlist.setEnabled(false);
            }

        }

    }

    /**
     * Fetches the student's gallery groups. It keeps no failure flag: problems are only logged,
     * toasted or printed, and onPostExecute decides by list size alone.
     */
    private class GetGalleryData extends AsyncTask<Void, Void, Void> {

        /**
         * Worker-side buffer of parsed groups, moved into gallery_list in onPostExecute on the UI
         * thread.
         */
        private final List<StudentGalleryModel> groups = new ArrayList<StudentGalleryModel>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressView.setVisibility(View.VISIBLE);

        }

        @Override
        protected Void doInBackground(Void... arg0) {

            HttpHandler sh = new HttpHandler();
            // Same URL rule as the other tasks: GALLERY_STUDENT_URL followed by the integer user
            // id.
            String url = Urls.GALLERY_STUDENT_URL + Integer.parseInt(globals.getUserId_2());

            String jsonStr = null;
            // Making a request to url and getting response
            jsonStr = sh.makePostServiceCall(url);

            // Log rejects a null message
            if (jsonStr != null) {
                Log.e("Tag", jsonStr);
            }

            if (jsonStr != null) {
                try {
                    // Only JSONException is caught below, so groups parsed before a malformed item
                    // stay in groups and are still shown.
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    // Getting JSON Array node
                    String status = jsonObj.getString("status");
                    String message = jsonObj.getString("message");
                    JSONArray dataArray = jsonObj.getJSONArray("data");


                    if (dataArray != null) {
                        for (int i = 0; i < dataArray.length(); i++) {
                            JSONObject obj = dataArray.getJSONObject(i);
                            StudentGalleryModel studentGalleryModel = new StudentGalleryModel();
                            // Each item must carry a "GalleryGroup" object and a "Gallery" array;
                            // if either is missing, parsing stops at that item.
                            JSONObject galleryGroup = obj.getJSONObject("GalleryGroup");

                            GalleryGroupModel galleryGroupModel = new GalleryGroupModel();
                            galleryGroupModel.setCreated_date(galleryGroup.getString("created_date"));
                            galleryGroupModel.setDiscription(galleryGroup.getString("discription"));
                            galleryGroupModel.setId(galleryGroup.getString("id"));
                            galleryGroupModel.setLocation_id(galleryGroup.getString("location_id"));
                            galleryGroupModel.setModified_date(galleryGroup.getString("modified_date"));
                            galleryGroupModel.setName(galleryGroup.getString("name"));
                            galleryGroupModel.setThumb_image(galleryGroup.getString("thumb_image"));
                            studentGalleryModel.setGalleryGroup(galleryGroupModel);

                            // A new list per group, assigned even when the array is empty, so
                            // later consumers such as OnItemClicked never get null from
                            // getGallery().
                            List<GalleryEventModel> galleryEventModels = new ArrayList<GalleryEventModel>();

                            JSONArray galleryArray = obj.getJSONArray("Gallery");
                            // A group with an empty "Gallery" array is still added, with an empty
                            // item list.
                            if (galleryArray.length() != 0) {
                                for (int k = 0; k < galleryArray.length(); k++) {
                                    JSONObject data=galleryArray.getJSONObject(k);
                                    GalleryEventModel galleryEventModel = new GalleryEventModel();
                                    galleryEventModel.setCreated_date(data.getString("created_date"));
                                    galleryEventModel.setFile_type(data.getString("file_type"));
                                    galleryEventModel.setFile_url(data.getString("file_url"));
                                    galleryEventModel.setGallery_group_id(data.getString("gallery_group_id"));
                                    galleryEventModel.setId(data.getString("id"));
                                    galleryEventModel.setModified_date(data.getString("modified_date"));
                                    galleryEventModels.add(galleryEventModel);
                                }
                            }
                            studentGalleryModel.setGallery(galleryEventModels);
                            groups.add(studentGalleryModel);

                        }
                    }


                } catch (final JSONException e) {
                    e.printStackTrace();
                }

            } else {
                Log.e("Tag", "Couldn't get json from server.");
                // The toast is posted to the UI thread because this code runs on the worker.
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
            progressView.setVisibility(View.GONE);
            // Merged on the UI thread before the adapter is notified, like the event tasks do.
            gallery_list.addAll(groups);
            if (gallery_list.size() != 0) {
                studentGalleryAdapter.notifyDataSetChanged();
            } else {
                String[] values = {"No Albums are available"};
                final ArrayAdapter<String> adapter = new ArrayAdapter<String>(EventList.this, R.layout.listwhite, R.id.eventtitle, values);
                eventlist.setAdapter(adapter);
                // Disabled for the same reason as in GetPTM: the message row has no matching
                // gallery entry.
                eventlist.setEnabled(false);
            }


        }
    }

    /**
     * Async task class to get JSON by making HTTP call
     */
    private class GetNewsAndEvents extends AsyncTask<Void, Void, String> {

        /**
         * Filled on the worker and appended to newsEvent_List in onPostExecute.
         */
        private final List<EventPollsModel> rows = new ArrayList<EventPollsModel>();
        /**
         * Set by any exception; rows parsed before it are still shown alongside the error toast.
         */
        private boolean failed;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressView.setVisibility(View.VISIBLE);

        }

        /**
         * Identical to the reader in GetPTM: 4096-byte chunks, decoded once with the default
         * charset.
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
        protected String doInBackground(Void... arg0) {


            HttpClient httpClient = new DefaultHttpClient();
            HttpContext localContext = new BasicHttpContext();
            // NEWS_EVENTS_URL followed by the user id parsed as an int; a non-numeric id throws
            // here, before the try.
            HttpPost httpPost = new HttpPost(Urls.NEWS_EVENTS_URL + Integer.parseInt(globals.getUserId_2()));
            String text = null;
            System.out.println("url:::" + httpPost.getURI().toString());
            httpPost.setHeader("Content-Type", "application/json");

            try {
                HttpResponse response = httpClient.execute(httpPost, localContext);
                HttpEntity entity = response.getEntity();
                text = getASCIIContentFromEntity(entity);
                if (text != null) {
                    JSONObject object = new JSONObject(text);
                    // Getting JSON Array node
                    String success = object.getString("status");
                    String message = object.getString("message");
                    // Throws when "data" is absent or not an array, which ends up as failed rather
                    // than as an empty list.
                    JSONArray data = object.getJSONArray("data");
                    // An empty array toasts from the worker here, and onPostExecute then installs
                    // "No Events are available".
                    if (data.length() != 0) {

                        for (int i = 0; i < data.length(); i++) {
                            JSONObject c = data.getJSONObject(i);

                            EventPollsModel eventmodel = new EventPollsModel();
                            eventmodel.setCreated_date(c.getString("created_date"));
                            eventmodel.setEnd_date(c.getString("end_date"));
                            eventmodel.setEnd_time(c.getString("end_time"));
                            eventmodel.setEvent_description(c.getString("event_description"));
                            eventmodel.setEvent_name(c.getString("event_name"));
                            eventmodel.setEvent_time(c.getString("event_time"));
                            eventmodel.setEvent_type_id(c.getString("event_type_id"));
                            eventmodel.setVenue(c.getString("venue"));
                            eventmodel.setStatus_type_id(c.getString("status_type_id"));
                            eventmodel.setId(c.getString("id"));
                            eventmodel.setLocation_id(c.getString("location_id"));
                            eventmodel.setReceiver(c.getString("receiver"));
                            eventmodel.setNotification(c.getString("notification"));
                            eventmodel.setNotification_id(c.getString("notification_id"));
                            eventmodel.setStart_date(c.getString("start_date"));
                            eventmodel.setModified_date(c.getString("modified_date"));
                            // Kept in the worker's list; the UI-thread merge happens in
                            // onPostExecute.
                            rows.add(eventmodel);

                        }
                    } else {
                        showShortToast("no data found");
                    }
                } else {
                    showShortToast("No data Found");

                }
            } catch (Exception e) {
                failed = true;
                text = e.getLocalizedMessage();
                System.out.println("exception::::" + e.toString());
            }
            // Runs after the catch, so connections are released on both outcomes.
            httpClient.getConnectionManager().shutdown();
            return text;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressView.setVisibility(View.GONE);
            // Appends on the UI thread; the size test below looks at the combined list.
            newsEvent_List.addAll(rows);
            if (failed) {
                Toast.makeText(EventList.this, "Couldn't get data from server", Toast.LENGTH_LONG).show();
            }
            if (newsEvent_List.size() != 0) {
                newsAndEventsAdapter.notifyDataSetChanged();
            } else {
                String[] values = {"No Events are available"};
                final ArrayAdapter<String> adapter = new ArrayAdapter<String>(EventList.this, R.layout.listwhite, R.id.eventtitle, values);
                eventlist.setAdapter(adapter);
                // Disabled so onItemClick cannot read newsEvent_List at the message row's
                // position.
                eventlist.setEnabled(false);
            }

        }

    }

}
