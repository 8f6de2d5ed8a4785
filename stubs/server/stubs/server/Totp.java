/*
 * Stand-in for the app's backend REST server (not the real service): authenticator-app codes
 * (RFC 6238 TOTP: HMAC-SHA1, 30-second steps, 6 digits) for the software-token two-step sign-in.
 */
package stubs.server;

import java.nio.ByteBuffer;
import java.security.SecureRandom;
import java.time.Instant;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class Totp {
    private static final String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";

    private Totp() {
    }

    /** A new base32 secret (160 bits), as an authenticator app reads it. */
    static String newSecret(SecureRandom random) {
        byte[] b = new byte[20];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        int buffer = 0, bits = 0;
        for (byte x : b) {
            buffer = (buffer << 8) | (x & 0xff);
            bits += 8;
            while (bits >= 5) {
                s.append(ALPHABET.charAt((buffer >> (bits - 5)) & 31));
                bits -= 5;
            }
        }
        return s.toString();
    }

    static byte[] decode(String secret) {
        ByteBuffer out = ByteBuffer.allocate(secret.length() * 5 / 8 + 1);
        int buffer = 0, bits = 0;
        for (char c : secret.toUpperCase().replace("=", "").toCharArray()) {
            int v = ALPHABET.indexOf(c);
            if (v < 0) throw new IllegalArgumentException("Not base32: " + secret);
            buffer = (buffer << 5) | v;
            bits += 5;
            if (bits >= 8) {
                out.put((byte) (buffer >> (bits - 8)));
                bits -= 8;
            }
        }
        byte[] b = new byte[out.position()];
        out.flip().get(b);
        return b;
    }

    static String code(String secret, Instant at) {
        return code(secret, at.getEpochSecond() / 30);
    }

    static String code(String secret, long step) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(decode(secret), "HmacSHA1"));
            byte[] h = mac.doFinal(ByteBuffer.allocate(8).putLong(step).array());
            int o = h[h.length - 1] & 0xf;
            int bin = ((h[o] & 0x7f) << 24) | ((h[o + 1] & 0xff) << 16) | ((h[o + 2] & 0xff) << 8) | (h[o + 3] & 0xff);
            return String.format("%06d", bin % 1_000_000);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Accepts the code of the current step or of one step before or after (clock drift). */
    static boolean verify(String secret, String code, Instant at) {
        if (secret == null || code == null) return false;
        long step = at.getEpochSecond() / 30;
        for (long s = step - 1; s <= step + 1; s++) if (code(secret, s).equals(code.trim())) return true;
        return false;
    }
}
