/*
 * Holds one co-scholastic grade row as sixteen String fields. Grade and teacherComment are the
 * only fields with getters, so they are what callers read back; the other fourteen can only be
 * set. The fields use camelCase names, except _class, whose leading underscore avoids the class
 * keyword.
 */
package com.zenviren.kaushalya.Models;

/**
 * One co-scholastic grade and teacher comment of a student for a term. All fields are Strings.
 */
public class HalfYearlyCoscloasticModel {

    private String _class;

    private String admissionNo;

    private String cbseCoScholasticName;

    /**
     * Kept as id text; the exam list entry it refers to is not loaded or linked here.
     */
    private String cbseExamListId;

    private String id;

    private String studentName;

    private String coScholasticType;

    private String section;

    private String examCode;

    private String examName;

    private String termName;

    private String userId;

    /**
     * Grade is text with no check against a grade scale; null means it was never set.
     */
    private String grade;

    private String teacherComment;

    private String createdDate;

    private String modifiedDate;

    public void set_class(String _class) {
        this._class = _class;
    }

    public void setAdmissionNo(String admissionNo) {
        this.admissionNo = admissionNo;
    }

    public void setCbseCoScholasticName(String cbseCoScholasticName) {
        this.cbseCoScholasticName = cbseCoScholasticName;
    }

    public void setCbseExamListId(String cbseExamListId) {
        this.cbseExamListId = cbseExamListId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public void setCoScholasticType(String coScholasticType) {
        this.coScholasticType = coScholasticType;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public void setExamCode(String examCode) {
        this.examCode = examCode;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }

    public void setTermName(String termName) {
        this.termName = termName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    /**
     * Returns the comment unchanged; a caller showing it beside the grade should guard each one
     * separately, since either can be null on its own.
     */
    public String getTeacherComment() {
        return teacherComment;
    }

    public void setTeacherComment(String teacherComment) {
        this.teacherComment = teacherComment;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }
}
