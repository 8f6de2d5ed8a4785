/*
 * Stand-in for the app's backend REST server (not the real service): a small working replacement,
 * written from the calls the app makes, on loopback, keeping all data in memory. JDK HttpServer +
 * Moshi. The app's Retrofit base is "$baseUrl/api/"; uploaded files are served at
 * "$baseUrl/cdn/{urlEncodedKey}"; the payment provider's page stands at "$baseUrl/pay/{key}".
 *
 * Field names chosen where the app disagrees with itself (one name each):
 *  1. ConfirmSignInBody: "session" (the body class). SessionRepository.confirmSignIn passes `mfaSession =`.
 *  2. SharedEventBody (post part sharedEvent{}): "eventStart" (the body class). SharedEventKt
 *     .toSharedEventBodyString passes `start =`.
 *  3. CreateTransactionBody: "providerId" and "iban" (the body class). TransactionRepository passes
 *     `paymentMethodProvider =` and `donationIban =`.
 *  4. UpdateCharityBody (class missing): "isActive" (HttpGivingApi.updateCharity's parameter).
 *     GivingRepository.stopCharity passes `isVisibleForDonors =`.
 *  5. MarkPostRelatedAsReadBody: {"id","from"} (the body class). NotificationRepository builds it with
 *     lastKnownCommentId / lastKnownRepliedToCommentId. The server marks the caller's notifications about
 *     post "id" created at or before "from" (ISO date-time; any other value = all of them) as read.
 *  6. MinimalUser: "id" (the model class). GroupMember.toMinimalUser passes `_id =`; PostLike.toMinimalUser
 *     passes `fcmToken =` and `profileImage =` (no such properties; the class has `image`).
 *  7. Event: "attendanceNotificationsEnabled" (the model class). EventRepository mute/unmute copies
 *     `isNotificationsEnabled =`.
 *  8. GET v1/notifications/unread answers a bare JSON array of UnreadNotification (the Retrofit return
 *     type). NotificationRepository reads `response.notifications`.
 *  9. GET v4/events: "groupId" is optional (EventRepository passes null; HttpEventApi declares String).
 * 10. GET v1/giving/transactions: "externalTransactionKey" is optional (TransactionRepository passes null;
 *     HttpTransactionsApi declares String).
 * Names for classes missing from the app (one name each):
 *  SignUpBody's language field "languageTag"; EnableSoftwareTokenResponse {"secretCode"};
 *  HasBalanceResponse {"hasBalance"}; GetBalanceResponse {"amount"}; EventsResponse {"events","nextEventStart"};
 *  GetCharitiesResponse {"charities","qrCode"?}; GetFundraisersResponse {"fundraisers"};
 *  GetGivingHistoryResponse {"historyRows","nextFrom"}; GetGivingHistoryTaxesResponse {"amount","hasDirectDebitTransactions"};
 *  SignedInUser adds "isApproved"; search pages are 1-based (page 0 is read as 1) and results also carry
 *  "groups" next to "postsAndComments"; search hits (PostOrComment) are Post-shaped plus "postId",
 *  "commentId"? and "isComment".
 * Error codes not in the app's list: ACCESS_TOKEN_EXPIRED (401, so the app refreshes and retries),
 *  USER_NOT_CONFIRMED (400), EMAIL_ADDRESS_ALREADY_REGISTERED (400), INSUFFICIENT_BALANCE (400),
 *  FORBIDDEN (403), NOT_FOUND (404), INTERNAL_SERVER_ERROR (500). "No content" answers are 200 with {}.
 */
package stubs.server;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;
import stubs.server.Model.Account;

public final class StubServer {

    /** A route's work: answers a JSON-able value (Map/List/String/Number/Boolean), null = {}. */
    interface Handler {
        Object handle(Req r) throws Exception;
    }

    private record Route(String method, Pattern pattern, List<String> names, Handler handler) {
    }

