/*
 * Shows the details of one event or opinion poll inside a tab group. The "eventType" int extra
 * picks the layout: 0 and 2 fill it from an EventPollsModel, and 3 fills it from a
 * StudentOpinionPollModel and adds vote buttons. For a poll with no recorded vote, each button
 * checks connectivity, shows its own spinner, hides all three buttons and starts a
 * LongRunningGetIO that posts the chosen choice id with the user and event ids. After the request,
 * onPostExecute dismisses the spinners and either opens NotificationList through the parent
 * TabGroupActivity or restores the buttons and shows a network alert. Dialogs use getParent() as
 * their context, so the activity must run as a child of a tab group.
 */
package com.zenviren.kaushalya.Others;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenviren.kaushalya.BaseActivity;
import com.zenviren.kaushalya.Globals;
import com.zenviren.kaushalya.Models.EventPollsModel;
import com.zenviren.kaushalya.Models.StudentOpinionPollModel;
import com.zenviren.kaushalya.NotificationList;
import com.zenviren.kaushalya.R;
import com.zenviren.kaushalya.TabGroupActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

public class EventDetailsTempActivity extends BaseActivity {
    /**
     * Set only for event types 0 and 2; the poll branch reads opinionPollModel instead.
     */
    EventPollsModel eventPollsModelData;
    Button accept, reject, cantsay;
    TextView header_tv;
    ImageView iv;
    /**
     * Value of the "eventType" extra, or -1 when absent, which matches no branch below, so only
     * the header and back arrow get set up.
     */
    int id;
    int pollstatus_no = 0;
    Globals globals;
    /**
     * Set only when id is 3; both the vote listeners and the poll display branch read it, so they
     * depend on the "eventData" extra holding this model type.
     */
    StudentOpinionPollModel opinionPollModel;
    /**
     * One spinner per vote button; onPostExecute dismisses every non-null one, since the task does
     * not record which button started it.
     */
    ProgressDialog acceptDialog, rejectDialog, cantsaydialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eventdetails);
        globals = (Globals) getApplication();
        // Hidden by default; only the poll branch shows it, when a vote is already recorded.
        TextView polStatus = (TextView) findViewById(R.id.pollStatus);
        polStatus.setVisibility(View.GONE);
        id = getIntent().getIntExtra("eventType", -1);
        if (id == 3) {
            opinionPollModel = getIntent().getParcelableExtra("eventData");
            accept = (Button) findViewById(R.id.accept);
            reject = (Button) findViewById(R.id.reject);
            cantsay = (Button) findViewById(R.id.cantsay);
            reject.setBackgroundResource(R.drawable.deny);
            // Built on the parent activity because this activity runs inside a tab group; a dialog
            // on the child context would need its own window token.
            acceptDialog = new ProgressDialog(getParent(), AlertDialog.THEME_HOLO_LIGHT);
            acceptDialog.setMessage("Loading....");
            acceptDialog.setIndeterminate(true);
            acceptDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // Not cancelable, so the spinner stays up until onPostExecute dismisses it.
            acceptDialog.setCancelable(false);
            rejectDialog = new ProgressDialog(getParent(), AlertDialog.THEME_HOLO_LIGHT);
            rejectDialog.setMessage("Loading....");
            rejectDialog.setIndeterminate(true);
            rejectDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            rejectDialog.setCancelable(false);
            cantsaydialog = new ProgressDialog(getParent(), AlertDialog.THEME_HOLO_LIGHT);
            cantsaydialog.setMessage("Loading....");
            cantsaydialog.setIndeterminate(true);
            cantsaydialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            cantsaydialog.setCancelable(false);
            try {
                // The surrounding catch of NullPointerException means a missing poll event list,
                // choice id or button ends this setup early, with only a printed stack trace, and
                // the rest of onCreate still runs.
                if (opinionPollModel.getPollEvent().size() != 0) {
                    // Choice type "2" or "3" on the first recorded poll event hides all three vote
                    // buttons.
                    if (opinionPollModel.getPollEvent().get(0).getPoll_choice_type_id().equals("2") || opinionPollModel.getPollEvent().get(0).getPoll_choice_type_id().equals("3")) {
                        cantsay.setVisibility(View.GONE);
                        accept.setVisibility(View.GONE);
                        reject.setVisibility(View.GONE);
                    }
                } else {
                    // An empty poll event list means no vote yet, so the buttons are shown and
                    // each gets a listener.
                    cantsay.setVisibility(View.VISIBLE);
                    accept.setVisibility(View.VISIBLE);
                    reject.setVisibility(View.VISIBLE);
                    accept.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                            // The network counts as usable only if active network info exists and
                            // is both available and connected; otherwise just an alert is shown
                            // and no request is sent.
                            if (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isAvailable() && connectivityManager.getActiveNetworkInfo().isConnected()) {
                                acceptDialog.show();
                                // Accept sends choice id 1, reject sends 2 and can't-say sends 3;
                                // for example, user 7 and event 12 give
                                // "masters/addPollEvent?user_id=7&event_id=12&poll_choice_type_id=1"
                                // after the base URL.
                                new LongRunningGetIO(Urls.OPINON_POLL_BASE_URL + "masters/addPollEvent?user_id=" + globals.getUserId_2() + "&event_id=" + opinionPollModel.getEvent().getId() + "&poll_choice_type_id=1").execute();
                                // Hiding the buttons right after starting the task stops a second
                                // tap from sending another vote while the request runs;
                                // onPostExecute shows them again only on failure.
                                cantsay.setVisibility(View.GONE);
                                accept.setVisibility(View.GONE);
                                reject.setVisibility(View.GONE);
                            } else {
                                AlertDialog.Builder alert = new AlertDialog.Builder(getParent());
                                alert.setTitle("Network error");
                                alert.setMessage("Unable to connect to the network. Please check your connection and try again later ");
                                alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                    // The Ok button only closes the alert.
                                    public void onClick(DialogInterface dialog, int whichButton) {

                                    }
                                });
                                alert.show();

                            }
                        }
                    });
                    reject.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                            if (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isAvailable() && connectivityManager.getActiveNetworkInfo().isConnected()) {
                                rejectDialog.show();
                                new LongRunningGetIO(Urls.OPINON_POLL_BASE_URL + "masters/addPollEvent?user_id=" + globals.getUserId_2() + "&event_id=" + opinionPollModel.getEvent().getId() + "&poll_choice_type_id=2").execute();
                                cantsay.setVisibility(View.GONE);
                                accept.setVisibility(View.GONE);
                                reject.setVisibility(View.GONE);
                            } else {
                                AlertDialog.Builder alert = new AlertDialog.Builder(getParent());
                                alert.setTitle("Network error");
                                alert.setMessage("Unable to connect to the network. Please check your connection and try again later ");
                                alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {

                                    }
                                });
                                alert.show();

                            }
                        }
                    });
                    cantsay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                            if (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isAvailable() && connectivityManager.getActiveNetworkInfo().isConnected()) {
                                cantsaydialog.show();
                                new LongRunningGetIO(Urls.OPINON_POLL_BASE_URL + "masters/addPollEvent?user_id=" + globals.getUserId_2() + "&event_id=" + opinionPollModel.getEvent().getId() + "&poll_choice_type_id=3").execute();
                                cantsay.setVisibility(View.GONE);
                                accept.setVisibility(View.GONE);
                                reject.setVisibility(View.GONE);
                            } else {
                                AlertDialog.Builder alert = new AlertDialog.Builder(getParent());
                                alert.setTitle("Network error");
                                alert.setMessage("Unable to connect to the network. Please check your connection and try again later ");
                                alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {

                                    }
                                });
                                alert.show();

                            }

                        }
                    });
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }

        }
        // Compares the parent's toString text with a class name; when it matches, accept and
        // reject are made visible whatever the poll branch above decided.
        if (getParent().toString().contains("com.tabs.TabGroupLocActivity")) {
            accept = (Button) findViewById(R.id.accept);
            reject = (Button) findViewById(R.id.reject);
            accept.setVisibility(View.VISIBLE);
            reject.setVisibility(View.VISIBLE);
        }
        header_tv = (TextView) findViewById(R.id.header_tv);
        header_tv.setText("Event Details");
        iv = (ImageView) findViewById(R.id.backarrow);
        // The back arrow hands navigation to the parent TabGroupActivity, the only back path here
        // because onBackPressed is empty.
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((TabGroupActivity) getParent()).backPressed();
            }
        });
        // Type 0 shows an event with the parent-meeting image, its venue and its description.
        if (id == 0) {

            eventPollsModelData = getIntent().getParcelableExtra("eventData");
            TextView eventName_et = (TextView) findViewById(R.id.eventName);
            ImageView imageView = (ImageView) findViewById(R.id.stuImage);
            imageView.setBackgroundResource(R.drawable.parentmeetingss);
            TextView venueDetails = (TextView) findViewById(R.id.tv_venuedata);
            eventName_et.setText(eventPollsModelData.getEvent_name());
            TextView tv_start_date = (TextView) findViewById(R.id.eventTime);
            tv_start_date.setText(eventPollsModelData.getStart_date());
            TextView tv_end_date = (TextView) findViewById(R.id.eventDate);
            // The view with id eventDate gets the event time, while eventTime gets the start date.
            tv_end_date.setText(eventPollsModelData.getEvent_time());
            TextView endDate = (TextView) findViewById(R.id.eventendDate1);
            endDate.setText(eventPollsModelData.getEnd_date());
            venueDetails.setText(eventPollsModelData.getVenue());
            TextView onDate = (TextView) findViewById(R.id.MediaText);
            onDate.setVisibility(View.GONE);
            TextView tv_catageory = (TextView) findViewById(R.id.eventcls);
            tv_catageory.setVisibility(View.GONE);
            TextView tv_description = (TextView) findViewById(R.id.eventDescription);
            tv_description.setText(eventPollsModelData.getEvent_description());
            polStatus.setVisibility(View.GONE);

        } else if (id == 3) {
            TextView eventName_et = (TextView) findViewById(R.id.eventName);
            ImageView imageView = (ImageView) findViewById(R.id.stuImage);
            imageView.setBackgroundResource(R.drawable.oppinonpoolsss);
            TextView tv_on = (TextView) findViewById(R.id.eventon);
            TextView tv_eventDate = (TextView) findViewById(R.id.eventDate);
            TextView tv_at = (TextView) findViewById(R.id.eventat);
            LinearLayout layout = (LinearLayout) findViewById(R.id.venuelayout);
            // INVISIBLE keeps the venue row's space in the layout, where GONE would collapse it.
            layout.setVisibility(View.INVISIBLE);
            TextView tv_to = (TextView) findViewById(R.id.eventto);
            TextView tv_end_date = (TextView) findViewById(R.id.eventendDate1);
            TextView tv_start_date = (TextView) findViewById(R.id.eventTime);
            TextView eventDate = (TextView) findViewById(R.id.eventDate);
            TextView tv_description = (TextView) findViewById(R.id.eventDescription);
            // The date and "at" labels are also kept in place but hidden for polls.
            tv_eventDate.setVisibility(View.INVISIBLE);
            tv_at.setVisibility(View.INVISIBLE);
            TextView onDate = (TextView) findViewById(R.id.MediaText);
            onDate.setVisibility(View.GONE);
            TextView tv_catageory = (TextView) findViewById(R.id.eventcls);
            tv_catageory.setVisibility(View.GONE);
            eventName_et.setText(opinionPollModel.getEvent().getEvent_name());
            tv_start_date.setText(opinionPollModel.getEvent().getStart_date());
            tv_end_date.setText(opinionPollModel.getEvent().getEnd_date());
            eventDate.setText(opinionPollModel.getEvent().getEvent_time());
            tv_description.setText(opinionPollModel.getEvent().getEvent_description());
            // A first poll event with any non-null choice id counts as already voted.
            if (opinionPollModel.getPollEvent().size() != 0) {
                if (opinionPollModel.getPollEvent().get(0).getPoll_choice_type_id() != null) {
                    polStatus.setVisibility(View.VISIBLE);
                    polStatus.setText("You have already voted");
                }
            } else {
                polStatus.setVisibility(View.GONE);
            }

        } else if (id == 2) {
            // Type 2 fills the same fields as type 0 and differs only in the header image.
            eventPollsModelData = getIntent().getParcelableExtra("eventData");
            TextView eventName_et = (TextView) findViewById(R.id.eventName);
            ImageView imageView = (ImageView) findViewById(R.id.stuImage);
            imageView.setBackgroundResource(R.drawable.specialdayssss);
            TextView venueDetails = (TextView) findViewById(R.id.tv_venuedata);
            eventName_et.setText(eventPollsModelData.getEvent_name());
            TextView tv_start_date = (TextView) findViewById(R.id.eventTime);
            tv_start_date.setText(eventPollsModelData.getStart_date());
            TextView tv_end_date = (TextView) findViewById(R.id.eventDate);
            tv_end_date.setText(eventPollsModelData.getEvent_time());
            TextView endDate = (TextView) findViewById(R.id.eventendDate1);
            endDate.setText(eventPollsModelData.getEnd_date());
            venueDetails.setText(eventPollsModelData.getVenue());
            TextView onDate = (TextView) findViewById(R.id.MediaText);
            onDate.setVisibility(View.GONE);
            TextView tv_catageory = (TextView) findViewById(R.id.eventcls);
            tv_catageory.setVisibility(View.GONE);
            TextView tv_description = (TextView) findViewById(R.id.eventDescription);
            tv_description.setText(eventPollsModelData.getEvent_description());
            polStatus.setVisibility(View.GONE);
        } else if (id == 1) {

        }
    }

    /**
     * Left empty, so the hardware back key does nothing in this activity.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Sends one POST to the given URL on a worker thread and returns the response body, or null on
     * any error; every parameter travels in the URL's query string.
     */
    private class LongRunningGetIO extends AsyncTask<Void, Void, String> {
        String url;

        public LongRunningGetIO(String url) {
            this.url = url;
        }

        /**
         * Reads the whole entity in 4096-byte chunks until read() returns 0 or -1. The collected
         * bytes are decoded once with the platform default charset.
         */
        protected String getASCIIContentFromEntity(HttpEntity entity)
                throws IllegalStateException, IOException {
            InputStream in = entity.getContent();
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // Starting at 1 makes the loop run at least once; it stops on the first read that
                // returns 0 or -1.
                int n = 1;
                while (n > 0) {
                    byte[] b = new byte[4096];
                    n = in.read(b);
                    if (n > 0)
                        out.write(b, 0, n);
                }
                return out.toString();
            } finally {
                in.close();
            }
        }

        @Override
        protected String doInBackground(Void... params) {
            HttpClient httpClient = new DefaultHttpClient();
            HttpContext localContext = new BasicHttpContext();
            HttpPost httpPost = new HttpPost(this.url);
            // The form content type is set, but no entity is attached, so the request body is
            // empty.
            httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded");
            String text = null;
            try {
                HttpResponse response = httpClient.execute(httpPost,
                        localContext);

                HttpEntity entity = response.getEntity();

                text = getASCIIContentFromEntity(entity);

            } catch (Exception e) {
                // Any exception from the request or the read ends here with a null result, which
                // onPostExecute treats as failure; the finally block still runs.
                System.out.println(e.getLocalizedMessage());
                return null;
            } finally {
                // Each task creates its own client, so shutting down its connection manager frees
                // only this request's connections.
                httpClient.getConnectionManager().shutdown();
            }

            return text;
        }

        /**
         * A non-null result counts as done. On null, the request failed: the spinner is dismissed,
         * an alert is shown and the vote buttons come back.
         */
        protected void onPostExecute(String results) {
            System.out.println("results:" + results);
            if (acceptDialog != null) {
                acceptDialog.dismiss();
            }
            if (rejectDialog != null) {
                rejectDialog.dismiss();
            }
            if (cantsaydialog != null) {
                cantsaydialog.dismiss();
            }
            if (results != null) {
                Intent i2 = new Intent(EventDetailsTempActivity.this, NotificationList.class);
                // Passes 3 under "id" to the NotificationList screen, which opens inside the same
                // tab group under the "EventList" key.
                i2.putExtra("id", 3);
                ((TabGroupActivity) getParent()).startChildActivity("EventList", i2);
            } else {
                // Showing the buttons again lets the user retry the same vote after a failed
                // request.
                cantsay.setVisibility(View.VISIBLE);
                accept.setVisibility(View.VISIBLE);
                reject.setVisibility(View.VISIBLE);
                AlertDialog.Builder alert = new AlertDialog.Builder(getParent());
                alert.setTitle("Network error");
                alert.setMessage("Unable to connect to the network. Please check your connection and try again later ");
                alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                    }
                });
                alert.show();
            }
        }
    }

}
