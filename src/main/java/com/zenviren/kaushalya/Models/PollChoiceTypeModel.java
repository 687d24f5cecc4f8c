package com.zenviren.kaushalya.Models;

/**
 * One choice type of an opinion poll, with id and dates. All fields are Strings.
 */
public class PollChoiceTypeModel {

    private String id;

    private String created_date;

    private String modified_date;

    private String type;

    public void setId(String id) {
        this.id = id;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public void setModified_date(String modified_date) {
        this.modified_date = modified_date;
    }

    public void setType(String type) {
        this.type = type;
    }
}
