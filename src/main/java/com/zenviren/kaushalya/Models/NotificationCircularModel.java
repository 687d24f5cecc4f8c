/*
 * Carries one notification as twelve Strings that can cross an Android Parcel. writeToParcel
 * writes every field in declaration order, and the Parcel constructor reads them back in that same
 * order, while CREATOR lets the platform rebuild single objects and arrays.
 * TeacherClassMessageModel.of builds one through the no-argument constructor and its setters,
 * leaving content type, location, modified date, sender and status unset.
 */
package com.zenviren.kaushalya.Models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One circular or message: subject, text, attachment file name, sender, receiver and type ids, all
 * Strings. Parcelable because it travels inside TeacherClassMessageModel.
 */
public class NotificationCircularModel implements Parcelable {

    private String id;

    private String attachment;

    private String content_type_id;

    private String created_date;

    private String location_id;

    private String message;

    private String modified_date;

    private String notification_type_id;

    private String sender;

    private String receiver;

    private String status_type_id;

    private String subject;

    /**
     * Used when a copy is built field by field, so every field starts null until its setter runs.
     */
    public NotificationCircularModel() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected NotificationCircularModel(Parcel in) {
        // Order must match writeToParcel exactly; Parcel values carry no names, so reordering
        // either side shifts every later value into the wrong field.
        id = in.readString();
        attachment = in.readString();
        content_type_id = in.readString();
        created_date = in.readString();
        location_id = in.readString();
        message = in.readString();
        modified_date = in.readString();
        notification_type_id = in.readString();
        sender = in.readString();
        receiver = in.readString();
        status_type_id = in.readString();
        subject = in.readString();
    }

    /**
     * Android looks up this static field by name to unparcel the class, so it must stay public,
     * static and named CREATOR.
     */
    public static final Creator<NotificationCircularModel> CREATOR = new Creator<NotificationCircularModel>() {
        @Override
        public NotificationCircularModel createFromParcel(Parcel in) {
            return new NotificationCircularModel(in);
        }

        @Override
        public NotificationCircularModel[] newArray(int size) {
            return new NotificationCircularModel[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAttachment() {
        return attachment;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    public void setContent_type_id(String content_type_id) {
        this.content_type_id = content_type_id;
    }

    public String getCreated_date() {
        return created_date;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public void setLocation_id(String location_id) {
        this.location_id = location_id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setModified_date(String modified_date) {
        this.modified_date = modified_date;
    }

    public String getNotification_type_id() {
        return notification_type_id;
    }

    public void setNotification_type_id(String notification_type_id) {
        this.notification_type_id = notification_type_id;
    }

    /**
     * Write-only here: the sender id has no getter, whereas receiver does.
     */
    public void setSender(String sender) {
        this.sender = sender;
    }

    /**
     * When built from a NotificationsRowItem, this holds that row's notifiCls value.
     */
    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public void setStatus_type_id(String status_type_id) {
        this.status_type_id = status_type_id;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Null fields are written as null Strings and come back as null, so unset fields survive a
     * round trip unchanged.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(attachment);
        dest.writeString(content_type_id);
        dest.writeString(created_date);
        dest.writeString(location_id);
        dest.writeString(message);
        dest.writeString(modified_date);
        dest.writeString(notification_type_id);
        dest.writeString(sender);
        dest.writeString(receiver);
        dest.writeString(status_type_id);
        dest.writeString(subject);
    }
}
