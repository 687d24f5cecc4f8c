/*
 * Joins a class and a section: the two id Strings and the two linked objects are set
 * independently. Nothing keeps school_class_id matching the id inside schoolClass, or section_id
 * matching the one in section. getSchoolClass and getSection return null until their setters run.
 */
package com.zenviren.kaushalya.Models;

/**
 * Links a school class to a section. The ids are Strings; schoolClass and section hold the matching
 * objects and stay null until set.
 */
public class ClassSectionMapModel {

    private String id;

    private String school_class_id;

    private String section_id;

    private String created_date;

    private String modified_date;

    private String employee_id;

    /**
     * Holds the reference as passed in and does not copy it, so later changes to that
     * SchoolClassModel show here too.
     */
    private SchoolClassModel schoolClass;

    private SectionModel section;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSchool_class_id() {
        return school_class_id;
    }

    public void setSchool_class_id(String school_class_id) {
        this.school_class_id = school_class_id;
    }

    /**
     * Returns the stored id text even while section is still null, so a section can be known by id
     * alone.
     */
    public String getSection_id() {
        return section_id;
    }

    public void setSection_id(String section_id) {
        this.section_id = section_id;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public void setModified_date(String modified_date) {
        this.modified_date = modified_date;
    }

    public void setEmployee_id(String employee_id) {
        this.employee_id = employee_id;
    }

    public SchoolClassModel getSchoolClass() {
        return schoolClass;
    }

    public void setSchoolClass(SchoolClassModel schoolClass) {
        this.schoolClass = schoolClass;
    }

    public SectionModel getSection() {
        return section;
    }

    public void setSection(SectionModel section) {
        this.section = section;
    }
}
