// Stand-in for the school's web server: the student's My Child tab (profile, attendance, fees and
// payment, results, growth and comparison charts, CBSE reports and exams, syllabus, primary reports)
// and the student configuration that picks the tab's grid.
package school;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** The endpoints of the student's My Child tab. */
final class MyChild {

    /** The CBSE reports: their short names in cbse_scores and the names the growth charts use. */
    private static final String[][] CBSE = {{"PT1", "Periodic Test1"}, {"HY", "Half Yearly"}, {"PT2", "Periodic Test2"}, {"YE", "Yearly Exam"}};

    private MyChild() {
    }

    static void register() {
        SchoolServer.register("getStudentConfig", MyChild::config);
        SchoolServer.register("getStudentProfile", MyChild::profile);
        SchoolServer.register("getAllHolidayList", MyChild::holidays);
        SchoolServer.register("getStudentAttendanceByMonth", MyChild::attendance);
        SchoolServer.register("getStudentFeeDetails", MyChild::feeDetails);
        SchoolServer.register("getStudentPendingPayments", MyChild::pendingPayments);
        SchoolServer.register("generateChecksum", MyChild::checksum);
        SchoolServer.register("addPrePaymentDetails", MyChild::prePayment);
        SchoolServer.register("myOverallGrowthReport", MyChild::overallGrowth);
        SchoolServer.register("mySubjectWiseGrowthReport", MyChild::subjectGrowth);
        for (String grade : new String[]{"6", "9"}) {
            SchoolServer.register("getClass" + grade + "PT1Report", r -> cbseReport(r, "PT1"));
            SchoolServer.register("getClass" + grade + "HalfYearlyReport", r -> cbseReport(r, "HY"));
            SchoolServer.register("getClass" + grade + "PT2Report", r -> cbseReport(r, "PT2"));
            SchoolServer.register("getClass" + grade + "YearlyReport", r -> cbseReport(r, "YE"));
            SchoolServer.register("overallGrowthGrade0" + grade, MyChild::cbseOverallGrowth);
            SchoolServer.register("subjectWiseGrowthGrade0" + grade, MyChild::cbseSubjectGrowth);
        }
        SchoolServer.register("getCbseExamsForStudent", MyChild::cbseExams);
        SchoolServer.register("getCbseExamTimeTable", MyChild::cbseTimeTable);
        SchoolServer.register("getSyllabus", MyChild::syllabus);
        SchoolServer.register("getPrimaryClassExamReport", MyChild::primaryReport);
        SchoolServer.register("getOseExamReport", MyChild::oseReport);
        SchoolServer.register("getClass3Report", MyChild::ikReport);
        SchoolServer.register("getClassIKReport", MyChild::ikCoScholastics);
        SchoolServer.register("myExamSectionWiseReport", r -> comparison(r, "class_section_map_id", "exam_count", "section_reports"));
        SchoolServer.register("myExamClassWiseReport", r -> comparison(r, "school_class_id", "exam_count", "class_reports"));
        SchoolServer.register("myExamLocationWiseReport", r -> comparison(r, "location_id", "location_count", "location_reports"));
    }

    private static School school() {
        return SchoolServer.school();
    }

    /** The student row of the request's user_id, or null. */
    private static JSONObject student(SchoolServer.Request request) {
        return school().find("students", "user_id", request.get("user_id"));
    }

    private static JSONObject map(JSONObject student) {
        return school().find("class_section_maps", "id", student.optString("class_section_map_id"));
    }

    private static JSONObject schoolClass(JSONObject student) {
        return school().find("school_classes", "id", map(student).optString("school_class_id"));
    }

    private static String name(JSONObject student) {
        JSONObject details = school().find("student_personal_details", "student_id", student.optString("id"));
        return details == null ? "" : (details.optString("first_name") + " " + details.optString("last_name")).trim();
    }

    /** A copy of row with just the given keys, "" for those it lacks. */
    private static JSONObject pick(JSONObject row, String... keys) throws Exception {
        JSONObject copy = new JSONObject();
        for (String key : keys) {
            copy.put(key, row == null ? "" : row.optString(key, ""));
        }
        return copy;
    }

