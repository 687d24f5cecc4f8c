/*
 * Stores one document record of a class section. Content type id, house type name, PDF file name
 * and PDF title can be read back, while id, class, section, map id, house type id and the two
 * timestamps have setters only.
 */
package com.zenviren.kaushalya.Models;

/**
 * One house or club document of a class section: house type, content type, and the PDF file name
 * and title. All fields are Strings.
 */
public class TeacherHouseDataModel {

    private String id;

    /**
     * The leading underscore keeps this field name from clashing with the Java keyword class; its
     * setter is set_class.
     */
    private String _class;

    private String class_section_map_id;

    private String content_type_id;

    /**
     * Named created and modified here, not created_date and modified_date as in the other models.
     */
    private String created;

    private String modified;

    /**
     * Held alongside house_type_name; nothing here keeps the id and the name in agreement.
     */
    private String house_type_id;

    private String house_type_name;

    private String section;

    private String pdf_reciept;

    private String pdf_title;

    public void setId(String id) {
        this.id = id;
    }

    public void set_class(String _class) {
        this._class = _class;
    }

    public void setClass_section_map_id(String class_section_map_id) {
        this.class_section_map_id = class_section_map_id;
    }

    public String getContent_type_id() {
        return content_type_id;
    }

    public void setContent_type_id(String content_type_id) {
        this.content_type_id = content_type_id;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setModified(String modified) {
        this.modified = modified;
    }

    public void setHouse_type_id(String house_type_id) {
        this.house_type_id = house_type_id;
    }

    public String getHouse_type_name() {
        return house_type_name;
    }

    public void setHouse_type_name(String house_type_name) {
        this.house_type_name = house_type_name;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public String getPdf_reciept() {
        return pdf_reciept;
    }

    public void setPdf_reciept(String pdf_reciept) {
        this.pdf_reciept = pdf_reciept;
    }

    public String getPdf_title() {
        return pdf_title;
    }

    public void setPdf_title(String pdf_title) {
        this.pdf_title = pdf_title;
    }
}
