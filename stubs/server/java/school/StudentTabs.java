// Stand-in for the school's web server: what a student's About, Events, Notifications and Diary tabs read and send.
package school;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** The student tabs' endpoints: school pages, events and polls, gallery, circulars and messages, feedback, diary. */
final class StudentTabs {

    private StudentTabs() {
    }

    static void register() {
        SchoolServer.register("getSchoolProfile", StudentTabs::schoolProfile);
        SchoolServer.register("getDirectorDesk", r -> list(r, "director_desks", "DirectorDesk"));
        SchoolServer.register("getAchievements", StudentTabs::achievements);
        SchoolServer.register("getNewsletters", r -> list(r, "newsletters", "Newsletters"));
        SchoolServer.register("getSchoolAlmanac", StudentTabs::almanac);
        SchoolServer.register("getCuisine", r -> list(r, "canteen_menus", "Cuisine"));
        SchoolServer.register("getStudentPtmEvent", r -> Endpoints.success(Endpoints.array(events(r, true))));
        SchoolServer.register("getStudentEvent", r -> Endpoints.success(Endpoints.array(events(r, false))));
        SchoolServer.register("getStudentGallery", StudentTabs::gallery);
        SchoolServer.register("getStudentNotification", r -> notifications(r, "5"));
        SchoolServer.register("getStudentMessages", r -> notifications(r, "1"));
        SchoolServer.register("updateViewStatus", StudentTabs::updateViewStatus);
        SchoolServer.register("getStudentOpinionPollEvent", StudentTabs::polls);
        SchoolServer.register("addPollEvent", StudentTabs::addPollEvent);
        SchoolServer.register("getPrincipals", StudentTabs::principals);
        SchoolServer.register("sendFeedback", StudentTabs::sendFeedback);
        SchoolServer.register("getStudentDailyAssignments", StudentTabs::dailyAssignments);
        SchoolServer.register("getStudentAssignmentSchedules", StudentTabs::assignmentSchedules);
        SchoolServer.register("getStudentHomeworks", StudentTabs::homeworks);
        SchoolServer.register("getStudentAssesmentSchedules", StudentTabs::assessmentSchedules);
        SchoolServer.register("getStudentGradeTimeTable", request -> gradeTimeTable(classSectionMap(request)));
    }

    /** {"status":"Success","message":"<what> Found.","data":data}, or "Failed" and "<what> Not Found." when data is empty. */
    private static JSONObject answer(String what, JSONArray data) throws Exception {
        boolean some = data.length() > 0;
        return new JSONObject().put("status", some ? "Success" : "Failed").put("message", what + (some ? " Found." : " Not Found."))
                .put("data", data);
    }

    private static JSONObject user(SchoolServer.Request request) {
        return SchoolServer.school().find("users", "id", request.get("user_id"));
    }

    private static JSONObject student(SchoolServer.Request request) {
        return SchoolServer.school().find("students", "user_id", request.get("user_id"));
    }

    /** The rows of table at the requesting user's location, newest first. */
    private static List<JSONObject> atLocation(SchoolServer.Request request, String table) {
        JSONObject user = user(request);
        List<JSONObject> rows = new ArrayList<>(user == null ? new ArrayList<>()
                : SchoolServer.school().where(table, "location_id", user.optString("location_id")));
        rows.sort(Comparator.comparing((JSONObject row) -> row.optString("modified_date")).reversed());
        return rows;
    }

    /** A copy of row holding only the given columns ("" where it has none). */
    private static JSONObject pick(JSONObject row, String... columns) throws Exception {
        JSONObject copy = new JSONObject();
        for (String column : columns) {
            copy.put(column, row == null ? "" : row.optString(column));
        }
        return copy;
    }

    /** data:{key:[active rows of table at the user's location]}; a row's photo (a director's) is its thumbnail. */
    private static Object list(SchoolServer.Request request, String table, String key) throws Exception {
        JSONArray rows = new JSONArray();
        for (JSONObject row : atLocation(request, table)) {
            if (!"0".equals(row.optString("is_active"))) {
                rows.put(new JSONObject(row.toString()).put("thumb_image", row.opt("photo_url")));
            }
        }
        return Endpoints.success(new JSONObject().put(key, rows));
    }

    private static Object schoolProfile(SchoolServer.Request request) throws Exception {
        JSONArray details = new JSONArray();
        for (JSONObject row : SchoolServer.school().rows("school_details")) {
            details.put(new JSONObject().put("SchoolDetail", pick(row, "id", "school_id", "school_profile", "CBSE_results",
                    "news_letters", "created_date", "modified_date")));
        }
        return answer("School Profile", details);
    }

