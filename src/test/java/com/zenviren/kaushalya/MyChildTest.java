package com.zenviren.kaushalya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Arrays;
import java.util.List;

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
        profile.findViewById(R.id.fatherTab).performClick();
        assertShows(profile, "Father Profile", "Rohan Sharma", "Engineer");
        profile.findViewById(R.id.motherTab).performClick();
        assertShows(profile, "Mother Profile", "Kavita Sharma", "Architect");
    }
}
