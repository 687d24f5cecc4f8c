/*
 * Holds a content type id together with newsletter, CBSE results and school profile text, all as
 * Strings with plain accessors. NewsLetterAdapter reads the news_letters field to label its rows.
 */
package com.zenviren.kaushalya.db;

public class SchoolProfilDetails {
	
	/**
	 * Each of these fields is null until it is set, and the setters accept null.
	 */
	private String contenttypeid;
	private String news_letters;
	private String CBSE_results;
	private String school_profile;
	public String getContenttypeid() {
		return contenttypeid;
	}
	public void setContenttypeid(String contenttypeid) {
		this.contenttypeid = contenttypeid;
	}
	public String getNews_letters() {
		return news_letters;
	}
	public void setNews_letters(String news_letters) {
		this.news_letters = news_letters;
	}
	public String getCBSE_results() {
		return CBSE_results;
	}
	public void setCBSE_results(String CBSE_results) {
		this.CBSE_results = CBSE_results;
	}
	public String getSchool_profile() {
		return school_profile;
	}
	public void setSchool_profile(String school_profile) {
		this.school_profile = school_profile;
	}
	
	

}
