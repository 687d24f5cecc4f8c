/*
 * Shows one list screen inside a tab group. Two int extras pick a status filter and a content
 * type, and a SQL query built as a string pulls up to 20 matching events or notifications for the
 * user's location through DataBaseHelper. onCreate does all the work in one pass, resolving
 * Globals and the per-user helper first because every branch needs the location id and the helper.
 * Each branch sets the header, fills rowItems or notiItems, installs a matching adapter or a
 * one-row placeholder, and attaches a click listener that reads the same list by position to start
 * LocEventDetails or LocNotificationDetails as a child of the parent TabGroupActivity.
 */
package com.zenviren.kaushalya.loc;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenviren.kaushalya.BaseActivity;
import com.zenviren.kaushalya.EventAdapters;
import com.zenviren.kaushalya.EventRowItem;
import com.zenviren.kaushalya.Globals;
import com.zenviren.kaushalya.NotificationsRowItem;
import com.zenviren.kaushalya.R;
import com.zenviren.kaushalya.TabGroupActivity;
import com.zenviren.kaushalya.db.DataBaseHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Must run hosted by a TabGroupActivity. The row click and back arrow handlers cast getParent() to
 * that type, which fails if the activity is started any other way.
 */
public class LocAcceptReject extends BaseActivity{
	/**
	 * Both are read from the launching intent. first_page_id maps to the status_type_id used in
	 * every query: 0 gives 2, 1 gives 3 and 2 gives 1. position_id picks the event_type_id or
	 * notification_type_id.
	 */
	int first_page_id, position_id;
	/**
	 * Event rows from whichever event query ran. The listeners use the tapped position as an index
	 * here, so the adapter must present these rows in this same order. The field starts as an
	 * empty list and is replaced by the list the helper returns.
	 */
	List<EventRowItem> rowItems = new ArrayList<EventRowItem>();
	/**
	 * Notification rows for the position_id 2 and 3 cases, indexed by tapped position the same way
	 * as rowItems.
	 */
	List<NotificationsRowItem> notiItems = new ArrayList<NotificationsRowItem>();
	DataBaseHelper dbhelper;
	ListView eventlist;
	JSONObject jsonObj;
	JSONArray eventsarray;
	JSONObject data;
	ImageView backarrow;
	TextView createNotification;
	TextView header_tv;
	/**
	 * Tag sent as the eventName extra: opinion, parents or fieldtrip. It is assigned only when an
	 * event query returns rows, and the listener reads the field at tap time rather than a copy.
	 */
	String eventName;
	/**
	 * Application object cast to Globals. It supplies the user id for the helper, the location id
	 * spliced into each query and the files URL handed to the notification adapter.
	 */
	Globals globals;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Android requires super.onCreate before the activity does any other setup.
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById call, or those lookups return null.
		setContentView(R.layout.activity_events_list);
		createNotification=(TextView)findViewById(R.id.createNotification);
		// Throws ClassCastException unless the app's Application class is Globals.
		globals = (Globals) LocAcceptReject.this.getApplication();
		header_tv=(TextView)findViewById(R.id.header_tv);
		// The helper is obtained with the current user id from Globals. It must exist before any
		// branch below runs a query.
		dbhelper = DataBaseHelper.getDBHelper(getBaseContext(),globals.getUserId_2());
		// getExtras() returns null when the intent has no extras, and this call would then throw.
		// A missing key reads as 0, so a bundle without either key lands in the first branch's
		// case 0.
		position_id = this.getIntent().getExtras().getInt("position_id");
		first_page_id=this.getIntent().getExtras().getInt("first_page_id");
		// Plain stdout traces of the two selectors; they do not affect the flow.
		System.out.println("first page id::"+first_page_id);
		System.out.println("position id::"+position_id);
		// first_page_id picks the status type filter, position_id the event or notification type
		if(first_page_id==0){
			// Every branch handles position_id 0, 1, 2, 3, 4 and 6. Any other value, 5 included,
			// matches no case, so the list stays empty and only the back arrow is wired.
			switch (position_id) {
			
			case 0:
				System.out.println("opinion poll Events");
				header_tv.setText("Opinion Poll Events");
				// Joins each event to its event_maps rows and then to the sender's user and
				// location, so the location filter applies to the sender. DISTINCT folds an event
				// with several map rows into one row. NOT LIKE drops receivers ending in '- ALL
				// Teachers', and a null receiver also fails that test under SQL's three-valued
				// logic. Results are ordered by newest start_date and capped at 20.
				rowItems = dbhelper.getLocOpinionpollss("SELECT DISTINCT events.id, events.event_name, events.event_description, events.start_date, events.end_date,events.event_time,events.venue, events.event_type_id, events.status_type_id, events.modified_date, events.receiver FROM events INNER JOIN event_maps ON event_maps.event_id = events.id INNER JOIN users ON event_maps.senderid = users.id INNER JOIN locations ON users.location_id = locations.id WHERE events.status_type_id = 2 AND   locations.id =" + globals.getLocid() + " AND events.event_type_id = 5 AND (NOT events.receiver LIKE '%- ALL Teachers') AND (event_maps.senderid = users.id OR event_maps.receiverid = users.id) ORDER BY events.start_date DESC LIMIT 20");
				eventlist = (ListView) findViewById(R.id.eventlist);
				// An empty result replaces the event adapter with a one-row placeholder, so the
				// screen shows a message instead of a blank list.
				if (rowItems.size() > 0) {
					// EventAdapters gets this activity as context, the events_list row layout and
					// the fetched rows.
					EventAdapters adapter = new EventAdapters(this,
							R.layout.events_list, rowItems);
					// This is the only place the opinion tag is set in this case, so the tag is
					// never set when there are no rows to tap.
					eventName="opinion";
					eventlist.setAdapter(adapter);
				} else {
					String s[] = { "No Events are available" };
					eventlist = (ListView) findViewById(R.id.eventlist);
					// This ArrayAdapter constructor writes each array element's toString into the
					// eventtitle TextView of the listwhite row layout. Here that means one row
					// holding the message.
					ArrayAdapter adapter = new ArrayAdapter(this,
							R.layout.listwhite, R.id.eventtitle, s);
					eventlist.setAdapter(adapter);
					// A disabled ListView does not report item clicks. That keeps a tap on the
					// message row from reaching the listener below, which would call
					// rowItems.get(0) on an empty list and throw.
					eventlist.setEnabled(false);
				}

				// The listener is registered on both the full and the empty path. Because it
				// refers to the fields, it sees rowItems and eventName as they are at tap time.
				eventlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// position is the row's index in the adapter, which matches rowItems when
						// the event adapter is installed.
						EventRowItem item = rowItems.get(position);
						// putExtra only accepts the row if EventRowItem is Serializable or
						// Parcelable, so that must stay true of the class.
						Intent eventIntent = new Intent(getParent(),LocEventDetails.class); 
						eventIntent.putExtra("eventData",item);
						// The tag set above is sent along so LocEventDetails receives which case
						// produced the row. startChildActivity then opens it inside the parent
						// group under the given id.
						eventIntent.putExtra("eventName", eventName);
						((TabGroupActivity)getParent()).startChildActivity("opinionPollEventDetails",eventIntent);
					}
				});
				break;
			case 1:
				System.out.println("Parents Meeting");
				System.out.println("case 1 in locacceptreject");
				header_tv.setText("Parents Meeting Events");
				// Same query shape as case 0, but with event_type_id 3. The helper method differs,
				// so each case's row mapping lives in its own DataBaseHelper method.
				rowItems = dbhelper.getLocParentsmeetingg("SELECT DISTINCT events.id, events.event_name, events.event_description, events.start_date, events.end_date,events.event_time,events.venue, events.event_type_id, events.status_type_id, events.modified_date, events.receiver FROM events INNER JOIN event_maps ON event_maps.event_id = events.id INNER JOIN users ON event_maps.senderid = users.id INNER JOIN locations ON users.location_id = locations.id WHERE events.status_type_id = 2 AND   locations.id =" + globals.getLocid() + " AND events.event_type_id = 3 AND (NOT events.receiver LIKE '%- ALL Teachers') AND (event_maps.senderid = users.id OR event_maps.receiverid = users.id) ORDER BY events.start_date DESC LIMIT 20");
				eventlist = (ListView) findViewById(R.id.eventlist);
				if (rowItems.size() > 0) {
					EventAdapters adapter = new EventAdapters(this,
							R.layout.events_list, rowItems);
					// Rows from this case are tagged parents for the details screen.
					eventName="parents";
					eventlist.setAdapter(adapter);
				} 
				else {
					String s[] = { "No Events are available" };
					eventlist = (ListView) findViewById(R.id.eventlist);
					ArrayAdapter adapter = new ArrayAdapter(this,
							R.layout.listwhite, R.id.eventtitle, s);
					eventlist.setAdapter(adapter);
					eventlist.setEnabled(false);
				}
				
				eventlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						EventRowItem item = rowItems.get(position);
						Intent eventIntent = new Intent(getParent(),LocEventDetails.class); 
						eventIntent.putExtra("eventData",item);
						eventIntent.putExtra("eventName", eventName);
						((TabGroupActivity)getParent()).startChildActivity("parentsMeetingEventDetails",eventIntent);
					}
				});
				break;
			case 2:
				System.out.println("Circular Notfications");
				header_tv.setText("Circular Notifications");
				// Selects notifications of type 5 with status 2 whose sender's user row belongs to
				// this location, newest modified_date first, at most 20. The LEFT OUTER JOIN keeps
				// notifications whose sender has no employees row, leaving photo_file_name and
				// gender null for them. In this branch the eleventh column is users.user_name.
				notiItems = dbhelper.getLocFirstCirculars("SELECT notifications.message,notifications.id,notifications.created_date,notifications.notification_type_id,notifications.status_type_id,notifications.receiver,notifications.sender,notifications.subject,notifications.attachment, employees.photo_file_name, users.user_name,employees.gender FROM notifications INNER JOIN users ON notifications.sender = users.id INNER JOIN locations ON users.location_id = locations.id  LEFT OUTER JOIN employees ON notifications.sender = employees.user_id where notification_type_id = 5 and notifications.status_type_id = 2  AND   locations.id = " + globals.getLocid() + " ORDER BY notifications.modified_date DESC LIMIT 20");
				eventlist = (ListView) findViewById(R.id.eventlist);
				if (notiItems.size() > 0) {
					// The notification adapter reuses the events_list row layout. It also receives
					// the files URL from Globals alongside the rows.
					LocNotificationAdapter adapter = new LocNotificationAdapter(this,
							R.layout.events_list, notiItems, globals.getFilesUrl());
					eventlist.setAdapter(adapter);
				} else {
					String s[] = { "No Circulars are available" };
					eventlist = (ListView) findViewById(R.id.eventlist);
					ArrayAdapter adapter = new ArrayAdapter(this,
							R.layout.listwhite, R.id.eventtitle, s);
					eventlist.setAdapter(adapter);
					// Disabled for the same reason as the event placeholder: the listener below
					// indexes notiItems, which is empty on this path.
					eventlist.setEnabled(false);
				}

				eventlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// Only the notification row is sent, under notificationData. The
						// notification paths set no eventName extra.
						NotificationsRowItem item1 = notiItems
								.get(position);
						Intent eventIntent = new Intent(getParent(),
								LocNotificationDetails.class); 
						eventIntent.putExtra(
								"notificationData",
								item1);
						((TabGroupActivity) getParent())
								.startChildActivity("circularNotificationDetails",
										eventIntent);
					}
				});

				
				
				break;
			case 3:
				System.out.println("Notfications");
				header_tv.setText("Notifications");
				// Same query as case 2 except notification_type_id is 1. Taps open the details
				// under simpleNotificationDetails instead of circularNotificationDetails.
				notiItems = dbhelper.getLocFirstNotifications("SELECT notifications.message,notifications.id,notifications.created_date,notifications.notification_type_id,notifications.status_type_id,notifications.receiver,notifications.sender,notifications.subject,notifications.attachment, employees.photo_file_name, users.user_name,employees.gender FROM notifications INNER JOIN users ON notifications.sender = users.id INNER JOIN locations ON users.location_id = locations.id  LEFT OUTER JOIN employees ON notifications.sender = employees.user_id where notification_type_id = 1 and notifications.status_type_id = 2  AND   locations.id = " + globals.getLocid() + " ORDER BY notifications.modified_date DESC LIMIT 20");
				eventlist = (ListView) findViewById(R.id.eventlist);
				if (notiItems.size() > 0) {
					LocNotificationAdapter adapter = new LocNotificationAdapter(this,
							R.layout.events_list, notiItems, globals.getFilesUrl());
					eventlist.setAdapter(adapter);
				} else {
					String s[] = { "No Notifications are available" };
					eventlist = (ListView) findViewById(R.id.eventlist);
					ArrayAdapter adapter = new ArrayAdapter(this,
							R.layout.listwhite, R.id.eventtitle, s);
					eventlist.setAdapter(adapter);
					eventlist.setEnabled(false);

				}

				eventlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						NotificationsRowItem item1 = notiItems
								.get(position);
						Intent eventIntent = new Intent(getParent(),
								LocNotificationDetails.class); 
						eventIntent.putExtra(
								"notificationData",
								item1);
						((TabGroupActivity) getParent())
								.startChildActivity("simpleNotificationDetails",
										eventIntent);
					}
				});
				
				
				break;
			case 4:
				System.out.println("FieldTrip Events");
				System.out.println("case 1 in locacceptreject");
				header_tv.setText("News and Events");
				// Event query with event_type_id 2. The extra events.id = event_maps.event_id term
				// repeats the join condition, so it does not narrow the rows.
				String query4="SELECT DISTINCT events.id, events.event_name, events.event_description, events.start_date, events.end_date,events.event_time,events.venue, events.event_type_id, events.status_type_id, events.modified_date, events.receiver FROM events INNER JOIN event_maps ON event_maps.event_id = events.id INNER JOIN users ON event_maps.senderid = users.id INNER JOIN locations ON users.location_id = locations.id WHERE events.status_type_id = 2 AND   locations.id =" + globals.getLocid() + " AND events.event_type_id = 2 AND events.id = event_maps.event_id AND (NOT events.receiver LIKE '%- ALL Teachers') AND (event_maps.senderid = users.id OR event_maps.receiverid = users.id)   ORDER BY events.start_date DESC LIMIT 20";
				// The query text is built in a local first, but the helper receives the same kind
				// of string as in the other cases.
				rowItems=dbhelper.getLocFieldfirstTrip(query4);
				eventlist = (ListView) findViewById(R.id.eventlist);
				if (rowItems.size() > 0) {
					EventAdapters adapter = new EventAdapters(this,
							R.layout.events_list, rowItems);
					// Case 4 rows carry the fieldtrip tag.
					eventName="fieldtrip";
					eventlist.setAdapter(adapter);
				} 
				else {
					String s[] = { "No Events are available" };
					eventlist = (ListView) findViewById(R.id.eventlist);
					ArrayAdapter adapter = new ArrayAdapter(this,
							R.layout.listwhite, R.id.eventtitle, s);
					eventlist.setAdapter(adapter);
					eventlist.setEnabled(false);
				}
				
				
				eventlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						EventRowItem item = rowItems.get(position);
						Intent eventIntent = new Intent(getParent(),LocEventDetails.class); 
						eventIntent.putExtra("eventData",item);
						// In this branch, cases 1, 4 and 6 all start the child under
						// parentsMeetingEventDetails. The second and third branches use
						// opinionPollEventDetails for cases 4 and 6.
						eventIntent.putExtra("eventName", eventName);
						((TabGroupActivity)getParent()).startChildActivity("parentsMeetingEventDetails",eventIntent);
					}
				});
				break;

			case 6:
				System.out.println("FieldTrip Events");
				System.out.println("case 1 in locacceptreject");
				header_tv.setText("Celebration Events");
				// Unlike the other event queries, this one has no receiver test and no
				// sender-or-receiver clause. Celebration events addressed to receivers ending in
				// '- ALL Teachers' are therefore kept.
				String query5="SELECT DISTINCT events.id, events.event_name, events.event_description, events.start_date, events.end_date,events.event_time,events.venue, events.event_type_id, events.status_type_id, events.modified_date, events.receiver FROM events INNER JOIN event_maps ON event_maps.event_id = events.id INNER JOIN users ON event_maps.senderid = users.id INNER JOIN locations ON users.location_id = locations.id WHERE events.status_type_id = 2 AND   locations.id =" + globals.getLocid() + " AND events.event_type_id = 6 ORDER BY events.start_date DESC LIMIT 20";
				rowItems=dbhelper.getLocCelebrations(query5);
				eventlist = (ListView) findViewById(R.id.eventlist);
				if (rowItems.size() > 0) {
					EventAdapters adapter = new EventAdapters(this,
							R.layout.events_list, rowItems);
					// Celebration rows reuse the fieldtrip tag, so LocEventDetails gets the same
					// eventName for cases 4 and 6.
					eventName="fieldtrip";
					eventlist.setAdapter(adapter);
				} 
				else {
					String s[] = { "No Events are available" };
					eventlist = (ListView) findViewById(R.id.eventlist);
					ArrayAdapter adapter = new ArrayAdapter(this,
							R.layout.listwhite, R.id.eventtitle, s);
					eventlist.setAdapter(adapter);
					eventlist.setEnabled(false);
				}
				
				
				eventlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						EventRowItem item = rowItems.get(position);
						Intent eventIntent = new Intent(getParent(),LocEventDetails.class); 
						eventIntent.putExtra("eventData",item);
						eventIntent.putExtra("eventName", eventName);
						((TabGroupActivity)getParent()).startChildActivity("parentsMeetingEventDetails",eventIntent);
					}
				});
				break;
			// Unhandled position_id values leave the screen without rows or a click listener.
			default:
				break;
			}
		}else if(first_page_id==1){
			switch (position_id) {
			case 0:
				System.out.println("opinion poll Events");
				header_tv.setText("Opinion Poll Events");
				// Differs from the first branch's case 0 only in status_type_id 3.
				rowItems = dbhelper.getLocOpinionpollss("SELECT DISTINCT events.id, events.event_name, events.event_description, events.start_date, events.end_date,events.event_time,events.venue, events.event_type_id, events.status_type_id, events.modified_date, events.receiver FROM events INNER JOIN event_maps ON event_maps.event_id = events.id INNER JOIN users ON event_maps.senderid = users.id INNER JOIN locations ON users.location_id = locations.id WHERE events.status_type_id = 3 AND   locations.id =" + globals.getLocid() + " AND events.event_type_id = 5 AND (NOT events.receiver LIKE '%- ALL Teachers') AND (event_maps.senderid = users.id OR event_maps.receiverid = users.id) ORDER BY events.start_date DESC LIMIT 20");
				eventlist = (ListView) findViewById(R.id.eventlist);
				if (rowItems.size() > 0) {
					EventAdapters adapter = new EventAdapters(this,
							R.layout.events_list, rowItems);
					eventName="opinion";
					eventlist.setAdapter(adapter);
				} else {
					String s[] = { "No Events are available" };
					eventlist = (ListView) findViewById(R.id.eventlist);
					ArrayAdapter adapter = new ArrayAdapter(this,
							R.layout.listwhite, R.id.eventtitle, s);
					eventlist.setAdapter(adapter);
					eventlist.setEnabled(false);
				}

				eventlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						EventRowItem item = rowItems.get(position);
						Intent eventIntent = new Intent(getParent(),LocEventDetails.class); 
						eventIntent.putExtra("eventData",item);
						eventIntent.putExtra("eventName", eventName);
						((TabGroupActivity)getParent()).startChildActivity("opinionPollEventDetails",eventIntent);

					}});

				
				
				
				break;
			case 1:
				System.out.println("Parents Meeting");
				header_tv.setText("Parents Meeting Events");
				// Parents meeting events with status_type_id 3, excluding '- ALL Teachers'
				// receivers as in case 0.
				rowItems = dbhelper.getLocParentsmeetingg("SELECT DISTINCT events.id, events.event_name, events.event_description, events.start_date, events.end_date,events.event_time,events.venue, events.event_type_id, events.status_type_id, events.modified_date, events.receiver FROM events INNER JOIN event_maps ON event_maps.event_id = events.id INNER JOIN users ON event_maps.senderid = users.id INNER JOIN locations ON users.location_id = locations.id WHERE events.status_type_id = 3 AND   locations.id =" + globals.getLocid() + " AND events.event_type_id = 3 AND (NOT events.receiver LIKE '%- ALL Teachers') AND (event_maps.senderid = users.id OR event_maps.receiverid = users.id) ORDER BY events.start_date DESC LIMIT 20");
				eventlist = (ListView) findViewById(R.id.eventlist);
				if (rowItems.size() > 0) {
					EventAdapters adapter = new EventAdapters(this,
							R.layout.events_list, rowItems);
					eventName="parents";
					eventlist.setAdapter(adapter);
				} 
				else {
					String s[] = { "No Events are available" };
					eventlist = (ListView) findViewById(R.id.eventlist);
					ArrayAdapter adapter = new ArrayAdapter(this,
							R.layout.listwhite, R.id.eventtitle, s);
					eventlist.setAdapter(adapter);
					eventlist.setEnabled(false);
				}
				
				eventlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						EventRowItem item = rowItems.get(position);
						Intent eventIntent = new Intent(getParent(),LocEventDetails.class); 
						eventIntent.putExtra("eventData",item);
						eventIntent.putExtra("eventName", eventName);
						((TabGroupActivity)getParent()).startChildActivity("parentsMeetingEventDetails",eventIntent);
					}
				});
				break;
				
				
			case 2:
				System.out.println("Circular Notfications");
				header_tv.setText("Circular Notifications");
				// From this branch on, the eleventh column is employees.first_name instead of
				// users.user_name. It is null for senders without an employees row, because of the
				// outer join.
				notiItems = dbhelper.getLocFirstCirculars("SELECT notifications.message,notifications.id,notifications.created_date,notifications.notification_type_id,notifications.status_type_id,notifications.receiver,notifications.sender,notifications.subject,notifications.attachment, employees.photo_file_name, employees.first_name,employees.gender FROM notifications INNER JOIN users ON notifications.sender = users.id INNER JOIN locations ON users.location_id = locations.id  LEFT OUTER JOIN employees ON notifications.sender = employees.user_id where notification_type_id = 5 and notifications.status_type_id = 3  AND   locations.id = " + globals.getLocid() + " ORDER BY notifications.modified_date DESC LIMIT 20");
				eventlist = (ListView) findViewById(R.id.eventlist);
				if (notiItems.size() > 0) {
					LocNotificationAdapter adapter = new LocNotificationAdapter(this,
							R.layout.events_list, notiItems, globals.getFilesUrl());
					eventlist.setAdapter(adapter);
				} else {
					// The circular placeholder text differs from the event one, but the
					// disable-and-ignore behaviour is the same.
					String s[] = { "No Circulars are available" };
					eventlist = (ListView) findViewById(R.id.eventlist);
					ArrayAdapter adapter = new ArrayAdapter(this,
							R.layout.listwhite, R.id.eventtitle, s);
					eventlist.setAdapter(adapter);
					eventlist.setEnabled(false);
				}

				eventlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						NotificationsRowItem item1 = notiItems
								.get(position);
						Intent eventIntent = new Intent(getParent(),
								LocNotificationDetails.class); 
						eventIntent.putExtra(
								"notificationData",
								item1);
						((TabGroupActivity) getParent())
								.startChildActivity("circularNotificationDetails",
										eventIntent);
					}
				});
				break;
			case 3:
				System.out.println("Notfications");
				header_tv.setText("Notifications");
				// Plain notifications, type 1, with status_type_id 3, newest modified_date first,
				// at most 20.
				notiItems = dbhelper.getLocFirstNotifications("SELECT notifications.message,notifications.id,notifications.created_date,notifications.notification_type_id,notifications.status_type_id,notifications.receiver,notifications.sender,notifications.subject,notifications.attachment, employees.photo_file_name, employees.first_name,employees.gender FROM notifications INNER JOIN users ON notifications.sender = users.id INNER JOIN locations ON users.location_id = locations.id  LEFT OUTER JOIN employees ON notifications.sender = employees.user_id where notification_type_id = 1 and notifications.status_type_id = 3  AND   locations.id = " + globals.getLocid() + " ORDER BY notifications.modified_date DESC LIMIT 20");
				eventlist = (ListView) findViewById(R.id.eventlist);
				if (notiItems.size() > 0) {
					LocNotificationAdapter adapter = new LocNotificationAdapter(this,
							R.layout.events_list, notiItems, globals.getFilesUrl());
					eventlist.setAdapter(adapter);
				} else {
					String s[] = { "No Notifications are available" };
					eventlist = (ListView) findViewById(R.id.eventlist);
					ArrayAdapter adapter = new ArrayAdapter(this,
							R.layout.listwhite, R.id.eventtitle, s);
					eventlist.setAdapter(adapter);
					eventlist.setEnabled(false);

				}
				
				eventlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						NotificationsRowItem item1 = notiItems
								.get(position);
						Intent eventIntent = new Intent(getParent(),
								LocNotificationDetails.class); 
						eventIntent.putExtra(
								"notificationData",
								item1);
						((TabGroupActivity) getParent())
								.startChildActivity("simpleNotificationDetails",
										eventIntent);
					}
				});
				
				
				
				break;
				
				
			case 4:
				System.out.println("opinion poll Events");
				header_tv.setText("News and Events");
				// Same filter as the first branch's case 4 without the repeated join term. The
				// only other difference is status_type_id 3.
				rowItems = dbhelper.getLocFieldfirstTrip("SELECT DISTINCT events.id, events.event_name, events.event_description, events.start_date, events.end_date,events.event_time,events.venue, events.event_type_id, events.status_type_id, events.modified_date, events.receiver FROM events INNER JOIN event_maps ON event_maps.event_id = events.id INNER JOIN users ON event_maps.senderid = users.id INNER JOIN locations ON users.location_id = locations.id WHERE events.status_type_id = 3 AND   locations.id =" + globals.getLocid() + " AND events.event_type_id = 2 AND (NOT events.receiver LIKE '%- ALL Teachers') AND (event_maps.senderid = users.id OR event_maps.receiverid = users.id) ORDER BY events.start_date DESC LIMIT 20");
				eventlist = (ListView) findViewById(R.id.eventlist);
				if (rowItems.size() > 0) {
					EventAdapters adapter = new EventAdapters(this,
							R.layout.events_list, rowItems);
					// These rows are tagged fieldtrip, but taps open the child under
					// opinionPollEventDetails.
					eventName="fieldtrip";
					eventlist.setAdapter(adapter);
				} else {
					String s[] = { "No Events are available" };
					eventlist = (ListView) findViewById(R.id.eventlist);
					ArrayAdapter adapter = new ArrayAdapter(this,
							R.layout.listwhite, R.id.eventtitle, s);
					eventlist.setAdapter(adapter);
					eventlist.setEnabled(false);
				}

				eventlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						EventRowItem item = rowItems.get(position);
						Intent eventIntent = new Intent(getParent(),LocEventDetails.class); 
						eventIntent.putExtra("eventData",item);
						eventIntent.putExtra("eventName", eventName);
						((TabGroupActivity)getParent()).startChildActivity("opinionPollEventDetails",eventIntent);

					}});

				break;
			case 6:
				System.out.println("opinion poll Events");
				header_tv.setText("Celebration Events");
				// Celebration query for status_type_id 3. As in the first branch, it has no
				// receiver filter.
				rowItems = dbhelper.getLocCelebrations("SELECT DISTINCT events.id, events.event_name, events.event_description, events.start_date, events.end_date,events.event_time,events.venue, events.event_type_id, events.status_type_id, events.modified_date, events.receiver FROM events INNER JOIN event_maps ON event_maps.event_id = events.id INNER JOIN users ON event_maps.senderid = users.id INNER JOIN locations ON users.location_id = locations.id WHERE events.status_type_id = 3 AND   locations.id =" + globals.getLocid() + " AND events.event_type_id = 6 ORDER BY events.start_date DESC LIMIT 20");
				eventlist = (ListView) findViewById(R.id.eventlist);
				if (rowItems.size() > 0) {
					EventAdapters adapter = new EventAdapters(this,
							R.layout.events_list, rowItems);
					eventName="fieldtrip";
					eventlist.setAdapter(adapter);
				} else {
					String s[] = { "No Events are available" };
					eventlist = (ListView) findViewById(R.id.eventlist);
					ArrayAdapter adapter = new ArrayAdapter(this,
							R.layout.listwhite, R.id.eventtitle, s);
					eventlist.setAdapter(adapter);
					eventlist.setEnabled(false);
				}

				eventlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						EventRowItem item = rowItems.get(position);
						Intent eventIntent = new Intent(getParent(),LocEventDetails.class); 
						eventIntent.putExtra("eventData",item);
						eventIntent.putExtra("eventName", eventName);
						((TabGroupActivity)getParent()).startChildActivity("opinionPollEventDetails",eventIntent);

					}});

				break;
				
			}
		}else if(first_page_id==2){
			switch (position_id) {
			case 0:
				System.out.println("opinion poll Events");
				header_tv.setText("Opinion Poll Events");
				// Opinion poll events, type 5, with status_type_id 1.
				rowItems = dbhelper.getLocOpinionpollss("SELECT DISTINCT events.id, events.event_name, events.event_description, events.start_date, events.end_date,events.event_time,events.venue, events.event_type_id, events.status_type_id, events.modified_date, events.receiver FROM events INNER JOIN event_maps ON event_maps.event_id = events.id INNER JOIN users ON event_maps.senderid = users.id INNER JOIN locations ON users.location_id = locations.id WHERE events.status_type_id = 1 AND   locations.id =" + globals.getLocid() + " AND events.event_type_id = 5 AND (NOT events.receiver LIKE '%- ALL Teachers') AND (event_maps.senderid = users.id OR event_maps.receiverid = users.id) ORDER BY events.start_date DESC LIMIT 20");
				eventlist = (ListView) findViewById(R.id.eventlist);
				if (rowItems.size() > 0) {
					EventAdapters adapter = new EventAdapters(this,
							R.layout.events_list, rowItems);
					eventName="opinion";
					eventlist.setAdapter(adapter);
				} else {
					String s[] = { "No Events are available" };
					eventlist = (ListView) findViewById(R.id.eventlist);
					ArrayAdapter adapter = new ArrayAdapter(this,
							R.layout.listwhite, R.id.eventtitle, s);
					eventlist.setAdapter(adapter);
					eventlist.setEnabled(false);
				}

				eventlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						EventRowItem item = rowItems.get(position);
						Intent eventIntent = new Intent(getParent(),LocEventDetails.class); 
						eventIntent.putExtra("eventData",item);
						eventIntent.putExtra("eventName", eventName);
						// eventType is always 2 here, because it copies first_page_id inside its
						// own branch. The other two branches never put this extra, so it is absent
						// for them.
						eventIntent.putExtra("eventType",first_page_id);
						((TabGroupActivity)getParent()).startChildActivity("opinionPollEventDetails",eventIntent);

					}});

				break;
			case 1:
				System.out.println("Parents Meeting");
				header_tv.setText("Parents Meeting Events");
				// Parents meeting events, type 3, with status_type_id 1.
				rowItems = dbhelper.getLocParentsmeetingg("SELECT DISTINCT events.id, events.event_name, events.event_description, events.start_date, events.end_date,events.event_time,events.venue, events.event_type_id, events.status_type_id, events.modified_date, events.receiver FROM events INNER JOIN event_maps ON event_maps.event_id = events.id INNER JOIN users ON event_maps.senderid = users.id INNER JOIN locations ON users.location_id = locations.id WHERE events.status_type_id = 1 AND   locations.id =" + globals.getLocid() + " AND events.event_type_id = 3 AND (NOT events.receiver LIKE '%- ALL Teachers') AND (event_maps.senderid = users.id OR event_maps.receiverid = users.id) ORDER BY events.start_date DESC LIMIT 20");
				eventlist = (ListView) findViewById(R.id.eventlist);
				if (rowItems.size() > 0) {
					EventAdapters adapter = new EventAdapters(this,
							R.layout.events_list, rowItems);
					eventName="parents";
					eventlist.setAdapter(adapter);
				} 
				else {
					String s[] = { "No Events are available" };
					eventlist = (ListView) findViewById(R.id.eventlist);
					ArrayAdapter adapter = new ArrayAdapter(this,
							R.layout.listwhite, R.id.eventtitle, s);
					eventlist.setAdapter(adapter);
					eventlist.setEnabled(false);
				}
				
				eventlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						EventRowItem item = rowItems.get(position);
						Intent eventIntent = new Intent(getParent(),LocEventDetails.class); 
						eventIntent.putExtra("eventData",item);
						eventIntent.putExtra("eventName", eventName);
						eventIntent.putExtra("eventType", first_page_id);
						((TabGroupActivity)getParent()).startChildActivity("parentsMeetingEventDetails",eventIntent);
					}
				});
				break;
				
				
			case 2:
				System.out.println("Circular Notfications");
				header_tv.setText("Circular Notifications");
				// Circulars with status_type_id 1. The column list matches the second branch, so
				// the eleventh column is employees.first_name.
				notiItems = dbhelper.getLocFirstCirculars("SELECT notifications.message,notifications.id,notifications.created_date,notifications.notification_type_id,notifications.status_type_id,notifications.receiver,notifications.sender,notifications.subject,notifications.attachment, employees.photo_file_name, employees.first_name,employees.gender FROM notifications INNER JOIN users ON notifications.sender = users.id INNER JOIN locations ON users.location_id = locations.id  LEFT OUTER JOIN employees ON notifications.sender = employees.user_id where notification_type_id = 5 and notifications.status_type_id = 1  AND   locations.id = " + globals.getLocid() + " ORDER BY notifications.modified_date DESC LIMIT 20");
				eventlist = (ListView) findViewById(R.id.eventlist);
				if (notiItems.size() > 0) {
					LocNotificationAdapter adapter = new LocNotificationAdapter(this,
							R.layout.events_list, notiItems, globals.getFilesUrl());
					eventlist.setAdapter(adapter);
				} else {
					String s[] = { "No Circulars are available" };
					eventlist = (ListView) findViewById(R.id.eventlist);
					ArrayAdapter adapter = new ArrayAdapter(this,
							R.layout.listwhite, R.id.eventtitle, s);
					eventlist.setAdapter(adapter);
					eventlist.setEnabled(false);
				}

				eventlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						NotificationsRowItem item1 = notiItems
								.get(position);
						Intent eventIntent = new Intent(getParent(),
								LocNotificationDetails.class); 
						eventIntent.putExtra(
								"notificationData",
								item1);
						// The notification paths in this branch also send eventType, which the
						// other branches' notification taps omit.
						eventIntent.putExtra("eventType",first_page_id);
						((TabGroupActivity) getParent())
								.startChildActivity("circularNotificationDetails",
										eventIntent);
					}
				});
				
				break;
			case 3:
				System.out.println("Notfications");
				header_tv.setText("Notifications");
				// Plain notifications, type 1, with status_type_id 1.
				notiItems = dbhelper.getLocFirstNotifications("SELECT notifications.message,notifications.id,notifications.created_date,notifications.notification_type_id,notifications.status_type_id,notifications.receiver,notifications.sender,notifications.subject,notifications.attachment, employees.photo_file_name, employees.first_name,employees.gender FROM notifications INNER JOIN users ON notifications.sender = users.id INNER JOIN locations ON users.location_id = locations.id  LEFT OUTER JOIN employees ON notifications.sender = employees.user_id where notification_type_id = 1 and notifications.status_type_id = 1  AND   locations.id = " + globals.getLocid() + " ORDER BY notifications.modified_date DESC LIMIT 20");
				eventlist = (ListView) findViewById(R.id.eventlist);
				if (notiItems.size() > 0) {
					LocNotificationAdapter adapter = new LocNotificationAdapter(this,
							R.layout.events_list, notiItems, globals.getFilesUrl());
					eventlist.setAdapter(adapter);
				} else {
					String s[] = { "No Notifications are available" };
					eventlist = (ListView) findViewById(R.id.eventlist);
					ArrayAdapter adapter = new ArrayAdapter(this,
							R.layout.listwhite, R.id.eventtitle, s);
					eventlist.setAdapter(adapter);
					eventlist.setEnabled(false);

				}

				eventlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						NotificationsRowItem item1 = notiItems
								.get(position);
						Intent eventIntent = new Intent(getParent(),
								LocNotificationDetails.class); 
						eventIntent.putExtra(
								"notificationData",
								item1);
						// Here too the extra carries 2, marking the tap as coming from the third
						// branch.
						eventIntent.putExtra("eventType",first_page_id);
						((TabGroupActivity) getParent())
								.startChildActivity("simpleNotificationDetails",
										eventIntent);
					}
				});
				
				break;
			case 4:
				System.out.println("opinion poll Events");
				header_tv.setText("News and Events");
				// News and events, type 2, with status_type_id 1, under the same receiver and
				// sender filters as the other type 2 queries.
				rowItems = dbhelper.getLocFieldfirstTrip("SELECT DISTINCT events.id, events.event_name, events.event_description, events.start_date, events.end_date,events.event_time,events.venue, events.event_type_id, events.status_type_id, events.modified_date, events.receiver FROM events INNER JOIN event_maps ON event_maps.event_id = events.id INNER JOIN users ON event_maps.senderid = users.id INNER JOIN locations ON users.location_id = locations.id WHERE events.status_type_id = 1 AND   locations.id =" + globals.getLocid() + " AND events.event_type_id = 2 AND (NOT events.receiver LIKE '%- ALL Teachers') AND (event_maps.senderid = users.id OR event_maps.receiverid = users.id) ORDER BY events.start_date DESC LIMIT 20");
				eventlist = (ListView) findViewById(R.id.eventlist);
				if (rowItems.size() > 0) {
					EventAdapters adapter = new EventAdapters(this,
							R.layout.events_list, rowItems);
					eventName="fieldtrip";
					eventlist.setAdapter(adapter);
				} else {
					String s[] = { "No Events are available" };
					eventlist = (ListView) findViewById(R.id.eventlist);
					ArrayAdapter adapter = new ArrayAdapter(this,
							R.layout.listwhite, R.id.eventtitle, s);
					eventlist.setAdapter(adapter);
					eventlist.setEnabled(false);
				}

				eventlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						EventRowItem item = rowItems.get(position);
						Intent eventIntent = new Intent(getParent(),LocEventDetails.class); 
						eventIntent.putExtra("eventData",item);
						eventIntent.putExtra("eventName", eventName);
						// eventType is sent alongside the fieldtrip tag, and the child opens under
						// opinionPollEventDetails.
						eventIntent.putExtra("eventType", first_page_id);
						((TabGroupActivity)getParent()).startChildActivity("opinionPollEventDetails",eventIntent);

					}});

				break;

			case 6:
				System.out.println("opinion poll Events");
				header_tv.setText("Celebration Events");
				// Celebrations, type 6, with status_type_id 1. As in every branch, there is no
				// receiver filter.
				rowItems = dbhelper.getLocCelebrations("SELECT DISTINCT events.id, events.event_name, events.event_description, events.start_date, events.end_date,events.event_time,events.venue, events.event_type_id, events.status_type_id, events.modified_date, events.receiver FROM events INNER JOIN event_maps ON event_maps.event_id = events.id INNER JOIN users ON event_maps.senderid = users.id INNER JOIN locations ON users.location_id = locations.id WHERE events.status_type_id = 1 AND   locations.id =" + globals.getLocid() + " AND events.event_type_id = 6 ORDER BY events.start_date DESC LIMIT 20");
				eventlist = (ListView) findViewById(R.id.eventlist);
				if (rowItems.size() > 0) {
					EventAdapters adapter = new EventAdapters(this,
							R.layout.events_list, rowItems);
					eventName="fieldtrip";
					eventlist.setAdapter(adapter);
				} else {
					String s[] = { "No Events are available" };
					eventlist = (ListView) findViewById(R.id.eventlist);
					ArrayAdapter adapter = new ArrayAdapter(this,
							R.layout.listwhite, R.id.eventtitle, s);
					eventlist.setAdapter(adapter);
					eventlist.setEnabled(false);
				}

				eventlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						EventRowItem item = rowItems.get(position);
						Intent eventIntent = new Intent(getParent(),LocEventDetails.class); 
						eventIntent.putExtra("eventData",item);
						eventIntent.putExtra("eventName", eventName);
						// Completes the third branch: every event and notification tap here sends
						// eventType 2.
						eventIntent.putExtra("eventType", first_page_id);
						((TabGroupActivity)getParent()).startChildActivity("opinionPollEventDetails",eventIntent);

					}});

				break;
			}
		}
		
		// The back arrow is wired after all branches, so it works for every selector value,
		// including those that load nothing.
		backarrow=(ImageView)findViewById(R.id.backarrow);
		// Navigation back goes through the parent group's backPressed, not through this activity's
		// own back handling.
		backarrow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				((TabGroupActivity) getParent()).backPressed();

			}
		});

	}

	/**
	 * The empty body never calls super, so a back press delivered to this activity does nothing.
	 * The back arrow's route through TabGroupActivity.backPressed is the way out of this screen.
	 */
	@Override
	public void onBackPressed() {
	}

}
