package app.util2;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Phone numbers as typed and as shown, and the AES-encrypted texts the server sends (card
 * passwords of redeemed goods, WeChat texts).
 */
public final class PhoneFormatter {

    /** The sources hold no key for the server's card passwords; see decrypt. */
    private static final String CARD_KEY = "AES_KEY_PLACEHOLDER";
    private static final String CARD_IV = "AES_IV_PLACEHOLDER";

    private PhoneFormatter() {
    }

    /** The number as the server takes it: without the spaces and dashes of the input field. */
    public static String normalize(String phone) {
        if (phone == null) {
            return "";
        }
        return phone.replaceAll("[\\s-]", "");
    }

    /** 13812345678 becomes 138****5678; a number of fewer than 11 digits is shown as it is. */
    public static String maskPhone(String phone) {
        String number = normalize(phone);
        if (number.length() < 11) {
            return number;
        }
        int end = number.length() - 4;
        return number.substring(0, end - 4) + "****" + number.substring(end);
    }

    /** A card password of a redeemed virtual good, in clear ("" when it can't be decrypted). */
    public static String decryptKa(String text) {
        return decrypt(text, CARD_KEY, CARD_IV);
    }

    /**
     * AES/CBC/PKCS5 decryption of a Base64 text with the given key and IV (UTF-8). Returns "" for
     * an empty text and when the text can't be decrypted with them (e.g. a key of wrong length).
     */
    public static String decrypt(String text, String key, String iv) {
        if (TextUtils.isEmpty(text) || key == null || iv == null) {
            return "";
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE,
                    new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
            byte[] plain = cipher.doFinal(Base64.decode(text, Base64.DEFAULT));
            return new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}
