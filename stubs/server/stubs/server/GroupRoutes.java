/*
 * Stand-in for the app's backend REST server (not the real service): group endpoints — listing
 * and discovery, create/update with image, members and admins, access requests (request,
 * withdraw, grant, deny), mute, leave and delete.
 * Rules: START and OPEN groups admit at once, the others through an admin (who adds members or
 * grants their requests); INVITATION_ONLY groups are invisible to non-members, who may still ask to
 * join one (from a shared group card); in a restricted group only admins post and create events.
 */
package stubs.server;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import stubs.server.Model.Account;
import stubs.server.Model.Group;
import stubs.server.Model.Member;
import stubs.server.StubServer.Req;

final class GroupRoutes {
    private static final Set<String> CREATABLE_TYPES = Set.of("START", "INVITATION_ONLY", "OPEN");

    private final Db db;
    private final Views views;

    GroupRoutes(StubServer s) {
        db = s.db;
        views = s.views;
        s.on("GET", "v3/groups", this::list);
        s.on("GET", "v2/groups/{groupId}", r -> views.group(visible(r), r.me()));
        s.on("POST", "v3/groups", this::create);
        s.on("PATCH", "v3/groups/{groupId}", this::update);
        s.on("DELETE", "v1/groups/{groupId}", this::delete);
        s.on("GET", "v2/groups/{groupId}/members", this::members);
        s.on("GET", "v1/groups/{groupId}/memberids", r -> {
            Group g = db.group(r.p("groupId"));
            db.requireMember(g, r.me());
            List<String> ids = new ArrayList<>();
            g.members.forEach((id, m) -> {
                if ("APPROVED".equals(m.state)) ids.add(id);
            });
            return ids;
        });
        s.on("PATCH", "v1/groups/{groupId}/members", this::addMembers);
        s.on("PATCH", "v1/groups/{groupId}/members/{userId}", r -> {
            Group g = adminGroup(r);
            Member m = g.members.get(r.p("userId"));
            if (m == null || !"APPROVED".equals(m.state)) throw ApiError.notFound("Member " + r.p("userId"));
            Boolean admin = Json.bool(r.json(), "isAdmin");
            if (admin == null) throw ApiError.bad("isAdmin is required");
            m.admin = admin;
            return null;
        });
        s.on("DELETE", "v1/groups/{groupId}/members/{userId}", r -> {
            Group g = db.group(r.p("groupId"));
            if (!r.me().id.equals(r.p("userId"))) db.requireGroupAdmin(g, r.me());
            if (g.members.remove(r.p("userId")) == null) throw ApiError.notFound("Member " + r.p("userId"));
            return null;
        });
        s.on("PATCH", "v1/groups/{groupId}/leave", r -> {
            Group g = db.group(r.p("groupId"));
            if (g.home) throw ApiError.forbidden("The church's home group cannot be left");
            if (g.members.remove(r.me().id) == null) throw ApiError.bad("Not a member of group " + g.id);
            return null;
        });
        s.on("PATCH", "v1/groups/{groupId}/mute", r -> mute(r, true));
        s.on("PATCH", "v1/groups/{groupId}/unmute", r -> mute(r, false));
        s.on("POST", "v2/groups/{groupId}/requestaccess", this::requestAccess);
        s.on("POST", "v1/groups/{groupId}/withdrawaccessrequest", r -> {
            Group g = db.group(r.p("groupId"));
            Member m = g.members.get(r.me().id);
            if (m == null || !"PENDING".equals(m.state)) throw ApiError.bad("No access request to withdraw");
            g.members.remove(r.me().id);
            db.removeNotifications(n -> n.type.equals("USER_REQUESTED_ACCESS_TO_GROUP") && g.id.equals(n.groupId)
                    && n.senderIds.remove(r.me().id) && n.senderIds.isEmpty());
            return views.group(g, r.me());
        });
        s.on("GET", "v1/groups/accessrequests", this::accessRequests);
        s.on("PATCH", "v1/groups/{groupId}/grantaccess", r -> decide(r, true));
        s.on("PATCH", "v1/groups/{groupId}/denyaccess", r -> decide(r, false));
    }

