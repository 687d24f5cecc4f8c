/*
 * Adapter over a JSONArray of bus routes that draws each row as a CircleDrawing. Each drawing gets
 * random values and the route name. getItem reads "route_name" directly from the element, while
 * getView reads it from a JSON string stored under "Route".
 */
package com.zenviren.kaushalya;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.zenviren.kaushalya.db.SyllabusDetails;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BusRoutesAdapter extends BaseAdapter {

    private Activity _activity;
    private List<SyllabusDetails> _filePaths = new ArrayList<>();
    private JSONArray busRoutes;
    Bitmap bmp;
    ProgressDialog next;


    // constructor
    public BusRoutesAdapter(Activity activity, JSONArray busRoutes) {
        this._activity = activity;
        this.busRoutes = busRoutes;

    }

    @Override
    public int getCount() {
        return busRoutes.length();
    }

    @Override
    public Object getItem(int position) {
        // An empty string is returned when the element or key is missing.
        String name = "";
        try {
            JSONObject busRoute = busRoutes.getJSONObject(position);

            name = busRoute.getString("route_name");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return name;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // rand(50, 150) yields 50..150, so r ranges over 60..260; for example, 100 gives 100 * 2 -
        // 40 = 160.
        int r = rand(50, 150) * 2 - 40;
        String bus_name = "";
        try {
            JSONObject busRoute = busRoutes.getJSONObject(position);
            // "Route" holds JSON text that is parsed again here. Any failure leaves bus_name as
            // "".
            JSONObject busRoute2 = new JSONObject(busRoute.getString("Route"));

            bus_name = busRoute2.getString("route_name");


        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The three rand(2, 255) values each fall in 2..255, and a new set is drawn on every
        // getView call.
        CircleDrawing drawing = new CircleDrawing(_activity,
                rand(2, 255), rand(2, 255),
                rand(2, 255), r, bus_name);

        // A new 300x300 px view is built on every call, and convertView is not reused.
        drawing.setLayoutParams(new AbsListView.LayoutParams(300, 300));

        return drawing;
    }

    /**
     * Maps u in [0,1) to the range (min, max] via u * (min - max) + max, then truncates. For
     * example, with u = 0.25, min 2 and max 255, the value is 191.75, which returns 191.
     */
    public int rand(int min, int max) {

        double randomNum = Math.random();

        double rand1 = randomNum * (min - max) + max;

        return (int) rand1;
    }

}
