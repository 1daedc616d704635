/*
 * Hashes a file by streaming it through MessageDigest in 8 KB chunks, so memory use stays fixed
 * whatever the file size.
 */
package com.wu.base.util;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {

    /**
     * MD5 of the file's content as 32 lowercase hex digits.
     */
    public static String getMD5(String filePath) throws NoSuchAlgorithmException, IOException {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        try (InputStream in = new FileInputStream(filePath)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : digest.digest()) {
            // The mask turns a negative byte such as -1 into 255, printed "ff", and %02x pads 10
            // to "0a", so each of the 16 bytes gives two digits.
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
