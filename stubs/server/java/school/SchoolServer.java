// Stand-in for the school's web server, which can't be had: it answers the app's endpoints from the
// rows of data/*.json, over http on 127.0.0.1:80 and https on 127.0.0.1:443 (certificate server.p12).
package school;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/** The server: one handler for every path, dispatching on the endpoint name (the path's last segment). */
public final class SchoolServer {

    /** One endpoint: computes the answer's body from the request and the school's rows. */
    public interface Endpoint {
        Object answer(Request request) throws Exception;
    }

    private static final Map<String, Endpoint> ENDPOINTS = new HashMap<>();
    private static final List<Request> SEEN = new ArrayList<>();
    private static School school;

    private SchoolServer() {
    }

    /** The school's rows, as the running server holds them. */
    public static synchronized School school() {
        return school;
    }

    /** Copies of table's rows as plain maps, for tests that check what the server holds. */
    public static synchronized List<Map<String, String>> rows(String table) {
        List<Map<String, String>> copies = new ArrayList<>();
        for (JSONObject row : school.rows(table)) {
            Map<String, String> copy = new HashMap<>();
            for (Iterator<String> keys = row.keys(); keys.hasNext(); ) {
                String key = keys.next();
                copy.put(key, row.optString(key));
            }
            copies.add(copy);
        }
        return copies;
    }

    /** Adds a row of the given columns to table, for tests that set up a day's records; returns its id. */
    public static synchronized String insert(String table, Map<String, String> columns) throws Exception {
        return school.insert(table, new JSONObject(columns)).getString("id");
    }

    /** Sets a column of table's row with the given id; returns the value it held. */
    public static synchronized String set(String table, String id, String column, String value) throws Exception {
        JSONObject row = school.find(table, "id", id);
        String old = row.getString(column);
        row.put(column, value);
        return old;
    }

    /** The requests the server has had for the endpoint name, oldest first. */
    public static synchronized List<Request> seen(String name) {
        List<Request> requests = new ArrayList<>();
        for (Request request : SEEN) {
            if (request.name.equals(name)) {
                requests.add(request);
            }
        }
        return requests;
    }

    /** Removes table's row with the given id. */
    public static synchronized void delete(String table, String id) {
        school.rows(table).removeIf(row -> id.equals(row.optString("id")));
    }

    static void register(String name, Endpoint endpoint) {
        ENDPOINTS.put(name, endpoint);
    }

    /** Loads the data file and listens on ports 80 and 443 of 127.0.0.1; a second call does nothing. */
    public static synchronized void start(String dir) throws Exception {
        if (school != null) {
            return;
        }
        school = School.load(dir + "/data");
        Endpoints.registerAll(dir);
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        http.createContext("/", SchoolServer::handle);
        http.start();

        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(dir + "/server.p12")) {
            keys.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(keys, "changeit".toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS", "SunJSSE");
        tls.init(kmf.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        https.createContext("/", SchoolServer::handle);
        https.start();
    }

    private static void handle(HttpExchange exchange) {
        byte[] body;
        int code = 200;
        String type = "application/json";
        try {
            Request request = new Request(exchange);
            synchronized (SchoolServer.class) {
                SEEN.add(request);
            }
            Endpoint endpoint = ENDPOINTS.get(request.name);
            Object answer;
            if (request.path.contains("/myschool_files/")) {
                answer = Files.file(request.path.substring(request.path.indexOf("/myschool_files/") + 16));
            } else if (endpoint == null) {
                code = 404;
                answer = "No endpoint " + request.path;
            } else {
                synchronized (SchoolServer.class) {
                    answer = endpoint.answer(request);
                }
            }
            if (answer == null) {
                code = 404;
                answer = "Not found " + request.path;
            }
            if (answer instanceof byte[]) {
                body = (byte[]) answer;
                type = "application/octet-stream";
            } else {
                body = answer.toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            code = 500;
            body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        try {
            exchange.getResponseHeaders().set("Content-Type", type);
            // the chairman's HTML charts ask from a file: page
            exchange.getResponseHeaders().set("Access-Control-Allow-Origin", "*");
            exchange.sendResponseHeaders(code, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } catch (Exception ignored) {
            exchange.close();
        }
    }

    /** A request: whether it came over https, its path with repeated slashes collapsed, the endpoint name, its raw
     *  query and the query and form parameters. */
    public static final class Request {
        public final boolean secure;
        public final String path;
        public final String query;
        public final String name;
        public final Map<String, String> params = new HashMap<>();
        public final String body;

        Request(HttpExchange exchange) throws Exception {
            secure = exchange instanceof HttpsExchange;
            path = exchange.getRequestURI().getRawPath().replaceAll("/+", "/");
            query = String.valueOf(exchange.getRequestURI().getRawQuery());
            String[] segments = path.split("/");
            // An endpoint may take its argument as the last segment (getAllHolidayList/<date>).
            String last = segments.length == 0 ? "" : segments[segments.length - 1];
            name = ENDPOINTS.containsKey(last) || segments.length < 2 ? last : segments[segments.length - 2];
            parse(exchange.getRequestURI().getRawQuery());
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                in.transferTo(bytes);
            }
            body = bytes.toString(StandardCharsets.UTF_8);
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
                parse(body);
            }
        }

        private void parse(String query) {
            if (query == null || query.isEmpty()) {
                return;
            }
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(decode(key), decode(value));
            }
        }

        private static String decode(String text) {
            try {
                return URLDecoder.decode(text, "UTF-8");
            } catch (Exception e) {
                return text;
            }
        }

        /** A parameter's value, or "" when the request has none. */
        public String get(String key) {
            String value = params.get(key);
            return value == null ? "" : value;
        }
    }
}