    private static Object achievements(SchoolServer.Request request) throws Exception {
        JSONArray found = new JSONArray();
        for (JSONObject row : atLocation(request, "acheivements")) {
            found.put(new JSONObject().put("Acheivement", row));
        }
        return answer("School Achievements", found);
    }

    private static Object almanac(SchoolServer.Request request) throws Exception {
        JSONArray found = new JSONArray();
        for (JSONObject row : atLocation(request, "calenders")) {
            found.put(new JSONObject().put("Calender", row));
        }
        return answer("School Almanac", found);
    }

    private static final String[] EVENT = {"created_date", "end_date", "end_time", "event_description", "event_name",
            "event_time", "event_type_id", "venue", "status_type_id", "id", "location_id", "receiver", "notification",
            "notification_id", "start_date", "modified_date"};

    /** Approved events of the student's location meant for the student's class (or for all classes), by start date. */
    private static List<JSONObject> studentEvents(SchoolServer.Request request) {
        School school = SchoolServer.school();
        JSONObject student = student(request);
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject event : atLocation(request, "events")) {
            List<JSONObject> classes = school.where("event_class_section_maps", "event_id", event.optString("id"));
            boolean forClass = classes.isEmpty();
            for (JSONObject map : classes) {
                forClass |= student != null && map.optString("class_section_map_id").equals(student.optString("class_section_map_id"));
            }
            if ("2".equals(event.optString("status_type_id")) && forClass) {
                found.add(event);
            }
        }
        found.sort(Comparator.comparing((JSONObject event) -> event.optString("start_date")).reversed());
        return found;
    }

    /** Parent-teacher meetings (event type 3), or the other events but polls (type 5). */
    private static List<JSONObject> events(SchoolServer.Request request, boolean meetings) throws Exception {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject event : studentEvents(request)) {
            String type = event.optString("event_type_id");
            if (meetings ? "3".equals(type) : !"3".equals(type) && !"5".equals(type)) {
                found.add(pick(event, EVENT));
            }
        }
        return found;
    }

    private static Object polls(SchoolServer.Request request) throws Exception {
        School school = SchoolServer.school();
        JSONObject student = student(request);
        JSONArray found = new JSONArray();
        for (JSONObject event : studentEvents(request)) {
            if (!"5".equals(event.optString("event_type_id"))) {
                continue;
            }
            JSONArray answers = new JSONArray();
            for (JSONObject vote : school.where("poll_events", "event_id", event.optString("id"))) {
                if (student != null && student.optString("id").equals(vote.optString("student_id"))) {
                    answers.put(pick(vote, "created_date", "event_id", "id", "location_id", "modified_date",
                            "poll_choice_type_id", "student_id").put("PollChoiceType", pick(school.find("poll_choice_types", "id",
                            vote.optString("poll_choice_type_id")), "id", "created_date", "modified_date", "type")));
                }
            }
            found.put(new JSONObject().put("Event", pick(event, EVENT))
                    .put("EventType", pick(school.find("event_types", "id", event.optString("event_type_id")),
                            "id", "created_date", "event_type", "icon_url", "modified_date"))
                    .put("PollEvent", answers));
        }
        return answer("Opinion Polls", found);
    }

    /** A student's answer to a poll: one row of poll_events. */
    private static Object addPollEvent(SchoolServer.Request request) throws Exception {
        JSONObject student = student(request);
        JSONObject event = SchoolServer.school().find("events", "id", request.get("event_id"));
        if (student == null || event == null || request.get("poll_choice_type_id").isEmpty()) {
            return Endpoints.failed("Poll answer not saved");
        }
        return Endpoints.success(SchoolServer.school().insert("poll_events", new JSONObject()
                .put("event_id", event.getString("id")).put("student_id", student.getString("id"))
                .put("location_id", event.optString("location_id")).put("poll_choice_type_id", request.get("poll_choice_type_id"))));
    }

    private static Object gallery(SchoolServer.Request request) throws Exception {
        JSONArray albums = new JSONArray();
        for (JSONObject group : atLocation(request, "gallery_groups")) {
            JSONArray files = new JSONArray();
            for (JSONObject file : SchoolServer.school().where("galleries", "gallery_group_id", group.optString("id"))) {
                files.put(pick(file, "created_date", "file_type", "file_url", "gallery_group_id", "id", "modified_date"));
            }
            albums.put(new JSONObject().put("GalleryGroup", pick(group, "created_date", "discription", "id", "location_id",
                    "modified_date", "name", "thumb_image")).put("Gallery", files));
        }
        return answer("Gallery", albums);
    }

    /** Approved notifications of a type (5 circulars, 1 messages) sent to the user, each with the user's read mark. */
    private static Object notifications(SchoolServer.Request request, String type) throws Exception {
        School school = SchoolServer.school();
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject map : school.where("sender_receiver_maps", "receiverid", request.get("user_id"))) {
            JSONObject notification = school.find("notifications", "id", map.optString("notification_id"));
            if (notification != null && type.equals(notification.optString("notification_type_id"))
                    && "2".equals(notification.optString("status_type_id"))) {
                found.add(new JSONObject().put("Notification", pick(notification, "id", "attachment", "content_type_id",
                        "created_date", "location_id", "message", "modified_date", "notification_type_id", "sender", "receiver",
                        "status_type_id", "subject")).put("SenderReceiverMap", new JSONArray().put(pick(map, "created_date", "id",
                        "modified_date", "notification_id", "senderid", "receiverid").put("view_status", map.optBoolean("view_status")))));
            }
        }
        found.sort(Comparator.comparing((JSONObject n) -> n.optJSONObject("Notification").optString("created_date")).reversed());
        return answer("Notifications", Endpoints.array(found));
    }

    /** Marks a notification read by the user. */
    private static Object updateViewStatus(SchoolServer.Request request) throws Exception {
        for (JSONObject map : SchoolServer.school().where("sender_receiver_maps", "notification_id", request.get("notification_id"))) {
            if (map.optString("receiverid").equals(request.get("user_id"))) {
                map.put("view_status", true);
                SchoolServer.school().touch(map);
                return Endpoints.success(new JSONObject().put("SenderReceiverMap", map));
            }
        }
        return Endpoints.failed("Notification not found");
    }

    private static Object principals(SchoolServer.Request request) throws Exception {
        JSONArray principals = new JSONArray();
        for (JSONObject user : SchoolServer.school().where("users", "user_type_id", "6")) {
            principals.put(pick(user, "id", "user_name"));
        }
        return answer("Principals", principals);
    }

    /** One feedbacks row for each receiver. */
    private static Object sendFeedback(SchoolServer.Request request) throws Exception {
        JSONArray sent = new JSONArray();
        boolean sender = SchoolServer.school().find("users", "id", request.get("senderid")) != null;
        for (String receiver : request.get("receiverids").split(",")) {
            if (sender && SchoolServer.school().find("users", "id", receiver) != null) {
                sent.put(SchoolServer.school().insert("feedbacks", new JSONObject().put("sender_id", request.get("senderid"))
                        .put("receiver_id", receiver).put("subject", request.get("subject")).put("message", request.get("message"))));
            }
        }
        return sent.length() > 0 ? Endpoints.success(sent) : Endpoints.failed("Feedback not sent");
    }

    /** The student's class and section map, or null. */
    private static String classSectionMap(SchoolServer.Request request) {
        JSONObject student = student(request);
        return student == null ? null : student.optString("class_section_map_id");
    }

    /** Daily homework of the subjects of the student's class and section, newest first; created_by names the teacher. */
    private static Object dailyAssignments(SchoolServer.Request request) throws Exception {
        School school = SchoolServer.school();
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject subjectMap : school.where("class_subject_maps", "class_section_map_id", classSectionMap(request))) {
            JSONObject subject = school.find("subjects", "id", subjectMap.optString("subject_id"));
            for (JSONObject work : school.where("daily_home_works", "class_subject_map_id", subjectMap.optString("id"))) {
                JSONObject teacher = school.find("employees", "user_id", work.optString("created_by"));
                found.add(new JSONObject().put("DailyHomeWork", pick(work, "id", "content_type_id", "created_date",
                        "teacher_comments", "class_subject_map_id", "location_id", "assignment_details", "assignment_type", "modified_date")
                        .put("subject_name", subject == null ? "" : subject.optString("subject_name"))
                        .put("created_by", teacher == null ? work.optString("created_by")
                                : teacher.optString("first_name") + " " + teacher.optString("last_name"))));
            }
        }
        found.sort(Comparator.comparing((JSONObject w) -> w.optJSONObject("DailyHomeWork").optString("modified_date")).reversed());
        return answer("Daily Assignments", Endpoints.array(found));
    }

    private static final String[] HOME_WORK = {"id", "content_type_id", "created_date", "teacher_comments",
            "class_section_map_id", "location_id", "assignment_details", "assignment_type", "school_class_id", "modified_date"};

    /** Homework of a type (1 holiday, 2 weekend) set for the student's class and section, newest first. */
    private static List<JSONObject> homeWorks(SchoolServer.Request request, String type) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject work : SchoolServer.school().where("home_works", "class_section_map_id", classSectionMap(request))) {
            if (type.equals(work.optString("assignment_type"))) {
                found.add(work);
            }
        }
        found.sort(Comparator.comparing((JSONObject w) -> w.optString("modified_date")).reversed());
        return found;
    }

    private static Object assignmentSchedules(SchoolServer.Request request) throws Exception {
        School school = SchoolServer.school();
        JSONArray found = new JSONArray();
        for (JSONObject work : homeWorks(request, "2")) {
            found.put(new JSONObject().put("HomeWork", pick(work, HOME_WORK))
                    .put("Subject", pick(school.find("subjects", "id", work.optString("subject_id")),
                            "id", "created_date", "location_id", "modified_date", "subject_name"))
                    .put("SchoolClass", pick(school.find("school_classes", "id", work.optString("school_class_id")),
                            "class_name", "created_date", "id", "modified_date", "location_id")));
        }
        return answer("Assignment Schedules", found);
    }

    private static Object homeworks(SchoolServer.Request request) throws Exception {
        JSONArray found = new JSONArray();
        for (JSONObject work : homeWorks(request, request.get("assignment_type_id"))) {
            found.put(pick(work, HOME_WORK).put("subject_id", work.optString("subject_id")));
        }
        return answer("Homeworks", found);
    }

    /** Exam timetables of the student's class. */
    private static Object assessmentSchedules(SchoolServer.Request request) throws Exception {
        School school = SchoolServer.school();
        JSONObject map = school.find("class_section_maps", "id", classSectionMap(request));
        JSONArray found = new JSONArray();
        for (JSONObject table : atLocation(request, "exam_timetables")) {
            if (map != null && map.optString("school_class_id").equals(table.optString("school_class_id"))) {
                JSONObject schoolClass = school.find("school_classes", "id", table.optString("school_class_id"));
                found.put(new JSONObject().put("ExamTimetable", pick(table, "id", "content_type_id", "created_date", "title",
                        "location_id", "timetable", "school_class_id", "modified_date")
                        .put("school_class_name", schoolClass == null ? "" : schoolClass.optString("class_name"))));
            }
        }
        return answer("Student ExamTimetables Details", found);
    }

    /** The class section's periods sorted by weekday and period, the answer to the student's and the teacher's requests. */
    static JSONObject gradeTimeTable(String classSectionMapId) throws Exception {
        School school = SchoolServer.school();
        JSONObject map = school.find("class_section_maps", "id", classSectionMapId);
        List<JSONObject> periods = new ArrayList<>(map == null ? new ArrayList<>() : school.where("grade_time_table", "class_section_map_id", classSectionMapId));
        periods.sort(Comparator.comparing((JSONObject p) -> p.optInt("weekday_id")).thenComparing(p -> p.optInt("period")));
        JSONArray found = new JSONArray();
        for (JSONObject period : periods) {
            JSONObject weekday = school.find("weekdays", "id", period.optString("weekday_id"));
            found.put(new JSONObject()
                    .put("GradeTimeTable", pick(period, "id", "class_section_map_id", "weekday_id", "period", "subject_id",
                            "created_date", "modified_date"))
                    .put("ClassSectionMap", pick(map, "id", "school_class_id", "section_id", "created_date", "modified_date", "employee_id")
                            .put("SchoolClass", pick(school.find("school_classes", "id", map.optString("school_class_id")),
                                    "id", "class_name", "location_id", "created_date", "modified_date"))
                            .put("Section", pick(school.find("sections", "id", map.optString("section_id")),
                                    "id", "section_name", "location_id", "created_date", "modified_date")))
                    .put("Weekday", pick(weekday, "id", "batch", "weekday", "created_date", "modified_date"))
                    .put("Subject", pick(school.find("subjects", "id", period.optString("subject_id")),
                            "id", "created_date", "location_id", "modified_date", "subject_name")));
        }
        return answer("Student Grade TimeTable", found);
    }
}
