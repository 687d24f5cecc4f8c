/*
 * Drives the reports that open from My Child tiles 3, 4 and 5, using SchoolServer data, and checks
 * what each report screen shows. Screens open inside the tab group, so after each tap the current
 * screen is App.top of the grid's parent, and going back uses the back arrow or the group's
 * backPressed. Background work is awaited in one of three ways: App.until polls a condition,
 * synced watches the local sync date, and drained queues a marker behind AsyncTask's serial
 * executor. Chart pages are checked through the dataset of the AFreeChart inside their DemoView,
 * which is read by reflection.
 */
package com.zenviren.kaushalya;

import static com.zenviren.kaushalya.MyChildTest.assertShows;
import static com.zenviren.kaushalya.MyChildTest.cells;
import static com.zenviren.kaushalya.MyChildTest.myChild;
import static com.zenviren.kaushalya.MyChildTest.tap;
import static com.zenviren.kaushalya.MyChildTest.viewed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenviren.kaushalya.db.DataBaseHelper;

import org.afree.chart.AFreeChart;
import org.afree.data.category.DefaultCategoryDataset;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Map;

import school.SchoolServer;

/** The My Child tab's reports: month-end results, growth and comparison charts, CBSE reports and exams, primary reports. */
@RunWith(AppTestRunner.class)
public class MyChildReportsTest {

    /** Waits for the sync that fills the user's local database. */
    private static void synced(String userId) {
        // Each poll opens a fresh cursor that try-with-resources closes. An empty table yields
        // false rather than an error, and a date starting with 2000 counts as not yet synced.
        App.until(() -> {
            try (Cursor c = DataBaseHelper.getDBHelper(App.globals(), userId).getReadableDatabase()
                    .rawQuery("SELECT sync_date FROM sync_date WHERE id = 1", null)) {
                return c.moveToFirst() && !c.getString(0).startsWith("2000");
            }
        });
    }

