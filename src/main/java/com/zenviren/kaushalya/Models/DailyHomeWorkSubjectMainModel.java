/*
 * Pairs a user record with a homework record in one holder. Both references start null and are
 * only stored and returned, with no checks.
 */
package com.zenviren.kaushalya.Models;

public class DailyHomeWorkSubjectMainModel {
    private DailySubjectUserModel user;

    private DailyHomeWorkSubjectModel dailyHomeWork;

    public void setUser(DailySubjectUserModel user) {
        this.user = user;
    }

    public void setDailyHomeWork(DailyHomeWorkSubjectModel dailyHomeWork) {
        this.dailyHomeWork = dailyHomeWork;
    }

    public DailyHomeWorkSubjectModel getDailyHomeWork() {
        return dailyHomeWork;
    }

    public DailySubjectUserModel getUser() {
        return user;
    }
}
