/*
 * Holds the billing product type, which is subscriptions, and the one subscription product ID used
 * in queries.
 */
package com.talrivex.sirenskins.billing;

import com.android.billingclient.api.BillingClient;

public class BillingConstants {

    public static final String PRODUCT_TYPE = BillingClient.ProductType.SUBS;
    //Product ID
    public static final String PREMIUM_SUB = "com.subscpsirensub";
}
