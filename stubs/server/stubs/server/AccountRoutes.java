/*
 * Stand-in for the app's backend REST server (not the real service): session and user endpoints —
 * sign-up with confirmation code, sign-in with access/refresh tokens, two-step codes (SMS and
 * authenticator), forgot/change password, sign-out, account deletion, profiles and images,
 * church membership approval.
 */
package stubs.server;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import stubs.server.Model.Account;
import stubs.server.Model.Group;
import stubs.server.Model.MfaChallenge;
import stubs.server.Model.Session;
import stubs.server.StubServer.Req;

final class AccountRoutes {
    private static final Duration SIGN_UP_CODE_LIFETIME = Duration.ofHours(24);
    private static final Duration RESET_CODE_LIFETIME = Duration.ofHours(1);
    private static final Duration MFA_LIFETIME = Duration.ofMinutes(3);
    private static final int MAX_FAILED_SIGN_INS = 5;

    private final Db db;
    private final Views views;

    AccountRoutes(StubServer s) {
        db = s.db;
        views = s.views;
        // session
        s.on("POST", "v1/session/checkemailaddress", this::checkEmailAddress);
        s.on("POST", "v1/session/signup", this::signUp);
        s.on("POST", "v1/session/signup/resendconfirmationcode", this::resendConfirmationCode);
        s.on("POST", "v1/session/signup/confirm", this::confirmSignUp); // what the e-mail's link does
        s.on("POST", "v1/session/signin", this::signIn);
        s.on("POST", "v1/session/signin/confirm", this::confirmSignIn);
        s.on("POST", "v1/session/accesstoken", this::refresh);
        s.on("POST", "v1/session/forgotpassword", this::forgotPassword);
        s.on("POST", "v1/session/forgotpassword/confirm", this::confirmForgotPassword);
        s.on("POST", "v1/session/changepassword", this::changePassword);
        s.on("POST", "v1/session/signout", r -> {
            r.session().revoked = true;
            return null;
        });
        s.on("DELETE", "v1/session/account", r -> {
            deleteAccount(r.me());
            return null;
        });
        // users
        s.on("GET", "v2/users", this::listUsers);
        s.on("GET", "v1/users/{userId}", this::getUser);
        s.on("PATCH", "v1/users/{userId}", this::updateUser);
        s.on("PATCH", "v1/users/{userId}/image", this::updateImage);
        s.on("DELETE", "v1/users/{userId}", this::deleteUser);
        s.on("PATCH", "v1/users/{userId}/approve", r -> {
            db.requireChurchAdmin(r.me());
            approve(unapproved(r.p("userId")), r.me());
            return null;
        });
        s.on("PATCH", "v1/users/{userId}/deny", r -> {
            db.requireChurchAdmin(r.me());
            deleteAccount(unapproved(r.p("userId")));
            return null;
        });
        s.on("GET", "v1/admin/users/{userId}/hasbalance", r -> {
            db.requireChurchAdmin(r.me());
            return Json.obj("hasBalance", db.account(r.p("userId")).balance > 0);
        });
        // two-step verification
        s.on("PATCH", "v1/users/{userId}/mfasettings", this::updateMfaSettings);
        s.on("POST", "v1/users/mfasettings/confirm", this::confirmSmsMfa);
        s.on("POST", "v1/users/mfasettings/resendconfirmationcode", r -> {
            Account me = r.me();
            if (me.pendingMfaPhone == null) throw ApiError.bad("No phone number waiting for confirmation");
            me.pendingSmsCode = db.sixDigits();
            return null;
        });
        s.on("POST", "v1/users/mfasettings/softwaretoken/enable", r -> {
            Account me = r.me();
            me.pendingTotpSecret = Totp.newSecret(db.random);
            return Json.obj("secretCode", me.pendingTotpSecret);
        });
        s.on("POST", "v1/users/mfasettings/softwaretoken/confirm", r -> {
            Account me = r.me();
            if (me.pendingTotpSecret == null) throw ApiError.bad("Enable the software token first");
            if (!Totp.verify(me.pendingTotpSecret, Json.reqStr(r.json(), "confirmationCode"), db.now())) {
                throw ApiError.bad("INVALID_CONFIRMATION_CODE", "Wrong authenticator code");
            }
            me.totpSecret = me.pendingTotpSecret;
            me.pendingTotpSecret = null;
            me.mfaMethod = "SOFTWARE_TOKEN_MFA";
            return null;
        });
        s.on("POST", "v1/users/mfasettings/softwaretoken/disable", r -> {
            Account me = r.me();
            me.totpSecret = null;
            me.pendingTotpSecret = null;
            if ("SOFTWARE_TOKEN_MFA".equals(me.mfaMethod)) me.mfaMethod = me.mfaPhone != null ? "SMS_MFA" : null;
            return null;
        });
    }

