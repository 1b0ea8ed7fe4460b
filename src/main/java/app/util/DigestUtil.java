/*
 * Hashes bytes with MD5 and returns the 16-byte result as 32 lowercase hex characters; an
 * unavailable MD5 algorithm surfaces as an unchecked IllegalStateException.
 */
package app.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 as lowercase hex, the hash RTSP Digest authentication uses.
 */
public final class DigestUtil {
    private DigestUtil() {
    }

    public static String digest(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder(32);
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                // High nibble first, then low, so a byte 0x0A becomes "0a" and leading zeros are
                // kept.
                hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
