// Stand-in for the Douyin open SDK's VideoObject: the videos of a share.
package com.bytedance.sdk.open.aweme.base;

import java.util.ArrayList;

public class VideoObject {
    /** Each entry is a content uri in string form that the receiving app may read. */
    public ArrayList<String> mVideoPaths;
}
