// Stand-in for the Douyin open SDK's MediaContent: what a share carries.
package com.bytedance.sdk.open.aweme.base;

public class MediaContent {
    public VideoObject mMediaObject;
}
