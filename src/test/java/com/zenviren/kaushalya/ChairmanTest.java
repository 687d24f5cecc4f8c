/*
 * Drives the chairman's tab screens against the school server: each test seeds rows through add,
 * logs in as the chairman, picks a tab and swipes between chart screens. It reads back, by
 * reflection, the data each chart was given and compares the totals. Rows a test added are
 * recorded in added and deleted after it, so they cannot change the next test's sums. Dates come
 * from day, relative to the current day, so the "today" charts match whenever the test runs. It
 * also covers empty and offline screens and what each grid menu tile opens.
 */
package com.zenviren.kaushalya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.googlecode.charts4j.example.BarChartExample;
import com.zenviren.kaushalya.chairman.AdmissionsGraphOne;
import com.zenviren.kaushalya.chairman.AdmissionsGraphTwo;
import com.zenviren.kaushalya.chairman.AdmissionsGraphsthree;
import com.zenviren.kaushalya.chairman.ChairAboutActivity;
import com.zenviren.kaushalya.chairman.ChairAdmiActivity;
import com.zenviren.kaushalya.chairman.ChairAtteActivity;
import com.zenviren.kaushalya.chairman.ChairEnqActivity;
import com.zenviren.kaushalya.chairman.ChairFeeActivity;
import com.zenviren.kaushalya.chairman.ChairmanTabActivity;
import com.zenviren.kaushalya.chairman.FeeCollectionByLocation;
import com.zenviren.kaushalya.chairman.FeeGraphsFour;
import com.zenviren.kaushalya.chairman.FeeGraphsOne;
import com.zenviren.kaushalya.chairman.FeeGraphsTwo;
import com.zenviren.kaushalya.chairman.PieChartBuilderChairman;
import com.zenviren.kaushalya.chairman.PieChartBuilderChairmanTwo;

import org.achartengine.GraphicalView;
import org.achartengine.model.CategorySeries;
import org.afree.chart.AFreeChart;
import org.afree.data.category.CategoryDataset;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import school.SchoolServer;

/** The admissions graphs, the fee collection graphs, the attendance pies and the chairman's grid menus. */
@RunWith(AppTestRunner.class)
public class ChairmanTest {

    /**
     * One entry per seeded row, holding the table name and the key SchoolServer.insert returned;
     * dropAddedRows uses both to delete the row.
     */
    private final List<String[]> added = new ArrayList<>();

    /** The date days from today, as the screens send it. */
    private static String day(int days) {
        // day(0) is today and day(-3) is three days earlier; Calendar.add rolls over month and
        // year boundaries before the date is formatted as yyyy-MM-dd.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, days);
        return new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
    }

    /** Adds a row of the given columns to the stand-in's table for this test. */
    private void add(String table, String... columns) throws Exception {
        Map<String, String> row = new HashMap<>();
        // Columns alternate between name and value, so the index steps by two. For example,
        // ("amount", "5000", "student_id", "1") gives {amount=5000, student_id=1}. An odd count
        // throws on the last name.
        for (int i = 0; i < columns.length; i += 2) {
            row.put(columns[i], columns[i + 1]);
        }
        added.add(new String[]{table, SchoolServer.insert(table, row)});
    }

    @After
    public void dropAddedRows() {
        // Runs after every test, including failed ones, so seeded rows are removed whatever the
        // outcome.
        for (String[] row : added) {
            SchoolServer.delete(row[0], row[1]);
        }
    }

    private static TabActivity chairman() {
        return App.start(App.login("vikram", "vikram123"));
    }

