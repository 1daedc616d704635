/*
 * Builds a Retrofit instance on a new OkHttp client with read and connect timeouts of
 * ScanConstant.CONNECTTIME seconds, two interceptors, a small connection pool, an RxJava2 call
 * adapter and the local Gson converter factory with URL decoding off. The two methods differ only
 * in the base URL, ScanConstant.BASE_URL or one given by the caller, so a change to one usually
 * belongs in both. Each call creates its own client and pool, and nothing is shared between calls.
 */
package cn.wu.net.retrofit;

import cn.wu.net.constant.ScanConstant;
import cn.wu.net.intercept.HttpAddHeadersInterceptor;
import cn.wu.net.intercept.ProcessDataInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * 网络请求主要操作类
 */
public class RetrofitFactory {

    public static Retrofit initHttp() {
        // OkHttp runs application interceptors in the order they are added, so
        // ProcessDataInterceptor sees each request before HttpAddHeadersInterceptor adds headers,
        // and sees each response after it.
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        builder.readTimeout(ScanConstant.CONNECTTIME, TimeUnit.SECONDS);
        builder.connectTimeout(ScanConstant.CONNECTTIME, TimeUnit.SECONDS);
        //处理内部数据
        builder.addInterceptor(new ProcessDataInterceptor());
        //添加请求头
        builder.addInterceptor(new HttpAddHeadersInterceptor());

        // Keeps at most 5 idle connections, each for 5 seconds.
        builder.connectionPool(new ConnectionPool(5, 5, TimeUnit.SECONDS));
        return new Retrofit.Builder()
                .baseUrl(ScanConstant.BASE_URL)
                .client(builder.build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }


    public static Retrofit initHttp(String url) {
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        builder.readTimeout(ScanConstant.CONNECTTIME, TimeUnit.SECONDS);
        builder.connectTimeout(ScanConstant.CONNECTTIME, TimeUnit.SECONDS);
        //处理内部数据
        builder.addInterceptor(new ProcessDataInterceptor());
        //添加请求头
        builder.addInterceptor(new HttpAddHeadersInterceptor());

        builder.connectionPool(new ConnectionPool(5, 5, TimeUnit.SECONDS));
        return new Retrofit.Builder()
                .baseUrl(url)
                .client(builder.build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

}
