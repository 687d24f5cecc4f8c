/*
 * Shows calendar events, such as parent meetings, as list rows with two text lines, a type icon
 * and a right-hand image. The constructor keeps the caller's list, and getCount and getView read
 * it by position. The superclass is given no items.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.zenviren.kaushalya.EventRowItem;
import com.zenviren.kaushalya.R;

import java.util.ArrayList;
import java.util.List;

public class TeacherParentMeetingAdapter extends ArrayAdapter<EventRowItem> {
    Context context;
    private ArrayList<EventRowItem> arrayList=new ArrayList<EventRowItem>();

    public TeacherParentMeetingAdapter(Context context, int textViewResourceId, List<EventRowItem> objects) {
        super(context, textViewResourceId);
        this.context = context;
        // The cast requires the caller to pass an ArrayList; any other List implementation throws
        // ClassCastException here.
        arrayList=(ArrayList<EventRowItem>) objects;
    }

    @Override
    public EventRowItem getItem(int position) {
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
    @Override
    public int getCount() {
        return arrayList.size();
    }

    @SuppressLint("NewApi")
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @SuppressWarnings("deprecation")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Inflates a new row on each call rather than reusing convertView.
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View v = layoutInflater.inflate(R.layout.events_list, null);

        TextView eventsubtitle = (TextView) v.findViewById(R.id.eventsubtitle);
        TextView eventtitle = (TextView) v.findViewById(R.id.eventtitle);
        ImageView studentImage = (ImageView) v.findViewById(R.id.studentImage);
        ImageView rightImage = (ImageView) v.findViewById(R.id.rightImage);

        eventsubtitle.setText(arrayList.get(position).getEventtitle());
        eventtitle.setText(arrayList.get(position).getEventsubtitle());
        System.out.println("event type id"+arrayList.get(position).getEventTypeId());
        // Event types 1 to 5 map to fixed icons for special day, field trip, meeting, exam and
        // poll. Any other type id, such as 0 or 6, falls back to the image resource id stored on
        // the item.
        if(arrayList.get(position).getEventTypeId() == 1){
            studentImage.setImageResource(R.drawable.specialday_icon);
        }else if(arrayList.get(position).getEventTypeId() == 2){
            studentImage.setImageResource(R.drawable.fieldtrip_icon);
        }else if(arrayList.get(position).getEventTypeId() == 3){
            studentImage.setImageResource(R.drawable.meeting_icon);
        }else if(arrayList.get(position).getEventTypeId() == 4){
            studentImage.setImageResource(R.drawable.exam_icon);
        }else if(arrayList.get(position).getEventTypeId() == 5){
            studentImage.setImageResource(R.drawable.poll_icon);
        }else{
            studentImage.setImageResource(arrayList.get(position).getEventImage());
        }


        // getRightImage must hold a drawable resource id, as the value is passed straight to
        // setImageResource.
        rightImage.setImageResource(arrayList.get(position).getRightImage());
        return v;
    }

}
