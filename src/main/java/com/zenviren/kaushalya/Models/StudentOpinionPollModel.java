/*
 * Groups an event type, an event and a list of poll events for one opinion poll. Only the event
 * field crosses a Parcel: writeToParcel writes it and the Parcel constructor reads it back. After
 * a round trip, eventType and pollEvent are null on the receiving side.
 */
package com.zenviren.kaushalya.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class StudentOpinionPollModel implements Parcelable
{
    public static final Creator<StudentOpinionPollModel> CREATOR = new Creator<StudentOpinionPollModel>() {
        @Override
        public StudentOpinionPollModel createFromParcel(Parcel in) {
            return new StudentOpinionPollModel(in);
        }

        @Override
        public StudentOpinionPollModel[] newArray(int size) {
            return new StudentOpinionPollModel[size];
        }
    };

    private EventTypePollsModel eventType;
    private EventPollsModel event;
    /**
     * Null until setPollEvent runs, so readers must check before iterating.
     */
    private List<PollEventModel> pollEvent = null;

    public StudentOpinionPollModel() {
    }

    public StudentOpinionPollModel(Parcel in)
    {
        // Uses EventPollsModel's class loader so the nested parcelable can be rebuilt. This read
        // must match the single writeParcelable call in writeToParcel. Any field added to one side
        // must be added to the other in the same order.
        this.event = in.readParcelable(EventPollsModel.class.getClassLoader());
    }

    public EventPollsModel getEvent() {
        return event;
    }

    public void setEvent(EventPollsModel event) {
        this.event = event;
    }

    public EventTypePollsModel getEventType() {
        return eventType;
    }

    public void setEventType(EventTypePollsModel eventType) {
        this.eventType = eventType;
    }

    public List<PollEventModel> getPollEvent() {
        return pollEvent;
    }

    public void setPollEvent(List<PollEventModel> pollEvent) {
        this.pollEvent = pollEvent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(event,flags);
    }
}
