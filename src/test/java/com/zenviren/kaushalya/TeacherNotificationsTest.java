/*
 * Tests run under AppTestRunner and drive the teacher's Notifications tab. Each test opens grid
 * tiles by position and taps list rows, then checks the pushed screen's class and texts. The
 * create tests also check the alerts, the toast, the last server rows in notifications and
 * sender_receiver_maps, and the local copy. Screens with no launcher in the tab are started
 * directly as children of the tab group through startInTab, which passes an id extra and returns
 * the group's topmost child. sectionMessages walks from the grades list to a class, then to
 * section A, to reach that section's message list.
 */
package com.zenviren.kaushalya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zenviren.kaushalya.newhomeworks.NewMessages;
import com.zenviren.kaushalya.newhomeworks.NewStaffMessages;
import com.zenviren.kaushalya.teacher.TeaFeedBackDetails;
import com.zenviren.kaushalya.teacher.TeaNotificationDetails;
import com.zenviren.kaushalya.teacher.TeacherEventDetail;
import com.zenviren.kaushalya.teacher.TeacherNotificationList;
import com.zenviren.kaushalya.teacher.TeacherNotificationListStaff;
import com.zenviren.kaushalya.teacher.TeacherStaffNotificationDetails;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;

import java.util.Arrays;
import java.util.Map;

/**
 * The teacher's Notifications tab: circulars, class messages, messaging students, staff messages,
 * messaging staff, parents' meetings; and the screens nothing starts: feedback, notifications of the
 * local database.
 */
@RunWith(AppTestRunner.class)
public class TeacherNotificationsTest {

    /**
     * JUnit applies this rule around each test, and the circulars, messages, meetings and feedback
     * the tests look for are expected from it.
     */
    @Rule
    public final TestRule rows = Teacher.rows();

    @Test
    public void circularsOpenTheirDetailsAndAttachment() {
        Activity circulars = Teacher.tile(Teacher.tab(Teacher.NOTIFICATIONS), R.id.tecnotificationgrid_view, 0);
        Activity detail = Teacher.row(circulars, R.id.notificationlist, "Winter Break");
        assertTrue(detail instanceof TeaNotificationDetails);
        // The detail shows the sender's login name in lower case, with class and section given as
        // All Classes and All Sections for a school-wide circular.
        assertTrue(App.texts(detail).containsAll(Arrays.asList("Circular Details", "rajesh", "All Classes", "All Sections",
                "Winter Break", "School is closed from 24 December to 2 January.")));
        // The attachment button starts a viewer intent, and Robolectric's shadow records that
        // intent so its data can be read back.
        detail.findViewById(R.id.button1).performClick();
        Intent pdf = shadowOf(detail).getNextStartedActivity();
        // The data is the circular's PDF address on the school server, built from the circular's
        // stored file name.
        assertEquals("http://schoolportal.example/app/webroot/myschool_files/circulars/winter-break.pdf", pdf.getDataString());
    }

    @Test
    public void classMessagesOfASectionOpenTheirDetails() {
        Activity messages = sectionMessages(Teacher.tab(Teacher.NOTIFICATIONS), "Grade 3");
        Activity detail = Teacher.row(messages, R.id.notificationlist, "Bring your drawing books tomorrow.");
        // ALL Students is shown because the seeded message went to the whole section.
        assertTrue(App.texts(detail).containsAll(Arrays.asList("Message Details", "anita", "Grade 3", "A", "ALL Students")));
        // The circular is not mixed into class messages.
        assertFalse(App.texts(detail).contains("Winter Break"));
    }

    @Test
    public void aMessageToAStudentReachesTheSectionsMessages() {
        Activity notifications = Teacher.tab(Teacher.NOTIFICATIONS);
        // Position 1 of the grid lists grades and carries the create button for messages to
        // students.
        Activity grades = Teacher.tile(notifications, R.id.tecnotificationgrid_view, 1);
        grades.findViewById(R.id.createNotification).performClick();
        Activity create = App.top(notifications.getParent());
        assertTrue(create instanceof NewMessages);
        Teacher.pick(create, R.id.classspinner, "Grade 3");
        Teacher.pick(create, R.id.sectionspinner, "A");
        // The class, section and student spinners depend on each other, so they are filled in this
        // order.
        Teacher.pick(create, R.id.studentSpinner, "Riya");
        App.type(create, R.id.enterDescription, "Well done in the quiz");
        create.findViewById(R.id.createNotification).performClick();
        // The expected toast keeps the screen's own spelling, Meassage.
        App.until(() -> "Meassage submitted successfully".equals(App.toast()));
        Map<String, String> message = Teacher.last("notifications");
        // The receiver column joins the sender, class, section and the student's contact address
        // with "- ", and both type and class-section map are 1 here.
        assertEquals(Arrays.asList("Well done in the quiz", "1", "1", "anita- Grade 3- A- mehta@family.example"), Arrays.asList(
                message.get("message"), message.get("notification_type_id"), message.get("class_section_map_id"), message.get("receiver")));
        // The mapping row names the chosen student's id as receiver.
        assertEquals("12", Teacher.last("sender_receiver_maps").get("receiverid"));
        Teacher.waitForLoading();
        // The message is read from the local database after loading, by the server's id.
        assertEquals("Well done in the quiz", Teacher.local("SELECT message FROM notifications WHERE id = ?", message.get("id")));
        // The new message must then show in that section's list.
        Teacher.items(sectionMessages(notifications, "Grade 3"), R.id.notificationlist, "Well done in the quiz");
    }

