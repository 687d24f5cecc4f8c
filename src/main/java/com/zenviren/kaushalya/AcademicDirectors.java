/*
 * Lists up to 20 director-desk entries from the local database and opens each one according to its
 * content type id. Rows come from academic_director_desks, newest modified first. A click opens an
 * image or a PDF from external storage, a web link, or a DirectorsDetails child screen; the status
 * field holds the file name, URL or text respectively. With no rows, a single disabled placeholder
 * row is shown instead.
 */
package com.zenviren.kaushalya;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenviren.kaushalya.db.DataBaseHelper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class AcademicDirectors extends BaseActivity {
	List<NotificationsRowItem> directorItems;
	TextView header_tv;
	public static final String[] portions = {
		"SA-II Portion for VI - IX",
				"Semester Examination - II for Grade IGCSE-IX",
				"The Summative Assessment - I",
				"FA-I Cycle Test",
				"The Summative Assessment for Grades VI \u2013 IX",
				"Ist Cycle Test for grade VI \u2013 X & XII",
				"FAII Cycle test for Grades VI \u2013 X, XII & FA1 Cycle Test for XI",
				"FAII Cycle test for Grade XI",
				"PRE SUMMATIVE PORTIONS FOR GRADE \u2013IX & X",
				"Summative Assessment-I for Grade XI & XII",
				"Internal Assessment-II for IX IGCSE & X IGCSE",
				"The Summative Assessment - I for Grade VI - X",
				"PORTION FOR SEMESTER EXAMINATION - Grade \u2013 IX IGCSE & X IGCSE",
				"PORTION FA III CYCLE TEST VI - XI",
				"PORTION FOR XII - MODULE - I",
				"PORTION FOR INTERNAL ASSESSMENT III - Grade \u2013 IX IGCSE",
				"PORTION FOR INTERNAL ASSESSMENT III - Grade \u2013 X IGCSE" };

	ImageView backarrow;
	ListView portionList;
	Globals globals;

	DataBaseHelper dbhelper;
	TextView portionsText;
	String userid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.portions);
		header_tv=(TextView)findViewById(R.id.header_tv);
		
		portionsText=(TextView)findViewById(R.id.portionsText);
		portionsText.setVisibility(View.GONE);
		
		header_tv.setText("Director's Desk");
		backarrow = (ImageView) findViewById(R.id.backarrow);
		
		backarrow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((TabGroupActivity) getParent()).backPressed();
			}
		});
		globals = ((Globals) getApplication());
		userid=globals.getUserId_2();
		// The helper is obtained per user id, so each user reads their own copy of the data.
		dbhelper=DataBaseHelper.getDBHelper(getBaseContext(),globals.getUserId_2());
		// DESC with LIMIT 20 keeps only the 20 most recently modified rows.
		directorItems=dbhelper.getDirector("SELECT * FROM academic_director_desks ORDER BY academic_director_desks.modified_date DESC LIMIT 20");

		portionList = (ListView) findViewById(R.id.portionlist);
		if(directorItems.size()>0){
			DirectorDeskAdapter adapter1 = new DirectorDeskAdapter(
					AcademicDirectors.this, R.layout.events_list, directorItems,globals.getFilesUrl());
			portionList.setAdapter(adapter1);
		}else{
			String[] values = new String[] { "No Academic Director were found" };
			
			 ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
					 R.layout.listwhite, R.id.eventtitle, values);
			 portionList.setAdapter(adapter);
			 // Disabling the list keeps the placeholder row from reaching the click listener
			 // below, which indexes directorItems and would fail on an empty list.
			 portionList.setEnabled(false);
			
		}

		portionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {

				// Content type "3" is an image, "4" a PDF and "1" a link; any other id, including
				// "2", goes to the detail screen.
				if (directorItems.get(position).getContenttypeid().equals("3")) {
					System.out.println("imagessss ::: "+directorItems.get(position).getStatus());
					String sd = Environment.getExternalStorageDirectory().toString();
		        	  // The path joins user id and status with no separator: user "15" and status
		        	  // "a.jpg" give <external storage>/Kaushalya School/15a.jpg.
		        	  File file = new File(sd + "/Kaushalya School/"+globals.getUserId_2()+directorItems.get(position).getStatus());
		        	  Intent intent = new Intent(Intent.ACTION_VIEW);
		        	  intent.setDataAndType(Uri.fromFile(file), "image/*");
		        	  startActivity(intent);
				} 
				else if (directorItems.get(position).getContenttypeid().equals("4")) {
					
					System.out.println("imagessss ::: "+directorItems.get(position).getStatus());
					String sd = Environment.getExternalStorageDirectory().toString();
		        	  File file = new File(sd + "/Kaushalya School/"+globals.getUserId_2()+directorItems.get(position).getStatus());
					
					Intent intent = new Intent(Intent.ACTION_VIEW);
		        	  intent.setDataAndType(Uri.fromFile(file), "application/pdf");
		        	  // NO_HISTORY keeps the viewer out of the back stack once the user leaves it.
		        	  intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
	           
					
					try {
					    startActivity(intent);
					} 
					catch(ActivityNotFoundException e) {
					    // No application can handle pdfs. Offer fallback.
						Intent intent1 = new Intent(AcademicDirectors.this,
								PdfViewingActivity.class);
						// The fallback viewer receives the full file path under the extra key
						// "net.sf.andpdf.extra.PDFFILENAME".
						intent1.putExtra("net.sf.andpdf.extra.PDFFILENAME",file.toString());
						startActivity(intent1);
					}
				}
				else if (directorItems.get(position).getContenttypeid().equals("1")) {
					System.out.println("hai ::: "+directorItems.get(position).getStatus());
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(directorItems.get(position).getStatus()));
					startActivity(browserIntent);
				}
				else{
					Intent intent1 = new Intent(AcademicDirectors.this
							.getParent(), DirectorsDetails.class);
					// The detail screen gets the status as "text", the teacher name as "msg" and
					// the content type id as "cntid", and is started under the child id
					// "EventDetails".
					intent1.putExtra("text", directorItems.get(position).getStatus());
					intent1.putExtra("msg",	directorItems.get(position).getTeachername());
					intent1.putExtra("cntid",	directorItems.get(position).getContenttypeid());
					TabGroupActivity parentActivity = (TabGroupActivity) getParent();
					parentActivity.startChildActivity("EventDetails", intent1);
					
					overridePendingTransition(R.anim.left_slide_in,
							R.anim.left_slide_out);
				}
			 

			}
		});

	}
    /**
     * System back is ignored; leaving this screen goes through the header back arrow, which calls
     * the parent TabGroupActivity's backPressed.
     */
    @Override
    public void onBackPressed() {


    }

	 /**
	  * Copies 1024-byte blocks until read returns -1; neither stream is closed here.
	  */
	 private void copyFile(InputStream in, OutputStream out) throws IOException {
	        byte[] buffer = new byte[1024];
	        int read;
	        while ((read = in.read(buffer)) != -1) {
	          out.write(buffer, 0, read);
	        }
	    }
}
