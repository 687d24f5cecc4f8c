/*
 * Holds one class record as Strings; only the class name can be read back, while id, location id
 * and the two timestamps have setters alone.
 */
package com.zenviren.kaushalya.Models;

/**
 * A school class: name, location and dates, all Strings.
 */
public class SchoolClassModel {

    private String id;

    /**
     * Returned exactly as set, or null if never set.
     */
    private String class_name;

    private String location_id;

    private String created_date;

    private String modified_date;

    public void setId(String id) {
        this.id = id;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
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
}
