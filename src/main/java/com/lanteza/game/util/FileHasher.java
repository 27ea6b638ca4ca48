/*
 * Computes a file's MD5 digest by streaming its content through MessageDigest in 8 KB blocks, then
 * formats the digest as upper-case hex.
 */
package com.lanteza.game.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** File digests. */
public class FileHasher {

    /** MD5 of the file content as upper-case hex. */
    public static String getFileMd5(File file) throws IOException, NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        InputStream in = new FileInputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int len;
            // read returns -1 at end of file, and only the len bytes actually read are fed to the
            // digest.
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
        } finally {
            // Runs in finally, so the stream is closed even when a read throws.
            in.close();
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : digest.digest()) {
            // Masking with 0xff keeps each byte non-negative, and %02X always gives two digits, so
            // the 16-byte digest becomes 32 characters.
            sb.append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }
}
