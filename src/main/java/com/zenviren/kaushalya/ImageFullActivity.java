/*
 * Shows one image full screen and saves it to external storage on request. The image URL and file
 * name arrive as intent extras, and the header text comes from the tittle extra. Tapping the
 * Download label starts DownloadImageStudent, which opens the URL and copies the stream through
 * copyFile into a Sample Academy folder. The task then reports the outcome with a toast on the
 * main thread.
 */
package com.zenviren.kaushalya;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenviren.kaushalya.Others.GlideClass;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;

public class ImageFullActivity extends Activity {

	/**
	 * Both fields are set from the intent in onCreate and read later by the download task on its
	 * background thread.
	 */
	private String imagePath;
	private String ImagefileName;
	TextView iv_home1;
	ImageView backarrow;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_full_screen_layout);
		TextView header_tv = (TextView)findViewById(R.id.header_tv);
		ImageView image = (ImageView)findViewById(R.id.image);
		Intent obj = getIntent();
		imagePath = obj.getStringExtra("file_path");
		ImagefileName  = obj.getStringExtra("file_name");
		header_tv.setText(obj.getStringExtra("tittle"));
		
		iv_home1 = (TextView)findViewById(R.id.iv_home1);
		iv_home1.setVisibility(View.VISIBLE);
		iv_home1.setText("Download");
		
		backarrow = (ImageView)findViewById(R.id.backarrow);
		// The back arrow is hidden, so its click listener below only takes effect if something
		// later makes the arrow visible.
		backarrow.setVisibility(View.GONE);
		
		backarrow.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				TabGroupActivity parentActivity = (TabGroupActivity)getParent();
				parentActivity.backPressed();
				
			}
		});
		
		GlideClass.glidNormalImage(this, imagePath, image, R.drawable.female);
		
		iv_home1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Each tap needs a new task instance, since an AsyncTask can run only once.
				new DownloadImageStudent().execute();
			}
		});
	}
	/**
	 * Runs the download off the main thread. It returns the saved path, or an empty string when
	 * the file name is null, empty or the literal "null", or when the image could not be saved.
	 */
	private class DownloadImageStudent extends AsyncTask<String, Void, String> {

        URL url;
        InputStream myInput = null;
        OutputStream myOutput = null;
        /**
         * path stays empty unless the copy completes, and onPostExecute treats that empty value as
         * failure.
         */
        String filename ="";
        String path = "";
        protected void onPreExecute() {

        }

        protected String doInBackground(String... str) {
                try {
                    url = new URL(imagePath);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                filename = ImagefileName;
                if(filename!=null && !filename.equals("") && !filename.equals("null"))
				 {
					try {
						myInput = url.openConnection().getInputStream();
						System.out.println("student prof input stream");
					} catch (IOException e) {
						e.printStackTrace();
					}

					String appdir = Environment.getExternalStorageDirectory().toString();
					System.out.println("filename::"+filename);
					File dir = new File(appdir + "/" + "Sample Academy");
					dir.mkdirs();

					// Keeps only the part after the last slash, so photos/2/a.jpg becomes a.jpg. A
					// name with no slash is used whole, because lastIndexOf returns -1 and the
					// start index becomes 0.
					File file = new File(dir, filename.substring(filename.lastIndexOf("/")+1, filename.length()));

					try {
						myOutput = new FileOutputStream(file);
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					}

					boolean copied = false;
					try {
						// Copying runs only if both streams opened; otherwise copied stays false
						// and the empty path is returned.
						if (myInput != null && myOutput != null) {
							copyFile(myInput, myOutput);
							myInput.close();
							myInput = null;
							myOutput.flush();
							myOutput.close();
							myOutput = null;
							copied = true;
						}
					} catch (IOException e) {
						e.printStackTrace();
					} finally {
						// After a successful copy both fields are already null; after an exception
						// during the copy, any stream still open is passed to
						// AppConstant.closeQuietly here.
						AppConstant.closeQuietly(myInput);
						myInput = null;
						AppConstant.closeQuietly(myOutput);
						myOutput = null;
					}

					if (copied)
					path = Environment.getExternalStorageDirectory().toString()+ "/" + "Sample Academy/"+ 
							filename.substring(filename.lastIndexOf("/")+1, filename.length());

				 }
            return path;
        }

        /**
         * Runs on the main thread, which is why the toasts can be shown from here.
         */
        protected void onPostExecute(String filepath) {

            if (filepath == null || filepath.equals("")) {
                Toast.makeText(getApplicationContext(), "Download failed", Toast.LENGTH_LONG).show();
                return;
            }
            System.out.println("download success at ::" + filepath);
            Toast.makeText(getApplicationContext(), "Downloaded Successfully in Demo Institute Folder", Toast.LENGTH_LONG).show();

        }

    }

	private void copyFile(InputStream myInput, OutputStream myOutput)
			throws IOException {
		// Reads in 1024-byte chunks until read returns -1 and writes only the bytes actually read,
		// so a 2500-byte image is written as 1024, 1024 and 452 bytes.
		byte[] buffer = new byte[1024];
		int length;
		while ((length = myInput.read(buffer)) != -1) {
			myOutput.write(buffer, 0, length);
		}
	}
}
