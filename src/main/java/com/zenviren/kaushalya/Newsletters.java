/*
 * Shows a list of newsletter entries fetched from a web service and opens each one in a way chosen
 * by its content type. onCreate sets up the header, back arrow and list, binds an adapter to the
 * shared rowItemsData list, and starts the GetContacts task only when a connection is reported.
 * GetContacts parses the JSON response on a background thread into its own list and hands it to
 * rowItemsData in onPostExecute, so the adapter's list is changed on the UI thread. The item click
 * handler reads rowItemsData by position, so it relies on that list having been filled first.
 */
package com.zenviren.kaushalya;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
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
import com.zenviren.kaushalya.db.SchoolProfilDetails;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs as a child of a TabGroupActivity: back navigation and the text-type detail screen both go
 * through getParent(), so the activity must be hosted in that tab group.
 */
public class Newsletters extends BaseActivity {
	

	ImageView backarrow;
	TextView header_tv;
	public static final String[] portions = new String[] {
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
		    "Internal Assessment-II for IX IGCSE & X IGCSE","The Summative Assessment - I for Grade VI - X","PORTION FOR SEMESTER EXAMINATION - Grade – IX IGCSE & X IGCSE","PORTION FA III CYCLE TEST VI - XI","PORTION FOR XII - MODULE - I","PORTION FOR INTERNAL ASSESSMENT III - Grade – IX IGCSE","PORTION FOR INTERNAL ASSESSMENT III - Grade – X IGCSE"
		};
     ListView portionList ;
     List<SchoolProfilDetails> rowItems;
     Globals globals;
     String userid;
private ProgressDialog pDialog;
private CardView progressView;
    /**
     * The same list object is handed to the adapter in onCreate and later filled in place, so
     * notifying the adapter is enough to show new rows.
     */
    private List<NewsLettersMainModel> rowItemsData = new ArrayList<NewsLettersMainModel>();
    private NewsLettersAdapterTemp adapter;
    
