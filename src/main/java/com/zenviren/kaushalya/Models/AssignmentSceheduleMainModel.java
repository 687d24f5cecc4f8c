/*
 * Groups a homework record, a subject record and a class record into one holder. Nothing is
 * computed or checked, so each getter returns null until its setter has run.
 */
package com.zenviren.kaushalya.Models;

public class AssignmentSceheduleMainModel {

    /**
     * This is the same homework type that DailyHomeWorkSubjectMainModel holds.
     */
    private DailyHomeWorkSubjectModel homeWork;

    private AssiginementSubjectModel subject;

    private AssiginementSchoolModel schoolClass;

    public DailyHomeWorkSubjectModel getHomeWork() {
        return homeWork;
    }

    public void setHomeWork(DailyHomeWorkSubjectModel homeWork) {
        this.homeWork = homeWork;
    }

    public AssiginementSubjectModel getSubject() {
        return subject;
    }

    public void setSubject(AssiginementSubjectModel subject) {
        this.subject = subject;
    }

    public AssiginementSchoolModel getSchoolClass() {
        return schoolClass;
    }

    public void setSchoolClass(AssiginementSchoolModel schoolClass) {
        this.schoolClass = schoolClass;
    }
}
