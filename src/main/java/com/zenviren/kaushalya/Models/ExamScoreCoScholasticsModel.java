/*
 * Holds one student's co-scholastic record for a term as nineteen String fields. Each of three
 * periods pairs an attendance count with a working-days count (jun_sep, oct_dec, jan_mar). These
 * six fields, plus height, weight and the three comments, have getters. The id, user, name,
 * section, term, exam code and date fields can only be set. No value is parsed, so counts stay
 * text and arithmetic on them needs conversion first.
 */
package com.zenviren.kaushalya.Models;

/**
 * Co-scholastic data of one student for a term: attendance and working days per period, height,
 * weight and three facilitator comments, all as Strings.
 */
public class ExamScoreCoScholasticsModel {

    private String id;

    private String user_id;

    private String name;

    private String section;

    private String term;

    private String exam_code;

    /**
     * Paired with working_jun_sep: an attendance of "45" out of "50" is held as two separate
     * Strings, and a null in either half means that part was never set.
     */
    private String att_jun_sep;

    private String working_jun_sep;

    private String att_oct_dec;

    private String working_oct_dec;

    private String att_jan_mar;

    private String working_jan_mar;

    private String height;

    private String weight;

    private String facilitator_comment1;

    private String facilitator_comment2;

    private String facilitator_comment3;

    private String created_date;

    private String modified_date;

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

    public void setTerm(String term) {
        this.term = term;
    }

    public void setExam_code(String exam_code) {
        this.exam_code = exam_code;
    }

    /**
     * Returns the attendance text unchanged; Integer.parseInt on it throws NumberFormatException
     * if the text is null, empty or not a whole number.
     */
    public String getAtt_jun_sep() {
        return att_jun_sep;
    }

    public void setAtt_jun_sep(String att_jun_sep) {
        this.att_jun_sep = att_jun_sep;
    }

    public String getWorking_jun_sep() {
        return working_jun_sep;
    }

    public void setWorking_jun_sep(String working_jun_sep) {
        this.working_jun_sep = working_jun_sep;
    }

    public String getAtt_oct_dec() {
        return att_oct_dec;
    }

    public void setAtt_oct_dec(String att_oct_dec) {
        this.att_oct_dec = att_oct_dec;
    }

    public String getWorking_oct_dec() {
        return working_oct_dec;
    }

    public void setWorking_oct_dec(String working_oct_dec) {
        this.working_oct_dec = working_oct_dec;
    }

    public String getAtt_jan_mar() {
        return att_jan_mar;
    }

    public void setAtt_jan_mar(String att_jan_mar) {
        this.att_jan_mar = att_jan_mar;
    }

    public String getWorking_jan_mar() {
        return working_jan_mar;
    }

    public void setWorking_jan_mar(String working_jan_mar) {
        this.working_jan_mar = working_jan_mar;
    }

    /**
     * Height and weight carry no unit here; whatever unit the text implies is kept as is.
     */
    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    /**
     * The three comments are independent fields with separate accessors, so a caller showing all
     * of them reads each getter in turn, and any may be null.
     */
    public String getFacilitator_comment1() {
        return facilitator_comment1;
    }

    public void setFacilitator_comment1(String facilitator_comment1) {
        this.facilitator_comment1 = facilitator_comment1;
    }

    public String getFacilitator_comment2() {
        return facilitator_comment2;
    }

    public void setFacilitator_comment2(String facilitator_comment2) {
        this.facilitator_comment2 = facilitator_comment2;
    }

    public String getFacilitator_comment3() {
        return facilitator_comment3;
    }

    public void setFacilitator_comment3(String facilitator_comment3) {
        this.facilitator_comment3 = facilitator_comment3;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public void setModified_date(String modified_date) {
        this.modified_date = modified_date;
    }
}
