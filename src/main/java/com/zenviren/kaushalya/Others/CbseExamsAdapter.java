/*
 * List adapter that shows each CbseExamModel's exam name in an inflated sylbuslist row with a
 * forward arrow, and reports taps on the name to an ObjectManager. The super call receives no
 * items, so getCount and getView read the list passed to the constructor. The caller keeps that
 * list, changes it in place and then calls notifyDataSetChanged.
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

import com.zenviren.kaushalya.Models.CbseExamModel;
import com.zenviren.kaushalya.R;

import java.util.List;

public class CbseExamsAdapter extends ArrayAdapter<CbseExamModel>
{
    Context context;
    private final List<CbseExamModel> values;
    private ObjectManager objManager;
    /**
     * Callback the host implements to learn which exam was tapped. CbseExamsNewActivity passes
     * itself.
     */
    public interface ObjectManager
    {
        public void OnItemClicked(CbseExamModel portions);
    }

    public CbseExamsAdapter(Context context, int resource, List<CbseExamModel> values, ObjectManager objManager)
    {
        super(context,resource);
        this.context=context;
        this.values = values;
        this.objManager = objManager;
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
        // A new row is inflated on every call and convertView is not reused, so no view state
        // carries over between rows.
        View rowView = inflater.inflate(R.layout.sylbuslist, null);
        TextView examNameText =(TextView) rowView.findViewById(R.id.seventtitle);
        ImageView sarrow=(ImageView) rowView.findViewById(R.id.srightImage);

        examNameText.setText(values.get(position).getExamName());
        sarrow.setImageResource(R.drawable.frwd);

        // Only the name text responds to taps, not the whole row. The final position is captured,
        // so the callback receives the exam at that index when tapped.
        examNameText.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                objManager.OnItemClicked(values.get(position));
            }
        });

        return rowView;
    }
}