    /** Taps the row of a list whose title (R.id.termName) is text. */
    private static void tapRow(Activity screen, int list, String text) {
        // Only rows the ListView has laid out are its children, so a row that is not currently
        // built is not found and the method throws.
        ListView rows = screen.findViewById(list);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView title = rows.getChildAt(i).findViewById(R.id.termName);
            if (title != null && text.equals(title.getText().toString())) {
                // The click goes to the title TextView itself, not through the list's item click,
                // so this relies on the title having its own click listener.
                title.performClick();
                // Idling the main looper runs the work the click posted, such as starting the next
                // screen in the tab group, before the caller reads App.top.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** The chart data a chart page (a DemoView in it) draws. */
    private static DefaultCategoryDataset chart(Activity screen) {
        // Walks the window's whole view tree and uses the first DemoView it finds, so a page with
        // several charts is checked through its first chart only.
        for (View view : cells(screen.getWindow().getDecorView())) {
            if (view instanceof DemoView) {
                // The chart field is read by reflection because the test needs the dataset the
                // view was given, not what it draws.
                AFreeChart chart = ReflectionHelpers.getField(view, "chart");
                return (DefaultCategoryDataset) chart.getCategoryPlot().getDataset();
            }
        }
        throw new AssertionError("no chart");
    }

    @Test
    public void monthEndResultsAndTheirReports() {
        MyKidActivity myChild = myChild("aarav", "aarav123", "Aarav Sharma");
        synced("11");
        // For this student, tile 3 is the month-end list. It shows the two unit tests and the
        // chart entries, and no Mid Term.
        Activity results = tap(myChild, 3);
        assertShows(results, "Month End Assessment", "Unit Test 1", "Unit Test 2", "Growth Charts");
        assertFalse(App.texts(results).contains("Mid Term"));
        tapRow(results, R.id.resultsList, "Unit Test 1");
        // The report opens inside the tab group, so the group's top screen is now the Unit Test 1
        // details.
        Activity report = App.top(myChild.getParent());
        assertShows(report, "Report Details", "Unit Test 1", "English", "84", "A2", "Maths", "92", "A1", "Science", "76", "B1", "Pass", "9.0");
        report.findViewById(R.id.getPdfAttachment).performClick();
        // The PDF is handed to a viewer as an ACTION_VIEW intent whose path lies in the
        // user-id-prefixed reports folder; viewed skips any other started intents to find it.
        assertTrue(viewed(report).getData().getPath().endsWith("/Kaushalya School/11reports/aarav-unit-test-1.pdf"));
        report.findViewById(R.id.backarrow).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tapRow(App.top(myChild.getParent()), R.id.resultsList, "Unit Test 2");
        report = App.top(myChild.getParent());
        // Unit Test 2 has a failed subject, and its attachment button raises an alert instead of
        // starting a viewer.
        assertShows(report, "Science", "30", "Fail", "E");
        report.findViewById(R.id.getPdfAttachment).performClick();
        assertEquals("Report is not generated", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void growthChartsOfTheMonthEndExams() {
        MyKidActivity myChild = myChild("aarav", "aarav123", "Aarav Sharma");
        synced("11");
        tapRow(tap(myChild, 3), R.id.chartsList, "Growth Charts");
        // The growth chart screen starts asynchronously, so the test waits for it to become the
        // top screen and then for its English page title.
        App.until(() -> App.top(myChild.getParent()) instanceof GrowthChartNative);
        Activity charts = App.top(myChild.getParent());
        App.until(() -> App.texts(charts).contains("English Subject Report"));
        DefaultCategoryDataset english = chart(charts);
        // The column keys are the exam names with spaces removed, in exam order. Row 0 holds the
        // student's marks: 84 in the first test and 88 in the second.
        assertEquals(Arrays.asList("UnitTest1", "UnitTest2"), Arrays.asList(english.getColumnKey(0), english.getColumnKey(1)));
        assertEquals(84.0, english.getValue(0, 0).doubleValue(), 0);
        assertEquals(88.0, english.getValue(0, 1).doubleValue(), 0);
        App.overTls("myOverallGrowthReport");
    }

    @Rule
    public final TestRule rows = Teacher.rows();

    @Test
    public void classAndLocationComparisonChartsFromTheMonthEndResults() throws Exception {
        // a Grade 3 student of the same location, above Aarav (252) in Unit Test 1
        for (String subject : new String[]{"English", "Maths", "Science"}) {
            // The three inserts give the added student 95 in each subject of exam 1001, so 3 × 95
            // = 285 in total.
            SchoolServer.insert("exam_scores", Map.of("exam_id", "1001", "student_id", "2", "subject_name", subject, "marks", "95", "is_failed", "0"));
        }
        MyKidActivity myChild = myChild("aarav", "aarav123", "Aarav Sharma");
        synced("11");
        tapRow(tap(myChild, 3), R.id.chartsList, "Comparison Charts");
        Activity list = App.top(myChild.getParent());
        assertShows(list, "Comparison Charts", "SectionWise Reports", "ClassWise Reports", "LocationWise Reports");
        tapRow(list, R.id.resultsList, "ClassWise Reports");
        App.until(() -> App.top(myChild.getParent()) instanceof ScreenSlideClasswiseActivity);
        Activity grade = App.top(myChild.getParent());
        App.until(() -> App.texts(grade).contains("ClassWise Unit Test 1 Reports"));
        // The class chart's first value is the logged-in student's own total, 84 + 92 + 76 = 252,
        // the marks of the Unit Test 1 report.
        assertEquals(252.0, chart(grade).getValue(0, 0).doubleValue(), 0);
        ((TabGroupActivity) myChild.getParent()).backPressed();
        tapRow(list, R.id.resultsList, "LocationWise Reports");
        App.until(() -> App.top(myChild.getParent()) instanceof ScreenSlideLocationwiseActivity);
        Activity location = App.top(myChild.getParent());
        App.until(() -> App.texts(location).contains("LocationWise Unit Test 1 Reports"));
        // The location chart's first value is 285, the total of the student inserted above, so
        // here the first value belongs to the higher-scoring student, not the logged-in one.
        assertEquals(285.0, chart(location).getValue(0, 0).doubleValue(), 0);
        // Both comparison services are checked with App.overTls only after their charts have
        // loaded.
        App.overTls("myExamClassWiseReport");
        App.overTls("myExamLocationWiseReport");
    }

    /** Taps a view of screen and returns the screen the tab then shows. */
    private static Activity open(Activity screen, int view) {
        // Works like tapRow but for any view id; the idle lets the posted start happen, so App.top
        // returns the new screen.
        screen.findViewById(view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return App.top(screen.getParent());
    }

    /** Waits until the background tasks started so far (they run one after another) have finished and shown their results. */
    private static void drained() {
        // The marker runs on the same serial executor the AsyncTasks use, so it runs only after
        // every task queued before it. Idling the main looper afterwards delivers those tasks'
        // results to the screen.
        boolean[] done = new boolean[1];
        AsyncTask.SERIAL_EXECUTOR.execute(() -> done[0] = true);
        App.until(() -> done[0]);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the CBSE report cards of My Child and waits for them to load. */
    private static Activity reportCards(MyKidActivity myChild) {
        // Tile 4 is the CBSE reports screen, and it loads its data in background tasks; these are
        // drained before any card is opened.
        Activity reports = tap(myChild, 4);
        drained();
        return reports;
    }

    @Test
    public void cbseReportCardsOfGrades6To8And9To10() {
        MyKidActivity myChild = myChild("aarav", "aarav123", "Aarav Sharma");
        Activity reports = reportCards(myChild);
        assertShows(reports, "Assessment Reports", "Periodic Test I", "Half Yearly Examination", "Periodic Test II", "Annual Examination");
        Activity card = open(reports, R.id.periodic_test1_text);
        // In Periodic Test I, English shows the parts 9, 5 and 4, which add up to 18, graded A2.
        assertShows(card, "Report Card", "Periodic Test - I", "English", "9", "5", "4", "18", "A2", "Science", "15", "B1");
        open(card, R.id.backarrow);
        // Each card is opened from a freshly tapped and drained reports screen, not from the one
        // left by the back arrow.
        card = open(reportCards(myChild), R.id.halfyearly_text);
        TextView remark = card.findViewById(R.id.co_sc_remarks);
        // The co-scholastic remark fills in after the rest of the card, so it is polled for before
        // the marks are checked.
        App.until(() -> remark.getText().toString().equals("Attentive and helpful in class."));
        assertShows(card, "Half Yearly Examination", "English", "70", "88", "A2", "Maths", "92", "A1", "Science", "73", "B1");
        assertEquals("B", ((TextView) card.findViewById(R.id.co_sc2_val)).getText().toString());
        open(card, R.id.backarrow);
        // The annual examination has no data for this student and shows the not-found text.
        assertShows(open(reportCards(myChild), R.id.yearlt_exam_text), "No reports found");

        // A student of the grade 9-10 configuration gets a list that includes a third periodic
        // test.
        reports = tap(myChild("dev", "dev123", "Dev Rao"), 4);
        assertShows(reports, "Periodic Test I", "Periodic Test II", "Periodic Test III", "Annual Examination");
        drained();
        // The list is drained before the open because its data loads in the background.
        assertShows(open(reports, R.id.periodic_test1_text), "Periodic Test - I", "English", "13", "B2", "Maths", "19", "A1");
    }

    @Test
    public void cbseGrowthCharts() {
        MyKidActivity myChild = myChild("aarav", "aarav123", "Aarav Sharma");
        Activity reports = tap(myChild, 4);
        // The charts entry is tapped twice in total. The three-column check below proves that the
        // second tap did not add the subjects again.
        reports.findViewById(R.id.cbse_charts_layout).performClick(); // a second tap must not add the subjects twice
        drained();
        open(reports, R.id.cbse_charts_layout);
        drained();
        App.until(() -> App.top(myChild.getParent()) instanceof GrowthChartNative);
        Activity charts = App.top(myChild.getParent());
        App.until(() -> App.texts(charts).contains("English Subject Report"));
        DefaultCategoryDataset english = chart(charts);
        // There is one column per exam with marks, in the order periodic test 1, half yearly,
        // periodic test 2, and the English values are 90, 88 and 100.
        assertEquals(3, english.getColumnCount());
        assertEquals(Arrays.asList("PeriodicTest1", "HalfYearly", "PeriodicTest2"),
                Arrays.asList(english.getColumnKey(0), english.getColumnKey(1), english.getColumnKey(2)));
        assertEquals(Arrays.asList(90.0, 88.0, 100.0), Arrays.asList(english.getValue(0, 0).doubleValue(),
                english.getValue(0, 1).doubleValue(), english.getValue(0, 2).doubleValue()));
    }

    @Test
    public void cbseExamsAndTheirTimeTables() {
        MyKidActivity myChild = myChild("aarav", "aarav123", "Aarav Sharma");
        // Tile 5 lists the CBSE exams, which load asynchronously.
        Activity exams = tap(myChild, 5);
        App.until(() -> App.texts(exams).contains("Half Yearly Examination"));
        assertShows(exams, "CBSE EXAMS", "Periodic Test 1");
        Activity table = openRow(exams, "Periodic Test 1");
        App.until(() -> App.texts(table).contains("Science"));
        // The periodic test's time table shows each subject with its date and its start and end
        // times.
        assertShows(table, "CBSE TIME TABLE", "English", "2026-08-10", "09:00", "10:00", "Maths", "2026-08-11");
        open(table, R.id.backarrow);
        // Tapping the tile again after going back gives a new list screen, which is waited for
        // again.
        Activity again = tap(myChild, 5);
        App.until(() -> App.texts(again).contains("Half Yearly Examination"));
        Activity none = openRow(again, "Half Yearly Examination");
        // The half yearly exam has no time table, so the not-found message appears instead.
        App.until(() -> App.texts(none).contains("No CBSE EXAMS Time Table were found."));
    }

    /** Taps the row of a list whose title (R.id.seventtitle) is text, and returns the screen the tab then shows. */
    private static Activity openRow(Activity screen, String text) {
        // Searches the whole window for a view with the title id and exactly this text, then
        // clicks that view itself rather than a list row.
        for (View view : cells(screen.getWindow().getDecorView())) {
            if (view.getId() == R.id.seventtitle && text.equals(((TextView) view).getText().toString())) {
                view.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return App.top(screen.getParent());
            }
        }
        throw new AssertionError("no row " + text);
    }

    @Test
    public void primaryImAndOseReports() {
        MyKidActivity myChild = myChild("riya", "mehta123", "Riya Mehta");
        // For a primary student, tile 3 opens the IM reports screen instead of the month-end
        // results.
        Activity im = tap(myChild, 3);
        assertTrue(im instanceof IMReportsActivity);
        drained();
        // The first IM report shows subject grades, learner profile words and a written comment.
        Activity details = open(im, R.id.im1);
        assertShows(details, "Report Details", "English", "A", "Maths", "B", "Grade 3", "Caring", "Communicator",
                "Riya reads with expression and asks good questions.");
        // The back arrow returns to an IM screen that loads again, so the test drains before the
        // next open.
        im = open(details, R.id.backarrow);
        drained();
        details = open(im, R.id.ose);
        assertShows(details, "Music", "45", "50", "95", "Enjoys singing in the choir.", "Yes");
        im = open(details, R.id.backarrow);
        drained();
        // The second IM report has no data and shows the not-found text.
        assertShows(open(im, R.id.im2), "No reports found");
    }

    @Test
    public void kindergartenIkReports() {
        MyKidActivity myChild = myChild("kiaan", "kiaan123", "Kiaan Kapoor");
        // For a kindergarten student, tile 3 opens the IK reports, which also load in the
        // background.
        Activity ik = tap(myChild, 3);
        drained();
        Activity details = open(ik, R.id.ik1);
        assertShows(details, "English", "Listening and Speaking", "Follows simple instructions", "Mathematics", "Counts objects to 20");
        ik = open(details, R.id.backarrow);
        drained();
        // The second IK report shows attendance for two periods, height, weight and the
        // facilitator's comment as labelled lines.
        assertShows(open(ik, R.id.ik2), "Attendance (Jun - Sep): 60 / 65", "Attendance (Oct - Dec): 48 / 52", "Height: 104 cm", "Weight: 17 kg",
                "Facilitator's Comment 1: Settles in happily.");
    }

    @Test
    public void reportsWithoutDataSayNotFound() {
        MyKidActivity myChild = myChild("dev", "dev123", "Dev Rao");
        // Waits for user 15's sync so that the month-end list is built from a synced database with
        // no results.
        synced("15");
        Activity results = tap(myChild, 3);
        assertShows(results, "No Results at this time");
        tapRow(results, R.id.chartsList, "Growth Charts");
        // Growth charts with no exam data give a toast instead of a chart screen.
        App.until(() -> "Reports not found, please try again later".equals(App.toast()));
        // A child with no CBSE data gets a toast from tile 4; showedToast matches any toast shown
        // so far, not only the latest one.
        tap(myChild("kabir", "mehta123", "Kabir Mehta"), 4);
        App.until(() -> ShadowToast.showedToast("No data Found at this time"));
    }
}
