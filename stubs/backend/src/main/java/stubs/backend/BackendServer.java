/*
 * Stand-in for the app's REST backend, which cannot be had: a small working server for every
 * endpoint that the app's Retrofit services (api/service/*.kt) name, plus the presigned upload
 * target of api/S3Manager.kt and the seed files (audio, images, attachments).
 * Plain com.sun.net.httpserver, no framework. State lives in Store (seeded from seed.json).
 *
 * Start:  java -cp stubs/backend/target/classes:<gson-2.8.9.jar> stubs.backend.BackendServer [port]
 *    or:  mvn -q -o -pl stubs/backend exec:java -Dexec.mainClass=stubs.backend.BackendServer
 * Listens on localhost:8080 by default (the address of the app's testRetrofitModule).
 * System properties: backend.jwtSecret (default "YOUR_JWT_SECRET", the value AuthenticationHelper
 * signs with), backend.tokenLifetimeSeconds (access-token lifetime, default 300).
 * Seed accounts: see the "_accounts" note at the top of seed.json.
 */
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.*;
import java.util.concurrent.Executors;

public final class BackendServer {

    private static final String MARKER = "backend replacement server";
    private static final Map<Integer, BackendServer> RUNNING = new HashMap<>();

    private final int port;
    private volatile Store store;
    private final byte[] jwtSecret = System.getProperty("backend.jwtSecret", "YOUR_JWT_SECRET").getBytes(StandardCharsets.UTF_8);
    private final List<Route> routes = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        ensureStarted(port);
        System.out.println(RUNNING.containsKey(port) ? MARKER + " listening on http://localhost:" + port + "/"
                : MARKER + " already running on http://localhost:" + port + "/");
    }

    /** Starts the server once per JVM; if the port already answers as this server (another process), just returns. */
    public static synchronized void ensureStarted(int port) throws IOException {
        if (RUNNING.containsKey(port)) return;
        HttpServer http;
        try {
            http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        } catch (BindException e) {
            if (answersAsBackend(port)) return;
            throw e;
        }
        BackendServer server = new BackendServer(port);
        http.createContext("/", server::handle);
        http.setExecutor(Executors.newFixedThreadPool(8, r -> { Thread t = new Thread(r, "backend-http"); t.setDaemon(true); return t; }));
        http.start();
        RUNNING.put(port, server);
    }

    private static boolean answersAsBackend(int port) {
        try {
            HttpURLConnection c = (HttpURLConnection) URI.create("http://localhost:" + port + "/").toURL().openConnection();
            c.setConnectTimeout(2000);
            c.setReadTimeout(2000);
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8).startsWith(MARKER);
            }
        } catch (IOException e) {
            return false;
        }
    }

    /** Puts each server of this JVM back to the seed's state, as after a fresh start. */
    public static synchronized void reset() {
        RUNNING.values().forEach(BackendServer::seed);
    }

    private void seed() {
        store = new Store("http://localhost:" + port, Long.getLong("backend.tokenLifetimeSeconds", 300L) * 1000L);
    }

    private BackendServer(int port) {
        this.port = port;
        seed();

        // ---- routes, first match wins (literal segments such as "sorting" and "presigned_url" before ":slug"/":id") ----
        route("GET", "", r -> new Reply(200, "text/plain", (MARKER + "\n").getBytes(StandardCharsets.UTF_8)));

        // AuthService
        route("POST", "v3/auth/register", r -> data(store.register(r.json(), jwt(Store.str(r.json(), "token"), 422))));
        route("POST", "v3/auth/login", r -> data(store.login(r.json(), jwt(Store.str(r.json(), "token"), 422))));
        route("POST", "v3/auth/login_facebook", r -> data(store.loginWithFacebook(r.json())));
        route("POST", "v3/auth/refresh", r -> data(store.refresh(jwt(r.query.get("token"), 401))));
        route("POST", "v3/auth/logout", r -> { store.logout(jwt(r.query.get("token"), 422)); return null; });

        // BannersService, CategoriesService, NotificationService
        route("GET", "v3/banners", r -> { r.viewer(); return data(store.banners()); });
        route("GET", "v3/categories", r -> { r.viewer(); return data(store.mentorCategories()); });
        route("POST", "v3/notifications/read_all", r -> { store.readAllNotifications(r.user()); return new JsonObject(); });

        // ClientsService
        route("POST", "v3/clients/search", r -> data(store.searchClients(r.query, r.viewer())));
        route("GET", "v3/clients/:slug", r -> data(store.clientDetail(r.path.get("slug"), r.viewer())));
        route("POST", "v3/clients/:slug/membership", r -> { store.follow(r.path.get("slug"), r.user()); return null; });
        route("DELETE", "v3/clients/:slug/membership", r -> { store.unfollow(r.path.get("slug"), r.user()); return null; });
        route("POST", "v3/clients/:slug/access", r -> { store.redeemAccessCode(r.path.get("slug"), r.user(), r.query.get("access_code")); return null; });
        route("GET", "v3/clients/:slug/vocs/presigned_url", r -> data(store.presignedUpload(r.path.get("slug"), r.user())));
        route("GET", "v3/clients/:slug/vocs", r -> data(store.clientVocs(r.path.get("slug"), r.query, r.viewer())));
        route("POST", "v3/clients/:slug/vocs", r -> data(store.publish(r.user(), r.path.get("slug"), null, r.json())));
        route("GET", "v3/clients/:slug/vocs/:id", r -> data(store.clientVoc(r.path.get("slug"), r.id(), r.viewer())));

        // CoursesService
        route("GET", "v3/courses/categories", r -> data(store.courseCategories(r.query.get("lang"))));
        route("GET", "v3/courses/categories/sorting", r -> data(store.sortedCourseCategories(r.query.get("lang"))));
        route("GET", "v3/courses/categories/:slug", r -> data(store.courseCategory(r.path.get("slug"), r.query.get("page"), r.query.get("lang"), r.viewer())));
        route("POST", "v3/courses/search", r -> data(store.searchCourses(r.query, r.viewer())));
        route("GET", "v3/courses/:slug", r -> data(store.courseDetail(r.path.get("slug"), r.viewer())));
        route("GET", "v3/courses/:slug/lessons", r -> data(store.lessons(r.path.get("slug"), r.viewer())));
        route("GET", "v3/courses/:slug/comments", r -> data(store.courseComments(r.path.get("slug"), r.query.get("page"), r.viewer())));
        route("POST", "v3/courses/:slug/comments", r -> data(store.publish(r.user(), null, r.path.get("slug"), r.json())));
        route("GET", "v3/courses/:slug/comments/:id", r -> data(store.courseComment(r.path.get("slug"), r.id(), r.viewer())));

        // UsersService
        route("GET", "v3/users/me", r -> data(store.user(r.user(), "all".equals(r.query.get("scope")))));
        route("PATCH", "v3/users/me", r -> data(store.updateUser(r.user(), r.jsonOrNull(), r.query)));
        route("PUT", "v3/users/me/notifications", r -> data(store.updateNotifications(r.user(), r.json())));

        // VocsService
        route("GET", "v2/vocs/:id", r -> data(store.vocDetail(r.id(), r.viewer())));
        route("PATCH", "v3/vocs/search_by_ids", r -> data(store.vocsByIds(r.query.getOrDefault("VOCS_IDS_KEY", r.query.get("voc_ids")), r.viewer())));
        route("POST", "v3/vocs/search", r -> data(store.searchVocs(r.query, r.user())));
        route("PATCH", "v3/vocs/:id/follow", r -> { store.followVoc(r.id(), r.user(), true); return null; });
        route("PATCH", "v3/vocs/:id/unfollow", r -> { store.followVoc(r.id(), r.user(), false); return null; });
        route("PATCH", "v3/vocs/:id/vote_up", r -> data(store.vote(r.id(), r.user(), 1)));
        route("PATCH", "v3/vocs/:id/vote_down", r -> data(store.vote(r.id(), r.user(), -1)));
        route("PATCH", "v3/vocs/:id/notify_played", r -> { store.played(r.id(), r.viewer()); return new JsonObject(); });
        route("PATCH", "v3/vocs/:id/report", r -> { store.report(r.id(), r.user(), Store.str(r.json(), "reason")); return null; });
        route("DELETE", "v3/vocs/:id", r -> { store.delete(r.id(), r.user()); return null; });

        // presigned upload target (S3Manager) and the files it and the seed point at
        route("POST", "uploads", this::upload);
        route("GET", "uploads/*key", r -> file(store.upload(r.path.get("key"))));
        route("GET", "files/*name", r -> file(seedFile(r.path.get("name"))));
    }

    // ================================ HTTP plumbing ================================

    interface Handler { Object handle(Req r) throws Exception; }

    private record Route(String method, String[] pattern, Handler handler) { }

    private record Reply(int status, String type, byte[] body) { }

    private void route(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern.isEmpty() ? new String[0] : pattern.split("/"), handler));
    }

    private static JsonObject data(JsonElement data) {
        JsonObject o = new JsonObject();
        o.add("data", data);
        return o;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String raw = ex.getRequestURI().getRawPath().replaceAll("^/+|/+$", "");
            String[] segments = raw.isEmpty() ? new String[0] : raw.split("/");
            Object result = null;
            boolean pathKnown = false, matched = false;
            for (Route route : routes) {
                Map<String, String> params = match(route.pattern, segments);
                if (params == null) continue;
                pathKnown = true;
                if (!route.method.equals(ex.getRequestMethod())) continue;
                matched = true;
                result = route.handler.handle(new Req(ex, params));
                break;
            }
            if (!matched) throw pathKnown ? Store.fail(405, "method", "not_allowed", "Method not allowed.")
                    : Store.fail(404, "path", "not_found", "No such endpoint: " + raw);
            if (result == null) send(ex, 204, null, null);
            else if (result instanceof Reply reply) send(ex, reply.status, reply.type, reply.body);
            else send(ex, 200, "application/json; charset=utf-8", result.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Store.ApiError e) {
            send(ex, e.status, "application/json; charset=utf-8", e.body().toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            byte[] body = Store.fail(500, "base", "server_error", String.valueOf(e)).body().toString().getBytes(StandardCharsets.UTF_8);
            send(ex, 500, "application/json; charset=utf-8", body);
        } finally {
            ex.close();
        }
    }

    /** Path parameters of a matching pattern (":name" is one segment, "*name" the rest), or null. */
    private static Map<String, String> match(String[] pattern, String[] segments) {
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < pattern.length; i++) {
            if (pattern[i].startsWith("*")) {
                if (i >= segments.length) return null;
                params.put(pattern[i].substring(1), decode(String.join("/", Arrays.copyOfRange(segments, i, segments.length))));
                return params;
            }
            if (i >= segments.length) return null;
            if (pattern[i].startsWith(":")) params.put(pattern[i].substring(1), decode(segments[i]));
            else if (!pattern[i].equals(segments[i])) return null;
        }
        return pattern.length == segments.length ? params : null;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        if (type != null) ex.getResponseHeaders().set("Content-Type", type);
        boolean empty = body == null || status == 204 || "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, empty ? -1 : body.length);
        if (!empty) try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }

    private static String decode(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

    /** One request: path and query parameters, the body, and the caller from the Authorization header. */
    private final class Req {
        final HttpExchange ex;
        final Map<String, String> path, query = new HashMap<>();
        final byte[] body;

        Req(HttpExchange ex, Map<String, String> path) throws IOException {
            this.ex = ex;
            this.path = path;
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) for (String pair : q.split("&")) {
                int eq = pair.indexOf('=');
                if (!pair.isEmpty()) query.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
            try (InputStream in = ex.getRequestBody()) { body = in.readAllBytes(); }
        }

        JsonObject jsonOrNull() {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.isEmpty()) return null;
            try {
                JsonElement e = JsonParser.parseString(text);
                if (e.isJsonObject()) return e.getAsJsonObject();
            } catch (RuntimeException ignored) { }
            throw Store.fail(400, "body", "invalid", "The body is not a JSON object.");
        }

        JsonObject json() {
            JsonObject o = jsonOrNull();
            return o == null ? new JsonObject() : o;
        }

        int id() {
            try { return Integer.parseInt(path.get("id")); }
            catch (NumberFormatException e) { throw Store.fail(404, "id", "not_found", "No such voc."); }
        }

        /** The caller if the request carries a token; no token means anonymous; an unknown or stale token is a 401. */
        Store.User viewer() {
            String header = ex.getRequestHeaders().getFirst("Authorization");
            if (header == null || header.isBlank()) return null;
            String token = header.trim();
            for (String prefix : new String[]{"Bearer ", "Token token=", "Token "})
                if (token.regionMatches(true, 0, prefix, 0, prefix.length())) token = token.substring(prefix.length()).trim();
            return store.userForToken(token.replace("\"", ""));
        }

        /** The caller, required: 401 without a token or with an unknown or stale one. */
        Store.User user() {
            Store.User u = viewer();
            if (u == null) throw Store.fail(401, "authorization", "missing", "Sign in first.");
            return u;
        }
    }

    // ================================ HS256 tokens (AuthenticationHelper) ================================

    /** Verifies a compact HS256 JWT signed with the shared secret and returns its claims; failStatus otherwise. */
    private JsonObject jwt(String token, int failStatus) {
        String[] parts = token == null ? new String[0] : token.split("\\.");
        try {
            if (parts.length != 3) throw new IllegalArgumentException("not a compact JWT");
            Base64.Decoder b64 = Base64.getUrlDecoder();
            JsonObject header = JsonParser.parseString(new String(b64.decode(parts[0]), StandardCharsets.UTF_8)).getAsJsonObject();
            if (!"HS256".equals(Store.str(header, "alg"))) throw new IllegalArgumentException("alg");
            byte[] expected = hmacSha256(jwtSecret, parts[0] + "." + parts[1]);
            if (!MessageDigest.isEqual(expected, b64.decode(parts[2]))) throw new IllegalArgumentException("signature");
            // Only the header's alg and the signature are checked here; registered claims such as
            // exp and nbf, which a standard JWT verifier also checks, are not read, so a token
            // past its exp is still accepted.
            return JsonParser.parseString(new String(b64.decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            throw Store.fail(failStatus, "token", "invalid", "The signed token is missing or not valid.");
        }
    }

    static byte[] hmacSha256(byte[] key, String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            return mac.doFinal(text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ================================ uploads and files ================================

    /** The multipart POST of S3Manager: the presigned fields, then "file". Answers like S3 does. */
    private Object upload(Req r) {
        String type = r.ex.getRequestHeaders().getFirst("Content-Type");
        int b = type == null ? -1 : type.indexOf("boundary=");
        // Failures on this upload path answer with the JSON error body from Store.fail, whereas S3
        // answers a failed POST upload with an XML error document.
        if (b < 0) throw Store.fail(400, "file", "invalid", "Expected multipart/form-data.");
        Map<String, String> fields = new HashMap<>();
        byte[] file = null;
        String fileType = null;
        byte[] delimiter = ("--" + type.substring(b + 9).replace("\"", "").split(";")[0].trim()).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(r.body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < r.body.length && r.body[start] == '-' && r.body[start + 1] == '-') break;
            int headersEnd = indexOf(r.body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(r.body, delimiter, headersEnd);
            if (headersEnd < 0 || next < 0) break;
            String headers = new String(r.body, start, headersEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(r.body, headersEnd + 4, Math.max(headersEnd + 4, next - 2));
            String name = headerParam(headers, "name");
            // Any part that has a filename is taken as the file and every other named part as a
            // field, wherever it stands; S3 requires the file to be the last field of the form and
            // ignores fields after it.
            if (headers.contains("filename=")) {
                file = content;
                for (String line : headers.split("\r\n"))
                    if (line.toLowerCase(Locale.ROOT).startsWith("content-type:")) fileType = line.substring(13).trim();
            } else if (name != null) {
                fields.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
        if (file == null) throw Store.fail(400, "file", "blank", "The upload has no file part.");
        String key = fields.get("key");
        store.acceptUpload(key, fields.get("policy"), fields.get("x-amz-signature"), file,
                fileType != null ? fileType : contentType(key));
        String location = store.baseUrl + "/uploads/" + key;
        if ("201".equals(fields.get("success_action_status"))) {
            // S3's PostResponse for status 201 also carries Bucket and ETag elements; this one has
            // only Location and Key.
            String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<PostResponse><Location>" + location
                    + "</Location><Key>" + key + "</Key></PostResponse>";
            return new Reply(201, "application/xml", xml.getBytes(StandardCharsets.UTF_8));
        }
        return null;
    }

    private static String headerParam(String headers, String param) {
        int i = headers.indexOf(" " + param + "=\"");
        if (i < 0) i = headers.indexOf(";" + param + "=\"");
        if (i < 0) return null;
        int start = i + param.length() + 3;
        return headers.substring(start, headers.indexOf('"', start));
    }

    private static int indexOf(byte[] data, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (data[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static Store.StoredFile seedFile(String name) throws IOException {
        if (name.contains("..")) return null;
        try (InputStream in = BackendServer.class.getResourceAsStream("/files/" + name)) {
            return in == null ? null : new Store.StoredFile(in.readAllBytes(), contentType(name));
        }
    }

    private static Reply file(Store.StoredFile f) {
        if (f == null) throw Store.fail(404, "file", "not_found", "No such file.");
        return new Reply(200, f.type, f.data);
    }

    private static String contentType(String name) {
        String n = name == null ? "" : name.toLowerCase(Locale.ROOT);
        if (n.endsWith(".wav")) return "audio/wav";
        if (n.endsWith(".mp3")) return "audio/mpeg";
        if (n.endsWith(".m4a") || n.endsWith(".aac")) return "audio/aac";
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".pdf")) return "application/pdf";
        return "application/octet-stream";
    }
}
