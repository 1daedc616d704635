/*
 * Retrofit endpoint that fetches a caller-supplied URL and streams the response body instead of
 * buffering it in memory.
 */
package cn.wu.net.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface DownLoadFileInterface {

    @Streaming
    @GET
    public Call<ResponseBody> downloadFile(@Url String fileUrl);

}
