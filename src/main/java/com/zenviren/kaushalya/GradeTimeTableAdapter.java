/*
 * Adapts a list of GradeTimeTableDetailsNew to rows that show each item's title. The ArrayAdapter
 * base is given no objects, so the row count comes only from the overridden getCount over values.
 * getItem returns null and getItemId returns 0, so a caller needing the clicked entry must read it
 * from its own list by position.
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

import com.zenviren.kaushalya.db.DataBaseHelper;

import java.util.List;

public class GradeTimeTableAdapter extends ArrayAdapter<String>{
	 Context context;
	 private final List<GradeTimeTableDetailsNew> values;
	 DataBaseHelper dbhelper;
	 
			public GradeTimeTableAdapter(Context context, int resouce,List<GradeTimeTableDetailsNew> objects) {
			    super(context,resouce);
			    this.context = context;
			    this.values = objects;
			  }
      public GradeTimeTableAdapter(Context context, int resouce,List<GradeTimeTableDetailsNew> objects,DataBaseHelper dbhelper) {
		    super(context,resouce);
		    this.context = context;
		    this.values = objects;
		    this.dbhelper = dbhelper;
		  }
		  
		  @Override
		  public int getItemViewType(int position) {
		  // A single view type, so any row could serve any position.
		  return 0;
		  }
		  
		  @Override 
		  public int getCount() {
		  return values.size();
		  }
		  
		  @Override
		  public String getItem(int position) {
		  return (String) null;
		  }
		  
		  @Override
		  public long getItemId(int position) {
		  return 0;
		  }
		  
		  @SuppressLint("NewApi")
		  @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
		  @Override
		  public View getView(int position, View convertView, ViewGroup parent) {
		  // A new sylbuslist row is inflated on every call and convertView is ignored, so no row
		  // is reused while scrolling.
		  LayoutInflater inflater = LayoutInflater.from(context);
		  convertView = inflater.inflate(R.layout.sylbuslist, null);
		  
		  TextView seventTitle = (TextView) convertView.findViewById(R.id.seventtitle);
		  ImageView srightImage = (ImageView)convertView.findViewById(R.id.srightImage);
		  
		  seventTitle.setText(values.get(position).getTitle());
		  return convertView;
		  }

}
