/*
 * Stand-in for the app's backend REST server (not the real service): a small multipart/form-data
 * parser for the app's upload endpoints. Knows the app's conventions: a name ending in "[]" is one
 * array element, "{}" means the value is JSON, an empty "x[]" part only marks an empty array.
 */
package stubs.server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Multipart {

    /** One part of the form: a text field when filename is null, else an uploaded file. */
    static final class Part {
        final String name;
        final String filename;
        final String contentType;
        final byte[] data;

        Part(String name, String filename, String contentType, byte[] data) {
            this.name = name;
            this.filename = filename;
            this.contentType = contentType;
            this.data = data;
        }

        String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    private static final Pattern NAME = Pattern.compile("(?:^|;)\\s*name=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);
    private static final Pattern FILENAME = Pattern.compile("(?:^|;)\\s*filename=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);
    private static final Pattern BOUNDARY = Pattern.compile("boundary=(?:\"([^\"]+)\"|([^;\\s]+))", Pattern.CASE_INSENSITIVE);

    final List<Part> parts = new ArrayList<>();

    static Multipart parse(String contentType, byte[] body) {
        if (contentType == null || !contentType.toLowerCase().startsWith("multipart/")) {
            throw ApiError.bad("Expected a multipart/form-data body");
        }
        Matcher m = BOUNDARY.matcher(contentType);
        if (!m.find()) throw ApiError.bad("Multipart body without boundary");
        byte[] delimiter = ("--" + (m.group(1) != null ? m.group(1) : m.group(2))).getBytes(StandardCharsets.ISO_8859_1);
        Multipart form = new Multipart();
        int pos = indexOf(body, delimiter, 0);
        if (pos < 0) throw ApiError.bad("Malformed multipart body");
        while (true) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break; // closing delimiter
            start = skipLineBreak(body, start);
            int next = indexOf(body, delimiter, start);
            if (next < 0) throw ApiError.bad("Unterminated multipart body");
            int end = next;
            if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') end -= 2;
            else if (end >= 1 && body[end - 1] == '\n') end -= 1;
            form.addPart(Arrays.copyOfRange(body, start, Math.max(start, end)));
            pos = next;
        }
        return form;
    }

    private void addPart(byte[] raw) {
        int headerEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), 0);
        int sep = 4;
        if (headerEnd < 0) {
            headerEnd = indexOf(raw, "\n\n".getBytes(StandardCharsets.ISO_8859_1), 0);
            sep = 2;
        }
        if (headerEnd < 0) throw ApiError.bad("Multipart part without headers");
        String headers = new String(raw, 0, headerEnd, StandardCharsets.UTF_8);
        String name = null, filename = null, type = null;
        for (String line : headers.split("\r?\n")) {
            int colon = line.indexOf(':');
            if (colon < 0) continue;
            String key = line.substring(0, colon).trim().toLowerCase();
            String value = line.substring(colon + 1).trim();
            if (key.equals("content-disposition")) {
                Matcher n = NAME.matcher(value);
                if (n.find()) name = n.group(1);
                Matcher f = FILENAME.matcher(value);
                if (f.find()) filename = f.group(1);
            } else if (key.equals("content-type")) {
                type = value;
            }
        }
        if (name == null) throw ApiError.bad("Multipart part without a name");
        parts.add(new Part(name, filename, type, Arrays.copyOfRange(raw, headerEnd + sep, raw.length)));
    }

    /** First text value of a field, or null when the field was not sent. */
    String text(String name) {
        for (Part p : parts) if (p.name.equals(name) && p.filename == null) return p.text();
        return null;
    }

    boolean has(String name) {
        for (Part p : parts) if (p.name.equals(name)) return true;
        return false;
    }

    /** Text field that must be present and non-blank. */
    String required(String name) {
        String v = text(name);
        if (v == null || v.isBlank()) throw ApiError.bad("Missing field " + name);
        return v;
    }

    Boolean bool(String name) {
        String v = text(name);
        if (v == null) v = text(name + "{}");
        if (v == null) return null;
        v = v.trim();
        if (v.equalsIgnoreCase("true")) return true;
        if (v.equalsIgnoreCase("false")) return false;
        throw ApiError.bad("Field " + name + " must be true or false");
    }

    List<Part> files(String name) {
        List<Part> out = new ArrayList<>();
        for (Part p : parts) if (p.name.equals(name) && p.filename != null) out.add(p);
        return out;
    }

    /**
     * Elements of the array field "base": "base[]" parts give strings, "base[]{}" parts give parsed
     * JSON (a value that is not valid JSON, such as the raw ids in userIds[]{}, stays a string).
     * Empty values are skipped: they only mark an empty array or a null entry.
     */
    List<Object> array(String base) {
        List<Object> out = new ArrayList<>();
        for (Part p : parts) {
            if (p.filename != null) continue;
            String v = p.text();
            if (v.isEmpty()) continue;
            if (p.name.equals(base + "[]")) out.add(v);
            else if (p.name.equals(base + "[]{}")) out.add(Json.parseLenientOrString(v));
        }
        return out;
    }

    /** True when any element part (even an empty marker) of the array field was sent. */
    boolean hasArray(String base) {
        return has(base + "[]") || has(base + "[]{}");
    }

    private static int skipLineBreak(byte[] b, int i) {
        if (i < b.length && b[i] == '\r') i++;
        if (i < b.length && b[i] == '\n') i++;
        return i;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }
}
