/*
 * Stand-in for the host's PayInfo: the product the game sells.
 */
package com.zenrotor.huounion.sdk.pay;

public class PayInfo {
    private final float productPrice;
    private final String cpOrderId;
    private final String productId;
    private final String productName;
    private final String productDesc;
    private final String ext;

    public PayInfo(float productPrice, String cpOrderId, String productId, String productName, String productDesc,
                   String ext) {
        this.productPrice = productPrice;
        this.cpOrderId = cpOrderId;
        this.productId = productId;
        this.productName = productName;
        this.productDesc = productDesc;
        this.ext = ext;
    }

    public float getProductPrice() {
        return productPrice;
    }

    public String getCpOrderId() {
        return cpOrderId;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public String getExt() {
        return ext;
    }
}
