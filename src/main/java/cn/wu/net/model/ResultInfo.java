package cn.wu.net.model;

/**
 * A result row: an image address, a name and a time text.
 */
public class ResultInfo {

    private String url;
    private String name;
    private String time;

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }
}
