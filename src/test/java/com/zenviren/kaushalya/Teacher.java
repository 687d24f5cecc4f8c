package com.zenviren.kaushalya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TabActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zenviren.kaushalya.db.DataBaseHelper;
import com.zenviren.kaushalya.teacher.TeacherTabActivity;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import school.SchoolServer;

/** The teacher area's test helpers: the teacher's tabs, their tiles, lists and pickers. */
final class Teacher {

    static final int MY_CLASS = 0;
    static final int EVENTS = 1;
    static final int NOTIFICATIONS = 2;
    static final int DIARY = 3;
    static final int SETTINGS = 4;

    private Teacher() {
    }

    /** Logs in as the user, starts the teacher tabs and waits for the sync of the local database (once a test). */
    static TabActivity login(String user, String password) {
        Intent next = App.login(user, password);
        assertEquals(TeacherTabActivity.class.getName(), next.getComponent().getClassName());
        TabActivity tabs = App.start(next);
        DataBaseHelper db = DataBaseHelper.getDBHelper(App.globals(), App.globals().getUserId_2());
        App.until(() -> {
            try (Cursor c = db.getReadableDatabase().rawQuery("SELECT sync_date FROM sync_date WHERE id = 1", null)) {
                return c.moveToFirst() && !c.getString(0).startsWith("2000");
            }
        });
        return tabs;
    }

    /** The demo class teacher, anita, on the given tab. */
    static Activity tab(int tab) {
        return tab(login("anita", "anita123"), tab);
    }

    static Activity tab(TabActivity tabs, int tab) {
        tabs.getTabHost().setCurrentTab(tab);
        return App.screen(tabs);
    }

    /** The first column of the first row a query of the logged-in user's local database gives, with its parameters. */
    static String local(String query, String... args) {
        try (Cursor c = DataBaseHelper.getDBHelper(App.globals(), App.globals().getUserId_2()).getReadableDatabase().rawQuery(query, args)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    /** Taps the tile at position of the root screen's grid; returns the screen it opened. */
    static Activity tile(Activity root, int grid, int position) {
        AdapterView<?> view = root.findViewById(grid);
        view.performItemClick(view.getAdapter().getView(position, null, view), position, position);
        return App.top(root.getParent());
    }

    /** Taps the row of list (looked up by id) whose view shows text; returns the top screen of the tab. */
    static Activity row(Activity screen, int list, String text) {
        ListView view = screen.findViewById(list);
        App.until(() -> position(view, text) >= 0);
        int position = position(view, text);
        view.performItemClick(view.getAdapter().getView(position, null, view), position, position);
        return App.top(screen.getParent());
    }

    /** The position of the first item of list whose view shows text, or -1. */
    static int position(AbsListView list, String text) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (App.texts(list.getAdapter().getView(i, null, list)).contains(text)) {
                return i;
            }
        }
        return -1;
    }

    /** The texts of list's items, once the list shows one that contains text. */
    static List<String> items(Activity screen, int list, String text) {
        ListView view = screen.findViewById(list);
        App.until(() -> position(view, text) >= 0);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            texts.addAll(App.texts(view.getAdapter().getView(i, null, view)));
        }
        return texts;
    }

    /** The row the stand-in's table got last. */
    static Map<String, String> last(String table) {
        List<Map<String, String>> rows = SchoolServer.rows(table);
        return rows.get(rows.size() - 1);
    }

    /** Taps the field that opens a picker, then the picker row showing text. */
    static void pick(Activity screen, int field, String text) {
        screen.findViewById(field).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.listView1);
        int position = position(list, text);
        assertTrue(text + " not offered", position >= 0);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** Taps the field that opens a date or time picker and sets what the picker shows. */
    static void pickNow(Activity screen, int field) {
        screen.findViewById(field).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Waits until the progress dialog shown last is gone (the screen's task has finished). */
    static void waitForLoading() {
        App.until(() -> !(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog)
                || !ShadowDialog.getLatestDialog().isShowing());
    }

    private static final Map<String, Integer> SIZES = new HashMap<>();

    /** Notes how many rows each of the stand-in's tables holds, for {@link #restore()}. */
    static void snapshot() {
        synchronized (SchoolServer.class) {
            SIZES.clear();
            for (String table : new ArrayList<>((Collection<String>) SchoolServer.school().tableNames())) {
                SIZES.put(table, SchoolServer.school().rows(table).size());
            }
        }
    }

    /** Drops the rows added since {@link #snapshot()}, so a test's posts don't reach other tests. */
    static void restore() {
        synchronized (SchoolServer.class) {
            for (String table : new ArrayList<>((Collection<String>) SchoolServer.school().tableNames())) {
                List<?> rows = SchoolServer.school().rows(table);
                rows.subList(SIZES.getOrDefault(table, 0), rows.size()).clear();
            }
        }
    }

    /** A rule that drops, after each test, the rows its test added to the stand-in. */
    static org.junit.rules.TestRule rows() {
        return new org.junit.rules.ExternalResource() {
            @Override
            protected void before() {
                snapshot();
            }

            @Override
            protected void after() {
                restore();
            }
        };
    }

    /** The message of the alert shown last, which is then closed with its button, as a user does. */
    static String alert() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String message = String.valueOf(shadowOf(dialog).getMessage());
        if (dialog.isShowing()) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        return message;
    }
}
