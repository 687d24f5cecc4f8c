/*
 * Lets a user send a feedback message to people picked from a list loaded from the server, inside
 * a tab group whose parent activity hosts the dialogs and handles back navigation. onCreate wires
 * the form: a user-type spinner whose selection copies the loaded persons into name and id arrays,
 * a multi-choice dialog that edits two index-matched selection lists, and onChangeSelectedColours,
 * which turns those lists into comma-terminated strings. GetPrinciples loads the persons in the
 * background at start-up, and LongRunningGetIO posts the sender, receiver ids, subject and message
 * as URL query parameters when Submit is tapped. Activity fields carry the state between these
 * steps, so persons appear only if the spinner is selected after loading, and they must be chosen
 * before Submit.
 */
package com.zenviren.kaushalya;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.zenviren.kaushalya.Others.HttpHandler;
import com.zenviren.kaushalya.Others.Urls;
import com.zenviren.kaushalya.db.PersonFeedDetails;
import com.zenviren.kaushalya.db.UserTypeFeedDetails;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackActivity extends BaseActivity {
	
	TextView header_tv,message;
	EditText from,to;
	ImageView backarrow;
	TextView iv_home1;
	/**
	 * fedcls starts as the placeholder label; the other strings are snapshots of the form taken on
	 * each Submit tap and read later by the background post.
	 */
	String fedcls="Select User Type ",fedsub,fededt,fedsec,fededt3;
	Spinner feedbckcls;
	Button feedbcksec,submit,add;
	EditText feedbckedit,subjectet,feedbckedit3;
	
		 List<String> names,ids = new ArrayList();
		 List<UserTypeFeedDetails> userfeedtype = new ArrayList();
		 List<PersonFeedDetails> personfeed_list = new ArrayList<PersonFeedDetails>();
		 
		 Set<String> send_id = new HashSet<String>();
		 /**
		  * Names and ids are added and removed together in the dialog listener, so entry i of each
		  * list normally belongs to the same person.
		  */
		 ArrayList<CharSequence> selectedlist = new ArrayList<CharSequence>();
		 ArrayList<CharSequence> selectedlist_id = new ArrayList<CharSequence>();
		 Set<String> send_names = new HashSet<String>();
		 /**
		  * Empty when nothing is selected, otherwise comma-terminated such as "3,7,"; every reader
		  * strips the last character before use.
		  */
		 String final_send_id="",final_send_names="";
	
	 ArrayAdapter<UserTypeFeedDetails> userfeeddapter;
	 ArrayAdapter<PersonFeedDetails> personadapter;
	 /**
	  * Entry i of both arrays describes personfeed_list entry i; they are rebuilt on every spinner
	  * selection and stay null until the first one.
	  */
	 CharSequence[] droplist,droplist_id;
	 Globals globals;
	 String usertypeid,personName;
	 int receiver_id;
	 
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback);
		
		globals=((Globals)getApplication());
		usertypeid=globals.getUserTypeId();
		
		
		header_tv=(TextView)findViewById(R.id.header_tv);
		message=(TextView)findViewById(R.id.editText1);
		from=(EditText)findViewById(R.id.editText2);
		to=(EditText)findViewById(R.id.editText3);
		
		header_tv.setText("Feedback");
		backarrow=(ImageView)findViewById(R.id.backarrow);
		iv_home1=(TextView)findViewById(R.id.iv_home1);
		iv_home1.setVisibility(View.VISIBLE);
		iv_home1.setText("Submit");
		feedbckcls=(Spinner)findViewById(R.id.feedbckcls);
		feedbcksec=(Button)findViewById(R.id.feedbcksec);
		// feedbckedit is the same editText1 view as message, and feedbckedit3 below is the same
		// editText3 view as to, so the recipient check on Submit reads the names that Add writes
		// there.
		feedbckedit=(EditText)findViewById(R.id.editText1);
		subjectet=(EditText)findViewById(R.id.subjectet);
		feedbckedit3=(EditText)findViewById(R.id.editText3);
		submit=(Button)findViewById(R.id.button1);
		add=(Button)findViewById(R.id.button2);
		
		feedbckedit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			public void onFocusChange(View v, boolean hasFocus) {
			    if (!hasFocus) {
			        hideKeyboard(v);
			    }
			}
			});
		
		// Prefills the sender field from the stored student name, or with "" when no name is
		// stored.
		SharedPreferences pref=getSharedPreferences("reports", MODE_PRIVATE);
		String student_name=pref.getString("stud_name", "");
		from.setText(student_name);
		
		iv_home1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// split drops trailing empty strings, so "3,7," becomes ["3","7"]; with no
				// selection the previous list is kept.
				if(final_send_id.length()!=0){
					sendrIdList.clear();
					String[] userid_str=final_send_id.split(",");
					sendrIdList = new ArrayList<String>(Arrays.asList(userid_str));
					
					for(String usr_id:sendrIdList){
						System.out.println(usr_id);
					}
				}
				
				hideKeyboard(v);
				
				// The spinner label is compared below with the placeholder text, so the label text
				// decides whether a user type counts as chosen.
				fedcls=feedbckcls.getSelectedItem().toString();
				fedsec=feedbcksec.getText().toString();
				fededt3=feedbckedit3.getText().toString();
				fedsub=subjectet.getText().toString();
				fedsub=fedsub.trim();
				fededt=feedbckedit.getText().toString();
				System.out.println("fedcls1:::"+fedcls);
				System.out.println("fedsec1::"+fedsec);
				
				System.out.println("fededt3:::"+fededt3);
				System.out.println("fedsub:::"+fedsub);
				
				// Only the three text fields decide whether to post; the subject is trimmed, so a
				// subject made only of spaces counts as empty, but the message and recipients are
				// not trimmed. The user-type placeholder is looked at only when one of these
				// fields is empty.
				if(!(fededt.equals(""))&&!(fededt3.equals(""))&&!(fedsub.equals(""))){
					System.out.println(1);
					new LongRunningGetIO().execute();
				}
				else
				{
					// Dialogs use the parent tab activity as their context, the same parent that
					// is cast to TabGroupActivity for back navigation.
					AlertDialog.Builder alert=new AlertDialog.Builder(FeedbackActivity.this.getParent());
						// Only the first failing check in this order is reported: user type, then
						// recipients, subject and message.
						if(fedcls.contains("Select User Type"))
						{
							
								alert.setTitle("Kaushalya School");
								alert.setMessage("Please Select User Type");
								alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
									
									@Override
									public void onClick(DialogInterface dialog, int which) {
										
									}
								});
								alert.show();
						
							
						}
						else if(fededt3.equals("")||fededt3.equals(null))
						{
							
								alert.setTitle("Kaushalya School");
								alert.setMessage("Please Select Persons List");
								alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
									
									@Override
									public void onClick(DialogInterface dialog, int which) {
										
									}
								});
								alert.show();
							
						}
						else if(fedsub.equals("")||fedsub.equals(null))
						{
							
								alert.setTitle("Kaushalya School");
								alert.setMessage("Please Write Subject");
								alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
									
									@Override
									public void onClick(DialogInterface dialog, int which) {
										
									}
								});
								alert.show();
							
						}
						else if(fededt.equalsIgnoreCase("")||fededt.equalsIgnoreCase(null))
						{
							
								alert.setTitle("Kaushalya School");
								alert.setMessage("Please Write Feedback Text");
								alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
									
									@Override
									public void onClick(DialogInterface dialog, int which) {
										
									}
								});
								alert.show();
							
						}
					
	
				}
			}
		});
		
				 // Both labels end with a space, and the exact equalsIgnoreCase test in the person
				 // button depends on that space, while the Submit check uses contains and does
				 // not.
				 userfeedtype.add(0,new UserTypeFeedDetails(0,"Select User Type "));
				 userfeedtype.add(1,new UserTypeFeedDetails(1,"Principal "));
				 
			 userfeeddapter=new ArrayAdapter<UserTypeFeedDetails>(this,android.R.layout.simple_spinner_item,userfeedtype);
			 userfeeddapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			 feedbckcls.setAdapter(userfeeddapter);
		  
			  feedbckcls.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

				@Override
				public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
					
					Globals globals=((Globals)getApplication());
					usertypeid=globals.getUserTypeId();

					try{
					 
					 personadapter=new ArrayAdapter<PersonFeedDetails>(FeedbackActivity.this,
					 android.R.layout.select_dialog_multichoice,personfeed_list);
					 personadapter.setDropDownViewResource(android.R.layout.select_dialog_multichoice);
					 
					 	droplist=new CharSequence[personfeed_list.size()];
						droplist_id=new CharSequence[personfeed_list.size()];
					 for(int i=0;i<personfeed_list.size();i++)
						{
							
							droplist[i]=personfeed_list.get(i).getPersonfeedname();
							droplist_id[i]=Integer.toString(personfeed_list.get(i).getPersonfeedid());
							
						}
					 		 
					}
					 catch (IndexOutOfBoundsException e){
							e.printStackTrace();
						}
					 
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
					
				}
				});
		
			  feedbcksec.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View view) {
						fedcls=feedbckcls.getSelectedItem().toString();
						
						System.out.println("fedbackkkk::"+fedcls);
						System.out.println("true value:;"+fedcls.equalsIgnoreCase("Select User Type"));
						// With the placeholder chosen the person dialog is refused; any other
						// label requires droplist, which the spinner selection has already built.
						if(fedcls.equalsIgnoreCase("Select User Type ")){
							
							AlertDialog.Builder alert=new AlertDialog.Builder(FeedbackActivity.this.getParent());
							alert.setTitle("Kaushalya School");
							alert.setMessage("Please Select User Type");
							alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
								
								@Override
								public void onClick(DialogInterface dialog, int which) {
									
								}
							});
							alert.show();
							
						}
						else{
						
						 // Restores the tick marks from the current selection, so reopening the
						 // dialog shows earlier picks; matching is by name, so two persons with
						 // the same name show as ticked together.
						 boolean[] checkedColours=new boolean[droplist.length];
						 boolean[] checkedColours_id=new boolean[droplist_id.length];
						   int count_list=droplist.length;
							   for(int i = 0; i < count_list; i++)
							   {
							       checkedColours[i] = selectedlist.contains(droplist[i]);
							       checkedColours_id[i] = selectedlist_id.contains(droplist_id[i]);
							   }
							  
							   		DialogInterface.OnMultiChoiceClickListener colourDialogOnMultiChoiceClickListener = new DialogInterface.OnMultiChoiceClickListener() {
							   
									// which is the row index, so droplist[which] and
									// droplist_id[which] name the same person; unticking removes
									// the first equal entry from each list.
									public void onClick(DialogInterface dialog, int which, boolean isChecked) {
									        if(isChecked)
									        {
								            selectedlist.add(droplist[which]);
								            selectedlist_id.add(droplist_id[which]);
									       		        	        	
									        }else
									        {
									            selectedlist.remove(droplist[which]);
									            selectedlist_id.remove(droplist_id[which]);
									         }
									        
									        	// Rebuilds the comma strings after every tick, so
									        	// final_send_names and final_send_id always follow
									        	// the dialog state.
									        	onChangeSelectedColours();
									        }
									};
								   
									AlertDialog.Builder builder = new AlertDialog.Builder(FeedbackActivity.this.getParent());
								   
									builder.setTitle("Select");
							          
								   	builder.setMultiChoiceItems(droplist,checkedColours,colourDialogOnMultiChoiceClickListener);
							    
								 // Writes the chosen names without their trailing comma into the
								 // recipients field; with nothing selected the field is left as it
								 // was.
								 builder.setPositiveButton("Add",new DialogInterface.OnClickListener() {
									
										@Override
										public void onClick(DialogInterface dialog, int which) {
										
											if(!final_send_names.equals(""))
											{
												// drop the trailing comma
												to.setText(final_send_names.substring(0,final_send_names.length()-1));
												System.out.println("id's"+final_send_id.substring(0,final_send_id.length()-1));
												
											}
										}
											
							        });
				       
						builder.create();

						builder.show();		   
							 
						}
						
					}
				});
			
			// Hides the keyboard first, then lets the parent tab group pop this screen.
			backarrow.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(subjectet.getWindowToken(), 0);
					((TabGroupActivity) FeedbackActivity.this.getParent()).backPressed();
				}
			});	
			
			// Does the same as the dialog's Add button, for picks made earlier.
			add.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
					if(!final_send_names.equals(""))
					{
						to.setText(final_send_names.substring(0,final_send_names.length()-1));
						System.out.println("id's"+final_send_id.substring(0,final_send_id.length()-1));
						
					}
					
				}
			});
			// The person list is requested only once, at creation; without a network connection it
			// stays empty for the life of this screen.
			if(Urls.checkIfHasNetwork(getApplicationContext())==true)
				new GetPrinciples().execute();
			else{
				Toast.makeText(FeedbackActivity.this, "Please Check The Internet Connection", Toast.LENGTH_SHORT).show();
			}
}

	// Builds comma-terminated lists of the selected names and ids
	protected void onChangeSelectedColours()
	 {
	 // For names ["Asha","Ravi"] and ids ["3","7"] this gives "Asha,Ravi," and "3,7,"; an empty
	 // selection gives "" for both, which the Add and Submit paths treat as nothing chosen.
	 StringBuilder colorStr_names = new StringBuilder();
	 StringBuilder colorStr_id = new StringBuilder();
	 
	 for(CharSequence name : selectedlist)
	 {
	 colorStr_names.append(name+",");
	 }
	 for(CharSequence name : selectedlist_id)
	 {
		 colorStr_id.append(name+",");
	 }
	  
	 final_send_names=colorStr_names.toString();
	 final_send_id=colorStr_id.toString();
	 
	 }
	

	
	 public void callAlert(String field) {
			AlertDialog.Builder alert = new AlertDialog.Builder(FeedbackActivity.this);
			alert.setTitle("Kaushalya School");
			alert.setMessage("Please Enter "+field);
			alert.setPositiveButton("Ok", null);
		}
	/**
	 * Works for any view of this window, because only its window token is passed to the input
	 * manager.
	 */
	public void hideKeyboard(View v) {
	    InputMethodManager imm = (InputMethodManager)getSystemService(FeedbackActivity.INPUT_METHOD_SERVICE);
	    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}
	/**
	 * Left empty, so the system back key does nothing here; leaving goes through the back arrow
	 * and the parent tab group.
	 */
	@Override
	public void onBackPressed() {
	}
	
	/**
	 * Posts the feedback off the UI thread and, on success, closes the screen through the parent
	 * tab group.
	 */
	private class LongRunningGetIO extends AsyncTask<Void, Void, String> {
		 /**
		  * Set in doInBackground and read in onPostExecute; true for an HTTP status of 400 or
		  * above or for any exception while executing.
		  */
		 boolean failed;
		 protected String getASCIIContentFromEntity(HttpEntity entity)
		  throws IllegalStateException, IOException {
		  InputStream in = entity.getContent();
		  ByteArrayOutputStream out = new ByteArrayOutputStream();
		  int n = 1;
		  try {
		  // Reads 4096-byte chunks until read returns -1 at the end of the stream. The collected
		  // bytes are decoded once.
		  while (n>0) {
		   byte[] b = new byte[4096];
		   n =  in.read(b);
		   if (n>0) out.write(b, 0, n);
		  }
		  } finally {
		   in.close();
		  }
		  // ByteArrayOutputStream.toString() decodes with the platform default charset, not with a
		  // charset taken from the response.
		  return out.toString();
		 }

		 @Override
		 protected String doInBackground(Void... params) {
		  HttpClient httpClient = new DefaultHttpClient();
		  HttpContext localContext = new BasicHttpContext();
		  System.out.println("fedsub ::: "+fedsub);
		  String results = null;
		  try {
			String encodedMessage = URLEncoder.encode(fededt,"UTF-8");
			// All values travel in the query string: senderid from Globals, receiverids with the
			// trailing comma dropped ("3,7," becomes "3,7"), and subject and message URL-encoded
			// as UTF-8.
			String msgurl=Urls.FEED_BASE_URL+"/masters/sendFeedback?senderid="+globals.getUserId_2()+
								"&receiverids="+(final_send_id.length()>0?final_send_id.substring(0,final_send_id.length()-1):"")+"&subject="+URLEncoder.encode(fedsub,"UTF-8")+"&message="+encodedMessage;
				
	
				System.out.println("msgurl ::: "+msgurl);
				
				// URLEncoder already turns spaces into "+", so this replacement affects only the
				// unencoded parts such as the sender id.
				msgurl = msgurl.replaceAll(" ","%20");
				
				HttpPost httpPost = new HttpPost(msgurl);
				// The request declares a form content type but carries no body; the server reads
				// the parameters from the URL.
				httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded");
				
				
				try {
				HttpResponse response = httpClient.execute(httpPost, localContext);
				
				
				HttpEntity entity = response.getEntity();
				results = getASCIIContentFromEntity(entity);
				// The body is read before the status is checked, so results holds the server text
				// even for a failed request.
				failed = response.getStatusLine().getStatusCode() >= 400;
				} catch (Exception e) {
				failed = true;
				System.out.println(e.getLocalizedMessage());
				// The exception message becomes the result and failed is set, so onPostExecute
				// shows the retry toast.
				return e.getLocalizedMessage();
				} finally {
				// Runs after both success and failure, shutting down this client's connections
				// after the single request.
				httpClient.getConnectionManager().shutdown();
				}
				}
			catch (UnsupportedEncodingException e) {
		}
		  return results;
		 }

		 @Override
		 protected void onPostExecute(String results) {
			 
		  	System.out.println("results:"+results);
		   // On failure the screen stays open with its fields intact, so the user can tap Submit
		   // again.
		   if (failed) {
		    Toast.makeText(getApplicationContext(), "feedback not submitted, please try again", Toast.LENGTH_SHORT).show();
		    return;
		   }
		   Toast.makeText(getApplicationContext(), "feedback submitted successfully", Toast.LENGTH_SHORT).show();
		   ((TabGroupActivity) FeedbackActivity.this.getParent()).backPressed();
		 }
	   }
	
	/**
	 * Filled from final_send_id on each Submit tap; the request itself builds its receiver list
	 * from final_send_id directly.
	 */
	private List<String> sendrIdList = new ArrayList<String>();
	
	/**
	 * Fetches the person list once at start-up and appends it to personfeed_list on the UI thread.
	 */
	private class GetPrinciples extends AsyncTask<Void, Void, String> {
		/**
		 * Background-only buffer, so personfeed_list is changed only on the UI thread in
		 * onPostExecute.
		 */
		private final List<PersonFeedDetails> loaded = new ArrayList<PersonFeedDetails>();
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
		}
		
		@Override
		protected String doInBackground(Void... arg) {
			HttpHandler sh = new HttpHandler();
			
			String url=Urls.FEEDBACK_URL;
			
			// A null reply skips parsing and leaves the list empty.
			String jsonStr = sh.makeServiceCall(url);
		
			 if (jsonStr != null) {
			 try {
			 JSONObject jsonObj = new JSONObject(jsonStr);
			 
			 // getString throws JSONException when a key is missing, so a reply without status or
			 // message adds no persons.
			 jsonObj.getString("status");
			 jsonObj.getString("message");
			 
			 JSONArray comments = jsonObj.getJSONArray("data");
			 if(comments.length()!=0)
			 {
				 for (int i = 0; i < comments.length(); i++) {
				 JSONObject c = comments.getJSONObject(i);
				 
				 PersonFeedDetails st = new PersonFeedDetails();
				 // Each data entry must have a numeric "id" and a "user_name"; the id is kept as
				 // an int and later turned back into the string sent as a receiver id.
				 st.setPersonfeedid(Integer.parseInt(c.getString("id")));
				 st.setPersonfeedname(c.getString("user_name"));		 
				 
				 // Collected on the background thread and moved into personfeed_list in
				 // onPostExecute. Spinner selection copies that list into droplist, so only a
				 // selection made after loading sees the persons.
				 loaded.add(st);
				 
				 }
			 }
			 } catch (JSONException e) {
			 // Entries parsed before a failing entry stay in loaded and are still shown.
			 e.printStackTrace();
			 
			 }
			 } 
			 	 
			 return null;
			 }
			 
			
			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				// addAll appends, so the list relies on this task running only once, from
				// onCreate.
				personfeed_list.addAll(loaded);
				// The adapter is notified only when persons exist; the dialog arrays are refreshed
				// on the next spinner selection, not here.
				if(personfeed_list.size()!=0)
				{
					personadapter.notifyDataSetChanged();
				}
			}
	}
	
}
