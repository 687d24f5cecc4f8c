/*
 * Carries one subject row as String fields set one by one through setters. subject_name is the one
 * field with a getter, so it is the value callers read back, and no setter validates, trims or
 * converts its input.
 */
package com.zenviren.kaushalya.Models;

/**
 * A subject record, used for assignments, homework and timetable slots. is_optional is text, not a
 * boolean.
 */
public class AssiginementSubjectModel {

    private String id;

    private String created_date;

    private String location_id;

    private String modified_date;

    private String subject_name;

    /**
     * Kept as raw text, so a reader must compare or parse the string itself to get a yes or no;
     * null means it was never set.
     */
    private String is_optional;

    public void setId(String id) {
        this.id = id;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public void setLocation_id(String location_id) {
        this.location_id = location_id;
    }

    public void setModified_date(String modified_date) {
        this.modified_date = modified_date;
    }

    public String getSubject_name() {
        return subject_name;
    }

    public void setSubject_name(String subject_name) {
        this.subject_name = subject_name;
    }

    public void setIs_optional(String is_optional) {
        this.is_optional = is_optional;
    }
}
