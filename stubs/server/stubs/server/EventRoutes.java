/*
 * Stand-in for the app's backend REST server (not the real service): calendar events — create,
 * update, recurrence (RFC 5545 RRULE: DAILY/WEEKLY/MONTHLY/YEARLY with INTERVAL, COUNT, UNTIL,
 * BYDAY, BYMONTHDAY, WKST) expanded into occurrences, edit one occurrence (child), split a series,
 * delete all / one / this-and-following, attendance and attendance-notification muting.
 * Multi-day occurrences are listed once per day (numberOfDaysFromInitialStart 0..total).
 */
package stubs.server;

import java.time.DayOfWeek;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.time.YearMonth;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import stubs.server.Model.Account;
import stubs.server.Model.Event;
import stubs.server.Model.Group;
import stubs.server.StubServer.Req;

final class EventRoutes {
    private static final Set<String> STATES = Set.of("ATTENDING", "ABSENT", "MAYBE");
    private static final int PAGE = 25;
    private static final Duration HORIZON = Duration.ofDays(366);

    private final Db db;
    private final Views views;

    EventRoutes(StubServer s) {
        db = s.db;
        views = s.views;
        s.on("GET", "v4/events", this::list);
        s.on("GET", "v3/events/{eventId}", r -> {
            Event e = visible(r);
            Instant at = r.q("start") == null ? null : Db.parseInstant(r.q("start"));
            // The series answers for its first start even when that occurrence was edited alone (excluded).
            OffsetDateTime start = at == null ? firstOccurrence(e) : at.equals(e.start.toInstant()) ? e.start : occurrence(e, at);
            return render(e, start, 0, r.me());
        });
        s.on("POST", "v3/events", r -> save(r, null));
        s.on("PATCH", "v3/events/{eventId}", r -> save(r, editable(r)));
        s.on("POST", "v1/events/{eventId}/child", this::createChild);
        s.on("POST", "v1/events/{eventId}/split", this::split);
        s.on("DELETE", "v1/events/{eventId}", this::delete);
        s.on("PATCH", "v1/events/{eventId}/child", r -> {
            Event e = editable(r);
            for (String d : Json.strList(r.json(), "excludeStartDates")) e.excludedStarts.add(Db.parseInstant(d));
            if (occurrenceStarts(e, Instant.MAX, 1).isEmpty()) e.deleted = true;
            return null;
        });
        s.on("GET", "v1/events/{eventId}/attendances", r -> {
            Event e = visible(r);
            Instant start = occurrence(e, Db.parseInstant(required(r.q("eventStart"), "eventStart"))).toInstant();
            List<Object> out = new ArrayList<>();
            e.attendances.getOrDefault(start, Map.of()).forEach((userId, state) -> out.add(views.userWith(userId, "state", state)));
            return out;
        });
        s.on("POST", "v1/events/{eventId}/attendances", this::attend);
        s.on("PATCH", "v1/events/{eventId}/mute", r -> mute(r, true));
        s.on("PATCH", "v1/events/{eventId}/unmute", r -> mute(r, false));
    }

    private static String required(String v, String name) {
        if (v == null) throw ApiError.bad(name + " is required");
        return v;
    }

    private Event visible(Req r) {
        Event e = db.event(r.p("eventId"));
        db.requireMember(db.group(e.groupId), r.me());
        return e;
    }

    private Event editable(Req r) {
        Event e = visible(r);
        if (!canEdit(e, r.me())) throw ApiError.forbidden("You may not change this event");
        return e;
    }

    private boolean canEdit(Event e, Account me) {
        return me.id.equals(e.creatorId) || Db.isGroupAdmin(db.group(e.groupId), me.id);
    }

    // ---------------------------------------------------------------- recurrence

    static Map<String, String> parseRule(String rule) {
        Map<String, String> m = new HashMap<>();
        if (rule == null || rule.isBlank() || rule.equals("null")) return m;
        String text = rule.trim();
        // Only the last line that starts with RRULE: is read, so RDATE and EXDATE lines, which RFC
        // 5545 uses to add or remove dates, are ignored here.
        for (String line : text.split("\\r?\\n")) if (line.startsWith("RRULE:")) text = line;
        text = text.replaceFirst("^RRULE:", "");
        for (String part : text.split(";")) {
            int eq = part.indexOf('=');
            if (eq > 0) m.put(part.substring(0, eq).trim().toUpperCase(), part.substring(eq + 1).trim().toUpperCase());
        }
        // RFC 5545 also defines SECONDLY, MINUTELY and HOURLY; this stub rejects them as a bad
        // request.
        if (!Set.of("DAILY", "WEEKLY", "MONTHLY", "YEARLY").contains(m.getOrDefault("FREQ", ""))) {
            throw ApiError.bad("recurrenceRule needs FREQ=DAILY|WEEKLY|MONTHLY|YEARLY: " + rule);
        }
        return m;
    }

