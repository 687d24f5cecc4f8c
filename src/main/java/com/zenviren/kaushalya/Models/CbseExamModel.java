/*
 * Holds one exam entry filled through setters. Of its five String fields, only examName and id
 * have getters, so they are what callers read, and each stays null until set.
 */
package com.zenviren.kaushalya.Models;

/**
 * One exam from the exam list: id, code, name, part and term, all Strings.
 */
public class CbseExamModel {

    private String examCode;

    private String examName;

    private String id;

    private String part;

    private String term;

    public void setExamCode(String examCode) {
        this.examCode = examCode;
    }

    public String getExamName() {
        return examName;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }

    /**
     * Returned as the stored text, not a number, so any ordering or comparison on it follows
     * String rules.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPart(String part) {
        this.part = part;
    }

    public void setTerm(String term) {
        this.term = term;
    }
}