    TextView portionsText;
 
@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.portions);
	header_tv=(TextView)findViewById(R.id.header_tv);
	portionsText=(TextView)findViewById(R.id.portionsText);
	// The portions layout is shared with another screen; its extra text view is hidden because
	// this screen shows only the list.
	portionsText.setVisibility(View.GONE);
	header_tv.setText("Newsletters");
	
	backarrow=(ImageView)findViewById(R.id.backarrow);
	backarrow.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {
			
			((TabGroupActivity)Newsletters.this.getParent()).backPressed();
		}
	});
		globals=(Globals)getApplication();
		userid=globals.getUserId_2();
		progressView=(CardView)findViewById(R.id.progressView);
     portionList = (ListView) findViewById(R.id.portionlist);
     adapter =new NewsLettersAdapterTemp(Newsletters.this, R.layout.sylbuslist, rowItemsData);
     portionList.setAdapter(adapter);
     // When offline the fetch is skipped entirely, so the list stays empty with no placeholder
     // row; the placeholder is set only after a fetch completes.
     if(checkIfHasNetwork(getApplicationContext())){
		new GetContacts().execute();
 		}else{
 			Toast.makeText(Newsletters.this, "Please Check Internet Connection", Toast.LENGTH_LONG).show();
 		}
	portionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		
        

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// The content_type_id string decides how the entry opens: 1 opens news as a URL in an
			// external viewer, 2 shows news as text in a child screen, 3 treats news as an image
			// file name under Urls.filepath, and 4 treats it as a PDF file name under the same
			// path; any other value does nothing.
			switch (rowItemsData.get(position).getContent_type_id()) {
			case "1":
				final ConnectivityManager conMgr1 = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
			     // Connectivity is checked again at click time because the network may have
			     // dropped since the list loaded; unlike checkIfHasNetwork, this test also
			     // requires isAvailable.
			     if (conMgr1.getActiveNetworkInfo() != null && conMgr1.getActiveNetworkInfo().isAvailable()&& conMgr1.getActiveNetworkInfo().isConnected()) {
			     // The raw news value is parsed as the Uri, so for this type the entry must hold a
			     // full URL for ACTION_VIEW to find a handler.
			     Intent intent=new Intent(Intent.ACTION_VIEW,Uri.parse(rowItemsData.get(position).getNews()));
			     startActivity(intent);
			     } else {
			         Toast.makeText(Newsletters.this, "Please Check Internet Connections", Toast.LENGTH_SHORT).show();
			     }
				break;
			case "2":
				System.out.println("getContenttypeid() ::: "+rowItemsData.get(position).getContent_type_id());
				Intent intent = new Intent(getParent(), NewsLettersDetails.class);
				intent.putExtra("text", rowItemsData.get(position).getNews());
				intent.putExtra("title", rowItemsData.get(position).getTitle());
				((TabGroupActivity) getParent()).startChildActivity("EventDetails", intent);
				overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
				break;
			case "3":
				final ConnectivityManager conMgr = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
			     if (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable()&& conMgr.getActiveNetworkInfo().isConnected()) {
					// The file name is appended directly to Urls.filepath with no separator added,
					// so a news value of letter.jpg yields filepath followed by letter.jpg.
					String url = Urls.filepath + rowItemsData.get(position).getNews();
					Intent intent1 = new Intent(Newsletters.this,ImageFullActivity.class);
					intent1.putExtra("tittle", "NewsLetter Image");
					intent1.putExtra("file_name", rowItemsData.get(position).getNews());
					intent1.putExtra("file_path", url);
					startActivity(intent1);
					overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
				 } else {
				         Toast.makeText(Newsletters.this, "Please Check Internet Connections", Toast.LENGTH_SHORT).show();
				     }
				break;
			case "4":
				ConnectivityManager conMgr2 = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
			     if (conMgr2.getActiveNetworkInfo() != null && conMgr2.getActiveNetworkInfo().isAvailable()&& conMgr2.getActiveNetworkInfo().isConnected()) {
				String url = Urls.filepath + rowItemsData.get(position).getNews();
				Intent intent5 = new Intent(Intent.ACTION_VIEW);
		         intent5.setDataAndType(Uri.parse(url), "application/pdf");
		         intent5.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		         try {
		             startActivity(intent5);
		         }catch (ActivityNotFoundException e) {
		        	 // No external PDF viewer installed, fall back to the in-app one
		        	 Intent i = new Intent(Newsletters.this, PdfViewingActivity.class);
		        	 // The in-app viewer receives the same remote URL, not a downloaded copy of
		        	 // the file.
		        	 i.putExtra("net.sf.andpdf.extra.PDFFILENAME",Uri.parse(url));
		         	 startActivity(i);
		         }
			     } else {
			         Toast.makeText(Newsletters.this, "Please Check Internet Connections", Toast.LENGTH_SHORT).show();
			     }
				break;
			default:
			    break;
			}
			
		}
	});
	
	
	}

/**
 * Returns true only when a ConnectivityManager exists and its active network reports connected; a
 * missing service or no active network both give false. Being static, it works with any Context.
 */
public static boolean checkIfHasNetwork(Context context) {
	ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	if (cm == null) {
	    return false;
	}
	NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
	if (activeNetwork != null && activeNetwork.isConnected()) {
	    return true;
	}
	return false;
}

/**
 * Copies in 1024-byte chunks until read returns -1, writing only the bytes actually read so a
 * short final chunk is not padded; neither stream is closed here, so the caller owns both.
 */
private void copyFile(InputStream in, OutputStream out) throws IOException {
    byte[] buffer = new byte[1024];
    int read;
    while ((read = in.read(buffer)) != -1) {
      out.write(buffer, 0, read);
    }
}
/**
 * Back is delegated to the tab group so the group decides which child screen to return to.
 */
@Override
public void onBackPressed() {
	((TabGroupActivity)getParent()).backPressed();	
}

/**
 * Reuses the held dialog if there is one, otherwise builds a non-cancelable one;
 * closeProgressDialog clears the field, so the next call after a close builds a fresh dialog.
 * GetContacts shows progress with progressView rather than this dialog.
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

public void closeProgressDialog() {
	if (pDialog != null) {
		pDialog.dismiss();
		pDialog = null;
	}
}

/**
 * Fetches the current user's newsletters: the HTTP call and JSON parsing run in doInBackground and
 * fill loaded, then onPostExecute on the UI thread merges them into rowItemsData and either
 * refreshes the adapter or swaps in a placeholder.
 */
