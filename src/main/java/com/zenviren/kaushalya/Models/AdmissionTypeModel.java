/*
 * Holds one admission-type record as plain String fields that a caller fills through setters.
 * admin_type is the one field with a getter, and no field is checked, parsed or defaulted, so each
 * value stays null until its setter runs.
 */
package com.zenviren.kaushalya.Models;

/**
 * A student's admission type: its name (admin_type), description and dates, all Strings.
 */
public class AdmissionTypeModel {

    private String id;

    private String admin_type;

    private String description;

    private String created_date;

    private String modified_date;

    public void setId(String id) {
        this.id = id;
    }

    public String getAdmin_type() {
        return admin_type;
    }

    /**
     * Stores the reference as given, so null or empty text passes through unchanged and is what
     * getAdmin_type returns.
     */
    public void setAdmin_type(String admin_type) {
        this.admin_type = admin_type;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public void setModified_date(String modified_date) {
        this.modified_date = modified_date;
    }
}
