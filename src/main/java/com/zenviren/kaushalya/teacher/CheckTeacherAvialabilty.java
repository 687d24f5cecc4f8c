/*
 * Asks the server for the event availabilities of one receiver on a background thread and shows a
 * progress dialog until the reply arrives. On the UI thread, onPostExecute parses the JSON and
 * stores the result in Globals as a list of maps keyed by date, time and, for timed events,
 * endtime. An event whose start_time is JSON null is expanded by returnDatesBetween into one map
 * per day, each with an empty time. A status of "Failed" stores an empty list instead. The maps
 * gather in the instance list eventsArry, so each task object runs once, as AsyncTask requires.
 */
package com.zenviren.kaushalya.teacher;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.zenviren.kaushalya.Globals;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckTeacherAvialabilty extends AsyncTask<Void, Void, String> {

	ArrayList<HashMap<String, String>> periodArryOriginal;
	/**
	 * Collects the maps of all events in one response; this same list object is then passed to
	 * globals.setEventarray.
	 */
	ArrayList<HashMap<String, String>> eventsArry = new ArrayList<HashMap<String, String>>();
	ProgressDialog dialog;
	Context context;
	String id;
	Globals globals;

	/**
	 * id becomes the receiverid query parameter; globals supplies the user id and receives the
	 * parsed events.
	 */
	public CheckTeacherAvialabilty(Context context, String id, Globals globals

	) {
		super();
		this.context = context;
		this.id = id;
		this.globals = globals;
		this.periodArryOriginal = new ArrayList<HashMap<String, String>>();
	}

	/**
	 * Reads the body in 4096-byte chunks until read returns 0 or -1. The collected bytes are
	 * decoded once with the platform default charset.
	 */
	protected String getASCIIContentFromEntity(HttpEntity entity)
			throws IllegalStateException, IOException {
		InputStream in = entity.getContent();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			// n starts at 1 so the loop is entered; it ends when read reports end of stream with
			// -1.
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
	protected void onPreExecute() {
		super.onPreExecute();
		// Built here on the UI thread and dismissed first thing in onPostExecute.
		dialog = new ProgressDialog(context);
		dialog.setMessage("please wait..");
		dialog.show();

	}

	@Override
	protected String doInBackground(Void... params) {

		String text = null;
		HttpClient httpClient = new DefaultHttpClient();
		HttpContext localContext = new BasicHttpContext();
		// All parameters travel in the query string; the POST carries no body, even though a JSON
		// Content-Type is set.
		HttpPost httpPost = new HttpPost(
				"http://school-portal.example//Masters/getEventAvailabilities?user_id="
						+ globals.getUserId_2() + "&receiverid=" + id
						+ "&todayschedule=0");

		httpPost.setHeader("Content-Type", "application/json");
		try {
			// The URL is built only for logging; a MalformedURLException is printed and the
			// request still goes ahead.
			URL url = httpPost.getURI().toURL();
			System.out.println("url for todays  shedule:::" + url.toString());
		} catch (MalformedURLException e1) {
			e1.printStackTrace();
		}

		try {
			HttpResponse response = httpClient.execute(httpPost, localContext);
			text = getASCIIContentFromEntity(response.getEntity());
		} catch (Exception e) {
			System.out.println(e.getLocalizedMessage());
			return e.getLocalizedMessage();
		} finally {
			// Runs on success and on failure, so the connection manager is always shut down.
			httpClient.getConnectionManager().shutdown();
		}

		return text;
	}

	@Override
	protected void onPostExecute(String results) {
		dialog.dismiss();
		// A null result (for example an exception with no message) leaves Globals untouched.
		if (results == null)
			return;
		HashMap<String, String> map;

		System.out.println("results of text:" + results);

		try {
			JSONObject jsonObj = new JSONObject(results);

			String status = jsonObj.getString("status");

			// Matched without regard to case; any other status value takes the else branch, which
			// expects data.events.
			if (status.equalsIgnoreCase("Failed")) {

				String msg = (String) jsonObj.get("message");
				// Replaces whatever event list Globals held with an empty one.
				globals.setEventarray(new ArrayList<HashMap<String, String>>());

			} else {
				System.out.println("eneterered else::");
				// get throws JSONException when a key is missing, which the outer catch handles;
				// the casts expect data to be an object and events an array.
				JSONObject dataobject = (JSONObject) jsonObj.get("data");
				System.out.println("dataobject ::" + dataobject);
				JSONArray eventArry = (JSONArray) dataobject.get("events");
				System.out.println("eventArry size::" + eventArry.length());
				for (int i = 0; i < eventArry.length(); i++) {
					JSONObject object = (JSONObject) eventArry.get(i);
					System.out.println("object::" + object);
					String eventMsg = (String) object.get("event_name");
					String startdate = (String) object.get("start_date");
					String enddate1 = (String) object.get("end_date");
					String enddate = (String) object.get("end_date");

					Object startTime = object.get("start_time");
					System.out.println("object2::" + startTime.toString());
					// A JSON null comes back as JSONObject.NULL, whose toString is "null", so this
					// test catches a JSON null and the string "null" alike.
					if (!startTime.toString().equalsIgnoreCase("null")) {
						map = new HashMap<String, String>();
						map.put("date", startdate);
						map.put("time", (String) object.get("start_time"));
						// A null end_time is stored as an empty string, so every timed entry has
						// an endtime key.
						if (!object.get("end_time").toString()
								.equalsIgnoreCase("null")) {
							map.put("endtime", (String) object.get("end_time"));
						} else {
							map.put("endtime", "");
						}
						eventsArry.add(map);
					} else {
						// All-day event: add one entry per day in the range
						returnDatesBetween(startdate, enddate, eventsArry);
					}
					System.out.println("eventsArry: size:" + eventsArry.size());
				}
				// Stored only after the whole loop; a JSONException partway through skips this,
				// and none of that response's events reach Globals.
				globals.setEventarray(eventsArry);
				System.out.println("setEventarray::" + eventsArry);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Parses both dates as yyyy-MM-dd and appends one map per day from start to end, both days
	 * included, each with an empty time and no endtime key. It returns the same list it was given.
	 * A start and end two days apart add three entries, equal dates add one, and an end before the
	 * start adds none. A parse failure is printed and adds nothing, since both dates are parsed
	 * before any map is built.
	 */
	public ArrayList<HashMap<String, String>> returnDatesBetween(String startDate,
			String endDate, ArrayList<HashMap<String, String>> list) {
		List<Date> dates = new ArrayList<Date>();
		String days;
		DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

		try {
			Date date1 = sdf.parse(startDate);
			Date date2 = sdf.parse(endDate);
			long stime = date1.getTime();
			long endTime = date2.getTime();

			Calendar cal = Calendar.getInstance();
			cal.setTime(date1);
			// The comparison uses <=, so the end day is included; the calendar starts at the
			// parsed midnight and moves in whole days.
			while (cal.getTimeInMillis() <= endTime) {
				dates.add(cal.getTime());
				// Step by one calendar day in the default time zone.
				cal.add(Calendar.DAY_OF_MONTH, 1);
			}
			HashMap<String, String> map;
			for (int i = 0; i < dates.size(); i++) {
				Date lDate = dates.get(i);
				// Formatting with the same pattern gives each date in the same yyyy-MM-dd form as
				// the input.
				days = sdf.format(lDate);
				map = new HashMap<String, String>();
				map.put("date", days);
				map.put("time", "");
				list.add(map);
				System.out.println(" Date is ..." + days);
			}

		} catch (ParseException e) {
			e.printStackTrace();
		}
		return list;
	}
}
