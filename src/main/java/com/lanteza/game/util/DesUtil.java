package com.lanteza.game.util;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The SDK's symmetric scheme: DES/ECB/PKCS5Padding with the 8-byte key KEY, UTF-8 text,
 * cipher text as Base64 (NO_WRAP). Used for the game-info asset, the stored passwords and zgData.
 * Crypto failures are thrown as IllegalArgumentException.
 */
public class DesUtil {

    public static final String KEY = "LtzGame8";

    private static final Charset UTF8 = Charset.forName("UTF-8");

    private static Cipher cipher(int mode) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(KEY.getBytes(UTF8), "DES"));
        return cipher;
    }

    /** Base64 cipher text to plain text. */
    public static String decryptAndDecode(String cipherText) {
        try {
            byte[] plain = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(cipherText, Base64.NO_WRAP));
            return new String(plain, UTF8);
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** Plain text to Base64 cipher text. */
    public static String encryptAndEncode(String plainText) {
        try {
            byte[] encrypted = cipher(Cipher.ENCRYPT_MODE).doFinal(plainText.getBytes(UTF8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
