// Stand-in for the school's web server: the teacher's screens (profile, classes, attendance, events, messages, diary).
package school;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** The endpoints a teacher's tabs call, answered from the school's rows and the request. */
public final class Teachers {

    private static final String EMPLOYEE = "id,user_id,employee_category_id,employee_number,joining_date,first_name,middle_name,"
            + "last_name,gender,job_title,employee_position_id,employee_department_id,employee_id,employee_grade,qualification,"
            + "experience_detail,experience_month,experience_year,status,status_description,date_of_birth,marital_status,"
            + "children_count,father_name,mother_name,husband_name,blood_group,home_address_line1,home_address_line2,home_city,"
            + "home_state,country_id,home_pin_code,mobile_phone,home_phone,email,fax,photo_content_type,photo_data,"
            + "photo_file_name,photo_file_size,is_deleted,created_date,modified_date,nationality,religion,Caste,race,entrydate,"
            + "entryperson,branch,designation";
    private static final String USER = "id,user_name,email,password,user_type_id,location_id,created_date,modified_date,"
            + "created_by,modified_by,admission_no,status_types_id";
    private static final String STUDENT = "id,class_section_map_id,user_id,admission_no,admission_date,application_no,"
            + "admission_type_id,acd_year,class_roll_no,house_type_id,club_type_id,student_category,sms_enabled,created_date,modified_date";
    private static final String PERSONAL = "id,country_id,age,middle_name,mtongue,religion,first_name,last_name,"
            + "language_spoke_at_home,student_id,cast,dob,pob,blood_group,gender,photo_url,nationality,aadhar_no,created_date,modified_date";
    private static final String EVENT = "created_date,end_date,end_time,event_description,event_name,event_time,event_type_id,"
            + "venue,status_type_id,id,location_id,receiver,notification,notification_id,start_date,modified_date";
    private static final String NOTIFICATION = "id,attachment,content_type_id,message,created_date,notification_type_id,"
            + "status_type_id,location_id,sender,receiver,subject,modified_date";
    private static final String HOMEWORK = "id,content_type_id,created_date,teacher_comments,class_section_map_id,location_id,"
            + "assignment_details,assignment_type,subject_id,school_class_id,modified_date";

    private Teachers() {
    }

    static void register() {
        SchoolServer.register("getTeacherProfile", Teachers::profile);
        SchoolServer.register("getTeacherGradesAndSections", Teachers::gradesAndSections);
        SchoolServer.register("getStudentsByClassSectionMapId", Teachers::students);
        SchoolServer.register("teacherAddAttendance", Teachers::addAttendance);
        SchoolServer.register("getTeacherHouse", r -> houseOrClub(r, "class_houses", "house_types", "house"));
        SchoolServer.register("getTeacherClub", r -> houseOrClub(r, "class_clubs", "club_types", "club"));
        SchoolServer.register("getTeacherOpinionPollEvent", r -> events(r, "Poll Event", true));
        SchoolServer.register("getTeacherPtmEvent", r -> events(r, "Parents Meeting", false));
        SchoolServer.register("getTeacherEvent", r -> events(r, null, false));
        SchoolServer.register("getTeacherStaffEvent", Teachers::staffEvents);
        SchoolServer.register("sendStudentEvent", Teachers::sendStudentEvent);
        SchoolServer.register("sendStaffEvent", Teachers::sendStaffEvent);
        SchoolServer.register("getEventAvailabilities", Teachers::availabilities);
        SchoolServer.register("getTeacherNotification", Teachers::circulars);
        SchoolServer.register("getTeacherClassMessagesByClassSectionMapId", Teachers::classMessages);
        SchoolServer.register("getTeacherMessages", Teachers::staffMessages);
        SchoolServer.register("sendStudentMessage", Teachers::sendStudentMessage);
        SchoolServer.register("sendStaffMessage", Teachers::sendStaffMessage);
        SchoolServer.register("getTeacherDailyAssignments", Teachers::dailyAssignments);
        SchoolServer.register("getTeacherHomeworkClassSubjects", Teachers::homeworkSubjects);
        SchoolServer.register("addTeacherHomework", Teachers::addDailyHomework);
        SchoolServer.register("teacherAddHomework", Teachers::addHomework);
        SchoolServer.register("getTeacherHomeworks", r -> homeworks(r, "1"));
        SchoolServer.register("getTeacherAssignmentSchedules", r -> homeworks(r, "2"));
        SchoolServer.register("getTeacherGradeTimeTableByClassSectionMapId", request -> StudentTabs.gradeTimeTable(request.get("class_section_map_id")));
        SchoolServer.register("getTeacherAssesmentSchedulesBySchoolClassId", Teachers::assessmentSchedules);
    }

