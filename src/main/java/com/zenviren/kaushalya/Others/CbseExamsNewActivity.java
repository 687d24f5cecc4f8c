/*
 * Screen inside a TabGroupActivity that lists CBSE exams for the current user and opens a
 * timetable screen when one is tapped. onCreate connects the list to a CbseExamsAdapter over the
 * shared cbseExamList. It then starts GetCBSEExamsMethod when Urls.checkIfHasNetwork reports a
 * connection. That task POSTs to CBSE_EXAMS_URL with the user id appended and parses
 * data.cbse_exam_list into a private list off the main thread. In onPostExecute it merges the
 * results into cbseExamList and refreshes the adapter, or shows a single placeholder row if
 * nothing arrived. Back navigation goes to the parent tab group.
 */
package com.zenviren.kaushalya.Others;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenviren.kaushalya.BaseActivity;
import com.zenviren.kaushalya.Globals;
import com.zenviren.kaushalya.Models.CbseExamModel;
import com.zenviren.kaushalya.R;
import com.zenviren.kaushalya.TabGroupActivity;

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
import org.json.JSONObject;

public class CbseExamsNewActivity extends BaseActivity implements CbseExamsAdapter.ObjectManager
{
    ImageView backarrow;
    ListView portionList;
    TextView header_tv,portionsText;
    private CardView progressView;
    String userid;
    Globals globals;
    private List<CbseExamModel> cbseExamList = new ArrayList<>();
    private ProgressDialog pDialog;
    private CbseExamsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.portions);

        progressView = (CardView) findViewById(R.id.progressView);
        header_tv = (TextView) findViewById(R.id.header_tv);
        portionsText = (TextView) findViewById(R.id.portionsText);

        portionsText.setVisibility(View.GONE);
        header_tv.setText("CBSE EXAMS");
        backarrow=(ImageView)findViewById(R.id.backarrow);
        backarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((TabGroupActivity)(getParent())).backPressed();
            }
        });

        globals = (Globals)getApplication();
        // Cached for this screen, although the task reads globals.getUserId_2() again when it
        // builds its URL.
        userid = globals.getUserId_2();

        //clear old cached exam list
        this.cbseExamList.clear();

        //fetch the CBSE exam list when online
        if(Urls.checkIfHasNetwork(getApplicationContext()))
        {
            // Starting the task before the adapter below is created still works. onPostExecute
            // runs on the main thread, and it can only run after onCreate returns, by which time
            // adapter is assigned.
            new GetCBSEExamsMethod().execute();
        }
        else
        {
            // When offline no task runs, so the list stays empty, progressView never appears and
            // no placeholder row is added.
            Toast.makeText(this,"Please Check Internet Connection",Toast.LENGTH_LONG).show();
        }

        portionList = (ListView)findViewById(R.id.portionlist);
        // Shares the list instance the task fills in onPostExecute, so results need only a notify. Assigning a new
        // list to cbseExamList would leave this adapter on the old one.
        adapter = new CbseExamsAdapter(this, R.layout.sylbuslist, cbseExamList,this);
        portionList.setAdapter(adapter);
    }

    /**
     * Reuses the existing dialog if there is one, otherwise builds a new one. Touches outside the
     * dialog and the back key cannot dismiss it, so it stays until closeProgressDialog runs.
     */
    public void showProgressDialog()
    {
        if(pDialog == null)
        {
            pDialog = new ProgressDialog(this);
            pDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            pDialog.setMessage("Loading...");
            pDialog.setCanceledOnTouchOutside(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }
        else
        {
            pDialog.show();
        }
    }

    /**
     * Setting pDialog to null after dismissing makes the next showProgressDialog build a new
     * dialog. Calling this when no dialog exists does nothing.
     */
    public void closeProgressDialog()
    {
        if (pDialog != null)
        {
            pDialog.dismiss();
            pDialog = null;
        }
    }

    @Override
    public void OnItemClicked(CbseExamModel portions)
    {
        // The Intent is built on the parent so the timetable screen starts as a child inside the
        // tab group, carrying the tapped exam's id under CBSE_ID.
        Intent intent = new Intent(getParent(),CbseExamsTimeTableNewActivity.class);
        intent.putExtra("CBSE_ID",portions.getId());
        ((TabGroupActivity)getParent()).startChildActivity("PortionsActivity",intent);
        overridePendingTransition(R.anim.left_slide_in,R.anim.left_slide_out);
    }

    /**
     * Back presses go to the tab group's own back handling instead of finishing this activity
     * directly.
     */
    @Override
    public void onBackPressed()
    {
        ((TabGroupActivity)(getParent())).backPressed();
    }

    private class GetCBSEExamsMethod extends AsyncTask<Void, Void, String>
    {
        /**
         * Filled on the background thread and merged into cbseExamList only in onPostExecute, on
         * the main thread. This keeps the adapter's list from changing off the main thread.
         */
        private final List<CbseExamModel> loaded = new ArrayList<CbseExamModel>();
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            // Shown before the request starts and hidden again in onPostExecute, whatever the
            // outcome.
            progressView.setVisibility(View.VISIBLE);
        }
        /**
         * Reads the response body at most 4096 bytes per read until read returns -1 or 0. For
         * example, a 10,000-byte body takes at least three reads. The stream is closed in finally
         * even if a read throws. out.toString() decodes the bytes with the platform's default
         * charset.
         */
        protected String getASCIIContentFromEntity(HttpEntity entity) throws IllegalStateException, IOException
        {
            InputStream in = entity.getContent();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Starting n at 1 makes the loop body run at least once.
            int n = 1;
            try
            {
                while (n > 0)
                {
                    byte[] b = new byte[4096];
                    n = in.read(b);
                    if (n > 0)
                        out.write(b, 0, n);
                }
            }
            finally
            {
                in.close();
            }
            return out.toString();
        }
        @Override protected String doInBackground(Void... params)
        {
            String text = null;
            HttpClient httpClient = new DefaultHttpClient();
            HttpContext localContext = new BasicHttpContext();
            // The id must parse as a decimal int, and the parse runs before the try below, so
            // anything else is not caught there. Parsing also normalises the value: "007" is
            // appended as 7.
            HttpPost httpPost = new HttpPost(Urls.CBSE_EXAMS_URL+Integer.parseInt(globals.getUserId_2()));

            // The request declares a JSON content type but sends no entity body.
            httpPost.setHeader("Content-Type", "application/json");

            try
            {
                HttpResponse response = httpClient.execute(httpPost, localContext);

                System.out.println("holidayurl:::response"+response);
                text = getASCIIContentFromEntity(response.getEntity());
                System.out.println("holidayurl:::text"+text);

                if (text != null)
                {
                    JSONObject jsonObject = new JSONObject(text);
                    JSONArray cbseExamResultArray;

                    // Both values are discarded, but getString throws JSONException if either key
                    // is missing. The catch below then ends parsing.
                    jsonObject.getString("status");
                    jsonObject.getString("message");
                    JSONObject dataJSONObject = jsonObject.getJSONObject("data");
                    // An empty data object produces the "no data found" toast. A non-empty one
                    // without cbse_exam_list makes getJSONArray throw into the catch.
                    if (dataJSONObject.length()!= 0)
                    {
                        cbseExamResultArray = dataJSONObject.getJSONArray("cbse_exam_list");
                        if (cbseExamResultArray.length() != 0)
                        {
                            // Each element needs all five keys, because getString throws on a
                            // missing one. Elements parsed before a bad one stay in loaded and are
                            // still shown, because onPostExecute merges whatever loaded holds.
                            for (int i = 0; i < cbseExamResultArray.length(); i++)
                            {
                                JSONObject dataObject = cbseExamResultArray.getJSONObject(i);

                                CbseExamModel model = new CbseExamModel();
                                model.setExamCode(dataObject.getString("exam_code"));
                                model.setExamName(dataObject.getString("exam_name"));
                                model.setId(dataObject.getString("id"));
                                model.setPart(dataObject.getString("part"));
                                model.setTerm(dataObject.getString("term"));


                                loaded.add(model);
                            }
                        }
                    }
                    else
                    {
                        // Toasts need the main thread, so this is posted with runOnUiThread. It
                        // uses the application context held in globals.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(globals, "no data found", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
                else
                {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(globals, "no data found", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
            catch (Exception e)
            {
                System.out.println("exception::::"+e.toString());
                return e.getLocalizedMessage();
            }
            finally
            {
                // Runs whether or not the request succeeded, releasing the client's connections. A
                // new client is created for each task.
                httpClient.getConnectionManager().shutdown();
            }
            return text;
        }
        @Override protected void onPostExecute(String results)
        {
            super.onPostExecute(results);
            // Merging here, on the main thread, is what keeps the adapter's list in step with the
            // ListView.
            cbseExamList.addAll(loaded);

            progressView.setVisibility(View.GONE);
            // Three parsed exams give three tappable rows. An empty result replaces the adapter
            // with a one-row placeholder and disables the list so that row cannot be tapped.
            if(cbseExamList.size() != 0)
            {
                adapter.notifyDataSetChanged();
            }
            else
            {
                portionList = (ListView)findViewById(R.id.portionlist);
                String[] values={"No CBSE EXAMS were found."};
                // This local adapter shadows the field, which still refers to the
                // CbseExamsAdapter.
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(CbseExamsNewActivity.this,R.layout.listwhite,R.id.eventtitle,values);
                portionList.setAdapter(adapter);
                portionList.setEnabled(false);
            }
        }
    }
}
