/*
 * Binds daily homework entries to list rows. Rows come from dailyHomeList rather than the
 * ArrayAdapter's own storage, so getCount reports that list's size. getView reads each entry's
 * getDailyHomeWork() for the subject, creator, teacher comments and created date. The creator line
 * is rendered as HTML by getCyanTextColor, with a purple label and a blue value.
 */
package com.zenviren.kaushalya.Others;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zenviren.kaushalya.DiaryRowItem;
import com.zenviren.kaushalya.Models.DailyHomeWorkSubjectMainModel;
import com.zenviren.kaushalya.R;

import java.util.ArrayList;
import java.util.List;

public class DairyListAdapterTempNew extends ArrayAdapter<DiaryRowItem> {

    Context context;
    private List<DailyHomeWorkSubjectMainModel> dailyHomeList = new ArrayList<>();

    public DairyListAdapterTempNew(Context context, int resourceId,
                           List<DailyHomeWorkSubjectMainModel> dailyHomeList) {
        // The superclass gets no items. The list is kept by reference, so changes the caller makes
        // to it appear after notifyDataSetChanged.
        super(context, resourceId);
        this.context = context;
        this.dailyHomeList = dailyHomeList;
    }

    @Override
    public int getItemViewType(int position) {

        return 0;
    }

    @Override
    public int getCount() {
        return dailyHomeList.size();
    }

    @Override
    public DiaryRowItem getItem(int position) {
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
        // Every call inflates a new row and ignores convertView, so nothing from a recycled row
        // carries over.
        convertView = mInflater.inflate(R.layout.dairylistnew, null);

        TextView subjectTitleText = (TextView) convertView.findViewById(R.id.subjecttitle);
        TextView rightText = (TextView) convertView.findViewById(R.id.righttext);
        TextView createdDateText = (TextView) convertView.findViewById(R.id.createddate);
        TextView descText = (TextView) convertView.findViewById(R.id.desctext);

        subjectTitleText.setText(dailyHomeList.get(position).getDailyHomeWork().getSubject_name());
        createdDateText.setText(getCyanTextColor("Created By :",dailyHomeList.get(position).getDailyHomeWork().getCreated_by()));
        descText.setText(dailyHomeList.get(position).getDailyHomeWork().getTeacher_comments());
        rightText.setText(dailyHomeList.get(position).getDailyHomeWork().getCreated_date());


        return convertView;
    }


    /**
     * For ("Created By :", "Admin") this builds <font color='PURPLE'>Created By :</font> <font
     * color='blue'>Admin</font>; a null value2 is concatenated as the text "null".
     */
    private Spanned getCyanTextColor(String value1, String value2) {

        return Html.fromHtml("<font color='PURPLE'>" + value1 + "</font> " + "<font color='blue'>" + value2 + "</font>");
    }
}
