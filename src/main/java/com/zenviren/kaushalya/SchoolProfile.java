/*
 * Shows a school's profile as HTML in a WebView inside a tab group. When a network is available,
 * onCreate starts the GetSchoolData AsyncTask. That task fetches JSON off the UI thread, keeps the
 * parsed record in details and its school_profile HTML in data, and then calls Data() on the UI
 * thread. Data() rewrites relative paths in that HTML, wraps it in a styled body chosen by screen
 * density and loads it, or loads a fixed not-found message when no usable profile arrived. Back
 * presses, from the arrow or the system key, are handed to the parent TabGroupActivity.
 */
package com.zenviren.kaushalya;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenviren.kaushalya.Models.SchoolProfileMainModel;
import com.zenviren.kaushalya.Models.SchoolProfileModel;
import com.zenviren.kaushalya.Models.SchoolProfileRetrofitModel;
import com.zenviren.kaushalya.Others.ApiClient;
import com.zenviren.kaushalya.Others.ApiInterfaces;
import com.zenviren.kaushalya.Others.HttpHandler;
import com.zenviren.kaushalya.Others.Urls;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SchoolProfile extends BaseActivity {
	/**
	 * Every branch of Data() loads its HTML into this view.
	 */
	WebView webView = null;
	/**
	 * HTML fragment of the profile, set by the fetch and then rewritten in place by Data(); it is
	 * replaced with the not-found text when there is no profile.
	 */
	private String data;
	/**
	 * Last parsed school record; it stays null if the fetch or parse fails, which makes Data()
	 * show the not-found message.
	 */
	SchoolProfileMainModel details;
	ImageView backarrow;
	/**
	 * Read once in onCreate; its density picks the font size and layer type in Data().
	 */
	DisplayMetrics metrics;
	/**
	 * Inline loading indicator, visible from onPreExecute until onPostExecute or a parse error.
	 */
	private CardView progressView;
	TextView studentprofiletxt,header_tv;
	/**
	 * Created lazily by showProgressDialog and dropped by closeProgressDialog.
	 */
	private ProgressDialog pDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.schoolprofile);
		header_tv= (TextView) findViewById(R.id.header_tv);
		header_tv.setText("School Profile");
		webView = (WebView)findViewById(R.id.webViewSylbus);
		metrics = getResources().getDisplayMetrics();
		Globals globals = (Globals) this.getApplication();
		progressView = (CardView)findViewById(R.id.progressView);

               // Without a network the fetch is never started, so the WebView stays empty and only
               // the toast appears.
               if (Urls.checkIfHasNetwork(getApplicationContext())) {
                new GetSchoolData().execute();
            } else {
                Toast.makeText(this, "Please Check Internet Connection", Toast.LENGTH_LONG).show();
            }
		// The listener casts getParent(), so this activity must run inside a TabGroupActivity or
		// the click throws ClassCastException.
		backarrow= (ImageView) findViewById(R.id.backarrow);
		backarrow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				((TabGroupActivity)getParent())
						.backPressed();


			}
		});

	}
	
	
	public void showProgressDialog() {
		// An existing dialog is re-shown; a new one, which neither outside touches nor the back
		// key can cancel, is built only after closeProgressDialog has cleared the field.
		if(pDialog == null) {
			pDialog = new ProgressDialog(this);
			pDialog.setMessage("Loading...");
			pDialog.setCanceledOnTouchOutside(false);
			pDialog.setCancelable(false);

			pDialog.show();
		}else {
			pDialog.show();
		}
	}

	// To dismiss the existing progress dialog
	public void closeProgressDialog() {
		if(pDialog != null) {
			pDialog.dismiss();
			// Clearing the reference makes the next showProgressDialog build a new dialog rather
			// than re-show the dismissed one.
			pDialog = null;
		}
	}

       private void GetSchoolData()
       {

           ApiClient apiClient = new ApiClient(this);
           ApiInterfaces holidayInterface = apiClient.getClient().create(ApiInterfaces.class);
           Call<SchoolProfileRetrofitModel> schoolProfileDetails = holidayInterface.getSchoolProfile(Urls.SCHOOLES_URL);
           schoolProfileDetails.enqueue(new Callback<SchoolProfileRetrofitModel>() {
               @Override
               public void onResponse(@NonNull Call<SchoolProfileRetrofitModel> call, @NonNull Response<SchoolProfileRetrofitModel> response) {
                   int statusCode = response.code();
                   if (response.isSuccessful()) {

                       try {
                           String status = response.body().getStatus();
                           String message = response.body().getMessage();
                           List<SchoolProfileModel> schoolProfileModel = response.body().getData();

                               details = schoolProfileModel.get(0).getSchoolDetail();
                               data = details.getSchool_profile();
                               Data();

                       } catch (NullPointerException e) {
                           e.printStackTrace();
                       }
                   } else {

                           Utils.getErrorResponse(statusCode, getApplicationContext());
                   }
               }
               @Override
               public void onFailure(Call<SchoolProfileRetrofitModel> call, Throwable t) {
                   String cause = t.getCause().getMessage();
                   Utils.getErrorMessage(t, getApplicationContext());
                   Log.e("TAG", t.getMessage());
                   Log.e("TAG", cause);
               }
           });
       }

	/**
	 * Fetches on a worker thread; views are touched only in onPreExecute, onPostExecute and the
	 * runOnUiThread blocks, which run on the UI thread.
	 */
	private class GetSchoolData extends AsyncTask<Void, Void, Void> {
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressView.setVisibility(View.VISIBLE);
		}
		
		@Override
		protected Void doInBackground(Void... arg0) {
			// Creating service handler class instance
			HttpHandler sh = new HttpHandler();
			// Making a request to url and getting response
			String jsonStr = sh.makeServiceCall(Urls.SCHOOLES_URL);
			Log.e("TAG", "Response from url: " + jsonStr);
			// A null body from HttpHandler only produces a toast, and onPostExecute still runs
			// Data() with whatever details holds.
			if (jsonStr != null) {
				try {
					JSONObject jsonObj = new JSONObject(jsonStr);
					String status = jsonObj.getString("status");
					String message = jsonObj.getString("message");
					// Getting JSON Array node
					JSONArray jsonArray = jsonObj.getJSONArray("data");
					// Each element overwrites details and data, so with several records the last
					// one is shown; an empty array leaves both as they were.
					if (jsonArray.length() != 0) {
						// looping through all school details
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject c = jsonArray.getJSONObject(i);
							// getJSONObject and getString throw JSONException for any missing key,
							// which abandons the rest of the loop and jumps to the catch below.
							JSONObject schoolDetail = c.getJSONObject("SchoolDetail");
							String id = schoolDetail.getString("id");
							String school_id = schoolDetail.getString("school_id");
							String school_profile = schoolDetail.getString("school_profile");
							String CBSE_results = schoolDetail.getString("CBSE_results");
							String news_letters = schoolDetail.getString("news_letters");
							String created_date = schoolDetail.getString("created_date");
							String modified_date = schoolDetail.getString("modified_date");
							details = new SchoolProfileMainModel();
							details.setId(id);
							details.setSchool_id(school_id);
							details.setSchool_profile(school_profile);
							details.setCBSE_results(CBSE_results);
							details.setNews_letters(news_letters);
							details.setCreated_date(created_date);
							details.setModified_date(modified_date);
							data = details.getSchool_profile();
						}
					} 
				} catch (final JSONException e) {
					Log.e("TAG", "Json parsing error: " + e.getMessage());
					// Toasts must be shown on the UI thread; the progress indicator is hidden here
					// and again in onPostExecute.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							progressView.setVisibility(View.GONE);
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
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Runs after every outcome, including a parse failure or no response, so Data() has to
			// handle details being null.
			progressView.setVisibility(View.GONE);
			Data();
		}

	}
	
	private void Data(){
			// Two fallbacks load the same not-found page: no record at all, or a record whose
			// profile is null or empty.
			if(details != null) {
				if (details.getSchool_profile() != null && !details.getSchool_profile().equals("")) {
					// Relative resource paths are made absolute against the server
					while(data.contains("../.."))
					{
						System.out.println("data1234::"+0);
						// String.replace swaps every occurrence in one pass, and the loop repeats
						// until none remain; for example "../../img/a.png" becomes the server base
						// followed by "/img/a.png".
						data = data.replace("../..", "http://schoolportal.example/");
					}
					System.out.println("data1234::"+data);
					System.out.println("profile ::: " + details.getSchool_profile());
					System.out.println("metrics.density::"+metrics.density);
					// Densities are matched exactly. 1.5 uses 18px with a software layer and a
					// white background, 1 uses 22px, and 2 sets no font size so the WebView
					// default applies. Any other value, such as 3.0, takes the last branch with
					// 18px and a software layer.
					if(metrics.density == 1.5)
					{
						// With a null base URL, relative links would not resolve against the
						// server, which is why they were made absolute above.
						webView.loadDataWithBaseURL(null, 
								"<html><body style='background-color:#ffffff;height:86%;color:#000000;width:97%;font-size:18px;'>"
										+ data + "</body></html>", "text/html",
								"utf-8", null);
						webView.setBackgroundColor(Color.parseColor("#ffffff"));
						// Software rendering is forced only in this branch and the final else.
						webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
					}
					else if(metrics.density == 1)
					{
						webView.loadDataWithBaseURL(null, 
								"<html><body style='background-color:#ffffff;height:86%;color:#000000;width:97%;font-size:22px;'>"
										+ data + "</body></html>", "text/html",
								"utf-8", null);
					}
					else if(metrics.density == 2)
					{
						webView.loadDataWithBaseURL(null, 
								"<html><body style='background-color:#ffffff;height:86%;color:#000000;width:97%;'>"
										+ data + "</body></html>", "text/html",
								"utf-8", null);
					}
					else
					{
						webView.loadDataWithBaseURL(null, 
								"<html><body style='background-color:#ffffff;height:86%;color:#000000;width:97%;font-size:18px;'>"
										+ data + "</body></html>", "text/html",
								"utf-8", null);
						webView.setBackgroundColor(Color.parseColor("#ffffff"));
						webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
					}
				}else
				{
					// Overwrites data so that the placeholder text is what gets wrapped and
					// loaded.
					data = "No School Profile were found";
					webView.loadDataWithBaseURL(null, 
							"<html><body style='background-color:#ffffff;height:86%;color:#000000;width:97%;font-size:18px;'>"
									+ data + "</body></html>", "text/html",
							"utf-8", null);
				}
			}else
			{
				data = "No School Profile were found";
				webView.loadDataWithBaseURL(null, 
						"<html><body style='background-color:#ffffff;height:86%;color:#000000;width:97%;font-size:18px;'>"
								+ data + "</body></html>", "text/html",
						"utf-8", null);
			}		    
	}
	
	/**
	 * The system back key is forwarded to the tab group, as the arrow button is.
	 */
	public void onBackPressed() {
		((TabGroupActivity)getParent()).backPressed();
	}

}
