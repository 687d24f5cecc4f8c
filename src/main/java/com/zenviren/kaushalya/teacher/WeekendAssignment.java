/*
 * Shows one grade's assignment list inside a tab group and opens each item according to its
 * content type. onCreate works out the class id from the "ClassData" extra and binds an adapter to
 * an empty list. It starts the background fetch only when a network is present. The fetch parses
 * rows into loaded_list on a worker thread; onPostExecute, on the UI thread, dismisses the
 * progress dialog and copies those rows into the adapter's list, or swaps in a one-row message
 * adapter. Item clicks index the same list by position.
 */
package com.zenviren.kaushalya.teacher;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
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
import com.zenviren.kaushalya.DownloadText;
import com.zenviren.kaushalya.Globals;
import com.zenviren.kaushalya.ImageFullActivity;
import com.zenviren.kaushalya.Models.DailyHomeWorkSubjectModel;
import com.zenviren.kaushalya.Models.TeacherAttendenceMainMode;
import com.zenviren.kaushalya.Others.TeacherAssiginementAdapter;
import com.zenviren.kaushalya.Others.Urls;
import com.zenviren.kaushalya.PdfViewingActivity;
import com.zenviren.kaushalya.R;
import com.zenviren.kaushalya.TabGroupActivity;
import com.zenviren.kaushalya.db.ClassDetails;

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
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Assignment schedule (weekend assignments) of one grade, loaded from
 * Urls.TEACHER_ASSIGINEMENT_LIST_URL and listed like HolidayAssignment. The grade comes in the
 * "ClassData" extra: a TeacherAttendenceMainMode from TeacherClassesList or a ClassDetails from
 * TeacherClassesActivity.
 */
public class WeekendAssignment extends BaseActivity {

	ListView diarylist;
	Globals globals;
	ProgressDialog mProgress;
	TextView header_tv;
	ImageView backarrow;

