/*
 * Turns a list of string maps into report rows for a list view, one row per map. The from string
 * given at construction picks which of seven subject tables in the ik_report_item layout is shown.
 * getView hides the other six tables and fills the chosen table's category, sub-category and three
 * term cells from the map at that position. Every section reads the same five keys (cat, sub_cat,
 * term1, term2 and term3), so only the visible table changes with from. The row count comes
 * straight from the list, not from ArrayAdapter's own storage.
 */
package com.zenviren.kaushalya;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Extends ArrayAdapter<String> but overrides count, item and view, so its rows come from arrayList
 * rather than from the superclass's string items.
 */
public class IKReportDetailsAdapter extends ArrayAdapter<String>
{
	Context context;
	/**
	 * Each map is one row; the constructor replaces this empty list with its argument, so the
	 * caller's list object is the one read.
	 */
	ArrayList<HashMap<String, String>> arrayList = new ArrayList<HashMap<String,String>>();
	/**
	 * Section key that getView matches ignoring case; the same value applies to every row.
	 */
	String from;

	public IKReportDetailsAdapter(Context context, int textViewResourceId,ArrayList<HashMap<String, String>> arrayList,String from) 
	{		
		// No items are passed to the superclass, so its internal list stays empty and the
		// overridden getCount supplies the row count.
		super(context, textViewResourceId);
		this.context = context;
		this.arrayList=arrayList;
		this.from = from;
		// Prints the whole list to standard output each time an adapter is built.
		System.out.println("array value in adapter ::: "+this.arrayList);
	}
	

	/**
	 * For an empty list this is 0, and the list view asks getView for no rows.
	 */
	public int getCount() 
	{
		return arrayList.size();//returns total of items in the list
	}

	/**
	 * Returns null for every position; row data is read from arrayList inside getView instead.
	 */
	public String getItem(int position) 
	{
		return null;
	}

	/**
	 * Every row reports id 0.
	 */
	public long getItemId(int position) 
	{
		return 0;
	}
	

