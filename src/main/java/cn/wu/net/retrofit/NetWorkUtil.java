/*
 * Returns Retrofit service proxies: ScanApi on the main base URL and UpdateApi on the update base
 * URL, each from a freshly built Retrofit and client.
 */
package cn.wu.net.retrofit;

import cn.wu.net.api.ScanApi;
import cn.wu.net.api.UpdateApi;
import cn.wu.net.constant.ScanConstant;

public class NetWorkUtil {


    public static ScanApi create() {
        return RetrofitFactory.initHttp().create(ScanApi.class);
    }

    public static UpdateApi createUpdate() {
        return RetrofitFactory.initHttp(ScanConstant.BASE_UPDATE_URL).create(UpdateApi.class);
    }
}
