/*
 * Shows one list of location-wide events or gallery albums, picked by the integer "id" extra, and
 * opens a detail screen when a row is tapped. onCreate runs one SQL query per id through
 * DataBaseHelper, filtered by globals.getLocid() and capped at the 20 newest rows. It then binds
 * either a row adapter or a single disabled placeholder row. The fields rowItems,
 * gallery_rowItems, eventName and id are filled there and read later by the click listeners.
 * Gallery albums take a separate branch guarded by galleryGroups, and albumFiles loads an album's
 * file rows for the next screen.
 */
package com.zenviren.kaushalya.loc;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenviren.kaushalya.BaseActivity;
import com.zenviren.kaushalya.EventAdapters;
import com.zenviren.kaushalya.EventRowItem;
import com.zenviren.kaushalya.GalleryEventAdapter;
import com.zenviren.kaushalya.GalleryRowItem;
import com.zenviren.kaushalya.Globals;
import com.zenviren.kaushalya.MainActivity;
import com.zenviren.kaushalya.Models.GalleryEventModel;
import com.zenviren.kaushalya.R;
import com.zenviren.kaushalya.TabGroupActivity;
import com.zenviren.kaushalya.db.DataBaseHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LocEventList extends BaseActivity {
	ListView eventlist;
	ImageView backarrow;
	Globals globals;
	TextView header_tv, createNotification;
	int id;
	/**
	 * Starts as an empty list and only the event cases replace it, so in the gallery case it stays
	 * empty.
	 */
	List<EventRowItem> rowItems = new ArrayList<EventRowItem>();
	List<GalleryRowItem> gallery_rowItems = new ArrayList<GalleryRowItem>();
	/**
	 * Set only by case 1 and cleared once its listener is attached, so the second half of onCreate
	 * picks the gallery adapter and the gallery click handling.
	 */
	boolean galleryGroups = false;
	/**
	 * Passed to LocEventDetails on tap; cases 2 to 5 set it, while cases 0 and 1 leave it null
	 * because their taps open other screens.
	 */
	String eventName;
	DataBaseHelper dbhelper;
	JSONObject jsonObj, data;
	JSONArray eventsarray;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_events_list);
		globals = (Globals) getApplication();
		header_tv = (TextView) findViewById(R.id.header_tv);
		// Every query in this activity goes through this helper, obtained with the value of
		// globals.getUserId_2().
		dbhelper = DataBaseHelper.getDBHelper(getBaseContext(),
				globals.getUserId_2());
		// The starting intent must carry extras; Bundle.getInt returns 0 for a missing "id" key,
		// which selects the opinion poll case.
		id = this.getIntent().getExtras().getInt("id");

		// Each case maps the screen id to a different event_type_id, for example id 2 lists
		// event_type_id 3 under "Parents Meeting Events" and id 3 lists event_type_id 2 under
		// "News and Events"; ids outside 0 to 5 fall to default and bind no adapter.
		switch (id) {
		case 2: {
			System.out.println("Parentsmeeting Events");
			header_tv.setText("Parents Meeting Events");
			// Joins through event_maps and users to locations, so an event matches when its
			// sender's user row belongs to the current location, not by events.location_id as in
			// cases 3 to 5; the location id is concatenated into the SQL text.
			String selectQuery = "SELECT DISTINCT events.id, events.event_name, events.event_description, events.start_date, events.end_date,events.event_time,events.venue, events.event_type_id, events.status_type_id, events.receiver, events.modified_date FROM events INNER JOIN event_maps ON event_maps.event_id = events.id INNER JOIN users ON event_maps.senderid = users.id INNER JOIN locations ON users.location_id = locations.id WHERE events.status_type_id = 2 AND  locations.id ="+ globals.getLocid()+ " AND events.event_type_id = 3 AND events.id = event_maps.event_id AND (NOT events.receiver LIKE '%%% - ALL Teachers') AND (event_maps.senderid = users.id OR event_maps.receiverid = users.id)   ORDER BY events.start_date DESC LIMIT 20";
			rowItems = dbhelper.getLocParentsmeeting(selectQuery);

			// An empty result shows one placeholder string and disables the list, so the
			// placeholder row does not react to taps and the click listener below, which indexes
			// rowItems, is not reached.
			if (rowItems.size() > 0) {
				eventlist = (ListView) findViewById(R.id.eventlist);
				EventAdapters adapter = new EventAdapters(LocEventList.this,
						R.layout.events_list, rowItems);
				eventName = "parents";
				eventlist.setAdapter(adapter);
			} else {
				String[] s = { "No Events are available" };
				eventlist = (ListView) findViewById(R.id.eventlist);
				ArrayAdapter<String> derp = new ArrayAdapter<String>(LocEventList.this,
						R.layout.listwhite, R.id.eventtitle, s);
				eventlist.setAdapter(derp);
				eventlist.setEnabled(false);
			}

		}
			break;
		case 3: {
			System.out.println("FieldTrip Events");
			header_tv.setText("News and Events");

			// Matches events linked through event_maps to a user row and filters on
			// events.location_id, newest start_date first, 20 rows at most.
			String selectQuery = "SELECT DISTINCT events.id,events.event_name, events.event_description,events.start_date,events.end_date,events.event_time,events.venue,events.event_type_id,events.modified_date,events.receiver FROM events, event_maps, users   WHERE events.event_type_id = 2 AND events.id = event_maps.event_id AND (NOT events.receiver LIKE '%- ALL Teachers') AND (event_maps.senderid = users.id OR event_maps.receiverid = users.id)  AND events.status_type_id=2 AND events.location_id = "
					+ globals.getLocid() + " ORDER BY events.start_date DESC LIMIT 20";
			rowItems = dbhelper.getLocFieldTrip(selectQuery);
			
			if (rowItems.size() > 0) {
				eventlist = (ListView) findViewById(R.id.eventlist);
				EventAdapters adapter = new EventAdapters(LocEventList.this,
						R.layout.events_list, rowItems);
				eventName = "fieldtrip";
				eventlist.setAdapter(adapter);
			} else {
				String[] s = { "No Events are available" };
				eventlist = (ListView) findViewById(R.id.eventlist);
				ArrayAdapter<String> derp = new ArrayAdapter<String>(LocEventList.this,
						R.layout.listwhite, R.id.eventtitle, s);
				eventlist.setAdapter(derp);
				eventlist.setEnabled(false);
			}
			
			
		}
			break;
		case 4: {
			System.out.println("SpecialDays Events");
			header_tv.setText("Special Day Events");
			
			// Reads only the events table: event_type_id 1 with status_type_id 2 at this location.
			String selectQuery = "SELECT DISTINCT events.id,events.event_name,events.event_description,events.start_date,events.end_date,events.event_time,events.venue,events.event_type_id,events.modified_date,events.receiver FROM events WHERE events.event_type_id = 1 AND events.status_type_id=2 AND events.location_id = "
					+ globals.getLocid() + " ORDER BY events.start_date DESC LIMIT 20";
			rowItems = dbhelper.getLocSpecialdays(selectQuery);
			
			if (rowItems.size() > 0) {
				eventlist = (ListView) findViewById(R.id.eventlist);
				EventAdapters adapter = new EventAdapters(LocEventList.this,
						R.layout.events_list, rowItems);
				eventName = "special";
				eventlist.setAdapter(adapter);
			} else {
				String[] s = { "No Events are available" };
				eventlist = (ListView) findViewById(R.id.eventlist);
				ArrayAdapter<String> derp = new ArrayAdapter<String>(LocEventList.this,
						R.layout.listwhite, R.id.eventtitle, s);
				eventlist.setAdapter(derp);
				eventlist.setEnabled(false);
			}
			
			

		}
			break;
		case 5: {
			System.out.println("FieldTrip Events");
			header_tv.setText("Celebration Events");
			
			// Same single-table pattern as the special days case, with event_type_id 6.
			String selectQuery = "SELECT DISTINCT events.id,events.event_name,events.event_description,events.start_date,events.end_date,events.event_time,events.venue,events.event_type_id,events.modified_date,events.receiver FROM events WHERE events.event_type_id = 6 AND events.status_type_id=2 AND events.location_id = "
					+ globals.getLocid() + " ORDER BY events.start_date DESC LIMIT 20";
			rowItems = dbhelper.getLocCelebration(selectQuery);
			
			if (rowItems.size() > 0) {
				eventlist = (ListView) findViewById(R.id.eventlist);
				EventAdapters adapter = new EventAdapters(LocEventList.this,
						R.layout.events_list, rowItems);
				eventName = "celebration";
				eventlist.setAdapter(adapter);
			} else {
				String[] s = { "No Events are available" };
				eventlist = (ListView) findViewById(R.id.eventlist);
				ArrayAdapter<String> derp = new ArrayAdapter<String>(LocEventList.this,
						R.layout.listwhite, R.id.eventtitle, s);
				eventlist.setAdapter(derp);
				eventlist.setEnabled(false);
			}
			
			
		}
			break;
		case 0: {
			System.out.println("OpinionPolls Events");
			header_tv.setText("Opinion Poll Events");
			// The location id is bound to the single ? placeholder through the helper's second
			// argument rather than concatenated as in the other cases.
			String selectQuery = "SELECT DISTINCT events.id, events.event_name, events.event_description, events.start_date, events.end_date,events.event_time,events.venue, events.event_type_id, events.status_type_id, events.receiver,events.modified_date, events.receiver FROM events INNER JOIN event_maps ON event_maps.event_id = events.id INNER JOIN users ON event_maps.senderid = users.id INNER JOIN locations ON users.location_id = locations.id WHERE events.status_type_id = 2 AND   locations.id = ? AND events.event_type_id = 5 AND events.id = event_maps.event_id AND (NOT events.receiver LIKE '%%% - ALL Teachers') AND (event_maps.senderid = users.id OR event_maps.receiverid = users.id)   ORDER BY events.start_date DESC LIMIT 20";
			rowItems = dbhelper.getLocOpinionpolls(selectQuery, globals.getLocid());
			
			if (rowItems.size() > 0) {
				eventlist = (ListView) findViewById(R.id.eventlist);
				EventAdapters adapter = new EventAdapters(LocEventList.this,
						R.layout.events_list, rowItems);
				// No eventName is set here because taps in this case open LocPieChartBuilder,
				// which is not given one.
				eventlist.setAdapter(adapter);
			} else {
				String[] s = { "No Events are available" };
				eventlist = (ListView) findViewById(R.id.eventlist);
				ArrayAdapter<String> derp = new ArrayAdapter<String>(LocEventList.this,
						R.layout.listwhite, R.id.eventtitle, s);
				eventlist.setAdapter(derp);
				eventlist.setEnabled(false);
			}
			
			
		}
			break;
		case 1: {
			System.out.println("Gallery Groups");
			header_tv.setText("Gallery Groups");
			// For each gallery group at this location, two correlated subqueries count its IMAGE
			// and VIDEO rows in galleries and return them as the images and videos columns; groups
			// are ordered by modified_date.
			String selectQuery = "SELECT DISTINCT gallery_groups.id,name,location_id,thumb_image, (SELECT count(galleries.file_type) FROM galleries where  file_type='IMAGE' and galleries.gallery_group_id = gallery_groups.id) as images,  (SELECT count(galleries.file_type) FROM galleries where  file_type='VIDEO' and galleries.gallery_group_id = gallery_groups.id) as videos FROM gallery_groups where location_id="+ globals.getLocid()+ " ORDER BY gallery_groups.modified_date DESC LIMIT 20";
			gallery_rowItems = dbhelper.getGalleryGroups(selectQuery);
			galleryGroups = true;
			// rowItems is still the empty initial list in this case, so this binds the "No Albums"
			// placeholder, and the galleryGroups block below then replaces the adapter.
			if (rowItems.size() > 0) {
				eventlist = (ListView) findViewById(R.id.eventlist);
				EventAdapters adapter = new EventAdapters(LocEventList.this,
						R.layout.events_list, rowItems);
				eventlist.setAdapter(adapter);
			} else {
				String[] s = { "No Albums are available" };
				eventlist = (ListView) findViewById(R.id.eventlist);
				ArrayAdapter<String> derp = new ArrayAdapter<String>(LocEventList.this,
						R.layout.listwhite, R.id.eventtitle, s);
				eventlist.setAdapter(derp);
				eventlist.setEnabled(false);
			}
			
			
		}
			break;
		default:
			break;
		}

		// The back arrow delegates to the hosting TabGroupActivity, since this activity runs as
		// its child and overrides onBackPressed with an empty body.
		backarrow = (ImageView) findViewById(R.id.backarrow);
		backarrow.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				((TabGroupActivity) getParent()).backPressed();
			}
		});
		
		if(galleryGroups) {
			if (gallery_rowItems.size() > 0) {
				eventlist = (ListView) findViewById(R.id.eventlist);
				// The adapter gets the parent activity as its context, plus the screen id and
				// globals.
				GalleryEventAdapter adapter = new GalleryEventAdapter(
						getParent(),
						R.layout.gallery_row_item, gallery_rowItems, id,
						globals);
				eventlist.setAdapter(adapter);
				// Re-enables the list, which the case 1 branch above disabled when it bound the
				// placeholder.
				eventlist.setEnabled(true);
			} else {
				String[] s = { "No Albums are available" };
				eventlist = (ListView) findViewById(R.id.eventlist);
				ArrayAdapter<String> derp = new ArrayAdapter<String>(LocEventList.this,
						R.layout.listwhite, R.id.eventtitle, s);
				eventlist.setAdapter(derp);
				eventlist.setEnabled(false);
			}
			eventlist.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int arg2, long arg3) {
					// A tap proceeds only when an active network exists and reports both available
					// and connected; the null check must come first because each later call
					// fetches getActiveNetworkInfo again and calls a method on the result.
					ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
					boolean networkCheck = connectivityManager
							.getActiveNetworkInfo() != null;
					if (networkCheck
							&& connectivityManager.getActiveNetworkInfo()
									.isAvailable()
							&& connectivityManager.getActiveNetworkInfo()
									.isConnected()) {
						// arg2 is the tapped position; it indexes gallery_rowItems directly
						// because the adapter was built from that same list.
						GalleryRowItem item = gallery_rowItems.get(arg2);
						Intent myIntent = new Intent(
								getParent(),
								MainActivity.class);
						myIntent.putExtra("eventID", item.getID());
						myIntent.putExtra("eventTitle", item.getTitle());
						// eventType carries the screen id, which is 1 on this path.
						myIntent.putExtra("eventType", id);
						// The album's files are read from the local database at tap time and sent
						// as a parcelable list, so GalleryEventModel must stay Parcelable.
						myIntent.putParcelableArrayListExtra("list", albumFiles(dbhelper, item.getID()));
						((TabGroupActivity) getParent()).startChildActivity(
								"GalleryEventDetails", myIntent);
					} else {

						// Without a connection a dialog explains the error; its Ok handler is
						// empty, so the button only dismisses it.
						AlertDialog.Builder builder = new AlertDialog.Builder(
								LocEventList.this);
						builder.setTitle("Network error");
						builder
								.setMessage("Unable to connect to the network. Please check your connection and try again later ");
						builder.setPositiveButton("Ok",
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface arg0, int arg1) {
									}
								});
						builder.show();
					}
				}
			});
			// Clears the flag once the gallery listener is in place.
			galleryGroups = false;
		} else {
			// For event screens, the tapped row and the screen id decide which child activity
			// opens next.
			eventlist.setOnItemClickListener(new OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					EventRowItem rowItem = rowItems.get(position);
					// The listener's own id parameter shadows the field, so the screen id is read
					// through LocEventList.this; only screen 0 opens the pie chart view.
					if (LocEventList.this.id == 0) {
						Intent myIntent = new Intent(
								getParent(),
								LocPieChartBuilder.class);
						myIntent.putExtra("eventData", rowItem);
						((TabGroupActivity) getParent()).startChildActivity(
								"PieChartBuilder", myIntent);
					} else {
						Intent myIntent = new Intent(
								getParent(),
								LocEventDetails.class);
						myIntent.putExtra("eventData", rowItem);
						myIntent.putExtra("eventName", eventName);
						((TabGroupActivity) getParent()).startChildActivity(
								"EventDetails", myIntent);
					}
				}
			});
		}
		
	}

	/** The files of a gallery album, which MainActivity and VideoMainActivity show. */
	public static ArrayList<GalleryEventModel> albumFiles(DataBaseHelper dbhelper, int groupId) {
		ArrayList<GalleryEventModel> list = new ArrayList<GalleryEventModel>();
		// The group id is bound as a string argument, and each row's six columns are read back by
		// index in SELECT order, so changing that column list means changing the getString indexes
		// too; an album with no files yields an empty list.
		Cursor c = dbhelper.getReadableDatabase().rawQuery("SELECT id, gallery_group_id, file_type, file_url, created_date, modified_date FROM galleries WHERE gallery_group_id = ?", new String[] { String.valueOf(groupId) });
		while (c.moveToNext()) {
			GalleryEventModel file = new GalleryEventModel();
			file.setId(c.getString(0));
			file.setGallery_group_id(c.getString(1));
			file.setFile_type(c.getString(2));
			file.setFile_url(c.getString(3));
			file.setCreated_date(c.getString(4));
			file.setModified_date(c.getString(5));
			list.add(file);
		}
		// The cursor is closed once all rows are copied into the list.
		c.close();
		return list;
	}

	/**
	 * Overrides the default with an empty body, so back presses delivered to this activity do not
	 * finish it.
	 */
	@Override
	public void onBackPressed(){
		
	}
}
