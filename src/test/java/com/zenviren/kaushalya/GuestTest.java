/*
 * Drives the guest flow against the SchoolServer data: registering from the login screen, the
 * mailed verification code, the guest home with its tiles, and feedback. The helpers chain
 * together. registration() opens the form, and register() submits it and returns the Intent the
 * form started. mailedCode() reads the newest outbox mail for an address. guestHome() combines
 * them and then blocks until the guest database's sync_date no longer starts with "2000". Tests
 * assert on screen texts, alerts and toasts, and compare the server's guest_users and
 * guest_user_feedbacks rows with what the app sent.
 */
package com.zenviren.kaushalya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;

import com.zenviren.kaushalya.db.DataBaseHelper;
import com.zenviren.kaushalya.guest.GuestAboutActivity;
import com.zenviren.kaushalya.guest.GuestNewsLetterDetails;
import com.zenviren.kaushalya.guest.GuestRegistration;
import com.zenviren.kaushalya.guest.GuestVerifyCode;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;
import java.util.Map;

import school.SchoolServer;

/** A guest registers and verifies the code; the guest sync and the screens it feeds; guest feedback. */
@RunWith(AppTestRunner.class)
public class GuestTest {

    /** Opens the registration screen from the login screen's Guest button. */
    private static GuestRegistration registration() {
        MyschoolMainActivity login = App.launch();
        // The Guest button starts the registration screen; App.next takes the Intent that the
        // click queued on the login activity, and App.start turns it into a running activity.
        login.findViewById(R.id.guestlogbtn).performClick();
        return App.start(App.next(login));
    }

    /** Fills in and submits the registration; returns what the screen started, or null. */
    private static Intent register(String name, String email, String phone) {
        GuestRegistration registration = registration();
        App.type(registration, R.id.gueditname, name);
        App.type(registration, R.id.gueditmail, email);
        App.type(registration, R.id.gueditphno, phone);
        registration.findViewById(R.id.gueditlogbtn).performClick();
        // A one-element array lets the lambda store the started Intent, because a lambda can only
        // capture effectively final locals.
        Intent[] next = new Intent[1];
        // Submitting works asynchronously, so this polls until the screen has started something;
        // on a validation failure nothing starts and the wait never succeeds.
        App.until(() -> (next[0] = App.started(registration)) != null);
        return next[0];
    }

    /** The code in the latest e-mail the school sent to address. */
    private static String mailedCode(String address) {
        String text = null;
        // Every matching outbox row overwrites text, so after the loop it holds the last mail sent
        // to the address; after a resend, that is the newest code.
        for (Map<String, String> mail : SchoolServer.rows("outbox")) {
            if (address.equals(mail.get("to"))) {
                text = mail.get("text");
            }
        }
        // The code is taken as the last six characters of the mail text; if no mail went to the
        // address, text is still null and this throws.
        return text.substring(text.length() - 6);
    }

    /** Enters a code on the verification screen and submits it. */
    private static void verify(GuestVerifyCode screen, String code) {
        App.type(screen, R.id.gueditvercode, code);
        screen.findViewById(R.id.gueditvercodebtn).performClick();
    }

    /** Registers a guest, verifies the mailed code and opens the guest home; waits for the guest sync. */
    static GuestAboutActivity guestHome(String name, String email) {
        // Every guest made here uses the same phone number, so the tests differ only by name and
        // e-mail.
        GuestVerifyCode screen = App.start(register(name, email, "9876512345"));
        verify(screen, mailedCode(email));
        Intent[] next = new Intent[1];
        App.until(() -> (next[0] = App.started(screen)) != null);
        GuestAboutActivity home = App.start(next[0]);
        // The local database is opened per guest, keyed by the guest id that verification stored
        // in the app's globals.
        DataBaseHelper db = DataBaseHelper.getDBHelper(home, App.globals().getGuestid());
        // Returns only once a sync has written a sync_date that doesn't start with "2000", so
        // callers see the synced lists and not the empty ones.
        App.until(() -> !syncDate(db).startsWith("2000"));
        return home;
    }

    /**
     * Reads the single sync_date row (id 1); moveToFirst's result is not checked, so a missing row
     * makes getString fail.
     */
    private static String syncDate(DataBaseHelper db) {
        try (Cursor c = db.getReadableDatabase().rawQuery("SELECT sync_date FROM sync_date WHERE id = 1", null)) {
            c.moveToFirst();
            return c.getString(0);
        }
    }

    /** Taps a tile of the guest home and starts the screen it opens. */
    static <T extends Activity> T tile(GuestAboutActivity home, int position) {
        GridView grid = home.findViewById(R.id.aboutgrid_view);
        // The position is passed as both the index and the item id, so tile 3 clicks the fourth
        // child with id 3.
        grid.performItemClick(grid.getChildAt(position), position, position);
        return App.start(App.next(home));
    }

