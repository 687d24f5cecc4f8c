/*
 * Renders one list row per element of a JSON array of user records. getView uses each element's
 * user_id to read the student's photo path, name, date of birth and gender from SQLite. When a
 * network is connected, a ".jpeg" photo is downloaded in a DownloadImageProfile task to a
 * "student" folder on external storage and then shown. When there is no connection, a gender
 * placeholder is shown instead.
 */
package com.zenviren.kaushalya;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenviren.kaushalya.db.DataBaseHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;

@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class StudentsProfilesAdapter extends ArrayAdapter<String> {
	/**
	 * Used to inflate rows and reach the connectivity service; basecontext supplies resources when
	 * the downloaded bitmap is wrapped.
	 */
	Context context;
	/**
	 * Each element must be a JSON object with a "user_id" key, and the array length is the row
	 * count.
	 */
	JSONArray imguser;
	DataBaseHelper dbhelper;
	Context basecontext;
	URL sibling_photo_url;
	String url;
	Globals globals;


	public StudentsProfilesAdapter(Context context, int resourceId,
			JSONArray imguser,DataBaseHelper dbhelper,Context basecontext,String url, Globals globals) {
		// No list is given to ArrayAdapter, so its own list stays empty and getCount relies on
		// imguser instead.
		super(context, resourceId);
		this.context = context;
		this.imguser = imguser;
		this.dbhelper = dbhelper;
		this.basecontext = basecontext;
		this.url = url;
		this.globals = globals;

	}

	@Override
    public int getCount() {

		return imguser.length();
	}

	@Override
	public long getItemId(int position) {
        // Every row reports id 0, so the id a click listener receives is always 0.
        return 0;
    }

	@Override
    public int getItemViewType(int position) {
        return 0;
    }

	@Override
	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public View getView(final int position, View convertView, ViewGroup parent) {

		// A fresh view is inflated on each call and convertView is not reused.
		View v  = (LayoutInflater.from(context)).inflate(R.layout.studentsiblings, null);
		TextView tv  = (TextView)v.findViewById(R.id.studentname);
		TextView dob  = (TextView)v.findViewById(R.id.studentdob);
		ImageView imgv = (ImageView) v.findViewById(R.id.profilelistimgv);
		ImageView imgvs = (ImageView) v.findViewById(R.id.profilestright);

		final SQLiteDatabase db = dbhelper.getReadableDatabase();
		try {
		String SelectSDQuery = null;
		// Only the first matching row is read: column 0 is photo_url, 1 first_name, 2 dob and 3
		// gender.
		SelectSDQuery = "SELECT photo_url,first_name,dob,gender from student_personal_details,students where "
					+ "student_personal_details.student_id=students.id and "
					+ "students.user_id" 
					+ " = ?";

			// A JSONException from a bad element is thrown before rawQuery runs, so no cursor is
			// left open on that path.
			Cursor sc = db.rawQuery(SelectSDQuery, new String[] { imguser.getJSONObject(position).getString("user_id") });
			// With no matching student, the texts and image keep their layout defaults.
			if (sc.moveToFirst()) {
			tv.setText(sc.getString(1));
			dob.setText(sc.getString(2));
			
			 ConnectivityManager connectivityManager  = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		       NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
		        
		       
		       
		       // Online: fetch the photo; offline: fall back to a gender placeholder
		       if (activeNetInfo != null && connectivityManager.getActiveNetworkInfo().isAvailable() && connectivityManager.getActiveNetworkInfo().isConnected()) {
	            try {
	            	  // Only paths containing ".jpeg" are fetched, and the path is appended to the
	            	  // files URL prefix, e.g. "photos/42.jpeg" after a prefix ending in "/".
	            	  if(sc.getString(0).contains(".jpeg"))
	  		    	{
		            	  new DownloadImageProfile(new URL(url+sc.getString(0)),imgv).execute();
	  		    	}
	} catch (MalformedURLException e) {
	e.printStackTrace();
	}
	       }
		       else if(sc.getString(3)!=null)
		       {
		    	   // Any non-null gender other than a case-insensitive "Female" gets the male
		    	   // drawable; a null gender leaves the image unchanged.
		    	   if(sc.getString(3).equalsIgnoreCase("Female"))
		    		   imgv.setBackgroundResource(R.drawable.female);
		    	   else
		    		   imgv.setBackgroundResource(R.drawable.male);
		       }
			}
			
			sc.close();
			
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// The arrow is set on every row, whatever the lookup found.
		imgvs.setImageResource(R.drawable.go_right);

		return v;
	}
	   private void copyFile(InputStream in, OutputStream out) throws IOException {
		    // Copies in 1024-byte chunks until read returns -1; closing both streams is left to
		    // the caller.
		    byte[] buffer = new byte[1024];
		    int read;
		    while((read = in.read(buffer)) != -1){
		      out.write(buffer, 0, read);
		    }
		  }    
	   

		/**
		 * The AsyncTask parameters are ignored; the URL and the target ImageView come from the
		 * constructor, and execute() is called with no arguments.
		 */
		private class DownloadImageProfile extends AsyncTask<String, Void, String>{
			URL url;
			InputStream myInput = null;
			OutputStream myOutput = null;
			ImageView iv;
		
			public DownloadImageProfile(URL url,ImageView iv){
			    this.url = url;
			    this.iv = iv;
			}

			@Override
		    protected String doInBackground(String... urls) {
				
					try {
							// If the connection fails, myInput stays null, so the copy is skipped
							// but the path is still returned.
							myInput =  url.openConnection().getInputStream();
							System.out.println("student prof input stream");
						
					} catch (IOException e3) {
						e3.printStackTrace();
					}
					
					
					
					String path = Environment.getExternalStorageDirectory().toString();
					
				    File dir = new File(path + "/student");
				    dir.mkdirs();
				    // The substring keeps the leading slash, e.g. "/42.jpeg", and File resolves it
				    // under dir as "student/42.jpeg".
				    File outFile = new File(dir,url.toString().substring(url.toString().lastIndexOf("/"), url.toString().length()));
				    System.out.println("path::"+url.toString().substring(url.toString().lastIndexOf("/"), url.toString().length()));
				    
				    try {
						myOutput = new FileOutputStream(outFile);
					} catch (FileNotFoundException e1) {
						e1.printStackTrace();
					}
				    try {
						if (myInput != null && myOutput != null) {
							copyFile(myInput, myOutput);
							myOutput.flush();
						}
					} catch (IOException e2) {
						e2.printStackTrace();
					} finally {
						// Each stream is closed in its own try, so a failure closing the input
						// still lets the output be closed.
						try {
							if (myInput != null) myInput.close();
						} catch (IOException e4) {
							e4.printStackTrace();
						}
						myInput = null;
						try {
							if (myOutput != null) myOutput.close();
						} catch (IOException e5) {
							e5.printStackTrace();
						}
						myOutput = null;
					}

					// Rebuilds the same path as outFile; "/student/" plus "/42.jpeg" gives a
					// doubled slash, which still names the same file.
					return Environment.getExternalStorageDirectory().toString()+"/student/"+url.toString().substring(url.toString().lastIndexOf("/"), url.toString().length());
			}

			@Override
			protected void onPostExecute(String result) {
				File imgFile = new  File(result);

				    System.out.println("setting student profile");
				    BitmapDrawable icon = new BitmapDrawable(basecontext.getResources(), imgFile.getAbsolutePath());
				   
				   // Sets the image on the ImageView captured when this row's task was created.
				   iv.setImageDrawable(icon);
			}
					 	    
		}

	
}
