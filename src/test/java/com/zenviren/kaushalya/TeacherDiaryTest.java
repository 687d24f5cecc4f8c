/*
 * Exercises the teacher's Diary tab, plus a few screens started by hand in a tab group. Most tests
 * walk the drill-down with the helpers at the end. grade taps a diary tile and waits for the
 * grades list; section then taps a grade and a section; create presses a list's add button; back
 * pops the tab group a given number of times. Posts are checked against the last row of a
 * SchoolServer table, and lists against what they show. The last four tests build their Intents
 * themselves and pass them to TabGroupActivity.startChildActivity.
 */
package com.zenviren.kaushalya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zenviren.kaushalya.newhomeworks.DailyAssignmentNew;
import com.zenviren.kaushalya.newhomeworks.WeekEndAssignmentNew;
import com.zenviren.kaushalya.db.SectionDetails;
import com.zenviren.kaushalya.teacher.HolidayAssignment;
import com.zenviren.kaushalya.teacher.TeaPortionActivity;
import com.zenviren.kaushalya.teacher.TeaSyllabusActivity;
import com.zenviren.kaushalya.teacher.TeaDailyHomeworkSubjects;
import com.zenviren.kaushalya.teacher.TeacherDiaryList;
import com.zenviren.kaushalya.teacher.TeacherExamDetails;
import com.zenviren.kaushalya.teacher.TeacherGradeList;
import com.zenviren.kaushalya.teacher.TeacherGradeTimeTable;
import com.zenviren.kaushalya.teacher.WeekendAssignment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import school.SchoolServer;

/**
 * The teacher's Diary tab: daily homework, posting it, assignment schedules and holiday assignments
 * and posting them, grade time table, almanac, assessment schedules; the settings' app version; and the
 * screens nothing starts: syllabus, portions, exam details, grade time table of the local database.
 */
@RunWith(AppTestRunner.class)
public class TeacherDiaryTest {

    @Rule
    public final TestRule rows = Teacher.rows();

    @Test
    public void dailyHomeworkOfASection() {
        // Tile 0 is daily homework; section reaches the subject list of Grade 3 A.
        Activity diary = Teacher.tab(Teacher.DIARY);
        Activity homework = section(diary, 0, "Grade 3", "A");
        assertTrue(homework instanceof TeaDailyHomeworkSubjects);
        assertTrue(Teacher.items(homework, R.id.diarylist, "Mathematics").contains("Solve exercise 4.2"));
        // Two back presses close the homework and sections screens; section then taps the diary
        // tile again from root.
        back(diary, 2);
        Activity other = section(diary, 0, "Grade 7", "B");
        Teacher.items(other, R.id.diarylist, "No Daily Assignments were found");
    }

    @Test
    public void dailyHomeworkStaysWithItsClassWhenAnotherClassHasTheSameSectionName() throws Exception {
        // Homework is inserted for a class whose section name matches another class's. The lookup
        // must therefore use the class as well as the section name.
        SchoolServer.insert("daily_home_works", Map.of("content_type_id", "2", "teacher_comments", "Read chapter 5", "class_subject_map_id", "3003",
                "location_id", "1", "assignment_details", "Read chapter 5", "assignment_type", "3", "created_by", "3001"));
        Activity diary = Teacher.tab(Teacher.login("kiran", "kiran123"), Teacher.DIARY);
        Teacher.items(section(diary, 0, "Grade 7", "B"), R.id.diarylist, "Read chapter 5");
        back(diary, 2);
        Teacher.items(section(diary, 0, "Grade 3", "B"), R.id.diarylist, "No Daily Assignments were found");
    }

    @Test
    public void newDailyHomeworkReachesTheSection() {
        Activity diary = Teacher.tab(Teacher.DIARY);
        // Passing null makes grade wait for Grade 3 to show before the add button is pressed.
        Activity create = create(grade(diary, 0, null));
        assertTrue(create instanceof DailyAssignmentNew);
        Teacher.waitForLoading();
        Teacher.pick(create, R.id.classSpinner, "Grade 3");
        Teacher.waitForLoading();
        Teacher.pick(create, R.id.sectionSpinner, "A");
        // Settling after the section choice lets its work finish before the subject picker is
        // opened.
        App.settle();
        Teacher.pick(create, R.id.subjectSpinner, "Mathematics");
        App.type(create, R.id.enterDescription, "Learn the 7 times table");
        create.findViewById(R.id.createNotification).performClick();
        App.until(() -> "home work submitted successfully".equals(App.toast()));
        Map<String, String> homework = Teacher.last("daily_home_works");
        // The posted row must carry the typed text, the ids that follow from the choices made,
        // assignment type 3 and the teacher as creator.
        assertEquals(Arrays.asList("Learn the 7 times table", "3001", "3", "21"), Arrays.asList(homework.get("teacher_comments"),
                homework.get("class_subject_map_id"), homework.get("assignment_type"), homework.get("created_by")));
        // The new homework must then be listed for the section it was posted to.
        Teacher.items(section(diary, 0, "Grade 3", "A"), R.id.diarylist, "Learn the 7 times table");
    }

