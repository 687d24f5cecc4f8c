/*
 * Lists the sections passed in the "ClassData" extra and, on a tap, opens the timetable, daily
 * homework or diary screen as a child of the hosting TabGroupActivity. The integer "id" extra is
 * kept in a field and decides both how the list is filled and which screen a tap opens: 3 for the
 * timetable, 0 for homework subjects, 5 for the diary. Any other id makes taps do nothing. The
 * system back key is ignored; the back arrow returns through the tab group.
 */
package com.zenviren.kaushalya.teacher;

import android.content.Intent;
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
import com.zenviren.kaushalya.TimeTableTempActivity;
import com.zenviren.kaushalya.db.DataBaseHelper;
import com.zenviren.kaushalya.db.SectionDetails;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class TeacherSectionsList extends BaseActivity {
    ListView sylbuslist;
    TextView header_tv;
    List<SectionDetails> lsd;
    TextView sylabusClassHeader;
    ImageView backarrow;
    DataBaseHelper dbhelper;
    /**
     * Mode taken from the "id" extra; inside onItemClick it is hidden by the listener's own id
     * parameter.
     */
    int id;
    Globals globals;
    TeacherAttendenceMainMode data_list_model;
    int class_id=2;
    private List<TeacherAttendenceMainMode> sectionList=new ArrayList<>();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.syllabus);
        System.out.println("in teacher sections list");
        globals = ((Globals) getApplication());
        sylabusClassHeader=(TextView)findViewById(R.id.sylabusClassHeader);
        sylabusClassHeader.setVisibility(View.GONE);
        id = this.getIntent().getExtras().getInt("id");

        Bundle extras=getIntent().getExtras();

        if(extras != null){

            // In mode 0 the extra is added without checking for the key; other modes add it only
            // when "ClassData" is present.
            if(id==0) {
                data_list_model = getIntent().getParcelableExtra("ClassData");
                sectionList.add(data_list_model);
            }else if(extras.containsKey("ClassData")) {
                data_list_model = getIntent().getParcelableExtra("ClassData");
                sectionList.add(data_list_model);
            }
        }


        header_tv=(TextView)findViewById(R.id.header_tv);
        header_tv.setText("Sections");

        backarrow = (ImageView) findViewById(R.id.backarrow);
        backarrow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                ((TabGroupActivity)getParent()).backPressed();
            }
        });

        sylbuslist = (ListView) findViewById(R.id.sylbuslist);


        // An empty list shows a single disabled placeholder row in place of the section adapter.
        if ( sectionList.size() != 0) {
            TeacherGradeSectionAdapter adapter=new TeacherGradeSectionAdapter(this,R.layout.sylbuslist,sectionList,"SECTION");
            sylbuslist.setAdapter(adapter);
        }
        else{
            String[] all_classes={"No Sections are available"};
            final ArrayAdapter<String> arrayadp = new ArrayAdapter<String>(this, R.layout.listwhite,R.id.eventtitle, all_classes);
            sylbuslist.setAdapter(arrayadp);
            sylbuslist.setEnabled(false);
        }
        sylbuslist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // Qualified with the class name because the listener parameter named id would
                // otherwise refer to the row id, not the mode.
                if(TeacherSectionsList.this.id==3){
                    TeacherAttendenceMainMode m = sectionList.get(position);				//section selection for time table
                    Intent i = new Intent(getParent(), TimeTableTempActivity.class);
                    // The timetable screen gets type TEACHER and the selected row as SectionData.
                    i.putExtra("type", "TEACHER");
                    i.putExtra("SectionData", m);
                    ((TabGroupActivity) getParent()).startChildActivity("DairyCalender", i);
                    overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);

                }else if(TeacherSectionsList.this.id==0){

                    TeacherAttendenceMainMode m = sectionList.get(position);  			//section selection For Daily Home Work
                    Intent i = new Intent(getParent(), TeaDailyHomeworkSubjects.class);
                    i.putExtra("SectionData", m);
                    ((TabGroupActivity) getParent()).startChildActivity("DairyCalender", i);
                    overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
                }else if(TeacherSectionsList.this.id==5){
                    // Mode 5 reads from lsd rather than sectionList. It stores the row's section
                    // id in Globals before opening TeacherDiaryList with that row and the mode.
                    String sectionNAME = lsd.get(position).getSectionId();
                    globals.setSectionId(sectionNAME);

                    Intent i = new Intent(getParent(), TeacherDiaryList.class);			//section selection for Dairy
                    i.putExtra("SectionData", lsd.get(position));
                    i.putExtra("id",TeacherSectionsList.this.id);
                    ((TabGroupActivity) getParent()).startChildActivity("DairyCalender", i);
                    overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);


                }


            }
        });

    }
    @Override
    public void onBackPressed() {

    }
    /**
     * Copies in 1024-byte chunks until read returns -1, writing only the count actually read, so a
     * 2500-byte stream goes out as 1024, 1024 and 452 bytes; neither stream is closed here.
     */
    private void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while((read = in.read(buffer)) != -1){
            out.write(buffer, 0, read);
        }
    }



}
