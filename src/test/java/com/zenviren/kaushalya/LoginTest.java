/*
 * Exercises the login screen against the SchoolServer fake, one role at a time. Each role's login
 * intent is first checked for the screen it targets, and only then started, so the landing screen
 * can be inspected. landOnTabs combines the login, the target check and the start for the roles
 * that land on a tab activity. Other tests fill in the form through App.submit, relaunch through
 * App.launch, and wait for asynchronous results with App.until. The last tests read Globals, the
 * default SharedPreferences and the user's local database after login to check the location's
 * feature flags and the sync.
 */
package com.zenviren.kaushalya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.preference.PreferenceManager;

import android.support.v4.content.LocalBroadcastManager;

import com.zenviren.kaushalya.application.SyncBackgroundService;
import com.zenviren.kaushalya.chairman.AdmissionsGraphOne;
import com.zenviren.kaushalya.chairman.ChairmanTabActivity;
import com.zenviren.kaushalya.db.DataBaseHelper;
import com.zenviren.kaushalya.driver.DriverActivity;
import com.zenviren.kaushalya.loc.LocHead;
import com.zenviren.kaushalya.loc.LocTabActivity;
import com.zenviren.kaushalya.teacher.MyClass;
import com.zenviren.kaushalya.teacher.TeacherTabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import school.SchoolServer;

/** The start, login of every user type, staying logged in, the feature flags and the sync. */
@RunWith(AppTestRunner.class)
public class LoginTest {

    /** Logs in and starts the tab screen the login opens; returns the current tab's screen. */
    private static Activity landOnTabs(String user, String password, Class<? extends TabActivity> tabs) {
        // The intent is only inspected here and nothing runs yet, so a wrong target class fails
        // before any screen is built.
        Intent next = App.login(user, password);
        assertEquals(tabs.getName(), next.getComponent().getClassName());
        // The result is the screen of the tab that is current right after the start, which is what
        // the instanceof checks in the role tests compare against.
        return App.screen(App.start(next));
    }

    @Test
    public void studentLandsOnMyChild() {
        Activity screen = landOnTabs("aarav", "aarav123", StudentTabActivity.class);
        assertTrue(screen instanceof MyKidActivity);
        assertTrue(App.texts(screen).contains("Student Profile"));
        // After the login, the recorded userValidation requests are checked so that none of their
        // query strings contains the word password.
        App.overTls("userValidation");
        assertTrue(SchoolServer.seen("userValidation").stream().noneMatch(request -> request.query.contains("password")));
    }

    @Test
    public void teacherLandsOnMyClass() {
        assertTrue(landOnTabs("anita", "anita123", TeacherTabActivity.class) instanceof MyClass);
    }

    @Test
    public void locationHeadLandsOnApprovals() {
        assertTrue(landOnTabs("rajesh", "rajesh123", LocTabActivity.class) instanceof LocHead);
    }

    @Test
    public void chairmanLandsOnAdmissions() {
        assertTrue(landOnTabs("vikram", "vikram123", ChairmanTabActivity.class) instanceof AdmissionsGraphOne);
    }

    @Test
    public void driverLandsOnRoutes() {
        // The driver role gets no tab activity, so only the DriverActivity target is checked and
        // the activity is started, with no assertion about its screen.
        Intent next = App.login("suresh", "suresh123");
        assertEquals(DriverActivity.class.getName(), next.getComponent().getClassName());
        App.start(next);
    }

    @Test
    public void parentOfSeveralChildrenPicksOneAfterTheSync() {
        // A parent with more than one child is routed to StudentsProfiles instead of the tabs, and
        // that screen lists each child by first name.
        Intent next = App.login("mehta@family.example", "mehta123");
        assertEquals(StudentsProfiles.class.getName(), next.getComponent().getClassName());
        StudentsProfiles profiles = App.start(next);
        assertTrue(App.texts(profiles).containsAll(java.util.Arrays.asList("Riya", "Kabir")));
    }

    @Test
    public void parentWithSiblingsGoesThroughTheSiblingData() {
        Intent next = App.login("isha", "isha123");
        assertEquals(StudentTabActivity.class.getName(), next.getComponent().getClassName());
        // After this login, getUser_2 must have length 2 and the siblings flag must be set.
        assertEquals(2, App.globals().getUser_2().length());
        assertTrue(App.globals().isSibilingsexists());
    }

