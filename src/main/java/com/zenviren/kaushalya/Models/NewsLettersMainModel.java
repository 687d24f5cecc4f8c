/*
 * Holds a newsletter record as Strings. The id, content type id, title and news text can be read
 * back, while the location id and the two timestamps only have setters.
 */
package com.zenviren.kaushalya.Models;

/**
 * A newsletter entry: title, news text and content type id, all Strings. It is also used for a
 * class-subject mapping when adding homework.
 */
public class NewsLettersMainModel {

    private String id;

    /**
     * Kept as text, so matching a content type is a String comparison, and an unset value reads
     * back as null.
     */
    private String content_type_id;

    /**
     * Write-only here: no getter returns the location id.
     */
    private String location_id;

    private String title;

    private String news;

    private String created_date;

    private String modified_date;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent_type_id() {
        return content_type_id;
    }

    public void setContent_type_id(String content_type_id) {
        this.content_type_id = content_type_id;
    }

    public void setLocation_id(String location_id) {
        this.location_id = location_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNews() {
        return news;
    }

    public void setNews(String news) {
        this.news = news;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public void setModified_date(String modified_date) {
        this.modified_date = modified_date;
    }
}
