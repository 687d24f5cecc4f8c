package com.zenviren.kaushalya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.billdesk.sdk.PaymentOptions;
import com.zenviren.kaushalya.Others.Urls;
import com.zenviren.kaushalya.db.DataBaseHelper;

import org.afree.chart.AFreeChart;
import org.afree.data.category.DefaultCategoryDataset;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import school.SchoolServer;

/** The My Child tab of a student (parent): S1-S11 and the configuration that picks its grid (S18). */
@RunWith(AppTestRunner.class)
public class MyChildTest {

    /**
     * Logs in, lets the About tab load the student's configuration, and starts the tabs again (as the
     * app's next start does), so My Child shows the grid of the configuration; returns My Child.
     */
    private static MyKidActivity myChild(String user, String password, String name) {
        Intent next = App.login(user, password);
        StudentTabActivity tabs = App.start(next);
        tabs.getTabHost().setCurrentTab(4);
        App.until(() -> name.equals(App.globals().getSharedPreferences("reports", 0).getString("stud_name", "")));
        return (MyKidActivity) App.screen(App.start(next));
    }

    /** Taps tile position of My Child and returns the screen it opens in the tab. */
    private static Activity tap(MyKidActivity myChild, int position) {
        GridView grid = myChild.findViewById(R.id.grid_view);
        grid.performItemClick(grid.getChildAt(position), position, position);
        shadowOf(Looper.getMainLooper()).idle();
        return App.top(myChild.getParent());
    }

    private static void assertShows(Activity screen, String... texts) {
        List<String> shown = App.texts(screen);
        assertTrue(shown + " lacks " + Arrays.toString(texts), shown.containsAll(Arrays.asList(texts)));
    }

    @Test
    public void theConfigurationPicksTheGrid() {
        List<String> primary = App.texts(myChild("riya", "mehta123", "Riya Mehta"));
        assertTrue(primary.containsAll(Arrays.asList("Student Profile", "Attendence", "Fee Details", "IM")));
        assertFalse(primary.contains("CBSE Exams"));
        List<String> middle = App.texts(myChild("aarav", "aarav123", "Aarav Sharma"));
        assertTrue(middle.containsAll(Arrays.asList("Month End Assessments", "Assessment Report", "CBSE Exams")));
        assertEquals("grade6-8", Globals.classReportsFrom);
        assertTrue(App.texts(myChild("dev", "dev123", "Dev Rao")).contains("CBSE Exams"));
        assertEquals("grade9-10", Globals.classReportsFrom);
        List<String> none = App.texts(myChild("neha", "neha123", "Neha Joshi"));
        assertTrue(none.contains("Syllabus"));
        assertFalse(none.contains("IM") || none.contains("CBSE Exams"));
    }

    @Test
    public void profileOfTheStudentAndTheParents() {
        Activity profile = tap(myChild("aarav", "aarav123", "Aarav Sharma"), 0);
        App.until(() -> App.texts(profile).contains("Aarav"));
        assertShows(profile, "Student Profile", "Grade 7", "B", "ADM-1011", "Z1234567", "9822011011");
        assertFalse(App.texts(profile).contains("Rohan Sharma"));
        profile.findViewById(R.id.fatherTab).performClick();
        assertShows(profile, "Father Profile", "Rohan Sharma", "Engineer", "rohan@family.example");
        assertFalse(App.texts(profile).contains("Aarav"));
        profile.findViewById(R.id.motherTab).performClick();
        assertShows(profile, "Mother Profile", "Kavita Sharma", "Architect");
        assertFalse(App.texts(profile).contains("Rohan Sharma"));
    }

    /** The next started intent that views something (ACTION_VIEW, no component), or null. */
    private static Intent viewed(Activity activity) {
        Intent intent;
        do {
            intent = shadowOf(activity).getNextStartedActivity();
        } while (intent != null && !Intent.ACTION_VIEW.equals(intent.getAction()));
        return intent;
    }

