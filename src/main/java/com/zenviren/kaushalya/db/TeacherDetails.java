/*
 * Keeps one teacher's profile as plain strings filled through setters; values are stored as given,
 * with no parsing or checks, and unset fields stay null.
 */
package com.zenviren.kaushalya.db;

/**
 * Profile of one teacher read from the local database.
 */
public class TeacherDetails {

	private String employNum;
	private String joinDate;
	/**
	 * First, middle and last names are kept apart, and no combined name is built from them.
	 */
	private String firstName;
	private String middleName;
	private String lastName;
	private String gender;
	/**
	 * Date of birth and join date are free text; no format is enforced and nothing compares them.
	 */
	private String dateOfBirth;
	private String fatherName;
	private String bloodGroup;
	private String qualification;
	private String contactNo;
	private String teaphoto_url;

	/**
	 * Setters overwrite the previous value, null included.
	 */
	public void setEmployNum(String employNum) {
		this.employNum = employNum;
	}

	public void setJoinDate(String joinDate) {
		this.joinDate = joinDate;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public void setMiddleName(String middleName) {
		this.middleName = middleName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public void setDateOfBirth(String dateOfBirth) {
		this.dateOfBirth = dateOfBirth;
	}

	public void setFatherName(String fatherName) {
		this.fatherName = fatherName;
	}

	public void setBloodGroup(String bloodGroup) {
		this.bloodGroup = bloodGroup;
	}

	public void setQualification(String qualification) {
		this.qualification = qualification;
	}

	public void setContactNo(String contactNo) {
		this.contactNo = contactNo;
	}

	public void setTeaphoto_url(String teaphoto_url) {
		this.teaphoto_url = teaphoto_url;
	}
}
