package com.zenviren.kaushalya.Others;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenviren.kaushalya.Models.EventPollsModel;
import com.zenviren.kaushalya.R;

import java.util.List;

/**
 * Event rows (meetings, news and events, opinion polls) in the layout given (events_list): the
 * start date as title, the event name below it, an icon for the event type and a forward arrow.
 * The rows read the caller's list, so items added to it show after notifyDataSetChanged.
 */
public class NewsAndEventsAdapter extends ArrayAdapter<EventPollsModel> {

    private final int layout;

    public NewsAndEventsAdapter(Context context, int layout, List<EventPollsModel> items) {
        super(context, layout, items);
        this.layout = layout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(layout, parent, false);
        }
        TextView eventtitle = (TextView) convertView.findViewById(R.id.eventtitle);
        TextView eventsubtitle = (TextView) convertView.findViewById(R.id.eventsubtitle);
        ImageView studentImage = (ImageView) convertView.findViewById(R.id.studentImage);
        ImageView rightImage = (ImageView) convertView.findViewById(R.id.rightImage);

        EventPollsModel item = getItem(position);
        eventtitle.setText(item.getStart_date());
        eventsubtitle.setText(item.getEvent_name());
        studentImage.setImageResource(eventTypeIcon(item.getEvent_type_id()));
        rightImage.setImageResource(R.drawable.frontarrow);
        return convertView;
    }

    /**
     * Event type ids as the event adapters of the app map them: 1 special day, 2 field trip,
     * 3 meeting, 4 exam, 5 opinion poll; any other id shows the special day icon.
     */
    private int eventTypeIcon(String eventTypeId) {
        if ("2".equals(eventTypeId)) {
            return R.drawable.fieldtrip_icon;
        } else if ("3".equals(eventTypeId)) {
            return R.drawable.meeting_icon;
        } else if ("4".equals(eventTypeId)) {
            return R.drawable.exam_icon;
        } else if ("5".equals(eventTypeId)) {
            return R.drawable.poll_icon;
        }
        return R.drawable.specialday_icon;
    }
}
