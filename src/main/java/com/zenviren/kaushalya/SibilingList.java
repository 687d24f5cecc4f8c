/*
 * Reads the children of the login from the app-wide globals, lists them through
 * StudentsProfilesAdapter and, on a tap, stores the tapped child's user and location ids in
 * globals before replacing itself with the student tab host. The adapter and the click handler
 * both read the same userdata array, so a list position is also an index into that array.
 */
package com.zenviren.kaushalya;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenviren.kaushalya.db.DataBaseHelper;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Lets a parent with siblings pick the child to follow. Lists the children of the login
 * (globals.getUser_2(), filled by GetSibilingData) with StudentsProfilesAdapter, and opens the
 * student tabs for the one picked, as StudentsProfiles does.
 */
public class SibilingList extends Activity implements AdapterView.OnItemClickListener {

	ListView siblingslist;
	TextView header_tv;
	Globals globals;
	JSONArray userdata;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.studentprofilelist);

		header_tv = (TextView) findViewById(R.id.header_tv);
		header_tv.setText("Siblings");
		globals = (Globals) getApplication();
		// The JSON array of children; it is kept in a field because onItemClick looks the tapped
		// row up in it by position.
		userdata = globals.getUser_2();

		// The helper is opened for the login's second user id and handed to the adapter along with
		// the files URL.
		DataBaseHelper dbhelper = DataBaseHelper.getDBHelper(getBaseContext(), globals.getUserId_2());
		siblingslist = (ListView) findViewById(R.id.stuprofilelist);
		siblingslist.setAdapter(new StudentsProfilesAdapter(this, R.layout.studentsiblings, userdata,
				dbhelper, getBaseContext(), globals.getFilesUrl(), globals));
		siblingslist.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		try {
			// Both ids come from the same array entry, so the user and the location stored in
			// globals always belong to one child.
			globals.setUserId(userdata.getJSONObject(position).getString("user_id"));
			globals.setLocid(userdata.getJSONObject(position).getString("location_id"));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		Intent intent = new Intent(this, StudentTabActivity.class);
		// The tapped index goes to the tab host as the "position" extra.
		intent.putExtra("position", position);
		startActivity(intent);
		overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
		// Finishing here takes the picker off the back stack, so leaving the tabs does not return
		// to it.
		finish();
	}
}
