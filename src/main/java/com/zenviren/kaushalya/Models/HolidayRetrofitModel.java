package com.zenviren.kaushalya.Models;

/**
 * Response body of the holiday request. Only status and message are read, and there are no setters;
 * the Retrofit converter fills the fields.
 */
public class HolidayRetrofitModel {

    private String status;

    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