    @Test
    public void newDailyHomeworkChecksItsFields() {
        Activity create = create(grade(Teacher.tab(Teacher.DIARY), 0, null));
        Teacher.waitForLoading();
        View submit = create.findViewById(R.id.createNotification);
        // The section picker and submit word the missing class differently, one with a leading
        // space; both are asserted exactly.
        create.findViewById(R.id.sectionSpinner).performClick();
        assertEquals("please select class", Teacher.alert());
        submit.performClick();
        assertEquals(" please select class", Teacher.alert());
        Teacher.pick(create, R.id.classSpinner, "Grade 7");
        Teacher.waitForLoading();
        submit.performClick();
        assertEquals(" please select section", Teacher.alert());
        Teacher.pick(create, R.id.sectionSpinner, "B");
        submit.performClick();
        assertEquals(" please select subject", Teacher.alert());
        Teacher.pick(create, R.id.subjectSpinner, "Science");
        submit.performClick();
        // With class, section and subject chosen but no description, submit reports that nothing
        // was added.
        assertEquals(" Assignment not added", Teacher.alert());
        // Choosing another class clears the section, so the section is reported missing again.
        Teacher.pick(create, R.id.classSpinner, "Grade 3");
        Teacher.waitForLoading();
        submit.performClick();
        assertEquals(" please select section", Teacher.alert());
    }

    @Test
    public void onlyClassTeachersPostHomework() {
        Activity grades = grade(Teacher.tab(Teacher.login("kiran", "kiran123"), Teacher.DIARY), 0, "Grade 7");
        // For this teacher, the add button of the Grade 7 list is not shown.
        assertFalse(grades.findViewById(R.id.createNotification).isShown());
    }

    @Test
    public void assignmentScheduleAndItsNewWeekendAssignment() {
        Activity diary = Teacher.tab(Teacher.DIARY);
        // Tile 1 lists grades; tapping Grade 3 opens its WeekendAssignment screen, whose rows open
        // as DownloadText.
        Activity schedule = Teacher.row(grade(diary, 1, "Grade 3"), R.id.sylbuslist, "Grade 3");
        assertTrue(schedule instanceof WeekendAssignment);
        Activity text = Teacher.row(schedule, R.id.diarylist, "Weekend reading");
        assertTrue(text instanceof DownloadText);
        assertTrue(App.texts(text).contains("Weekend reading"));
        back(diary, 2);

        // After two back presses the grades list is on top, and its add button opens the weekend
        // form.
        Activity create = create(App.top(diary.getParent()));
        assertTrue(create instanceof WeekEndAssignmentNew);
        Teacher.waitForLoading();
        Teacher.pick(create, R.id.weekendClass, "Grade 3");
        App.type(create, R.id.enterSubject, "Poem");
        App.type(create, R.id.enterDescription, "Learn the poem on page 12");
        create.findViewById(R.id.createNotification).performClick();
        App.until(() -> "home work submitted successfully".equals(App.toast()));
        Map<String, String> homework = Teacher.last("home_works");
        // The weekend form posts assignment type 2 into home_works, while the holiday form below
        // posts type 1 into the same table.
        assertEquals(Arrays.asList("Poem", "Learn the poem on page 12", "2", "1", "1"), Arrays.asList(homework.get("teacher_comments"),
                homework.get("assignment_details"), homework.get("assignment_type"), homework.get("class_section_map_id"), homework.get("school_class_id")));
        // The new assignment then appears under Grade 3's schedule.
        Teacher.items(Teacher.row(App.top(diary.getParent()), R.id.sylbuslist, "Grade 3"), R.id.diarylist, "Poem");
    }

