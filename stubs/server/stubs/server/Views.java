/*
 * Stand-in for the app's backend REST server (not the real service): renders stored records as the
 * JSON shapes the app's model classes read (User, SignedInUser, MinimalUser, GroupMember, Group,
 * Post, Comment, Notification, ...), as seen by the signed-in viewer.
 */
package stubs.server;

import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import stubs.server.Model.Account;
import stubs.server.Model.Comment;
import stubs.server.Model.Group;
import stubs.server.Model.Member;
import stubs.server.Model.Notification;
import stubs.server.Model.Post;

final class Views {
    private final Db db;
    EventRoutes events; // set by the server; renders shared events

    Views(Db db) {
        this.db = db;
    }

    // ---------------------------------------------------------------- users

    /** User: other people see "" as e-mail address when it is hidden (admins and oneself see it). */
    Map<String, Object> user(Account a, Account viewer) {
        boolean showEmail = !a.emailAddressHidden || viewer.id.equals(a.id) || viewer.admin;
        return Json.obj("_id", a.id, "emailAddress", showEmail ? a.email : "", "firstName", a.firstName,
                "lastName", a.lastName, "phoneNumber", a.phoneNumber, "mobilePhoneNumber", a.mobilePhoneNumber,
                "address", a.address, "birthday", a.birthday, "functions", new ArrayList<>(a.functions), "about", a.about,
                "image", a.image, "isEmailAddressHidden", a.emailAddressHidden);
    }

    Map<String, Object> signedInUser(Account a) {
        Map<String, Object> m = user(a, a);
        m.put("isApproved", a.approved);
        if (a.mfaMethod != null) m.put("preferredMFAMethod", a.mfaMethod);
        m.put("canApproveOrDenyChurchMembers", a.admin);
        m.put("canSeeGroups", a.approved);
        m.put("canDeleteAccount", true);
        m.put("canSeeNotificationSettings", a.approved);
        m.put("canCreateOrUpdateCauses", a.admin);
        m.put("canReportUGC", true);
        return m;
    }

    Map<String, Object> minimalUser(Account a, Account viewer) {
        boolean showEmail = !a.emailAddressHidden || viewer.id.equals(a.id) || viewer.admin;
        return Json.obj("id", a.id, "emailAddress", showEmail ? a.email : "", "firstName", nn(a.firstName),
                "lastName", nn(a.lastName), "image", a.image, "functions", new ArrayList<>(a.functions), "about", a.about);
    }

    Map<String, Object> groupMember(Account a, Member m, Account viewer) {
        Map<String, Object> u = user(a, viewer);
        u.put("firstName", nn(a.firstName));
        u.put("lastName", nn(a.lastName));
        u.put("isAdmin", m.admin);
        u.put("isApproved", "APPROVED".equals(m.state));
        return u;
    }

    /** PostLike / EventAttendance share this shape: userId, the value, then the user's profile bits. */
    Map<String, Object> userWith(String userId, String field, String value) {
        Account a = db.accounts.get(userId);
        return Json.obj("userId", userId, field, value, "firstName", a == null ? null : a.firstName,
                "lastName", a == null ? null : a.lastName, "image", a == null ? null : a.image,
                "functions", a == null ? List.of() : new ArrayList<>(a.functions), "about", a == null ? null : a.about);
    }

    /** "First Last", or null when the user has no name yet. */
    static String name(Account a) {
        return a == null || a.fullName().isEmpty() ? null : a.fullName();
    }

    static String nn(String s) {
        return s == null ? "" : s;
    }

    // ---------------------------------------------------------------- groups

