package cn.wu.net.model;

/**
 * The prepay request body. Besides the product, it carries the optional order fields openid (only
 * for in-WeChat payment), attach (extra data echoed back with the payment) and device_info; app
 * payment sends them empty.
 */
public class GetPayInfo {

    private int product_id;
    private String openid;
    private String attach;
    private String device_info;

    public GetPayInfo(int productId, String openid, String attach, String deviceInfo) {
        this.product_id = productId;
        this.openid = openid;
        this.attach = attach;
        this.device_info = deviceInfo;
    }
}
