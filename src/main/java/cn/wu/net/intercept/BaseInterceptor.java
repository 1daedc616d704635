/*
 * Adds signing parameters from ParameterUtil.getOpenSignMap to each outgoing request, then reads
 * the response text and passes it to a subclass. Form bodies are rebuilt from the signed map and
 * multipart bodies go out unchanged; both are sent at once and skip the subclass. Any other POST
 * has its query string replaced by the signed map, and other methods get the signed map appended
 * to their URL. For those two paths the response body is buffered, gunzipped into a copy when
 * needed, and decoded. The text goes to the abstract intercept(response, url, content), and
 * whatever that returns is the result.
 */
package cn.wu.net.intercept;

import cn.wu.net.utils.ParameterUtil;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.GzipSource;

public abstract class BaseInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        //处理post表单的参数
        if (request.body() instanceof FormBody) { // 判断是 POST 的 FROM 方式的请求
            //获取请求体
            FormBody body = (FormBody) request.body();

            //记录老的请求参数信息
            Map<String, String> oldParamsMap = new HashMap<>();

            //重新构造请求参数
            FormBody.Builder builder = new FormBody.Builder();

            //添加老的参数
            for (int i = 0; i < body.size(); i++) {
                // A HashMap keeps one value per key, so a field name repeated in the form keeps
                // only its last value.
                oldParamsMap.put(body.name(i), body.value(i));
            }

            //  添加新的标识参数
            Map<String, String> newParamsMap = ParameterUtil.getOpenSignMap(oldParamsMap);
            // The new body holds only the entries of the returned map, in its iteration order, so
            // an old field survives only if getOpenSignMap puts it back.
            Iterator<Map.Entry<String, String>> iterator = newParamsMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                builder.add(entry.getKey(), entry.getValue());
            }

            FormBody newBody = builder.build();

            //得到最终结果
            Request newRequest = request.newBuilder()
                    .method(request.method(), newBody)
                    .url(request.url())
                    .build();

            // Returning here means form posts never reach the response handling below or the
            // subclass hook.
            return chain.proceed(newRequest);
        }
        if (request.body() instanceof MultipartBody) { // 判断是 POST 的 MULTIPART_FORM_DATA 方式的请求
            return chain.proceed(request); // MULTIPART_FORM_DATA 方式的请求不加签名参数，原样发送
        }


        Request newRequest;
        // Reached for a POST whose body is neither form nor multipart, or has no body; the body is
        // passed on unchanged and only the query string is re-signed.
        if ("POST".equals(request.method())) { // 判断是 POST 的 JSON 方式的请求
            HttpUrl.Builder builder = request.url().newBuilder();

            Map<String, String> postmaps = new HashMap<String, String>();
            // Each query parameter is moved into the map and stripped from the builder, so the URL
            // ends up with only the signed set; for a repeated key, queryParameter gives just the
            // first value.
            for (String key : request.url().queryParameterNames()) {
                postmaps.put(key, request.url().queryParameter(key));
                builder.removeAllQueryParameters(key);
            }

            Map<String, String> newParams = ParameterUtil.getOpenSignMap(postmaps);
            Iterator<Map.Entry<String, String>> iterator = newParams.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                builder.addQueryParameter(entry.getKey(), entry.getValue());
            }

            newRequest = request.newBuilder()
                    .method(request.method(), request.body())
                    .url(builder.build())
                    .build();

        } else {
            //根据老地址生成新地址
            HttpUrl.Builder builder = request.url().newBuilder();

            //添加标识参数
            Map<String, String> nmap = new HashMap<>();
            // An empty map goes in, so the existing query stays and the sign entries are appended;
            // a key already in the URL ends up present twice.
            Map<String, String> newParamsMap = ParameterUtil.getOpenSignMap(nmap);
            Iterator<Map.Entry<String, String>> iterator = newParamsMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                builder.addQueryParameter(entry.getKey(), entry.getValue());
            }

            builder.scheme(request.url().scheme());
            builder.host(request.url().host());
            //生成的url信息
            HttpUrl httpUrl = builder.build();

            //获取到的新地址
            newRequest = request.newBuilder()
                    .method(request.method(), request.body())
                    .url(httpUrl)
                    .build();
        }

        Response response = chain.proceed(newRequest);
        ResponseBody responseBody = response.body();
        if (responseBody == null)
            return chain.proceed(newRequest);
        long contentLength = responseBody.contentLength();
        BufferedSource source = responseBody.source();
        // Requesting Long.MAX_VALUE bytes loads the whole body into the source's own buffer
        // without consuming it, so the response body can still be read later.
        source.request(Long.MAX_VALUE);
        Buffer buffer = source.buffer();

        //检查Response的ContentEncoding属性，如果包含了”gzip”字式的编码，就说明需要解压缩
        if ("gzip".equals(response.headers().get("Content-Encoding"))) {
            //使用拷贝数据，防止直接修改源数据
            GzipSource gzippedResponseBody = new GzipSource(buffer.clone());
            buffer = new Buffer();
            buffer.writeAll(gzippedResponseBody);
        }

        MediaType contentType = responseBody.contentType();
        Charset charset = StandardCharsets.UTF_8;

        // charset(UTF_8) returns the named charset or UTF-8 when none is given, so the text is
        // UTF-8 unless the content type names another.
        if (contentType != null && contentType.charset(StandardCharsets.UTF_8) != null) {
            charset = contentType.charset(StandardCharsets.UTF_8);
        } else {
            charset = StandardCharsets.UTF_8;
        }

        if (charset == null)
            return chain.proceed(newRequest);
        // contentLength is -1 when the length is unknown, so bodies without a length still reach
        // the subclass. Only an explicit zero skips it and hands the response on as it is.
        if (contentLength != 0) {
            // Reading from a clone leaves the buffered bytes in place for whoever reads the body
            // next.
            String result = buffer.clone().readString(charset);
            // The URL handed over is the signed one, and the subclass chooses the response to
            // return, either the given one or a replacement.
            return intercept(response, newRequest.newBuilder().build().url().toString(), result);
        }

        return response;
    }

    /**
     * Receives a response whose body is fully buffered but still unread, the signed request URL
     * and the decoded body text.
     */
    public abstract Response intercept(Response response, String url, String content);
}
