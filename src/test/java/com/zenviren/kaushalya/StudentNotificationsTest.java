/*
 * Drives the student's Notifications tab with Robolectric. Each test logs in, switches the tab
 * host to its third tab and taps a tile of the notifications grid. It then works on whatever
 * screen the tab group shows on top. Screens are read through App.texts, and rows and buttons are
 * tapped directly on their views. Effects on the server are checked by scanning the rows of
 * SchoolServer tables such as sender_receiver_maps, poll_events and feedbacks. The feedback
 * helpers must run in order: feedback() loads the recipients, choosePrincipal picks the user type,
 * and pickFirstPerson ticks a person in the dialog that choice fills.
 */
package com.zenviren.kaushalya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.zenviren.kaushalya.Others.Urls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import school.SchoolServer;

import java.util.Arrays;
import java.util.Map;

/** Circulars and messages, opinion polls, feedback to the principal: the student's Notifications tab. */
@RunWith(AppTestRunner.class)
public class StudentNotificationsTest {

    /** Logs in, opens the Notifications tab and taps its tile at position; returns the screen the tile opens. */
    private static Activity tile(String user, String password, int position) {
        // The Intent from App.login is started and cast to TabActivity, so this overload only
        // suits logins whose next screen is a tab host.
        return tile((TabActivity) App.start(App.login(user, password)), position);
    }

    /** Opens the Notifications tab of tabs and taps its tile at position; returns the screen the tile opens. */
    private static Activity tile(TabActivity tabs, int position) {
        // Index 2 selects the Notifications tab; App.screen returns the current tab's activity, so
        // the tab must be switched before the grid is looked up.
        tabs.getTabHost().setCurrentTab(2);
        Activity root = App.screen(tabs);
        ((GridView) root.findViewById(R.id.notificationsgrid_view)).performItemClick(null, position, 0);
        // A tile starts its screen as a child of the tab's group, so the result is read from
        // root's parent rather than from root.
        return App.top(root.getParent());
    }

    /**
     * Gives App.until a condition that holds once the texts on screen include text, so lists
     * filled asynchronously have loaded before anything is asserted.
     */
    private static void until(Activity screen, String text) {
        App.until(() -> App.texts(screen).contains(text));
    }

    /** Taps row position of the list listId; returns the screen at the top of the tab afterwards. */
    private static Activity row(Activity screen, int listId, int position) {
        ((ListView) screen.findViewById(listId)).performItemClick(null, position, 0);
        // As in tile, a row tap opens its screen in the parent group, so the top screen is read
        // from there.
        return App.top(screen.getParent());
    }

    /**
     * Starts at the decor view so a label in any nested layout is found; returns null when no
     * TextView shows exactly text.
     */
    private static TextView shown(Activity screen, String text) {
        return find(screen.getWindow().getDecorView(), text);
    }

    private static TextView find(View view, String text) {
        // The view itself is tested before its children; contentEquals compares the whole
        // CharSequence, so a styled label still matches its plain string.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        // The instanceof test sits in the loop condition, so a leaf view ends the loop without a
        // cast; the first match in child order wins.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static boolean bold(TextView view) {
        // Only a typeface whose style is exactly BOLD counts: a null typeface or BOLD_ITALIC reads
        // as not bold. The tests expect unread rows to be bold.
        return view.getTypeface() != null && view.getTypeface().getStyle() == Typeface.BOLD;
    }

    private static String viewStatus(String mapId) {
        // Scans the sender_receiver_maps rows in order for the one whose id equals mapId; returns
        // its view_status, or null when no row has that id.
        for (Map<String, String> row : SchoolServer.rows("sender_receiver_maps")) {
            if (mapId.equals(row.get("id"))) {
                return row.get("view_status");
            }
        }
        return null;
    }

    @Test
    public void aCircularOpensWithItsAttachmentAndIsThenShownRead() {
        // Tile 0 lists circulars. The test expects one unread circular, a second listed circular,
        // and a circular that must not appear for this student.
        Activity list = tile("zoya", "zoya123", 0);
        String unread = "Students wear the winter uniform from 1 November.";
        until(list, unread);
        assertTrue(App.texts(list).contains("Rehearsals for the annual day start on Monday after school."));
        assertFalse(App.texts(list).contains("The Grade 5 picnic is on Friday."));
        // Before it is opened, the unread circular must show in bold.
        assertTrue(bold(shown(list, unread)));

        // Row 0 is the unread circular, so opening it is what marks it read.
        Activity details = row(list, R.id.notificationlist, 0);
        assertTrue(details instanceof NotificationDetails);
        assertTrue(App.texts(details).containsAll(Arrays.asList("Circular Details", "2026-10-20", "Winter uniform", unread)));
        // button1 opens the attachment. For a circular, it leaves the app through a viewing Intent
        // whose data is the PDF path under Urls.filepath and whose type is application/pdf.
        details.findViewById(R.id.button1).performClick();
        Intent pdf = shadowOf(details).getNextStartedActivity();
        assertEquals(Urls.filepath + "/circulars/winter-uniform.pdf", pdf.getDataString());
        assertEquals("application/pdf", pdf.getType());
        // The read flag reaches the server asynchronously, so the test waits for view_status of
        // map row 2701 to become the string true.
        App.until(() -> "true".equals(viewStatus("2701")));

        // Going back must bring the list on top again with the same circular no longer in bold.
        details.findViewById(R.id.backarrow).performClick();
        Activity again = App.top(details.getParent());
        assertTrue(again instanceof NotificationList);
        until(again, unread);
        assertFalse(bold(shown(again, unread)));
    }

