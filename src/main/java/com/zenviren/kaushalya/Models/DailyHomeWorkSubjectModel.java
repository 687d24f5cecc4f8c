/*
 * Carries one homework assignment as thirteen string fields. They cover its text, type, class,
 * section and subject names, several identifiers, teacher comments, the creator and the creation
 * and modification dates. Every field is a String, including ids and dates, so callers must parse
 * or compare them themselves. Accessors are plain field reads and writes, and a field that was
 * never set stays null.
 */
package com.zenviren.kaushalya.Models;

public class DailyHomeWorkSubjectModel {
    private String assignment_details;

    private String assignment_type;

    private String class_name;

    private String section_name;

    private String subject_name;

    private String id;

    private String content_type_id;

    /**
     * Dates are kept as raw text. Sorting records by created_date therefore compares strings,
     * which matches time order only when the text format sorts that way.
     */
    private String created_date;

    private String teacher_comments;

    /**
     * This identifier is held as text like every other id here, so comparing two ids means
     * comparing strings, not numbers.
     */
    private String class_subject_map_id;

    private String location_id;

    /**
     * created_by is stored exactly as given; no link to any user object is made here.
     */
    private String created_by;

    private String modified_date;

    /**
     * The id is a String, so "10" sorts before "9" unless the caller parses it first.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent_type_id() {
        return content_type_id;
    }

    public void setContent_type_id(String content_type_id) {
        this.content_type_id = content_type_id;
    }

    public String getCreated_date() {
        return created_date;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public String getTeacher_comments() {
        return teacher_comments;
    }

    public void setTeacher_comments(String teacher_comments) {
        this.teacher_comments = teacher_comments;
    }

    public String getClass_subject_map_id() {
        return class_subject_map_id;
    }

    public void setClass_subject_map_id(String class_subject_map_id) {
        this.class_subject_map_id = class_subject_map_id;
    }

    public String getLocation_id() {
        return location_id;
    }

    public void setLocation_id(String location_id) {
        this.location_id = location_id;
    }

    public String getAssignment_details() {
        return assignment_details;
    }

    public void setAssignment_details(String assignment_details) {
        this.assignment_details = assignment_details;
    }

    public String getAssignment_type() {
        return assignment_type;
    }

    public void setAssignment_type(String assignment_type) {
        this.assignment_type = assignment_type;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public String getSection_name() {
        return section_name;
    }

    public void setSection_name(String section_name) {
        this.section_name = section_name;
    }

    public String getSubject_name() {
        return subject_name;
    }

    public void setSubject_name(String subject_name) {
        this.subject_name = subject_name;
    }

    public String getCreated_by() {
        return created_by;
    }

    public void setCreated_by(String created_by) {
        this.created_by = created_by;
    }

    public String getModified_date() {
        return modified_date;
    }

    public void setModified_date(String modified_date) {
        this.modified_date = modified_date;
    }


}
