/*
 * Fills a grid or list with one row per stop of a route, taking stop_number, stop_name and time
 * from each object of the JSON array it is given. The row count equals the array length, and item
 * ids are the positions.
 */
package com.zenviren.kaushalya.driver;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenviren.kaushalya.EventRowItem;
import com.zenviren.kaushalya.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class DriverAdapter extends BaseAdapter {

	private JSONArray busRoutes;
	private Activity _activity;
	private ArrayList<EventRowItem> arrayList = new ArrayList<EventRowItem>();
	Bitmap bmp;
	ProgressDialog next;
	int busRouteslength = 0;
	Context context;

	/**
	 * The array is read again by position each time a row is drawn.
	 */
	public DriverAdapter(Context context, JSONArray busRoutes) {
		super();
		this.context = context;
		this.busRoutes = busRoutes;

	}

	@Override
	public int getCount() {
		return busRoutes.length();
	}

	@Override
	public Object getItem(int position) {
		// No row object is exposed, so callers read the JSON array themselves.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		String routesno = "";
		String routename = "";
		String routetime = "";
		// A missing key or position aborts the remaining lookups and leaves those fields as empty
		// strings in the row.
		try {
			routesno = busRoutes.getJSONObject(position).getString("stop_number");
			routename = busRoutes.getJSONObject(position).getString("stop_name");
			routetime = busRoutes.getJSONObject(position).getString("time");

		} catch (JSONException e) {
			e.printStackTrace();
		}
		// A new row view is inflated on every call, and convertView is not reused.
		View vi = LayoutInflater.from(context).inflate(R.layout.routeslist, null);

		TextView rootNoView = (TextView) vi.findViewById(R.id.rootno);
		TextView rootNameView = (TextView) vi.findViewById(R.id.rootname);
		TextView rootTimeView = (TextView) vi.findViewById(R.id.roottime);

		ImageView arrowView = (ImageView) vi.findViewById(R.id.imageView1);
		rootNoView.setText(routesno);
		rootNameView.setText(routename);
		rootTimeView.setText(routetime);
		// Counts getView calls rather than rows, so it grows past the array length as rows are
		// redrawn; it is only logged.
		busRouteslength++;
		System.out.println("lenth bus ::: " + busRoutes.length());
		System.out.println("busRouteslength::: " + busRouteslength);

		// The arrow is shown on every stop except the last one
		if (position < busRoutes.length() - 1)
			arrowView.setVisibility(View.VISIBLE);
		else
			arrowView.setVisibility(View.INVISIBLE);
		System.out.println("busroute ::: " + routesno);
		System.out.println("routename ::: " + routename);
		System.out.println("routetime ::: " + routetime);

		return vi;

	}

	/**
	 * Same arithmetic as DriverActivity.rand; for example, rand(2, 255) gives an int from 2 to
	 * 255.
	 */
	public int rand(int x, int y) {
		int r = (int) (Math.random() * (x - y) + y);
		return r;
	}

}
