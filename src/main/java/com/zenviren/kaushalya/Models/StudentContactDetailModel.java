/*
 * Stores one student's contact record as thirteen Strings. contact_no is the only field with a
 * getter, so the address lines, city, state, pin code, email, immediate_contact_no, ids and
 * timestamps are write-only here.
 */
package com.zenviren.kaushalya.Models;

/**
 * A student's address and contact numbers, all Strings.
 */
public class StudentContactDetailModel {

    private String id;

    private String student_id;

    private String address1;

    private String address2;

    private String city;

    private String state;

    /**
     * Kept as a String, so leading zeros and any non-digit characters are stored exactly as given.
     */
    private String pin_code;

    /**
     * An id rather than a country name; nothing here resolves it.
     */
    private String country_id;

    private String contact_no;

    private String email;

    /**
     * Separate from contact_no and never returned; reading contact_no never falls back to this
     * value.
     */
    private String immediate_contact_no;

    private String created_date;

    private String modified_date;

    public void setId(String id) {
        this.id = id;
    }

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setPin_code(String pin_code) {
        this.pin_code = pin_code;
    }

    public void setCountry_id(String country_id) {
        this.country_id = country_id;
    }

    public String getContact_no() {
        return contact_no;
    }

    public void setContact_no(String contact_no) {
        this.contact_no = contact_no;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setImmediate_contact_no(String immediate_contact_no) {
        this.immediate_contact_no = immediate_contact_no;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public void setModified_date(String modified_date) {
        this.modified_date = modified_date;
    }
}
