/*
 * Drives the location head's four-tab screen against the SchoolServer data for two logins,
 * checking approval lists, event and notification details, poll charts, galleries, class lists and
 * settings. Navigation starts from the tab host each time: approvals() and tile() pop the tab's
 * TabGroupActivity back to a root screen that holds the wanted grid, tap tiles by position and
 * return the group's top activity, while classes() pushes the grades list directly. Results are
 * checked on screen through App.texts, in the app's local SQLite database through status() and
 * syncDate(), and on the server through row(). Accepting stores a status_type_id of 2 and
 * rejecting 3, while pending rows hold 1.
 */
package com.zenviren.kaushalya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenviren.kaushalya.db.DataBaseHelper;
import com.zenviren.kaushalya.loc.LocClassesActivity;
import com.zenviren.kaushalya.loc.LocEventDetails;
import com.zenviren.kaushalya.loc.LocEventsNotifications;
import com.zenviren.kaushalya.loc.LocGradeTimeTable;
import com.zenviren.kaushalya.loc.LocHead;
import com.zenviren.kaushalya.loc.LocNotificationDetails;
import com.zenviren.kaushalya.loc.LocPieChartBuilder;
import com.zenviren.kaushalya.loc.LocSettingsActivity;
import com.zenviren.kaushalya.loc.LocTabActivity;
import com.zenviren.kaushalya.teacher.TeaNotificationDetails;

import org.achartengine.GraphicalView;
import org.achartengine.model.CategorySeries;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

import school.SchoolServer;

/** The location head's and principal's tabs (Approval, Events, Notifications, About). */
@RunWith(AppTestRunner.class)
public class LocationHeadTest {

    /**
     * Tile positions in the Approval tab: the first grid picks the status, and the second picks
     * the kind of item.
     */
    private static final int ACCEPTS = 0, REJECTS = 1, PENDINGS = 2;
    private static final int POLLS = 0, MEETINGS = 1, CIRCULARS = 2, MESSAGES = 3, NEWS = 4;

    @Test
    public void everyResumeOfTheTabsSyncsTheLocalDatabase() throws Exception {
        // stamped after every sync date of this test, as a row posted in the second before a sync is for the next sync
        String created = SchoolServer.set("notifications", "4003", "created_date", "2099-01-01 00:00:00");
        // The controller is kept so the test can drive pause and resume itself; App.login supplies
        // the login Intent.
        ActivityController<LocTabActivity> host = Robolectric.buildActivity(LocTabActivity.class, App.login("rajesh", "rajesh123")).setup();
        LocTabActivity tabs = host.get();
        // The first sync has stored notification 4003 locally as pending (1).
        App.until(() -> status("notifications", 4003) == 1);
        String message = "A blue water bottle was found in the hall.";
        assertTrue(App.texts(approvals(tabs, PENDINGS, MESSAGES)).contains(message));
        // the principal rejects it on her phone
        post("http://school-portal.example//Masters/rejectNotifications?user_id=32&notification_id=4003");
        // A pause and resume triggers that sync; the local status becomes 3.
        host.pause().resume();
        App.until(() -> status("notifications", 4003) == 3);
        assertFalse(App.texts(approvals(tabs, PENDINGS, MESSAGES)).contains(message));
        assertTrue(App.texts(approvals(tabs, REJECTS, MESSAGES)).contains(message));
        // SchoolServer.set returned the previous created_date, and putting it back keeps the
        // server data as the other tests expect.
        SchoolServer.set("notifications", "4003", "created_date", created);
    }

