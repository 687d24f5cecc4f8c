/*
 * Shows the 20 most recently modified director's desk entries from the local database in a list,
 * and opens whichever row is tapped according to its content type. onCreate sets up the header and
 * back arrow, runs the query once and picks either the entry adapter or a one-row message adapter.
 * The item click listener then uses the same list: type 3 opens a stored image, type 4 opens a
 * stored PDF, type 1 opens a link, and any other type goes to the details screen. The entry's
 * status field holds a file name part, a URL or body text, depending on the type.
 */
package com.zenviren.kaushalya.guest;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenviren.kaushalya.BaseActivity;
import com.zenviren.kaushalya.Globals;
import com.zenviren.kaushalya.GuestDirectorAdapter;
import com.zenviren.kaushalya.NotificationsRowItem;
import com.zenviren.kaushalya.PdfViewingActivity;
import com.zenviren.kaushalya.R;
import com.zenviren.kaushalya.db.DataBaseHelper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class GuestDirectorDesks extends BaseActivity {
    /**
     * Filled once in onCreate and indexed by list position in the click listener, so adapter rows
     * and this list must stay in the same order.
     */
    List<NotificationsRowItem> directorDesks;
    ListView portionList;
    DataBaseHelper dbhelper;
    Globals globals;
    public static final String[] portions = new String[] {
            "SA-II Portion for VI - IX",
            "Semester Examination - II for Grade IGCSE-IX",
            "The Summative Assessment - I",
            "FA-I Cycle Test",
            "The Summative Assessment for Grades VI – IX",
            "Ist Cycle Test for grade VI – X & XII",
            "FAII Cycle test for Grades VI – X, XII & FA1 Cycle Test for XI",
            "FAII Cycle test for Grade XI",
            "PRE SUMMATIVE PORTIONS FOR GRADE –IX & X",
            "Summative Assessment-I for Grade XI & XII",
            "Internal Assessment-II for IX IGCSE & X IGCSE",
            "The Summative Assessment - I for Grade VI - X",
            "PORTION FOR SEMESTER EXAMINATION - Grade – IX IGCSE & X IGCSE",
            "PORTION FA III CYCLE TEST VI - XI",
            "PORTION FOR XII - MODULE - I",
            "PORTION FOR INTERNAL ASSESSMENT III - Grade – IX IGCSE",
            "PORTION FOR INTERNAL ASSESSMENT III - Grade – X IGCSE" };
    TextView portionsText,header_tv;
    ImageView backarrow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.portions);
        globals=(Globals)getApplication();
        header_tv=(TextView)findViewById(R.id.header_tv);
        portionsText=(TextView)findViewById(R.id.portionsText);
        portionsText.setVisibility(View.GONE);
        header_tv.setText("Director's Desk");
        backarrow = (ImageView)findViewById(R.id.backarrow);
        backarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);
            }
        });

        // The helper is obtained with the guest id held by the application object, and every query
        // on this screen goes through it.
        dbhelper=DataBaseHelper.getDBHelper(getBaseContext(),globals.getGuestid());
        // Rows come newest first by modified_date, and the LIMIT means only the 20 newest entries
        // can ever be shown or tapped.
        directorDesks=dbhelper.getDirector("SELECT * FROM director_desks ORDER BY director_desks.modified_date DESC LIMIT 20");
        portionList=(ListView)findViewById(R.id.portionlist);
        // With an empty result, a plain ArrayAdapter shows one message row at position 0, and the
        // listener's size check (0 >= 0) makes tapping it do nothing.
        if(directorDesks.size()>0){
            GuestDirectorAdapter adapter=new GuestDirectorAdapter(this, R.layout.events_list, directorDesks,globals.getFilesUrl(),globals);
            portionList.setAdapter(adapter);
        }else{
            String Str[] = new String[] {"No directors were found at this time"}; 
            ArrayAdapter adapter1 = new ArrayAdapter(this,R.layout.listwhite, R.id.eventtitle,Str);
            portionList.setAdapter(adapter1);
        }

        portionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,final int position,
                    long id) {
                // The placeholder row shown for an empty list has no entry behind it
                if(position >= directorDesks.size())
                {
                    return;
                }
                // Content type 3 opens as an image, 4 as a PDF, 1 as a link; anything else shows the details screen
                if(directorDesks.get(position).getContenttypeid().equals("3"))
                {
                    System.out.println("imagessss ::: "+directorDesks.get(position).getStatus());
                    // The file path is the external storage root, the app folder, the guest id and
                    // then the status, joined with no separator between the last two. For example,
                    // guest id "7" and status "/pic.jpg" give root/Kaushalya School/7/pic.jpg.
                    String filepath = Environment.getExternalStorageDirectory()
                            .toString();
                    File file = new File(filepath+"/Kaushalya School/"+globals.getGuestid()+directorDesks.get(position).getStatus());
                    Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.fromFile(file),"image/*");
                    startActivity(intent);
                }else if(directorDesks.get(position).getContenttypeid().equals("4"))
                {
                    System.out.println("imagessss ::: "+directorDesks.get(position).getStatus());
                    String filepath = Environment.getExternalStorageDirectory()
                            .toString();
                    File file = new File(filepath+"/Kaushalya School/"+globals.getGuestid()+directorDesks.get(position).getStatus());
                    Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.fromFile(file),"application/pdf");
                    // NO_HISTORY keeps the external PDF viewer off the back stack once the user
                    // leaves it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    try {
                        startActivity(intent);
                    }
                    catch(ActivityNotFoundException e) {
                        Intent intentPdfViewer = new Intent(GuestDirectorDesks.this, PdfViewingActivity.class);
                        intentPdfViewer.putExtra("net.sf.andpdf.extra.PDFFILENAME", file.toString());
                        startActivity(intentPdfViewer);
                    }
             }else if(directorDesks.get(position).getContenttypeid().equals("1"))
                {
                 	  System.out.println("hai ::: "+directorDesks.get(position).getStatus());
                 	  // For content type 1, the status is parsed as a URI and handed to whatever
                 	  // app handles ACTION_VIEW for it.
                 	  Intent i = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(directorDesks.get(position).getStatus()));
                       startActivity(i);
             }else{

            	 // Every other content type opens the details screen, with the status sent as
            	 // "text", the teacher name as "msg" and the content type as "cntid".
            	 Intent in=new Intent(GuestDirectorDesks.this,GuestDirectorDeskDetails.class);
					in.putExtra("text",directorDesks.get(position).getStatus());
					in.putExtra("msg",directorDesks.get(position).getTeachername());
					in.putExtra("cntid",directorDesks.get(position).getContenttypeid());
					startActivity(in);
					overridePendingTransition(R.anim.left_slide_in,R.anim.left_slide_out);
             }
            }	  
        });
}
    /**
     * Copies in 1024-byte chunks until read returns -1; it neither closes nor flushes either
     * stream, so the caller owns both.
     */
    private void copyFile(final InputStream in, final OutputStream out) throws IOException {
        final byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }
    /**
     * Left empty so the system back button does nothing; only the back arrow closes this screen,
     * using its slide animation.
     */
    @Override
    public void onBackPressed() {
    }
}
