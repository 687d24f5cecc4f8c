/*
 * Shows one JSON object of route data as circle views, where every position reads the same nested
 * Route object's route_name. The item count is the object's number of top-level keys. Each view is
 * built new, with a random colour from rand(2,255) per channel and a random radius.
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

import org.json.JSONException;
import org.json.JSONObject;

public class DriverSampleAdapter extends BaseAdapter{
	private Activity _activity;
	private List<SyllabusDetails> _filePaths = new ArrayList<SyllabusDetails>();
	private JSONObject busRoutes;
	
	ProgressDialog next;
    Bitmap bmp;
	
	public DriverSampleAdapter(Activity _activity,JSONObject busRoutes) {
		this._activity = _activity;
		this.busRoutes = busRoutes;
	}

	/**
	 * Does the same assignments as the Activity constructor, taking a DriverActivity directly.
	 */
	public DriverSampleAdapter(DriverActivity driverActivity,
			JSONObject busRoutes2) {
		this._activity = driverActivity;
		this.busRoutes = busRoutes2;
	}
	/**
	 * length() counts top-level keys, so an object holding Route and two other keys gives three
	 * identical circles.
	 */
	public int getCount() {
		return busRoutes.length();	
	}

	@Override
	public Object getItem(int position) {
		JSONObject jsonobject;
		String routeValue ="";
		try {
			jsonobject = busRoutes.getJSONObject("Route");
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
		// rand(50,150) doubled minus 40 gives a radius of about 60 to 260.
		int radius = ((int) Math.floor(rand(50,150))*2)-40;
		JSONObject jsonobject;
		JSONObject routeobject;
		String route;
		try
		{
			// A missing "Route" key, or a "Route" object without "route_name", leaves
			// the label empty.
			jsonobject = busRoutes.getJSONObject("Route");
			routeobject = jsonobject;
			route = routeobject.getString("route_name");
		} catch (JSONException e) {
			e.printStackTrace();
			route = "";
		}

		CircleDrawing mDrawable = new CircleDrawing(_activity, (int) Math.floor(rand(2,255)),(int) Math.floor(rand(2,255)),(int) Math.floor(rand(2,255)),radius, route);
		mDrawable.setLayoutParams(new AbsListView.LayoutParams(300, 300));
		return mDrawable;
		
	}
	/**
	 * Because n is negative, the result runs from hi down toward lo; for example, lo 50, hi 150
	 * and Math.random() 0.3 give 120.
	 */
	public int rand(int lo, int hi){
	    int n = lo - hi;
	    int i = (int) (Math.random() * n + hi);
	   
	    return i;
	}

}
