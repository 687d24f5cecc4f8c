/*
 * Lists the holiday assignments of one class inside a tab group and opens a tapped assignment
 * according to its content type. onCreate takes the class id from the "ClassData" extra, binds
 * TeacherAssiginementAdapter to the shared list techer_assiginement_list, and starts
 * GetTeacherHoliDayMethod only when a network is present. The task parses the server reply into
 * its own loadedList off the UI thread. onPostExecute appends those entries to the shared list and
 * refreshes the adapter, or, when nothing loaded, shows a single disabled message row. The system
 * back key does nothing; the header arrow hands navigation to the parent TabGroupActivity.
 */
package com.zenviren.kaushalya.teacher;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenviren.kaushalya.BaseActivity;
import com.zenviren.kaushalya.DiaryAdapter;
import com.zenviren.kaushalya.DiaryRowItem;
import com.zenviren.kaushalya.Globals;
import com.zenviren.kaushalya.DownloadText;
import com.zenviren.kaushalya.ImageFullActivity;
import com.zenviren.kaushalya.Models.DailyHomeWorkSubjectModel;
import com.zenviren.kaushalya.Models.TeacherAttendenceMainMode;
import com.zenviren.kaushalya.Others.TeacherAssiginementAdapter;
import com.zenviren.kaushalya.Others.Urls;
import com.zenviren.kaushalya.PdfViewingActivity;
import com.zenviren.kaushalya.R;
import com.zenviren.kaushalya.TabGroupActivity;
import com.zenviren.kaushalya.db.DataBaseHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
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

/**
 * This class extends Activity to load the assignment records from server and to
 * show them in list
 **/

public class HolidayAssignment extends BaseActivity {

	ListView diarylist;
	Globals globals;
	/**
	 * Shown in the task's onPreExecute and dismissed in its onPostExecute.
	 */
	ProgressDialog mProgress;
	TextView header_tv;
	ImageView backarrow;
	DataBaseHelper dbhelper;
	DiaryAdapter adapter;
	DiaryRowItem details;

	private TeacherAssiginementAdapter mAdapter;
	private String school_class_id;
	/**
	 * Shared by mAdapter and the click listener; a clicked row's position indexes straight into
	 * this list.
	 */
	private List<DailyHomeWorkSubjectModel> techer_assiginement_list = new ArrayList<DailyHomeWorkSubjectModel>();
	List<DiaryRowItem> rowItems;

