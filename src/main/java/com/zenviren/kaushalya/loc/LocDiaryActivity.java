/*
 * Builds the "About" grid screen: it loads five tile images from Globals and passes them, with a
 * database helper, to LocDairyImageAdapter. Tapping a tile opens the matching screen as a child of
 * the enclosing TabGroupActivity. The database helper is opened for the user id held in Globals
 * before the adapter is built, because the adapter takes it as an argument. Every tap path casts
 * getParent() to TabGroupActivity, so this activity must be hosted inside one.
 */
package com.zenviren.kaushalya.loc;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.zenviren.kaushalya.Achievments;
import com.zenviren.kaushalya.BaseActivity;
import com.zenviren.kaushalya.DirectorDesk;
import com.zenviren.kaushalya.Globals;
import com.zenviren.kaushalya.Newsletters;
import com.zenviren.kaushalya.R;
import com.zenviren.kaushalya.SchoolProfile;
import com.zenviren.kaushalya.TabGroupActivity;
import com.zenviren.kaushalya.db.DataBaseHelper;
import com.zenviren.kaushalya.db.SchoolProfilDetails;

public class LocDiaryActivity extends BaseActivity{
	
	String resultlink,newletterlink;
	SchoolProfilDetails details;
	TextView header_tv;
	Globals globals;
	DataBaseHelper dbhelper;
	
	   protected void onCreate(Bundle savedInstanceState) {
		      super.onCreate(savedInstanceState);
		      setContentView(R.layout.activity_tecdairy);
		      // The cast relies on the application object being a Globals instance, which supplies
		      // both the user id and the tile images used below.
		      globals = (Globals) getApplication();
			  dbhelper = DataBaseHelper.getDBHelper(getBaseContext(),globals.getUserId_2());
			  header_tv=(TextView)findViewById(R.id.header_tv);
			  header_tv.setText("About");
			  // INVISIBLE hides the back arrow but keeps its layout space, so the header text
			  // stays where the layout puts it.
			  findViewById(R.id.backarrow).setVisibility(View.INVISIBLE);
		      GridView gridView = (GridView) findViewById(R.id.tecdairygrid_view);
		      Bitmap profile = globals.getImage("studentGridImages/tab5/schoolprofile.png");
		      Bitmap newsletter = globals.getImage("studentGridImages/tab5/newslettersnew.png");
		      Bitmap achivements = globals.getImage("studentGridImages/tab5/achievementsnew.png");
		      Bitmap desk = globals.getImage("studentGridImages/tab5/directorsdesk.png");
		      Bitmap settings = globals.getImage("studentGridImages/tab5/settings.png");
		      // The images are listed in the same order as the switch cases below: position 0 is
		      // the school profile, then newsletters, achievements, director's desk and settings.
		      Bitmap[] bitmaps = {profile,newsletter,achivements,desk,settings};
		      
		      gridView.setAdapter(new LocDairyImageAdapter(this,dbhelper,globals,bitmaps));
		      
		      gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent,
							View v, int position, long id) {
						// Each case builds an Intent from the tab group context and stores the
						// tapped position under "id". It then asks the TabGroupActivity to start
						// that Intent as a child under the given tag string.
						switch(position){
						case 0:
							
							Intent profile = new Intent(getParent(),SchoolProfile.class);
							profile.putExtra("id", position);
							TabGroupActivity parentActivity1 = (TabGroupActivity)getParent();
							parentActivity1.startChildActivity("SchoolProfile",profile); 
							
							break;
						case 1:
							
							Intent news = new Intent(getParent(),Newsletters.class);
							news.putExtra("id", position);
							TabGroupActivity parentActivity2 = (TabGroupActivity)getParent();
							parentActivity2.startChildActivity("SchoolProfile",news); 
							
							break;
						case 2:
							
							Intent achievemnts = new Intent(getParent(),Achievments.class);
							achievemnts.putExtra("id", position);
							TabGroupActivity parentActivity3 = (TabGroupActivity)getParent();
							parentActivity3.startChildActivity("SchoolProfile",achievemnts); 
							
							break;
						case 3:
							
							Intent dincipal = new Intent(getParent(),DirectorDesk.class);
							dincipal.putExtra("id", position);
							TabGroupActivity parentActivity4 = (TabGroupActivity)getParent();
							parentActivity4.startChildActivity("SchoolProfile",dincipal); 
							
							break;
						case 4:
							
							Intent settings = new Intent(getParent(),LocSettingsActivity.class);
							settings.putExtra("id", position);
							TabGroupActivity parentActivity5 = (TabGroupActivity)getParent();
							parentActivity5.startChildActivity("DairyCalender",settings); 
							// Cases 4, 5 and 9 are the only ones that request the left slide
							// animation after starting the child.
							overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
							
							break;

						// Positions 5 and 9 use the "examtimetableclasses" tag; 5 opens
						// DirectorDesk and 9 opens LocClassesActivity.
						case 5:
							
							Intent deskDetails = new Intent(getParent(),DirectorDesk.class);
							deskDetails.putExtra("id", position);
							TabGroupActivity parentActivity6 = (TabGroupActivity)getParent();
							parentActivity6.startChildActivity("examtimetableclasses",deskDetails); 
							overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
							
							break;

						case 9:
							
							Intent timetable = new Intent(getParent(),LocClassesActivity.class);
							timetable.putExtra("id", position);
							TabGroupActivity parentActivity9 = (TabGroupActivity)getParent();
							parentActivity9.startChildActivity("examtimetableclasses",timetable); 
							overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
							
							break;
						
						// Any other position, for example 6, opens LocClassesActivity under the
						// "LocClassesActivity" tag with no animation.
						default:
							
							Intent tecdetails = new Intent(getParent(),LocClassesActivity.class);
							tecdetails.putExtra("id", position);
							TabGroupActivity tecclassparentActivity2 = (TabGroupActivity)getParent();
							tecclassparentActivity2.startChildActivity("LocClassesActivity",tecdetails); 
							
						}
						
					}
		      });
	   }

}
