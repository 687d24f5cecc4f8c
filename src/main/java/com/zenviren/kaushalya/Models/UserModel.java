/*
 * Carries one user account as text fields that can cross Android component boundaries.
 * writeToParcel flattens the twelve fields in a fixed sequence, and the Parcel constructor,
 * reached through CREATOR, reads them back in that sequence to build a copy. The public
 * no-argument constructor plus setters builds instances directly.
 */
package com.zenviren.kaushalya.Models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A user account: name, email, password, type, location and status ids, all Strings. Parcelable
 * because it travels inside TeacherClassMessageModel.
 */
public class UserModel implements Parcelable {

    private String id;

    private String user_name;

    private String email;

    private String password;

    private String user_type_id;

    private String location_id;

    private String created_date;

    private String modified_date;

    private String created_by;

    private String modified_by;

    private String admission_no;

    private String status_types_id;

    /**
     * Leaves every field null; the setters fill them afterwards.
     */
    public UserModel() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected UserModel(Parcel in) {
        // A Parcel carries no field names, so position alone matches values to fields. Reading
        // modified_date before created_date would swap them without any error. A null written by
        // writeString comes back as null.
        id = in.readString();
        user_name = in.readString();
        email = in.readString();
        password = in.readString();
        user_type_id = in.readString();
        location_id = in.readString();
        created_date = in.readString();
        modified_date = in.readString();
        created_by = in.readString();
        modified_by = in.readString();
        admission_no = in.readString();
        status_types_id = in.readString();
    }

    /**
     * Android finds this static field by name to rebuild parcelled instances, so it must stay
     * public static final and named CREATOR.
     */
    public static final Creator<UserModel> CREATOR = new Creator<UserModel>() {
        @Override
        public UserModel createFromParcel(Parcel in) {
            return new UserModel(in);
        }

        @Override
        public UserModel[] newArray(int size) {
            // Array slots start null, and the framework fills them.
            return new UserModel[size];
        }
    };

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUser_type_id(String user_type_id) {
        this.user_type_id = user_type_id;
    }

    public void setLocation_id(String location_id) {
        this.location_id = location_id;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public void setModified_date(String modified_date) {
        this.modified_date = modified_date;
    }

    public void setCreated_by(String created_by) {
        this.created_by = created_by;
    }

    public void setModified_by(String modified_by) {
        this.modified_by = modified_by;
    }

    public void setAdmission_no(String admission_no) {
        this.admission_no = admission_no;
    }

    public void setStatus_types_id(String status_types_id) {
        this.status_types_id = status_types_id;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the object holds only Strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Adding a field means adding a write here and a read at the same position in the Parcel
        // constructor. A write without its matching read shifts every later value.
        dest.writeString(id);
        dest.writeString(user_name);
        dest.writeString(email);
        dest.writeString(password);
        dest.writeString(user_type_id);
        dest.writeString(location_id);
        dest.writeString(created_date);
        dest.writeString(modified_date);
        dest.writeString(created_by);
        dest.writeString(modified_by);
        dest.writeString(admission_no);
        dest.writeString(status_types_id);
    }
}
