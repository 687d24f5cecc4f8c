package com.zenviren.kaushalya.Models;

import java.util.List;

/**
 * Response body of the school profile request. There are no setters; the Retrofit converter fills
 * status, message and data, and data is null when the body has none.
 */
public class SchoolProfileRetrofitModel {

    private String status;

    private String message;

    private List<SchoolProfileModel> data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<SchoolProfileModel> getData() {
        return data;
    }
}
