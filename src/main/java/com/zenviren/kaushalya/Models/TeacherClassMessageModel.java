package com.zenviren.kaushalya.Models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A class or staff message with the user who sent it. Parcelable; both nested models are written
 * and read back.
 */
public class TeacherClassMessageModel implements Parcelable {

    private NotificationCircularModel notification;

    private UserModel user;

    public TeacherClassMessageModel() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected TeacherClassMessageModel(Parcel in) {
        notification = in.readParcelable(NotificationCircularModel.class.getClassLoader());
        user = in.readParcelable(UserModel.class.getClassLoader());
    }

    public static final Creator<TeacherClassMessageModel> CREATOR = new Creator<TeacherClassMessageModel>() {
        @Override
        public TeacherClassMessageModel createFromParcel(Parcel in) {
            return new TeacherClassMessageModel(in);
        }

        @Override
        public TeacherClassMessageModel[] newArray(int size) {
            return new TeacherClassMessageModel[size];
        }
    };

    public NotificationCircularModel getNotification() {
        return notification;
    }

    public void setNotification(NotificationCircularModel notification) {
        this.notification = notification;
    }

    public UserModel getUser() {
        return user;
    }

    public void setUser(UserModel user) {
        this.user = user;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(notification, flags);
        dest.writeParcelable(user, flags);
    }
}
