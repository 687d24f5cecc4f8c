/*
 * Shows the sections of one class, received as the "ClassData" parcelable, and sends a tapped
 * section to an event or staff notification screen inside the hosting TabGroupActivity. onCreate
 * builds a one-row list from that extra, or a disabled placeholder when the extra is missing or
 * empty. It also records in Globals whether the user acts as class or subject teacher. A tap reads
 * the current form tab and grid id from Globals and passes them, with the section's map id, to
 * doAction, which picks the child activity to start.
 */
package com.zenviren.kaushalya.teacher;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenviren.kaushalya.BaseActivity;
import com.zenviren.kaushalya.Globals;
import com.zenviren.kaushalya.Models.TeacherAttendenceMainMode;
import com.zenviren.kaushalya.Others.TeacherGradeSectionAdapter;
import com.zenviren.kaushalya.R;
import com.zenviren.kaushalya.TabGroupActivity;
import com.zenviren.kaushalya.db.DataBaseHelper;
import com.zenviren.kaushalya.db.SyllabusClassDetails;

import java.util.ArrayList;
import java.util.List;

public class TeacherSectionList extends BaseActivity {
    ListView sylbuslist;
    TextView header_tv;
    List<SyllabusClassDetails> details;
    TextView sylabusClassHeader;
    ImageView backarrow;
    DataBaseHelper dbhelper;
    Globals globals;
    private TeacherAttendenceMainMode dataModel;
    private TeacherGradeSectionAdapter mAdapter;
    private String loginTeacherUserId;
    /**
     * Holds at most one row, the class received in the intent; the item click indexes into it by
     * list position.
     */
    private List<TeacherAttendenceMainMode> rowdataList = new ArrayList<>();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.syllabus);
        header_tv =(TextView)findViewById(R.id.header_tv);
        sylabusClassHeader=(TextView)findViewById(R.id.sylabusClassHeader);
        sylabusClassHeader.setVisibility(View.GONE);
        header_tv.setText("Sections");

        backarrow = (ImageView) findViewById(R.id.backarrow);
        backarrow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                ((TabGroupActivity)getParent()).backPressed();
            }
        });
        globals= ((Globals) getApplication());
        rowdataList.clear();
        dataModel =    getIntent().getParcelableExtra("ClassData");
        // A model is listed only if it carries at least one of class-section map, class or
        // section; a model with all three null falls through to the placeholder.
        if(dataModel!=null&&(dataModel.getClassSectionMap()!=null||dataModel.getSchoolClass()!=null||dataModel.getSection()!=null)){
            rowdataList.add(dataModel);
        }
        // A non-null second user id marks the user as class teacher; the label is stored in the
        // shared Globals application object.
        loginTeacherUserId  = globals.getUserId_2();
        if(loginTeacherUserId!=null){
            globals.setClassTeacherMsg("Class Teacher");
        }else {
            globals.setClassTeacherMsg("subject Teacher");
        }
        sylbuslist = (ListView) findViewById(R.id.sylbuslist);
        if ( rowdataList.size() != 0) {
            mAdapter=new TeacherGradeSectionAdapter(this,R.layout.sylbuslist,rowdataList,"SECTION");
            sylbuslist.setAdapter(mAdapter);
        }
        else{
            String[] all_classes={"No Sections are available"};
            final ArrayAdapter<String> arrayadp = new ArrayAdapter<String>(this, R.layout.listwhite,R.id.eventtitle, all_classes);
            sylbuslist.setAdapter(arrayadp);
            // Disabled because the placeholder row has no matching entry in rowdataList.
            sylbuslist.setEnabled(false);
        }

        sylbuslist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Tab and grid id are read at tap time from Globals rather than from this
                // activity's intent.
                int tab= globals.getFormTab();
                int gridId = globals.getGridId();
                TeacherAttendenceMainMode dtls = (rowdataList).get(position);
                // Rows without a class-section map cannot be routed, so the tap is ignored; the
                // map id must be a decimal integer string for parseInt.
                if(dtls.getClassSectionMap()==null){
                    return;
                }
                doAction(Integer.parseInt(dtls.getClassSectionMap().getId()),tab,gridId);
            }
        });

    }
    /**
     * Chooses the next child screen from formTab and gridId; combinations not matched below start
     * nothing. Example: formTab 3, gridId 1, mapId 12 opens TeacherNotificationListStaff with
     * extras id=1 and mapId=12, while formTab 3, gridId 0 sends only id=0.
     */
    public void doAction(int mapId,int formTab,int gridId){
        System.out.println("formTab::"+formTab+"gridId::"+gridId);
        Intent intent=null;
        // Grid 5 on tab 2 is the one route gated on connectivity: with no active, available and
        // connected network, a dialog is shown and no screen opens.
        if(formTab == 2 && gridId == 5){
            ConnectivityManager con_manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

            if (con_manager.getActiveNetworkInfo() != null
                    && con_manager.getActiveNetworkInfo().isAvailable()
                    && con_manager.getActiveNetworkInfo().isConnected()) {
                intent=new Intent(getParent(),TeacherEventList.class);
                intent.putExtra("id",gridId);
                ((TabGroupActivity)getParent()).startChildActivity("TeacherEventList", intent);
            }
            else{
                AlertDialog.Builder builder = new AlertDialog.Builder(getParent());
                builder.setTitle("Network error");
                builder.setMessage("Unable to connect to the network. Please check your connection and try again later ");
                builder.setPositiveButton(
                        "Ok",
                        new DialogInterface.OnClickListener() {
                            // The OK button only dismisses the dialog.
                            @Override
                            public void onClick(DialogInterface dialog,int id) {
                            }
                        });


                builder.show();
            }

        }else
        if(formTab == 2){
            intent=new Intent(getParent(),TeacherEventList.class);
            intent.putExtra("id",gridId);
            ((TabGroupActivity)getParent()).startChildActivity("TeacherEventList", intent);
        }else
        if(formTab == 2 && gridId==3){
            intent=new Intent(getParent(),TeacherEventList.class);
            intent.putExtra("id",gridId);
            ((TabGroupActivity)getParent()).startChildActivity("TeacherEventList", intent);
        }else
        if (formTab ==3 && gridId == 0) {
            intent=new Intent(getParent(),TeacherNotificationListStaff.class);
            intent.putExtra("id",gridId);
            ((TabGroupActivity)getParent()).startChildActivity("TeacherEventList", intent);
        }else
        if (formTab ==3 && gridId == 1) {

            intent=new Intent(getParent(),TeacherNotificationListStaff.class);
            intent.putExtra("id",gridId);
            intent.putExtra("mapId",mapId);
            ((TabGroupActivity)getParent()).startChildActivity("TeacherEventList", intent);
        }
    }
    /**
     * Left empty so the system back key does nothing; leaving goes through the back arrow.
     */
    @Override
    public void onBackPressed() {

    }
}
