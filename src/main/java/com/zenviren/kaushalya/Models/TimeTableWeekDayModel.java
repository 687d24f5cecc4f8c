/*
 * Holds one timetable weekday entry as text with no logic; week_day is the one field with a
 * getter, and it returns null until setWeek_day runs.
 */
package com.zenviren.kaushalya.Models;

/**
 * A weekday of the timetable: its name (week_day), batch and dates, all Strings.
 */
public class TimeTableWeekDayModel {

    private String id;

    private String batch;

    private String week_day;

    private String created_date;

    private String modified_date;

    public void setId(String id) {
        this.id = id;
    }

    public void setBatch(String batch) {
        this.batch = batch;
    }

    /**
     * Returned exactly as set, with no case or format change.
     */
    public String getWeek_day() {
        return week_day;
    }

    public void setWeek_day(String week_day) {
        this.week_day = week_day;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public void setModified_date(String modified_date) {
        this.modified_date = modified_date;
    }
}
