/*
 * Holds one gallery file entry and can be flattened into a Parcel so an Intent or Bundle can carry
 * it. writeToParcel writes the six Strings in a fixed order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order. Both lists must change together, or values
 * land in the wrong fields.
 */
package com.zenviren.kaushalya.Models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One photo or video of a gallery group. Parcelable so lists of it can travel in an Intent; all six
 * fields are written and read back.
 */
public class GalleryEventModel implements Parcelable {

    private String created_date;

    private String file_type;

    private String file_url;

    private String gallery_group_id;

    private String id;

    private String modified_date;

    /**
     * Leaves every field null, for callers that fill the object through setters instead of a
     * Parcel.
     */
    public GalleryEventModel() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected GalleryEventModel(Parcel in) {
        // readString returns null for a field written as null, so unset values survive the round
        // trip as null.
        created_date = in.readString();
        file_type = in.readString();
        file_url = in.readString();
        gallery_group_id = in.readString();
        id = in.readString();
        modified_date = in.readString();
    }

    /**
     * Android looks up this field by name when unparcelling, so it must stay public, static and
     * named CREATOR.
     */
    public static final Creator<GalleryEventModel> CREATOR = new Creator<GalleryEventModel>() {
        @Override
        public GalleryEventModel createFromParcel(Parcel in) {
            return new GalleryEventModel(in);
        }

        @Override
        public GalleryEventModel[] newArray(int size) {
            return new GalleryEventModel[size];
        }
    };

    public String getCreated_date() {
        return created_date;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public String getFile_type() {
        return file_type;
    }

    public void setFile_type(String file_type) {
        this.file_type = file_type;
    }

    public String getFile_url() {
        return file_url;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }

    public String getGallery_group_id() {
        return gallery_group_id;
    }

    public void setGallery_group_id(String gallery_group_id) {
        this.gallery_group_id = gallery_group_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getModified_date() {
        return modified_date;
    }

    public void setModified_date(String modified_date) {
        this.modified_date = modified_date;
    }

    @Override
    public int describeContents() {
        // Zero says the parcel holds no file descriptors; all fields are plain Strings.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(created_date);
        dest.writeString(file_type);
        dest.writeString(file_url);
        dest.writeString(gallery_group_id);
        dest.writeString(id);
        dest.writeString(modified_date);
    }
}
