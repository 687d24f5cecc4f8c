/*
 * Tests the teacher's My Class tab. Each test opens that tab through the Teacher helpers, taps a
 * tile of tecgrid_view and checks either the screen it opens or the rows the server then holds.
 * Tiles 0 to 4 open the profile, today's schedule, attendance, house and club. The rows rule notes
 * table sizes before each test and drops the rows added after it, so inserted events and saved
 * attendance do not reach other tests. TODAY and WEEKDAY come from the host clock when the class
 * loads, so which periods are expected depends on the day of the run.
 */
package com.zenviren.kaushalya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;

import com.zenviren.kaushalya.teacher.TeacherAttendenceActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import school.SchoolServer;

/** The teacher's My Class tab: profile, today's schedule, attendance, house and club. */
@RunWith(AppTestRunner.class)
public class TeacherClassTest {

    @Rule
    public final TestRule rows = Teacher.rows();

    /**
     * The yyyy-MM-dd form matches the start_date of the inserted event and the day column of the
     * attendance rows.
     */
    private static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    /**
     * Locale.ENGLISH keeps the day name comparable with the literals Sunday and Monday, whatever
     * the host locale.
     */
    private static final String WEEKDAY = new SimpleDateFormat("EEEE", Locale.ENGLISH).format(new Date());

    @Test
    public void profileShowsTheEmployeeRowAndHidesWhatItLacks() {
        Activity profile = Teacher.tile(Teacher.tab(Teacher.MY_CLASS), R.id.tecgrid_view, 0);
        // The profile loads asynchronously, and the employee code appearing marks the load as
        // done.
        App.until(() -> App.texts(profile).contains("T-101"));
        assertTrue(App.texts(profile).containsAll(Arrays.asList("Anita  Desai", "Female")));
        // The name is asserted exactly as joined on screen, and a field the employee row lacks
        // must not even show its label.
        assertFalse(App.texts(profile).contains("Qualification"));
    }

    @Test
    public void todaysScheduleListsTodaysPeriodsAndEvents() throws Exception {
        // insert returns the new event's id, which the event_maps row then uses to send the event
        // to this teacher's schedule.
        String event = SchoolServer.insert("events", Map.of("event_name", "Exam Duty Briefing", "event_type_id", "3001", "start_date", TODAY,
                "end_date", TODAY, "event_time", "08:00:00", "end_time", "08:30:00", "location_id", "1", "status_type_id", "2"));
        SchoolServer.insert("event_maps", Map.of("event_id", event, "senderid", "31", "receiverid", "21"));
        Activity schedule = Teacher.tile(Teacher.tab(Teacher.MY_CLASS), R.id.tecgrid_view, 1);
        assertTrue(Teacher.items(schedule, R.id.todayeventlist, "Exam Duty Briefing").containsAll(Arrays.asList(TODAY, "08:00:00", "08:30:00")));
        // No periods are expected on Sunday, so that branch only waits for the placeholder.
        if (WEEKDAY.equals("Sunday")) {
            Teacher.items(schedule, R.id.todayperiodlist, "No Periods for today");
        } else {
            // Each period row shows the subject followed by a comma, and the period number.
            assertTrue(Teacher.items(schedule, R.id.todayperiodlist, "Grade 3 A").containsAll(Arrays.asList("Mathematics ,", "1")));
            assertTrue(Teacher.items(schedule, R.id.todayperiodlist, "Grade 7 B").contains("Science ,"));
        }
    }

    @Test
    public void aTeacherWithNothingTodaySeesThePlaceholders() {
        // A teacher with no events for today must see the events placeholder.
        Activity schedule = Teacher.tile(Teacher.tab(Teacher.login("kiran", "kiran123"), Teacher.MY_CLASS), R.id.tecgrid_view, 1);
        Teacher.items(schedule, R.id.todayeventlist, "No Events for today");
        // kiran teaches English in Grade 7 B on Mondays only
        Teacher.items(schedule, R.id.todayperiodlist, WEEKDAY.equals("Monday") ? "Grade 7 B" : "No Periods for today");
    }

    @Test
    public void attendanceOfTheCheckedStudentsIsSaved() {
        Activity attendance = Teacher.tile(Teacher.tab(Teacher.MY_CLASS), R.id.tecgrid_view, 2);
        Teacher.waitForLoading();
        Teacher.pick(attendance, R.id.classspinner, "Grade 3");
        Teacher.pick(attendance, R.id.sectionspinner, "A");
        ListView students = attendance.findViewById(R.id.attendence_listview);
        App.until(() -> Teacher.position(students, "riya") >= 0);
        // The tick is made on the checkbox inside riya's row view, before the date is chosen and
        // the form is submitted.
        checkBox(students, "riya").performClick();
        Teacher.pickNow(attendance, R.id.selectdate);
        attendance.findViewById(R.id.createNotification).performClick();
        App.until(() -> "Attendace updated successfully".equals(App.toast()));
        // Only ticked students are saved, so class section map 1 holds just one student id for
        // today.
        assertEquals(Arrays.asList("2"), attended(TODAY, "1"));

        // Another section, nobody ticked there: riya's tick stays with her own section.
        Teacher.pick(attendance, R.id.classspinner, "Grade 7");
        Teacher.pick(attendance, R.id.sectionspinner, "B");
        App.until(() -> Teacher.position(students, "kabir") >= 0);
        // The first save's toast is cleared, so the wait needs a new one.
        ShadowToast.reset();
        attendance.findViewById(R.id.createNotification).performClick();
        App.until(() -> "Attendace updated successfully".equals(App.toast()));
        // An empty list shows that the earlier tick did not carry over to the other section.
        assertEquals(Arrays.asList(), attended(TODAY, "2"));
    }

