/*
 * Process-wide statics shared by the screens. The signed-in user starts with the label "-1", and
 * one session object is handed out to every caller. The class also formats dates for storage,
 * rounds prices to cents, and turns passwords into a salted PBKDF2 form and checks them against
 * it. passwordHash and passwordMatches must agree on the "pbkdf2$salt$hash" layout and on the
 * pbkdf2 parameters, or stored values stop matching.
 */
package app.core.base.util;

import android.util.Base64;

import app.model.TextWrapper;
import app.shop.main.session.SessionManager;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The app's shared statics: the current user (its label is the user id, -1 until someone signs
 * in, as LogIn sets it when nobody is saved), the session, the date text stored for a new user,
 * the rounding of a converted price, and the stored form of a password.
 */
public class Globals {
    /**
     * A mutable, unsynchronized static. The static block sets its label before any other code can
     * read the class.
     */
    public static TextWrapper currentUser = new TextWrapper();
    static {
        currentUser.label = "-1";
    }
    public static final SessionManager session = new SessionManager();

    public static SessionManager getSessionManager() {
        return session;
    }

    public static String getCurrentDate() {
        // A new formatter is made on every call because SimpleDateFormat is not thread-safe. The
        // English locale keeps Western digits whatever the device language is.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date());
    }

    /**
     * Rounds a price to whole cents, halves up: 37.125 becomes 37.13.
     */
    public static double roundPrice(double price) {
        // BigDecimal.valueOf starts from the double's shortest decimal text, so 37.125 rounds up
        // to 37.13 instead of being pulled down by binary error.
        return BigDecimal.valueOf(price).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * The form a password is stored in: PBKDF2 (HMAC-SHA256) of it with a random salt, written as
     * "pbkdf2$salt$hash". No password (a Facebook sign-in) stores nothing.
     */
    public static String passwordHash(String password) {
        if (password == null) {
            return null;
        }
        // A fresh 16-byte salt is drawn on every call, so the same password hashes differently
        // each time. Only passwordMatches can compare the results.
        byte[] salt = new byte[16];
        new SecureRandom().nextBytes(salt);
        return "pbkdf2$" + Base64.encodeToString(salt, Base64.NO_WRAP) + "$" + Base64.encodeToString(pbkdf2(password, salt), Base64.NO_WRAP);
    }

    /** Whether a password is the stored one; a value stored before hashing is compared as it is. */
    public static boolean passwordMatches(String password, String stored) {
        // stored must not be null. Any value that does not split into exactly three parts, or
        // whose first part is not "pbkdf2", is treated as a plain stored password.
        String[] parts = stored.split("\\$");
        if (parts.length != 3 || !parts[0].equals("pbkdf2")) {
            return stored.equals(password);
        }
        // Recomputes the hash with the stored salt and compares it byte for byte with the stored
        // hash. Arrays of different lengths never match.
        return MessageDigest.isEqual(pbkdf2(password, Base64.decode(parts[1], Base64.NO_WRAP)), Base64.decode(parts[2], Base64.NO_WRAP));
    }

    /**
     * PBKDF2 (RFC 8018) with HMAC-SHA256, 10000 rounds, one 32-byte block of the UTF-8 password,
     * built on Mac, which every Android version has (the SecretKeyFactory form only API 26 on).
     */
    private static byte[] pbkdf2(String password, byte[] salt) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(password.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            mac.update(salt);
            // The four bytes are the big-endian block index 1. With a single block, the output is
            // exactly one HMAC-SHA256 length of 32 bytes.
            byte[] u = mac.doFinal(new byte[]{0, 0, 0, 1});
            byte[] hash = u.clone();
            // Rounds 2 to 10000: each U is the HMAC of the previous U, and each U is XORed into
            // the result.
            for (int round = 1; round < 10000; round++) {
                u = mac.doFinal(u);
                for (int i = 0; i < hash.length; i++) {
                    hash[i] ^= u[i];
                }
            }
            return hash;
        } catch (GeneralSecurityException unavailable) {
            // A missing algorithm is rethrown as an unchecked error, so callers need no checked
            // exception handling.
            throw new IllegalStateException(unavailable);
        }
    }
}
