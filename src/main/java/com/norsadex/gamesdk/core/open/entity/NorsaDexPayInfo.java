/*
 * Carries one purchase request from the game into sdkPay, next to the platform's
 * NorsaDexPlatOrderInfo. It is a plain mutable bean: every field starts null and each setter
 * stores its value unchecked.
 */
package com.norsadex.gamesdk.core.open.entity;

/**
 * What the game wants to buy. productPrice is a decimal string such as "6.00".
 */
public class NorsaDexPayInfo {
    /**
     * Kept as text and not validated here, so a non-numeric value reaches sdkPay unchanged.
     */
    private String productPrice;
    private String productName;
    private String productDesc;
    private String productId;
    /**
     * The role the purchase is for; null unless the game sets it.
     */
    private NorsaDexRoleInfo roleInfo;

    public String getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public NorsaDexRoleInfo getRoleInfo() {
        return roleInfo;
    }

    public void setRoleInfo(NorsaDexRoleInfo roleInfo) {
        this.roleInfo = roleInfo;
    }
}
