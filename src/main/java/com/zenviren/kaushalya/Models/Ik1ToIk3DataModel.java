/*
 * Carries one category and sub-category row with its three exam grades, and every field has both a
 * getter and a setter; lists of these rows are what IMExamScoreModel holds per subject.
 */
package com.zenviren.kaushalya.Models;

/**
 * One category row of a subject with the grades of exams 1 to 3, all Strings.
 */
public class Ik1ToIk3DataModel {

    private String subject;

    private String category;

    private String sub_category;

    /**
     * Grades are text rather than numbers, so a grade never set reads back as null, and any
     * numeric comparison or averaging needs parsing by the caller.
     */
    private String grade_exam1;

    private String grade_exam2;

    private String grade_exam3;

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getSub_category() {
        return sub_category;
    }

    public void setSub_category(String sub_category) {
        this.sub_category = sub_category;
    }

    public String getGrade_exam1() {
        return grade_exam1;
    }

    public void setGrade_exam1(String grade_exam1) {
        this.grade_exam1 = grade_exam1;
    }

    public String getGrade_exam2() {
        return grade_exam2;
    }

    public void setGrade_exam2(String grade_exam2) {
        this.grade_exam2 = grade_exam2;
    }

    public String getGrade_exam3() {
        return grade_exam3;
    }

    public void setGrade_exam3(String grade_exam3) {
        this.grade_exam3 = grade_exam3;
    }
}