    // ---------------------------------------------------------------- accounts

    Account createAccount(String email, String password, String languageTag) {
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw ApiError.bad("Not an e-mail address: " + email);
        Db.validatePassword(password);
        Account a = db.accountByEmail(email);
        if (a == null) {
            a = new Account();
            a.id = db.newId();
            a.email = email.trim();
            a.createdAt = db.now();
            db.accounts.put(a.id, a);
        }
        db.setPassword(a, password);
        a.languageTag = languageTag;
        return a;
    }

    void confirm(Account a, String code) {
        if (a.confirmed) return;
        if (a.confirmationCode == null || code == null || !a.confirmationCode.equals(code.trim())) {
            throw ApiError.bad("INVALID_CONFIRMATION_CODE", "Wrong confirmation code");
        }
        if (db.now().isAfter(a.confirmationCodeExpiresAt)) throw ApiError.bad("EXPIRED_CONFIRMATION_CODE", "Confirmation code expired");
        a.confirmed = true;
        a.confirmationCode = null;
        if (db.knownMemberEmails.contains(a.email.toLowerCase())) {
            approve(a, null);
            return;
        }
        for (Account admin : db.accounts.values()) {
            if (admin.admin && admin.registeredUsersEnabled) db.notify("USER_REGISTERED", admin.id, a.id, "registered", n -> { });
        }
    }

    /** Church membership approved: joins the home group; the user gets USER_APPROVED. */
    void approve(Account a, Account byAdmin) {
        a.approved = true;
        Group home = db.homeGroup();
        db.addMember(home, a.id, "APPROVED", a.admin);
        if (byAdmin != null) db.notify("USER_APPROVED", a.id, byAdmin.id, null, n -> n.groupId = home.id);
        db.removeNotifications(n -> n.type.equals("USER_REGISTERED") && n.senderIds.contains(a.id));
    }

    private Account unapproved(String id) {
        Account a = db.account(id);
        if (a.approved) throw ApiError.bad("User " + id + " is already approved");
        return a;
    }

    void deleteAccount(Account a) {
        db.accounts.remove(a.id);
        db.revokeSessions(a.id, null);
        for (Group g : db.groups.values()) g.members.remove(a.id);
        db.posts.values().forEach(p -> p.likes.remove(a.id));
        db.comments.values().forEach(c -> c.likes.remove(a.id));
        db.events.values().forEach(e -> e.attendances.values().forEach(m -> m.remove(a.id)));
        // their own notifications go, and so do those that only they had caused
        db.removeNotifications(n -> n.recipientId.equals(a.id) || n.senderIds.remove(a.id) && n.senderIds.isEmpty());
    }

    String pendingSmsCode(Account a) {
        String code = null;
        for (MfaChallenge c : db.mfaChallenges.values()) if (c.accountId.equals(a.id) && c.smsCode != null) code = c.smsCode;
        return a.pendingSmsCode != null ? a.pendingSmsCode : code;
    }

    // ---------------------------------------------------------------- session endpoints

