/*
 * Serializable value object for one event row, holding display text, identifiers, dates and
 * drawable resource ids, with plain getters and setters. Its natural ordering parses eventId as an
 * integer and sorts higher ids first. Sorting or comparing therefore requires every eventId to be
 * a decimal integer string. Ids are stored mostly as strings, except eventTypeId and pollstatus,
 * which are ints.
 */
package com.zenviren.kaushalya;

import java.io.Serializable;

/**
 * Comparable by numeric eventId, in descending order; see compareTo.
 */
public class EventRowItem implements Serializable, Comparable<EventRowItem> {


    /**
     * Fixed at 1L, so serialization compatibility is judged by this value rather than by a hash
     * computed from the class shape.
     */
    private static final long serialVersionUID = 1L;
    private String eventtitle;
    private String eventsubtitle;
    private String event_start_date;
    /**
     * Drawable resource ids are kept as ints, like rightImage below.
     */
    private int eventImage;
    private int rightImage;
    private String eventClass;
    private String rootid;
    private String rootname;
    private String roottime;
    private String eventSec;
    /**
     * Must hold a decimal integer string whenever items are compared; null or non-numeric text
     * makes compareTo throw NumberFormatException.
     */
    private String eventId;
    private String attachment;
    private String examTimeTableClassId;
    /**
     * An int that defaults to 0 until setPollstatus is called.
     */
    private int pollstatus;
    private String event_end_date;
    private String eventDescription;
    private String eventTime;
    private String eventVenue;
    /**
     * The only type id stored as an int; the other ids here are strings.
     */
    private int eventTypeId;

    public String getAttachment() {
        return attachment;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    private String contenttypeid;

    public String getContenttypeid() {
        return contenttypeid;
    }

    public void setContenttypeid(String contenttypeid) {
        this.contenttypeid = contenttypeid;
    }

    public String getExamTimeTableClassId() {
        return examTimeTableClassId;
    }

    public void setExamTimeTableClassId(String examTimeTableClassId) {
        this.examTimeTableClassId = examTimeTableClassId;
    }

    public int getPollstatus() {
        return pollstatus;
    }

    public void setPollstatus(int pollstatus) {
        this.pollstatus = pollstatus;
    }

    public String getRootid() {
        return rootid;
    }

    public String getEventClass() {
        return eventClass;
    }

    public void setEventClass(String eventClass) {
        this.eventClass = eventClass;
    }

    public String getEventSec() {
        return eventSec;
    }

    public void setEventSec(String eventSec) {
        this.eventSec = eventSec;
    }

    public void setRootid(String rootid) {
        this.rootid = rootid;
    }

    public String getRootname() {
        return rootname;
    }

    public void setRootname(String rootname) {
        this.rootname = rootname;
    }

    public String getRoottime() {
        return roottime;
    }

    public void setRoottime(String roottime) {
        this.roottime = roottime;
    }

    public String getEvent_start_date() {
        return event_start_date;
    }

    public void setEvent_start_date(String event_start_date) {
        this.event_start_date = event_start_date;
    }

    public int getEventTypeId() {
        return eventTypeId;
    }

    public void setEventTypeId(int eventTypeId) {
        this.eventTypeId = eventTypeId;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public int getEventImage() {
        return eventImage;
    }

    public void setEventImage(int eventImage) {
        this.eventImage = eventImage;
    }

    public int getRightImage() {
        return rightImage;
    }

    public void setRightImage(int rightImage) {
        this.rightImage = rightImage;
    }

    public String getEventtitle() {
        return eventtitle;
    }

    public void setEventtitle(String eventtitle) {
        this.eventtitle = eventtitle;
    }

    public String getEventsubtitle() {
        return eventsubtitle;
    }

    public void setEventsubtitle(String eventsubtitle) {
        this.eventsubtitle = eventsubtitle;
    }

    public String getEventDescription() {
        return eventDescription;
    }

    public void setEventDescription(String eventDescription) {
        this.eventDescription = eventDescription;
    }

    public String getEvent_end_date() {
        return event_end_date;
    }

    public void setEvent_end_date(String event_end_date) {
        this.event_end_date = event_end_date;
    }

    public String getEventVenue() {
        return eventVenue;
    }

    public void setEventVenue(String eventVenue) {
        this.eventVenue = eventVenue;
    }

    public String getEventTime() {
        return eventTime;
    }

    public void setEventTime(String eventTime) {
        this.eventTime = eventTime;
    }

    @Override
    public int compareTo(EventRowItem arg0) {
        // Despite its name, startdate holds the other item's parsed eventId, not a date.
        int startdate = Integer.parseInt(arg0.getEventId());

        // Returns other minus this, which is descending order. For example, with this = 5 and
        // other = 9 it returns 4, so 5 sorts after 9.
        return startdate - Integer.parseInt(this.eventId);
    }

    /**
     * Static accessor that returns the fixed serialVersionUID value 1L.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

}
