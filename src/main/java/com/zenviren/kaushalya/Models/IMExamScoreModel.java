package com.zenviren.kaushalya.Models;

import java.util.List;

/**
 * One subject with its IK1 to IK3 score rows. examscore is null until set.
 */
public class IMExamScoreModel {

    private List<Ik1ToIk3DataModel> examscore;

    private String subject;

    public List<Ik1ToIk3DataModel> getExamscore() {
        return examscore;
    }

    public void setExamscore(List<Ik1ToIk3DataModel> examscore) {
        this.examscore = examscore;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
}