    private Group visible(Req r) {
        Group g = db.group(r.p("groupId"));
        if (!db.canSee(g, r.me())) throw ApiError.forbidden("Group " + g.id + " is invitation-only");
        return g;
    }

    private Group adminGroup(Req r) {
        Group g = db.group(r.p("groupId"));
        db.requireGroupAdmin(g, r.me());
        return g;
    }

    private Object list(Req r) {
        Account me = r.me();
        String userId = r.q("userId") == null ? me.id : r.q("userId");
        Boolean isMember = r.qBool("isMember");
        if (!userId.equals(me.id)) db.account(userId);
        List<Group> out = new ArrayList<>();
        for (Group g : db.groups.values()) {
            if (!db.canSee(g, me)) continue;
            Member m = g.members.get(userId);
            boolean member = m != null && "APPROVED".equals(m.state); // pending requests show among the others
            if (isMember == null ? !userId.equals(me.id) && !member : isMember != member) continue;
            out.add(g);
        }
        String sort = r.q("sortBy") == null ? "" : r.q("sortBy").toUpperCase();
        Comparator<Group> order;
        if (sort.contains("NAME") || sort.contains("ALPHA")) {
            order = Comparator.comparing(g -> g.name.toLowerCase());
        } else if (sort.contains("MEMBER")) {
            order = Comparator.comparing((Group g) -> Views.approvedCount(g)).reversed();
        } else { // most recent activity first
            order = Comparator.comparing(this::lastActivity).reversed();
        }
        out.sort(Comparator.comparing((Group g) -> !g.home).thenComparing(order));
        List<Object> json = new ArrayList<>();
        for (Group g : out) json.add(views.group(g, me));
        return json;
    }

    private Instant lastActivity(Group g) {
        Instant t = g.createdAt;
        for (Model.Post p : db.posts.values()) if (p.groupId.equals(g.id) && p.createdAt.isAfter(t)) t = p.createdAt;
        return t;
    }

    private Object create(Req r) {
        Account me = r.me();
        db.requireApprovedUser(me);
        Multipart form = r.form();
        Group g = new Group();
        g.id = db.newId();
        g.createdAt = db.now();
        apply(g, form);
        db.groups.put(g.id, g);
        db.addPost("GROUP", g.id, g.id, g.createdAt);
        db.addMember(g, me.id, "APPROVED", true);
        for (Object id : form.array("userIds")) add(g, db.account(id.toString()), me);
        return views.group(g, me);
    }

    private void apply(Group g, Multipart form) {
        String name = form.required("name").trim();
        String type = form.required("type");
        if (g.home ? !type.equals("HOME") && !type.equals("MY_CHURCH") : !CREATABLE_TYPES.contains(type)) {
            throw ApiError.bad("Group type must be one of " + CREATABLE_TYPES);
        }
        Boolean restricted = form.bool("isRestricted");
        g.name = name;
        g.description = form.text("description");
        if (!g.home) g.type = type;
        g.restricted = restricted != null && restricted;
        List<Multipart.Part> full = form.files("fullSizeImage"), thumb = form.files("thumbnailImage");
        if (!full.isEmpty()) g.image = db.storeImage("groups/" + g.id, full.get(0), thumb.isEmpty() ? null : thumb.get(0));
    }

    private Object update(Req r) {
        Group g = adminGroup(r);
        apply(g, r.form());
        return views.group(g, r.me());
    }

    private Object delete(Req r) {
        Group g = adminGroup(r);
        if (g.home) throw ApiError.forbidden("The church's home group cannot be deleted");
        db.groups.remove(g.id);
        db.posts.values().removeIf(p -> p.groupId.equals(g.id));
        db.comments.values().removeIf(c -> !db.posts.containsKey(c.postId));
        db.events.values().removeIf(e -> e.groupId.equals(g.id));
        db.removeNotifications(n -> g.id.equals(n.groupId));
        return null;
    }

