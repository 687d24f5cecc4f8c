/*
 * Shows the guest's newsletters as a list and opens the chosen one in the way its content type
 * asks for. onCreate reads up to 20 rows from the guest's database into rowItems, binds them to
 * the list, and installs a click listener that looks up rowItems by list position. Type 1 opens
 * the row's stored value as a link, type 2 shows it as text on a detail screen, and any other type
 * offers View, Email and Print. Unless the value contains "add", those three options first copy a
 * bundled asset out to external storage, using copyFile and copyAssetOut.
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
import android.widget.AdapterView.OnItemClickListener;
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

/**
 * Screen listing newsletters for the current guest; the back arrow is the only way out, since the
 * system back key is ignored.
 */
public class GuestNewsLetters extends BaseActivity {

	ListView portionlist;
	TextView header_tv, portionsText;
	ImageView backarrow;
	/**
	 * Opened for the guest id held in Globals, so each guest reads its own database.
	 */
	DataBaseHelper dbhelper;
	String userid;
	Globals globals;
	/**
	 * Rows in the same order as the list, so a clicked position indexes straight into this list;
	 * the click handlers read it long after onCreate returns.
	 */
	List<SchoolProfilDetails> rowItems;
	public static final String[] portions = { "SA-II Portion for VI - IX", "Semester Examination - II for Grade IGCSE-IX", "The Summative Assessment - I", "FA-I Cycle Test",
			"The Summative Assessment for Grades VI – IX", "Ist Cycle Test for grade VI – X & XII",
			"FAII Cycle test for Grades VI – X, XII & FA1 Cycle Test for XI", "FAII Cycle test for Grade XI",
			"PRE SUMMATIVE PORTIONS FOR GRADE –IX & X", "Summative Assessment-I for Grade XI & XII", "Internal Assessment-II for IX IGCSE & X IGCSE",
			"The Summative Assessment - I for Grade VI - X", "PORTION FOR SEMESTER EXAMINATION - Grade – IX IGCSE & X IGCSE", "PORTION FA III CYCLE TEST VI - XI",
			"PORTION FOR XII - MODULE - I", "PORTION FOR INTERNAL ASSESSMENT III - Grade – IX IGCSE", "PORTION FOR INTERNAL ASSESSMENT III - Grade – X IGCSE" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guest_list);

		header_tv = (TextView) findViewById(R.id.header_tv);
		portionsText=(TextView) findViewById(R.id.portionsText);
		portionsText.setVisibility(View.GONE);
		header_tv.setText("Newsletters");

