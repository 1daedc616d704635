package com.sylevia.common.mine.model;

/**
 * A VIP benefit row of the pay screen: icon resource, title and description.
 */
public class PayVipToolInfo {

    private int res;
    private String title;
    private String desc;

    public PayVipToolInfo(int res, String title, String desc) {
        this.res = res;
        this.title = title;
        this.desc = desc;
    }

    public int getRes() {
        return res;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }
}
