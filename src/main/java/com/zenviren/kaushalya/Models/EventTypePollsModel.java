/*
 * Holds an event type's id, name, icon URL and creation and modification dates as strings. It
 * implements Parcelable by writing those five strings in field order and reading them back in the
 * same order. The Parcel constructor is protected, so code outside this package and its subclasses
 * rebuilds instances through CREATOR instead of calling it directly.
 */
package com.zenviren.kaushalya.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class EventTypePollsModel implements Parcelable {
    private String id;
    private String event_type;
    private String icon_url;
    private String created_date;
    private String modified_date;

    /**
     * The reads must match the writeToParcel order exactly: id, event_type, icon_url,
     * created_date, modified_date. Any mismatch shifts values into the wrong fields.
     */
    protected EventTypePollsModel(Parcel in) {
        id = in.readString();
        event_type = in.readString();
        icon_url = in.readString();
        created_date = in.readString();
        modified_date = in.readString();
    }

    /**
     * createFromParcel delegates to the protected constructor above, and newArray returns an array
     * of the requested size with null slots.
     */
    public static final Creator<EventTypePollsModel> CREATOR = new Creator<EventTypePollsModel>() {
        @Override
        public EventTypePollsModel createFromParcel(Parcel in) {
            return new EventTypePollsModel(in);
        }

        @Override
        public EventTypePollsModel[] newArray(int size) {
            return new EventTypePollsModel[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEvent_type() {
        return event_type;
    }

    public void setEvent_type(String event_type) {
        this.event_type = event_type;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public String getCreated_date() {
        return created_date;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public String getModified_date() {
        return modified_date;
    }

    public void setModified_date(String modified_date) {
        this.modified_date = modified_date;
    }

    /**
     * Leaves all five fields null until their setters run.
     */
    public EventTypePollsModel() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(event_type);
        dest.writeString(icon_url);
        dest.writeString(created_date);
        dest.writeString(modified_date);
    }
}
