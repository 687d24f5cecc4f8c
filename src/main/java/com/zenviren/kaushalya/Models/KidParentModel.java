/*
 * Stores one parent record of a student as Strings. The type, contact fields, photo, dob,
 * occupation and wedding day can be read back, while the ids, contact_flag and the two timestamps
 * have setters only.
 */
package com.zenviren.kaushalya.Models;

/**
 * One parent of a student; parent_type tells which. All fields are Strings.
 */
public class KidParentModel {

    private String id;

    private String student_id;

    private String name;

    /**
     * The only field that tells one parent of a student from another; the class places no
     * restriction on its values, so callers decide which strings mean which parent.
     */
    private String parent_type;

    /**
     * Both contact and phone_no are stored and returned independently; nothing here fills one from
     * the other, so either may be null while the other is set.
     */
    private String contact;

    private String email;

    /**
     * Write-only in this class: no getter exposes it.
     */
    private String contact_flag;

    private String photo_url;

    private String phone_no;

    private String dob;

    private String occupation;

    /**
     * Dates here, like dob, are unparsed Strings returned exactly as set.
     */
    private String wedding_day;

    private String created_date;

    private String modified_date;

    public void setId(String id) {
        this.id = id;
    }

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParent_type() {
        return parent_type;
    }

    public void setParent_type(String parent_type) {
        this.parent_type = parent_type;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setContact_flag(String contact_flag) {
        this.contact_flag = contact_flag;
    }

    public String getPhoto_url() {
        return photo_url;
    }

    public void setPhoto_url(String photo_url) {
        this.photo_url = photo_url;
    }

    public String getPhone_no() {
        return phone_no;
    }

    public void setPhone_no(String phone_no) {
        this.phone_no = phone_no;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getOccupation() {
        return occupation;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public String getWedding_day() {
        return wedding_day;
    }

    public void setWedding_day(String wedding_day) {
        this.wedding_day = wedding_day;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public void setModified_date(String modified_date) {
        this.modified_date = modified_date;
    }
}
