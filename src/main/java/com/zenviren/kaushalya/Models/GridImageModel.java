/*
 * Pairs an int image value with a display name and an optional message for one grid item.
 */
package com.zenviren.kaushalya.Models;

/**
 * Grid image and name
 */
public class GridImageModel {
    /**
     * Holds whatever int the caller passes; nothing checks it.
     */
    private int gridImage;

    private String Name;


    private String message;
    /**
     * The two-argument form leaves message null, so readers of getMessage must handle null.
     */
    public GridImageModel(String name, int gridImage) {
        this.gridImage = gridImage;
        Name = name;
    }

    /**
     * The three-argument form also sets the message.
     */
    public GridImageModel(String name, int gridImage, String message) {
        this.gridImage = gridImage;
        Name = name;
        this.message = message;
    }

    public void setGridImage(int gridImage) {
        this.gridImage = gridImage;
    }

    public int getGridImage() {
        return gridImage;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getName() {
        return Name;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
