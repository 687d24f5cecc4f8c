/*
 * Shows the fee structure entries read from the local database as a list inside a tab group, and
 * opens the tapped entry according to its content type. onCreate loads all rows, newest id first,
 * and fills the list through FeeStructureAdapter, or shows a "no fee structure" text when none
 * come back. A type "1" row opens its details as a link, a type "2" row shows them as text in a
 * child activity of the parent TabGroupActivity, and any other type offers View, Email and Print.
 * Viewing a bundled asset first copies it to external storage with copyFile, then hands it to a
 * viewer.
 */
package com.zenviren.kaushalya;

import android.app.Activity;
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenviren.kaushalya.db.DataBaseHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class FeeStructure extends Activity{

	/**
	 * Database helper obtained for the current user id from the application's Globals; it must be
	 * set before the query in onCreate.
	 */
	DataBaseHelper dbHelper;

	TextView header_tv;
	TextView canteenMenuTxt;
	ListView canteenList;
	ImageView backarrow;
	Globals globals;

	/**
	 * Rows of the fee list, each a map read by the keys "title", "content_type" and
	 * "menu_details"; the click handlers index it by the tapped position, and the adapter draws
	 * this same list.
	 */
	ArrayList<HashMap<String, String>> canteenMenus;

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feestructure);
		this.header_tv = (TextView)findViewById(R.id.header_tv);
		this.canteenMenuTxt=(TextView)findViewById(R.id.feestructureTxt);
		this.header_tv.setText("Fee Structure");
		this.globals = (Globals)getApplication();
		// The helper is chosen per user id, so globals must be read from the Application before
		// this line.
		dbHelper = DataBaseHelper.getDBHelper(this.getBaseContext(),globals.getUserId_2());
		backarrow = (ImageView)findViewById(R.id.backarrow);
		
		// Back navigation is delegated to the hosting activity, so getParent() must be a
		// TabGroupActivity here and in the click handlers below.
		backarrow.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				((TabGroupActivity)getParent()).backPressed();
			}
		});

		canteenList = (ListView)findViewById(R.id.feestructureList);

		// Newest entries come first because of ORDER BY id DESC.
		canteenMenus = dbHelper.getFeeStructure("SELECT fee_structures.title,fee_structures.content_type_id,fee_structures.fee_structure_details from fee_structures ORDER BY id DESC");


		System.out.println("data we got from canteen menu::" + canteenMenus.toString());

		// With no rows, the list gets no adapter or click listener and only the message text is
		// shown.
		if(canteenMenus.size() != 0)
		{
			canteenMenuTxt.setVisibility(View.GONE);
			final FeeStructureAdapter adapter = new FeeStructureAdapter(this.getApplicationContext(), canteenMenus);		
			canteenList.setAdapter(adapter);	

			canteenList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						final int position, long rowId) {


					// The dialog handler compares the chosen label against these exact strings, so
					// renaming one here stops its branch from running.
					final CharSequence[] options = {"View","Email","Print"};


					// Type "1": menu_details is taken as a URI and handed to whatever app handles
					// ACTION_VIEW for it.
					if(canteenMenus.get(position).get("content_type").equals("1"))
					{
						Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(canteenMenus.get(position).get("menu_details")));
						startActivity(intent);
					}
					else if(canteenMenus.get(position).get("content_type").equals("2"))
					{
						// Type "2": the details text is shown by DownloadText, started inside the
						// tab group so it stays under the same tab; the slide animation is applied
						// after the start.
						Intent intent=new Intent(FeeStructure.this.getParent(), DownloadText.class);

						intent.putExtra("title", canteenMenus.get(position).get("title"));

						intent.putExtra("text", canteenMenus.get(position).get("menu_details"));

						((TabGroupActivity)getParent()).startChildActivity("EventDetails", intent);
						FeeStructure.this.overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);


					}
					else
					{
						// Any other type: a chooser dialog built on the parent activity's context
						// rather than this child activity.
						final AlertDialog.Builder builder = new AlertDialog.Builder(getParent());
						builder.setTitle("Choose");
						builder.setCancelable(true);
						builder.setItems(options, new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {

								if(options[which].equals("View"))
								{
									System.out.println("content _type:::" + canteenMenus.get(position).get("content_type"));
									// View acts only on types "3" and "4"; for any other type
									// choosing View does nothing.
									if(canteenMenus.get(position).get("content_type").equals("4") || canteenMenus.get(position).get("content_type").equals("3"))
									{

										AssetManager assetManager = getAssets();

										System.out.println("position 1::" + canteenMenus.get(position).get("menu_details"));
										
										// Details not containing "add" are taken as a path inside
										// the app's assets and copied out first; the rest name a
										// file already in the user's folder on external storage.
										if(!canteenMenus.get(position).get("menu_details").contains("add"))
										{
											System.out.println("position2::");

													// If the asset cannot be opened, the handler returns
													// without showing any message.
													InputStream in = null;
													try {
														in = assetManager.open(canteenMenus.get(position).get("menu_details"));
														System.out.println("position::::" + canteenMenus.get(position).get("menu_details"));
													} catch (IOException e) {

														e.printStackTrace();
														return;
													}



													String value = Environment.getExternalStorageDirectory().toString();

													
													System.out.println("view data:::"+value);

													System.out.println("MAIN PATH" + value + "/Kaushalya School/" + globals.getUserId_2()
                      + canteenMenus.get(position).get("menu_details").substring(0, Math.max(0, canteenMenus.get(position).get("menu_details").lastIndexOf("/"))));

													// The directory is the asset path up to its last
													// '/', placed under "/Kaushalya School/" with no
													// user id. For example, "fees/term.pdf" gives
													// ".../Kaushalya School/fees"; an asset at the root,
													// with no '/', goes straight into that folder.
													File file_password_pdf = new File( value + "/Kaushalya School/" + canteenMenus.get(position).get("menu_details").substring(0, Math.max(0, canteenMenus.get(position).get("menu_details").lastIndexOf("/"))));

													file_password_pdf.mkdirs();

													System.out.println("FILENAME" + canteenMenus.get(position).get("menu_details").substring(canteenMenus.get(position).get("menu_details").lastIndexOf("/") + 1 , canteenMenus.get(position).get("menu_details").length()));

													// The file name is everything after the last '/';
													// with no '/', lastIndexOf gives -1, so the start
													// index is 0 and the whole value is used, e.g.
													// "term.pdf" stays "term.pdf".
													File file_pdf = new File(file_password_pdf, canteenMenus.get(position).get("menu_details").substring(canteenMenus.get(position).get("menu_details").lastIndexOf("/") + 1 , canteenMenus.get(position).get("menu_details").length()));

													System.out.println("file.exists()::" + file_pdf.exists());

														// Opening the output overwrites any earlier copy; if
														// it cannot be opened, the input stream is closed
														// before returning.
														OutputStream myOutput = null;
														try {
															myOutput = new FileOutputStream(file_pdf);

															System.out.println("myOutput:::" + myOutput);
														} catch (FileNotFoundException e1) {
															System.out.println(1);

															e1.printStackTrace();
															try {
																in.close();
															} catch (IOException e2) {
																e2.printStackTrace();
															}
															return;
														}

														// copyFile leaves both streams open, so they are
														// closed here after the copy.
														try {
															copyFile(in, myOutput);
															in.close();

															System.out.println(2);

															myOutput.flush();
															myOutput.close();
														} catch (IOException e) {

															e.printStackTrace();
														}
														System.out.println("pdf link::" + file_pdf);

															// The extension is the last piece after splitting on
															// '.', compared ignoring case: "fees/Term1.PDF"
															// gives "PDF", which matches pdf; a name with no '.'
															// yields the whole value, matches no branch, and
															// nothing opens.
															if(file_pdf.exists())
															{

																if(canteenMenus.get(position).get("menu_details").split("\\.")[(canteenMenus.get(position).get("menu_details").split("\\.")).length -1].equalsIgnoreCase("pdf"))
																{
																	// NO_HISTORY keeps the external viewer out of the
																	// back stack once the user leaves it.
																	Intent intent = new Intent(Intent.ACTION_VIEW);

																	intent.setDataAndType(Uri.fromFile(file_pdf), "application/pdf");
																	intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
																	try
																	{
																		startActivity(intent);
																	}
																	catch(ActivityNotFoundException e)
																	{
																		// When no installed app handles PDF, the in-app
																		// PdfViewingActivity is used, given the file path
																		// through its filename extra.
																		Intent intent_pdf = new Intent(FeeStructure.this, PdfViewingActivity.class);
																		intent_pdf.putExtra(
																				"net.sf.andpdf.extra.PDFFILENAME",
																				file_pdf.toString());
																		startActivity(intent_pdf);
																	}
																}
                                       
                                     else if(canteenMenus.get(position).get("menu_details").split("\\.")[(canteenMenus.get(position).get("menu_details").split("\\.")).length -1].equalsIgnoreCase("jpg") ||
                                    		canteenMenus.get(position).get("menu_details").split("\\.")[(canteenMenus.get(position).get("menu_details").split("\\.")).length -1].equalsIgnoreCase("jpeg") ||
                               canteenMenus.get(position).get("menu_details").split("\\.")[(canteenMenus.get(position).get("menu_details").split("\\.")).length -1].equalsIgnoreCase("png"))
                                                   {
                                                	   Intent intent = new Intent(Intent.ACTION_VIEW);
                                                	   intent.setDataAndType(Uri.fromFile(file_pdf), "image/*");

                                                	  
                                                	   startActivity(intent);
                                                   }
																

															}

										}
										else
										{

											// The details are appended to the user id with no
											// separator added, so a value "/fees/a.pdf" with user
											// id 7 gives ".../Kaushalya School/7/fees/a.pdf".
											String other_pdf = Environment.getExternalStorageDirectory().toString() + "/Kaushalya School/" + globals.getUserId_2() + canteenMenus.get(position).get("menu_details");
											System.out.println("position3::" + other_pdf);
											File other_file = new File(other_pdf);

											System.out.println("other_file.exists()::::" + other_file.exists());

											// The same extension checks as for copied assets
											// choose between the PDF and image viewers.
											if(other_file.exists())
											{

												if(canteenMenus.get(position).get("menu_details").split("\\.")[(canteenMenus.get(position).get("menu_details").split("\\.")).length -1].equalsIgnoreCase("pdf"))
												{
													Intent pdf_intent = new Intent(Intent.ACTION_VIEW);
													pdf_intent.setDataAndType(Uri.fromFile(other_file), "application/pdf");
													pdf_intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
													try
													{
														startActivity(pdf_intent);               
													}
													catch(ActivityNotFoundException e)
													{
														Intent intent = new Intent(FeeStructure.this, PdfViewingActivity.class);
														intent.putExtra(
																"net.sf.andpdf.extra.PDFFILENAME",
																other_file.toString());
														startActivity(intent);
													}
												}
                                     else if(canteenMenus.get(position).get("menu_details").split("\\.")[(canteenMenus.get(position).get("menu_details").split("\\.")).length -1].equalsIgnoreCase("jpg") ||
                                    		 canteenMenus.get(position).get("menu_details").split("\\.")[(canteenMenus.get(position).get("menu_details").split("\\.")).length -1].equalsIgnoreCase("jpeg") ||
                     canteenMenus.get(position).get("menu_details").split("\\.")[(canteenMenus.get(position).get("menu_details").split("\\.")).length -1].equalsIgnoreCase("png"))
                                                   {
                                                 	   Intent intent = new Intent(Intent.ACTION_VIEW);
                                                	   intent.setDataAndType(Uri.fromFile(other_file), "image/*");

                                                	   startActivity(intent);
                                                   }
												
											}
											else
											{
												// A missing file only produces a message; its Ok
												// button does nothing beyond closing the dialog.
												AlertDialog.Builder alertDialog2 = new AlertDialog.Builder(
														getParent());

												// Setting Dialog Title
												alertDialog2.setTitle("Kaushalya School");

												// Setting Dialog Message
												alertDialog2.setMessage("File not found");



												// Setting OK Button
												alertDialog2.setPositiveButton("Ok",
														new DialogInterface.OnClickListener() {

													@Override
													public void onClick(DialogInterface dialog,
															int which) {

													}
												});

												// Showing Alert Message
												alertDialog2.show();
												
											}

										}
									}
									
									
									
								}
					
								else if (options[which].equals("Email")) {
									// Email attaches the file at the user id path built as in the
									// branch above, whatever the content type, without checking
									// that the file exists.
									String sendFileName = Environment.getExternalStorageDirectory().toString() + "/Kaushalya School/" + globals.getUserId_2() + canteenMenus.get(position).get("menu_details") ;
									File prodFile4Sending = new File(sendFileName);
									Intent sendIntent = new Intent(Intent.ACTION_SEND, Uri.parse("mailto:"));
									sendIntent.setType("text/plain");
									sendIntent.putExtra(Intent.EXTRA_SUBJECT, "App Com");
									sendIntent.putExtra(Intent.EXTRA_TEXT, "");
									sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(prodFile4Sending));
									sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									startActivity(sendIntent);
								}
								else if (options[which].equals("Print"))
								{
								
									// Print passes the same user id path to PrintDialogActivity as
									// PDF data.
									File f2=new File(Environment.getExternalStorageDirectory().toString()+"/Kaushalya School/"+globals.getUserId_2()+canteenMenus.get(position).get("menu_details"));
									Intent intent=new Intent(getApplicationContext(), PrintDialogActivity.class);
									intent.setDataAndType(Uri.fromFile(f2), "application/pdf");
									startActivity(intent);
								
								}
								else if (options[which].equals("Cancel")) {
									dialog.dismiss();
								}
							}
						});

						// runOnUiThread runs the show at once when already on the UI thread, as
						// this click callback is.
						FeeStructure.this.runOnUiThread(new Runnable() {

							@Override
							public void run() {
								builder.show();

							}
						});
					}

				}
			});	
		}
		else
		{
			canteenMenuTxt.setText("No Fee Structure Found");
		}
	}
	
	/**
	 * Copies the stream to its end in 1024-byte chunks, writing only the bytes each read returned;
	 * it closes neither stream, which the caller owns.
	 */
	private void copyFile(InputStream in, OutputStream out) throws IOException {
	    byte[] buffer = new byte[1024];
	    int read;
	    while((read = in.read(buffer)) != -1){
	      out.write(buffer, 0, read);
	    }
	}
	
	/**
	 * Left empty, so the back key does nothing in this activity itself; going back goes through
	 * the arrow and the TabGroupActivity.
	 */
	@Override
	public void onBackPressed() {
		
	}
	
}
