/*
 * Stand-in for the app's backend REST server (not the real service): posts (multipart, with
 * images, videos, PDFs and link previews stored as files), likes, comments and replies with their
 * likes, search over posts/comments/groups, link previews (built from the URL itself, nothing is
 * fetched), inspiration feeds and UGC reports.
 */
package stubs.server;

import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import stubs.server.Model.Account;
import stubs.server.Model.Comment;
import stubs.server.Model.Group;
import stubs.server.Model.Post;
import stubs.server.StubServer.Req;

final class PostRoutes {
    static final Set<String> LIKE_TYPES = Set.of("FAITH", "HOPE", "LOVE", "FLOWER", "PRAISE", "PRAY", "THUMBS_UP", "CHAI");
    private static final Set<String> CONTENT_TYPES = Set.of("NORMAL", "GIVING", "DISCOVER_GROUPS");

    private final Db db;
    private final Views views;
    private Instant lastCreated = Instant.EPOCH;

    PostRoutes(StubServer s) {
        db = s.db;
        views = s.views;
        s.on("GET", "v8/posts", this::list);
        s.on("GET", "v8/posts/{postId}", r -> views.post(visiblePost(r.p("postId"), r.me()), r.me()));
        s.on("POST", "v7/posts", r -> save(r, null));
        s.on("PATCH", "v7/posts/{postId}", r -> save(r, db.post(r.p("postId"))));
        s.on("DELETE", "v1/posts/{postId}", this::deletePost);
        s.on("POST", "v1/posts/{postId}/like", r -> {
            Post p = visiblePost(r.p("postId"), r.me());
            like(r, p.likes, p.creatorId, "POST_LIKED", p.id, n -> {
                n.groupId = p.groupId;
                n.postId = p.id;
            });
            return null;
        });
        s.on("DELETE", "v1/posts/{postId}/like", r -> {
            Post p = visiblePost(r.p("postId"), r.me());
            unlike(r.me(), p.likes, "POST_LIKED", p.id);
            return null;
        });
        s.on("GET", "v2/posts/{postId}/likes", r -> views.likers(visiblePost(r.p("postId"), r.me()).likes));
        s.on("GET", "v3/comments", this::listComments);
        s.on("POST", "v3/comments", this::createComment);
        s.on("PATCH", "v3/comments/{commentId}", r -> {
            Comment c = visibleComment(r);
            if (c.deleted || !r.me().id.equals(c.creatorId)) throw ApiError.forbidden("Only the writer may edit a comment");
            c.message = Json.reqStr(r.json(), "message");
            c.updatedAt = db.now();
            return views.comment(c, r.me());
        });
        s.on("DELETE", "v2/comments/{commentId}", this::deleteComment);
        s.on("POST", "v1/comments/{commentId}/like", r -> {
            Comment c = visibleComment(r);
            if (c.deleted) throw ApiError.bad("Comment was deleted");
            Post p = db.post(c.postId);
            like(r, c.likes, c.creatorId, "COMMENT_LIKED", c.id, n -> {
                n.groupId = p.groupId;
                n.postId = p.id;
                n.commentId = c.id;
            });
            return null;
        });
        s.on("DELETE", "v1/comments/{commentId}/like", r -> {
            Comment c = visibleComment(r);
            unlike(r.me(), c.likes, "COMMENT_LIKED", c.id);
            return null;
        });
        s.on("GET", "v1/comments/{commentId}/likes", r -> views.likers(visibleComment(r).likes));
        s.on("GET", "v1/search", this::search);
        s.on("GET", "v1/linkpreviews", r -> {
            r.me();
            return linkPreview(r.q("url"));
        });
        s.on("GET", "v1/inspire/feeds/{feedId}", r -> {
            r.me();
            Model.Feed f = db.feeds.get(r.p("feedId"));
            if (f == null) throw ApiError.notFound("Feed " + r.p("feedId"));
            return Json.obj("id", f.id, "name", f.name, "description", f.description, "image", f.image);
        });
        s.on("POST", "v1/ugcreports", this::report);
    }

    private Post visiblePost(String id, Account me) {
        Post p = db.post(id);
        db.requireMember(db.group(p.groupId), me);
        return p;
    }

    private Comment visibleComment(Req r) {
        Comment c = db.comment(r.p("commentId"));
        visiblePost(c.postId, r.me());
        return c;
    }

    /** Creation times are unique and increasing, so "older than from" paging never skips a post. */
    private Instant newCreationTime() {
        Instant t = db.now().truncatedTo(ChronoUnit.MILLIS);
        if (!t.isAfter(lastCreated)) t = lastCreated.plusMillis(1);
        lastCreated = t;
        return t;
    }

    // ---------------------------------------------------------------- posts