    Map<String, Object> group(Group g, Account viewer) {
        Member m = g.members.get(viewer.id);
        boolean approved = m != null && "APPROVED".equals(m.state);
        boolean canEdit = Db.isGroupAdmin(g, viewer.id);
        Instant mostRecent = null;
        for (Post p : db.posts.values()) {
            if (p.groupId.equals(g.id) && (mostRecent == null || p.createdAt.isAfter(mostRecent))) mostRecent = p.createdAt;
        }
        Integer unread = null;
        if (approved) {
            int count = 0;
            for (Notification n : db.notifications) {
                if (n.recipientId.equals(viewer.id) && n.readAt == null && n.type.equals("POST_PLACED_IN_GROUP") && g.id.equals(n.groupId)) count++;
            }
            unread = count;
        }
        return Json.obj("id", g.id, "name", g.name, "description", g.description, "image", g.image, "type", g.type,
                "isRestricted", g.restricted, "isHome", g.home, "groupMemberState", m == null ? "NONE" : m.state,
                "canEdit", canEdit, "canCreatePosts", Db.canCreateContent(g, viewer.id),
                "canCreateEvents", Db.canCreateContent(g, viewer.id), "isMuted", m != null && m.muted,
                "hasUnapprovedMembers", canEdit && g.members.values().stream().anyMatch(x -> "PENDING".equals(x.state)),
                "numberOfApprovedMembers", approvedCount(g), "numberOfUnreadPosts", unread,
                "mostRecentPostDate", Db.iso(mostRecent), "createdAt", Db.iso(g.createdAt));
    }

    Map<String, Object> minimalGroup(Group g, Account viewer) {
        Member m = g.members.get(viewer.id);
        return Json.obj("id", g.id, "name", g.name, "image", g.image, "isHome", g.home,
                "numberOfApprovedMembers", approvedCount(g), "groupMemberState", m == null ? "NONE" : m.state);
    }

    static int approvedCount(Group g) {
        return (int) g.members.values().stream().filter(x -> "APPROVED".equals(x.state)).count();
    }

    // ---------------------------------------------------------------- posts and comments

    Map<String, Object> post(Post p, Account viewer) {
        return post(p, viewer, 0);
    }

    private Map<String, Object> post(Post p, Account viewer, int depth) {
        Group g = db.groups.get(p.groupId);
        Account creator = p.creatorId == null ? null : db.accounts.get(p.creatorId);
        List<Object> shared = new ArrayList<>();
        Post sharedPost = p.sharedPostId == null ? null : db.posts.get(p.sharedPostId);
        if (sharedPost != null && depth < 2) shared.add(post(sharedPost, viewer, depth + 1));
        Group sharedGroup = p.sharedGroupId == null ? null : db.groups.get(p.sharedGroupId);
        Model.Fundraiser f = p.fundraiserId == null ? null : db.fundraisers.get(p.fundraiserId);
        String notificationId = null;
        for (Notification n : db.notifications) {
            if (n.recipientId.equals(viewer.id) && n.readAt == null && n.type.equals("POST_PLACED_IN_GROUP") && p.id.equals(n.postId)) {
                notificationId = n.id;
            }
        }
        Post first = null;
        for (Post o : db.posts.values()) if (o.groupId.equals(p.groupId) && (first == null || o.createdAt.isBefore(first.createdAt))) first = o;
        long comments = db.comments.values().stream().filter(c -> c.postId.equals(p.id) && !c.deleted).count();
        Map<String, Object> m = Json.obj("id", p.id, "type", p.type, "contentType", p.contentType,
                "createdAt", Db.iso(p.createdAt), "updatedAt", Db.iso(p.updatedAt), "groupId", p.groupId,
                "groupName", g == null ? "" : g.name, "groupDescription", g == null ? null : g.description,
                "creatorId", p.creatorId, "creatorName", "GROUP".equals(p.type) && g != null ? g.name
                        : "FEED".equals(p.type) && db.feeds.containsKey(p.creatorId) ? db.feeds.get(p.creatorId).name : name(creator),
                "creatorImage", creator == null ? null : creator.image,
                "fundraiser", f == null ? null : GivingRoutes.sharedFundraiser(f, db.now()), "sharedPostId", p.sharedPostId,
                "sharedPosts", shared, "sharedGroupId", p.sharedGroupId,
                "sharedGroup", sharedGroup == null ? null : sharedGroup(sharedGroup, viewer),
                "sharedEvent", p.sharedEventId == null ? null : events.sharedEvent(p.sharedEventId, p.sharedEventStart, viewer),
                "message", p.message, "canContainMarkdown", true, "images", p.images, "videos", p.videos, "pdfs", p.pdfs,
                "linkPreviews", p.linkPreviews, "numberOfComments", (int) comments, "isFirstInGroup", first == p,
                "isInHomeGroup", g != null && g.home, "canEdit", viewer.id.equals(p.creatorId),
                "hasTruncatedMessage", false, "postPlacedInGroupNotificationId", notificationId,
                "likes", likeInfo(p.likes, viewer));
        return m;
    }

