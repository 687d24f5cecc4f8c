/*
 * Holds a month, syllabus text, content type id and class name, plus amountList, a list of further
 * SyllabusDetails that lets one record nest other records under it.
 */
package com.zenviren.kaushalya.db;

import java.util.ArrayList;

public class SyllabusDetails {
	private String month;
	private String syllabus;
	private String contenttypeid;
	private String className;
	/**
	 * The nested list is stored and returned by reference, so changes made through getAmountList
	 * affect this record directly. The list stays null until it is set.
	 */
	private ArrayList<SyllabusDetails> amountList;

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public ArrayList<SyllabusDetails> getAmountList() {
		return amountList;
	}

	public void setAmountList(ArrayList<SyllabusDetails> amountList) {
		this.amountList = amountList;
	}

	public String getContenttypeid() {
		return contenttypeid;
	}

	public void setContenttypeid(String contenttypeid) {
		this.contenttypeid = contenttypeid;
	}

	public String getSyllabus() {
		return syllabus;
	}

	public void setSyllabus(String syllabus) {
		this.syllabus = syllabus;
	}

	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
	}

}
