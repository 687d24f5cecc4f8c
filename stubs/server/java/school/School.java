// Stand-in for the school's web server: the school's data, as tables of rows loaded from data/*.json.
package school;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The school's tables; each row a JSON object with an "id". */
public final class School {

    private final Map<String, List<JSONObject>> tables = new LinkedHashMap<>();

    /** Loads every data file of dir, in name order; a table's rows may come from several files. */
    static School load(String dir) throws Exception {
        School school = new School();
        List<Path> files = new ArrayList<>();
        try (DirectoryStream<Path> found = Files.newDirectoryStream(Paths.get(dir), "*.json")) {
            found.forEach(files::add);
        }
        Collections.sort(files);
        for (Path file : files) {
            JSONObject json = new JSONObject(new String(Files.readAllBytes(file), "UTF-8"));
            for (Iterator<String> names = json.keys(); names.hasNext(); ) {
                String name = names.next();
                JSONArray rows = json.getJSONArray(name);
                for (int i = 0; i < rows.length(); i++) {
                    school.rows(name).add(rows.getJSONObject(i));
                }
            }
        }
        return school;
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public Iterable<String> tableNames() {
        return tables.keySet();
    }

    /** The rows of table, an empty list when it has none. */
    public List<JSONObject> rows(String table) {
        return tables.computeIfAbsent(table, t -> new ArrayList<>());
    }

    /** The rows of table whose column holds value (compared as text). */
    public List<JSONObject> where(String table, String column, Object value) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject row : rows(table)) {
            if (String.valueOf(value).equals(row.optString(column, null))) {
                found.add(row);
            }
        }
        return found;
    }

    /** The first row of table whose column holds value, or null. */
    public JSONObject find(String table, String column, Object value) {
        List<JSONObject> found = where(table, column, value);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Adds row to table with the next id and the current time as its created and modified date. */
    public JSONObject insert(String table, JSONObject row) throws Exception {
        long id = 0;
        for (JSONObject r : rows(table)) {
            id = Math.max(id, r.optLong("id"));
        }
        row.put("id", String.valueOf(id + 1));
        row.put("created_date", now());
        row.put("modified_date", now());
        rows(table).add(row);
        return row;
    }

    /** Marks row changed now, so the next sync carries it. */
    public void touch(JSONObject row) throws Exception {
        row.put("modified_date", now());
    }
}
