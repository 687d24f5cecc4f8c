/*
 * Shows the signed-in user's syllabus entries in a list and opens each one according to its
 * content type. When a network is present, onCreate starts GetSchoolAlmanac, which posts to the
 * syllabus endpoint with the user id and parses the reply into TeaCalItem rows off the main
 * thread. It then hands those rows to the main thread, where they are appended to rowItems, the
 * list SyllabusNewAdapter shows. A tap reads the row's content id and opens a link, forwards text
 * to a child activity in the parent tab group, shows an image or opens a PDF, and back navigation
 * goes to the hosting TabGroupActivity.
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

import com.zenviren.kaushalya.Others.HttpHandler;
import com.zenviren.kaushalya.Others.Urls;
import com.zenviren.kaushalya.teacher.SyllabusNewAdapter;
import com.zenviren.kaushalya.teacher.TeaCalItem;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SyllabusList extends BaseActivity {
	TextView createNotification;
	private SyllabusNewAdapter adapter;
	ListView notificationlist;
	/**
	 * Shared with the adapter built in onCreate; it is only appended to in onPostExecute on the
	 * main thread, so a notifyDataSetChanged there is enough to show new rows.
	 */
	List<TeaCalItem> rowItems = new ArrayList<TeaCalItem>();
	public final static Integer rightImage=R.drawable.frontarrow;
	String specialday = "{\"events\":[{\"event_id\":\"14\",\"event_name\":\"MT_1\",\"event_description\":\"test event for MT_1\",\"event_date\":\"18-Apr-2014\",\"event_end_date\":\"18-Apr-2014\",\"event_venue\":\"demo hall\",\"event_type\":\"3\",\"event_time\":\"00:00:00\"},"
			+ "{\"event_id\":\"19\",\"event_name\":\"MT_6\",\"event_description\":\"This is test for MT_6\",\"event_date\":\"17-Apr-2014\",\"event_end_date\":\"01-Jan-1970\",\"event_venue\":\"demo MT_6\",\"event_type\":\"3\",\"event_time\":\"05:12:15\"},{\"event_id\":\"18\",\"event_name\":\"MT_4\",\"event_description\":\"thi stest for MT_4\",\"event_date\":\"16-Apr-2014\",\"event_end_date\":\"16-Apr-2014\",\"event_venue\":\"demo\",\"event_type\":\"1\",\"event_time\":\"14:43:48\",\"teacher\":\"teacherone\",\"subject\":\"circular_teacher_1\",\"message\":\"Test circular_teacher_1\"}]}";
	String filedtrip = "{\"events\":[{\"event_id\":\"14\",\"event_name\":\"MT_2\",\"event_description\":\"test event for MT_1\",\"event_date\":\"18-Apr-2014\",\"event_end_date\":\"18-Apr-2014\",\"event_venue\":\"demo hall\",\"event_type\":\"3\",\"event_time\":\"00:00:00\"},"
			+ "{\"event_id\":\"19\",\"event_name\":\"MT_6\",\"event_description\":\"This is test for MT_6\",\"event_date\":\"17-Apr-2014\",\"event_end_date\":\"01-Jan-1970\",\"event_venue\":\"demo MT_6\",\"event_type\":\"3\",\"event_time\":\"05:12:15\"},{\"event_id\":\"18\",\"event_name\":\"MT_4\",\"event_description\":\"thi stest for MT_4\",\"event_date\":\"16-Apr-2014\",\"event_end_date\":\"16-Apr-2014\",\"event_venue\":\"demo\",\"event_type\":\"1\",\"event_time\":\"14:43:48\",\"teacher\":\"teachertwo\",\"subject\":\"null\",\"message\":\"Test circular_teacher_1\"}]}";
	JSONObject jsonObj;
	TextView header_tv;
	public static Integer eventImg=null;
	JSONArray eventsarray;
	JSONObject data;
	int id;
	Globals globals;
	private CardView progressView;
	private ProgressDialog pDialog;
	/**
	 * Sets the application-wide paused flag; globals is assigned in onCreate, which always runs
	 * before onPause.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		globals.setAppPaused(true);
		System.out.println("on pause");
	}
	ImageView backarrow;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_notification_list);
		globals = (Globals) getApplication();

		header_tv = (TextView) findViewById(R.id.header_tv);
		backarrow = (ImageView) findViewById(R.id.backarrow);

		createNotification = (TextView) findViewById(R.id.createNotification);
		createNotification.setVisibility(View.GONE);
		backarrow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				((TabGroupActivity) getParent()).backPressed();

			}
		});

		notificationlist = (ListView) findViewById(R.id.notificationlist);

		header_tv = (TextView) findViewById(R.id.header_tv);
		header_tv.setText("Syllabus");

		progressView = (CardView) findViewById(R.id.progressView);
		
		// Without a network the task never runs, so the list stays empty and the placeholder row
		// from onPostExecute is not shown either.
		if (Urls.checkIfHasNetwork(getApplicationContext())) {
			new GetSchoolAlmanac().execute();
		} else {
			Toast.makeText(this, "Please Check Internet Connection",
					Toast.LENGTH_LONG).show();
		}

		// Attaching the adapter after starting the task is still in time: onPostExecute is posted
		// to the main thread and cannot run until onCreate returns.
		adapter = new SyllabusNewAdapter(this,
				R.layout.sylbuslist, rowItems);
		notificationlist.setAdapter(adapter);

		notificationlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Content type: 1 link, 2 text, 3 image, 4 file
				switch (rowItems.get(position).getContentid()) {
				// Link: the row's details string becomes the URI of an ACTION_VIEW intent, but
				// only after an active, connected network is confirmed; if no app can handle it, a
				// toast is shown instead of crashing.
				case "1": {
					ConnectivityManager connMgr = (ConnectivityManager) 
				
			        getSystemService(Context.CONNECTIVITY_SERVICE);
			        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
			        if (networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected()) {
			            // Internet connection is there and available
			        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(rowItems.get(position).getCalendarDetails()));
					try {
						startActivity(intent);
					} catch (ActivityNotFoundException e) {
						Toast.makeText(SyllabusList.this,
								"No app found to open this link", Toast.LENGTH_SHORT)
								.show();
					}

			        }
			        else{
			        	Toast.makeText(SyllabusList.this,
			    				"Please Check Internet Connections", Toast.LENGTH_SHORT)
			    				.show();
			        }
					break;
				}

				// Text: the details and title go to CalenderDownloadText, started as a child of
				// the parent TabGroupActivity under the id "EventDetails" so it stays inside the
				// tab's own back stack.
				case "2": {
					Intent intent = new Intent(getParent(),
							CalenderDownloadText.class);
					intent.putExtra("text",
							rowItems.get(position).getCalendarDetails());
					intent.putExtra("title",
							rowItems.get(position).getTitle());
					((TabGroupActivity) getParent()).startChildActivity(
							"EventDetails", intent);
					overridePendingTransition(R.anim.left_slide_in,
							R.anim.left_slide_out);
					break;
				}

				// Image: the details hold a file name, which is appended to Urls.filepath to form
				// the full URL; both the name and the URL are passed to ImageFullActivity.
				case "3": {
					ConnectivityManager connMgr = (ConnectivityManager) 
							
					        getSystemService(Context.CONNECTIVITY_SERVICE);
					        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
					        if (networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected()) {
					            // Internet connection is there and available
					        	String fileUrl=Urls.filepath+rowItems.get(position).getCalendarDetails();
								
								Intent intent=new Intent(SyllabusList.this,ImageFullActivity.class);
								intent.putExtra("tittle", "Almanc Image");
								intent.putExtra("file_name", rowItems.get(position).getCalendarDetails());
								intent.putExtra("file_path", fileUrl);
								startActivity(intent);
								overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
					        }
					        else{
					        	Toast.makeText(SyllabusList.this,
					    				"Please Check Internet Connections", Toast.LENGTH_SHORT)
					    				.show();
					        }

					
					break;
				}

				// File: only PDFs are handled. The extension is the last piece after splitting on
				// dots, so "unit.v2.PDF" gives "PDF", which matches ignoring case; a name with no
				// dot is compared whole, and any other type falls through without action.
				case "4": {
					String fileUrl = Urls.filepath
							+ rowItems.get(position).getCalendarDetails();
					if (rowItems
							.get(position)
							.getCalendarDetails()
							.split("\\.")[rowItems.get(position)
							.getCalendarDetails().split("\\.").length - 1]
							.equalsIgnoreCase("pdf")) {
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setDataAndType(Uri.parse(fileUrl),
								"application/pdf");
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
						// An external viewer is tried first; if none is installed, the built-in
						// PdfViewingActivity gets the same URL under its file-name extra.
						try {
							startActivity(intent);
						} catch (ActivityNotFoundException e) {
							// No external PDF viewer, use the built-in one
							Intent intent2 = new Intent(
									SyllabusList.this,
									PdfViewingActivity.class);
							intent2.putExtra(
									"net.sf.andpdf.extra.PDFFILENAME",
									Uri.parse(fileUrl));
							startActivity(intent2);
						}
					}

					break;
				}
				default:
					break;

				}
			}
		});
		

	}

	private void copyFile(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[1024];
		int read;
		while ((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
	}

	@Override
	public void onBackPressed() {
		((TabGroupActivity) 
				
				getParent()).backPressed();
	}

	/**
	 * Builds the dialog once and reuses it; because it cannot be dismissed by touch or back,
	 * closeProgressDialog must be called to remove it.
	 */
	public void showProgressDialog() {
		if (pDialog == null) {
			pDialog = new ProgressDialog(
					SyllabusList.this);

			pDialog.getWindow().setType(
					WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
			pDialog.setMessage("Loading...");
			pDialog.setCanceledOnTouchOutside(false);
			pDialog.setCancelable(false);
			pDialog.show();
		} else {
			pDialog.show();
		}
	}

	/**
	 * Clearing the field makes the next showProgressDialog build a fresh dialog.
	 */
	public void closeProgressDialog() {
		if (pDialog != null) {
			pDialog.dismiss();
			pDialog = null;
		}
	}
	/**
	 * Loads the syllabus off the main thread, collecting rows in fetchedItems rather than rowItems
	 * so the adapter's list is only changed on the main thread, in onPostExecute.
	 */
	private class GetSchoolAlmanac extends AsyncTask<Void, Void, Void> {
		private final List<TeaCalItem> fetchedItems = new ArrayList<TeaCalItem>();

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Showing progress view
			progressView.setVisibility(View.VISIBLE);
		}

		/**
		 * Posts to SYLLABUS_URL with the user id appended after parsing it as an int, so "007" is
		 * sent as 7. A null reply or a JSON error raises a toast through runOnUiThread, because
		 * this runs on a worker thread.
		 */
		@Override
		protected Void doInBackground(Void... arg0) {
			HttpHandler sh = new HttpHandler();

			// Making a request to url and getting response
			
			String jsonStr = sh
					.makePostServiceCall(Urls.SYLLABUS_URL +Integer.parseInt(globals.getUserId_2()));

			Log.e("TAG", "Response from url: " + jsonStr);

			if (jsonStr != null) {
				try {
					JSONObject object = new JSONObject(jsonStr);

					String status = object.getString("status");
					String messgae = object.getString("message");
					// The exact message "Syllabus Not Found " (trailing space included) means
					// there is nothing to parse; any other message requires data.Syllabus to be
					// present, or a JSONException is raised.
					if (!messgae.equals("Syllabus Not Found ")) {
						JSONObject dataObject = object.getJSONObject("data");
						JSONArray timetablenew = dataObject
								.getJSONArray("Syllabus");
						
						
						// Every element must carry id, content_type_id, title, syllabus,
						// created_date and modified_date; if one is missing, getString throws and
						// the loop stops, but rows already added stay in fetchedItems and are
						// still shown. Only the syllabus text, content type and title are kept.
						for (int i = 0; i < timetablenew.length(); i++) {

							JSONObject almanacobj = timetablenew
									.getJSONObject(i);

							String id = almanacobj.getString("id");
							String content_typeId = almanacobj.getString("content_type_id");
							
							String title = almanacobj.getString("title");
							String syllabus = almanacobj.getString("syllabus");

							String createdDate = almanacobj
									.getString("created_date");

							String modifiedDate = almanacobj
									.getString("modified_date");

							TeaCalItem items = new TeaCalItem();
							items.setCalendarDetails(syllabus);
							items.setContentid(content_typeId);
							items.setTitle(title);
							fetchedItems.add(items);

						}
					}

				} catch (final JSONException e) {
					Log.e("TAG", "Json parsing error: " + e.getMessage());
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(SyllabusList.this,
									"Couldn't load syllabus. Please try again.",
									Toast.LENGTH_LONG).show();
						}
					});

				}
			} else {
				Log.e("Tag", "Couldn't get json from server.");
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(SyllabusList.this,
								"Couldn't load syllabus. Please try again.",
								Toast.LENGTH_LONG).show();
					}
				});

			}

			return null;
		}

		/**
		 * Runs on the main thread: hides the progress view and appends the fetched rows. If
		 * nothing was loaded, the list gets a one-row placeholder adapter and is disabled, since
		 * the click listener reads rowItems, which is empty here.
		 */
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			progressView.setVisibility(View.GONE);
			rowItems.addAll(fetchedItems);

		
		
			if (rowItems.size() > 0) {
				adapter.notifyDataSetChanged();
			} else {
				String[] stringarray = { "No syllabus found at this time." };
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(
						SyllabusList.this, R.layout.listwhite, R.id.eventtitle,
						stringarray);
				notificationlist.setAdapter(adapter);
				notificationlist.setEnabled(false); 
			}

		}

	}

}
