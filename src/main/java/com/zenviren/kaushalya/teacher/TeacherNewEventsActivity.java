/*
 * Lets a teacher create a school event: event type, class and section are picked from list dialogs
 * filled by queries on the local database, and dates and times are picked in date and time
 * dialogs. These are then posted as JSON to a server, followed by a local database sync. Picking a
 * type whose name equals "Meeting" (ignoring case) sets the meeting flag, which shows the start
 * and end time fields and hides the end date. Times picked for a meeting are checked against the
 * HashMap entries in the Globals event list, and a time that overlaps an entry on the same date is
 * refused. The pickers, dialogs and upload share the selected date fields, the meeting flag and
 * the class, section and event-type ids, so the screen enforces an order: class before section,
 * start date before start time, and start date and start time before end time. Submit runs
 * isvalid, then getClassSectionMaps, then the LongRunningGetIO task, which reads the map list that
 * getClassSectionMaps filled.
 */
package com.zenviren.kaushalya.teacher;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.zenviren.kaushalya.Globals;
import com.zenviren.kaushalya.R;
import com.zenviren.kaushalya.TabGroupActivity;
import com.zenviren.kaushalya.db.DataBaseHelper;
import com.zenviren.kaushalya.db.LocalDBUpdater;
import com.zenviren.kaushalya.db.SyllabusClassDetails;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs as a child of a TabGroupActivity, reached through getParent(). Every dialog and alert here
 * is built on that parent, and back navigation is handed to the parent's backPressed.
 */
public class TeacherNewEventsActivity extends Activity{
	
	TextView btnclose;
	private TextView header_tv;
	private ImageView backarrow;
	private ListView homework_Listview;
	private TextView submit;
	/**
	 * eventid holds the id of the event type picked in showEventPopUp and is sent as
	 * event_type_id.
	 */
	String eventid,presentDate;
	
	/**
	 * The section and class EditTexts act as tap targets that open list dialogs; they show the
	 * chosen name, while the matching id is kept in sectionId or classId.
	 */
	EditText sectionSpinner;
	EditText classSpinner;
	
	EditText eventspinner;
	/**
	 * eventTime and endtimespinner hold times as zero-padded HH:mm text, such as 09:05, which
	 * checkEndTime and the overlap checks extend with ":00".
	 */
	EditText eventTime;
	EditText endtimespinner;
	EditText eventSDate;
	EditText eventEdate;
	EditText eventVenue;
	EditText eventName;
	EditText eventDesc;
	/**
	 * Hidden together with the end date field when the meeting type is chosen, and shown again for
	 * any other type.
	 */
	RelativeLayout endDateLayout;
	
	private PopupWindow pWindow;	
	private AttendanceListAdapter teacherAttandenceAdapter;
	private TextView attendance_text;
	/**
	 * Filled by getClassSectionMaps right before the upload starts; doInBackground sends only its
	 * first element.
	 */
	ArrayList<String> classSectionList;
	
	View popuplayout;
	
	/**
	 * Today's date, read once in onCreate; month is zero-based as Calendar returns it.
	 * selectDateDialog opens on this date and uses it as the earliest date it allows.
	 */
	int year,month,day;
	/**
	 * Start date set by pickerListener. selectEndDateDialog uses it as its earliest allowed date,
	 * and the time pickers format it into the yyyy-MM-dd key compared with each stored event's
	 * date.
	 */
	int selectedyear,selectedmonth,selectedday;
	/**
	 * The first three hold the end date from pickerListener1. selectedHHour and selectedMMinute
	 * hold the last start time picked and are where the end time dialog opens.
	 */
	int selectedyear1,selectedmonth1,selectedday1,selectedHHour,selectedMMinute;
	/**
	 * Start time in HH:mm:ss form; the overlap check in showEventendDate builds it again from the
	 * eventTime text.
	 */
	String startTime="";
	
