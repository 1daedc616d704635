package cn.wu.net.model;

/**
 * The user's profile and VIP state from the server. is_vip 1 means VIP; freeUse tells whether free
 * parses are left.
 */
public class UserInfo {

    private int is_vip;
    private boolean freeUse;
    private String vip_time;
    private String nickname;
    private String headimgurl;

    public int getIs_vip() {
        return is_vip;
    }

    public boolean isFreeUse() {
        return freeUse;
    }

    public String getVip_time() {
        return vip_time;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }
}
