/*
 * Drives the chairman's enquiries menu. It fills a grid with five tile images through
 * ChairImageAdapter and turns a tap on a tile into a navigation step chosen by the tile's
 * position. Tiles 0 to 3 open in-app screens through the parent TabGroupActivity, while tile 4
 * checks connectivity and then opens a web video or shows an error dialog.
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
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenviren.kaushalya.Achievments;
import com.zenviren.kaushalya.BaseActivity;
import com.zenviren.kaushalya.DirectorDesk;
import com.zenviren.kaushalya.Globals;
import com.zenviren.kaushalya.Newsletters;
import com.zenviren.kaushalya.R;
import com.zenviren.kaushalya.SchoolProfile;
import com.zenviren.kaushalya.TabGroupActivity;
import com.zenviren.kaushalya.db.DataBaseHelper;
import com.zenviren.kaushalya.db.NewsLetterAdapter;
import com.zenviren.kaushalya.db.SchoolProfilDetails;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class ChairEnqActivity extends BaseActivity {
	TextView header_tv;
	ListView portionList;
	Globals globals;
	NewsLetterAdapter adapter;
	DataBaseHelper dbhelper;
	List<SchoolProfilDetails> rowItems;
	String newletterlink, resultlink;

	@Override
	public void onBackPressed() {

		// Skips the super call, so the back key does nothing here.
		return;

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);

		header_tv=(TextView)findViewById(R.id.header_tv);
		header_tv.setText("Enquiries");
		globals=(Globals)getApplication();
		dbhelper = DataBaseHelper.getDBHelper(getBaseContext(), globals.getUserId_2());

		final GridView gridView = (GridView) findViewById(R.id.aboutgrid_view);
		// The position of each image in this array is the position that onItemClick switches on.
		// For example, the fifth image (total enquiries) is position 4 and leads to the video
		// branch.
		Bitmap images[] =
			{globals.getImage("chairmangridImages/tab2/daily_enquiries.png"), globals.getImage("chairmangridImages/tab2/enquiries_by_location.png"), globals.getImage("chairmangridImages/tab2/enquiries_comparision.png"),globals.getImage("chairmangridImages/tab2/latest_enquiries.png"),globals.getImage("chairmangridImages/tab2/total_enquiries.png")};



		gridView.setAdapter(new ChairImageAdapter(this,images,globals));

		gridView.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {

				// The case order must stay in step with the images array. Case 0 opens
				// SchoolProfile, 1 Newsletters, 2 Achievments and 3 DirectorDesk. Each case stores
				// its position under "id" and uses the tag "SchoolProfile".
				switch (position) {

				case 0:

					Intent SchoolInfo = new Intent(getParent(), SchoolProfile.class);
					SchoolInfo.putExtra("id", position);
					((TabGroupActivity) getParent()).startChildActivity(
							"SchoolProfile", SchoolInfo);
					break;

				case 1:

					Intent note = new Intent(getParent(), Newsletters.class);
					note.putExtra("id", position);
					((TabGroupActivity) getParent()).startChildActivity(
							"SchoolProfile", note);

					break;

				case 2:

					Intent achivement = new Intent(getParent(), Achievments.class);
					achivement.putExtra("id", position);
					((TabGroupActivity) getParent()).startChildActivity(
							"SchoolProfile", achivement);

					break;

				case 3:
					Intent dirdesk = new Intent(getParent(), DirectorDesk.class);
					dirdesk.putExtra("id", position);
					((TabGroupActivity) getParent()).startChildActivity(
							"SchoolProfile", dirdesk);
					break;

				case 4:

					// All three conditions must hold before the video opens: an active network
					// exists, it is available, and it is connected. The null check guards the two
					// calls that follow it.
					ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService( Context.CONNECTIVITY_SERVICE );
					if ((connectivityManager.getActiveNetworkInfo() != null) && connectivityManager.getActiveNetworkInfo().isAvailable() && connectivityManager.getActiveNetworkInfo().isConnected() ) {
						Intent browserIntent = new Intent(
								Intent.ACTION_VIEW,
								Uri.parse("https://www.youtube.com/watch?v=lbsFXjEmzuU&feature=youtu.be"));
						// The URL is opened with startActivity on this activity, so another app
						// takes the screen instead of a child of the tab group.
						startActivity(browserIntent);

					} else {
						// The dialog builder takes the parent as its context because this activity
						// lives inside the tab group.
						AlertDialog.Builder builder = new AlertDialog.Builder(getParent());
						builder.setTitle("Network Error");
						builder.setMessage("Unable to connect to the network. Please check your connection and try again later ");
						// The button needs no action of its own, because an AlertDialog closes
						// when its buttons are tapped.
						builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {


							}
						});
						builder.show();
					}

					break;

				default:
					break;
				}

			}
		});

	}

	private void copyFile(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[1024];
		int read;
		while ((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
	}


}