    /** The day cell of the month the calendar shows. */
    private static TextView day(Activity calendar, int day) {
        for (View view : cells(calendar.findViewById(R.id.calendar))) {
            if (view instanceof TextView && String.valueOf(day).equals(((TextView) view).getText().toString())) {
                return (TextView) view;
            }
        }
        throw new AssertionError("no day " + day);
    }

    private static List<View> cells(View view) {
        List<View> all = new ArrayList<>(Collections.singletonList(view));
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.addAll(cells(((ViewGroup) view).getChildAt(i)));
        }
        return all;
    }

    @Test
    public void attendanceOfAMonthWithItsHolidays() {
        Activity calendar = tap(myChild("aarav", "aarav123", "Aarav Sharma"), 1);
        App.until(() -> "Student Attendance Not Found.".equals(App.toast()));
        Calendar now = Calendar.getInstance();
        int back = (now.get(Calendar.YEAR) - 2026) * 12 + now.get(Calendar.MONTH) - Calendar.NOVEMBER;
        for (int i = 0; i < back; i++) {
            calendar.findViewById(R.id.calendar).findViewById(1).performClick();
        }
        TextView present = calendar.findViewById(R.id.presenttxt);
        App.until(() -> present.getText().toString().equals("16"));
        assertEquals("2", ((TextView) calendar.findViewById(R.id.absenttxt)).getText().toString());
        assertShows(calendar, "November 2026", "Diwali", "Guru Nanak Jayanti", "2026-11-08 to 2026-11-10");
        assertFalse(App.texts(calendar).contains("Christmas"));
        int holiday = ((ColorDrawable) day(calendar, 9).getBackground()).getColor();
        assertEquals(holiday, ((ColorDrawable) day(calendar, 24).getBackground()).getColor());
        assertNotEquals(Color.TRANSPARENT, holiday);
    }

    @Test
    public void feeDetailsReceiptsAndPendingDues() {
        Activity fees = tap(myChild("aarav", "aarav123", "Aarav Sharma"), 2);
        App.until(() -> App.texts(fees).contains("First Term  Receipt") && App.texts(fees).contains("Library Fee"));
        assertShows(fees, "Term", "Amount", "First Term ", "0", "Second Term", "16000", "2026-10-15", "Third Term", "19500",
                "Tuition Fee", "10000", "Transport Fee", "6000", "18000", "1500", "2027-01-15");
        assertEquals(View.GONE, fees.findViewById(R.id.firstDate).getVisibility());
        ListView receipts = fees.findViewById(R.id.feeList);
        receipts.getChildAt(1).findViewById(R.id.termName).performClick();
        Intent receipt = viewed(fees);
        assertEquals("http://schoolportal.example/app/webroot/myschool_files/receipts/aarav-first-term-transport.pdf",
                receipt.getDataString());
        assertEquals("application/pdf", receipt.getType());
    }

    @Test
    public void noFeesShowTheirNotices() {
        Activity fees = tap(myChild("neha", "neha123", "Neha Joshi"), 2);
        App.until(() -> App.texts(fees).contains("No fee details found at this time"));
        assertShows(fees, "No fee Receipts details found at this time");
        assertEquals(View.VISIBLE, fees.findViewById(R.id.pendingText).getVisibility());
    }

    @Test
    public void payingAPendingTermReachesThePaymentScreen() {
        MyKidActivity myChild = myChild("aarav", "aarav123", "Aarav Sharma");
        Activity fees = tap(myChild, 2);
        RecyclerView second = fees.findViewById(R.id.second_termRecyclerView);
        App.until(() -> second.getChildCount() == 2);
        fees.findViewById(R.id.second_payAmount_Button).performClick();
        assertEquals("Please enter the valid amount", App.toast());
        ((EditText) second.getChildAt(0).findViewById(R.id.amountNumber)).setText("10000");
        ((EditText) second.getChildAt(1).findViewById(R.id.amountNumber)).setText("2500");
        assertEquals("12500", ((TextView) fees.findViewById(R.id.second_totalamount_Text_new)).getText().toString());
        fees.findViewById(R.id.second_payAmount_Button).performClick();
        Intent[] payment = new Intent[1];
        App.until(() -> (payment[0] = App.started(fees)) != null);
        assertEquals(PaymentOptions.class.getName(), payment[0].getComponent().getClassName());
        assertTrue(App.top(myChild.getParent()) instanceof MyKidActivity);
        String order = payment[0].getStringExtra("msg").split("\\|")[1];
        Map<String, String> saved = SchoolServer.rows("payment_orders").stream()
                .filter(row -> row.get("order_id").equals(order)).findFirst().get();
        assertEquals("12500", saved.get("transaction_amount"));
        assertEquals("payment_intiated", saved.get("status"));
        assertEquals(2, SchoolServer.rows("payment_order_fees").stream().filter(row -> row.get("order_id").equals(order)).count());
        assertTrue(payment[0].getStringExtra("msg").contains("|KS-FEE-T2|"));
        App.start(payment[0]);
        assertEquals("Payment not completed for order " + order + ", amount Rs 12500", App.toast());
    }

    /** Waits for the sync that fills the user's local database. */
    private static void synced(String userId) {
        App.until(() -> {
            try (Cursor c = DataBaseHelper.getDBHelper(App.globals(), userId).getReadableDatabase()
                    .rawQuery("SELECT sync_date FROM sync_date WHERE id = 1", null)) {
                return c.moveToFirst() && !c.getString(0).startsWith("2000");
            }
        });
    }

    /** Taps the row of a list whose title (R.id.termName) is text. */
    private static void tapRow(Activity screen, int list, String text) {
        ListView rows = screen.findViewById(list);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView title = rows.getChildAt(i).findViewById(R.id.termName);
            if (title != null && text.equals(title.getText().toString())) {
                title.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** The chart data a chart page (a DemoView in it) draws. */
    private static DefaultCategoryDataset chart(Activity screen) {
        for (View view : cells(screen.getWindow().getDecorView())) {
            if (view instanceof DemoView) {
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
        Activity results = tap(myChild, 3);
        assertShows(results, "Month End Assessment", "Unit Test 1", "Unit Test 2", "Growth Charts");
        assertFalse(App.texts(results).contains("Mid Term"));
        tapRow(results, R.id.resultsList, "Unit Test 1");
        Activity report = App.top(myChild.getParent());
        assertShows(report, "Report Details", "Unit Test 1", "English", "84", "A2", "Maths", "92", "A1", "Science", "76", "B1", "Pass", "9.0");
        report.findViewById(R.id.getPdfAttachment).performClick();
        assertTrue(viewed(report).getData().getPath().endsWith("/Kaushalya School/11reports/aarav-unit-test-1.pdf"));
        report.findViewById(R.id.backarrow).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tapRow(App.top(myChild.getParent()), R.id.resultsList, "Unit Test 2");
        report = App.top(myChild.getParent());
        assertShows(report, "Science", "30", "Fail", "E");
        report.findViewById(R.id.getPdfAttachment).performClick();
        assertEquals("Report is not generated", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void growthChartsOfTheMonthEndExams() {
        MyKidActivity myChild = myChild("aarav", "aarav123", "Aarav Sharma");
        synced("11");
        tapRow(tap(myChild, 3), R.id.chartsList, "Growth Charts");
        App.until(() -> App.top(myChild.getParent()) instanceof GrowthChartNative);
        Activity charts = App.top(myChild.getParent());
        App.until(() -> App.texts(charts).contains("English Subject Report"));
        DefaultCategoryDataset english = chart(charts);
        assertEquals(Arrays.asList("UnitTest1", "UnitTest2"), Arrays.asList(english.getColumnKey(0), english.getColumnKey(1)));
        assertEquals(84.0, english.getValue(0, 0).doubleValue(), 0);
        assertEquals(88.0, english.getValue(0, 1).doubleValue(), 0);
    }

    @Test
    public void locationComparisonChartsFromTheMonthEndResults() {
        MyKidActivity myChild = myChild("aarav", "aarav123", "Aarav Sharma");
        synced("11");
        tapRow(tap(myChild, 3), R.id.chartsList, "Comparison Charts");
        Activity list = App.top(myChild.getParent());
        assertShows(list, "Comparison Charts", "SectionWise Reports", "ClassWise Reports", "LocationWise Reports");
        tapRow(list, R.id.resultsList, "LocationWise Reports");
        App.until(() -> App.top(myChild.getParent()) instanceof ScreenSlideLocationwiseActivity);
        Activity location = App.top(myChild.getParent());
        App.until(() -> App.texts(location).contains("LocationWise Unit Test 1 Reports"));
        DefaultCategoryDataset marks = chart(location);
        assertEquals(252.0, marks.getValue(0, 0).doubleValue(), 0);
    }

    /** Taps a view of screen and returns the screen the tab then shows. */
    private static Activity open(Activity screen, int view) {
        screen.findViewById(view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return App.top(screen.getParent());
    }

    /** Waits until the background tasks started so far (they run one after another) have finished and shown their results. */
    private static void drained() {
        boolean[] done = new boolean[1];
        AsyncTask.SERIAL_EXECUTOR.execute(() -> done[0] = true);
        App.until(() -> done[0]);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the CBSE report cards of My Child and waits for them to load. */
    private static Activity reportCards(MyKidActivity myChild) {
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
        assertShows(card, "Report Card", "Periodic Test - I", "English", "9", "5", "4", "18", "A2", "Science", "15", "B1");
        open(card, R.id.backarrow);
        card = open(reportCards(myChild), R.id.halfyearly_text);
        TextView remark = card.findViewById(R.id.co_sc_remarks);
        App.until(() -> remark.getText().toString().equals("Attentive and helpful in class."));
        assertShows(card, "Half Yearly Examination", "English", "70", "88", "A2", "Maths", "92", "A1", "Science", "73", "B1");
        assertEquals("B", ((TextView) card.findViewById(R.id.co_sc2_val)).getText().toString());
        open(card, R.id.backarrow);
        assertShows(open(reportCards(myChild), R.id.yearlt_exam_text), "No reports found");

        reports = tap(myChild("dev", "dev123", "Dev Rao"), 4);
        assertShows(reports, "Periodic Test I", "Periodic Test II", "Periodic Test III", "Annual Examination");
        drained();
        assertShows(open(reports, R.id.periodic_test1_text), "Periodic Test - I", "English", "13", "B2", "Maths", "19", "A1");
    }

    @Test
    public void cbseGrowthCharts() {
        MyKidActivity myChild = myChild("aarav", "aarav123", "Aarav Sharma");
        open(tap(myChild, 4), R.id.cbse_charts_layout);
        App.until(() -> App.top(myChild.getParent()) instanceof GrowthChartNative);
        Activity charts = App.top(myChild.getParent());
        App.until(() -> App.texts(charts).contains("English Subject Report"));
        DefaultCategoryDataset english = chart(charts);
        assertEquals(Arrays.asList("PeriodicTest1", "HalfYearly", "PeriodicTest2"),
                Arrays.asList(english.getColumnKey(0), english.getColumnKey(1), english.getColumnKey(2)));
        assertEquals(Arrays.asList(90.0, 88.0, 100.0), Arrays.asList(english.getValue(0, 0).doubleValue(),
                english.getValue(0, 1).doubleValue(), english.getValue(0, 2).doubleValue()));
    }

    @Test
    public void cbseExamsAndTheirTimeTables() {
        MyKidActivity myChild = myChild("aarav", "aarav123", "Aarav Sharma");
        Activity exams = tap(myChild, 5);
        App.until(() -> App.texts(exams).contains("Half Yearly Examination"));
        assertShows(exams, "CBSE EXAMS", "Periodic Test 1");
        Activity table = openRow(exams, "Periodic Test 1");
        App.until(() -> App.texts(table).contains("Science"));
        assertShows(table, "CBSE TIME TABLE", "English", "2026-08-10", "09:00", "10:00", "Maths", "2026-08-11");
        open(table, R.id.backarrow);
        Activity again = tap(myChild, 5);
        App.until(() -> App.texts(again).contains("Half Yearly Examination"));
        Activity none = openRow(again, "Half Yearly Examination");
        App.until(() -> App.texts(none).contains("No CBSE EXAMS Time Table were found."));
    }

    /** Taps the row of a list whose title (R.id.seventtitle) is text, and returns the screen the tab then shows. */
    private static Activity openRow(Activity screen, String text) {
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
    public void syllabusOfEachContentType() {
        MyKidActivity myChild = myChild("neha", "neha123", "Neha Joshi");
        Activity syllabus = tap(myChild, 3);
        App.until(() -> App.texts(syllabus).contains("Term 1 syllabus"));
        assertShows(syllabus, "Syllabus", "Physics syllabus online", "English reading list", "Chemistry chart");
        ListView rows = syllabus.findViewById(R.id.notificationlist);
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        assertEquals("https://syllabus.example/grade11/physics", viewed(syllabus).getDataString());
        rows.performItemClick(rows.getChildAt(3), 3, 3);
        assertEquals(Urls.filepath + "syllabus/grade11-term1.pdf", viewed(syllabus).getDataString());
        rows.performItemClick(rows.getChildAt(2), 2, 2);
        Intent image = App.started(syllabus);
        assertEquals(ImageFullActivity.class.getName(), image.getComponent().getClassName());
        assertEquals(Urls.filepath + "syllabus/grade11-chemistry.png", image.getStringExtra("file_path"));
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        Activity text = App.top(myChild.getParent());
        assertTrue(text instanceof CalenderDownloadText);
        assertEquals("English reading list", text.getIntent().getStringExtra("title"));
        assertTrue(text.getIntent().getStringExtra("text").contains("The Tempest"));
    }

    @Test
    public void primaryImAndOseReports() {
        MyKidActivity myChild = myChild("riya", "mehta123", "Riya Mehta");
        Activity im = tap(myChild, 3);
        assertTrue(im instanceof IMReportsActivity);
        drained();
        Activity details = open(im, R.id.im1);
        assertShows(details, "Report Details", "English", "A", "Maths", "B", "Grade 3", "Caring", "Communicator",
                "Riya reads with expression and asks good questions.");
        im = open(details, R.id.backarrow);
        drained();
        details = open(im, R.id.ose);
        assertShows(details, "Music", "45", "50", "95", "Enjoys singing in the choir.", "Yes");
        im = open(details, R.id.backarrow);
        drained();
        assertShows(open(im, R.id.im2), "No reports found");
    }

    @Test
    public void kindergartenIkReports() {
        MyKidActivity myChild = myChild("kiaan", "kiaan123", "Kiaan Kapoor");
        Activity ik = tap(myChild, 3);
        drained();
        Activity details = open(ik, R.id.ik1);
        assertShows(details, "English", "Listening and Speaking", "Follows simple instructions", "Mathematics", "Counts objects to 20");
        ik = open(details, R.id.backarrow);
        drained();
        assertShows(open(ik, R.id.ik2), "Attendance (Jun - Sep): 60 / 65", "Height: 104 cm", "Weight: 17 kg",
                "Facilitator's Comment 1: Settles in happily.");
    }

    @Test
    public void reportsWithoutDataSayNotFound() {
        MyKidActivity myChild = myChild("dev", "dev123", "Dev Rao");
        synced("15");
        Activity results = tap(myChild, 3);
        assertShows(results, "No Results at this time");
        tapRow(results, R.id.chartsList, "Growth Charts");
        App.until(() -> "Reports not found, please try again later".equals(App.toast()));
        tap(myChild("kabir", "mehta123", "Kabir Mehta"), 4);
        App.until(() -> "No data Found at this time".equals(App.toast()));
    }
}
