/*
 * Mutable pair of integer ids, a parent product id and a product id, set together by the
 * constructor and changeable one at a time through the setters.
 */
package cn.wu.net.model;

public class AddRecodInfo {

    int parent_product_id;
    int product_id;

    public AddRecodInfo(int parent_product_id, int product_id) {
        this.parent_product_id = parent_product_id;
        this.product_id = product_id;
    }


    public int getParent_product_id() {
        return parent_product_id;
    }

    public void setParent_product_id(int parent_product_id) {
        this.parent_product_id = parent_product_id;
    }

    public int getProduct_id() {
        return product_id;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }
}
