/*
 * Application-wide holder, one instance per process, that screens reach through getApplication()
 * to share the logged-in user's ids, location, class, feature values, device registration data and
 * cached lists. Values live only in memory and vanish with the process; GetSibilingData also
 * copies the login values into the default preferences. Some lists are static and set through
 * static setters, and getImage is the one method with logic, reading bitmaps from the app's
 * assets.
 */
package com.zenviren.kaushalya;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.json.JSONArray;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The application: holds the logged-in user's state that the screens share while the app runs.
 */
public class Globals extends Application {

    /** "grade6-8" or "grade9-10", chosen on the My Child grid. */
    public static String classReportsFrom = "";
    /**
     * Static, so it holds its value across screens without a Globals reference; it starts at 0.
     */
    public static int dbCursorCount;
    /**
     * Written only through the static setters below, which keep the caller's list itself, so later
     * changes the caller makes to that list show here too.
     */
    private static ArrayList<HashMap<String, String>> english_array, maths_array, evs_array, color_array, skill_array;

    /**
     * All String fields start as null, so a getter called before its setter returns null.
     */
    private String userId, userType, userTypeId, locid, locname, empId, filesUrl, guestid, password;
    private String devicetype, devRegId, uuid, syncdate, teacherCreateNew, teacherConservations;
    private String feeava, routeava, trackava, canteenava, intervel, routeid, filenameurl, reportsFrom;
    private String class_name, class_id, sectionId, className, sectionName, admission_no, driverid, endtime;
    private String subject_count, location_examcount, classTeacherMsg;
    /**
     * The login's children; GetSibilingData stores here the user entries followed by the siblings
     * not already among them, and saves its toString() to the "user" preference.
     */
    private JSONArray user;
    private ArrayList<String> userIds;
    /**
     * These booleans start false and the ints below start at 0 until set.
     */
    private boolean sibilingsexists, loginFlag, appPaused;
    private int formTab, gridId;
    private ArrayList<HashMap<String, String>> eventarray;
    private ArrayList<ExamReultsListModel> examList;
    private ArrayList<GrowthChartListModel> growthlist;

