/*
 * Checks the student's Events tab against the test school server. Each test logs in, switches the
 * tab host to index 1 and taps a tile of eventsgrid_view. It then waits on a text of the loaded
 * list before opening rows or their buttons. Tile 0 lists parent-teacher meetings, tile 1 gallery
 * albums and tile 2 news and events, all in eventlist, and opened screens are read from the top of
 * the tab's group. One test changes a gallery record on the server and writes the returned value
 * back afterwards.
 */
package com.zenviren.kaushalya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.zenviren.kaushalya.Models.GalleryEventModel;

import org.junit.Test;
import org.junit.runner.RunWith;

import school.SchoolServer;

import java.util.Arrays;
import java.util.List;

/** Parent-teacher meetings, news and events; the gallery's albums, photos and videos: the student's Events tab. */
@RunWith(AppTestRunner.class)
public class StudentEventsTest {

    /** Logs in, opens the Events tab and taps its tile at position; returns the screen the tile opens. */
    private static Activity tile(String user, String password, int position) {
        // Index 1 is the Events tab, and the tile's screen starts inside the tab's group, so tap
        // returns the group's top.
        TabActivity tabs = App.start(App.login(user, password));
        tabs.getTabHost().setCurrentTab(1);
        return tap(App.screen(tabs), position);
    }

    private static Activity tap(Activity root, int position) {
        ((GridView) root.findViewById(R.id.eventsgrid_view)).performItemClick(null, position, 0);
        return App.top(root.getParent());
    }

    private static void until(Activity screen, String text) {
        // Lists fill after their request returns. Waiting on a text of the data also means the
        // rows that the album tests reach through getChildAt exist.
        App.until(() -> App.texts(screen).contains(text));
    }

    /** Taps row position of the event list; returns the screen at the top of the tab afterwards. */
    private static Activity row(Activity list, int position) {
        ((ListView) list.findViewById(R.id.eventlist)).performItemClick(null, position, 0);
        return App.top(list.getParent());
    }

    @Test
    public void parentMeetingsOfTheStudentsClassOpenWithTheirDetails() {
        Activity list = tile("zoya", "zoya123", 0);
        until(list, "Term 1 parent-teacher meeting");
        // Only the student's class meetings appear, so a Grade 5 meeting and the annual day
        // planning meeting must both be absent.
        assertFalse(App.texts(list).contains("Grade 5 parents orientation"));
        assertFalse(App.texts(list).contains("Annual day planning meeting"));
        Activity details = row(list, 0);
        assertTrue(App.texts(details).containsAll(Arrays.asList("Event Details", "Term 1 parent-teacher meeting", "2026-10-10",
                "10:00:00", "Grade 6 classrooms", "Discuss the first term's progress with the class teacher.")));
    }

    @Test
    public void newsAndEventsOpenWithTheirDetails() {
        Activity list = tile("zoya", "zoya123", 2);
        until(list, "Diwali celebration");
        assertTrue(App.texts(list).contains("Science exhibition"));
        // The news list leaves out the PTM entry and the library hours question, so both texts
        // must be missing.
        assertFalse(App.texts(list).contains("Term 1 parent-teacher meeting"));
        assertFalse(App.texts(list).contains("Extend library hours to 6 pm?"));
        Activity details = row(list, 1);
        assertTrue(App.texts(details).containsAll(Arrays.asList("Science exhibition", "2026-11-05", "09:00:00", "Main hall",
                "Students show their science projects.")));
    }

    @Test
    public void anAlbumOpensItsPhotos() {
        Activity list = tile("zoya", "zoya123", 1);
        until(list, "Art week");
        ListView albums = list.findViewById(R.id.eventlist);
        // Album row 1 has no videos, so its video button is hidden; row 0 is Sports day 2026.
        assertEquals(View.GONE, albums.getChildAt(1).findViewById(R.id.galleryVideos).getVisibility());
        albums.getChildAt(0).findViewById(R.id.galleryPhotos).performClick();
        Activity photos = App.top(list.getParent());
        assertTrue(photos instanceof MainActivity);
        assertEquals("Sports day 2026", photos.getIntent().getStringExtra("eventTitle"));
        // The photo screen gets the album title and its files as a parcelable list extra. File
        // URLs stay relative, here the first of three.
        List<GalleryEventModel> files = photos.getIntent().getParcelableArrayListExtra("list");
        assertEquals("/gallery/sports-day/relay.jpg", files.get(0).getFile_url());
        assertEquals(3, files.size());
    }

    @Test
    public void anAlbumOpensItsVideos() {
        Activity list = tile("zoya", "zoya123", 1);
        until(list, "Sports day 2026");
        ((ListView) list.findViewById(R.id.eventlist)).getChildAt(0).findViewById(R.id.galleryVideos).performClick();
        Activity videos = App.top(list.getParent());
        assertTrue(videos instanceof VideoMainActivity);
        GridView grid = videos.findViewById(R.id.grid_view);
        // The video grid's adapter holds the link strings themselves, one for this album. Tapping
        // a cell opens its link with an ACTION_VIEW intent.
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals("https://www.youtube.com/watch?v=sportsday26", grid.getAdapter().getItem(0));
        grid.performItemClick(null, 0, 0);
        Intent opened = shadowOf(videos).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://www.youtube.com/watch?v=sportsday26", opened.getDataString());
    }

    @Test
    public void aShortVideoLinkGetsAnEmptyCellAndStillOpens() throws Exception {
        // The record's file_url is replaced by a short youtu.be link. The value set returns is
        // written back in finally, so other tests still see the server's data.
        String link = SchoolServer.set("galleries", "2513", "file_url", "https://youtu.be/sportsday26");
        try {
            Activity list = tile("zoya", "zoya123", 1);
            until(list, "Sports day 2026");
            ((ListView) list.findViewById(R.id.eventlist)).getChildAt(0).findViewById(R.id.galleryVideos).performClick();
            Activity videos = App.top(list.getParent());
            GridView grid = videos.findViewById(R.id.grid_view);
            // Waits for the grid to lay out its one cell before reading the cell's image.
            App.until(() -> grid.getChildCount() == 1);
            // The short link gets no thumbnail, so the cell's ImageView has no drawable. The click
            // still starts a view intent with the unchanged link.
            assertNull(((ImageView) grid.getChildAt(0)).getDrawable());
            grid.performItemClick(null, 0, 0);
            assertEquals("https://youtu.be/sportsday26", shadowOf(videos).getNextStartedActivity().getDataString());
        } finally {
            SchoolServer.set("galleries", "2513", "file_url", link);
        }
    }

    @Test
    public void aStudentOfALocationWithoutEventsSeesTheEmptyRows() {
        // dev's location has no events, so each tile's list shows its empty-row text. After back,
        // tiles 1 and 2 are tapped on the same root.
        Activity list = tile("dev", "dev123", 0);
        until(list, "No PTM Events are available");
        list.findViewById(R.id.backarrow).performClick();
        Activity root = App.top(list.getParent());
        until(tap(root, 1), "No Albums are available");
        until(tap(root, 2), "No Events are available");
    }
}
