/*
 * Holds one section record as Strings; only the section name can be read back, while id, location
 * id and the two timestamps have setters alone.
 */
package com.zenviren.kaushalya.Models;

/**
 * A class section: name, location and dates, all Strings.
 */
public class SectionModel {

    private String id;

    /**
     * Returned exactly as set, or null if never set.
     */
    private String section_name;

    private String location_id;

    private String created_date;

    private String modified_date;

    public void setId(String id) {
        this.id = id;
    }

    public String getSection_name() {
        return section_name;
    }

    public void setSection_name(String section_name) {
        this.section_name = section_name;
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
