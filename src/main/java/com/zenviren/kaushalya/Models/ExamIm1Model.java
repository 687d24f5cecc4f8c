/*
 * Holds one subject result of an IM exam as twelve String fields. Grade, remarks, the 3C ratings,
 * subject, class and exam code have getters and setters. Id, user id, section, student name and
 * exam name can only be set. Nothing here converts or checks the values, so a missing grade is
 * simply null.
 */
package com.zenviren.kaushalya.Models;

/**
 * One subject result of a student in an IM exam: grade, remarks and the two 3C ratings, all
 * Strings. _class has a leading underscore because class is a keyword.
 */
public class ExamIm1Model {

    private String id;

    private String user_id;

    private String _class;

    private String section;

    private String student_name;

    private String subject_name;

    private String grade;

    private String remarks;

    /**
     * The leading underscore keeps the name a legal Java identifier, since an identifier cannot
     * start with a digit.
     */
    private String _3cCharacter;

    private String _3cCompetence;

    private String exam_name;

    private String exam_code;

    public void setId(String id) {
        this.id = id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String get_class() {
        return _class;
    }

    public void set_class(String _class) {
        this._class = _class;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public void setStudent_name(String student_name) {
        this.student_name = student_name;
    }

    public String getSubject_name() {
        return subject_name;
    }

    public void setSubject_name(String subject_name) {
        this.subject_name = subject_name;
    }

    /**
     * Grade is stored as text with no range or format check; null means no grade was set.
     */
    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String get_3cCharacter() {
        return _3cCharacter;
    }

    public void set_3cCharacter(String _3cCharacter) {
        this._3cCharacter = _3cCharacter;
    }

    public String get_3cCompetence() {
        return _3cCompetence;
    }

    public void set_3cCompetence(String _3cCompetence) {
        this._3cCompetence = _3cCompetence;
    }

    public void setExam_name(String exam_name) {
        this.exam_name = exam_name;
    }

    /**
     * Returns the stored code unchanged; String.equals on it is case-sensitive, so codes differing
     * only in case do not match.
     */
    public String getExam_code() {
        return exam_code;
    }

    public void setExam_code(String exam_code) {
        this.exam_code = exam_code;
    }
}