    @Test
    public void attendanceChecksItsFieldsAndSelectAllSendsEveryStudent() {
        Activity attendance = Teacher.tile(Teacher.tab(Teacher.MY_CLASS), R.id.tecgrid_view, 2);
        Teacher.waitForLoading();
        attendance.findViewById(R.id.createNotification).performClick();
        assertEquals("please select class", Teacher.alert());
        // The section picker refuses to open before a class is chosen, with the same alert as
        // submit.
        attendance.findViewById(R.id.sectionspinner).performClick();
        assertEquals("please select class", Teacher.alert());
        Teacher.pick(attendance, R.id.classspinner, "Grade 7");
        attendance.findViewById(R.id.createNotification).performClick();
        assertEquals("please select section", Teacher.alert());
        Teacher.pick(attendance, R.id.sectionspinner, "B");
        attendance.findViewById(R.id.createNotification).performClick();
        // The double space in this message is asserted exactly as the app shows it.
        assertEquals("please  select date", Teacher.alert());

        ListView students = attendance.findViewById(R.id.attendence_listview);
        App.until(() -> Teacher.position(students, "kabir") >= 0);
        ((CheckBox) attendance.findViewById(R.id.checkbox)).performClick();
        Teacher.pickNow(attendance, R.id.selectdate);
        attendance.findViewById(R.id.createNotification).performClick();
        App.until(() -> "Attendace updated successfully".equals(App.toast()));
        assertEquals(Arrays.asList("1", "3"), attended(TODAY, "2"));
    }

    @Test
    public void aSectionWithoutStudentsSaysSo() {
        Activity attendance = Teacher.tile(Teacher.tab(Teacher.login("kiran", "kiran123"), Teacher.MY_CLASS), R.id.tecgrid_view, 2);
        Teacher.waitForLoading();
        Teacher.pick(attendance, R.id.classspinner, "Grade 3");
        Teacher.pick(attendance, R.id.sectionspinner, "B");
        // Choosing the section starts another load; once it ends, the placeholder shows in place
        // of rows.
        Teacher.waitForLoading();
        assertTrue(App.texts(attendance).contains("No Students"));
    }

    @Test
    public void houseAndClubListTheClassesRowsAndOpenThem() {
        Activity myClass = Teacher.tab(Teacher.MY_CLASS);
        Activity house = Teacher.tile(myClass, R.id.tecgrid_view, 3);
        // Two back presses close the text screen and the house list, so the club tile can be
        // tapped on the same root.
        assertTrue(Teacher.items(house, R.id.club_listview, "Red House").contains("House meetings"));
        Activity text = Teacher.row(house, R.id.club_listview, "Red House");
        assertTrue(text instanceof DownloadText);
        assertTrue(App.texts(text).contains("House meetings"));
        ((TabGroupActivity) myClass.getParent()).backPressed();
        ((TabGroupActivity) myClass.getParent()).backPressed();

        Activity club = Teacher.tile(myClass, R.id.tecgrid_view, 4);
        Teacher.row(club, R.id.club_listview, "Science Club");
        // The club's PDF leaves the app as an intent, which is read from the club screen that
        // started it.
        Intent pdf = shadowOf(club).getNextStartedActivity();
        assertEquals("http://schoolportal.example/app/webroot/myschool_files/clubs/science-club.pdf", pdf.getDataString());
        assertEquals("application/pdf", pdf.getType());
    }

    private static CheckBox checkBox(ListView list, String student) {
        // Builds the row view for student through the adapter and returns its check_box. The
        // student must already be listed, since position would otherwise be -1.
        return list.getAdapter().getView(Teacher.position(list, student), null, list).findViewById(R.id.check_box);
    }

    /** The students the stand-in holds as attended on day in a class section. */
    private static List<String> attended(String day, String classSectionMap) {
        List<String> students = new ArrayList<>();
        // Keeps the stored order of the attendance rows and matches day and class_section_map_id
        // as exact strings.
        for (Map<String, String> row : SchoolServer.rows("attendances")) {
            if (row.get("day").equals(day) && row.get("class_section_map_id").equals(classSectionMap)) {
                students.add(row.get("student_id"));
            }
        }
        return students;
    }
}
