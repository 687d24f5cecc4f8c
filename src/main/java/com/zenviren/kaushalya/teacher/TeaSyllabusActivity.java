/*
 * Shows up to twenty syllabus entries for one school class and opens whichever entry the user
 * taps. onCreate reads the class id from the ClassData extra and queries the local database
 * through DataBaseHelper. It then fills the list with a SyllabusAdapter, or with a single disabled
 * message row when nothing is found. A tap is routed by the entry's content type id: "1" is opened
 * as a URI, "2" is shown in DownloadText inside the parent TabGroupActivity, and any other id
 * opens a View/Email/Print chooser. For View, ids "3" and "4" either copy a bundled asset out to
 * external storage or use a file already stored there, then hand it to a PDF or image viewer.
 */
package com.zenviren.kaushalya.teacher;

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

import com.zenviren.kaushalya.AppConstant;
import com.zenviren.kaushalya.BaseActivity;
import com.zenviren.kaushalya.DownloadText;
import com.zenviren.kaushalya.Globals;
import com.zenviren.kaushalya.PdfViewingActivity;
import com.zenviren.kaushalya.PrintDialogActivity;
import com.zenviren.kaushalya.R;
import com.zenviren.kaushalya.SyllabusAdapter;
import com.zenviren.kaushalya.TabGroupActivity;
import com.zenviren.kaushalya.db.DataBaseHelper;
import com.zenviren.kaushalya.db.SyllabusClassDetails;
import com.zenviren.kaushalya.db.SyllabusDetails;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class TeaSyllabusActivity extends BaseActivity {
	ListView sylbuslist;
	/**
	 * Rows returned by the syllabus query. The click handlers read this list by list position, so
	 * its order must match the rows the adapter shows.
	 */
	List<SyllabusDetails> lsd;
	Globals globals; 
	 TextView header_tv;
		String classId;
		TextView sylabusClassHeader;
	DataBaseHelper dbhelper;
	/**
	 * Class whose syllabus is queried. It keeps the value 2 unless the launching intent carries a
	 * ClassData extra.
	 */
	int class_id = 2;

	
	@Override 
	protected void onPause() {
		super.onPause();
		// Flags the pause on the shared Globals object. globals is assigned in onCreate, which
		// always runs before onPause.
		globals.setAppPaused(true);
		System.out.println("on pause");
	}
	
	
	ImageView backarrow;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.syllabus);
		System.out.println("in syllabus");
		sylabusClassHeader=(TextView)findViewById(R.id.sylabusClassHeader);
		sylabusClassHeader.setVisibility(View.GONE);
		Bundle b=getIntent().getExtras();
		if(b!=null){
			if(b.containsKey("ClassData")){
				SyllabusClassDetails item=(SyllabusClassDetails)b.getSerializable("ClassData");
				// getSchool_classes_id returns a String. parseInt throws NumberFormatException if
				// it is not a plain integer, and that would end onCreate.
				class_id=Integer.parseInt(item.getSchool_classes_id());
				System.out.println("class id"+class_id);
			}
		}
		
		header_tv=(TextView)findViewById(R.id.header_tv);
		header_tv.setText("Syllabus");
		backarrow=(ImageView)findViewById(R.id.backarrow);
		backarrow.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				((TabGroupActivity)getParent()).backPressed();
				
			}
		});
	
		 
		
		// Must run before the DataBaseHelper lookup below, which opens the database for the user
		// id held in Globals.
		globals=(Globals)getApplication();
		
		dbhelper=DataBaseHelper.getDBHelper(getBaseContext(), globals.getUserId_2());
		// Joins each syllabus row to its class to get the class name, keeps only rows for class_id
		// and returns the 20 most recently modified first. class_id is an int, so it is
		// concatenated into the SQL as a plain number.
		String selectQuery = "SELECT" +
				" class_syllabus.title,class_syllabus.syllabus,class_syllabus.content_type_id" +
				",school_classes.class_name" +
				" FROM" +
						" class_syllabus" +
						" INNER JOIN school_classes ON class_syllabus.school_class_id " +
								"= school_classes.id where class_syllabus.school_class_id="+class_id+" ORDER BY" +
				" class_syllabus.modified_date DESC LIMIT 20";
		
        lsd = dbhelper.getTeacherSyllabus(selectQuery);
		
		
		sylbuslist=(ListView)findViewById(R.id.sylbuslist);

		
			if (lsd.size() > 0)
			{
				SyllabusAdapter adapter = new SyllabusAdapter(TeaSyllabusActivity.this,
						R.layout.sylbuslist, lsd);
				sylbuslist.setAdapter(adapter);
				
			} else
			{
				String todolist[] = {"No Syllabus were found at this time"};
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(
						TeaSyllabusActivity.this, R.layout.listwhite,
						R.id.eventtitle, todolist);
				sylbuslist.setAdapter(adapter);
				// Disabling the list stops taps on the placeholder row, which would otherwise
				// index into the empty lsd.
				sylbuslist.setEnabled(false);
			}
		
		
		
		sylbuslist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position,
					long id) {
				final CharSequence[] options = { "View", "Email", "Print" };
				// For id "1" the syllabus string itself is treated as a URI and opened by any app
				// that handles ACTION_VIEW for it.
				if (lsd.get(position).getContenttypeid().equals("1")) {
					Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(lsd
							.get(position).getSyllabus()));
					startActivity(i);
				} else if (lsd.get(position).getContenttypeid().equals("2")) {
					// For id "2" the syllabus text and the entry's getMonth value go to
					// DownloadText, which is started as a child of the tab group rather than as a
					// separate activity.
					Intent in = new Intent(getParent(), DownloadText.class);
					in.putExtra("text", lsd.get(position).getSyllabus());
					in.putExtra("title", lsd.get(position).getMonth());
					((TabGroupActivity) getParent()).startChildActivity(
							"EventDetails", in);
					overridePendingTransition(R.anim.left_slide_in,
							R.anim.left_slide_out);
				} else {

					// The dialog is built on the parent activity's context, as the other dialogs
					// here are.
					final AlertDialog.Builder builder = new AlertDialog.Builder(getParent());
					builder.setTitle("Choose");

					builder.setCancelable(true);
					builder.setItems(options, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int item) {
							if (options[item].equals("View")) {

								// View acts only for ids "3" and "4"; for any other id, choosing
								// View does nothing.
								if (lsd.get(position).getContenttypeid()
										.equals("4")
										|| lsd.get(position).getContenttypeid()
												.equals("3")) {

									AssetManager assetManager = getAssets();
									// Paths without "add" are copied out of the app's assets.
									// Paths containing it are looked up on external storage under
									// the user-id folder in the else branch.
									if (!lsd.get(position).getSyllabus()
											.contains("add")) {

										InputStream in = null;
										try {

											in = assetManager.open(lsd
													.get(position)
													.getSyllabus());
											System.out
													.println("position::::"
															+ lsd.get(position)
																	.getSyllabus());
										} catch (IOException e) {
											e.printStackTrace();
											// If the asset cannot be opened, the stack trace is
											// printed and nothing is shown.
											return;
										}
										String mainpath = Environment
												.getExternalStorageDirectory()
												.toString();
										System.out.println("MAIN PATH"
												+ mainpath
												+ "/Kaushalya School/"
												+ globals.getUserId_2()
												+ lsd.get(position)
														.getSyllabus()
														.substring(
																0,
																Math.max(0, lsd.get(position)
																		.getSyllabus()
																		.lastIndexOf(
																				"/"))));
										// The folder is the path up to the last "/", so
										// "pdfs/unit1.pdf" gives ".../Kaushalya School/pdfs". A
										// path with no "/" uses ".../Kaushalya School" itself.
										File dir = new File(
												mainpath
														+ "/Kaushalya School/"
														+ lsd.get(position)
																.getSyllabus()
																.substring(
																		0,
																		Math.max(0, lsd.get(
																				position)
																				.getSyllabus()
																				.lastIndexOf(
																						"/"))));
										// The result of mkdirs is ignored. If the folder cannot be
										// made, the FileOutputStream below throws
										// FileNotFoundException, which is handled there.
										dir.mkdirs();
										System.out
												.println("FILENAME"
														+ lsd
																.get(position)
																.getSyllabus()
																.substring(
																		lsd.get(
																				position)
																				.getSyllabus()
																				.lastIndexOf(
																						"/") + 1,
																		lsd.get(
																				position)
																				.getSyllabus()
																				.length()));
										// The file name is the text after the last "/", so
										// "pdfs/unit1.pdf" gives "unit1.pdf". With no "/",
										// lastIndexOf gives -1, plus 1 is 0, so the whole string
										// is used.
										File myPdf = new File(dir, lsd.get(
												position).getSyllabus()
												.substring(
														lsd.get(position)
																.getSyllabus()
																.lastIndexOf(
																		"/") + 1,
														lsd.get(position)
																.getSyllabus()
																.length()));
										System.out
												.println("file.exists()::"
														+ myPdf.exists());
										OutputStream myOutput = null;
										try {
											// Opening a FileOutputStream truncates any earlier
											// copy, so the asset is written again each time View
											// is chosen.
											myOutput = new FileOutputStream(
													myPdf);
											System.out.println("myOutput:::"
													+ myOutput);
										} catch (FileNotFoundException e1) {
											System.out.println(1);
											e1.printStackTrace();
											// The finally block below is not reached on this path,
											// so the asset stream is closed here.
											try { in.close(); } catch (IOException e) { e.printStackTrace(); }
											return;
										}
										try {
											copyFile(in, myOutput);
											System.out.println(2);
											myOutput.flush();
										} catch (IOException e) {
											e.printStackTrace();
										} finally {
											// Both streams are closed whether or not the copy
											// succeeded.
											AppConstant.closeQuietly(in);
											AppConstant.closeQuietly(myOutput);
										}
										System.out.println("pdf link::"
												+ myPdf);

										if (myPdf.exists()) {
											// The extension is the last piece after splitting on
											// dots, so "unit1.final.PDF" gives "PDF", which
											// matches because the comparison ignores case.
											// Extensions other than pdf, jpg, jpeg and png open
											// nothing.
											if (lsd.get(position)
													.getSyllabus()
													.split("\\.")[lsd.get(
													position).getSyllabus()
													.split("\\.").length - 1].equalsIgnoreCase("pdf")) {
												Intent target = new Intent(
														Intent.ACTION_VIEW);
												target.setDataAndType(Uri.fromFile(myPdf),
														"application/pdf");
												// NO_HISTORY keeps the external viewer off the back
												// stack once the user leaves it.
												target.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

												try {

													startActivity(target);

												} catch (ActivityNotFoundException e) {

													// If no installed app handles PDFs, the in-app
													// PdfViewingActivity is used instead, with the file
													// path passed as an extra.
													Intent intent1 = new Intent(
															TeaSyllabusActivity.this,
															PdfViewingActivity.class);
													intent1.putExtra(
															"net.sf.andpdf.extra.PDFFILENAME",
															myPdf.toString());
													startActivity(intent1);
												}
											} else if (lsd
													.get(position)
													.getSyllabus()
													.split("\\.")[lsd.get(
															position)
													.getSyllabus().split("\\.").length - 1].equalsIgnoreCase("jpg")
													|| (lsd
															.get(position)
															.getSyllabus()
															.split("\\.")[lsd
															.get(position)
															.getSyllabus()
															.split("\\.").length - 1].equalsIgnoreCase("jpeg"))
													|| (lsd
															.get(position)
															.getSyllabus()
															.split("\\.")[lsd

															.get(position)
															.getSyllabus()
															.split("\\.").length - 1].equalsIgnoreCase("png"))) {
												Intent target = new Intent(
														Intent.ACTION_VIEW);
												target.setDataAndType(Uri
														.fromFile(myPdf),
														"image/*");
												startActivity(target);
											}

										}
									} else {

										// The stored file's path is the external storage root, the
										// app folder, the user id and the syllabus path, joined
										// with no separator between the id and the path. For
										// example, id "17" and "/pdfs/a.pdf" give
										// ".../17/pdfs/a.pdf".
										String mainpath = Environment
												.getExternalStorageDirectory()
												.toString()
												+ "/Kaushalya School/"
												+ globals.getUserId_2()
												+ lsd.get(position)
														.getSyllabus();
										File otherfile = new File(mainpath);
										System.out
												.println("other_file.exists()::::"
														+ otherfile.exists());

										if (otherfile.exists()) {
											if (lsd.get(position)
													.getSyllabus()
													.split("\\.")[lsd.get(
													position).getSyllabus()
													.split("\\.").length - 1].equalsIgnoreCase("pdf")) {
												Intent target = new Intent(
														Intent.ACTION_VIEW);

												target.setDataAndType(
														Uri.fromFile(otherfile),
														"application/pdf");
												target.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

												try {
													startActivity(target);
												} catch (ActivityNotFoundException e) {
													Intent intent1 = new Intent(
															TeaSyllabusActivity.this,
															PdfViewingActivity.class);
													intent1.putExtra(
															"net.sf.andpdf.extra.PDFFILENAME",
															otherfile
																	.toString());
													startActivity(intent1);
												}
											} else if (lsd
													.get(position)
													.getSyllabus()
													.split("\\.")[lsd.get(
													position).getSyllabus()
													.split("\\.").length - 1].equalsIgnoreCase("jpg")
													|| lsd.get(position)
															.getSyllabus()
															.split("\\.")[lsd
															.get(position)
															.getSyllabus()
															.split("\\.").length - 1].equalsIgnoreCase("jpeg")
													|| lsd.get(position)
															.getSyllabus()
															.split("\\.")[lsd
															.get(position)
															.getSyllabus()
															.split("\\.").length - 1].equalsIgnoreCase("png")) {

												Intent target = new Intent(
														Intent.ACTION_VIEW);
												target.setDataAndType(Uri
														.fromFile(otherfile),
														"image/*");
												startActivity(target);
											}
										} else {
											// A missing file brings up an alert whose OK button
											// only closes it.
											AlertDialog.Builder errorBuilder = new AlertDialog.Builder(getParent());
											errorBuilder.setTitle("Abhyasa");
											errorBuilder.setMessage("File not found");
											errorBuilder.setPositiveButton("Ok",
													new DialogInterface.OnClickListener() {
														public void onClick(
																DialogInterface dialog,
																int which) {
														}
													});
											errorBuilder.show();
										}
									}
								}
							} else if (options[item].equals("Email")) {

								// Email builds the file path the same way as the stored-file
								// branch of View, then attaches that file as EXTRA_STREAM with a
								// fixed subject and an empty body.
								String mainpath1 = Environment
										.getExternalStorageDirectory()
										.toString()
										+ "/Kaushalya School/"
										+ globals.getUserId_2()
										+ lsd.get(position).getSyllabus();
								File dir1 = new File(mainpath1);
								Intent emailIntent = new Intent(
										android.content.Intent.ACTION_SEND,
										Uri.parse("mailto:"));
								emailIntent.setType("text/plain");

								emailIntent.putExtra(
										android.content.Intent.EXTRA_SUBJECT,
										"App Com");
								emailIntent.putExtra(
										android.content.Intent.EXTRA_TEXT, "");
								emailIntent.putExtra(Intent.EXTRA_STREAM,
										Uri.fromFile(dir1));
								emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								startActivity(emailIntent);
							} else if (options[item].equals("Print")) {
								String mainpath2 = Environment
										.getExternalStorageDirectory()
										.toString()
										+ "/Kaushalya School/"
										+ globals.getUserId_2()
										+ lsd.get(position).getSyllabus();

								File dir2 = new File(mainpath2);
								// Print sends the same user-id path to PrintDialogActivity and
								// always declares it as application/pdf, whatever its extension.
								Intent intent = new Intent(
										getApplicationContext(), PrintDialogActivity.class);
								intent.setDataAndType(Uri.fromFile(dir2),
										"application/pdf");
								startActivity(intent);

							} else if (options[item].equals("Cancel")) {
								dialog.dismiss();

							}
						}
					});
					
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

	// Copy file from assets
	private void copyFile(InputStream in, OutputStream out) throws IOException {
		// Copies in chunks of up to 1024 bytes until read returns -1. It neither flushes nor
		// closes the streams; the caller does both.
		byte[] buffer = new byte[1024];
		int read;
		while ((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
	}

	/**
	 * With no call to super, the system back key does nothing here. Going back happens through the
	 * back arrow, which calls the parent TabGroupActivity.
	 */
	@Override
	public void onBackPressed() {
		
	}

}