    @Test
    public void emptyFieldsAndAWrongPasswordAreRefused() {
        // Each refused case is read from the latest alert dialog, so the order matters: both
        // fields empty, then only the user name empty, then only the password empty.
        App.submit("", "");
        assertEquals("Please Enter UserName and Password", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        App.submit("", "x");
        assertEquals("Please Enter Valid UserName", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        App.submit("aarav", "");
        assertEquals("Please Enter Password", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // A wrong password passes the local checks and is refused by the server, so the toast
        // arrives later (hence the wait) and no next screen may have been started.
        MyschoolMainActivity login = App.submit("aarav", "wrong");
        App.until(() -> App.toast() != null);
        assertEquals("Invalid Username or Password", App.toast());
        assertEquals(null, App.started(login));
    }

    @Test
    public void aLaterStartGoesStraightToTheTabs() {
        App.login("aarav", "aarav123");
        // Clearing the user type in Globals means the relaunch below cannot route on that
        // in-memory field; it has to find the student route from other state the earlier login
        // left.
        App.globals().setUserType(null);
        MyschoolMainActivity again = App.launch();
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda pass the started intent out of App.until.
        App.until(() -> (next[0] = App.started(again)) != null);
        assertEquals(StudentTabActivity.class.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void featureFlagsOfTheLocationLandInGlobalsAndPreferences() {
        App.login("aarav", "aarav123");
        // The flags arrive asynchronously after the login, so the interval is polled as the sign
        // that they have been stored before the other flags are read.
        App.until(() -> App.globals().getIntervel() != null);
        assertEquals("Yes", App.globals().getFeeava());
        assertEquals("No", App.globals().getCanteenava());
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.globals());
        // The bus tracking flag and its interval go to the default SharedPreferences as well as to
        // Globals.
        assertEquals("Yes", prefs.getString("IS_BUS_TRACKING_AVAILABLE", null));
        assertEquals("3000", prefs.getString("LIVE_TRACKING_INTERVEL", null));
    }

    @Test
    public void theSyncFillsTheLocalDatabase() throws Exception {
        // SchoolServer.set returns the previous value, which the last line puts back. The
        // apostrophe checks that the sync stores such text unchanged.
        String lastName = SchoolServer.set("student_personal_details", "1", "last_name", "D'Souza");
        App.start(App.login("aarav", "aarav123"));
        DataBaseHelper db = DataBaseHelper.getDBHelper(App.globals(), "11");
        // The sync runs in the background; a sync_date that no longer starts with 2000 counts as a
        // finished sync.
        App.until(() -> !syncDate(db).startsWith("2000"));
        // The join goes through students.user_id, so it reads the profile row the sync stored for
        // user 11.
        try (Cursor c = db.getReadableDatabase().rawQuery("SELECT first_name, last_name FROM student_personal_details, students"
                + " WHERE students.id = student_personal_details.student_id AND students.user_id = 11", null)) {
            c.moveToFirst();
            assertEquals("Aarav", c.getString(0));
            assertEquals("D'Souza", c.getString(1)); // the apostrophe is kept
        }
        assertNotEquals("", syncDate(db));
        SchoolServer.set("student_personal_details", "1", "last_name", lastName);
    }

    @Test
    public void theBackgroundSyncServiceSyncsAndSaysSo() {
        App.start(App.login("aarav", "aarav123"));
        String[] said = new String[1];
        // The receiver is registered before the service starts so the reply cannot be missed, and
        // it keeps the broadcastMessage extra where the wait below can see it.
        LocalBroadcastManager.getInstance(App.globals()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                said[0] = intent.getStringExtra("broadcastMessage");
            }
        }, new IntentFilter("sync"));
        // The service is created and sent a single start command with start id 1, and the test
        // then waits for Success on the sync action.
        Robolectric.buildService(SyncBackgroundService.class, new Intent("sync")).create().startCommand(0, 1);
        App.until(() -> "Success".equals(said[0]));
    }

    /**
     * Reads the sync_date row with id 1 from the given user's database; the result of moveToFirst
     * is ignored, so that row must exist or getString fails.
     */
    private static String syncDate(DataBaseHelper db) {
        try (Cursor c = db.getReadableDatabase().rawQuery("SELECT sync_date FROM sync_date WHERE id = 1", null)) {
            c.moveToFirst();
            return c.getString(0);
        }
    }
}
