/*
 * Holds one gallery group as seven String fields. Id, name and thumb_image can be read back, while
 * the dates, location and discription can only be set. Each setter stores its argument as given,
 * so fields stay null until set.
 */
package com.zenviren.kaushalya.Models;

/**
 * A gallery group (event album): name, description, thumbnail and dates, all Strings. discription
 * keeps the spelling of the JSON key.
 */
public class GalleryGroupModel {

    private String created_date;

    private String discription;

    private String id;

    private String location_id;

    private String modified_date;

    private String name;

    private String thumb_image;

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public void setDiscription(String discription) {
        this.discription = discription;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLocation_id(String location_id) {
        this.location_id = location_id;
    }

    public void setModified_date(String modified_date) {
        this.modified_date = modified_date;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the stored thumbnail text unchanged; building a full image address from it is left
     * to the caller.
     */
    public String getThumb_image() {
        return thumb_image;
    }

    public void setThumb_image(String thumb_image) {
        this.thumb_image = thumb_image;
    }
}
