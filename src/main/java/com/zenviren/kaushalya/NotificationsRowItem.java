/*
 * Holds one list row's data as text plus a drawable id, with no logic beyond getters and setters.
 * Because rows travel in an Intent as a Serializable extra, every field must stay serializable; a
 * non-serializable field would make putting the row into the extra fail.
 */
package com.zenviren.kaushalya;

import java.io.Serializable;

/**
 * Row data for notification, circular, feedback and director-desk lists. It is Serializable
 * because list screens pass a row to the details screen as the "notificationData" extra.
 */
public class NotificationsRowItem implements Serializable {

	/**
	 * Kept fixed so the Serializable extra reads back into this class. Java serialization compares
	 * this value on read and throws InvalidClassException on a mismatch.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * All String fields start null and are stored as set, with no trimming or format check.
	 * notification_date is text too, so ordering rows by date means parsing it first.
	 */
	private String notificationid;
	private String notification_type_id;
	private String notification_date;
	private String subject;
	private String message;
	private String attachment;
	private String notifiCls;
	private String teachername;
	private String photo_url;
	private String gender;
	private String status;
	private String contenttypeid;
	private String eventId;
	/**
	 * A drawable resource id, 0 until setRightImage runs. 0 is not a valid resource, so passing it
	 * to setImageResource shows no image.
	 */
	private int rightImage;

	public String getNotificationid() {
		return notificationid;
	}

	public void setNotificationid(String notificationid) {
		this.notificationid = notificationid;
	}

	public String getNotification_type_id() {
		return notification_type_id;
	}

	public void setNotification_type_id(String notification_type_id) {
		this.notification_type_id = notification_type_id;
	}

	public String getNotification_date() {
		return notification_date;
	}

	public void setNotification_date(String notification_date) {
		this.notification_date = notification_date;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getAttachment() {
		return attachment;
	}

	public void setAttachment(String attachment) {
		this.attachment = attachment;
	}

	public String getNotifiCls() {
		return notifiCls;
	}

	public void setNotifiCls(String notifiCls) {
		this.notifiCls = notifiCls;
	}

	public String getTeachername() {
		return teachername;
	}

	public void setTeachername(String teachername) {
		this.teachername = teachername;
	}

	public String getPhoto_url() {
		return photo_url;
	}

	public void setPhoto_url(String photo_url) {
		this.photo_url = photo_url;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getContenttypeid() {
		return contenttypeid;
	}

	public void setContenttypeid(String contenttypeid) {
		this.contenttypeid = contenttypeid;
	}

	public void setEventId(String eventId) {
		this.eventId = eventId;
	}

	public int getRightImage() {
		return rightImage;
	}

	public void setRightImage(int rightImage) {
		this.rightImage = rightImage;
	}
}