    private Object members(Req r) {
        Account me = r.me();
        Group g = visible(r);
        Boolean approved = r.qBool("isApproved");
        boolean admin = Db.isGroupAdmin(g, me.id);
        List<Object> out = new ArrayList<>();
        g.members.forEach((id, m) -> {
            boolean isApproved = "APPROVED".equals(m.state);
            Account a = db.accounts.get(id);
            if (a == null || !isApproved && !admin) return;
            if (approved == null || approved == isApproved) out.add(views.groupMember(a, m, me));
        });
        return out;
    }

    private Object addMembers(Req r) {
        Account me = r.me();
        Group g = adminGroup(r);
        List<Object> out = new ArrayList<>();
        for (String id : Json.strList(r.json(), "userIds")) {
            Account a = db.account(id);
            out.add(views.groupMember(a, add(g, a, me), me));
        }
        return out;
    }

    private Member add(Group g, Account a, Account by) {
        if (!a.approved) throw ApiError.bad("User " + a.id + " is not an approved church member");
        boolean was = Db.isApproved(g, a.id);
        Member m = db.addMember(g, a.id, "APPROVED", false);
        if (!was) db.notify("USER_ADDED_TO_GROUP", a.id, by.id, null, n -> n.groupId = g.id);
        return m;
    }

    private Object mute(Req r, boolean muted) {
        Group g = db.group(r.p("groupId"));
        Member m = g.members.get(r.me().id);
        if (m == null) throw ApiError.bad("Not a member of group " + g.id);
        m.muted = muted;
        return null;
    }

    private Object requestAccess(Req r) {
        Account me = r.me();
        db.requireApprovedUser(me);
        Group g = db.group(r.p("groupId"));
        if (g.members.containsKey(me.id)) return views.group(g, me);
        if (g.type.equals("START") || g.type.equals("OPEN")) {
            db.addMember(g, me.id, "APPROVED", false);
        } else {
            db.addMember(g, me.id, "PENDING", false);
            g.members.forEach((id, m) -> {
                Account admin = db.accounts.get(id);
                if (m.admin && "APPROVED".equals(m.state) && admin != null && admin.accessRequestsEnabled) {
                    db.notify("USER_REQUESTED_ACCESS_TO_GROUP", id, me.id, g.id, n -> n.groupId = g.id);
                }
            });
        }
        return views.group(g, me);
    }

    private Object accessRequests(Req r) {
        Account me = r.me();
        List<Object> out = new ArrayList<>();
        for (Group g : db.groups.values()) {
            if (!Db.isGroupAdmin(g, me.id)) continue;
            List<Object> pending = new ArrayList<>();
            g.members.forEach((id, m) -> {
                Account a = db.accounts.get(id);
                if ("PENDING".equals(m.state) && a != null) pending.add(views.minimalUser(a, me));
            });
            if (!pending.isEmpty()) out.add(Json.obj("id", g.id, "name", g.name, "members", pending));
        }
        return out;
    }

    private Object decide(Req r, boolean grant) {
        Account me = r.me();
        Group g = adminGroup(r);
        Map<String, Object> b = r.json();
        for (String id : Json.strList(b, "userIds")) {
            Member m = g.members.get(id);
            if (m == null || !"PENDING".equals(m.state)) throw ApiError.bad("User " + id + " has not requested access");
            if (grant) m.state = "APPROVED";
            else g.members.remove(id);
            db.notify(grant ? "USER_ACCESS_GRANTED_TO_GROUP" : "USER_ACCESS_DENIED_TO_GROUP", id, me.id, null, n -> n.groupId = g.id);
            db.removeNotifications(n -> n.type.equals("USER_REQUESTED_ACCESS_TO_GROUP") && g.id.equals(n.groupId)
                    && n.senderIds.remove(id) && n.senderIds.isEmpty());
        }
        return views.group(g, me);
    }
}
