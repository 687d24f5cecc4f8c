// Stand-in for the school's web server: guests, who register with a code sent by e-mail, read what the
// school shows them and send feedback.
package school;

import org.json.JSONArray;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** registerGuestUser, guestUserVerification, getUpdatedMasterDataForGuestUser and guestUserFeedbacks. */
final class Guests {

    /** The app's tables a guest's database gets; the school keeps what it shows guests in tables named guest_<table>. */
    private static final String[] TABLES = {"school_details", "newsletters", "acheivements", "director_desks", "academic_director_desks"};

    private static final SecureRandom RANDOM = new SecureRandom();

    private Guests() {
    }

    static void register() {
        SchoolServer.register("registerGuestUser", Guests::registerGuest);
        SchoolServer.register("guestUserVerification", Guests::verify);
        SchoolServer.register("getUpdatedMasterDataForGuestUser", Guests::masterData);
        SchoolServer.register("guestUserFeedbacks", Guests::feedback);
    }

    /** Records a message the school sends (an e-mail or an SMS) where tests can read it. */
    static void send(String to, String subject, String text) throws Exception {
        SchoolServer.school().insert("outbox", new JSONObject().put("to", to).put("subject", subject).put("text", text));
    }

    /** A new guest, or an unverified one registering again with the same e-mail: either gets a new code by e-mail. */
    private static Object registerGuest(SchoolServer.Request request) throws Exception {
        String email = request.get("email");
        if (request.get("name").isEmpty() || email.isEmpty()) {
            return Endpoints.failed("Name and e-mail are required");
        }
        School school = SchoolServer.school();
        JSONObject guest = null;
        for (JSONObject row : school.where("guest_users", "email", email)) {
            if (!"Yes".equals(row.optString("verified"))) {
                guest = row;
            }
        }
        if (guest == null) {
            guest = school.insert("guest_users", new JSONObject().put("email", email).put("verified", "No"));
        } else {
            school.touch(guest);
        }
        String code;
        do {
            code = String.format("%06d", RANDOM.nextInt(1000000));
        } while (code.equals(guest.optString("verification_code")));
        guest.put("name", request.get("name")).put("mobile_number", request.get("mobile_number"))
                .put("device_type", request.get("device_type")).put("registration_key", request.get("registration_key"))
                .put("verification_code", code);
        send(email, "Verification code", "Your verification code is " + code);
        return Endpoints.success(guest.getString("id"));
    }

    private static Object verify(SchoolServer.Request request) throws Exception {
        JSONObject guest = SchoolServer.school().find("guest_users", "id", request.get("user_id"));
        if (guest == null || !request.get("verificationcode").equals(guest.optString("verification_code"))) {
            return Endpoints.failed("Invalid verification code");
        }
        guest.put("verified", "Yes");
        SchoolServer.school().touch(guest);
        return Endpoints.success(new JSONObject().put("user_id", guest.getString("id")));
    }

    /** What the school shows guests, changed since the app's last sync, in the app's tables. */
    private static Object masterData(SchoolServer.Request request) throws Exception {
        School school = SchoolServer.school();
        JSONObject guest = school.find("guest_users", "id", request.get("user_id"));
        if (guest == null || !"Yes".equals(guest.optString("verified"))) {
            return Endpoints.failed("No such guest");
        }
        String since = request.get("synceddate");
        JSONObject syncdata = new JSONObject();
        for (String table : TABLES) {
            List<String> columns = new ArrayList<>(Sync.SCHEMA.get(table));
            List<JSONObject> changed = new ArrayList<>();
            for (JSONObject row : school.rows("guest_" + table)) {
                if (row.optString("modified_date").compareTo(since) > 0) {
                    changed.add(row);
                }
            }
            if (changed.isEmpty()) {
                continue;
            }
            JSONArray newRecords = new JSONArray();
            JSONArray updateRecords = new JSONArray();
            for (JSONObject row : changed) {
                // Every record carries every column of the table, "id" first, as the app takes the columns from the first.
                JSONObject record = new JSONObject();
                for (String column : columns) {
                    record.put(column, row.opt(column) == null ? JSONObject.NULL : row.opt(column));
                }
                (row.optString("created_date").compareTo(since) > 0 ? newRecords : updateRecords).put(record);
            }
            syncdata.put(table, new JSONObject().put("newrecords", newRecords).put("updaterecords", updateRecords));
        }
        String syncdate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 1000));
        JSONObject settings = school.rows("guest_settings").get(0);
        return Endpoints.success(new JSONObject().put("syncdate", syncdate).put("syncdata", syncdata)
                .put("enquiry_form_url", settings.getString("enquiry_form_url")));
    }

    private static Object feedback(SchoolServer.Request request) throws Exception {
        if (SchoolServer.school().find("guest_users", "id", request.get("guest_user_id")) == null) {
            return Endpoints.failed("No such guest");
        }
        SchoolServer.school().insert("guest_user_feedbacks", new JSONObject().put("guest_user_id", request.get("guest_user_id"))
                .put("subject", request.get("subject")).put("message", request.get("message")));
        return Endpoints.success("Feedback submitted");
    }
}
