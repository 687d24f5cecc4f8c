/*
 * Plain holder filled one column at a time through its setters; only the content type, title and
 * details can be read back, the other fields having setters alone.
 */
package com.zenviren.kaushalya;

/**
 * One grade time table entry of a class section, read from the local database.
 * content_type_id tells how timetable_details is opened (link, text or file).
 */
public class GradeTimeTableDetailsNew {

	/**
	 * Int fields start at 0 and String fields at null when their setter is never called.
	 */
	private int id;
	private int content_type_id;
	private int school_class_id;
	private int location_id;
	private int class_section_map_id;
	private String title;
	private String timetable_details;
	private String created_date;
	private String modified_date;
	private int is_active;

	public void setId(int id) {
		this.id = id;
	}

	public int getContent_type_id() {
		return content_type_id;
	}

	public void setContent_type_id(int content_type_id) {
		this.content_type_id = content_type_id;
	}

	public void setSchool_class_id(int school_class_id) {
		this.school_class_id = school_class_id;
	}

	public void setLocation_id(int location_id) {
		this.location_id = location_id;
	}

	public void setClass_section_map_id(int class_section_map_id) {
		this.class_section_map_id = class_section_map_id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTimetable_details() {
		return timetable_details;
	}

	/**
	 * Kept as raw text whatever content_type_id says it is, so its reader decides how to open it.
	 */
	public void setTimetable_details(String timetable_details) {
		this.timetable_details = timetable_details;
	}

	public void setCreated_date(String created_date) {
		this.created_date = created_date;
	}

	public void setModified_date(String modified_date) {
		this.modified_date = modified_date;
	}

	/**
	 * Stored as any int passed; no range is checked.
	 */
	public void setIs_active(int is_active) {
		this.is_active = is_active;
	}
}
