package com.zenviren.kaushalya;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * IK report details, opened from IMReportsActivity. With "from" = "IK1" the "list" extra holds
 * every subject's grade rows (keys subject, cat, sub_cat, term1-3); they are shown one
 * IKReportDetailsAdapter table per subject group. With "from" = "IK2" the "list" extra is one
 * map of attendance, height, weight and facilitator comments, shown as labelled lines.
 */
public class IKReportDetailsActivity extends Activity {

	private TextView header_tv;
	private ImageView backBtn;
	private LinearLayout container;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ik_report_details);
		header_tv = (TextView) findViewById(R.id.header_tv);
		header_tv.setText("Report Details");
		backBtn = (ImageView) findViewById(R.id.backarrow);
		backBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				((TabGroupActivity) getParent()).backPressed();
			}
		});
		container = (LinearLayout) findViewById(R.id.ik_report_container);

		String from = getIntent().getStringExtra("from");
		if ("IK1".equals(from)) {
			ArrayList<HashMap<String, String>> rows = (ArrayList<HashMap<String, String>>) getIntent().getSerializableExtra("list");
			// Rows grouped by the adapter's table key, in the order their subjects first appear.
			LinkedHashMap<String, ArrayList<HashMap<String, String>>> tables = new LinkedHashMap<String, ArrayList<HashMap<String, String>>>();
			if (rows != null) {
				for (HashMap<String, String> row : rows) {
					String table = tableFor(row.get("subject"));
					if (table != null) {
						if (!tables.containsKey(table)) {
							tables.put(table, new ArrayList<HashMap<String, String>>());
						}
						tables.get(table).add(row);
					}
				}
			}
			for (Map.Entry<String, ArrayList<HashMap<String, String>>> table : tables.entrySet()) {
				addLine(table.getValue().get(0).get("subject"), true);
				NonScrollListView listView = new NonScrollListView(this);
				listView.setAdapter(new IKReportDetailsAdapter(this, R.layout.ik_report_item, table.getValue(), table.getKey()));
				container.addView(listView);
			}
		} else {
			HashMap<String, String> map = (HashMap<String, String>) getIntent().getSerializableExtra("list");
			if (map != null) {
				addLine("Attendance (Jun - Sep): " + map.get("attendence1") + " / " + map.get("working_days1"), false);
				addLine("Attendance (Oct - Dec): " + map.get("attendence2") + " / " + map.get("working_days2"), false);
				addLine("Attendance (Jan - Mar): " + map.get("attendence3") + " / " + map.get("working_days3"), false);
				addLine("Height: " + map.get("height"), false);
				addLine("Weight: " + map.get("weight"), false);
				addLine("Facilitator's Comment 1: " + map.get("comment1"), false);
				addLine("Facilitator's Comment 2: " + map.get("comment2"), false);
				addLine("Facilitator's Comment 3: " + map.get("comment3"), false);
			}
		}
		if (container.getChildCount() == 0) {
			addLine("No reports found", false);
		}
	}

	/**
	 * The adapter's table for a subject, by the same names IMReportsActivity sorts on; art and
	 * motor skills by name part. Null for a subject no table shows.
	 */
	private String tableFor(String subject) {
		if (subject == null) {
			return null;
		}
		String s = subject.toLowerCase();
		if (s.equals("english") || s.equals("english reading and writing skills")) {
			return "IK1_eng";
		} else if (s.equals("mathematics")) {
			return "IK1_mat";
		} else if (s.equals("evs") || s.equals("inquiry module") || s.equals("innquiry module")) {
			return "IK1_evs";
		} else if (s.equals("colouring") || s.equals("ii language")) {
			return "IK1_color";
		} else if (s.equals("life skills")) {
			return "IK1_skill";
		} else if (s.contains("motor")) {
			return "IK1_motor";
		} else if (s.contains("art")) {
			return "IK1_art";
		}
		return null;
	}

	private void addLine(String text, boolean bold) {
		TextView line = new TextView(this);
		line.setText(text);
		line.setTextColor(0xFF212121);
		line.setPadding(0, 8, 0, 8);
		if (bold) {
			line.setTypeface(null, Typeface.BOLD);
		}
		container.addView(line);
	}
}
