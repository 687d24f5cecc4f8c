/*
 * Holds the app's web-service endpoints as static strings, plus one helper that reports whether
 * the device has a connected network. Most endpoints are built when the class loads, by appending
 * a service name and an open query parameter to BASE_URL. Callers append an identifier to complete
 * a URL: STUDENT_CONFIG_URL plus "42" ends in getStudentConfig?user_id=42. The fields are not
 * final, but each derived string is concatenated only once, so assigning a new BASE_URL later
 * leaves every URL already built from it unchanged.
 */
package com.zenviren.kaushalya.Others;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Urls {
	static public String BASE_URL = "http://schoolportal.example/services/";
	/**
	 * FEED_BASE_URL has no trailing slash while OPINON_POLL_BASE_URL has one, so a path appended
	 * to the first must bring its own leading slash.
	 */
	static public String FEED_BASE_URL = "http://schoolportal.example";
	static public String OPINON_POLL_BASE_URL = "http://schoolportal.example/";

	/**
	 * Ends with an empty user_id value, so the caller must append the id before use, as with every
	 * URL here that ends in "=".
	 */
	static public String STUDENT_CONFIG_URL = BASE_URL
			+ "getStudentConfig?user_id=";
	static public String STUDENT_LATEST_APP_VERSION_URL = BASE_URL
			+ "getLatestAppVersion?device_type=";

	/**
	 * Not derived from BASE_URL, so changing BASE_URL leaves this root as it is.
	 */
	static public String filepath = "http://schoolportal.example/app/webroot/myschool_files/";

	/**
	 * HolidaysUrl is built from this root rather than BASE_URL and ends in a slash, so whatever a
	 * caller appends becomes a path segment, not a query value.
	 */
	static public String BASE_HOLY_DAY_URL = "http://schoolportal.example/masters/";
	/**
	 * SCHOOLES_URL, FEEDBACK_URL and PAYMENT_FINAL_METHOD_URL carry no query parameter and can be
	 * used exactly as they stand.
	 */
	static public String SCHOOLES_URL = BASE_URL + "getSchoolProfile";
	static public String NEWSLETTER_URL = BASE_URL + "getNewsletters?user_id=";
	static public String ACIEHEVMENT_URL = BASE_URL
			+ "getAchievements?user_id=";
	static public String SCHOOL_ALMANC_URL = BASE_URL
			+ "getSchoolAlmanac?user_id=";
	static public String DIRECTOR_DESK_URL = BASE_URL
			+ "getDirectorDesk?user_id=";
	static public String CANTTEN_MENU_URL = BASE_URL + "getCuisine?user_id=";
	static public String HolidaysUrl = BASE_HOLY_DAY_URL
			+ "getAllHolidayList/";
	static public String ATTENDENCE_URL = BASE_URL
			+ "getStudentAttendanceByMonth?user_id=";
	static public String STUDENT_PROFIE = BASE_URL
			+ "getStudentProfile?user_id=";
	static public String FEES_DETAILS_URL = BASE_URL
			+ "getStudentFeeDetails?user_id=";
	static public String FEES_PENDING_DETAILS_URL = BASE_URL
			+ "getStudentPendingPayments?user_id=";
	static public String SYLLABUS_URL = BASE_URL + "getSyllabus?user_id=";
	static public String STUDENT_DAILY_ASSIGNMENTS = BASE_URL
			+ "getStudentDailyAssignments?user_id=";
	static public String STUDENT_ASSIGNMENTS_SCHEDULE = BASE_URL
			+ "getStudentAssignmentSchedules?user_id=";
	
	static public String STUDENT_HOLYDAY_ASSIGNMENTS_SCHEDULE = BASE_URL
			+ "getStudentHomeworks?user_id=";
	static public String STUDENT_ASSESMENT_SCHEDULE = BASE_URL
			+ "getStudentAssesmentSchedules?user_id=";
	static public String DIARY_STUDENT_TIME_TABLE = BASE_URL
			+ "getStudentGradeTimeTable?user_id=";
	/**
	 * Expects a class_section_map_id rather than a user_id, as do TEACHER_CLASS_MESSAGE_URL and
	 * TEACHER_STUDENT_LIST_URL. The teacher assignment, assessment and homework list URLs expect a
	 * school_class_id instead.
	 */
	static public String DIARY_TEACHER_TIME_TABLE = BASE_URL
			+ "getTeacherGradeTimeTableByClassSectionMapId?class_section_map_id=";

	static public String CIRCULAR_NOTIFICATION_URL = BASE_URL
			+ "getStudentNotification?user_id=";
	public static String MESSAGE_NOTIFICATION_URL = BASE_URL
			+ "getStudentMessages?user_id=";

	public static String OPINION_POLL_NOTIFICATION_URL = BASE_URL
			+ "getStudentOpinionPollEvent?user_id=";
	public static String NEWS_EVENTS_URL = BASE_URL
			+ "getStudentEvent?user_id=";
	public static String PTM_EVENTS_URL = BASE_URL
			+ "getStudentPtmEvent?user_id=";
	public static String GALLERY_STUDENT_URL = BASE_URL
			+ "getStudentGallery?user_id=";

	static public String STUDENT_CIRCULAR_ITEMS_UPDATE_URL = BASE_URL
			+ "updateViewStatus?user_id=";
	static public String STUDENT_CIRCULAR_MESSAGE_COUNT_URL = BASE_URL
			+ "notificationsCount?user_id=";

	/**
	 * Report URLs come in sets of four per class level (periodic test 1, half-yearly, periodic
	 * test 2 and yearly) and differ only in the service name.
	 */
	public static String PERIODIC_TEST1_URL = BASE_URL
			+ "getClass6PT1Report?user_id=";
	public static String HALF_YEARLY_REPORT_URL = BASE_URL
			+ "getClass6HalfYearlyReport?user_id=";
	public static String PERIODIC_TEST2_URL = BASE_URL
			+ "getClass6PT2Report?user_id=";
	public static String YEARLY_REPORT_URL = BASE_URL
			+ "getClass6YearlyReport?user_id=";
	public static String FEEDBACK_URL = BASE_URL + "getPrincipals";

	// GRADE 9 APIS

	public static String GRADE9_PERIODIC_TEST1_URL = BASE_URL
			+ "getClass9PT1Report?user_id=";
	public static String GRADE9_HALF_YEARLY_REPORT_URL = BASE_URL
			+ "getClass9HalfYearlyReport?user_id=";
	public static String GRADE9_PERIODIC_TEST2_URL = BASE_URL
			+ "getClass9PT2Report?user_id=";
	public static String GRADE9_YEARLY_REPORT_URL = BASE_URL
			+ "getClass9YearlyReport?user_id=";

	// Primary classes

	public static String Im1_URL = BASE_URL
			+ "getPrimaryClassExamReport?user_id=";
	/**
	 * This field and the four after it are identical to Im1_URL; all six call
	 * getPrimaryClassExamReport.
	 */
	public static String Im2_URL = BASE_URL
			+ "getPrimaryClassExamReport?user_id=";
	public static String Im3_URL = BASE_URL
			+ "getPrimaryClassExamReport?user_id=";
	public static String Im4_URL = BASE_URL
			+ "getPrimaryClassExamReport?user_id=";
	public static String Im5_URL = BASE_URL
			+ "getPrimaryClassExamReport?user_id=";
	public static String Im6_URL = BASE_URL
			+ "getPrimaryClassExamReport?user_id=";

	public static String OSE_REPORT_URL = BASE_URL
			+ "getOseExamReport?user_id=";
	public static String CBSE_EXAMS_URL = BASE_URL
			+ "getCbseExamsForStudent?user_id=";
	public static String CBSE_EXAMS_TIME_TABLE_URL = BASE_URL
			+ "getCbseExamTimeTable?user_id=";

	public static String IM_IK1_To_IK3_URL = BASE_URL
			+ "getClass3Report?user_id=";
	public static String CO_SCHOLASTIC_URL = BASE_URL
			+ "getClassIKReport?user_id=";
	public static String TEACHER_PROFILE_URL = BASE_URL
			+ "getTeacherProfile?user_id=";
	public static String TEACHER_HOUSE_URL = BASE_URL
			+ "getTeacherHouse?user_id=";
	public static String TEACHER_CLUB_URL = BASE_URL
			+ "getTeacherClub?user_id=";
	/**
	 * Same string as TEACHER_GRADE_SECTION_URL below; both call getTeacherGradesAndSections.
	 */
	public static String TEACHER_ATTENDENCE_URL = BASE_URL
			+ "getTeacherGradesAndSections?user_id=";

	public static String TEACHER_CIRCULAR_URL = BASE_URL
			+ "getTeacherNotification?user_id=";
	public static String TEACHER_STAFF_URL = BASE_URL
			+ "getTeacherMessages?user_id=";
	public static String TEACHER_GRADE_SECTION_URL = BASE_URL
			+ "getTeacherGradesAndSections?user_id=";
	public static String TEACHER_CLASS_MESSAGE_URL = BASE_URL
			+ "getTeacherClassMessagesByClassSectionMapId?class_section_map_id=";
	public static String TEACHER_PARENTES_MEETING_URL = BASE_URL
			+ "getTeacherPtmEvent?user_id=";
	public static String TEACHER_STAFF_MEETING_URL = BASE_URL
			+ "getTeacherStaffEvent?user_id=";
	public static String TEACHER_NEW_EVENTS_URL = BASE_URL
			+ "getTeacherEvent?user_id=";
	public static String TEACHER_OPINION_URL = BASE_URL
			+ "getTeacherOpinionPollEvent?user_id=";
	public static String TEACHER_STUDENT_LIST_URL = BASE_URL
			+ "getStudentsByClassSectionMapId?class_section_map_id=";
	public static String TEACHER_ASSIGINEMENT_LIST_URL = BASE_URL
			+ "getTeacherAssignmentSchedules?school_class_id=";
	public static String TEACHER_ASSESSMENT_LIST_URL = BASE_URL
			+ "getTeacherAssesmentSchedulesBySchoolClassId?school_class_id=";
	public static String TEACHER_HOME_LIST_URL = BASE_URL
			+ "getTeacherHomeworks?school_class_id=";
	public static String TEACHER_DIALLY_ASSIGNEMENT_URL = BASE_URL
			+ "getTeacherDailyAssignments?user_id=";
	public static String TEACHER_DIALLY_HOME_NEW_URL = BASE_URL
			+ "getTeacherHomeworkClassSubjects?user_id=";

	// Payment
	public static String PAYMENT_CHEKSUM_URL = BASE_URL
			+ "generateChecksum?user_id=";
	/**
	 * Unlike the checksum and pre-payment URLs, this one ends without a query parameter.
	 */
	public static String PAYMENT_FINAL_METHOD_URL = BASE_URL
			+ "updateOnlineFeePayment";

	public static String PAYMENT_DETAILS_URL = BASE_URL
			+ "addPrePaymentDetails?user_id=";

	/**
	 * Check if the user has network access (Wifi or Mobile network)
	 */
	static public boolean checkIfHasNetwork(Context context) {
		// Returns true only when an active network exists and reports itself connected. The
		// network type is never checked, so any transport counts.
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getSystemService can return null, and that case is treated as offline.
		if (cm == null) {
			return false;
		} else {
			// getActiveNetworkInfo returns null when there is no default network, and the null
			// check maps that to false.
			NetworkInfo networkInfo = cm.getActiveNetworkInfo();
			return (networkInfo != null && networkInfo.isConnected());
		}
	}
}
