package com.lanteza.game.util;

/** Encodes the password column of the account database with the DesUtil scheme. */
public class DesCodec {

    public static String encode(String plainText) {
        return DesUtil.encryptAndEncode(plainText);
    }

    public static String decode(String cipherText) {
        return DesUtil.decryptAndDecode(cipherText);
    }
}
