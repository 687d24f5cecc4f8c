/*
 * Holds one report record as plain String fields, each with its own getter and setter, with no
 * validation and no values derived from others. Marks, totals and grades are kept exactly as set,
 * and setting one field never changes another.
 */
package com.zenviren.kaushalya;

/**
 * No constructor is declared, so the implicit no-arg one leaves every field null until its setter
 * runs.
 */
public class CBSEReportsDetails {
	private String reportId;
	private String report_class_name;
	private String report_section_name;
	private String report_pdf;
	private String report_sDate;
	private String report_eDate;
	private String report_content_type_id;
	private String report_name;
	private String report_user_id;
	private String report_subject;
	private String report_pa1;
	private String report_nb1;
	private String report_se1;
	private String report_pa1_total;
	private String report_pa1_t1;
	private String report_t1_nb2;
	/**
	 * report_t1_nb2 and report_t1_se2 are fields of their own, separate from report_nb2,
	 * report_se2, report_t2_nb2 and report_t2_se2.
	 */
	private String report_t1_se2;
	private String report_hye1;
	/**
	 * Totals are stored as given, not summed from the mark fields, so a caller that changes a mark
	 * must set the matching total itself.
	 */
	private String report_t1_total;
	private String report_term1_grade;
	private String report_grade1;
	private String report_grade2;
	private String report_pa2;
	private String report_nb2;
	private String report_se2;
	private String report_pa2_total;
	private String report_pa2_t2;
	private String report_hye2;
	private String report_t2_nb2;
	private String report_t2_se2;
	private String report_t2_total;
	private String report_term2_grade;
	private String report_remarks;
	private String report_result;
	/**
	 * report_grade2 is distinct from report_term2_grade; neither is derived from the other.
	 */
	public String getReport_grade2() {
		return report_grade2;
	}
	public void setReport_grade2(String report_grade2) {
		this.report_grade2 = report_grade2;
	}
	public String getReport_term1_grade() {
		return report_term1_grade;
	}
	public void setReport_term1_grade(String report_term1_grade) {
		this.report_term1_grade = report_term1_grade;
	}
	public String getReport_term2_grade() {
		return report_term2_grade;
	}
	public void setReport_term2_grade(String report_term2_grade) {
		this.report_term2_grade = report_term2_grade;
	}
	public String getReport_result() {
		return report_result;
	}
	public void setReport_result(String report_result) {
		this.report_result = report_result;
	}
	/**
	 * These fields are declared after the first accessors but belong to the same object; their
	 * setters store values unchanged.
	 */
	private String cbse_co_sc_term_name;
	private String cbse_co_sc_grade;
	private String cbse_co_sc_text;
	private String cbse_co_sc_teacher_cooment;
	public String getCbse_co_sc_term_name() {
		return cbse_co_sc_term_name;
	}
	public void setCbse_co_sc_term_name(String cbse_co_sc_term_name) {
		this.cbse_co_sc_term_name = cbse_co_sc_term_name;
	}
	public String getCbse_co_sc_grade() {
		return cbse_co_sc_grade;
	}
	public void setCbse_co_sc_grade(String cbse_co_sc_grade) {
		this.cbse_co_sc_grade = cbse_co_sc_grade;
	}
	public String getCbse_co_sc_text() {
		return cbse_co_sc_text;
	}
	public void setCbse_co_sc_text(String cbse_co_sc_text) {
		this.cbse_co_sc_text = cbse_co_sc_text;
	}
	public String getCbse_co_sc_teacher_cooment() {
		return cbse_co_sc_teacher_cooment;
	}
	public void setCbse_co_sc_teacher_cooment(String cbse_co_sc_teacher_cooment) {
		this.cbse_co_sc_teacher_cooment = cbse_co_sc_teacher_cooment;
	}

	public String getReportId() {
		return reportId;
	}
	public void setReportId(String reportId) {
		this.reportId = reportId;
	}
	public String getReport_class_name() {
		return report_class_name;
	}
	public void setReport_class_name(String report_class_name) {
		this.report_class_name = report_class_name;
	}
	public String getReport_section_name() {
		return report_section_name;
	}
	public void setReport_section_name(String report_section_name) {
		this.report_section_name = report_section_name;
	}
	public String getReport_pdf() {
		return report_pdf;
	}
	public void setReport_pdf(String report_pdf) {
		this.report_pdf = report_pdf;
	}
	public String getReport_sDate() {
		return report_sDate;
	}
	public void setReport_sDate(String report_sDate) {
		this.report_sDate = report_sDate;
	}
	public String getReport_eDate() {
		return report_eDate;
	}
	public void setReport_eDate(String report_eDate) {
		this.report_eDate = report_eDate;
	}
	public String getReport_content_type_id() {
		return report_content_type_id;
	}
	public void setReport_content_type_id(String report_content_type_id) {
		this.report_content_type_id = report_content_type_id;
	}
	public String getReport_name() {
		return report_name;
	}
	public void setReport_name(String report_name) {
		this.report_name = report_name;
	}
	public String getReport_user_id() {
		return report_user_id;
	}
	public void setReport_user_id(String report_user_id) {
		this.report_user_id = report_user_id;
	}
	
