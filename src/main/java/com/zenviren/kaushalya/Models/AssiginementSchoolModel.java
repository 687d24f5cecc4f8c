package com.zenviren.kaushalya.Models;

/**
 * The school class of an assignment entry. All fields are Strings and stay null until set.
 */
public class AssiginementSchoolModel {

    private String class_name;

    private String created_date;

    private String id;

    private String modified_date;

    private String location_id;

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setModified_date(String modified_date) {
        this.modified_date = modified_date;
    }

    public void setLocation_id(String location_id) {
        this.location_id = location_id;
    }
}