    @Test
    public void holidayAssignmentsAndANewOne() {
        Activity diary = Teacher.tab(Teacher.DIARY);
        Activity holiday = Teacher.row(grade(diary, 2, "Grade 3"), R.id.sylbuslist, "Grade 3");
        assertTrue(holiday instanceof HolidayAssignment);
        List<String> items = Teacher.items(holiday, R.id.diarylist, "Solar system model");
        // The weekend assignment must not appear among the holiday ones.
        assertFalse(items.contains("Weekend reading"));
        Activity text = Teacher.row(holiday, R.id.diarylist, "Solar system model");
        assertTrue(App.texts(text).contains("Solar system model"));
        back(diary, 2);

        Activity create = create(App.top(diary.getParent()));
        View submit = create.findViewById(R.id.createNotification);
        Teacher.waitForLoading();
        submit.performClick();
        // The holiday form checks class, then subject, then description, each with its own alert.
        assertEquals(" please select class", Teacher.alert());
        Teacher.pick(create, R.id.weekendClass, "Grade 7");
        submit.performClick();
        assertEquals(" please enter subject", Teacher.alert());
        App.type(create, R.id.enterSubject, "Diary");
        submit.performClick();
        assertEquals("Assignment not added", Teacher.alert());
        App.type(create, R.id.enterDescription, "Keep a holiday diary");
        submit.performClick();
        App.until(() -> "home work submitted successfully".equals(App.toast()));
        Map<String, String> homework = Teacher.last("home_works");
        assertEquals(Arrays.asList("Diary", "1", "2"), Arrays.asList(homework.get("teacher_comments"), homework.get("assignment_type"),
                homework.get("class_section_map_id")));
    }

    @Test
    public void gradeTimeTableOfASection() throws Exception {
        // a first period added after Monday's second and third
        SchoolServer.insert("grade_time_table", Map.of("class_section_map_id", "2", "weekday_id", "1", "period", "1", "subject_id", "3001"));
        // Tile 3 opens the time table of a section as TimeTableTempActivity.
        Activity table = section(Teacher.tab(Teacher.DIARY), 3, "Grade 7", "B");
        assertTrue(table instanceof TimeTableTempActivity);
        // Eng appearing marks the table as filled.
        App.until(() -> App.texts(table).contains("Eng"));
        // six Science periods, and Science in the subjects' key
        assertEquals(7, App.texts(table).stream().filter("Sci"::equals).count());
        // Monday's cells must follow the period number, so the inserted period 1 comes first even
        // though it was added last.
        assertEquals(Arrays.asList("Mat", "Sci", "Eng"), Arrays.asList(text(table, R.id.mon1), text(table, R.id.mon2), text(table, R.id.mon3)));
    }

    private static String text(Activity screen, int id) {
        // Reads the text of one time-table cell by its id.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void almanacOpensItsText() {
        // Tile 4 opens the almanac, whose rows open as CalenderDownloadText.
        Activity almanac = Teacher.tile(Teacher.tab(Teacher.DIARY), R.id.tecdairygrid_view, 4);
        Activity text = Teacher.row(almanac, R.id.notificationlist, "Annual Day");
        assertTrue(text instanceof CalenderDownloadText);
        assertTrue(App.texts(text).contains("Annual Day"));
    }

    @Test
    public void assessmentSchedulesOfAGrade() {
        Activity diary = Teacher.tab(Teacher.DIARY);
        // Tile 5 lists assessment schedules per grade; rows open as AchievmentDownloadText.
        Activity schedules = Teacher.row(grade(diary, 5, "Grade 3"), R.id.sylbuslist, "Grade 3");
        assertTrue(schedules instanceof TeacherDiaryList);
        Activity text = Teacher.row(schedules, R.id.diarylist, "Term 1 Assessments");
        assertTrue(text instanceof AchievmentDownloadText);
        assertTrue(App.texts(text).contains("Term 1 Assessments"));
        back(diary, 2);
        // Grade 7 has no schedules, so its list shows the placeholder.
        Teacher.items(Teacher.row(App.top(diary.getParent()), R.id.sylbuslist, "Grade 7"), R.id.diarylist, "No Assessment Schedules is available");
    }

    @Test
    public void settingsShowTheAppVersionOnTheSecondTap() {
        Activity settings = Teacher.tab(Teacher.SETTINGS);
        settings.findViewById(R.id.appversionTxt_tech).performClick();
        // The tap is made twice; only then must presentVersion_tech be shown, with some text
        // starting Current Version:.
        settings.findViewById(R.id.appversionTxt_tech).performClick();
        assertTrue(settings.findViewById(R.id.presentVersion_tech).isShown());
        assertTrue(App.texts(settings).toString(), App.texts(settings).stream().anyMatch(t -> t.startsWith("Current Version:")));
    }

