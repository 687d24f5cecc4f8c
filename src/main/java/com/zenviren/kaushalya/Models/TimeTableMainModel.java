/*
 * Groups the parts of one timetable entry: the grade timetable row, its class-section mapping, the
 * weekday and the subject. Each is stored and returned by reference with no validation, and all
 * four are null until set.
 */
package com.zenviren.kaushalya.Models;

public class TimeTableMainModel
{
    private GradeTimeTableModel gradeTimeTable;
    private ClassSectionMapModel classSectionMap;
    private TimeTableWeekDayModel weekday;
    /**
     * Same AssiginementSubjectModel type that TeacherAddHomeWorkModel uses for its subject.
     */
    private AssiginementSubjectModel subject;

    public GradeTimeTableModel getGradeTimeTable() {
        return gradeTimeTable;
    }

    public void setGradeTimeTable(GradeTimeTableModel gradeTimeTable) {
        this.gradeTimeTable = gradeTimeTable;
    }

    public ClassSectionMapModel getClassSectionMap() {
        return classSectionMap;
    }

    public void setClassSectionMap(ClassSectionMapModel classSectionMap) {
        this.classSectionMap = classSectionMap;
    }

    public TimeTableWeekDayModel getWeekday() {
        return weekday;
    }

    public void setWeekday(TimeTableWeekDayModel weekday) {
        this.weekday = weekday;
    }

    public AssiginementSubjectModel getSubject() {
        return subject;
    }

    public void setSubject(AssiginementSubjectModel subject) {
        this.subject = subject;
    }

}
