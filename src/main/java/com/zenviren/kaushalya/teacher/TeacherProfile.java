/*
 * Shows a teacher profile inside a tab host for the user id held in Globals. onCreate binds the
 * views and, if a network is present, starts GetTeacherProfile, which posts to the profile URL and
 * parses the JSON reply into the shared teacherEmployeeModel field off the UI thread. Its
 * onPostExecute then reads that model on the UI thread and fills each text row, or hides the row's
 * label, value and divider when the value is empty. The picture is loaded through GlideClass when
 * a network and a file name exist; otherwise a drawable matching the gender is set.
 * DownloadImageStudent, with copyFile, can save a remote image under external storage and then
 * show it in a given ImageView.
 */
package com.zenviren.kaushalya.teacher;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenviren.kaushalya.Globals;
import com.zenviren.kaushalya.Models.TeacherProfileModel;
import com.zenviren.kaushalya.Others.GlideClass;
import com.zenviren.kaushalya.Others.Urls;
import com.zenviren.kaushalya.R;
import com.zenviren.kaushalya.TabGroupActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.json.JSONObject;

/**
 * Suppresses lint's API-level warnings for the whole class, so calls newer than the minimum SDK
 * are not flagged anywhere in it.
 */
@SuppressLint("NewApi") 
public class  TeacherProfile extends Activity {

