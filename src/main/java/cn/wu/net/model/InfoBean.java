package cn.wu.net.model;

/**
 * The profile part (JSON "userBody") of a signed-in user. It has the same JSON fields as UserInfo,
 * so a fetched UserInfo can be copied into it.
 */
public class InfoBean {

    private int is_vip;
    private boolean freeUse;
    private String vip_time;
    private String nickname;
    private String headimgurl;
}