    private Object checkEmailAddress(Req r) {
        Map<String, Object> b = r.json();
        String email = Json.reqStr(b, "emailAddress");
        Account a = db.accountByEmail(email);
        return Json.obj("isKnownChurchMember", db.knownMemberEmails.contains(email.trim().toLowerCase()) || a != null && a.approved,
                "isAlreadyRegistered", a != null, "isConfirmed", a != null && a.confirmed,
                "isValidHostname", email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"));
    }

    private Object signUp(Req r) {
        Map<String, Object> b = r.json();
        String email = Json.reqStr(b, "emailAddress");
        Account existing = db.accountByEmail(email);
        if (existing != null && existing.confirmed) {
            throw ApiError.bad("EMAIL_ADDRESS_ALREADY_REGISTERED", "An account for " + email + " exists");
        }
        Account a = createAccount(email, Json.str(b, "password"), Json.str(b, "languageTag"));
        newConfirmationCode(a);
        return null;
    }

    private void newConfirmationCode(Account a) {
        a.confirmationCode = db.sixDigits();
        a.confirmationCodeExpiresAt = db.now().plus(SIGN_UP_CODE_LIFETIME);
    }

    private Object resendConfirmationCode(Req r) {
        Account a = db.accountByEmail(Json.reqStr(r.json(), "emailAddress"));
        if (a == null) throw ApiError.notFound("Account");
        if (a.confirmed) throw ApiError.bad("Account already confirmed");
        newConfirmationCode(a);
        return null;
    }

    private Object confirmSignUp(Req r) {
        Map<String, Object> b = r.json();
        Account a = db.accountByEmail(Json.reqStr(b, "emailAddress"));
        if (a == null) throw ApiError.notFound("Account");
        confirm(a, Json.reqStr(b, "confirmationCode"));
        return null;
    }

    private Object signIn(Req r) {
        purgeExpiredChallenges();
        Map<String, Object> b = r.json();
        Account a = db.accountByEmail(Json.reqStr(b, "emailAddress"));
        if (a != null && a.lockedUntil != null && db.now().isBefore(a.lockedUntil)) {
            throw ApiError.bad("ATTEMPT_LIMIT_EXCEEDED", "Too many failed attempts; try again later");
        }
        if (a == null || !db.checkPassword(a, Json.str(b, "password"))) {
            if (a != null && ++a.failedSignIns >= MAX_FAILED_SIGN_INS) {
                a.lockedUntil = db.now().plus(Duration.ofMinutes(15));
                a.failedSignIns = 0;
            }
            throw ApiError.unauthorized("INVALID_USERNAME_OR_PASSWORD", "Wrong e-mail address or password");
        }
        a.failedSignIns = 0;
        if (!a.confirmed) throw ApiError.bad("USER_NOT_CONFIRMED", "Confirm the e-mail address first");
        if (a.mfaMethod != null) {
            MfaChallenge c = new MfaChallenge();
            c.session = db.token();
            c.accountId = a.id;
            c.method = a.mfaMethod;
            c.expiresAt = db.now().plus(MFA_LIFETIME);
            if (c.method.equals("SMS_MFA")) c.smsCode = db.sixDigits();
            db.mfaChallenges.put(c.session, c);
            return Json.obj("mfaSession", c.session, "mfaMethod", c.method,
                    "mfaPhoneNumber", c.method.equals("SMS_MFA") ? maskPhone(a.mfaPhone) : null);
        }
        return tokens(a, db.newSession(a));
    }

    private static String maskPhone(String phone) {
        return phone == null || phone.length() < 4 ? phone : "*".repeat(phone.length() - 4) + phone.substring(phone.length() - 4);
    }

    private Map<String, Object> tokens(Account a, Session s) {
        return Json.obj("accessToken", db.newAccessToken(s).token, "refreshToken", s.refreshToken,
                "expiresIn", (int) db.accessTokenSeconds, "user", views.signedInUser(a));
    }

    private Object confirmSignIn(Req r) {
        Map<String, Object> b = r.json();
        MfaChallenge c = db.mfaChallenges.get(Json.reqStr(b, "session"));
        Account a = c == null ? null : db.accounts.get(c.accountId);
        if (a == null || !a.email.equalsIgnoreCase(Json.reqStr(b, "emailAddress"))) {
            throw ApiError.bad("INVALID_CONFIRMATION_CODE", "Unknown two-step session");
        }
        if (db.now().isAfter(c.expiresAt)) {
            db.mfaChallenges.remove(c.session);
            throw ApiError.bad("EXPIRED_CONFIRMATION_CODE", "Two-step session expired; sign in again");
        }
        String code = Json.reqStr(b, "confirmationCode");
        boolean ok = c.method.equals("SMS_MFA") ? code.trim().equals(c.smsCode) : Totp.verify(a.totpSecret, code, db.now());
        if (!ok) throw ApiError.bad("INVALID_CONFIRMATION_CODE", "Wrong two-step code");
        db.mfaChallenges.remove(c.session);
        return tokens(a, db.newSession(a));
    }

    private Object refresh(Req r) {
        Session s = db.sessionsByRefresh.get(Json.reqStr(r.json(), "refreshToken"));
        if (s == null) throw ApiError.unauthorized("INVALID_REFRESH_TOKEN", "Unknown refresh token");
        if (s.revoked) throw ApiError.unauthorized("REFRESH_TOKEN_REVOKED", "Refresh token revoked");
        if (!db.accounts.containsKey(s.accountId)) throw ApiError.unauthorized("SIGNED_IN_USER_NOT_FOUND", "User no longer exists");
        return Json.obj("accessToken", db.newAccessToken(s).token, "expiresIn", (int) db.accessTokenSeconds);
    }

    private Object forgotPassword(Req r) {
        Account a = db.accountByEmail(Json.reqStr(r.json(), "emailAddress"));
        if (a != null) { // unknown addresses get the same answer
            a.resetCode = db.sixDigits();
            a.resetCodeExpiresAt = db.now().plus(RESET_CODE_LIFETIME);
        }
        return null;
    }

    private Object confirmForgotPassword(Req r) {
        Map<String, Object> b = r.json();
        Account a = db.accountByEmail(Json.reqStr(b, "emailAddress"));
        String code = Json.reqStr(b, "confirmationCode");
        if (a == null || a.resetCode == null || !a.resetCode.equals(code.trim())) {
            throw ApiError.bad("INVALID_CONFIRMATION_CODE", "Wrong confirmation code");
        }
        if (db.now().isAfter(a.resetCodeExpiresAt)) throw ApiError.bad("EXPIRED_CONFIRMATION_CODE", "Confirmation code expired");
        String password = Json.str(b, "password");
        Db.validatePassword(password);
        db.setPassword(a, password);
        a.resetCode = null;
        a.lockedUntil = null;
        if (!a.confirmed) { // the code proved the address
            a.confirmationCode = code.trim();
            a.confirmationCodeExpiresAt = db.now().plusSeconds(1);
            confirm(a, a.confirmationCode);
        }
        db.revokeSessions(a.id, null);
        return null;
    }

    private Object changePassword(Req r) {
        Account me = r.me();
        Map<String, Object> b = r.json();
        if (!db.checkPassword(me, Json.str(b, "currentPassword"))) {
            throw ApiError.unauthorized("INVALID_USERNAME_OR_PASSWORD", "Wrong current password");
        }
        String password = Json.str(b, "newPassword");
        Db.validatePassword(password);
        db.setPassword(me, password);
        db.revokeSessions(me.id, r.session());
        return null;
    }

    // ---------------------------------------------------------------- users

    private Object listUsers(Req r) {
        Account me = r.me();
        Boolean approved = r.qBool("isApproved");
        if (approved == null) approved = true;
        if (approved) db.requireApprovedUser(me);
        else db.requireChurchAdmin(me);
        List<Object> out = new ArrayList<>();
        for (Account a : db.accounts.values()) if (a.confirmed && a.approved == approved) out.add(views.minimalUser(a, me));
        return out;
    }

    private Object getUser(Req r) {
        Account me = r.me();
        Account a = db.account(r.p("userId"));
        if (a == me) return views.signedInUser(me);
        if (!me.approved && !me.admin) throw ApiError.forbidden("Your church membership is not approved yet");
        return views.user(a, me);
    }

    private Account self(Req r) {
        Account me = r.me();
        if (!me.id.equals(r.p("userId"))) throw ApiError.forbidden("Only your own profile");
        return me;
    }

    @SuppressWarnings("unchecked")
    private Object updateUser(Req r) {
        Account me = self(r);
        Map<String, Object> b = r.json();
        String first = Json.str(b, "firstName"), last = Json.str(b, "lastName");
        if (first == null || last == null) throw ApiError.bad("firstName and lastName are required");
        String birthday = Json.str(b, "birthday");
        if (birthday != null) {
            try {
                birthday = LocalDate.parse(birthday.length() > 10 ? birthday.substring(0, 10) : birthday).toString();
            } catch (RuntimeException e) {
                throw ApiError.bad("birthday must be yyyy-MM-dd");
            }
        }
        Map<String, Object> address = null;
        if (b.get("address") != null) {
            Map<String, Object> in = Json.asObject(b.get("address"), "address");
            address = Json.obj("street", Json.str(in, "street"), "zipCode", Json.str(in, "zipCode"), "city", Json.str(in, "city"));
        }
        me.firstName = first.trim();
        me.lastName = last.trim();
        me.phoneNumber = Json.str(b, "phoneNumber");
        me.mobilePhoneNumber = Json.str(b, "mobilePhoneNumber");
        me.address = address;
        me.birthday = birthday;
        me.functions = Json.strList(b, "functions");
        me.about = Json.str(b, "about");
        Boolean hidden = Json.bool(b, "isEmailAddressHidden");
        me.emailAddressHidden = hidden != null && hidden;
        return views.signedInUser(me);
    }

    private Object updateImage(Req r) {
        Account me = self(r);
        Multipart form = r.form();
        List<Multipart.Part> full = form.files("fullSizeImage"), thumb = form.files("thumbnailImage");
        if (full.isEmpty()) throw ApiError.bad("fullSizeImage is required");
        me.image = db.storeImage("users/" + me.id, full.get(0), thumb.isEmpty() ? null : thumb.get(0));
        return me.image;
    }

    private Object deleteUser(Req r) {
        Account me = r.me();
        Account a = db.account(r.p("userId"));
        if (a != me) db.requireChurchAdmin(me);
        deleteAccount(a);
        return null;
    }

    private Object updateMfaSettings(Req r) {
        Account me = self(r);
        Map<String, Object> b = r.json();
        Boolean enabled = Json.bool(b, "isEnabled");
        if (enabled == null) throw ApiError.bad("isEnabled is required");
        if (enabled) {
            String phone = Json.str(b, "phoneNumber");
            if (phone == null) phone = me.mobilePhoneNumber;
            if (phone == null || !phone.replaceAll("[\\s-]", "").matches("\\+?\\d{6,15}")) throw ApiError.bad("A valid phoneNumber is required");
            me.pendingMfaPhone = phone.replaceAll("[\\s-]", "");
            me.pendingSmsCode = db.sixDigits();
        } else {
            me.pendingMfaPhone = null;
            me.pendingSmsCode = null;
            me.mfaPhone = null;
            if ("SMS_MFA".equals(me.mfaMethod)) me.mfaMethod = me.totpSecret != null ? "SOFTWARE_TOKEN_MFA" : null;
        }
        return views.signedInUser(me);
    }

    private Object confirmSmsMfa(Req r) {
        Account me = r.me();
        if (me.pendingSmsCode == null) throw ApiError.bad("No phone number waiting for confirmation");
        if (!me.pendingSmsCode.equals(Json.reqStr(r.json(), "confirmationCode").trim())) {
            throw ApiError.bad("INVALID_CONFIRMATION_CODE", "Wrong SMS code");
        }
        me.mfaPhone = me.pendingMfaPhone;
        me.pendingMfaPhone = null;
        me.pendingSmsCode = null;
        me.mfaMethod = "SMS_MFA";
        return views.signedInUser(me);
    }

    /** Drops two-step challenges that ran out (kept tidy on each sign-in). */
    void purgeExpiredChallenges() {
        Instant now = db.now();
        for (Iterator<MfaChallenge> it = db.mfaChallenges.values().iterator(); it.hasNext(); ) if (now.isAfter(it.next().expiresAt)) it.remove();
    }
}