    @Test
    public void acceptingAndRejectingEventsMovesThemBetweenTheLists() {
        LocTabActivity tabs = tabs("meera", "meera123");
        Activity pending = approvals(tabs, PENDINGS, POLLS);
        assertEquals("Opinion Poll Events", header(pending));
        Activity details = open(pending, "Sports Day Poll");
        assertTrue(details instanceof LocEventDetails);
        assertTrue(App.texts(details).containsAll(List.of("Sports Day Poll", "2027-01-20", "School", "Grade 7", "B")));
        details.findViewById(R.id.accept).performClick();
        // The accept request runs asynchronously; the local database turns to 2 when it completes,
        // and the server row is then checked as well.
        App.until(() -> status("events", 4001) == 2);
        assertEquals("2", row("events", "4001").get("status_type_id"));
        // Accepting closes the details screen, leaving the list screen on top of the tab's group.
        assertTrue(App.top(pending.getParent()) instanceof LocEventsNotifications);
        // approvals() re-enters from the tab root, so the lists are rebuilt from the database and
        // the event has moved from pending to accepted.
        assertFalse(App.texts(approvals(tabs, PENDINGS, POLLS)).contains("Sports Day Poll"));
        assertTrue(App.texts(approvals(tabs, ACCEPTS, POLLS)).contains("Sports Day Poll"));

        // Rejecting follows the same path and moves the meeting to the rejected list with status
        // 3.
        open(approvals(tabs, PENDINGS, MEETINGS), "Term 1 PTM").findViewById(R.id.reject).performClick();
        App.until(() -> status("events", 4002) == 3);
        assertEquals("3", row("events", "4002").get("status_type_id"));
        assertFalse(App.texts(approvals(tabs, PENDINGS, MEETINGS)).contains("Term 1 PTM"));
        assertTrue(App.texts(approvals(tabs, REJECTS, MEETINGS)).contains("Term 1 PTM"));
    }

    @Test
    public void acceptingAndRejectingNotificationsMovesThemBetweenTheLists() {
        LocTabActivity tabs = tabs("rajesh", "rajesh123");
        Activity details = open(approvals(tabs, PENDINGS, CIRCULARS), "Winter Uniform");
        assertTrue(details instanceof LocNotificationDetails);
        // Circular details show the sender, title, grade and section from the row.
        assertTrue(App.texts(details).containsAll(List.of("Circular Details", "Anita", "Winter Uniform", "Grade 7", "B")));
        details.findViewById(R.id.accept).performClick();
        App.until(() -> status("notifications", 4001) == 2);
        assertEquals("2", row("notifications", "4001").get("status_type_id"));
        assertFalse(App.texts(approvals(tabs, PENDINGS, CIRCULARS)).contains("Winter Uniform"));
        assertTrue(App.texts(approvals(tabs, ACCEPTS, CIRCULARS)).contains("Winter Uniform"));

        String message = "Bus 4 leaves at 7:15 from Monday.";
        details = open(approvals(tabs, PENDINGS, MESSAGES), message);
        // A message notification opens the same details screen with a different heading.
        assertTrue(App.texts(details).containsAll(List.of("Notification Details", "aarav", message)));
        details.findViewById(R.id.reject).performClick();
        App.until(() -> status("notifications", 4002) == 3);
        assertEquals("3", row("notifications", "4002").get("status_type_id"));
        assertTrue(App.texts(approvals(tabs, REJECTS, MESSAGES)).contains(message));
    }

