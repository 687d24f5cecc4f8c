/*
 * Gathers one student's profile: the core StudentDetailsModel, its class-section mapping, user,
 * admission type, house and club, plus lists of parent, contact, passport and personal-detail
 * records. Each part is set and read on its own through plain accessors. Nothing links the parts
 * or checks them against each other.
 */
package com.zenviren.kaushalya.Models;

import java.util.List;

public class StudentProfileMainModel
{

    /**
     * Nested record whose fields are all Strings. Null until setStudent is called.
     */
    private StudentDetailsModel student;
    private ClassSectionMapModel classSectionMap;
    private UserModel user;
    private AdmissionTypeModel admissionType;
    private HouseTypeModel houseType;
    /**
     * House and club share the HouseTypeModel type, so the compiler cannot catch one being passed
     * where the other is meant.
     */
    private HouseTypeModel clubType;
    /**
     * The list fields start null, not empty, so callers must null-check before iterating. Getters
     * return the stored reference, so changes made through it alter this object's list.
     */
    private List<KidParentModel> kidParent = null;
    private List<StudentContactDetailModel> studentContactDetail = null;
    private List<StudentPassportModel> studentPassport = null;
    private List<StudentPersonalDetailModel> studentPersonalDetail = null;

    /**
     * Setters keep the reference they are given, with no copy and no null check.
     */
    public void setStudent(StudentDetailsModel student) {
        this.student = student;
    }

    public StudentDetailsModel getStudent() {
        return student;
    }

    public void setClassSectionMap(ClassSectionMapModel classSectionMap) {
        this.classSectionMap = classSectionMap;
    }

    public ClassSectionMapModel getClassSectionMap() {
        return classSectionMap;
    }

    public void setUser(UserModel user) {
        this.user = user;
    }

    public UserModel getUser() {
        return user;
    }

    public void setAdmissionType(AdmissionTypeModel admissionType) {
        this.admissionType = admissionType;
    }

    public AdmissionTypeModel getAdmissionType() {
        return admissionType;
    }

    public void setHouseType(HouseTypeModel houseType) {
        this.houseType = houseType;
    }

    public HouseTypeModel getHouseType() {
        return houseType;
    }

    public void setClubType(HouseTypeModel clubType) {
        this.clubType = clubType;
    }

    public HouseTypeModel getClubType() {
        return clubType;
    }

    public void setKidParent(List<KidParentModel> kidParent) {
        this.kidParent = kidParent;
    }

    public List<KidParentModel> getKidParent() {
        return kidParent;
    }

    public void setStudentContactDetail(List<StudentContactDetailModel> studentContactDetail) {
        this.studentContactDetail = studentContactDetail;
    }

    public List<StudentContactDetailModel> getStudentContactDetail() {
        return studentContactDetail;
    }

    public void setStudentPassport(List<StudentPassportModel> studentPassport) {
        this.studentPassport = studentPassport;
    }

    public List<StudentPassportModel> getStudentPassport() {
        return studentPassport;
    }

    public void setStudentPersonalDetail(List<StudentPersonalDetailModel> studentPersonalDetail) {
        this.studentPersonalDetail = studentPersonalDetail;
    }

    public List<StudentPersonalDetailModel> getStudentPersonalDetail() {
        return studentPersonalDetail;
    }

}
