package cn.wu.net.model;

import java.io.Serializable;

/**
 * A script. user_id "0" marks a model script of the server rather than one of the user's own.
 */
public class PrompterBean implements Serializable {

    private String id;
    private String title;
    private String content;
    private String create_time;
    private String user_id;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getUser_id() {
        return user_id;
    }
}
