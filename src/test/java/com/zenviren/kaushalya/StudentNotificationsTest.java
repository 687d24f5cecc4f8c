package com.zenviren.kaushalya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenviren.kaushalya.Others.Urls;

import org.junit.Test;
import org.junit.runner.RunWith;

import school.SchoolServer;

import java.util.Map;

/** S21 circulars and messages, S22 opinion polls, S26 feedback to the principal: the student's Notifications tab. */
@RunWith(AppTestRunner.class)
public class StudentNotificationsTest {

    /** Logs in, opens the Notifications tab and taps its tile at position; returns the screen the tile opens. */
    private static Activity tile(String user, String password, int position) {
        TabActivity tabs = App.start(App.login(user, password));
        tabs.getTabHost().setCurrentTab(2);
        Activity root = App.screen(tabs);
        ((GridView) root.findViewById(R.id.notificationsgrid_view)).performItemClick(null, position, 0);
        return App.top(root.getParent());
    }

    private static void until(Activity screen, String text) {
        App.until(() -> App.texts(screen).contains(text));
    }

    /** Taps row position of the list listId; returns the screen at the top of the tab afterwards. */
    private static Activity row(Activity screen, int listId, int position) {
        ((ListView) screen.findViewById(listId)).performItemClick(null, position, 0);
        return App.top(screen.getParent());
    }

    private static TextView shown(Activity screen, String text) {
        return find(screen.getWindow().getDecorView(), text);
    }

    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static boolean bold(TextView view) {
        return view.getTypeface() != null && view.getTypeface().getStyle() == Typeface.BOLD;
    }

    private static String viewStatus(String mapId) {
        for (Map<String, String> row : SchoolServer.rows("sender_receiver_maps")) {
            if (mapId.equals(row.get("id"))) {
                return row.get("view_status");
            }
        }
        return null;
    }

    @Test
    public void aCircularOpensWithItsAttachmentAndIsThenShownRead() {
        Activity list = tile("aarav", "aarav123", 0);
        String unread = "Students wear the winter uniform from 1 November.";
        until(list, unread);
        assertTrue(App.texts(list).contains("Rehearsals for the annual day start on Monday after school."));
        assertFalse(App.texts(list).contains("The Grade 3 picnic is on Friday."));
        assertTrue(bold(shown(list, unread)));

        Activity details = row(list, R.id.notificationlist, 0);
        assertTrue(details instanceof NotificationDetails);
        assertTrue(App.texts(details).containsAll(java.util.Arrays.asList("Circular Details", "2026-10-20", "Winter uniform", unread)));
        details.findViewById(R.id.button1).performClick();
        Intent pdf = shadowOf(details).getNextStartedActivity();
        assertEquals(Urls.filepath + "/circulars/winter-uniform.pdf", pdf.getDataString());
        assertEquals("application/pdf", pdf.getType());
        App.until(() -> "true".equals(viewStatus("2701")));

        details.findViewById(R.id.backarrow).performClick();
        Activity again = App.top(details.getParent());
        assertTrue(again instanceof NotificationList);
        until(again, unread);
        assertFalse(bold(shown(again, unread)));
    }
}
