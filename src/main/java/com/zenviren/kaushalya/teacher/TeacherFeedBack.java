/*
 * Adapts a JSONArray of feedback entries for a list. Each row is inflated from notification_list
 * and shows the entry's created date and message beside an image. If photo_url is empty, a
 * placeholder drawable is used. If the device is offline, a placeholder is chosen from arrayList's
 * gender. Otherwise a DownloadImageTask fetches files_url + photo_url in the background and sets
 * the bitmap when it finishes. getItem gives the entry's "id" string and getItemId gives the
 * position.
 */
package com.zenviren.kaushalya.teacher;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenviren.kaushalya.NotificationsRowItem;
import com.zenviren.kaushalya.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TeacherFeedBack extends BaseAdapter {

	private Activity _activity;
	/**
	 * Each position indexes straight into this array, for the count, for items and for rows.
	 */
	private JSONArray feedback;
	String subject;
	String fclass, fsection;
	ProgressDialog next;
	Bitmap bmp = null;
	URL url = null;
	/**
	 * The base prefix that is concatenated in front of each row's photo_url to form the image
	 * address.
	 */
	String files_url = "";
	/**
	 * getView's offline branch reads this list by position, behind a size check. Nothing in this
	 * class adds to it, so those lookups fall through to the male image.
	 */
	private ArrayList<NotificationsRowItem> arrayList = new ArrayList<NotificationsRowItem>();
	String created_date = "";
	String message = "";
	String photourl = "";
	Context context;

	String circularmsg;

	public TeacherFeedBack(Activity activity, JSONArray feedback, String files_url) {
		this._activity = activity;
		this.feedback = feedback;
		this.files_url = files_url;
	}

	@Override
	public int getCount() {

		return feedback.length();
	}

	@Override
	public Object getItem(int location) {
		// If the entry is missing or has no "id", the JSONException is printed and an empty string
		// is returned.
		JSONObject feedback_row;
		String rowdata = "";
		try {
			feedback_row = feedback.getJSONObject(location);
			rowdata = feedback_row.getString("id");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return rowdata;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint({ "ViewHolder", "InflateParams" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// These are adapter fields. They are cleared first, so if a JSONException is thrown, the
		// fields not yet read stay empty.
		JSONObject feedback_row = null;
		subject = "";
		created_date = "";
		message = "";
		photourl = "";
		try {
			feedback_row = feedback.getJSONObject(position);
			subject = feedback_row.getString("subject");
			created_date = feedback_row.getString("created_date");
			message = feedback_row.getString("message");

			photourl = feedback_row.getString("photo_url");
		} catch (JSONException e) {

			e.printStackTrace();
		}

		LayoutInflater inflater = LayoutInflater.from(_activity);
		// A new view is inflated on every call and convertView is ignored, so a download never
		// lands on a view that was reused for another row.
		convertView = inflater.inflate(R.layout.notification_list, null);
		TextView notificationtitle = (TextView) convertView
				.findViewById(R.id.notificationtitle);
		TextView notificationsubtitle = (TextView) convertView
				.findViewById(R.id.notificationsubtitle);

		ImageView studentImage = (ImageView) convertView
				.findViewById(R.id.studentImage);

		notificationtitle.setText(created_date);
		notificationsubtitle.setText(message);

		System.out.println("notif image url::" + files_url + photourl);

		// Three forms count as no photo: a Java null, an empty string and the literal text "null",
		// in any letter case.
		if (photourl == null || photourl.equalsIgnoreCase("")
				|| photourl.equalsIgnoreCase("null")) {

			studentImage.setBackgroundResource(R.drawable.male);

		} else {
			try {
				url = new URL(files_url + photourl);
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}

			// The network state is checked before downloading. If there is no active network, or
			// it is unavailable or not connected, the placeholder path is used.
			ConnectivityManager conMgr2 = (ConnectivityManager) _activity
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (conMgr2.getActiveNetworkInfo() == null
					|| !conMgr2.getActiveNetworkInfo().isAvailable()
					|| !conMgr2.getActiveNetworkInfo().isConnected()) {

				// Offline: fall back to a gender placeholder image
				if (position < arrayList.size() && arrayList.get(position).getGender() != null) {
					if (arrayList.get(position).getGender().equals("Female")) {
						studentImage.setBackgroundResource(R.drawable.female);
					} else {
						studentImage.setBackgroundResource(R.drawable.male);
					}
				} else {
					studentImage.setBackgroundResource(R.drawable.male);
				}

			} else {
				// execute gets no arguments, so the task loads from the URL held in its own field
				// rather than from its varargs.
				new DownloadImageTask(url, studentImage).execute();
			}

		}

		return convertView;
	}

	/**
	 * This returns an int from b up to but not including a, when a > b. For example, rand(10, 2)
	 * computes random*8 + 2, which lies in [2, 10), and the cast truncates it to 2 through 9.
	 */
	public int rand(int a, int b) {
		return (int) (Math.random() * (a - b) + b);
	}

	private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
		URL url;
		ImageView imageView;

		public DownloadImageTask(URL url, ImageView imageView) {
			this.url = url;
			this.imageView = imageView;
		}

		/**
		 * Runs off the main thread. It returns null when the connection fails or the stream does
		 * not decode as an image.
		 */
		protected Bitmap doInBackground(String... urls) {
			System.out.println("urls ::: " + urls);
			Bitmap bmp = null;
			InputStream in = null;
			try {
				in = url.openConnection().getInputStream();
				bmp = BitmapFactory.decodeStream(in);
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				// The stream is closed in finally, so it is released on both success and failure.
				if (in != null) {
					try {
						in.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			return bmp;
		}

		protected void onPostExecute(Bitmap result) {
			// A null result clears any bitmap from the ImageView, leaving only its background.
			imageView.setImageBitmap(result);
		}
	}

}
