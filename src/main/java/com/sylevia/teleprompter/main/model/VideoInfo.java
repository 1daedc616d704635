/*
 * Request body for video parsing; Gson turns these three field names into the JSON keys sent.
 */
package com.sylevia.teleprompter.main.model;

public class VideoInfo {
    String new_video_url;
    String video_url;
    String next_cursor;

    public VideoInfo(String video_url, String new_video_url, String next_cursor) {
        this.video_url = video_url;
        this.new_video_url = new_video_url;
        this.next_cursor = next_cursor;
    }
}
