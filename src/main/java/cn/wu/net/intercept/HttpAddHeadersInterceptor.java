/*
 * Adds a fixed set of headers to each request: app version code, the source "Android", package
 * name, a timestamp in seconds, an MD5 sign, the user's access token or an empty string, and
 * accept and content-type values. The sign is the upper-case hex MD5 that encrypt computes over
 * version, source and timestamp.
 */
package cn.wu.net.intercept;

import android.text.TextUtils;

import cn.wu.net.utils.NetUtil;
import cn.wu.net.utils.UserUtil;

import com.wu.base.util.AppUtil;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HttpAddHeadersInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();

        String version = "" + AppUtil.getVersionCode(NetUtil.getApplication());
        String source = "Android";
        String pageName = NetUtil.getApplication().getPackageName();
        // Whole seconds since the epoch, cast to int; for example 5000 ms gives "5".
        String timestamp = ((int) (System.currentTimeMillis() / 1000)) + "";
        // Only version, source and timestamp are signed, for example
        // "version=12,source=Android,timestamp=5"; token and package name are not part of it.
        String signature = encrypt("version=" + version + ",source=" + source + ",timestamp=" + timestamp);
        // Falls back to an empty string when there is no user info or its token is empty, so the
        // token header is always added.
        String token = UserUtil.getUserInfo(NetUtil.getApplication()) != null && !TextUtils.isEmpty(UserUtil.getUserInfo(NetUtil.getApplication()).getAccess_token()) ? UserUtil.getUserInfo(NetUtil.getApplication()).getAccess_token() : "";

        // addHeader appends, so a request that already has one of these names sends both values.
        Request request = originalRequest.newBuilder().addHeader("sign", signature)
                .addHeader("version", version)
                .addHeader("timestamp", timestamp)
                .addHeader("source", source)
                .addHeader("token", token)
                .addHeader("pageName", pageName)
                .addHeader("accept", "application/json")
                .addHeader("Content-Type", "text/plain")
                .build();

        return chain.proceed(request);
    }


    /**
     * Hashes the string's bytes in the platform default charset and returns 32 upper-case hex
     * digits; if MD5 is unavailable, the input itself comes back upper-cased.
     */
    public String encrypt(String signature) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(signature.getBytes());
            byte b[] = md5.digest();

            int i;
            StringBuffer buf = new StringBuffer("");
            for (int offset = 0; offset < b.length; offset++) {
                // A negative byte becomes its unsigned value, e.g. -1 plus 256 gives 255, written
                // "ff".
                i = b[offset];
                if (i < 0)
                    i += 256;
                // Values below 16 get a leading zero, e.g. 10 gives "0a", so each of the 16 bytes
                // gives two digits.
                if (i < 16)
                    buf.append("0");
                buf.append(Integer.toHexString(i));
            }
            //32位加密
            signature = buf.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return signature.toUpperCase();
    }


}
