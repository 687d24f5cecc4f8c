/*
 * Holds one student's record as plain text fields, each with a getter and setter that read or
 * assign it directly. No value is parsed, converted or checked. Every field is null until its
 * setter runs.
 */
package com.zenviren.kaushalya.Models;

public class StudentDetailsModel
{
    /**
     * Identifiers are kept as Strings, so they compare as text: "10" sorts before "9" and equals()
     * is case-sensitive.
     */
    private String id;
    private String class_section_map_id;
    /**
     * Stored beside class_section_map_id as raw text. Nothing here checks that either value refers
     * to an existing record.
     */
    private String user_id;
    private String admission_no;
    /**
     * Dates here and in created_date and modified_date are raw Strings with no format enforced.
     * Any parsing or ordering is up to the caller.
     */
    private String admission_date;
    private String application_no;
    private String admission_type_id;
    private String acd_year;
    private String class_roll_no;
    private String house_type_id;
    private String club_type_id;
    private String student_category;
    /**
     * This flag is a String, not a boolean, so callers must compare it as text and allow for null.
     */
    private String sms_enabled;
    private String created_date;
    private String modified_date;

    public String getId()
    {
        return id;
    }

    /**
     * Setters store the argument exactly as given: no trimming and no null check, so empty strings
     * and nulls are kept as they are.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getClass_section_map_id() {
        return class_section_map_id;
    }

    public void setClass_section_map_id(String class_section_map_id) {
        this.class_section_map_id = class_section_map_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getAdmission_no() {
        return admission_no;
    }

    public void setAdmission_no(String admission_no) {
        this.admission_no = admission_no;
    }

    public String getAdmission_date() {
        return admission_date;
    }

    public void setAdmission_date(String admission_date) {
        this.admission_date = admission_date;
    }

    public String getApplication_no() {
        return application_no;
    }

    public void setApplication_no(String application_no) {
        this.application_no = application_no;
    }

    public String getAdmission_type_id() {
        return admission_type_id;
    }

    public void setAdmission_type_id(String admission_type_id) {
        this.admission_type_id = admission_type_id;
    }

    public String getAcd_year() {
        return acd_year;
    }

    public void setAcd_year(String acd_year) {
        this.acd_year = acd_year;
    }

    public String getClass_roll_no() {
        return class_roll_no;
    }

    public void setClass_roll_no(String class_roll_no) {
        this.class_roll_no = class_roll_no;
    }

    public String getHouse_type_id() {
        return house_type_id;
    }

    public void setHouse_type_id(String house_type_id) {
        this.house_type_id = house_type_id;
    }

    public String getClub_type_id() {
        return club_type_id;
    }

    public void setClub_type_id(String club_type_id) {
        this.club_type_id = club_type_id;
    }

    public String getStudent_category() {
        return student_category;
    }

    public void setStudent_category(String student_category) {
        this.student_category = student_category;
    }

    public String getSms_enabled() {
        return sms_enabled;
    }

    public void setSms_enabled(String sms_enabled) {
        this.sms_enabled = sms_enabled;
    }

    public String getCreated_date() {
        return created_date;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public String getModified_date() {
        return modified_date;
    }

    public void setModified_date(String modified_date) {
        this.modified_date = modified_date;
    }
}