    @Test
    public void approvalsSayWhenAListIsEmptyAndNeedTheNetwork() {
        LocTabActivity tabs = tabs("rajesh", "rajesh123");
        Activity rejected = approvals(tabs, REJECTS, CIRCULARS);
        // An empty list shows its header and an empty-message row, and the ListView is disabled so
        // that row can't be tapped.
        assertEquals(List.of("Circular Notifications", "No Circulars are available"), App.texts(rejected).subList(0, 2));
        assertFalse(((ListView) rejected.findViewById(R.id.eventlist)).isEnabled());

        Activity details = open(approvals(tabs, PENDINGS, NEWS), "Robotics Workshop");
        // Clearing the active network makes accept show a "Network error" dialog without sending
        // anything.
        shadowOf((ConnectivityManager) tabs.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        details.findViewById(R.id.accept).performClick();
        assertEquals("Network error", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        // The server row stays pending (1) because no request was made.
        assertEquals("1", row("events", "4003").get("status_type_id"));
    }

    @Test
    public void pollResultsShowAsAPie() {
        // Tab 1 (Events) grid: 0 polls, 1 gallery, 2 meetings, 3 news.
        Activity polls = tile(tabs("rajesh", "rajesh123"), 1, R.id.teceventgrid_view, 0);
        assertEquals("Opinion Poll Events", header(polls));
        Activity chart = open(polls, "Annual Day Theme Poll");
        assertTrue(chart instanceof LocPieChartBuilder);
        assertTrue(App.texts(chart).containsAll(List.of("Annual Day Theme Poll", "Should the theme be Space?")));
        // The chart's series labels join each answer with its vote count, in this order: 2
        // accepts, 1 deny, 1 can't say.
        CategorySeries series = ReflectionHelpers.getField(chart, "mSeries");
        assertEquals(List.of("Accept 2.0", "Deny 1.0", "Can't Say 1.0"),
                List.of(series.getCategory(0), series.getCategory(1), series.getCategory(2)));
        // The pie is drawn by achartengine as a GraphicalView added to the chart container.
        assertTrue(((ViewGroup) chart.findViewById(R.id.chart)).getChildAt(0) instanceof GraphicalView);
    }

    @Test
    public void galleryAlbumOpensItsPhotos() {
        Activity albums = tile(tabs("rajesh", "rajesh123"), 1, R.id.teceventgrid_view, 1);
        assertEquals("Gallery Groups", header(albums));
        Activity photos = open(albums, "Annual Day 2026");
        assertTrue(photos instanceof MainActivity);
        assertEquals(3, ((GridView) photos.findViewById(R.id.grid_view)).getAdapter().getCount());
        // the row's photo and video icons open the same album
        ((TabGroupActivity) albums.getParent()).backPressed();
        ListView list = albums.findViewById(R.id.eventlist);
        // getView builds a fresh view for row 0 so its icon buttons can be clicked directly.
        list.getAdapter().getView(0, null, list).findViewById(R.id.galleryPhotos).performClick();
        assertEquals(3, ((GridView) App.top(albums.getParent()).findViewById(R.id.grid_view)).getAdapter().getCount());
        ((TabGroupActivity) albums.getParent()).backPressed();
        // The video icon opens the album's videos instead, and one is listed.
        list.getAdapter().getView(0, null, list).findViewById(R.id.galleryVideos).performClick();
        Activity videos = App.top(albums.getParent());
        assertTrue(videos instanceof VideoMainActivity);
        assertEquals(1, ((GridView) videos.findViewById(R.id.grid_view)).getAdapter().getCount());
    }

    @Test
    public void meetingsAndNewsOpenTheirDetails() {
        LocTabActivity tabs = tabs("meera", "meera123");
        Activity details = open(tile(tabs, 1, R.id.teceventgrid_view, 2), "Grade 7 Parents Meeting");
        assertTrue(App.texts(details).containsAll(List.of("Grade 7 Parents Meeting", "Main Hall", "Half-yearly progress review.", "Grade 7", "B")));
        // Meetings and news open details without the approval buttons.
        assertEquals(View.GONE, details.findViewById(R.id.accept).getVisibility());
        details = open(tile(tabs, 1, R.id.teceventgrid_view, 3), "Science Fair");
        assertTrue(App.texts(details).containsAll(List.of("Science Fair", "2026-12-05", "2026-12-06", "Sports Ground")));
    }

    @Test
    public void circularsMessagesAndFeedbackOfTheLocation() {
        LocTabActivity tabs = tabs("meera", "meera123");
        // Tab 2 (Notifications) grid: 0 circulars, 1 messages, 2 feedbacks.
        Activity circulars = tile(tabs, 2, R.id.tecnotificationgrid_view, 0);
        assertEquals("Circular Notifications", header(circulars));
        assertTrue(App.texts(circulars).contains("Exam Schedule"));
        Activity circular = open(circulars, "Exam Schedule");
        assertTrue(circular instanceof TeaNotificationDetails);
        assertTrue(App.texts(circular).contains("Exam Schedule"));
        assertTrue(App.texts(tile(tabs, 2, R.id.tecnotificationgrid_view, 1)).contains("Library books are due on Friday."));
        Activity feedbacks = tile(tabs, 2, R.id.tecnotificationgrid_view, 2);
        // Feedbacks load after the screen opens, so the test waits for the first entry.
        App.until(() -> App.texts(feedbacks).contains("Please add more fruit to the lunch menu."));
        assertTrue(App.texts(feedbacks).contains("Could the bus stop at Lake Road?"));
        Activity feedback = open(feedbacks, "Please add more fruit to the lunch menu.");
        assertTrue(App.texts(feedback).containsAll(List.of("Feedback Details", "Aarav", "Grade 7", "B", "Canteen")));
        App.overTls("getFeedbacks");
    }

    @Test
    public void feedbackListSaysWhenThereIsNone() {
        Activity feedbacks = tile(tabs("rajesh", "rajesh123"), 2, R.id.tecnotificationgrid_view, 2);
        // The empty message also arrives asynchronously, and the list is then disabled.
        App.until(() -> App.texts(feedbacks).contains("No Feedbacks found"));
        assertFalse(((ListView) feedbacks.findViewById(R.id.notificationlist)).isEnabled());
    }

    @Test
    public void aboutTilesOpenTheSchoolScreensAndSettingsShowsTheVersion() {
        LocTabActivity tabs = tabs("rajesh", "rajesh123");
        // Tab 3 (About) grid positions 0 to 4 in order; each tile must open exactly this class.
        Class<?>[] screens = {SchoolProfile.class, Newsletters.class, Achievments.class, DirectorDesk.class, LocSettingsActivity.class};
        for (int i = 0; i < screens.length; i++) {
            // Comparing getClass() rather than instanceof requires the exact type.
            assertEquals(screens[i], tile(tabs, 3, R.id.tecdairygrid_view, i).getClass());
        }
        Activity settings = App.screen(tabs);
        View version = settings.findViewById(R.id.presentVersion_loc);
        // the first tap only hides the (empty) line, the second shows the version
        settings.findViewById(R.id.appversionTxt_loc).performClick();
        assertEquals(View.GONE, version.getVisibility());
        settings.findViewById(R.id.appversionTxt_loc).performClick();
        assertEquals(View.VISIBLE, version.getVisibility());
        // The shown version is prefixed as the app formats it.
        assertEquals("Current Version: 1", ((TextView) version).getText().toString());
    }

    @Test
    public void gradeTimeTableOfASection() {
        // Mode 3 makes the grades list lead on to a section and then the time table.
        Activity classes = classes(tabs("rajesh", "rajesh123"), 3);
        assertEquals("Grades", header(classes));
        assertTrue(App.texts(classes).containsAll(List.of("Grade 3", "Grade 7")));
        Activity table = open(open(classes, "Grade 7"), "C");
        assertTrue(table instanceof LocGradeTimeTable);
        List<String> shown = App.texts(table);
        // The header row is "Period" followed by the six weekdays.
        assertEquals(List.of("Period", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"), shown.subList(shown.indexOf("Period"), shown.indexOf("Period") + 7));
        // indexOf finds the first text equal to "1", the period number; Monday then has Mat and
        // Tuesday Eng.
        int row = shown.indexOf("1");
        assertEquals(List.of("1", "Mat", "Eng"), shown.subList(row, row + 3));
        // Period 2 has only a Monday entry shown right after it.
        assertEquals(List.of("2", "Sci"), shown.subList(shown.indexOf("2"), shown.indexOf("2") + 2));
    }

    @Test
    public void assignmentsAndExamsOfAClass() {
        LocTabActivity tabs = tabs("rajesh", "rajesh123");
        // Mode 0 lists only weekly assignments and mode 1 only holiday ones, so each list must
        // leave out the other's entry.
        Activity weekly = open(classes(tabs, 0), "Grade 7");
        assertEquals("Weekly Assignments", header(weekly));
        assertTrue(App.texts(weekly).contains("Read chapter 4 of the science book"));
        assertFalse(App.texts(weekly).contains("Write a winter holiday diary"));
        Activity holiday = open(classes(tabs, 1), "Grade 7");
        assertEquals("Holiday Assignments", header(holiday));
        assertTrue(App.texts(holiday).contains("Write a winter holiday diary"));
        assertFalse(App.texts(holiday).contains("Read chapter 4 of the science book"));
        // Mode 4 goes from grade to section to the exams list; section B has none and shows the
        // empty message.
        Activity exams = open(open(classes(tabs, 4), "Grade 7"), "C");
        assertEquals("Exams List", header(exams));
        Activity exam = open(exams, "Half Yearly 2026");
        assertTrue(App.texts(exam).containsAll(List.of("Exam Details", "Mathematics", "2027-01-05", "09:30 - 12:30", "Science", "09:30 - 11:30")));
        Activity none = open(open(classes(tabs, 4), "Grade 7"), "B");
        assertTrue(App.texts(none).contains("No Examslist is available"));
    }

    // --- helpers

    /** Logs in, starts the location head's tabs and waits for their first sync. */
    private static LocTabActivity tabs(String user, String password) {
        LocTabActivity tabs = App.start(App.login(user, password));
        // The sync date is read from the logged-in user's database; see syncDate().
        App.until(() -> !syncDate().startsWith("2000"));
        return tabs;
    }

    /** Approval tab: from its root, taps the status tile and then the kind tile; returns the list. */
    private static Activity approvals(LocTabActivity tabs, int status, int kind) {
        tabs.getTabHost().setCurrentTab(0);
        // The current tab's screen has the TabGroupActivity as its parent, and the group holds
        // that tab's stack of screens.
        TabGroupActivity group = (TabGroupActivity) App.screen(tabs).getParent();
        // Pops until the root LocHead is on top, so earlier navigation in the tab doesn't matter.
        while (!(App.top(group) instanceof LocHead)) {
            group.backPressed();
        }
        // Each tap pushes a new screen, so the grid is looked up again on the new top.
        tap(App.top(group).findViewById(R.id.tecgrid_view), status);
        tap(App.top(group).findViewById(R.id.tecgrid_view), kind);
        return App.top(group);
    }

    /** Opens a tab and taps a tile of its root screen's grid; returns the screen it opens. */
    private static Activity tile(LocTabActivity tabs, int tab, int grid, int position) {
        tabs.getTabHost().setCurrentTab(tab);
        TabGroupActivity group = (TabGroupActivity) App.screen(tabs).getParent();
        // Pops until the top screen has the wanted grid, which is the tab's root.
        while (App.top(group).findViewById(grid) == null) {
            group.backPressed();
        }
        tap(App.top(group).findViewById(grid), position);
        return App.top(group);
    }

    /**
     * The grades list with a mode (3 time table, 4 exams, else assignments): no tile reaches it (the About
     * grid sends it only positions it never shows), so it starts in the About tab's group.
     */
    private static Activity classes(LocTabActivity tabs, int mode) {
        tabs.getTabHost().setCurrentTab(3);
        TabGroupActivity group = (TabGroupActivity) App.screen(tabs).getParent();
        group.startChildActivity("LocClassesActivity", new Intent(group, LocClassesActivity.class).putExtra("id", mode));
        return App.top(group);
    }

    /** Taps the row of the screen's list that shows text; returns the screen it opens. */
    private static Activity open(Activity screen, String text) {
        AbsListView list = null;
        // Screens use different list ids; the last id found with an adapter wins, and one without
        // an adapter is skipped.
        for (int id : new int[]{R.id.eventlist, R.id.notificationlist, R.id.portionlist, R.id.sylbuslist, R.id.diarylist}) {
            AbsListView found = screen.findViewById(id);
            list = found != null && found.getAdapter() != null ? found : list;
        }
        // Teacher.position gives the row index of the text, negative when it isn't listed.
        int position = Teacher.position(list, text);
        if (position < 0) {
            throw new AssertionError(text + " not listed");
        }
        tap(list, position);
        // The row click pushes a screen into the same tab group, so the group's top is the opened
        // screen.
        return App.top(screen.getParent());
    }

    private static void tap(View view, int position) {
        AbsListView list = (AbsListView) view;
        // getChildAt counts only visible rows, so the position is offset by the first visible one;
        // for example, position 5 with row 3 first visible is child 2. The adapter's item id is
        // passed along as a real click would.
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, list.getItemIdAtPosition(position));
    }

    private static String header(Activity screen) {
        return ((TextView) screen.findViewById(R.id.header_tv)).getText().toString();
    }

    private static DataBaseHelper db() {
        // The database belongs to the logged-in user, keyed by the id kept in the app's globals.
        return DataBaseHelper.getDBHelper(App.globals(), App.globals().getUserId_2());
    }

    private static String syncDate() {
        try (Cursor c = db().getReadableDatabase().rawQuery("SELECT sync_date FROM sync_date WHERE id = 1", null)) {
            c.moveToFirst();
            return c.getString(0);
        }
    }

    /** The status of a row in the app's database, -1 when it has none. */
    private static int status(String table, int id) {
        // The id is bound as a parameter; the table name is concatenated and comes only from these
        // tests.
        try (Cursor c = db().getReadableDatabase().rawQuery("SELECT status_type_id FROM " + table + " WHERE id = ?", new String[]{String.valueOf(id)})) {
            return c.moveToFirst() ? c.getInt(0) : -1;
        }
    }

    /** A row the stand-in holds. */
    private static Map<String, String> row(String table, String id) {
        // Fails with NoSuchElementException when the server has no row with that id.
        return SchoolServer.rows(table).stream().filter(r -> id.equals(r.get("id"))).findFirst().orElseThrow();
    }

    private static void post(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        // Reading the response code sends the POST, and the test requires a 200.
        assertEquals(200, connection.getResponseCode());
        connection.disconnect();
    }
}
