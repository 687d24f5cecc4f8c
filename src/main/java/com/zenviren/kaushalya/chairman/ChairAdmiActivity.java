/*
 * Admissions menu: a grid of five images from Globals whose taps open screens inside the hosting
 * TabGroupActivity. Position 0 starts BarChartExample with the graph name "daily_admissions", and
 * positions 1 to 3 start Newsletters, Achievments and DirectorDesk; each gets the position as "id"
 * and the tag "SchoolProfile". Position 4 opens a fixed web address when a network is connected
 * and shows an alert otherwise. The back key is ignored.
 */
package com.zenviren.kaushalya.chairman;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.googlecode.charts4j.example.BarChartExample;
import com.zenviren.kaushalya.Achievments;
import com.zenviren.kaushalya.BaseActivity;
import com.zenviren.kaushalya.DirectorDesk;
import com.zenviren.kaushalya.Globals;
import com.zenviren.kaushalya.Newsletters;
import com.zenviren.kaushalya.R;
import com.zenviren.kaushalya.TabGroupActivity;
import com.zenviren.kaushalya.db.DataBaseHelper;
import com.zenviren.kaushalya.db.NewsLetterAdapter;
import com.zenviren.kaushalya.db.SchoolProfilDetails;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class ChairAdmiActivity extends BaseActivity {

	NewsLetterAdapter adapter;
	ListView portionList;
	List<SchoolProfilDetails> rowItems;
	DataBaseHelper dbhelper;
	String newletterlink,resultlink;
	Globals globals;
	TextView header_tv;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		header_tv = (TextView) findViewById(R.id.header_tv);
		header_tv.setText("Admissions");
		// The cast requires the application class to be Globals, which supplies the user id for
		// the database helper and every grid image.
		globals = (Globals) getApplication();
		dbhelper = DataBaseHelper.getDBHelper(getBaseContext(), globals.getUserId_2());
		GridView gridview = (GridView) findViewById(R.id.aboutgrid_view);
		// Five images, in the order the switch cases below handle by position, 0 to 4.
		Bitmap bitmaps[]={globals.getImage("chairmangridImages/tab1/daily_admissions.png"),
				globals.getImage("chairmangridImages/tab1/latest_admissions.png"),
				globals.getImage("chairmangridImages/tab1/admissions_by_locations.png"),
				globals.getImage("chairmangridImages/tab1/total_admissions.png"),
				globals.getImage("chairmangridImages/tab1/comparision.png")};
		gridview.setAdapter(new ChairImageAdapter(this,bitmaps,globals));
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v,
									int position, long id) {

				switch (position) {
					case 0:


						Intent intent = new Intent(ChairAdmiActivity.this.getParent(),
								BarChartExample.class);

						// Besides the position, this case passes "graphname" set to
						// "daily_admissions", the only case that adds a second extra.
						intent.putExtra("id", position);
						intent.putExtra("graphname","daily_admissions");
						((TabGroupActivity) ChairAdmiActivity.this.getParent()).startChildActivity("SchoolProfile", intent);
						break;
					case 1:
						Intent intent1 = new Intent(ChairAdmiActivity.this.getParent(),
								Newsletters.class);

						intent1.putExtra("id", position);
						((TabGroupActivity) ChairAdmiActivity.this.getParent()).startChildActivity("SchoolProfile", intent1);
						break;
					case 2:

						Intent intent2 = new Intent(ChairAdmiActivity.this.getParent(),
								Achievments.class);

						intent2.putExtra("id", position);
						((TabGroupActivity) ChairAdmiActivity.this.getParent()).startChildActivity("SchoolProfile", intent2);

						break;
					case 3:

						Intent intent3 = new Intent(ChairAdmiActivity.this.getParent(),
								DirectorDesk.class);

						intent3.putExtra("id", position);
						((TabGroupActivity) ChairAdmiActivity.this.getParent()).startChildActivity("SchoolProfile", intent3);

						break;
					case 4:
						// Leaving the app for the web address needs an active network that is both
						// available and connected; otherwise only the alert appears.
						ConnectivityManager conMgr = (ConnectivityManager)ChairAdmiActivity.this.getSystemService(Context.CONNECTIVITY_SERVICE);
						if (conMgr.getActiveNetworkInfo() != null
								&& conMgr.getActiveNetworkInfo().isAvailable()
								&& conMgr.getActiveNetworkInfo().isConnected()) {
							Intent intent6 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=lbsFXjEmzuU&feature=youtu.be"));
							startActivity(intent6);
						}else{
							AlertDialog.Builder alert = new AlertDialog.Builder(ChairAdmiActivity.this.getParent());
							alert.setTitle("Network Error");
							alert.setMessage("Unable to connect to the network. Please check your connection and try again later ");

							// The OK button needs no action; the dialog closes itself when it is
							// pressed.
							alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int whichButton) {
								}
							});

							alert.show();
						}

						break;


				}

			}
		});
	}




	/**
	 * Copies in 1024-byte chunks until read reports end of stream with -1; neither stream is
	 * closed here, so the caller owns both.
	 */
	private void copyFile(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[1024];
		int read;
		while ((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
	}

	
	/**
	 * Empty body: the back key is ignored on this screen.
	 */
	@Override
	public void onBackPressed() {
	}
}
