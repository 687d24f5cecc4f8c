/*
 * Builds the child's menu screen as a grid of tiles and sends each tap to a screen opened inside
 * the hosting TabGroupActivity. The set of tiles depends on the "reports_from" value saved in the
 * "reports" preferences file. onCreate first wires the header icons from Globals. It then fills
 * ImagesList and sets gridFrom and the static Globals.classReportsFrom, which the click listener
 * and other screens read later. The switch maps tiles to screens by index, so the order tiles are
 * added in must match its cases. Each tile's action first checks for a network and shows a toast
 * when there is none.
 */
package com.zenviren.kaushalya;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenviren.kaushalya.Models.GridImageModel;
import com.zenviren.kaushalya.Others.CbseExamsNewActivity;
import com.zenviren.kaushalya.Others.StudentGridImageAdpater;
import com.zenviren.kaushalya.Others.Urls;

import java.util.ArrayList;

public class MyKidActivity extends BaseActivity {

	ImageView backarrow;
	TextView header_tv;
	Globals globals;
	String username;

	/**
	 * Raw source key read from preferences; it is an empty string when the key was never written.
	 */
	private String reports_from;
	/**
	 * Set to "below classes" or "above classes" by onCreate. It stays null for the empty-source
	 * grid and for unknown sources. Cases 3 and 4 choose their target by it.
	 */
	String gridFrom;
	private ArrayList<CBSEReportsDetails> rowItems;

