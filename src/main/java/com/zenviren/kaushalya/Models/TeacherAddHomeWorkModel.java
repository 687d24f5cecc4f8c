/*
 * Pairs a classSubjectMap value, typed as NewsLettersMainModel, with an AssiginementSubjectModel
 * subject through plain accessors; both start null.
 */
package com.zenviren.kaushalya.Models;

public class TeacherAddHomeWorkModel
{
    private NewsLettersMainModel classSubjectMap;
    private AssiginementSubjectModel subject;

    public NewsLettersMainModel getClassSubjectMap() {
        return classSubjectMap;
    }

    public void setClassSubjectMap(NewsLettersMainModel classSubjectMap) {
        this.classSubjectMap = classSubjectMap;
    }

    public AssiginementSubjectModel getSubject() {
        return subject;
    }

    public void setSubject(AssiginementSubjectModel subject) {
        this.subject = subject;
    }

}