    @Test
    public void aMessageToStudentsChecksItsFields() {
        Activity notifications = Teacher.tab(Teacher.NOTIFICATIONS);
        Teacher.tile(notifications, R.id.tecnotificationgrid_view, 1).findViewById(R.id.createNotification).performClick();
        Activity create = App.top(notifications.getParent());
        View submit = create.findViewById(R.id.createNotification);
        // Spinner taps made before a class is chosen give alerts with a trailing space, while
        // submit gives lower-case alerts without one.
        create.findViewById(R.id.sectionspinner).performClick();
        assertEquals("Please select class ", Teacher.alert());
        create.findViewById(R.id.studentSpinner).performClick();
        assertEquals("Please select class ", Teacher.alert());
        submit.performClick();
        assertEquals("please select class", Teacher.alert());
        Teacher.pick(create, R.id.classspinner, "Grade 7");
        create.findViewById(R.id.studentSpinner).performClick();
        assertEquals("Please select section ", Teacher.alert());
        submit.performClick();
        assertEquals("please select section", Teacher.alert());
        Teacher.pick(create, R.id.sectionspinner, "B");
        submit.performClick();
        // The student alert has a double space.
        assertEquals("please  select student", Teacher.alert());
        // Choosing All satisfies the student check, so only the empty message remains.
        Teacher.pick(create, R.id.studentSpinner, "All");
        submit.performClick();
        assertEquals("Message cannot be empty", Teacher.alert());
    }

    @Test
    public void staffMessagesOpenTheirDetails() {
        Activity messages = Teacher.tile(Teacher.tab(Teacher.NOTIFICATIONS), R.id.tecnotificationgrid_view, 2);
        Activity detail = Teacher.row(messages, R.id.notificationlist, "Please send the term marks by Friday.");
        // Position 2 of the grid is staff messages, which open their own detail class.
        assertTrue(detail instanceof TeacherStaffNotificationDetails);
        assertTrue(App.texts(detail).containsAll(Arrays.asList("Message Details", "rajesh", "2026-06-01 09:00:00")));
    }

    @Test
    public void aStaffMessageReachesTheChosenTeacher() {
        Activity notifications = Teacher.tab(Teacher.NOTIFICATIONS);
        Activity messages = Teacher.tile(notifications, R.id.tecnotificationgrid_view, 2);
        messages.findViewById(R.id.createNotification).performClick();
        Activity create = App.top(notifications.getParent());
        assertTrue(create instanceof NewStaffMessages);
        View submit = create.findViewById(R.id.createNotification);
        // Staff message alerts begin with a space.
        submit.performClick();
        assertEquals(" please select staff", Teacher.alert());
        Teacher.pick(create, R.id.staff_Memeber, "Kiran");
        submit.performClick();
        assertEquals(" please enter description", Teacher.alert());
        App.type(create, R.id.enterDescription, "The lab is free on Monday");
        submit.performClick();
        App.until(() -> "Staff Message submitted successfully".equals(App.toast()));
        // The sendStaffMessage call is passed to App.overTls after the toast appears.
        App.overTls("sendStaffMessage");
        Map<String, String> message = Teacher.last("notifications");
        // Type 7 marks a staff message, and the receiver is the sender with the staff member's
        // address.
        assertEquals(Arrays.asList("The lab is free on Monday", "7", "anita- kiran@school.example"),
                Arrays.asList(message.get("message"), message.get("notification_type_id"), message.get("receiver")));
        // Receiver 3001 is the same id the events tests store for the same staff member.
        assertEquals("3001", Teacher.last("sender_receiver_maps").get("receiverid"));
        Teacher.waitForLoading();
        // The grid is reopened from whatever now tops the tab, and the list must hold the new
        // message next to the seeded one.
        Activity again = Teacher.tile(App.top(notifications.getParent()), R.id.tecnotificationgrid_view, 2);
        assertTrue(Teacher.items(again, R.id.notificationlist, "The lab is free on Monday").contains("Please send the term marks by Friday."));
    }

