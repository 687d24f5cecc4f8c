package com.zenviren.kaushalya.Others;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenviren.kaushalya.Models.NewsLettersMainModel;
import com.zenviren.kaushalya.R;

import java.util.List;

/**
 * Newsletter and achievement rows in the layout given (sylbuslist): the title and a forward
 * arrow. The rows read the caller's list, so items added to it show after notifyDataSetChanged.
 */
public class NewsLettersAdapterTemp extends ArrayAdapter<NewsLettersMainModel> {

    private final int layout;

    public NewsLettersAdapterTemp(Context context, int layout, List<NewsLettersMainModel> items) {
        super(context, layout, items);
        this.layout = layout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(layout, parent, false);
        }
        TextView seventtitle = (TextView) convertView.findViewById(R.id.seventtitle);
        ImageView srightImage = (ImageView) convertView.findViewById(R.id.srightImage);

        seventtitle.setText(getItem(position).getTitle());
        srightImage.setImageResource(R.drawable.frwd);
        return convertView;
    }
}