		backarrow = (ImageView) findViewById(R.id.backarrow);
		backarrow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);

			}
		});

		globals = ((Globals) getApplication());
		userid = globals.getUserId_2();
		dbhelper = DataBaseHelper.getDBHelper(getBaseContext(), globals.getGuestid());
		System.out.println("SELECT * FROM NEWSLETTERS WHERE location_id=" + globals.getLocid());
		// Takes the 20 most recently modified rows, newest first.
		rowItems = dbhelper.getnewsletterDetails("SELECT * FROM newsletters ORDER BY newsletters.modified_date DESC LIMIT 20");
		if (rowItems.size() > 0) {	
			portionlist = (ListView) findViewById(R.id.portionlist);
			NewsLetterAdapter sylbusAdapter = new NewsLetterAdapter(GuestNewsLetters.this, R.layout.sylbuslist, rowItems, dbhelper);
			portionlist.setAdapter(sylbusAdapter);
		} else {
			portionlist = (ListView) findViewById(R.id.portionlist);
			String[] values = new String[] { "No Newsletters are available" };
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(GuestNewsLetters.this, R.layout.listwhite, R.id.eventtitle, values);
			// Assign adapter to ListView
			portionlist.setAdapter(adapter);
			// rowItems is empty here, so the placeholder row has no newsletter behind it and the
			// list is disabled.
			portionlist.setEnabled(false);
		}

		portionlist.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapter, View v, final int position, long id) {
				System.out.println("position:::" + position);
				// The same stored value serves as a URL for type 1, as body text for type 2 and as
				// a file path or asset name for the other types.
				if (rowItems.get(position).getContenttypeid().equals("1")) { // for Online Result click
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(rowItems.get(position).getCBSE_results()));
					startActivity(intent);
				} else if (rowItems.get(position).getContenttypeid().equals("2")) { // for Description
					System.out.println("getContenttypeid() ::: " + rowItems.get(position).getContenttypeid());
					Intent in = new Intent(GuestNewsLetters.this, GuestNewsLetterDetails.class);
					in.putExtra("text", rowItems.get(position).getCBSE_results());
					in.putExtra("title", rowItems.get(position).getNews_letters());
					startActivity(in);
					overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
				} else {
					final CharSequence[] options = { "View", "Email", "Print" };
					final AlertDialog.Builder builder = new AlertDialog.Builder(GuestNewsLetters.this);
					builder.setTitle("Choose");
					builder.setCancelable(true);
					builder.setItems(options, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							if (options[which].equals("View")) {
								System.out.println("newsletters ::: " + rowItems.get(position).getContenttypeid());
								// Only types 3 and 4 open anything on View; other types close the
								// dialog with no action.
								if (rowItems.get(position).getContenttypeid().equals("4") || rowItems.get(position).getContenttypeid().equals("3")) { // for Pdf View
									System.out.println("position::::" + rowItems.get(position).getCBSE_results());
									AssetManager assetManager = getAssets();
									// Values containing "add" are treated as files already on
									// external storage; any other value is the name of a bundled
									// asset that is copied out before opening.
									if (!rowItems.get(position).getCBSE_results().contains("add")) {

									// Copy the bundled asset to external storage before opening it
									InputStream in = null;

									try {
										in = assetManager.open(rowItems.get(position).getCBSE_results());
										System.out.println("position::::" + rowItems.get(position).getCBSE_results());

									} catch (IOException e) {
										e.printStackTrace();
										// If the asset cannot be opened, nothing is created on
										// storage and nothing opens.
										return;
									}

									String path = Environment.getExternalStorageDirectory().toString();
									System.out.println("MAIN PATH" + path + "/Kaushalya School/" + globals.getGuestid()
											+ rowItems.get(position).getCBSE_results().substring(0, Math.max(0, rowItems.get(position).getCBSE_results().lastIndexOf("/"))));
									// The directory is the external root, then "/Kaushalya
									// School/", the guest id, and the value up to its last "/".
									// For guest 5 and "news/a.pdf" this gives ".../Kaushalya
									// School/5news"; a value with no "/" gives ".../Kaushalya
									// School/5".
									File file1 = new File(path + "/Kaushalya School/" + globals.getGuestid()
											+ rowItems.get(position).getCBSE_results().substring(0, Math.max(0, rowItems.get(position).getCBSE_results().lastIndexOf("/"))));
									file1.mkdirs();
									System.out.println("FILENAME" + rowItems.get(position).getCBSE_results()
											.substring(rowItems.get(position).getCBSE_results().lastIndexOf("/") + 1, rowItems.get(position).getCBSE_results().length()));
									// The file name is the part after the last "/": "news/a.pdf"
									// gives "a.pdf", and a value with no "/" is used whole because
									// lastIndexOf returns -1.
									File file = new File(file1, rowItems.get(position).getCBSE_results().substring(rowItems.get(position).getCBSE_results().lastIndexOf("/") + 1,
											rowItems.get(position).getCBSE_results().length()));
									System.out.println("file.exists()::" + file.exists());

									OutputStream myOutput = null;
									try {
										// Creates or overwrites the file, so each View click
										// rewrites the copy; if it cannot be created, the asset
										// stream is closed and the handler returns.
										myOutput = new FileOutputStream(file);
										System.out.println("myOutput:::" + myOutput);
									} catch (FileNotFoundException e) {
										System.out.println(1);
										e.printStackTrace();
										try { in.close(); } catch (IOException e1) { e1.printStackTrace(); }
										return;
									}
									try {
										// copyFile leaves both streams open, so they are closed
										// here; an IOException is only printed, and the existence
										// check below still runs.
										copyFile(in, myOutput);
										in.close();
										System.out.println(2);
										// write the output file
										myOutput.flush();
										myOutput.close();
									} catch (IOException e) {
										e.printStackTrace();
									}

									System.out.println("pdf link::" + file);
									if (file.exists()) {
										// The extension is the text after the last ".";
										// "report.final.PDF" gives "PDF", which matches ignoring
										// case, and a value with no "." is compared whole.
										// Extensions other than pdf, jpg, jpeg and png open
										// nothing.
										if (rowItems.get(position).getCBSE_results().split("\\.")[rowItems.get(position).getCBSE_results().split("\\.").length - 1].equalsIgnoreCase("pdf")) {
											Intent target = new Intent(Intent.ACTION_VIEW);
											target.setDataAndType(Uri.fromFile(file), "application/pdf");
											// With NO_HISTORY, the viewer activity is not kept in
											// the back stack once the user leaves it.
											target.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
											Intent intent1 = null;
											try {
												// If no installed app handles application/pdf,
												// startActivity throws ActivityNotFoundException and
												// the in-app PdfViewingActivity is started with the
												// file path under its extra key.
												startActivity(target);
											} catch (ActivityNotFoundException e) {
												intent1 = new Intent(GuestNewsLetters.this, PdfViewingActivity.class);
												intent1.putExtra("net.sf.andpdf.extra.PDFFILENAME", file.toString());
												startActivity(intent1);

											}
										} else if (rowItems.get(position).getCBSE_results().split("\\.")[rowItems.get(position).getCBSE_results().split("\\.").length - 1].equalsIgnoreCase("jpg") 
												|| rowItems.get(position).getCBSE_results().split("\\.")[rowItems.get(position).getCBSE_results().split("\\.").length - 1].equalsIgnoreCase("jpeg")
												|| rowItems.get(position).getCBSE_results().split("\\.")[rowItems.get(position).getCBSE_results().split("\\.").length - 1].equalsIgnoreCase("png")) {
											Intent target = new Intent(Intent.ACTION_VIEW);
											target.setDataAndType(Uri.fromFile(file), "image/*");
											startActivity(target);
										}
									}
									
									}else {
										// The guest id is followed by the whole value, which is
										// the same file the asset-copy branch writes for that
										// value.
										String path = Environment.getExternalStorageDirectory().toString()+"/Kaushalya School/"+globals.getGuestid()+rowItems.get(position).getCBSE_results();
										System.err.println("news letters file path:::"+path);
										File file = new File(path);
										System.out.println("other_file.exists()::::"+file.exists());
										// The pdf and image handling below matches the asset-copy
										// branch exactly.
										if (file.exists()) {
											if (rowItems.get(position).getCBSE_results().split("\\.")[rowItems.get(position).getCBSE_results().split("\\.").length - 1].equalsIgnoreCase("pdf")) {
												Intent target = new Intent(Intent.ACTION_VIEW);
												target.setDataAndType(Uri.fromFile(file), "application/pdf");
												target.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
												Intent intent1 = null;
												try {
													startActivity(target);
												} catch (ActivityNotFoundException e) {
													intent1 = new Intent(GuestNewsLetters.this, PdfViewingActivity.class);
													intent1.putExtra("net.sf.andpdf.extra.PDFFILENAME", file.toString());
													startActivity(intent1);

												}
											} else if (rowItems.get(position).getCBSE_results().split("\\.")[rowItems.get(position).getCBSE_results().split("\\.").length - 1].equalsIgnoreCase("jpg")
													|| rowItems.get(position).getCBSE_results().split("\\.")[rowItems.get(position).getCBSE_results().split("\\.").length - 1].equalsIgnoreCase("jpeg")
													|| rowItems.get(position).getCBSE_results().split("\\.")[rowItems.get(position).getCBSE_results().split("\\.").length - 1].equalsIgnoreCase("png")) {
												Intent target = new Intent(Intent.ACTION_VIEW);
												target.setDataAndType(Uri.fromFile(file), "image/*");
												startActivity(target);
											}
										} else {
											// Shown when an "add" file is absent; its Ok button
											// only closes the dialog.
											AlertDialog.Builder alertDialog = new AlertDialog.Builder(GuestNewsLetters.this);
											alertDialog.setTitle("Kaushalya School");
											alertDialog.setMessage("File not found");
											alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
												public void onClick(DialogInterface dialog, int which) {
												}
											});
											alertDialog.show();
										}
									}
								}
							} else if (options[which].equals("Email")) {

								// Email and Print build the path the same way as the "add" branch,
								// copying a bundled asset out to it first.
								File newFile1 = new File(Environment.getExternalStorageDirectory().toString()
										+ "/Kaushalya School/" + globals.getGuestid() + rowItems.get(position).getCBSE_results());
								if (!rowItems.get(position).getCBSE_results().contains("add")) {
									copyAssetOut(rowItems.get(position).getCBSE_results(), newFile1);
								}

								// The subject is fixed and the body is empty; the file travels as
								// EXTRA_STREAM, and the chooser runs in a new task.
								Intent i = new Intent(Intent.ACTION_SEND, Uri.parse("mailto:"));
								i.setType("text/plain");
								i.putExtra(android.content.Intent.EXTRA_SUBJECT, "App Com");
								i.putExtra(android.content.Intent.EXTRA_TEXT, "");
								i.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(newFile1));
								i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								startActivity(i);
							} else if (options[which].equals("Print")) {

								File newFile = new File(Environment.getExternalStorageDirectory().toString()
										+ "/Kaushalya School/" + globals.getGuestid() + rowItems.get(position).getCBSE_results());
								if (!rowItems.get(position).getCBSE_results().contains("add")) {
									copyAssetOut(rowItems.get(position).getCBSE_results(), newFile);
								}
								// The file is handed over typed as application/pdf whatever its
								// extension.
								Intent printIntent = new Intent(getApplicationContext(), PrintDialogActivity.class);
								printIntent.setDataAndType(Uri.fromFile(newFile), "application/pdf");
								startActivity(printIntent);

							} else if (options[which].equals("Cancel")) {
								dialog.dismiss();

							}
						}
					});
					// onItemClick already runs on the UI thread, where runOnUiThread runs the
					// Runnable at once.
					runOnUiThread(new Runnable() {

						public void run() {
							builder.show();
						}
					});
				}

			}
		});
	}

	/**
	 * Moves bytes in 1 KB chunks until read returns -1, writing only the count read so the last
	 * short chunk is not padded; it closes neither stream, which stays the caller's job.
	 */
	private void copyFile(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[1024];
		int read;
		while ((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
	}

	/**
	 * Creates the parent folders, then writes the named asset to the file, replacing any earlier
	 * copy. An IOException is printed and swallowed, so callers go on to use the file whether or
	 * not the copy worked.
	 */
	private void copyAssetOut(String name, File file) {
		try {
			file.getParentFile().mkdirs();
			InputStream in = getAssets().open(name);
			OutputStream out = new FileOutputStream(file);
			copyFile(in, out);
			in.close();
			out.flush();
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Left empty so the system back key does nothing on this screen.
	 */
	@Override
	public void onBackPressed() {
	}

}
