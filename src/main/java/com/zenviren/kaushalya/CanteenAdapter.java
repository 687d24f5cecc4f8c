/*
 * Lists the titles of a List<CanteenDetails> in an AdapterView, one sylbuslist row per item. The
 * super constructor gets no items, so the count comes from values.size(), and getItem returns
 * null, which means callers must look items up in their own list.
 */
package com.zenviren.kaushalya;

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

import com.zenviren.kaushalya.db.CanteenDetails;

import java.util.List;

public class CanteenAdapter extends ArrayAdapter<String> {
    Context context; 
    private final List<CanteenDetails> values;
    public CanteenAdapter(Context context,int resource,List<CanteenDetails> values){
    	super(context, resource);
        this.context = context;
        this.values =values;
    }
    @Override
    public int getCount() {
        return values.size();
    }
    @Override
    public String getItem(int position) {
        return null;
    }
    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so click listeners must use the position to tell rows apart.
        return 0;
    }

	@SuppressLint("NewApi") @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call; convertView is never reused.
        convertView = LayoutInflater.from(context).inflate(R.layout.sylbuslist, null); 
        TextView title = (TextView) convertView.findViewById(R.id.seventtitle);
        ImageView image = (ImageView) convertView.findViewById(R.id.srightImage);
		title.setText(values.get(position).getTitle());
        return convertView;
    }
    @Override
    public int getItemViewType(int position) {
        // All rows share view type 0.
        return 0;
    }
}
