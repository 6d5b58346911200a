package com.norsadex.gamesdk.core.platform.entity;

/**
 * The platform's order for a payment.
 */
public class NorsaDexPlatOrderInfo {
    public String orderId;
}
