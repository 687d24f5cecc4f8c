/*
 * Draws one report row per map for IMReportDetailsActivity's list using the ibpy_report_item
 * layout. When from equals IM (ignoring case), the row shows a serial number, subject and grade.
 * Any other value shows the second table, with serial number, subject, term1 and term2.
 */
package com.zenviren.kaushalya;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TableLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class IbpyReportDetailsAdapter extends ArrayAdapter<String>
{
	Context context;
	ArrayList<HashMap<String, String>> arrayList = new ArrayList<HashMap<String,String>>();
	String from;

	public IbpyReportDetailsAdapter(Context context, int textViewResourceId,ArrayList<HashMap<String, String>> arrayList,String from) 
	{		
		super(context, textViewResourceId);
		this.context = context;
		this.arrayList=arrayList;
		this.from = from;
	}
	

	public int getCount() 
	{
		return arrayList.size();//returns total of items in the list
	}

	public String getItem(int position) 
	{
		return null;
	}

	public long getItemId(int position) 
	{
		return 0;
	}
	

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) 
	{
		// Inflates a new row on each call and shows exactly one of its two tables.
		View row = null;

		LayoutInflater inflater = LayoutInflater.from(context);
		row = inflater.inflate(R.layout.ibpy_report_item,null);			
	
		TableLayout layout1 = (TableLayout)row.findViewById(R.id.im_layout);
		TableLayout layout2 = (TableLayout)row.findViewById(R.id.ose_Layout);
		TextView ibp_sno= (TextView)row.findViewById(R.id.ibp_sno_val);
		TextView ibp_sub= (TextView)row.findViewById(R.id.ibp_sub_val);		
		TextView ibp_desc= (TextView)row.findViewById(R.id.ibp_desc_val);
		
		TextView ose_sno= (TextView)row.findViewById(R.id.ose_sno_val);
		TextView ose_sub= (TextView)row.findViewById(R.id.ose_sub_val);		
		TextView ose_t1= (TextView)row.findViewById(R.id.ose_t1_val);
		TextView ose_t2= (TextView)row.findViewById(R.id.ose_t2_val);
		
		// Serial numbers start at 1: position 0 shows 1 and position 4 shows 5.
		int sl_no = position+1;
		if(from.equalsIgnoreCase("IM"))
		{
			layout1.setVisibility(View.VISIBLE);
			layout2.setVisibility(View.GONE);
			// Concatenating with an empty string turns the int into text; setText given a bare int
			// would read it as a resource id.
			ibp_sno.setText(sl_no+"");
			ibp_sub.setText(arrayList.get(position).get("subject"));
			ibp_desc.setText(arrayList.get(position).get("grade"));			
		}
		else
		{
			// Any from value other than IM, including an empty one, hides the IM table and fills
			// this one.
			layout1.setVisibility(View.GONE);
			layout2.setVisibility(View.VISIBLE);
			ose_sno.setText(sl_no+"");
			ose_sub.setText(arrayList.get(position).get("subject"));
			ose_t1.setText(arrayList.get(position).get("term1"));	
			ose_t2.setText(arrayList.get(position).get("term2"));	
		}
		return row;
	}

	/**
	 * One view type for every position.
	 */
	public int getItemViewType(int position) 
	{
		return 0;//returns a value that is used to determine whether the specified view is recycled 
	}
}
