package com.zenviren.kaushalya.db;

/**
 * A canteen menu entry: title, content type id and the file path or text behind it.
 */
public class CanteenDetails {

	private String id;
	private String contenttypeid;
	private String title;
	private String file_path;

	public void setId(String id) {
		this.id = id;
	}

	public String getContenttypeid() {
		return contenttypeid;
	}

	public void setContenttypeid(String contenttypeid) {
		this.contenttypeid = contenttypeid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getFile_path() {
		return file_path;
	}

	public void setFile_path(String file_path) {
		this.file_path = file_path;
	}
}