    private static JSONArray pickAll(List<JSONObject> rows, String... keys) throws Exception {
        JSONArray array = new JSONArray();
        for (JSONObject row : rows) {
            array.put(pick(row, keys));
        }
        return array;
    }

    private static JSONObject answer(String message, Object data) throws Exception {
        return Endpoints.success(data).put("message", message);
    }

    private static double number(JSONObject row, String key) {
        String value = row.optString(key, "");
        return value.isEmpty() ? 0 : Double.parseDouble(value);
    }

    /** The class, report kind and student name of a student. */
    private static Object config(SchoolServer.Request request) throws Exception {
        JSONObject student = student(request);
        if (student == null) {
            return answer("Student Configuration Not Found.", new JSONObject());
        }
        JSONObject schoolClass = schoolClass(student);
        return answer("Student Configuration Found.", new JSONObject().put("configuration", new JSONObject()
                .put("class_name", schoolClass.getString("class_name"))
                .put("table_name", schoolClass.optString("reports_from", ""))
                .put("student_name", name(student))));
    }

    private static Object profile(SchoolServer.Request request) throws Exception {
        JSONObject student = student(request);
        if (student == null) {
            return Endpoints.failed("Student Profile Not Found.");
        }
        School school = school();
        String id = student.getString("id");
        JSONObject map = map(student);
        JSONObject data = new JSONObject()
                .put("Student", pick(student, "id", "class_section_map_id", "user_id", "admission_no", "admission_date",
                        "application_no", "admission_type_id", "acd_year", "class_roll_no", "student_category", "sms_enabled",
                        "created_date", "modified_date"))
                .put("ClassSectionMap", pick(map, "id", "school_class_id", "section_id", "created_date", "modified_date", "employee_id")
                        .put("SchoolClass", pick(schoolClass(student), "id", "class_name", "location_id", "created_date", "modified_date"))
                        .put("Section", pick(school.find("sections", "id", map.optString("section_id")),
                                "id", "section_name", "location_id", "created_date", "modified_date")))
                .put("User", pick(school.find("users", "id", student.getString("user_id")), "id", "user_name", "email", "password",
                        "user_type_id", "location_id", "created_date", "modified_date", "created_by", "modified_by", "admission_no",
                        "status_types_id"))
                .put("AdmissionType", pick(school.find("admission_types", "id", student.optString("admission_type_id")),
                        "id", "admin_type", "description", "created_date", "modified_date"))
                .put("KidParent", pickAll(school.where("kid_parents", "student_id", id), "id", "student_id", "name", "parent_type",
                        "contact", "email", "contact_flag", "photo_url", "phone_no", "dob", "occupation", "wedding_day",
                        "created_date", "modified_date"))
                .put("StudentContactDetail", pickAll(school.where("student_contact_details", "student_id", id), "id", "student_id",
                        "address1", "address2", "city", "state", "pin_code", "country_id", "contact_no", "email",
                        "immediate_contact_no", "created_date", "modified_date"))
                .put("StudentPassport", pickAll(school.where("student_passports", "student_id", id), "passport_no", "date_of_issue",
                        "place_of_issue", "date_of_expiry", "student_id", "created_date", "modified_date"))
                .put("StudentPersonalDetail", pickAll(school.where("student_personal_details", "student_id", id), "id",
                        "country_id", "age", "middle_name", "mtongue", "religion", "first_name", "last_name",
                        "language_spoke_at_home", "student_id", "cast", "dob", "pob", "blood_group", "gender", "photo_url",
                        "nationality", "aadhar_no", "created_date", "modified_date"));
        return answer("Student Profile Found.", data);
    }

    /** Every holiday; the path ends with the day the app asks on (getAllHolidayList/yyyy-MM-dd). */
    private static Object holidays(SchoolServer.Request request) throws Exception {
        JSONArray list = new JSONArray();
        for (JSONObject holiday : school().rows("holidays")) {
            list.put(new JSONObject().put("HolidayList", pick(holiday, "id", "holiday_name", "holiday_description",
                    "holiday_type", "start_date", "end_date", "modified_date")));
        }
        return list.length() == 0 ? Endpoints.failed("Holiday list not found.") : answer("Holiday list found.", list);
    }

