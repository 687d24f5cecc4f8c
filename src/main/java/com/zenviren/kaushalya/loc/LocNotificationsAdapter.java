/*
 * Builds list rows for notifications. The rows come from the list given to the constructor, not
 * from ArrayAdapter's own storage. Each row shows a date with a subject or a message depending on
 * the notification type, and a red background when status is "false". Its image is a student photo
 * downloaded in the background from files_url plus the row's photo path when online, otherwise a
 * drawable chosen by gender.
 */
package com.zenviren.kaushalya.loc;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenviren.kaushalya.NotificationsRowItem;
import com.zenviren.kaushalya.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class LocNotificationsAdapter extends ArrayAdapter<NotificationsRowItem>
{
	
	 /**
	  * url is reassigned for each row that has a photo path and is read only within that same
	  * getView call.
	  */
	 URL url = null;
     Bitmap bmp = null;

	Context context;
	/**
	 * files_url defaults to empty. With the two-argument constructor, a photo path therefore has
	 * to form a full URL on its own.
	 */
	String files_url = "";

	private ArrayList<NotificationsRowItem> arrayList = new ArrayList<NotificationsRowItem>();
	String circularmsg;
	@SuppressWarnings("unchecked")
	public LocNotificationsAdapter(Context context, int resourceId,
			List<NotificationsRowItem> associatesList)
	{
		// No list is passed to super, so the base adapter's storage stays empty and getCount has
		// to be overridden. The cast needs an actual ArrayList; any other List type throws
		// ClassCastException.
		super(context, resourceId);
		this.context = context;
		this.arrayList = (ArrayList<NotificationsRowItem>) associatesList;
	}
	
	@SuppressWarnings("unchecked")
	public LocNotificationsAdapter(Context context, int resourceId,
			List<NotificationsRowItem> associatesList, String files_url)
	{
		super(context, resourceId);
		this.context = context;
		this.arrayList = (ArrayList<NotificationsRowItem>) associatesList;
		this.files_url=files_url;
	}
	
	@SuppressWarnings("unchecked")
	public LocNotificationsAdapter(Context context, int resourceId,
			List<NotificationsRowItem> associatesList, String files_url,String circularmsg)
	{
		super(context, resourceId);
		this.context = context;
		this.arrayList = (ArrayList<NotificationsRowItem>) associatesList;
		this.files_url=files_url;
		this.circularmsg=circularmsg;
	}


	/**
	 * Counts the list given to the constructor, because the base adapter holds no items.
	 */
	@Override
	public int getCount()
	{
		// return the number of records in adapter
		return arrayList.size();
	}

	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		System.out.println("12343455" + position);
		LayoutInflater mInflater = LayoutInflater.from(context);
		
		// A new row is inflated on every call and convertView is ignored, so the red background
		// set for one row never carries over to another.
		convertView = mInflater.inflate(R.layout.notification_list, null);

		TextView notificationtitle = (TextView) convertView.findViewById(R.id.notificationtitle);
		TextView notificationsubtitle = (TextView) convertView.findViewById(R.id.notificationsubtitle);
		RelativeLayout notificationList = (RelativeLayout) convertView.findViewById(R.id.notifback);
		
		if(arrayList.get(position).getStatus() != null && arrayList.get(position).getStatus().equalsIgnoreCase("false")){
			notificationList.setBackgroundColor(context.getResources().getColor(R.color.red));
		}
		
		System.out.println("ststuus ::: " + arrayList.get(position).getStatus());
		ImageView studentImage = (ImageView) convertView.findViewById(R.id.studentImage);
		ImageView rightImage = (ImageView) convertView.findViewById(R.id.rightImage);
		
		System.out.println("msaggg:::"+arrayList.get(position).getNotification_type_id());
		// Type 5 shows the subject and types 1, 6 and 7 show the message, each under the date. Any
		// other type keeps the layout's default texts. The type id must not be null.
		if(arrayList.get(position).getNotification_type_id().equals("5")){
			System.out.println("local pos" + arrayList.get(position).getSubject());
			notificationtitle.setText(arrayList.get(position).getNotification_date());
			notificationsubtitle.setText(arrayList.get(position).getSubject());
		}
		
		
		else if ((arrayList.get(position).getNotification_type_id().equals("1")) || (arrayList.get(position).getNotification_type_id().equals("6")) || (arrayList.get(position).getNotification_type_id().equals("7"))) {
			notificationtitle.setText(arrayList.get(position).getNotification_date());
			notificationsubtitle.setText(arrayList.get(position).getMessage());
		}
		System.out.println("notif image url::"+files_url+arrayList.get(position).getPhoto_url());
		
		System.out.println("image url::"+arrayList.get(position).getPhoto_url());
		
		// The URL is files_url and the photo path joined with nothing between them. A malformed
		// result sets url to null, so the row falls through to the gender drawable.
		if (arrayList.get(position).getPhoto_url()!=null && !arrayList.get(position).getPhoto_url().equalsIgnoreCase("")) {
			 try {

				 url = new URL(files_url+arrayList.get(position).getPhoto_url().toString());
                 
	        		} catch (MalformedURLException e) {
	        			e.printStackTrace();
	        			url = null;
	        		}
		
		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	    if (url != null && connectivity.getActiveNetworkInfo() != null &&
	    		connectivity.getActiveNetworkInfo().isAvailable() &&
	    		connectivity.getActiveNetworkInfo().isConnected()) {
	    	
	    	// A download starts on every bind. The task keeps this row's ImageView and sets the
	    	// bitmap on it when done. No gender drawable is set on this path.
	    	new DownloadImageTask(url,studentImage).execute();
	    	
	    }else{
	    	// Offline or with no URL, "Female" selects the female drawable and any other non-null
	    	// gender the male one. A null gender sets no drawable here.
	    	if(arrayList.get(position).getGender() != null){
	    		if(arrayList.get(position).getGender().equals("Female")){
			   			 
			   			 studentImage.setBackgroundResource(R.drawable.female);
			   			 
			   		 }else{
			   			 
			   			 studentImage.setBackgroundResource(R.drawable.male);
			   			 
			   		 }
	    	}

	   	 
	   		 
	    }
	    
	  
	  }else{
		  System.out.println("gender::"+arrayList.get(position).getGender());
	   	 // With no photo path, a null gender falls back to the male drawable, unlike the offline
	   	 // branch above.
	   	 if(arrayList.get(position).getGender()!= null)
	   	 {
		   		 if(arrayList.get(position).getGender().equals("Female")){
		   			 
		   			 studentImage.setBackgroundResource(R.drawable.female);
		   			 
		   		 }else{
		   			 
		   			 studentImage.setBackgroundResource(R.drawable.male);
		   			 
		   		 }
	   	 }
	   	 else
	   	 {
	   		studentImage.setBackgroundResource(R.drawable.male);
	   	 }
	    }
		
		// The row item's getRightImage value is used as a drawable resource id.
		rightImage.setImageResource(arrayList.get(position).getRightImage());

		return convertView;

		
	}
	
	private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
		
    	URL url;
    	ImageView rl;
    	
    	public DownloadImageTask(URL url, ImageView rl) {
    		
    		this.url=url;
    		this.rl=rl;
    	}
    	@Override
		protected Bitmap doInBackground(String... params) {
    		// Opens a connection to the URL given to the constructor and decodes the stream into a
    		// bitmap. An IOException leaves the result null, and the stream is closed whenever it
    		// was opened.
    		Bitmap image = null;
    		InputStream in = null;
    		try {
        		  
                in = url.openConnection().getInputStream();
                image = BitmapFactory.decodeStream(in);
        	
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
    		
			return image;
		}
    	
    	/**
    	 * Runs on the UI thread, so it can update the ImageView directly.
    	 */
    	protected void onPostExecute(Bitmap result) {
			// set image to ImageView
    		
			rl.setImageBitmap(result);
	}
    }
	
	@Override
	public NotificationsRowItem getItem(int position)
	{

		return null;
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}

	/**
	 * Every row uses the same single view type, which matches the one layout that getView
	 * inflates.
	 */
	@Override
	public int getItemViewType(int position)
	{
		return 0;
	}
	
	

}