    /** Loads an image from the assets, e.g. "studentGridImages/tab4/gradetime.png"; null if it can't be read. */
    public Bitmap getImage(String path) {
        // try-with-resources closes the asset stream whether decoding succeeds or not;
        // decodeStream returns null for data it can't decode, so null comes back in that case as
        // well as on IOException.
        try (InputStream in = getAssets().open(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Static, like the field it sets, so any screen can call it without the Application instance.
     */
    public static void setEnglish_array(ArrayList<HashMap<String, String>> list) {
        english_array = list;
    }

    public static void setMaths_array(ArrayList<HashMap<String, String>> list) {
        maths_array = list;
    }

    public static void setEvs_array(ArrayList<HashMap<String, String>> list) {
        evs_array = list;
    }

    public static void setColor_array(ArrayList<HashMap<String, String>> list) {
        color_array = list;
    }

    public static void setSkill_array(ArrayList<HashMap<String, String>> list) {
        skill_array = list;
    }

    /**
     * Returns the id last given to setUserId; GetSibilingData sets it to the child shown first and
     * saves it as the "userid" preference.
     */
    public String getUserId_2() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Returns the array itself, not a copy, so changes made through it alter the shared login
     * data.
     */
    public JSONArray getUser_2() {
        return user;
    }

    public void setUser(JSONArray user) {
        this.user = user;
    }

    public void setUserIds(ArrayList<String> userIds) {
        this.userIds = userIds;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getUserTypeId() {
        return userTypeId;
    }

    public void setUserTypeId(String userTypeId) {
        this.userTypeId = userTypeId;
    }

    public String getLocid() {
        return locid;
    }

    public void setLocid(String locid) {
        this.locid = locid;
    }

    public String getLocname() {
        return locname;
    }

    public void setLocname(String locname) {
        this.locname = locname;
    }

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public String getFilesUrl() {
        return filesUrl;
    }

    public void setFilesUrl(String filesUrl) {
        this.filesUrl = filesUrl;
    }

    public String getGuestid() {
        return guestid;
    }

    public void setGuestid(String guestid) {
        this.guestid = guestid;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * GetSibilingData passes this value, with uuid and each child's id, to
     * ServerUtilities.register; it stays null unless setDevicetype runs.
     */
    public String getDevicetype() {
        return devicetype;
    }

    public void setDevicetype(String devicetype) {
        this.devicetype = devicetype;
    }

    public String getDevRegId() {
        return devRegId;
    }

    public void setDevRegId(String devRegId) {
        this.devRegId = devRegId;
    }

    /**
     * GetSibilingData builds this as "1234_" plus the user id, e.g. user id 57 gives "1234_57",
     * and passes it when registering each child.
     */
    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public boolean isSibilingsexists() {
        return sibilingsexists;
    }

    public void setSibilingsexists(boolean sibilingsexists) {
        this.sibilingsexists = sibilingsexists;
    }

    public boolean isLoginFlag() {
        return loginFlag;
    }

    /**
     * Same field as getHomesyncdate below, so both return the value last passed to setSyncdate.
     */
    public String getSyncdate() {
        return syncdate;
    }

    public void setSyncdate(String syncdate) {
        this.syncdate = syncdate;
    }

    public String getTeacherCreateNew() {
        return teacherCreateNew;
    }

    public void setTeacherCreateNew(String teacherCreateNew) {
        this.teacherCreateNew = teacherCreateNew;
    }

    public void setTeacherConservations(String teacherConservations) {
        this.teacherConservations = teacherConservations;
    }

    public String getFeeava() {
        return feeava;
    }

    public void setFeeava(String feeava) {
        this.feeava = feeava;
    }

    public String getRouteava() {
        return routeava;
    }

    public void setRouteava(String routeava) {
        this.routeava = routeava;
    }

    public String getTrackava() {
        return trackava;
    }

    public void setTrackava(String trackava) {
        this.trackava = trackava;
    }

    public String getCanteenava() {
        return canteenava;
    }

    public void setCanteenava(String canteenava) {
        this.canteenava = canteenava;
    }

    public String getIntervel() {
        return intervel;
    }

    public void setIntervel(String intervel) {
        this.intervel = intervel;
    }

    public String getRouteid() {
        return routeid;
    }

    public void setFilenameurl(String filenameurl) {
        this.filenameurl = filenameurl;
    }

    /**
     * An instance value separate from the static classReportsFrom; setting one leaves the other
     * unchanged.
     */
    public String getReportsFrom() {
        return reportsFrom;
    }

    public void setReportsFrom(String reportsFrom) {
        this.reportsFrom = reportsFrom;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public String getSectionId() {
        return sectionId;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    /**
     * Reads className, a field apart from class_name, which setClass_name fills.
     */
    public String getClassName() {
        return className;
    }

    public String getSectionName() {
        return sectionName;
    }

    public String getAdmission_no() {
        return admission_no;
    }

    public void setAdmission_no(String admission_no) {
        this.admission_no = admission_no;
    }

    public String getDriverid() {
        return driverid;
    }

    public void setDriverid(String driverid) {
        this.driverid = driverid;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    /**
     * Returns the stored list itself, so every screen that reads it shares one list.
     */
    public ArrayList<HashMap<String, String>> getEventarray() {
        return eventarray;
    }

    public void setEventarray(ArrayList<HashMap<String, String>> eventarray) {
        this.eventarray = eventarray;
    }

    public ArrayList<ExamReultsListModel> getExamList() {
        return examList;
    }

    public void setExamList(ArrayList<ExamReultsListModel> examList) {
        this.examList = examList;
    }

    public void setGrowthlist(ArrayList<GrowthChartListModel> growthlist) {
        this.growthlist = growthlist;
    }

    public void setSubject_count(String subject_count) {
        this.subject_count = subject_count;
    }

    public void setLocation_examcount(String location_examcount) {
        this.location_examcount = location_examcount;
    }

    public int getFormTab() {
        return formTab;
    }

    /**
     * The value is kept as given; no range is checked here.
     */
    public void setFormTab(int formTab) {
        this.formTab = formTab;
    }

    public int getGridId() {
        return gridId;
    }

    public void setGridId(int gridId) {
        this.gridId = gridId;
    }

    public void setAppPaused(boolean appPaused) {
        this.appPaused = appPaused;
    }

    public void setClassTeacherMsg(String classTeacherMsg) {
        this.classTeacherMsg = classTeacherMsg;
    }

    /** The date of the local database's last sync, as setSyncdate stored it. */
    public String getHomesyncdate() {
        return syncdate;
    }
}
