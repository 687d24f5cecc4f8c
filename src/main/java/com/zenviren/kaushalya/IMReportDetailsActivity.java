/*
 * Shows a report detail screen built from two intent extras. The from extra selects the IM layout,
 * or the OSE layout for any other value, and the list extra is a list of string maps. A non-empty
 * list feeds IbpyReportDetailsAdapter, which draws one row per map, and the maps also fill the
 * summary fields below the table. An empty list instead shows a single disabled "No reports found"
 * entry with every table hidden. The back arrow hands navigation to the hosting TabGroupActivity.
 */
package com.zenviren.kaushalya;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class IMReportDetailsActivity extends Activity
{
	private NonScrollListView imreport_listview;
	private TextView header_tv,title , character ,term1,term2,total,comments,competence,promote;
	private ImageView backBtn;
	private ArrayList<HashMap<String, String>> dataArray;
	private String dataFrom;
	private TableLayout im_layout,ose_layout,im_below_layout,ose_below_layout;
	private TextView ose_header_text,im_header_text , ose_comments;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.imreport_details);
		
		imreport_listview=(NonScrollListView)findViewById(R.id.imreport_listview);
		
		header_tv=(TextView)findViewById(R.id.header_tv);
		backBtn	 = (ImageView) findViewById(R.id.backarrow);
		title = (TextView)findViewById(R.id.im_ibpy_table_name);
		character = (TextView)findViewById(R.id.im_below_char_val);
		competence = (TextView)findViewById(R.id.im_below_comp_val);
		comments  = (TextView)findViewById(R.id.im_below_comment_val);
		
		im_layout = (TableLayout)findViewById(R.id.im_tableLayout);
		ose_layout = (TableLayout)findViewById(R.id.ose_tableLayout);
		
		ose_header_text = (TextView)findViewById(R.id.ose_ibpy_table_name);
		im_header_text = (TextView)findViewById(R.id.im_ibpy_table_name);
		
		im_below_layout = (TableLayout)findViewById(R.id.im_below_tableLayout);
		ose_below_layout = (TableLayout)findViewById(R.id.ose_below_tableLayout);
		
		term1 = (TextView)findViewById(R.id.ose_below_term1_val);
		term2 = (TextView)findViewById(R.id.ose_below_term2_val);
		total = (TextView)findViewById(R.id.ose_below_total_val);
		ose_comments  = (TextView)findViewById(R.id.ose_below_comment_val);
		promote  = (TextView)findViewById(R.id.ose_below_promote_val);
		
		setListViewHeightBasedOnChildren(imreport_listview);

		header_tv.setText("Report Details");
		backBtn.setVisibility(View.VISIBLE);
		
		// Both extras must be present, because dataFrom and dataArray are dereferenced below
		// without null checks.
		dataFrom = (String) getIntent().getSerializableExtra("from");
		dataArray =(ArrayList<HashMap<String,String>>) getIntent().getSerializableExtra("list");
		System.out.println("array :::: "+dataArray+"//"+dataArray.size());
		
		// Table and header are toggled as pairs so only the chosen mode's header and summary show;
		// for example, from = ose shows the OSE pair because it is not IM.
		if(dataFrom.equalsIgnoreCase("IM"))
		{
			im_layout.setVisibility(View.VISIBLE);
			im_header_text.setVisibility(View.VISIBLE);
			
			ose_layout.setVisibility(View.GONE);
			ose_header_text.setVisibility(View.GONE);

			im_below_layout.setVisibility(View.VISIBLE);
			ose_below_layout.setVisibility(View.GONE);
		}
		else
		{
			im_layout.setVisibility(View.GONE);
			im_header_text.setVisibility(View.GONE);
			
			ose_layout.setVisibility(View.VISIBLE);
			ose_header_text.setVisibility(View.VISIBLE);
			
			im_below_layout.setVisibility(View.GONE);
			ose_below_layout.setVisibility(View.VISIBLE);
		}
		
		if(dataArray.size()>0)
		{
			// The adapter receives the same from value, so its rows use the matching IM or OSE
			// column set.
			IbpyReportDetailsAdapter adp = new IbpyReportDetailsAdapter(IMReportDetailsActivity.this, R.layout.ibpy_report_item, dataArray,dataFrom);
			imreport_listview.setAdapter(adp);
			
			// Each pass writes to the same summary views, so the values left on screen are those
			// of the last map; in a three-map list, index 2 wins.
			for (int i = 0; i < dataArray.size(); i++) 
			{	
				if(dataFrom.equalsIgnoreCase("IM"))
				{
					title.setText(dataArray.get(i).get("title"));
					character.setText(dataArray.get(i).get("char"));
					competence.setText(dataArray.get(i).get("comp"));
					comments.setText(dataArray.get(i).get("comment"));
				}
				else
				{
					term1.setText(dataArray.get(i).get("att_t1"));
					term2.setText(dataArray.get(i).get("att_t2"));
					total.setText(dataArray.get(i).get("att_total"));
					ose_comments.setText(dataArray.get(i).get("comment"));
					promote.setText(dataArray.get(i).get("promote"));
				}
			}
		}
		else
		{
			String values[] = new String[] {"No reports found"};
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(IMReportDetailsActivity.this, R.layout.listwhite, R.id.eventtitle, values);
			imreport_listview.setAdapter(adapter);
			imreport_listview.setEnabled(false);  
			
			// Hides the headers and summaries that the branch above made visible, leaving only the
			// placeholder row.
			im_layout.setVisibility(View.GONE);
			im_header_text.setVisibility(View.GONE);
			
			ose_layout.setVisibility(View.GONE);
			ose_header_text.setVisibility(View.GONE);
			
			im_below_layout.setVisibility(View.GONE);
			ose_below_layout.setVisibility(View.GONE);
		}

		backBtn.setOnClickListener(new View.OnClickListener()
		{			
			public void onClick(View arg0)
			{
				// Requires this activity to run inside a TabGroupActivity, because the cast below
				// depends on getParent returning one.
				System.out.println(getParent().toString());
				TabGroupActivity parentActivity = (TabGroupActivity) getParent();
				parentActivity.backPressed();
			}
		});
	}

/**
 * Sums the measured heights of all adapter rows plus the dividers between them and sets that as
 * the list's height. It returns at once when no adapter is set.
 */
public static void setListViewHeightBasedOnChildren(ListView listView)
{
	ListAdapter listAdapter = listView.getAdapter();
	if (listAdapter == null) 
	{
		return;
	}
   
    // The width spec uses the list's current width with UNSPECIFIED mode, so rows are measured
    // without a width limit.
    int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
    int totalHeight = 0;
    View view = null;
    for (int i = 0; i < listAdapter.getCount(); i++) 
    {
        // The previous row view is passed back as convertView, so an adapter that reuses views can
        // recycle it.
        view = listAdapter.getView(i, view, listView);
        if (i == 0)
        {
       	 view.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        
        view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
        totalHeight += view.getMeasuredHeight();
    }
    
    ViewGroup.LayoutParams params = listView.getLayoutParams();
    // For example, three rows of 100 px with 2 px dividers give 300 + 2 × 2 = 304 px.
    params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
    listView.setLayoutParams(params);
	}
}
