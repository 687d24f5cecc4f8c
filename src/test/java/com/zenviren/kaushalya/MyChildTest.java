/*
 * Checks the My Child grid and the screens behind its first tiles for several students of the
 * SchoolServer fake, and provides the static helpers that MyChildReportsTest imports. myChild logs
 * in, switches to tab index 4 and waits until the student's name is stored in the reports
 * preferences. It then starts the tabs a second time, so the grid is built from the loaded
 * configuration. tap clicks a grid tile and returns the tab group's top screen, while assertShows,
 * viewed and cells inspect texts, started intents and view trees. Asynchronous loads are awaited
 * by polling App.until on visible texts, toasts or started intents.
 */
package com.zenviren.kaushalya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.billdesk.sdk.PaymentOptions;
import com.zenviren.kaushalya.Others.Urls;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import school.SchoolServer;

/** The My Child tab of a student (parent): its grid per configuration, profile, attendance, fees and payment, syllabus. */
@RunWith(AppTestRunner.class)
public class MyChildTest {

    /**
     * Logs in, lets the About tab load the student's configuration, and starts the tabs again (as the
     * app's next start does), so My Child shows the grid of the configuration; returns My Child.
     */
    static MyKidActivity myChild(String user, String password, String name) {
        Intent next = App.login(user, password);
        StudentTabActivity tabs = App.start(next);
        tabs.getTabHost().setCurrentTab(4);
        // The stored stud_name matching the expected name is the sign that the configuration has
        // loaded; until then the second start would not show that configuration's grid.
        App.until(() -> name.equals(App.globals().getSharedPreferences("reports", Context.MODE_PRIVATE).getString("stud_name", "")));
        // The same login intent is started again without a new login. The cast requires My Child
        // to be the tab that is current after the start.
        return (MyKidActivity) App.screen(App.start(next));
    }

    /** Taps tile position of My Child and returns the screen it opens in the tab. */
    static Activity tap(MyKidActivity myChild, int position) {
        GridView grid = myChild.findViewById(R.id.grid_view);
        // The tile's laid-out child view is passed along, so the position must be within the
        // grid's children; the position also serves as the item id.
        grid.performItemClick(grid.getChildAt(position), position, position);
        // Idling runs the start the click posted, so App.top is the screen the tile opened.
        shadowOf(Looper.getMainLooper()).idle();
        return App.top(myChild.getParent());
    }

    /** Asserts that the screen shows each of the texts. */
    static void assertShows(Activity screen, String... texts) {
        List<String> shown = App.texts(screen);
        // On failure, the message lists every shown text next to the expected ones, so the missing
        // text is easy to spot.
        assertTrue(shown + " lacks " + Arrays.toString(texts), shown.containsAll(Arrays.asList(texts)));
    }

    /** The next started intent that views something (ACTION_VIEW, no component), or null. */
    static Intent viewed(Activity activity) {
        Intent intent;
        do {
            // Each call to getNextStartedActivity consumes an intent, so non-view intents skipped
            // here are gone. It returns null once no started intent is left.
            intent = shadowOf(activity).getNextStartedActivity();
        } while (intent != null && !Intent.ACTION_VIEW.equals(intent.getAction()));
        return intent;
    }

