package encoding;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Turns a file name from a URL into a safe local name: the lower-case hex MD5 of its UTF-8 bytes
 * (32 characters, no path separators or query characters). Null encodes as "".
 */
public final class NameEncoder {

    private NameEncoder() {
    }

    public static String encode(String name) {
        if (name == null) {
            name = "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(name.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
