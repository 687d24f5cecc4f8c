/*
 * Drives the chairman's fee collection menu. Five tile images go into a grid through
 * ChairImageAdapter. Every tap opens BarChartExample in the enclosing TabGroupActivity, and the
 * "graphname" extra tells it which fee chart to show. The tile's position selects that name, so
 * the images array and the switch cases must stay in the same order.
 */
package com.zenviren.kaushalya.chairman;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.googlecode.charts4j.example.BarChartExample;
import com.zenviren.kaushalya.BaseActivity;
import com.zenviren.kaushalya.Globals;
import com.zenviren.kaushalya.R;
import com.zenviren.kaushalya.TabGroupActivity;
import com.zenviren.kaushalya.db.DataBaseHelper;
import com.zenviren.kaushalya.db.NewsLetterAdapter;
import com.zenviren.kaushalya.db.SchoolProfilDetails;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class ChairFeeActivity extends BaseActivity {
	TextView header_tv;
	ListView portionList;
	Globals globals;
	NewsLetterAdapter adapter;
	DataBaseHelper dbhelper;
	List<SchoolProfilDetails> rowItems;
	String newletterlink, resultlink;

	@Override
	public void onBackPressed() {

		// Ends without super.onBackPressed(), so pressing back does not close this screen.
		return;

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);

		header_tv=(TextView)findViewById(R.id.header_tv);
		header_tv.setText("Fee Collection");
		globals=(Globals)getApplication();
		dbhelper = DataBaseHelper.getDBHelper(getBaseContext(), globals.getUserId_2());

		final GridView gridView = (GridView) findViewById(R.id.aboutgrid_view);
		// Positions follow this order: daily 0, latest 1, location 2, total 3, comparison 4.
		Bitmap images[] =
			{globals.getImage("chairmangridImages/tab3/daily_collection.png"), globals.getImage("chairmangridImages/tab3/latest_collection.png"), globals.getImage("chairmangridImages/tab3/location_collection.png"),globals.getImage("chairmangridImages/tab3/total_collection.png"),globals.getImage("chairmangridImages/tab3/comparision.png")};



		gridView.setAdapter(new ChairImageAdapter(this,images,globals));

		gridView.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {

				// Each tile maps to one chart name. For example, tapping position 2 (the location
				// image) sends "fee_collection_location". The position itself also goes along
				// under "id".
				switch (position) {

				case 0:

					Intent SchoolInfo = new Intent(getParent(), BarChartExample.class);
					SchoolInfo.putExtra("graphname", "daily_fee_collection");
					SchoolInfo.putExtra("id", position);
					((TabGroupActivity) getParent()).startChildActivity(
							"SchoolProfile", SchoolInfo);
					break;

				case 1:

					Intent note = new Intent(getParent(), BarChartExample.class);
					note.putExtra("graphname", "latest_fee_collection");
					note.putExtra("id", position);
					((TabGroupActivity) getParent()).startChildActivity(
							"SchoolProfile", note);

					break;

				case 2:

					Intent achivement = new Intent(getParent(), BarChartExample.class);
					achivement.putExtra("graphname", "fee_collection_location");
					achivement.putExtra("id", position);
					((TabGroupActivity) getParent()).startChildActivity(
							"SchoolProfile", achivement);

					break;

				case 3:
					Intent dirdesk = new Intent(getParent(), BarChartExample.class);
					// Position 3 pairs the total collection image with
					// "total_fee_collection_location".
					dirdesk.putExtra("graphname", "total_fee_collection_location");
					dirdesk.putExtra("id", position);
					((TabGroupActivity) getParent()).startChildActivity(
							"SchoolProfile", dirdesk);
					break;

				case 4:

					Intent video = new Intent(getParent(), BarChartExample.class);
					// Position 4 pairs the comparison image with "fee_collection_comparision". The
					// variable name video has no bearing on what is opened.
					video.putExtra("graphname", "fee_collection_comparision");
					video.putExtra("id", position);
					((TabGroupActivity) getParent()).startChildActivity(
							"SchoolProfile", video);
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
