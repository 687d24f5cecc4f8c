/*
 * Lists the classes the logged-in employee teaches, read from the local database, and opens an
 * assignment screen for the class that is tapped. The launching intent must carry an int extra
 * "id"; 0 opens the weekend assignment screen and 1 opens the holiday one. The query joins classes
 * to section maps, subject maps and employees and filters on the employee id, and DISTINCT keeps a
 * class taught in several sections or subjects to one row. All screens open as children of the
 * hosting TabGroupActivity.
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
import com.zenviren.kaushalya.R;
import com.zenviren.kaushalya.TabGroupActivity;
import com.zenviren.kaushalya.db.ClassDetails;
import com.zenviren.kaushalya.db.DataBaseHelper;

import java.util.List;

public class TeacherClassesActivity extends BaseActivity {
    ListView portionList;
    TextView portionsText, header_tv;
    ImageView backarrow;
    int id;
    DataBaseHelper dbhelper;
    Globals globals;
    List<ClassDetails> classList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.portions);
        header_tv = (TextView) findViewById(R.id.header_tv);
        header_tv.setText("MY CLASSES");

        globals = ((Globals) getApplication());
        portionsText = (TextView) findViewById(R.id.portionsText);
        portionsText.setVisibility(View.GONE);
        backarrow = (ImageView) findViewById(R.id.backarrow);
        // getExtras() is null when the intent has no extras, which throws here; if extras exist
        // but lack "id", getInt returns 0 and the weekend screen is chosen.
        id = getIntent().getExtras().getInt("id");
        backarrow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ((TabGroupActivity) getParent()).backPressed();
            }
        });
        // The helper is looked up per user id, so each user reads their own database.
        dbhelper = DataBaseHelper.getDBHelper(getBaseContext(), globals.getUserId_2());
        classList = dbhelper.getClasses("SELECT DISTINCT school_classes.id, school_classes.class_name " +
                "FROM school_classes " +
                "INNER JOIN class_section_maps ON class_section_maps.school_class_id = school_classes.id " +
                "INNER JOIN class_subject_maps ON class_section_maps.id = class_subject_maps.class_section_map_id " +
                "INNER JOIN employees ON class_subject_maps.employee_id = employees.id " +
                "WHERE employees.id = " + globals.getEmpId());
        // When no classes are found, the placeholder goes into a separate ListView (eventlist) and
        // is disabled, so classList.get is never called on the empty list.
        if (classList.size() > 0) {
            portionList = (ListView) findViewById(R.id.portionlist);
            ClassAdapter adapter = new ClassAdapter(TeacherClassesActivity.this, R.layout.sylbuslist, classList);
            portionList.setAdapter(adapter);
        } else {
            String[] data = {"No Classes are available"};
            portionList = (ListView) findViewById(R.id.eventlist);
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(TeacherClassesActivity.this, R.layout.listwhite, R.id.eventtitle, data);
            portionList.setAdapter(adapter);
            portionList.setEnabled(false);
        }
        portionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long rowId) {
                if (id == 0) {
                    ClassDetails ec = classList.get(position);
                    // Both branches pass the tapped class and the mode id to the child screen
                    // under the same tab tag "TeacherDiaryList"; an id other than 0 or 1 makes the
                    // tap do nothing.
                    Intent intent = new Intent(TeacherClassesActivity.this.getParent(), WeekendAssignment.class);
                    intent.putExtra("ClassData", ec);
                    intent.putExtra("id", id);
                    ((TabGroupActivity) TeacherClassesActivity.this.getParent()).startChildActivity("TeacherDiaryList", intent);
                } else if (id == 1) {
                    ClassDetails ec = classList.get(position);
                    Intent intent = new Intent(TeacherClassesActivity.this.getParent(), HolidayAssignment.class);
                    intent.putExtra("ClassData", ec);
                    intent.putExtra("id", id);
                    ((TabGroupActivity) TeacherClassesActivity.this.getParent()).startChildActivity("TeacherDiaryList", intent);

                }
            }
        });
    }

    /**
     * The back key does nothing here, so leaving this screen goes only through the back arrow.
     */
    @Override
    public void onBackPressed() {
        // Ignores the back key
    }
}
