/*
 * Stores the school profile record as Strings. Only school_profile has a getter, so the CBSE
 * results, newsletter text, ids and timestamps can be set but not read back through this class.
 */
package com.zenviren.kaushalya.Models;

/**
 * The school profile record: profile text, CBSE results and newsletter text, with ids and dates,
 * all Strings.
 */
public class SchoolProfileMainModel {

    private String id;

    private String school_id;

    private String school_profile;

    /**
     * The only field whose name keeps an upper-case prefix; its setter mirrors that spelling as
     * setCBSE_results.
     */
    private String CBSE_results;

    private String news_letters;

    private String created_date;

    private String modified_date;

    public void setId(String id) {
        this.id = id;
    }

    public void setSchool_id(String school_id) {
        this.school_id = school_id;
    }

    public String getSchool_profile() {
        return school_profile;
    }

    public void setSchool_profile(String school_profile) {
        this.school_profile = school_profile;
    }

    public void setCBSE_results(String CBSE_results) {
        this.CBSE_results = CBSE_results;
    }

    public void setNews_letters(String news_letters) {
        this.news_letters = news_letters;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public void setModified_date(String modified_date) {
        this.modified_date = modified_date;
    }
}