    private Object list(Req r) {
        Account me = r.me();
        List<Group> groups;
        if (r.q("groupId") != null) {
            Group g = db.group(r.q("groupId"));
            db.requireMember(g, me);
            groups = List.of(g);
        } else {
            groups = db.approvedGroupsOf(me.id);
        }
        Instant from = r.q("from") == null ? db.now().plusMillis(1) : Db.parseInstant(r.q("from"));
        int limit = r.q("limit") == null ? 10 : Math.max(1, Math.min(100, Integer.parseInt(r.q("limit"))));
        List<Post> found = new ArrayList<>();
        for (Post p : db.posts.values()) {
            if (p.createdAt.isBefore(from) && groups.stream().anyMatch(g -> g.id.equals(p.groupId))) found.add(p);
        }
        found.sort(Comparator.comparing((Post p) -> p.createdAt).reversed());
        List<Object> out = new ArrayList<>();
        for (Post p : found.subList(0, Math.min(limit, found.size()))) out.add(views.post(p, me));
        return out;
    }

    private Object save(Req r, Post existing) {
        Account me = r.me();
        Multipart form = r.form();
        Post p = existing;
        if (p == null) {
            Group g = db.group(form.required("groupId"));
            if (!Db.canCreateContent(g, me.id)) throw ApiError.forbidden("You may not post in group " + g.id);
            p = new Post();
            p.id = db.newId();
            p.groupId = g.id;
            p.creatorId = me.id;
        } else if (!me.id.equals(p.creatorId)) {
            throw ApiError.forbidden("Only the writer may edit a post");
        }
        String contentType = form.text("contentType") == null ? "NORMAL" : form.text("contentType");
        if (!CONTENT_TYPES.contains(contentType)) throw ApiError.bad("Unknown contentType " + contentType);
        String fundraiserId = form.text("fundraiserId");
        if (fundraiserId != null && !db.fundraisers.containsKey(fundraiserId)) throw ApiError.notFound("Fundraiser " + fundraiserId);
        String sharedPostId = form.text("sharedPostId");
        if (sharedPostId != null) visiblePost(sharedPostId, me);
        String sharedGroupId = form.text("sharedGroupId");
        if (sharedGroupId != null && !db.canSee(db.group(sharedGroupId), me)) throw ApiError.forbidden("Group " + sharedGroupId);
        String sharedEventId = null;
        Instant sharedEventStart = null;
        String sharedEvent = form.text("sharedEvent{}");
        if (sharedEvent != null && !sharedEvent.isEmpty()) {
            Map<String, Object> se = Json.asObject(Json.parse(sharedEvent), "sharedEvent{}");
            sharedEventId = db.event(Json.reqStr(se, "eventId")).id;
            sharedEventStart = Db.parseInstant(Json.reqStr(se, "eventStart"));
        }
        List<Map<String, Object>> images = new ArrayList<>(p.images), videos = new ArrayList<>(p.videos),
                pdfs = new ArrayList<>(p.pdfs), previews = new ArrayList<>(p.linkPreviews);
        db.readMedia(form, "posts/" + p.id, existing != null, images, videos, pdfs, previews);
        String message = form.text("message");
        if ((message == null || message.isBlank()) && images.isEmpty() && videos.isEmpty() && pdfs.isEmpty() && previews.isEmpty()
                && fundraiserId == null && sharedPostId == null && sharedGroupId == null && sharedEventId == null
                && contentType.equals("NORMAL")) {
            throw ApiError.bad("A post needs a message, media or something shared");
        }
        p.contentType = contentType;
        p.fundraiserId = fundraiserId;
        p.sharedPostId = sharedPostId;
        p.sharedGroupId = sharedGroupId;
        p.sharedEventId = sharedEventId;
        p.sharedEventStart = sharedEventStart;
        p.message = message;
        p.images = images;
        p.videos = videos;
        p.pdfs = pdfs;
        p.linkPreviews = previews;
        if (existing == null) {
            p.createdAt = p.updatedAt = newCreationTime();
            db.posts.put(p.id, p);
            Group g = db.group(p.groupId);
            Set<String> tagged = db.taggedUserIds(message);
            Post post = p;
            g.members.forEach((id, m) -> {
                if ("APPROVED".equals(m.state)) {
                    db.notify("POST_PLACED_IN_GROUP", id, me.id, null, n -> {
                        n.groupId = g.id;
                        n.postId = post.id;
                        n.userTagged = tagged.contains(id);
                    });
                }
            });
        } else {
            p.updatedAt = db.now().truncatedTo(ChronoUnit.MILLIS);
        }
        return views.post(p, me);
    }

