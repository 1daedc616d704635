package com.sylevia.teleprompter.wxapi;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat's user-info answer (sns/userinfo), read by Gson. The access token is not part of that
 * answer; ThirdUtil sets it afterwards. errcode is 0 unless WeChat reports an error.
 */
public class WeChatInfo {
    @SerializedName("access_token")
    private String accessToken;
    private String openid;
    private String nickname;
    // WeChat sends a number (1 male, 2 female, 0 unknown); Gson reads it as text.
    private String sex;
    private String language;
    private String province;
    private String city;
    private String country;
    private String headimgurl;
    private String unionid;
    @SerializedName("errcode")
    private int errCode;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getOpenid() {
        return openid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSex() {
        return sex;
    }

    public String getLanguage() {
        return language;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getUnionid() {
        return unionid;
    }

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }
}
