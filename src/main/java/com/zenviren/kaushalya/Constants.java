/*
 * Lazily creates one shared instance holding an exam results list and a Globals reference, which
 * callers reach through getInstance.
 */
package com.zenviren.kaushalya;

import java.util.ArrayList;

public class Constants {
	 static Constants constants;
	 Globals globals;
     ArrayList<ExamReultsListModel> examList= new  ArrayList<ExamReultsListModel>();
	public ArrayList<ExamReultsListModel> getExamList() {
		return examList;
	}
	public void setExamList(ArrayList<ExamReultsListModel> examList) {
		this.examList = examList;
	}
	public Globals getGlobals() {
		return globals;
	}
	public void setGlobals(Globals globals) {
		this.globals = globals;
	}
	/**
	 * The first call creates the instance and later calls return that same one; examList starts as
	 * an empty list, not null.
	 */
	public static Constants getInstance() {
        if(constants == null) {
           constants = new Constants();
            return constants;
        }
        else {
            return constants;
        }
    }
}
