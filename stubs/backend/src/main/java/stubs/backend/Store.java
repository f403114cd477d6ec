/*
 * Stand-in for the app's REST backend (the services in api/service/*.kt), which cannot be had.
 * This class is its state: users, sessions, memberships, vocs, votes, uploads, courses, lessons,
 * categories and banners, loaded from seed.json at start and kept in memory while the server runs.
 * Every answer is computed here from that state, the caller and the request; JSON names follow the
 * @SerializedName values of the app's models.
 */
package stubs.backend;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

final class Store {

    static final Gson GSON = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
    static final String COMMUNITY = "open-feed-de", FEATURED = "featured", ALL_CATEGORIES = "all-categories";
    static final int VOC_PAGE = 25, CLIENT_PAGE = 25, COURSE_PAGE = 24, SECRET_HOURS = 72;
    static final Set<String> REPORT_REASONS = Set.of("support", "copyright", "racism", "porn", "spam", "other");
    static final String[] NOTIFICATION_KEYS = {"reply_voted", "reply_followed", "user_published", "user_published_private", "open_client", "speak", "reply", "podcast"};

    // ---- errors in the shape the app parses: {"errors":[{"attribute","code","message"}]} ----

    static final class ApiError extends RuntimeException {
        final int status;
        final JsonArray errors = new JsonArray();

        ApiError(int status) { super("HTTP " + status); this.status = status; }

        ApiError add(String attribute, String code, String message) {
            JsonObject e = new JsonObject();
            e.addProperty("attribute", attribute);
            e.addProperty("code", code);
            e.addProperty("message", message);
            errors.add(e);
            return this;
        }

        JsonObject body() { JsonObject o = new JsonObject(); o.add("errors", errors); return o; }
    }

    static ApiError fail(int status, String attribute, String code, String message) {
        return new ApiError(status).add(attribute, code, message);
    }

    // ---- the state (seed.json uses the same names, snake_case) ----

    static final class User {
        int id;
        String nickname, email, password, facebookToken;
        List<String> ownerOf = new ArrayList<>();
        boolean acceptedTerms, newsletter;
        JsonObject notifications;
        double latitude, longitude;
        transient String facebookId;
        transient Map<String, String> devices = new HashMap<>();   // device_id -> firebase token
        transient long notificationsReadAt;
    }

    static final class Client {
        String slug, name, description, descriptionLong, mainAudioUrl, themeColor, mentorFor, webviewLink, salesLink, accessCode;
        String secretVocPrice = "0.00";
        JsonObject logoUrls;
        boolean isTop, isClosed, isConference, isSecretVocEnabled, isOfficial, hidden;
        int baseMemberships;
        List<String> categories = new ArrayList<>();
        Set<Integer> members = new LinkedHashSet<>(), access = new LinkedHashSet<>();
        transient Map<Integer, Long> lastSeen = new HashMap<>();
    }

    static final class Voc {
        int id, userId, playCount;
        Integer parentId;
        String clientSlug, courseSlug, title, transcript, audioUrl, externalAudioUrl, city, paymentStatus, paymentNonce, price;
        float duration;
        double ageHours;
        boolean secret, showInFeed, isPodcast, charged;
        Map<Integer, Integer> votes = new HashMap<>();
        Set<Integer> followers = new LinkedHashSet<>();
        transient long createdAt;
        transient List<String> reports = new ArrayList<>();
    }

    static final class Lesson {
        int id, index, repliesCount;
        String slug, title, type, description, descriptionLong, audioUrl;
        JsonObject imageUrls;
        float duration;
    }

    static final class Course {
        String slug, themeColor, title, subtitle, descriptionShort, descriptionLong, whatYouLearn, whatYouGet,
                introductionAudioUrl, webUrlEn, webUrlDe, mentor;
        JsonObject imageUrls, overviewImageUrls;
        JsonArray features = new JsonArray(), attachments = new JsonArray();
        List<Lesson> lessons = new ArrayList<>();
        List<String> categories = new ArrayList<>();
        boolean featured;
        Set<Integer> participants = new LinkedHashSet<>();
    }

    static final class CourseCategory {
        String slug;
        Map<String, String> title = new HashMap<>(), description = new HashMap<>();
        JsonObject imageUrls;
    }

    static final class Seed {
        List<User> users;
        List<Client> clients;
        List<Voc> vocs;
        List<Course> courses;
        List<CourseCategory> courseCategories;
        List<String> courseCategorySorting;
        JsonArray mentorCategories, banners;
    }

    static final class Session { int userId; String refreshToken, deviceId; long expiresAt; }

    static final class StoredFile {
        final byte[] data; final String type;
        StoredFile(byte[] data, String type) { this.data = data; this.type = type; }
    }

    final String baseUrl;
    final long tokenLifetimeMillis;
    private final SecureRandom random = new SecureRandom();
    private final byte[] uploadSecret = random.generateSeed(32);
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, Client> clients = new LinkedHashMap<>();
    private final Map<Integer, Voc> vocs = new LinkedHashMap<>();
    private final Map<String, Course> courses = new LinkedHashMap<>();
    private final Map<String, CourseCategory> courseCategories = new LinkedHashMap<>();
    private final List<String> courseCategorySorting;
    private final JsonArray mentorCategories, banners;
    private final Map<String, Session> refreshSessions = new HashMap<>(), authSessions = new HashMap<>();
    private final Map<String, StoredFile> uploads = new HashMap<>();
    private final Map<String, String> pendingUploads = new HashMap<>();   // key -> policy issued for it

