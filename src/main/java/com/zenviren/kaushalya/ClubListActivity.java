/*
 * Lists either the teacher's club entries or house entries inside a TabGroupActivity tab, picked
 * by the Integer "id" extra (4 for clubs, 3 for houses). An AsyncTask posts to a server URL ending
 * in the numeric user id, parses the JSON "data" array into TeacherHouseDataModel rows, and on the
 * UI thread appends them to club_houseList, the same list the adapter wraps, then refreshes it.
 * Tapping a row dispatches on its content type id to a toast, a browser link, a text screen in the
 * tab group, an image viewer or a PDF viewer.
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
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenviren.kaushalya.Models.TeacherHouseDataModel;
import com.zenviren.kaushalya.Others.Urls;
import com.zenviren.kaushalya.db.ClubAndHouseDetails;
import com.zenviren.kaushalya.teacher.TeacherClubListAdapter;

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

public class ClubListActivity extends Activity {
	private Globals globals;
	private ProgressDialog mProgress;
	private ListView clubList;
	private TextView header_tv;
	/**
	 * Shared by the adapter, both loading tasks and the click listener; rows are only appended in
	 * onPostExecute, and click positions index straight into this list.
	 */
	private List<TeacherHouseDataModel> club_houseList = new ArrayList<TeacherHouseDataModel>();
	private ArrayList<ClubAndHouseDetails> rowItems;
	private TeacherClubListAdapter adapter;
	/**
	 * Only 3 and 4 are handled; any other value sets no adapter and loads nothing.
	 */
	private Integer positionFromGrid;
	private ImageView backBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_club_list);

		clubList = (ListView) findViewById(R.id.club_listview);
		header_tv = (TextView) findViewById(R.id.header_tv);
		globals = (Globals) getApplication();
		// The launching intent must carry an Integer "id" extra, because the comparisons below
		// unbox it and an absent value throws there.
		positionFromGrid = (Integer) getIntent().getExtras().get("id");
		System.out.println("id data ::: " + positionFromGrid);
		backBtn = (ImageView) findViewById(R.id.backarrow);

		backBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The activity must run as a child of a TabGroupActivity, since back handling is
				// delegated to that parent.
				System.out.println(getParent().toString());
				((TabGroupActivity) getParent()).backPressed();
			}
		});

		// The list is cleared before the adapter is built on it, so a later addAll followed by
		// notifyDataSetChanged shows exactly the fetched rows.
		if (positionFromGrid == 4) {
			club_houseList.clear();
			header_tv.setText("Club Data");
			adapter = new TeacherClubListAdapter(ClubListActivity.this,
					R.layout.house_club_item_layout, club_houseList, "clubs");
			clubList.setAdapter(adapter);
			// When offline only a toast is shown: no task runs, no progress dialog appears and the
			// list stays empty.
			if (Urls.checkIfHasNetwork(getApplicationContext())) {
				new GetTeacherClubData().execute();
			} else {
				Toast.makeText(ClubListActivity.this,
						"Please Check Internet Connection", Toast.LENGTH_LONG)
						.show();
			}
		} else if (positionFromGrid == 3) {
			header_tv.setText("House Data");
			club_houseList.clear();

			adapter = new TeacherClubListAdapter(ClubListActivity.this,
					R.layout.house_club_item_layout, club_houseList, "house");
			clubList.setAdapter(adapter);

			if (Urls.checkIfHasNetwork(getApplicationContext())) {
				new GetTeacherHouseData().execute();
			} else {
				Toast.makeText(ClubListActivity.this,
						"Please Check Internet Connection", Toast.LENGTH_LONG)
						.show();
			}
		}

		clubList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The type id is compared as a string; "1" uses the stored value as a complete
				// URL, while "3" and "4" prepend Urls.filepath to it, and unknown ids do nothing.
				switch (club_houseList.get(position).getContent_type_id()) {
				case "0":
					Toast.makeText(ClubListActivity.this,
							"No Attachement Found", Toast.LENGTH_LONG).show();
					break;
				case "1":
					ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
					// Requires an active network that is both available and connected before
					// handing the link to another app.
					if (cm.getActiveNetworkInfo() != null
							&& cm.getActiveNetworkInfo().isAvailable()
							&& cm.getActiveNetworkInfo().isConnected()) {
						Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri
								.parse(club_houseList.get(position)
										.getPdf_reciept()));
						startActivity(webIntent);
					} else {
						Toast.makeText(ClubListActivity.this,
								"Please Check Internet Connections",
								Toast.LENGTH_SHORT).show();
					}
					break;
				case "2":
					// Text entries open DownloadText inside the tab group under the "EventDetails"
					// id, passing the stored value and title as extras.
					Intent in = new Intent(getParent(), DownloadText.class);
					in.putExtra("text", club_houseList.get(position)
							.getPdf_reciept());
					in.putExtra("title", club_houseList.get(position)
							.getPdf_title());
					((TabGroupActivity) getParent()).startChildActivity(
							"EventDetails", in);
					overridePendingTransition(R.anim.left_slide_in,
							R.anim.left_slide_out);
					break;
				case "3":
					ConnectivityManager cm1 = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
					if (cm1.getActiveNetworkInfo() != null
							&& cm1.getActiveNetworkInfo().isAvailable()
							&& cm1.getActiveNetworkInfo().isConnected()) {
						String url = Urls.filepath
								+ club_houseList.get(position)
										.getPdf_reciept();
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setDataAndType(Uri.parse(url), "image/*");
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
					} else {
						Toast.makeText(ClubListActivity.this,
								"Please Check Internet Connections",
								Toast.LENGTH_SHORT).show();
					}
					break;
				case "4":
					ConnectivityManager cm2 = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
					if (cm2.getActiveNetworkInfo() != null
							&& cm2.getActiveNetworkInfo().isAvailable()
							&& cm2.getActiveNetworkInfo().isConnected()) {
						String url = Urls.filepath
								+ club_houseList.get(position)
										.getPdf_reciept();
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setDataAndType(Uri.parse(url),
								"application/pdf");
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						try {
							startActivity(intent);
						} catch (ActivityNotFoundException e) {
							// no external PDF viewer installed, use the built-in one
							Intent intent3 = new Intent(ClubListActivity.this,
									PdfViewingActivity.class);
							// The built-in viewer receives the Uri under this extra key.
							intent3.putExtra("net.sf.andpdf.extra.PDFFILENAME",
									Uri.parse(url));
							startActivity(intent3);
						}
					} else {
						Toast.makeText(ClubListActivity.this,
								"Please Check Internet Connections",
								Toast.LENGTH_SHORT).show();
					}
					break;
				default:
					break;
				}
			}
		});

	}

	/**
	 * Copies in 1024-byte chunks until read returns -1; neither stream is flushed or closed here,
	 * so the caller keeps ownership of both.
	 */
	private void copyFile(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[1024];
		int read;
		while ((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
	}

	/**
	 * Fetches club rows into its own rows list on the background thread; onPostExecute, on the UI
	 * thread, moves them into club_houseList and picks between refreshing the adapter and showing
	 * a placeholder.
	 */
	private class GetTeacherClubData extends AsyncTask<Void, Void, String> {
		private final List<TeacherHouseDataModel> rows = new ArrayList<TeacherHouseDataModel>();

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			TabGroupActivity context1 = (TabGroupActivity) getParent();
			// The dialog is built on the parent TabGroupActivity and kept in the shared mProgress
			// field so onPostExecute can dismiss it.
			mProgress = new ProgressDialog(context1);
			mProgress.setMessage("Loading...");
			mProgress.show();

		}

		/**
		 * Reads until read returns -1 or 0, decoding the whole body with the platform default charset.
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
			HttpContext localContext = new BasicHttpContext();
			// The user id is parsed to an int and appended, so "007" becomes 7; the parse runs
			// before the try, so a non-numeric id is not handled by the catch below.
			HttpPost httpPost = new HttpPost(Urls.TEACHER_CLUB_URL
					+ Integer.parseInt(globals.getUserId_2()));
			System.out.println("url:::" + httpPost.getURI().toString());
			httpPost.setHeader("Content-Type", "application/json");
			String text = null;
			try {
				HttpResponse response = httpClient.execute(httpPost,
						localContext);
				HttpEntity entity = response.getEntity();
				text = getASCIIContentFromEntity(entity);
				if (text != null) {

					JSONObject jsonObjectParent = new JSONObject(text);
					// The values are discarded, but getString throws when a key is missing, so
					// "status" and "message" must both be present for any row to be read.
					jsonObjectParent.getString("status");
					jsonObjectParent.getString("message");
					JSONArray arrayObject = jsonObjectParent
							.getJSONArray("data");
					if (arrayObject != null) {
						for (int i = 0; i < arrayObject.length(); i++) {
							JSONObject jsonObject = arrayObject
									.getJSONObject(i);
							TeacherHouseDataModel model = new TeacherHouseDataModel();
							model.setId(jsonObject.getString("id"));
							model.set_class(jsonObject.getString("class"));
							model.setClass_section_map_id(jsonObject
									.getString("class_section_map_id"));
							model.setContent_type_id(jsonObject
									.getString("content_type_id"));
							model.setCreated(jsonObject.getString("created"));
							model.setModified(jsonObject.getString("modified"));
							// Club ids and names go into the house-type fields, so a single model
							// type serves both lists.
							model.setHouse_type_id(jsonObject
									.getString("club_type_id"));
							model.setHouse_type_name(jsonObject
									.getString("club_type_name"));
							model.setSection(jsonObject.getString("section"));
							model.setPdf_reciept(jsonObject
									.getString("pdf_reciept"));
							model.setPdf_title(jsonObject.getString("pdf_title"));
							// Rows are collected on the background thread and moved into the
							// list in onPostExecute. Rows collected before an exception are
							// still shown.
							rows.add(model);
						}

					} else {
						Toast.makeText(globals, "no data found",
								Toast.LENGTH_SHORT).show();
					}

				} else {
					Toast.makeText(globals, "message", Toast.LENGTH_SHORT)
							.show();
				}
			} catch (Exception e) {
				System.out.println("exception::::" + e.toString());
				// The connection manager is shut down in finally on every path, including this
				// early return.
				return e.getLocalizedMessage();
			} finally {
				httpClient.getConnectionManager().shutdown();
			}
			// onPostExecute ignores this returned text and uses only the collected rows.
			return text;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// The dialog is dismissed first so it closes even if the code below fails.
			mProgress.dismiss();
			club_houseList.addAll(rows);
			try {
				// Rows are appended rather than replacing the list, so the size counts every row
				// loaded so far.
				if (club_houseList.size() != 0)
					adapter.notifyDataSetChanged();
				else {
					String[] array = new String[1];
					array[0] = "No Club List are available";
					// This local adapter shadows the field, which keeps pointing at the
					// TeacherClubListAdapter; the list is swapped to a single placeholder row and
					// disabled.
					ArrayAdapter adapter = new ArrayAdapter(
							ClubListActivity.this, R.layout.listwhite,
							R.id.eventtitle, array);
					clubList.setAdapter(adapter);
					clubList.setEnabled(false);

				}
			} catch (NullPointerException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Same flow as the club task, but it calls the house URL and reads house_type_id and
	 * house_type_name, and it posts its toasts to the UI thread with runOnUiThread.
	 */
	private class GetTeacherHouseData extends AsyncTask<Void, Void, String> {
		private final List<TeacherHouseDataModel> rows = new ArrayList<TeacherHouseDataModel>();

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			TabGroupActivity context1 = (TabGroupActivity) getParent();
			mProgress = new ProgressDialog(context1);
			mProgress.setMessage("Loading...");
			mProgress.show();

		}

		/**
		 * Reads 4096-byte chunks until read returns -1 or 0 and decodes the collected bytes with
		 * the platform default charset.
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
			HttpContext localContext = new BasicHttpContext();
			HttpPost httpPost = new HttpPost(Urls.TEACHER_HOUSE_URL
					+ Integer.parseInt(globals.getUserId_2()));
			System.out.println("url:::" + httpPost.getURI().toString());
			httpPost.setHeader("Content-Type", "application/json");
			String text = null;
			try {
				HttpResponse response = httpClient.execute(httpPost,
						localContext);
				HttpEntity entity = response.getEntity();
				text = getASCIIContentFromEntity(entity);
				if (text != null) {

					JSONObject jsonObjectParent = new JSONObject(text);
					jsonObjectParent.getString("status");
					jsonObjectParent.getString("message");
					JSONArray arrayObject = jsonObjectParent
							.getJSONArray("data");
					if (arrayObject != null) {
						for (int i = 0; i < arrayObject.length(); i++) {
							JSONObject jsonObject = arrayObject
									.getJSONObject(i);
							TeacherHouseDataModel model = new TeacherHouseDataModel();
							model.setId(jsonObject.getString("id"));
							model.set_class(jsonObject.getString("class"));
							model.setClass_section_map_id(jsonObject
									.getString("class_section_map_id"));
							model.setContent_type_id(jsonObject
									.getString("content_type_id"));
							model.setCreated(jsonObject.getString("created"));
							model.setModified(jsonObject.getString("modified"));
							model.setHouse_type_id(jsonObject
									.getString("house_type_id"));
							model.setHouse_type_name(jsonObject
									.getString("house_type_name"));
							model.setSection(jsonObject.getString("section"));
							model.setPdf_reciept(jsonObject
									.getString("pdf_reciept"));
							model.setPdf_title(jsonObject.getString("pdf_title"));
							rows.add(model);
						}

					} else {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(globals, "no data found",
										Toast.LENGTH_SHORT).show();
							}
						});
					}

				} else {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(globals, "message", Toast.LENGTH_SHORT)
									.show();
						}
					});
				}
			} catch (Exception e) {
				System.out.println("exception::::" + e.toString());
				return e.getLocalizedMessage();
			} finally {
				httpClient.getConnectionManager().shutdown();
			}
			return text;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			mProgress.dismiss();
			// Same rule as the club task: rows collected before an exception are still appended
			// and shown.
			club_houseList.addAll(rows);
			try {
				if (club_houseList.size() != 0)
					adapter.notifyDataSetChanged();
				else {
					String[] array = new String[1];
					// The placeholder text differs from the club task; the shadowing and disabling
					// work the same way.
					array[0] = "No House List are available";
					ArrayAdapter adapter = new ArrayAdapter(
							ClubListActivity.this, R.layout.listwhite,
							R.id.eventtitle, array);
					clubList.setAdapter(adapter);
					clubList.setEnabled(false);

				}
			} catch (NullPointerException e) {
				e.printStackTrace();
			}
		}
	}

}