    private static Instant parseUntil(String s) {
        if (s == null) return null;
        if (s.matches("\\d{8}")) return LocalDate.parse(s, java.time.format.DateTimeFormatter.BASIC_ISO_DATE).atTime(23, 59, 59).toInstant(java.time.ZoneOffset.UTC);
        if (s.matches("\\d{8}T\\d{6}Z?")) {
            return java.time.LocalDateTime.parse(s.substring(0, 15), java.time.format.DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmss"))
                    .toInstant(java.time.ZoneOffset.UTC);
        }
        throw ApiError.bad("Bad UNTIL " + s);
    }

    private static DayOfWeek day(String two) {
        for (DayOfWeek d : DayOfWeek.values()) if (d.name().startsWith(two)) return d;
        throw ApiError.bad("Bad weekday " + two);
    }

    /** Does date d (in the series' own offset) carry an occurrence by the rule? */
    private static boolean matches(Map<String, String> rule, LocalDate d0, LocalDate d) {
        int interval = Integer.parseInt(rule.getOrDefault("INTERVAL", "1"));
        String byDay = rule.get("BYDAY"), byMonthDay = rule.get("BYMONTHDAY");
        // Only INTERVAL, BYDAY, BYMONTHDAY and WKST are read, plus COUNT and UNTIL in
        // occurrenceStarts. A rule that also uses BYMONTH, BYYEARDAY, BYWEEKNO, BYSETPOS or the
        // BYHOUR family expands here as if those parts were absent, whereas RFC 5545 would filter
        // or expand by them.
        switch (rule.get("FREQ")) {
            case "DAILY":
                return ChronoUnit.DAYS.between(d0, d) % interval == 0 && (byDay == null || dayListed(byDay, d));
            case "WEEKLY": {
                DayOfWeek wkst = rule.containsKey("WKST") ? day(rule.get("WKST")) : DayOfWeek.MONDAY;
                LocalDate w0 = d0.with(TemporalAdjusters.previousOrSame(wkst)), w = d.with(TemporalAdjusters.previousOrSame(wkst));
                if (ChronoUnit.WEEKS.between(w0, w) % interval != 0) return false;
                return byDay == null ? d.getDayOfWeek() == d0.getDayOfWeek() : dayListed(byDay, d);
            }
            case "MONTHLY": {
                if (ChronoUnit.MONTHS.between(YearMonth.from(d0), YearMonth.from(d)) % interval != 0) return false;
                // When BYMONTHDAY is present, any BYDAY in the same rule is never checked. RFC
                // 5545 keeps only the days that satisfy both parts.
                if (byMonthDay != null) {
                    for (String s : byMonthDay.split(",")) {
                        int n = Integer.parseInt(s);
                        if (n > 0 ? d.getDayOfMonth() == n : d.getDayOfMonth() == d.lengthOfMonth() + n + 1) return true;
                    }
                    return false;
                }
                return byDay == null ? d.getDayOfMonth() == d0.getDayOfMonth() : dayListed(byDay, d);
            }
            // YEARLY ignores BYDAY and BYMONTHDAY and only repeats on the start's month and day.
            // RFC 5545 lets those parts choose other days of the year.
            default: // YEARLY
                return ChronoUnit.YEARS.between(d0.withDayOfYear(1), d.withDayOfYear(1)) % interval == 0
                        && d.getMonth() == d0.getMonth() && d.getDayOfMonth() == d0.getDayOfMonth();
        }
    }

    /** BYDAY list such as "MO,WE" or, monthly, "1MO" / "-1FR" (n-th weekday of the month). */
    private static boolean dayListed(String byDay, LocalDate d) {
        for (String item : byDay.split(",")) {
            String ord = item.substring(0, item.length() - 2);
            if (day(item.substring(item.length() - 2)) != d.getDayOfWeek()) continue;
            if (ord.isEmpty()) return true;
            int n = Integer.parseInt(ord.replace("+", ""));
            int index = n > 0 ? (d.getDayOfMonth() - 1) / 7 + 1 : -((d.lengthOfMonth() - d.getDayOfMonth()) / 7 + 1);
            if (index == n) return true;
        }
        return false;
    }

    /** Occurrence starts up to "until" (at most max of them), without the excluded ones. */
    List<OffsetDateTime> occurrenceStarts(Event e, Instant until, int max) {
        List<OffsetDateTime> out = new ArrayList<>();
        Map<String, String> rule = parseRule(e.recurrenceRule);
        Duration length = Duration.between(e.start, e.end);
        if (rule.isEmpty()) {
            if (!e.start.toInstant().isAfter(until) && (e.seriesEnd == null || !e.start.toInstant().isAfter(e.seriesEnd))
                    && !excluded(e, e.start, length)) {
                out.add(e.start);
            }
            return out;
        }
        Instant ruleUntil = parseUntil(rule.get("UNTIL"));
        int count = rule.containsKey("COUNT") ? Integer.parseInt(rule.get("COUNT")) : Integer.MAX_VALUE;
        LocalDate d0 = e.start.toLocalDate();
        LocalTime time = e.start.toLocalTime();
        int seen = 0;
        for (LocalDate d = d0; out.size() < max; d = d.plusDays(1)) {
            OffsetDateTime s = OffsetDateTime.of(d, time, e.start.getOffset());
            Instant t = s.toInstant();
            if (t.isAfter(until) || ruleUntil != null && t.isAfter(ruleUntil) || e.seriesEnd != null && t.isAfter(e.seriesEnd)) break;
            // A rule with neither COUNT nor UNTIL stops yielding occurrences 200 years after the
            // start's year. RFC 5545 sets no such limit.
            if (d.getYear() > d0.getYear() + 200) break;
            if (!matches(rule, d0, d) && !d.equals(d0)) continue;
            if (++seen > count) break;
            if (!excluded(e, s, length)) out.add(s);
        }
        return out;
    }

    private static boolean excluded(Event e, OffsetDateTime start, Duration length) {
        Instant s = start.toInstant(), end = s.plus(length);
        for (Instant x : e.excludedStarts) if (x.equals(s) || x.isAfter(s) && x.isBefore(end)) return true;
        return false;
    }

    private OffsetDateTime occurrence(Event e, Instant start) {
        for (OffsetDateTime s : occurrenceStarts(e, start, Integer.MAX_VALUE)) if (s.toInstant().equals(start)) return s;
        throw ApiError.notFound("Occurrence " + Db.iso(start) + " of event " + e.id);
    }

    private OffsetDateTime firstOccurrence(Event e) {
        List<OffsetDateTime> first = occurrenceStarts(e, Instant.MAX, 1);
        if (first.isEmpty()) throw ApiError.notFound("Event " + e.id);
        return first.get(0);
    }

    /** Last day offset of an occurrence: an end at midnight does not open a new day. */
    private static int totalDays(Event e) {
        OffsetDateTime last = e.end.toLocalTime().equals(LocalTime.MIDNIGHT) && e.end.isAfter(e.start) ? e.end.minusNanos(1) : e.end;
        return (int) Math.max(0, ChronoUnit.DAYS.between(e.start.toLocalDate(), last.toLocalDate()));
    }

    // ---------------------------------------------------------------- rendering

    Map<String, Object> render(Event e, OffsetDateTime start, int day, Account viewer) {
        Duration length = Duration.between(e.start, e.end);
        Instant s = start.toInstant(), end = s.plus(length);
        boolean creator = viewer.id.equals(e.creatorId);
        Group g = db.group(e.groupId);
        return Json.obj("id", e.id, "parentId", e.parentId, "groupId", e.groupId, "group", views.minimalGroup(g, viewer),
                "title", e.title, "initialStart", Db.iso(e.start.toInstant()), "initialEnd", Db.iso(e.end.toInstant()),
                "start", Db.iso(s), "end", Db.iso(end), "isAllDay", e.allDay, "isExpired", end.isBefore(db.now()),
                "recurrenceRule", e.recurrenceRule, "description", e.description, "location", e.location, "pdfs", e.pdfs,
                "isFirstRecurrence", start.equals(e.start), "canEdit", canEdit(e, viewer), "canMakeRecurring", e.parentId == null,
                "canMembersRegisterAttendance", e.canMembersRegisterAttendance, "numberOfDaysFromInitialStart", day,
                "totalNumberOfDaysFromInitialStart", totalDays(e),
                "attendanceNotificationsEnabled", creator && !e.mutedStarts.contains(s), "isCreator", creator);
    }

    /** SharedEvent of a post; a removed event or occurrence answers {id, start, isDeleted:true}. */
    Map<String, Object> sharedEvent(String eventId, Instant start, Account viewer) {
        Event e = db.events.get(eventId);
        OffsetDateTime occ = null;
        if (e != null && !e.deleted) {
            for (OffsetDateTime s : occurrenceStarts(e, start, Integer.MAX_VALUE)) if (s.toInstant().equals(start)) occ = s;
        }
        if (occ == null) return Json.obj("id", eventId, "start", Db.iso(start), "isDeleted", true);
        Instant end = start.plus(Duration.between(e.start, e.end));
        Map<String, String> att = e.attendances.getOrDefault(start, Map.of());
        List<Object> recent = new ArrayList<>();
        List<String> attending = new ArrayList<>();
        att.forEach((id, state) -> {
            if (state.equals("ATTENDING")) attending.add(id);
        });
        for (int i = attending.size() - 1; i >= 0 && recent.size() < 3; i--) recent.add(views.userWith(attending.get(i), "state", "ATTENDING"));
        return Json.obj("id", e.id, "start", Db.iso(start), "groupId", e.groupId, "title", e.title, "end", Db.iso(end),
                "isAllDay", e.allDay, "isExpired", end.isBefore(db.now()), "isDeleted", false,
                "totalNumberOfDaysFromInitialStart", totalDays(e), "canMembersRegisterAttendance", e.canMembersRegisterAttendance,
                "signedInUserAttendanceState", att.get(viewer.id), "signedInUserImage", viewer.image,
                "numberOfAttendees", attending.size(), "mostRecentAttendees", recent);
    }

    // ---------------------------------------------------------------- endpoints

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
        Instant from = r.q("from") == null ? db.now() : Db.parseInstant(r.q("from"));
        Instant horizon = from.plus(HORIZON);
        List<Object[]> entries = new ArrayList<>(); // {instant, event, occurrence start, day}
        boolean more = false;
        for (Event e : db.events.values()) {
            if (e.deleted || groups.stream().noneMatch(g -> g.id.equals(e.groupId))) continue;
            int total = totalDays(e);
            for (OffsetDateTime s : occurrenceStarts(e, horizon, Integer.MAX_VALUE)) {
                for (int k = 0; k <= total; k++) {
                    OffsetDateTime at = k == 0 ? s : s.toLocalDate().plusDays(k).atStartOfDay().atOffset(s.getOffset());
                    if (!at.toInstant().isBefore(from) && !at.toInstant().isAfter(horizon)) entries.add(new Object[] {at.toInstant(), e, s, k});
                }
            }
            more |= !occurrenceStarts(e, horizon.plus(HORIZON), Integer.MAX_VALUE).stream().allMatch(s -> !s.toInstant().isAfter(horizon));
        }
        entries.sort(Comparator.comparing((Object[] x) -> (Instant) x[0]).thenComparing(x -> ((Event) x[1]).title));
        List<Object> events = new ArrayList<>();
        String next = more ? Db.iso(horizon.plusMillis(1)) : null;
        for (int i = 0; i < entries.size(); i++) {
            Object[] x = entries.get(i);
            if (events.size() >= PAGE && !x[0].equals(entries.get(i - 1)[0])) {
                next = Db.iso((Instant) x[0]);
                break;
            }
            events.add(render((Event) x[1], (OffsetDateTime) x[2], (Integer) x[3], me));
        }
        return Json.obj("events", events, "nextEventStart", next);
    }

