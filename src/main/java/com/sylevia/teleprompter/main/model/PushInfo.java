package com.sylevia.teleprompter.main.model;

/**
 * The JSON body of the script calls Create, Update and Delete. A new script has no id yet; Gson
 * leaves a null field out.
 */
public class PushInfo {

    private String id;
    private String title;
    private String content;

    public PushInfo(String id, String title, String content) {
        this.id = id;
        this.title = title;
        this.content = content;
    }
}
