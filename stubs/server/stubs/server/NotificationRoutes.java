/*
 * Stand-in for the app's backend REST server (not the real service): the notification centre
 * (paged list, unread list, mark as read), notification settings, device tokens and device
 * statistics. Notifications themselves are made by the other routes when people act (likes,
 * comments, posts, access requests, approvals, attendance). Settings for likes, registered users and
 * access requests decide whether those notifications are made; enabledGroupIds and group muting only
 * govern pushes, which this stand-in does not send.
 */
package stubs.server;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import stubs.server.Model.Account;
import stubs.server.Model.Group;
import stubs.server.Model.Notification;
import stubs.server.StubServer.Req;

final class NotificationRoutes {
    private static final int PAGE = 20;
    private static final Set<String> POST_TYPES = Set.of("COMMENT_ON_POST", "COMMENT_ON_COMMENT", "COMMENT_LIKED", "POST_LIKED",
            "POST_PLACED_IN_GROUP");

    private final Db db;
    private final Views views;

    NotificationRoutes(StubServer s) {
        db = s.db;
        views = s.views;
        s.on("GET", "v2/notifications", this::list);
        s.on("GET", "v1/notifications/unread", r -> {
            Account me = r.me();
            List<Object> out = new ArrayList<>();
            for (Notification n : mine(me, r.qs("notificationTypes"))) {
                if (n.readAt == null) {
                    out.add(Json.obj("id", n.id, "type", n.type, "groupId", n.groupId, "postId", n.postId, "eventId", n.eventId,
                            "eventStart", Db.iso(n.eventStart)));
                }
            }
            return out;
        });
        s.on("PATCH", "v1/notifications/markasread", this::markAsRead);
        s.on("GET", "v1/notificationsettings", r -> settings(r.me()));
        s.on("PATCH", "v1/notificationsettings", this::updateSettings);
        s.on("POST", "v1/devicetokens", r -> {
            Map<String, Object> b = r.json();
            r.me().deviceTokens.put(Json.reqStr(b, "deviceId"), Json.reqStr(b, "token"));
            return null;
        });
        s.on("POST", "v1/statistics/device", r -> {
            Account me = r.me();
            Map<String, Object> b = r.json();
            Json.reqStr(b, "deviceId");
            Map<String, Object> row = Json.obj("userId", me.id, "receivedAt", Db.iso(db.now()));
            row.putAll(b);
            db.deviceStatistics.add(row);
            return null;
        });
    }

    /** The account's notifications, newest first, of the given types (all types when none given). */
    private List<Notification> mine(Account me, List<String> types) {
        List<Notification> out = new ArrayList<>();
        for (Notification n : db.notifications) {
            if (n.recipientId.equals(me.id) && (types.isEmpty() || types.contains(n.type))) out.add(n);
        }
        out.sort((a, b) -> b.createdAt.compareTo(a.createdAt));
        return out;
    }

    private Object list(Req r) {
        Account me = r.me();
        List<Notification> all = mine(me, r.qs("notificationTypes"));
        int from = 0;
        if (r.q("from") != null) {
            try {
                from = Integer.parseInt(r.q("from"));
            } catch (NumberFormatException e) {
                throw ApiError.bad("from must be a nextFrom value");
            }
        }
        List<Object> page = new ArrayList<>();
        for (int i = from; i < Math.min(all.size(), from + PAGE); i++) page.add(views.notification(all.get(i)));
        return Json.obj("notifications", page, "nextFrom", from + PAGE < all.size() ? String.valueOf(from + PAGE) : null);
    }

    private Object markAsRead(Req r) {
        Account me = r.me();
        Map<String, Object> b = r.json();
        Instant now = db.now();
        List<Notification> mine = mine(me, List.of());
        Boolean center = Json.bool(b, "isFromNotificationCenter");
        if (center != null && center) for (Notification n : mine) if (n.readAt == null) n.readAt = now;
        List<String> ids = Json.strList(b, "notificationIds");
        for (Notification n : mine) if (ids.contains(n.id) && n.readAt == null) n.readAt = now;
        for (Object o : array(b.get("notifications"))) {
            Map<String, Object> m = Json.asObject(o, "notifications[]");
            String type = Json.reqStr(m, "type"), groupId = Json.str(m, "groupId"), postId = Json.str(m, "postId"),
                    eventId = Json.str(m, "eventId");
            Instant eventStart = Db.parseInstant(Json.str(m, "eventStart")), until = Db.parseInstant(Json.str(m, "from"));
            for (Notification n : mine) {
                if (n.readAt == null && n.type.equals(type) && (groupId == null || groupId.equals(n.groupId))
                        && (postId == null || postId.equals(n.postId)) && (eventId == null || eventId.equals(n.eventId))
                        && (eventStart == null || eventStart.equals(n.eventStart)) && (until == null || !n.createdAt.isAfter(until))) {
                    n.readAt = now;
                }
            }
        }
        for (Object o : array(b.get("posts"))) {
            Map<String, Object> m = Json.asObject(o, "posts[]");
            String postId = Json.reqStr(m, "id");
            Instant until = null;
            try {
                until = Db.parseInstant(Json.str(m, "from"));
            } catch (ApiError notADate) {
                // "from" that is not a date marks all of the post's notifications
            }
            for (Notification n : mine) {
                if (n.readAt == null && postId.equals(n.postId) && POST_TYPES.contains(n.type) && (until == null || !n.createdAt.isAfter(until))) {
                    n.readAt = now;
                }
            }
        }
        return null;
    }

    private static List<?> array(Object v) {
        if (v == null) return List.of();
        if (!(v instanceof List)) throw ApiError.bad("Expected an array");
        return (List<?>) v;
    }

    private Map<String, Object> settings(Account me) {
        List<String> enabled = new ArrayList<>();
        for (Group g : db.approvedGroupsOf(me.id)) if (!me.disabledGroupIds.contains(g.id)) enabled.add(g.id);
        return Json.obj("enabledGroupIds", enabled, "isRegisteredUsersEnabled", me.registeredUsersEnabled,
                "isGroupMemberAccessRequestsEnabled", me.accessRequestsEnabled, "isLikesEnabled", me.likesEnabled);
    }

    private Object updateSettings(Req r) {
        Account me = r.me();
        Map<String, Object> b = r.json();
        if (b.containsKey("enabledGroupIds")) {
            List<String> enabled = Json.strList(b, "enabledGroupIds");
            me.disabledGroupIds.clear();
            for (Group g : db.approvedGroupsOf(me.id)) if (!enabled.contains(g.id)) me.disabledGroupIds.add(g.id);
        }
        Boolean v = Json.bool(b, "isRegisteredUsersEnabled");
        if (v != null) me.registeredUsersEnabled = v;
        v = Json.bool(b, "isGroupMemberAccessRequestsEnabled");
        if (v != null) me.accessRequestsEnabled = v;
        v = Json.bool(b, "isLikesEnabled");
        if (v != null) me.likesEnabled = v;
        return settings(me);
    }
}
