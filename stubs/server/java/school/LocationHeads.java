// Stand-in for the school's web server: the location head's and principal's approvals and feedback.
package school;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/** approveEvent, rejectEvent, approveNotifications, rejectNotifications and getFeedbacks. */
final class LocationHeads {

    private static final String ACCEPTED = "2";
    private static final String REJECTED = "3";

    private LocationHeads() {
    }

    static void register() {
        SchoolServer.register("approveEvent", r -> decide(r, "events", "event_id", ACCEPTED));
        SchoolServer.register("rejectEvent", r -> decide(r, "events", "event_id", REJECTED));
        SchoolServer.register("approveNotifications", r -> decide(r, "notifications", "notification_id", ACCEPTED));
        SchoolServer.register("rejectNotifications", r -> decide(r, "notifications", "notification_id", REJECTED));
        SchoolServer.register("getFeedbacks", LocationHeads::feedbacks);
    }

    /**
     * Sets the status of a row of the user's location. An approved row is issued anew (created now), so
     * the next sync carries it as a new record: the app deletes its copy before that sync. A rejected row
     * is only changed, so the sync updates the app's copy.
     */
    private static Object decide(SchoolServer.Request request, String table, String key, String status) throws Exception {
        School school = SchoolServer.school();
        JSONObject user = school.find("users", "id", request.get("user_id"));
        JSONObject row = school.find(table, "id", request.get(key));
        if (user == null || row == null || !user.getString("location_id").equals(row.optString("location_id"))) {
            return Endpoints.failed("No such " + table.substring(0, table.length() - 1));
        }
        row.put("status_type_id", status);
        if (status.equals(ACCEPTED)) {
            row.put("created_date", School.now());
        }
        school.touch(row);
        return Endpoints.success(row.getString("id"));
    }

    /** The feedback sent to the user, newest first, with the sending student's name, photo, class and section. */
    private static Object feedbacks(SchoolServer.Request request) throws Exception {
        School school = SchoolServer.school();
        List<JSONObject> sent = school.where("feedbacks", "receiver_id", request.get("user_id"));
        if (sent.isEmpty()) {
            return Endpoints.failed("No Feedbacks found");
        }
        sent.sort((a, b) -> b.optString("created_date").compareTo(a.optString("created_date")));
        JSONArray data = new JSONArray();
        for (JSONObject feedback : sent) {
            JSONObject student = school.find("students", "user_id", feedback.getString("sender_id"));
            JSONObject details = student == null ? null : school.find("student_personal_details", "student_id", student.getString("id"));
            JSONObject map = student == null ? null : school.find("class_section_maps", "id", student.optString("class_section_map_id"));
            JSONObject schoolClass = map == null ? null : school.find("school_classes", "id", map.getString("school_class_id"));
            JSONObject section = map == null ? null : school.find("sections", "id", map.getString("section_id"));
            data.put(new JSONObject().put("id", feedback.getString("id")).put("message", feedback.getString("message"))
                    .put("sender", feedback.getString("sender_id")).put("subject", feedback.getString("subject"))
                    .put("created_date", feedback.getString("created_date"))
                    .put("first_name", details == null ? "" : details.getString("first_name"))
                    .put("photo_url", details == null ? "" : details.optString("photo_url"))
                    .put("class", schoolClass == null ? "" : schoolClass.getString("class_name"))
                    .put("section", section == null ? "" : section.getString("section_name")));
        }
        return Endpoints.success(data);
    }
}
