/*
 * getView recycles or inflates a row view, then fills it from the StudentOpinionPollModel at that
 * position by reading its nested EventPollsModel.
 */
package com.zenviren.kaushalya.Others;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenviren.kaushalya.Models.EventPollsModel;
import com.zenviren.kaushalya.Models.StudentOpinionPollModel;
import com.zenviren.kaushalya.R;

import java.util.List;

/**
 * Opinion poll rows in the layout given (events_list): the poll event's start date as title, its
 * name below it, the poll icon and a forward arrow. The rows read the caller's list.
 */
public class OpininoPollAdapter extends ArrayAdapter<StudentOpinionPollModel> {

    private final int layout;

    public OpininoPollAdapter(Context context, int layout, List<StudentOpinionPollModel> items) {
        super(context, layout, items);
        // ArrayAdapter keeps its resource id private, so the id is stored again here for inflation
        // in getView.
        this.layout = layout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated only when no recycled row is offered. attachToRoot false lets the parent
            // supply layout params without adding the view, since the ListView adds it itself.
            convertView = LayoutInflater.from(getContext()).inflate(layout, parent, false);
        }
        TextView eventtitle = (TextView) convertView.findViewById(R.id.eventtitle);
        TextView eventsubtitle = (TextView) convertView.findViewById(R.id.eventsubtitle);
        ImageView studentImage = (ImageView) convertView.findViewById(R.id.studentImage);
        ImageView rightImage = (ImageView) convertView.findViewById(R.id.rightImage);

        // getEvent must not be null; a poll row without its event throws NullPointerException
        // here.
        EventPollsModel event = getItem(position).getEvent();
        eventtitle.setText(event.getStart_date());
        eventsubtitle.setText(event.getEvent_name());
        // Always the poll icon, unlike NewsAndEventsAdapter, which picks an icon from
        // event_type_id.
        studentImage.setImageResource(R.drawable.poll_icon);
        rightImage.setImageResource(R.drawable.frontarrow);
        return convertView;
    }
}
