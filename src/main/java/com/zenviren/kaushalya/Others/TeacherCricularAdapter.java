/*
 * Turns teacher circular and notification records into list rows. getView picks the text to show
 * by the notification type id string. For the handled types the title is the created date, and the
 * subtitle is either the subject or the message, depending on the type. Counting and row building
 * read the list held here, because the superclass is given no items.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenviren.kaushalya.Models.TeacherClassMessageModel;
import com.zenviren.kaushalya.R;

import java.util.ArrayList;
import java.util.List;

public class TeacherCricularAdapter extends ArrayAdapter<TeacherClassMessageModel> {

    Context context;
    private List<TeacherClassMessageModel> arrayList = new ArrayList<TeacherClassMessageModel>();

    public TeacherCricularAdapter(Context context, int textViewResourceId,List<TeacherClassMessageModel> arrayList) {
        super(context, textViewResourceId);
        this.context = context;
        this.arrayList = arrayList;

    }

    @Override
    public TeacherClassMessageModel getItem(int position) {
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
        System.out.println("12343455"+position);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // A new row is inflated on each call, so text left unset for an unhandled type cannot come
        // from an earlier position.
        View v = layoutInflater.inflate(R.layout.notification_list, null);

        TextView notificationtitle = (TextView) v.findViewById(R.id.notificationtitle);
        TextView notificationsubtitle = (TextView) v.findViewById(R.id.notificationsubtitle);
        RelativeLayout notifback = (RelativeLayout) v.findViewById(R.id.notifback);
        ImageView studentImage = (ImageView) v.findViewById(R.id.studentImage);
        ImageView rightImage = (ImageView) v.findViewById(R.id.rightImage);

        studentImage.setImageResource(R.drawable.circluricon);
        rightImage.setImageResource(R.drawable.frwd);
            // Type "5" shows the subject as the subtitle, while types "1", "6" and "7" show the
            // message. Any other id leaves both text views as the layout inflates them. The type
            // id must not be null, since equals is called on it.
            if ((arrayList.get(position).getNotification().getNotification_type_id().equals("5"))) {

                notificationtitle.setText(arrayList.get(position).getNotification().getCreated_date());
                notificationsubtitle.setText(arrayList.get(position).getNotification().getSubject());
        }else if ((arrayList.get(position).getNotification().getNotification_type_id().equals("1"))||(arrayList.get(position).getNotification().getNotification_type_id().equals("6"))||(arrayList.get(position).getNotification().getNotification_type_id().equals("7"))) {

                notificationtitle.setText(arrayList.get(position).getNotification().getCreated_date());
                notificationsubtitle.setText(arrayList.get(position).getNotification().getMessage());
        }


        return v;
    }

}