    /** The student's attendance of one month (month=yyyy-MM) and its present and absent counts. */
    private static Object attendance(SchoolServer.Request request) throws Exception {
        JSONObject student = student(request);
        JSONArray days = new JSONArray();
        int present = 0;
        int absent = 0;
        for (JSONObject day : student == null ? new ArrayList<JSONObject>()
                : school().where("student_attendances", "student_id", student.getString("id"))) {
            if (day.getString("day").startsWith(request.get("month") + "-")) {
                days.put(pick(day, "day", "status"));
                present += "1".equals(day.getString("status")) ? 1 : 0;
                absent += "0".equals(day.getString("status")) ? 1 : 0;
            }
        }
        if (days.length() == 0) {
            return Endpoints.failed("Student Attendance Not Found.");
        }
        return answer("Student Attendance Found.", new JSONObject().put("attendance", days)
                .put("counts", new JSONObject().put("present_count", present).put("absent_count", absent)));
    }

    /** One fee of the student's class: its term, type, amount due after concession, and what was paid. */
    private static final class Fee {
        JSONObject map;
        JSONObject term;
        JSONObject type;
        JSONObject concession;
        JSONObject lastPayment;
        int due;
        int paid;
    }

    private static List<Fee> fees(JSONObject student) {
        School school = school();
        List<Fee> fees = new ArrayList<>();
        for (JSONObject map : school.where("fee_class_maps", "school_class_id", schoolClass(student).optString("id"))) {
            Fee fee = new Fee();
            fee.map = map;
            fee.term = school.find("fee_terms", "id", map.optString("fee_term_id"));
            fee.type = school.find("fee_types", "id", map.optString("fee_type_id"));
            for (JSONObject concession : school.where("fee_concession_maps", "fee_class_map_id", map.optString("id"))) {
                if (concession.optString("student_id").equals(student.optString("id"))
                        && "Approved".equals(concession.optString("concession_approval_status"))) {
                    fee.concession = concession;
                }
            }
            fee.due = (int) number(fee.type, "amount") - (fee.concession == null ? 0 : (int) number(fee.concession, "consession_amount"));
            for (JSONObject payment : school.where("student_fee_collections", "fee_class_map_id", map.optString("id"))) {
                if (payment.optString("student_id").equals(student.optString("id"))) {
                    fee.paid += (int) number(payment, "amount_paid");
                    fee.lastPayment = payment;
                }
            }
            fees.add(fee);
        }
        return fees;
    }

    /** The student's fees by term: due, paid and pending amounts, and a receipt for each fee paid. */
    private static Object feeDetails(SchoolServer.Request request) throws Exception {
        JSONObject student = student(request);
        Map<String, JSONObject> terms = new LinkedHashMap<>();
        for (Fee fee : student == null ? new ArrayList<Fee>() : fees(student)) {
            String termName = fee.term.getString("name");
            JSONObject term = terms.computeIfAbsent(fee.term.getString("id"), id -> new JSONObject());
            if (term.length() == 0) {
                term.put("fee_term_name", termName).put("fee_term_id", fee.term.getString("id"))
                        .put("end_date", fee.term.optString("enddate")).put("amount_to_be_paid", 0).put("paid_amount", 0)
                        .put("total_pending_amount", 0).put("fee_details", new JSONArray());
            }
            term.put("amount_to_be_paid", term.getInt("amount_to_be_paid") + fee.due)
                    .put("paid_amount", term.getInt("paid_amount") + fee.paid)
                    .put("total_pending_amount", term.getInt("total_pending_amount") + Math.max(0, fee.due - fee.paid));
            term.put("is_pending_amount", term.getInt("total_pending_amount") > 0 ? "YES" : "NO");
            JSONObject detail = new JSONObject().put("fee_type_name", fee.type.getString("name"))
                    .put("fee_class_map_id", fee.map.getString("id")).put("amount", String.valueOf(fee.due))
                    .put("is_amount_paid", fee.paid >= fee.due ? "YES" : "NO").put("fee_term_name", termName);
            if (fee.lastPayment != null) {
                detail.put("amount_paid", String.valueOf(fee.paid)).put("pdf_receipt", fee.lastPayment.optString("pdf_receipt"));
            }
            term.getJSONArray("fee_details").put(detail);
        }
        if (terms.isEmpty()) {
            return Endpoints.failed("Student Fee Details Not Found.");
        }
        return answer("Student Fee Details Found.", new JSONObject().put("studentfeecollection",
                new JSONObject().put("fee_terms", new JSONArray(terms.values()))));
    }