    /** The view and all views inside it. */
    static List<View> cells(View view) {
        // Pre-order walk: the view first, then each child's subtree in child order. A view that is
        // not a group yields a one-element list, and the instanceof test in the loop condition
        // keeps the cast from running on such a view.
        List<View> all = new ArrayList<>(Collections.singletonList(view));
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.addAll(cells(((ViewGroup) view).getChildAt(i)));
        }
        return all;
    }

    @Test
    public void theConfigurationPicksTheGrid() {
        List<String> primary = App.texts(myChild("riya", "mehta123", "Riya Mehta"));
        assertTrue(primary.containsAll(Arrays.asList("Student Profile", "Attendence", "Fee Details", "IM")));
        assertFalse(primary.contains("CBSE Exams"));
        List<String> middle = App.texts(myChild("aarav", "aarav123", "Aarav Sharma"));
        assertTrue(middle.containsAll(Arrays.asList("Month End Assessments", "Assessment Report", "CBSE Exams")));
        // Loading a middle-school student's configuration leaves the static classReportsFrom set
        // to grade6-8; the next student sets it to grade9-10.
        assertEquals("grade6-8", Globals.classReportsFrom);
        assertTrue(App.texts(myChild("dev", "dev123", "Dev Rao")).contains("CBSE Exams"));
        assertEquals("grade9-10", Globals.classReportsFrom);
        // A student whose configuration has neither IM nor CBSE reports gets Syllabus, which is
        // tile 3 in the syllabus test below.
        List<String> none = App.texts(myChild("neha", "neha123", "Neha Joshi"));
        assertTrue(none.contains("Syllabus"));
        assertFalse(none.contains("IM") || none.contains("CBSE Exams"));
    }

    @Test
    public void profileOfTheStudentAndTheParents() {
        Activity profile = tap(myChild("aarav", "aarav123", "Aarav Sharma"), 0);
        App.until(() -> App.texts(profile).contains("Aarav"));
        // The student section shows first and leaves out the father's name.
        assertShows(profile, "Student Profile", "Grade 7", "B", "ADM-1011", "Z1234567", "9822011011");
        assertFalse(App.texts(profile).contains("Rohan Sharma"));
        // The father and mother tabs each replace the shown profile; the absence of the previous
        // person's name checks that only one profile is visible at a time.
        profile.findViewById(R.id.fatherTab).performClick();
        assertShows(profile, "Father Profile", "Rohan Sharma", "Engineer", "rohan@family.example");
        assertFalse(App.texts(profile).contains("Aarav"));
        profile.findViewById(R.id.motherTab).performClick();
        assertShows(profile, "Mother Profile", "Kavita Sharma", "Architect");
        assertFalse(App.texts(profile).contains("Rohan Sharma"));
    }

    /** The day cell of the month the calendar shows. */
    private static TextView day(Activity calendar, int day) {
        // Searches only inside the calendar view and returns the first TextView whose text is the
        // day number.
        for (View view : cells(calendar.findViewById(R.id.calendar))) {
            if (view instanceof TextView && String.valueOf(day).equals(((TextView) view).getText().toString())) {
                return (TextView) view;
            }
        }
        throw new AssertionError("no day " + day);
    }

    @Test
    public void attendanceOfAMonthWithItsHolidays() {
        Activity calendar = tap(myChild("aarav", "aarav123", "Aarav Sharma"), 1);
        // The current month has no attendance, so its not-found toast comes first.
        App.until(() -> "Student Attendance Not Found.".equals(App.toast()));
        Calendar now = Calendar.getInstance();
        // back counts the months from the wanted month to now, with Calendar.MONTH counted from
        // zero (November is 10). For example, one year later in March (MONTH 2), back is 1 × 12 +
        // 2 − 10 = 4, and the loop then makes four clicks; a negative result makes none.
        int back = (now.get(Calendar.YEAR) - 2026) * 12 + now.get(Calendar.MONTH) - Calendar.NOVEMBER;
        for (int i = 0; i < back; i++) {
            calendar.findViewById(R.id.calendar).findViewById(1).performClick();
        }
        TextView present = calendar.findViewById(R.id.presenttxt);
        // The counts load after the month changes, so present is polled until it reads 16 before
        // absent is checked.
        App.until(() -> present.getText().toString().equals("16"));
        assertEquals("2", ((TextView) calendar.findViewById(R.id.absenttxt)).getText().toString());
        // The month lists its holidays, with a holiday of several days shown as a range, and a
        // holiday of another month does not appear.
        assertShows(calendar, "November 2026", "Diwali", "Guru Nanak Jayanti", "2026-11-08 to 2026-11-10");
        assertFalse(App.texts(calendar).contains("Christmas"));
        // Days 9 and 24 share one holiday colour that is not transparent; the cast needs each
        // background to be a plain ColorDrawable.
        int holiday = ((ColorDrawable) day(calendar, 9).getBackground()).getColor();
        assertEquals(holiday, ((ColorDrawable) day(calendar, 24).getBackground()).getColor());
        assertNotEquals(Color.TRANSPARENT, holiday);
    }

    @Test
    public void feeDetailsReceiptsAndPendingDues() {
        Activity fees = tap(myChild("aarav", "aarav123", "Aarav Sharma"), 2);
        // The receipts and the pending dues load separately, so the wait covers one text from
        // each.
        App.until(() -> App.texts(fees).contains("First Term  Receipt") && App.texts(fees).contains("Library Fee"));
        assertShows(fees, "Term", "Amount", "First Term ", "0", "Second Term", "16000", "2026-10-15", "Third Term", "19500",
                "Tuition Fee", "10000", "Transport Fee", "6000", "18000", "1500", "2027-01-15");
        // The first term shows 0 pending, and its date field is hidden.
        assertEquals(View.GONE, fees.findViewById(R.id.firstDate).getVisibility());
        ListView receipts = fees.findViewById(R.id.feeList);
        // Tapping the title of the second receipt row starts a viewer intent for the receipt PDF
        // with the type application/pdf.
        receipts.getChildAt(1).findViewById(R.id.termName).performClick();
        Intent receipt = viewed(fees);
        assertEquals("http://schoolportal.example/app/webroot/myschool_files/receipts/aarav-first-term-transport.pdf",
                receipt.getDataString());
        assertEquals("application/pdf", receipt.getType());
    }

    @Test
    public void noFeesShowTheirNotices() {
        Activity fees = tap(myChild("neha", "neha123", "Neha Joshi"), 2);
        App.until(() -> App.texts(fees).contains("No fee details found at this time"));
        assertShows(fees, "No fee Receipts details found at this time");
        assertEquals(View.VISIBLE, fees.findViewById(R.id.pendingText).getVisibility());
    }

    @Test
    public void payingAPendingTermReachesThePaymentScreen() {
        MyKidActivity myChild = myChild("aarav", "aarav123", "Aarav Sharma");
        Activity fees = tap(myChild, 2);
        RecyclerView second = fees.findViewById(R.id.second_termRecyclerView);
        // The wait holds until both fee rows of the second term are laid out.
        App.until(() -> second.getChildCount() == 2);
        fees.findViewById(R.id.second_payAmount_Button).performClick();
        // Paying with no amount entered is refused with a toast.
        assertEquals("Please enter the valid amount", App.toast());
        EditText lastRow = second.getChildAt(1).findViewById(R.id.amountNumber);
        lastRow.setText("2500");
        // The total follows every edit: after the 2500 is cleared it shows an empty text, not 0.
        lastRow.setText("");
        assertEquals("", ((TextView) fees.findViewById(R.id.second_totalamount_Text_new)).getText().toString());
        ((EditText) second.getChildAt(0).findViewById(R.id.amountNumber)).setText("10000");
        ((EditText) second.getChildAt(1).findViewById(R.id.amountNumber)).setText("2500");
        // The total is 10000 + 2500 = 12500, and the 3000 entered in the third term below does not
        // enter it.
        assertEquals("12500", ((TextView) fees.findViewById(R.id.second_totalamount_Text_new)).getText().toString());
        RecyclerView third = fees.findViewById(R.id.third_termRecyclerView);
        ((EditText) third.getChildAt(0).findViewById(R.id.amountNumber)).setText("3000");
        // The second-term button pays only that term's rows, so the saved order amount stays
        // 12500.
        fees.findViewById(R.id.second_payAmount_Button).performClick();
        Intent[] payment = new Intent[1];
        App.until(() -> (payment[0] = App.started(fees)) != null);
        assertEquals(PaymentOptions.class.getName(), payment[0].getComponent().getClassName());
        // The payment screen is started outside the tab group, so My Child stays the top screen of
        // the tab.
        assertTrue(App.top(myChild.getParent()) instanceof MyKidActivity);
        // The msg extra is separated by pipes; field 1 is the order id, which is used to find the
        // order the server saved.
        String order = payment[0].getStringExtra("msg").split("\\|")[1];
        Map<String, String> saved = SchoolServer.rows("payment_orders").stream()
                .filter(row -> row.get("order_id").equals(order)).findFirst().get();
        assertEquals("12500", saved.get("transaction_amount"));
        assertEquals("payment_intiated", saved.get("status"));
        // One payment_order_fees row is saved for each second-term fee row that has an amount, so
        // there are two.
        assertEquals(2, SchoolServer.rows("payment_order_fees").stream().filter(row -> row.get("order_id").equals(order)).count());
        assertTrue(payment[0].getStringExtra("msg").contains("|KS-FEE-T2|"));
        App.start(payment[0]);
        // Starting the payment screen in the test ends with a toast that names the order and its
        // amount as not completed.
        assertEquals("Payment not completed for order " + order + ", amount Rs 12500", App.toast());

        // The third-term button sends that term's single 3000 entry, so its order has one fee row.
        fees.findViewById(R.id.third_payAmount_Button).performClick();
        App.until(() -> (payment[0] = App.started(fees)) != null);
        String thirdOrder = payment[0].getStringExtra("msg").split("\\|")[1];
        assertEquals(1, SchoolServer.rows("payment_order_fees").stream().filter(row -> row.get("order_id").equals(thirdOrder)).count());
    }

    @Test
    public void syllabusOfEachContentType() {
        MyKidActivity myChild = myChild("neha", "neha123", "Neha Joshi");
        Activity syllabus = tap(myChild, 3);
        App.until(() -> App.texts(syllabus).contains("Term 1 syllabus"));
        assertShows(syllabus, "Syllabus", "Physics syllabus online", "English reading list", "Chemistry chart");
        ListView rows = syllabus.findViewById(R.id.notificationlist);
        // Row 0 is a link and opens as an ACTION_VIEW intent of its address.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        assertEquals("https://syllabus.example/grade11/physics", viewed(syllabus).getDataString());
        rows.performItemClick(rows.getChildAt(3), 3, 3);
        // Row 3 is a file, viewed at Urls.filepath plus its relative path.
        assertEquals(Urls.filepath + "syllabus/grade11-term1.pdf", viewed(syllabus).getDataString());
        // Row 2 is an image; it starts ImageFullActivity outside the tab group with the full file
        // path as an extra.
        rows.performItemClick(rows.getChildAt(2), 2, 2);
        Intent image = App.started(syllabus);
        assertEquals(ImageFullActivity.class.getName(), image.getComponent().getClassName());
        assertEquals(Urls.filepath + "syllabus/grade11-chemistry.png", image.getStringExtra("file_path"));
        // Row 1 is text; it opens CalenderDownloadText inside the tab group with title and text
        // extras.
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        Activity text = App.top(myChild.getParent());
        assertTrue(text instanceof CalenderDownloadText);
        assertEquals("English reading list", text.getIntent().getStringExtra("title"));
        assertTrue(text.getIntent().getStringExtra("text").contains("The Tempest"));
    }
}
