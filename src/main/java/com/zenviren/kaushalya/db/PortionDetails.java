/*
 * Holds a portion's id, details text, subject name and content type id as Strings; toString
 * returns only the subject name.
 */
package com.zenviren.kaushalya.db;

public class PortionDetails {
	
	private String portion_id;
	private String portion_details;
	private String subject_name;
	private String contenttypeid;
	
	public String getContenttypeid() {
		return contenttypeid;
	}
	public void setContenttypeid(String contenttypeid) {
		this.contenttypeid = contenttypeid;
	}
	public String getPortion_id() {
		return portion_id;
	}
	public void setPortion_id(String portion_id) {
		this.portion_id = portion_id;
	}
	public String getPortion_details() {
		return portion_details;
	}
	public void setPortion_details(String portion_details) {
		this.portion_details = portion_details;
	}
	
	public String getSubject_name() {
		return subject_name;
	}
	public void setSubject_name(String subject_name) {
		this.subject_name = subject_name;
	}
	@Override
	public String toString(){
		return subject_name.toString();
	}

}
