/*
 * Shows the signed-in student's syllabus list inside a tab group and opens the entry that is
 * tapped. onCreate reads the user id from Globals, queries the per-user database for the class
 * syllabus, and binds the rows through SyllabusAdapter or a single placeholder row. A tap branches
 * on the row's content type id. A URI is viewed directly, text goes to DownloadText, and other
 * types get a View/Email/Print dialog. View may first copy a bundled asset to external storage
 * with copyFile, then opens it as a PDF or image; Email and Print read the same per-user external
 * path.
 */
package com.zenviren.kaushalya;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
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
import com.zenviren.kaushalya.db.SyllabusDetails;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class Syllabus extends BaseActivity {

	Globals globals;
	ImageView backarrow;
	DataBaseHelper dbhelper;
	TextView header_tv,sylabusClassHeader;
	List<SyllabusDetails> lsd;
	ListView sylbuslist;

	String userid;

	public Context context;
	public static final String[] months = { "Janaury", "February", "March",
			"April", "May", "June", "July", "August", "September"

	};

	/**
	 * The back key does nothing here; going back happens only through the back arrow, which asks
	 * the hosting TabGroupActivity to step back.
	 */
	@Override
	public void onBackPressed() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.syllabus);

		header_tv = (TextView)findViewById(R.id.header_tv);
		sylabusClassHeader = (TextView)findViewById(R.id.sylabusClassHeader);
		header_tv.setText("Syllabus");

		backarrow = (ImageView) findViewById(R.id.backarrow);
		backarrow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((TabGroupActivity) getParent()).backPressed();
			}
		});

		// The application object is the Globals instance; its user id picks both the per-user
		// database and the student whose class is queried.
		globals = (Globals) getApplication();

		dbhelper = DataBaseHelper.getDBHelper(getBaseContext(),
				globals.getUserId_2());
		userid = globals.getUserId_2();

		// Escape quotes so the user id cannot break out of the SQL literal
		String safeUserId = userid == null ? null : userid.replace("'", "''");
		
		 // The subquery maps the student's user id through students and class_section_maps to one
		 // school_class_id; the outer query returns that class's syllabus rows, newest modified
		 // first, at most 20, each joined with the class name.
		 String studentSyllaubsQuery = "SELECT class_syllabus.title," +
		 		"class_syllabus.syllabus,class_syllabus.content_type_id," +
		 		"school_classes.class_name " +
		 		"FROM class_syllabus INNER JOIN school_classes ON class_syllabus.school_class_id = school_classes.id " +
		 		"where class_syllabus.school_class_id = " +
		 		"(SELECT class_section_maps.school_class_id " +
		 		"FROM class_section_maps INNER JOIN sections ON class_section_maps.section_id = sections.id " +
		 		"INNER JOIN students ON students.class_section_map_id = class_section_maps.id " +
		 		"WHERE students.user_id='"+safeUserId+"') ORDER BY class_syllabus.modified_date DESC LIMIT 20";
		
		
		lsd = dbhelper.getStudentSyllabus(studentSyllaubsQuery);

		sylbuslist = (ListView) findViewById(R.id.sylbuslist);
		if (lsd.size() > 0) {
			SyllabusAdapter adapter = new SyllabusAdapter(Syllabus.this,
					R.layout.sylbuslist, lsd);
			// Every row belongs to the same class, so the first row's class name serves as the
			// grade header.
			String className = lsd.get(0).getClassName();
			sylabusClassHeader.setText("GRADE : "+className);
			sylbuslist.setAdapter(adapter);
		} else {
			String[] temp = { "No Syllabus found at this time" };
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
					R.layout.listwhite, R.id.eventtitle, temp);
			sylbuslist.setAdapter(adapter);
			sylabusClassHeader.setVisibility(View.GONE);
			// The placeholder row has no matching entry in lsd, so the list is disabled to keep
			// taps from reaching the click handler, which indexes lsd by position.
			sylbuslist.setEnabled(false);
		}

		sylbuslist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, final View view,
					final int position, long id) {


				final CharSequence[] options = { "View","Email","Print"};
				// Content type "1" stores a URI in the syllabus field, handed to whichever app
				// handles ACTION_VIEW for it.
				if(lsd.get(position).getContenttypeid().equals("1")){
					Intent new_intemt = new Intent(Intent.ACTION_VIEW, Uri.parse(lsd.get(position).getSyllabus()));
					startActivity(new_intemt);
				}else if(lsd.get(position).getContenttypeid().equals("2")){
					// Content type "2" stores the text itself; it is passed to DownloadText with
					// the row's month value as title, started as a child of the tab group so it
					// stays inside the tab.
					Intent i = new Intent(getParent(),	DownloadText.class);
					i.putExtra("text",lsd.get(position).getSyllabus());
					i.putExtra("title", lsd.get(position).getMonth());
					((TabGroupActivity) getParent()).startChildActivity("EventDetails", i);
					overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
				}else{

					// Any other type gets a chooser; the builder is given the parent activity
					// because this one runs embedded in the tab group.
					final AlertDialog.Builder builder = new AlertDialog.Builder(getParent());
					builder.setTitle("Choose");
					builder.setCancelable(true);

					builder.setItems(options, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, final int item) {
							if (options[item].equals("View")) {

								// View acts only for types "3" and "4"; for any other type the
								// choice closes the dialog with nothing opened.
								if(lsd.get(position).getContenttypeid().equals("4") || lsd.get(position).getContenttypeid().equals("3")){
									AssetManager assetManager = getAssets();

									// A path without "add" names a bundled asset that is copied
									// out to external storage before opening; a path containing
									// "add" must already exist under the same per-user folder.
									if(!(lsd.get(position).getSyllabus().contains("add"))){
										InputStream in = null;
										try {
											in = assetManager.open(lsd.get(position).getSyllabus());
											System.out.println("position::::"+lsd.get(position).getSyllabus());
										} catch (IOException e) {
											e.printStackTrace();
											// If the asset cannot be opened, the View action stops
											// here and nothing is shown.
											return;
										}									

										String PATH = Environment.getExternalStorageDirectory().toString();
										System.out.println("MAIN PATH"+PATH+"/Kaushalya School/"+ 
												globals.getUserId_2()+ 
												lsd.get(position).getSyllabus().
												substring(0,Math.max(0, lsd.get(position).getSyllabus().lastIndexOf("/"))));
										// Mirrors the asset's directory under the per-user folder,
										// e.g. "/docs/a.pdf" gives lastIndexOf("/") = 5 and
										// subfolder "/docs" (none for a path with no "/"), and the
										// user id is joined with no separator.
										File file = new File(PATH+"/Kaushalya School/"+globals.getUserId_2()+ lsd.get(position).getSyllabus().substring(0,Math.max(0, lsd.get(position).getSyllabus().lastIndexOf("/"))));		
										file.mkdirs();
										System.out.println("FILENAME"+lsd.get(position).getSyllabus().
												substring(lsd.get(position).getSyllabus().
														lastIndexOf("/")+1,lsd.get(position).getSyllabus().length()) );

										// The file name is the text after the last "/", e.g.
										// "a.pdf" for "/docs/a.pdf"; with no "/", lastIndexOf
										// gives -1 and the whole path becomes the name.
										File file1 = new File(file,lsd.get(position).getSyllabus().
												substring(lsd.get(position).getSyllabus().
														lastIndexOf("/")+1,lsd.get(position).getSyllabus().length()));
										System.out.println("file.exists()::"+file1.exists());

										OutputStream myOutput = null;
										try {
											// Opening the output replaces any earlier copy; on
											// failure myOutput stays null and the copy below is
											// skipped.
											myOutput = new FileOutputStream(file1);
											System.out.println("myOutput:::"+myOutput);
										} catch (FileNotFoundException e) {
											System.out.println(1);
											e.printStackTrace();
										}
										// copied becomes true only after a full copy and close, so
										// the finally block deletes a failed or partial output and
										// the exists check below then opens nothing.
										boolean copied = false;
										try {
											if (in != null && myOutput != null) {
												copyFile(in, myOutput);
												in.close();
												System.out.println(2);
												myOutput.flush();
												myOutput.close();
												copied = true;
											}
										} catch (IOException e) {
											e.printStackTrace();
										} finally {
											try { if (in != null) in.close(); } catch (IOException ignored) { }
											try { if (myOutput != null) myOutput.close(); } catch (IOException ignored) { }
											if (!copied) file1.delete();
										}
										System.out.println("pdf link::"+file1);

										// The extension is the last piece after splitting on ".",
										// e.g. "/docs/a.pdf" gives "pdf"; matching ignores case,
										// and any other extension opens nothing.
										if(file1.exists()){
											// Getting extension of the file

											if (lsd.get(position).getSyllabus().split("\\.")[(lsd.get(position).getSyllabus().split("\\.").length)-1].equalsIgnoreCase("pdf")){
												Intent target = new Intent(Intent.ACTION_VIEW);
												target.setDataAndType(Uri.fromFile(file1),"application/pdf");
												target.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
												try{
													// An external PDF viewer is tried first, with
													// NO_HISTORY keeping it off the back stack; if none
													// is installed, the built-in PdfViewingActivity
													// opens the file by its path.
													startActivity(target);
												} catch (ActivityNotFoundException e) {
													Intent intent = new Intent(Syllabus.this,PdfViewingActivity.class);
													intent.putExtra("net.sf.andpdf.extra.PDFFILENAME",file1.toString());
													startActivity(intent);
												}

											}
											else if((lsd.get(position).getSyllabus().split("\\.")[(lsd.get(position).getSyllabus().split("\\.").length)-1].equalsIgnoreCase("jpg")) ||
													(lsd.get(position).getSyllabus().split("\\.")[(lsd.get(position).getSyllabus().split("\\.").length)-1].equalsIgnoreCase("jpeg")) ||
													(lsd.get(position).getSyllabus().split("\\.")[(lsd.get(position).getSyllabus().split("\\.").length)-1].equalsIgnoreCase("png"))){
												Intent target = new Intent(Intent.ACTION_VIEW);
												target.setDataAndType(Uri.fromFile(file1),"image/*");
												startActivity(target);
											}

										}
									}else{

										// Same per-user folder as the copy branch, with the whole
										// syllabus path appended as it stands.
										String path = Environment.getExternalStorageDirectory().toString()+"/Kaushalya School/"+globals.getUserId_2()+lsd.get(position).getSyllabus();
										File file_exists = new File(path);
										System.out.println("other_file.exists()::::"+file_exists.exists());
										if(file_exists.exists()){
											
											// Getting extension of the file

											if (lsd.get(position).getSyllabus().split("\\.")[(lsd.get(position).getSyllabus().split("\\.").length)-1].equalsIgnoreCase("pdf")){
												Intent target = new Intent(Intent.ACTION_VIEW);
												target.setDataAndType(Uri.fromFile(file_exists),"application/pdf");
												target.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
												try{
													startActivity(target);
												} catch (ActivityNotFoundException e) {
													Intent intent = new Intent(Syllabus.this,PdfViewingActivity.class);
													intent.putExtra("net.sf.andpdf.extra.PDFFILENAME",file_exists.toString());
													startActivity(intent);
												}

											}
											else if((lsd.get(position).getSyllabus().split("\\.")[(lsd.get(position).getSyllabus().split("\\.").length)-1].equalsIgnoreCase("jpg")) ||
													(lsd.get(position).getSyllabus().split("\\.")[(lsd.get(position).getSyllabus().split("\\.").length)-1].equalsIgnoreCase("jpeg")) ||
													(lsd.get(position).getSyllabus().split("\\.")[(lsd.get(position).getSyllabus().split("\\.").length)-1].equalsIgnoreCase("png"))){
												Intent target = new Intent(Intent.ACTION_VIEW);
												target.setDataAndType(Uri.fromFile(file_exists),"image/*");
												startActivity(target);
											}
										}else{
											// A missing file produces an error dialog whose Ok
											// button only closes it.
											AlertDialog.Builder event_error_builder = new AlertDialog.Builder(getParent());	
											event_error_builder.setTitle("Kaushalya School");
											event_error_builder.setMessage("File not found");

											event_error_builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {					
												public void onClick(DialogInterface dialog, int id) {
												}
											});
											event_error_builder.show();
										}

									}

								}

							}  else if(options[item].equals("Email")){
								// Email attaches the file at the per-user external path without
								// checking that it exists, using a fixed subject and empty body.
								String pathToMyAttachedFile = Environment.getExternalStorageDirectory().toString()+"/Kaushalya School/"+globals.getUserId_2()+lsd.get(position).getSyllabus();
								File file = new File(pathToMyAttachedFile);

								Intent emailIntent = new Intent(Intent.ACTION_SEND,Uri.parse("mailto:"));
								emailIntent.setType("text/plain");

								emailIntent.putExtra(Intent.EXTRA_SUBJECT, "App Com");
								emailIntent.putExtra(Intent.EXTRA_TEXT, "");
								emailIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
								emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								startActivity(emailIntent);


							}else if(options[item].equals("Print")){
								String pathToMyAttachedFile = Environment.getExternalStorageDirectory().toString()+"/Kaushalya School/"+globals.getUserId_2()+lsd.get(position).getSyllabus();
								File file = new File(pathToMyAttachedFile);
								// Print always declares application/pdf, whatever the file's
								// extension, and passes the file URI to PrintDialogActivity.
								Intent emailIntent = new Intent(getApplicationContext(), PrintDialogActivity.class);
								emailIntent.setDataAndType(Uri.fromFile(file), "application/pdf"); 
								startActivity(emailIntent);
							}
							else if (options[item].equals("Cancel")) {
								dialog.dismiss();
							}
						}
					});
					// Item clicks arrive on the UI thread, so runOnUiThread shows the dialog at
					// once.
					runOnUiThread(new Runnable() {
						public void run() {
							builder.show();
						}
					});
				}}
		});

	}
	/**
	 * Copies in 1024-byte chunks until read returns -1, writing only the bytes read because the
	 * last chunk may be short. Neither stream is closed here; the caller closes both.
	 */
	private void copyFile(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[1024];
		int read;
		while ((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
	}

	/**
	 * Shows the attachment options dialog.
	 */
	private void selectImage() {
		// Builds an Open/Email/Cancel chooser on this activity; the Open and Email branches are
		// empty, so only Cancel does anything, and it dismisses the dialog.
		final CharSequence[] options = { "Open", "Email", "Cancel" };
		AlertDialog.Builder builder = new AlertDialog.Builder(Syllabus.this);
		builder.setTitle("Add Attachment!");
		builder.setItems(options, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {

				if (options[item].equals("Open")) {

				} else if (options[item].equals("Email")) {					
				} else if (options[item].equals("Cancel")) {
					dialog.dismiss();
				}
			}
		});
		builder.show();
	}
}
