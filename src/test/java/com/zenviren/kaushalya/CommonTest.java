/*
 * Drives the app's shared screens end to end under Robolectric against the in-process
 * SchoolServer, whose tables (users, devices, outbox, galleries, app_versions) the tests read to
 * check what the app did and edit to set up cases. Most steps share one pattern: click a view,
 * turn the intent the screen fired into the next activity with App.next and App.start, and poll
 * with App.until wherever the app answers from background work. Push tests pass intents through
 * the GCM receiver before App.serve. The PDF test swaps PdfRenderer, its Page and PrintManager for
 * the shadows declared here, so page counts and sizes come from the file's bytes and printing
 * keeps the written document in a static map.
 */
package com.zenviren.kaushalya;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TabActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintManager;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zenviren.kaushalya.Models.GalleryEventModel;
import com.zenviren.kaushalya.Others.UpdateActivity;
import com.zenviren.kaushalya.Others.Urls;
import com.zenviren.kaushalya.loc.LocTabActivity;
import com.zenviren.kaushalya.teacher.TeacherTabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import school.SchoolServer;

/** Push, forgot password, change password, log out, picking a child, the photo gallery, attachments, the update check. */
@RunWith(AppTestRunner.class)
public class CommonTest {

    /** Waits for an alert with message, then presses its Ok. */
    private static void answer(String message) {
        // Polls because the alert appears only after the app's request finishes; the loop ends
        // once App.alert() returns exactly this message.
        App.until(() -> message.equals(App.alert()));
        // Pressing Ok only queues the button's work, so the main looper is idled next, letting any
        // finish or activity start it posts happen before the caller asserts.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Logs in and opens tab of the tab screen the login lands on; returns that tab's screen. */
    private static Activity tab(String user, String password, int tab) {
        // App.login returns the intent for the screen the login lands on, and App.start launches
        // it as a tab screen.
        TabActivity tabs = App.start(App.login(user, password));
        // App.screen then returns the activity shown in the tab that was just selected.
        tabs.getTabHost().setCurrentTab(tab);
        return App.screen(tabs);
    }

    /** The last message the school sent to address. */
    private static String sentTo(String address) {
        // Every row of the outbox is scanned and text is overwritten on each match, so the newest
        // message to the address wins; the result is null when nothing was sent there.
        String text = null;
        for (Map<String, String> message : SchoolServer.rows("outbox")) {
            if (address.equals(message.get("to"))) {
                text = message.get("text");
            }
        }
        return text;
    }

    /** Hands an intent to the app as the push service does: to the push client's receiver, which starts GCMIntentService. */
    private static void push(Intent intent) {
        Globals app = App.globals();
        // The app's package is added as the intent's category before the GCM receiver is called
        // directly with the Globals context, and App.serve then hands the same intent on for
        // GCMIntentService to handle.
        new com.google.android.gcm.GCMBroadcastReceiver().onReceive(app, intent.addCategory(app.getPackageName()));
        App.serve(intent);
    }

    @Test
    public void theStartRegistersThePhoneAndTheLoginRegistersItForTheUser() {
        App.login("aarav", "aarav123");
        // No registration intent is pushed here, so the key checked is the one the app already
        // holds right after login, and the wait ends only when a devices row pairs that key with
        // user 11.
        String token = App.globals().getDevRegId();
        App.until(() -> SchoolServer.rows("devices").stream()
                .anyMatch(d -> token.equals(d.get("registration_key")) && "11".equals(d.get("user_id"))));
    }

    @Test
    public void afterLoginTheDeviceIsRegisteredForTheUser() {
        App.login("aarav", "aarav123");
        // The registration arrives after the login, so the app must post the new key together with
        // the logged-in user rather than only store it.
        push(new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("registration_id", "token-aarav-1"));
        App.until(() -> SchoolServer.rows("devices").stream().anyMatch(d -> "token-aarav-1".equals(d.get("registration_key"))));
        Map<String, String> device = SchoolServer.rows("devices").stream()
                .filter(d -> "token-aarav-1".equals(d.get("registration_key"))).findFirst().get();
        assertEquals("11", device.get("user_id"));
        // The device id the app sends ends in the user id after an underscore.
        assertEquals("1234_11", device.get("deviceid"));
        // A registration also replaces the key kept in Globals.
        assertEquals("token-aarav-1", App.globals().getDevRegId());
    }

    @Test
    public void aPushMessagePostsANotificationThatOpensTheApp() {
        // Nothing is logged in, so a push is shown even when no user is signed in.
        push(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message", "School closes early on Friday"));
        NotificationManager manager = (NotificationManager) App.globals().getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is posted from the service's own work, so the test waits for it before
        // counting; exactly one notification must be posted.
        App.until(() -> !shadowOf(manager).getAllNotifications().isEmpty());
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals("Maple Academy", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("School closes early on Friday", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // getSavedIntent gives the intent wrapped by the notification's PendingIntent, which must
        // target the splash screen and carry the pushed text.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashScreen.class.getName(), opens.getComponent().getClassName());
        assertEquals("School closes early on Friday", opens.getStringExtra(GCMIntentService.EXTRA_MESSAGE));
        // With nobody logged in, the splash screen passes on to the login screen.
        MyschoolMainActivity login = App.start(App.next(App.start(opens)));
        assertTrue(App.texts(login).contains("Login"));
    }

    /**
     * Each call launches a fresh login screen and follows its forgot-password link, so every use
     * starts with empty fields.
     */
    private static ForGotPassword forgotPassword() {
        MyschoolMainActivity login = App.launch();
        login.findViewById(R.id.forgotpassword).performClick();
        return App.start(App.next(login));
    }

    @Test
    public void aForgottenPasswordIsSentToTheEmailOrThePhoneGiven() {
        ForGotPassword screen = forgotPassword();
        App.type(screen, R.id.forgot_Email, "kunal@school.example");
        screen.findViewById(R.id.forgotSubmt).performClick();
        // Success shows an alert naming where the password went; after Ok the screen closes and
        // the outbox holds a message to that address.
        answer("Your password has been sent to kunal@school.example");
        assertTrue(screen.isFinishing());
        assertTrue(sentTo("kunal@school.example").startsWith("The password of kunal is "));

        screen = forgotPassword();
        App.type(screen, R.id.forgot_mobile, "9876500001");
        // Typing a mobile number disables the e-mail field, so only one of the two can be given at
        // a time.
        assertFalse(screen.findViewById(R.id.forgot_Email).isEnabled());
        screen.findViewById(R.id.forgotSubmt).performClick();
        answer("Your password has been sent to 9876500001");
        assertTrue(sentTo("9876500001").startsWith("The password of kunal is "));
    }

    @Test
    public void forgotPasswordChecksTheFieldsAndTellsWhatTheServerSays() {
        ForGotPassword screen = forgotPassword();
        // The three local checks answer at once, with no wait: empty fields first, then e-mail
        // format, then mobile number length; the messages include their trailing spaces and must
        // match exactly.
        screen.findViewById(R.id.forgotSubmt).performClick();
        assertEquals("Fields cannot be empty", App.alert());
        App.type(screen, R.id.forgot_Email, "kunal@school");
        screen.findViewById(R.id.forgotSubmt).performClick();
        assertEquals("Enter valid email ", App.alert());
        // Each field is cleared before the next is filled so that a single value is checked per
        // submit.
        App.type(screen, R.id.forgot_Email, "");
        App.type(screen, R.id.forgot_mobile, "98765");
        screen.findViewById(R.id.forgotSubmt).performClick();
        assertEquals("Enter valid mobile number ", App.alert());
        App.type(screen, R.id.forgot_mobile, "");
        App.type(screen, R.id.forgot_Email, "nobody@school.example");
        screen.findViewById(R.id.forgotSubmt).performClick();
        // An unknown address reaches the server, so its reply is polled for, and the screen stays
        // open for another try.
        App.until(() -> "No account has this e-mail".equals(App.alert()));
        assertFalse(screen.isFinishing());
    }

    /** The change password screen, opened from the teacher's Settings tab. */
    private static Newpassword changePassword(TabActivity tabs) {
        // Tab index 4 is Settings on the teacher's tab screen.
        tabs.getTabHost().setCurrentTab(4);
        Activity settings = App.screen(tabs);
        settings.findViewById(R.id.changePasswordTxt_tech).performClick();
        // The change-password screen opens inside the tab group rather than as a new task, so it
        // is read as the group's top activity instead of through App.next.
        return (Newpassword) App.top(settings.getParent());
    }

    private static Map<String, String> user(String id) {
        // get() throws NoSuchElementException when no user row has this id, which fails the test.
        return SchoolServer.rows("users").stream().filter(u -> id.equals(u.get("id"))).findFirst().get();
    }

    /**
     * Both fields are overwritten on each call, so one screen can be submitted repeatedly with
     * different values.
     */
    private static void submit(Newpassword screen, String password, String confirm) {
        App.type(screen, R.id.passwd1, password);
        App.type(screen, R.id.passwd2, confirm);
        screen.findViewById(R.id.newPasswdSubmt).performClick();
    }

    @Test
    public void aTeacherChangesThePasswordAndLogsInAgainWithTheNewOne() {
        Newpassword screen = changePassword(App.start(App.login("kunal", "kunal123")));
        submit(screen, "kunal456", "kunal456");
        answer("Your password has been changed");
        // After a change the app sends the user back to the login screen and clears isLoggedIn,
        // and the server row holds the new password.
        assertEquals(MyschoolMainActivity.class.getName(), App.next(screen).getComponent().getClassName());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(App.globals()).getBoolean("isLoggedIn", false));
        assertEquals("kunal456", user("6001").get("password"));
        App.overTls("changePasswordData");
        // Logging in with the new password lands on the teacher's tab screen.
        assertEquals(TeacherTabActivity.class.getName(), App.login("kunal", "kunal456").getComponent().getClassName());
    }

    @Test
    public void afterALaterStartThePasswordCanStillBeChanged() {
        App.login("kavya", "kavya123");
        // Clearing the user type and password in Globals leaves only what was saved to storage, as
        // after a new process start.
        App.globals().setUserType(null); // a new process: nothing of the login in memory
        App.globals().setPassword(null);
        MyschoolMainActivity again = App.launch();
        // A one-element array lets the lambda store the intent it sees, since a lambda can capture
        // only effectively final locals.
        Intent[] next = new Intent[1];
        // With isLoggedIn still set, the relaunched login screen forwards straight to the tab
        // screen, and the test polls until that start appears.
        App.until(() -> (next[0] = App.started(again)) != null);
        submit(changePassword(App.start(next[0])), "kavya456", "kavya456");
        answer("Your password has been changed");
        assertEquals("kavya456", user("6002").get("password"));
    }

    @Test
    public void changePasswordChecksTheTwoFields() {
        Newpassword screen = changePassword(App.start(App.login("anita", "anita123")));
        // The checks run in order: empty new password, empty confirmation, then a mismatch.
        submit(screen, "", "");
        assertEquals("New password cannot be empty", App.alert());
        submit(screen, "anita456", "");
        assertEquals("Confirm password cannot be empty", App.alert());
        submit(screen, "anita456", "anita789");
        assertEquals("New password and confirm password are mismatch", App.alert());
        // Passwords differing only in letter case also count as a mismatch, so the comparison is
        // case-sensitive.
        submit(screen, "anita456", "Anita456");
        assertEquals("New password and confirm password are mismatch", App.alert());
        // None of the rejected submits reached the server, so the stored password is unchanged.
        assertEquals("anita123", user("21").get("password"));
    }

    /** Logs out with the logout entry given and checks that the next start stays on the login screen. */
    private static void logOut(Activity settings, int logout) {
        settings.findViewById(logout).performClick();
        // Logging out first asks for confirmation; the positive button is pressed and the looper
        // idled so the logout runs.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(MyschoolMainActivity.class.getName(), App.next(settings).getComponent().getClassName());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(App.globals()).getBoolean("isLoggedIn", false));
        MyschoolMainActivity again = App.launch();
        ShadowLooper.idleMainLooper();
        // A null start means the relaunched login screen stays put instead of forwarding to a tab
        // screen.
        assertNull(App.started(again));
    }

    @Test
    public void teacherAndLocationHeadLogOutFromTheirSettings() {
        logOut(tab("anita", "anita123", 4), R.id.logoutTxt_teacher);

        TabActivity tabs = App.start(App.login("rajesh", "rajesh123"));
        // This login lands on the location head's tab screen, where Settings is not a tab of its
        // own.
        assertTrue(tabs instanceof LocTabActivity);
        tabs.getTabHost().setCurrentTab(3);
        // Settings is the tile at position 4 of tab 3's grid, and it opens inside the same tab
        // group, so App.screen returns it afterwards.
        GridView tiles = App.screen(tabs).findViewById(R.id.tecdairygrid_view);
        tiles.performItemClick(tiles.getChildAt(4), 4, 4);
        logOut(App.screen(tabs), R.id.logoutTxt_loc);
    }

    @Test
    public void aParentPicksOneOfTheChildren() {
        // A parent signs in with an e-mail address and lands on the list of children.
        StudentsProfiles profiles = App.start(App.login("mehta@family.example", "mehta123"));
        ListView children = profiles.findViewById(R.id.stuprofilelist);
        // Position 1 is the second child; the next screen receives that position as an extra, and
        // Globals switches to that child's id.
        children.performItemClick(children.getChildAt(1), 1, 1);
        Intent next = App.next(profiles);
        assertEquals(StudentTabActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("position", -1));
        assertEquals("13", App.globals().getUserId_2());
    }

    @Test
    public void aParentWithSiblingsSwitchesToTheSibling() {
        // This login lands straight on the student's tabs, and the back arrow leads to the sibling
        // list.
        StudentTabActivity tabs = App.start(App.login("isha", "isha123"));
        Activity myChild = App.screen(tabs);
        myChild.findViewById(R.id.backarrow).performClick();
        SibilingList siblings = App.start(App.next(myChild));
        // The sibling list fills after a request, so the test waits for the second name before
        // checking the heading and both names.
        App.until(() -> App.texts(siblings).contains("Dev"));
        assertTrue(App.texts(siblings).containsAll(List.of("Siblings", "Isha", "Dev")));
        ListView list = siblings.findViewById(R.id.stuprofilelist);
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals(StudentTabActivity.class.getName(), App.next(siblings).getComponent().getClassName());
        assertEquals("15", App.globals().getUserId_2());
        // Choosing a sibling also switches the location id held in Globals.
        assertEquals("2", App.globals().getLocid());
    }

    /** Opens an album's photo gallery in the student's Events tab, with the extras the Events list gives. */
    private static MainActivity gallery(String group) {
        // Tab 1 of the student's tab screen is Events.
        Activity events = tab("aarav", "aarav123", 1);
        ArrayList<GalleryEventModel> items = new ArrayList<>();
        // The album list is rebuilt from the galleries rows of the group, in table order, with the
        // same fields the Events list puts in its extras.
        for (Map<String, String> row : SchoolServer.rows("galleries")) {
            if (group.equals(row.get("gallery_group_id"))) {
                GalleryEventModel item = new GalleryEventModel();
                item.setId(row.get("id"));
                item.setGallery_group_id(group);
                item.setFile_type(row.get("file_type"));
                item.setFile_url(row.get("file_url"));
                items.add(item);
            }
        }
        Intent intent = new Intent(events.getParent(), MainActivity.class).putExtra("eventID", group)
                .putExtra("eventTitle", "Sports Day").putExtra("eventType", 1).putParcelableArrayListExtra("list", items);
        ((TabGroupActivity) events.getParent()).startChildActivity("GalleryImageEventDetails", intent);
        return (MainActivity) App.top(events.getParent());
    }

    @Test
    public void theGalleryDownloadsEveryPhotoAndOpensOneFullScreen() {
        MainActivity gallery = gallery("6000");
        GridView grid = gallery.findViewById(R.id.grid_view);
        // The album has four items; the download button saves only the three images, and the video
        // item is skipped.
        assertEquals(4, grid.getAdapter().getCount());
        gallery.findViewById(R.id.iv_home1).performClick();
        App.until(() -> "Downloaded Successfully in Sd card".equals(App.toast()));
        File folder = new File(Environment.getExternalStorageDirectory(), "Maple Academy");
        for (String name : new String[]{"sports-day-1.jpg", "sports-day-2.jpg", "sports-day-3.png"}) {
            assertTrue(name, new File(folder, name).length() > 0);
        }
        assertFalse(new File(folder, "relay.mp4").exists());

        // Opening item 3 starts the full-screen pager at page 3, and MovePrevious moves it back
        // one page, to 2.
        grid.performItemClick(grid.getChildAt(3), 3, 3);
        FullScreenActivity photo = App.start(App.next(gallery));
        ViewPager pager = photo.findViewById(R.id.pager);
        assertEquals(3, pager.getCurrentItem());
        photo.MovePrevious(null);
        assertEquals(2, pager.getCurrentItem());
        photo.findViewById(R.id.btnClose).performClick();
        assertTrue(photo.isFinishing());

        // Starting from item 1, the slideshow button advances the pager one page for each two
        // seconds of main-looper time: 1 to 2, then 2 to 3.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        photo = App.start(App.next(gallery));
        pager = photo.findViewById(R.id.pager);
        photo.findViewById(R.id.button_anim).performClick();
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(2, pager.getCurrentItem());
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(3, pager.getCurrentItem());
    }

    @Test
    public void anImageOpensFullScreenAndIsSaved() {
        // The full-screen image screen gets its title, file name and server path as extras, the
        // same form the app's own callers give it.
        Intent intent = new Intent(App.globals(), ImageFullActivity.class).putExtra("tittle", "Director's Desk Image")
                .putExtra("file_name", "desk/director.jpg").putExtra("file_path", Urls.filepath + "desk/director.jpg");
        ImageFullActivity image = App.start(intent);
        assertTrue(App.texts(image).containsAll(List.of("Director's Desk Image", "Download")));
        image.findViewById(R.id.iv_home1).performClick();
        // This screen's toast names a different folder from the gallery's, and the file is saved
        // under a different top-level directory on external storage.
        App.until(() -> "Downloaded Successfully in Demo Institute Folder".equals(App.toast()));
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Sample Academy/director.jpg").length() > 0);
    }

    /** A device's native PDF renderer: reads the pages and their sizes from the file, and draws nothing. */
    @Implements(PdfRenderer.class)
    public static class PdfPages {
        /**
         * The real renderer is kept so that openPage can pass it to the Page constructor.
         */
        @RealObject
        PdfRenderer real;
        /**
         * Holds one width and height pair per page found in the file, in file order.
         */
        private final List<int[]> sizes = new ArrayList<>();

        @Implementation
        protected void __constructor__(ParcelFileDescriptor input) throws IOException {
            // The whole file is read as ISO-8859-1, which maps every byte to one char, so binary
            // streams decode without error and the text can be searched with a regex.
            String pdf = new String(new FileInputStream(input.getFileDescriptor()).readAllBytes(), StandardCharsets.ISO_8859_1);
            // Input that does not begin with the PDF header is rejected with an IOException when
            // the renderer is built.
            if (!pdf.startsWith("%PDF")) {
                throw new IOException("not a PDF");
            }
            // Matches a page dictionary, where \b keeps /Pages from matching, whose MediaBox
            // follows within the same dictionary (no '>' in between) and starts at 0 0; for
            // example "/Type /Page /MediaBox [0 0 595 842]" yields the pair 595, 842.
            Matcher page = Pattern.compile("/Type\\s*/Page\\b[^>]*?/MediaBox\\s*\\[\\s*0 0 (\\d+) (\\d+)").matcher(pdf);
            while (page.find()) {
                sizes.add(new int[]{Integer.parseInt(page.group(1)), Integer.parseInt(page.group(2))});
            }
        }

        @Implementation
        protected int getPageCount() {
            // The page count is the number of regex matches.
            return sizes.size();
        }

        @Implementation
        protected PdfRenderer.Page openPage(int index) {
            // Page's constructor is not public, so it is invoked by reflection; the PdfPage
            // shadow's constructor does nothing, and the size for the index is set on the shadow
            // afterwards.
            PdfRenderer.Page page = ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
                    ReflectionHelpers.ClassParameter.from(PdfRenderer.class, real), ReflectionHelpers.ClassParameter.from(int.class, index));
            ((PdfPage) Shadow.extract(page)).size = sizes.get(index);
            return page;
        }

        /**
         * Nothing is held open, so closing the renderer does nothing.
         */
        @Implementation
        protected void close() {
        }
    }

    @Implements(PdfRenderer.Page.class)
    public static class PdfPage {
        /**
         * Set by PdfPages.openPage right after construction; getWidth and getHeight read its two
         * entries.
         */
        int[] size;

        @Implementation
        protected void __constructor__(PdfRenderer renderer, int index) {
        }

        @Implementation
        protected int getWidth() {
            return size[0];
        }

        @Implementation
        protected int getHeight() {
            return size[1];
        }

        /**
         * Drawing is skipped, so the bitmap keeps whatever it held before.
         */
        @Implementation
        protected void render(Bitmap bitmap, Rect clip, Matrix transform, int mode) {
        }

        @Implementation
        protected void close() {
        }
    }

    /** A device's print service: lays out and writes each document handed to it, and keeps what it printed. */
    @Implements(PrintManager.class)
    public static class PrintService {
        /**
         * Static and keyed by job name, so it outlives a single test, and a later print job with
         * the same name replaces the earlier bytes.
         */
        static final Map<String, byte[]> PRINTED = new HashMap<>();

        @Implementation
        protected PrintJob print(String name, PrintDocumentAdapter document, PrintAttributes attributes) throws IOException {
            File out = File.createTempFile("print", ".pdf");
            // Runs the adapter's calls in the order the framework uses: start, layout on A4 with
            // no previous attributes, write all pages, finish.
            document.onStart();
            document.onLayout(null, new PrintAttributes.Builder().setMediaSize(PrintAttributes.MediaSize.ISO_A4).build(),
                    new CancellationSignal(), new PrintDocumentAdapter.LayoutResultCallback() { }, null);
            // The document closes what it writes to.
            ParcelFileDescriptor to = ParcelFileDescriptor.open(out, ParcelFileDescriptor.MODE_READ_WRITE);
            // The write callback ignores every result, so the bytes read back are only those the
            // adapter has written by the time onWrite returns.
            document.onWrite(new PageRange[]{PageRange.ALL_PAGES}, to, new CancellationSignal(), new PrintDocumentAdapter.WriteResultCallback() { });
            document.onFinish();
            PRINTED.put(name, Files.readAllBytes(out.toPath()));
            // No PrintJob is produced, so the caller receives null.
            return null;
        }
    }

    /** Taps the June newsletter (a PDF, the newest) on a guest's Newsletters screen and picks an option. */
    private static void newsletterPdf(Activity newsletters, int option) {
        ListView list = newsletters.findViewById(R.id.portionlist);
        // Row 0 is the newest newsletter; tapping it opens a dialog of options, and the looper is
        // idled so the dialog exists before clickOnItem picks one by index.
        list.performItemClick(list.getChildAt(0), 0, 0);
        ShadowLooper.idleMainLooper();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(option);
    }

    @Test
    @Config(shadows = {PdfPages.class, PdfPage.class, PrintService.class})
    public void aPdfNewsletterShowsItsPagesInTheAppAndGoesToThePrintService() throws IOException {
        // Tile 1 of the guest home is Newsletters.
        Activity newsletters = GuestTest.tile(GuestTest.guestHome("Sara Ali", "sara@guest.example"), 1);
        // With activity checking on, startActivity throws for intents no installed activity
        // handles, so the app has to open its own PDF viewer.
        shadowOf(App.globals()).checkActivities(true); // no app on this device views PDFs
        newsletterPdf(newsletters, 0);
        Intent view = App.next(newsletters);
        File file = new File(view.getStringExtra(PdfViewingActivity.EXTRA_PDFFILENAME));
        PdfViewingActivity pdf = App.start(view);
        LinearLayout pages = pdf.findViewById(R.id.pdf_pages);
        App.until(() -> pages.getChildCount() > 0);
        // The newsletter is a single-page PDF, so the viewer adds one page view, and its title
        // shows the file name.
        assertEquals(1, pages.getChildCount());
        assertTrue(App.texts(pdf).contains("june-2026.pdf"));

        // Option 2 prints; the print screen finishes as soon as it has handed the file over.
        newsletterPdf(newsletters, 2);
        Intent print = App.next(newsletters);
        assertEquals(PrintDialogActivity.class.getName(), print.getComponent().getClassName());
        assertTrue(App.start(print).isFinishing());
        // The printed bytes must equal the file the viewer opened, byte for byte.
        assertArrayEquals(Files.readAllBytes(file.toPath()), PrintService.PRINTED.get("june-2026.pdf"));
    }

    @Test
    public void theAboutTabSendsToTheUpdateScreenOnlyWhenTheServerHasANewerVersion() throws Exception {
        AboutActivity about = (AboutActivity) tab("aarav", "aarav123", 4);
        // The version check runs behind a progress dialog; once the dialog is gone with no newer
        // version, nothing has been started.
        App.until(() -> about.mProgress != null && !about.mProgress.isShowing());
        assertNull(App.started(about));

        // insert returns the new row's id, which the finally block uses to delete the row so later
        // tests see the original versions.
        String newer = SchoolServer.insert("app_versions", Map.of("device_type", "Android", "version_no", "2", "uploaded_date", "2026-12-01"));
        try {
            // A fresh About tab is opened because the check runs when the tab opens, and this time
            // it must start the update screen.
            AboutActivity again = (AboutActivity) tab("aarav", "aarav123", 4);
            Intent[] next = new Intent[1];
            App.until(() -> (next[0] = App.started(again)) != null);
            assertEquals(UpdateActivity.class.getName(), next[0].getComponent().getClassName());
            assertTrue(App.texts(App.start(next[0])).contains("Update Available"));
        } finally {
            SchoolServer.delete("app_versions", newer);
        }
    }
}
