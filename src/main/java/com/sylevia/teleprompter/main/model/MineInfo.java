package com.sylevia.teleprompter.main.model;

/**
 * A row of the mine tab: its title and the type code that picks its action.
 */
public class MineInfo {

    private String title;
    private int type;

    public MineInfo(String title, int type) {
        this.title = title;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }
}
