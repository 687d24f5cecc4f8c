/*
 * Holds one exam's results: its name, scores for two terms, attendance for each term and in total,
 * a facilitator comment and a promotion value. All eight fields are strings. The attendance total
 * is not computed here, so it agrees with the two term figures only if whoever sets them keeps
 * them in step.
 */
package com.zenviren.kaushalya.Models;

public class OSEExamScoreModel {

    private String exam_name;

    private String term1;

    private String term2;

    private String attendance_term1;

    private String attendance_term2;

    /**
     * Stored independently of attendance_term1 and attendance_term2; no sum is checked.
     */
    private String total_attendance;

    private String facilitator_comment;

    /**
     * Free text, not a boolean. Callers decide which values mean promotion, and this class checks
     * none.
     */
    private String promoted;

    public String getExam_name() {
        return exam_name;
    }

    public void setExam_name(String exam_name) {
        this.exam_name = exam_name;
    }

    public String getTerm1() {
        return term1;
    }

    public void setTerm1(String term1) {
        this.term1 = term1;
    }

    public String getTerm2() {
        return term2;
    }

    public void setTerm2(String term2) {
        this.term2 = term2;
    }

    public String getAttendance_term1() {
        return attendance_term1;
    }

    public void setAttendance_term1(String attendance_term1) {
        this.attendance_term1 = attendance_term1;
    }

    public String getAttendance_term2() {
        return attendance_term2;
    }

    public void setAttendance_term2(String attendance_term2) {
        this.attendance_term2 = attendance_term2;
    }

    public String getTotal_attendance() {
        return total_attendance;
    }

    public void setTotal_attendance(String total_attendance) {
        this.total_attendance = total_attendance;
    }

    public String getFacilitator_comment() {
        return facilitator_comment;
    }

    public void setFacilitator_comment(String facilitator_comment) {
        this.facilitator_comment = facilitator_comment;
    }

    public String getPromoted() {
        return promoted;
    }

    public void setPromoted(String promoted) {
        this.promoted = promoted;
    }
}