    private Object deletePost(Req r) {
        Account me = r.me();
        Post p = db.post(r.p("postId"));
        if (!me.id.equals(p.creatorId) && !Db.isGroupAdmin(db.group(p.groupId), me.id) && !me.admin) {
            throw ApiError.forbidden("You may not delete this post");
        }
        db.posts.remove(p.id);
        db.comments.values().removeIf(c -> c.postId.equals(p.id));
        db.removeNotifications(n -> p.id.equals(n.postId));
        return null;
    }

    private void like(Req r, Map<String, String> likes, String ownerId, String type, String key,
                      java.util.function.Consumer<Model.Notification> fill) {
        Account me = r.me();
        String like = Json.reqStr(r.json(), "type");
        if (!LIKE_TYPES.contains(like)) throw ApiError.bad("Unknown like type " + like);
        likes.remove(me.id);
        likes.put(me.id, like);
        Account owner = ownerId == null ? null : db.accounts.get(ownerId);
        if (owner != null && owner.likesEnabled) {
            db.notify(type, owner.id, me.id, key, n -> {
                fill.accept(n);
                n.likeType = like;
            });
        }
    }

    private void unlike(Account me, Map<String, String> likes, String type, String key) {
        if (likes.remove(me.id) == null) throw ApiError.bad("Not liked");
        db.removeNotifications(n -> n.type.equals(type) && key.equals(n.key) && n.readAt == null
                && n.senderIds.remove(me.id) && n.senderIds.isEmpty());
    }

    // ---------------------------------------------------------------- comments

    private Object listComments(Req r) {
        Account me = r.me();
        String postId = r.q("postId");
        if (postId == null) throw ApiError.bad("postId is required");
        visiblePost(postId, me);
        List<Object> out = new ArrayList<>();
        db.comments.values().stream().filter(c -> c.postId.equals(postId))
                .sorted(Comparator.comparing((Comment c) -> c.createdAt))
                .forEach(c -> out.add(views.comment(c, me)));
        return out;
    }

    private Object createComment(Req r) {
        Account me = r.me();
        Map<String, Object> b = r.json();
        Post p = visiblePost(Json.reqStr(b, "postId"), me);
        Comment c = new Comment();
        c.id = db.newId();
        c.postId = p.id;
        c.creatorId = me.id;
        c.message = Json.reqStr(b, "message");
        c.createdAt = c.updatedAt = newCreationTime();
        Comment replyTo = null;
        if (Json.str(b, "replyToCommentId") != null) {
            replyTo = db.comment(Json.str(b, "replyToCommentId"));
            if (!replyTo.postId.equals(p.id)) throw ApiError.bad("replyToCommentId belongs to another post");
            c.replyToCommentId = replyTo.id;
            c.threadRootCommentId = replyTo.threadRootCommentId != null ? replyTo.threadRootCommentId : replyTo.id;
            String root = Json.str(b, "threadRootCommentId");
            if (root != null && !root.equals(c.threadRootCommentId)) throw ApiError.bad("threadRootCommentId does not match the replied comment");
        }
        db.comments.put(c.id, c);
        Set<String> tagged = db.taggedUserIds(c.message);
        String replyToUser = replyTo == null || replyTo.deleted ? null : replyTo.creatorId;
        if (replyToUser != null && !tagged.contains(replyToUser)) {
            db.notify("COMMENT_ON_COMMENT", replyToUser, me.id, c.threadRootCommentId, n -> fill(n, p, c, replyToUser));
        }
        if (p.creatorId != null && !p.creatorId.equals(replyToUser) && !tagged.contains(p.creatorId)) {
            db.notify("COMMENT_ON_POST", p.creatorId, me.id, p.id, n -> fill(n, p, c, null));
        }
        Group g = db.group(p.groupId);
        for (String id : tagged) {
            if (Db.isApproved(g, id)) {
                db.notify("COMMENT_ON_POST", id, me.id, null, n -> {
                    fill(n, p, c, null);
                    n.userTagged = true;
                });
            }
        }
        return views.comment(c, me);
    }

    private static void fill(Model.Notification n, Post p, Comment c, String replyToUserId) {
        n.groupId = p.groupId;
        n.postId = p.id;
        n.commentId = c.id;
        n.replyToUserId = replyToUserId;
    }

    private Object deleteComment(Req r) {
        Account me = r.me();
        Comment c = visibleComment(r);
        Post p = db.post(c.postId);
        if (!me.id.equals(c.creatorId) && !Db.isGroupAdmin(db.group(p.groupId), me.id) && !me.admin) {
            throw ApiError.forbidden("You may not delete this comment");
        }
        db.removeNotifications(n -> c.id.equals(n.commentId));
        if (c.threadRootCommentId == null && db.hasReplies(c)) { // keep a tombstone for the thread
            c.deleted = true;
            c.message = null;
            c.creatorId = null;
            c.likes.clear();
            return null;
        }
        db.comments.remove(c.id);
        Comment root = c.threadRootCommentId == null ? null : db.comments.get(c.threadRootCommentId);
        if (root != null && root.deleted && !db.hasReplies(root)) db.comments.remove(root.id);
        return null;
    }

