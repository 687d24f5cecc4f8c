/*
 * Holds one timetable slot as five String fields set and read through accessors, with examName
 * only settable. No accessor formats, parses or checks the date and time text, so any display
 * format is up to the caller.
 */
package com.zenviren.kaushalya.Models;

/**
 * One exam timetable row. Date and times are kept as the unformatted Strings received.
 */
public class CbseExamTimeTableModel {

    private String endTime;

    private String examDate;

    private String examName;

    private String subjectName;

    private String startTime;

    /**
     * Returns the raw end time text unchanged; sorting slots by time needs it parsed first, since
     * nothing here converts it to a time value.
     */
    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getExamDate() {
        return examDate;
    }

    public void setExamDate(String examDate) {
        this.examDate = examDate;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
