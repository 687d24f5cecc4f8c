// Stand-in for the school's web server: the register of the endpoints it serves, one class per area.
package school;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.file.Paths;
import java.util.List;

/** Registers every area's endpoints, and the answer shapes they share. */
final class Endpoints {

    private Endpoints() {
    }

    static void registerAll(String dir) throws Exception {
        Accounts.register();
        Chairman.register();
        Transport.register();
        LocationHeads.register();
        Guests.register();
        MyChild.register();
        StudentTabs.register();
        Sync.register(Paths.get(dir, "../../src/main/db/edifyschool.sql"));
        Teachers.register();
    }

    /** {"status":"Success","data":data} */
    static JSONObject success(Object data) throws Exception {
        return new JSONObject().put("status", "Success").put("message", "Success").put("data", data);
    }

    /** {"status":"Failed","message":message} */
    static JSONObject failed(String message) throws Exception {
        return new JSONObject().put("status", "Failed").put("message", message);
    }

    static JSONArray array(List<JSONObject> rows) {
        JSONArray array = new JSONArray();
        for (JSONObject row : rows) {
            array.put(row);
        }
        return array;
    }
}
