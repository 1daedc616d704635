/*
 * Plain data model for home-screen content: a HomeInfo pairs an int type tag with one HomeBeanInfo
 * section, and each section holds a title and a list of Info entries. The class has no logic
 * beyond getters and setters, so fields stay zero or null until a setter runs.
 */
package com.sylevia.teleprompter.main.model;

import java.util.List;

public class HomeInfo {
    /**
     * Integer type codes, all distinct, in three runs: 17 to 25, 32 to 40 and 48 to 50; nothing in
     * this class reads them or checks infoType against them.
     */
    public static final int HOME_BANNER_TYPE = 40;

    public static final int HOME_QCSB = 39;
    public static final int HOME_ZWSB = 38;
    public static final int HOME_DWSB = 37;
    public static final int HOME_SFZSB = 36;
    public static final int HOME_YYZZ = 35;
    public static final int HOME_YHK = 34;
    public static final int HOME_QNSB = 33;
    public static final int HOME_MPSB = 32;

    public static final int HOME_CPSB = 50;
    public static final int HOME_MORE = 49;
    public static final int HOME_COMMON = 48;
    public static final int HOME_SXZB = 25;
    public static final int HOME_WDSB = 24;
    public static final int HOME_WJSM = 23;
    public static final int HOME_WZSB = 22;
    public static final int HOME_OTHER = 21;
    public static final int HOME_CARD = 20;
    public static final int HOME_IMAGE = 19;
    public static final int HOME_BANNER = 17;

    /**
     * HOME_FILE (18) sits between HOME_BANNER and HOME_IMAGE in value, so a new code must avoid
     * every value already taken to keep them distinct.
     */
    public static final int HOME_FILE = 18;
    private int infoType;
    private HomeBeanInfo info;

    public int getInfoType() {
        return infoType;
    }

    public void setInfoType(int infoType) {
        this.infoType = infoType;
    }

    public HomeBeanInfo getInfo() {
        return info;
    }

    public void setInfo(HomeBeanInfo info) {
        this.info = info;
    }

    public static class HomeBeanInfo{
        private String beanTitle;
        /**
         * Null until set; getBeanList hands back the stored list itself, so changes made through
         * it change this section.
         */
        private List<Info> beanList;

        public String getBeanTitle() {
            return beanTitle;
        }

        public void setBeanTitle(String beanTitle) {
            this.beanTitle = beanTitle;
        }

        public List<Info> getBeanList() {
            return beanList;
        }

        public void setBeanList(List<Info> beanList) {
            this.beanList = beanList;
        }
    }

    public static  class Info{
        private String title;
        private int type;
        private String desc;
        /**
         * url and bgUrl are typed Object, so callers must check or cast the stored value before
         * use.
         */
        private Object url;
        private Object bgUrl;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public Object getUrl() {
            return url;
        }

        public void setUrl(Object url) {
            this.url = url;
        }

        public Object getBgUrl() {
            return bgUrl;
        }

        public void setBgUrl(Object bgUrl) {
            this.bgUrl = bgUrl;
        }
    }
}