    /** Reads the common event fields of a form into e. */
    private void apply(Event e, Multipart form, boolean takesRule) {
        e.title = form.required("title").trim();
        OffsetDateTime start = Db.parseOffset(form.required("start")), end = Db.parseOffset(form.required("end"));
        if (end.isBefore(start)) throw ApiError.bad("end is before start");
        e.start = start;
        e.end = end;
        Boolean allDay = form.bool("isAllDay"), attendance = form.bool("canMembersRegisterAttendance");
        e.allDay = allDay != null && allDay;
        e.canMembersRegisterAttendance = attendance != null && attendance;
        e.description = form.text("description");
        e.location = form.text("location");
        if (takesRule) {
            String rule = form.text("recurrenceRule");
            parseRule(rule);
            e.recurrenceRule = rule == null || rule.isBlank() || rule.equals("null") ? null : rule;
        }
    }

    private Object save(Req r, Event existing) {
        Account me = r.me();
        Multipart form = r.form();
        Event e = existing;
        if (e == null) {
            Group g = db.group(form.required("groupId"));
            if (!Db.canCreateContent(g, me.id)) throw ApiError.forbidden("You may not create events in group " + g.id);
            e = newEvent(g.id, me.id, null);
        }
        apply(e, form, true);
        if (existing != null) {
            e.pdfs = Db.kept(form.array("pdfs"), e.pdfs, "pdfs");
        }
        e.pdfs.addAll(db.newPdfs(form, "events/" + e.id));
        db.events.put(e.id, e);
        return render(e, firstOccurrence(e), 0, me);
    }

