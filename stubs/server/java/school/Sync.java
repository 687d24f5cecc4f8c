// Stand-in for the school's web server: the sync that fills the app's local database.
package school;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** getNewUpdatedMasterData: the rows of the user's location (and that location's own row) changed since the app's last sync. */
final class Sync {

    /** Table to columns of the app's database, read from its schema, in order. */
    static final Map<String, List<String>> SCHEMA = new LinkedHashMap<>();

    /** The records each answer carried, by user and the sync date it gave: the app holds those rows. */
    private static final Map<String, Set<String>> SENT = new HashMap<>();

    private Sync() {
    }

    static void register(Path schemaFile) throws Exception {
        Matcher table = Pattern.compile("CREATE TABLE (\\w+) \\((.*?)\\);", Pattern.DOTALL)
                .matcher(new String(Files.readAllBytes(schemaFile), "UTF-8"));
        while (table.find()) {
            List<String> columns = new ArrayList<>();
            for (String column : table.group(2).split(",")) {
                columns.add(column.trim().split("\\s+")[0].replace("\"", ""));
            }
            SCHEMA.put(table.group(1), columns);
        }
        SchoolServer.register("getNewUpdatedMasterData", Sync::masterData);
    }

    private static Object masterData(SchoolServer.Request request) throws Exception {
        School school = SchoolServer.school();
        JSONObject user = school.find("users", "id", request.get("user_id"));
        if (user == null) {
            return Endpoints.failed("No such user");
        }
        String since = request.get("synceddate");
        String location = user.getString("location_id");
        // A student's phone gets no other student's records but its siblings'.
        Set<String> family = new HashSet<>();
        for (JSONObject sibling : school.where("siblings", "user_id", user.getString("id"))) {
            family.add(sibling.getString("sibling_user_id"));
        }
        family.add(user.getString("id"));
        Set<String> students = new HashSet<>();
        for (JSONObject student : school.rows("students")) {
            if (family.contains(student.optString("user_id"))) {
                students.add(student.getString("id"));
            }
        }
        Set<String> received = SENT.getOrDefault(user.getString("id") + " " + since, Collections.emptySet());
        Set<String> sent = new HashSet<>();
        JSONObject syncdata = new JSONObject();
        for (Map.Entry<String, List<String>> table : SCHEMA.entrySet()) {
            List<JSONObject> changed = new ArrayList<>();
            List<String> columns = new ArrayList<>();
            for (JSONObject row : school.rows(table.getKey())) {
                if (row.has("location_id") && !location.equals(row.optString("location_id"))
                        || !students.isEmpty() && row.has("student_id") && !students.contains(row.optString("student_id"))
                        || "locations".equals(table.getKey()) && !location.equals(row.optString("id"))
                        || row.optString("modified_date", "2000-01-01 00:00:01").compareTo(since) <= 0) {
                    continue;
                }
                changed.add(row);
                for (String column : table.getValue()) {
                    if (row.has(column) && !columns.contains(column)) {
                        columns.add(column);
                    }
                }
            }
            if (changed.isEmpty()) {
                continue;
            }
            // Every record carries the same keys, "id" first: the app takes the columns from the first.
            columns.remove("id");
            columns.add(0, "id");
            JSONArray newRecords = new JSONArray();
            JSONArray updateRecords = new JSONArray();
            for (JSONObject row : changed) {
                JSONObject record = new JSONObject();
                for (String column : columns) {
                    record.put(column, row.opt(column) == null ? JSONObject.NULL : row.opt(column));
                }
                // a row the app already received comes again only as an update; an accepted row, created anew, comes as new
                String key = table.getKey() + " " + row.optString("id") + " " + row.optString("created_date");
                boolean isNew = row.optString("created_date", "2000-01-01 00:00:01").compareTo(since) > 0 && !received.contains(key);
                (isNew ? newRecords : updateRecords).put(record);
                sent.add(key);
            }
            syncdata.put(table.getKey(), new JSONObject().put("newrecords", newRecords).put("updaterecords", updateRecords));
        }
        // A second back, so a row changed in the same second as this answer comes again next time.
        String syncdate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 1000));
        SENT.computeIfAbsent(user.getString("id") + " " + syncdate, k -> new HashSet<>()).addAll(sent);
        JSONObject data = new JSONObject().put("syncdate", syncdate).put("syncdata", syncdata);
        JSONObject configuration = configuration(school, user);
        if (configuration != null) {
            data.put("configuration", configuration);
        }
        return Endpoints.success(data);
    }

    /** A student's class and the kind of reports it has. */
    private static JSONObject configuration(School school, JSONObject user) throws Exception {
        JSONObject student = school.find("students", "user_id", user.getString("id"));
        if (student == null) {
            return null;
        }
        JSONObject map = school.find("class_section_maps", "id", student.optString("class_section_map_id"));
        JSONObject schoolClass = map == null ? null : school.find("school_classes", "id", map.optString("school_class_id"));
        if (schoolClass == null || !schoolClass.has("reports_from")) {
            return null;
        }
        return new JSONObject().put("class_name", schoolClass.getString("class_name"))
                .put("table_name", schoolClass.getString("reports_from"));
    }
}
