/*
 * Checks the student's Diary tab against the test school server. Each test logs in, switches the
 * tab host to index 3, taps a tile of dairygrid_view and reads the list, page or table the tile
 * opens. Diary rows sit in diarylist and pages in webViewSylbus, so row and page use fixed view
 * ids. Screens no tile opens, such as homework history and portions, are pushed onto the Diary tab
 * group by synced after the login's sync. One test rewrites the stored sync date and starts the
 * tabs a second time.
 */
package com.zenviren.kaushalya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenviren.kaushalya.Others.Urls;
import com.zenviren.kaushalya.db.DataBaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/**
 * Daily homework, assignment schedule, holiday assignments and assessment schedules, the
 * grade time table: the student's Diary tab; portions and homework history (local database).
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class StudentDiaryTest {

    /** Logs in, opens the Diary tab and taps its tile at position; returns the screen the tile opens. */
    private static Activity tile(String user, String password, int position) {
        // Index 3 of the tab host is the Diary tab, and each call logs in afresh, so every test
        // starts from a new tab activity.
        TabActivity tabs = App.start(App.login(user, password));
        tabs.getTabHost().setCurrentTab(3);
        return tap(App.screen(tabs), position);
    }

    private static Activity tap(Activity root, int position) {
        ((GridView) root.findViewById(R.id.dairygrid_view)).performItemClick(null, position, 0);
        // The tapped tile's screen runs as a child of the tab's group activity, so the returned
        // screen is the group's top.
        return App.top(root.getParent());
    }

    private static void until(Activity screen, String text) {
        App.until(() -> App.texts(screen).contains(text));
    }

    private static Activity row(Activity list, int position) {
        ((ListView) list.findViewById(R.id.diarylist)).performItemClick(null, position, 0);
        return App.top(list.getParent());
    }

    private static String page(Activity screen) {
        WebView web = screen.findViewById(R.id.webViewSylbus);
        // Reads without waiting, so callers rely on the row's page being loaded by the time the
        // click returns. If no loadDataWithBaseURL call has happened yet, the shadow returns null
        // and reading data throws.
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    /** After the sync of tabs, starts screen inside the Diary tab group as its caller would; returns it. */
    private static Activity synced(TabActivity tabs, Class<?> screen, Intent extras) {
        // synced takes the tab activity instead of logging in itself, so a test can start it from
        // a login intent it keeps and reuses.
        App.until(() -> !((StudentTabActivity) tabs).progressBar.isShowing());
        tabs.getTabHost().setCurrentTab(3);
        TabGroupActivity group = (TabGroupActivity) App.screen(tabs).getParent();
        // The simple class name serves as the child id, and setClass aims the extras intent at
        // screen within the group.
        group.startChildActivity(screen.getSimpleName(), extras.setClass(group, screen));
        return App.top(group);
    }

    @Test
    public void dailyHomeworkOfTheStudentsSubjects() {
        Activity list = tile("zoya", "zoya123", 0);
        until(list, "Exercise 4.2, questions 1 to 10");
        assertTrue(App.texts(list).containsAll(Arrays.asList("Mathematics", "Paragraph on a festival", "Label the parts of a flower")));
        assertTrue(App.texts(list).contains("Created By : Anita Desai"));
        // The list holds only the student's subjects, so another subject's homework text must be
        // absent.
        assertFalse(App.texts(list).contains("Read the story aloud"));
    }

    @Test
    public void theAssignmentScheduleOpensItsTextAndItsPdf() {
        Activity list = tile("zoya", "zoya123", 1);
        until(list, "Weekend reading");
        assertTrue(App.texts(list).containsAll(Arrays.asList("Assignment Schedule", "Fractions worksheet")));
        assertFalse(App.texts(list).contains("Diwali holiday project"));
        // Row 0 opens DownloadText with its title and HTML body. Row 1 has a PDF and starts a
        // viewer intent for its full URL, built from Urls.filepath and the relative path, with
        // type application/pdf.
        Activity text = row(list, 0);
        assertTrue(text instanceof DownloadText);
        assertTrue(App.texts(text).contains("Weekend reading"));
        assertTrue(page(text).contains("Read chapter 5 and answer the questions at its end."));
        row(list, 1);
        Intent pdf = shadowOf(list).getNextStartedActivity();
        assertEquals(Urls.filepath + "/assignments/fractions-worksheet.pdf", pdf.getDataString());
        assertEquals("application/pdf", pdf.getType());
    }

    @Test
    public void holidayAssignmentsOfTheStudentsClassOpen() {
        Activity list = tile("zoya", "zoya123", 2);
        until(list, "Diwali holiday project");
        // Only the student's class is listed, so another grade's holiday reading and the
        // assignment schedule's entry must both be absent.
        assertFalse(App.texts(list).contains("Grade 5 holiday reading"));
        assertFalse(App.texts(list).contains("Weekend reading"));
        assertTrue(page(row(list, 0)).contains("Make a model of a solar lamp with your family."));
    }

    @Test
    public void assessmentSchedulesOpenFromTheirTile() {
        Activity list = tile("zoya", "zoya123", 4);
        until(list, "Unit test 2 schedule");
        assertTrue(App.texts(list).containsAll(Arrays.asList("Assessment Schedules", "Half yearly examination schedule")));
        assertFalse(App.texts(list).contains("Grade 5 unit test schedule"));
        // Row 0 is a text schedule shown in its page, and row 1 is a PDF whose started intent
        // carries the file URL.
        assertTrue(page(row(list, 0)).contains("Mathematics: 12 November."));
        row(list, 1);
        assertEquals(Urls.filepath + "/timetables/half-yearly-grade6.pdf", shadowOf(list).getNextStartedActivity().getDataString());
    }

    @Test
    public void theGradeTimeTableShowsTheWeeksPeriods() {
        Activity table = tile("zoya", "zoya123", 3);
        TextView monday1 = table.findViewById(R.id.mon1);
        // The table fills after its request returns, so the wait is on the first Monday cell; the
        // other cells are then read at once.
        App.until(() -> "Mat".contentEquals(monday1.getText()));
        // Each pair holds a cell's view id and an index into the expected abbreviations. For
        // example, {R.id.tues1, 2} expects tues1 to show index 2, Hin.
        for (int[] cell : new int[][]{{R.id.mon2, 0}, {R.id.mon3, 1}, {R.id.tues1, 2}, {R.id.tues2, 3}}) {
            assertEquals(new String[]{"Eng", "Sci", "Hin", "Mat"}[cell[1]], ((TextView) table.findViewById(cell[0])).getText().toString());
        }
        until(table, "Mathematics");
        assertTrue(App.texts(table).containsAll(Arrays.asList("English", "Science", "Hindi")));
        // The text view stays hidden while the table has periods. For a student without periods
        // the two swap, as the empty test checks.
        assertEquals(View.GONE, table.findViewById(R.id.text).getVisibility());
    }

    @Test
    public void aStudentWithoutDiaryEntriesSeesTheEmptyRows() {
        Activity list = tile("dev", "dev123", 0);
        until(list, "No Daily Assignments were found");
        list.findViewById(R.id.backarrow).performClick();
        // After back, the group's top is the Diary root, and the remaining tiles are tapped on it
        // one after another without returning each time.
        Activity root = App.top(list.getParent());
        until(tap(root, 1), "No Assignments are available");
        until(tap(root, 2), "No Assignments are available");
        until(tap(root, 4), "No Assessments are available");
        // The time table has no empty-row text. Its empty state shows the text view and hides the
        // table layout instead.
        Activity table = tap(root, 3);
        App.until(() -> table.findViewById(R.id.text).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, table.findViewById(R.id.table_timelayout).getVisibility());
    }

    @Test
    public void homeworkHistoryListsEarlierDatesAndTheirHomework() {
        Activity dates = synced(App.start(App.login("zoya", "zoya123")), DailyHomeDateSubjects.class, new Intent());
        until(dates, "2026-09-15");
        assertTrue(App.texts(dates).contains("2026-09-14"));
        // Row 1 is the second date, 2026-09-14, as the day screen's Homework header confirms.
        Activity day = row(dates, 1);
        assertTrue(day instanceof HistoryDatesHomework);
        until(day, "Exercise 4.2, questions 1 to 10");
        assertTrue(App.texts(day).containsAll(Arrays.asList("Homework 2026-09-14", "Paragraph on a festival")));
        // Only that date's homework is listed, so the flower-labelling homework, which the
        // last-sync-day test finds on the 15th, must be missing.
        assertFalse(App.texts(day).contains("Label the parts of a flower"));
        Activity details = row(day, 0);
        assertTrue(App.texts(details).containsAll(Arrays.asList("Homework Details", "Anita", "Paragraph on a festival")));
    }

    @Test
    public void aSubjectsHomeworkOfTheLastSyncDay() {
        // The login intent is kept so that the same intent can start the tabs a second time after
        // the database is changed.
        Intent tabs = App.login("zoya", "zoya123");
        StudentTabActivity first = App.start(tabs);
        // The first start's sync must finish before the sync date row is overwritten.
        App.until(() -> !first.progressBar.isShowing());
        // As if the app had last synced on the evening of 15 September: the next start reads that date.
        DataBaseHelper.getDBHelper(App.globals(), "2005").executeQuery("UPDATE sync_date SET sync_date = '2026-09-15 20:00:00' WHERE id = 1");
        DiaryRowItem science = new DiaryRowItem();
        science.setDate("2813");
        // The second start reads the rewritten sync date, and the homework screen then lists that
        // day's Science homework, 15 September.
        Activity day = synced(App.start(tabs), DailyHomeworkDateSubjects.class,
                new Intent().putExtra("id", 0).putExtra("dailyData", science).putExtra("text", "Science"));
        until(day, "Label the parts of a flower");
        assertFalse(App.texts(day).contains("Read the story aloud"));
        // Row 0's details show the teacher and a creation time on the 15th, the day of the stored
        // sync date.
        assertTrue(App.texts(row(day, 0)).containsAll(Arrays.asList("Homework Details", "Anita", "2026-09-15 15:00:00")));
    }

    @Test
    public void portionsShowTheActiveOnes() {
        Activity list = synced(App.start(App.login("zoya", "zoya123")), PortionsActivity.class, new Intent());
        App.until(() -> App.texts(list).contains("Half yearly portions"));
        assertFalse(App.texts(list).contains("Unit test 1 portions"));
        ((ListView) list.findViewById(R.id.portionlist)).performItemClick(null, 0, 0);
        Activity text = App.top(list.getParent());
        assertTrue(text instanceof PortionDownloadtxt);
        assertTrue(App.texts(text).contains("Half yearly portions"));
        assertTrue(page(text).contains("Mathematics: chapters 1 to 4."));
    }
}
