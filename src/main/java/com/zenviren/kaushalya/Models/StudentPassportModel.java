/*
 * Holds one student's passport record. The number, issue date, place of issue and expiry date have
 * getters and setters, while the student id and the two timestamps are write-only.
 */
package com.zenviren.kaushalya.Models;

/**
 * A student's passport number, place of issue and dates, all kept as text.
 */
public class StudentPassportModel {

    private String passport_no;

    /**
     * Issue and expiry dates are unparsed text, so nothing here checks that expiry falls after
     * issue or that either is a valid date.
     */
    private String date_of_issue;

    private String place_of_issue;

    private String date_of_expiry;

    /**
     * Write-only: no getter returns which student this passport belongs to.
     */
    private String student_id;

    private String created_date;

    private String modified_date;

    public String getPassport_no() {
        return passport_no;
    }

    public void setPassport_no(String passport_no) {
        this.passport_no = passport_no;
    }

    public String getDate_of_issue() {
        return date_of_issue;
    }

    public void setDate_of_issue(String date_of_issue) {
        this.date_of_issue = date_of_issue;
    }

    public String getPlace_of_issue() {
        return place_of_issue;
    }

    public void setPlace_of_issue(String place_of_issue) {
        this.place_of_issue = place_of_issue;
    }

    public String getDate_of_expiry() {
        return date_of_expiry;
    }

    public void setDate_of_expiry(String date_of_expiry) {
        this.date_of_expiry = date_of_expiry;
    }

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public void setModified_date(String modified_date) {
        this.modified_date = modified_date;
    }
}
