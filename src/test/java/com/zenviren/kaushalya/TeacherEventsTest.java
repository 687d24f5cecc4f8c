/*
 * Tests run under AppTestRunner and drive the teacher's Events tab through the Teacher and App
 * helpers. Each test opens the tab, reaches a screen through a grid tile chosen by position or
 * through the create button, and then checks the screen's class, its visible texts, toasts and
 * alerts. The create tests fill spinners, dates and text fields, submit, wait for the success
 * toast, and read back the last row written to the server's events or event_maps table. TODAY is
 * compared with the stored start and end dates, which the tests fill with the current day through
 * pickNow.
 */
package com.zenviren.kaushalya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.TabActivity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.zenviren.kaushalya.teacher.StaffsNewEventsActivity;
import com.zenviren.kaushalya.teacher.TeacherEventDetail;
import com.zenviren.kaushalya.teacher.TeacherNewEventsActivity;
import com.zenviren.kaushalya.teacher.TeacherStaffEventDetails;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import school.SchoolServer;

/** The teacher's Events tab: polls, gallery, staff meetings, news and events, new events. */
@RunWith(AppTestRunner.class)
public class TeacherEventsTest {

    /**
     * JUnit applies this rule around each test method. The tests rely on the polls, albums,
     * meetings and events it provides being present when each one starts.
     */
    @Rule
    public final TestRule rows = Teacher.rows();

    /**
     * This is formatted once, when the class loads, in the same yyyy-MM-dd form that the event
     * rows store.
     */
    private static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    @Test
    public void opinionPollsOpenTheirDetails() {
        // Position 0 of the events grid is the polls list, and tapping the named row should push a
        // TeacherEventDetail.
        Activity polls = Teacher.tile(Teacher.tab(Teacher.EVENTS), R.id.teceventgrid_view, 0);
        Activity detail = Teacher.row(polls, R.id.eventlist, "Lunch Menu Poll");
        // The screen is passed as the message, so a failure names the screen class that actually
        // opened.
        assertTrue(String.valueOf(detail), detail instanceof TeacherEventDetail);
        // containsAll ignores order and any extra texts, and the printed text list shows what the
        // screen really held.
        assertTrue(App.texts(detail).toString(), App.texts(detail).containsAll(Arrays.asList("Lunch Menu Poll", "2027-01-11", "2027-01-15", "Grade 7", "B",
                "Online", "Vote for the new lunch menu")));
        // The teacher's poll detail shows no Accept text.
        assertFalse(App.texts(detail).contains("Accept"));
    }

    @Test
    public void galleryListsTheLocationsAlbumsAndOpensThePhotos() {
        Activity gallery = Teacher.tile(Teacher.tab(Teacher.EVENTS), R.id.teceventgrid_view, 1);
        ListView albums = gallery.findViewById(R.id.eventlist);
        // Albums arrive after the screen opens, so the test polls until the title has a
        // non-negative position in the adapter.
        App.until(() -> Teacher.position(albums, "Sports Day 2026") >= 0);
        // The row view is built straight from the adapter instead of from the list's laid-out
        // children, so it does not depend on what is on screen.
        View icon = albums.getAdapter().getView(Teacher.position(albums, "Sports Day 2026"), null, albums).findViewById(R.id.galleryPhotos);
        assertEquals(View.VISIBLE, icon.getVisibility());
        icon.performClick();
        // The photo screen is pushed into the same tab group, so the group's topmost child is the
        // new screen.
        Activity photos = App.top(gallery.getParent());
        assertTrue(photos instanceof MainActivity);
        // The album's event id and its two photos travel to the photo screen as intent extras.
        assertEquals("3001", photos.getIntent().getStringExtra("eventID"));
        assertEquals(2, photos.getIntent().getParcelableArrayListExtra("list").size());
    }

    @Test
    public void staffMeetingsOpenTheirDetails() {
        // Position 2 of the grid holds staff meetings, and their detail is a separate screen
        // class.
        Activity meetings = Teacher.tile(Teacher.tab(Teacher.EVENTS), R.id.teceventgrid_view, 2);
        Activity detail = Teacher.row(meetings, R.id.eventlist, "Staff Planning Meeting");
        assertTrue(detail instanceof TeacherStaffEventDetails);
        assertTrue(App.texts(detail).containsAll(Arrays.asList("2027-01-08", "ALL Teachers", "Staff Room", "Plans for the new term")));
    }

