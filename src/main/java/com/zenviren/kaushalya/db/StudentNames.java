package com.zenviren.kaushalya.db;

/**
 * A student id with first, middle and last name. The field names follow the class name only:
 * nothing in the tree calls the query method that fills it.
 */
public class StudentNames {

	private int id;
	private String firstName;
	private String middleName;
	private String lastName;

	public StudentNames(int id, String firstName, String middleName, String lastName) {
		this.id = id;
		this.firstName = firstName;
		this.middleName = middleName;
		this.lastName = lastName;
	}
}
