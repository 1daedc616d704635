package cn.wu.net.intercept;

import okhttp3.Response;

/**
 * The signing interceptor of every API client. BaseInterceptor reads the reply text from a copy, so
 * the response is handed on with its body unread for the converter.
 */
public class ProcessDataInterceptor extends BaseInterceptor {

    @Override
    public Response intercept(Response response, String url, String content) {
        return response;
    }
}
