/*
 * Shows each element of a JSON array of bus routes as a circle view, labelled with that route's
 * name and drawn in a random colour and size. The item count follows the array length. Each
 * getView call builds a new CircleDrawing and never reuses convertView, so colours and radii
 * change whenever a cell is redrawn.
 */
package com.zenviren.kaushalya.driver;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.zenviren.kaushalya.CircleDrawing;
import com.zenviren.kaushalya.db.SyllabusDetails;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DriverBusRoutesAdapter extends BaseAdapter{
	private Activity _activity;
	private List<SyllabusDetails> _filePaths = new ArrayList<SyllabusDetails>();
	private JSONArray busRoutes;
	
	ProgressDialog next;
    Bitmap bmp;

	/**
	 * The array is kept as given and read again on every count, item and view call.
	 */
	public DriverBusRoutesAdapter(Activity _activity,JSONArray busRoutes) {
		this._activity = _activity;
		this.busRoutes = busRoutes;
	}
	public int getCount() {
		return busRoutes.length();	
	}

	@Override
	public Object getItem(int position) {
		// Reads route_name from the element itself, while getView reads it from the nested Route
		// value. A missing element or key returns the empty string.
		JSONObject jsonobject;
		String routeValue ="";
		try {
			jsonobject = busRoutes.getJSONObject(position);
			routeValue =jsonobject.getString("route_name");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return (Object)routeValue;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// rand(50,150) gives about 50 to 150, so the radius runs from 60 to 260; a draw of 100
		// gives 100*2-40 = 160.
		int radius = ((int) Math.floor(rand(50,150))*2)-40;
		JSONObject jsonobject;
		JSONObject routeobject;
		String route;
		try
		{
			jsonobject = busRoutes.getJSONObject(position);
			// The Route value is read as text and parsed into its own object; any failure on the
			// way leaves the label empty.
			routeobject = new JSONObject(jsonobject.getString("Route"));
			route = routeobject.getString("route_name");
		} catch (JSONException e) {
			e.printStackTrace();
			route = "";
		}

		CircleDrawing mDrawable = new CircleDrawing(_activity, (int) Math.floor(rand(2,255)),(int) Math.floor(rand(2,255)),(int) Math.floor(rand(2,255)),radius, route);
		// Every cell is 300 by 300 whatever radius was drawn.
		mDrawable.setLayoutParams(new AbsListView.LayoutParams(300, 300));
		return mDrawable;
		
	}
	/**
	 * n is lo minus hi, so the result starts at hi and falls toward lo: with 2 and 255,
	 * Math.random() 0.5 gives 0.5*-253+255 = 128.5, truncated to 128.
	 */
	public int rand(int lo, int hi){
	    int n = lo - hi;
	    int i = (int) (Math.random() * n + hi);
	   
	    return i;
	}

}