	/**
	 * Wraps techer_assiginement_list itself, so adding to that list and then calling
	 * notifyDataSetChanged is how rows reach the screen.
	 */
	private TeacherAssiginementAdapter mAdapter;
	/**
	 * Held as a string in both branches; doInBackground parses it back with Integer.parseInt, so a
	 * non-numeric id throws there, is caught, and leaves the list empty.
	 */
	private String school_class_id;
	private List<DailyHomeWorkSubjectModel> techer_assiginement_list = new ArrayList<DailyHomeWorkSubjectModel>();
	// Filled on the worker thread and moved into techer_assiginement_list on the UI thread.
	private List<DailyHomeWorkSubjectModel> loaded_list = new ArrayList<DailyHomeWorkSubjectModel>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_diary_list);
		header_tv = (TextView) findViewById(R.id.header_tv);
		header_tv.setText("Assignment Schedule");
		backarrow = (ImageView) findViewById(R.id.backarrow);
		// The back arrow casts getParent() to TabGroupActivity, so this screen must run as a child
		// of a tab group.
		backarrow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				((TabGroupActivity) getParent()).backPressed();
			}
		});

		// Any extra that is not a ClassDetails is cast to TeacherAttendenceMainMode, so a value of
		// another type throws ClassCastException here.
		Object classData = getIntent().getExtras().get("ClassData");
		if (classData instanceof ClassDetails) {
			school_class_id = String.valueOf(((ClassDetails) classData).getClassId());
		} else {
			school_class_id = ((TeacherAttendenceMainMode) classData)
					.getClassSectionMap().getSchool_class_id();
		}

		globals = (Globals) getApplication();
		diarylist = (ListView) findViewById(R.id.diarylist);
		techer_assiginement_list.clear();
		mAdapter = new TeacherAssiginementAdapter(WeekendAssignment.this,
				R.layout.diary_list, techer_assiginement_list);
		diarylist.setAdapter(mAdapter);

		// Without a network no task runs and no progress dialog appears. onPostExecute never runs,
		// so the list stays empty with no message row.
		if (Urls.checkIfHasNetwork(getApplicationContext())) {
			new GetTeacherAssignmentsMethod().execute();
		} else {
			Toast.makeText(WeekendAssignment.this, "Please check the internet connection",
					Toast.LENGTH_SHORT).show();
		}

		diarylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The position indexes the adapter's backing list. When that list is empty, the
				// message adapter is in place and the list is disabled.
				DailyHomeWorkSubjectModel item = techer_assiginement_list.get(position);
				String details = item.getAssignment_details();
				// Content type: 1 = link, 2 = text, 3 = image, 4 = pdf
				if (item.getContent_type_id().equals("2")) {
					Intent intent = new Intent(getParent(), DownloadText.class);
					intent.putExtra("text", details);
					intent.putExtra("title", item.getTeacher_comments());
					intent.putExtra("cntid", item.getContent_type_id());
					((TabGroupActivity) getParent()).startChildActivity("EventDetails", intent);
					overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
				} else if (!Urls.checkIfHasNetwork(getApplicationContext())) {
					Toast.makeText(WeekendAssignment.this, "Please Check Internet Connections",
							Toast.LENGTH_SHORT).show();
				} else if (item.getContent_type_id().equals("1")) {
					try {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(details)));
					} catch (ActivityNotFoundException e) {
						Toast.makeText(WeekendAssignment.this, "No app found to open this link",
								Toast.LENGTH_SHORT).show();
					}
				} else if (item.getContent_type_id().equals("3")) {
					Intent intent = new Intent(WeekendAssignment.this, ImageFullActivity.class);
					intent.putExtra("tittle", "Assiginment Image");
					intent.putExtra("file_name", details);
					// The stored file name is appended to the base path; for example, details
					// "hw.png" gives Urls.filepath followed by "hw.png".
					intent.putExtra("file_path", Urls.filepath + details);
					startActivity(intent);
					overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
				} else if (item.getContent_type_id().equals("4")) {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setDataAndType(Uri.parse(Urls.filepath + details), "application/pdf");
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					try {
						startActivity(intent);
					} catch (ActivityNotFoundException e) {
						// No external PDF viewer: fall back to the built-in one
						Intent pdfIntent = new Intent(WeekendAssignment.this, PdfViewingActivity.class);
						// When no app handles the PDF intent, the same URI is passed to the
						// built-in viewer under its filename extra key.
						pdfIntent.putExtra("net.sf.andpdf.extra.PDFFILENAME",
								Uri.parse(Urls.filepath + details));
						startActivity(pdfIntent);
					}
				}
			}
		});
	}

	/**
	 * Posts to TEACHER_ASSIGINEMENT_LIST_URL with the numeric school_class_id and adds the
	 * "HomeWork" object of every element of "data" to the list.
	 */
	private class GetTeacherAssignmentsMethod extends AsyncTask<Void, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Created on the parent tab group's context. It is kept in the mProgress field so that
			// onPostExecute can dismiss it.
			mProgress = new ProgressDialog(getParent());
			mProgress.setMessage("Loading...");
			mProgress.show();
		}

		/**
		 * Reads the body in 4096-byte chunks until read returns -1 (n starts at 1 only to enter
		 * the loop). The stream is closed in finally even when a read fails. toString decodes the
		 * bytes with the platform default charset.
		 */
		protected String getASCIIContentFromEntity(HttpEntity entity)
				throws IllegalStateException, IOException {
			InputStream in = entity.getContent();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			try {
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

		@Override
		protected String doInBackground(Void... params) {
			HttpClient httpClient = new DefaultHttpClient();
			BasicHttpContext localContext = new BasicHttpContext();
			try {
				// The id is appended as a number, so "012" and "12" both give the base URL
				// followed by "12".
				HttpPost httpPost = new HttpPost(Urls.TEACHER_ASSIGINEMENT_LIST_URL
						+ Integer.parseInt(school_class_id));
				httpPost.setHeader("Content-Type", "application/json");
				HttpResponse response = httpClient.execute(httpPost, localContext);
				String text = getASCIIContentFromEntity(response.getEntity());
				JSONObject myjson = new JSONObject(text);
				// The values are discarded; a missing "status" or "message" key still throws
				// JSONException, which is caught, and then no row is added.
				myjson.getString("status");
				myjson.getString("message");
				JSONArray data = myjson.getJSONArray("data");
				for (int x = 0; x < data.length(); x++) {
					// Each element needs a "HomeWork" object with every key read below. One
					// missing key ends the loop, but rows already added to loaded_list stay and
					// are shown.
					JSONObject homeWork = data.getJSONObject(x).getJSONObject("HomeWork");
					DailyHomeWorkSubjectModel model = new DailyHomeWorkSubjectModel();
					model.setId(homeWork.getString("id"));
					model.setContent_type_id(homeWork.getString("content_type_id"));
					model.setCreated_date(homeWork.getString("created_date"));
					model.setTeacher_comments(homeWork.getString("teacher_comments"));
					model.setClass_subject_map_id(homeWork.getString("class_section_map_id"));
					model.setLocation_id(homeWork.getString("location_id"));
					model.setAssignment_details(homeWork.getString("assignment_details"));
					model.setAssignment_type(homeWork.getString("assignment_type"));
					model.setModified_date(homeWork.getString("modified_date"));
					loaded_list.add(model);
				}
				return text;
			} catch (Exception e) {
				System.out.println("exception::::" + e.toString());
				return e.getLocalizedMessage();
			} finally {
				// Runs on every path, shutting down the one client this task created.
				httpClient.getConnectionManager().shutdown();
			}
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			mProgress.dismiss();
			// Runs after doInBackground has finished, so the adapter's list is changed only on the
			// UI thread.
			techer_assiginement_list.addAll(loaded_list);
			if (techer_assiginement_list.size() != 0) {
				mAdapter.notifyDataSetChanged();
			} else {
				// For an empty result, the assignment adapter is replaced by a plain adapter with
				// one message row, and the list is disabled.
				String[] values = new String[] { "No Assignments are available" };
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(
						WeekendAssignment.this, R.layout.listwhite, R.id.eventtitle, values);
				diarylist.setAdapter(adapter);
				diarylist.setEnabled(false);
			}
		}
	}

	/**
	 * The hardware back key does nothing; the back arrow goes back through the tab group.
	 */
	@Override
	public void onBackPressed() {
	}
}
