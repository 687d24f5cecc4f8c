/*
 * Holds one teacher's employee record as plain text fields with get/set pairs and no logic. Values
 * go in through setters and come back out unchanged, with no parsing, trimming or validation. A
 * field reads null until its setter runs, and any setter may overwrite it later, so the object
 * keeps no invariants of its own.
 */
package com.zenviren.kaushalya.Models;

/**
 * A teacher's employee record. Every field is a String, and each is stored as received.
 */
public class TeacherProfileModel {

    /**
     * Record id kept as text, so two ids must be compared with equals rather than ==.
     */
    private String id;

    /**
     * user_id, employee_category_id, employee_position_id, employee_department_id and country_id
     * refer to other records by id, held as text; nothing here looks them up or checks that they
     * exist.
     */
    private String user_id;

    private String employee_category_id;

    private String employee_number;

    /**
     * Stored as the text it arrived in, with no date format enforced. Sorting or comparing joining
     * dates means parsing first and handling null or an unexpected format.
     */
    private String joining_date;

    /**
     * first_name, middle_name and last_name are kept apart, and no method joins them. A caller
     * building a full name has to skip a null middle_name: first "A", middle null and last "B"
     * joined with spaces give "A null B".
     */
    private String first_name;

    private String middle_name;

    private String last_name;

    private String gender;

    private String job_title;

    private String employee_position_id;

    private String employee_department_id;

    private String employee_id;

    private String employee_grade;

    private String qualification;

    private String experience_detail;

    /**
     * experience_month and experience_year are separate counts held as text. A total in months is
     * year*12+month only after both parse as integers, so "2" and "3" give 27. A null or non-digit
     * value makes Integer.parseInt throw.
     */
    private String experience_month;

    private String experience_year;

    /**
     * status and status_description are set separately, and nothing here keeps them consistent
     * with each other.
     */
    private String status;

    private String status_description;

    /**
     * Text, like joining_date, so an age computed from it needs a null check and parsing first.
     */
    private String date_of_birth;

    private String marital_status;

    /**
     * A count kept as text, so "0" and a missing value (null) stay distinguishable.
     */
    private String children_count;

    private String father_name;

    private String mother_name;

    private String husband_name;

    private String blood_group;

    /**
     * The home address is spread over line1, line2, city, state, pin code and country_id, and each
     * part may be null on its own.
     */
    private String home_address_line1;

    private String home_address_line2;

    private String home_city;

    private String home_state;

    private String country_id;

    private String home_pin_code;

    /**
     * Phone numbers and fax are text, so leading zeros and a leading plus sign are kept as given.
     */
    private String mobile_phone;

    private String home_phone;

    private String email;

    private String fax;

    private String photo_content_type;

    /**
     * A String, so any binary content must arrive already encoded as text. photo_content_type,
     * photo_file_name and photo_file_size describe it, but nothing here ties the four together.
     */
    private String photo_data;

    private String photo_file_name;

    /**
     * Size as text, so compare it only after parsing: as Strings, "9" sorts after "10".
     */
    private String photo_file_size;

    /**
     * A flag kept as text rather than boolean. Boolean.parseBoolean reads anything but "true" (in
     * any case) as false, so "1" gives false.
     */
    private String is_deleted;

    /**
     * Stored as given; nothing here updates modified_date when another setter runs.
     */
    private String created_date;

    private String modified_date;

    private String nationality;

    private String religion;

    private String caste;

    private String race;

    /**
     * entrydate and entryperson are plain text set by the caller; no setter fills them
     * automatically.
     */
    private String entrydate;

    private String entryperson;

    private String branch;

    private String designation;

