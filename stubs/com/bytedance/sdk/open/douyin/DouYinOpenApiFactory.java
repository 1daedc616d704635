// Stand-in for the Douyin open SDK's DouYinOpenApiFactory: hands the share to the installed app by intent.
package com.bytedance.sdk.open.douyin;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.bytedance.sdk.open.aweme.share.Share;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;

public class DouYinOpenApiFactory {

    /** Package name of the Douyin app. */
    static final String DOUYIN_PACKAGE = "com.ss.android.ugc.aweme";

    public static DouYinOpenApi create(Activity activity) {
        return new IntentOpenApi(activity);
    }

    /**
     * Talks to the installed app through a plain send intent with read access to the video's
     * content uri.
     */
    private static class IntentOpenApi implements DouYinOpenApi {
        private final Activity activity;

        IntentOpenApi(Activity activity) {
            this.activity = activity;
        }

        @Override
        public boolean isAppInstalled() {
            try {
                activity.getPackageManager().getPackageInfo(DOUYIN_PACKAGE, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        /** Any installed version takes the send intent, so this is the install check. */
        @Override
        public boolean isAppSupportShareToPublish() {
            return isAppInstalled();
        }

        @Override
        public boolean share(Share.Request request) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            // The app hands over at most one video; none when copying it failed.
            for (String path : request.mMediaContent.mMediaObject.mVideoPaths) {
                intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(path));
            }
            intent.setPackage(DOUYIN_PACKAGE);
            intent.setType("video/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            return true;
        }
    }
}
