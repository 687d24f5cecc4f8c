/*
 * Holds one timetable slot: its id, the class-section mapping, the weekday, the period, the
 * subject, and the creation and modification dates. All seven fields are strings, so weekday and
 * period values sort as text unless they are parsed. For example, period "10" would come before
 * period "2".
 */
package com.zenviren.kaushalya.Models;

public class GradeTimeTableModel {

    private String id;

    private String class_section_map_id;

    /**
     * Stores an identifier string, not a day name.
     */
    private String weekday_id;

    private String period;

    /**
     * The subject is referenced only by id, held as text.
     */
    private String subject_id;

    private String created_date;

    private String modified_date;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getClass_section_map_id() {
        return class_section_map_id;
    }

    public void setClass_section_map_id(String class_section_map_id) {
        this.class_section_map_id = class_section_map_id;
    }

    public String getWeekday_id() {
        return weekday_id;
    }

    public void setWeekday_id(String weekday_id) {
        this.weekday_id = weekday_id;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getSubject_id() {
        return subject_id;
    }

    public void setSubject_id(String subject_id) {
        this.subject_id = subject_id;
    }

    public String getCreated_date() {
        return created_date;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public String getModified_date() {
        return modified_date;
    }

    public void setModified_date(String modified_date) {
        this.modified_date = modified_date;
    }
}
