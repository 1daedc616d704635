// Stand-in for the Douyin open SDK's Share: the share request.
package com.bytedance.sdk.open.aweme.share;

import com.bytedance.sdk.open.aweme.base.MediaContent;

public class Share {

    public static class Request {
        public MediaContent mMediaContent;
        /** Asks for the publish page; the stand-in sends both kinds the same way. */
        public boolean shareToPublish;
    }
}