    @Test
    public void newsAndEventsShowApprovedEventsOnly() {
        Activity news = Teacher.tile(Teacher.tab(Teacher.EVENTS), R.id.teceventgrid_view, 3);
        // items waits until the named title is listed and returns every listed title, which is
        // then checked for an event that must stay hidden.
        List<String> items = Teacher.items(news, R.id.eventlist, "Zoo Visit");
        assertFalse(items.contains("Science Fair"));
        Activity detail = Teacher.row(news, R.id.eventlist, "Zoo Visit");
        assertTrue(App.texts(detail).containsAll(Arrays.asList("Zoo Visit", "2027-01-20", "Grade 3", "A", "City Zoo")));
    }

    @Test
    public void aNewStudentEventAwaitsApprovalAndShowsInTheTeachersNews() {
        Activity events = Teacher.tab(Teacher.EVENTS);
        // The create button is pressed with raw down and up touch events, and the helper returns
        // the screen that then tops the tab.
        Activity create = touch(events.findViewById(R.id.createNotification), events);
        assertTrue(create instanceof TeacherNewEventsActivity);
        // The spinners are filled in the order event type, class, section, because the section
        // choices depend on the class.
        Teacher.pick(create, R.id.eventspinner, "Field Trip");
        Teacher.pick(create, R.id.classspinner, "Grade 3");
        Teacher.pick(create, R.id.sectionspinner, "A");
        Teacher.pickNow(create, R.id.startdate);
        Teacher.pickNow(create, R.id.enddate);
        App.type(create, R.id.selectvenue, "Science Museum");
        App.type(create, R.id.eventname, "Museum Trip");
        App.type(create, R.id.teacher_new_event_desc, "A visit to the science museum");
        create.findViewById(R.id.createNotification).performClick();
        // The expected toast has two spaces after Event, and until keeps polling while the
        // submission completes.
        App.until(() -> "Event  submitted successfully".equals(App.toast()));
        // The receiver column joins the sender's login name, class and section with "- ", and
        // status_type_id is 1 for this new event.
        Map<String, String> event = Teacher.last("events");
        assertEquals(Arrays.asList("Museum Trip", TODAY, TODAY, "1", "anita- Grade 3- A"), Arrays.asList(event.get("event_name"),
                event.get("start_date"), event.get("end_date"), event.get("status_type_id"), event.get("receiver")));
        // The local database is read only after loading ends, and the row is found by the id that
        // the server returned.
        Teacher.waitForLoading();
        assertEquals("Museum Trip", Teacher.local("SELECT event_name FROM events WHERE id = ?", event.get("id")));
        Activity news = Teacher.tile(events, R.id.teceventgrid_view, 3);
        // The new event must then be listed under news and events, position 3 of the grid.
        Teacher.items(news, R.id.eventlist, "Museum Trip");
    }

    @Test
    public void aTeacherWithoutMobileUpdatesCreatesNoEventsOrClassMessages() {
        // The second login has no create button on the events tab, on its staff meetings screen,
        // or on the class messages screen of the Notifications tab.
        TabActivity tabs = Teacher.login("kiran", "kiran123");
        Activity events = Teacher.tab(tabs, Teacher.EVENTS);
        assertFalse(events.findViewById(R.id.createNotification).isShown());
        assertFalse(Teacher.tile(events, R.id.teceventgrid_view, 2).findViewById(R.id.createNotification).isShown());
        Activity grades = Teacher.tile(Teacher.tab(tabs, Teacher.NOTIFICATIONS), R.id.tecnotificationgrid_view, 1);
        assertFalse(grades.findViewById(R.id.createNotification).isShown());
    }

    @Test
    public void aNewStudentEventChecksEveryField() {
        Activity events = Teacher.tab(Teacher.EVENTS);
        Activity create = touch(events.findViewById(R.id.createNotification), events);
        View submit = create.findViewById(R.id.createNotification);
        // Tapping the section spinner before a class is chosen triggers the class alert without
        // submitting.
        create.findViewById(R.id.sectionspinner).performClick();
        assertEquals("Please select class", Teacher.alert());
        submit.performClick();
        assertEquals("Please select event type", Teacher.alert());
        Teacher.pick(create, R.id.eventspinner, "Meeting");
        submit.performClick();
        assertEquals("Please select class", Teacher.alert());
        Teacher.pick(create, R.id.classspinner, "Grade 7");
        submit.performClick();
        assertEquals("Please select section", Teacher.alert());
        Teacher.pick(create, R.id.sectionspinner, "B");
        submit.performClick();
        // With type, class and section chosen, the next missing item is the meeting date.
        assertEquals("Please select meeting date", Teacher.alert());
        create.findViewById(R.id.timespinner).performClick();
        // Tapping the time field without a date gives a similar alert that ends in a trailing
        // space.
        assertEquals("Please select meeting date ", Teacher.alert());
        Teacher.pickNow(create, R.id.startdate);
        submit.performClick();
        assertEquals("Please enter event venue", Teacher.alert());
        App.type(create, R.id.selectvenue, "Room 4");
        submit.performClick();
        assertEquals("Please enter event name", Teacher.alert());
        App.type(create, R.id.eventname, "Class Meeting");
        submit.performClick();
        assertEquals("Please enter event description", Teacher.alert());
        App.type(create, R.id.teacher_new_event_desc, "Class rules");
        submit.performClick();
        // Start time is the last check before saving, and its message has a double space.
        assertEquals("Please enter start  time", Teacher.alert());
        create.findViewById(R.id.endtimespinner).performClick();
        // Tapping the end time field without a start time gives its own alert.
        assertEquals("Please select meeting date and start Time", Teacher.alert());
    }

