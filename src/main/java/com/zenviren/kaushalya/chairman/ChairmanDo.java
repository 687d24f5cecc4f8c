/*
 * Holds one point of a chairman graph as strings. Only the fields for that graph's kind are set,
 * and the rest stay null.
 */
package com.zenviren.kaushalya.chairman;

/**
 * One value of a chairman graph: admissions per location or class, or an amount per location
 * or day.
 */
public class ChairmanDo {

	private String location;
	private String classs;
	private String admissions;
	private String day;
	private String amount;

	public ChairmanDo() {
	}

	/**
	 * Fills only the location and admissions pair; class, day and amount stay null until their
	 * setters are called.
	 */
	public ChairmanDo(String location, String admissions) {
		this.location = location;
		this.admissions = admissions;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getClasss() {
		return classs;
	}

	public void setClasss(String classs) {
		this.classs = classs;
	}

	public String getAdmissions() {
		return admissions;
	}

	public void setAdmissions(String admissions) {
		this.admissions = admissions;
	}

	public String getDay() {
		return day;
	}

	public void setDay(String day) {
		this.day = day;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}
}
