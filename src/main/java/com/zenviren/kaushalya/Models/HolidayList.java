/*
 * Holds one holiday record as plain Strings set field by field. Only the name and the start and
 * end dates can be read back; the other four fields have setters alone.
 */
package com.zenviren.kaushalya.Models;

/**
 * One holiday: name, description, type and dates. start_date and end_date are unparsed text.
 */
public class HolidayList {

    private String id;

    private String holiday_name;

    private String holiday_description;

    private String holiday_type;

    /**
     * Kept exactly as given, with no parsing or format check here, so callers that compare or
     * display dates must parse this text themselves.
     */
    private String start_date;

    private String end_date;

    private String modified_date;

    public void setId(String id) {
        this.id = id;
    }

    public String getHoliday_name() {
        return holiday_name;
    }

    public void setHoliday_name(String holiday_name) {
        this.holiday_name = holiday_name;
    }

    public void setHoliday_description(String holiday_description) {
        this.holiday_description = holiday_description;
    }

    public void setHoliday_type(String holiday_type) {
        this.holiday_type = holiday_type;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public void setModified_date(String modified_date) {
        this.modified_date = modified_date;
    }
}
