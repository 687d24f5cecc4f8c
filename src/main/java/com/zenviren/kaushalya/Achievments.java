/*
 * Fetches the school achievements for the stored user id from a server, shows them in a list, and
 * opens each item according to its content type. onCreate starts the GetAchievements task when
 * Urls.checkIfHasNetwork returns true, then binds an adapter to the rowItemsData list. The task
 * parses the JSON into its own list on a background thread. Only onPostExecute, on the UI thread,
 * merges that list into rowItemsData, so the adapter's list never changes off the UI thread. Back
 * navigation goes to the parent TabGroupActivity, so this screen must run as a child of one.
 */
package com.zenviren.kaushalya;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenviren.kaushalya.Models.NewsLettersMainModel;
import com.zenviren.kaushalya.Others.HttpHandler;
import com.zenviren.kaushalya.Others.NewsLettersAdapterTemp;
import com.zenviren.kaushalya.Others.Urls;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Achievments extends BaseActivity {
    private NewsLettersAdapterTemp adapter;
    /**
     * Backing list shared with the adapter; it is filled only in onPostExecute, by appending the
     * parsed rows.
     */
    private List<NewsLettersMainModel> rowItemsData = new ArrayList<NewsLettersMainModel>();
    String userid;
    ListView portionList;
    TextView header_tv;
    private ProgressDialog pDialog;
    ImageView backarrow;
    Globals globals;
    public static final String[] portions = {
            "SA-II Portion for VI - IX",
            "Semester Examination - II for Grade IGCSE-IX",
            "The Summative Assessment - I",
            "FA-I Cycle Test",
            "The Summative Assessment for Grades VI – IX",
            "Ist Cycle Test for grade VI – X & XII",
            "FAII Cycle test for Grades VI – X, XII & FA1 Cycle Test for XI",
            "FAII Cycle test for Grade XI",
            "PRE SUMMATIVE PORTIONS FOR GRADE –IX & X",
            "Summative Assessment-I for Grade XI & XII",
            "Internal Assessment-II for IX IGCSE & X IGCSE",
            "The Summative Assessment - I for Grade VI - X",
            "PORTION FOR SEMESTER EXAMINATION - Grade – IX IGCSE & X IGCSE",
            "PORTION FA III CYCLE TEST VI - XI",
            "PORTION FOR XII - MODULE - I",
            "PORTION FOR INTERNAL ASSESSMENT III - Grade – IX IGCSE",
            "PORTION FOR INTERNAL ASSESSMENT III - Grade – X IGCSE"

    };
    TextView portionsText;
    private CardView progressView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.portions);

        header_tv = (TextView) findViewById(R.id.header_tv);
        portionsText = (TextView) findViewById(R.id.portionsText);
        // The portions layout is reused here under a different header, so its extra text view is
        // hidden.
        portionsText.setVisibility(View.GONE);
        header_tv.setText("School Achievements");

        backarrow = (ImageView) findViewById(R.id.backarrow);
        // getParent() is null when the activity is not hosted as a child, which would raise a
        // NullPointerException here. It raises a ClassCastException when the host is not a
        // TabGroupActivity.
        backarrow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                ((TabGroupActivity) getParent()).backPressed();

            }
        });

        // The application object must be a Globals instance, or this cast throws.
        globals = (Globals) getApplication();
        userid = globals.getUserId_2();
        progressView = (CardView) findViewById(R.id.progressView);
        // Load the school achievements
        if (Urls.checkIfHasNetwork(this.getApplicationContext())) {
            // The adapter is created further down, but onPostExecute runs on the UI thread only
            // after onCreate returns, so the adapter exists by the time results arrive.
            new GetAchievements().execute();

        } else {
            Toast.makeText(this, "Please Check Internet Connection", Toast.LENGTH_LONG).show();
        }

        portionList = (ListView) findViewById(R.id.portionlist);
        adapter = new NewsLettersAdapterTemp(this, R.layout.sylbuslist, rowItemsData);
        portionList.setAdapter(adapter);

        portionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int position, long arg3) {

                // content_type_id selects the action, and the news field is read differently per
                // case: a full URL for "1", plain text for "2", and a file name under
                // Urls.filepath for "3" and "4". A null type id makes this switch on String throw
                // a NullPointerException.
                switch (rowItemsData.get(position).getContent_type_id()) {
                    case "1": {//Link
                        ConnectivityManager connMgr = (ConnectivityManager)

                                getSystemService(Activity.CONNECTIVITY_SERVICE);
                        // The link opens only when the active network exists, is available and is
                        // connected. Otherwise a toast is shown and nothing is launched.
                        if (connMgr.getActiveNetworkInfo() != null
                                && connMgr.getActiveNetworkInfo().isAvailable()
                                && connMgr.getActiveNetworkInfo().isConnected()) {

                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(rowItemsData.get(position).getNews()));
                            startActivity(intent);

                        } else {
                            Toast.makeText(Achievments.this, "Please Check Internet Connections", Toast.LENGTH_SHORT).show();
                        }

                        break;
                    }

                    case "2": {//Text

                        // The intent is built on the parent and started through
                        // startChildActivity, so the text screen opens inside the same tab group
                        // instead of as a separate activity.
                        Intent intent = new Intent(getParent(), AchievmentDownloadText.class);

                        intent.putExtra("text", rowItemsData.get(position).getNews());
                        intent.putExtra("msg", rowItemsData.get(position).getTitle());
                        intent.putExtra("cntid", rowItemsData.get(position).getContent_type_id());
                        ((TabGroupActivity) getParent())
                                .startChildActivity("EventDetails", intent);
                        overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);

                        break;
                    }

                    case "3"://Image

                        ConnectivityManager connMgr1 = (ConnectivityManager)

                                getSystemService(Activity.CONNECTIVITY_SERVICE);
                        if (connMgr1.getActiveNetworkInfo() != null
                                && connMgr1.getActiveNetworkInfo().isAvailable()
                                && connMgr1.getActiveNetworkInfo().isConnected()) {
                            // The stored value is a bare file name that gets appended to the base
                            // path, e.g. Urls.filepath + "a.jpg".
                            String postpath = Urls.filepath +
                                    rowItemsData.get(position).getNews();

                            Intent intent = new Intent(Achievments.this,

                                    ImageFullActivity.class);
                            intent.putExtra("tittle", "Achievment Image");
                            intent.putExtra("file_name", rowItemsData.get(position).getNews());
                            intent.putExtra("file_path", postpath);
                            startActivity(intent);
                            overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
                        } else {
                            Toast.makeText(Achievments.this, "Please Check Internet Connections", Toast.LENGTH_SHORT).show();
                        }

                        break;

                    case "4": {//pdf

                        ConnectivityManager connMgr = (ConnectivityManager)

                                getSystemService(Activity.CONNECTIVITY_SERVICE);
                        if (connMgr.getActiveNetworkInfo() != null
                                && connMgr.getActiveNetworkInfo().isAvailable()
                                && connMgr.getActiveNetworkInfo().isConnected()) {
                            String linvk = Urls.filepath +
                                    rowItemsData.get(position).getNews();

                            // The PDF view intent declares the MIME type so that an installed PDF
                            // viewer can claim it.
                            Intent mResultIntent = new Intent(Intent.ACTION_VIEW);
                            mResultIntent.setDataAndType(Uri.parse(linvk),
                                    "application/pdf");

                            mResultIntent.setFlags(
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            // start new activity to display file
                            try {
                                startActivity(mResultIntent);
                            } catch (ActivityNotFoundException ex) {
                                // No external PDF viewer installed, use the built-in one
                                Intent mResultIntent1 = new Intent(Achievments.this,
                                        PdfViewingActivity.class);
                                mResultIntent1.putExtra(
                                        "net.sf.andpdf.extra.PDFFILENAME",
                                        Uri.parse(linvk));
                                startActivity(mResultIntent1);
                            }
                        } else {
                            Toast.makeText(Achievments.this, "Please Check Internet Connections", Toast.LENGTH_SHORT).show();
                        }

                        break;

                    }

                    // Unknown content types are ignored on click.
                    default:
                        break;
                }


            }

        });
    }

    /**
     * Copies in 1024-byte chunks until read returns -1, writing only the bytes actually read. It
     * neither flushes nor closes either stream, so the caller owns both.
     */
    private void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    @Override
    public void onBackPressed() {

        ((TabGroupActivity) getParent()).backPressed();

    }

    /**
     * Builds the dialog lazily on first use and re-shows the same instance afterwards. It cannot
     * be dismissed by touch or back, only by closeProgressDialog.
     */
    public void showProgressDialog() {

        if (pDialog == null) {
            pDialog = new ProgressDialog(this);
            pDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);

            pDialog.setMessage("Loading...");

            pDialog.setCanceledOnTouchOutside(false);
            pDialog.setCancelable(false);
            pDialog.show();
        } else
            pDialog.show();
    }

    /**
     * Nulls the field after dismissing so that the next showProgressDialog builds a fresh dialog.
     */
    public void closeProgressDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }


    /**
     * Fetches the achievements once. Parsing happens in doInBackground, and the UI is updated in
     * onPostExecute.
     */
    private class GetAchievements extends AsyncTask<Void, Void, Void> {
        /**
         * Rows collected off the UI thread. They reach the adapter only through onPostExecute.
         */
        private final List<NewsLettersMainModel> parsed = new ArrayList<NewsLettersMainModel>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressView.setVisibility(View.VISIBLE);

        }

        @Override
        protected Void doInBackground(Void... htmlCode) {
            HttpHandler sh = new HttpHandler();

            // Making a request to url and getting response
            String url = Urls.ACIEHEVMENT_URL + Integer.parseInt(globals.getUserId_2());
            String jsonStr = sh.makeServiceCall(url);

            Log.e("TAG", "Response from url: " + jsonStr);

            if (jsonStr != null) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);

                    // The status value is not used, but getString still throws if the key is
                    // absent. The response must therefore carry "status", "message" and "data".
                    jsonObj.getString("status");
                    String msg = jsonObj.getString("message");
                    // Getting JSON Array node
                    JSONArray contacts = jsonObj.getJSONArray("data");

                    // Nothing is parsed when the data array is empty or the server reports its
                    // not-found message.
                    if (contacts.length() != 0 && !msg.equals("School Achievements Not Found.")) {
                        // looping through all achievements
                        for (int i = 0; i < contacts.length(); i++) {
                            JSONObject c = contacts.getJSONObject(i);

                            // Each element nests its fields under "Acheivement", and all seven
                            // keys are required. A missing key jumps to the catch, yet rows
                            // already added to parsed stay and are still shown.
                            JSONObject c1 = c.getJSONObject("Acheivement");

                            String id = c1.getString("id");
                            String content_type_id = c1.getString("content_type_id");
                            String location_id = c1.getString("location_id");
                            String title = c1.getString("title");
                            String news = c1.getString("acheivement");
                            String created = c1.getString("created_date");
                            String modified = c1.getString("modified_date");

                            NewsLettersMainModel newsLettersMainModel = new NewsLettersMainModel();
                            newsLettersMainModel.setId(id);
                            newsLettersMainModel.setContent_type_id(content_type_id);
                            newsLettersMainModel.setLocation_id(location_id);
                            newsLettersMainModel.setTitle(title);
                            newsLettersMainModel.setNews(news);
                            newsLettersMainModel.setCreated_date(created);
                            newsLettersMainModel.setModified_date(modified);

                            parsed.add(newsLettersMainModel);

                        }
                    }
                } catch (final JSONException e) {
                    Log.e("TAG", "Json parsing error: " + e.getMessage());
                    // A Toast must be shown from the UI thread, so the error is posted there from
                    // the background thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(Achievments.this, "Unable to load achievements", Toast.LENGTH_LONG).show();


                        }
                    });

                }

            } else {
                Log.e("Tag", "Couldn't get json from server.");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(Achievments.this, "Please Check Internet Connection", Toast.LENGTH_LONG).show();


                    }
                });

            }

            // The result travels through the parsed field rather than the return value.
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            progressView.setVisibility(View.GONE);
            // Appends to the shared list. It starts empty and this task runs once per onCreate, so
            // the list then holds exactly the parsed rows.
            rowItemsData.addAll(parsed);
            if (rowItemsData.size() != 0) {
                adapter.notifyDataSetChanged();
            } else {
                // With no rows, the list gets a one-row placeholder adapter and is disabled.
                portionList = (ListView) findViewById(R.id.portionlist);
                String[] values = new String[]{"No Achievements were found."};
                ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(Achievments.this, R.layout.listwhite, R.id.eventtitle, values);
                portionList.setAdapter(arrayAdapter);
                portionList.setEnabled(false);
            }
        }


    }

}
