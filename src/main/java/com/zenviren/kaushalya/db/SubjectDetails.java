package com.zenviren.kaushalya.db;

/**
 * A subject: id and name.
 */
public class SubjectDetails {

	private int id;
	private String subjectName;

	public SubjectDetails(int id, String subjectName) {
		this.id = id;
		this.subjectName = subjectName;
	}
}