    @Test
    public void aGuestRegistersFromTheLoginScreenVerifiesTheMailedCodeAndLandsOnTheGuestHome() {
        Intent next = register("Farah", "farah@guest.example", "9876512345");
        // A valid form goes to the verification screen and confirms with a toast that the code was
        // mailed.
        assertEquals(GuestVerifyCode.class.getName(), next.getComponent().getClassName());
        assertEquals("Verification Code has been successfully sent to your given e-mail address.", App.toast());
        GuestVerifyCode screen = App.start(next);
        verify(screen, mailedCode("farah@guest.example"));
        Intent[] home = new Intent[1];
        App.until(() -> (home[0] = App.started(screen)) != null);
        assertEquals(GuestAboutActivity.class.getName(), home[0].getComponent().getClassName());
        // The server row must show the guest as verified and carry the same id that the app kept
        // as its guest id.
        Map<String, String> guest = guest("farah@guest.example");
        assertEquals("Yes", guest.get("verified"));
        assertEquals("Farah", guest.get("name"));
        assertEquals(guest.get("id"), App.globals().getGuestid());
        // Names both requests of the flow, registration and verification, for App.overTls.
        App.overTls("registerGuestUser");
        App.overTls("guestUserVerification");
    }

    /**
     * Searches the server's guest_users for the e-mail and fails the test with an AssertionError
     * rather than returning null.
     */
    private static Map<String, String> guest(String email) {
        for (Map<String, String> row : SchoolServer.rows("guest_users")) {
            if (email.equals(row.get("email"))) {
                return row;
            }
        }
        throw new AssertionError("no guest " + email);
    }

    @Test
    public void registrationChecksEveryField() {
        GuestRegistration screen = registration();
        // Each case is name, e-mail, phone and the expected alert: all empty, then each field
        // missing in turn, plus an e-mail without a dotted domain that is refused as invalid.
        String[][] cases = {
                {"", "", "", "Please Enter Name, Email & Phone Number"},
                {"", "a@guest.example", "9876512345", "Please Enter Name"},
                {"Om", "", "9876512345", "Please Enter Email"},
                {"Om", "om@guest", "9876512345", "Please Enter Valid Email"},
                {"Om", "om@guest.example", "", "Please Enter Phone Number"}};
        for (String[] c : cases) {
            App.type(screen, R.id.gueditname, c[0]);
            App.type(screen, R.id.gueditmail, c[1]);
            App.type(screen, R.id.gueditphno, c[2]);
            screen.findViewById(R.id.gueditlogbtn).performClick();
            // Alerts appear synchronously on the click, so no polling is needed here.
            assertEquals(c[3], App.alert());
        }
        // None of the cases passed validation, so the screen must not have started anything.
        assertNull(App.started(screen));
    }

    @Test
    public void anEmptyOrWrongCodeIsRefusedAndResendMailsANewCode() {
        GuestVerifyCode screen = App.start(register("Ravi Das", "ravi@guest.example", "9876512345"));
        String first = mailedCode("ravi@guest.example");
        // An empty code is refused at once, before any request is sent.
        verify(screen, "");
        assertEquals("Please Enter Valid Verification code", App.alert());
        screen.findViewById(R.id.resendButton).performClick();
        // Resend mails a fresh code; the toast arrives asynchronously, hence the wait.
        App.until(() -> "verification code Resent".equals(App.toast()));
        String second = mailedCode("ravi@guest.example");
        // The first code has been replaced by the resent one, so the server refuses it and the
        // same alert appears, this time after a round trip.
        verify(screen, first);
        App.until(() -> "Please Enter Valid Verification code".equals(App.alert()));
        // Only the newest code verifies the guest and moves on to the guest home.
        verify(screen, second);
        App.until(() -> App.started(screen) != null);
        assertEquals("Yes", guest("ravi@guest.example").get("verified"));
    }

    @Test
    public void theGuestSyncFeedsTheSchoolScreens() {
        GuestAboutActivity home = guestHome("Meena Pillai", "meena@guest.example");

        // Tile 0 loads the school profile into a WebView; the shadow's last loaded HTML must hold
        // the synced text and an image address built from the server's base.
        WebView profile = tile(home, 0).findViewById(R.id.webViewSylbus);
        String html = shadowOf(profile).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("Founded in 1998") && html.contains("http://school-server.example//img/campus.jpg"));

