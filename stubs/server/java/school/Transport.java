// Stand-in for the school's web server: bus routes, their stops and the drivers' live tracking.
package school;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** getAllRoutes, getRouteDetails, getRouteStopDetails, setLiveTrackDetails and stopLiveTracking. */
final class Transport {

    private Transport() {
    }

    static void register() {
        SchoolServer.register("getAllRoutes", Transport::allRoutes);
        SchoolServer.register("getRouteDetails", Transport::routeDetails);
        SchoolServer.register("getRouteStopDetails", Transport::routeStops);
        SchoolServer.register("setLiveTrackDetails", Transport::liveTrack);
        SchoolServer.register("stopLiveTracking", Transport::stopTracking);
    }

    private static JSONObject route(JSONObject row) throws Exception {
        return new JSONObject().put("id", row.getString("id")).put("route_name", row.getString("route_name"))
                .put("location_id", row.getString("location_id")).put("start_time", row.getString("start_time"))
                .put("end_time", row.getString("end_time"));
    }

    /** The location's routes, each as {"Route":{...}}. */
    private static Object allRoutes(SchoolServer.Request request) throws Exception {
        List<JSONObject> routes = new ArrayList<>();
        for (JSONObject row : SchoolServer.school().where("routes", "location_id", request.get("location_id"))) {
            routes.add(new JSONObject().put("Route", route(row)));
        }
        return routes.isEmpty() ? Endpoints.failed("No routes found") : Endpoints.success(Endpoints.array(routes));
    }

    private static Object routeDetails(SchoolServer.Request request) throws Exception {
        JSONObject row = SchoolServer.school().find("routes", "id", request.get("route_id"));
        return row == null ? Endpoints.failed("No route found") : Endpoints.success(new JSONObject().put("Route", route(row)));
    }

    /** The route and its stops in stop order. */
    private static Object routeStops(SchoolServer.Request request) throws Exception {
        JSONObject row = SchoolServer.school().find("routes", "id", request.get("route_id"));
        if (row == null) {
            return Endpoints.failed("No route found");
        }
        List<JSONObject> stops = new ArrayList<>();
        for (JSONObject stop : SchoolServer.school().where("route_stops", "route_id", row.getString("id"))) {
            stops.add(new JSONObject().put("stop_number", stop.getString("stop_number"))
                    .put("stop_name", stop.getString("stop_name")).put("time", stop.getString("time")));
        }
        stops.sort((a, b) -> Integer.compare(a.optInt("stop_number"), b.optInt("stop_number")));
        return Endpoints.success(new JSONObject().put("Route", route(row)).put("RouteDetails", Endpoints.array(stops)));
    }

    /** Records the bus's position on its route; answers the server's time of day. */
    private static Object liveTrack(SchoolServer.Request request) throws Exception {
        JSONObject row = SchoolServer.school().find("routes", "id", request.get("route_id"));
        if (row == null) {
            return Endpoints.failed("No route found");
        }
        SchoolServer.school().insert("live_tracks", new JSONObject().put("route_id", row.getString("id"))
                .put("latitude", request.get("latitude")).put("longitude", request.get("longitude"))
                .put("is_firsttime", request.get("is_firsttime")));
        return Endpoints.success(new SimpleDateFormat("HH:mm:ss").format(new Date()));
    }

    /** Records that the route's tracking stopped. */
    private static Object stopTracking(SchoolServer.Request request) throws Exception {
        JSONObject row = SchoolServer.school().find("routes", "id", request.get("route_id"));
        if (row == null) {
            return Endpoints.failed("No route found");
        }
        JSONObject stop = SchoolServer.school().insert("live_track_stops", new JSONObject().put("route_id", row.getString("id")));
        return Endpoints.success(route(row).put("stopped", stop.getString("created_date")));
    }
}
