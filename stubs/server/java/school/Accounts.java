// Stand-in for the school's web server: logins, the per-location feature flags, device registration,
// passwords and the app's latest version.
package school;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** userValidation, getRouteInfo, registerDevice, forgotPasswordData, changePasswordData and getLatestAppVersion. */
final class Accounts {

    private Accounts() {
    }

    static void register() {
        SchoolServer.register("userValidation", Accounts::userValidation);
        SchoolServer.register("getRouteInfo", Accounts::routeInfo);
        SchoolServer.register("registerDevice", Accounts::registerDevice);
        SchoolServer.register("forgotPasswordData", Accounts::forgotPassword);
        SchoolServer.register("changePasswordData", Accounts::changePassword);
        SchoolServer.register("getLatestAppVersion", Accounts::latestAppVersion);
    }

    /** Every user whose user name or e-mail is the given one and whose password matches. */
    static List<JSONObject> logins(String name, String password) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject user : SchoolServer.school().rows("users")) {
            boolean named = name.equalsIgnoreCase(user.optString("user_name")) || name.equalsIgnoreCase(user.optString("email"));
            if (named && password.equals(user.optString("password"))) {
                found.add(user);
            }
        }
        return found;
    }

    private static JSONObject entry(JSONObject user) throws Exception {
        JSONObject location = SchoolServer.school().find("locations", "id", user.getString("location_id"));
        return new JSONObject().put("user_id", user.getString("id")).put("location_id", user.getString("location_id"))
                .put("location_name", location == null ? "" : location.optString("location_name"));
    }

    private static Object userValidation(SchoolServer.Request request) throws Exception {
        School school = SchoolServer.school();
        List<JSONObject> users = logins(request.get("email"), request.get("password"));
        if (users.isEmpty()) {
            return Endpoints.failed("Invalid Username or Password");
        }
        JSONObject first = users.get(0);
        JSONObject type = school.find("user_types", "id", first.getString("user_type_id"));
        JSONArray entries = new JSONArray();
        for (JSONObject user : users) {
            entries.put(entry(user));
        }
        JSONObject data = new JSONObject().put("user", entries)
                .put("user_type", type.getString("name"))
                .put("user_type_id", first.getString("user_type_id"))
                .put("filesurl", "http://schoolportal.example/app/webroot/myschool_files");
        JSONArray siblings = new JSONArray();
        for (JSONObject sibling : school.where("siblings", "user_id", first.getString("id"))) {
            siblings.put(entry(school.find("users", "id", sibling.getString("sibling_user_id"))));
        }
        data.put("has_siblings", users.size() == 1 && siblings.length() > 0 ? "yes" : "no");
        if (siblings.length() > 0) {
            data.put("Siblings", siblings);
        }
        JSONObject employee = school.find("employees", "user_id", first.getString("id"));
        if (employee != null) {
            data.put("employee_id", employee.getString("id"));
            if (employee.has("mobile_updates")) {
                data.put("IS_TEACHER_MOBILE_UPDATES", employee.getString("mobile_updates"));
                data.put("IS_CLASS_TEACHER", employee.optString("class_teacher", "No"));
            }
        }
        return Endpoints.success(data);
    }

    /** The feature flags of the user's location. */
    private static Object routeInfo(SchoolServer.Request request) throws Exception {
        JSONObject user = SchoolServer.school().find("users", "id", request.get("user_id"));
        if (user == null) {
            return Endpoints.failed("No such user");
        }
        JSONObject location = SchoolServer.school().find("locations", "id", user.getString("location_id"));
        JSONObject data = new JSONObject();
        for (String flag : new String[]{"IS_BUS_ROUTE_AVAILABLE", "IS_BUS_TRACKING_AVAILABLE", "IS_FEE_MODULE_AVAILABLE",
                "IS_CANTEENMENU_AVAILABLE", "LIVE_TRACKING_INTERVEL"}) {
            data.put(flag, location.getString(flag));
        }
        return Endpoints.success(data);
    }

    /** Records the device a user's pushes go to. */
    private static Object registerDevice(SchoolServer.Request request) throws Exception {
        if (SchoolServer.school().find("users", "id", request.get("user_id")) == null) {
            return Endpoints.failed("No such user");
        }
        SchoolServer.school().insert("devices", new JSONObject().put("user_id", request.get("user_id"))
                .put("deviceid", request.get("deviceid")).put("device_type", request.get("device_type"))
                .put("registration_key", request.get("registration_key")));
        return Endpoints.success("Device registered");
    }

    /** Sends the password of the user with the e-mail or the mobile number given to that address. */
    private static Object forgotPassword(SchoolServer.Request request) throws Exception {
        boolean byEmail = request.params.containsKey("email");
        String to = byEmail ? request.get("email") : request.get("phone");
        JSONObject user = SchoolServer.school().find("users", byEmail ? "email" : "mobile_number", to);
        if (to.isEmpty() || user == null) {
            return Endpoints.failed(byEmail ? "No account has this e-mail" : "No account has this mobile number");
        }
        Guests.send(to, "Password", "The password of " + user.getString("user_name") + " is " + user.getString("password"));
        return Endpoints.success("").put("message", "Your password has been sent to " + to);
    }

    private static Object changePassword(SchoolServer.Request request) throws Exception {
        JSONObject user = SchoolServer.school().find("users", "id", request.get("user_id"));
        if (user == null || !user.getString("password").equals(request.get("current_password"))) {
            return Endpoints.failed("The current password is wrong");
        }
        if (request.get("new_password").isEmpty()) {
            return Endpoints.failed("The new password is empty");
        }
        user.put("password", request.get("new_password"));
        SchoolServer.school().touch(user);
        return Endpoints.success("").put("message", "Your password has been changed");
    }

    /** The newest version published for the device type. */
    private static Object latestAppVersion(SchoolServer.Request request) throws Exception {
        JSONObject latest = null;
        for (JSONObject version : SchoolServer.school().where("app_versions", "device_type", request.get("device_type"))) {
            if (latest == null || version.getLong("id") > latest.getLong("id")) {
                latest = version;
            }
        }
        JSONObject data = new JSONObject();
        if (latest != null) {
            data.put("AppVersion", latest);
        }
        return Endpoints.success(data);
    }
}
