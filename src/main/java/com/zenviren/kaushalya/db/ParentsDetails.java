/*
 * Holds both parents' details for one record: a parent type, one URL field for each parent, names,
 * contact fields, dates of birth, occupations and a wedding day. All fields are Strings with plain
 * getters and setters, so dates and phone numbers stay as text and nothing is checked or parsed.
 * Father and mother fields are independent, and setting one side never touches the other.
 */
package com.zenviren.kaushalya.db;

public class ParentsDetails {
	/**
	 * parenttype is stored alongside both parents' fields, and nothing here clears or hides either
	 * side based on its value.
	 */
	private String parenttype;
	private String fatherurl;
	private String motherurl;
	private String fathername;
	/**
	 * The father has both a contact field and a phone number field, while the mother has only a
	 * phone number field.
	 */
	private String fathercontact;
	private String fatheremail;
	private String fatherphonenumber;
	private String fatherdob;
	private String fatherocupation;
	/**
	 * The wedding day is a single field for the whole record rather than one per parent.
	 */
	private String weddingday;
	private String mothername;
	private String motheremail;
	private String motherphonenumber;
	/**
	 * Dates of birth are plain text, and no format is enforced.
	 */
	private String motherdob;
	private String motherocupation;
	
	public String getParenttype() {
		return parenttype;
	}
	public void setParenttype(String parenttype) {
		this.parenttype = parenttype;
	}
	public String getFatherurl() {
		return fatherurl;
	}
	public void setFatherurl(String fatherurl) {
		this.fatherurl = fatherurl;
	}
	public String getMotherurl() {
		return motherurl;
	}
	public void setMotherurl(String motherurl) {
		this.motherurl = motherurl;
	}
	public String getFathername() {
		return fathername;
	}
	public void setFathername(String fathername) {
		this.fathername = fathername;
	}
	public String getFathercontact() {
		return fathercontact;
	}
	public void setFathercontact(String fathercontact) {
		this.fathercontact = fathercontact;
	}
	public String getFatheremail() {
		return fatheremail;
	}
	public void setFatheremail(String fatheremail) {
		this.fatheremail = fatheremail;
	}
	public String getFatherphonenumber() {
		return fatherphonenumber;
	}
	public void setFatherphonenumber(String fatherphonenumber) {
		this.fatherphonenumber = fatherphonenumber;
	}
	public String getFatherdob() {
		return fatherdob;
	}
	public void setFatherdob(String fatherdob) {
		this.fatherdob = fatherdob;
	}
	public String getFatherocupation() {
		return fatherocupation;
	}
	public void setFatherocupation(String fatherocupation) {
		this.fatherocupation = fatherocupation;
	}
	public String getWeddingday() {
		return weddingday;
	}
	public void setWeddingday(String weddingday) {
		this.weddingday = weddingday;
	}
	public String getMothername() {
		return mothername;
	}
	public void setMothername(String mothername) {
		this.mothername = mothername;
	}
	public String getMotheremail() {
		return motheremail;
	}
	public void setMotheremail(String motheremail) {
		this.motheremail = motheremail;
	}
	public String getMotherphonenumber() {
		return motherphonenumber;
	}
	public void setMotherphonenumber(String motherphonenumber) {
		this.motherphonenumber = motherphonenumber;
	}
	public String getMotherdob() {
		return motherdob;
	}
	public void setMotherdob(String motherdob) {
		this.motherdob = motherdob;
	}
	public String getMotherocupation() {
		return motherocupation;
	}
	public void setMotherocupation(String motherocupation) {
		this.motherocupation = motherocupation;
	}
	
}
