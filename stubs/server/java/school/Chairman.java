// Stand-in for the school's web server: the chairman's graphs of admissions, fee collection and attendance.
package school;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;

/**
 * Counts the rows of admissions, fee_payments, staff_attendances and class_attendances by location, class or
 * day. A graph with no rows to count answers "Failed"; an attendance with no register for the day answers
 * "attendance":"false".
 */
final class Chairman {

    private Chairman() {
    }

    static void register() {
        SchoolServer.register("getDayAdmissionsByLocation",
                r -> admissions("location", a -> a.optString("admission_date").startsWith(r.get("date"))));
        SchoolServer.register("getDayAdmissionsByClass",
                r -> admissions("class", a -> a.optString("admission_date").startsWith(r.get("date"))));
        SchoolServer.register("getTotalAdmissionsByLocation", r -> admissions("location", a -> true));
        SchoolServer.register("getDayFeecollection",
                r -> fees(p -> p.optString("payment_date").startsWith(r.get("date"))));
        SchoolServer.register("getLatestFeecollection", Chairman::latestFees);
        SchoolServer.register("getLatestFeecollectionByLocation",
                r -> fees(lastWeek(r.get("date"))));
        SchoolServer.register("getTotalFeecollectionByLocation", r -> fees(p -> true));
        SchoolServer.register("getStaffAttendance", r -> attendance(r, "staff_attendances"));
        SchoolServer.register("getStudentAttendance", r -> attendance(r, "class_attendances"));
    }

    /** The class a row of a class names, or null. */
    private static JSONObject schoolClass(String id) {
        return SchoolServer.school().find("school_classes", "id", id);
    }

    /** The class of a student, through the student's class section, or null. */
    private static JSONObject classOfStudent(String studentId) {
        School school = SchoolServer.school();
        JSONObject student = school.find("students", "id", studentId);
        JSONObject map = student == null ? null : school.find("class_section_maps", "id", student.optString("class_section_map_id"));
        return map == null ? null : schoolClass(map.optString("school_class_id"));
    }

    private static String locationName(String id) {
        JSONObject location = SchoolServer.school().find("locations", "id", id);
        return location == null ? "" : location.optString("location_name");
    }

    /** Admissions that pass the filter, counted by location or by class name. */
    private static Object admissions(String by, Predicate<JSONObject> filter) throws Exception {
        Map<String, Long> counts = new LinkedHashMap<>();
        for (JSONObject admission : SchoolServer.school().rows("admissions")) {
            JSONObject schoolClass = schoolClass(admission.optString("school_class_id"));
            if (schoolClass != null && filter.test(admission)) {
                String key = by.equals("class") ? schoolClass.optString("class_name") : locationName(schoolClass.optString("location_id"));
                counts.merge(key, 1L, Long::sum);
            }
        }
        return figures(counts, by, "admissions", "No admissions found");
    }

    /** Fee payments that pass the filter, summed by location of the paying student's class. */
    private static Object fees(Predicate<JSONObject> filter) throws Exception {
        Map<String, Long> sums = new LinkedHashMap<>();
        for (JSONObject payment : SchoolServer.school().rows("fee_payments")) {
            JSONObject schoolClass = classOfStudent(payment.optString("student_id"));
            if (schoolClass != null && filter.test(payment)) {
                sums.merge(locationName(schoolClass.optString("location_id")), payment.optLong("amount"), Long::sum);
            }
        }
        return figures(sums, "location", "amount", "No fee collection found");
    }

    /** The location's fee payments (every location's when none is given) of the seven days up to the date, summed by day. */
    private static Object latestFees(SchoolServer.Request request) throws Exception {
        Predicate<JSONObject> week = lastWeek(request.get("date"));
        Map<String, Long> sums = new TreeMap<>();
        for (JSONObject payment : SchoolServer.school().rows("fee_payments")) {
            JSONObject schoolClass = classOfStudent(payment.optString("student_id"));
            boolean ofLocation = request.get("location_id").isEmpty() || schoolClass != null && schoolClass.optString("location_id").equals(request.get("location_id"));
            if (ofLocation && week.test(payment)) {
                sums.merge(payment.optString("payment_date").substring(0, 10), payment.optLong("amount"), Long::sum);
            }
        }
        return figures(sums, "day", "amount", "No fee collection found");
    }

    /** Payments made on the date or in the six days before it. */
    private static Predicate<JSONObject> lastWeek(String date) throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar day = Calendar.getInstance();
        day.setTime(format.parse(date));
        day.add(Calendar.DATE, -6);
        String first = format.format(day.getTime());
        return p -> {
            String paid = p.optString("payment_date");
            return paid.length() >= 10 && paid.substring(0, 10).compareTo(first) >= 0 && paid.substring(0, 10).compareTo(date) <= 0;
        };
    }

    /** [{key: name, value: figure}, ...] in the order the names were met, or "Failed" when there are none. */
    private static Object figures(Map<String, Long> figures, String key, String value, String none) throws Exception {
        if (figures.isEmpty()) {
            return Endpoints.failed(none);
        }
        List<JSONObject> rows = new ArrayList<>();
        for (Map.Entry<String, Long> figure : figures.entrySet()) {
            rows.add(new JSONObject().put(key, figure.getKey()).put(value, String.valueOf(figure.getValue())));
        }
        return Endpoints.success(Endpoints.array(rows));
    }

    /** Present and absent marks of the location's register (staff or classes) for the date. */
    private static Object attendance(SchoolServer.Request request, String table) throws Exception {
        School school = SchoolServer.school();
        if (school.find("locations", "id", request.get("location_id")) == null) {
            return Endpoints.failed("No such location");
        }
        long present = 0;
        long absent = 0;
        for (JSONObject mark : school.where(table, "attendance_date", request.get("date"))) {
            String location;
            if (mark.has("employee_id")) {
                JSONObject employee = school.find("employees", "id", mark.optString("employee_id"));
                JSONObject user = employee == null ? null : school.find("users", "id", employee.optString("user_id"));
                location = user == null ? null : user.optString("location_id");
            } else {
                JSONObject schoolClass = classOfStudent(mark.optString("student_id"));
                location = schoolClass == null ? null : schoolClass.optString("location_id");
            }
            if (request.get("location_id").equals(location)) {
                if (mark.optString("status").equals("P")) {
                    present++;
                } else {
                    absent++;
                }
            }
        }
        return Endpoints.success(new JSONObject().put("present", String.valueOf(present)).put("absent", String.valueOf(absent))
                .put("attendance", String.valueOf(present + absent > 0)));
    }
}