    private Event newEvent(String groupId, String creatorId, String parentId) {
        Event e = new Event();
        e.id = db.newId();
        e.groupId = groupId;
        e.creatorId = creatorId;
        e.parentId = parentId;
        e.createdAt = db.now();
        return e;
    }

    /** Occurrence edit: the parent skips the given dates, a new one-off child event takes its place. */
    private Object createChild(Req r) {
        Event parent = editable(r);
        Multipart form = r.form();
        List<Instant> excluded = new ArrayList<>();
        for (Object d : form.array("excludeStartDates")) excluded.add(Db.parseInstant(d.toString()));
        if (excluded.isEmpty()) throw ApiError.bad("excludeStartDates[] is required");
        Instant original = excluded.stream().min(Comparator.naturalOrder()).get();
        occurrence(parent, original);
        Event child = newEvent(parent.groupId, parent.creatorId, parent.id);
        apply(child, form, false);
        child.pdfs.addAll(Db.kept(form.array("pdfKeys"), parent.pdfs, "pdfKeys"));
        child.pdfs.addAll(db.newPdfs(form, "events/" + child.id));
        parent.excludedStarts.addAll(excluded);
        Map<String, String> att = parent.attendances.remove(original);
        if (att != null) child.attendances.put(child.start.toInstant(), att);
        db.events.put(child.id, child);
        return render(child, child.start, 0, r.me());
    }

