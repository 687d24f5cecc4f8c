/*
 * Holds one report row as Strings set field by field; the class has setters only, so nothing here
 * reads the values back, and every field stays null until its setter runs. Numbers such as
 * attendance, height and weight arrive and stay as text, unparsed.
 */
package com.zenviren.kaushalya;

/**
 * One row of an IB PYP report read from the local database: IM and OSE exam results, IK
 * subject grades, and IK co-scholastic data (attendance, height, weight, comments).
 */
public class IBPYPReportDetails {

	/**
	 * The report fields carry a subject with its exam title, code, grade, remarks, character and
	 * competence values.
	 */
	private String ibpy_report_subject;
	private String ibpy_report_exam_title;
	private String ibpy_report_exam_code;
	private String ibpy_report_grade;
	private String ibpy_report_remarks;
	private String ibpy_report_character;
	private String ibpy_report_competence;
	/**
	 * The ose fields hold an exam name, two term results, attendance per term and a total,
	 * comments and the promoted value; the total is stored as given, not summed from the two terms
	 * here.
	 */
	private String ibpy_ose_report_exam_name;
	private String ibpy_ose_report_term1;
	private String ibpy_ose_report_term2;
	private String ibpy_ose_report_att_term1;
	private String ibpy_ose_report_att_term2;
	private String ibpy_ose_report_att_total;
	private String ibpy_ose_report_comments;
	private String ibpy_ose_report_promoted;
	/**
	 * Each ik row names a subject, category and sub-category and holds up to three grades, one per
	 * grade field, any of which may stay null.
	 */
	private String ibpy_ik_report_subject;
	private String ibpy_ik_report_category;
	private String ibpy_ik_report_sub_category;
	private String ibpy_ik_report_grade1;
	private String ibpy_ik_report_grade2;
	private String ibpy_ik_report_grade3;
	/**
	 * Attendance for three periods, each beside its working-days count as separate Strings;
	 * nothing here checks that attendance does not exceed working days.
	 */
	private String att_jun_sep;
	private String att_jun_sep_working_days;
	private String att_oct_dec;
	private String att_oct_dec_working_days;
	private String att_jan_mar;
	private String att_jan_mar_working_days;
	/**
	 * Height and weight are free text; no unit is fixed by this class.
	 */
	private String ik_height;
	private String ik_weight;
	/**
	 * Three separate comment slots, filled independently.
	 */
	private String ik_comment1;
	private String ik_comment2;
	private String ik_comment3;

	/**
	 * Each setter stores its argument unchanged, null included, and overwrites any earlier value.
	 */
	public void setIbpy_report_subject(String ibpy_report_subject) {
		this.ibpy_report_subject = ibpy_report_subject;
	}

	public void setIbpy_report_exam_title(String ibpy_report_exam_title) {
		this.ibpy_report_exam_title = ibpy_report_exam_title;
	}

	public void setIbpy_report_exam_code(String ibpy_report_exam_code) {
		this.ibpy_report_exam_code = ibpy_report_exam_code;
	}

	public void setIbpy_report_grade(String ibpy_report_grade) {
		this.ibpy_report_grade = ibpy_report_grade;
	}

	public void setIbpy_report_remarks(String ibpy_report_remarks) {
		this.ibpy_report_remarks = ibpy_report_remarks;
	}

	public void setIbpy_report_character(String ibpy_report_character) {
		this.ibpy_report_character = ibpy_report_character;
	}

	public void setIbpy_report_competence(String ibpy_report_competence) {
		this.ibpy_report_competence = ibpy_report_competence;
	}

	public void setIbpy_ose_report_exam_name(String ibpy_ose_report_exam_name) {
		this.ibpy_ose_report_exam_name = ibpy_ose_report_exam_name;
	}

	public void setIbpy_ose_report_term1(String ibpy_ose_report_term1) {
		this.ibpy_ose_report_term1 = ibpy_ose_report_term1;
	}

