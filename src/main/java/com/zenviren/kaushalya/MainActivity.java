/*
 * Shows a grid of gallery items passed in by the launching intent, opens a full-screen viewer when
 * an item is tapped, and saves the image-type items to external storage when "Download All" is
 * pressed. onCreate copies the "list" extra into eventsImagesTemp, which backs the grid adapter
 * and is also passed whole to FullScreenActivity. The download handler first filters that list
 * into ImageTempList, then starts DownloadImageStudent, which reads ImageTempList on a background
 * thread and reports the result with a toast on the UI thread. The back arrow defers to the parent
 * TabGroupActivity, and the hardware back key is ignored.
 */
package com.zenviren.kaushalya;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.os.StrictMode;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenviren.kaushalya.Models.GalleryEventModel;
import com.zenviren.kaushalya.Others.Urls;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends Activity {

	private GridViewImageAdapter adapter;
	private GridView gridView;
	TextView iv_home1;

	Button download ;

	ProgressDialog mProgressDialog=null;
	ProgressDialog progressBar = null;

	List<GalleryEventModel> eventsImagesTemp = new ArrayList<GalleryEventModel>();
	List<GalleryEventModel> ImageTempList=new ArrayList<GalleryEventModel>();
	ImageView backarrow;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_grid_view);
		// Lifts StrictMode checks on the main thread, so disk or network calls made there are not
		// flagged.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
		gridView = (GridView) findViewById(R.id.grid_view);

		TextView menuText = (TextView)findViewById(R.id.header_tv);
		menuText.setText("Photo Gallery");

		iv_home1 = (TextView) findViewById(R.id.iv_home1);
		iv_home1.setVisibility(View.VISIBLE);
		iv_home1.setText("Download All");
		backarrow = (ImageView) findViewById(R.id.backarrow);
		backarrow.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				((TabGroupActivity)getParent()).backPressed();		
			}});
		Bundle extras = getIntent().getExtras();
		// eventID is only printed; it does not change what the grid shows.
		int eventId = extras.getInt("eventID");
		System.out.println("getId::"+eventId);

		InitilizeGridLayout();
		
		try{
		// If the "list" extra is absent, getParcelableArrayListExtra returns null and addAll
		// throws, which the catch below absorbs, leaving the grid with no adapter.
		eventsImagesTemp.addAll(getIntent().getParcelableArrayListExtra("list"));
		adapter = new GridViewImageAdapter(MainActivity.this, eventsImagesTemp,mProgressDialog);
		gridView.setAdapter(adapter);
		} catch(NullPointerException e)
		{
			e.printStackTrace();
		}

		iv_home1.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				
					// Cleared on every press so repeated presses rebuild the list instead of
					// piling up copies of the same items.
					ImageTempList.clear();
					for(int i=0;i<eventsImagesTemp.size();i++)
					{
						// The match is exact and case-sensitive, so only items typed "IMAGE" are
						// downloaded.
						if(eventsImagesTemp.get(i).getFile_type().equals("IMAGE"))
						{   
							GalleryEventModel modelObj=new GalleryEventModel();
							modelObj.setId(eventsImagesTemp.get(i).getId());
							modelObj.setGallery_group_id(eventsImagesTemp.get(i).getGallery_group_id());
							modelObj.setFile_type(eventsImagesTemp.get(i).getFile_type());
							modelObj.setFile_url(eventsImagesTemp.get(i).getFile_url());
							modelObj.setCreated_date(eventsImagesTemp.get(i).getCreated_date());
							modelObj.setModified_date(eventsImagesTemp.get(i).getModified_date());
							ImageTempList.add(modelObj);
						}
					}
					// A new task instance is needed on each press because an AsyncTask can run
					// only once.
					new DownloadImageStudent().execute();
			
			}});

		// on selecting grid view image
		// launch full screen activity
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The full unfiltered list is passed, so the tapped position indexes the same
				// element inside FullScreenActivity.
				Intent i = new Intent();
				i.putExtra("itemID", position);
				i.putParcelableArrayListExtra("itemList",
						(ArrayList<? extends Parcelable>) eventsImagesTemp);
				i.setClass(getApplicationContext(),
						FullScreenActivity.class);
				startActivity(i);
			}
		});
	}

	
	private void InitilizeGridLayout() {
		Resources r = getResources();
		// Converts 8dp to pixels for the current screen; at density 2.0 this gives 16px, used for
		// both padding and spacing.
		float padding = TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 8, r.getDisplayMetrics());
		gridView.setNumColumns(3);
		// The width is in raw pixels, and NO_STRETCH keeps columns at exactly that width.
		gridView.setColumnWidth(150);
		gridView.setStretchMode(GridView.NO_STRETCH);
		gridView.setPadding((int) padding, (int) padding, (int) padding,
				(int) padding);
		gridView.setHorizontalSpacing((int) padding);
		gridView.setVerticalSpacing((int) padding);
	}
	@Override
	public void onBackPressed() {
		// Back navigation is intentionally disabled here.
		
	}
	/**
	 * Reads in 1024-byte chunks until read returns -1, writing only the count actually read so a
	 * short final chunk is not padded; closing the streams is left to the caller.
	 */
	private void copyFile(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[1024];
		int read;
		while ((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
	}
	
	/**
	 * The flag and path are shared across loop iterations; once any item sets failed it stays true
	 * for the whole run.
	 */
	private class DownloadImageStudent extends AsyncTask<String, Void, String> {

		InputStream myInput = null;
		OutputStream myOutput = null;
		URL url;
		String path ="";
		String filename;
		boolean failed = false;
		@Override
		protected void onPreExecute() {

		}

		@Override
		protected String doInBackground(String... urls) {

			for(int i=0;i<ImageTempList.size();i++)
			{

				try {
					// The remote address is the Urls.filepath prefix joined to the item's
					// file_url.
					url = new URL(Urls.filepath+ImageTempList.get(i).getFile_url());
				} catch (MalformedURLException e1) {
					e1.printStackTrace();
				}
				// Items whose file_url is null, empty or the literal text "null" are skipped, and
				// path keeps its previous value.
				filename=ImageTempList.get(i).getFile_url();
				if(filename==null)
				{

				}
				else if(filename.equals(""))
				{

				}
				else if(filename.equals("null"))
				{

				}
				else
				{
					try {

						myInput = url.openConnection().getInputStream();
						System.out.println("student prof input stream");
					} catch (IOException e) {
						e.printStackTrace();
						failed = true;
						// Moves on to the next item without creating a local file.
						continue;
					}

					String storageDir = Environment.getExternalStorageDirectory().toString();
					System.out.println("filename::" + filename);

					/* Make Folder */
					File outputFile = new File(storageDir  + "/Maple Academy");
					outputFile.mkdirs();


					// The local name is the text after the last "/"; "uploads/a/pic.jpg" becomes
					// "pic.jpg", and a name without "/" gives lastIndexOf -1, so substring starts
					// at 0 and keeps the whole name.
					outputFile = new File(outputFile, (filename.substring(
							filename.lastIndexOf("/") + 1, filename.length())));                                                          

					try {
						myOutput = new FileOutputStream(outputFile);
					} catch (FileNotFoundException e) {
						failed = true;
						e.printStackTrace();
					}

					try {

						// On success both streams are closed here and set to null, so the finally
						// block only closes whatever an exception left open.
						copyFile(myInput, myOutput);
						myInput.close();
						myInput = null;
						myOutput.flush();
						myOutput.close();
						myOutput = null;
					} catch (IOException e) {
						failed = true;
						e.printStackTrace();
					} finally {
						try {
							if (myInput != null) myInput.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
						try {
							if (myOutput != null) myOutput.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
						myInput = null;
						myOutput = null;
					}
					
					// Overwritten for each item that got past opening its connection, so the
					// returned value is the local path of the last such item.
					path = ((Environment.getExternalStorageDirectory().toString()) + "/Maple Academy/" + filename.substring(
							filename.lastIndexOf("/") + 1, filename.length()));
					
				}

			}

			return path;

		}

		@Override
		protected void onPostExecute(String result) {
			
			// Reports failure if any item failed or if no item reached this point, which leaves
			// path as the empty string.
			if (failed || result.equals("")) {
				Toast.makeText(getApplicationContext(), "Download failed", Toast.LENGTH_LONG).show();
				return;
			}
			System.out.println("download success at ::"+ result);
			Toast.makeText(getApplicationContext(), "Downloaded Successfully in Sd card", Toast.LENGTH_LONG).show();

		}
	}
	

}
