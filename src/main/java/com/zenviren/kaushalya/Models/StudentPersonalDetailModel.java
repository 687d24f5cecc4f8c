/*
 * Holds one student's personal record as twenty Strings. The names, age, dob, gender, languages,
 * religion, nationality and photo url can be read back, while the ids, cast, pob, blood group,
 * aadhar_no and timestamps only have setters. TeacherAttendenceStudentModel carries one per
 * attendance row.
 */
package com.zenviren.kaushalya.Models;

/**
 * A student's personal details: names, dob, gender, languages, religion, photo and so on. Every
 * field, including age, is a String.
 */
public class StudentPersonalDetailModel {

    private String id;

    private String country_id;

    /**
     * Stored apart from dob and never computed from it, so the two can disagree; a caller doing
     * arithmetic must parse the text first.
     */
    private String age;

    /**
     * Null until set; joining names with + would then insert the text "null", so callers check it
     * before building a full name.
     */
    private String middle_name;

    private String mtongue;

    private String religion;

    private String first_name;

    private String last_name;

    /**
     * Kept separately from mtongue; both have getters and neither is derived from the other.
     */
    private String language_spoke_at_home;

    private String student_id;

    private String cast;

    private String dob;

    private String pob;

    private String blood_group;

    /**
     * Free text: the class accepts any gender value without checking it.
     */
    private String gender;

    /**
     * A location string returned as set; nothing here loads or checks it.
     */
    private String photo_url;

    private String nationality;

    /**
     * Write-only in this class: no getter returns it, so it can be stored but not read back here.
     */
    private String aadhar_no;

    private String created_date;

    private String modified_date;

    public void setId(String id) {
        this.id = id;
    }

    public void setCountry_id(String country_id) {
        this.country_id = country_id;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getMiddle_name() {
        return middle_name;
    }

    public void setMiddle_name(String middle_name) {
        this.middle_name = middle_name;
    }

    public String getMtongue() {
        return mtongue;
    }

    public void setMtongue(String mtongue) {
        this.mtongue = mtongue;
    }

    public String getReligion() {
        return religion;
    }

    public void setReligion(String religion) {
        this.religion = religion;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public String getLanguage_spoke_at_home() {
        return language_spoke_at_home;
    }

    public void setLanguage_spoke_at_home(String language_spoke_at_home) {
        this.language_spoke_at_home = language_spoke_at_home;
    }

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }

    public void setCast(String cast) {
        this.cast = cast;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public void setPob(String pob) {
        this.pob = pob;
    }

    public void setBlood_group(String blood_group) {
        this.blood_group = blood_group;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getPhoto_url() {
        return photo_url;
    }

    public void setPhoto_url(String photo_url) {
        this.photo_url = photo_url;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setAadhar_no(String aadhar_no) {
        this.aadhar_no = aadhar_no;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public void setModified_date(String modified_date) {
        this.modified_date = modified_date;
    }
}