	/**
	 * Inflates a new row on each call without using convertView, then shows and fills one subject
	 * table. If from matches none of the seven keys, no table visibility is changed and no text is
	 * set, so the row keeps the layout's own defaults.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) 
	{
		View row = null;

		LayoutInflater inflater = LayoutInflater.from(context);
		// A null parent means the root view is inflated without layout params from the list view.
		row = inflater.inflate(R.layout.ik_report_item,null);			
	
		// The outer container is made visible for every row, whatever the section.
		LinearLayout layout = (LinearLayout)row.findViewById(R.id.ik1_layout);
		// One table per section; each matching branch below sets exactly one of them VISIBLE and
		// the other six GONE.
		TableLayout eng_layout = (TableLayout)row.findViewById(R.id.ik1_table_eng);
		TableLayout math_layout = (TableLayout)row.findViewById(R.id.ik1_table_mat);
		TableLayout evs_layout = (TableLayout)row.findViewById(R.id.ik1_table_evs);
		TableLayout color_layout = (TableLayout)row.findViewById(R.id.ik1_table_color);
		TableLayout skill_layout = (TableLayout)row.findViewById(R.id.ik1_table_skill);
		TableLayout art_layout = (TableLayout)row.findViewById(R.id.ik1_table_art);
		TableLayout motor_layout = (TableLayout)row.findViewById(R.id.ik1_table_motor);
		
		// Five cells per section, in the order category, sub-category, term 1, term 2, term 3; the
		// term cells take the map's term1 to term3 values.
		TextView cat_eng_val= (TextView)row.findViewById(R.id.ik_cat_val_eng);
		TextView sub_val_eng= (TextView)row.findViewById(R.id.ik_sub_cat_val_eng);
		TextView term1_val_eng= (TextView)row.findViewById(R.id.term1_val_eng);	
		TextView term2_val_eng= (TextView)row.findViewById(R.id.term2_val_eng);
		TextView term3_val_eng= (TextView)row.findViewById(R.id.term3_val_eng);
		
		TextView cat_mat_val= (TextView)row.findViewById(R.id.ik_cat_val_mat);
		TextView sub_val_mat= (TextView)row.findViewById(R.id.ik_sub_cat_val_mat);
		TextView term1_val_mat= (TextView)row.findViewById(R.id.term1_val_mat);	
		TextView term2_val_mat= (TextView)row.findViewById(R.id.term2_val_mat);
		TextView term3_val_mat= (TextView)row.findViewById(R.id.term3_val_mat);
		
		TextView cat_evs_val= (TextView)row.findViewById(R.id.ik_cat_val_evs);
		TextView sub_val_evs= (TextView)row.findViewById(R.id.ik_sub_cat_val_evs);
		TextView term1_val_evs= (TextView)row.findViewById(R.id.term1_val_evs);	
		TextView term2_val_evs= (TextView)row.findViewById(R.id.term2_val_evs);
		TextView term3_val_evs= (TextView)row.findViewById(R.id.term3_val_evs);
		
		TextView cat_color_val= (TextView)row.findViewById(R.id.ik_cat_val_color);
		TextView sub_val_color= (TextView)row.findViewById(R.id.ik_sub_cat_val_color);
		TextView term1_val_color= (TextView)row.findViewById(R.id.term1_val_color);	
		TextView term2_val_color= (TextView)row.findViewById(R.id.term2_val_color);
		TextView term3_val_color= (TextView)row.findViewById(R.id.term3_val_color);
		
		TextView cat_skill_val= (TextView)row.findViewById(R.id.ik_cat_val_skill);
		TextView sub_val_skill= (TextView)row.findViewById(R.id.ik_sub_cat_val_skill);
		TextView term1_val_skill= (TextView)row.findViewById(R.id.term1_val_skill);	
		TextView term2_val_skill= (TextView)row.findViewById(R.id.term2_val_skill);
		TextView term3_val_skill= (TextView)row.findViewById(R.id.term3_val_skill);
		
		TextView cat_art_val= (TextView)row.findViewById(R.id.ik_cat_val_art);
		TextView sub_val_art= (TextView)row.findViewById(R.id.ik_sub_cat_val_art);
		TextView term1_val_art= (TextView)row.findViewById(R.id.term1_val_art);	
		TextView term2_val_art= (TextView)row.findViewById(R.id.term2_val_art);
		TextView term3_val_art= (TextView)row.findViewById(R.id.term3_val_art);
		
		TextView cat_motor_val= (TextView)row.findViewById(R.id.ik_cat_val_motor);
		TextView sub_val_motor= (TextView)row.findViewById(R.id.ik_sub_cat_val_motor);
		TextView term1_val_motor= (TextView)row.findViewById(R.id.term1_val_motor);	
		TextView term2_val_motor= (TextView)row.findViewById(R.id.term2_val_motor);
		TextView term3_val_motor= (TextView)row.findViewById(R.id.term3_val_motor);
		
		
		layout.setVisibility(View.VISIBLE);
		
		// The comparison ignores case, so a from value of ik1_ENG selects the eng table just as
		// IK1_eng does.
		if(from.equalsIgnoreCase("IK1_eng"))
		{
			eng_layout.setVisibility(View.VISIBLE);
			math_layout.setVisibility(View.GONE);
			evs_layout.setVisibility(View.GONE);
			color_layout.setVisibility(View.GONE);
			skill_layout.setVisibility(View.GONE);
			art_layout.setVisibility(View.GONE);
			motor_layout.setVisibility(View.GONE);
			
			// A key missing from this position's map gives null from HashMap.get, and that null is
			// what setText receives.
			cat_eng_val.setText(arrayList.get(position).get("cat"));
			sub_val_eng.setText(arrayList.get(position).get("sub_cat"));
			term1_val_eng.setText(arrayList.get(position).get("term1"));
			term2_val_eng.setText(arrayList.get(position).get("term2"));
			term3_val_eng.setText(arrayList.get(position).get("term3"));
		}
		else if(from.equalsIgnoreCase("IK1_mat"))
		{
			// Same steps as the IK1_eng branch, applied to the mat table and its five cells.
			eng_layout.setVisibility(View.GONE);
			math_layout.setVisibility(View.VISIBLE);
			evs_layout.setVisibility(View.GONE);
			color_layout.setVisibility(View.GONE);
			skill_layout.setVisibility(View.GONE);
			art_layout.setVisibility(View.GONE);
			motor_layout.setVisibility(View.GONE);
			
			cat_mat_val.setText(arrayList.get(position).get("cat"));
			sub_val_mat.setText(arrayList.get(position).get("sub_cat"));
			term1_val_mat.setText(arrayList.get(position).get("term1"));
			term2_val_mat.setText(arrayList.get(position).get("term2"));
			term3_val_mat.setText(arrayList.get(position).get("term3"));
		}
		else if(from.equalsIgnoreCase("IK1_evs"))
		{
			// Same steps, applied to the evs table.
			eng_layout.setVisibility(View.GONE);
			math_layout.setVisibility(View.GONE);
			evs_layout.setVisibility(View.VISIBLE);
			color_layout.setVisibility(View.GONE);
			skill_layout.setVisibility(View.GONE);
			art_layout.setVisibility(View.GONE);
			motor_layout.setVisibility(View.GONE);
			
			cat_evs_val.setText(arrayList.get(position).get("cat"));
			sub_val_evs.setText(arrayList.get(position).get("sub_cat"));
			term1_val_evs.setText(arrayList.get(position).get("term1"));
			term2_val_evs.setText(arrayList.get(position).get("term2"));
			term3_val_evs.setText(arrayList.get(position).get("term3"));
		}
		else if(from.equalsIgnoreCase("IK1_color"))
		{
			// Same steps, applied to the color table.
			eng_layout.setVisibility(View.GONE);
			math_layout.setVisibility(View.GONE);
			evs_layout.setVisibility(View.GONE);
			color_layout.setVisibility(View.VISIBLE);
			skill_layout.setVisibility(View.GONE);
			art_layout.setVisibility(View.GONE);
			motor_layout.setVisibility(View.GONE);
			
			cat_color_val.setText(arrayList.get(position).get("cat"));
			sub_val_color.setText(arrayList.get(position).get("sub_cat"));
			term1_val_color.setText(arrayList.get(position).get("term1"));
			term2_val_color.setText(arrayList.get(position).get("term2"));
			term3_val_color.setText(arrayList.get(position).get("term3"));
		}
		else if(from.equalsIgnoreCase("IK1_skill"))
		{
			// Same steps, applied to the skill table.
			eng_layout.setVisibility(View.GONE);
			math_layout.setVisibility(View.GONE);
			evs_layout.setVisibility(View.GONE);
			color_layout.setVisibility(View.GONE);
			skill_layout.setVisibility(View.VISIBLE);
			art_layout.setVisibility(View.GONE);
			motor_layout.setVisibility(View.GONE);
			
			cat_skill_val.setText(arrayList.get(position).get("cat"));
			sub_val_skill.setText(arrayList.get(position).get("sub_cat"));
			term1_val_skill.setText(arrayList.get(position).get("term1"));
			term2_val_skill.setText(arrayList.get(position).get("term2"));
			term3_val_skill.setText(arrayList.get(position).get("term3"));
		}
		else if(from.equalsIgnoreCase("IK1_art"))
		{
			// Same steps, applied to the art table.
			eng_layout.setVisibility(View.GONE);
			math_layout.setVisibility(View.GONE);
			evs_layout.setVisibility(View.GONE);
			color_layout.setVisibility(View.GONE);
			skill_layout.setVisibility(View.GONE);
			art_layout.setVisibility(View.VISIBLE);
			motor_layout.setVisibility(View.GONE);
			
			cat_art_val.setText(arrayList.get(position).get("cat"));
			sub_val_art.setText(arrayList.get(position).get("sub_cat"));
			term1_val_art.setText(arrayList.get(position).get("term1"));
			term2_val_art.setText(arrayList.get(position).get("term2"));
			term3_val_art.setText(arrayList.get(position).get("term3"));
		}
		else if(from.equalsIgnoreCase("IK1_motor"))
		{
			// Same steps for the motor table, the last key checked; a from value that is none of
			// the seven keys falls through every test.
			eng_layout.setVisibility(View.GONE);
			math_layout.setVisibility(View.GONE);
			evs_layout.setVisibility(View.GONE);
			color_layout.setVisibility(View.GONE);
			skill_layout.setVisibility(View.GONE);
			art_layout.setVisibility(View.GONE);
			motor_layout.setVisibility(View.VISIBLE);
			
			cat_motor_val.setText(arrayList.get(position).get("cat"));
			sub_val_motor.setText(arrayList.get(position).get("sub_cat"));
			term1_val_motor.setText(arrayList.get(position).get("term1"));
			term2_val_motor.setText(arrayList.get(position).get("term2"));
			term3_val_motor.setText(arrayList.get(position).get("term3"));
		}
		// The returned row is always newly inflated, so text and visibility set on one row never
		// carry over into another.
		return row;
	}

	/**
	 * Reporting type 0 for every position puts all rows in a single view type.
	 */
	public int getItemViewType(int position) 
	{
		return 0;//returns a value that is used to determine whether the specified view is recycled 
	}
}
