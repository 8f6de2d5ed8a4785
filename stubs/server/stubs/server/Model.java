/*
 * Stand-in for the app's backend REST server (not the real service): the in-memory records it
 * keeps (accounts, sessions, groups, posts, comments, events, giving, notifications, files).
 * Plain mutable classes; all access happens under the server's single lock.
 */
package stubs.server;

import java.time.Instant;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Model {
    private Model() {
    }

    static final class Account {
        String id, email, salt, passwordHash, languageTag;
        Instant createdAt;
        boolean confirmed, approved, admin;
        String confirmationCode;
        Instant confirmationCodeExpiresAt;
        String resetCode;
        Instant resetCodeExpiresAt;
        int failedSignIns;
        Instant lockedUntil;
        // profile
        String firstName, lastName, phoneNumber, mobilePhoneNumber, birthday, about;
        Map<String, Object> address, image;
        List<String> functions = new ArrayList<>();
        boolean emailAddressHidden;
        // two-step verification: mfaMethod is SMS_MFA, SOFTWARE_TOKEN_MFA or null
        String mfaMethod, mfaPhone, pendingMfaPhone, pendingSmsCode, totpSecret, pendingTotpSecret;
        // giving
        double balance;
        // notification settings: groups are enabled unless listed here
        Set<String> disabledGroupIds = new HashSet<>();
        boolean registeredUsersEnabled = true, accessRequestsEnabled = true, likesEnabled = true;
        Map<String, String> deviceTokens = new LinkedHashMap<>(); // deviceId -> token

        String fullName() {
            return ((firstName == null ? "" : firstName) + " " + (lastName == null ? "" : lastName)).trim();
        }
    }

    /** One sign-in: its refresh token and, through Access, its access tokens; sign-out revokes them all. */
    static final class Session {
        String refreshToken, accountId;
        boolean revoked;
    }

    /** An access token; older ones stay valid until they expire after a refresh. */
    static final class Access {
        String token;
        Session session;
        Instant expiresAt;
    }

    /** A sign-in waiting for its two-step code. */
    static final class MfaChallenge {
        String session, accountId, method, smsCode;
        Instant expiresAt;
    }

    static final class Group {
        String id, name, description, type;
        Map<String, Object> image;
        boolean restricted, home;
        Instant createdAt;
        Map<String, Member> members = new LinkedHashMap<>(); // userId -> membership
    }

    static final class Member {
        String state; // APPROVED or PENDING
        boolean admin, muted;
        Instant since;
    }

    static final class Post {
        String id, type = "USER", contentType = "NORMAL", groupId, creatorId, message;
        String fundraiserId, sharedPostId, sharedGroupId, sharedEventId;
        Instant sharedEventStart;
        Instant createdAt, updatedAt;
        List<Map<String, Object>> images = new ArrayList<>(), videos = new ArrayList<>(), pdfs = new ArrayList<>(),
                linkPreviews = new ArrayList<>();
        Map<String, String> likes = new LinkedHashMap<>(); // userId -> LikeType, oldest first
    }

    static final class Comment {
        String id, postId, creatorId, message, threadRootCommentId, replyToCommentId;
        Instant createdAt, updatedAt;
        boolean deleted;
        Map<String, String> likes = new LinkedHashMap<>();
    }

    static final class Event {
        String id, parentId, groupId, creatorId, title, description, location, recurrenceRule;
        OffsetDateTime start, end; // first occurrence, in the offset the app sent
        boolean allDay, canMembersRegisterAttendance, deleted;
        Instant seriesEnd; // no occurrence starts after this ("delete this and following")
        Set<Instant> excludedStarts = new HashSet<>();
        List<Map<String, Object>> pdfs = new ArrayList<>();
        Map<Instant, Map<String, String>> attendances = new HashMap<>(); // occurrence -> userId -> state
        Set<Instant> mutedStarts = new HashSet<>(); // occurrences whose attendance notifications are off
        Instant createdAt;
    }

    static final class Charity {
        String id, name, description;
        boolean active = true;
    }

    static final class Fundraiser {
        String id, name, description, creatorId;
        boolean stopped;
        List<Map<String, Object>> images = new ArrayList<>(), videos = new ArrayList<>(), pdfs = new ArrayList<>(),
                linkPreviews = new ArrayList<>();
        String qrImageKey, qrThumbnailKey;
        Instant createdAt;
    }

    /** One row of giving history: the transactions sent in one POST v1/giving/transactions. */
    static final class Payment {
        String id, accountId, paymentMethod, providerId, externalKey, iban;
        String status; // PAID, IN_PROGRESS, NONE (canceled or failed)
        Instant createdAt;
        List<Txn> txns = new ArrayList<>();
    }

    static final class Txn {
        String id, type, paymentMethod, charityId, fundraiserId;
        double amount;
        Payment payment;
    }

    static final class Notification {
        String id, recipientId, type, groupId, postId, eventId, commentId, replyToUserId, likeType, key;
        Instant createdAt, readAt, eventStart;
        boolean userTagged;
        LinkedHashSet<String> senderIds = new LinkedHashSet<>(); // most recent last
    }

    static final class StoredFile {
        final byte[] data;
        final String contentType;

        StoredFile(byte[] data, String contentType) {
            this.data = data;
            this.contentType = contentType;
        }
    }

    static final class Feed {
        String id, name, description;
        Map<String, Object> image;
    }
}