	public String getReport_subject() {
		return report_subject;
	}
	public void setReport_subject(String report_subject) {
		this.report_subject = report_subject;
	}
	public String getReport_pa1() {
		return report_pa1;
	}
	public void setReport_pa1(String report_pa1) {
		this.report_pa1 = report_pa1;
	}
	public String getReport_nb1() {
		return report_nb1;
	}
	public void setReport_nb1(String report_nb1) {
		this.report_nb1 = report_nb1;
	}
	public String getReport_se1() {
		return report_se1;
	}
	public void setReport_se1(String report_se1) {
		this.report_se1 = report_se1;
	}
	public String getReport_pa1_total() {
		return report_pa1_total;
	}
	public void setReport_pa1_total(String report_pa1_total) {
		this.report_pa1_total = report_pa1_total;
	}
	public String getReport_pa1_t1() {
		return report_pa1_t1;
	}
	public void setReport_pa1_t1(String report_pa1_t1) {
		this.report_pa1_t1 = report_pa1_t1;
	}
	public String getReport_t1_se2() {
		return report_t1_se2;
	}
	public void setReport_t1_se2(String report_t1_se2) {
		this.report_t1_se2 = report_t1_se2;
	}
	public String getReport_t1_nb2() {
		return report_t1_nb2;
	}
	public void setReport_t1_nb2(String report_t1_nb2) {
		this.report_t1_nb2 = report_t1_nb2;
	}
	public String getReport_hye1() {
		return report_hye1;
	}
	public void setReport_hye1(String report_hye1) {
		this.report_hye1 = report_hye1;
	}
	public String getReport_t1_total() {
		return report_t1_total;
	}
	public void setReport_t1_total(String report_t1_total) {
		this.report_t1_total = report_t1_total;
	}
	public String getReport_grade1() {
		return report_grade1;
	}
	public void setReport_grade1(String report_grade1) {
		this.report_grade1 = report_grade1;
	}
	public String getReport_pa2() {
		return report_pa2;
	}
	public void setReport_pa2(String report_pa2) {
		this.report_pa2 = report_pa2;
	}
	public String getReport_nb2() {
		return report_nb2;
	}
	public void setReport_nb2(String report_nb2) {
		this.report_nb2 = report_nb2;
	}
	public String getReport_se2() {
		return report_se2;
	}
	public void setReport_se2(String report_se2) {
		this.report_se2 = report_se2;
	}
	public String getReport_pa2_total() {
		return report_pa2_total;
	}
	public void setReport_pa2_total(String report_pa2_total) {
		this.report_pa2_total = report_pa2_total;
	}
	public String getReport_pa2_t2() {
		return report_pa2_t2;
	}
	public void setReport_pa2_t2(String report_pa2_t2) {
		this.report_pa2_t2 = report_pa2_t2;
	}
	public String getReport_hye2() {
		return report_hye2;
	}
	public void setReport_hye2(String report_hye2) {
		this.report_hye2 = report_hye2;
	}
	public String getReport_t2_se2() {
		return report_t2_se2;
	}
	public void setReport_t2_se2(String report_t2_se2) {
		this.report_t2_se2 = report_t2_se2;
	}
	public String getReport_t2_nb2() {
		return report_t2_nb2;
	}
	public void setReport_t2_nb2(String report_t2_nb2) {
		this.report_t2_nb2 = report_t2_nb2;
	}
	public String getReport_t2_total() {
		return report_t2_total;
	}
	public void setReport_t2_total(String report_t2_total) {
		this.report_t2_total = report_t2_total;
	}
	
	
	
	/**
	 * Accepts any string, including null or empty, with no trimming.
	 */
	public String getReport_remarks() {
		return report_remarks;
	}
	public void setReport_remarks(String report_remarks) {
		this.report_remarks = report_remarks;
	}

	
	
	

}
