/*
 * List adapter that renders one CbseExamTimeTableModel per row in cbse_exam_time_table_layout,
 * filling in subject, exam date, start time and end time exactly as the model's strings give them.
 * It extends ArrayAdapter<CbseExamModel>, but the super call gets no items, so getCount and
 * getView read only the CbseExamTimeTableModel list passed in. The caller keeps that list and
 * calls notifyDataSetChanged after changing it.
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

import com.zenviren.kaushalya.Models.CbseExamModel;
import com.zenviren.kaushalya.Models.CbseExamTimeTableModel;
import com.zenviren.kaushalya.R;

import java.util.List;

public class CbseExamsTimeTableAdapter extends ArrayAdapter<CbseExamModel>
{
    Context context;
    private final List<CbseExamTimeTableModel> values;

    public CbseExamsTimeTableAdapter(Context context, int resource, List<CbseExamTimeTableModel> values)
    {
        super(context,resource);
        this.context=context;
        this.values = values;
    }

    public int getCount()
    {
        return values.size();
    }
    public CbseExamModel getItem(int position)
    {
        return null;
    }

    public long getItemId(int position)
    {
        return 0;
    }

    public int getItemViewType(int position)
    {
        return 0;
    }
    @SuppressLint("NewApi")
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        LayoutInflater inflater = LayoutInflater.from(context);
        // A new row is inflated on every call without reusing convertView, so each row's views
        // start from the layout defaults.
        View rowView = inflater.inflate(R.layout.cbse_exam_time_table_layout, null);

        TextView subjectText = (TextView)rowView.findViewById(R.id.subj);
        TextView examDateText = (TextView)rowView.findViewById(R.id.examDate);
        TextView startTimeText = (TextView)rowView.findViewById(R.id.startTime);
        TextView endTime = (TextView)rowView.findViewById(R.id.endTime);

        // position must be less than values.size(), the value getCount reports, or get throws
        // IndexOutOfBoundsException.
        CbseExamTimeTableModel model = values.get(position);

        subjectText.setText(model.getSubjectName());
        examDateText.setText(model.getExamDate());
        startTimeText.setText(model.getStartTime());
        endTime.setText(model.getEndTime());

        return rowView;
    }
}
