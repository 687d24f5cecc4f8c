package com.zenviren.kaushalya;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Chart data handed from the report screens to the chart pages. Each user makes a new instance, so
 * the state is static.
 */
public class Globaldto {

    private static JSONObject subjectwise;
    private static ArrayList<String> array;
    private static JSONArray sectionarry, classarry, locationarry;

    public JSONObject getSubjectwise() {
        return subjectwise;
    }

    public void setSubjectwise(JSONObject subjectwise) {
        Globaldto.subjectwise = subjectwise;
    }

    /** The subject names, in the order of the subject-wise pages. */
    public ArrayList<String> getArray() {
        return array;
    }

    public void setArray(ArrayList<String> array) {
        Globaldto.array = array;
    }

    public JSONArray getSectionarry() {
        return sectionarry;
    }

    public void setSectionarry(JSONArray sectionarry) {
        Globaldto.sectionarry = sectionarry;
    }

    public JSONArray getClassarry() {
        return classarry;
    }

    public void setClassarry(JSONArray classarry) {
        Globaldto.classarry = classarry;
    }

    public JSONArray getLocationarry() {
        return locationarry;
    }

    public void setLocationarry(JSONArray locationarry) {
        Globaldto.locationarry = locationarry;
    }
}
