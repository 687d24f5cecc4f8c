/*
 * Holds a user, a notification and a list of sender-receiver map entries, and declares itself
 * Parcelable so instances can pass through Android parcels. The accessors only store and return
 * references. The list starts null, and its setter keeps the given list itself rather than a copy.
 */
package com.zenviren.kaushalya.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CircularMainModel implements Parcelable {

    private UserModel user;

    private NotificationCircularModel notification;

    private List<SenderReceiverMapModel> senderReceiverMap = null;

    public CircularMainModel() {

    }

    public void setUser(UserModel user) {
        this.user = user;
    }

    public UserModel getUser() {
        return user;
    }

    public NotificationCircularModel getNotification() {
        return notification;
    }

    public void setNotification(NotificationCircularModel notification) {
        this.notification = notification;
    }

    public List<SenderReceiverMapModel> getSenderReceiverMap() {
        return senderReceiverMap;
    }

    public void setSenderReceiverMap(List<SenderReceiverMapModel> senderReceiverMap) {
        this.senderReceiverMap = senderReceiverMap;
    }

    public CircularMainModel(Parcel in) {
    }

    /**
     * Android looks up this static field by name when it rebuilds this type from a parcel. Each
     * createFromParcel call hands the parcel to the Parcel constructor.
     */
    public static final Creator<CircularMainModel> CREATOR = new Creator<CircularMainModel>() {
        @Override
        public CircularMainModel createFromParcel(Parcel in) {
            return new CircularMainModel(in);
        }

        @Override
        public CircularMainModel[] newArray(int size) {
            return new CircularMainModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero declares that no special objects, such as file descriptors, are part of the
        // flattened form.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

}
