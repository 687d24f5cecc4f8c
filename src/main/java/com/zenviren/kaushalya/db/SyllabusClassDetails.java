/*
 * Describes one school class with a class id, class name, section map id, subject id, user id and
 * a selected flag that starts as false. It implements Serializable, so instances can be written
 * with Java serialization, and toString returns only the class name.
 */
package com.zenviren.kaushalya.db;

import java.io.Serializable;

public class SyllabusClassDetails implements Serializable {
	String subject_Id;
	private String user_id;
	private String school_classes_id;
	private String school_classes_class_name;
	/**
	 * selected and subject_Id have package access, so other classes in this package can change
	 * them without going through the setters.
	 */
	boolean selected = false;
	private String class_section_map_id;

	/**
	 * The class name must be set before this is called; otherwise toString on a null name throws
	 * NullPointerException.
	 */
	public String toString() {
		return school_classes_class_name.toString();
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public String getClass_section_map_id() {
		return class_section_map_id;
	}

	public void setClass_section_map_id(String class_section_map_id) {
		this.class_section_map_id = class_section_map_id;
	}

	public String getSubject_Id() {
		return subject_Id;
	}

	public void setSubject_Id(String subject_Id) {
		this.subject_Id = subject_Id;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getSchool_classes_id() {
		return school_classes_id;
	}

	public void setSchool_classes_id(String school_classes_id) {
		this.school_classes_id = school_classes_id;
	}

	public String getSchool_classes_class_name() {
		return school_classes_class_name;
	}

	public void setSchool_classes_class_name(String school_classes_class_name) {
		this.school_classes_class_name = school_classes_class_name;
	}

}