	public void setIbpy_ose_report_term2(String ibpy_ose_report_term2) {
		this.ibpy_ose_report_term2 = ibpy_ose_report_term2;
	}

	public void setIbpy_ose_report_att_term1(String ibpy_ose_report_att_term1) {
		this.ibpy_ose_report_att_term1 = ibpy_ose_report_att_term1;
	}

	public void setIbpy_ose_report_att_term2(String ibpy_ose_report_att_term2) {
		this.ibpy_ose_report_att_term2 = ibpy_ose_report_att_term2;
	}

	/**
	 * Set on its own, so it can disagree with the two term attendance values.
	 */
	public void setIbpy_ose_report_att_total(String ibpy_ose_report_att_total) {
		this.ibpy_ose_report_att_total = ibpy_ose_report_att_total;
	}

	public void setIbpy_ose_report_comments(String ibpy_ose_report_comments) {
		this.ibpy_ose_report_comments = ibpy_ose_report_comments;
	}

	public void setIbpy_ose_report_promoted(String ibpy_ose_report_promoted) {
		this.ibpy_ose_report_promoted = ibpy_ose_report_promoted;
	}

	public void setIbpy_ik_report_subject(String ibpy_ik_report_subject) {
		this.ibpy_ik_report_subject = ibpy_ik_report_subject;
	}

	public void setIbpy_ik_report_category(String ibpy_ik_report_category) {
		this.ibpy_ik_report_category = ibpy_ik_report_category;
	}

	public void setIbpy_ik_report_sub_category(String ibpy_ik_report_sub_category) {
		this.ibpy_ik_report_sub_category = ibpy_ik_report_sub_category;
	}

	/**
	 * grade1 to grade3 are independent; setting one leaves the others as they were.
	 */
	public void setIbpy_ik_report_grade1(String ibpy_ik_report_grade1) {
		this.ibpy_ik_report_grade1 = ibpy_ik_report_grade1;
	}

	public void setIbpy_ik_report_grade2(String ibpy_ik_report_grade2) {
		this.ibpy_ik_report_grade2 = ibpy_ik_report_grade2;
	}

	public void setIbpy_ik_report_grade3(String ibpy_ik_report_grade3) {
		this.ibpy_ik_report_grade3 = ibpy_ik_report_grade3;
	}

	public void setAtt_jun_sep(String att_jun_sep) {
		this.att_jun_sep = att_jun_sep;
	}

	/**
	 * Working days are text, e.g. "60" stays the String "60"; no number is parsed.
	 */
	public void setAtt_jun_sep_working_days(String att_jun_sep_working_days) {
		this.att_jun_sep_working_days = att_jun_sep_working_days;
	}

	public void setAtt_oct_dec(String att_oct_dec) {
		this.att_oct_dec = att_oct_dec;
	}

	public void setAtt_oct_dec_working_days(String att_oct_dec_working_days) {
		this.att_oct_dec_working_days = att_oct_dec_working_days;
	}

	public void setAtt_jan_mar(String att_jan_mar) {
		this.att_jan_mar = att_jan_mar;
	}

	public void setAtt_jan_mar_working_days(String att_jan_mar_working_days) {
		this.att_jan_mar_working_days = att_jan_mar_working_days;
	}

	/**
	 * Stored exactly as passed, so any unit text in the value stays in it.
	 */
	public void setIk_height(String ik_height) {
		this.ik_height = ik_height;
	}

	public void setIk_weight(String ik_weight) {
		this.ik_weight = ik_weight;
	}

	public void setIk_comment1(String ik_comment1) {
		this.ik_comment1 = ik_comment1;
	}

	public void setIk_comment2(String ik_comment2) {
		this.ik_comment2 = ik_comment2;
	}

	/**
	 * The last setter; like the rest, it does no checking.
	 */
	public void setIk_comment3(String ik_comment3) {
		this.ik_comment3 = ik_comment3;
	}
}