	int section_id;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_diary_list);
		header_tv = (TextView) findViewById(R.id.header_tv);
		header_tv.setText("Holiday Assignments");
		backarrow = (ImageView) findViewById(R.id.backarrow);

		// getParent() must be a TabGroupActivity; on any other host the cast fails when the arrow
		// is tapped.
		backarrow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				((TabGroupActivity) getParent()).backPressed();
			}
		});

		// The launching Intent must carry a TeacherAttendenceMainMode under "ClassData", or this
		// line throws. The id read here is later parsed as an int.
		school_class_id = ((TeacherAttendenceMainMode) getIntent()
				.getParcelableExtra("ClassData")).getClassSectionMap()
				.getSchool_class_id();

		globals = (Globals) getApplication();
		diarylist = (ListView) findViewById(R.id.diarylist);

		// mAdapter shares this list. onPostExecute appends the loaded entries to it and then
		// notifies the adapter.
		techer_assiginement_list.clear();
		mAdapter = new TeacherAssiginementAdapter(HolidayAssignment.this,
				R.layout.diary_list, techer_assiginement_list);
		// The adapter is bound before the task starts, so onPostExecute only needs to notify it.
		diarylist.setAdapter(mAdapter);

		// With no network the task never runs, and the list stays empty with no message row.
		if (Urls.checkIfHasNetwork(getApplicationContext())) {

			new GetTeacherHoliDayMethod().execute();
		} else {
			Toast.makeText(HolidayAssignment.this, "Please check the internet connection",
					Toast.LENGTH_SHORT).show();
		}

		diarylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Content type: 1 = link, 2 = text, 3 = image, 4 = pdf
				switch (techer_assiginement_list.get(position)
						.getContent_type_id()) {

				// A link item: assignment_details holds the URL, which is opened with ACTION_VIEW.
				// If no app can handle it, a toast is shown instead of a crash.
				case "1":

					ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
					// Proceeds only when an active network exists and is both available and
					// connected; this is checked again on each tap.
					if (connectivityManager.getActiveNetworkInfo() != null
							&& connectivityManager.getActiveNetworkInfo()
									.isAvailable()
							&& connectivityManager.getActiveNetworkInfo()
									.isConnected()) {

						Intent weburl = new Intent(Intent.ACTION_VIEW, Uri
								.parse(techer_assiginement_list.get(position)
										.getAssignment_details()));
						try {
							startActivity(weburl);
						} catch (ActivityNotFoundException e) {
							Toast.makeText(HolidayAssignment.this,
									"No app found to open this link",
									Toast.LENGTH_SHORT).show();
						}

					} else {
						Toast.makeText(HolidayAssignment.this,
								"Please Check Internet Connections",
								Toast.LENGTH_SHORT).show();
					}

					break;

				case "2":

					// A text item opens through the tab group as child "EventDetails", so it stays
					// inside the current tab. It carries the details as text and the teacher
					// comments as title.
					Intent intent = new Intent(getParent(), DownloadText.class);
					intent.putExtra("text", techer_assiginement_list
							.get(position).getAssignment_details());
					intent.putExtra("title", techer_assiginement_list
							.get(position).getTeacher_comments());
					intent.putExtra("cntid", techer_assiginement_list
							.get(position).getContent_type_id());
					((TabGroupActivity) getParent()).startChildActivity(
							"EventDetails", intent);
					overridePendingTransition(R.anim.left_slide_in,
							R.anim.left_slide_out);

					break;

				case "3":

					ConnectivityManager connectivityManager1 = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
					if (connectivityManager1.getActiveNetworkInfo() != null
							&& connectivityManager1.getActiveNetworkInfo()
									.isAvailable()
							&& connectivityManager1.getActiveNetworkInfo()
									.isConnected()) {

						// For image and pdf items, assignment_details is a file name, joined onto
						// the Urls.filepath prefix to form the full path.
						String filepath = Urls.filepath
								+ techer_assiginement_list.get(position)
										.getAssignment_details();

						// Started directly rather than through the tab group, so the image screen
						// opens outside the tab's child stack.
						Intent intent4 = new Intent(HolidayAssignment.this,ImageFullActivity.class);
						intent4.putExtra("tittle", "Assiginment Image");
						intent4.putExtra("file_name", techer_assiginement_list
								.get(position).getAssignment_details());
						intent4.putExtra("file_path", filepath);
						startActivity(intent4);
						overridePendingTransition(R.anim.left_slide_in,
								R.anim.left_slide_out);
					} else {
						Toast.makeText(HolidayAssignment.this,
								"Please Check Internet Connections",
								Toast.LENGTH_SHORT).show();
					}

					break;

				case "4":

					ConnectivityManager connectivityManager2 = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
					if (connectivityManager2.getActiveNetworkInfo() != null
							&& connectivityManager2.getActiveNetworkInfo()
									.isAvailable()
							&& connectivityManager2.getActiveNetworkInfo()
									.isConnected()) {

						String filepath = Urls.filepath
								+ techer_assiginement_list.get(position)
										.getAssignment_details();

						// Asks an installed app to show the remote file as application/pdf.
						Intent intentt = new Intent(Intent.ACTION_VIEW);
						intentt.setDataAndType(Uri.parse(filepath),
								"application/pdf");
						intentt.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						try {
							startActivity(intentt);
						} catch (ActivityNotFoundException e) {
							// No external PDF viewer: fall back to the built-in one
							final Intent intent2 = new Intent(
									HolidayAssignment.this,PdfViewingActivity.class);
							// Passes the same Uri as a Parcelable extra to the in-app viewer.
							intent2.putExtra("net.sf.andpdf.extra.PDFFILENAME",
									Uri.parse(filepath));
							startActivity(intent2);
						}

					} else {
						Toast.makeText(HolidayAssignment.this,
								"Please Check Internet Connections",
								Toast.LENGTH_SHORT).show();
					}

					break;

				// Any other content type id ignores the tap.
				default:
					break;
				}
			}
		});
	}

	/** This class extends Asynctask to load assignment records from server **/
	private class GetTeacherHoliDayMethod extends AsyncTask<Void, Void, String> {

		/**
		 * Filled on the background thread so the adapter's list is never changed off the UI
		 * thread; it is merged into that list in onPostExecute.
		 */
		private final List<DailyHomeWorkSubjectModel> loadedList = new ArrayList<DailyHomeWorkSubjectModel>();

		/**
		 * This method executes initially before doInBackground is called, it is
		 * used to show progress dialog while method is executing in background.
		 **/
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			TabGroupActivity tabGroupActivity = (TabGroupActivity) getParent();
			// The dialog is built on the tab group parent rather than on this child activity.
			mProgress = new ProgressDialog(tabGroupActivity);
			mProgress.setMessage("Loading...");
			mProgress.show();

		}

		/**
		 * This method is used to get the content from response data
		 **/
		protected String getASCIIContentFromEntity(HttpEntity entity)
				throws IllegalStateException, IOException {
			InputStream in = entity.getContent();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			try {
				// n starts at 1 so the loop is entered; it ends when read returns -1 at end of
				// stream.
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

		/**
		 * This method executes in background and stores output response
		 **/
		@Override
		protected String doInBackground(Void... params) {
			String text = null;
			HttpClient httpClient = new DefaultHttpClient();

			HttpContext localContext = new BasicHttpContext();
			try {
				// school_class_id must be a plain integer. A value such as "007" is sent as 7, and
				// a non-numeric id throws NumberFormatException, which is caught below, leaving
				// the list empty.
				HttpPost httpPost = new HttpPost(Urls.TEACHER_HOME_LIST_URL
						+ Integer.parseInt(school_class_id));

				httpPost.setHeader("Content-Type", "application/json");
				HttpResponse response = httpClient.execute(httpPost,
						localContext);
				System.out.println("holidayurl:::response" + response);
				text = getASCIIContentFromEntity(response.getEntity());
				if (text != null) {
					JSONObject myjson = new JSONObject(text);

					// getString throws JSONException when status or message is missing, which ends
					// the parse through the catch below.
					String status = myjson.getString("status");
					String message = myjson.getString("message");
					// data must be an array; an empty array leaves loadedList empty, which leads
					// to the empty-state row.
					JSONArray message_array = myjson.getJSONArray("data");
					if (message_array.length() != 0) {
						for (int x = 0; x < message_array.length(); x++) {

							// Each array element wraps its fields in a "HomeWork" object.
							JSONObject adddt = message_array.getJSONObject(x)
									.getJSONObject("HomeWork");
							DailyHomeWorkSubjectModel dailyHomeWorkSubjectModel = new DailyHomeWorkSubjectModel();
							dailyHomeWorkSubjectModel.setId(adddt
									.getString("id"));
							dailyHomeWorkSubjectModel.setContent_type_id(adddt
									.getString("content_type_id"));
							dailyHomeWorkSubjectModel.setCreated_date(adddt
									.getString("created_date"));
							dailyHomeWorkSubjectModel
									.setTeacher_comments(adddt
											.getString("teacher_comments"));
							dailyHomeWorkSubjectModel
									.setClass_subject_map_id(adddt
											.getString("class_section_map_id"));
							dailyHomeWorkSubjectModel.setLocation_id(adddt
									.getString("location_id"));
							dailyHomeWorkSubjectModel.setAssignment_details(adddt
									.getString("assignment_details"));
							dailyHomeWorkSubjectModel.setAssignment_type(adddt
									.getString("assignment_type"));
							dailyHomeWorkSubjectModel
									.setClass_name(adddt.getString("subject_id"));
							dailyHomeWorkSubjectModel
									.setSubject_name(adddt
											.getString("school_class_id"));
							dailyHomeWorkSubjectModel.setModified_date(adddt
									.getString("modified_date"));
							// Entries are added one by one, so if a later element fails to parse,
							// the ones already added are still shown, because onPostExecute merges
							// loadedList whatever the result.
							loadedList
									.add(dailyHomeWorkSubjectModel);

						}
					}

				} else {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(HolidayAssignment.this, "no data found",
									Toast.LENGTH_SHORT).show();
						}
					});
				}

			} catch (Exception e) {
				System.out.println("exception::::" + e.toString());
				// The message is returned, but onPostExecute does not use the result; what it
				// shows depends only on loadedList.
				return e.getLocalizedMessage();
			} finally {
				// Releases the connection manager on both success and failure.
				httpClient.getConnectionManager().shutdown();
			}

			return text;
		}

		/**
		 * This method executes once doInBackground is finished and is used to
		 * update UI
		 **/
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			mProgress.dismiss();
			// Appends to the list cleared in onCreate; since each onCreate starts at most one
			// task, the list holds only this load.
			techer_assiginement_list.addAll(loadedList);
			if (techer_assiginement_list.size() != 0) {
				mAdapter.notifyDataSetChanged();

			} else {

				// Empty state: a plain adapter with one message row replaces mAdapter.
				String[] values = new String[] { "No Assignments are available" };
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(
						HolidayAssignment.this, R.layout.listwhite,
						R.id.eventtitle, values);

				diarylist.setAdapter(adapter);
				// Disabled so the message row cannot be tapped into the click listener, which
				// would index the empty assignment list.
				diarylist.setEnabled(false);

			}
		}
	}

	/**
	 * Copies in to out in 1024-byte chunks until read returns -1. Neither stream is flushed or
	 * closed here, so the caller owns both.
	 */
	private void copyFile(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[1024];
		int read;
		while ((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
	}

	/**
	 * Leaving this screen works only through the header back arrow, which delegates to the
	 * TabGroupActivity.
	 */
	@Override
	public void onBackPressed() {
		// system back key is blocked
	}
}
