/*
 * Collects a subject and a message from a guest user and sends them to a remote feedback endpoint.
 * The submit click checks that both fields are non-empty, showing an alert that names the first
 * missing one. It then checks for a connected network and starts LongRunningGetIO. Its
 * doInBackground reads the two text fields, posts a URL carrying the guest id and the encoded
 * text, and returns the response body or null. onPostExecute runs on the main thread and either
 * confirms and closes the screen or reports the failure.
 */
package com.zenviren.kaushalya.guest;

import android.app.AlertDialog;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.zenviren.kaushalya.BaseActivity;
import com.zenviren.kaushalya.Globals;
import com.zenviren.kaushalya.R;
import com.zenviren.kaushalya.db.DataBaseHelper;
import com.zenviren.kaushalya.db.PersonFeedDetails;
import com.zenviren.kaushalya.db.UserTypeFeedDetails;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;

public class GuestFeedback extends BaseActivity {

    List<String> ids = new ArrayList<String>();
    List<UserTypeFeedDetails> userfeedtype = new ArrayList<UserTypeFeedDetails>();
    ArrayAdapter<UserTypeFeedDetails> userfeeddapter;
    Button add;
    ImageView backarrow;
    EditText subjectet;
    Spinner feedbckcls;
    EditText feedbckedit;
    Button feedbcksec, submit;
    Globals globals;
    TextView iv_home1,message, header_tv;
    List<PersonFeedDetails> personfeed_list = new ArrayList<PersonFeedDetails>();
    ArrayAdapter<PersonFeedDetails> personadapter;
    DataBaseHelper dbhelper;
    Set<String> send_id = new HashSet<String>();
    String personName;
    String fedcls;
    String fedsec;
    String fededt;
    DataBaseHelper dbHelper;
    String usertypeid,fededt3,fedsub;
    int receiver_id;
    CharSequence[] droplist,droplist_id;
    ArrayList<CharSequence> selectedlist = new ArrayList<CharSequence>();
    ArrayList<CharSequence> selectedlist_id = new ArrayList<CharSequence>();
    Set<String> send_names = new HashSet<String>();
    String final_send_id="",final_send_names="";
    List<String> names;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guest_feedback);

        globals=(Globals)GuestFeedback.this.getApplication();
        dbhelper = DataBaseHelper.getDBHelper(getBaseContext(),globals.getGuestid());

        usertypeid =globals.getUserTypeId();

        header_tv=(TextView)findViewById(R.id.header_tv);
        message=(TextView)findViewById(R.id.editText1);
        header_tv.setText("Feedback");
        backarrow = (ImageView)findViewById(R.id.backarrow);

        iv_home1 = (TextView)findViewById(R.id.iv_home1);
        iv_home1.setVisibility(View.GONE);
        iv_home1.setText("Submit");

        feedbckedit 	= (EditText) findViewById(R.id.feedbacket);
        subjectet=(EditText)findViewById(R.id.subjectet);
        submit			= (Button) findViewById(R.id.submit_fb);

        /**
         * on focus changes
         */
        feedbckedit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            // Hides the soft keyboard as soon as the feedback field loses focus, using that view's
            // window token.
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                if(!hasFocus)
                    hideKeyboard(v);
            }

        });
        backarrow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.right_slide_in,R.anim.right_slide_out);

            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("submit clicked");
                // Only an exactly empty string is rejected, so whitespace-only input passes.
                // Subject is checked first, so when both fields are empty the alert names
                // "Subject".
                if(subjectet.getText().toString().equals("")){
                    callAlert("Subject");
                } else if(feedbckedit.getText().toString().equals("")){
                    callAlert("Feedback");
                } else{
                    ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
                    // The network must be present, available and connected. Otherwise the click
                    // ends here without any message to the user.
                    if(null!=cm.getActiveNetworkInfo() && cm.getActiveNetworkInfo().isAvailable()&& cm.getActiveNetworkInfo().isConnected())
                    {
                        // A new task is created on each click because an AsyncTask instance can be
                        // executed only once.
                        LongRunningGetIO l =new LongRunningGetIO();
                        l.execute();
                    }
                }	}
        });}

    /**
     * Builds a one-button dialog whose message is "Please Enter " followed by the field label; OK
     * simply dismisses it.
     */
    public void callAlert(String field){
        AlertDialog.Builder builder=new AlertDialog.Builder(this).setTitle("Greenfield Academy").
                setMessage("Please Enter "+field).setPositiveButton("Ok", null);
        builder.show();
    }

    public void hideKeyboard(View v){
        InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * Left empty so the system back button does nothing; the back arrow and a successful submit
     * are the only ways to leave.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Runs the HTTP request off the main thread, then reports the outcome back on it.
     */
    private class LongRunningGetIO extends AsyncTask <Void, Void, String> {

        /**
         * Reads the whole body in 4096-byte chunks until read returns 0 or -1, decoding the
         * collected bytes once with the platform default charset.
         */
        protected String getASCIIContentFromEntity(HttpEntity entity) throws IllegalStateException, IOException {
            InputStream in = entity.getContent();
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                int n = 1;
                while (n>0) {
                    byte[] b = new byte[4096];
                    n =  in.read(b);
                    if (n>0) out.write(b, 0, n);
                }
                return out.toString();
            } finally {
                // The stream is closed in finally, so it is released even when a read throws.
                in.close();
            }
        }

        @Override
        protected String doInBackground(Void... params) {
            HttpClient httpClient = new DefaultHttpClient();
            BasicHttpContext localContext = new BasicHttpContext();
            // The single-argument encode uses the platform default charset and turns spaces into
            // '+'. For example, "hi there" becomes "hi+there", so the later space replacement only
            // affects spaces that come from the guest id or the base URL.
            String feedbackEncoded = URLEncoder.encode(feedbckedit.getText().toString());
            String subjectEncoded = URLEncoder.encode(subjectet.getText().toString());
            // All the data travels in the URL query string. No request body is attached, even
            // though a form Content-Type header is set below.
            String url = "http://school-portal.example//masters/guestUserFeedbacks?guest_user_id="+globals.getGuestid()+"&subject="+subjectEncoded+"&message="+feedbackEncoded;
            url=url.replaceAll(" ", "%20");
            System.out.println("msg url::"+url);
            HttpPost httpPost = new HttpPost(url);
            httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded");
            String text = null;
            try {
                // Any exception from executing the request or reading the body yields null, which
                // onPostExecute treats as a failed send.
                HttpResponse response = httpClient.execute(httpPost, localContext);
                text = getASCIIContentFromEntity(response.getEntity());
                return text;
            } catch (Exception e) {
                System.out.println(e.getLocalizedMessage());
                return null;
            } finally {
                // This runs after getASCIIContentFromEntity has read the whole body, so shutting
                // down the connection manager does not cut the response short.
                httpClient.getConnectionManager().shutdown();
            }
        }

        @Override
        protected void onPostExecute(String results) {
            System.out.println("results:"+results);
            // The success toast and finish happen for any response; the response text is only
            // printed. A failed request keeps the screen open.
            if (results == null) {
                Toast.makeText(getApplicationContext(), "feedback could not be sent, please try again", Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(getApplicationContext(), "feedback submitted successfully", Toast.LENGTH_SHORT).show();
            finish();
            overridePendingTransition(R.anim.right_slide_in,R.anim.right_slide_out);
        }
    }
}
