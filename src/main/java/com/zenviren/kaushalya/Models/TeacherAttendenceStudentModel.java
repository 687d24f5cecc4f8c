package com.zenviren.kaushalya.Models;

/**
 * One row of the teacher's attendance list: the student, the user, the personal details and whether
 * the row is ticked. selected is false until set.
 */
public class TeacherAttendenceStudentModel {

    private StudentDetailsModel student;

    private UserModel user;

    private StudentPersonalDetailModel personDetails;

    private boolean selected;

    public StudentDetailsModel getStudent() {
        return student;
    }

    public void setStudent(StudentDetailsModel student) {
        this.student = student;
    }

    public UserModel getUser() {
        return user;
    }

    public void setUser(UserModel user) {
        this.user = user;
    }

    public void setPersonDetails(StudentPersonalDetailModel personDetails) {
        this.personDetails = personDetails;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
