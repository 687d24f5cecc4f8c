/*
 * Shows up to twenty canteen menu entries for the user's location, read from a per-user database,
 * as a list inside a tab group. Tapping a row picks an action by its content type id: "1" opens
 * the stored path as a URI, "2" hands the path and title to CanteenDownloadtxt as a child of the
 * parent TabGroupActivity, and any other id opens a View/Email/Print chooser. For ids "3" and "4",
 * View copies a bundled asset to external storage under "Sample Academy" unless the path contains
 * "add", then opens it by extension. The list cd is filled once in onCreate, and the click
 * handlers index it by the tapped position.
 */
package com.zenviren.kaushalya;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenviren.kaushalya.db.CanteenDetails;
import com.zenviren.kaushalya.db.DataBaseHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

@SuppressLint("SetJavaScriptEnabled")
public class FeeActivity extends BaseActivity{
	String Text,linkurl;
	WebView webView;
	TextView portionsText,header_tv;
	Globals globals;
	ImageView backBtn;
	ListView canteenlist;
	DataBaseHelper dbhelper;
	public static final String[] portions={"SA-II Portion for VI - IX","Semester Examination - II for Grade IGCSE-IX",
						"The Summative Assessment - I","FA-I Cycle Test","The Summative Assessment for Grades VI – IX","Ist Cycle Test for grade VI – X & XII",
						"FAII Cycle test for Grades VI – X, XII & FA1 Cycle Test for XI","FAII Cycle test for Grade XI",
						"PRE SUMMATIVE PORTIONS FOR GRADE –IX & X","Summative Assessment-I for Grade XI & XII","Internal Assessment-II for IX IGCSE & X IGCSE",
						"The Summative Assessment - I for Grade VI - X","PORTION FOR SEMESTER EXAMINATION - Grade – IX IGCSE & X IGCSE",
						"PORTION FA III CYCLE TEST VI - XI","PORTION FOR XII - MODULE - I","PORTION FOR INTERNAL ASSESSMENT III - Grade – IX IGCSE",
						"PORTION FOR INTERNAL ASSESSMENT III - Grade – X IGCSE"
						};
	/**
	 * Rows of the list adapter map one-to-one to this list, so a tapped position is used directly
	 * as an index into it.
	 */
	List<CanteenDetails> cd;
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.portions);

		portionsText = (TextView) findViewById(R.id.portionsText);
		header_tv=(TextView)findViewById(R.id.header_tv);
		// The layout is shared with the portions screen, so the header is retitled and the
		// portions text is hidden.
		header_tv.setText("Canteen List");
		portionsText.setVisibility(View.GONE);

		globals=(Globals) getApplicationContext();
		backBtn=(ImageView) findViewById(R.id.backarrow);
		backBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
						System.out.println(getParent().toString());
						((TabGroupActivity)(FeeActivity.this).getParent()).backPressed();
			}
		});
		// The helper is obtained for the current user's id, so menus come from that user's
		// database.
		dbhelper = DataBaseHelper.getDBHelper(getBaseContext(), globals.getUserId_2());
		// The location id is concatenated into the SQL; rows come newest-modified first, at most
		// 20.
		cd=dbhelper.getCanteenList("SELECT * FROM canteen_menus where location_id="+globals.getLocid()+" ORDER BY canteen_menus.modified_date DESC LIMIT 20");
		canteenlist = (ListView)findViewById(R.id.portionlist);
		if (cd.size() > 0) {
			CanteenAdapter adapter = new CanteenAdapter(FeeActivity.this,
					R.layout.sylbuslist, cd);
			canteenlist.setAdapter(adapter);
		}
		else
		{
			String [] next={"No menus were found at this time"};
			ArrayAdapter<String> adapter=new ArrayAdapter<String>(FeeActivity.this, R.layout.listwhite, R.id.eventtitle, next);
			canteenlist.setAdapter(adapter);
			// The list is disabled so taps never reach the click listener, which would otherwise
			// index the empty cd at position 0.
			canteenlist.setEnabled(false);
		}
		canteenlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
				final CharSequence[] options = {"View", "Email","Print"};
				if(cd.get(position).getContenttypeid().equals("1"))
				{
					Intent intent3 = new Intent(Intent.ACTION_VIEW,
							Uri.parse(cd.get(position).getFile_path()));
					startActivity(intent3);
				}
				else if(cd.get(position).getContenttypeid().equals("2"))
				{
					// The intent is built on the parent so the tab group can host the child screen
					// under the id "EventDetails".
					Intent i = new Intent(getParent(), CanteenDownloadtxt.class);
					i.putExtra("text", cd.get(position).getFile_path());
					i.putExtra("title", cd.get(position).getTitle());
					((TabGroupActivity) getParent()).startChildActivity("EventDetails", i);
					overridePendingTransition(R.anim.left_slide_in,
							R.anim.left_slide_out);
				}
				else
				{
					// The dialog is built on the parent tab group activity, the same context used
					// to host child screens above.
					final AlertDialog.Builder builder=new AlertDialog.Builder(getParent());
					builder.setTitle("Choose");
					builder.setCancelable(true);
					builder.setItems(options, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int item) {
							if(options[item].equals("View"))
							{
								AssetManager assetMgr;
								System.out.println("type id::::"+cd.get(position).getContenttypeid());
								// View acts only for type ids "3" and "4"; for any other id that
								// reaches this dialog, View does nothing.
								if(cd.get(position).getContenttypeid().equals("4")||cd.get(position).getContenttypeid().equals("3"))
								{

									System.out.println("position::::"+cd.get(position).getFile_path());
									assetMgr = getAssets();
									// Bundled files are copied out of the assets first; paths containing "add" are expected on storage already
									if(!cd.get(position).getFile_path().contains("add"))
									{
										InputStream myInput = null;
										try
										{
											// If the asset cannot be opened, the stack trace is
											// printed and the click ends with nothing shown.
											myInput = assetMgr.open(cd.get(position).getFile_path());
											System.out.println("position::::"+cd.get(position).getFile_path());
										} catch (IOException e)
										{
											e.printStackTrace();
											return;
										}

										String MainPath=Environment.getExternalStorageDirectory().toString();

										System.out.println("MAIN PATH"+MainPath+"/Sample Academy/"+cd.get(position).getFile_path().substring(0, Math.max(0, cd.get(position).getFile_path().lastIndexOf("/"))));
										// For "menus/week1.pdf" the folder is <storage>/Sample
										// Academy/menus and the file name is week1.pdf; a path
										// with no "/" goes straight into <storage>/Sample Academy.
										File folder = new File(MainPath+"/Sample Academy/"+cd.get(position).getFile_path().substring(0, Math.max(0, cd.get(position).getFile_path().lastIndexOf("/"))));
										// The folder must exist before FileOutputStream is
										// created, or opening the output fails with
										// FileNotFoundException.
										folder.mkdirs();
										System.out.println("FILENAME"+cd.get(position).getFile_path().substring((cd.get(position).getFile_path().lastIndexOf("/"))+1,cd.get(position).getFile_path().length()));
										File file = new File(folder, cd.get(position).getFile_path().substring((cd.get(position).getFile_path().lastIndexOf("/"))+1,cd.get(position).getFile_path().length())); 
										System.out.println("file.exists()::"+file.exists());
										OutputStream myOutput = null;
										try
										{
											// Any earlier copy at this path is overwritten, so
											// each View tap recopies the asset.
											myOutput = new FileOutputStream(file);
											System.out.println("myOutput:::"+myOutput);
										} catch (FileNotFoundException e)
										{System.out.println(1);
										e.printStackTrace();
										// The already opened asset stream is closed before giving
										// up, since the copy below will not run.
										try { myInput.close(); } catch (IOException ignored) { }
										return;
										}  
										try{
											copyFile(myInput, myOutput);	
											myInput.close();
											System.out.println(2);
											myOutput.flush();
											myOutput.close();
										}catch(IOException e)
										{
											e.printStackTrace();
										}
										System.out.println("pdf link::"+file);
										// Only pdf, jpg, jpeg and png extensions open something;
										// any other existing file is copied but not shown.
										if(file.exists())
										{
											// The extension is the text after the last dot,
											// compared ignoring case: "menus/Week1.PDF" splits
											// into "menus/Week1" and "PDF", which matches pdf. A
											// path with no dot yields the whole path as its
											// extension, so neither branch opens it.
											if(cd.get(position).getFile_path().split("\\.")[cd.get(position).getFile_path().split("\\.").length-1].equalsIgnoreCase("pdf"))
											{
												Intent intent = new Intent(Intent.ACTION_VIEW);
												intent.setDataAndType(Uri.fromFile(file), "application/pdf");
												// NO_HISTORY keeps the external viewer out of the
												// back stack once the user leaves it.
												intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
												try { 
													startActivity(intent);  

												} catch (ActivityNotFoundException e) {  
													// No external PDF viewer installed, use the built-in one
													Intent i = new Intent(FeeActivity.this, PdfViewingActivity.class);
													// The built-in viewer receives the absolute path of
													// the copied file under this extra key.
													i.putExtra("net.sf.andpdf.extra.PDFFILENAME", file.toString());
													startActivity(i);
												}
											}
											else if(cd.get(position).getFile_path().split("\\.")[cd.get(position).getFile_path().split("\\.").length-1].equalsIgnoreCase("jpg")||
													cd.get(position).getFile_path().split("\\.")[cd.get(position).getFile_path().split("\\.").length-1].equalsIgnoreCase("jpeg")||
													cd.get(position).getFile_path().split("\\.")[cd.get(position).getFile_path().split("\\.").length-1].equalsIgnoreCase("png"))
											{
													Intent intent = new Intent(Intent.ACTION_VIEW);
												intent.setDataAndType(Uri.fromFile(file),"image/*");
												startActivity(intent);
											}
										}
									}
									else
									{

										// Paths containing "add" are not copied; the full relative
										// path is looked up directly under the Sample Academy
										// folder.
										String MainPath=Environment.getExternalStorageDirectory().toString()+"/Sample Academy/"+cd.get(position).getFile_path();

										File other_file = new File(MainPath);
										System.out.println("other_file.exists()::::"+other_file.exists());
										if(other_file.exists())
										{
											if(cd.get(position).getFile_path().split("\\.")[cd.get(position).getFile_path().split("\\.").length-1].equalsIgnoreCase("pdf"))
											{
												Intent intent = new Intent(Intent.ACTION_VIEW);
												intent.setDataAndType(Uri.fromFile(other_file), "application/pdf");
												intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
												try { 
													startActivity(intent);  

												} catch (ActivityNotFoundException e) {  
													// No external PDF viewer installed, use the built-in one
													Intent i = new Intent(FeeActivity.this, PdfViewingActivity.class);
													i.putExtra("net.sf.andpdf.extra.PDFFILENAME", other_file.toString());
													startActivity(i);
												}
											}
											else if(cd.get(position).getFile_path().split("\\.")[cd.get(position).getFile_path().split("\\.").length-1].equalsIgnoreCase("jpg")||
													cd.get(position).getFile_path().split("\\.")[cd.get(position).getFile_path().split("\\.").length-1].equalsIgnoreCase("jpeg")||
													cd.get(position).getFile_path().split("\\.")[cd.get(position).getFile_path().split("\\.").length-1].equalsIgnoreCase("png"))
											{
													Intent intent = new Intent(Intent.ACTION_VIEW);
												intent.setDataAndType(Uri.fromFile(other_file),"image/*");
												startActivity(intent);
											}
										}
										else
										{
											// A missing file raises a notice; the Ok handler is
											// empty, so pressing it only closes the dialog.
											AlertDialog.Builder builder=new AlertDialog.Builder(getParent());
											builder.setTitle("Sample Academy");
											builder.setMessage("File not found");
											builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
												@Override
												public void onClick(DialogInterface alertDialog, int which) {
												}
											});
											builder.show();
										}
									}
								}
							}
							else if(options[item].equals("Email"))
							{
								// Email always attaches the file at the storage path, whether or
								// not View has copied it there, so a missing file still yields a
								// file URI.
								File other_file = new File(Environment.getExternalStorageDirectory().toString()+"/Sample Academy/"+cd.get(position).getFile_path());
								// The mailto URI is passed first, but setType on the next line
								// replaces the intent data with the type, leaving only the
								// attached stream.
								Intent sendIntent = new Intent(Intent.ACTION_SEND, Uri.parse("mailto:"));
								sendIntent.setType("text/plain");
								sendIntent.putExtra(Intent.EXTRA_SUBJECT, "App Com");
								sendIntent.putExtra(Intent.EXTRA_TEXT, "");
								sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(other_file));
								// NEW_TASK lets the mail app start in its own task, apart from the
								// tab group stack.
								sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								startActivity(sendIntent);
							}
							else if(options[item].equals("Print"))
							{
								File other_file = new File(Environment.getExternalStorageDirectory().toString()+"/Sample Academy/"+cd.get(position).getFile_path());
								Intent pdfIntent = new Intent(getApplicationContext(), PrintDialogActivity.class);
								// Print always labels the file as a PDF, whatever its actual
								// extension.
								pdfIntent.setDataAndType(Uri.fromFile(other_file), "application/pdf");
								startActivity(pdfIntent);
							}
							else if(options[item].equals("Cancel"))
							{
								dialog.dismiss();
							}
						}
					});					
					// onItemClick already runs on the UI thread, so runOnUiThread shows the dialog
					// right away rather than posting it.
					runOnUiThread(new Runnable()
					{
						@Override
						public void run()
						{
							builder.show();
						}
					});

				}
			}	
		});
	}

	/**
	 * Copies a stream to the end and leaves both streams open; the caller closes and flushes them.
	 */
	private void copyFile(InputStream in, OutputStream out) throws IOException {
		// Each pass writes only the bytes read, so a 2500-byte asset is copied as 1024, 1024 and
		// 452 bytes, and no stale buffer bytes are written on the last pass.
		byte[] buffer = new byte[1024];
		int read;
		while ((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
	}
	
	// The back key is ignored on this screen
	@Override
	public void onBackPressed() {
	}
}