    final Db db = new Db();
    final Views views = new Views(db);
    private final List<Route> routes = new ArrayList<>();
    private final HttpServer http;
    private final ExecutorService pool;
    private final AccountRoutes accountRoutes;
    private final GivingRoutes givingRoutes;

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        db.baseUrl = "http://127.0.0.1:" + http.getAddress().getPort();
        accountRoutes = new AccountRoutes(this);
        new GroupRoutes(this);
        new PostRoutes(this);
        views.events = new EventRoutes(this);
        givingRoutes = new GivingRoutes(this);
        new NotificationRoutes(this);
        on("GET", "v1/appinfo/android", r -> db.appInfo);
    }

    /** Starts the server on 127.0.0.1 at port (0 = any free port). */
    public static StubServer start(int port) {
        try {
            StubServer s = new StubServer(port);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** e.g. "http://127.0.0.1:PORT"; the app's API base is baseUrl() + "/api/", its CDN base baseUrl() + "/cdn". */
    public String baseUrl() {
        return db.baseUrl;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer s = start(port);
        System.out.println("Stub backend listening on " + s.baseUrl() + " (API " + s.baseUrl() + "/api/, CDN " + s.baseUrl() + "/cdn/)");
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- methods for tests

    /** Creates (or resets) a confirmed, approved church admin; answers the user id. */
    public String seedAdmin(String email, String password) {
        synchronized (db) {
            Account a = accountRoutes.createAccount(email, password, "nl-NL");
            a.confirmed = true;
            a.admin = true;
            a.firstName = "Admin";
            a.lastName = email.substring(0, email.indexOf('@'));
            accountRoutes.approve(a, null);
            return a.id;
        }
    }

    /** Creates a confirmed, approved church member with a profile (as if signed up, confirmed and approved); answers the id. */
    public String seedMember(String email, String password) {
        synchronized (db) {
            Account a = accountRoutes.createAccount(email, password, "nl-NL");
            a.confirmed = true;
            a.firstName = "Member";
            a.lastName = email.substring(0, email.indexOf('@'));
            accountRoutes.approve(a, null);
            return a.id;
        }
    }

    /** Puts an address on the church's member list: it is approved as soon as its account is confirmed. */
    public void addKnownChurchMember(String email) {
        synchronized (db) {
            db.knownMemberEmails.add(email.trim().toLowerCase());
        }
    }

    public String setChurchName(String name) {
        synchronized (db) {
            db.churchName = name;
            return db.homeGroup().name = name;
        }
    }

    public String userIdFor(String email) {
        synchronized (db) {
            Account a = db.accountByEmail(email);
            return a == null ? null : a.id;
        }
    }

    /** The sign-up confirmation code that the e-mail would carry (null when none is pending). */
    public String confirmationCodeFor(String email) {
        synchronized (db) {
            Account a = db.accountByEmail(email);
            return a == null ? null : a.confirmationCode;
        }
    }

    /** Confirms a sign-up as the e-mail's link would. */
    public void confirmAccount(String email) {
        synchronized (db) {
            Account a = db.accountByEmail(email);
            if (a == null) throw new IllegalArgumentException("No account for " + email);
            accountRoutes.confirm(a, a.confirmationCode);
        }
    }

    /** The forgot-password code that the e-mail would carry. */
    public String passwordResetCodeFor(String email) {
        synchronized (db) {
            Account a = db.accountByEmail(email);
            return a == null ? null : a.resetCode;
        }
    }

    /** The current two-step code: the SMS code sent last (sign-in or phone setup), else the authenticator's code. */
    public String mfaCodeFor(String email) {
        synchronized (db) {
            Account a = db.accountByEmail(email);
            if (a == null) return null;
            String sms = accountRoutes.pendingSmsCode(a);
            if (sms != null) return sms;
            String secret = a.pendingTotpSecret != null ? a.pendingTotpSecret : a.totpSecret;
            return secret == null ? null : Totp.code(secret, db.now());
        }
    }

    /** Authenticator code for a secret (as returned in secretCode) at the server's current time. */
    public String softwareTokenCode(String secretCode) {
        synchronized (db) {
            return Totp.code(secretCode, db.now());
        }
    }

    /** The payment provider's "paid" answer for an external transaction key (from its payment URL). */
    public void completePayment(String externalTransactionKey) {
        synchronized (db) {
            givingRoutes.settle(externalTransactionKey, true);
        }
    }

    public void failPayment(String externalTransactionKey) {
        synchronized (db) {
            givingRoutes.settle(externalTransactionKey, false);
        }
    }

    public String lastExternalTransactionKey() {
        synchronized (db) {
            String key = null;
            for (Model.Payment p : db.payments.values()) if (p.externalKey != null) key = p.externalKey;
            return key;
        }
    }

    public double balanceOf(String email) {
        synchronized (db) {
            return db.accountByEmail(email).balance;
        }
    }

    /** Registers an inspiration feed (GET v1/inspire/feeds/{id}); answers its id. */
    public String addFeed(String name, String description) {
        synchronized (db) {
            Model.Feed f = new Model.Feed();
            f.id = db.newId();
            f.name = name;
            f.description = description;
            db.feeds.put(f.id, f);
            return f.id;
        }
    }

    /** A post of an inspiration feed (type FEED, its creator the feed) in the home group's feed; answers its id. */
    public String addFeedPost(String feedId, String message) {
        synchronized (db) {
            Model.Post p = db.addPost("FEED", db.homeGroup().id, feedId, db.now());
            p.message = message;
            return p.id;
        }
    }

    public List<Map<String, Object>> ugcReports() {
        synchronized (db) {
            return new ArrayList<>(db.ugcReports);
        }
    }

    public List<Map<String, Object>> deviceStatistics() {
        synchronized (db) {
            return new ArrayList<>(db.deviceStatistics);
        }
    }

    /** deviceId -> FCM token of an account. */
    public Map<String, String> deviceTokensFor(String email) {
        synchronized (db) {
            return new LinkedHashMap<>(db.accountByEmail(email).deviceTokens);
        }
    }

    public byte[] fileBytes(String key) {
        synchronized (db) {
            Model.StoredFile f = db.files.get(key);
            return f == null ? null : f.data.clone();
        }
    }

    public void setAppInfo(String currentAppVersion, String minimumAppVersion, String minimumOSVersion) {
        synchronized (db) {
            db.appInfo.put("currentAppVersion", currentAppVersion);
            db.appInfo.put("minimumAppVersion", minimumAppVersion);
            db.appInfo.put("minimumOSVersion", minimumOSVersion);
        }
    }

    /** Lifetime of new access tokens (expiresIn); default 3600 s. */
    public void setAccessTokenLifetime(long seconds) {
        synchronized (db) {
            db.accessTokenSeconds = seconds;
        }
    }

    /** Moves the server's clock forward (token expiry, code expiry, "now" of new records). */
    public void advanceTime(Duration d) {
        synchronized (db) {
            db.clockOffset = db.clockOffset.plus(d);
        }
    }

    // ---------------------------------------------------------------- routing

    void on(String method, String path, Handler h) {
        List<String> names = new ArrayList<>();
        Matcher m = Pattern.compile("\\{(\\w+)}").matcher(path);
        StringBuilder regex = new StringBuilder("^");
        int last = 0;
        while (m.find()) {
            regex.append(Pattern.quote(path.substring(last, m.start()))).append("([^/]+)");
            names.add(m.group(1));
            last = m.end();
        }
        regex.append(Pattern.quote(path.substring(last))).append("$");
        routes.add(new Route(method, Pattern.compile(regex.toString()), names, h));
    }

    private void serve(HttpExchange ex) throws IOException {
        try (ex) {
            String raw = ex.getRequestURI().getRawPath();
            byte[] body;
            try (InputStream in = ex.getRequestBody()) {
                body = in.readAllBytes();
            }
            if (raw.startsWith("/cdn/") && ex.getRequestMethod().equals("GET")) {
                serveFile(ex, raw.substring(5));
            } else if (raw.startsWith("/pay/")) {
                servePayPage(ex, raw.substring(5));
            } else if (raw.startsWith("/api/")) {
                serveApi(ex, raw.substring(5), body);
            } else {
                sendJson(ex, 404, Json.obj("code", "NOT_FOUND", "message", "No such path"));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    private void serveApi(HttpExchange ex, String path, byte[] body) throws IOException {
        int status = 200;
        Object answer;
        try {
            Req r = null;
            for (Route route : routes) {
                Matcher m = route.pattern.matcher(path);
                if (!m.matches()) continue;
                if (!route.method.equals(ex.getRequestMethod())) {
                    continue;
                }
                Map<String, String> params = new LinkedHashMap<>();
                for (int i = 0; i < route.names.size(); i++) params.put(route.names.get(i), decode(m.group(i + 1)));
                r = new Req(this, ex, params, body);
                synchronized (db) {
                    if (!path.startsWith("v1/appinfo")) checkAppVersion(ex.getRequestHeaders());
                    answer = route.handler.handle(r);
                }
                sendJson(ex, 200, answer == null ? Map.of() : answer);
                return;
            }
            throw new ApiError(404, "NOT_FOUND", "No endpoint " + ex.getRequestMethod() + " /api/" + path);
        } catch (ApiError e) {
            status = e.status;
            answer = Json.obj("code", e.code, "message", e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            answer = Json.obj("code", "INTERNAL_SERVER_ERROR", "message", String.valueOf(e));
        }
        sendJson(ex, status, answer);
    }

    /** 400 APP_VERSION_NOT_SUPPORTED / OS_VERSION_NOT_SUPPORTED from the Donkey-App-Info header, when sent. */
    private void checkAppVersion(Headers headers) {
        String info = headers.getFirst("Donkey-App-Info");
        if (info == null) return;
        Object parsed = Json.parseLenientOrString(info);
        if (!(parsed instanceof Map)) return;
        Map<String, Object> m = Json.asObject(parsed, "Donkey-App-Info");
        Object version = m.get("version"), os = m.get("osVersion");
        if (version != null && compareVersions(version.toString(), (String) db.appInfo.get("minimumAppVersion")) < 0) {
            throw ApiError.bad("APP_VERSION_NOT_SUPPORTED", "App version " + version + " is no longer supported");
        }
        if (os != null && compareVersions(os.toString(), (String) db.appInfo.get("minimumOSVersion")) < 0) {
            throw ApiError.bad("OS_VERSION_NOT_SUPPORTED", "OS version " + os + " is no longer supported");
        }
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? leadingInt(x[i]) : 0, q = i < y.length ? leadingInt(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int leadingInt(String s) {
        Matcher m = Pattern.compile("^\\d+").matcher(s.trim());
        return m.find() ? Integer.parseInt(m.group()) : 0;
    }

    private void serveFile(HttpExchange ex, String encodedKey) throws IOException {
        String key = URLDecoder.decode(encodedKey, StandardCharsets.UTF_8);
        Model.StoredFile f;
        synchronized (db) {
            f = db.files.get(key);
        }
        if (f == null) {
            sendJson(ex, 404, Json.obj("code", "NOT_FOUND", "message", "No file " + key));
            return;
        }
        send(ex, 200, f.contentType, f.data);
    }

    /** The payment provider's page (outside the app): shows the payment and lets one pay or cancel it. */
    private void servePayPage(HttpExchange ex, String rest) throws IOException {
        String[] parts = rest.split("/");
        if (parts.length == 2 && parts[0].equals("icons")) {
            send(ex, 200, "image/png", icon(parts[1]));
            return;
        }
        String key = decode(parts[0]);
        String status, fundraiserId;
        synchronized (db) {
            if (parts.length == 2 && parts[1].equals("complete")) givingRoutes.settle(key, true);
            if (parts.length == 2 && parts[1].equals("cancel")) givingRoutes.settle(key, false);
            status = givingRoutes.paymentStatus(key);
            fundraiserId = givingRoutes.paymentFundraiserId(key);
        }
        String html = status == null ? "<p>Unknown payment</p>"
                : "<html><body><h1>Payment " + key + "</h1><p>Status: " + status + "</p>"
                + ("IN_PROGRESS".equals(status) ? "<a href=\"/pay/" + key + "/complete\">Pay</a> <a href=\"/pay/" + key + "/cancel\">Cancel</a>"
                : "<a href=\"app.quanonex.pknhghg://payment?externalTransactionKey=" + key
                        + (fundraiserId == null ? "" : "&fundraiserId=" + fundraiserId) + "\">Back to the app</a>")
                + "</body></html>";
        send(ex, status == null ? 404 : 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] icon(String name) throws IOException {
        BufferedImage img = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
        Color c = new Color(name.hashCode() & 0xffffff);
        for (int x = 0; x < 32; x++) for (int y = 0; y < 32; y++) img.setRGB(x, y, c.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static void sendJson(HttpExchange ex, int status, Object value) throws IOException {
        send(ex, status, "application/json; charset=utf-8", Json.write(value).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    static String decode(String s) {
        return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    // ---------------------------------------------------------------- request

    /** One API request: path parameters, query, body (JSON or multipart) and the signed-in account. */
    static final class Req {
        final StubServer server;
        final Map<String, String> params;
        final Map<String, List<String>> query = new LinkedHashMap<>();
        final Headers headers;
        final byte[] body;
        private Account me;
        private Model.Session session;

        Req(StubServer server, HttpExchange ex, Map<String, String> params, byte[] body) {
            this.server = server;
            this.params = params;
            this.headers = ex.getRequestHeaders();
            this.body = body;
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) {
                for (String pair : q.split("&")) {
                    if (pair.isEmpty()) continue;
                    int eq = pair.indexOf('=');
                    String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                    String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                    query.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
                }
            }
        }

        String p(String name) {
            return params.get(name);
        }

        /** First value of a query parameter; null when absent or empty. */
        String q(String name) {
            List<String> v = query.get(name);
            return v == null || v.isEmpty() || v.get(0).isEmpty() ? null : v.get(0);
        }

        List<String> qs(String name) {
            List<String> out = new ArrayList<>();
            for (String v : query.getOrDefault(name, List.of())) if (!v.isEmpty()) out.add(v);
            return out;
        }

        Boolean qBool(String name) {
            String v = q(name);
            if (v == null) return null;
            if (v.equals("true") || v.equals("false")) return Boolean.valueOf(v);
            throw ApiError.bad("Query " + name + " must be true or false");
        }

        Object jsonAny() {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            return text.isEmpty() ? null : Json.parse(text);
        }

        Map<String, Object> json() {
            Object v = jsonAny();
            return v == null ? new LinkedHashMap<>() : Json.asObject(v, "Body");
        }

        Multipart form() {
            return Multipart.parse(headers.getFirst("Content-Type"), body);
        }

        /** The signed-in account (401 when the Authorization header is missing, unknown, revoked or expired). */
        Account me() {
            if (me == null) {
                session = server.db.session(headers.getFirst("Authorization"));
                me = server.db.accounts.get(session.accountId);
            }
            return me;
        }

        Model.Session session() {
            me();
            return session;
        }
    }
}
