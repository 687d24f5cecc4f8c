/*
 * Pairs one gallery group with a list of gallery events, both exposed through plain setters and
 * getters. It implements Parcelable, and CREATOR builds instances through the protected Parcel
 * constructor.
 */
package com.zenviren.kaushalya.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class StudentGalleryModel implements Parcelable{

    public StudentGalleryModel()
    {

    }

    protected StudentGalleryModel(Parcel in)
    {

    }

    /**
     * The Parcelable contract requires this. newArray returns a sized array whose slots are null,
     * and createFromParcel delegates to the constructor that takes a Parcel.
     */
    public static final Creator<StudentGalleryModel> CREATOR = new Creator<StudentGalleryModel>() {
        @Override
        public StudentGalleryModel createFromParcel(Parcel in) {
            return new StudentGalleryModel(in);
        }

        @Override
        public StudentGalleryModel[] newArray(int size) {
            return new StudentGalleryModel[size];
        }
    };

    /**
     * Starts null, so check it before iterating. getGallery returns this same list reference, so a
     * caller's changes to it show up here.
     */
    private List<GalleryEventModel> gallery = null;
    private GalleryGroupModel galleryGroup;

    public void setGallery(List<GalleryEventModel> gallery) {
        this.gallery = gallery;
    }

    public void setGalleryGroup(GalleryGroupModel galleryGroup) {
        this.galleryGroup = galleryGroup;
    }

    public GalleryGroupModel getGalleryGroup() {
        return galleryGroup;
    }

    public List<GalleryEventModel> getGallery() {
        return gallery;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

    }
}
