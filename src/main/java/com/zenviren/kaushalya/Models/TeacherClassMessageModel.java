package com.zenviren.kaushalya.Models;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenviren.kaushalya.NotificationsRowItem;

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

    /**
     * The message a "notificationData" extra carries: the model itself, or, from the lists read from the local
     * database, a NotificationsRowItem (receiver in notifiCls, sender's name in teachername).
     */
    public static TeacherClassMessageModel of(Object extra) {
        if (!(extra instanceof NotificationsRowItem)) {
            return (TeacherClassMessageModel) extra;
        }
        NotificationsRowItem row = (NotificationsRowItem) extra;
        NotificationCircularModel notification = new NotificationCircularModel();
        notification.setId(row.getNotificationid());
        notification.setNotification_type_id(row.getNotification_type_id());
        notification.setCreated_date(row.getNotification_date());
        notification.setSubject(row.getSubject());
        notification.setMessage(row.getMessage());
        notification.setAttachment(row.getAttachment());
        notification.setReceiver(row.getNotifiCls());
        UserModel user = new UserModel();
        user.setUser_name(row.getTeachername());
        TeacherClassMessageModel model = new TeacherClassMessageModel();
        model.setNotification(notification);
        model.setUser(user);
        return model;
    }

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
