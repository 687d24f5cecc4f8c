/*
 * Describes one event through name, description, dates, venue, time, type, status, location,
 * receiver and notification fields. It implements Parcelable so instances can be passed between
 * Android components. writeToParcel writes sixteen strings in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order. Outside parceling, the
 * class is a plain holder whose accessors just read and write fields.
 */
package com.zenviren.kaushalya.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class EventPollsModel implements Parcelable {
    private String id;
    private String event_name;
    private String event_description;
    private String start_date;
    private String venue;
    private String end_date;
    private String event_time;
    /**
     * This field is typed as Object rather than String, so its getter returns whatever was set,
     * and callers must check or cast the type before using it.
     */
    private Object end_time;
    private String modified_date;
    private String event_type_id;
    private String notification_id;
    private String status_type_id;
    private String location_id;
    private String event_type_name;
    private String created_date;
    private String receiver;
    private String notification;

    /**
     * Rebuilds an instance by reading strings in exactly the order writeToParcel wrote them. A
     * Parcel carries no field names, so swapping two reads, or adding a field on one side only,
     * shifts every later value into the wrong field. For example, if the venue and end_date reads
     * were swapped, the venue text would land in end_date and the end date would land in venue.
     */
    public EventPollsModel(Parcel in) {
        id = in.readString();
        event_name = in.readString();
        event_description = in.readString();
        start_date = in.readString();
        venue = in.readString();
        end_date = in.readString();
        event_time = in.readString();
        modified_date = in.readString();
        event_type_id = in.readString();
        notification_id = in.readString();
        status_type_id = in.readString();
        location_id = in.readString();
        event_type_name = in.readString();
        created_date = in.readString();
        receiver = in.readString();
        notification = in.readString();
    }

    /**
     * Android finds this static field by name to recreate instances. createFromParcel delegates to
     * the Parcel constructor, and newArray returns a typed array of the requested size whose slots
     * are all null.
     */
    public static final Creator<EventPollsModel> CREATOR = new Creator<EventPollsModel>() {
        @Override
        public EventPollsModel createFromParcel(Parcel in) {
            return new EventPollsModel(in);
        }

        @Override
        public EventPollsModel[] newArray(int size) {
            return new EventPollsModel[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEvent_name() {
        return event_name;
    }

    public void setEvent_name(String event_name) {
        this.event_name = event_name;
    }

    public String getEvent_description() {
        return event_description;
    }

    public void setEvent_description(String event_description) {
        this.event_description = event_description;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getVenue() {
        return venue;
    }

    public void setVenue(String venue) {
        this.venue = venue;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public String getEvent_time() {
        return event_time;
    }

    public void setEvent_time(String event_time) {
        this.event_time = event_time;
    }

    public Object getEnd_time() {
        return end_time;
    }

    public void setEnd_time(Object end_time) {
        this.end_time = end_time;
    }

    public String getModified_date() {
        return modified_date;
    }

    public void setModified_date(String modified_date) {
        this.modified_date = modified_date;
    }

    public String getEvent_type_id() {
        return event_type_id;
    }

    public void setEvent_type_id(String event_type_id) {
        this.event_type_id = event_type_id;
    }

    public String getNotification_id() {
        return notification_id;
    }

    public void setNotification_id(String notification_id) {
        this.notification_id = notification_id;
    }

    public String getStatus_type_id() {
        return status_type_id;
    }

    public void setStatus_type_id(String status_type_id) {
        this.status_type_id = status_type_id;
    }

    public String getLocation_id() {
        return location_id;
    }

    public void setLocation_id(String location_id) {
        this.location_id = location_id;
    }

    public String getEvent_type_name() {
        return event_type_name;
    }

    public void setEvent_type_name(String event_type_name) {
        this.event_type_name = event_type_name;
    }

    public String getCreated_date() {
        return created_date;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getNotification() {
        return notification;
    }

    public void setNotification(String notification) {
        this.notification = notification;
    }

    /**
     * The no-argument constructor leaves every field null, for callers that fill the object
     * through setters instead of a parcel.
     */
    public EventPollsModel() {

    }

    /**
     * Writes sixteen strings in a fixed order. Any change to this list, or to its order, must be
     * mirrored in the Parcel constructor, because reading relies only on position. A null field is
     * written as a null string and comes back null when read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(event_name);
        dest.writeString(event_description);
        dest.writeString(start_date);
        dest.writeString(venue);
        dest.writeString(end_date);
        dest.writeString(event_time);
        dest.writeString(modified_date);
        dest.writeString(event_type_id);
        dest.writeString(notification_id);
        dest.writeString(status_type_id);
        dest.writeString(location_id);
        dest.writeString(event_type_name);
        dest.writeString(created_date);
        dest.writeString(receiver);
        dest.writeString(notification);
    }

    @Override
    public int describeContents() {
        // Zero declares that no file descriptors are among the written values, which holds here
        // because only strings are written.
        return 0;
    }
}
