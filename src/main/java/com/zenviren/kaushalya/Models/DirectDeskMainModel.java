package com.zenviren.kaushalya.Models;

/**
 * One director's desk entry: name, title and thumbnail file name, plus the content type and the
 * content itself (a link, text or file name, depending on the type).
 */
public class DirectDeskMainModel {

    private String name;

    private String title;

    private String thumb_image;

    private String content_type_id;

    private String description;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumb_image() {
        return thumb_image;
    }

    public void setThumb_image(String thumb_image) {
        this.thumb_image = thumb_image;
    }

    public String getContent_type_id() {
        return content_type_id;
    }

    public void setContent_type_id(String content_type_id) {
        this.content_type_id = content_type_id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
