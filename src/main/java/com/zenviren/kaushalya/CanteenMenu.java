/*
 * Shows the cuisine menus fetched for the logged-in user and opens the one tapped. onCreate binds
 * a CanteenAdapter to the field list cd while it is still empty, then starts GetCuisine only when
 * a network is present. The task parses the reply off the main thread into a list of its own;
 * onPostExecute appends that to cd and notifies the adapter, or swaps in a one-line placeholder
 * adapter when nothing arrived. The click listener indexes cd by row position, so it relies on cd
 * being the very list the adapter shows.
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

import com.zenviren.kaushalya.Others.HttpHandler;
import com.zenviren.kaushalya.Others.Urls;
import com.zenviren.kaushalya.db.CanteenDetails;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Cuisine (canteen menu) list from CANTTEN_MENU_URL for the current user, fetched once in
 * onCreate. A tap opens the menu by content_type_id: 1 link, 2 text (CanteenDownloadtxt), 3 image
 * and 4 PDF (file names under Urls.filepath). Runs as a child of a TabGroupActivity.
 */
public class CanteenMenu extends BaseActivity {

	ImageView backarrow;
	TextView header_tv, portionsText;
	ListView canteenlist;
	Globals globals;
	private CardView progressView;
	/**
	 * Shared with the adapter; only onPostExecute adds to it, and clicks read it by position.
	 */
	private List<CanteenDetails> cd = new ArrayList<CanteenDetails>();
	private CanteenAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.portions);
		header_tv = (TextView) findViewById(R.id.header_tv);
		portionsText = (TextView) findViewById(R.id.portionsText);
		portionsText.setVisibility(View.GONE);
		header_tv.setText("Cuisine");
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
		canteenlist = (ListView) findViewById(R.id.portionlist);
		adapter = new CanteenAdapter(this, R.layout.sylbuslist, cd);
		canteenlist.setAdapter(adapter);
		// Without a network no task runs, and the list stays empty with no placeholder text.
		if (Urls.checkIfHasNetwork(getApplicationContext())) {
			new GetCuisine().execute();
		} else {
			Toast.makeText(this, "Please Check Internet Connection", Toast.LENGTH_LONG).show();
		}

		canteenlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				CanteenDetails item = cd.get(position);
				// The code is compared as a String; values other than 1 to 4 leave the tap without
				// effect.
				switch (item.getContenttypeid()) {
				case "1":
					// For code 1, menu_details holds a web address that is opened by any app that
					// views it.
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.getFile_path())));
					break;
				case "2":
					// The text screen is pushed onto the tab's own stack under the id
					// EventDetails, with menu_details as its body.
					Intent intent = new Intent(getParent(), CanteenDownloadtxt.class);
					intent.putExtra("text", item.getFile_path());
					intent.putExtra("title", item.getTitle());
					((TabGroupActivity) getParent()).startChildActivity("EventDetails", intent);
					overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
					break;
				case "3":
					Intent image = new Intent(CanteenMenu.this, ImageFullActivity.class);
					image.putExtra("tittle", "Cuisine Image");
					image.putExtra("file_name", item.getFile_path());
					// The path joins Urls.filepath with the file name, so a menu_details of
					// menu.jpg becomes Urls.filepath followed by menu.jpg.
					image.putExtra("file_path", Urls.filepath + item.getFile_path());
					startActivity(image);
					break;
				case "4":
					Uri pdf = Uri.parse(Urls.filepath + item.getFile_path());
					Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
					pdfIntent.setDataAndType(pdf, "application/pdf");
					// ACTION_VIEW with the application/pdf type throws ActivityNotFoundException
					// when no installed app accepts it.
					try {
						startActivity(pdfIntent);
					} catch (ActivityNotFoundException e) {
						// No external PDF viewer installed, fall back to the in-app one
						Intent viewer = new Intent(CanteenMenu.this, PdfViewingActivity.class);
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
	 * Expects {status, message, data:{Cuisine:[{id, content_type_id, title, menu_details}]}}.
	 * Menus parsed before a malformed one are kept.
	 */
	private class GetCuisine extends AsyncTask<Void, Void, List<CanteenDetails>> {

		@Override
		protected void onPreExecute() {
			progressView.setVisibility(View.VISIBLE);
		}

		@Override
		protected List<CanteenDetails> doInBackground(Void... params) {
			List<CanteenDetails> menus = new ArrayList<CanteenDetails>();
			// getUserId_2 must hold a decimal integer, since parseInt throws on anything else and
			// the task then fails.
			String jsonStr = new HttpHandler().makeServiceCall(Urls.CANTTEN_MENU_URL + Integer.parseInt(globals.getUserId_2()));
			// A null reply leads to an empty list, which onPostExecute shows as the placeholder.
			if (jsonStr != null) {
				try {
					// A missing data object or Cuisine array throws JSONException, caught below,
					// so the list returns with whatever rows were added.
					JSONArray cuisine = new JSONObject(jsonStr).getJSONObject("data").getJSONArray("Cuisine");
					for (int i = 0; i < cuisine.length(); i++) {
						JSONObject c = cuisine.getJSONObject(i);
						CanteenDetails item = new CanteenDetails();
						item.setId(c.getString("id"));
						item.setContenttypeid(c.getString("content_type_id"));
						item.setTitle(c.getString("title"));
						item.setFile_path(c.getString("menu_details"));
						menus.add(item);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			return menus;
		}

		@Override
		protected void onPostExecute(List<CanteenDetails> menus) {
			progressView.setVisibility(View.GONE);
			// Filled here on the main thread, since the adapter holds this same list.
			cd.addAll(menus);
			// An empty cd after the append means the server sent no menus or the reply could not
			// be read.
			if (cd.size() != 0) {
				adapter.notifyDataSetChanged();
			} else {
				String[] none = {"No menus were found at this time"};
				// The placeholder replaces the adapter, and disabling the list keeps taps from
				// reaching the listener, which would index the empty cd.
				canteenlist.setAdapter(new ArrayAdapter<String>(CanteenMenu.this, R.layout.listwhite, R.id.eventtitle, none));
				canteenlist.setEnabled(false);
			}
		}
	}

	/**
	 * The system Back key does nothing here; leaving goes through the back arrow.
	 */
	@Override
	public void onBackPressed() {
	}
}
