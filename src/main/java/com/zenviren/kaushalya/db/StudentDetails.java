/*
 * Keeps one student's profile as plain strings, set one field at a time through setters. Nothing
 * is parsed, checked or derived, so a date, age or phone number holds exactly the text the caller
 * passed, and a field never set stays null.
 */
package com.zenviren.kaushalya.db;

/**
 * Profile of one student read from the local database.
 */
public class StudentDetails {

	/**
	 * Identity of the admission record; admission_date and acd_year are kept as text, with no date
	 * parsing.
	 */
	private String admission_no;
	private String admission_date;
	private String application_no;
	private String acd_year;
	/**
	 * The three name parts and the full name below are separate fields: setting the parts does not
	 * build name, and setting name does not split it.
	 */
	private String first_name;
	private String middle_name;
	private String last_name;
	private String name;
	/**
	 * age and dob are stored independently, so age is not computed from the date of birth and the
	 * two can disagree if the caller sets them apart.
	 */
	private String age;
	private String dob;
	private String gender;
	private String blood_group;
	private String mtongue;
	private String religion;
	private String language_spoke_at_home;
	private String nationality;
	private String photo_url;
	private String admin_type;
	private String class_name;
	private String section_name;
	/**
	 * Passport details; the issue and expiry dates are free text, and nothing checks that expiry
	 * follows issue.
	 */
	private String passport_no;
	private String date_of_issue;
	private String place_of_issue;
	private String date_of_expiry;
	private String contact_no;
	private String house_type_name;
	private String club_type_name;

	/**
	 * Returns the stored value unchanged, or null if setAdmission_no was never called.
	 */
	public String getAdmission_no() {
		return admission_no;
	}

	/**
	 * Each setter simply overwrites its field, so a later call replaces an earlier one, and null
	 * is accepted.
	 */
	public void setAdmission_no(String admission_no) {
		this.admission_no = admission_no;
	}

	public void setAdmission_date(String admission_date) {
		this.admission_date = admission_date;
	}

	public void setApplication_no(String application_no) {
		this.application_no = application_no;
	}

	public void setAcd_year(String acd_year) {
		this.acd_year = acd_year;
	}

	public void setFirst_name(String first_name) {
		this.first_name = first_name;
	}

	public void setMiddle_name(String middle_name) {
		this.middle_name = middle_name;
	}

	public void setLast_name(String last_name) {
		this.last_name = last_name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public void setDob(String dob) {
		this.dob = dob;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public void setBlood_group(String blood_group) {
		this.blood_group = blood_group;
	}

	public void setMtongue(String mtongue) {
		this.mtongue = mtongue;
	}

	public void setReligion(String religion) {
		this.religion = religion;
	}

	public void setLanguage_spoke_at_home(String language_spoke_at_home) {
		this.language_spoke_at_home = language_spoke_at_home;
	}

	public void setNationality(String nationality) {
		this.nationality = nationality;
	}

	public void setPhoto_url(String photo_url) {
		this.photo_url = photo_url;
	}

	public void setAdmin_type(String admin_type) {
		this.admin_type = admin_type;
	}

	public void setClass_name(String class_name) {
		this.class_name = class_name;
	}

	public void setSection_name(String section_name) {
		this.section_name = section_name;
	}

	public void setPassport_no(String passport_no) {
		this.passport_no = passport_no;
	}

	public void setDate_of_issue(String date_of_issue) {
		this.date_of_issue = date_of_issue;
	}

	public void setPlace_of_issue(String place_of_issue) {
		this.place_of_issue = place_of_issue;
	}

	public void setDate_of_expiry(String date_of_expiry) {
		this.date_of_expiry = date_of_expiry;
	}

	public void setContact_no(String contact_no) {
		this.contact_no = contact_no;
	}

	public void setHouse_type_name(String house_type_name) {
		this.house_type_name = house_type_name;
	}

	public void setClub_type_name(String club_type_name) {
		this.club_type_name = club_type_name;
	}
}
