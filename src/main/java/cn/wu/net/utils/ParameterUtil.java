package cn.wu.net.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * Adds the signing parameters to a request's parameters.
 */
public class ParameterUtil {

    /**
     * Returns a new map with the given params plus "timestamp" (whole seconds) and "sign": the
     * uppercase MD5 hex of the UTF-8 string "k1=v1&k2=v2..." over all params, timestamp included,
     * sorted by key. The given map is not changed.
     */
    public static Map<String, String> getOpenSignMap(Map<String, String> params) {
        Map<String, String> signMap = new TreeMap<>(params);
        signMap.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));

        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : signMap.entrySet()) {
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(entry.getKey()).append('=').append(entry.getValue());
        }
        signMap.put("sign", md5(builder.toString()));
        return signMap;
    }

    private static String md5(String text) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] digest = md5.digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02X", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
