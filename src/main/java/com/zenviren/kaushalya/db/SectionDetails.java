package com.zenviren.kaushalya.db;

import java.io.Serializable;

/**
 * A class section: id, name and section id. Serializable so it can travel as the
 * "SectionData" extra.
 */
public class SectionDetails implements Serializable {

	private static final long serialVersionUID = 1L;
	private int id;
	private String sectionName;
	private String sectionId;

	public SectionDetails(int id, String sectionName) {
		this.id = id;
		this.sectionName = sectionName;
	}

	public int getId() {
		return id;
	}

	public String getSectionName() {
		return sectionName;
	}

	public String getSectionId() {
		return sectionId;
	}

	public void setSectionId(String sectionId) {
		this.sectionId = sectionId;
	}
}
