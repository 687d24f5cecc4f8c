/*
 * Shows grade-report entries in a list and opens the chosen one according to its content type.
 * onCreate wires up the header and the back arrow, then gets the database helper from the
 * application's Globals. It binds a SyllabusAdapter over lsd, or a single disabled placeholder row
 * when lsd is null or empty. The item-click listener reads the clicked entry from lsd by position.
 * Type "1" opens as a URI, type "2" shows as text in a child of the enclosing TabGroupActivity,
 * and types "3" and "4" are files under AppCom on external storage, opened by extension.
 */
package com.zenviren.kaushalya;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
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
import com.zenviren.kaushalya.db.SyllabusDetails;

import java.io.File;
import java.util.List;

public class GradeReports extends BaseActivity{
	
	ImageView backarrow;
	/**
	 * Entries behind the list; the click listener indexes it by the clicked row, so it must be the
	 * same list the adapter shows.
	 */
	List<SyllabusDetails> lsd;
	public Context context;
	TextView header_tv,sylabusClassHeader;
	String userid;
	ListView sylbuslist;
	DataBaseHelper dbhelper;
	Globals globals;
    public static final String[] months = {"Janaury", "February", "March", "April","May", "June", "July", "August", "September"};
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.syllabus);
         header_tv=(TextView)findViewById(R.id.header_tv);
         header_tv.setText("Syllabus");
        sylabusClassHeader=(TextView)findViewById(R.id.sylabusClassHeader);
        sylabusClassHeader.setVisibility(View.GONE);
        backarrow=(ImageView)findViewById(R.id.backarrow);
        backarrow.setOnClickListener(new View.OnClickListener(){
			public void onClick (View v){
				
				((TabGroupActivity)getParent()).backPressed();
			}
		});
        
        globals=(Globals)getApplication();
		dbhelper=DataBaseHelper.getDBHelper(getBaseContext(),globals.getUserId_2());
		userid = globals.getUserId_2();
        sylbuslist=(ListView)findViewById(R.id.sylbuslist);
        
       // Disabling the list in the empty case keeps the placeholder row from reaching the click
       // listener, which would otherwise index into lsd.
       if (lsd != null && lsd.size()>0) {
           SyllabusAdapter adapter=new SyllabusAdapter(GradeReports.this, R.layout.sylbuslist, lsd);
            sylbuslist.setAdapter(adapter);
        } else {
            String[] notifications = {"No Grade Reports found at this time"};
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.listwhite, R.id.eventtitle, notifications);
            sylbuslist.setAdapter(adapter);
            sylbuslist.setEnabled(false);
        }

     
        // An entry whose content type is none of "1" to "4" does nothing on click.
        sylbuslist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				CharSequence[] cs = {"View","Email","Print"};
				if(lsd.get(position).getContenttypeid().equals("1"))
				{
					
					// Type "1": the syllabus string itself is parsed as a URI and handed to
					// whichever app handles ACTION_VIEW for it.
					Intent i=new Intent(Intent.ACTION_VIEW, Uri.parse(lsd.get(position).getSyllabus()));
				    startActivity(i);
				}
				else if(lsd.get(position).getContenttypeid().equals("2"))
				{
					// Type "2": the syllabus text goes in the "text" extra, and DownloadText is
					// started inside the tab group under the id "EventDetails" with a left slide
					// animation.
					Intent i = new Intent(GradeReports.this.getParent(),DownloadText.class);
					i.putExtra("text",lsd.get(position).getSyllabus());
					((TabGroupActivity) getParent()).startChildActivity("EventDetails", i);
			    	overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
				}
				
				// Downloaded files stored on external storage
				else if(lsd.get(position).getContenttypeid().equals("4")||lsd.get(position).getContenttypeid().equals("3"))
				{
					
					// Paths without "add" are split into a folder and a file name; paths
					// containing it are used whole as one relative path.
					if(!lsd.get(position).getSyllabus().contains("add"))
					{
						String path = android.os.Environment.getExternalStorageDirectory().toString();
						System.out.println("MAIN PATH"+path+"/AppCom/"+lsd.get(position).getSyllabus().substring(0, lsd.get(position).getSyllabus().lastIndexOf("/")));
						// Example: syllabus "reports/term1.pdf" gives the folder <external
						// storage>/AppCom/reports, created if absent, and the file name
						// "term1.pdf".
						File file = new File(path+"/AppCom/"+lsd.get(position).getSyllabus().substring(0, lsd.get(position).getSyllabus().lastIndexOf("/")));
						file.mkdirs();
						System.out.println("FILENAME"+lsd.get(position).getSyllabus().substring(lsd.get(position).getSyllabus().lastIndexOf("/")+1, lsd.get(position).getSyllabus().length()));
						File filename = new File(file,lsd.get(position).getSyllabus().substring(lsd.get(position).getSyllabus().lastIndexOf("/")+1, lsd.get(position).getSyllabus().length()));
						System.out.println("pdf link::"+filename);
						// If the file does not exist in this branch, the click does nothing; only
						// the other branch shows a dialog.
						if(filename.exists())
						{
							// The extension is the text after the last dot, compared
							// case-insensitively, so "term1.PDF" matches pdf; a name with no dot
							// or another extension opens nothing.
							if(lsd.get(position).getSyllabus().split("\\.")[lsd.get(position).getSyllabus().split("\\.").length-1].equalsIgnoreCase("pdf"))
							{
								Intent intent = new Intent(Intent.ACTION_VIEW);
								intent.setDataAndType(Uri.fromFile(filename), "application/pdf");
								// NO_HISTORY keeps the external viewer out of the back stack.
								intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
								try
								{
									startActivity(intent);
								}
								catch (ActivityNotFoundException e)
								{
									// With no installed app for application/pdf, the in-app
									// PdfViewingActivity is started with the file's path instead.
									Intent intentnew = new Intent(GradeReports.this,PdfViewingActivity.class);
									intentnew.putExtra("net.sf.andpdf.extra.PDFFILENAME", filename.toString());
									startActivity(intentnew);
								}
							}
							else if((lsd.get(position).getSyllabus().split("\\.")[lsd.get(position).getSyllabus().split("\\.").length-1].equalsIgnoreCase("jpg")) || 
									(lsd.get(position).getSyllabus().split("\\.")[lsd.get(position).getSyllabus().split("\\.").length-1].equalsIgnoreCase("jpeg")) || 
									(lsd.get(position).getSyllabus().split("\\.")[lsd.get(position).getSyllabus().split("\\.").length-1].equalsIgnoreCase("png")))
							{
								Intent intent = new Intent(Intent.ACTION_VIEW);
								intent.setDataAndType(Uri.fromFile(filename), "image/*");
								startActivity(intent);
							
							}
						}
					}
					else
					{
						// Here the whole syllabus string is appended after AppCom, and no folders
						// are created.
						String path = Environment.getExternalStorageDirectory().toString()+"/AppCom/"+lsd.get(position).getSyllabus();
						File other_file = new File(path);
						System.out.println("other_file.exists()::::"+other_file.exists());
						if(other_file.exists())
						{
							if(lsd.get(position).getSyllabus().split("\\.")[lsd.get(position).getSyllabus().split("\\.").length-1].equalsIgnoreCase("pdf"))
							{
								Intent intent = new Intent(Intent.ACTION_VIEW);
								intent.setDataAndType(Uri.fromFile(other_file), "application/pdf");
								intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
								try
								{
									startActivity(intent);
								}
								catch (ActivityNotFoundException e)
								{
									Intent intentnew = new Intent(GradeReports.this,PdfViewingActivity.class);
									intentnew.putExtra("net.sf.andpdf.extra.PDFFILENAME", other_file.toString());
									startActivity(intentnew);
								}
							}
							else if((lsd.get(position).getSyllabus().split("\\.")[lsd.get(position).getSyllabus().split("\\.").length-1].equalsIgnoreCase("jpg")) || 
									(lsd.get(position).getSyllabus().split("\\.")[lsd.get(position).getSyllabus().split("\\.").length-1].equalsIgnoreCase("jpeg")) || 
									(lsd.get(position).getSyllabus().split("\\.")[lsd.get(position).getSyllabus().split("\\.").length-1].equalsIgnoreCase("png")))
							{
								Intent intent = new Intent(Intent.ACTION_VIEW);
								intent.setDataAndType(Uri.fromFile(other_file), "image/*");
								startActivity(intent);
							
							}
						} 
						else
						{
							// The dialog is built on the parent activity because this one runs
							// inside a tab group; its Ok button only closes it.
							AlertDialog.Builder builder = new AlertDialog.Builder(getParent());
							builder.setTitle("AppCom");
							builder.setMessage("File not found");
							builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
								
								@Override
								public void onClick(DialogInterface dialog, int which) {
									
								}
							});
							builder.show();
						}
					}
					
				}
				
				
			}
		});
        
    }
    /**
     * Left empty, so the system back key does nothing here; going back is done through the back
     * arrow, which calls the tab group's backPressed.
     */
    @Override
	public void onBackPressed() {
		
	}
}
