/*
 * Wraps one SchoolProfileMainModel as schoolDetail, stored and returned by reference with no
 * checks.
 */
package com.zenviren.kaushalya.Models;

public class SchoolProfileModel {
    private SchoolProfileMainModel schoolDetail;

    public void setSchoolDetail(SchoolProfileMainModel schoolDetail) {
        this.schoolDetail = schoolDetail;
    }

    public SchoolProfileMainModel getSchoolDetail() {
        return schoolDetail;
    }
}
