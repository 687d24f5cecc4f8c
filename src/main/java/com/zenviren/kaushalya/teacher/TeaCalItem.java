package com.zenviren.kaushalya.teacher;

/**
 * One almanac or syllabus entry: title, content id and the details (text or file name).
 */
public class TeaCalItem {

	private String title;
	private String contentid;
	private String calendarDetails;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContentid() {
		return contentid;
	}

	public void setContentid(String contentid) {
		this.contentid = contentid;
	}

	public String getCalendarDetails() {
		return calendarDetails;
	}

	public void setCalendarDetails(String calendarDetails) {
		this.calendarDetails = calendarDetails;
	}
}
