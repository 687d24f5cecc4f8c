/*
 * Holds one timetable slot: a weekday id, a period, and a subject's id and name, all as Strings
 * with plain getters and setters.
 */
package com.zenviren.kaushalya.db;

public class TimeTableDetails {

	/**
	 * Weekday id and period are text, so sorting them as strings puts "10" before "2"; they must
	 * be parsed before periods can be ordered numerically.
	 */
	private String timetable_weekday_id;
	private String timetable_period;
	private String timetable_subject_id;
	private String timetable_subject_name;

	public String getTimetable_weekday_id() {
		return timetable_weekday_id;
	}

	public void setTimetable_weekday_id(String timetable_weekday_id) {
		this.timetable_weekday_id = timetable_weekday_id;
	}

	public String getTimetable_period() {
		return timetable_period;
	}

	public void setTimetable_period(String timetable_period) {
		this.timetable_period = timetable_period;
	}

	public String getTimetable_subject_id() {
		return timetable_subject_id;
	}

	public void setTimetable_subject_id(String timetable_subject_id) {
		this.timetable_subject_id = timetable_subject_id;
	}

	public String getTimetable_subject_name() {
		return timetable_subject_name;
	}

	public void setTimetable_subject_name(String timetable_subject_name) {
		this.timetable_subject_name = timetable_subject_name;
	}
}
