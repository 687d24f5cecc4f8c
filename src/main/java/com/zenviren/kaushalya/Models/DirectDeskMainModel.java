package com.zenviren.kaushalya.Models;

/**
 * One director's desk entry: name, title and thumbnail file name. There are no setters, so the
 * fields stay null unless filled by reflection, e.g. a JSON converter.
 */
public class DirectDeskMainModel {

    private String name;

    private String title;

    private String thumb_image;

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getThumb_image() {
        return thumb_image;
    }
}
