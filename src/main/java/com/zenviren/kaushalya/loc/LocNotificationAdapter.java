/*
 * Renders NotificationsRowItem rows for a ListView. Each row's title, subtitle and icon depend on
 * the notification type, and each row either downloads the sender photo in the background or falls
 * back to gender drawables. The constructors pass no items to ArrayAdapter. The rows live in
 * arrayList, which getCount and getView read directly. A fresh row view is inflated on every
 * getView call, and each DownloadImageTask writes only to the ImageView it was created with.
 */
package com.zenviren.kaushalya.loc;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenviren.kaushalya.NotificationsRowItem;
import com.zenviren.kaushalya.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class LocNotificationAdapter extends ArrayAdapter<NotificationsRowItem>{

	URL url = null;
	Bitmap bmp = null;
	
	/**
	 * Counts arrayList, because the superclass was given no items and would report zero.
	 */
	@Override
	public int getCount() {

		return arrayList.size();
	}

	@Override
	public NotificationsRowItem getItem(int arg0) {

		return null;
	}

	@Override
	public long getItemId(int arg0) {

		return 0;
	}

	String files_url = "";
	Context context;
	private ArrayList<NotificationsRowItem> arrayList = new ArrayList<NotificationsRowItem>();
	
	
	/**
	 * The list is cast, so callers must pass an ArrayList or get a ClassCastException. The list is
	 * kept by reference, not copied.
	 */
	public LocNotificationAdapter(Context context, int viewResourceId,	List<NotificationsRowItem> itemList) {
		super(context, viewResourceId);
		this.context = context;
		arrayList = (ArrayList<NotificationsRowItem>) itemList;
	}
	
	/**
	 * files_url is prefixed to each row's photo URL. The first constructor leaves it as "", so
	 * photo values must then be complete URLs.
	 */
	public LocNotificationAdapter(Context context, int viewResourceId, List<NotificationsRowItem> list, String files_url) {
		super(context, viewResourceId);
		this.context = context;
		arrayList = (ArrayList<NotificationsRowItem>) list;
		this.files_url = files_url;
	}

	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored and a new view is inflated each time.
		convertView = LayoutInflater.from(context).inflate(R.layout.notification_list, null);

		TextView notificationdate = (TextView)convertView.findViewById(R.id.notificationsubtitle);
		TextView notificationsubject = (TextView)convertView.findViewById(R.id.notificationtitle);
		ImageView studentImage = (ImageView)convertView.findViewById(R.id.studentImage);
		ImageView rightImage = (ImageView)convertView.findViewById(R.id.rightImage);

		System.out.println("msaggg:::"+arrayList.get(position).getNotification_type_id());
		
		// The type id must be non-null. Type "5" puts the date in the title and the subject in the
		// subtitle. Types "1" and "6" put the message in the subtitle. Other types keep the
		// layout's default text.
		if(arrayList.get(position).getNotification_type_id().equals("5")){
			
			System.out.println("local pos"+arrayList.get(position).getSubject());
			notificationsubject.setText(arrayList.get(position).getNotification_date());
			notificationdate.setText(arrayList.get(position).getSubject());
			
		} 
		else if(arrayList.get(position).getNotification_type_id().equals("1")||arrayList.get(position).getNotification_type_id().equals("6")){
			
			notificationsubject.setText(arrayList.get(position).getNotification_date());
			
			notificationdate.setText(arrayList.get(position).getMessage());
		}
		
		// Types 1 to 5 get an icon, but it is temporary. The no-photo branch below always replaces
		// it with the male drawable, and a photo download replaces it when it completes.
		if(arrayList.get(position).getNotification_type_id().equalsIgnoreCase("1")){
			studentImage.setImageResource(R.drawable.specialday_icon);
		}
		else if(arrayList.get(position).getNotification_type_id().equalsIgnoreCase("2")){
			studentImage.setImageResource(R.drawable.fieldtrip_icon);
		}
		else if(arrayList.get(position).getNotification_type_id().equalsIgnoreCase("3")){	
			studentImage.setImageResource(R.drawable.meeting_icon);
		}
		else if(arrayList.get(position).getNotification_type_id().equalsIgnoreCase("4")){
			studentImage.setImageResource(R.drawable.exam_icon);
		}
		else if(arrayList.get(position).getNotification_type_id().equalsIgnoreCase("5")){
			studentImage.setImageResource(R.drawable.poll_icon);
		}
	
		System.out.println("notificationtype id:"+arrayList.get(position).getNotification_type_id());
	
		System.out.println("notif image url::"+files_url+arrayList.get(position).getPhoto_url());
		
		// A non-null, non-empty photo path starts a download. A malformed URL is only logged,
		// leaving the type icon.
		if(arrayList.get(position).getPhoto_url()!=null && !arrayList.get(position).getPhoto_url().equalsIgnoreCase("") ){
			try {
				url = new URL(files_url+arrayList.get(position).getPhoto_url().toString());
				DownloadImageTask downloadimage = new DownloadImageTask(url, studentImage);
				downloadimage.execute();
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
		}
		else{
			System.out.println("gender::"+arrayList.get(position).getGender());
			if(arrayList.get(position).getGender()!=null){
				
					// The comparison is case-sensitive: only exactly "Female" gets the female
					// background. Any other value, including null, gets male.
					if(arrayList.get(position).getGender().equals("Female")){
						
							studentImage.setBackgroundResource(R.drawable.female);
					}
					else{
						studentImage.setBackgroundResource(R.drawable.male);
					}
			}
			else{
				studentImage.setBackgroundResource(R.drawable.male);
			}
				// Also runs for female senders, so their foreground image is the male drawable
				// over the female background.
				studentImage.setImageResource(R.drawable.male);
		}
		
		rightImage.setImageResource(arrayList.get(position).getRightImage());

		return convertView;
	}
	
	/**
	 * The URL comes from the constructor; execute() is called without arguments, so the varargs
	 * are unused.
	 */
	private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {

		ImageView rl;
		URL url;

		public DownloadImageTask(URL url, ImageView rl) {
			this.url = url;
			this.rl = rl;
		}

		@Override
		protected Bitmap doInBackground(String... args) {
			Bitmap result = null;
			InputStream in = null;
			try {
				in = url.openConnection().getInputStream();
				// decodeStream returns null for data it cannot decode, and an IOException also
				// leaves result null.
				result = BitmapFactory.decodeStream(in);
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (in != null) {
					try {
						in.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			return result;
		}

		@Override
		protected void onPostExecute(Bitmap Result) {

			// A null bitmap clears the ImageView, removing the type icon set in getView.
			rl.setImageBitmap(Result);

		}
	}
	
	/**
	 * Every row uses the same layout, so a single view type is reported.
	 */
	@Override
	public int getItemViewType(int position) {
		return 0;
	}

}
