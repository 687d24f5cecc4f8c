/*
 * Carries one feedback notification record: message, id, date, notification and status type ids,
 * receiver, sender, subject, attachment, and an employee's photo file name, first name and gender.
 * All twelve fields are Strings exposed through plain getters and setters with no parsing or
 * checks. The type ids and the date therefore stay as text, and any field may be null until it is
 * set.
 */
package com.zenviren.kaushalya.db;

public class FeedbackNotificationsDetails {
	
	private String feedbck_message;
	private String feedbck_id;
	/**
	 * The date and both type ids are text, not numbers or dates, so comparing them as strings
	 * orders them by character; for example, "10" sorts before "9".
	 */
	private String feedbck_notdate;
	private String feedbck_notifitypeid;
	private String feedbck_statustypeid;
	/**
	 * Receiver and sender are separate fields, and nothing ties them to each other or to the
	 * employee fields below.
	 */
	private String feedbck_reciver;
	private String feedbck_sender;
	private String feedbck_subject;
	private String feedbck_attachment;
	/**
	 * The photo is kept only as a file name, not as image data, and gender is stored exactly as
	 * given.
	 */
	private String feedbck_photofilename;
	private String feedbck_empfirstname;
	private String feedbck_empgender;
	public String getFeedbck_message() {
		return feedbck_message;
	}
	public void setFeedbck_message(String feedbck_message) {
		this.feedbck_message = feedbck_message;
	}
	public String getFeedbck_id() {
		return feedbck_id;
	}
	public void setFeedbck_id(String feedbck_id) {
		this.feedbck_id = feedbck_id;
	}
	public String getFeedbck_notdate() {
		return feedbck_notdate;
	}
	public void setFeedbck_notdate(String feedbck_notdate) {
		this.feedbck_notdate = feedbck_notdate;
	}
	public String getFeedbck_notifitypeid() {
		return feedbck_notifitypeid;
	}
	public void setFeedbck_notifitypeid(String feedbck_notifitypeid) {
		this.feedbck_notifitypeid = feedbck_notifitypeid;
	}
	public String getFeedbck_statustypeid() {
		return feedbck_statustypeid;
	}
	public void setFeedbck_statustypeid(String feedbck_statustypeid) {
		this.feedbck_statustypeid = feedbck_statustypeid;
	}
	public String getFeedbck_reciver() {
		return feedbck_reciver;
	}
	public void setFeedbck_reciver(String feedbck_reciver) {
		this.feedbck_reciver = feedbck_reciver;
	}
	public String getFeedbck_sender() {
		return feedbck_sender;
	}
	public void setFeedbck_sender(String feedbck_sender) {
		this.feedbck_sender = feedbck_sender;
	}
	public String getFeedbck_subject() {
		return feedbck_subject;
	}
	public void setFeedbck_subject(String feedbck_subject) {
		this.feedbck_subject = feedbck_subject;
	}
	public String getFeedbck_attachment() {
		return feedbck_attachment;
	}
	public void setFeedbck_attachment(String feedbck_attachment) {
		this.feedbck_attachment = feedbck_attachment;
	}
	public String getFeedbck_photofilename() {
		return feedbck_photofilename;
	}
	public void setFeedbck_photofilename(String feedbck_photofilename) {
		this.feedbck_photofilename = feedbck_photofilename;
	}
	public String getFeedbck_empfirstname() {
		return feedbck_empfirstname;
	}
	public void setFeedbck_empfirstname(String feedbck_empfirstname) {
		this.feedbck_empfirstname = feedbck_empfirstname;
	}
	public String getFeedbck_empgender() {
		return feedbck_empgender;
	}
	public void setFeedbck_empgender(String feedbck_empgender) {
		this.feedbck_empgender = feedbck_empgender;
	}


}