    /** "This and following": the old series ends before originalStart, a new series starts. */
    private Object split(Req r) {
        Event old = editable(r);
        Multipart form = r.form();
        Instant original = Db.parseInstant(form.required("originalStart"));
        Event e = newEvent(old.groupId, old.creatorId, null);
        apply(e, form, true);
        e.pdfs.addAll(Db.kept(form.array("pdfKeys"), old.pdfs, "pdfKeys"));
        e.pdfs.addAll(db.newPdfs(form, "events/" + e.id));
        old.seriesEnd = original.minusMillis(1);
        if (occurrenceStarts(old, Instant.MAX, 1).isEmpty()) old.deleted = true;
        db.events.put(e.id, e);
        return render(e, firstOccurrence(e), 0, r.me());
    }

    private Object delete(Req r) {
        Event e = editable(r);
        String from = r.q("from");
        if (from != null) {
            e.seriesEnd = Db.parseInstant(from);
            if (occurrenceStarts(e, Instant.MAX, 1).isEmpty()) e.deleted = true;
        } else {
            e.deleted = true;
            for (Event c : db.events.values()) if (e.id.equals(c.parentId)) c.deleted = true;
        }
        if (e.deleted) db.removeNotifications(n -> e.id.equals(n.eventId));
        return null;
    }

    private Object attend(Req r) {
        Account me = r.me();
        Event e = visible(r);
        Map<String, Object> b = r.json();
        String state = Json.reqStr(b, "state");
        if (!STATES.contains(state)) throw ApiError.bad("state must be one of " + STATES);
        if (!e.canMembersRegisterAttendance) throw ApiError.forbidden("Attendance is not registered for this event");
        Instant start = occurrence(e, Db.parseInstant(Json.reqStr(b, "eventStart"))).toInstant();
        e.attendances.computeIfAbsent(start, x -> new java.util.LinkedHashMap<>()).remove(me.id);
        e.attendances.get(start).put(me.id, state);
        if (!e.mutedStarts.contains(start)) {
            db.notify("EVENT_ATTENDANCE_UPDATED", e.creatorId, me.id, e.id + "|" + start, n -> {
                n.eventId = e.id;
                n.eventStart = start;
                n.groupId = e.groupId;
            });
        }
        return null;
    }

    private Object mute(Req r, boolean muted) {
        Event e = visible(r);
        if (!r.me().id.equals(e.creatorId)) throw ApiError.forbidden("Only the event's creator gets attendance notifications");
        Instant start = occurrence(e, Db.parseInstant(Json.reqStr(r.json(), "eventStart"))).toInstant();
        if (muted) e.mutedStarts.add(start);
        else e.mutedStarts.remove(start);
        return null;
    }
}
