package cn.wu.net.model;

import java.io.Serializable;

/**
 * A parsed video: title, cover_url, video_url and url (the page link that was parsed) come from
 * the server; coverPath, videoPath and createTime (seconds) are set on the device.
 */
public class VideoParseInfo implements Serializable {

    private String title;
    private String cover_url;
    private String coverPath;
    private String video_url;
    private String videoPath;
    private int createTime;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover_url() {
        return cover_url;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public int getCreateTime() {
        return createTime;
    }

    public void setCreateTime(int createTime) {
        this.createTime = createTime;
    }

    public String getUrl() {
        return url;
    }
}