    @Test
    public void aNewStaffMeetingGoesToTheChosenTeacher() {
        Activity meetings = Teacher.tile(Teacher.tab(Teacher.EVENTS), R.id.teceventgrid_view, 2);
        // The staff meeting screen is pushed into the tab group rather than opened by touch.
        meetings.findViewById(R.id.createNotification).performClick();
        Activity create = App.top(meetings.getParent());
        assertTrue(create instanceof StaffsNewEventsActivity);
        Teacher.pick(create, R.id.eventspinner, "Field Trip");
        // The staff spinner reuses the class spinner's id, and choosing a member starts a load
        // that must finish before the dates are set.
        Teacher.pick(create, R.id.classspinner, "Kiran");
        Teacher.waitForLoading();
        Teacher.pickNow(create, R.id.startdate);
        Teacher.pickNow(create, R.id.enddate);
        App.type(create, R.id.selectvenue, "Lab 2");
        App.type(create, R.id.eventname, "Lab Inventory");
        App.type(create, R.id.teacher_new_event_desc, "Count the lab equipment");
        create.findViewById(R.id.createNotification).performClick();
        App.until(() -> "Staff event submitted successfully".equals(App.toast()));
        Map<String, String> event = Teacher.last("events");
        assertEquals(Arrays.asList("Lab Inventory", TODAY, "anita- kiran@school.example"),
                Arrays.asList(event.get("event_name"), event.get("start_date"), event.get("receiver")));
        Map<String, String> link = Teacher.last("event_maps");
        // The link row ties the new event to sender 21 and receiver 3001, the id stored for the
        // staff member picked.
        assertEquals(Arrays.asList(event.get("id"), "21", "3001"), Arrays.asList(link.get("event_id"), link.get("senderid"), link.get("receiverid")));
    }

    @Test
    public void aStaffMeetingThatClashesWithTheTeachersEventsIsRefused() throws Exception {
        // The seeded event covers the whole of today, from 00:00:00 to 23:59:59, so any time
        // chosen today overlaps it.
        String event = SchoolServer.insert("events", Map.of("event_name", "Exam Duty Briefing", "event_type_id", "3001", "start_date", TODAY,
                "end_date", TODAY, "event_time", "00:00:00", "end_time", "23:59:59", "location_id", "1", "status_type_id", "2"));
        // The seeded event is mapped to receiver 3001, the same id that the previous test stored
        // for the staff member picked there.
        SchoolServer.insert("event_maps", Map.of("event_id", event, "senderid", "31", "receiverid", "3001"));
        Activity meetings = Teacher.tile(Teacher.tab(Teacher.EVENTS), R.id.teceventgrid_view, 2);
        meetings.findViewById(R.id.createNotification).performClick();
        Activity create = App.top(meetings.getParent());
        // Tapping the start date before a staff member is chosen gives an alert instead of a date
        // dialog.
        create.findViewById(R.id.startdate).performClick();
        assertEquals("Please select staff member", Teacher.alert());
        Teacher.pick(create, R.id.eventspinner, "Meeting");
        Teacher.pick(create, R.id.classspinner, "Kiran");
        Teacher.waitForLoading();
        Teacher.pickNow(create, R.id.startdate);
        // Picking a time runs the clash check against the staff member's events for that date.
        Teacher.pickNow(create, R.id.timespinner);
        String alert = Teacher.alert();
        assertTrue(alert, alert.startsWith("The user already has an event scheduled on " + TODAY + " and time between 00:00:00"));
        // After the refusal the time field is cleared, so the clashing time cannot be submitted.
        assertEquals("", ((EditText) create.findViewById(R.id.timespinner)).getText().toString());
    }

    /** Touches view as a finger does (down, then up); returns the screen the tab then shows. */
    private static Activity touch(View view, Activity screen) {
        // Both events share the same down time and position (1, 1), and the up event is stamped 50
        // ms later.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        // The tab group's topmost child is whichever screen the touch started.
        return App.top(screen.getParent());
    }
}
