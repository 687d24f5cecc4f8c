/*
 * Records one student's poll answer as Strings plus a nested choice object. Only
 * poll_choice_type_id can be read back; every other field has a setter alone.
 */
package com.zenviren.kaushalya.Models;

/**
 * A student's answer to an opinion poll. pollChoiceType stays null until set.
 */
public class PollEventModel {

    private String created_date;

    private String event_id;

    private String id;

    private String location_id;

    private String modified_date;

    /**
     * Stored apart from pollChoiceType; nothing here keeps the id and the nested object in
     * agreement, so setting one leaves the other untouched.
     */
    private String poll_choice_type_id;

    private String student_id;

    /**
     * Write-only here: no getter returns it.
     */
    private PollChoiceTypeModel pollChoiceType;

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public void setEvent_id(String event_id) {
        this.event_id = event_id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLocation_id(String location_id) {
        this.location_id = location_id;
    }

    public void setModified_date(String modified_date) {
        this.modified_date = modified_date;
    }

    public String getPoll_choice_type_id() {
        return poll_choice_type_id;
    }

    public void setPoll_choice_type_id(String poll_choice_type_id) {
        this.poll_choice_type_id = poll_choice_type_id;
    }

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }

    public void setPollChoiceType(PollChoiceTypeModel pollChoiceType) {
        this.pollChoiceType = pollChoiceType;
    }
}
