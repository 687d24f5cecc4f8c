/*
 * Bundles a school class, a section and their class-section mapping behind getters and setters. A
 * Parcelable CREATOR builds instances through the protected Parcel constructor.
 */
package com.zenviren.kaushalya.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class TeacherAttendenceMainMode implements Parcelable
{

    /**
     * These fields have package access, so other classes in com.zenviren.kaushalya.Models can read
     * or assign them directly and skip the setters.
     */
    SchoolClassModel schoolClass;
    SectionModel section;
    ClassSectionMapModel classSectionMap;

    public TeacherAttendenceMainMode() {
    }

    protected TeacherAttendenceMainMode(Parcel in) {

    }

    /**
     * newArray returns an array of nulls of the requested size. createFromParcel delegates to the
     * protected constructor.
     */
    public static final Creator<TeacherAttendenceMainMode> CREATOR = new Creator<TeacherAttendenceMainMode>() {
        @Override
        public TeacherAttendenceMainMode createFromParcel(Parcel in) {
            return new TeacherAttendenceMainMode(in);
        }

        @Override
        public TeacherAttendenceMainMode[] newArray(int size) {
            return new TeacherAttendenceMainMode[size];
        }
    };

    public ClassSectionMapModel getClassSectionMap() {
        return classSectionMap;
    }

    public void setClassSectionMap(ClassSectionMapModel classSectionMap) {
        this.classSectionMap = classSectionMap;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

    }
}
