// Stand-in for the Douyin open SDK's DouYinOpenApiFactory: hands the share to the installed app by intent.
package com.bytedance.sdk.open.douyin;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.bytedance.sdk.open.aweme.share.Share;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;

import java.util.ArrayList;

public class DouYinOpenApiFactory {

    /** Package name of the Douyin app. */
    static final String DOUYIN_PACKAGE = "com.ss.android.ugc.aweme";

    public static DouYinOpenApi create(Activity activity) {
        return new IntentOpenApi(activity);
    }

    /**
     * Talks to the installed app through a plain send intent: one video goes as ACTION_SEND,
     * several as ACTION_SEND_MULTIPLE, all with read access to their content uris.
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
            ArrayList<Uri> uris = new ArrayList<>();
            for (String path : request.mMediaContent.mMediaObject.mVideoPaths) {
                uris.add(Uri.parse(path));
            }
            Intent intent;
            if (uris.size() > 1) {
                intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
            } else {
                intent = new Intent(Intent.ACTION_SEND);
                if (!uris.isEmpty()) {
                    intent.putExtra(Intent.EXTRA_STREAM, uris.get(0));
                }
            }
            intent.setPackage(DOUYIN_PACKAGE);
            intent.setType("video/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                activity.startActivity(intent);
                return true;
            } catch (ActivityNotFoundException e) {
                return false;
            }
        }
    }
}
