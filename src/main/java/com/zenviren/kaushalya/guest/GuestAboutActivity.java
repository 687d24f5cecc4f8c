package com.zenviren.kaushalya.guest;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.zenviren.kaushalya.BaseActivity;
import com.zenviren.kaushalya.Globals;
import com.zenviren.kaushalya.Models.GridImageModel;
import com.zenviren.kaushalya.Others.StudentGridImageAdpater;
import com.zenviren.kaushalya.Others.Urls;
import com.zenviren.kaushalya.R;
import com.zenviren.kaushalya.db.DataBaseHelper;
import com.zenviren.kaushalya.db.GuestLocalDBUpdater;

import java.util.ArrayList;

/**
 * Home screen of a verified guest, started by GuestVerifyCode. On creation it syncs the guest
 * database with GuestLocalDBUpdater when online. Its six tiles open the guest screens, which are
 * plain activities reading that database and closing with finish().
 */
public class GuestAboutActivity extends BaseActivity {

	private ArrayList<GridImageModel> ImagesList = new ArrayList<GridImageModel>();
	TextView header_tv;
	Globals globals;
	ProgressDialog progressBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		header_tv = (TextView) findViewById(R.id.header_tv);
		header_tv.setText("About");
		globals = (Globals) getApplication();
		// This is the guest's root screen, so there is nothing to go back to.
		findViewById(R.id.backarrow).setVisibility(View.INVISIBLE);

		if (Urls.checkIfHasNetwork(getApplicationContext())) {
			progressBar = new ProgressDialog(this);
			progressBar.setCancelable(false);
			progressBar.setMessage("Data downloading ...do not close the app");
			progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressBar.show();

			// A guest has no login answer with a files url, so files come from Urls.filepath.
			GuestLocalDBUpdater updater = new GuestLocalDBUpdater(globals.getGuestid(),
					Urls.filepath, getBaseContext(), globals, progressBar);
			updater.setDBHelper(DataBaseHelper.getDBHelper(getBaseContext(), globals.getGuestid()));
			updater.setSyncDate();
			updater.callService();
		}

		GridView gridView = (GridView) findViewById(R.id.aboutgrid_view);
		// The order added here is the position numbering the click switch relies on.
		ImagesList.clear();
		ImagesList.add(new GridImageModel("School Profile", R.drawable.schoolprofilenewimage));
		ImagesList.add(new GridImageModel("Newsletters", R.drawable.newsletternewimage));
		ImagesList.add(new GridImageModel("Achievements", R.drawable.achivementnewimage));
		ImagesList.add(new GridImageModel("Director's Desk", R.drawable.directorimage));
		ImagesList.add(new GridImageModel("Academic Directors", R.drawable.teacherprofilenew));
		ImagesList.add(new GridImageModel("Feedback", R.drawable.messages));
		gridView.setAdapter(new StudentGridImageAdpater(this, R.layout.image_grid_layout, ImagesList));

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				Class<?> target;
				switch (position) {
				case 0:
					target = GuestSchoolProfile.class;
					break;
				case 1:
					target = GuestNewsLetters.class;
					break;
				case 2:
					target = GuestAchievements.class;
					break;
				case 3:
					target = GuestDirectorDesks.class;
					break;
				case 4:
					target = GuestAcademicDirectors.class;
					break;
				default:
					target = GuestFeedback.class;
					break;
				}
				startActivity(new Intent(GuestAboutActivity.this, target));
				overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
			}
		});
	}

	/**
	 * Back leaves the guest home, as AboutActivity's back does.
	 */
	@Override
	public void onBackPressed() {
		finish();
	}
}
