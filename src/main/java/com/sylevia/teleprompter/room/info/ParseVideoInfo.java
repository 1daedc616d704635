package com.sylevia.teleprompter.room.info;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One saved video of the watermark-removal history. createTime is in seconds.
 */
@Entity(tableName = "parseVideoInfo")
public class ParseVideoInfo {
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String url;
    private String coverPath;
    private String video_url;
    private String cover_url;
    private String title;
    private String content;
    private String videoPath;
    private int createTime;

    /**
     * url is the share page link, coverPath a local copy of the cover, content a text that came
     * with the video; callers that have none pass "".
     */
    public ParseVideoInfo(String url, String coverPath, String video_url, String cover_url, String title,
                          String content, String videoPath, int createTime) {
        this.url = url;
        this.coverPath = coverPath;
        this.video_url = video_url;
        this.cover_url = cover_url;
        this.title = title;
        this.content = content;
        this.videoPath = videoPath;
        this.createTime = createTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public String getVideo_url() {
        return video_url;
    }

    public String getCover_url() {
        return cover_url;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public int getCreateTime() {
        return createTime;
    }

    public void setCreateTime(int createTime) {
        this.createTime = createTime;
    }
}
