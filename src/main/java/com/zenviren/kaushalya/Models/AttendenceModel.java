package com.zenviren.kaushalya.Models;

/**
 * One attendance entry: the day and its status, both kept as text.
 */
public class AttendenceModel {

    private String day;

    private String status;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