    Store(String baseUrl, long tokenLifetimeMillis) {
        this.baseUrl = baseUrl;
        this.tokenLifetimeMillis = tokenLifetimeMillis;
        String text;
        try (InputStream in = Store.class.getResourceAsStream("/seed.json")) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{base}", baseUrl);
        } catch (Exception e) {
            throw new IllegalStateException("seed.json not readable", e);
        }
        Seed seed = GSON.fromJson(text, Seed.class);
        long now = System.currentTimeMillis();
        for (User u : seed.users) {
            if (u.facebookToken != null) u.facebookId = facebookId(u.facebookToken);
            if (u.notifications == null) u.notifications = defaultNotifications();
            u.devices = new HashMap<>();
            users.put(u.id, u);
        }
        seed.clients.forEach(c -> { c.lastSeen = new HashMap<>(); clients.put(c.slug, c); });
        for (Voc v : seed.vocs) {
            v.createdAt = now - (long) (v.ageHours * 3_600_000L);
            v.reports = new ArrayList<>();
            if (v.secret && v.parentId == null && v.price == null) v.price = clients.get(v.clientSlug).secretVocPrice;
            vocs.put(v.id, v);
        }
        seed.courses.forEach(c -> courses.put(c.slug, c));
        seed.courseCategories.forEach(c -> courseCategories.put(c.slug, c));
        courseCategorySorting = seed.courseCategorySorting;
        mentorCategories = seed.mentorCategories;
        banners = seed.banners;
        for (JsonElement b : banners) {
            JsonObject extras = b.getAsJsonObject().getAsJsonObject("extras");
            for (String k : new String[]{"client_slug", "voc_id", "web_url", "webview_url"}) if (!extras.has(k)) extras.addProperty(k, "");
        }
    }

    // ================================ authentication ================================

    /** The user behind an Authorization header value; null without one, 401 when it is unknown or stale. */
    synchronized User userForToken(String token) {
        if (token == null) return null;
        Session s = authSessions.get(token);
        if (s == null || s.expiresAt < System.currentTimeMillis() || !refreshSessions.containsKey(s.refreshToken)) {
            if (s != null) authSessions.remove(token);
            throw fail(401, "authorization", "invalid_token", "The access token is unknown or has expired.");
        }
        return users.get(s.userId);
    }

    synchronized JsonObject register(JsonObject body, JsonObject claims) {
        String nickname = str(body, "nickname").trim(), email = str(body, "email").trim().toLowerCase(Locale.ROOT);
        String password = str(body, "password");
        ApiError errors = new ApiError(422);
        checkNickname(nickname, null, errors);
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) errors.add("email", "invalid", "The e-mail address is not valid.");
        else {
            User other = userByEmail(email);
            if (other != null && other.facebookId != null && other.password == null)
                errors.add("email", "facebook", "This e-mail address belongs to a Facebook account.");
            else if (other != null) errors.add("email", "taken", "This e-mail address is already registered.");
        }
        if (password.length() < 6) errors.add("password", "short", "The password needs at least 6 characters.");
        if (errors.errors.size() > 0) throw errors;
        User u = newUser(nickname, email);
        u.password = password;
        return authentication(u, claims, true);
    }

    synchronized JsonObject login(JsonObject body, JsonObject claims) {
        User u = userByEmail(str(body, "email").trim().toLowerCase(Locale.ROOT));
        if (u != null && u.password == null && u.facebookId != null)
            throw fail(422, "email", "facebook", "This e-mail address belongs to a Facebook account.");
        if (u == null || !u.password.equals(str(body, "password")))
            throw fail(422, "password", "invalid", "E-mail address or password is wrong.");
        return authentication(u, claims, false);
    }

    /** Facebook cannot be asked here: the access token itself stands for the account (same token, same user). */
    synchronized JsonObject loginWithFacebook(JsonObject body) {
        String token = str(body, "facebook_token").trim();
        if (token.isEmpty()) throw fail(422, "facebook_token", "blank", "The Facebook access token is missing.");
        // Because the account key is a hash of the access token, a later Facebook login of the
        // same person with a new access token creates another account here, while Facebook itself
        // would report the same user id for both tokens.
        String fbId = facebookId(token);
        User u = users.values().stream().filter(x -> fbId.equals(x.facebookId)).findFirst().orElse(null);
        boolean isNew = u == null;
        if (isNew) {
            String nickname = "fb_" + fbId.substring(0, 8);
            u = newUser(nickname, "fb-" + fbId.substring(0, 12) + "@facebook.example");
            u.facebookId = fbId;
        }
        return authentication(u, new JsonObject(), isNew);
    }

    synchronized JsonObject refresh(JsonObject claims) {
        Session s = refreshSessions.get(claimStr(claims, "refresh_token"));
        if (s == null) throw fail(401, "refresh_token", "invalid", "The refresh token is unknown or was revoked.");
        registerDevice(users.get(s.userId), claims);
        return authResponse(users.get(s.userId), issueAccessToken(s), claims, false);
    }

    synchronized void logout(JsonObject claims) {
        Session s = refreshSessions.remove(claimStr(claims, "refresh_token"));
        if (s == null) return;
        authSessions.values().removeIf(a -> a.refreshToken.equals(s.refreshToken));
        users.get(s.userId).devices.remove(claimStr(claims, "device_id"));
    }

    private JsonObject authentication(User u, JsonObject claims, boolean isNew) {
        registerDevice(u, claims);
        Session s = new Session();
        s.userId = u.id;
        s.refreshToken = randomToken();
        s.deviceId = claimStr(claims, "device_id");
        refreshSessions.put(s.refreshToken, s);
        return authResponse(u, issueAccessToken(s), claims, isNew);
    }

    private String issueAccessToken(Session refresh) {
        Session a = new Session();
        a.userId = refresh.userId;
        a.refreshToken = refresh.refreshToken;
        a.expiresAt = System.currentTimeMillis() + tokenLifetimeMillis;
        String token = randomToken();
        authSessions.put(token, a);
        return token;
    }

    private JsonObject authResponse(User u, String token, JsonObject claims, boolean isNew) {
        Session access = authSessions.get(token);
        JsonObject o = new JsonObject();
        o.addProperty("auth_token", token);
        o.addProperty("refresh_token", access.refreshToken);
        o.addProperty("type", "Bearer");
        o.addProperty("expires_at", iso(access.expiresAt));
        o.addProperty("user_id", u.id);
        o.addProperty("nickname", u.nickname);
        o.addProperty("email", u.email);
        o.addProperty("is_new_user", isNew);
        String fcm = claimStr(claims, "firebase_device_token");
        if (fcm != null) o.addProperty("firebase_device_token", fcm);
        return o;
    }

    private void registerDevice(User u, JsonObject claims) {
        String device = claimStr(claims, "device_id");
        if (device != null) u.devices.put(device, claimStr(claims, "firebase_device_token"));
        String lat = claimStr(claims, "latitude"), lng = claimStr(claims, "longitude");
        if (lat != null && lng != null) {
            try { u.latitude = Double.parseDouble(lat); u.longitude = Double.parseDouble(lng); } catch (NumberFormatException ignored) { }
        }
    }

    private User newUser(String nickname, String email) {
        User u = new User();
        u.id = users.keySet().stream().mapToInt(i -> i).max().orElse(0) + 1;
        u.nickname = nickname;
        u.email = email;
        u.notifications = defaultNotifications();
        users.put(u.id, u);
        return u;
    }

    private void checkNickname(String nickname, User self, ApiError errors) {
        if (nickname.length() < 3) errors.add("nickname", "short", "The nickname needs at least 3 characters.");
        else if (nickname.length() > 30) errors.add("nickname", "long", "The nickname may have at most 30 characters.");
        else if (users.values().stream().anyMatch(x -> x != self && nickname.equalsIgnoreCase(x.nickname)))
            errors.add("nickname", "taken", "This nickname is already taken.");
    }

    private User userByEmail(String email) {
        return users.values().stream().filter(x -> email.equalsIgnoreCase(x.email)).findFirst().orElse(null);
    }

    // ================================ users ================================

    synchronized JsonObject user(User u, boolean all) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("nickname", u.nickname);
        o.addProperty("email", u.email);
        o.addProperty("points", vocs.values().stream().filter(v -> v.userId == u.id).mapToInt(this::score).sum());
        o.addProperty("accepted_terms", u.acceptedTerms);
        o.addProperty("newsletter", u.newsletter);
        if (u.notificationsReadAt > 0) o.addProperty("notifications_read_at", iso(u.notificationsReadAt));
        o.add("owner_of", GSON.toJsonTree(u.ownerOf));
        JsonObject settings = new JsonObject();
        settings.add("notifications", u.notifications.deepCopy());
        o.add("settings", settings);
        if (all) {
            o.add("vocs", vocList(vocs.values().stream().filter(v -> v.userId == u.id && v.parentId == null), u));
            o.add("reply_vocs", vocList(vocs.values().stream().filter(v -> v.userId == u.id && v.parentId != null), u));
            o.add("followed_vocs", vocList(vocs.values().stream()
                    .filter(v -> v.userId != u.id && v.followers.contains(u.id) && canSee(v, u)), u));
        }
        return o;
    }

    synchronized JsonObject updateUser(User u, JsonObject body, Map<String, String> query) {
        if (body != null && body.has("nickname")) {
            String nickname = str(body, "nickname").trim();
            ApiError errors = new ApiError(422);
            checkNickname(nickname, u, errors);
            if (errors.errors.size() > 0) throw errors;
            u.nickname = nickname;
        }
        if (query.containsKey("newsletter")) u.newsletter = Boolean.parseBoolean(query.get("newsletter"));
        if (query.containsKey("accepted_terms")) u.acceptedTerms = Boolean.parseBoolean(query.get("accepted_terms"));
        return user(u, false);
    }

    synchronized JsonObject updateNotifications(User u, JsonObject body) {
        for (String k : NOTIFICATION_KEYS)
            if (body != null && body.has(k)) u.notifications.addProperty(k, body.get(k).getAsBoolean());
        return user(u, false);
    }

    synchronized void readAllNotifications(User u) { u.notificationsReadAt = System.currentTimeMillis(); }

    // ================================ clients (mentors) ================================

    JsonArray mentorCategories() { return mentorCategories.deepCopy(); }

    JsonArray banners() { return banners.deepCopy(); }

    synchronized JsonArray searchClients(Map<String, String> q, User viewer) {
        String scope = q.getOrDefault("scope", ""), query = q.getOrDefault("query", "").toLowerCase(Locale.ROOT);
        String category = q.get("category");
        Stream<Client> s = clients.values().stream().filter(c -> !c.hidden);
        switch (scope) {
            case "conferences": s = s.filter(c -> c.isConference); break;
            case "member": s = s.filter(c -> viewer != null && c.members.contains(viewer.id)); break;
            case "top_10": s = s.filter(c -> c.isTop && !c.isConference).limit(10); break;
            // Suggestions: the app moves a mentor out of them when followed (MentorListAdapter.updateMembers).
            case "explore_without_top_10": s = s.filter(c -> !c.isTop && !c.isConference && (viewer == null || !c.members.contains(viewer.id))); break;
            default:
        }
        if (!query.isEmpty()) s = s.filter(c -> (c.name + " " + c.description + " " + c.mentorFor).toLowerCase(Locale.ROOT).contains(query));
        if (category != null && !category.isEmpty()) s = s.filter(c -> c.categories.contains(category));
        JsonArray a = new JsonArray();
        page(s.collect(Collectors.toList()), q.get("page"), CLIENT_PAGE).forEach(c -> a.add(client(c, viewer)));
        return a;
    }

    synchronized JsonArray clientDetail(String slug, User viewer) {
        Client c = client(slug);
        JsonArray a = new JsonArray();
        a.add(client(c, viewer));
        return a;
    }

    synchronized void follow(String slug, User u) {
        Client c = client(slug);
        if (!hasAccess(c, u)) throw fail(403, "access_code", "closed", "This community is closed; redeem an access code first.");
        c.members.add(u.id);
    }

    synchronized void unfollow(String slug, User u) { client(slug).members.remove(u.id); }

    synchronized void redeemAccessCode(String slug, User u, String code) {
        Client c = client(slug);
        if (c.accessCode == null || code == null || !c.accessCode.equalsIgnoreCase(code.trim()))
            throw fail(422, "access_code", "invalid", "The access code is not valid.");
        c.access.add(u.id);
        c.members.add(u.id);
    }

    synchronized JsonArray clientVocs(String slug, Map<String, String> q, User viewer) {
        Client c = client(slug);
        checkAccess(c, viewer);
        String scope = q.getOrDefault("scope", "feed");
        Predicate<Voc> filter;
        switch (scope) {
            case "community": filter = v -> !v.secret && !v.showInFeed && !v.isPodcast; break;
            case "private_community": filter = v -> v.secret && canSee(v, viewer); break;
            default: filter = v -> !v.secret && (v.showInFeed || v.isPodcast);
        }
        List<Voc> list = vocs.values().stream().filter(v -> slug.equals(v.clientSlug) && v.parentId == null).filter(filter)
                .sorted(Comparator.comparingLong((Voc v) -> v.createdAt).reversed()).collect(Collectors.toList());
        if (viewer != null) c.lastSeen.put(viewer.id, System.currentTimeMillis());
        return vocList(page(list, q.get("page"), VOC_PAGE).stream(), viewer);
    }

    synchronized JsonObject clientVoc(String slug, int id, User viewer) {
        Voc v = visibleVoc(id, viewer);
        if (v.clientSlug != null) checkAccess(clients.get(v.clientSlug), viewer);
        return voc(v, viewer, true);
    }

    /** Presigned POST for the multipart upload S3Manager makes; the file then lives at url + "/" + key. */
    synchronized JsonObject presignedUpload(String slug, User u) {
        if (!clients.containsKey(slug) && !courses.containsKey(slug)) throw fail(404, "slug", "not_found", "No such mentor or course.");
        String key = "vocs/" + slug + "/" + u.id + "-" + randomToken().substring(0, 16) + ".m4a";
        String date = iso(System.currentTimeMillis()).replaceAll("[-:]|\\.\\d+", "");
        JsonObject policy = new JsonObject();
        // The policy holds only expiration and key and has no conditions list, which an S3 POST
        // policy requires.
        policy.addProperty("expiration", iso(System.currentTimeMillis() + 3_600_000L));
        policy.addProperty("key", key);
        String policyText = Base64.getEncoder().encodeToString(policy.toString().getBytes(StandardCharsets.UTF_8));
        pendingUploads.put(key, policyText);
        JsonObject fields = new JsonObject();
        fields.addProperty("key", key);
        fields.addProperty("x-amz-algorithm", "AWS4-HMAC-SHA256");
        fields.addProperty("x-amz-credential", "LOCAL/" + date.substring(0, 8) + "/local/s3/aws4_request");
        fields.addProperty("x-amz-date", date);
        fields.addProperty("policy", policyText);
        // The signature is a hex HMAC-SHA256 of the base64 policy under uploadSecret, a random key
        // made anew for each Store; AWS Signature Version 4 signs with a key derived from the
        // secret key, date, region and service instead. Because of this, these fields are accepted
        // only by this server, and only until the next reset.
        fields.addProperty("x-amz-signature", uploadSignature(policyText));
        fields.addProperty("acl", "public-read");
        fields.addProperty("success_action_status", "201");
        JsonObject o = new JsonObject();
        o.addProperty("url", baseUrl + "/uploads");
        // The app's PresignedUrl model is not in the tree, so the name of its fields member is not known.
        o.add("url_fields", fields);
        o.add("fields", fields);
        o.add("urlFields", fields);
        return o;
    }

    /** Takes the multipart POST of a presigned upload; the key and signature must be the ones handed out. */
    synchronized void acceptUpload(String key, String policy, String signature, byte[] data, String type) {
        String issued = key == null ? null : pendingUploads.get(key);
        // Only the key, the policy text and the signature are compared; the expiration inside the
        // policy and fields such as acl, x-amz-date and success_action_status are not checked,
        // whereas S3 rejects a POST whose policy has expired or whose fields break its conditions.
        if (issued == null || !issued.equals(policy) || !uploadSignature(issued).equals(signature))
            throw fail(403, "policy", "invalid", "The upload was not presigned by this server.");
        // Removing the key lets each presigned form be used for only one upload, so a second POST
        // with the same fields gets a 403; S3 accepts the same form again until its policy
        // expires.
        pendingUploads.remove(key);
        uploads.put(key, new StoredFile(data, type));
    }

    synchronized StoredFile upload(String key) { return uploads.get(key); }

    // ================================ vocs ================================

    synchronized JsonObject publish(User u, String clientSlug, String courseSlug, JsonObject p) {
        Client c = clientSlug == null ? null : client(clientSlug);
        Course course = courseSlug == null ? null : course(courseSlug);
        if (c != null && !hasAccess(c, u)) throw fail(403, "access_code", "closed", "This community is closed.");
        if (course != null && !course.participants.contains(u.id))
            throw fail(403, "course", "not_participant", "Only participants of the course can post.");
        boolean owner = c != null ? isOwner(u, c.slug) : u.ownerOf.contains(course.mentor);
        Voc v = new Voc();
        v.clientSlug = clientSlug;
        v.courseSlug = courseSlug;
        v.userId = u.id;
        v.title = str(p, "title").trim().isEmpty() ? null : str(p, "title").trim();
        if (v.title != null && v.title.length() > 150) throw fail(422, "title", "long", "The title may have at most 150 characters.");
        v.transcript = str(p, "transcript");
        String audio = str(p, "audio");
        if (!str(p, "external_audio_url").isEmpty()) {
            v.externalAudioUrl = str(p, "external_audio_url");
            try { v.duration = Float.parseFloat(str(p, "audio_duration")); } catch (NumberFormatException ignored) { }
        } else if (audio.startsWith("data:") && audio.contains(";base64,")) {
            byte[] data;
            try { data = Base64.getMimeDecoder().decode(audio.substring(audio.indexOf(";base64,") + 8)); }
            catch (IllegalArgumentException e) { throw fail(422, "audio", "invalid", "The audio is not valid base64."); }
            String key = "vocs/" + (clientSlug != null ? clientSlug : courseSlug) + "/" + u.id + "-" + randomToken().substring(0, 16) + ".aac";
            uploads.put(key, new StoredFile(data, audio.substring(5, audio.indexOf(';'))));
            v.audioUrl = baseUrl + "/uploads/" + key;
        } else if (v.transcript.trim().isEmpty()) {
            throw fail(422, "audio", "blank", "A voc needs audio or a text.");
        }
        Voc root = null;
        if (!str(p, "parent_id").isEmpty()) {
            try { root = visibleVoc(Integer.parseInt(str(p, "parent_id")), u); }
            catch (NumberFormatException e) { throw fail(422, "parent_id", "invalid", "parent_id is not a number."); }
            if (root.parentId != null) root = vocs.get(root.parentId);
            if (!Objects.equals(root.clientSlug, clientSlug) || !Objects.equals(root.courseSlug, courseSlug))
                throw fail(422, "parent_id", "invalid", "The parent voc belongs elsewhere.");
            v.parentId = root.id;
            v.secret = root.secret;
            if (root.secret && owner && "waiting".equals(paymentStatus(root))) {
                root.paymentStatus = "answered";
                root.charged = Boolean.parseBoolean(str(p, "charge_user"));
            }
        } else if (Boolean.parseBoolean(str(p, "secret"))) {
            if (c == null || !c.isSecretVocEnabled)
                throw fail(422, "secret", "disabled", "Private questions are not offered here.");
            String nonce = str(p, "payment_method_nonce").trim();
            if (nonce.isEmpty())
                throw fail(422, "payment_method_nonce", "blank", "A private question needs a payment.");
            v.secret = true;
            v.paymentNonce = nonce;
            v.paymentStatus = "waiting";
            v.price = c.secretVocPrice;
        } else {
            v.showInFeed = owner && Boolean.parseBoolean(str(p, "show_in_feed"));
        }
        v.id = vocs.keySet().stream().mapToInt(i -> i).max().orElse(0) + 1;
        v.createdAt = System.currentTimeMillis();
        v.followers.add(u.id);
        vocs.put(v.id, v);
        return voc(v, u, true);
    }

    synchronized JsonObject vocDetail(int id, User viewer) { return voc(visibleVoc(id, viewer), viewer, true); }

    synchronized JsonArray searchVocs(Map<String, String> q, User u) {
        String query = q.getOrDefault("query", "").toLowerCase(Locale.ROOT);
        Comparator<Voc> order;
        switch (q.getOrDefault("order", "newest")) {
            case "most_played": order = Comparator.comparingInt(v -> -v.playCount); break;
            case "most_replies": order = Comparator.comparingInt(v -> -replies(v).size()); break;
            case "most_up_votes": order = Comparator.comparingInt(v -> -score(v)); break;
            default: order = (a, b) -> 0;
        }
        order = order.thenComparing(Comparator.comparingLong(this::lastActivity).reversed());
        List<Voc> list = vocs.values().stream()
                .filter(v -> v.parentId == null && !v.secret && v.clientSlug != null)
                .filter(v -> COMMUNITY.equals(v.clientSlug) || clients.get(v.clientSlug).members.contains(u.id))
                .filter(v -> query.isEmpty() || (nz(v.title) + " " + nz(v.transcript)).toLowerCase(Locale.ROOT).contains(query))
                .sorted(order).collect(Collectors.toList());
        return vocList(page(list, q.get("page"), VOC_PAGE).stream(), u);
    }

    synchronized JsonArray vocsByIds(String json, User viewer) {
        JsonArray ids;
        try { ids = GSON.fromJson(json, JsonObject.class).getAsJsonArray("voc_ids"); }
        catch (RuntimeException e) { throw fail(422, "voc_ids", "invalid", "Expected {\"voc_ids\":[...]}."); }
        JsonArray a = new JsonArray();
        if (ids != null) for (JsonElement id : ids) {
            Voc v = vocs.get(id.getAsInt());
            if (v != null && canSee(v, viewer)) a.add(voc(v, viewer, false));
        }
        return a;
    }

    synchronized JsonObject vote(int id, User u, int direction) {
        Voc v = visibleVoc(id, u);
        if (v.votes.getOrDefault(u.id, 0) == direction)
            throw fail(422, "vote", "taken", "You have already voted on this voc.");
        v.votes.put(u.id, direction);
        return voc(v, u, true);
    }

    synchronized void followVoc(int id, User u, boolean follow) {
        Voc v = visibleVoc(id, u);
        if (follow) v.followers.add(u.id); else v.followers.remove(u.id);
    }

    synchronized void played(int id, User viewer) { visibleVoc(id, viewer).playCount++; }

    synchronized void report(int id, User u, String reason) {
        Voc v = visibleVoc(id, u);
        if (reason == null || !REPORT_REASONS.contains(reason)) throw fail(422, "reason", "invalid", "Unknown report reason.");
        v.reports.add(u.id + ":" + reason);
    }

    synchronized void delete(int id, User u) {
        Voc v = visibleVoc(id, u);
        if (v.userId != u.id) throw fail(403, "voc", "forbidden", "Only the author can delete a voc.");
        if (v.secret) throw fail(403, "voc", "secret", "A private question cannot be deleted.");
        vocs.values().removeIf(x -> x.id == id || Objects.equals(x.parentId, id));
    }

    // ================================ courses ================================

    synchronized JsonArray courseCategories(String lang) {
        JsonArray a = new JsonArray();
        courseCategories.values().stream().filter(c -> !FEATURED.equals(c.slug) && !ALL_CATEGORIES.equals(c.slug))
                .forEach(c -> a.add(category(c, lang)));
        return a;
    }

    synchronized JsonArray sortedCourseCategories(String lang) {
        JsonArray a = new JsonArray();
        courseCategorySorting.stream().map(courseCategories::get).filter(Objects::nonNull).forEach(c -> a.add(category(c, lang)));
        return a;
    }

    synchronized JsonObject courseCategory(String slug, String page, String lang, User viewer) {
        CourseCategory c = courseCategories.get(slug);
        if (c == null) throw fail(404, "slug", "not_found", "No such course category.");
        JsonObject o = category(c, lang);
        o.add("courses", courseList(page(coursesOf(slug), page, COURSE_PAGE).stream(), viewer));
        return o;
    }

    synchronized JsonArray searchCourses(Map<String, String> q, User viewer) {
        if (q.containsKey("category")) return courseList(coursesOf(q.get("category")).stream(), viewer);
        String scope = q.getOrDefault("scope", "");
        if (!scope.isEmpty() && viewer == null) throw fail(401, "authorization", "missing", "Sign in to see your courses.");
        Stream<Course> s = courses.values().stream();
        if ("enrolled".equals(scope)) s = s.filter(c -> c.participants.contains(viewer.id));
        if ("unenrolled".equals(scope)) s = s.filter(c -> !c.participants.contains(viewer.id));
        return courseList(page(s.collect(Collectors.toList()), q.get("page"), COURSE_PAGE).stream(), viewer);
    }

    synchronized JsonObject courseDetail(String slug, User viewer) { return course(course(slug), viewer, true); }

    synchronized JsonArray lessons(String slug, User viewer) {
        Course c = course(slug);
        if (viewer == null || !c.participants.contains(viewer.id))
            throw fail(403, "course", "not_participant", "The lessons are open to participants of the course.");
        JsonArray a = new JsonArray();
        c.lessons.stream().sorted(Comparator.comparingInt(l -> l.index)).forEach(l -> a.add(GSON.toJsonTree(l)));
        return a;
    }

    synchronized JsonArray courseComments(String slug, String page, User viewer) {
        course(slug);
        List<Voc> list = vocs.values().stream().filter(v -> slug.equals(v.courseSlug) && v.parentId == null)
                .sorted(Comparator.comparingLong((Voc v) -> v.createdAt).reversed()).collect(Collectors.toList());
        return vocList(page(list, page, VOC_PAGE).stream(), viewer);
    }

    synchronized JsonObject courseComment(String slug, int id, User viewer) {
        course(slug);
        Voc v = visibleVoc(id, viewer);
        if (!slug.equals(v.courseSlug)) throw fail(404, "id", "not_found", "No such comment in this course.");
        return voc(v, viewer, true);
    }

    private List<Course> coursesOf(String categorySlug) {
        return courses.values().stream().filter(c -> ALL_CATEGORIES.equals(categorySlug)
                || (FEATURED.equals(categorySlug) ? c.featured : c.categories.contains(categorySlug))).collect(Collectors.toList());
    }

    // ================================ rendering ================================

    private JsonObject client(Client c, User viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("slug", c.slug);
        o.addProperty("name", c.name);
        o.addProperty("description", nz(c.description));
        if (c.descriptionLong != null) o.addProperty("description_long", c.descriptionLong);
        if (c.logoUrls != null) o.add("logo_urls", c.logoUrls.deepCopy());
        o.addProperty("main_audio_url", nz(c.mainAudioUrl));
        o.addProperty("theme_color", nz(c.themeColor));
        if (c.mentorFor != null) o.addProperty("mentor_for", c.mentorFor);
        o.addProperty("vocs_count", vocs.values().stream().filter(v -> c.slug.equals(v.clientSlug) && v.parentId == null && !v.secret).count());
        long seen = viewer == null ? Long.MAX_VALUE : c.lastSeen.getOrDefault(viewer.id, 0L);
        o.addProperty("new_voc_count", vocs.values().stream().filter(v -> c.slug.equals(v.clientSlug) && v.parentId == null
                && !v.secret && v.createdAt > seen && v.userId != viewer.id).count());
        if (c.webviewLink != null) o.addProperty("webview_link", c.webviewLink);
        o.addProperty("sales_link", nz(c.salesLink));
        o.addProperty("is_top", c.isTop);
        o.addProperty("member", viewer != null && c.members.contains(viewer.id));
        o.addProperty("is_closed", c.isClosed);
        o.addProperty("has_access", hasAccess(c, viewer));
        o.addProperty("is_conference", c.isConference);
        o.addProperty("is_secret_voc_enabled", c.isSecretVocEnabled);
        o.addProperty("secret_voc_price", c.secretVocPrice);
        o.addProperty("memberships_count", c.baseMemberships + c.members.size());
        o.addProperty("is_official", c.isOfficial);
        return o;
    }

    private JsonArray vocList(Stream<Voc> s, User viewer) {
        JsonArray a = new JsonArray();
        s.forEach(v -> a.add(voc(v, viewer, false)));
        return a;
    }

    private JsonObject voc(Voc v, User viewer, boolean withReplies) {
        User author = users.get(v.userId);
        Client c = v.clientSlug == null ? null : clients.get(v.clientSlug);
        Course course = v.courseSlug == null ? null : courses.get(v.courseSlug);
        String space = c != null ? c.slug : course.mentor;
        List<Voc> replies = replies(v);
        JsonObject o = new JsonObject();
        o.addProperty("id", v.id);
        o.addProperty("created_at", iso(v.createdAt));
        o.addProperty("reply_created_at", iso(lastActivity(v)));
        if (v.parentId != null) o.addProperty("parent_id", v.parentId);
        o.addProperty("user_id", v.userId);
        o.addProperty("slug", "voc-" + v.id);
        if (v.title != null) o.addProperty("title", v.title);
        o.addProperty("transcript", nz(v.transcript));
        o.addProperty("score", score(v));
        o.addProperty("voted", viewer == null ? 0 : v.votes.getOrDefault(viewer.id, 0));
        o.addProperty("replies_count", replies.size());
        o.addProperty("play_count", v.playCount);
        if (v.audioUrl != null) o.addProperty("audio_url", v.audioUrl);
        if (v.externalAudioUrl != null) o.addProperty("external_audio_url", v.externalAudioUrl);
        o.addProperty("web_url", "https://web.example.de/" + (c != null ? c.slug : "courses/" + course.slug) + "/voc-" + v.id);
        o.addProperty("duration", v.duration);
        o.addProperty("user_nickname", author == null ? "" : author.nickname);
        if (v.city != null) o.addProperty("city", v.city);
        if (author != null && !author.ownerOf.isEmpty() && clients.containsKey(author.ownerOf.get(0))) {
            Client own = clients.get(author.ownerOf.get(0));
            o.addProperty("user_client_slug", own.slug);
            o.addProperty("user_client_theme_color", nz(own.themeColor));
            if (own.logoUrls != null && own.logoUrls.has("medium")) o.add("user_client_logo_medium", own.logoUrls.get("medium"));
        }
        o.addProperty("created_by_channel_owner", author != null && author.ownerOf.contains(space));
        if (c != null) {
            JsonObject brief = new JsonObject();
            brief.addProperty("slug", c.slug);
            brief.addProperty("name", c.name);
            brief.addProperty("theme_color", nz(c.themeColor));
            if (c.logoUrls != null) brief.add("logo_urls", c.logoUrls.deepCopy());
            o.add("client", brief);
            o.addProperty("client_slug", c.slug);
            o.addProperty("client_name", c.name);
            o.addProperty("client_theme_color", nz(c.themeColor));
            if (c.logoUrls != null && c.logoUrls.has("small")) o.add("client_logo_small", c.logoUrls.get("small"));
            if (c.logoUrls != null && c.logoUrls.has("medium")) o.add("client_logo_medium", c.logoUrls.get("medium"));
            o.addProperty("client_is_top", c.isTop);
            o.addProperty("client_member", viewer != null && c.members.contains(viewer.id));
            o.addProperty("client_user_nickname", users.values().stream().filter(x -> x.ownerOf.contains(c.slug))
                    .map(x -> x.nickname).findFirst().orElse(c.name));
        } else {
            o.addProperty("course_slug", course.slug);
            o.addProperty("course_name", course.title);
            o.addProperty("course_theme_color", nz(course.themeColor));
            if (course.overviewImageUrls != null && course.overviewImageUrls.has("small")) o.add("course_logo_small", course.overviewImageUrls.get("small"));
            if (course.overviewImageUrls != null && course.overviewImageUrls.has("medium")) o.add("course_logo_medium", course.overviewImageUrls.get("medium"));
        }
        o.addProperty("secret", v.secret);
        Voc root = v.parentId == null ? v : vocs.get(v.parentId);
        o.addProperty("secret_replies_allowed", v.secret && viewer != null && (viewer.id == root.userId || viewer.ownerOf.contains(space)));
        o.addProperty("is_client_reply", v.parentId == null
                ? replies.stream().anyMatch(r -> users.get(r.userId) != null && users.get(r.userId).ownerOf.contains(space))
                : author != null && author.ownerOf.contains(space));
        o.addProperty("is_podcast", v.isPodcast);
        o.addProperty("following", viewer != null && v.followers.contains(viewer.id));
        if (v.secret && v.parentId == null) {
            JsonObject pay = new JsonObject();
            String status = paymentStatus(v);
            pay.addProperty("charged?", v.charged);
            pay.addProperty("payment_status", status);
            long hours = SECRET_HOURS - (System.currentTimeMillis() - v.createdAt) / 3_600_000L;
            pay.addProperty("remaining_to_block", "waiting".equals(status) ? (int) Math.max(0, hours) : 0);
            pay.addProperty("client_earned", v.charged || "waiting".equals(status) ? nz(v.price) : "0.00");
            o.add("payment_info", pay);
        }
        // Replies by others since the viewer last opened this mentor's vocs.
        long seen = viewer == null || c == null ? Long.MAX_VALUE : c.lastSeen.getOrDefault(viewer.id, Long.MAX_VALUE);
        o.addProperty("new_voc_count", replies.stream().filter(r -> r.createdAt > seen && r.userId != viewer.id).count());
        if (withReplies) o.add("replies", vocList(replies.stream(), viewer));
        return o;
    }

    private JsonObject course(Course c, User viewer, boolean full) {
        JsonObject o = GSON.toJsonTree(c).getAsJsonObject();
        for (String k : new String[]{"lessons", "categories", "featured", "participants", "mentor", "features", "attachments"}) o.remove(k);
        o.addProperty("lessons_count", c.lessons.size());
        double total = c.lessons.stream().mapToDouble(l -> l.duration).sum();
        o.addProperty("lessons_duration_total", Math.round(total));
        o.addProperty("lessons_duration_avg", c.lessons.isEmpty() ? 0f : (float) (total / c.lessons.size()));
        o.addProperty("is_participant", viewer != null && c.participants.contains(viewer.id));
        if (clients.containsKey(c.mentor)) o.add("mentor", client(clients.get(c.mentor), viewer));
        if (full) {
            o.add("features", c.features.deepCopy());
            o.add("attachments", c.attachments.deepCopy());
        }
        return o;
    }

    private JsonArray courseList(Stream<Course> s, User viewer) {
        JsonArray a = new JsonArray();
        s.forEach(c -> a.add(course(c, viewer, false)));
        return a;
    }

    private JsonObject category(CourseCategory c, String lang) {
        JsonObject o = new JsonObject();
        o.addProperty("slug", c.slug);
        o.addProperty("title", translated(c.title, lang));
        o.addProperty("description", translated(c.description, lang));
        if (c.imageUrls != null) o.add("image_urls", c.imageUrls.deepCopy());
        return o;
    }

    // ================================ helpers ================================

    private Client client(String slug) {
        Client c = clients.get(slug);
        if (c == null) throw fail(404, "slug", "not_found", "No such mentor.");
        return c;
    }

    private Course course(String slug) {
        Course c = courses.get(slug);
        if (c == null) throw fail(404, "slug", "not_found", "No such course.");
        return c;
    }

    private Voc visibleVoc(int id, User viewer) {
        Voc v = vocs.get(id);
        // A voc that is gone or hidden answers a bare 404 (no error entries): the voc screen tells it by the status.
        if (v == null || !canSee(v, viewer)) throw new ApiError(404);
        return v;
    }

    /** A private question and its replies are seen only by the one who asked and the mentor's owners. */
    private boolean canSee(Voc v, User viewer) {
        Voc root = v.parentId == null ? v : vocs.get(v.parentId);
        if (root == null) return false;
        if (!root.secret) return true;
        return viewer != null && (viewer.id == root.userId || viewer.ownerOf.contains(root.clientSlug));
    }

    private boolean isOwner(User u, String slug) { return u != null && u.ownerOf.contains(slug); }

    private boolean hasAccess(Client c, User u) {
        return !c.isClosed || (u != null && (c.access.contains(u.id) || isOwner(u, c.slug)));
    }

    private void checkAccess(Client c, User viewer) {
        if (!hasAccess(c, viewer)) throw fail(403, "access_code", "closed", "This community is closed; redeem an access code first.");
    }

    private String paymentStatus(Voc v) {
        if ("waiting".equals(v.paymentStatus) && System.currentTimeMillis() - v.createdAt > SECRET_HOURS * 3_600_000L) v.paymentStatus = "timed_out";
        return v.paymentStatus;
    }

    private List<Voc> replies(Voc v) {
        if (v.parentId != null) return List.of();
        return vocs.values().stream().filter(r -> Objects.equals(r.parentId, v.id))
                .sorted(Comparator.comparingLong(r -> r.createdAt)).collect(Collectors.toList());
    }

    private long lastActivity(Voc v) {
        return replies(v).stream().mapToLong(r -> r.createdAt).max().orElse(v.createdAt);
    }

    private int score(Voc v) { return v.votes.values().stream().mapToInt(i -> i).sum(); }

    /** Pages start at 1; the app sends 0 in places, which means the first page too. */
    static <T> List<T> page(List<T> list, String page, int size) {
        int p;
        try { p = Math.max(1, Integer.parseInt(page)); } catch (NumberFormatException | NullPointerException e) { p = 1; }
        int from = Math.min(list.size(), (p - 1) * size);
        return list.subList(from, Math.min(list.size(), from + size));
    }

    private static String translated(Map<String, String> m, String lang) {
        return m.getOrDefault("de".equals(lang) ? "de" : "en", m.getOrDefault("en", ""));
    }

    private static JsonObject defaultNotifications() {
        JsonObject n = new JsonObject();
        for (String k : NOTIFICATION_KEYS) n.addProperty(k, true);
        return n;
    }

    static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static String claimStr(JsonObject claims, String key) {
        String s = str(claims, key);
        return s.isEmpty() ? null : s;
    }

    private static String nz(String s) { return s == null ? "" : s; }

    static String iso(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ROOT);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(millis));
    }

    private String randomToken() {
        byte[] b = new byte[24];
        random.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    private String uploadSignature(String policy) {
        return HexFormat.of().formatHex(BackendServer.hmacSha256(uploadSecret, policy));
    }

    static String facebookId(String token) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(token.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