	/**
	 * Application object cast to Globals in onCreate; the background task reads the user id from
	 * it to build the request URL.
	 */
	Globals globals;
	TextView first_name, emp_number, joining_date, qualification,contact;
	TextView gender, blood_group, father_name,scontacttxt,empNumbertxt;
	TextView dob, dobtxt, bloodGrouptxt,fatherNametxt, joinDatetxt, teacherNametxt,
			qualificationtxt,gendertxt;
	/**
	 * Divider views, one per row; each is hidden together with its row's label and value when that
	 * field has no value.
	 */
	View whitetn, whitetcon, whitetgen, whitetdob, whiteten, whitetjn,
			whitetoc, whitetfn;
	int id;
	ImageView teacher_pic, backarrow;
	LinearLayout student, father, mother;
	TextView header_tv;
	private ProgressDialog mProgress;
	/**
	 * These three parts start empty, so a name part the model lacks adds an empty string to the
	 * joined name rather than the text "null".
	 */
	String lastname = "";
	String middlename = "";
	String firstname = "";
	/**
	 * Filled by GetTeacherProfile.doInBackground on a worker thread and read in its onPostExecute;
	 * AsyncTask runs onPostExecute only after doInBackground returns, so the reads see the
	 * finished writes.
	 */
	TeacherProfileModel teacherEmployeeModel=new TeacherProfileModel();

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.teacherprofile);
		globals = (Globals) getApplication();
		// Must run before the header text is set and before the task starts, because header_tv and
		// every view used in onPostExecute are null until inti binds them.
		inti();
		header_tv.setText("Teacher Profile");
		// Without a network, no request is made and no view is filled or hidden, so the layout
		// keeps its default contents.
		if (Urls.checkIfHasNetwork(getApplicationContext())) {
			new GetTeacherProfile().execute();
		}
		else
		{
			Toast.makeText(TeacherProfile.this, "Please Check Internet Connection", Toast.LENGTH_LONG).show();
		}
		backarrow=(ImageView)findViewById(R.id.backarrow);
		// The arrow delegates to the hosting TabGroupActivity, which must be the parent; any other
		// parent makes the cast throw ClassCastException on click.
		backarrow.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				((TabGroupActivity) getParent()).backPressed();
				
			}
		});

	}

	/**
	 * Binds every view field by id from R.layout.teacherprofile; it has to follow setContentView,
	 * since findViewById returns null before a layout is set.
	 */
	private void inti() {

		header_tv = (TextView) findViewById(R.id.header_tv);
		first_name = (TextView) findViewById(R.id.teacherName);
		contact = (TextView) findViewById(R.id.scontact);
		gendertxt = (TextView) findViewById(R.id.gendertxt);
		scontacttxt = (TextView) findViewById(R.id.scontacttxt);
		empNumbertxt = (TextView) findViewById(R.id.empNumbertxt);
		dobtxt = (TextView) findViewById(R.id.dobtxt);
		whitetn = findViewById(R.id.whitetn);
		whitetcon = findViewById(R.id.whitetcon);
		whitetgen = findViewById(R.id.whitetgen);
		whitetdob = findViewById(R.id.whitetdob);
		whiteten = findViewById(R.id.whiteten);
		whitetjn = findViewById(R.id.whitetjn);
		whitetoc = findViewById(R.id.whitetoc);
		whitetfn = findViewById(R.id.whitetfn);
		bloodGrouptxt = (TextView) findViewById(R.id.bloodGrouptxt);
		fatherNametxt = (TextView) findViewById(R.id.fatherNametxt);
		qualificationtxt = (TextView) findViewById(R.id.qualificationtxt);
		joinDatetxt = (TextView) findViewById(R.id.joinDatetxt);
		teacherNametxt = (TextView) findViewById(R.id.teacherNametxt);
		emp_number = (TextView) findViewById(R.id.empNumber);
		joining_date = (TextView) findViewById(R.id.joinDate);
		qualification = (TextView) findViewById(R.id.qualification);
		father_name = (TextView) findViewById(R.id.fatherName);
		blood_group = (TextView) findViewById(R.id.bloodGroup);
		gender = (TextView) findViewById(R.id.gender);
		dob = (TextView) findViewById(R.id.dob);
		father_name = (TextView) findViewById(R.id.fatherName);
		teacher_pic = (ImageView) findViewById(R.id.stuImage);

	}
	
	
	/**
	 * Fetches and parses the profile off the UI thread; its String result is the raw body or an
	 * exception message, but onPostExecute draws only from teacherEmployeeModel.
	 */
	private class GetTeacherProfile extends AsyncTask<Void, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// The dialog is created with the parent TabGroupActivity as its context, which
			// requires this activity to be hosted in one; onPostExecute dismisses it.
			TabGroupActivity parentActivity = (TabGroupActivity) TeacherProfile.this
					.getParent();
			mProgress = new ProgressDialog(parentActivity);
			mProgress.setMessage("Loading...");
			mProgress.show();

		}

		/**
		 * Reads the whole body in 4096-byte chunks. The collected bytes are decoded once with the
		 * platform default charset. The loop ends when read returns -1 or 0, and n starts at 1
		 * only so the loop is entered.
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
			String data = "";
			HttpClient httpClient = new DefaultHttpClient();
			BasicHttpContext localContext = new BasicHttpContext();
			HttpPost httpPost;

			// The stored id is parsed to an int before being appended, so "0042" becomes 42 in the
			// URL; this parse runs before the try below, so its catch does not cover a non-numeric
			// id.
			httpPost = new HttpPost(Urls.TEACHER_PROFILE_URL
					+ Integer.parseInt(globals.getUserId_2()));

			System.out.println("url:::" + httpPost.getURI().toString());

			httpPost.setHeader("Content-Type","application/json");

			try {
				HttpResponse response = httpClient.execute(httpPost,
						localContext);
				HttpEntity entity = response.getEntity();
				data = getASCIIContentFromEntity(entity);
				if (data != null) {
					JSONObject jo = new JSONObject(data);
					// The status and message values are discarded, but getString still throws if
					// either key is missing, which sends control to the catch and leaves the model
					// unfilled.
					jo.getString("status");
					jo.getString("message");
					JSONObject jobj = jo.getJSONObject("data");
					// An empty data object skips every setter, leaving the model as it was, and
					// onPostExecute then hides the rows whose values it finds null or empty.
					if (jobj.length() != 0) {

						// Each getString below throws JSONException when its key is absent; fields
						// set before the failing key stay in the model and the rest are skipped. A
						// JSON null comes back from getString as the four-letter text "null",
						// which is why later checks compare against "null".
						JSONObject JObjstudent = jobj.getJSONObject("Employee");
						teacherEmployeeModel.setId(JObjstudent
								.getString("id"));
						teacherEmployeeModel.setUser_id(JObjstudent
								.getString("user_id"));
						teacherEmployeeModel.setEmployee_category_id(JObjstudent
								.getString("employee_category_id"));
						
						teacherEmployeeModel.setEmployee_number(JObjstudent
								.getString("employee_number"));
						teacherEmployeeModel.setJoining_date(JObjstudent
								.getString("joining_date"));
						
						teacherEmployeeModel.setFirst_name(JObjstudent
								.getString("first_name"));
						teacherEmployeeModel.setMiddle_name(JObjstudent
								.getString("middle_name"));
						teacherEmployeeModel.setLast_name(JObjstudent
								.getString("last_name"));
						teacherEmployeeModel.setGender(JObjstudent
								.getString("gender"));
						
						
						teacherEmployeeModel.setJob_title(JObjstudent
								.getString("job_title"));
						teacherEmployeeModel.setEmployee_position_id(JObjstudent
								.getString("employee_position_id"));
						teacherEmployeeModel.setEmployee_department_id(JObjstudent
								.getString("employee_department_id"));
						teacherEmployeeModel.setEmployee_id(JObjstudent
								.getString("employee_id"));
						
						teacherEmployeeModel.setEmployee_grade(JObjstudent
								.getString("employee_grade"));
						teacherEmployeeModel.setQualification(JObjstudent
								.getString("qualification"));
						teacherEmployeeModel.setExperience_detail(JObjstudent
								.getString("experience_detail"));
						teacherEmployeeModel.setExperience_month(JObjstudent
								.getString("experience_month"));
						
						
						teacherEmployeeModel.setExperience_year(JObjstudent
								.getString("experience_year"));
						teacherEmployeeModel.setStatus(JObjstudent
								.getString("status"));
						teacherEmployeeModel.setStatus_description(JObjstudent
								.getString("status_description"));
						teacherEmployeeModel.setDate_of_birth(JObjstudent
								.getString("date_of_birth"));
						
						teacherEmployeeModel.setMarital_status(JObjstudent
								.getString("marital_status"));
						teacherEmployeeModel.setChildren_count(JObjstudent
								.getString("children_count"));
						teacherEmployeeModel.setFather_name(JObjstudent
								.getString("father_name"));
						teacherEmployeeModel.setMother_name(JObjstudent
								.getString("mother_name"));
						
						teacherEmployeeModel.setHusband_name(JObjstudent
								.getString("husband_name"));
						teacherEmployeeModel.setBlood_group(JObjstudent
								.getString("blood_group"));
						teacherEmployeeModel.setHome_address_line1(JObjstudent
								.getString("home_address_line1"));
						teacherEmployeeModel.setHome_address_line2(JObjstudent
								.getString("home_address_line2"));
						
						
						teacherEmployeeModel.setHome_city(JObjstudent
								.getString("home_city"));
						teacherEmployeeModel.setHome_state(JObjstudent
								.getString("home_state"));
						teacherEmployeeModel.setCountry_id(JObjstudent
								.getString("country_id"));
						teacherEmployeeModel.setHome_pin_code(JObjstudent
								.getString("home_pin_code"));
						
						
						
						teacherEmployeeModel.setMobile_phone(JObjstudent
								.getString("mobile_phone"));
						teacherEmployeeModel.setHome_phone(JObjstudent
								.getString("home_phone"));
						teacherEmployeeModel.setEmail(JObjstudent
								.getString("email"));
						teacherEmployeeModel.setFax(JObjstudent
								.getString("fax"));
						
						teacherEmployeeModel.setPhoto_content_type(JObjstudent
								.getString("photo_content_type"));
						teacherEmployeeModel.setPhoto_data(JObjstudent
								.getString("photo_data"));
						teacherEmployeeModel.setPhoto_file_name(JObjstudent
								.getString("photo_file_name"));
						teacherEmployeeModel.setPhoto_file_size(JObjstudent
								.getString("photo_file_size"));
						
						teacherEmployeeModel.setIs_deleted(JObjstudent
								.getString("is_deleted"));
						teacherEmployeeModel.setCreated_date(JObjstudent
								.getString("created_date"));
						teacherEmployeeModel.setModified_date(JObjstudent
								.getString("modified_date"));
						teacherEmployeeModel.setNationality(JObjstudent
								.getString("nationality"));
						
						teacherEmployeeModel.setReligion(JObjstudent
								.getString("religion"));
						// This key is read with a capital C, unlike the other lower-case keys, so
						// the reply must spell it that way.
						teacherEmployeeModel.setCaste(JObjstudent
								.getString("Caste"));
						teacherEmployeeModel.setRace(JObjstudent
								.getString("race"));
						teacherEmployeeModel.setEntrydate(JObjstudent
								.getString("entrydate"));
						
						teacherEmployeeModel.setEntryperson(JObjstudent
								.getString("entryperson"));
						teacherEmployeeModel.setBranch(JObjstudent
								.getString("branch"));
						teacherEmployeeModel.setDesignation(JObjstudent
								.getString("designation"));

						
					}
				}

				// On success the raw body is returned.
				return data;

			} catch (Exception e) {
				System.out.println("exception::::" + e.toString());

				// Any failure, network or JSON, is folded into this return value;
				// getLocalizedMessage may be null.
				return e.getLocalizedMessage();
			} finally {
				// Runs on both the success and failure paths and releases the client's
				// connections; the client is not reused after this.
				httpClient.getConnectionManager().shutdown();
			}
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// The dialog is dismissed before any view work, so it closes even if a later block
			// throws.
			mProgress.dismiss();

			try {
				

				// Each field block below sits in its own try catching NullPointerException, so a
				// failure in one block does not stop the later ones.
				if (teacherEmployeeModel.getLast_name() != null) {
					lastname = teacherEmployeeModel
							.getLast_name();
				}
				if (teacherEmployeeModel.getFirst_name() != null) {
					firstname = teacherEmployeeModel
							.getFirst_name();
				}

				if (teacherEmployeeModel.getMiddle_name() != null) {
					middlename = teacherEmployeeModel
							.getMiddle_name();
				}
				 // Parts are joined with single spaces even when one is empty: first "Asha",
				 // middle "", last "Rao" gives "Asha  Rao" with two spaces.
				 first_name.setText(firstname + " " + middlename
				 + " " + lastname);
			}catch (NullPointerException e) {
				e.printStackTrace();
			}

			try {

				if (teacherEmployeeModel.getEmployee_number() != null) {
					// A value is shown only if it is non-null and non-empty; otherwise the label,
					// value and divider for the row are all set to GONE so the row leaves no gap.
					if (teacherEmployeeModel.getEmployee_number()!= null
							&& !teacherEmployeeModel.getEmployee_number().equals(
									"")
							&& teacherEmployeeModel.getEmployee_number()
									.length() != 0) {
						emp_number
								.setText(teacherEmployeeModel.getEmployee_number());

					} else {

						empNumbertxt.setVisibility(View.GONE);
						emp_number
								.setVisibility(View.GONE);
						whiteten.setVisibility(View.GONE);

					}
				} else {
					empNumbertxt.setVisibility(View.GONE);
					emp_number
							.setVisibility(View.GONE);
					whiteten.setVisibility(View.GONE);

				}

			}  catch (NullPointerException e) {
				e.printStackTrace();
			}

			try {

				if (teacherEmployeeModel.getJoining_date() != null) {
					if (teacherEmployeeModel.getJoining_date() != null
							&& !teacherEmployeeModel.getJoining_date().equals(
									"")
							&& teacherEmployeeModel.getJoining_date().length() != 0) {
						joining_date
								.setText(teacherEmployeeModel.getJoining_date());
					} else {
						joinDatetxt.setVisibility(View.GONE);
						joining_date
								.setVisibility(View.GONE);
						whitetjn.setVisibility(View.GONE);

					}
				} else {
					joinDatetxt.setVisibility(View.GONE);
					joining_date.setVisibility(View.GONE);
					whitetjn.setVisibility(View.GONE);

				}

			}  catch (NullPointerException e) {
				e.printStackTrace();
			}

			try {

				if (teacherEmployeeModel.getQualification() != null) {
					if (teacherEmployeeModel.getQualification() != null
							&& !teacherEmployeeModel.getQualification().equals(
									"")
							&& teacherEmployeeModel.getQualification().length() != 0) {
						qualification
								.setText(teacherEmployeeModel.getQualification());
					} else {
						qualificationtxt.setVisibility(View.GONE);
						qualification
								.setVisibility(View.GONE);
						whitetoc.setVisibility(View.GONE);
					}
				} else {

					qualificationtxt.setVisibility(View.GONE);
					qualification.setVisibility(View.GONE);
					whitetoc.setVisibility(View.GONE);
				}

			}  catch (NullPointerException e) {
				e.printStackTrace();
			}

			try {

				if (teacherEmployeeModel.getFather_name() != null) {
					if (teacherEmployeeModel.getFather_name() != null
							&& !teacherEmployeeModel.getFather_name().equals("")
							&& teacherEmployeeModel.getFather_name().length() != 0) {
						father_name
								.setText(teacherEmployeeModel.getFather_name());
					} else {
						fatherNametxt.setVisibility(View.GONE);
						father_name.setVisibility(View.GONE);
						whitetfn.setVisibility(View.GONE);
					}
				} else {

					fatherNametxt.setVisibility(View.GONE);
					father_name.setVisibility(View.GONE);
					whitetfn.setVisibility(View.GONE);
				}

			}  catch (NullPointerException e) {
				e.printStackTrace();
			}

			try {

				if (teacherEmployeeModel.getMobile_phone() != null) {
					if (teacherEmployeeModel.getMobile_phone() != null
							&& !teacherEmployeeModel.getMobile_phone().equals(
									"")
							&& teacherEmployeeModel.getMobile_phone().length() != 0) {
						contact.setText(teacherEmployeeModel
								.getMobile_phone());
					} else {

						scontacttxt.setVisibility(View.GONE);
						contact.setVisibility(View.GONE);
						whitetcon.setVisibility(View.GONE);
					}
				} else {
					scontacttxt.setVisibility(View.GONE);
					contact.setVisibility(View.GONE);
					whitetcon.setVisibility(View.GONE);

				}

			}  catch (NullPointerException e) {
				e.printStackTrace();
			}

			try {

				if (teacherEmployeeModel.getBlood_group() != null) {
					// Blood group also treats a single space " " as empty, and only its label and
					// value are hidden because this row has no divider view.
					if (teacherEmployeeModel.getBlood_group() != null
							&& !teacherEmployeeModel.getBlood_group().equals(
									" ")
							&& !teacherEmployeeModel.getBlood_group().equals("")
							&& teacherEmployeeModel.getBlood_group().length() != 0) {
						blood_group
								.setText(teacherEmployeeModel.getBlood_group());
					} else {
						bloodGrouptxt.setVisibility(View.GONE);
						blood_group
								.setVisibility(View.GONE);
					}
				} else {
					bloodGrouptxt.setVisibility(View.GONE);
					blood_group.setVisibility(View.GONE);
				}

			}  catch (NullPointerException e) {
				e.printStackTrace();
			}

			try {

				if (teacherEmployeeModel.getGender() != null) {
					if (teacherEmployeeModel.getGender() != null
							&& !teacherEmployeeModel.getGender().equals("")
							&& teacherEmployeeModel.getGender().length() != 0) {

						gender.setText(teacherEmployeeModel.getGender());

					} else {
						gendertxt.setVisibility(View.GONE);
						gender.setVisibility(View.GONE);
						whitetgen.setVisibility(View.GONE);

					}
				} else {
					gendertxt.setVisibility(View.GONE);
					gender.setVisibility(View.GONE);
					whitetgen.setVisibility(View.GONE);

				}

			}  catch (NullPointerException e) {
				e.printStackTrace();
			}
			try {

				if (teacherEmployeeModel.getDate_of_birth() != null) {
					// Date of birth also rejects "null", the text getString yields for a JSON
					// null, so such a value hides the row rather than printing the word.
					if (teacherEmployeeModel.getDate_of_birth() != null
							&& !teacherEmployeeModel.getDate_of_birth().equals("")
							&& !teacherEmployeeModel.getDate_of_birth().equals("null")
							&& teacherEmployeeModel.getDate_of_birth().length() != 0) {
						dob.setText(teacherEmployeeModel.getDate_of_birth());

					} else {
						dobtxt.setVisibility(View.GONE);
						dob.setVisibility(View.GONE);
						whitetdob.setVisibility(View.GONE);

					}
				} else {
					dobtxt.setVisibility(View.GONE);
					dob.setVisibility(View.GONE);
					whitetdob.setVisibility(View.GONE);

				}

			}  catch (NullPointerException e) {
				e.printStackTrace();
			}

			try {
				ConnectivityManager cm;
				cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
				// The active network is checked again at this point, since it may have dropped
				// during the request; with none, the gendered drawable is used instead of loading
				// the picture.
				if (cm.getActiveNetworkInfo() != null
						&& cm.getActiveNetworkInfo().isAvailable()
						&& cm.getActiveNetworkInfo().isConnected()) {

					// A file name that is null, empty or the text "null" counts as absent;
					// otherwise the URL is Urls.filepath followed by the name, e.g. a base ending
					// in "/" plus "t12.jpg".
					if (teacherEmployeeModel.getPhoto_file_name() != null
							&& !teacherEmployeeModel.getPhoto_file_name()
							.equals("")&& !teacherEmployeeModel.getPhoto_file_name().equals("null")) {

						String picUrl = Urls.filepath
								+ teacherEmployeeModel.getPhoto_file_name();

						// Loading is handed to GlideClass with R.drawable.male passed alongside
						// the URL.
						GlideClass.glidCircleImage(TeacherProfile.this, picUrl, teacher_pic, R.drawable.male);

					}

					else
					{
						if(teacherEmployeeModel.getGender() != null)
						{
							// The match is case-insensitive, so "female" and "FEMALE" both select
							// the female drawable; any other non-null gender gets the male one,
							// and a null gender leaves the image untouched.
							if (teacherEmployeeModel.getGender().equalsIgnoreCase("Female")) 
							{

								teacher_pic.setBackgroundResource(R.drawable.female);
								
							} 
							else 
							{

								teacher_pic.setBackgroundResource(R.drawable.male);

							}

						}
					}
				}
				
				else {
					if(teacherEmployeeModel.getGender() != null)
					{
						
						if (teacherEmployeeModel.getGender().equalsIgnoreCase("Female")) {

							teacher_pic.setBackgroundResource(R.drawable.female);
						} else {

							teacher_pic.setBackgroundResource(R.drawable.male);

						}

					}
				}
			}  catch (NullPointerException e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * Copies until read returns -1 using a 1024-byte buffer; neither stream is closed here, so the
	 * caller owns both.
	 */
	private void copyFile(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[1024];
		int read;
		while ((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
	}

	/**
	 * Saves the image at url to external storage, then shows the saved file in iv; localpath is a
	 * relative path and must contain a "/".
	 */
	private class DownloadImageStudent extends AsyncTask<String, Void, String> {

		InputStream myInput = null;
		OutputStream myOutput = null;
		URL url = null;
		ImageView iv = null;
		String localpath = null;

		public DownloadImageStudent(URL url, ImageView iv, String localpath) {
			this.url = url;
			this.iv = iv;
			this.localpath = localpath;
		}

		/**
		 * The urls varargs are not read; the URL comes from the constructor.
		 */
		@Override
		protected String doInBackground(String... urls) {
			try {

				// If opening fails, myInput stays null, the copy below is skipped and only a
				// message is printed.
				myInput = url.openConnection().getInputStream();
				System.out.println("student prof input stream");
			} catch (IOException e) {
				e.printStackTrace();
			}

			String root = Environment.getExternalStorageDirectory().toString();

			System.out.println("localpath::" + localpath);
			// Splits localpath at its last slash: "photos/7/a.jpg" gives folder "photos/7" and
			// file "a.jpg", saved as root/Abhyasa/photos/7/a.jpg. A path with no slash makes
			// lastIndexOf return -1 and substring throw.
			String localfolderpath = localpath.substring(0,
					localpath.lastIndexOf("/"));

			System.out.println("pic path:::::/AppCom/" + localfolderpath);

			File mkdir = new File(root + "/Abhyasa/" + localfolderpath);

			// mkdirs creates any missing parent folders; its boolean result is not checked.
			mkdir.mkdirs();

			File f1 = new File(mkdir, localpath.substring(
					localpath.lastIndexOf("/") + 1, localpath.length()));

			try {

				myOutput = new FileOutputStream(f1);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}

			try {

				if (myInput != null) {
					
					copyFile(myInput, myOutput);
					
					myInput.close();
					myInput = null;
					// The output is flushed and closed here only when input was opened; both
					// fields are nulled after closing.
					myOutput.flush();
					myOutput.close();
					myOutput = null;

				} else {
					System.out.println("myInput333 ::: " + myInput);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}

			// The same path is returned whether or not the copy succeeded, so onPostExecute may
			// read a missing or partial file.
			return Environment.getExternalStorageDirectory().toString()
					+ "/Abhyasa/" + localpath;
		}

		@Override
		protected void onPostExecute(String filepath) {
			// The file is decoded on the UI thread into a BitmapDrawable and set on the ImageView
			// given to the constructor.
			File imgFile = new File(filepath);
			System.out.println("setting profile pic::" + filepath);
			BitmapDrawable bmp = new BitmapDrawable(getResources(),
					imgFile.getAbsolutePath());
			iv.setImageDrawable(bmp);

		}
	}
	
	/**
	 * The empty body overrides the default, so the system back key does nothing in this activity;
	 * going back is only through the arrow, which calls the parent's backPressed.
	 */
	@Override
	public void onBackPressed() {
		
		
	
	}

}
