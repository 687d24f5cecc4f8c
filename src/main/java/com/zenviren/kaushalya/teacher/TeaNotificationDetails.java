/*
 * Renders a teacher notification in the shared circular-details layout and opens its attachment on
 * demand. onCreate converts the "notificationData" extra with TeacherClassMessageModel.of and
 * splits the receiver text into class, section and student parts. It then picks headings and
 * visible rows from the attachment and type id. The attach button's listener reads the same model
 * when tapped and chooses a PDF viewer, an image viewer or a "File not found" dialog from the
 * attachment name.
 */
package com.zenviren.kaushalya.teacher;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenviren.kaushalya.BaseActivity;
import com.zenviren.kaushalya.Globals;
import com.zenviren.kaushalya.ImageFullActivity;
import com.zenviren.kaushalya.Models.TeacherClassMessageModel;
import com.zenviren.kaushalya.Others.Urls;
import com.zenviren.kaushalya.PdfViewingActivity;
import com.zenviren.kaushalya.R;
import com.zenviren.kaushalya.TabGroupActivity;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Shows one notification passed as a TeacherClassMessageModel parcelable, or as the
 * NotificationsRowItem of a list read from the local database. The headings, labels and visible
 * rows depend on its type id and attachment.
 */
public class TeaNotificationDetails extends BaseActivity{
	TextView header_tv ,circularHeader;
	Globals globals;
	TextView createNotification;
	Button attach;
	ImageView iv;
	
	/**
	 * Empty so the system back key is ignored; leaving goes through the back arrow, which asks the
	 * parent TabGroupActivity to step back.
	 */
	@Override
	public void onBackPressed() {
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_student_circular);
		header_tv = (TextView)findViewById(R.id.header_tv);
	
		
		header_tv.setText("Circular Details");
		