    @Test
    public void syllabusOfAGradeFromTheLocalDatabase() {
        // The globals are set before startInTab creates the screen.
        App.globals().setFormTab(1);
        App.globals().setGridId(1);
        Activity grades = startInTab(Teacher.tab(Teacher.MY_CLASS), TeacherGradeList.class, 1);
        Activity syllabus = Teacher.row(grades, R.id.sylbuslist, "Grade 3");
        assertTrue(syllabus instanceof TeaSyllabusActivity);
        Activity text = Teacher.row(syllabus, R.id.sylbuslist, "Term 1");
        assertTrue(text instanceof DownloadText);
        assertTrue(App.texts(text).contains("Term 1"));
    }

    @Test
    public void portionsOfTheLocationFromTheLocalDatabase() {
        // Portions are started with id 1 and read from local data; tapping a subject row opens
        // DownloadText.
        Activity portions = startInTab(Teacher.tab(Teacher.MY_CLASS), TeaPortionActivity.class, 1);
        Activity text = Teacher.row(portions, R.id.portionlist, "Mathematics");
        assertTrue(text instanceof DownloadText);
    }

    @Test
    public void examDetailsOfASectionFromTheLocalDatabase() {
        DiaryRowItem exam = new DiaryRowItem();
        // setDate gets a numeric string, not a date, and setCircularTitle the exam's name; the
        // item is passed as examData with sectionid 1.
        exam.setDate("3001");
        exam.setCircularTitle("Term 1 Assessment");
        Activity root = Teacher.tab(Teacher.DIARY);
        ((TabGroupActivity) root.getParent()).startChildActivity("TeacherDiaryList",
                new Intent(root.getParent(), TeacherExamDetails.class).putExtra("sectionid", 1).putExtra("examData", exam));
        // The details screen must show the exam name, subject, date and time range.
        assertTrue(App.texts(App.top(root.getParent())).containsAll(Arrays.asList("Term 1 Assessment", "Mathematics", "2027-01-12", "09:30 - 11:00")));
    }

    @Test
    public void gradeTimeTableFromTheLocalDatabase() {
        Activity root = Teacher.tab(Teacher.DIARY);
        ((TabGroupActivity) root.getParent()).startChildActivity("DairyCalender",
                new Intent(root.getParent(), TeacherGradeTimeTable.class).putExtra("SectionData", new SectionDetails(2, "B")));
        List<String> texts = App.texts(App.top(root.getParent()));
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Mon", "Sat", "Eng")) && !texts.contains("No Subjects"));
        assertTrue(texts.stream().anyMatch(t -> t.contains("Sci = Science") && t.contains("Eng = English")));
        // Six cells read exactly Sci; the key is a single text holding both Sci = Science and Eng
        // = English, so it is not counted.
        assertEquals(6, texts.stream().filter("Sci"::equals).count());
    }

    /** Starts a screen nothing starts, with its id extra, in the tab of root. */
    private static Activity startInTab(Activity root, Class<? extends Activity> screen, int id) {
        ((TabGroupActivity) root.getParent()).startChildActivity(screen.getSimpleName(), new Intent(root.getParent(), screen).putExtra("id", id));
        // The started screen is the group's top one.
        return App.top(root.getParent());
    }

    /** Diary tile position, then (unless grade is null) waits for the grades list to show grade. */
    private static Activity grade(Activity diary, int position, String grade) {
        // With a null grade, the wait uses Grade 3, which every tile's grades list is expected to
        // show.
        Activity grades = Teacher.tile(diary, R.id.tecdairygrid_view, position);
        Teacher.items(grades, R.id.sylbuslist, grade == null ? "Grade 3" : grade);
        return grades;
    }

    /** Diary tile position, the grade, then the section of the sections list it opens. */
    private static Activity section(Activity diary, int position, String grade, String section) {
        // Both taps use sylbuslist, because the grades list and the sections list share that id.
        Activity sections = Teacher.row(grade(diary, position, grade), R.id.sylbuslist, grade);
        return Teacher.row(sections, R.id.sylbuslist, section);
    }

    private static Activity create(Activity grades) {
        // createNotification is the add button of the grades list; the form opens on top of the
        // same group.
        grades.findViewById(R.id.createNotification).performClick();
        return App.top(grades.getParent());
    }

    private static void back(Activity root, int screens) {
        // Each pass pops one screen from root's tab group.
        for (int i = 0; i < screens; i++) {
            ((TabGroupActivity) root.getParent()).backPressed();
        }
    }
}
