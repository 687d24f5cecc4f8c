/*
 * Shows one circular or message passed in through the intent and sends an update request for it to
 * the server. onCreate reads the eventType and the parcelable notification, fills the header and
 * detail views from it, and, when online, starts a background POST carrying the user id and
 * notification id. The attachment button opens PDFs in an external viewer with an in-app fallback,
 * and images in the full-screen viewer, choosing by file extension. Back navigation starts the
 * notification list again inside the parent tab group and passes the same eventType back.
 */
package com.zenviren.kaushalya;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenviren.kaushalya.Models.CircularMainModel;
import com.zenviren.kaushalya.Others.Urls;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.json.JSONObject;

public class NotificationDetails extends BaseActivity {
	private int id;
	private int item_id;
	TextView header_tv, createNotification, circularHeader;
	ImageView iv;
	Button attach;
	Globals globals;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notificationdetails);
		 globals = (Globals) getApplication();
		header_tv = (TextView) findViewById(R.id.header_tv);
		createNotification = (TextView) findViewById(R.id.createNotification);
		attach = (Button) findViewById(R.id.button1);
		createNotification.setVisibility(View.GONE);
		iv = (ImageView) findViewById(R.id.backarrow);

		Bundle mBundle = getIntent().getExtras();
		// eventType 0 titles the screen as a circular; any other value, including the -1 default
		// when the extra is missing, titles it as a message.
		id = getIntent().getIntExtra("eventType", -1);
		final CircularMainModel data = getIntent().getParcelableExtra("notificationData");
		// If the data or its notification is null, the NullPointerException is caught and item_id
		// stays 0, so the update request then carries notification_id=0.
		try {
			item_id = Integer.parseInt(data.getNotification().getId());
		} catch (NullPointerException e) {
			e.printStackTrace();
		}

		if (id == 0) {
			header_tv.setText("Circular Details");
		} else {
			header_tv.setText("Message Details");
		}

		iv.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onBackPressed();

			}
		});
		// The update request is sent only when a connection is reported; offline, the details are
		// still shown.
		if(Urls.checkIfHasNetwork(getApplicationContext())){
			new GetCircularsNotificationUpdateMethod().execute();
			
			
		}else{
			Toast.makeText(NotificationDetails.this, "Please Check Internet Connection",
					Toast.LENGTH_LONG).show();
		}
		attach.setOnClickListener(new View.OnClickListener() {

							public void onClick(View v) {
								// The extension is the text after the last dot: for
								// report.final.PDF the split gives report, final and PDF, and the
								// last part matches pdf case-insensitively. A name with no dot is
								// compared whole, and extensions other than pdf, jpg, jpeg and png
								// make the button do nothing.
								if (data.getNotification().getAttachment().split("\\.")[data.getNotification().getAttachment().split("\\.").length - 1]
										.equalsIgnoreCase("pdf")) {
									// The attachment name is appended directly to Urls.filepath to
									// build the download URL.
									String url = Urls.filepath+data.getNotification().getAttachment();
									Intent intent = new Intent(Intent.ACTION_VIEW);
									intent.setDataAndType(Uri.parse(url), "application/pdf");
									intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									try {
										startActivity(intent);
									} catch (ActivityNotFoundException e) {
										// No external PDF viewer installed, fall back to the in-app one
										Intent i = new Intent(NotificationDetails.this, PdfViewingActivity.class);
										i.putExtra("net.sf.andpdf.extra.PDFFILENAME",Uri.parse(url));
										startActivity(i);

									}

								} else if (data.getNotification().getAttachment().split("\\.")[data.getNotification().getAttachment().split("\\.").length - 1]
										.equalsIgnoreCase("jpg")
										|| data.getNotification().getAttachment()
												.split("\\.")[data.getNotification()
														.getAttachment()
														.split("\\.").length - 1]
												.equalsIgnoreCase("jpeg")
										|| data.getNotification().getAttachment()
												.split("\\.")[data.getNotification()
														.getAttachment()
														.split("\\.").length - 1]
												.equalsIgnoreCase("png")) {
									String url = Urls.filepath+data.getNotification().getAttachment();
									Intent intent = new Intent(
											NotificationDetails.this,
											ImageFullActivity.class);
									intent.putExtra("tittle", "Circular Image");
									intent.putExtra("file_name", data.getNotification().getAttachment());
									intent.putExtra("file_path", url);
									startActivity(intent);
									overridePendingTransition(
											R.anim.left_slide_in,
											R.anim.left_slide_out);
								}

							}
						});
		// Filling the views is wrapped so that a null notification or field skips the rest of this
		// setup instead of ending onCreate; views set before the failure keep their values.
		try {
			TextView teacherName = (TextView) findViewById(R.id.teacherName);
			teacherName.setText("Kaushalya Admin");

			TextView dateValue = (TextView) findViewById(R.id.dateValue);

		// Only the part before the first space is shown, so a created_date holding a date, a space
		// and a time displays just the date.
		String[] evnt = data.getNotification().getCreated_date().split(" ");

			System.out.println("evntc ::: " + evnt[0]);
			dateValue.setText(evnt[0]);

			TextView circularSubject = (TextView) findViewById(R.id.circularSubject);
			circularSubject.setText(data.getNotification().getSubject());

			TextView circularMessage1 = (TextView) findViewById(R.id.circularMessage1);
			circularMessage1.setText(data.getNotification().getMessage());

			ImageView iv = (ImageView) findViewById(R.id.stuImage);
			iv.setBackgroundResource(R.drawable.cccc);

			// An empty attachment name hides the button, so its click handler never runs with no
			// extension to test.
			if (data.getNotification().getAttachment().equals("")) {
				attach.setVisibility(View.GONE);
			}

		} catch (NullPointerException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Copies in 1024-byte chunks until read returns -1, writing only the bytes read; the caller
	 * owns and closes both streams.
	 */
	private void copyFile(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[1024];
		int read;
		while ((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
	}

	@Override
	public void onBackPressed() {
		// Back does not finish this screen; it starts a fresh NotificationList child in the tab
		// group, passing the eventType this screen was opened with under the key id.
		Intent intent = new Intent(this, NotificationList.class);
		intent.putExtra("id", id);
		((TabGroupActivity) getParent()).startChildActivity("NotificationList", intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// When a screen started for a result returns RESULT_OK, that result is passed up and this
		// screen closes.
		if (resultCode == Activity.RESULT_OK) {
			this.setResult(Activity.RESULT_OK);
			this.finish();
		}
	}

	private class GetCircularsNotificationUpdateMethod extends
	AsyncTask<Void, Void, String> {

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

	}

	/**
	 * Reads the whole entity body into memory in 4096-byte chunks until read returns -1 (the n > 0
	 * test also stops on a zero-byte read), closes the stream in every case, and decodes the bytes
	 * with the platform default charset.
	 */
	protected String getASCIIContentFromEntity(HttpEntity entity)
			throws IllegalStateException, IOException {
		InputStream in = entity.getContent();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int n = 1;
		try {
			while (n > 0) {
				byte[] b = new byte[4096];
				n = in.read(b);
				if (n > 0)
					out.write(b, 0, n);
			}
		} finally {
			in.close();
		}
		return out.toString();
	}

	@Override
	protected String doInBackground(Void... params) {
		HttpClient httpClient = new DefaultHttpClient();

		HttpContext localContext = new BasicHttpContext();
		// The URL base is followed by the numeric user id and then the notification id as a query
		// parameter: for user id 12 and item_id 34 it ends with 12&notification_id=34.
		HttpPost httpPost = new HttpPost(
				Urls.STUDENT_CIRCULAR_ITEMS_UPDATE_URL+ Integer.parseInt(globals.getUserId_2()) + "&notification_id=" + item_id);

		System.out.println("url:::"+httpPost.getURI().toString());
		
		httpPost.setHeader("Content-Type", "application/json");
		try {
			HttpResponse response = httpClient.execute(httpPost,
					localContext);
			HttpEntity entity = response.getEntity();
			String text = getASCIIContentFromEntity(entity);
			if (text != null) {
				JSONObject jobj = new JSONObject(text);
				jobj.getString("status");
				jobj.getString("message");
				JSONObject data = jobj.getJSONObject("data");
				// An empty data object only adds a toast; the response text is returned either
				// way.
				if (data.length() == 0) {
					Toast.makeText(NotificationDetails.this, "no data found", Toast.LENGTH_SHORT).show();
				}

			} else {
				Toast.makeText(NotificationDetails.this, "message", Toast.LENGTH_SHORT).show();
			}
			return text;

		} catch (Exception e) {
			System.out.println("exception::::" + e.toString());
			// On any failure, including a JSON error, the exception's message is returned in place
			// of the response; onPostExecute does nothing with the result in either case.
			return e.getLocalizedMessage();
		} finally {
			// The connection manager is shut down on every path so the client's connections are
			// released.
			httpClient.getConnectionManager().shutdown();
		}
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
	}

	
}
}