    Map<String, Object> sharedGroup(Group g, Account viewer) {
        Member m = g.members.get(viewer.id);
        return Json.obj("id", g.id, "name", g.name, "type", g.type, "description", g.description, "image", g.image,
                "numberOfMembers", approvedCount(g), "groupMemberState", m == null ? "NONE" : m.state);
    }

    Map<String, Object> likeInfo(Map<String, String> likes, Account viewer) {
        Map<String, Object> byCount = likesByType(likes);
        String recentOther = null;
        for (Map.Entry<String, String> e : likes.entrySet()) {
            Account a = db.accounts.get(e.getKey());
            if (!e.getKey().equals(viewer.id) && name(a) != null) recentOther = name(a);
        }
        return Json.obj("likeFromSignedInUser", likes.get(viewer.id), "totalLikeCount", likes.size(),
                "likesByCount", byCount, "mostRecentLikerNameOtherThanSignedInUser", recentOther);
    }

    static Map<String, Object> likesByType(Map<String, String> likes) {
        Map<String, Object> byType = new LinkedHashMap<>();
        for (String type : likes.values()) byType.put(type, (Integer) byType.getOrDefault(type, 0) + 1);
        return byType;
    }

    List<Object> likers(Map<String, String> likes) {
        List<Object> out = new ArrayList<>();
        List<Map.Entry<String, String>> entries = new ArrayList<>(likes.entrySet());
        for (int i = entries.size() - 1; i >= 0; i--) out.add(userWith(entries.get(i).getKey(), "type", entries.get(i).getValue()));
        return out;
    }

    Map<String, Object> comment(Comment c, Account viewer) {
        Account creator = c.deleted || c.creatorId == null ? null : db.accounts.get(c.creatorId);
        return Json.obj("id", c.id, "postId", c.postId, "createdAt", Db.iso(c.createdAt), "updatedAt", Db.iso(c.updatedAt),
                "threadRootCommentId", c.threadRootCommentId, "replyToCommentId", c.replyToCommentId,
                "message", c.deleted ? null : c.message, "creator", creator == null ? null : minimalUser(creator, viewer),
                "likeFromSignedInUser", c.deleted ? null : c.likes.get(viewer.id),
                "likes", c.deleted ? Map.of() : likesByType(c.likes),
                "canEdit", !c.deleted && viewer.id.equals(c.creatorId), "isDeleted", c.deleted);
    }

    // ---------------------------------------------------------------- notifications

    Map<String, Object> notification(Notification n) {
        String senderId = null;
        for (String s : n.senderIds) senderId = s;
        Account sender = senderId == null ? null : db.accounts.get(senderId);
        Group g = n.groupId == null ? null : db.groups.get(n.groupId);
        Post p = n.postId == null ? null : db.posts.get(n.postId);
        Model.Event e = n.eventId == null ? null : db.events.get(n.eventId);
        Map<String, Object> m = Json.obj("id", n.id, "createdAt", Db.iso(n.createdAt), "readAt", Db.iso(n.readAt),
                "type", n.type,
                "sender", sender == null ? null : Json.obj("id", sender.id, "firstName", sender.firstName,
                        "lastName", sender.lastName, "image", sender.image),
                "group", g == null ? null : Json.obj("id", g.id, "name", g.name, "image", g.image),
                "post", p == null ? null : Json.obj("id", p.id, "type", p.type, "creatorId", p.creatorId),
                "event", e == null ? null : Json.obj("id", e.id, "title", e.title,
                        "start", Db.iso(n.eventStart != null ? n.eventStart : e.start.toInstant())),
                "commentId", n.commentId, "replyToUserId", n.replyToUserId, "likeType", n.likeType,
                "numberOfOthers", Math.max(0, n.senderIds.size() - 1), "isUserTagged", n.userTagged);
        if (n.type.equals("USER_APPROVED") && db.homeGroupId != null) {
            m.put("homeGroupId", db.homeGroupId);
            Post first = null;
            for (Post o : db.posts.values()) if (o.groupId.equals(db.homeGroupId) && (first == null || o.createdAt.isBefore(first.createdAt))) first = o;
            if (first != null) m.put("postIdOfFirstPostInHomeGroup", first.id);
        }
        return m;
    }
}
