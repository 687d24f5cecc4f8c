/*
 * Drives the driver's screens against SchoolServer: choosing a route, listing its stops, and live
 * tracking. Routes are shown as CircleDrawing views whose four text lines together give the route
 * name, so name, routes and drawn read names back from those views. The tracking tests feed GPS
 * fixes through Robolectric's location manager shadow and count the live_tracks and
 * live_track_stops rows for route ids 5501 and 5502, polling because the app sends in the
 * background.
 */
package com.zenviren.kaushalya;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.location.LocationManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenviren.kaushalya.driver.DriverActivity;
import com.zenviren.kaushalya.driver.DriverBusRoutes;
import com.zenviren.kaushalya.driver.RouteDriverList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import school.SchoolServer;

/** The driver's route and picking another, live tracking, the route's stops. */
@RunWith(AppTestRunner.class)
public class DriverTest {

    /** The route name a circle shows, its lines joined. */
    static String name(View circle) {
        // Throws ClassCastException for any view that is not a CircleDrawing.
        CircleDrawing drawing = (CircleDrawing) circle;
        // The lines are joined with no separator, and a null line would appear as the text "null".
        return drawing.text + drawing.text2 + drawing.text3 + drawing.text4;
    }

    /** The route names of a grid of route circles, once it is filled. */
    static List<String> routes(GridView grid) {
        // The grid's adapter is set only once the routes have loaded, so the loop waits for it.
        App.until(() -> grid.getAdapter() != null);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // getView with no recycled view builds a fresh view for each position, so routes not
            // yet laid out on screen are read too.
            names.add(name(grid.getAdapter().getView(i, null, grid)));
        }
        return names;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The route name drawn in a layout, once it is drawn. */
    private static String drawn(ViewGroup layout) {
        // The route circle is added to the layout after loading, so its first child is read only
        // once one exists.
        App.until(() -> layout.getChildCount() > 0);
        return name(layout.getChildAt(0));
    }

    /** On the driver screen, picks the route named on the grid CHANGEROUTE opens; returns the driver screen it opens. */
    private static DriverActivity pick(DriverActivity driver, String route) {
        driver.findViewById(R.id.iv_hometxt).performClick();
        DriverBusRoutes choice = App.start(App.next(driver));
        GridView grid = choice.findViewById(R.id.grid_view);
        int position = routes(grid).indexOf(route);
        // The click passes a freshly built view and its position instead of a laid-out child.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        return App.start(App.next(choice));
    }

    private static DriverActivity driver() {
        return App.start(App.login("suresh", "suresh123"));
    }

    @Test
    public void driverPicksARouteOfTheLocation() {
        DriverActivity driver = driver();
        driver.findViewById(R.id.iv_hometxt).performClick();
        DriverBusRoutes choice = App.start(App.next(driver));
        assertEquals(Arrays.asList("Lake Road", "Evening Shuttle"), routes(choice.findViewById(R.id.grid_view)));

        DriverActivity picked = pick(driver, "Evening Shuttle");
        assertEquals("Evening Shuttle", drawn(picked.findViewById(R.id.circleView)));
        // Picking a route saves that route's end time in the default preferences.
        assertEquals("23:59:59", PreferenceManager.getDefaultSharedPreferences(picked).getString("end_time", null));
    }

