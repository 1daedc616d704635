package cn.wu.net.model;

/**
 * A VIP product. select is the pay screen's own pick state and is not part of the JSON.
 */
public class PayVipInfo {

    private int product_id;
    private String product_name;
    private String price;
    private String old_price;

    private transient boolean select;

    public int getProduct_id() {
        return product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getPrice() {
        return price;
    }

    public String getOld_price() {
        return old_price;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
