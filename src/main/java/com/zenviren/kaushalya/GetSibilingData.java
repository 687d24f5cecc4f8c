package com.zenviren.kaushalya;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import java.util.HashMap;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Finishes the login of a parent whose account has siblings, as the single-account branch of
 * MyschoolMainActivity does for other accounts. Before the task runs it stores the login in
 * Globals and the default preferences; the children of the login are the "user" entries followed
 * by the "siblingsJson" entries not already among them, and userId is the one shown first. In
 * the background it registers the device for push messages for every child, then it opens the
 * student tabs (which sync the current child's database) and closes the login screen.
 */
public class GetSibilingData extends AsyncTask<Void, Void, Void> {

	String userId;
	MyschoolMainActivity ctx;
	HashMap<String, Object> maps;
	Globals globals;
	JSONArray children = new JSONArray();

	public GetSibilingData(String userId, MyschoolMainActivity ctx, HashMap<String, Object> maps) {
		this.userId = userId;
		this.ctx = ctx;
		this.maps = maps;
		this.globals = (Globals) ctx.getApplication();
	}

	@Override
	protected void onPreExecute() {
		try {
			JSONArray user = (JSONArray) maps.get("user");
			JSONArray siblings = (JSONArray) maps.get("siblingsJson");
			JSONObject data = (JSONObject) maps.get("data");
			HashSet<String> ids = new HashSet<String>();
			for (int i = 0; i < user.length(); i++) {
				children.put(user.getJSONObject(i));
				ids.add(user.getJSONObject(i).getString("user_id"));
			}
			for (int i = 0; i < siblings.length(); i++) {
				if (!ids.contains(siblings.getJSONObject(i).getString("user_id"))) {
					children.put(siblings.getJSONObject(i));
				}
			}

			globals.setUser(children);
			globals.setUserType(data.getString("user_type"));
			globals.setUserTypeId(data.getString("user_type_id"));
			globals.setUserId(userId);
			globals.setLocid(user.getJSONObject(0).getString("location_id"));
			globals.setLocname(user.getJSONObject(0).getString("location_name"));
			globals.setUuid("1234_" + userId);

			SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(ctx);
			SharedPreferences.Editor edit = pref.edit();
			edit.putString("email", (String) maps.get("username"));
			edit.putInt("notifId", 1);
			edit.putBoolean("has_sibilings", true);
			edit.putString("password", (String) maps.get("password"));
			edit.putBoolean("isLoggedIn", true);
			edit.putString("usertype", globals.getUserType());
			edit.putString("uuid", globals.getUuid());
			edit.putString("userid", globals.getUserId_2());
			edit.putString("locName", globals.getLocname());
			edit.putString("user", globals.getUser_2().toString());
			edit.putString("user_type_id", globals.getUserTypeId());
			edit.putString("location_id", globals.getLocid());
			edit.putString("device_type", "Android");
			edit.commit();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected Void doInBackground(Void... params) {
		// The push token, when the device has one; without it nothing is registered.
		String regId = ctx.getApplicationContext().getSharedPreferences("ah_firebase", Context.MODE_PRIVATE)
				.getString("regId", null);
		if (regId != null && !regId.equals("")) {
			for (int i = 0; i < children.length(); i++) {
				try {
					ServerUtilities.register(ctx, children.getJSONObject(i).getString("user_id"),
							globals.getUuid(), globals.getDevicetype(), regId);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		if (ctx.mProgressDialog != null)
			ctx.mProgressDialog.dismiss();
		Intent i = new Intent(ctx, StudentTabActivity.class);
		ctx.startActivity(i);
		ctx.finish();
		ctx.overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
	}
}