    // ---- rows and shapes

    private static School school() {
        return SchoolServer.school();
    }

    /** The given keys of row, "" for those it lacks. */
    static JSONObject pick(JSONObject row, String keys) throws Exception {
        JSONObject picked = new JSONObject();
        for (String key : keys.split(",")) {
            picked.put(key, row == null ? "" : row.opt(key) == null ? "" : row.opt(key));
        }
        return picked;
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private static JSONObject body(SchoolServer.Request request) throws Exception {
        return new JSONObject(request.body.isEmpty() ? "{}" : request.body);
    }

    private static JSONObject employee(String userId) {
        return school().find("employees", "user_id", userId);
    }

    /** The class-section maps the user teaches. */
    private static List<JSONObject> teacherMaps(String userId) {
        List<JSONObject> maps = new ArrayList<>();
        JSONObject employee = employee(userId);
        if (employee != null) {
            for (JSONObject taught : school().where("teacher_classsection_maps", "employee_id", employee.optString("id"))) {
                JSONObject map = school().find("class_section_maps", "id", taught.optString("class_section_map_id"));
                if (map != null && !maps.contains(map)) {
                    maps.add(map);
                }
            }
        }
        return maps;
    }

    private static String className(JSONObject map) {
        return school().find("school_classes", "id", map.optString("school_class_id")).optString("class_name");
    }

    private static String sectionName(JSONObject map) {
        return school().find("sections", "id", map.optString("section_id")).optString("section_name");
    }

    private static JSONObject map(String schoolClassId, String sectionId) {
        for (JSONObject map : school().where("class_section_maps", "school_class_id", schoolClassId)) {
            if (map.optString("section_id").equals(sectionId)) {
                return map;
            }
        }
        return null;
    }

    private static String userName(String userId) {
        JSONObject user = school().find("users", "id", userId);
        return user == null ? "" : user.optString("user_name");
    }

    // ---- My Class

    private static Object profile(SchoolServer.Request request) throws Exception {
        JSONObject employee = employee(request.get("user_id"));
        if (employee == null) {
            return Endpoints.failed("Teacher profile not found");
        }
        return Endpoints.success(new JSONObject().put("Employee", pick(employee, EMPLOYEE)));
    }

    private static Object gradesAndSections(SchoolServer.Request request) throws Exception {
        JSONArray data = new JSONArray();
        for (JSONObject map : teacherMaps(request.get("user_id"))) {
            data.put(new JSONObject()
                    .put("ClassSectionMap", pick(map, "id,school_class_id,section_id,created_date,modified_date,employee_id"))
                    .put("SchoolClass", pick(school().find("school_classes", "id", map.optString("school_class_id")),
                            "id,class_name,location_id,created_date,modified_date"))
                    .put("Section", pick(school().find("sections", "id", map.optString("section_id")),
                            "id,section_name,location_id,created_date,modified_date")));
        }
        return Endpoints.success(data);
    }

    private static Object students(SchoolServer.Request request) throws Exception {
        JSONArray data = new JSONArray();
        for (JSONObject student : school().where("students", "class_section_map_id", request.get("class_section_map_id"))) {
            JSONArray personal = new JSONArray();
            for (JSONObject details : school().where("student_personal_details", "student_id", student.optString("id"))) {
                personal.put(pick(details, PERSONAL));
            }
            data.put(new JSONObject().put("Student", pick(student, STUDENT))
                    .put("User", pick(school().find("users", "id", student.optString("user_id")), USER))
                    .put("StudentPersonalDetail", personal));
        }
        return Endpoints.success(data);
    }

    /** One attendance row for each student the teacher checked, on that day. */
    private static Object addAttendance(SchoolServer.Request request) throws Exception {
        JSONObject body = body(request);
        if (school().find("class_section_maps", "id", body.optString("class_section_map_id")) == null) {
            return Endpoints.failed("No such class section");
        }
        JSONArray students = body.optJSONArray("student_id");
        for (int i = 0; students != null && i < students.length(); i++) {
            school().insert("attendances", new JSONObject().put("student_id", students.getString(i))
                    .put("class_section_map_id", body.optString("class_section_map_id")).put("day", body.optString("day"))
                    .put("teacher_user_id", body.optString("teacher_user_id")).put("location_id", body.optString("location_id")));
        }
        return Endpoints.success("Attendance saved");
    }

    /** The houses (or clubs) of the classes the teacher teaches. */
    private static Object houseOrClub(SchoolServer.Request request, String table, String types, String kind) throws Exception {
        JSONArray data = new JSONArray();
        for (JSONObject map : teacherMaps(request.get("user_id"))) {
            for (JSONObject row : school().where(table, "class_section_map_id", map.optString("id"))) {
                JSONObject type = school().find(types, "id", row.optString(kind + "_type_id"));
                data.put(pick(row, "id,class_section_map_id,content_type_id,pdf_reciept,pdf_title," + kind + "_type_id")
                        .put("class", className(map)).put("section", sectionName(map))
                        .put("created", row.optString("created_date")).put("modified", row.optString("modified_date"))
                        .put(kind + "_type_name", type == null ? "" : type.optString("name")));
            }
        }
        return Endpoints.success(data);
    }

    // ---- Events

    private static String typeName(JSONObject event) {
        JSONObject type = school().find("event_types", "id", event.optString("event_type_id"));
        return type == null ? "" : type.optString("event_type");
    }

    private static boolean staffEvent(JSONObject event) {
        return !school().where("event_maps", "event_id", event.optString("id")).isEmpty();
    }

    private static JSONObject event(JSONObject event) throws Exception {
        return pick(event, EVENT).put("event_type_name", typeName(event));
    }

    /**
     * The student events of the user's location of one type (or, for type null, every type but polls and parents'
     * meetings): those approved, and those the user sent.
     */
    private static Object events(SchoolServer.Request request, String type, boolean wrapped) throws Exception {
        JSONObject user = school().find("users", "id", request.get("user_id"));
        if (user == null) {
            return Endpoints.failed("No such user");
        }
        JSONArray data = new JSONArray();
        for (JSONObject event : school().where("events", "location_id", user.optString("location_id"))) {
            String name = typeName(event);
            boolean ofType = type == null ? !name.equals("Poll Event") && !name.equals("Parents Meeting") : name.equals(type);
            boolean shown = "2".equals(event.optString("status_type_id")) || user.optString("id").equals(event.optString("created_by"));
            if (ofType && shown && !staffEvent(event)) {
                data.put(wrapped ? new JSONObject().put("Event", event(event)) : event(event));
            }
        }
        return Endpoints.success(data);
    }

    /** Staff events the user sent, or that were sent to the user or to all staff. */
    private static List<JSONObject> staffEventsOf(String userId) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject link : school().rows("event_maps")) {
            boolean involved = link.optString("senderid").equals(userId) || link.optString("receiverid").equals(userId)
                    || link.optString("receiverid").equals("0");
            JSONObject event = school().find("events", "id", link.optString("event_id"));
            if (involved && event != null && !found.contains(event)) {
                found.add(event);
            }
        }
        return found;
    }

    private static Object staffEvents(SchoolServer.Request request) throws Exception {
        JSONArray data = new JSONArray();
        for (JSONObject event : staffEventsOf(request.get("user_id"))) {
            data.put(event(event));
        }
        return Endpoints.success(data);
    }


    private static JSONObject newEvent(JSONObject body, String location, String receiver) throws Exception {
        JSONObject event = new JSONObject();
        for (String key : "event_name,event_description,event_type_id,start_date,end_date,event_time,end_time,venue".split(",")) {
            event.put(key, body.optString(key));
        }
        for (String key : new String[]{"event_time", "end_time"}) {
            // times are kept as hh:mm:ss, as a time column keeps them
            event.put(key, event.getString(key).matches("\\d\\d:\\d\\d") ? event.getString(key) + ":00" : event.getString(key));
        }
        return school().insert("events", event.put("location_id", location).put("status_type_id", "1").put("receiver", receiver)
                .put("notification", "").put("notification_id", "0").put("poll_status", "0")
                .put("created_by", body.optString("user_id")));
    }

    /** An event for one class section, waiting for the location head's approval. */
    private static Object sendStudentEvent(SchoolServer.Request request) throws Exception {
        JSONObject body = body(request);
        JSONObject map = map(body.optString("school_class_id"), body.optString("section_id"));
        if (map == null || school().find("event_types", "id", body.optString("event_type_id")) == null) {
            return Endpoints.failed("Choose a class, section and event type of the school");
        }
        JSONObject event = newEvent(body, body.optString("location_id"),
                userName(body.optString("user_id")) + "- " + className(map) + "- " + sectionName(map));
        school().insert("event_class_section_maps", new JSONObject().put("event_id", event.getString("id"))
                .put("class_section_map_id", map.optString("id")));
        return Endpoints.success(event.getString("id"));
    }

    /** An event for one staff member (an employee id) or, for "0", all staff. */
    private static Object sendStaffEvent(SchoolServer.Request request) throws Exception {
        JSONObject body = body(request);
        String receiver = body.optString("receiver");
        JSONObject employee = school().find("employees", "id", receiver);
        if (!receiver.equals("0") && employee == null) {
            return Endpoints.failed("No such staff member");
        }
        String to = employee == null ? "ALL Teachers" : school().find("users", "id", employee.optString("user_id")).optString("email");
        JSONObject event = newEvent(body, body.optString("locationId"), userName(body.optString("user_id")) + "- " + to);
        school().insert("event_maps", new JSONObject().put("event_id", event.getString("id"))
                .put("senderid", body.optString("user_id")).put("receiverid", employee == null ? "0" : employee.optString("user_id")));
        return Endpoints.success(event.getString("id"));
    }

    /**
     * The staff events of receiverid ({event_name,start_date,end_date,start_time,end_time}); with todayschedule=1 only
     * today's, and the user's periods of today's weekday.
     */
    private static Object availabilities(SchoolServer.Request request) throws Exception {
        boolean today = request.get("todayschedule").equals("1");
        JSONArray events = new JSONArray();
        for (JSONObject event : staffEventsOf(request.get("receiverid"))) {
            if (today && (event.optString("start_date").compareTo(today()) > 0 || event.optString("end_date").compareTo(today()) < 0)) {
                continue;
            }
            String start = event.optString("event_time");
            String end = event.optString("end_time");
            events.put(new JSONObject().put("event_name", event.optString("event_name")).put("start_date", event.optString("start_date"))
                    .put("end_date", event.optString("end_date")).put("event_type_id", event.optString("event_type_id"))
                    .put("start_time", start.isEmpty() ? JSONObject.NULL : start).put("end_time", end.isEmpty() ? JSONObject.NULL : end));
        }
        JSONObject data = new JSONObject().put("events", events);
        if (today) {
            JSONArray periods = new JSONArray();
            String weekday = new SimpleDateFormat("EEEE", Locale.ENGLISH).format(new Date());
            JSONObject employee = employee(request.get("user_id"));
            for (JSONObject period : school().rows("grade_time_table")) {
                JSONObject day = school().find("weekdays", "id", period.optString("weekday_id"));
                JSONObject map = school().find("class_section_maps", "id", period.optString("class_section_map_id"));
                if (day == null || map == null || employee == null || !weekday.equalsIgnoreCase(day.optString("weekday"))) {
                    continue;
                }
                for (JSONObject subject : school().where("class_subject_maps", "class_section_map_id", map.optString("id"))) {
                    if (subject.optString("subject_id").equals(period.optString("subject_id"))
                            && subject.optString("employee_id").equals(employee.optString("id"))) {
                        periods.put(new JSONObject().put("class_name", className(map)).put("section_name", sectionName(map))
                                .put("subject_name", school().find("subjects", "id", period.optString("subject_id")).optString("subject_name"))
                                .put("period", period.optString("period")));
                    }
                }
            }
            data.put("periods", periods);
        }
        return Endpoints.success(data);
    }

    // ---- Notifications

    private static JSONObject notification(JSONObject notification) throws Exception {
        return new JSONObject().put("Notification", pick(notification, NOTIFICATION))
                .put("User", pick(school().find("users", "id", notification.optString("sender")), USER));
    }

    /** Approved circulars of the user's location. */
    private static Object circulars(SchoolServer.Request request) throws Exception {
        JSONObject user = school().find("users", "id", request.get("user_id"));
        if (user == null) {
            return Endpoints.failed("No such user");
        }
        JSONArray data = new JSONArray();
        for (JSONObject row : school().where("notifications", "location_id", user.optString("location_id"))) {
            if ("5".equals(row.optString("notification_type_id")) && "2".equals(row.optString("status_type_id"))) {
                data.put(notification(row));
            }
        }
        return Endpoints.success(data);
    }

    /** Messages sent to the students of one class section. */
    private static Object classMessages(SchoolServer.Request request) throws Exception {
        JSONArray data = new JSONArray();
        for (JSONObject row : school().where("notifications", "class_section_map_id", request.get("class_section_map_id"))) {
            if ("1".equals(row.optString("notification_type_id"))) {
                data.put(notification(row));
            }
        }
        return Endpoints.success(data);
    }

    /** Staff messages the user sent, or was sent (alone or with all staff). */
    private static Object staffMessages(SchoolServer.Request request) throws Exception {
        String userId = request.get("user_id");
        JSONArray data = new JSONArray();
        for (JSONObject row : school().where("notifications", "notification_type_id", "7")) {
            boolean involved = false;
            for (JSONObject link : school().where("sender_receiver_maps", "notification_id", row.optString("id"))) {
                involved |= link.optString("senderid").equals(userId) || link.optString("receiverid").equals(userId)
                        || link.optString("receiverid").equals("0");
            }
            if (involved) {
                data.put(notification(row));
            }
        }
        return Endpoints.success(data);
    }

    private static JSONObject newNotification(String type, String sender, String location, String receiver, String message) throws Exception {
        return school().insert("notifications", new JSONObject().put("subject", "").put("message", message).put("attachment", "")
                .put("content_type_id", "2").put("notification_type_id", type).put("sender", sender).put("receiver", receiver)
                .put("location_id", location).put("status_type_id", "1"));
    }

    /** A message to one student (a user id) or, for "0", all students of the class section. */
    private static Object sendStudentMessage(SchoolServer.Request request) throws Exception {
        JSONObject body = body(request);
        JSONObject map = map(body.optString("school_class_id"), body.optString("section_id"));
        String studentId = body.optString("student_id");
        JSONObject student = school().find("users", "id", studentId);
        if (map == null || !studentId.equals("0") && student == null) {
            return Endpoints.failed("Choose a class, section and student of the school");
        }
        String sender = body.optString("user_id");
        JSONObject row = newNotification("1", sender, body.optString("location_id"), userName(sender) + "- " + className(map) + "- "
                + sectionName(map) + "- " + (student == null ? "ALL Students" : student.optString("email")), body.optString("message"));
        row.put("class_section_map_id", map.optString("id"));
        school().insert("sender_receiver_maps", new JSONObject().put("notification_id", row.getString("id")).put("senderid", sender)
                .put("receiverid", studentId).put("view_status", "0"));
        return Endpoints.success(row.getString("id"));
    }

    /** A message to one staff member (a user id) or, for "0", all staff. */
    private static Object sendStaffMessage(SchoolServer.Request request) throws Exception {
        JSONObject body = body(request);
        String receiver = body.optString("receiver");
        JSONObject staff = school().find("users", "id", receiver);
        if (!receiver.equals("0") && staff == null) {
            return Endpoints.failed("No such staff member");
        }
        String sender = body.optString("user_id");
        JSONObject row = newNotification("7", sender, body.optString("location_id"),
                userName(sender) + "- " + (staff == null ? "ALL Teachers" : staff.optString("email")), body.optString("message"));
        school().insert("sender_receiver_maps", new JSONObject().put("notification_id", row.getString("id")).put("senderid", sender)
                .put("receiverid", receiver).put("view_status", "0"));
        return Endpoints.success(row.getString("id"));
    }

    // ---- Diary

    /** The daily homework of every class section the user teaches, with class, section and subject names. */
    private static Object dailyAssignments(SchoolServer.Request request) throws Exception {
        List<JSONObject> maps = teacherMaps(request.get("user_id"));
        JSONArray data = new JSONArray();
        for (JSONObject homework : school().rows("daily_home_works")) {
            JSONObject subjectMap = school().find("class_subject_maps", "id", homework.optString("class_subject_map_id"));
            JSONObject map = subjectMap == null ? null : school().find("class_section_maps", "id", subjectMap.optString("class_section_map_id"));
            if (map == null || !maps.contains(map)) {
                continue;
            }
            JSONObject row = pick(homework, "id,content_type_id,created_date,teacher_comments,class_subject_map_id,location_id,"
                    + "assignment_details,assignment_type,created_by,modified_date")
                    .put("class_name", className(map)).put("section_name", sectionName(map))
                    .put("subject_name", school().find("subjects", "id", subjectMap.optString("subject_id")).optString("subject_name"));
            data.put(new JSONObject().put("DailyHomeWork", row).put("User", pick(school().find("users", "id", homework.optString("created_by")), USER)));
        }
        return Endpoints.success(data);
    }

    /** The subjects the user teaches in one class section. */
    private static Object homeworkSubjects(SchoolServer.Request request) throws Exception {
        JSONObject employee = employee(request.get("user_id"));
        JSONArray data = new JSONArray();
        for (JSONObject subjectMap : school().where("class_subject_maps", "class_section_map_id", request.get("class_section_map_id"))) {
            if (employee != null && subjectMap.optString("employee_id").equals(employee.optString("id"))) {
                data.put(new JSONObject()
                        .put("ClassSubjectMap", pick(subjectMap, "id,class_section_map_id,modified_date,created_date,subject_id,employee_id,school_class_id"))
                        .put("Subject", pick(school().find("subjects", "id", subjectMap.optString("subject_id")),
                                "id,location_id,subject_name,modified_date,created_date,is_optional")));
            }
        }
        return Endpoints.success(data);
    }

    /** One daily homework row for each subject of the post. */
    private static Object addDailyHomework(SchoolServer.Request request) throws Exception {
        JSONObject body = body(request);
        JSONArray subjects = body.optJSONArray("subjects");
        if (subjects == null || subjects.length() == 0) {
            return Endpoints.failed("No subjects given");
        }
        for (int i = 0; i < subjects.length(); i++) {
            JSONObject subject = subjects.getJSONObject(i);
            if (school().find("class_subject_maps", "id", subject.optString("class_subject_map_id")) == null) {
                return Endpoints.failed("No such class subject");
            }
            school().insert("daily_home_works", new JSONObject().put("content_type_id", body.optString("content_type_id"))
                    .put("teacher_comments", subject.optString("teacher_comments")).put("class_subject_map_id", subject.optString("class_subject_map_id"))
                    .put("location_id", body.optString("location_id")).put("assignment_details", subject.optString("teacher_comments"))
                    .put("assignment_type", body.optString("assignment_type")).put("created_by", body.optString("user_id")));
        }
        return Endpoints.success("Homework saved");
    }

    /** A weekend (type 2) or holiday (type 1) assignment for each class section of the post. */
    private static Object addHomework(SchoolServer.Request request) throws Exception {
        JSONObject body = body(request);
        JSONArray maps = body.optJSONArray("class_section_map_id");
        if (maps == null || maps.length() == 0) {
            return Endpoints.failed("No class section given");
        }
        for (int i = 0; i < maps.length(); i++) {
            JSONObject map = school().find("class_section_maps", "id", maps.getString(i));
            if (map == null) {
                return Endpoints.failed("No such class section");
            }
            school().insert("home_works", new JSONObject().put("content_type_id", body.optString("content_type_id"))
                    .put("teacher_comments", body.optString("teacher_comments")).put("class_section_map_id", map.optString("id"))
                    .put("location_id", body.optString("location_id")).put("assignment_details", body.optString("assignment_details"))
                    .put("assignment_type", body.optString("assignment_type")).put("subject_id", "0")
                    .put("school_class_id", map.optString("school_class_id")));
        }
        return Endpoints.success("Homework saved");
    }

    private static Object homeworks(SchoolServer.Request request, String type) throws Exception {
        JSONArray data = new JSONArray();
        for (JSONObject homework : school().where("home_works", "school_class_id", request.get("school_class_id"))) {
            if (type.equals(homework.optString("assignment_type"))) {
                data.put(new JSONObject().put("HomeWork", pick(homework, HOMEWORK)));
            }
        }
        return Endpoints.success(data);
    }

    private static Object assessmentSchedules(SchoolServer.Request request) throws Exception {
        JSONObject schoolClass = school().find("school_classes", "id", request.get("school_class_id"));
        JSONArray data = new JSONArray();
        for (JSONObject row : school().where("exam_timetables", "school_class_id", request.get("school_class_id"))) {
            data.put(new JSONObject().put("ExamTimetable", pick(row, "id,content_type_id,location_id,created_date,title,timetable,school_class_id,modified_date")
                    .put("school_class_name", schoolClass == null ? "" : schoolClass.optString("class_name"))));
        }
        return Endpoints.success(data);
    }

}
