/*
 * Holds one teacher's attendance selection as plain strings: class and section, each by name and
 * by id, and a date. Every value is stored and returned as is, with no parsing or format check.
 */
package com.zenviren.kaushalya.teacher;

// teacher attendance data model class
public class TeacherAttendenceDetails
{
	private String teacher_class_name;
	private String teacher_section_name ;
	private String teacher_class_id;
	/**
	 * Id of the section, paired with teacher_section_name in the same way that teacher_class_id
	 * pairs with teacher_class_name.
	 */
	private String teacher_section_name_id;
	/**
	 * The date is kept as text, so its format is whatever the caller supplies.
	 */
	private String date;

	public String getteacher_class_name()
	{
		return teacher_class_name;
	}

	public void setteacher_class_name(String teacher_class_name)
	{
		this.teacher_class_name = teacher_class_name;
	}

	public String getteacher_section_name()
	{
		return teacher_section_name;
	}

	public void setteacher_section_name(String teacher_section_name)
	{
		this.teacher_section_name = teacher_section_name;
	}
	public String getTeacher_class_id()
	{
		return teacher_class_id;
	}

	public void setTeacher_class_id(String teacher_class_id)
	{
		this.teacher_class_id = teacher_class_id;
	}
	public String getTeacher_section_name_id()
	{
		return teacher_section_name_id;
	}

	public void setTeacher_section_name_id(String teacher_section_name_id)
	{
		this.teacher_section_name_id = teacher_section_name_id;
	}
	public String getDate()
	{
		return date;
	}

	public void setDate(String date)
	{
		this.date = date;
	}

}
