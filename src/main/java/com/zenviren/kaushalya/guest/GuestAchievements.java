/*
 * Lists up to 20 achievement rows from the current guest's database and opens the one the user
 * taps, choosing how by the row's content type id. onCreate fills rowItems, and the click handler
 * indexes that same list by position. Type "1" opens the row's value as a URI in any app that
 * handles it, and type "2" sends the text and message to GuestAchievementTxt. Any other type
 * offers View, Email and Print. For types "3" and "4", View either copies a bundled asset to
 * external storage or uses a file already there, then opens it as a PDF or an image according to
 * its extension.
 */
package com.zenviren.kaushalya.guest;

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

import com.zenviren.kaushalya.BaseActivity;
import com.zenviren.kaushalya.Globals;
import com.zenviren.kaushalya.PdfViewingActivity;
import com.zenviren.kaushalya.PrintDialogActivity;
import com.zenviren.kaushalya.R;
import com.zenviren.kaushalya.db.DataBaseHelper;
import com.zenviren.kaushalya.db.NewsLetterAdapter;
import com.zenviren.kaushalya.db.SchoolProfilDetails;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class GuestAchievements extends BaseActivity{
	
	/**
	 * Taken from the Application object in onCreate; supplies the guest id used both to open the
	 * database and to build every storage path below.
	 */
	Globals globals;
	DataBaseHelper dbhelper;
	ListView portionList;
	public static final String[] portions = {"SA-II Portion for VI - IX",
		"Semester Examination - II for Grade IGCSE-IX",
		"The Summative Assessment - I",
		"FA-I Cycle Test",
		"The Summative Assessment for Grades VI – IX",
		"Ist Cycle Test for grade VI – X & XII",
		"FAII Cycle test for Grades VI – X, XII & FA1 Cycle Test for XI",
		"FAII Cycle test for Grade XI",
		"PRE SUMMATIVE PORTIONS FOR GRADE –IX & X",
		"Summative Assessment-I for Grade XI & XII",
		"Internal Assessment-II for IX IGCSE & X IGCSE",
		"The Summative Assessment - I for Grade VI - X",
		"PORTION FOR SEMESTER EXAMINATION - Grade – IX IGCSE & X IGCSE",
		"PORTION FA III CYCLE TEST VI - XI",
		"PORTION FOR XII - MODULE - I",
		"PORTION FOR INTERNAL ASSESSMENT III - Grade – IX IGCSE",
		"PORTION FOR INTERNAL ASSESSMENT III - Grade – X IGCSE"};
	
	String userid;
	/**
	 * Filled once in onCreate and shared with the click listener, where each list position is used
	 * directly as an index into it.
	 */
	List<SchoolProfilDetails> rowItems;
	ImageView backarrow;
	TextView header_tv;
	TextView portionsText;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guest_list);
		
		header_tv = (TextView)findViewById(R.id.header_tv);
		portionsText = (TextView)findViewById(R.id.portionsText);
		portionsText.setVisibility(TextView.GONE);
		header_tv.setText("School Achievements");
		backarrow = (ImageView)findViewById(R.id.backarrow);
		// finish() comes before overridePendingTransition so that the slide-out animation applies
		// to this activity as it closes.
		backarrow.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.right_slide_in,
	      				  R.anim.right_slide_out); 
			}
		});
		
		globals = (Globals)getApplication();
		userid = globals.getUserId_2();
		// The helper is obtained for the guest id held in Globals, so the query below reads that
		// guest's data.
		dbhelper = DataBaseHelper.getDBHelper(getBaseContext(), globals.getGuestid());
		// Returns at most 20 rows, newest modified_date first; the table name must match the
		// schema exactly as spelled here.
		rowItems = dbhelper.getachievementDetails("select * from acheivements ORDER BY acheivements.modified_date DESC LIMIT 20");
		
		System.out.println("row size ::::: "+rowItems.size());
        // An empty result switches the list to a single message row instead of the achievements
        // adapter.
        if (rowItems.size() > 0)
        {
        	
        	portionList = (ListView) findViewById(R.id.portionlist);
        	NewsLetterAdapter adapter = new NewsLetterAdapter(GuestAchievements.this,
						R.layout.sylbuslist, rowItems,dbhelper);
	        	portionList.setAdapter(adapter);
        }
        else
        {
        	portionList = (ListView) findViewById(R.id.portionlist);
        	// A one-element array makes the ArrayAdapter show exactly one row, with the message
        	// placed in R.id.eventtitle.
        	String[] errorMessage = new String[1];
        	errorMessage[0] = "No  Achievments were found at this time";
        	ArrayAdapter<String> adapter = new ArrayAdapter<String>(GuestAchievements.this,
    				R.layout.listwhite,
    				R.id.eventtitle,
    				errorMessage);
	        	portionList.setAdapter(adapter);
	        	// Disabling the list stops taps on the message row from reaching the item click
	        	// listener, which reads rowItems by position.
	        	portionList.setEnabled(false);
        }
        // The listener is attached in both branches; with the list disabled it only acts when real
        // rows are shown.
        portionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long id) {
				
				// The labels are matched as text in the dialog handler below, so renaming one here
				// also changes which branch runs.
				final CharSequence[] options = {"View","Email","Print"};
				// Content type ids are compared as strings, so "1" and "2" must be stored exactly
				// in that form.
				if(rowItems.get(position).getContenttypeid().equals("1"))
				{
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(rowItems.get(position).getCBSE_results()));
					startActivity(intent);
				}
				else if(rowItems.get(position).getContenttypeid().equals("2"))
				{
					Intent in = new Intent(GuestAchievements.this,GuestAchievementTxt.class);
					in.putExtra("text",rowItems.get(position).getCBSE_results());
					in.putExtra("msg",rowItems.get(position).getNews_letters());
					in.putExtra("cntid",rowItems.get(position).getContenttypeid());
					startActivity(in);
					overridePendingTransition(R.anim.left_slide_in,
		      				  R.anim.left_slide_out); 
				}
				else
				{
					// Declared final so that the Runnable at the end of this branch can show it.
					final AlertDialog.Builder builder = new AlertDialog.Builder(GuestAchievements.this);
				    builder.setTitle("Choose");
				    builder.setCancelable(true);
				    builder.setItems(options, new DialogInterface.OnClickListener() {
				        @Override
				        public void onClick(DialogInterface dialog, int which) {

				            if(options[which].equals("View"))
				        	{
				            	System.out.println("newsletters ::: "+rowItems.get(position).getContenttypeid());
				            	// Only types "3" and "4" do anything on View; for other types the
				            	// choice simply closes the dialog.
				            	if(rowItems.get(position).getContenttypeid().equals("4")||rowItems.get(position).getContenttypeid().equals("3"))
		    					{
			    					System.out.println("position::::"+rowItems.get(position).getCBSE_results());
			    					AssetManager mgr =getAssets();
			    					// Bundled asset: copy it to external storage before opening
			    					 if(!rowItems.get(position).getCBSE_results().contains("add"))
			    					 {
				    					 // in stays null if the asset cannot be opened, and every
				    					 // step after this checks it before use.
				    					 InputStream in= null;
			    						try {
			                                in = mgr.open(rowItems.get(position).getCBSE_results());
			                                System.out.println("position::::"+rowItems.get(position).getCBSE_results());
			                        } catch (IOException e)
			                        {
			                                e.printStackTrace();
			                        }
			    						
			                        	String main_path = Environment.getExternalStorageDirectory().toString();
			                        	
			                        	System.out.println("MAIN PATH"+ main_path+"/Kaushalya School/"+globals.getGuestid()+rowItems.get(position).getCBSE_results().substring(0, Math.max(0, rowItems.get(position).getCBSE_results().lastIndexOf("/"))));
			                        	// The destination mirrors the stored path under "Kaushalya
			                        	// School" plus the guest id, with no separator added. For
			                        	// example, guest id "7" and path "/x/a.pdf" give directory
			                        	// ".../Kaushalya School/7/x" and file "a.pdf"; a path with
			                        	// no "/" adds no folder.
			                        	File dir = new File(main_path+"/Kaushalya School/"+globals.getGuestid()+rowItems.get(position).getCBSE_results().substring(0, Math.max(0, rowItems.get(position).getCBSE_results().lastIndexOf("/"))));   
			                        	// mkdirs creates any missing parent folders and its result
			                        	// is ignored; if the folder cannot be made, opening the
			                        	// output stream throws and the copy is skipped.
			                        	dir.mkdirs();   
			                        	System.out.println("FILENAME"+rowItems.get(position).getCBSE_results().substring(rowItems.get(position).getCBSE_results().lastIndexOf("/")+1, rowItems.get(position).getCBSE_results().length()));
			                        	// The file name is the text after the last "/": "x/b.pdf"
			                        	// gives "b.pdf", and a value with no "/" uses the whole
			                        	// string, since lastIndexOf returns -1 and -1 + 1 is 0.
			                        	File file = new File(dir, rowItems.get(position).getCBSE_results().substring(rowItems.get(position).getCBSE_results().lastIndexOf("/")+1, rowItems.get(position).getCBSE_results().length()));
			                        	System.out.println("file.exists()::"+file.exists());
			                        	OutputStream myOutput = null;
										try {
											// The output file is opened only when the asset
											// opened, so a failed asset open does not truncate a
											// copy already on disk.
											if (in != null)
												myOutput = new FileOutputStream(file);
											System.out.println("myOutput:::"+myOutput);
										} catch (FileNotFoundException e1) {
											System.out.println(1);
											e1.printStackTrace();
										}
			                        	try{
			                        		// With both streams open, the asset is copied over any
			                        		// earlier copy each time View is chosen; if only the
			                        		// input opened, it is still closed.
			                        		if (myOutput != null) {
			                                copyFile(in, myOutput);
			                                in.close();
			                                System.out.println(2);
			                                myOutput.flush();
			                                myOutput.close();
			                        		} else if (in != null) {
			                        			in.close();
			                        		}
			                        } catch (IOException e) {
			                                e.printStackTrace();
			                        }
			                        	
			                        	
			                                   System.out.println("pdf link::" + file);
			                                   // The check runs after the copy, so a file left by
			                                   // an earlier copy is still opened even if this copy
			                                   // failed.
			                                   if (file.exists()) 
			                                   {
			                                           // The extension is the last "."-separated piece,
			                                           // compared ignoring case: "x/Report.PDF" gives
			                                           // "PDF", which matches "pdf".
			                                           if(rowItems.get(position).getCBSE_results().split("\\.")[rowItems.get(position).getCBSE_results().split("\\.").length - 1].equalsIgnoreCase("pdf"))
			                                           {
			                                                   Intent intent = new Intent(Intent.ACTION_VIEW);
			                                                   intent.setDataAndType(Uri.fromFile(file),"application/pdf");
			                                                   // With NO_HISTORY, the viewer is not kept in the
			                                                   // back stack once the user leaves it.
			                                                   intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			                                                   try 
			                                                   {
			                                                           startActivity(intent);
			                                                   } catch (ActivityNotFoundException e) 
			                                                   {
			                                                	   // With no external app able to view PDFs, the file
			                                                	   // path is handed to the in-app PdfViewingActivity
			                                                	   // under the extra key it reads.
			                                                	   Intent in1 = new Intent(GuestAchievements.this,PdfViewingActivity.class);
			                                                       in1.putExtra("net.sf.andpdf.extra.PDFFILENAME", file.toString());
			                                                       startActivity(in1);
			                                                   }
			                                           }
			                                           else if(rowItems.get(position).getCBSE_results().split("\\.")[rowItems.get(position).getCBSE_results().split("\\.").length - 1].equalsIgnoreCase("jpg")||
			                                        		   rowItems.get(position).getCBSE_results().split("\\.")[rowItems.get(position).getCBSE_results().split("\\.").length - 1].equalsIgnoreCase("jpeg")||
			                                        		   rowItems.get(position).getCBSE_results().split("\\.")[rowItems.get(position).getCBSE_results().split("\\.").length - 1].equalsIgnoreCase("png"))
			                                           {
			                                                   Intent intent = new Intent(Intent.ACTION_VIEW);
			                                                   intent.setDataAndType(Uri.fromFile(file),"image/*");
			                                                   startActivity(intent);
			                                           }
			                                   }
			    					 }
			    					 else
			    					 {
			    						 // The stored value is appended directly after the guest
			    						 // id, so it must begin with "/" to form a separate folder
			    						 // level.
			    						 String main_path = Environment.getExternalStorageDirectory().toString()+"/Kaushalya School/"+globals.getGuestid()+rowItems.get(position).getCBSE_results();
			    						 File other_file = new File(main_path);
			    						 System.out.println("other_file.exists()::::"+other_file.exists());
			    						 if(other_file.exists())
			                            {
			                                    if(rowItems.get(position).getCBSE_results().split("\\.")[rowItems.get(position).getCBSE_results().split("\\.").length - 1].equalsIgnoreCase("pdf"))
			                                    {
			                                            Intent intent = new Intent(Intent.ACTION_VIEW);
			                                            intent.setDataAndType(Uri.fromFile(other_file),"application/pdf");
			                                            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			                                            try 
			                                            {
			                                                    startActivity(intent);
			                                            } catch (ActivityNotFoundException e) 
			                                            {
			                                            	Intent in2 = new Intent(GuestAchievements.this,PdfViewingActivity.class);
			                                                in2.putExtra("net.sf.andpdf.extra.PDFFILENAME", other_file.toString());
			                                                startActivity(in2);
			                                            }
			                                    }
			                                    else if(rowItems.get(position).getCBSE_results().split("\\.")[rowItems.get(position).getCBSE_results().split("\\.").length - 1].equalsIgnoreCase("jpg")||
			                                 		   rowItems.get(position).getCBSE_results().split("\\.")[rowItems.get(position).getCBSE_results().split("\\.").length - 1].equalsIgnoreCase("jpeg")||
			                                 		   rowItems.get(position).getCBSE_results().split("\\.")[rowItems.get(position).getCBSE_results().split("\\.").length - 1].equalsIgnoreCase("png"))
			                                    {
			                                            Intent intent = new Intent(Intent.ACTION_VIEW);
			                                            intent.setDataAndType(Uri.fromFile(other_file),"image/*");
			                                            startActivity(intent);
			                                    }
			                            }
			    						 else
			    						 {
			    							 // Shown when the expected file is absent; the empty
			    							 // OK handler relies on the dialog closing itself when
			    							 // the button is pressed.
			    							 AlertDialog.Builder builder = new AlertDialog.Builder(GuestAchievements.this);
											       builder.setTitle("Kaushalya School");
											       builder.setMessage("File not found");
											       builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
											          @Override
											          public void onClick(DialogInterface dialog, int id) {
											        	  
											           }
											       });
											       builder.show();
											 
			    						 }
			    						 
			    					 }
			    					 
		    					}
				        	}
				            else if (options[which].equals("Email")) 
				            {
				        		// Builds the same external-storage path as the "add" branch of
				        		// View and attaches that file to a send intent.
				        		File file = new File(Environment.getExternalStorageDirectory().toString()+"/Kaushalya School/"+globals.getGuestid()+rowItems.get(position).getCBSE_results());
				        		Intent i = new Intent(Intent.ACTION_SEND, Uri.parse("mailto:"));
				        		i.setType("text/plain");
				        		i.putExtra(Intent.EXTRA_SUBJECT, "App Com");
				        		i.putExtra(Intent.EXTRA_TEXT, "");
				        		i.putExtra (Intent.EXTRA_STREAM, Uri.fromFile( file));
				        		// NEW_TASK starts the chooser target in its own task.
				        		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				        		startActivity(i);
				            } 
				            else if (options[which].equals("Print")) 
				            {
				            	// The file at the same derived path is passed to
				            	// PrintDialogActivity with a PDF type, whatever the file's
				            	// extension.
				            	File file = new File(Environment.getExternalStorageDirectory().toString()+"/Kaushalya School/"+globals.getGuestid()+rowItems.get(position).getCBSE_results());
				    			Intent myIntent = new Intent(getApplicationContext(), PrintDialogActivity.class);
				    			myIntent.setDataAndType(Uri.fromFile(file), "application/pdf");
				    			startActivity(myIntent);
				            			
				            }else if (options[which].equals("Cancel")) {
				                dialog.dismiss();
				            }
				        }
				    });

				    // The item click already runs on the main thread, so runOnUiThread shows the
				    // dialog at once.
				    runOnUiThread(new Runnable() {                
				        @Override
				        public void run() {
				            builder.show();
				        }
				    });
				}
			}
		});
	}
	/**
	 * Copies in 1024-byte chunks until read returns -1, writing only the bytes read each time:
	 * 2500 bytes go out as 1024, 1024 and 452. The caller closes both streams.
	 */
	private void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while((read = in.read(buffer)) != -1){
          out.write(buffer, 0, read);
        }
      }
	  /**
	   * Returning without calling super makes the system back button do nothing here; the screen
	   * is left through the back arrow.
	   */
	  @Override
      public void onBackPressed() 
      {
	              return;
      }
	
}
