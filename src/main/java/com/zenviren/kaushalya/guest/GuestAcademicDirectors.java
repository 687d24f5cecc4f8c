/*
 * Shows the guest "Director's Desk" list and opens whichever entry is tapped. onCreate opens the
 * guest's database helper, loads the newest director-desk rows and binds them through
 * GuestDirectorAdapter, or binds a single disabled placeholder row when there are none. The click
 * listener reads the same lpd list by position and switches on each row's content type id: "3"
 * views a stored image, "4" a stored PDF, "1" opens the status as a link, and any other id hands
 * status and teacher name to GuestDirectorDeskDetails. Only the header back arrow leaves the
 * screen.
 */
package com.zenviren.kaushalya.guest;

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

import com.zenviren.kaushalya.BaseActivity;
import com.zenviren.kaushalya.Globals;
import com.zenviren.kaushalya.GuestDirectorAdapter;
import com.zenviren.kaushalya.NotificationsRowItem;
import com.zenviren.kaushalya.PdfViewingActivity;
import com.zenviren.kaushalya.R;
import com.zenviren.kaushalya.db.DataBaseHelper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class GuestAcademicDirectors extends BaseActivity {
	Globals globals;
	DataBaseHelper dbhelper;
	ListView portionList;
	String userid;
	List<NotificationsRowItem> lpd;
	ImageView backarrow;
	TextView header_tv,portionsText;
	public static final String[] portions ={"SA-II Portion for VI - IX","Semester Examination - II for Grade IGCSE-IX","The Summative Assessment - I",
		"FA-I Cycle Test","The Summative Assessment for Grades VI – IX","Ist Cycle Test for grade VI – X & XII",
		"FAII Cycle test for Grades VI – X, XII & FA1 Cycle Test for XI","FAII Cycle test for Grade XI","PRE SUMMATIVE PORTIONS FOR GRADE –IX & X",
		"Summative Assessment-I for Grade XI & XII","Internal Assessment-II for IX IGCSE & X IGCSE","The Summative Assessment - I for Grade VI - X",
		"PORTION FOR SEMESTER EXAMINATION - Grade – IX IGCSE & X IGCSE","PORTION FA III CYCLE TEST VI - XI","PORTION FOR XII - MODULE - I",
		"PORTION FOR INTERNAL ASSESSMENT III - Grade – IX IGCSE","PORTION FOR INTERNAL ASSESSMENT III - Grade – X IGCSE"
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
				
	setContentView(R.layout.guest_list);
	header_tv = (TextView) findViewById(R.id.header_tv);
	portionsText = (TextView) findViewById(R.id.portionsText);
	portionsText.setVisibility(View.GONE);
	header_tv.setText("Director's Desk");
	backarrow = (ImageView) findViewById(R.id.backarrow);
	backarrow.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			finish();
			overridePendingTransition(R.anim.right_slide_in,R.anim.right_slide_out);
			
		}
	});
	globals = (Globals)getApplication();
	userid = globals.getUserId_2();
		// The helper is looked up per guest id, so each guest reads its own database.
		dbhelper = DataBaseHelper.getDBHelper(getBaseContext(),globals.getGuestid());
		// Rows are sorted newest modified_date first and capped at 20, so the list never holds
		// more than 20 entries.
		lpd = dbhelper.getDirector("SELECT * FROM academic_director_desks ORDER BY academic_director_desks.modified_date DESC LIMIT 20");
		
		portionList = (ListView)findViewById(R.id.portionlist);
		if(lpd.size()>0){
	GuestDirectorAdapter adapter = new GuestDirectorAdapter(this,
			R.layout.events_list, lpd,globals.getFilesUrl(),globals);
	portionList.setAdapter(adapter);
		
		}
		
		else {
			
			// This local array shadows the static portions field and only feeds the placeholder
			// row.
			String[] portions = { "No Academic Director were found " };
			ArrayAdapter adapter = new ArrayAdapter(this, R.layout.listwhite, R.id.eventtitle,
					portions);
			portionList.setAdapter(adapter);
			
			// Disabling the list keeps taps on the placeholder from reaching the listener below,
			// which would index the empty lpd list.
			portionList.setEnabled(false);
		}
		
		portionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent, View view,
								int position, long id) {
							// Content type 3: image, 4: PDF, 1: link, otherwise text details
							if(lpd.get(position).getContenttypeid().equals("3")){
								System.out.println("imagessss ::: "+lpd.get(position).getStatus());
								String root = Environment.getExternalStorageDirectory().toString();
								// Guest id and status are joined with no separator, so for guest
								// "7" and status "/a.jpg" the file is <external storage>/Kaushalya
								// School/7/a.jpg; status must supply its own leading slash.
								File galleryfile = new File(root + "/Kaushalya School/"+globals.getGuestid()+lpd.get(position).getStatus());
								Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
								intent.setDataAndType(Uri.fromFile(galleryfile), "image/*");
								startActivity(intent);
							}else if(lpd.get(position).getContenttypeid().equals("4")){
								System.out.println("imagessss ::: "+lpd.get(position).getStatus());
								String root = Environment.getExternalStorageDirectory().toString();
								File fe = new File(root + "/Kaushalya School/"+globals.getGuestid()+lpd.get(position).getStatus());
								Intent in = new Intent(Intent.ACTION_VIEW);
								in.setDataAndType(Uri.fromFile(fe), "application/pdf");
					             // NO_HISTORY keeps the external PDF viewer out of the back stack
					             // once the user leaves it.
					             in.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					        // When no installed app handles application/pdf, startActivity throws
					        // ActivityNotFoundException and the in-app PdfViewingActivity is
					        // opened on the same file path instead.
					        try {
					            startActivity(in);
					        } catch (ActivityNotFoundException e) {
					        	Intent intent=new Intent(GuestAcademicDirectors.this,PdfViewingActivity.class);
								intent.putExtra("net.sf.andpdf.extra.PDFFILENAME",fe.toString());
								startActivity(intent);
					        }
							}else{
								if(lpd.get(position).getContenttypeid().equals("1")){
									System.out.println("hai ::: "+lpd.get(position).getStatus());
									// For link rows the status field holds the URI itself, not a
									// file name.
									Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(lpd.get(position).getStatus()));
									startActivity(intent);
								}else{
									// The detail screen gets status as "text", teacher name as
									// "msg" (its header) and the content id, which it uses to
									// decide whether to render the text.
									Intent in=new Intent(GuestAcademicDirectors.this,GuestDirectorDeskDetails.class);
									in.putExtra("text", lpd.get(position).getStatus());
									in.putExtra("msg", lpd.get(position).getTeachername());
									in.putExtra("cntid", lpd.get(position).getContenttypeid());
									startActivity(in);
									overridePendingTransition(R.anim.left_slide_in,R.anim.left_slide_out);
								}
							}
							
						}

						
					});
	
	
	}

	/**
	 * Copies the input to the output in 1024-byte chunks until read returns -1; neither stream is
	 * closed here.
	 */
	private void copyFile(InputStream in, OutputStream out) throws  IOException {
		byte[] buffer = new byte[1024];
	    int read;
	    while((read = in.read(buffer)) != -1){
	      out.write(buffer, 0, read);
	    }
		
	   
	}

	/**
	 * The empty body swallows the system back key, so the back arrow is the only way out.
	 */
	@Override
    public void onBackPressed() {
    }

}