    @Test
    public void routeStopsAreListedInOrder() {
        DriverActivity driver = pick(driver(), "Lake Road");
        // The circle must have its drawing before it is tapped to open the stop list.
        App.until(() -> ((ViewGroup) driver.findViewById(R.id.circleView)).getChildCount() > 0);
        driver.findViewById(R.id.circleView).performClick();
        RouteDriverList stops = App.start(App.next(driver));
        assertEquals("Lake Road", drawn(stops.findViewById(R.id.rootcircleView)));
        ListView list = stops.findViewById(R.id.notificationlist);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // Each row gives stop number, name and time, joined by spaces; the expected list shows
            // stops ordered by number.
            rows.add(text(row, R.id.rootno) + " " + text(row, R.id.rootname) + " " + text(row, R.id.roottime));
        }
        assertEquals(Arrays.asList("1 Lake Road Depot 07:00", "2 Sector 4 Gate 07:20", "3 Main Campus 07:45"), rows);
    }

    /** The positions the stand-in recorded for a route, as "latitude,longitude". */
    private static List<String> tracked(String route) {
        List<String> positions = new ArrayList<>();
        for (Map<String, String> row : SchoolServer.rows("live_tracks")) {
            if (route.equals(row.get("route_id"))) {
                positions.add(row.get("latitude") + "," + row.get("longitude"));
            }
        }
        return positions;
    }

    /** How many times the stand-in recorded the route's tracking stopped. */
    private static long stops(String route) {
        return SchoolServer.rows("live_track_stops").stream().filter(row -> route.equals(row.get("route_id"))).count();
    }

    /** The host's GPS reports the position. */
    private static void gps(DriverActivity driver, double latitude, double longitude) {
        // The fix is stamped with the current time and passed to simulateLocation, which delivers
        // it to the app's registered listeners.
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        ShadowLocationManager host = shadowOf(driver.getSystemService(LocationManager.class));
        host.simulateLocation(location);
    }

    private static void pause(int millis) {
        // Waits at least millis of wall-clock time, through App.until rather than a sleep.
        long end = System.currentTimeMillis() + millis;
        App.until(() -> System.currentTimeMillis() > end);
    }

    /** Taps stop and waits until the stand-in has the route stopped once more and the screen has said so. */
    private static void stop(DriverActivity driver) {
        // The stop count is taken before the tap, so a second stop in the same test is seen as an
        // increase rather than an absolute number.
        long stopped = stops("5502");
        driver.findViewById(R.id.stopbus).performClick();
        App.until(() -> stops("5502") > stopped && ShadowAlertDialog.getLatestAlertDialog() != null
                && "Live tracking stopped.".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
    }

    @Test
    public void liveTrackingSendsTheHostsPositionsUntilStoppedAndAgainAfterARestart() throws Exception {
        DriverActivity driver = pick(driver(), "Evening Shuttle");
        gps(driver, 18.5204, 73.8567);
        driver.findViewById(R.id.startbus).performClick();
        // Each new fix must reach the server as a position row for the route.
        App.until(() -> tracked("5502").contains("18.5204,73.8567"));
        gps(driver, 18.531, 73.8446);
        App.until(() -> tracked("5502").contains("18.531,73.8446"));

        stop(driver);
        assertEquals("Live tracking stopped.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // The first pause lets any send already in flight land; the row count must then stay flat
        // for the next half second.
        pause(200);
        int sent = tracked("5502").size();
        pause(500);
        assertEquals(sent, tracked("5502").size());

        // A new fix is set before restarting, so the position sent after the restart can be told
        // apart from the earlier ones.
        gps(driver, 18.5402, 73.8301);
        driver.findViewById(R.id.startbus).performClick();
        App.until(() -> tracked("5502").contains("18.5402,73.8301"));
        stop(driver);
    }

    @Test
    public void startOnTheFirstLoginsScreenTracks() {
        DriverActivity driver = driver();
        // Start is tapped only once the screen has stored LIVE_TRACKING_INTERVEL, without any
        // route being picked first.
        App.until(() -> PreferenceManager.getDefaultSharedPreferences(driver).contains("LIVE_TRACKING_INTERVEL"));
        gps(driver, 18.5204, 73.8567);
        driver.findViewById(R.id.startbus).performClick();
        // A visible stop button shows that tracking started.
        assertEquals(View.VISIBLE, driver.findViewById(R.id.stopbus).getVisibility());
        driver.findViewById(R.id.stopbus).performClick();
    }

    @Test
    public void trackingStopsItselfOnceTheRoutesEndTimeHasPassed() throws Exception {
        // set returns the previous value, which the finally block restores; an end time of
        // midnight has always already passed by the time the test runs.
        String end = SchoolServer.set("routes", "5501", "end_time", "00:00:00");
        try {
            DriverActivity driver = pick(driver(), "Lake Road");
            gps(driver, 18.5204, 73.8567);
            driver.findViewById(R.id.startbus).performClick();
            // The app stops tracking by itself once, recording one stop and showing the start
            // button again.
            App.until(() -> stops("5501") == 1 && driver.findViewById(R.id.startbus).getVisibility() == View.VISIBLE);
            int sent = tracked("5501").size();
            // Over four seconds no more positions are sent and the stop count stays at one.
            pause(4000);
            assertEquals(sent, tracked("5501").size());
            assertEquals(1, stops("5501"));
        } finally {
            SchoolServer.set("routes", "5501", "end_time", end);
        }
    }
}
