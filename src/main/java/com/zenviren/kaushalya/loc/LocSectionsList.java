/*
 * Lists the sections of one school class and, when a section is tapped, opens a follow-up screen
 * for it inside the current tab group. The class id comes from a ClassDetails extra when one is
 * present; otherwise it stays 2. The rows come from DataBaseHelper.getLocSections using a join of
 * class_section_maps and sections. The integer extra "id" chooses the destination: 3 opens
 * LocGradeTimeTable, and 4 or 5 open LocDiaryList, each receiving the section and that id as
 * extras. The system back key is ignored, so the user goes back through the header arrow and the
 * parent TabGroupActivity.
 */
package com.zenviren.kaushalya.loc;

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
import com.zenviren.kaushalya.R;
import com.zenviren.kaushalya.TabGroupActivity;
import com.zenviren.kaushalya.db.ClassDetails;
import com.zenviren.kaushalya.db.DataBaseHelper;
import com.zenviren.kaushalya.db.SectionDetails;
import com.zenviren.kaushalya.teacher.TeaSectionAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class LocSectionsList extends BaseActivity {
    ListView sylbuslist;
    /**
     * Default class id, used only when the intent carries no ClassData extra.
     */
    int class_id = 2;
    /**
     * Menu choice read from the "id" extra and checked in the item click listener; a value other
     * than 3, 4 or 5 makes a tap do nothing.
     */
    int id;
    TextView sylabusClassHeader, header_tv;
    ImageView backarrow;
    List<SectionDetails> lsd;
    DataBaseHelper dbhelper;
    Globals globals;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.syllabus);
        System.out.println("in teacher sections list");
        globals = (Globals) getApplication();

        sylabusClassHeader = (TextView) findViewById(R.id.sylabusClassHeader);
        sylabusClassHeader.setVisibility(View.GONE);
        id = getIntent().getExtras().getInt("id");

        Bundle b = getIntent().getExtras();
        // ClassData is optional; when it is present, its class id replaces the default before the
        // query string is built below.
        if (b != null && b.containsKey("ClassData")) {
            ClassDetails classDetails = (ClassDetails) b.getSerializable("ClassData");
            class_id = classDetails.getClassId();
            System.out.println("class id::" + class_id);
        }
        header_tv = (TextView) findViewById(R.id.header_tv);
        header_tv.setText("Sections");

        backarrow = (ImageView) findViewById(R.id.backarrow);
        backarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((TabGroupActivity) getParent()).backPressed();
            }
        });

        dbhelper = DataBaseHelper.getDBHelper(getBaseContext(), globals.getUserId_2());
        // class_id is an int joined straight into the text, e.g. "... where school_class_id = 2
        // and ..."; each row pairs the class_section_maps id with that section's name.
        String sectionsSelectQuery = "SELECT class_section_maps.id,sections.section_name from class_section_maps,sections where school_class_id = "
                + class_id + " and sections.id = class_section_maps.section_id";
        lsd = dbhelper.getLocSections(sectionsSelectQuery);

        if (lsd.size() > 0) {
            sylbuslist = (ListView) findViewById(R.id.sylbuslist);
            TeaSectionAdapter sad = new TeaSectionAdapter(LocSectionsList.this, R.layout.sylbuslist, lsd);
            sylbuslist.setAdapter(sad);
        } else {
            // With no rows, a single placeholder line is shown and the list is disabled, so the
            // click listener below, which indexes lsd, does not fire for that line.
            String[] values = new String[] {"No Sections are available"};
            sylbuslist = (ListView) findViewById(R.id.sylbuslist);
            final ArrayAdapter<String> adapter = new ArrayAdapter<String>(LocSectionsList.this, R.layout.listwhite, R.id.eventtitle, values);
            sylbuslist.setAdapter(adapter);
            sylbuslist.setEnabled(false);
        }

        sylbuslist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                SectionDetails rowItem = lsd.get(position);
                if (LocSectionsList.this.id == 3) {
                    // Each branch starts its child through the parent TabGroupActivity under a
                    // fixed tag, so the new screen stays inside the current tab, and then plays
                    // the left-slide animation.
                    Intent secondIntent = new Intent(getParent(), LocGradeTimeTable.class);
                    secondIntent.putExtra("SectionData", rowItem);
                    secondIntent.putExtra("itemId", LocSectionsList.this.id);
                    ((TabGroupActivity) getParent()).startChildActivity("LocTimeTable", secondIntent);
                    overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
                } else if (LocSectionsList.this.id == 4) {
                    // Passes the tapped section as "SectionData" and the menu choice as "itemId".
                    Intent secondIntent = new Intent(getParent(), LocDiaryList.class);
                    secondIntent.putExtra("SectionData", rowItem);
                    secondIntent.putExtra("itemId", LocSectionsList.this.id);
                    ((TabGroupActivity) getParent()).startChildActivity("LocDiaryList", secondIntent);
                    overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
                } else if (LocSectionsList.this.id == 5) {
                    // Differs from the id 4 branch only in the itemId value it passes to
                    // LocDiaryList.
                    Intent secondIntent = new Intent(getParent(), LocDiaryList.class);
                    secondIntent.putExtra("SectionData", rowItem);
                    secondIntent.putExtra("itemId", LocSectionsList.this.id);
                    ((TabGroupActivity) getParent()).startChildActivity("LocDiaryList", secondIntent);
                    overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
                }
            }
        });
    }

    /**
     * Copies from in to out in 1024-byte chunks until read returns -1; each write sends only the
     * bytes actually read, and neither stream is flushed or closed here.
     */
    private void copyFile(InputStream in, OutputStream out)
            throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }
    /**
     * The empty body makes the system back key do nothing on this screen; the header arrow is the
     * way back.
     */
    @Override
    public void onBackPressed() {}
}