    @Test
    public void aMessageOpensItsImage() {
        // Tile 1 lists messages; the circular's text must not appear among them.
        Activity list = tile("zoya", "zoya123", 1);
        until(list, "Please see the chart Zoya made for the science project.");
        assertFalse(App.texts(list).contains("Students wear the winter uniform from 1 November."));
        Activity details = row(list, R.id.notificationlist, 0);
        assertTrue(App.texts(details).containsAll(Arrays.asList("Message Details", "Science project")));
        // Unlike a circular, a message's button1 opens ImageFullActivity inside the app and passes
        // the image path as the file_path extra.
        details.findViewById(R.id.button1).performClick();
        Intent image = App.next(details);
        assertEquals(ImageFullActivity.class.getName(), image.getComponent().getClassName());
        assertEquals(Urls.filepath + "/messages/project-chart.jpg", image.getStringExtra("file_path"));
    }

    @Test
    public void aMessageApprovedWhileTheAppIsAwayCanBeOpenedOnReturn() throws Exception {
        // The activity is built through a controller rather than App.start, so that the test can
        // later drive its lifecycle by hand.
        ActivityController<StudentTabActivity> app = Robolectric.buildActivity(StudentTabActivity.class, App.login("zoya", "zoya123")).setup();
        // The message's status_type_id is set to 1 while the list first loads, so the list shows
        // its empty text. The value set returns is written back in finally, so a failed wait still
        // leaves the table as it was.
        String approved = SchoolServer.set("notifications", "2604", "status_type_id", "1");
        Activity list;
        try {
            list = tile(app.get(), 1);
            until(list, "No Message are available");
        } finally {
            SchoolServer.set("notifications", "2604", "status_type_id", approved);
        }
        // Pause, stop, restart and resume model leaving the app and returning; the same list
        // object must then reload and show the message.
        app.pause().stop().restart().resume();
        until(list, "Please see the chart Zoya made for the science project.");
        // After it has shown the empty text, the list must be enabled again, or the reloaded row
        // could not be tapped.
        assertTrue(list.findViewById(R.id.notificationlist).isEnabled());
    }

    @Test
    public void answeringAPollSendsTheChoiceAndTheNextVisitShowsItVoted() {
        // Tile 3 lists polls: row 1 is one already answered, and row 0 is an open one.
        Activity list = tile("zoya", "zoya123", 3);
        until(list, "Class trip to the planetarium");
        Activity voted = row(list, R.id.notificationlist, 1);
        assertTrue(App.texts(voted).containsAll(Arrays.asList("Class trip to the planetarium", "You have already voted")));
        // An answered poll hides its accept button as GONE, so no second vote can be sent from
        // this screen.
        assertEquals(View.GONE, voted.findViewById(R.id.accept).getVisibility());

        voted.findViewById(R.id.backarrow).performClick();
        Activity poll = row(list, R.id.notificationlist, 0);
        assertTrue(App.texts(poll).contains("Should the library stay open until 6 pm on weekdays?"));
        assertFalse(App.texts(poll).contains("You have already voted"));
        // Accepting sends the vote and closes the poll; the wait ends once the group's top screen
        // is no longer the poll.
        poll.findViewById(R.id.accept).performClick();
        App.until(() -> App.top(poll.getParent()) != poll);
        Activity again = App.top(poll.getParent());
        assertTrue(again instanceof NotificationList);
        // The vote row is matched on event, student and choice ids together, so an unrelated vote
        // cannot satisfy the check.
        assertTrue(SchoolServer.rows("poll_events").stream().anyMatch(vote -> "2206".equals(vote.get("event_id"))
                && "2006".equals(vote.get("student_id")) && "1".equals(vote.get("poll_choice_type_id"))));
        // In the list, the poll shows under a title that differs from the question shown on its
        // own screen. Opening it again must now report the vote.
        until(again, "Extend library hours to 6 pm?");
        assertTrue(App.texts(row(again, R.id.notificationlist, 0)).contains("You have already voted"));
    }