	/**
	 * Tile models in display order; a model's index in this list is the click position the switch
	 * handles.
	 */
	private ArrayList<GridImageModel> ImagesList = new ArrayList<GridImageModel>();
	ImageView iv_home;

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mykid);

		header_tv = (TextView) findViewById(R.id.header_tv);
		header_tv.setText("My Child");

		globals = (Globals) getApplication();
		// When Globals reports siblings, the back arrow becomes a home icon that leads to the
		// sibling list; otherwise it is hidden.
		if (globals.isSibilingsexists()) {

			backarrow = (ImageView) findViewById(R.id.backarrow);
			backarrow.setImageDrawable(getResources().getDrawable(
					R.drawable.home));
			backarrow.setVisibility(View.VISIBLE);
			backarrow.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {

					// Checked again at tap time, so a change in Globals after onCreate stops the
					// navigation.
					if (globals.isSibilingsexists()) {

						Intent mainIntent = new Intent(MyKidActivity.this,
								SibilingList.class);
						MyKidActivity.this.startActivity(mainIntent);
						overridePendingTransition(R.anim.left_slide_in,
								R.anim.left_slide_out);
					}
				}
			});

		} else {
			backarrow = (ImageView) findViewById(R.id.backarrow);
			backarrow.setVisibility(View.GONE);
		}

		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(getBaseContext());
		username = preferences.getString("email", "");

		SharedPreferences pres_reprots = getSharedPreferences("reports", MODE_PRIVATE);
		// An empty result selects the four-tile default grid further down.
		reports_from = pres_reprots.getString("reports_from", "");

		System.out.println("reports_from  ::::  " + reports_from);

		iv_home = (ImageView) findViewById(R.id.iv_home);

		System.out.println("get user ::: " + globals.getUser_2());
		// The icon is made visible only when the string has more than one character. For example,
		// "7" leaves it as the layout set it, while "12" shows it.
		if (globals.getUser_2().length() > 1) {
			iv_home.setVisibility(View.VISIBLE);
		}

		iv_home.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {

				Intent mainIntent = new Intent(MyKidActivity.this,
						StudentsProfiles.class);
				// The same string is handed to StudentsProfiles under the "userIds" extra.
				mainIntent.putExtra("userIds", globals.getUser_2().toString());
				MyKidActivity.this.startActivity(mainIntent);
				overridePendingTransition(R.anim.right_slide_out,
						R.anim.right_slide_in);

			}
		});

		final GridView view = (GridView) findViewById(R.id.grid_view);

		// Matching ignores case, so "IBPYP_EXAM_SCORES" also picks the four-tile grid ending in
		// IM. A value that matches none of the three branches leaves the grid without an adapter.
		if (reports_from.equalsIgnoreCase("ibpyp_custom_reports")
				|| reports_from.equalsIgnoreCase("ibpyp_exam_scores")) {

			gridFrom = "below classes";
			// Each branch clears the list before filling it, so tiles never accumulate.
			ImagesList.clear();

			ImagesList.add(new GridImageModel("Student Profile",
					R.drawable.studentprofilenew));
			ImagesList
					.add(new GridImageModel("Attendence",
							R.drawable.attendecenewimage));

			ImagesList.add(new GridImageModel("Fee Details",
					R.drawable.feenewimage));
			ImagesList
					.add(new GridImageModel("IM", R.drawable.imnewimage));

			view.setAdapter(new StudentGridImageAdpater(MyKidActivity.this,
					R.layout.image_grid_layout, ImagesList));

		} else if (reports_from.equalsIgnoreCase("cbse_cce_report_middles")
				|| reports_from.equalsIgnoreCase("cbse_cce_reports")) {

			// This six-tile list is the only one with entries at positions 4 and 5. It is also the
			// only one that makes case 3 open ExamResults.
			gridFrom = "above classes";
			ImagesList.clear();
			ImagesList.add(new GridImageModel("Student Profile",
					R.drawable.studentprofilenew));
			ImagesList
					.add(new GridImageModel("Attendence",
							R.drawable.attendecenewimage));

			ImagesList.add(new GridImageModel("Fee Details",
					R.drawable.feenewimage));

			ImagesList.add(new GridImageModel("Month End Assessments",
					R.drawable.monthendassessmentnewimage));

			ImagesList.add(new GridImageModel("Assessment Report",
					R.drawable.reportsgridimagenew));

			ImagesList.add(new GridImageModel("CBSE Exams",
					R.drawable.cbseexamnewimage));

			view.setAdapter(new StudentGridImageAdpater(MyKidActivity.this,
					R.layout.image_grid_layout, ImagesList));

		} else if (reports_from.equals("")) {
			
			// Unlike the other branches, this one leaves gridFrom null, so case 3 opens
			// SyllabusList for the Syllabus tile.
			ImagesList.clear();
			ImagesList.add(new GridImageModel("Student Profile",
					R.drawable.studentprofilenew));
			ImagesList
					.add(new GridImageModel("Attendence",
							R.drawable.attendecenewimage));
			ImagesList.add(new GridImageModel("Fee Details",
					R.drawable.feenewimage));
			ImagesList.add(new GridImageModel("Syllabus",
					R.drawable.cbseexamnewimage));

			view.setAdapter(new StudentGridImageAdpater(MyKidActivity.this,
					R.layout.image_grid_layout, ImagesList));
			
			
		}

		// Every non-IB PYP source sets this shared static. Only "cbse_cce_report_middles" gives
		// "grade6-8"; "cbse_cce_reports", the empty string and any unknown value give "grade9-10".
		// IB PYP sources keep whatever value was already there.
		if (!reports_from.equalsIgnoreCase("ibpyp_custom_reports")
				&& !reports_from.equalsIgnoreCase("ibpyp_exam_scores")) {
			if (reports_from.equalsIgnoreCase("cbse_cce_report_middles")) {
				Globals.classReportsFrom = "grade6-8";
			} else {
				Globals.classReportsFrom = "grade9-10";
			}
		}

		view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			/** Here we show the component through the intent **/
			public void onItemClick(AdapterView<?> a, View v, int position,
					long id) {
				switch (position) {

				case 0: {
					if (Urls.checkIfHasNetwork(getApplicationContext())) {
						// Screens are started through the parent so they open inside the current
						// tab. This needs the activity to be hosted by a TabGroupActivity, or the
						// cast throws.
						Intent intent = new Intent(MyKidActivity.this
								.getParent(), StudentProfile.class);
						intent.putExtra("id", position);
						((TabGroupActivity) getParent()).startChildActivity(
								"StudentProfile", intent);
					} else {
						Toast.makeText(MyKidActivity.this,
								"Please Check The Internet Connection",
								Toast.LENGTH_SHORT).show();
					}
					break;
				}

				case 1: {
					if (Urls.checkIfHasNetwork(getApplicationContext())) {
						Intent intent = new Intent(MyKidActivity.this
								.getParent(), CalenderTest.class);
						intent.putExtra("id", position);
						((TabGroupActivity) getParent()).startChildActivity(
								"CalenderTest", intent);
						overridePendingTransition(R.anim.left_slide_in,
								R.anim.left_slide_out);
					} else {
						Toast.makeText(MyKidActivity.this,
								"Please Check The Internet Connection",
								Toast.LENGTH_SHORT).show();
					}
					break;
				}

				case 2: {
					if (Urls.checkIfHasNetwork(getApplicationContext())) {
						Intent intent = new Intent(MyKidActivity.this
								.getParent(), FeesActivity.class);
						((TabGroupActivity) getParent()).startChildActivity(
								"PortionsActivity", intent);
						overridePendingTransition(R.anim.left_slide_in,
								R.anim.left_slide_out);
					} else {
						Toast.makeText(MyKidActivity.this,
								"Please Check The Internet Connection",
								Toast.LENGTH_SHORT).show();
					}
					break;
				}

				case 3: {
					if (Urls.checkIfHasNetwork(getApplicationContext())) {
						// In the six-tile grid, position 3 is Month End Assessments and opens
						// ExamResults. In the other grids the tile is IM or Syllabus.
						if ("above classes".equalsIgnoreCase(gridFrom)) {

							Intent intent = new Intent(MyKidActivity.this
									.getParent(), ExamResults.class);
							((TabGroupActivity) getParent())
									.startChildActivity("PortionsActivity",
											intent);

						} else {
							// This repeats the outer network check. A null gridFrom fails the
							// "below classes" test, so the empty-source grid goes to SyllabusList.
							if (Urls.checkIfHasNetwork(getApplicationContext())) {
								// the IB PYP grid's tile is its IM reports
								Intent intent = new Intent(MyKidActivity.this
										.getParent(), "below classes".equalsIgnoreCase(gridFrom) ? IMReportsActivity.class : SyllabusList.class);
								intent.putExtra("id", position);
								((TabGroupActivity) getParent()).startChildActivity(
										"Syllabus", intent);
								overridePendingTransition(R.anim.left_slide_in,
										R.anim.left_slide_out);
								// This break leaves the switch at once, so the transition after
								// the if/else is not applied a second time.
								break;
							} else {
								Toast.makeText(MyKidActivity.this,
										"Please Check The Internet Connection",
										Toast.LENGTH_SHORT).show();
							}
						}

						// Runs on the ExamResults path, and also after the inner toast.
						overridePendingTransition(R.anim.left_slide_in,
								R.anim.left_slide_out);
					} else {
						Toast.makeText(MyKidActivity.this,
								"Please Check The Internet Connection",
								Toast.LENGTH_SHORT).show();
					}
					break;
				}

				case 4: {
					if (Urls.checkIfHasNetwork(getApplicationContext())) {
						if ("above classes".equalsIgnoreCase(gridFrom)) {

							SharedPreferences settings = PreferenceManager
									.getDefaultSharedPreferences(getApplicationContext());
							SharedPreferences.Editor editor = settings.edit();
							// Stores the position as text, always "4" here, under "grid_id" in the
							// default preferences before the reports screen opens.
							editor.putString("grid_id", position + "");
							editor.commit();

							Intent intent = new Intent(MyKidActivity.this
									.getParent(),
									CBSEAssessmentReportsActivity.class);
							((TabGroupActivity) getParent()).startChildActivity(
									"PortionsActivity", intent);

							overridePendingTransition(R.anim.left_slide_in,
									R.anim.left_slide_out);

						} else {

							// The four-tile lists have no element at index 4; for any grid but the
							// six-tile one, this branch opens SyllabusList.
							if (Urls.checkIfHasNetwork(getApplicationContext())) {

								Intent intent = new Intent(MyKidActivity.this
										.getParent(), SyllabusList.class);
								intent.putExtra("id", position);
								((TabGroupActivity) getParent()).startChildActivity(
										"Syllabus", intent);
								overridePendingTransition(R.anim.left_slide_in,
										R.anim.left_slide_out);

							} else {
								Toast.makeText(MyKidActivity.this,
										"Please Check The Internet Connection",
										Toast.LENGTH_SHORT).show();
							}
						}

					} else {
						Toast.makeText(MyKidActivity.this,
								"Please Check The Internet Connection",
								Toast.LENGTH_SHORT).show();
					}
					break;
				}
				
				case 5: {
					if (Urls.checkIfHasNetwork(getApplicationContext())) {
						// Position 5 opens CbseExamsNewActivity whatever gridFrom holds.
						Intent intent = new Intent(MyKidActivity.this
								.getParent(), CbseExamsNewActivity.class);
						((TabGroupActivity) getParent()).startChildActivity(
								"PortionsActivity", intent);
						overridePendingTransition(R.anim.left_slide_in,
								R.anim.left_slide_out);
					} else {
						Toast.makeText(MyKidActivity.this,
								"Please Check The Internet Connection",
								Toast.LENGTH_SHORT).show();
					}
					break;
				}

				default:
					break;

				}
			}
		});

	}

	@Override
	public void onBackPressed() {
		// Back just finishes this activity; it does not route through the parent TabGroupActivity
		// the way NewsLettersDetails does.
		finish();
	}

	@Override
	protected void onStart() {
		// Only logs before calling the superclass; no other work is started here.
		System.out.println("starting google analytics");
		super.onStart();
	}

	@Override
	protected void onStop() {
		System.out.println("stopping google analytics");
		super.onStop();
	}

}
