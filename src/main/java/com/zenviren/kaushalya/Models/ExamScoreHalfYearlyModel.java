/*
 * Holds one subject's term 1 scores for a student as twelve String fields. Subject, the score
 * parts (hye1, pa1_t1, t1_nb2, t1_se2), their total and the term grade can be read, while class,
 * id, user id, name and section can only be set. t1_total is stored as given, not computed from
 * the parts.
 */
package com.zenviren.kaushalya.Models;

/**
 * Term 1 (half-yearly) scores of one subject for a student, all Strings.
 */
public class ExamScoreHalfYearlyModel {

    private String _class;

    private String hye1;

    private String id;

    private String user_id;

    private String name;

    private String section;

    private String subject;

    private String pa1_t1;

    private String t1_nb2;

    private String t1_se2;

    private String t1_total;

    private String term1_grade;

    public void set_class(String _class) {
        this._class = _class;
    }

    public String getHye1() {
        return hye1;
    }

    public void setHye1(String hye1) {
        this.hye1 = hye1;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getPa1_t1() {
        return pa1_t1;
    }

    public void setPa1_t1(String pa1_t1) {
        this.pa1_t1 = pa1_t1;
    }

    public String getT1_nb2() {
        return t1_nb2;
    }

    public void setT1_nb2(String t1_nb2) {
        this.t1_nb2 = t1_nb2;
    }

    public String getT1_se2() {
        return t1_se2;
    }

    public void setT1_se2(String t1_se2) {
        this.t1_se2 = t1_se2;
    }

    /**
     * Returns the stored total text; it may disagree with the parts, since no setter recomputes
     * it, and a numeric total needs parsing.
     */
    public String getT1_total() {
        return t1_total;
    }

    public void setT1_total(String t1_total) {
        this.t1_total = t1_total;
    }

    /**
     * The grade is separate text with no link to t1_total; setting the total does not change it.
     */
    public String getTerm1_grade() {
        return term1_grade;
    }

    public void setTerm1_grade(String term1_grade) {
        this.term1_grade = term1_grade;
    }
}
