/*
 * Stand-in for the app's backend REST server (not the real service): the in-memory data store
 * with the shared helpers the routes use (clock, ids, dates, tokens, permissions, file storage,
 * media from multipart forms, notifications).
 */
package stubs.server;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;
import stubs.server.Model.Account;
import stubs.server.Model.Comment;
import stubs.server.Model.Event;
import stubs.server.Model.Group;
import stubs.server.Model.Member;
import stubs.server.Model.Notification;
import stubs.server.Model.Post;
import stubs.server.Model.Session;
import stubs.server.Model.StoredFile;

final class Db {
    static final String APPLICATION_ID = "app.quanonex.pknhghg";
    static final long ACCESS_TOKEN_SECONDS_DEFAULT = 3600;
    private static final DateTimeFormatter ISO =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);
    private static final Pattern USER_TAG = Pattern.compile("[?&]userId=([a-z0-9]+)");

    final SecureRandom random = new SecureRandom();
    String baseUrl = "";
    String churchName = "Church";
    long accessTokenSeconds = ACCESS_TOKEN_SECONDS_DEFAULT;
    Duration clockOffset = Duration.ZERO;

    final Map<String, Account> accounts = new LinkedHashMap<>();
    final Map<String, Model.Access> accessTokens = new HashMap<>();
    final Map<String, Session> sessionsByRefresh = new HashMap<>();
    final Map<String, Model.MfaChallenge> mfaChallenges = new HashMap<>();
    final Set<String> knownMemberEmails = new LinkedHashSet<>();
    final Map<String, Group> groups = new LinkedHashMap<>();
    String homeGroupId;
    final Map<String, Post> posts = new LinkedHashMap<>();
    final Map<String, Comment> comments = new LinkedHashMap<>();
    final Map<String, Event> events = new LinkedHashMap<>();
    final Map<String, Model.Charity> charities = new LinkedHashMap<>();
    final Map<String, Model.Fundraiser> fundraisers = new LinkedHashMap<>();
    final Map<String, Model.Payment> payments = new LinkedHashMap<>();
    final Map<String, Model.Txn> txns = new HashMap<>();
    final List<Notification> notifications = new ArrayList<>();
    final Map<String, StoredFile> files = new HashMap<>();
    final Map<String, Model.Feed> feeds = new LinkedHashMap<>();
    final List<Map<String, Object>> ugcReports = new ArrayList<>();
    final List<Map<String, Object>> deviceStatistics = new ArrayList<>();
    final Map<String, Object> appInfo = Json.obj(
            "currentAppVersion", "2.22.0",
            "minimumAppVersion", "2.0.0",
            "minimumOSVersion", "7.0.0",
            "playStoreUrl", "https://play.google.com/store/apps/details?id=" + APPLICATION_ID);

    // ---------------------------------------------------------------- clock, ids, dates

    Instant now() {
        return Instant.now().plus(clockOffset);
    }

    String newId() {
        byte[] b = new byte[12];
        random.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    String token() {
        byte[] b = new byte[32];
        random.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    String sixDigits() {
        return String.format("%06d", random.nextInt(1_000_000));
    }

    static String iso(Instant t) {
        return t == null ? null : ISO.format(t);
    }

    /** Any ISO-8601 date-time (offset or Z; a local one is taken as UTC; a bare date as its UTC start). */
    static OffsetDateTime parseOffset(String s) {
        if (s == null || s.isBlank()) return null;
        s = s.trim();
        try {
            return OffsetDateTime.parse(s);
        } catch (DateTimeParseException ignored) {
        }
        try {
            return LocalDateTime.parse(s).atOffset(ZoneOffset.UTC);
        } catch (DateTimeParseException ignored) {
        }
        try {
            return LocalDate.parse(s).atStartOfDay().atOffset(ZoneOffset.UTC);
        } catch (DateTimeParseException e) {
            throw ApiError.bad("Not an ISO-8601 date: " + s);
        }
    }

    static Instant parseInstant(String s) {
        OffsetDateTime t = parseOffset(s);
        return t == null ? null : t.toInstant();
    }

    // ---------------------------------------------------------------- passwords and tokens

    String hash(String salt, String password) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            return HexFormat.of().formatHex(md.digest((salt + ":" + password).getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    void setPassword(Account a, String password) {
        a.salt = newId();
        a.passwordHash = hash(a.salt, password);
    }

    boolean checkPassword(Account a, String password) {
        return password != null && a.passwordHash != null && a.passwordHash.equals(hash(a.salt, password));
    }

    /** Same rules as the app's PasswordValidator. */
    static void validatePassword(String password) {
        if (password == null || password.length() < 8) throw ApiError.bad("Password must have at least eight characters");
        if (!password.matches(".*[A-Za-z].*")) throw ApiError.bad("Password must contain letters");
        if (!password.matches(".*\\d.*")) throw ApiError.bad("Password must contain digits");
        if (password.matches(".*\\s.*")) throw ApiError.bad("Password must not contain white space");
    }

    Session newSession(Account a) {
        Session s = new Session();
        s.accountId = a.id;
        s.refreshToken = token();
        sessionsByRefresh.put(s.refreshToken, s);
        return s;
    }

    Model.Access newAccessToken(Session s) {
        Model.Access t = new Model.Access();
        t.token = token();
        t.session = s;
        t.expiresAt = now().plusSeconds(accessTokenSeconds);
        accessTokens.put(t.token, t);
        accessTokens.values().removeIf(x -> x.expiresAt.isBefore(now().minusSeconds(86400))); // forget long-expired ones
        return t;
    }

    void revokeSessions(String accountId, Session keep) {
        for (Session s : sessionsByRefresh.values()) {
            if (s.accountId.equals(accountId) && s != keep) s.revoked = true;
        }
    }

    Session session(String authorizationHeader) {
        if (authorizationHeader == null || authorizationHeader.isBlank()) {
            throw ApiError.unauthorized("NOT_AUTHORIZED_EXCEPTION", "Authorization header required");
        }
        if (!authorizationHeader.startsWith("Bearer ") || authorizationHeader.substring(7).isBlank()) {
            throw ApiError.unauthorized("INVALID_AUTHORIZATION_HEADER", "Expected: Authorization: Bearer <token>");
        }
        Model.Access t = accessTokens.get(authorizationHeader.substring(7).trim());
        if (t == null) throw ApiError.unauthorized("NOT_AUTHORIZED_EXCEPTION", "Unknown access token");
        Session s = t.session;
        if (s.revoked) throw ApiError.unauthorized("ACCESS_TOKEN_REVOKED", "Access token revoked");
        if (!now().isBefore(t.expiresAt)) throw ApiError.unauthorized("ACCESS_TOKEN_EXPIRED", "Access token expired");
        if (!accounts.containsKey(s.accountId)) throw ApiError.unauthorized("SIGNED_IN_USER_NOT_FOUND", "User no longer exists");
        return s;
    }

    Account accountByEmail(String email) {
        if (email == null) return null;
        for (Account a : accounts.values()) if (a.email.equalsIgnoreCase(email.trim())) return a;
        return null;
    }

    // ---------------------------------------------------------------- lookups and permissions

    Account account(String id) {
        Account a = accounts.get(id);
        if (a == null || !a.confirmed) throw ApiError.notFound("User " + id);
        return a;
    }

    Group group(String id) {
        Group g = groups.get(id);
        if (g == null) throw ApiError.notFound("Group " + id);
        return g;
    }

    Post post(String id) {
        Post p = posts.get(id);
        if (p == null) throw ApiError.notFound("Post " + id);
        return p;
    }

    Comment comment(String id) {
        Comment c = comments.get(id);
        if (c == null || (c.deleted && c.message == null && c.creatorId == null && !hasReplies(c))) {
            throw ApiError.notFound("Comment " + id);
        }
        return c;
    }

    Event event(String id) {
        Event e = events.get(id);
        if (e == null || e.deleted) throw ApiError.notFound("Event " + id);
        return e;
    }

    boolean hasReplies(Comment c) {
        for (Comment o : comments.values()) if (c.id.equals(o.threadRootCommentId) && !o.deleted) return true;
        return false;
    }

    /** The church's home group, which every approved member belongs to; made when first needed. */
    Group homeGroup() {
        Group g = homeGroupId == null ? null : groups.get(homeGroupId);
        if (g == null) {
            g = new Group();
            g.id = newId();
            g.name = churchName;
            g.type = "HOME";
            g.home = true;
            g.createdAt = now();
            groups.put(g.id, g);
            homeGroupId = g.id;
            addPost("GROUP", g.id, g.id, g.createdAt);
            for (Account a : accounts.values()) if (a.approved) addMember(g, a.id, "APPROVED", a.admin);
        }
        return g;
    }

    /**
     * Stores a post the server writes itself, dated [at] to the millisecond: a new group's opening post (type
     * GROUP, by the group, the first of its feed) or an inspiration feed's post (type FEED, by the feed).
     */
    Post addPost(String type, String groupId, String creatorId, Instant at) {
        Post p = new Post();
        p.id = newId();
        p.type = type;
        p.groupId = groupId;
        p.creatorId = creatorId;
        p.createdAt = p.updatedAt = at.truncatedTo(java.time.temporal.ChronoUnit.MILLIS);
        posts.put(p.id, p);
        return p;
    }

    Member addMember(Group g, String userId, String state, boolean admin) {
        Member m = g.members.get(userId);
        if (m == null) {
            m = new Member();
            m.since = now();
            g.members.put(userId, m);
        }
        m.state = state;
        m.admin = m.admin || admin;
        return m;
    }

    static boolean isApproved(Group g, String userId) {
        Member m = g.members.get(userId);
        return m != null && "APPROVED".equals(m.state);
    }

    static boolean isGroupAdmin(Group g, String userId) {
        Member m = g.members.get(userId);
        return m != null && "APPROVED".equals(m.state) && m.admin;
    }

    /** Members may see a group's content; others may only see groups that are not invitation-only. */
    void requireMember(Group g, Account me) {
        if (!isApproved(g, me.id)) throw ApiError.forbidden("Not a member of group " + g.id);
    }

    void requireGroupAdmin(Group g, Account me) {
        if (!isGroupAdmin(g, me.id)) throw ApiError.forbidden("Not an admin of group " + g.id);
    }

    static boolean canCreateContent(Group g, String userId) {
        return isApproved(g, userId) && (!g.restricted || isGroupAdmin(g, userId));
    }

    boolean canSee(Group g, Account me) {
        return g.members.containsKey(me.id) || !"INVITATION_ONLY".equals(g.type) && me.approved;
    }

    List<Group> approvedGroupsOf(String userId) {
        List<Group> out = new ArrayList<>();
        for (Group g : groups.values()) if (isApproved(g, userId)) out.add(g);
        return out;
    }

    void requireChurchAdmin(Account me) {
        if (!me.admin) throw ApiError.forbidden("Only church admins may do this");
    }

    void requireApprovedUser(Account me) {
        if (!me.approved) throw ApiError.forbidden("Your church membership is not approved yet");
    }

    /** Ids of users tagged in a message: markdown links carrying ?userId=<id>. */
    Set<String> taggedUserIds(String message) {
        Set<String> ids = new LinkedHashSet<>();
        if (message == null) return ids;
        Matcher m = USER_TAG.matcher(message);
        while (m.find()) if (accounts.containsKey(m.group(1))) ids.add(m.group(1));
        return ids;
    }

    // ---------------------------------------------------------------- files

    String storeFile(String prefix, Multipart.Part part) {
        String name = part.filename == null || part.filename.isBlank() ? "file" : part.filename.replaceAll("[^A-Za-z0-9._-]", "_");
        String key = prefix + "/" + newId() + "-" + name;
        String type = part.contentType != null ? part.contentType : guessType(name);
        files.put(key, new StoredFile(part.data, type));
        return key;
    }

    static String guessType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".webp")) return "image/webp";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".mp4")) return "video/mp4";
        if (n.endsWith(".pdf")) return "application/pdf";
        return "application/octet-stream";
    }

    /** Width and height read from the image header; {0,0} when the bytes are not a readable image. */
    static int[] imageSize(byte[] data) {
        try (ImageInputStream in = ImageIO.createImageInputStream(new ByteArrayInputStream(data))) {
            if (in == null) return new int[] {0, 0};
            Iterator<ImageReader> readers = ImageIO.getImageReaders(in);
            if (!readers.hasNext()) return new int[] {0, 0};
            ImageReader r = readers.next();
            try {
                r.setInput(in);
                return new int[] {r.getWidth(0), r.getHeight(0)};
            } finally {
                r.dispose();
            }
        } catch (Exception e) {
            return new int[] {0, 0};
        }
    }

    Map<String, Object> storeImage(String prefix, Multipart.Part full, Multipart.Part thumbnail) {
        int[] size = imageSize(full.data);
        return Json.obj("key", storeFile(prefix, full),
                "thumbnailKey", thumbnail == null ? null : storeFile(prefix, thumbnail),
                "width", size[0], "height", size[1]);
    }

    /** Media lists of a post or fundraiser form: kept remote items (looked up in old) then new files. */
    void readMedia(Multipart form, String prefix, boolean update, List<Map<String, Object>> images,
                   List<Map<String, Object>> videos, List<Map<String, Object>> pdfs, List<Map<String, Object>> linkPreviews) {
        if (update) {
            replace(images, kept(form.array("images"), images, "images"));
            replace(videos, kept(form.array("videos"), videos, "videos"));
            replace(pdfs, kept(form.array("pdfs"), pdfs, "pdfs"));
        }
        for (Multipart.Part p : form.files("imageFiles")) images.add(storeImage(prefix, p, null));
        List<Multipart.Part> videoFiles = form.files("videoFiles"), videoImages = form.files("videoImageFiles");
        if (videoFiles.size() != videoImages.size()) throw ApiError.bad("Each video needs one videoImageFiles thumbnail");
        for (int i = 0; i < videoFiles.size(); i++) {
            int[] size = imageSize(videoImages.get(i).data);
            videos.add(Json.obj("key", storeFile(prefix, videoFiles.get(i)), "imageKey", storeFile(prefix, videoImages.get(i)),
                    "imageWidth", size[0], "imageHeight", size[1]));
        }
        pdfs.addAll(newPdfs(form, prefix));
        List<Map<String, Object>> previews = new ArrayList<>();
        for (Object o : form.array("linkPreviews")) {
            Map<String, Object> lp = Json.asObject(o, "linkPreviews[]{}");
            previews.add(Json.obj("url", Json.reqStr(lp, "url"), "title", Json.reqStr(lp, "title"),
                    "description", Json.str(lp, "description"), "thumbnailUrl", Json.str(lp, "thumbnailUrl")));
        }
        replace(linkPreviews, previews); // no part at all = empty list, also on update
    }

    List<Map<String, Object>> newPdfs(Multipart form, String prefix) {
        List<Map<String, Object>> out = new ArrayList<>();
        List<Multipart.Part> pdfFiles = form.files("pdfFiles"), pdfImages = form.files("pdfImageFiles");
        if (pdfFiles.size() != pdfImages.size()) throw ApiError.bad("Each PDF needs one pdfImageFiles thumbnail");
        for (int i = 0; i < pdfFiles.size(); i++) {
            Multipart.Part f = pdfFiles.get(i);
            out.add(Json.obj("name", f.filename == null ? "document.pdf" : f.filename, "key", storeFile(prefix, f),
                    "imageKey", storeFile(prefix, pdfImages.get(i)), "size", (long) f.data.length));
        }
        return out;
    }

    /** Remote media the form keeps ({"key":..} or a bare key), restored from the stored records. */
    static List<Map<String, Object>> kept(List<Object> sent, List<Map<String, Object>> old, String field) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object o : sent) {
            String key = o instanceof Map ? (String) ((Map<?, ?>) o).get("key") : o.toString();
            Map<String, Object> found = null;
            for (Map<String, Object> m : old) if (m.get("key").equals(key)) found = m;
            if (found == null) throw ApiError.bad(field + ": unknown key " + key);
            out.add(found);
        }
        return out;
    }

    static <T> void replace(List<T> target, List<T> items) {
        List<T> copy = new ArrayList<>(items);
        target.clear();
        target.addAll(copy);
    }

    // ---------------------------------------------------------------- notifications

    /**
     * Creates a notification for recipient, or, when key is given and an unread one with the same
     * type and key exists, adds the sender to it (numberOfOthers grows). Nothing for oneself.
     */
    Notification notify(String type, String recipientId, String senderId, String key, Consumer<Notification> fill) {
        if (recipientId == null || recipientId.equals(senderId) || !accounts.containsKey(recipientId)) return null;
        Notification n = null;
        if (key != null) {
            for (Notification o : notifications) {
                if (o.readAt == null && o.recipientId.equals(recipientId) && o.type.equals(type) && key.equals(o.key)) n = o;
            }
        }
        if (n == null) {
            n = new Notification();
            n.id = newId();
            n.type = type;
            n.recipientId = recipientId;
            n.key = key;
            notifications.add(n);
        }
        if (senderId != null) {
            n.senderIds.remove(senderId);
            n.senderIds.add(senderId);
        }
        n.createdAt = now();
        fill.accept(n);
        return n;
    }

    void removeNotifications(java.util.function.Predicate<Notification> which) {
        notifications.removeIf(which);
    }
}
