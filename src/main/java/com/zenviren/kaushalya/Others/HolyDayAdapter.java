/*
 * Adapts a list of HolidayList entries to list rows; it overrides getCount and getView so the list
 * it holds drives the rows, not ArrayAdapter's own storage. getItem returns null and getItemId
 * returns 0 for every position, so a row's data is reached only through getView. setList replaces
 * the held list but does not call notifyDataSetChanged itself.
 */
package com.zenviren.kaushalya.Others;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zenviren.kaushalya.Models.HolidayList;
import com.zenviren.kaushalya.R;

import java.util.ArrayList;
import java.util.List;

public class HolyDayAdapter extends ArrayAdapter<String> {

    Context context;

    private List<HolidayList> values;

    public HolyDayAdapter(Context context, int textViewResourceId, List<HolidayList> values) {
        // Only the layout resource id goes to the superclass, so ArrayAdapter's internal item list
        // stays empty, and getCount must come from values.
        super(context, textViewResourceId);
        this.context = context;
        this.values = values;
    }

    public int getCount() {
        return values.size();
    }

    public String getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint("NewApi")
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // A new row is inflated on every call, and convertView is ignored, so no rows are reused.
        View view = inflater.inflate(R.layout.holiyday_list_layout, null);
        TextView tv_start_date = (TextView) view.findViewById(R.id.startdate);
        TextView tv_holydayname = (TextView) view.findViewById(R.id.holydayName);
        HolidayList model = values.get(position);
        String startDate = null;
        String endDate = null;
        if (model.getStart_date() != null) {
            startDate = model.getStart_date();
        }
        if (model.getEnd_date() != null) {
            endDate = model.getEnd_date();
        }

        // Dates show only when both are present: equal dates show once, and different ones show as
        // "start to end". If either is missing, the date view keeps its layout text.
        if (startDate != null && endDate != null) {
            if (startDate.equals(endDate)) {
                tv_start_date.setText(startDate);
            } else {
                tv_start_date.setText(startDate + " to " + endDate);
            }
        }
        if (model.getHoliday_name() != null) {
            tv_holydayname.setText(model.getHoliday_name());
        }
        return view;
    }

    public void setList(ArrayList<HolidayList> list) {
        values = list;
    }

    /**
     * Every row uses the same single view type.
     */
    public int getItemViewType(int position) {
        return 0;
    }
}