    // ---------------------------------------------------------------- search, previews, reports

    private Object search(Req r) {
        Account me = r.me();
        String query = r.q("query");
        if (query == null || query.isBlank()) throw ApiError.bad("query is required");
        String needle = query.trim().toLowerCase(Locale.ROOT);
        int limit = r.q("limit") == null ? 10 : Math.max(1, Integer.parseInt(r.q("limit")));
        int page = r.q("page") == null ? 1 : Math.max(1, Integer.parseInt(r.q("page")));
        List<Group> mine = db.approvedGroupsOf(me.id);
        List<Object[]> hits = new ArrayList<>(); // {createdAt, json}
        for (Post p : db.posts.values()) {
            if (mine.stream().noneMatch(g -> g.id.equals(p.groupId))) continue;
            if (matches(needle, p.message) || p.pdfs.stream().anyMatch(m -> matches(needle, (String) m.get("name")))
                    || p.linkPreviews.stream().anyMatch(m -> matches(needle, (String) m.get("title")) || matches(needle, (String) m.get("description")))) {
                Map<String, Object> json = views.post(p, me);
                json.put("postId", p.id);
                json.put("isComment", false);
                hits.add(new Object[] {p.createdAt, json});
            }
            for (Comment c : db.comments.values()) {
                if (!c.postId.equals(p.id) || c.deleted || !matches(needle, c.message)) continue;
                Account creator = db.accounts.get(c.creatorId);
                hits.add(new Object[] {c.createdAt, Json.obj("id", c.id, "postId", p.id, "commentId", c.id, "isComment", true,
                        "type", p.type, "groupId", p.groupId, "groupName", db.group(p.groupId).name,
                        "createdAt", Db.iso(c.createdAt), "updatedAt", Db.iso(c.updatedAt), "creatorId", c.creatorId,
                        "creatorName", Views.name(creator), "creatorImage", creator == null ? null : creator.image,
                        "message", c.message, "images", List.of(), "videos", List.of(), "pdfs", List.of(), "linkPreviews", List.of())});
            }
        }
        hits.sort(Comparator.comparing((Object[] h) -> (Instant) h[0]).reversed());
        List<Object> pageItems = new ArrayList<>();
        for (int i = (page - 1) * limit; i < Math.min(hits.size(), page * limit); i++) pageItems.add(hits.get(i)[1]);
        List<Object> groups = new ArrayList<>();
        for (Group g : db.groups.values()) {
            if (db.canSee(g, me) && (matches(needle, g.name) || matches(needle, g.description))) groups.add(views.group(g, me));
        }
        return Json.obj("limit", limit, "numberOfPages", (hits.size() + limit - 1) / limit, "page", page,
                "totalNumberOfResults", hits.size(), "results", Json.obj("postsAndComments", pageItems, "groups", groups));
    }

    private static boolean matches(String needle, String text) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(needle);
    }

    /** Preview made from the URL alone: title = host without "www.", description = the last path segment's words. */
    static Map<String, Object> linkPreview(String url) {
        URI uri;
        try {
            uri = url == null ? null : new URI(url.trim());
        } catch (Exception e) {
            uri = null;
        }
        if (uri == null || uri.getHost() == null || uri.getScheme() == null || !uri.getScheme().matches("(?i)https?")) {
            throw ApiError.bad("Not a web address: " + url);
        }
        String host = uri.getHost().toLowerCase(Locale.ROOT).replaceFirst("^www\\.", "");
        String path = uri.getRawPath() == null ? "" : uri.getRawPath().replaceAll("/+$", "");
        String last = path.contains("/") ? path.substring(path.lastIndexOf('/') + 1) : path;
        String description = last.isEmpty() ? null
                : URLDecoder.decode(last.replace("+", "%2B"), StandardCharsets.UTF_8).replaceAll("\\.[A-Za-z0-9]{1,5}$", "").replaceAll("[-_+]+", " ").trim();
        return Json.obj("url", url.trim(), "title", host, "description", description == null || description.isEmpty() ? null : description);
    }

    private Object report(Req r) {
        Account me = r.me();
        Map<String, Object> b = r.json();
        String reason = Json.reqStr(b, "reason");
        String postId = Json.str(b, "postId"), userId = postId == null ? Json.str(b, "userId") : null;
        if (postId != null) visiblePost(postId, me);
        if (userId != null) db.account(userId);
        db.ugcReports.add(Json.obj("id", db.newId(), "reporterId", me.id, "reason", reason, "postId", postId,
                "userId", userId, "createdAt", Db.iso(db.now())));
        return null;
    }
}
