/*
 * Holds one subject's periodic assessment scores for a student as eleven String fields. Subject,
 * pa1, nb1, se1, pa1_total and grade1 have getters, while id, class, name, section and user id can
 * only be set. pa1_total and grade1 are stored, not derived from the parts, so each setter changes
 * only its own field.
 */
package com.zenviren.kaushalya.Models;

/**
 * Periodic assessment scores of one subject for a student, all Strings. class_ has a trailing
 * underscore because class is a keyword.
 */
public class ExamScoreModel {

    private String id;

    private String class_;

    private String grade1;

    private String name;

    private String nb1;

    private String pa1;

    private String pa1_total;

    private String subject;

    private String section;

    private String se1;

    private String user_id;

    public void setId(String id) {
        this.id = id;
    }

    public void setClass_(String class_) {
        this.class_ = class_;
    }

    public String getGrade1() {
        return grade1;
    }

    public void setGrade1(String grade1) {
        this.grade1 = grade1;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNb1() {
        return nb1;
    }

    public void setNb1(String nb1) {
        this.nb1 = nb1;
    }

    public String getPa1() {
        return pa1;
    }

    public void setPa1(String pa1) {
        this.pa1 = pa1;
    }

    /**
     * Returned as stored; adding scores such as "8" and "9" as Strings gives "89" by
     * concatenation, so parse each before summing.
     */
    public String getPa1_total() {
        return pa1_total;
    }

    public void setPa1_total(String pa1_total) {
        this.pa1_total = pa1_total;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public String getSe1() {
        return se1;
    }

    public void setSe1(String se1) {
        this.se1 = se1;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
