/*
 * Collects a user's profile values and device details for sign-in. Profile values go into private
 * fields through setters and have no getters. The three device fields are public and assigned
 * directly. Any string left unset stays null.
 */
package com.sylevia.common.launch.model;

/**
 * The WeChat profile and device sent to the login call as JSON.
 */
public class LoginUserInfo {

    private String access_token;
    private String city;
    private String headimgurl;
    private String language;
    private String nickname;
    private String province;
    private String unionid;
    /**
     * Kept as an int, unlike the other profile values, so it reads 0 until setSex is called.
     */
    private int sex;
    private String openid;

    public String device_brand;
    public String device_id;
    public String user_from;

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }
}