    @Test
    public void feedbackGoesToThePrincipal() {
        FeedbackActivity feedback = feedback();
        choosePrincipal(feedback);
        pickFirstPerson(feedback);
        // Ticking the first person writes that recipient's name into editText3.
        assertEquals("meera", ((TextView) feedback.findViewById(R.id.editText3)).getText().toString());
        App.type(feedback, R.id.subjectet, "Library hours");
        App.type(feedback, R.id.editText1, "Please keep the library open on Saturdays.");
        // iv_home1 submits. Success is reported only by a toast, after which the tab returns to
        // the notifications grid.
        feedback.findViewById(R.id.iv_home1).performClick();
        App.until(() -> "feedback submitted successfully".equals(App.toast()));
        assertTrue(App.top(feedback.getParent()) instanceof NotificationsActivity);
        // The stored feedback must carry the sender and receiver ids and exactly the typed subject
        // and text.
        assertTrue(SchoolServer.rows("feedbacks").stream().anyMatch(row -> "2005".equals(row.get("sender_id"))
                && "32".equals(row.get("receiver_id")) && "Library hours".equals(row.get("subject"))
                && "Please keep the library open on Saturdays.".equals(row.get("message"))));
    }

    /**
     * Opens the feedback screen once the principals are loaded. A device lays the screen out, and so
     * selects the spinner's first entry, before the principals arrive; the host's clock would deliver
     * them first, so the test selects that entry as the first layout does.
     */
    private static FeedbackActivity feedback() {
        // Tile 2 opens the feedback screen directly, hence the cast.
        FeedbackActivity feedback = (FeedbackActivity) tile("zoya", "zoya123", 2);
        Spinner users = feedback.findViewById(R.id.feedbckcls);
        users.getOnItemSelectedListener().onItemSelected(users, null, 0, 0);
        // personfeed_list is read from the activity's field; a non-empty list means the recipients
        // have arrived.
        App.until(() -> !feedback.personfeed_list.isEmpty());
        return feedback;
    }

    private static void choosePrincipal(FeedbackActivity feedback) {
        ((Spinner) feedback.findViewById(R.id.feedbckcls)).setSelection(1);
        App.until(() -> feedback.droplist.length > 0);
    }

    /** Opens the recipients' dialog, ticks its first person and adds the choice. */
    private static void pickFirstPerson(FeedbackActivity feedback) {
        // The recipients' dialog is the latest AlertDialog; clickOnItem ticks item 0, and the
        // positive button confirms the choice.
        feedback.findViewById(R.id.feedbcksec).performClick();
        AlertDialog people = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(people).clickOnItem(0);
        people.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the button posted, so the chosen name is on screen
        // before the caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void feedbackNamesTheFirstMissingField() {
        FeedbackActivity feedback = feedback();
        // The feedback row count before any click lets the last assert prove that no rejected
        // submission posted anything.
        int sent = SchoolServer.rows("feedbacks").size();
        View submit = feedback.findViewById(R.id.iv_home1);
        // Each submit names only the first missing field, in this order: user type, persons,
        // subject, feedback text.
        submit.performClick();
        assertEquals("Please Select User Type", App.alert());
        choosePrincipal(feedback);
        submit.performClick();
        assertEquals("Please Select Persons List", App.alert());
        pickFirstPerson(feedback);
        // A subject made only of spaces counts as missing.
        App.type(feedback, R.id.subjectet, "   ");
        submit.performClick();
        assertEquals("Please Write Subject", App.alert());
        App.type(feedback, R.id.subjectet, "Library hours");
        submit.performClick();
        assertEquals("Please Write Feedback Text", App.alert());
        assertEquals(sent, SchoolServer.rows("feedbacks").size());
    }

    @Test
    public void aStudentWithNothingSentSeesTheEmptyRows() {
        // This login has nothing sent to it, so each tile must show its empty text instead of
        // rows.
        Activity list = tile("dev", "dev123", 0);
        until(list, "No Circulars are available");
        list.findViewById(R.id.backarrow).performClick();
        // Root stays beneath the lists in the tab group, so its grid can be tapped again while
        // another list is on top.
        Activity root = App.top(list.getParent());
        ((GridView) root.findViewById(R.id.notificationsgrid_view)).performItemClick(null, 1, 0);
        until(App.top(root.getParent()), "No Message are available");
        ((GridView) root.findViewById(R.id.notificationsgrid_view)).performItemClick(null, 3, 0);
        until(App.top(root.getParent()), "No opinion polls were found at this time.");
    }
}