    public void setId(String id) {
        this.id = id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setEmployee_category_id(String employee_category_id) {
        this.employee_category_id = employee_category_id;
    }

    public String getEmployee_number() {
        return employee_number;
    }

    public void setEmployee_number(String employee_number) {
        this.employee_number = employee_number;
    }

    public String getJoining_date() {
        return joining_date;
    }

    public void setJoining_date(String joining_date) {
        this.joining_date = joining_date;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getMiddle_name() {
        return middle_name;
    }

    public void setMiddle_name(String middle_name) {
        this.middle_name = middle_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setJob_title(String job_title) {
        this.job_title = job_title;
    }

    public void setEmployee_position_id(String employee_position_id) {
        this.employee_position_id = employee_position_id;
    }

    public void setEmployee_department_id(String employee_department_id) {
        this.employee_department_id = employee_department_id;
    }

    public void setEmployee_id(String employee_id) {
        this.employee_id = employee_id;
    }

    public void setEmployee_grade(String employee_grade) {
        this.employee_grade = employee_grade;
    }

    public String getQualification() {
        return qualification;
    }

    public void setQualification(String qualification) {
        this.qualification = qualification;
    }

    public void setExperience_detail(String experience_detail) {
        this.experience_detail = experience_detail;
    }

    public void setExperience_month(String experience_month) {
        this.experience_month = experience_month;
    }

    public void setExperience_year(String experience_year) {
        this.experience_year = experience_year;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatus_description(String status_description) {
        this.status_description = status_description;
    }

    public String getDate_of_birth() {
        return date_of_birth;
    }

    public void setDate_of_birth(String date_of_birth) {
        this.date_of_birth = date_of_birth;
    }

    public void setMarital_status(String marital_status) {
        this.marital_status = marital_status;
    }

    public void setChildren_count(String children_count) {
        this.children_count = children_count;
    }

    public String getFather_name() {
        return father_name;
    }

    public void setFather_name(String father_name) {
        this.father_name = father_name;
    }

    public void setMother_name(String mother_name) {
        this.mother_name = mother_name;
    }

    public void setHusband_name(String husband_name) {
        this.husband_name = husband_name;
    }

    public String getBlood_group() {
        return blood_group;
    }

    public void setBlood_group(String blood_group) {
        this.blood_group = blood_group;
    }

    public void setHome_address_line1(String home_address_line1) {
        this.home_address_line1 = home_address_line1;
    }

    public void setHome_address_line2(String home_address_line2) {
        this.home_address_line2 = home_address_line2;
    }

    public void setHome_city(String home_city) {
        this.home_city = home_city;
    }

    public void setHome_state(String home_state) {
        this.home_state = home_state;
    }

    public void setCountry_id(String country_id) {
        this.country_id = country_id;
    }

    public void setHome_pin_code(String home_pin_code) {
        this.home_pin_code = home_pin_code;
    }

    public String getMobile_phone() {
        return mobile_phone;
    }

    public void setMobile_phone(String mobile_phone) {
        this.mobile_phone = mobile_phone;
    }

    public void setHome_phone(String home_phone) {
        this.home_phone = home_phone;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public void setPhoto_content_type(String photo_content_type) {
        this.photo_content_type = photo_content_type;
    }

    public void setPhoto_data(String photo_data) {
        this.photo_data = photo_data;
    }

    public String getPhoto_file_name() {
        return photo_file_name;
    }

    public void setPhoto_file_name(String photo_file_name) {
        this.photo_file_name = photo_file_name;
    }

    public void setPhoto_file_size(String photo_file_size) {
        this.photo_file_size = photo_file_size;
    }

    public void setIs_deleted(String is_deleted) {
        this.is_deleted = is_deleted;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public void setModified_date(String modified_date) {
        this.modified_date = modified_date;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setReligion(String religion) {
        this.religion = religion;
    }

    public void setCaste(String caste) {
        this.caste = caste;
    }

    public void setRace(String race) {
        this.race = race;
    }

    public void setEntrydate(String entrydate) {
        this.entrydate = entrydate;
    }

    public void setEntryperson(String entryperson) {
        this.entryperson = entryperson;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }
}
