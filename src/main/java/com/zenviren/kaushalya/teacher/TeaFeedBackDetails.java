/*
 * Displays one feedback entry passed as a JSON string in the "data" intent extra, reusing the
 * circular-details layout with the student row, subject caption and attachment button hidden.
 * onCreate first parses the JSON into fields, then calls getclasses to look up the sender's class
 * and section in the local database, and finally fills the views from those fields. Back
 * navigation goes through the hosting TabGroupActivity.
 */
package com.zenviren.kaushalya.teacher;

import android.database.DatabaseUtils;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenviren.kaushalya.BaseActivity;
import com.zenviren.kaushalya.Globals;
import com.zenviren.kaushalya.R;
import com.zenviren.kaushalya.TabGroupActivity;
import com.zenviren.kaushalya.db.DataBaseHelper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class TeaFeedBackDetails extends BaseActivity{
	TextView header_tv ,circularHeader;
	Globals globals;
	TextView createNotification;
	Button attach;
	ImageView iv;
	String date,name,subj,senderid,mess,className,sectionName,fclass,fsection;

	
	/**
	 * Left empty so the hardware back key does nothing here; only the back arrow returns, through
	 * the parent tab group.
	 */
	@Override
	public void onBackPressed() {
		
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Marks the app as paused in the shared application object whenever this screen leaves the
		// foreground.
		globals.setAppPaused(true);
		System.out.println("on pause");
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_student_circular);
		header_tv = (TextView)findViewById(R.id.header_tv);
		globals =(Globals)getApplication();
		header_tv.setText("Circular Details");
		
		createNotification=(TextView)findViewById(R.id.createNotification);
		attach=(Button)findViewById(R.id.button1);
		createNotification.setVisibility(View.GONE);
		iv=(ImageView)findViewById(R.id.backarrow);
		System.out.println("subj ::: "+subj);
		String data = getIntent().getExtras().getString("data");
		System.out.println("data from json::"+data);
		// Every key is read with getString, so a missing key throws and leaves that field and all
		// later ones null. A null sender then reaches getclasses as SQL NULL.
		try {
			JSONObject jobj = new JSONObject(data);
			
				name  =jobj.getString("first_name");
				
				date = jobj.getString("created_date");                     
				subj = jobj.getString("subject");             
				senderid=jobj.getString("sender");  
				mess=jobj.getString("message");
				fclass=jobj.getString("class");
				fsection=jobj.getString("section");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		
		iv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				((TabGroupActivity) getParent()).backPressed();
				
			}
		});
		
		getclasses(senderid);
		
		final TextView notCls = (TextView)findViewById(R.id.notCls);
		final TextView notClsValue = (TextView)findViewById(R.id.notClss);
		final TextView notSec = (TextView)findViewById(R.id.notsec);
		final TextView notSecValue = (TextView)findViewById(R.id.notsecc);
		final TextView notStu = (TextView)findViewById(R.id.notstu);
		final TextView notStuValue = (TextView)findViewById(R.id.notstuu);
		
		notClsValue.setText(className);
		notSecValue.setText(sectionName);
		
		// The class and section from the JSON are set last, so they replace the database values
		// written just above.
		notClsValue.setText(fclass);
		notSecValue.setText(fsection);
		
		notStu.setVisibility(View.GONE);
		notStuValue.setVisibility(View.GONE);
		
		
		final TextView teName = (TextView)findViewById(R.id.teacherName);
		teName.setText(name);
		final TextView date_value = (TextView)findViewById(R.id.dateValue);
		date_value.setText(date);
		
		final TextView circularSubject = (TextView)findViewById(R.id.circularSubject);
		final TextView circularSubTv = (TextView)findViewById(R.id.textView10);
		final Button attachButton = (Button)findViewById(R.id.button1);
		final TextView subtvhead = (TextView)findViewById(R.id.textView5);
		subtvhead.setText("Subject");
		
		// The earlier header text is overwritten here, so both headings read "Feedback Details".
		header_tv = (TextView)findViewById(R.id.header_tv);
	    circularHeader = (TextView)findViewById(R.id.circularHeader);
	    header_tv.setText("Feedback Details");
		circularHeader.setText("Feedback Details");
		
		circularSubTv.setVisibility(View.GONE);
		attachButton.setVisibility(View.GONE);
		
		circularSubject.setText(subj);
		final TextView circularMessage = (TextView)findViewById(R.id.circularMessage);
		circularMessage.setText(mess);
	}

	private void copyFile(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[1024];
		int read;
		while ((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
	}
	public void getclasses(String sendhsld_id){
		Globals g=(Globals)getApplication();
		// sqlEscapeString wraps the id in single quotes and doubles any quote inside it, so 7
		// becomes '7' and O'x becomes 'O''x'. A null id becomes the bare NULL keyword, and because
		// "= NULL" is never true in SQL, no row matches.
		String userIdLiteral = sendhsld_id == null ? "NULL" : DatabaseUtils.sqlEscapeString(sendhsld_id);
		String singles="SELECT school_classes.class_name, sections.section_name FROM students,class_section_maps,school_classes,sections WHERE students.class_section_map_id = class_section_maps.id AND class_section_maps.section_id = sections.id AND class_section_maps.school_class_id = school_classes.id AND students.user_id = "+userIdLiteral;
		// The helper is opened for the id from Globals.getUserId_2. The first two entries it
		// returns are taken as class name and section name.
		DataBaseHelper db=DataBaseHelper.getDBHelper(this,g.getUserId_2());		
		String []classSec=db.getClassAndSection(singles);
		
		className=classSec[0];
		sectionName=classSec[1];

	}
}
