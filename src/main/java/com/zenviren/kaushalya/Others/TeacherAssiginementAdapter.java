/*
 * Lists daily homework subject records as diary-style rows. Each row shows the teacher comments of
 * the record at that position beside a fixed homework icon and a forward arrow. Rows are counted
 * and filled from the list given to the constructor, not from the superclass, which receives no
 * items.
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

import com.zenviren.kaushalya.Models.DailyHomeWorkSubjectModel;
import com.zenviren.kaushalya.R;

import java.util.ArrayList;
import java.util.List;

public class TeacherAssiginementAdapter extends ArrayAdapter<DailyHomeWorkSubjectModel> {

    Context context;
    /**
     * The constructor replaces this initial empty list, so after construction the field refers to
     * the caller's list.
     */
    private List<DailyHomeWorkSubjectModel> arrayList = new ArrayList<DailyHomeWorkSubjectModel>();

    public TeacherAssiginementAdapter(Context context, int textViewResourceId,List<DailyHomeWorkSubjectModel> list) {
        super(context, textViewResourceId);
        this.context = context;
        this.arrayList=list;
    }

    @Override
    public DailyHomeWorkSubjectModel getItem(int position) {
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

    /**
     * Builds each row from a newly inflated layout; convertView is not used, so both icons are set
     * on every call.
     */
    @SuppressLint("NewApi")
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @SuppressWarnings("deprecation")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View v = layoutInflater.inflate(R.layout.diary_list, null);

        TextView diarydate = (TextView) v.findViewById(R.id.diarydate);
        ImageView studentImage = (ImageView) v.findViewById(R.id.studentImage);
        ImageView rightImage = (ImageView) v.findViewById(R.id.rightImage);

        diarydate.setText(arrayList.get(position).getTeacher_comments());

        studentImage.setImageResource(R.drawable.homework_icon);
        rightImage.setImageResource(R.drawable.frwd);




        return v;
    }

}