    @Test
    public void staffMessagesAreTheTeachersOwn() {
        Activity messages = Teacher.tile(Teacher.tab(Teacher.login("kiran", "kiran123"), Teacher.NOTIFICATIONS), R.id.tecnotificationgrid_view, 2);
        // The second login has no staff messages, so the list shows the placeholder row, and its
        // create button is gone.
        Teacher.items(messages, R.id.notificationlist, "No Notifications are available");
        assertEquals(View.GONE, messages.findViewById(R.id.createNotification).getVisibility());
    }

    @Test
    public void parentsMeetingsOpenTheirDetails() {
        Activity meetings = Teacher.tile(Teacher.tab(Teacher.NOTIFICATIONS), R.id.tecnotificationgrid_view, 3);
        Activity detail = Teacher.row(meetings, R.id.eventlist, "Term 1 Parents Meeting");
        assertTrue(detail instanceof TeacherEventDetail);
        assertTrue(App.texts(detail).containsAll(Arrays.asList("Term 1 Parents Meeting", "2027-01-23", "Grade 3", "A", "Room 12")));
    }

    @Test
    public void feedbackToTheTeacherOpensItsDetails() {
        // Id 3 makes the staff list screen show feedback given to the teacher.
        Activity feedbacks = startInTab(TeacherNotificationListStaff.class, 3);
        Activity detail = Teacher.row(feedbacks, R.id.notificationlist, "Thank you for the extra classes.");
        assertTrue(detail instanceof TeaFeedBackDetails);
        assertTrue(App.texts(detail).toString(), App.texts(detail).containsAll(Arrays.asList("Aarav", "Grade 7", "B", "Extra classes")));
        // The getFeedbacks call is passed to App.overTls once the feedback detail has loaded.
        App.overTls("getFeedbacks");
    }

    @Test
    public void aTeacherWithoutFeedbackSeesTheServersMessage() {
        Activity root = Teacher.tab(Teacher.login("kiran", "kiran123"), Teacher.NOTIFICATIONS);
        // With no feedback, the server's message is shown as the list's only row.
        Teacher.items(startInTab(root, TeacherNotificationListStaff.class, 3), R.id.notificationlist, "No Feedbacks found");
    }

    @Test
    public void circularsOfTheLocalDatabaseOpenTheirDetails() {
        Activity root = Teacher.tab(Teacher.NOTIFICATIONS);
        // Id 0 makes this screen list circulars from the local database rather than from the
        // server.
        Activity circulars = startInTab(root, TeacherNotificationList.class, 0);
        Activity detail = Teacher.row(circulars, R.id.notificationlist, "Winter Break");
        assertTrue(detail instanceof TeaNotificationDetails);
        // The local copy shows the sender's name capitalised.
        assertTrue(App.texts(detail).containsAll(Arrays.asList("Rajesh", "All Classes", "All Sections", "Winter Break")));
        ((TabGroupActivity) root.getParent()).backPressed();
        ((TabGroupActivity) root.getParent()).backPressed();
        // Two back presses pop the detail and the circular list, so id 1 then opens class messages
        // from the local database directly over the tab root.
        Activity messages = startInTab(root, TeacherNotificationList.class, 1);
        Teacher.items(messages, R.id.notificationlist, "Bring your drawing books tomorrow.");
    }

    /** Grades, then the class's section, then its messages. */
    private static Activity sectionMessages(Activity notifications, String grade) {
        // The same list id serves both the class list and the section list, and a section's rows
        // open a TeacherNotificationListStaff.
        Activity grades = Teacher.tile(notifications, R.id.tecnotificationgrid_view, 1);
        Activity sections = Teacher.row(grades, R.id.sylbuslist, grade);
        Activity messages = Teacher.row(sections, R.id.sylbuslist, "A");
        assertTrue(messages instanceof TeacherNotificationListStaff);
        return messages;
    }

    /** Starts a screen nothing starts, with its id extra, inside anita's Notifications tab. */
    private static Activity startInTab(Class<? extends Activity> screen, int id) {
        // This opens the default teacher's Notifications tab before starting the screen.
        return startInTab(Teacher.tab(Teacher.NOTIFICATIONS), screen, id);
    }

    /**
     * Every screen is started under the same child id, with the id extra choosing what it lists,
     * and the topmost child is returned.
     */
    private static Activity startInTab(Activity root, Class<? extends Activity> screen, int id) {
        ((TabGroupActivity) root.getParent()).startChildActivity("TeacherNotificationList",
                new Intent(root.getParent(), screen).putExtra("id", id));
        return App.top(root.getParent());
    }
}
