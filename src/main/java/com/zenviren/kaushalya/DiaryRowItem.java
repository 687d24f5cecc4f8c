/*
 * Holds the strings and two int values of one list row, filled field by field through setters;
 * only some fields have getters. Being Serializable, a row is carried whole inside an Intent
 * extra, so every field added must itself be serializable or transient for the extra to be
 * written.
 */
package com.zenviren.kaushalya;

import java.io.Serializable;

/**
 * Row data for diary, homework, assignment and exam lists. It is Serializable because lists
 * pass a row on as the "dailyData", "examData" or "notificationData" extra.
 */
public class DiaryRowItem implements Serializable {

	/**
	 * A fixed id keeps serialization from depending on a computed one, which would change whenever
	 * the members of the class change.
	 */
	private static final long serialVersionUID = 1L;
	private String circularTitle;
	private String date;
	private String class_subject_mapsid;
	private String dailysubject_name;
	private String attachment;
	private String teachername;
	private String contenttypeid;
	/**
	 * The three int fields default to 0 until set, while the String fields default to null.
	 */
	private int homeworkid;
	private int diaryImage;
	private int rightImage;

	public String getCircularTitle() {
		return circularTitle;
	}

	public void setCircularTitle(String circularTitle) {
		this.circularTitle = circularTitle;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getClass_subject_mapsid() {
		return class_subject_mapsid;
	}

	public void setClass_subject_mapsid(String class_subject_mapsid) {
		this.class_subject_mapsid = class_subject_mapsid;
	}

	public void setDailysubject_name(String dailysubject_name) {
		this.dailysubject_name = dailysubject_name;
	}

	public void setAttachment(String attachment) {
		this.attachment = attachment;
	}

	public void setTeachername(String teachername) {
		this.teachername = teachername;
	}

	public void setContenttypeid(String contenttypeid) {
		this.contenttypeid = contenttypeid;
	}

	public void setHomeworkid(int homeworkid) {
		this.homeworkid = homeworkid;
	}

	public int getDiaryImage() {
		return diaryImage;
	}

	public void setDiaryImage(int diaryImage) {
		this.diaryImage = diaryImage;
	}

	public int getRightImage() {
		return rightImage;
	}

	public void setRightImage(int rightImage) {
		this.rightImage = rightImage;
	}
}
