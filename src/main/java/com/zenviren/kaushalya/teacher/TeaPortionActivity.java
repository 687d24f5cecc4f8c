/*
 * Lists a teacher's active portions for the current location and opens each one according to its
 * content type id. onCreate reads the user and location from the shared Globals object, loads up
 * to 20 rows into lpd, and binds either a PortionAdapter or a single disabled placeholder row. A
 * tap opens a link, passes text to DownloadText inside the parent TabGroupActivity, or offers
 * View, Email and Print for a file. For View, an asset file is first copied to Abhyasa on external
 * storage and then opened in a PDF or image viewer. The click handler reads lpd by row position,
 * so lpd must stay in step with the adapter rows.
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
import com.zenviren.kaushalya.PortionAdapter;
import com.zenviren.kaushalya.PrintDialogActivity;
import com.zenviren.kaushalya.R;
import com.zenviren.kaushalya.TabGroupActivity;
import com.zenviren.kaushalya.db.DataBaseHelper;
import com.zenviren.kaushalya.db.PortionDetails;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class TeaPortionActivity extends BaseActivity {

	DataBaseHelper dbhelper;
	/**
	 * Rows from the portions query, in the same order as the list rows; it is filled only in
	 * onCreate.
	 */
	List<PortionDetails> lpd;
	ListView portionList;
	Globals globals;
	ImageView backarrow;
	TextView portionsText,header_tv;

	@Override
	protected void onPause() {
		super.onPause();
		// Marks the app as paused in the shared Globals object; nothing in this class sets the
		// flag back.
		globals.setAppPaused(true);
		System.out.println("on pause");
	}

	/**
	 * Left empty so the hardware back key does nothing; going back is only done through the arrow,
	 * which asks the parent TabGroupActivity.
	 */
	@Override
	public void onBackPressed() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.portions);
		System.out.println("in portion");
		
		header_tv=(TextView)findViewById(R.id.header_tv);
		header_tv.setText("PORTIONS");
		
		// The Application must be a Globals; the DB helper and the query below both read the user
		// and location from it.
		globals = (Globals) this.getApplication();
		portionsText=(TextView)findViewById(R.id.portionsText);
		portionsText.setVisibility(View.GONE);
		backarrow = (ImageView) findViewById(R.id.backarrow);
		backarrow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				
				((TabGroupActivity)TeaPortionActivity.this.getParent()).backPressed();

			}
		});

		// The helper is obtained per user, using the second user id kept in Globals.
		dbhelper = DataBaseHelper.getDBHelper(getBaseContext(),
				globals.getUserId_2());
		
		// Active portions for the current location, most recently modified first, limited to 20
		// rows; the location id is concatenated straight into the SQL text.
		lpd = dbhelper
				.getTeacherPortion("SELECT * FROM portions where is_active=1 and location_id="
						+ globals.getLocid()
						+ " ORDER BY portions.modified_date DESC LIMIT "+20);
		
		portionList = (ListView) findViewById(R.id.portionlist);

		// if portions are available, display them
		if (lpd.size() > 0) 
		{
			PortionAdapter adapter = new PortionAdapter(TeaPortionActivity.this, R.layout.sylbuslist, lpd,
					dbhelper);

			portionList.setAdapter(adapter);
		}

		// if no portions are found...
		else {
			String[] strArray = new String[] { "No Portions were found at this time" };
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
					R.layout.listwhite, R.id.eventtitle, strArray);

			portionList.setAdapter(adapter);
			// Disabling the list keeps the placeholder row from reaching the click handler, which
			// would otherwise index the empty lpd.
			portionList.setEnabled(false);
		}

		portionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long id) {

				// The dialog branches below compare these exact labels, so renaming one here means
				// changing the matching equals check.
				final CharSequence[] options = { "View", "Email", "Print" };

				// content type 1 is a link, open it directly
				if (lpd.get(position).getContenttypeid()
						.equals("1")) {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri
							.parse(lpd.get(position)
									.getPortion_details()));
					startActivity(intent);
				}

				// WE DISPLAY THIS IF IT IS TEXT
				else if (lpd.get(position).getContenttypeid()
						.equals("2")) {

					// Built with the parent as context and started through startChildActivity, so
					// the text screen opens inside the same tab group; "text" carries the portion
					// body and "title" the subject name.
					Intent intent = new Intent(TeaPortionActivity.this.getParent(),
							DownloadText.class);
					intent.putExtra("text", lpd.get(position)
							.getPortion_details());
					intent.putExtra("title", lpd.get(position).getSubject_name());

					((TabGroupActivity) TeaPortionActivity.this
							.getParent())
							.startChildActivity("EventDetails", intent);

					TeaPortionActivity.this
							.overridePendingTransition(R.anim.left_slide_in,
									R.anim.left_slide_out);
				}

				// otherwise it is a file: let the user view, email or print it
				else {

					// The dialog uses the parent activity as its context because this activity
					// runs as a child inside the tab group.
					AlertDialog.Builder b = new AlertDialog.Builder(
							TeaPortionActivity.this.getParent());
					b.setTitle("Choose");
					b.setCancelable(true);
					b.setItems(options, new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {

							if (options[which].equals("View")) {

								// View only acts for content types "3" and "4"; for any other
								// type, choosing View does nothing.
								if (lpd.get(position).getContenttypeid()
										.equals("4")
										|| lpd.get(position).getContenttypeid()
												.equals("3")) {

										// A path containing "add" is taken as a file already under
										// Abhyasa and goes to the else branch; every other path is
										// read as an asset name.
										InputStream myInput = null;

										// bundled files are copied from the assets to external storage first
										if (!lpd.get(position)
												.getPortion_details()
												.contains("add")) {
											AssetManager assetManager = getAssets();

											try {

												// If the asset cannot be opened, the error is
												// printed and View stops here.
												myInput = assetManager.open(
														lpd.get(position)
																.getPortion_details());
												System.out
														.println("position::::"
																+ lpd.get(
																		position)
																		.getPortion_details());
											} catch (IOException e1) {
												e1.printStackTrace();
												return;
											}

											String PATH = Environment
													.getExternalStorageDirectory()
													.toString();
											System.out
													.println("MAIN PATH"
															+ PATH
															+ "/Abhyasa/"
															+ lpd.get(position)
																	.getPortion_details()
																	.substring(
																			0,
																			lpd.get(
																					position)
																					.getPortion_details()
																					.lastIndexOf(
																							"/")));
											// The folder is Abhyasa plus the directory part of the
											// asset path, e.g. "syllabus/math/unit1.pdf" gives
											// Abhyasa/syllabus/math; the path must contain a '/'
											// for this substring to work.
											File folder = new File(PATH
													+ "/Abhyasa/"
													+ lpd.get(position)
															.getPortion_details()
															.substring(
																	0,
																	lpd.get(
																			position)
																			.getPortion_details()
																			.lastIndexOf(
																					"/")));
											// The result of mkdirs is ignored; if the folder
											// cannot be made, opening the output stream below
											// fails and is handled there.
											folder.mkdirs();
											System.out
													.println("FILENAME"
															+ lpd.get(position)
																	.getPortion_details()
																	.substring(
																			lpd.get(
																					position)
																					.getPortion_details()
																					.lastIndexOf(
																							"/") + 1,
																			lpd.get(
																					position)
																					.getPortion_details()
																					.length()));
											// The file name is the text after the last '/', e.g.
											// "unit1.pdf"; the asset is copied again on every
											// View, replacing any earlier copy.
											File otherfile = new File(
													folder,
													lpd.get(position)
															.getPortion_details()
															.substring(
																	lpd.get(
																			position)
																			.getPortion_details()
																			.lastIndexOf(
																					"/") + 1,
																	lpd.get(
																			position)
																			.getPortion_details()
																			.length()));
											System.out
													.println("file.exists()::"
															+ otherfile
																	.exists());
											OutputStream output = null;

											try {
												output = new FileOutputStream(
														otherfile);
												System.out
														.println("myOutput:::"
																+ output);
											} catch (FileNotFoundException e) {
												System.out.println(1);

												e.printStackTrace();
												// The input is closed here because the finally block
												// further down is not reached on this early return.
												try { myInput.close(); } catch (IOException e1) { e1.printStackTrace(); }
												return;
											}
											try {

												// An IOException is only printed; the partly written
												// file still exists, so the viewer steps below still
												// run on it.
												copyFile(myInput, output);

												System.out.println(2);
												output.flush();

											} catch (IOException e) {
												e.printStackTrace();
											} finally {
												AppConstant.closeQuietly(myInput);
												AppConstant.closeQuietly(output);
											}

											System.out.println("pdf link::"
													+ otherfile);
											// pdf
											if (otherfile.exists()) {

												// The extension is the last piece after splitting on
												// '.', compared without case, e.g. "unit1.PDF" gives
												// "PDF"; a path with no dot yields the whole path
												// and matches none.
												if (lpd.get(position)
														.getPortion_details()
														.split("\\.")[lpd.get(
														position)
														.getPortion_details()
														.split("\\.").length - 1]
														.equalsIgnoreCase("pdf")) {
													
													Intent target = new Intent(
															Intent.ACTION_VIEW);
													target.setDataAndType(Uri.fromFile(otherfile),
															"application/pdf");
													// With NO_HISTORY the external viewer is not kept on
													// the back stack once the user leaves it.
													target.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

													try {
														startActivity(target);
													} 
													catch (ActivityNotFoundException e) {
														// no external viewer, fall back to the built-in one
														Intent intn = new Intent(
																TeaPortionActivity.this,
																PdfViewingActivity.class);
														// Passes the full path of the copied file to the
														// built-in viewer.
														intn.putExtra(
																"net.sf.andpdf.extra.PDFFILENAME",
																otherfile.toString());
														startActivity(intn);
													}
												} else if (lpd
														.get(position)
														.getPortion_details()
														.split("\\.")[lpd.get(
														position)
														.getPortion_details()
														.split("\\.").length - 1]
														.equalsIgnoreCase("jpg")
														|| lpd.get(position)
																.getPortion_details()
																.split("\\.")[lpd
																.get(position)
																.getPortion_details()
																.split("\\.").length - 1]
																.equalsIgnoreCase("jpeg")
														||

														lpd.get(position)
																.getPortion_details()
																.split("\\.")[lpd
																.get(position)
																.getPortion_details()
																.split("\\.").length - 1]
																.equalsIgnoreCase("png")) {
													// jpg, jpeg and png open with a generic image type;
													// any other extension falls through and nothing is
													// shown.
													Intent intent = new Intent(
															Intent.ACTION_VIEW);
													intent.setDataAndType(
															Uri.fromFile(otherfile),
															"image/*");

													startActivity(intent);

												}

											}

										} else {

											// Non-asset files are opened in place from Abhyasa
											// plus the stored path, with no copy step.
											String PATH = Environment
													.getExternalStorageDirectory()
													.toString()
													+ "/Abhyasa/"
													+ lpd.get(position)
															.getPortion_details();
											File otherfile = new File(PATH);
											System.out
													.println("other_file.exists()::::"
															+ otherfile
																	.exists());
											
												
													if (otherfile.exists()) {

														if (lpd.get(position)
																.getPortion_details()
																.split("\\.")[lpd
																.get(position)
																.getPortion_details()
																.split("\\.").length - 1]
																.equalsIgnoreCase("pdf")) {
															Intent target = new Intent(
																	Intent.ACTION_VIEW);
															target.setDataAndType(
																	Uri.fromFile(otherfile),
																	"application/pdf");
															target.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

															try {
																startActivity(target);
															} catch (ActivityNotFoundException e) {
																Intent intn = new Intent(
																		TeaPortionActivity.this,
																		PdfViewingActivity.class);
																intn.putExtra(
																		"net.sf.andpdf.extra.PDFFILENAME",
																		otherfile
																				.toString());
																startActivity(intn);
															}
														} else if (lpd
																.get(position)
																.getPortion_details()
																.split("\\.")[lpd
																.get(position)
																.getPortion_details()
																.split("\\.").length - 1]
																.equalsIgnoreCase("jpg")
																|| lpd.get(
																		position)
																		.getPortion_details()
																		.split("\\.")[lpd
																		.get(position)
																		.getPortion_details()
																		.split("\\.").length - 1]
																		.equalsIgnoreCase("jpeg")
																||

																lpd.get(
																		position)
																		.getPortion_details()
																		.split("\\.")[lpd
																		.get(position)
																		.getPortion_details()
																		.split("\\.").length - 1]
																		.equalsIgnoreCase("png")) {
															Intent intent = new Intent(
																	Intent.ACTION_VIEW);
															intent.setDataAndType(
																	Uri.fromFile(otherfile),
																	"image/*");

															startActivity(intent);

														}
														
													}else {

												// The Ok handler is empty; pressing the button
												// simply closes the popup.
												AlertDialog.Builder popup = new AlertDialog.Builder(TeaPortionActivity.this.getParent());
												popup.setTitle("Abhyasa");
												popup.setMessage("File not found");
												popup.setPositiveButton("Ok",new DialogInterface.OnClickListener() {
											
														public void onClick(DialogInterface dialog, int which) {

																}
												});
												popup.show();
												}

										}
										
								}

							} else if (options[which].equals("Email")) {
								// Email always uses Abhyasa plus the stored path, whatever the
								// content type, so an asset file is there only after it has been
								// viewed once.
								File uri = new File(
										Environment
												.getExternalStorageDirectory()
												.toString()
												+ "/Abhyasa/"
												+ lpd.get(position)
														.getPortion_details());
								Intent sendIntent = new Intent(
										Intent.ACTION_SEND,
										Uri.parse("mailto:"));
								sendIntent.setType("text/plain");
								sendIntent.putExtra(Intent.EXTRA_SUBJECT,
										"App Com");
								sendIntent.putExtra(Intent.EXTRA_TEXT, "");
								sendIntent.putExtra(Intent.EXTRA_STREAM,
										Uri.fromFile(uri));
								// NEW_TASK lets the mail chooser start as a separate task from
								// this child activity.
								sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								startActivity(sendIntent);

							} else if (options[which].equals("Print")) {
								// Open the file in print intent
								File otherfile = new File(
										Environment
												.getExternalStorageDirectory()
												.toString()
												+ "/Abhyasa/"
												+ lpd.get(position)
														.getPortion_details());

								// Print always sends the file with the PDF type, whatever its
								// extension.
								Intent intent = new Intent(
										getApplicationContext(),
										PrintDialogActivity.class);
								intent.setDataAndType(Uri.fromFile(otherfile),
										"application/pdf");
								startActivity(intent);

							} else if (options[which].equals("Cancel")) {
								dialog.dismiss();
							}
						}
					});

					// Item clicks already arrive on the UI thread, so runOnUiThread runs this at
					// once rather than posting it.
					TeaPortionActivity.this.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							b.show();

						}
					});

				}

			}

		});

	}

	/**
	 * Copies in 1024-byte chunks until read returns -1, e.g. a 2500-byte file goes as 1024, 1024
	 * and 452 bytes; it neither flushes nor closes the streams, which the caller does.
	 */
	private void copyFile(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[1024];
		int read;
		while ((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
	}

}
