/*
 * Shows the Director's Desk entries fetched for the logged-in user and opens the one tapped.
 * onCreate binds a DirectorDeskNewAdapter to the field list rowItemsData while it is empty, then
 * starts GetDirectorDesk only when a network is present. The task parses the reply off the main
 * thread into a list of its own; onPostExecute appends that to rowItemsData and notifies the
 * adapter, or swaps in a one-line placeholder adapter when nothing arrived. The click listener
 * indexes rowItemsData by row position, so it relies on that list being the very one the adapter
 * shows.
 */
package com.zenviren.kaushalya;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenviren.kaushalya.Models.DirectDeskMainModel;
import com.zenviren.kaushalya.Others.DirectorDeskNewAdapter;
import com.zenviren.kaushalya.Others.HttpHandler;
import com.zenviren.kaushalya.Others.Urls;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Director's desk: the entries of DIRECTOR_DESK_URL for the current user, fetched once in
 * onCreate. A tap opens the entry by content_type_id: 1 link, 2 text (DirectorsDetails), 3 image
 * and 4 PDF (file names under Urls.filepath). Runs as a child of a TabGroupActivity.
 */
public class DirectorDesk extends BaseActivity {

	ImageView backarrow;
	TextView header_tv, portionsText;
	ListView portionList;
	Globals globals;
	private CardView progressView;
	/**
	 * Shared with the adapter; only onPostExecute adds to it, and clicks read it by position.
	 */
	private List<DirectDeskMainModel> rowItemsData = new ArrayList<DirectDeskMainModel>();
	private DirectorDeskNewAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.portions);
		header_tv = (TextView) findViewById(R.id.header_tv);
		portionsText = (TextView) findViewById(R.id.portionsText);
		portionsText.setVisibility(View.GONE);
		header_tv.setText("Director's Desk");
		backarrow = (ImageView) findViewById(R.id.backarrow);
		// Back goes through the parent TabGroupActivity's stack, so this screen must be hosted in
		// one for the cast to hold.
		backarrow.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				((TabGroupActivity) getParent()).backPressed();
			}
		});
		globals = (Globals) getApplication();
		progressView = (CardView) findViewById(R.id.progressView);
		portionList = (ListView) findViewById(R.id.portionlist);
		adapter = new DirectorDeskNewAdapter(this, R.layout.notification_list, rowItemsData);
		portionList.setAdapter(adapter);
		// Without a network no task runs, and the list stays empty with no placeholder text.
		if (Urls.checkIfHasNetwork(getApplicationContext())) {
			new GetDirectorDesk().execute();
		} else {
			Toast.makeText(this, "Please Check Internet Connection", Toast.LENGTH_LONG).show();
		}

		portionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				DirectDeskMainModel item = rowItemsData.get(position);
				// The content type is compared as a String; values other than 1 to 4 leave the tap
				// without effect.
				switch (item.getContent_type_id()) {
				case "1":
					// For code 1, description holds a web address that is opened by any app that
					// views it.
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.getDescription())));
					break;
				case "2":
					// The text screen is pushed onto the tab's own stack under the id
					// EventDetails; description goes as text, title as msg and the type code as
					// cntid.
					Intent intent = new Intent(getParent(), DirectorsDetails.class);
					intent.putExtra("text", item.getDescription());
					intent.putExtra("msg", item.getTitle());
					intent.putExtra("cntid", item.getContent_type_id());
					((TabGroupActivity) getParent()).startChildActivity("EventDetails", intent);
					overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
					break;
				case "3":
					Intent image = new Intent(DirectorDesk.this, ImageFullActivity.class);
					image.putExtra("tittle", "Director's Desk Image");
					image.putExtra("file_name", item.getDescription());
					// The path joins Urls.filepath with the file name, so a description of
					// desk.png becomes Urls.filepath followed by desk.png.
					image.putExtra("file_path", Urls.filepath + item.getDescription());
					startActivity(image);
					break;
				case "4":
					Uri pdf = Uri.parse(Urls.filepath + item.getDescription());
					Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
					pdfIntent.setDataAndType(pdf, "application/pdf");
					// ACTION_VIEW with the application/pdf type throws ActivityNotFoundException
					// when no installed app accepts it.
					try {
						startActivity(pdfIntent);
					} catch (ActivityNotFoundException e) {
						// No external PDF viewer installed, fall back to the in-app one
						Intent viewer = new Intent(DirectorDesk.this, PdfViewingActivity.class);
						// The Uri object itself is passed, not its string form.
						viewer.putExtra("net.sf.andpdf.extra.PDFFILENAME", pdf);
						startActivity(viewer);
					}
					break;
				default:
					break;
				}
			}
		});
	}

	/**
	 * Expects {status, message, data:{DirectorDesk:[{name, title, thumb_image, content_type_id,
	 * description}]}}. Entries parsed before a malformed one are kept.
	 */
	private class GetDirectorDesk extends AsyncTask<Void, Void, List<DirectDeskMainModel>> {

		@Override
		protected void onPreExecute() {
			progressView.setVisibility(View.VISIBLE);
		}

		@Override
		protected List<DirectDeskMainModel> doInBackground(Void... params) {
			List<DirectDeskMainModel> desksList = new ArrayList<DirectDeskMainModel>();
			// getUserId_2 must hold a decimal integer, since parseInt throws on anything else and
			// the task then fails.
			String jsonStr = new HttpHandler().makeServiceCall(Urls.DIRECTOR_DESK_URL + Integer.parseInt(globals.getUserId_2()));
			// A null reply leads to an empty list, which onPostExecute shows as the placeholder.
			if (jsonStr != null) {
				try {
					// A missing data object or DirectorDesk array throws JSONException, caught
					// below, so the list returns with whatever entries were added.
					JSONArray desks = new JSONObject(jsonStr).getJSONObject("data").getJSONArray("DirectorDesk");
					for (int i = 0; i < desks.length(); i++) {
						JSONObject d = desks.getJSONObject(i);
						DirectDeskMainModel item = new DirectDeskMainModel();
						item.setName(d.getString("name"));
						item.setTitle(d.getString("title"));
						// A JSON null thumb_image is stored as a Java null instead of the text
						// getString would give for it; the other keys must be present or the loop
						// stops there.
						item.setThumb_image(d.isNull("thumb_image") ? null : d.getString("thumb_image"));
						item.setContent_type_id(d.getString("content_type_id"));
						item.setDescription(d.getString("description"));
						desksList.add(item);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			return desksList;
		}

		@Override
		protected void onPostExecute(List<DirectDeskMainModel> desksList) {
			progressView.setVisibility(View.GONE);
			// Filled here on the main thread, since the adapter holds this same list.
			rowItemsData.addAll(desksList);
			// An empty list after the append means the server sent no entries or the reply could
			// not be read.
			if (rowItemsData.size() != 0) {
				adapter.notifyDataSetChanged();
			} else {
				String[] none = {"No Director's Desk entries are available"};
				// The placeholder replaces the adapter, and disabling the list keeps taps from
				// reaching the listener, which would index the empty rowItemsData.
				portionList.setAdapter(new ArrayAdapter<String>(DirectorDesk.this, R.layout.listwhite, R.id.eventtitle, none));
				portionList.setEnabled(false);
			}
		}
	}

	/**
	 * The system Back key does nothing here; leaving goes through the back arrow, which pops the
	 * parent's stack.
	 */
	@Override
	public void onBackPressed() {
	}
}