		createNotification=(TextView)findViewById(R.id.createNotification);
		attach=(Button)findViewById(R.id.button1);
		createNotification.setVisibility(View.GONE);
		iv=(ImageView)findViewById(R.id.backarrow);
		// The model is final so the click listener below can still read it after onCreate returns.
		final TeacherClassMessageModel data=TeacherClassMessageModel.of(getIntent().getExtras().get("notificationData"));
		globals=(Globals)getApplication();
		iv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				((TabGroupActivity) getParent()).backPressed();
				
			}
		});
		
		attach.setOnClickListener(new View.OnClickListener() {
			

			@Override
			public void onClick(View v) {
				// Both an empty attachment and the literal text "null" count as no file. The
				// dialog is built on the parent activity, the tab host this screen runs inside,
				// and its Ok button only closes it.
				if(data.getNotification().getAttachment().equals("") || data.getNotification().getAttachment().equals("null")){
					AlertDialog.Builder build=new AlertDialog.Builder(getParent());
					build.setTitle("Maplewood Academy");
					build.setMessage("File not found");
					build.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							
							
						}
					});
					build.show();
					
				}else{
					String attachmentUrl=Urls.filepath+data.getNotification().getAttachment();
					
					// The type is the text after the last dot, so "notes.v2.PDF" gives "PDF",
					// which is matched case-insensitively below. A name without a dot yields the
					// whole name, and any type other than pdf, jpg, jpeg or png makes the tap do
					// nothing.
					String filetype=data.getNotification().getAttachment().split("\\.")[data.getNotification().getAttachment().split("\\.").length-1];
					if(filetype.equalsIgnoreCase("pdf")){
						ConnectivityManager cm = (ConnectivityManager) TeaNotificationDetails.this.getSystemService(Context.CONNECTIVITY_SERVICE);

						// Both viewers need a connection because the file is opened by its server
						// URL, Urls.filepath plus the attachment name. When offline, only a toast
						// appears.
						if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected())
						{
							// First offers the URL to any installed app that handles
							// application/pdf.
							Intent intent = new Intent(Intent.ACTION_VIEW);
							intent.setDataAndType(Uri.parse(attachmentUrl), "application/pdf");
							intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							try
							{
								startActivity(intent);
							}
							catch (ActivityNotFoundException e)
							{
								// no external PDF viewer installed, fall back to the in-app one
								Intent pdfIntent = new Intent(TeaNotificationDetails.this, PdfViewingActivity.class);
								pdfIntent.putExtra("net.sf.andpdf.extra.PDFFILENAME", Uri.parse(attachmentUrl));
								startActivity(pdfIntent);
							}
						}
						else
						{
							Toast.makeText(TeaNotificationDetails.this, "Please Check Internet Connections", Toast.LENGTH_SHORT).show();
						}
					}else if(filetype.equalsIgnoreCase("jpg") || filetype.equalsIgnoreCase("jpeg") || filetype.equalsIgnoreCase("png")){
						ConnectivityManager cm = (ConnectivityManager) TeaNotificationDetails.this.getSystemService(Context.CONNECTIVITY_SERVICE);
						if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected())
						{
							// ImageFullActivity receives a title, the bare file name and the full
							// URL, and the slide animation is applied right after it starts.
							Intent intent  = new Intent(TeaNotificationDetails.this,ImageFullActivity.class);
							intent.putExtra("tittle", "Circular Image");
							intent.putExtra("file_name",data.getNotification().getAttachment());
							intent.putExtra("file_path",attachmentUrl);
							startActivity(intent);
							overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
						}
						else
						{
							Toast.makeText(TeaNotificationDetails.this, "Please Check Internet Connections", Toast.LENGTH_SHORT).show();
						}
					}
					
					
				}
			}
		});
		
		String dataa=data.getNotification().getReceiver();
		System.out.println("dataaa"+dataa);
		// The split is on a hyphen followed by a space, so "a- 5- B- c@d" gives ["a", "5", "B",
		// "c@d"]. Index 1 fills the class row, 2 the section row and 3 the student row. The
		// receiver needs at least two separators, and three when the type-1 branch reads index 3.
		String classss[] = dataa.split("- ");
		System.out.println("classss ::: "+classss);
		
		final TextView notCls = (TextView)findViewById(R.id.notCls);
		final TextView notClsValue = (TextView)findViewById(R.id.notClss);
		final TextView notSec = (TextView)findViewById(R.id.notsec);
		final TextView notSecValue = (TextView)findViewById(R.id.notsecc);
		final TextView notStu = (TextView)findViewById(R.id.notstu);
		final TextView notStuValue = (TextView)findViewById(R.id.notstuu);
		notStu.setVisibility(View.GONE);
		notStuValue.setVisibility(View.GONE);
		notClsValue.setText(classss[1]);
		notSecValue.setText(classss[2]);
		
		
		final TextView teName = (TextView)findViewById(R.id.teacherName);
		teName.setText(data.getUser().getUser_name());
		final TextView date_value = (TextView)findViewById(R.id.dateValue);
		date_value.setText(data.getNotification().getCreated_date());
		
		final TextView circularSubject = (TextView)findViewById(R.id.circularSubject);
		final TextView circularSubTv = (TextView)findViewById(R.id.textView10);
		final Button attachButton = (Button)findViewById(R.id.button1);
		final TextView subtvhead = (TextView)findViewById(R.id.textView5);
		
		// Type id "1" with an empty attachment is shown as a direct message: the student row is
		// visible and the subject and attachment controls are hidden. Only the exact empty string
		// counts here, unlike the attach check, which also accepts "null".
		if(data.getNotification().getAttachment().equals("") && data.getNotification().getNotification_type_id().equals("1")){
			header_tv = (TextView)findViewById(R.id.header_tv);
			circularHeader = (TextView)findViewById(R.id.circularHeader);
			header_tv.setText("Notification Details");
			circularHeader.setText("Message Details");
			System.out.println("data got"+classss[3]);
			notClsValue.setText(classss[1]);
			notStu.setVisibility(View.VISIBLE);
			notStuValue.setVisibility(View.VISIBLE);
			// A student value containing "@" keeps only the text before the first "@", so "c@d"
			// shows "c".
			if(classss[3].length()>1 && classss[3].contains("@") ){
				notStuValue.setText(classss[3].split("@")[0]);	
			}else{
			notStuValue.setText(classss[3]);
			}
			
			
			subtvhead.setVisibility(View.GONE);
			circularSubject.setVisibility(View.GONE);
			circularSubTv.setVisibility(View.GONE);
			attachButton.setVisibility(View.GONE);
			

			
	
		}
		
		 else if(data.getNotification().getAttachment().equals("") && data.getNotification().getNotification_type_id().equals("6")){
				// Type id "6" with no attachment gets feedback headings and the same hidden
				// subject controls, while the student row stays hidden. Any other combination
				// keeps the "Circular Details" header with the subject and attachment button
				// visible.
				header_tv = (TextView)findViewById(R.id.header_tv);
			    circularHeader = (TextView)findViewById(R.id.circularHeader);
			    header_tv.setText("Feedback Details");
				circularHeader.setText("Feedback Details");
				
				subtvhead.setVisibility(View.GONE);
			circularSubject.setVisibility(View.GONE);
			circularSubTv.setVisibility(View.GONE);
			attachButton.setVisibility(View.GONE);
				
			}
		
		// The subject is set even when its view was hidden above, so in those cases it is simply
		// not shown.
		circularSubject.setText(data.getNotification().getSubject());
		final TextView circularMessage = (TextView)findViewById(R.id.circularMessage);
		circularMessage.setText(data.getNotification().getMessage());
	}

	private void copyFile(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[1024];
		int read;
		while ((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
	}

}