    /** A right-to-left (next) or left-to-right (previous) swipe over the chart screen; returns the screen it opens. */
    private static Activity swipe(Activity screen, boolean next) {
        View area = screen.findViewById(R.id.linear_main);
        // For next, the press lands at x=400 and lifts at x=100, a 300-pixel move to the left;
        // previous reverses it. The tab group's top child afterwards is the screen the gesture
        // opened, or the same screen if nothing moved.
        area.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, next ? 400 : 100, 100, 0));
        area.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, next ? 100 : 400, 100, 0));
        return App.top(screen.getParent());
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Depth-first search in child order; returns the first view of the type, or null when the
        // tree has none.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The bars the screen's chart was given, by category, once the chart is drawn. */
    private static Map<String, Integer> bars(Activity screen) {
        // Waits for the chart view, because its data arrives from a background task, then reads
        // the view's private "chart" field.
        App.until(() -> find(screen.getWindow().getDecorView(), DemoView.class) != null);
        AFreeChart chart = ReflectionHelpers.getField(find(screen.getWindow().getDecorView(), DemoView.class), "chart");
        CategoryDataset data = chart.getCategoryPlot().getDataset();
        Map<String, Integer> bars = new LinkedHashMap<>();
        for (int column = 0; column < data.getColumnCount(); column++) {
            for (int row = 0; row < data.getRowCount(); row++) {
                // Null cells are skipped. Each category key maps to its non-null value, and a
                // later row overwrites an earlier one for the same column.
                if (data.getValue(row, column) != null) {
                    bars.put(String.valueOf(data.getColumnKey(column)), data.getValue(row, column).intValue());
                }
            }
        }
        return bars;
    }

    /** The slices the screen's pie was given, once it is drawn. */
    private static Map<String, Double> slices(Activity screen) {
        // Waits until the pie view exists, then reads its private "series" field for labels and
        // values.
        App.until(() -> find(screen.getWindow().getDecorView(), GraphicalView.class) != null);
        CategorySeries series = ReflectionHelpers.getField(find(screen.getWindow().getDecorView(), GraphicalView.class), "series");
        Map<String, Double> slices = new LinkedHashMap<>();
        for (int i = 0; i < series.getItemCount(); i++) {
            slices.put(series.getCategory(i), series.getValue(i));
        }
        return slices;
    }

    @Test
    public void admissionGraphsCountTheDaysAndAllAdmissions() throws Exception {
        // Four of the five rows are dated today and one yesterday. The first two charts total 4
        // (3+1 by location, 2+1+1 by grade), so yesterday's row is left out. The all-time chart's
        // 7+3=10 exceeds the five rows, so it also counts rows the server already held.
        add("admissions", "school_class_id", "1", "admission_date", day(0));
        add("admissions", "school_class_id", "1", "admission_date", day(0));
        add("admissions", "school_class_id", "2", "admission_date", day(0));
        add("admissions", "school_class_id", "3", "admission_date", day(0));
        add("admissions", "school_class_id", "2", "admission_date", day(-1));
        Activity one = App.screen(chairman());
        assertTrue(one instanceof AdmissionsGraphOne);
        assertEquals(Map.of("Main Campus", 3, "Hill Campus", 1), bars(one));

        Activity two = swipe(one, true);
        assertTrue(two instanceof AdmissionsGraphTwo);
        assertEquals(Map.of("Grade 3", 2, "Grade 7", 1, "Grade 9", 1), bars(two));

        Activity three = swipe(two, true);
        assertTrue(three instanceof AdmissionsGraphsthree);
        assertEquals(Map.of("Main Campus", 7, "Hill Campus", 3), bars(three));
        assertTrue(swipe(three, false) instanceof AdmissionsGraphTwo);
    }

    @Test
    public void feeGraphsSumTheDaysTheWeeksAndAllPayments() throws Exception {
        // Today's three payments split into 5000+3000=8000 and 7000 by location. The latest chart
        // keys bars by date: 2000 three days back and 8000 today. By location, 8000+2000=10000
        // includes the three-day-old payment, but not the one from ten days back.
        add("fee_payments", "student_id", "1", "amount", "5000", "payment_date", day(0) + " 10:00:00");
        add("fee_payments", "student_id", "2", "amount", "3000", "payment_date", day(0) + " 11:00:00");
        add("fee_payments", "student_id", "5", "amount", "7000", "payment_date", day(0) + " 12:00:00");
        add("fee_payments", "student_id", "3", "amount", "2000", "payment_date", day(-3) + " 09:00:00");
        add("fee_payments", "student_id", "4", "amount", "4000", "payment_date", day(-10) + " 09:00:00");
        TabActivity tabs = chairman();
        // Tab index 2 holds the fee graphs; the admissions graphs are on tab 0 and the attendance
        // pies on tab 3.
        tabs.getTabHost().setCurrentTab(2);
        Activity one = App.screen(tabs);
        assertTrue(one instanceof FeeGraphsOne);
        assertEquals(Map.of("Main Campus", 8000, "Hill Campus", 7000), bars(one));

        Activity latest = swipe(one, true);
        assertTrue(latest instanceof FeeGraphsTwo);
        assertEquals(Map.of(day(-3), 2000, day(0), 8000), bars(latest));

        Activity byLocation = swipe(latest, true);
        assertTrue(byLocation instanceof FeeCollectionByLocation);
        assertEquals(Map.of("Main Campus", 10000, "Hill Campus", 7000), bars(byLocation));

        Activity total = swipe(byLocation, true);
        assertTrue(total instanceof FeeGraphsFour);
        assertEquals(Map.of("Main Campus", 48800, "Hill Campus", 22000), bars(total));
        assertTrue(swipe(total, false) instanceof FeeCollectionByLocation);
        // Requires the total-by-location endpoint to have been requested, and every request for it
        // to be over https.
        App.overTls("getTotalFeecollectionByLocation");
    }

    @Test
    public void attendancePiesCountTheDaysRegistersOfTheLocation() throws Exception {
        // Staff P, A, P, P, A give Present 3 and Absent 2. Labels carry the counts, and the absent
        // label ends in three spaces.
        String[] staff = {"P", "A", "P", "P", "A"};
        for (int i = 0; i < staff.length; i++) {
            add("staff_attendances", "employee_id", String.valueOf(101 + i), "attendance_date", day(0), "status", staff[i]);
        }
        // Students 3 and 5 are absent, yet the pie expects Absent 1 and Present 3. So only four of
        // the five rows count for the location the pie covers.
        String[] pupils = {"P", "P", "A", "P", "A"};
        for (int i = 0; i < pupils.length; i++) {
            add("class_attendances", "student_id", String.valueOf(1 + i), "attendance_date", day(0), "status", pupils[i]);
        }
        TabActivity tabs = chairman();
        tabs.getTabHost().setCurrentTab(3);
        Activity teachers = App.screen(tabs);
        assertTrue(teachers instanceof PieChartBuilderChairman);
        assertEquals(Map.of("Absent = 2   ", 2.0, "Present = 3", 3.0), slices(teachers));

        Activity students = swipe(teachers, true);
        assertTrue(students instanceof PieChartBuilderChairmanTwo);
        assertEquals(Map.of("Absent = 1   ", 1.0, "Present = 3", 3.0), slices(students));
        assertTrue(swipe(students, false) instanceof PieChartBuilderChairman);
    }

    @Test
    public void aDayWithoutRecordsOrNetworkDrawsNoChart() {
        TabActivity tabs = chairman();
        // With nothing seeded, the first admissions screen only toasts and draws no bar chart.
        App.until(() -> App.toast() != null);
        assertEquals("Reports not found, please try again later", App.toast());
        assertNull(find(App.screen(tabs).getWindow().getDecorView(), DemoView.class));

        tabs.getTabHost().setCurrentTab(3);
        Activity teachers = App.screen(tabs);
        // The teachers' pie screen shows this image instead of a chart when the day has no
        // register.
        View noRegister = teachers.findViewById(R.id.defaultimage);
        App.until(() -> noRegister.getVisibility() == View.VISIBLE);
        assertNull(find(teachers.getWindow().getDecorView(), GraphicalView.class));

        // Clearing the active network makes the next pie screen show an alert titled "Network
        // error" rather than loading.
        shadowOf((ConnectivityManager) teachers.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        swipe(teachers, true);
        assertEquals("Network error", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }

    /** Taps each tile of a grid menu; returns what each opened: a screen's class (and header), or a link. */
    private static List<String> tiles(Activity menu) {
        GridView grid = menu.findViewById(R.id.aboutgrid_view);
        List<String> opened = new ArrayList<>();
        // Drains the activities already started on this screen, so only the tiles' intents are
        // read below.
        while (shadowOf(menu).getNextStartedActivity() != null) {
            // passes over what the login started
        }
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
            // A tile either puts a child into the tab group, which changes top, or starts an
            // outside activity whose data string is recorded as a link.
            Activity top = App.top(menu.getParent());
            Intent link = shadowOf(menu).getNextStartedActivity();
            if (link != null) {
                opened.add(link.getDataString());
            } else if (top instanceof BarChartExample) {
                // the chart page it loads ships with the app
                String page = shadowOf((WebView) top.findViewById(R.id.chartWebView)).getLastLoadedUrl();
                try {
                    // Opening the file after stripping the asset URL prefix proves the page the
                    // chart loads is one of the app's assets.
                    top.getAssets().open(page.replace("file:///android_asset/", "")).close();
                } catch (IOException e) {
                    throw new AssertionError(e);
                }
                // Chart tiles all open the same class, so they are told apart by the header text.
                opened.add("BarChartExample " + ((TextView) top.findViewById(R.id.header_tv)).getText());
            } else {
                opened.add(top.getClass().getSimpleName());
            }
        }
        return opened;
    }

    /** Starts a menu screen in the tab group of tab, as its tile screen. */
    private static Activity menu(TabActivity tabs, int tab, Class<? extends Activity> screen) {
        tabs.getTabHost().setCurrentTab(tab);
        Activity group = App.screen(tabs).getParent();
        // The menu is started only if it is not already the group's top child; the assertion then
        // requires it to be top either way.
        if (!screen.isInstance(App.top(group))) {
            ((TabGroupActivity) group).startChildActivity(screen.getSimpleName(), new Intent(group, screen));
        }
        assertTrue(screen.isInstance(App.top(group)));
        return App.top(group);
    }

    @Test
    public void gridMenusOpenTheirTiles() {
        TabActivity tabs = chairman();
        // The link the video tile opens through an outside activity.
        String video = "https://www.youtube.com/watch?v=lbsFXjEmzuU&feature=youtu.be";
        assertEquals(Arrays.asList("BarChartExample daily admissions", "Newsletters", "Achievments", "DirectorDesk", video),
                tiles(menu(tabs, 0, ChairAdmiActivity.class)));
        assertEquals(Arrays.asList("SchoolProfile", "Newsletters", "Achievments", "DirectorDesk", video),
                tiles(menu(tabs, 1, ChairEnqActivity.class)));
        assertEquals(Arrays.asList("BarChartExample daily fee collection", "BarChartExample latest fee collection",
                        "BarChartExample fee collection location", "BarChartExample total fee collection location",
                        "BarChartExample fee collection comparision"),
                tiles(menu(tabs, 2, ChairFeeActivity.class)));
        assertEquals(Arrays.asList("SchoolProfile", "Newsletters"), tiles(menu(tabs, 3, ChairAtteActivity.class)));
        assertEquals(Arrays.asList("SchoolProfile", "Newsletters", "Achievments", "DirectorDesk"),
                tiles(menu(tabs, 4, ChairAboutActivity.class)));
    }
}
