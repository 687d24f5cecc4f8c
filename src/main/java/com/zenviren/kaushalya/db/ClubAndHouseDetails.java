/*
 * Holds one record that pairs a club with a house, each with its own id, name, PDF title and PDF
 * content, start and end dates, class, section and content type id. Every field is a String with a
 * plain getter and setter, and nothing is parsed, checked or derived, so dates and ids stay in
 * whatever text form the caller stores. Each field is null until it is set, and every setter
 * accepts null.
 */
package com.zenviren.kaushalya.db;

public class ClubAndHouseDetails {
	
	/**
	 * Club fields come first, and each has a house counterpart further down. The two sets are
	 * independent, so filling one side leaves the other side null.
	 */
	private String club_id;
	private String club_pdf_title;
	private String club_pdf;
	private String club_name;
	/**
	 * Start and end dates are plain text, and nothing here checks that either one is a date or
	 * that the end comes after the start.
	 */
	private String club_sDate;
	private String club_eDate;
	/**
	 * House fields mirror the club fields above and follow the same suffixes.
	 */
	private String house_id;
	private String house_name;
	private String house_pdf_title;
	private String house_pdf;
	private String house_sDate;
	private String house_eDate;
	/**
	 * Class and section are stored separately for the club and the house, so one record can carry
	 * different class or section values on each side.
	 */
	private String club_class;
	private String club_section;
	private String house_class;
	private String house_section;
	private String club_content_type_id;
	private String house_content_type_id;
	
	public String getClub_id() {
		return club_id;
	}
	public void setClub_id(String club_id) {
		this.club_id = club_id;
	}
	public String getClub_pdf_title() {
		return club_pdf_title;
	}
	public void setClub_pdf_title(String club_pdf_title) {
		this.club_pdf_title = club_pdf_title;
	}
	public String getClub_pdf() {
		return club_pdf;
	}
	public void setClub_pdf(String club_pdf) {
		this.club_pdf = club_pdf;
	}
	public String getClub_name() {
		return club_name;
	}
	public void setClub_name(String club_name) {
		this.club_name = club_name;
	}
	public String getClub_sDate() {
		return club_sDate;
	}
	public void setClub_sDate(String club_sDate) {
		this.club_sDate = club_sDate;
	}
	public String getClub_eDate() {
		return club_eDate;
	}
	public void setClub_eDate(String club_eDate) {
		this.club_eDate = club_eDate;
	}
	public String getHouse_id() {
		return house_id;
	}
	public void setHouse_id(String house_id) {
		this.house_id = house_id;
	}
	public String getHouse_name() {
		return house_name;
	}
	public void setHouse_name(String house_name) {
		this.house_name = house_name;
	}
	public String getHouse_pdf_title() {
		return house_pdf_title;
	}
	public void setHouse_pdf_title(String house_pdf_title) {
		this.house_pdf_title = house_pdf_title;
	}
	public String getHouse_pdf() {
		return house_pdf;
	}
	public void setHouse_pdf(String house_pdf) {
		this.house_pdf = house_pdf;
	}
	public String getHouse_sDate() {
		return house_sDate;
	}
	public void setHouse_sDate(String house_sDate) {
		this.house_sDate = house_sDate;
	}
	public String getHouse_eDate() {
		return house_eDate;
	}
	public void setHouse_eDate(String house_eDate) {
		this.house_eDate = house_eDate;
	}
	public String getClub_class() {
		return club_class;
	}
	public void setClub_class(String club_class) {
		this.club_class = club_class;
	}
	public String getClub_section() {
		return club_section;
	}
	public void setClub_section(String club_section) {
		this.club_section = club_section;
	}
	public String getHouse_class() {
		return house_class;
	}
	public void setHouse_class(String house_class) {
		this.house_class = house_class;
	}
	public String getHouse_section() {
		return house_section;
	}
	public void setHouse_section(String house_section) {
		this.house_section = house_section;
	}
	public String getClub_content_type_id() {
		return club_content_type_id;
	}
	public void setClub_content_type_id(String club_content_type_id) {
		this.club_content_type_id = club_content_type_id;
	}
	public String getHouse_content_type_id() {
		return house_content_type_id;
	}
	public void setHouse_content_type_id(String house_content_type_id) {
		this.house_content_type_id = house_content_type_id;
	}
}
