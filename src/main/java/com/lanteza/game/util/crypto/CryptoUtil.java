package com.lanteza.game.util.crypto;

import com.lanteza.game.util.DesUtil;

/** Decrypts the pay parameters (zgData) sent by the server with the DesUtil scheme. */
public class CryptoUtil {

    public static String syncKey(String cipherText) {
        return DesUtil.decryptAndDecode(cipherText);
    }
}
