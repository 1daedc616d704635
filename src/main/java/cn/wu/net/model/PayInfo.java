/*
 * Holds the prepay answer that a WeChat Pay request is built from. It offers getters only, so its
 * values can only be read once it has been filled.
 */
package cn.wu.net.model;

/**
 * The prepay answer: the values a WeChat Pay request is built from.
 */
public class PayInfo {

    private String appId;
    private String productId;
    /**
     * Unlike the camelCase fields around it, this one follows the snake_case key prepay_id. Each
     * field name must match its JSON key exactly to be filled.
     */
    private String prepay_id;
    private String nonceStr;
    private String timeStamp;
    private String paySign;
    private String mchId;

    public String getAppId() {
        return appId;
    }

    public String getProductId() {
        return productId;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getPaySign() {
        return paySign;
    }

    public String getMchId() {
        return mchId;
    }
}