    /** The student's fees with an amount still to pay. */
    private static Object pendingPayments(SchoolServer.Request request) throws Exception {
        JSONObject student = student(request);
        JSONArray pending = new JSONArray();
        for (Fee fee : student == null ? new ArrayList<Fee>() : fees(student)) {
            if (fee.paid < fee.due) {
                pending.put(new JSONObject().put("fee_class_map_id", fee.map.getString("id"))
                        .put("fee_type_id", fee.type.getString("id")).put("fee_type_name", fee.type.getString("name"))
                        .put("product_id", fee.term.optString("product_id"))
                        .put("fee_type_amount", fee.type.getString("amount")).put("fee_term_id", fee.term.getString("id"))
                        .put("fee_term_name", fee.term.getString("name")).put("end_date", fee.term.optString("enddate"))
                        .put("concession_amount", fee.concession == null ? JSONObject.NULL : fee.concession.getString("consession_amount"))
                        .put("total_paid", String.valueOf(fee.paid)).put("pending_amount", fee.due - fee.paid));
            }
        }
        return pending.length() == 0 ? Endpoints.failed("No Pending Payments Found.") : answer("Pending Payments Found.", pending);
    }

    private static String sha256(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%064X", new BigInteger(1, digest));
    }

    /** A new order for the user's payment of order_amount for product_id, and the checksum of its details. */
    private static Object checksum(SchoolServer.Request request) throws Exception {
        String amount = request.get("order_amount");
        if (student(request) == null || !amount.matches("[1-9][0-9]*")) {
            return Endpoints.failed("Checksum not generated.");
        }
        String order = request.get("user_id") + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())
                + (school().rows("payment_checksums").size() + 1);
        String str = order + "|" + amount + "|INR|" + request.get("product_id");
        JSONObject row = school().insert("payment_checksums", new JSONObject().put("user_id", request.get("user_id"))
                .put("transaction_id", order).put("order_amount", amount).put("product_id", request.get("product_id"))
                .put("str", str).put("checksum", sha256(str)));
        return answer("Checksum generated.", pick(row, "checksum", "str", "transaction_id"));
    }

    /** Records an order the user is about to pay (order_details and fee_types in the body); its checksum must be the order's. */
    private static Object prePayment(SchoolServer.Request request) throws Exception {
        JSONObject body = new JSONObject(request.body);
        JSONObject order = body.getJSONArray("order_details").getJSONObject(0);
        JSONObject issued = school().find("payment_checksums", "transaction_id", order.optString("order_id"));
        if (issued == null || !issued.getString("checksum").equals(order.optString("checksum_value"))
                || !issued.getString("user_id").equals(request.get("user_id"))) {
            return Endpoints.failed("Payment details not saved.");
        }
        school().insert("payment_orders", pick(order, "order_id", "user_id", "transaction_amount", "currency_type", "email",
                "mobile", "checksum_value", "status"));
        JSONArray fees = body.optJSONArray("fee_types");
        for (int i = 0; fees != null && i < fees.length(); i++) {
            school().insert("payment_order_fees", pick(fees.getJSONObject(i), "fee_term_id", "fee_type_id", "amount_paid",
                    "discount", "fee_class_map_id", "fee_term_name", "fee_type_name").put("order_id", order.optString("order_id")));
        }
        return answer("Payment details saved.", new JSONObject().put("order_id", order.optString("order_id")));
    }

    /** The student's active exams with scores, in exam order, each with its scores. */
    private static Map<JSONObject, List<JSONObject>> examScores(JSONObject student) {
        Map<JSONObject, List<JSONObject>> exams = new LinkedHashMap<>();
        for (JSONObject exam : school().rows("exams")) {
            List<JSONObject> scores = new ArrayList<>();
            for (JSONObject score : school().where("exam_scores", "exam_id", exam.optString("id"))) {
                if (score.optString("student_id").equals(student.optString("id"))) {
                    scores.add(score);
                }
            }
            if ("1".equals(exam.optString("is_active")) && !scores.isEmpty()
                    && exam.optString("location_id").equals(schoolClass(student).optString("location_id"))) {
                exams.put(exam, scores);
            }
        }
        return exams;
    }

    private static double total(List<JSONObject> scores) {
        double total = 0;
        for (JSONObject score : scores) {
            total += number(score, "marks");
        }
        return total;
    }

    /** Per exam: the subjects, the marks obtained out of 100 a subject, and their percentage. */
    private static Object overallGrowth(SchoolServer.Request request) throws Exception {
        JSONObject student = school().find("students", "admission_no", request.get("admission_no"));
        JSONArray report = new JSONArray();
        for (Map.Entry<JSONObject, List<JSONObject>> exam : student == null ? new LinkedHashMap<JSONObject, List<JSONObject>>().entrySet()
                : examScores(student).entrySet()) {
            double obtained = total(exam.getValue());
            int max = 100 * exam.getValue().size();
            report.put(new JSONObject().put("exame_name", exam.getKey().getString("exam_name"))
                    .put("total_subjects", String.valueOf(exam.getValue().size())).put("obtained_total_marks", String.valueOf(obtained))
                    .put("my_marks", String.valueOf(obtained)).put("growth_percentage", String.valueOf(Math.round(obtained * 100 / max)))
                    .put("total_maxmarks", String.valueOf((double) max)));
        }
        return report.length() == 0 ? Endpoints.failed("Reports not found.") : answer("Reports found.",
                new JSONObject().put("overall_growth_report", report));
    }

    /** Per subject, the marks (out of 100) of each exam. */
    private static Object subjectGrowth(SchoolServer.Request request) throws Exception {
        JSONObject student = school().find("students", "admission_no", request.get("admission_no"));
        JSONObject reports = new JSONObject();
        for (Map.Entry<JSONObject, List<JSONObject>> exam : student == null ? new LinkedHashMap<JSONObject, List<JSONObject>>().entrySet()
                : examScores(student).entrySet()) {
            for (JSONObject score : exam.getValue()) {
                if (!reports.has(score.getString("subject_name"))) {
                    reports.put(score.getString("subject_name"), new JSONObject());
                }
                reports.getJSONObject(score.getString("subject_name")).put(exam.getKey().getString("exam_name"), number(score, "marks"));
            }
        }
        return reports.length() == 0 ? Endpoints.failed("Reports not found.") : answer("Reports found.",
                new JSONObject().put("subject_count", String.valueOf(reports.length())).put("reports", reports));
    }

    /** The CBSE scale's grade of a percentage. */
    private static String cbseGrade(double percent) {
        String[] grades = {"A1", "A2", "B1", "B2", "C1", "C2", "D"};
        double[] floors = {90.5, 80.5, 70.5, 60.5, 50.5, 40.5, 32.5};
        for (int i = 0; i < floors.length; i++) {
            if (percent >= floors[i]) {
                return grades[i];
            }
        }
        return "E";
    }

    /** A periodic test is marked out of 20 (test 10, notebook 5, enrichment 5), a term exam out of 100 (80 more). */
    private static double[] marks(JSONObject score) {
        double total = number(score, "periodic") + number(score, "notebook") + number(score, "enrichment") + number(score, "exam");
        return new double[]{total, score.has("exam") ? 100 : 20};
    }

    private static String text(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }

    /** A CBSE report card (PT1, HY half-yearly, PT2, YE yearly) of the user, in the keys of that report. */
    private static Object cbseReport(SchoolServer.Request request, String report) throws Exception {
        JSONObject student = student(request);
        JSONObject data = new JSONObject();
        if (student == null) {
            return answer("Report not found.", data);
        }
        String n = report.equals("PT1") || report.equals("HY") ? "1" : "2";
        boolean term = report.equals("HY") || report.equals("YE");
        JSONArray scores = new JSONArray();
        for (JSONObject score : school().where("cbse_scores", "user_id", request.get("user_id"))) {
            if (!score.getString("report").equals(report)) {
                continue;
            }
            double[] marks = marks(score);
            JSONObject row = new JSONObject().put("id", score.getString("id")).put("user_id", request.get("user_id"))
                    .put("class", schoolClass(student).getString("class_name")).put("name", name(student))
                    .put("section", school().find("sections", "id", map(student).optString("section_id")).optString("section_name"))
                    .put("subject", score.getString("subject"));
            if (term) {
                row.put("pa" + n + "_t" + n, score.optString("periodic")).put("t" + n + "_nb2", score.optString("notebook"))
                        .put("t" + n + "_se2", score.optString("enrichment")).put("hye" + n, score.optString("exam"))
                        .put("t" + n + "_total", text(marks[0])).put("term" + n + "_grade", cbseGrade(marks[0] * 100 / marks[1]));
            } else {
                row.put("pa" + n, score.optString("periodic")).put("nb" + n, score.optString("notebook"))
                        .put("se" + n, score.optString("enrichment")).put("pa" + n + "_total", text(marks[0]))
                        .put("grade" + n, cbseGrade(marks[0] * 100 / marks[1]));
            }
            scores.put(row);
        }
        if (scores.length() > 0) {
            data.put("exam_scores", scores);
        }
        if (term) {
            JSONArray coScholastics = new JSONArray();
            for (JSONObject row : school().where("cbse_student_co_scholastics", "student_id", student.getString("id"))) {
                if (row.optString("term_name").equals("Term-" + n)) {
                    coScholastics.put(pick(row, "id", "cbse_co_scholastic_name", "co_scholastic_type", "term_name", "grade",
                            "teacher_comment", "created_date", "modified_date").put("class", schoolClass(student).getString("class_name"))
                            .put("admission_no", student.optString("admission_no")).put("student_name", name(student))
                            .put("section", school().find("sections", "id", map(student).optString("section_id")).optString("section_name"))
                            .put("user_id", request.get("user_id")).put("exam_code", report).put("exam_name", report.equals("HY")
                                    ? "Half Yearly Examination" : "Annual Examination").put("cbse_exam_list_id", ""));
                }
            }
            if (scores.length() > 0 || coScholastics.length() > 0) {
                data.put("exam_scores", scores).put("co_scholastics", coScholastics);
            }
        }
        return answer(data.length() == 0 ? "Report not found." : "Report found.", data);
    }

    /** Per CBSE report the user has: subjects, marks obtained, maximum marks and percentage. */
    private static Object cbseOverallGrowth(SchoolServer.Request request) throws Exception {
        JSONArray report = new JSONArray();
        for (String[] kind : CBSE) {
            double obtained = 0;
            double max = 0;
            int subjects = 0;
            for (JSONObject score : school().where("cbse_scores", "user_id", request.get("user_id"))) {
                if (score.getString("report").equals(kind[0])) {
                    obtained += marks(score)[0];
                    max += marks(score)[1];
                    subjects++;
                }
            }
            if (subjects > 0) {
                report.put(new JSONObject().put("exame_name", kind[1]).put("total_subjects", String.valueOf(subjects))
                        .put("obtained_total_marks", String.valueOf(obtained)).put("total_maxmarks", String.valueOf(max))
                        .put("growth_percentage", String.valueOf(Math.round(obtained * 100 / max))));
            }
        }
        return report.length() == 0 ? Endpoints.failed("Reports not found.") : answer("Reports found.",
                new JSONObject().put("overall_growth_report", report));
    }

    /** Per subject, the user's percentage in each CBSE report. */
    private static Object cbseSubjectGrowth(SchoolServer.Request request) throws Exception {
        JSONObject reports = new JSONObject();
        for (String[] kind : CBSE) {
            for (JSONObject score : school().where("cbse_scores", "user_id", request.get("user_id"))) {
                if (score.getString("report").equals(kind[0])) {
                    if (!reports.has(score.getString("subject"))) {
                        reports.put(score.getString("subject"), new JSONObject());
                    }
                    reports.getJSONObject(score.getString("subject")).put(kind[1], Math.round(marks(score)[0] * 100 / marks(score)[1]));
                }
            }
        }
        return reports.length() == 0 ? Endpoints.failed("Reports not found.") : answer("Reports found.",
                new JSONObject().put("subject_count", String.valueOf(reports.length())).put("reports", reports));
    }

    /** The CBSE exams of the student's class. */
    private static Object cbseExams(SchoolServer.Request request) throws Exception {
        JSONObject student = student(request);
        List<JSONObject> exams = student == null ? new ArrayList<JSONObject>()
                : school().where("cbse_exams", "school_class_id", schoolClass(student).getString("id"));
        JSONObject data = exams.isEmpty() ? new JSONObject()
                : new JSONObject().put("cbse_exam_list", pickAll(exams, "exam_code", "exam_name", "id", "part", "term"));
        return answer(exams.isEmpty() ? "CBSE Exams Not Found." : "CBSE Exams Found.", data);
    }

    /** The time table of one CBSE exam (cbse_exam_id) of the student's class. */
    private static Object cbseTimeTable(SchoolServer.Request request) throws Exception {
        JSONObject student = student(request);
        JSONObject exam = school().find("cbse_exams", "id", request.get("cbse_exam_id"));
        JSONArray table = new JSONArray();
        if (student != null && exam != null && exam.getString("school_class_id").equals(schoolClass(student).getString("id"))) {
            for (JSONObject row : school().where("cbse_exam_timetables", "cbse_exam_id", exam.getString("id"))) {
                table.put(pick(row, "end_time", "exam_date", "subject_name", "start_time").put("exam_name", exam.getString("exam_name")));
            }
        }
        JSONObject data = table.length() == 0 ? new JSONObject() : new JSONObject().put("cbse_exam_timetable", table);
        return answer(table.length() == 0 ? "CBSE Exam Time Table Not Found." : "CBSE Exam Time Table Found.", data);
    }

    /** The syllabus entries of the student's class. */
    private static Object syllabus(SchoolServer.Request request) throws Exception {
        JSONObject student = student(request);
        List<JSONObject> rows = student == null ? new ArrayList<JSONObject>()
                : school().where("class_syllabus", "school_class_id", schoolClass(student).getString("id"));
        if (rows.isEmpty()) {
            return Endpoints.failed("Syllabus Not Found ");
        }
        return answer("Syllabus Found.", new JSONObject().put("Syllabus", pickAll(rows, "id", "content_type_id", "title",
                "syllabus", "created_date", "modified_date")));
    }

    /** The user's scores in one primary inquiry module (exam_code IM-1 … IM-6). */
    private static Object primaryReport(SchoolServer.Request request) throws Exception {
        JSONObject student = student(request);
        JSONArray scores = new JSONArray();
        for (JSONObject row : school().where("primary_exam_scores", "user_id", request.get("user_id"))) {
            if (student != null && row.getString("exam_code").equals(request.get("exam_code"))) {
                scores.put(pick(row, "id", "user_id", "subject_name", "grade", "remarks", "3c_character", "3c_competence",
                        "exam_name", "exam_code").put("class", schoolClass(student).getString("class_name"))
                        .put("section", school().find("sections", "id", map(student).optString("section_id")).optString("section_name"))
                        .put("student_name", name(student)));
            }
        }
        return answer(scores.length() == 0 ? "Report not found." : "Report found.",
                scores.length() == 0 ? new JSONObject() : new JSONObject().put("exam_scores", scores));
    }

    /** The user's other subjects (OSE) by term, with the attendance of both terms. */
    private static Object oseReport(SchoolServer.Request request) throws Exception {
        JSONArray scores = new JSONArray();
        for (JSONObject row : school().where("ose_scores", "user_id", request.get("user_id"))) {
            scores.put(pick(row, "exam_name", "term1", "term2", "attendance_term1", "attendance_term2", "facilitator_comment",
                    "promoted").put("total_attendance", text(number(row, "attendance_term1") + number(row, "attendance_term2"))));
        }
        return answer(scores.length() == 0 ? "Report not found." : "Report found.",
                scores.length() == 0 ? new JSONObject() : new JSONObject().put("exam_scores", scores));
    }

    /** The user's kindergarten (IK) grades of the three exams, by subject. */
    private static Object ikReport(SchoolServer.Request request) throws Exception {
        Map<String, JSONArray> subjects = new LinkedHashMap<>();
        for (JSONObject row : school().where("ik_scores", "user_id", request.get("user_id"))) {
            subjects.computeIfAbsent(row.getString("subject"), subject -> new JSONArray())
                    .put(pick(row, "subject", "category", "sub_category", "grade_exam1", "grade_exam2", "grade_exam3"));
        }
        JSONArray scores = new JSONArray();
        for (Map.Entry<String, JSONArray> subject : subjects.entrySet()) {
            scores.put(new JSONObject().put("Subject", subject.getKey()).put("examscore", subject.getValue()));
        }
        return answer(scores.length() == 0 ? "Report not found." : "Report found.",
                scores.length() == 0 ? new JSONObject() : new JSONObject().put("exam_scores", scores));
    }

    /** The user's kindergarten (IK) attendance, height, weight and facilitator comments. */
    private static Object ikCoScholastics(SchoolServer.Request request) throws Exception {
        JSONObject student = student(request);
        JSONArray scores = new JSONArray();
        for (JSONObject row : school().where("ik_co_scholastics", "user_id", request.get("user_id"))) {
            scores.put(pick(row, "id", "user_id", "term", "exam_code", "att_jun_sep", "working_jun_sep", "att_oct_dec",
                    "working_oct_dec", "att_jan_mar", "working_jan_mar", "height", "weight", "facilitator_comment1", "facilitator_comment2",
                    "facilitator_comment3", "created_date", "modified_date").put("name", name(student))
                    .put("section", school().find("sections", "id", map(student).optString("section_id")).optString("section_name")));
        }
        return answer(scores.length() == 0 ? "Report not found." : "Report found.",
                scores.length() == 0 ? new JSONObject() : new JSONObject().put("exam_scores", scores));
    }

    /** The student's class section, its section's class, or its class's location: the column's value. */
    private static String group(JSONObject student, String column) {
        JSONObject row = column.equals("class_section_map_id") ? student : column.equals("school_class_id") ? map(student) : schoolClass(student);
        return row.optString(column);
    }

    /**
     * Per exam of the student (admission_no): the highest, average and lowest total marks of the students
     * who share the student's section, class or location (column), and the student's own.
     */
    private static Object comparison(SchoolServer.Request request, String column, String countKey, String listKey) throws Exception {
        JSONObject student = school().find("students", "admission_no", request.get("admission_no"));
        if (student == null) {
            return Endpoints.failed("Reports not found.");
        }
        Set<JSONObject> peers = new LinkedHashSet<>();
        for (JSONObject other : school().rows("students")) {
            if (group(student, column).equals(group(other, column))) {
                peers.add(other);
            }
        }
        JSONArray reports = new JSONArray();
        for (Map.Entry<JSONObject, List<JSONObject>> exam : examScores(student).entrySet()) {
            List<Double> totals = new ArrayList<>();
            for (JSONObject peer : peers) {
                for (Map.Entry<JSONObject, List<JSONObject>> theirs : examScores(peer).entrySet()) {
                    if (theirs.getKey() == exam.getKey()) {
                        totals.add(total(theirs.getValue()));
                    }
                }
            }
            double sum = 0;
            for (double total : totals) {
                sum += total;
            }
            reports.put(new JSONObject().put("exame_name", exam.getKey().getString("exam_name"))
                    .put("highest_marks", text(totals.stream().mapToDouble(Double::doubleValue).max().getAsDouble()))
                    .put("average_marks", text(Math.round(sum * 10 / totals.size()) / 10.0))
                    .put("lowest_marks", text(totals.stream().mapToDouble(Double::doubleValue).min().getAsDouble()))
                    .put("my_marks", text(total(exam.getValue()))));
        }
        if (reports.length() == 0) {
            return Endpoints.failed("Reports not found.");
        }
        return answer("Reports found.", new JSONObject().put(countKey, String.valueOf(reports.length())).put(listKey, reports));
    }
}