	Globals globals;
	/**
	 * classId is pasted into the section and class-section SQL strings, so it must be set before
	 * those run. sectionId is cleared whenever a new class is chosen.
	 */
	String sectionId,classId;
	DataBaseHelper dbhelper;
	private ListPopupWindow listPopupWindow;
	/**
	 * Handed to LocalDBUpdater after a successful submit, together with the sync it shows progress
	 * for.
	 */
	ProgressDialog progressBar;
	Dialog listDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.teacher_new_events);
		
		
		// Snapshot of the current date, used only to fill year, month and day.
		Calendar c = Calendar.getInstance();
		 year = c.get(Calendar.YEAR);
		 month = c.get(Calendar.MONTH);
		 day = c.get(Calendar.DAY_OF_MONTH);
		 
		 System.out.println("date from calender"+year+"-"+month+"-"+day);
	    globals = (Globals) getApplication();
	         // The database helper is obtained for the logged-in user's id and serves every list
	         // query on this screen.
	         dbhelper = DataBaseHelper.getDBHelper(this, globals.getUserId_2());
	    
	 		header_tv=(TextView)findViewById(R.id.header_tv);
	 		header_tv.setText("New Event");
	 		
	 		backarrow=(ImageView)findViewById(R.id.backarrow);
	         	    
	         homework_Listview=(ListView)findViewById(R.id.new_event_listview);
	         submit=(TextView)findViewById(R.id.createNotification);
	         submit.setVisibility(View.VISIBLE);
	         submit.setText("Submit");
	         eventspinner=(EditText)findViewById(R.id.eventspinner);
	         eventTime=(EditText)findViewById(R.id.timespinner);
	         endtimespinner=(EditText)findViewById(R.id.endtimespinner);
	         classSpinner=(EditText)findViewById(R.id.classspinner);
	         sectionSpinner=(EditText)findViewById(R.id.sectionspinner);
	         eventSDate=(EditText)findViewById(R.id.startdate);
	         eventEdate=(EditText)findViewById(R.id.enddate);
	         eventVenue=(EditText)findViewById(R.id.selectvenue);
	         eventName=(EditText)findViewById(R.id.eventname);
	         eventDesc=(EditText)findViewById(R.id.teacher_new_event_desc);
	         // The description field shows a Done action on the soft keyboard instead of a newline
	         // key.
	         eventDesc.setImeOptions(EditorInfo.IME_ACTION_DONE);
	         endDateLayout=(RelativeLayout)findViewById(R.id.teacher_end_date);
	         eventspinner.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					showEventPopUp();
				}
			});
	         eventTime.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						// A start date is required first because the overlap check in
						// showEventTimeUp compares against the date stored in selectedyear,
						// selectedmonth and selectedday.
						if(eventSDate.getText().toString().isEmpty())
						{
							callAlert("Please select meeting date ");
						}
						else
						{
							showEventTimeUp();
						}
						
					}
				});
	         endtimespinner.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						// The end time needs both the start date and the start time, since
						// checkEndTime parses the eventTime text; the message wording depends on
						// whether a meeting is being created.
						if(eventSDate.getText().toString().isEmpty()||eventTime.getText().toString().isEmpty())
						{
							if(meeting)
							{
								callAlert("Please select meeting date and start Time");
							}
							else
							{
								callAlert("Please select  all start date , end date and start Time");
							}
						}
						else
						{
							showEventendDate();
						}
						
					}
				});
	         classSpinner.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showClassPopUp();
			}
		});
	         sectionSpinner.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The section query joins on classId, so a class has to be chosen first; an
					// empty or null id shows an alert instead.
					if(classId!=null && !classId.equalsIgnoreCase(""))
					{
						showSectionSpinner();
					}
					else
					{
						callAlert("Please select class");
					}
					
				}
			});
	         
	         eventSDate.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						selectDateDialog();
						
					}
				});
	         eventEdate.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						selectEndDateDialog();
					}
				});
	         
		   // Looks the back arrow up again and attaches the listener: the host tab group goes
		   // back, then the keyboard is hidden using the parent's focused view.
		   backarrow=(ImageView)findViewById(R.id.backarrow);
		   		backarrow.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						((TabGroupActivity)getParent()).backPressed();
						hideKeyboard();
					}
				});
		   		submit.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// isvalid shows its own alert and returns false on the first missing
						// field, so nothing is sent for an incomplete form.
						if(isvalid())
						{
							hideSoftKeyboard();
							// Has to run before the task starts, because doInBackground reads
							// classSectionList.get(0) when building the request.
							getClassSectionMaps();
							new LongRunningGetIO().execute();
						}
						
					}
				});
	}
	
	public void hideSoftKeyboard() {
        // getCurrentFocus() can be null when no view has focus, and then there is no window token
        // to hide the keyboard from.
        if(getCurrentFocus()!=null) {
        InputMethodManager inputMethodManager = 
            (InputMethodManager)getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }


	
	
	/**
	 * Stores the picked start date and writes it as yyyy-MM-dd into eventSDate, the same format
	 * the time pickers build to compare against stored event dates.
	 */
	private DatePickerDialog.OnDateSetListener pickerListener=new DatePickerDialog.OnDateSetListener() {
		  
		  @Override
		  public void onDateSet(DatePicker view, int selectedYear,
		    int selectedMonth, int selectedDay) {
		   selectedyear=selectedYear;
		   selectedmonth=selectedMonth;
		   selectedday=selectedDay;

		     // Show selected date as yyyy-MM-dd
		   StringBuffer date = new StringBuffer();
													   date.append(selectedyear)
												       .append("-");
													    // The picker month is zero-based, so one is added,
													    // and indexes below 9 get a leading zero: index 2
													    // becomes "03", index 8 becomes "09", index 9
													    // becomes "10".
													    if(selectedmonth<9)
												        {
												        	 date.append("0")
												        	 .append(selectedmonth + 1);
												        }
												        else
												        {
												        	 date.append(selectedmonth + 1);
												        }
									        	    date.append("-");
									        	    // Days 1 to 9 get a leading zero, so day 5 becomes
									        	    // "05" and day 12 stays "12".
									        	    if(selectedday<=9)
									        	    {
									        	    	 date.append("0")
									        	    	 .append(selectedday);
									        	    }
									        	    else
									        	    {
									        	    	 date.append(selectedday);
									        	    }
									        	    eventSDate.setText(date.toString());

		  }
		 };
		 /**
		  * Same formatting as pickerListener, but stores the result in the end date fields and
		  * writes it into eventEdate.
		  */
		 private DatePickerDialog.OnDateSetListener pickerListener1 = new DatePickerDialog.OnDateSetListener() {
				 
				  
				  @Override
				  public void onDateSet(DatePicker view, int selectedYear,
				    int selectedMonth, int selectedDay) {
				   selectedyear1=selectedYear;
				   selectedmonth1=selectedMonth;
				   selectedday1=selectedDay;

				     // Show selected date as yyyy-MM-dd
				   
				   StringBuffer enddate = new StringBuffer();
				   enddate.append(selectedyear1)
			       .append("-");
				    if(selectedmonth1<9)
			        {
				    	enddate.append("0")
				    	 .append(selectedmonth1 + 1);
			        }
			        else
			        {
			        	enddate.append(selectedmonth1 + 1);
			        }
				    				    				    					   	 
				      enddate.append("-");
				      if(selectedday1<=9)
				      {
				    	  enddate.append("0")
				    	  			  .append(selectedday1);
				      }
				      else
				      {
				    	  enddate.append(selectedday1);
				      }
							     eventEdate.setText(enddate.toString());

			  }
			 };
		 
		public void selectDateDialog(){
			 
			 // Opens on today's date. The onDateChanged override moves the picker back to today
			 // whenever the user scrolls to an earlier date.
			 new DatePickerDialog(getParent(), pickerListener, year, month,day ){
				 @Override
				 public void onDateChanged(DatePicker view, int year, int month,
				            int day) {
				        // Checks run from coarse to fine: an earlier year, then an earlier month
				        // in the current year, then an earlier day in the current month. For
				        // example, if today is month index 5, day 10, picking month 4 of this year
				        // or day 9 of month 5 resets the picker to month 5, day 10.
				        if(year < TeacherNewEventsActivity.this.year)
				            view.updateDate(TeacherNewEventsActivity.this.year, TeacherNewEventsActivity.this.month, TeacherNewEventsActivity.this.day);

				        if(month < TeacherNewEventsActivity.this.month && year == TeacherNewEventsActivity.this.year)
				            view.updateDate(TeacherNewEventsActivity.this.year, TeacherNewEventsActivity.this.month, TeacherNewEventsActivity.this.day);

				        if(day < TeacherNewEventsActivity.this.day && year == TeacherNewEventsActivity.this.year && month == TeacherNewEventsActivity.this.month)
				            view.updateDate(TeacherNewEventsActivity.this.year, TeacherNewEventsActivity.this.month, TeacherNewEventsActivity.this.day);
				    }	 
			 }.show();
			
			 
		 }
		 
		 /**
		  * Returns true when the end time is the same as or later than the start time shown in
		  * eventTime. Both are HH:mm strings turned into java.sql.Time values.
		  */
		 public boolean checkEndTime(String endTime)
		    {
		    	
		    	System.out.println("start timeee:::"+eventTime.getText().toString());
		    	System.out.println("start timeee:::"+endTime);
		    	 
		    	// Time.valueOf only accepts hh:mm:ss, so ":00" is added to the HH:mm text; the end
		    	// time click handler makes sure eventTime is not empty before this runs.
		    	Time timeValue1 = Time.valueOf(eventTime.getText().toString()+":00");
		    	Time timeValue2 = Time.valueOf(endTime+":00");
		    	
		    	long time1 = timeValue1.getTime();
		    	long time2 = timeValue2.getTime();
		    	
		    	System.out.println("time in::"+time1);
		    	System.out.println("time out::"+time2);
		    	
		    	
		    	// Equal times pass, so a start of 10:30 with an end of 10:30 is accepted, while an
		    	// end of 10:29 is refused.
		    	if(time1<=time2)
		    	{
		    		return true;
		    	}
		    	else
		    	{
		    		return false;
		    	}
		    }
		 
		 /**
		  * Set by showEventPopUp when the chosen type is named Meeting. It decides which alerts
		  * are shown, whether the overlap loop compares times, and whether times or an end date
		  * are uploaded.
		  */
		 boolean meeting=false;
		 boolean isTimeAfter(Date startTime, Date endTime) {
		        return !endTime.before(startTime);
		    }
		 
		 /**
		  * Opens a 24-hour time dialog for the start time. With stored events present and the
		  * meeting flag set, the picked time is checked against each stored event on the selected
		  * date before it is written to eventTime.
		  */
		 public void showEventTimeUp()
		 {
			 // The dialog starts at the current hour and minute.
			 final Calendar cal = Calendar.getInstance();
			 
			 
			 	 int hour = cal.get(Calendar.HOUR_OF_DAY);
			     int minute = cal.get(Calendar.MINUTE);

		 TimePickerDialog mTimePicker;
		 mTimePicker = new TimePickerDialog(getParent(), new TimePickerDialog.OnTimeSetListener() {
		     @Override
		     public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
		 		// Stored before any checks, so the end time dialog opens at this time even when an
		 		// overlap alert rejects it.
		 		selectedHHour=selectedHour;
		 		selectedMMinute=selectedMinute;
		 		
		         // The shared event list from Globals; each element is cast to a HashMap and read
		         // for its "date", "time" and "endtime" keys.
		         ArrayList eventarray=(ArrayList)globals.getEventarray();
		         System.out.println("eventarray::"+eventarray.size());
		         System.out.println("eventarray::"+eventarray);
		         
		         // With no stored events there is nothing to clash with, so the else branch below
		         // writes the time straight away.
		         if(eventarray.size()!=0)
		         {
		        	 
		         // Builds the picked time as HH:mm:ss, the only form isTimeBetweenTwoTime accepts;
		         // 9 and 5 become "09:05:00".
		         StringBuffer timecheck=new StringBuffer();
		         StringBuffer stringBuffer_1=new StringBuffer();
		         StringBuffer stringBuffer_2=new StringBuffer();
		         if(selectedHour<=9)
		         {
		        	 stringBuffer_1.append("0")
		        	 				.append(selectedHour);
		         }
		         else
		         {
		        	 stringBuffer_1.append(selectedHour);
		         }
		         if(selectedMinute<=9)
		         {
		        	 stringBuffer_2.append("0")
		        	 				.append(selectedMinute);
		         }
		         else
		         {
		        	 stringBuffer_2.append(selectedMinute);
		         }
		         timecheck.append(stringBuffer_1)
                  .append(":")
                  .append(stringBuffer_2)
                  .append(":00");
		         String presenttime=timecheck.toString();
                  System.out.println("presenttime::"+presenttime);
                  // Rebuilds the selected start date as yyyy-MM-dd, matching what pickerListener
                  // wrote, so it can be compared as a string with each entry's date.
                  StringBuffer date = new StringBuffer();
					   date.append(selectedyear)
				       .append("-");
					    if(selectedmonth<9)
				        {
				        	 date.append("0")
				        	 .append(selectedmonth + 1);
				        }
				        else
				        {
				        	 date.append(selectedmonth + 1);
				        }
	        	    date.append("-");
	        	    if(selectedday<=9)
	        	    {
	        	    	 date.append("0")
	        	    	 .append(selectedday);
	        	    }
	        	    else
	        	    {
	        	    	 date.append(selectedday);
	        	    }
	        	         String selecteddate=date.toString();
	        	    	 System.out.println("selected date::"+selecteddate);
                  // A clash returns at once with an alert and leaves eventTime unchanged; the
                  // field is filled only when the loop reaches its last index without a clash.
                  for (int i = 0; i < eventarray.size(); i++) {
                	  HashMap mapValue=(HashMap)eventarray.get(i);
                	  if(meeting)
                	  {
                		  String date_s=(String)mapValue.get("date");
            	         String time=(String)mapValue.get("time");
            	         String endtime=(String)mapValue.get("endtime");
            	         System.out.println("date got::"+date_s);
            	         System.out.println("time got::"+time);
            	         
            	         // Entries with an empty time skip the range test; when such an entry is
            	         // last in the list, the time is still written.
            	         if(!time.equalsIgnoreCase(""))
            	         {
            	        	 System.out.println("start time:@111:"+time);
                	         System.out.println("end time:@111:"+endtime);
                	         
            	             // This call runs for every entry whose time is not empty, whatever
            	             // its date, so an entry whose time or endtime is not in HH:mm:ss form
            	             // makes isTimeBetweenTwoTime throw IllegalArgumentException here.
            	             boolean verifyTime=isTimeBetweenTwoTime(time,endtime,presenttime);
            	        	 System.out.println("verifyTime::"+verifyTime);
            	        	 
            	        	 // A clash means the same date and a new start time inside the stored
            	        	 // range, counting the range start but not its end. For a stored
            	        	 // 10:00:00 to 11:00:00, a start at 10:00 or 10:45 clashes, while
            	        	 // 11:00 does not.
            	        	 if(date_s.equalsIgnoreCase(selecteddate) && isTimeBetweenTwoTime(time,endtime ,presenttime))
            	        	 {
            	        		 callAlert("The user already has an event scheduled on "+eventSDate.getText().toString()+" and time between "+time+" to "+endtime);
                                 return;
            	        	 }
            	        	 else
            	        	 {
            	        		 // Only at the last entry is the time written, once every earlier
            	        		 // entry has passed.
            	        		 if(i==eventarray.size()-1)
                   	        	 {
                   	        		  StringBuffer stringBuffer_3=new StringBuffer();
                   	        		  StringBuffer stringBuffer_4=new StringBuffer();
                   	        		  if(selectedHour<=9)
                   	        		  {
                   	        			  stringBuffer_3.append("0")
                   	        			  				.append(selectedHour);
                   	        		  }
                   	        		  else
                   	        		  {
                   	        			  stringBuffer_3.append(selectedHour);
                   	        		  }
                   	        		  if(selectedMinute<=9)
                   	        		  {
                   	        			  stringBuffer_4.append("0")
                   	        			  				.append(selectedMinute);
                   	        		  }
                   	        		  else
                   	        		  {
                   	        			  stringBuffer_4.append(selectedMinute);
                   	        		  }
                   	        		  
                   	        		
										eventTime.setText(
												new StringBuilder()
														.append(
																stringBuffer_3
																		.toString())
														.append(":")
														.append(
																stringBuffer_4
																		.toString()));
                   	        	 } 
            	        	 }
            	         }
            	         else
                  		{
                   	        		 if(i==eventarray.size()-1)
                   	        	 {
                   	        		  StringBuffer stringBuffer_3=new StringBuffer();
                   	        		  StringBuffer stringBuffer_4=new StringBuffer();
                   	        		  if(selectedHour<=9)
                   	        		  {
                   	        			  stringBuffer_3.append("0")
                   	        			  				.append(selectedHour);
                   	        		  }
                   	        		  else
                   	        		  {
                   	        			  stringBuffer_3.append(selectedHour);
                   	        		  }
                   	        		  if(selectedMinute<=9)
                   	        		  {
                   	        			  stringBuffer_4.append("0")
                   	        			  				.append(selectedMinute);
                   	        		  }
                   	        		  else
                   	        		  {
                   	        			  stringBuffer_4.append(selectedMinute);
                   	        		  }
                   	        		  
                   	        		
										eventTime.setText(
												new StringBuilder()
														.append(
																stringBuffer_3
																		.toString())
														.append(":")
														.append(
																stringBuffer_4
																		.toString()));
                   	        	 } 
            	        	
                  		}
                	  }
                	  
                     
                 }}
		         
		         else
		         {
		        	 // No stored events: write the picked time, and also record it in startTime
		        	 // with seconds added.
		        	 StringBuffer stringBuffer_3=new StringBuffer();
     	        		  StringBuffer stringBuffer_4=new StringBuffer();
     	        		  if(selectedHour<=9)
     	        		  {
     	        			  stringBuffer_3.append("0")
     	        			  				.append(selectedHour);
     	        		  }
     	        		  else
     	        		  {
     	        			  stringBuffer_3.append(selectedHour);
     	        		  }
     	        		  if(selectedMinute<=9)
     	        		  {
     	        			  stringBuffer_4.append("0")
     	        			  				.append(selectedMinute);
     	        		  }
     	        		  else
     	        		  {
     	        			  stringBuffer_4.append(selectedMinute);
     	        		  }
     	        		  
     	        		  eventTime.setText(new StringBuilder()
								.append(stringBuffer_3.toString())
								.append(":").append(stringBuffer_4.toString()));
     	        		  startTime=eventTime.getText().toString()+":00";
		         }
		     }
		 }, hour, minute, true);//Yes 24 hour time


		 // The dialog's third argument, true, makes it use a 24-hour clock, which keeps HH:mm
		 // values from 00 to 23.
		 mTimePicker.setTitle("Select Time");
		 mTimePicker.show();
		 
		 }
		 
		 /**
		  * Opens a 24-hour time dialog for the end time, starting at the picked start time. The
		  * end time must pass checkEndTime, and for meetings the new range must not overlap a
		  * stored event on the same date.
		  */
		 public void showEventendDate()
		 {
			 final Calendar cal = Calendar.getInstance();
			 
			 
			 	 int hour = cal.get(Calendar.HOUR_OF_DAY);
			     int minute = cal.get(Calendar.MINUTE);

		 TimePickerDialog mTimePicker;
		 mTimePicker = new TimePickerDialog(getParent(), new TimePickerDialog.OnTimeSetListener() {
		     @Override
		     public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
		 		
		 		StringBuffer endtime=new StringBuffer();
		 		StringBuffer stringBuffer_1=new StringBuffer();
				StringBuffer stringBuffer_2=new StringBuffer();
				if(selectedHour<=9)
				{
					stringBuffer_1.append("0")
									.append(selectedHour);
				}
				else
				{
					stringBuffer_1.append(selectedHour);
				}
				if(selectedMinute<=9)
				{
					stringBuffer_2.append("0")
									.append(selectedMinute);
				}
				else
				{
					stringBuffer_2.append(selectedMinute);
				}
				
				// The end time as HH:mm text, the form checkEndTime expects.
				endtime.append(stringBuffer_1).append(":").append(stringBuffer_2);
		 		// An end time earlier than the start time is rejected with an alert, and none of
		 		// the overlap checks run.
		 		if(checkEndTime(endtime.toString()))
		         {
		        	 
		        	 // Same shared event list and same empty-list shortcut as in showEventTimeUp.
		        	 ArrayList eventarray=(ArrayList)globals.getEventarray();
				         System.out.println("eventarray::"+eventarray.size());
				         System.out.println("eventarray::"+eventarray);
				         if(eventarray.size()!=0)
				         {
				         StringBuffer timecheck=new StringBuffer();
				         StringBuffer stringBuffer_5=new StringBuffer();
				         StringBuffer stringBuffer_6=new StringBuffer();
				         if(selectedHour<=9)
				         {
				        	 stringBuffer_5.append("0")
				        	 				.append(selectedHour);
				         }
				         else
				         {
				        	 stringBuffer_5.append(selectedHour);
				         }
				         if(selectedMinute<=9)
				         {
				        	 stringBuffer_6.append("0")
				        	 				.append(selectedMinute);
				         }
				         else
				         {
				        	 stringBuffer_6.append(selectedMinute);
				         }
				         // The picked end time in HH:mm:ss form, compared against each stored
				         // range.
				         timecheck.append(stringBuffer_5)
                         .append(":")
                         .append(stringBuffer_6)
                         .append(":00");
				         String presenttime=timecheck.toString();
                         System.out.println("presenttime::"+presenttime);
                         StringBuffer date = new StringBuffer();
   					   date.append(selectedyear)
   				       .append("-");
   					    if(selectedmonth<9)
   				        {
   				        	 date.append("0")
   				        	 .append(selectedmonth + 1);
   				        }
   				        else
   				        {
   				        	 date.append(selectedmonth + 1);
   				        }
		        	    date.append("-");
		        	    if(selectedday<=9)
		        	    {
		        	    	 date.append("0")
		        	    	 .append(selectedday);
		        	    }
		        	    else
		        	    {
		        	    	 date.append(selectedday);
		        	    }
		        	    String selecteddate=date.toString();
		        	    System.out.println("selected date::"+selecteddate);
                         
				         // As in showEventTimeUp, the first clash returns with an alert, and
				         // endtimespinner is written only after the last entry passes.
				         for (int i = 0; i < eventarray.size(); i++) {
				        	 HashMap mapValue=(HashMap)eventarray.get(i);
				        	 
				        	  if(meeting)
	                    	  {
				        		  String date_s=(String)mapValue.get("date");
                	         String time=(String)mapValue.get("time");
                	         String endtime_s=(String)mapValue.get("endtime");
                	         
					        		 System.out.println("date got::"+date_s);
				                	 System.out.println("time got:start:"+time);
				                	 System.out.println("time got:end:"+endtime_s);
				                	 // The new range's start is rebuilt from the eventTime text on
				                	 // each pass, so it matches what the start time dialog wrote.
				                	 startTime=eventTime.getText().toString()+":00";
				                	 
				                	 System.out.println("App start time::"+startTime);
				                	 
				          if(!time.equalsIgnoreCase(""))
	                    	{
		            	        	 // Both calls run for every entry with a non-empty time,
		            	        	 // whatever its date, so stored times must be in HH:mm:ss form
		            	        	 // or an IllegalArgumentException escapes here.
		            	        	 boolean verifyTime=isTimeBetweenTwoTime(time,endtime_s ,presenttime);
		            	        	 // Asks whether the stored event's start falls inside the new
		            	        	 // range from startTime to the picked end time, which catches
		            	        	 // a new range that fully encloses a stored one.
		            	        	 boolean checkstartTime=isTimeBetweenTwoTime(startTime,presenttime ,time);
		            	        	 
		            	        	 System.out.println("verifyTime::"+verifyTime);
		            	        	 System.out.println("checkstartTime::"+checkstartTime);
		            	        	 
		            	        	 // Two kinds of clash are caught. Against a stored 10:00 to
		            	        	 // 11:00, a new range of 09:30 to 10:30 clashes here because
		            	        	 // its end lies inside the stored range. A new range of 09:00
		            	        	 // to 12:00 misses this test but is caught by the next one,
		            	        	 // because 10:00 lies inside 09:00 to 12:00.
		            	        	 if(date_s.equalsIgnoreCase(selecteddate) && isTimeBetweenTwoTime(time,endtime_s ,presenttime))
		            	        	 {
		            	        		 System.out.println("validating::::::11111111");
		            	        		 callAlert("The user already has an event scheduled on "+eventSDate.getText().toString()+" and time between "+time+" to "+endtime_s);
		                                 return;
		            	        		 
		            	        	 }
		            	        	 else if(date_s.equalsIgnoreCase(selecteddate) && checkstartTime)
		            	        	 {
		            	        		 System.out.println("validating::::::2222222222");
		            	        		 callAlert("The user already has an event scheduled on "+eventSDate.getText().toString()+" and time between "+time+" to "+endtime_s);
		                                 return;
		            	        	 }
		            	        	 else
		            	        	 {
		            	        		 
		            	        		 // Only at the last entry is the end time written, once no
		            	        		 // entry clashed.
		            	        		 if(i==eventarray.size()-1)
			                 	        	 {
			                 	        		  StringBuffer stringBuffer_3=new StringBuffer();
			                 	        		  StringBuffer stringBuffer_4=new StringBuffer();
			                 	        		  if(selectedHour<=9)
			                 	        		  {
			                 	        			  stringBuffer_3.append("0")
			                 	        			  				.append(selectedHour);
			                 	        		  }
			                 	        		  else
			                 	        		  {
			                 	        			  stringBuffer_3.append(selectedHour);
			                 	        		  }
			                 	        		  if(selectedMinute<=9)
			                 	        		  {
			                 	        			  stringBuffer_4.append("0")
			                 	        			  				.append(selectedMinute);
			                 	        		  }
			                 	        		  else
			                 	        		  {
			                 	        			  stringBuffer_4.append(selectedMinute);
			                 	        		  }
			                 	        		  
			                 	        		  endtimespinner.setText(new StringBuilder().append(stringBuffer_3.toString()).append(":")
			             	        						  .append(stringBuffer_4.toString()));
			                 	        		 
			                 	        	 }
		            	        		 
		            	        	 }
	                    	}
	                    	else
				                  	{
		            	        		 if(i==eventarray.size()-1)
				                 	        	 {
				                 	        		  StringBuffer stringBuffer_3=new StringBuffer();
				                 	        		  StringBuffer stringBuffer_4=new StringBuffer();
				                 	        		  if(selectedHour<=9)
				                 	        		  {
				                 	        			  stringBuffer_3.append("0")
				                 	        			  				.append(selectedHour);
				                 	        		  }
				                 	        		  else
				                 	        		  {
				                 	        			  stringBuffer_3.append(selectedHour);
				                 	        		  }
				                 	        		  if(selectedMinute<=9)
				                 	        		  {
				                 	        			  stringBuffer_4.append("0")
				                 	        			  				.append(selectedMinute);
				                 	        		  }
				                 	        		  else
				                 	        		  {
				                 	        			  stringBuffer_4.append(selectedMinute);
				                 	        		  }
				                 	        		  
				                 	        		  endtimespinner.setText(new StringBuilder().append(stringBuffer_3.toString()).append(":")
				             	        						  .append(stringBuffer_4.toString()));
				                 	        		 
				                 	        	 }
				                  	}
	                    	  }
				         }
				         }
				         else
				         {
			        	 // No stored events: the end time is written once checkEndTime has passed.
			        	 StringBuffer stringBuffer_3=new StringBuffer();
	     	        		  StringBuffer stringBuffer_4=new StringBuffer();
	     	        		  if(selectedHour<=9)
	     	        		  {
	     	        			  stringBuffer_3.append("0")
	     	        			  				.append(selectedHour);
	     	        		  }
	     	        		  else
	     	        		  {
	     	        			  stringBuffer_3.append(selectedHour);
	     	        		  }
	     	        		  if(selectedMinute<=9)
	     	        		  {
	     	        			  stringBuffer_4.append("0")
	     	        			  				.append(selectedMinute);
	     	        		  }
	     	        		  else
	     	        		  {
	     	        			  stringBuffer_4.append(selectedMinute);
	     	        		  }
	     	        		 endtimespinner.setText(new StringBuilder().append(stringBuffer_3.toString()).append(":")
	        						  .append(stringBuffer_4.toString()));
				         }
		         }
		         else
		         {
		        	 // Reached when checkEndTime is false; the end time field keeps its previous
		        	 // text.
		        	 callAlert("End time should be greater than the start time ");
		         }
		 }
		 }, selectedHHour, selectedMMinute, true);//Yes 24 hour time


		 mTimePicker.setTitle("Select End Time");
		 mTimePicker.show();
		 
		 }
		 
		 /**
		  * Opens on the chosen start date and moves the picker back to it when the user scrolls
		  * earlier, so an end date before the start date can't be picked once a start date is set.
		  */
		 public void selectEndDateDialog(){
			 
			 new DatePickerDialog(getParent(), pickerListener1, selectedyear, selectedmonth,selectedday ){
				 @Override
				 public void onDateChanged(DatePicker view, int year, int month,
				            int day) {
				        // Same year, then month, then day checks as in selectDateDialog, but
				        // against the selected start date instead of today.
				        if(year < TeacherNewEventsActivity.this.selectedyear)
				            view.updateDate(TeacherNewEventsActivity.this.selectedyear, TeacherNewEventsActivity.this.selectedmonth, TeacherNewEventsActivity.this.selectedday);

				        if(month < TeacherNewEventsActivity.this.selectedmonth && year == TeacherNewEventsActivity.this.selectedyear)
				            view.updateDate(TeacherNewEventsActivity.this.selectedyear, TeacherNewEventsActivity.this.selectedmonth, TeacherNewEventsActivity.this.selectedday);

				        if(day < TeacherNewEventsActivity.this.selectedday && year == TeacherNewEventsActivity.this.selectedyear && month == TeacherNewEventsActivity.this.selectedmonth)
				            view.updateDate(TeacherNewEventsActivity.this.selectedyear, TeacherNewEventsActivity.this.selectedmonth, TeacherNewEventsActivity.this.selectedday);
				    }	 
			 }.show();
			
			 
		 }
		 	 
		 public static boolean checkIfEndDateIsAfter(String start, String end) {
		        try {
		             SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy"); 
		             sdf.parse(end);
		             sdf.parse(start);
		             return false;
		        } catch (Exception e) {
		            return false;
		        }
		    }
		 
		 /**
		  * Shows a one-button alert on the host activity; the button has no listener, so tapping
		  * it only closes the dialog.
		  */
		 public void callAlert(String msg)
		 {
			new AlertDialog.Builder(getParent())
							.setTitle("Kaushalya School")
							.setMessage(msg)
							.setPositiveButton("Ok", null)
							.show();
		 }
		 
	    @Override
	    public void onActivityResult(final int requestCode, final int resultCode, final Intent data)
	    {
	        // Handle the result on the next message loop pass
	        new Handler().post(new Runnable()
	        {
	            @Override
	            public void run()
	            {
	                onActivityResultDelayed(requestCode, resultCode, data);
	            }
	        });
	    }

	    public void onActivityResultDelayed(final int requestCode, final int resultCode, final Intent data)
	    {
	        if (data != null)
	        {
	            if (requestCode == 5454 && resultCode ==5008)
	            {
	                data.getStringExtra("list_item_tag");
	                data.getStringExtra("list_item_selected");
	            }
	        }
	    }
	    
	    
	    /**
	     * Because the system back key does nothing here, leaving the screen goes through the back
	     * arrow, the host's backPressed, or a successful submit.
	     */
	    @Override
		public void onBackPressed() {
			// Back key is ignored here
		}
	    
	    private void hideKeyboard() {   
	        // Only hide when a view has focus
	        View view = getParent().getCurrentFocus();
	        if (view != null) {  
	            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
	            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	        }
	    }
	    
	    /**
	     * Lists the classes the logged-in employee teaches and stores the tapped one's name and
	     * id. If the query returns nothing, an alert is shown instead of an empty list.
	     */
	    public void showClassPopUp()
		{
	    	// Joins classes to class-section maps, teacher mappings and employees, keeps the rows
	    	// for this employee's id, and returns each class once, newest modified_date first, at
	    	// most 20. The employee id is pasted into the SQL text.
	    	String query="SELECT DISTINCT " +
				" school_classes.class_name," +
				"school_classes.id " +
				"FROM school_classes " +
				"INNER JOIN class_section_maps ON class_section_maps.school_class_id = school_classes.id " +
				"INNER JOIN teacher_classsection_maps ON class_section_maps.id = teacher_classsection_maps.class_section_map_id " +
				"INNER JOIN employees ON teacher_classsection_maps.employee_id = employees.id " +
				"WHERE " +
				"employees.id ="+globals.getEmpId()+" ORDER BY school_classes.modified_date DESC LIMIT 20";
	    	final List<SyllabusClassDetails> syllabusClassDetails = dbhelper.getSyllabusClassDetails(query);
	    	if(syllabusClassDetails.size() > 0 )
	    	{
	    	final AlertDialog alertDialog =new AlertDialog.Builder(getParent()).create();
	    	LayoutInflater inflater = getLayoutInflater();
	    	View dialoglayout = inflater.inflate(R.layout.custom, null);
			alertDialog.setView(dialoglayout);
			ListView listView=(ListView)dialoglayout.findViewById(R.id.listView1);
			listView.setAdapter(new TeachersPopUPAdapter(this, R.layout.sylbuslist, syllabusClassDetails));
			listView.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View itemView, int position,long id) {
					
					System.out.println("dispose calledd");
					// SyllabusClassDetails is used as a name and id pair:
					// getSchool_classes_class_name gives the text shown and getSchool_classes_id
					// the stored id.
					SyllabusClassDetails dateStringVal = syllabusClassDetails.get(position);
					classSpinner.setText(dateStringVal.getSchool_classes_class_name());
					classId=dateStringVal.getSchool_classes_id();
					// Clearing the section keeps a section chosen for an earlier class from being
					// sent with the new class.
					sectionId=null;
					sectionSpinner.setText("");
					alertDialog.dismiss();
				}
			});
			
			alertDialog.show();
	    	}
	    	else
	    	{
	    		callAlert("No class associated");
	    	}
		}
	    
	    
	    /**
	     * Lists every row of event_types in the same dialog layout and row mapping as the class
	     * list, then switches the form between the meeting and other layouts based on the type
	     * name.
	     */
	    public void showEventPopUp()
		{
	    	String query="SELECT event_type,id FROM event_types";
	    	final List<SyllabusClassDetails> syllabusClassDetails = dbhelper.getSyllabusClassDetails(query);
	    	
	    	final AlertDialog alertDialog =new AlertDialog.Builder(getParent()).create();
		    	LayoutInflater inflater = getLayoutInflater();
		    	View dialoglayout = inflater.inflate(R.layout.custom, null);
				alertDialog.setView(dialoglayout);
				TextView textView=(TextView)dialoglayout.findViewById(R.id.popupTitle);
				textView.setText("Select Event Type");
				ListView listView=(ListView)dialoglayout.findViewById(R.id.listView1);
				listView.setAdapter(new TeachersPopUPAdapter(this, R.layout.sylbuslist, syllabusClassDetails));
				listView.setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View itemView, int position,long id) {
						
						System.out.println("dispose calledd");
						SyllabusClassDetails dateStringVal = syllabusClassDetails.get(position);
						eventspinner.setText(dateStringVal.getSchool_classes_class_name());
						eventid=dateStringVal.getSchool_classes_id();
						alertDialog.dismiss();
						
						 // A type named Meeting (ignoring case) shows the start and end time
						 // fields, hides the end date, changes the start date hint, and sets the
						 // meeting flag used by the overlap checks and the upload.
						 if(eventspinner.getText().toString().equalsIgnoreCase("Meeting"))
								{
									eventTime.setVisibility(View.VISIBLE);
									endtimespinner.setVisibility(View.VISIBLE);
									eventEdate.setVisibility(View.GONE);
									endDateLayout.setVisibility(View.GONE);
									eventSDate.setHint("Meeting Date");
									meeting=true;
								}
								else
								{
									// INVISIBLE keeps the time fields' space in the layout; since
									// isShown() is then false, isvalid skips their checks.
									eventTime.setVisibility(View.INVISIBLE);
									endtimespinner.setVisibility(View.INVISIBLE);
									eventEdate.setVisibility(View.VISIBLE);
									endDateLayout.setVisibility(View.VISIBLE);
									
									meeting=false;
								}
					}
				});
				alertDialog.show();
		}
		
	    /**
	     * Lists the sections of the chosen class that the employee teaches, taking the name and id
	     * from the tapped row as in showClassPopUp.
	     */
	    public void showSectionSpinner()
	    {
	    	 // classId and the employee id are both pasted into the SQL text, and a section is
	    	 // kept only when a class-section map links it to that class and a teacher mapping
	    	 // links the map to this employee.
	    	 String	query="SELECT DISTINCT " +
						" sections.section_name,sections.id " +
						"FROM sections " +
						"INNER JOIN school_classes ON school_classes.id = "+classId+" " +
						"INNER JOIN class_section_maps ON class_section_maps.school_class_id = school_classes.id AND class_section_maps.section_id=sections.id " +
						"INNER JOIN teacher_classsection_maps ON class_section_maps.id = teacher_classsection_maps.class_section_map_id " +
						"INNER JOIN employees ON teacher_classsection_maps.employee_id = employees.id " +
						"WHERE " +
						"employees.id = "+globals.getEmpId()+" ORDER BY school_classes.modified_date DESC LIMIT 20";
	 final List<SyllabusClassDetails> sectionList = dbhelper.getSectionList(query);
			
				final AlertDialog alertDialog =new AlertDialog.Builder(getParent()).create();
		    	LayoutInflater inflater = getLayoutInflater();
		    	View dialoglayout = inflater.inflate(R.layout.custom, null);
				alertDialog.setView(dialoglayout);
				TextView textView=(TextView)dialoglayout.findViewById(R.id.popupTitle);
				textView.setText("Select Section");
				ListView listView=(ListView)dialoglayout.findViewById(R.id.listView1);
				listView.setAdapter(new TeachersPopUPAdapter(this, R.layout.sylbuslist, sectionList));
				listView.setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View itemView, int position,long id) {
						
						System.out.println("dispose calledd");
						SyllabusClassDetails dateStringVal = sectionList.get(position);
						sectionSpinner.setText(dateStringVal.getSchool_classes_class_name());
						sectionId=dateStringVal.getSchool_classes_id();
						alertDialog.dismiss();
					}
				});
				alertDialog.show();
	    }
	    
	    /**
	     * Checks run in a fixed order, and the first empty field shows its alert and returns
	     * false. Fields that can be hidden are checked only when isShown() is true, so a meeting
	     * needs no end date and other types need no times.
	     */
	    public boolean isvalid()
	    {
	    	if(eventspinner.getText().toString().equalsIgnoreCase(""))
	    	{
	    		callAlert("Please select event type");
	    		return false;
	    	}
	    	else if(classSpinner.getText().toString().equalsIgnoreCase(""))
	    	{
	    		callAlert("Please select class");
	    		return false;
	    	}
	    	else if(sectionSpinner.getText().toString().equalsIgnoreCase(""))
	    	{
	    		callAlert("Please select section");
	    		return false;
	    	}
	    	else if(eventSDate.getText().toString().equalsIgnoreCase(""))
	    	{
	    		if(meeting)
	    		{
	    			callAlert("Please select meeting date");
	    		}
	    		else
	    		{
	    			callAlert("Please select start date");
	    		}
	    		
	    		return false;
	    	}
	    	else if(eventEdate.isShown()&&eventEdate.getText().toString().equalsIgnoreCase(""))
	    	{
	    		callAlert("Please select end date");
	    		return false;
	    	}
	    	else if(eventVenue.getText().toString().equalsIgnoreCase(""))
	    	{
	    		callAlert("Please enter event venue");
	    		return false;
	    	}
	    	else if(eventName.getText().toString().equalsIgnoreCase(""))
	    	{
	    		callAlert("Please enter event name");
	    		return false;
	    	}
	    	else if(eventDesc.getText().toString().equalsIgnoreCase(""))
	    	{
	    		callAlert("Please enter event description");
	    		return false;
	    	}
	    	else if(eventTime.isShown() &&eventTime.getText().toString().equalsIgnoreCase(""))
	    	{
	    		callAlert("Please enter start  time");
	    		return false;
	    	}
	    	else if(endtimespinner.isShown() &&endtimespinner.getText().toString().equalsIgnoreCase(""))
	    	{
	    		callAlert("Please enter end  time");
	    		return false;
	    	}
	    	else
	    	{
	    		return true;
	    	}
	    }
	    
	    /**
	     * Reads the class-section map ids that link the chosen class and section to a teacher. The
	     * section id is passed as the bound "?" argument, while classId is pasted into the text,
	     * and GROUP BY returns each map id once.
	     */
	    public void getClassSectionMaps()
	    {
	    	String query="SELECT teacher_classsection_maps.class_section_map_id "+
	    				"FROM teacher_classsection_maps,class_section_maps " +
	    				"WHERE class_section_maps.id = teacher_classsection_maps.class_section_map_id and school_class_id = "+classId+" "+
	    				"and class_section_maps.section_id = ? "+
	    				"GROUP BY class_section_map_id";
	    	
	    	classSectionList=dbhelper.getClassSectionList(query, sectionId);
	    	
	    }
	    
	    /**
	     * Posts the event to the server off the main thread. onPreExecute shows a wait dialog,
	     * doInBackground builds and sends the JSON and returns the response body or an error
	     * message, and onPostExecute reads the status and either alerts or syncs and navigates
	     * back.
	     */
	    private class LongRunningGetIO extends AsyncTask<Void, Void, String>  {
	  	 
		    ProgressDialog dialog;
		    
	    	 /**
	    	  * Reads the whole response body in chunks of up to 4096 bytes until read returns -1
	    	  * and closes the stream even if reading throws.
	    	  */
	    	 protected String getASCIIContentFromEntity(HttpEntity entity) throws IllegalStateException, IOException 
	    	 {
	    		 InputStream in = entity.getContent();
	    		 ByteArrayOutputStream out = new ByteArrayOutputStream();
	    		 try {
	    			 int n = 1;
	    			 while (n>0) 
	    			 {
	    				 byte[] b = new byte[4096];
	    				 n =  in.read(b);
	    				 if (n>0) out.write(b, 0, n);
	    			 }
	    		 } finally {
	    			 in.close();
	    		 }
	    		 // ByteArrayOutputStream.toString() decodes with the platform default charset.
	    		 return out.toString();
	    	 }
	 
	    @Override
	    protected void onPreExecute() {
	    	super.onPreExecute();
	    	// The wait dialog is built on the host activity and is dismissed first thing in
	    	// onPostExecute.
	    	dialog = new ProgressDialog(TeacherNewEventsActivity.this.getParent());
	    	dialog.setMessage("please wait..");
	    	dialog.show();
	    }	
	    	
		/**
		 * The body carries the user, location, class, section, class-section map and event-type
		 * ids, together with the venue, name, description and start date.
		 */
		@Override
		protected String doInBackground(Void... params) {

			 BasicHttpContext localContext = new BasicHttpContext();
			
			 HttpClient httpClient = new DefaultHttpClient();
			 HttpPost httpPost=new HttpPost("http://events-host.example//masters/sendStudentEvent");
			 
			 httpPost.setHeader("Content-Type", "application/json");
			
			 JSONObject jsonObject= new JSONObject();
			 try {
				
				 String venue=eventVenue.getText().toString();
				 String ename=eventName.getText().toString();
				 String descriptipn=eventDesc.getText().toString();
				
				 jsonObject.put("user_id", globals.getUserId_2());
				 jsonObject.put("venue", venue);
				 jsonObject.put("event_name", ename);
				 
				 jsonObject.put("location_id", globals.getLocid());
				 jsonObject.put("section_id", sectionId);
				 jsonObject.put("start_date", eventSDate.getText().toString());
				 jsonObject.put("school_class_id", classId);
				 jsonObject.put("event_description", descriptipn);
				 jsonObject.put("event_type_id", eventid);
				 // Only the first map id is sent, so getClassSectionMaps must have returned at
				 // least one row.
				 jsonObject.put("class_section_map_id", classSectionList.get(0));
				
				 
				 // A meeting is sent with its start date repeated as end_date, plus event_time and
				 // end_time. Other types send the picked end date and no times.
				 if(meeting)
					{
						jsonObject.put("end_date", eventSDate.getText().toString());
						jsonObject.put("end_time", endtimespinner.getText().toString());
						jsonObject.put("event_time", eventTime.getText().toString());
					}
					else
					{
						jsonObject.put("end_date", eventEdate.getText().toString());
					}
				
				// The JSON text is sent UTF-8 encoded, matching the JSON content type set above.
				httpPost.setEntity(new StringEntity(jsonObject.toString(), "UTF-8"));
				
				URL obj = httpPost.getURI().toURL();
				
				System.out.println("url for event works:::"+obj.toString());
				
				System.out.println("events for inpout in url for event works:::"+jsonObject.toString());
				
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
			 
		            // The response body is returned as the result. Any failure returns the
		            // exception's localized message, which onPostExecute then fails to parse as
		            // JSON and reports with the retry alert.
		            try
		            {
		            	HttpResponse response = httpClient.execute(httpPost, localContext);
		                HttpEntity entity = response.getEntity();

		                return getASCIIContentFromEntity(entity);
		              }
		              catch (Exception e)
		            {
		            	System.out.println(e.getLocalizedMessage());
		            	return e.getLocalizedMessage();
		            }
		            finally
		            {
		            	// The connection manager is shut down whether the request succeeded or
		            	// threw.
		            	httpClient.getConnectionManager().shutdown();
		            }
		         }

	        /**
	         * Runs on the main thread with the body text, an error message, or null.
	         */
	        @Override
	        protected void onPostExecute(String results) {
	        	dialog.dismiss();
	        
	        	System.out.println("results:"+results);
	        	// null comes back when the caught exception had no localized message.
	        	if(results==null)
	        	{
	        		callAlert("Event could not be submitted. Please try again");
	        		return;
	        	}
	        	 
				try {
					JSONObject json=new JSONObject(results);
					// getString throws JSONException when status is missing, and the catch below
					// then shows the retry alert.
					String status=json.getString("status");
					
					// A "Failed" status (any case) shows the server's message and leaves the form
					// open for changes; any other status counts as success.
					if(status.equalsIgnoreCase("Failed"))
					{
						String message=(String)json.get("message");
						callAlert(message);
						
					}
					else
					{
						// On success a toast is shown, a sync is started if the network is up, and
						// the host tab group goes back in either case.
						Toast.makeText(getApplicationContext(), "Event  submitted successfully", Toast.LENGTH_SHORT).show();
						ConnectivityManager connectivityManager
						= (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
				
						NetworkInfo activeNetworkInfo=connectivityManager.getActiveNetworkInfo();
						
						// The sync is started only when an active network is both available and
						// connected.
						if(activeNetworkInfo!=null&&activeNetworkInfo.isAvailable()&&activeNetworkInfo.isConnected())
						{
							
							// The dialog can't be cancelled, and it is passed to LocalDBUpdater
							// along with the sync it covers.
							progressBar=new ProgressDialog(getParent());
							progressBar.setCancelable(false);
							progressBar.setMessage("Data downloading ...do not close the app");
							progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
							progressBar.show();
							
							 LocalDBUpdater localDBUpdater=new LocalDBUpdater(globals.getUserId_2(),globals.getFilesUrl(),getBaseContext(),globals,progressBar);
							 localDBUpdater.setDBHelper(dbhelper);
							 // The updater gets the shared database helper and has setSyncDate
							 // called on it before callService.
							 localDBUpdater.setSyncDate();
							 localDBUpdater.callService();
						}
						((TabGroupActivity)getParent()).backPressed();
					}
					
				} catch (JSONException e) {
					e.printStackTrace();
					callAlert("Event could not be submitted. Please try again");
				} 
	       }

	       }
	    public boolean verifyTime(String startTime, String endTime, String presentTime) {
	    	
	    	System.out.println("start time::"+startTime);
	    	System.out.println("end time::"+endTime);
	    	System.out.println("presentTime time::"+presentTime);
	    	
	        try
	        {
	          SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
	          Date endtime = sdf.parse(endTime); 
	          Calendar calendar = Calendar.getInstance();
	          calendar.setTime(endtime);  

	          Date starttime = sdf.parse(startTime); 
	          Calendar calendar1 = Calendar.getInstance();
	          calendar1.setTime(starttime);
	          calendar1.add(Calendar.DATE, 1);
	          
	          Date presenttime = sdf.parse(presentTime); 
	          Calendar calendar2 = Calendar.getInstance();
	          calendar2.setTime(presenttime);
	          calendar2.add(Calendar.DATE, 1);
	          Date actualtime =calendar2.getTime();
	          
	         
	          if(actualtime.after(calendar.getTime()) && actualtime.before(calendar1.getTime()))
	          {
	        	  System.out.println(true);
	        	  return true;
	          }
	          } catch (ParseException e) {
	        	  e.printStackTrace();
	          }
	        catch (android.net.ParseException e) {
	        	e.printStackTrace();
	        }
	        return false;
	         
	    }
	    
	    
	    
	    /**
	     * Returns true when currentTime lies in the range from initialTime (included) to finalTime
	     * (excluded). All three must be 24-hour HH:mm:ss strings, or IllegalArgumentException is
	     * thrown; a parse failure after that returns false.
	     */
	    public static boolean isTimeBetweenTwoTime(String initialTime, String finalTime, String currentTime) throws android.net.ParseException {
	        //All time formats are "HH:MM:SS", so this comparison is accurate.
	        final String OLD_FORMAT = "HH:mm:ss";
	       
	        // The pattern allows hours 00 to 23 and minutes and seconds 00 to 59, each as two
	        // digits, so a value like 9:05:00 or 10:30 fails it.
	        if (initialTime.matches("^([0-1][0-9]|2[0-3]):([0-5][0-9]):([0-5][0-9])$") 
	                && finalTime.matches("^([0-1][0-9]|2[0-3]):([0-5][0-9]):([0-5][0-9])$") 
	                    && currentTime.matches("^([0-1][0-9]|2[0-3]):([0-5][0-9]):([0-5][0-9])$"))
	        {

	            try{ 
	            	
	            	SimpleDateFormat startTime = new SimpleDateFormat(OLD_FORMAT);
	            	Date  cal1 = startTime.parse(initialTime); 
	            	Calendar calendar1 = Calendar.getInstance();
	            	calendar1.setTime(cal1);
	            	
	            	SimpleDateFormat sdf = new SimpleDateFormat(OLD_FORMAT); 
	           	 	Date cal2 = sdf.parse(currentTime); 
	           	 	Calendar calendar2 = Calendar.getInstance();
	           	 	calendar2.setTime(cal2);
	     
	           	 	SimpleDateFormat endTime = new SimpleDateFormat(OLD_FORMAT); 
	           	 	Date final_time = endTime.parse(finalTime); 
	           	 	Calendar calendar3 = Calendar.getInstance();
	           	 	calendar3.setTime(final_time);
	            	// A range ending before it starts wraps past midnight
	            	if(finalTime.compareTo(initialTime) < 0)
	            	{
	            		 // Worked wrap: for a range of 22:00:00 to 02:00:00, the end moves to the
	            		 // next day, and a current time of 01:00:00, being earlier than the start,
	            		 // moves there too, so it counts as inside the range. A current time of
	            		 // 23:00:00 stays on the first day and also counts.
	            		 calendar3.add(Calendar.DATE, 1);
	            		 if(currentTime.compareTo(initialTime) < 0)
	            			 calendar2.add(Calendar.DATE, 1);
	            	}
	            Date actualtime =calendar2.getTime();
	            	
	            	// The start is inclusive and the end exclusive: for a range of 10:00:00 to
	            	// 11:00:00, 10:00:00 and 10:59:59 return true, while 11:00:00 returns false.
	            	if((actualtime.after(calendar1.getTime()) ||actualtime.compareTo(calendar1.getTime())==0) 
	            		    && actualtime.before(calendar3.getTime())) 
	            	{
	            		
	            	    return true;
	            	}

	            } catch (ParseException e) {
	                // Date/time pattern of input date (time)doesn't match.
	            	e.printStackTrace();
	            }
	        }
	        else
	        {
	            throw new IllegalArgumentException("Not a valid time, expecting HH:MM:SS format");
	        }

	        // Reached when the time lies outside the range or a parse failed after the pattern
	        // check.
	        return false;
	    }
	    
	    private int width(float f)
		{
			return 0;
		}
}
