package com.zenviren.kaushalya.Models;

/**
 * Links a notification to its sender and receiver. view_status is a Boolean that is null until set,
 * so callers check for null before unboxing it.
 */
public class SenderReceiverMapModel {

    private String created_date;

    private String id;

    private String modified_date;

    private String notification_id;

    private String senderid;

    private String receiverid;

    private Boolean view_status;

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setModified_date(String modified_date) {
        this.modified_date = modified_date;
    }

    public void setNotification_id(String notification_id) {
        this.notification_id = notification_id;
    }

    public void setSenderid(String senderid) {
        this.senderid = senderid;
    }

    public void setReceiverid(String receiverid) {
        this.receiverid = receiverid;
    }

    public Boolean getView_status() {
        return view_status;
    }

    public void setView_status(Boolean view_status) {
        this.view_status = view_status;
    }
}
