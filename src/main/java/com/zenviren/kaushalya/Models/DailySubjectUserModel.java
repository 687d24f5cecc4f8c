/*
 * Holds a user record of twelve String fields filled by setters. user_name is the one value with a
 * getter, so it is the only field callers can read back from this class. Setters store references
 * as given, with no validation, so every field is null until set and may be empty.
 */
package com.zenviren.kaushalya.Models;

/**
 * The user who posted a daily homework entry. All fields are Strings.
 */
public class DailySubjectUserModel {

    private String id;

    private String user_name;

    private String email;

    private String password;

    private String user_type_id;

    private String location_id;

    private String created_date;

    private String modified_date;

    private String created_by;

    private String modified_by;

    /**
     * Held as id text; the status it refers to is not resolved here.
     */
    private String status_types_id;

    private String admission_no;

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns null when setUser_name was never called, so display code must guard it before
     * calling String methods.
     */
    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUser_type_id(String user_type_id) {
        this.user_type_id = user_type_id;
    }

    public void setLocation_id(String location_id) {
        this.location_id = location_id;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public void setModified_date(String modified_date) {
        this.modified_date = modified_date;
    }

    public void setCreated_by(String created_by) {
        this.created_by = created_by;
    }

    public void setModified_by(String modified_by) {
        this.modified_by = modified_by;
    }

    public void setStatus_types_id(String status_types_id) {
        this.status_types_id = status_types_id;
    }

    public void setAdmission_no(String admission_no) {
        this.admission_no = admission_no;
    }
}
