/*
 * Shows up to twenty of the most recently modified portion records for the signed-in user's
 * location, read from the local database, and opens whichever row is tapped. The content type id
 * of the row decides how it opens: "1" is opened as a URI in an outside viewer, and "2" hands its
 * text to PortionDownloadtxt inside the parent tab group. Any other type gets a View, Email or
 * Print chooser. For View on types "3" and "4", asset files are copied into a per-user folder on
 * external storage before a viewer is launched. The activity is hosted by a TabGroupActivity
 * parent, which it uses for back navigation, child screens and dialogs.
 */
package com.zenviren.kaushalya;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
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
import com.zenviren.kaushalya.db.PortionDetails;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class PortionsActivity extends BaseActivity
{
	ListView portionList;
	TextView header_tv,portionsText;
	 String userid;
	Globals globals;
	DataBaseHelper dbhelper;
	/**
	 * Filled once in onCreate and read by the click listener by position; positions line up
	 * because the adapter is built from this same list.
	 */
	List<PortionDetails> lpd;
	ImageView backarrow;
	public static final String[] portions={"SA-II Portion for VI - IX", "Semester Examination - II for Grade IGCSE-IX",
											"The Summative Assessment - I","FA-I Cycle Test","The Summative Assessment for Grades VI – IX",
											"Ist Cycle Test for grade VI – X & XII","FAII Cycle test for Grades VI – X, XII & FA1 Cycle Test for XI",
											"FAII Cycle test for Grade XI","PRE SUMMATIVE PORTIONS FOR GRADE –IX & X","Summative Assessment-I for Grade XI & XII",
											"Internal Assessment-II for IX IGCSE & X IGCSE","The Summative Assessment - I for Grade VI - X",
											"PORTION FOR SEMESTER EXAMINATION - Grade – IX IGCSE & X IGCSE","PORTION FA III CYCLE TEST VI - XI",
											"PORTION FOR XII - MODULE - I","PORTION FOR INTERNAL ASSESSMENT III - Grade – IX IGCSE",
											"PORTION FOR INTERNAL ASSESSMENT III - Grade – X IGCSE"} ;
@Override
protected void onCreate(Bundle savedInstanceState)
{
	super.onCreate(savedInstanceState);
    setContentView(R.layout.portions);
    header_tv=(TextView)findViewById(R.id.header_tv);
    portionsText=(TextView)findViewById(R.id.portionsText);
    portionsText.setVisibility(View.GONE);
    header_tv.setText("Portions");
    backarrow=(ImageView)findViewById(R.id.backarrow);
    // The arrow goes back through the parent's backPressed, so this activity must be running as a
    // child of a TabGroupActivity or the cast fails.
    backarrow.setOnClickListener(new View.OnClickListener() {
          public void onClick(View v) {
   		    ((TabGroupActivity)getParent()).backPressed();
         } 
        });
    
    globals=(Globals)getApplication();
    userid=globals.getUserId_2();
	// The helper is fetched per user id, so each user reads their own database.
	dbhelper=DataBaseHelper.getDBHelper(getBaseContext(), globals.getUserId_2());
	// Newest first by modified_date, capped at 20 rows, filtered to the location id held in
	// Globals.
	lpd=dbhelper.getStudentPortion("SELECT * FROM portions where location_id="+globals.getLocid()+" ORDER BY modified_date DESC LIMIT 20");
	portionList=(ListView)findViewById(R.id.portionlist);
	
	// With no rows, a single placeholder line is shown and the list is disabled, so the item
	// listener below never indexes the empty list.
	if(lpd.size()>0)
	{
	PortionAdapter padp=new PortionAdapter(PortionsActivity.this,R.layout.sylbuslist,lpd,dbhelper);
	portionList.setAdapter(padp);
	}else{
		String[] p={"No Portions were found at this time"};
		ArrayAdapter<String > adp=new ArrayAdapter<String>(this,R.layout.listwhite,R.id.eventtitle,p);
		portionList.setAdapter(adp);
		portionList.setEnabled(false);
	}
	

   
	 portionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View item, final int position,long id) {
				final CharSequence[] options = { "View", "Email", "Print"};
				// Content type ids are compared as strings; rows that are neither "1" nor "2" fall
				// through to the chooser dialog.
				if(lpd.get(position).getContenttypeid().equals("1"))
				{
				// For type "1" the details field is itself the link to open.
				Intent intent=new Intent(Intent.ACTION_VIEW,Uri.parse(lpd.get(position).getPortion_details()));
				startActivity(intent);
				}else if(lpd.get(position).getContenttypeid().equals("2"))
				{
					// The parent is used as the context and startChildActivity keeps the text
					// screen inside this tab's stack under the id "EventDetails".
					Intent intent=new Intent(getParent(),PortionDownloadtxt.class);
					intent.putExtra("text", lpd.get(position).getPortion_details());
					intent.putExtra("msg", lpd.get(position).getSubject_name());
					((TabGroupActivity)getParent()).startChildActivity("EventDetails", intent);
				    overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
				}
				else
				{
				// Built on the parent activity, like the other dialogs here, because this activity
				// lives inside a tab group.
				final AlertDialog.Builder builder = new AlertDialog.Builder(getParent());
				builder.setTitle("Choose");
				builder.setCancelable(true);
				builder.setItems(options, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialogInterface, int item) {

						if (options[item].equals("View")) {
							// Only types "3" and "4" act on View; for other types choosing View
							// does nothing.
							if(lpd.get(position).getContenttypeid().equals("4")||lpd.get(position).getContenttypeid().equals("3"))
							{
								System.out.println("position::::"+lpd.get(position).getPortion_details());
							    AssetManager assetManager = getAssets();
								
								// Details containing "add" skip the asset copy and take the else
								// branch, which expects the file to be on storage already.
								if(!lpd.get(position).getPortion_details().contains("add"))
								{
								InputStream input = null;
								
								try {
									// The details string is the asset path; if the asset cannot be
									// opened, the handler returns and nothing is shown.
									input = assetManager.open(lpd.get(position).getPortion_details());
									System.out.println("position::::"+lpd.get(position).getPortion_details());
								} catch (IOException e) {
									e.printStackTrace();
									return;
								}
							    String path = Environment.getExternalStorageDirectory().toString();
							    System.out.println("MAIN PATH"+path+"/Kaushalya School/"+globals.getUserId_2()+lpd.get(position).getPortion_details().substring(0,Math.max(0, lpd.get(position).getPortion_details().lastIndexOf("/"))));
							    // The detail is appended directly after the user id, so it should
							    // start with '/'. For example, user "42" with detail
							    // "/p/vi/maths.pdf" gives ".../Kaushalya School/42/p/vi" with file
							    // "maths.pdf". With no '/', the file goes straight into
							    // the user's folder.
							    File file = new File(path+"/Kaushalya School/"+globals.getUserId_2()+lpd.get(position).getPortion_details().substring(0,Math.max(0, lpd.get(position).getPortion_details().lastIndexOf("/"))));
							    // The result is not checked; if the folders cannot be made, the
							    // FileOutputStream below throws FileNotFoundException and the
							    // handler returns.
							    file.mkdirs();
							    System.out.println("FILENAME"+lpd.get(position).getPortion_details().substring(lpd.get(position).getPortion_details().lastIndexOf("/") + 1, lpd.get(position).getPortion_details().length()));
							    // The file name is the text after the last '/'; with no '/',
							    // lastIndexOf gives -1, so "notes.png" is used whole.
							    File pdfFile_other = new File(file,lpd.get(position).getPortion_details().substring(lpd.get(position).getPortion_details().lastIndexOf("/") + 1, lpd.get(position).getPortion_details().length()));
							    System.out.println("file.exists()::"+pdfFile_other.exists());
							    OutputStream myOutput = null;
							    
								try {
									
									// Opening the stream replaces any earlier copy, so each View
									// writes the asset out again.
									myOutput = new FileOutputStream(pdfFile_other);
									System.out.println("myOutput:::"+myOutput);
									
								} catch (FileNotFoundException e) {
									System.out.println(1);
									e.printStackTrace();
									// The input stream is closed here because returning skips the
									// copy block that would close it.
									try { input.close(); } catch (IOException e1) { e1.printStackTrace(); }
									return;
								}
								try {
									// An IOException during the copy is only logged, and the
									// exists check below still runs on whatever was written.
									copyFile(input, myOutput);
									input.close();
									System.out.println(2);
									myOutput.flush();
									myOutput.close();
								} catch (IOException e) {
									e.printStackTrace();
								}
								
								System.out.println("pdf link::"+pdfFile_other);
								
								
								if(pdfFile_other.exists())
								{
									
									// The extension is the piece after the last '.', compared
									// without case, so "unit.test.PDF" gives "PDF" and opens as a
									// PDF.
									if(lpd.get(position).getPortion_details().split("\\.")[(lpd.get(position).getPortion_details().split("\\.").length)-1].equalsIgnoreCase("pdf")){
									Intent intent = new Intent(Intent.ACTION_VIEW);
								    intent.setDataAndType(Uri.fromFile(pdfFile_other),"application/pdf");
								    // NO_HISTORY keeps the viewer out of the back stack once the
								    // user leaves it.
								    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
								    try
								    {
								        startActivity(intent);
								    }
								    catch(ActivityNotFoundException e) 
								    {
								        
								        // No application to view, fall back to the built-in viewer
								        Intent intent1 = new 
								        Intent(PortionsActivity.this,PdfViewingActivity.class); // Our own PdfViewactivity
								        // The built-in viewer reads the file path from this extra
								        // key.
								        intent1.putExtra("net.sf.andpdf.extra.PDFFILENAME",pdfFile_other.toString());
								       
								        startActivity(intent1);
								    }
								    
								} 
									else if(lpd.get(position).getPortion_details().split("\\.")[(lpd.get(position).getPortion_details().split("\\.").length)-1].equalsIgnoreCase("jpg")||lpd.get(position).getPortion_details().split("\\.")[(lpd.get(position).getPortion_details().split("\\.").length)-1].equalsIgnoreCase("jpeg")||lpd.get(position).getPortion_details().split("\\.")[(lpd.get(position).getPortion_details().split("\\.").length)-1].equalsIgnoreCase("png")){
										Intent intent = new Intent();
										intent.setAction(Intent.ACTION_VIEW);
									    intent.setDataAndType(Uri.fromFile(pdfFile_other), "image/*");
									    startActivity(intent);
									}
								}
								
								
							}else
							{
								// The same per-user path as above, built in one step, since no
								// copy is made on this branch.
								String targetPdf = Environment.getExternalStorageDirectory().toString()+"/Kaushalya School/"+globals.getUserId_2()+lpd.get(position).getPortion_details();
								
								File other_file =  new File(targetPdf) ;
								System.out.println("other_file.exists()::::"+other_file.exists());
								if(other_file.exists())
								{
									if(lpd.get(position).getPortion_details().split("\\.")[(lpd.get(position).getPortion_details().split("\\.").length)-1].equalsIgnoreCase("pdf")){
										Intent intent = new Intent(Intent.ACTION_VIEW);
									    intent.setDataAndType(Uri.fromFile(other_file),"application/pdf");
									    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
									    try{
									        startActivity(intent);
									    }
									    catch(ActivityNotFoundException e) {
									       
									        Intent intent1 = new 
									        Intent(PortionsActivity.this,PdfViewingActivity.class); // Our own PdfViewactivity
									        intent1.putExtra("net.sf.andpdf.extra.PDFFILENAME",other_file.toString());
									        
									        startActivity(intent1);
									    }
									    
									} 
										else if(lpd.get(position).getPortion_details().split("\\.")[(lpd.get(position).getPortion_details().split("\\.").length)-1].equalsIgnoreCase("jpg")||lpd.get(position).getPortion_details().split("\\.")[(lpd.get(position).getPortion_details().split("\\.").length)-1].equalsIgnoreCase("jpeg")||lpd.get(position).getPortion_details().split("\\.")[(lpd.get(position).getPortion_details().split("\\.").length)-1].equalsIgnoreCase("png")){
											Intent intent = new Intent();
											intent.setAction(Intent.ACTION_VIEW);
										    intent.setDataAndType(Uri.fromFile(other_file), "image/*");
										    startActivity(intent);
										}
								}else
								{
									// When the file is missing, the user gets a notice whose Ok
									// button only closes it.
									AlertDialog.Builder dialog=new AlertDialog.Builder(getParent());
									dialog.setTitle("Kaushalya School");
									dialog.setMessage("File not found");
									dialog.setPositiveButton("Ok",new DialogInterface.OnClickListener() {
										
										@Override
										public void onClick(DialogInterface arg0, int arg1) {
										}
									});
								  	dialog.show();
								}
							}
							
							}
						
						}
						else if (options[item].equals("Email")) {
						
							// The attachment path is built the same way as the View path, so it
							// points at the file a View of this row would open.
							File file = new File(Environment.getExternalStorageDirectory().toString()+"/Kaushalya School/"+globals.getUserId_2()+lpd.get(position).getPortion_details());					        Intent sendIntent=new Intent(Intent.ACTION_SEND,Uri.parse("mailto:"));
					        sendIntent.setType("text/plain");
							sendIntent.putExtra(Intent.EXTRA_SUBJECT, "App Com");
							sendIntent.putExtra(Intent.EXTRA_TEXT, "");
							sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
							sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							startActivity(sendIntent);

							
						
						} else if (options[item].equals("Print")) {
							// The file is always sent to PrintDialogActivity typed as
							// application/pdf, whatever its extension.
							File file = new File(Environment.getExternalStorageDirectory().toString()+"/Kaushalya School/"+globals.getUserId_2()+lpd.get(position).getPortion_details());
							Intent printIntent=new Intent(getApplicationContext(), PrintDialogActivity.class);
							printIntent.setDataAndType(Uri.fromFile(file), "application/pdf");
					        startActivity(printIntent);
							
						}else if (options[item].equals("Cancel")) {
							dialogInterface.dismiss();

						}

					}

				});
				
				// runOnUiThread runs the block at once when called on the UI thread and posts it
				// otherwise.
				runOnUiThread(new Runnable() {
				
					public void run() {
				
						builder.show();
					}
				});
			

			}
	}});
	 }
		@Override
	public void onBackPressed() {

	}
	/**
	 * Copies in 1024-byte chunks until read returns -1, writing only bytesRead so the last short
	 * chunk is not padded. It neither flushes nor closes either stream, which is the caller's job.
	 */
	private void copyFile(InputStream input, OutputStream output)
	        throws IOException
	    {
	        byte[] buffer = new byte[1024];
	        int bytesRead;
	        while ((bytesRead = input.read(buffer)) != -1)
	        {
	            output.write(buffer, 0, bytesRead);
	        }
	    }
	

 
}