private class GetContacts extends AsyncTask<Void, Void, Void> {

	/**
	 * Parsed items are buffered here so the adapter's list is not touched from the background
	 * thread; if parsing fails partway, items parsed before the error stay here and are still
	 * shown.
	 */
	private final List<NewsLettersMainModel> loaded = new ArrayList<NewsLettersMainModel>();

	 @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The spinner is hidden again in onPostExecute on every path, and also early on the
            // JSON error path.
            progressView.setVisibility(View.VISIBLE);
        }
 
        @Override
        protected Void doInBackground(Void... arg0) {
            HttpHandler sh = new HttpHandler();
 
            // Making a request to url and getting response
            String jsonStr = sh.makeServiceCall(Urls.NEWSLETTER_URL+Integer.parseInt(globals.getUserId_2()));
 
            Log.e("TAG", "Response from url: " + jsonStr);
 
            // A null response only produces a toast; loaded stays empty, so onPostExecute shows
            // the placeholder unless rows were already present.
            if (jsonStr != null) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);
 
                    String status=jsonObj.getString("status");
                    String message=jsonObj.getString("message");
                    // status, message and data must all be present: a missing key throws
                    // JSONException and ends parsing with the error toast.
                    JSONObject data=jsonObj.getJSONObject("data");
                    // Getting JSON Array node
                    JSONArray Newsletters = data.getJSONArray("Newsletters");
// An empty array adds nothing, which leads to the placeholder row in onPostExecute.
if(Newsletters.length()!=0){
                    // looping through all newsletters
                    for (int i = 0; i < Newsletters.length(); i++) {
                        JSONObject l = Newsletters.getJSONObject(i);
 
                        // Every field is read with getString, so each entry must carry all seven
                        // keys; the first entry missing one stops the loop, keeping the entries
                        // parsed before it.
                        String id = l.getString("id");
                        String content_type_id = l.getString("content_type_id");
                        String location_id = l.getString("location_id");
                        String title = l.getString("title");
                        String news_letter = l.getString("news");
                      
                        String created_date = l.getString("created_date");
                        String modified_date = l.getString("modified_date");
                       
 
                        
                        NewsLettersMainModel item=new NewsLettersMainModel();
                        item.setId(id);
                        item.setContent_type_id(content_type_id);
                        item.setLocation_id(location_id);
                        item.setTitle(title);
                        item.setNews(news_letter);
                     
                        item.setCreated_date(created_date);
                        item.setModified_date(modified_date);
                      
 
                        loaded.add(item);
                    }
                    }
                } catch (final JSONException e) {
                    Log.e("TAG", "Json parsing error: " + e.getMessage());
                    // Views may only be touched on the UI thread, so the spinner is hidden and the
                    // toast shown through runOnUiThread from this background method.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        	progressView.setVisibility(View.GONE);
                        	Toast.makeText(getApplicationContext(),
                        			"Couldn't load all newsletters. Please try again later.",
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
            // Appending on the UI thread makes the new rows visible through the shared list.
            rowItemsData.addAll(loaded);
        	progressView.setVisibility(View.GONE);
            /**
             * Updating parsed JSON data into ListView
             * */
            
            if(rowItemsData.size()!=0)
            {
            	
           	// The adapter already holds rowItemsData, so notifying it is enough to redraw the
           	// rows.
           	adapter.notifyDataSetChanged();
            }
       else{
            // With no rows, the list gets a one-item adapter showing a notice, replacing the
            // newsletter adapter.
            portionList=(ListView)findViewById(R.id.portionlist);
            String[] v1 = {"No Newsletters are available"}; 
            ArrayAdapter<String> adp1 = new ArrayAdapter<String>(Newsletters.this, R.layout.listwhite,R.id.eventtitle, v1);

           portionList.setAdapter(adp1);
           // Disabling the list keeps the click handler, which indexes rowItemsData, from running
           // against the notice row while that list is empty.
           portionList.setEnabled(false);
           
       }
        }
 
    }
}
