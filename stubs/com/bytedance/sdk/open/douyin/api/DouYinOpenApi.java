// Stand-in for the Douyin open SDK's DouYinOpenApi: install check and video share.
package com.bytedance.sdk.open.douyin.api;

import com.bytedance.sdk.open.aweme.share.Share;

public interface DouYinOpenApi {

    /** True when the Douyin app is installed. */
    boolean isAppInstalled();

    /** True when the installed app can take a share to its publish page. */
    boolean isAppSupportShareToPublish();

    /** Sends the request's videos to the Douyin app. */
    boolean share(Share.Request request);
}
