package com.zenviren.kaushalya.Models;

/**
 * Present and absent day counts for the attendance calendar. Both are ints, so they read 0 until
 * set.
 */
public class AttendenceCountModel {

    private int absent_count;

    private int present_count;

    public int getAbsent_count() {
        return absent_count;
    }

    public void setAbsent_count(int absent_count) {
        this.absent_count = absent_count;
    }

    public int getPresent_count() {
        return present_count;
    }

    public void setPresent_count(int present_count) {
        this.present_count = present_count;
    }
}
