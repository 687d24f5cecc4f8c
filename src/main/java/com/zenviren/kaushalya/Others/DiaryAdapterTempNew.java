/*
 * Builds list rows for schedule entries whose icon depends on a type string fixed at construction.
 * Each row shows the entry's teacher comments and a forward arrow. getView chooses the left image
 * from type and, for assessment schedules, from the entry's content_type_id. The row count comes
 * from arrayList, which the caller passes in and keeps.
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

import com.zenviren.kaushalya.Models.AssignmentSceheduleMainModel;
import com.zenviren.kaushalya.R;

import java.util.ArrayList;
import java.util.List;

public class DiaryAdapterTempNew extends ArrayAdapter<AssignmentSceheduleMainModel> {

    Context context;
    private List<AssignmentSceheduleMainModel> arrayList = new ArrayList<>();

    /**
     * Compared with equals in getView, so it must not be null or no row can be drawn.
     */
    private String type;

    public DiaryAdapterTempNew(Context context, int resourceId,
                           List<AssignmentSceheduleMainModel> arrayList, String type) {
        super(context, resourceId);
        this.context = context;
        this.arrayList = arrayList;
        this.type = type;
    }

    @Override
    public int getItemViewType(int position) {

        return 0;
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public AssignmentSceheduleMainModel getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint("NewApi")
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        LayoutInflater mInflater = LayoutInflater.from(context);
        // Inflating anew on each call means an unmatched case shows the layout's own image rather
        // than one left over from an earlier row.
        convertView = mInflater.inflate(R.layout.diary_list, null);

        TextView titleText = (TextView) convertView.findViewById(R.id.diarydate);
        ImageView studentImage = (ImageView) convertView.findViewById(R.id.studentImage);
        ImageView rightImage = (ImageView) convertView.findViewById(R.id.rightImage);
        titleText.setText(arrayList.get(position).getHomeWork().getTeacher_comments());
        rightImage.setImageResource(R.drawable.frwd);
        // Both assignment types share the homework icon; any type other than the three named
        // strings sets no image at all.
        if (type.equals("Assignment Schedule") || type.equals("Holiday Assignments")) {

            studentImage.setImageResource(R.drawable.homework_icon);

        } else if (type.equals("Assessment Schedules")) {

            // A switch on a null content_type_id throws NullPointerException. Ids outside "1" to
            // "5", such as "6", match no case and keep the layout default; for example, "4" shows
            // exam_icon.
            switch (arrayList.get(position).getHomeWork().getContent_type_id()) {
                case "1":
                    studentImage.setImageResource(R.drawable.specialday_icon);
                    break;
                case "2":
                    studentImage.setImageResource(R.drawable.fieldtrip_icon);
                    break;
                case "3":
                    studentImage.setImageResource(R.drawable.meeting_icon);
                    break;
                case "4":
                    studentImage.setImageResource(R.drawable.exam_icon);
                    break;
                case "5":
                    studentImage.setImageResource(R.drawable.poll_icon);
                    break;
            }
        }
        return convertView;
    }

}
