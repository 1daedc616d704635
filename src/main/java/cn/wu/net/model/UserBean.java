/*
 * Mutable holder of a new-user flag, a token string and an InfoBean, exposed through accessors
 * whose names differ from the fields they touch.
 */
package cn.wu.net.model;

public class UserBean {

    private boolean is_newUser;
    private String token;
    private InfoBean userBody;

    public InfoBean getInfo() {
        return userBody;
    }

    public void setInfo(InfoBean userBody) {
        this.userBody = userBody;
    }

    /**
     * getAccess_token and setAccess_token work on the field token, so field-based JSON mapping
     * sees the name token, not access_token.
     */
    public String getAccess_token() {
        return token;
    }

    public void setAccess_token(String access_token) {
        token = access_token;
    }

    public boolean isIs_newUser() {
        return is_newUser;
    }

    public void setIs_newUser(boolean is_new) {
        this.is_newUser = is_new;
    }
}
