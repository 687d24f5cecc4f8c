/*
 * Shows the school's contact details. onCreate reads location fields through the database helper
 * for the current user id and copies them into the layout's text views. The back arrow asks the
 * hosting TabGroupActivity to go back.
 */
package com.zenviren.kaushalya;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenviren.kaushalya.db.DataBaseHelper;

import java.util.HashMap;

@SuppressWarnings("deprecation")
public class ContactUs extends Activity{
	TextView phoneNumber,emailId,locationName,address1,city,state,header_tv,phoneTxt,emailTxt;
	ListView eventlist;
	ImageView topImage,backarrow;
	DataBaseHelper dbHelper;
	Globals globals;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contactus_layout);
		globals =  (Globals) getApplication();
		header_tv = (TextView)findViewById(R.id.header_tv);
		locationName = (TextView)findViewById(R.id.locationName);
		address1 = (TextView)findViewById(R.id.add11);
		city = (TextView)findViewById(R.id.city);
		state = (TextView)findViewById(R.id.state);
		phoneTxt = (TextView)findViewById(R.id.phoneTxt);
		phoneNumber = (TextView)findViewById(R.id.phoneNumber);
		emailTxt = (TextView)findViewById(R.id.emailTxt);
		emailId = (TextView)findViewById(R.id.emailid);
		header_tv.setText("Contact Us");
		backarrow = (ImageView)findViewById(R.id.backarrow);
		backarrow.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			
				TabGroupActivity parentActivity3 = (TabGroupActivity) getParent();
				parentActivity3.backPressed();
				
			}
		});
		// Gets the helper for the user id held in Globals, so Globals must be the application
		// class and hold that id before this screen opens.
		dbHelper = DataBaseHelper.getDBHelper(getApplicationContext(), globals.getUserId_2());
		// Selects location columns from the locations table without a filter; getContactUs returns
		// the result as a map read by column name below.
		String queryString="SELECT " +
				"locations.location_name," +
				"locations.address_one," +
				"locations.address_two," +
				"locations.school_id," +
				"locations.city," +
				"locations.state," +
				"locations.email," +
				"locations.contact1," +
				"locations.contact2" +
				" From locations";
		HashMap<String, String> hashMap = dbHelper.getContactUs(queryString);
		// An empty map leaves every text view as the layout defines it, including the phone and
		// email labels.
		if(hashMap.size()>0){
			locationName.setText(hashMap.get("location_name"));
			address1.setText(hashMap.get("address_one"));
			city.setText(hashMap.get("city"));
			state.setText(hashMap.get("state"));
			phoneTxt.setText("Phone Number : ");
			String contactNumber=null;
			// The phone text depends on contact1: if it is empty, only contact2 shows; otherwise
			// both are joined with a comma, so contact1 "123" and contact2 "456" give "123,456".
			if(hashMap.get("contact1").equalsIgnoreCase("")){
				contactNumber=hashMap.get("contact2");
			}else{
		    contactNumber=hashMap.get("contact1")+","+hashMap.get("contact2");
			}
			phoneNumber.setText(contactNumber);
			emailTxt.setText("Email Id : ");
			emailId.setText(hashMap.get("email"));
		}
		
	}
	/**
	 * Empty, so the system back key is ignored and the back arrow's call to the parent's
	 * backPressed is the way out.
	 */
	@Override
	public void onBackPressed() {
		
	}

}
