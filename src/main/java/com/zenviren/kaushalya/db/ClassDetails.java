package com.zenviren.kaushalya.db;

import java.io.Serializable;

/**
 * A school class: id and name. Serializable so it can travel as the "ClassData" extra.
 */
public class ClassDetails implements Serializable {

	private static final long serialVersionUID = 1L;
	private int classId;
	private String className;

	public ClassDetails(int classId, String className) {
		this.classId = classId;
		this.className = className;
	}

	public int getClassId() {
		return classId;
	}

	public String getClassName() {
		return className;
	}
}
