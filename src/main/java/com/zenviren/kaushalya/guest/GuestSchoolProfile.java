/*
 * Shows the school profile HTML stored in the local database in a WebView, with a dark background
 * and white text. It opens the database for the guest id held in Globals, reads school_profile
 * from school_details, turns "../.." prefixes into absolute server URLs, and picks body styling by
 * screen density. An empty profile shows a fallback message instead. The back key only logs, and
 * the header arrow finishes the activity.
 */
package com.zenviren.kaushalya.guest;

import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenviren.kaushalya.BaseActivity;
import com.zenviren.kaushalya.Globals;
import com.zenviren.kaushalya.R;
import com.zenviren.kaushalya.db.DataBaseHelper;
import com.zenviren.kaushalya.db.SchoolProfilDetails;

public class GuestSchoolProfile extends BaseActivity {

	WebView webView=null;
	ImageView backarrow;
	TextView header_tv,studentprofiletxt;
	DataBaseHelper dbhelper; 
	SchoolProfilDetails details;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guest_schoolprofile);				
		header_tv=(TextView)findViewById(R.id.header_tv);
		header_tv.setText("School Profile");
		webView=(WebView)findViewById(R.id.webViewSylbus);
		
		DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
		
		Globals prs = (Globals) getApplication();
	  	// The database is chosen by guest id, so what is shown depends on the id saved at
	  	// registration.
	  	dbhelper = DataBaseHelper.getDBHelper(getBaseContext(),prs.getGuestid());
		details  =  dbhelper.getSchoolProfilDetails("SELECT school_profile FROM school_details");
		String profile = details.getSchool_profile();
		// The check uses the original column value; an empty string goes to the fallback message.
		if(!details.getSchool_profile().equals(""))
		{
			// turn relative "../.." paths into absolute server URLs
			for(int i=0; profile.contains("../.."); )
			{
				System.out.println("data1234::"+i);
				// replace swaps every occurrence in one pass, so the loop exits after one pass;
				// "../../img/a.png" becomes the server base followed by "/img/a.png".
				profile = profile.replace("../..", "http://school-server.example/");
			}
			System.out.println("profile ::: "+details.getSchool_profile());
			// Exact float match: density 1.5 also gets a software layer, 1.0 gets a 22px font, and
			// any other density uses the default size.
			if (displaymetrics.density==(float)1.5)
			{
				// With a null base URL relative links are not resolved, which is why the "../.."
				// paths were made absolute above.
				webView.loadDataWithBaseURL(null, "<html><body style='background-color:#543b20;height:86%;color:#ffffff;width:97%;'>"+profile+"</body></html>", "text/html", "utf-8", null);
				webView.setBackgroundColor(Color.parseColor("#543b20"));
				webView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null); 
			}
			else if (displaymetrics.density==(float)1.0)
			{
				webView.loadDataWithBaseURL(null, "<html><body style='background-color:#543b20;height:86%;color:#ffffff;width:97%;font-size:22px;'>"+profile+"</body></html>", "text/html", "utf-8", null);
			}
			else
			{
				webView.loadDataWithBaseURL(null, "<html><body style='background-color:#543b20;height:86%;color:#ffffff;width:97%;'>"+profile+"</body></html>", "text/html", "utf-8", null);
			}
		}
		else
		{
			webView.loadDataWithBaseURL(null, "<html><body style='background-color:#543b20;height:86%;color:#ffffff;width:97%;font-size:18px;'>"+"No School Profile were found"+"</body></html>", "text/html", "utf-8", null);
		}
				
		backarrow = (ImageView)findViewById(R.id.backarrow);
		backarrow.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{	
				// Finishing before the transition call lets the slide animation apply to this
				// exit.
				finish();
				overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);
			}
		});
		
	}
	/**
	 * Super is not called, so the back key leaves the screen open and only writes a log line.
	 */
	@Override
	public void onBackPressed()
	{
	   System.out.println("scholl prof on back key");
	  }
   

}
