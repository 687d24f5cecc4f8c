/*
 * Drives the About tab of a logged-in student through the app's own screens and checks what each
 * tile, list row and page shows against the test school server's data. Each test logs in with
 * zoya, whose location has entries, or dev, whose location has none. It then switches the tab host
 * to index 4, taps a grid tile and list rows, and reads the results through App.texts,
 * Robolectric's WebView shadow or the intents the screen starts. Screens that no tile opens are
 * started by synced. It waits for the login's sync, then pushes them straight onto the About tab
 * group.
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
import android.os.Looper;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;

import com.zenviren.kaushalya.Others.Urls;
import com.zenviren.kaushalya.teacher.TeacherCalendarList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

/**
 * The student's About tab (school profile, director's desk, achievements, newsletters, almanac,
 * cuisine); medical reports and contact details and fee structure, which nothing starts.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class StudentAboutTest {

    /** Logs in and opens the About tab; returns its root screen. */
    private static Activity about(String user, String password) {
        // The login intent starts the student's tab activity, and index 4 is the About tab.
        // App.screen gives the screen the current tab shows, and the tile taps use its grid.
        TabActivity tabs = App.start(App.login(user, password));
        tabs.getTabHost().setCurrentTab(4);
        return App.screen(tabs);
    }

    /** Taps the About tile at position; returns the screen it opens. */
    private static Activity tap(Activity root, int position) {
        ((GridView) root.findViewById(R.id.aboutgrid_view)).performItemClick(null, position, 0);
        // A tile starts its screen inside the tab's group activity, so the result is taken from
        // the top of root's parent rather than from root itself.
        return App.top(root.getParent());
    }

    /**
     * Shorthand for a fresh login followed by one tile tap; tests that need several tiles call
     * about once and then tap repeatedly.
     */
    private static Activity tile(String user, String password, int position) {
        return tap(about(user, password), position);
    }

    private static void until(Activity screen, String text) {
        // Lists fill in after their server request returns, so each check first waits on a text
        // that only the loaded data contains, then asserts more.
        App.until(() -> App.texts(screen).contains(text));
    }

    /**
     * Row clicks take the list's view id because the screens differ: most use portionlist, the
     * almanac uses notificationlist and the fee structure uses feestructureList. For rows that
     * open a file or link, the returned top is ignored and the started intent is read instead.
     */
    private static Activity row(Activity list, int listId, int position) {
        ((ListView) list.findViewById(listId)).performItemClick(null, position, 0);
        return App.top(list.getParent());
    }

    /** The back arrow; returns the screen shown afterwards. */
    private static Activity back(Activity screen) {
        // The group is read before the click. Afterwards its top is the screen below, which the
        // achievements and fee tests rely on to get back to their list.
        Activity group = screen.getParent();
        screen.findViewById(R.id.backarrow).performClick();
        return App.top(group);
    }

    /** The page a screen's WebView shows, once it shows one. */
    private static String page(Activity screen, int webViewId) {
        WebView web = screen.findViewById(webViewId);
        // Waits until the WebView has received a loadDataWithBaseURL call, since the page text
        // arrives after the screen opens, then returns that call's data string.
        App.until(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    /** After the login's sync, starts screen inside the About tab group as its caller would; returns it. */
    private static Activity synced(Class<?> screen, Intent extras) {
        // Always logs in as zoya, whose synced data the assertions on these screens expect.
        TabActivity tabs = App.start(App.login("zoya", "zoya123"));
        // A hidden progress bar marks the end of the login's sync, and waiting for it keeps the
        // screen from opening before the sync has finished.
        App.until(() -> !((StudentTabActivity) tabs).progressBar.isShowing());
        tabs.getTabHost().setCurrentTab(4);
        TabGroupActivity group = (TabGroupActivity) App.screen(tabs).getParent();
        // The child id is the class's simple name, and setClass aims the extras intent at screen,
        // with the group as its context.
        group.startChildActivity(screen.getSimpleName(), extras.setClass(group, screen));
        return App.top(group);
    }

    @Test
    public void theSchoolProfileShowsTheSchoolsPage() {
        // Tile 0 loads the profile as HTML into webViewSylbus, and the image src check includes
        // the double slash exactly as it appears in the loaded data.
        String page = page(tile("zoya", "zoya123", 0), R.id.webViewSylbus);
        assertTrue(page.contains("<h2>Greenfield Academy</h2>"));
        assertTrue(page.contains("src='http://schoolportal.example//img/campus.jpg'"));
    }

    @Test
    public void theDirectorsDeskOpensAMessage() {
        Activity list = tile("zoya", "zoya123", 1);
        until(list, "Welcome to the new session");
        assertTrue(App.texts(list).containsAll(Arrays.asList("Dr. Kavita Rao", "Annual message 2026")));
        // Row 0 is the entry whose text was waited for. It opens DirectorsDetails, which shows the
        // title as text and the message body in its WebView.
        Activity message = row(list, R.id.portionlist, 0);
        assertTrue(message instanceof DirectorsDetails);
        assertTrue(App.texts(message).contains("Welcome to the new session"));
        assertTrue(page(message, R.id.webViewSylbus).contains("a warm welcome to the session 2026-27"));
    }

    @Test
    public void achievementsOpenByTheirContentType() {
        Activity list = tile("zoya", "zoya123", 2);
        until(list, "Inter-school debate trophy");
        assertTrue(App.texts(list).containsAll(Arrays.asList("Science fair winners", "Sports day results", "Board results 2026")));
        assertFalse(App.texts(list).contains("Hill Campus chess title"));

        // The four rows open by content type. Row 0 opens text in AchievmentDownloadText, row 1 an
        // image in ImageFullActivity, row 2 a PDF viewer intent and row 3 a VIEW intent for an
        // external link.
        Activity text = row(list, R.id.portionlist, 0);
        assertTrue(text instanceof AchievmentDownloadText);
        assertTrue(page(text, R.id.webViewSylbus).contains("won the city debate trophy"));
        // back returns a new reference to the list screen, so the wait is repeated on that object
        // before the next clicks use it.
        list = back(text);
        until(list, "Science fair winners");
        row(list, R.id.portionlist, 1);
        // The image screen is checked through the intent App.next returns. Its file_path extra
        // holds the full file URL, built from Urls.filepath plus the relative path.
        Intent image = App.next(list);
        assertEquals(ImageFullActivity.class.getName(), image.getComponent().getClassName());
        assertEquals(Urls.filepath + "/achievements/science-fair.jpg", image.getStringExtra("file_path"));
        row(list, R.id.portionlist, 2);
        // getNextStartedActivity removes the intent it returns from Robolectric's record, so each
        // row's intent is read right after its own click.
        Intent pdf = shadowOf(list).getNextStartedActivity();
        assertEquals(Urls.filepath + "/achievements/sports-day-results.pdf", pdf.getDataString());
        assertEquals("application/pdf", pdf.getType());
        row(list, R.id.portionlist, 3);
        Intent link = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://results.example/board-2026", link.getDataString());
    }

    @Test
    public void aNewsletterOpensItsText() {
        Activity list = tile("zoya", "zoya123", 3);
        until(list, "September newsletter");
        assertTrue(App.texts(list).contains("August newsletter"));
        Activity text = row(list, R.id.portionlist, 0);
        assertTrue(text instanceof NewsLettersDetails);
        assertTrue(page(text, R.id.webViewSylbus).contains("the science fair and the first unit tests"));
    }

    @Test
    public void theAlmanacOpensItsPdf() {
        Activity list = tile("zoya", "zoya123", 4);
        // The almanac tile opens the teacher calendar list screen, whose rows sit in
        // notificationlist rather than portionlist.
        assertTrue(list instanceof TeacherCalendarList);
        until(list, "School almanac 2026-27");
        assertTrue(App.texts(list).contains("Term dates"));
        row(list, R.id.notificationlist, 0);
        Intent pdf = shadowOf(list).getNextStartedActivity();
        assertEquals(Urls.filepath + "/almanac/almanac-2026-27.pdf", pdf.getDataString());
        assertEquals("application/pdf", pdf.getType());
    }

    @Test
    public void theCuisineShowsTheLocationsActiveMenu() {
        Activity list = tile("zoya", "zoya123", 5);
        until(list, "Weekly menu");
        // Only the location's active menu is listed, so the inactive one must not appear.
        assertFalse(App.texts(list).contains("Old menu"));
        Activity menu = row(list, R.id.portionlist, 0);
        assertTrue(menu instanceof CanteenDownloadtxt);
        assertTrue(App.texts(menu).contains("Weekly menu"));
        assertTrue(page(menu, R.id.webViewSylbus).contains("Monday: idli and sambar."));
    }

    @Test
    public void aLocationWithoutThemShowsTheEmptyRows() {
        // dev's location has no entries, so each list shows its empty-row text instead of rows.
        Activity root = about("dev", "dev123");
        Activity desk = tap(root, 1);
        until(desk, "No Director's Desk entries are available");
        root = back(desk);
        // After back, root stays the About screen and the later tiles are tapped on it directly.
        // Each tap starts a new child of the same group without going back first.
        until(tap(root, 3), "No Newsletters are available");
        until(tap(root, 4), "No school almanac were found at this time.");
        until(tap(root, 5), "No menus were found at this time");
    }

    @Test
    public void contactDetailsComeFromTheLocalDatabase() {
        // The contact texts are checked right after the start, with no wait, because the screen
        // reads them from the local database filled by the finished sync.
        Activity contact = synced(ContactUs.class, new Intent());
        assertTrue(App.texts(contact).containsAll(Arrays.asList("Contact Us", "Lake Campus", "8 Shore Lane", "Pune",
                "Maharashtra", "0204445566,0204445577", "lake@school.example")));
        Activity group = contact.getParent();
        ((TabGroupActivity) group).startChildActivity("TelephoneTimings", new Intent(group, TelephoneTimings.class));
        assertTrue(App.texts(App.top(group)).containsAll(Arrays.asList("Telephone Timings", "Monday", "10:00 am to 12:00 noon")));
    }

    @Test
    public void theFeeStructureOpensItsTextOrPrintsItsFile() {
        Activity list = synced(FeeStructure.class, new Intent());
        until(list, "Fee structure 2026-27");
        assertTrue(App.texts(list).contains("Fee structure 2025-26"));
        // Row 1 opens its text in DownloadText. Row 0 instead shows a chooser dialog for its file.
        Activity text = row(list, R.id.feestructureList, 1);
        assertTrue(text instanceof DownloadText);
        assertTrue(page(text, R.id.webViewSylbus).contains("Tuition: Rs 45,000 a year."));
        list = back(text);
        row(list, R.id.feestructureList, 0);
        // The chooser dialog is shown through the main looper, so the looper is run idle before
        // the latest dialog is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog choose = ShadowAlertDialog.getLatestAlertDialog();
        // Item index 2 of the chooser leads to PrintDialogActivity, whose intent data path ends
        // with the file's place under the Kaushalya School folder.
        shadowOf(choose).clickOnItem(2);
        Intent print = App.next(list);
        assertEquals(PrintDialogActivity.class.getName(), print.getComponent().getClassName());
        assertTrue(print.getData().getPath().endsWith("/Kaushalya School/2005/fees/fee-structure-2025.pdf"));
    }

    @Test
    public void medicalReportsLogInToThePortalThenShowTheReport() {
        // The extras are those a caller would pass: id, header name, and the report URL to load
        // after login.
        Intent extras = new Intent().putExtra("id", "1").putExtra("headername", "Medical Reports")
                .putExtra("url", "https://portal.example/parent/medical-reports");
        Activity reports = synced(MedicalReports.class, extras);
        assertTrue(App.texts(reports).contains("Medical Reports"));
        WebView web = reports.findViewById(R.id.medicalWebView);
        // The WebView first opens the portal's login page rather than the report URL.
        assertEquals("https://portal.example/parent/login", shadowOf(web).getLastLoadedUrl());
        // Calling the client's shouldOverrideUrlLoading with the dashboard URL acts as the
        // portal's redirect after login. The client then loads the report URL from the url extra.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://portal.example/parent/dashboard");
        assertEquals("https://portal.example/parent/medical-reports", shadowOf(web).getLastLoadedUrl());
    }
}