        // Tile 1 lists newsletters, tile 2 achievements, tile 3 the director's desk and tile 4 the
        // academic director, each filled from the sync.
        Activity newsletters = tile(home, 1);
        assertTrue(App.texts(newsletters).containsAll(List.of("Annual Day 2026", "June Newsletter")));
        ListView list = newsletters.findViewById(R.id.portionlist);
        list.performItemClick(list.getChildAt(1), 1, 1); // newest first: Annual Day is the second
        GuestNewsLetterDetails details = App.start(App.next(newsletters));
        assertTrue(App.texts(details).contains("Annual Day 2026"));
        // The details screen shows the newsletter's body in its WebView.
        assertTrue(shadowOf((WebView) details.findViewById(R.id.webViewSylbus)).getLastLoadDataWithBaseURL().data
                .contains("The annual day will be held on 14 November"));

        assertTrue(App.texts(tile(home, 2)).contains("State Chess Champions"));
        assertTrue(App.texts(tile(home, 3)).containsAll(List.of("Dr. Anand Rao", "Welcome from the Director")));
        assertTrue(App.texts(tile(home, 4)).containsAll(List.of("Ms. Lata Menon", "Our Curriculum")));
    }

    @Test
    public void theDirectorsDeskOpensTheImageTheSyncDownloaded() {
        // guestHome waits for the sync, so the director's desk image has been downloaded before
        // tile 3 opens.
        Activity desks = tile(guestHome("Nisha Rao", "nisha@guest.example"), 3);
        ListView list = desks.findViewById(R.id.portionlist);
        assertTrue(App.texts(desks).contains("Our New Library"));
        list.performItemClick(list.getChildAt(0), 0, 0); // newest first
        // Tapping the row starts a viewer Intent for an image MIME type whose data path must be a
        // real file on disk.
        Intent opened = shadowOf(desks).getNextStartedActivity();
        assertEquals("image/*", opened.getType());
        assertTrue(opened.getData().getPath(), new java.io.File(opened.getData().getPath()).isFile());
    }

    @Test
    public void withoutTheSyncTheScreensSayTheyFoundNothing() {
        GuestVerifyCode screen = App.start(register("Tara Sen", "tara@guest.example", "9876512345"));
        verify(screen, mailedCode("tara@guest.example"));
        Intent[] next = new Intent[1];
        App.until(() -> (next[0] = App.started(screen)) != null);
        // The active network is cleared after verification but before the home starts, and there
        // is no sync wait here, so each list tile shows its empty message.
        shadowOf((ConnectivityManager) App.globals().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        GuestAboutActivity home = App.start(next[0]);
        assertTrue(App.texts(tile(home, 1)).contains("No Newsletters are available"));
        // The double space and spelling match the app's own message and must stay as they are.
        assertTrue(App.texts(tile(home, 2)).contains("No  Achievments were found at this time"));
        assertTrue(App.texts(tile(home, 3)).contains("No directors were found at this time"));
        assertTrue(App.texts(tile(home, 4)).contains("No Academic Director were found "));
    }

    @Test
    public void aGuestSendsFeedback() {
        GuestAboutActivity home = guestHome("Iqbal Shah", "iqbal@guest.example");
        // Tile 5 opens the feedback form.
        Activity feedback = tile(home, 5);
        App.type(feedback, R.id.subjectet, "Admissions");
        App.type(feedback, R.id.feedbacket, "When do admissions for grade 1 open?");
        feedback.findViewById(R.id.submit_fb).performClick();
        // A successful submit finishes the form, which happens only after the server answers.
        App.until(feedback::isFinishing);
        assertEquals("feedback submitted successfully", App.toast());
        // The newest row of guest_user_feedbacks is taken as the one just sent, and it must be
        // linked to this guest's server id.
        Map<String, String> sent = SchoolServer.rows("guest_user_feedbacks").get(SchoolServer.rows("guest_user_feedbacks").size() - 1);
        assertEquals(guest("iqbal@guest.example").get("id"), sent.get("guest_user_id"));
        assertEquals("Admissions", sent.get("subject"));
        assertEquals("When do admissions for grade 1 open?", sent.get("message"));
    }

    @Test
    public void feedbackNeedsASubjectAndAMessage() {
        GuestAboutActivity home = guestHome("Lina Roy", "lina@guest.example");
        Activity feedback = tile(home, 5);
        // Subject is checked before the message, so an empty form reports only the subject.
        feedback.findViewById(R.id.submit_fb).performClick();
        assertEquals("Please Enter Subject", App.alert());
        App.type(feedback, R.id.subjectet, "Transport");
        feedback.findViewById(R.id.submit_fb).performClick();
        assertEquals("Please Enter Feedback", App.alert());
        // A failed validation leaves the form open.
        assertTrue(!feedback.isFinishing());
    }
}
