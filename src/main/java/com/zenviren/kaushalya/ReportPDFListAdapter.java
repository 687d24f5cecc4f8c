/*
 * Binds a list of report rows, each a map of strings, into list items that show one of two tables
 * from the same inflated layout. The "from" value of each map picks the table: "test1" or "test2"
 * fill the first table and any other value fills the second, which also shows an extra column
 * taken from "pen_paper" for "half_yearly" and from "annual" otherwise. A value of "0" is shown as
 * an empty cell.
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
import android.widget.TableLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class ReportPDFListAdapter extends ArrayAdapter<String> {
	Context context;
	/**
	 * Backing data for the list; getCount and getView read this list rather than the items of the
	 * ArrayAdapter base class, which the constructor leaves empty.
	 */
	private ArrayList<HashMap<String, String>> arrayList = new ArrayList<HashMap<String, String>>();

	public ReportPDFListAdapter(Context context, int textViewResourceId, ArrayList<HashMap<String, String>> arrayList) {
		super(context, textViewResourceId);
		this.context = context;
		this.arrayList = arrayList;
	}

	@Override
	public String getItem(int position) {
		// Returns null for every position, so callers cannot get row data through getItem and have
		// to use the list passed to the constructor.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public int getItemViewType(int position) {
		// A single view type for every row, matching getView, which inflates the same layout each
		// time.
		return 0;
	}

	@Override
	public int getCount() {
		return arrayList.size();
	}

	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new item view is inflated on every call and convertView is not reused.
		LayoutInflater layoutInflater = LayoutInflater.from(context);
		View view = layoutInflater.inflate(R.layout.cbse_report_item, null);
		TableLayout cce_table=(TableLayout)view.findViewById(R.id.tableLayout); 
		TableLayout cpt_table=(TableLayout)view.findViewById(R.id.tableLayout11); 
		
		TextView sno_value_t1=(TextView)view.findViewById(R.id.sno_val);
		TextView sub_value_t1=(TextView)view.findViewById(R.id.subject_val);
		TextView pp_value_t1=(TextView)view.findViewById(R.id.paper_val);
		TextView se_value_t1=(TextView)view.findViewById(R.id.se_val);			
		TextView ie_value_t1=(TextView)view.findViewById(R.id.book_val);
		TextView mark_value_t1=(TextView)view.findViewById(R.id.marks_val);
		TextView grade_value_t1=(TextView)view.findViewById(R.id.grade_val);
		
		TextView sno_value_t2=(TextView)view.findViewById(R.id.sno_val1);
		TextView sub_value_t2=(TextView)view.findViewById(R.id.subject_val1);
		TextView pp_value_t2=(TextView)view.findViewById(R.id.paper_val1);
		TextView se_value_t2=(TextView)view.findViewById(R.id.se_val1);
		TextView ie_value_t2=(TextView)view.findViewById(R.id.book_val1);
		TextView mark_value_t2=(TextView)view.findViewById(R.id.marks_val1);
		TextView grade_value_t2=(TextView)view.findViewById(R.id.grade_val1);		
		TextView year_value_t2=(TextView)view.findViewById(R.id.year_change_val1);
		
		HashMap<String,String> obj = arrayList.get(position);			
		System.out.println("title Value ::: "+arrayList.get(position));
		// Each map must hold "from" and every key its branch reads; a missing key gives null and
		// the equalsIgnoreCase call on it would throw.
		String flag=obj.get("from");
		
		// The test1/test2 layout shows the first table and hides the second; GONE also removes the
		// hidden table's space.
		if(flag.equalsIgnoreCase("test1")||flag.equalsIgnoreCase("test2"))
		{
			cce_table.setVisibility(View.VISIBLE);
			cpt_table.setVisibility(View.GONE);
			sno_value_t1.setText(obj.get("sno"));
			
			if(!obj.get("subject").equalsIgnoreCase("0"))
				sub_value_t1.setText(obj.get("subject"));
			else
				sub_value_t1.setText("");
			
			if(!obj.get("paper").equalsIgnoreCase("0"))
				pp_value_t1.setText(obj.get("paper"));
			else
				pp_value_t1.setText("");
			
			if(!obj.get("se").equalsIgnoreCase("0"))
				se_value_t1.setText(obj.get("se"));
			else
				se_value_t1.setText("");
						
			if(!obj.get("notebook").equalsIgnoreCase("0"))
				ie_value_t1.setText(obj.get("notebook"));
			else
				ie_value_t1.setText("");
			
			if(!obj.get("marks").equalsIgnoreCase("0"))
				mark_value_t1.setText(obj.get("marks"));
			else
				mark_value_t1.setText("");
			
			if(!obj.get("grade").equalsIgnoreCase("0"))
				grade_value_t1.setText(obj.get("grade"));
			else
				grade_value_t1.setText("");
		}
		else
		{
			cce_table.setVisibility(View.GONE);
			cpt_table.setVisibility(View.VISIBLE);
			sno_value_t2.setText(obj.get("sno"));
			
			if(!obj.get("subject").equalsIgnoreCase("0"))
				sub_value_t2.setText(obj.get("subject"));
			else
				sub_value_t2.setText("");
			
			if(!obj.get("paper").equalsIgnoreCase("0"))
				pp_value_t2.setText(obj.get("paper"));
			else
				pp_value_t2.setText("");
			
			// In this table "sub_enrich" fills the book_val1 cell and "notebook" fills se_val1.
			if(!obj.get("sub_enrich").equalsIgnoreCase("0"))
				ie_value_t2.setText(obj.get("sub_enrich"));
			else
				ie_value_t2.setText("");
			
			if(!obj.get("notebook").equalsIgnoreCase("0"))
				se_value_t2.setText(obj.get("notebook"));
			else
				se_value_t2.setText("");
			
			if(!obj.get("marks").equalsIgnoreCase("0"))
				mark_value_t2.setText(obj.get("marks"));
			else
				mark_value_t2.setText("");
			
			if(!obj.get("grade").equalsIgnoreCase("0"))
				grade_value_t2.setText(obj.get("grade"));
			else
				grade_value_t2.setText("");		
			
			// The year column is shown only in this branch; its source key depends on the report
			// type in "from".
			year_value_t2.setVisibility(View.VISIBLE);
			if(flag.equalsIgnoreCase("half_yearly"))
			{
				if(!obj.get("pen_paper").equalsIgnoreCase("0"))
					year_value_t2.setText(obj.get("pen_paper"));
				else
					year_value_t2.setText("");
			}
			else
			{
				if(!obj.get("annual").equalsIgnoreCase("0"))
					year_value_t2.setText(obj.get("annual"));
				else
					year_value_t2.setText("");
			}
		}

		return view;
	}
}
