/*
 * Wraps the Play Billing client around one subscription product. Construction connects, then loads
 * existing purchases and fills a map with product details. subscribe launches the purchase flow
 * for a product in that map, using its cheapest offer. Results from both the startup purchase
 * query and the purchase flow go through handlePurchased, which sets a static flag and
 * acknowledges each purchase. The registered listener is told the flag only after an
 * acknowledgment succeeds, and every request passes through executeServiceRequest, which
 * reconnects while the connection flag is false.
 */
package com.talrivex.sirenskins.billing;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.NonNull;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.common.collect.ImmutableList;

import java.util.HashMap;
import java.util.List;

public class BillingManager {
    private static final String TAG = BillingManager.class.getSimpleName();
    /**
     * Static, so every BillingManager instance shares it and it keeps its value after an instance
     * is destroyed; purchase results set it, and any failed or cancelled result clears it.
     */
    private static boolean isPurchased = false;
    private BillingClient billingClient;
    /**
     * Only the connection callbacks set this; it decides whether executeServiceRequest runs a
     * request at once or connects first.
     */
    private boolean isServiceConnected = false;
    /**
     * Filled asynchronously by queryProductDetails and keyed by product ID; subscribe finds
     * nothing to buy until it has been filled.
     */
    private final HashMap<String, ProductDetails> productDetailsMap;
    private final Activity activity;
    /**
     * Each subscribe call replaces this, so only the latest caller is notified; destroy clears it.
     */
    private SubscribeListener subscribeListener;

    public BillingManager(Activity activity) {
        this.activity = activity;
        productDetailsMap = new HashMap<>();
        // Builds the client and connects at once, so purchases and product details start loading
        // before the user can subscribe.
        billingParams();
    }

    private void billingParams() {
        // handlePurchased receives purchase-flow updates here and also the startup purchase query
        // result, so both paths share one state update.
        billingClient = BillingClient.newBuilder(activity)
                .enablePendingPurchases()
                .setListener(this::handlePurchased)
                .build();
        // Both queries run only after a successful connection; if setup fails they are not retried
        // here.
        executeServiceRequest(() -> {
            queryPurchases();
            queryProductDetails();
        });
    }

    private void queryPurchases() {
        QueryPurchasesParams params = QueryPurchasesParams.newBuilder()
                .setProductType(BillingConstants.PRODUCT_TYPE)
                .build();
        // Reports subscriptions already owned, so the flag and listener reflect a purchase made
        // before this instance existed.
        billingClient.queryPurchasesAsync(params, this::handlePurchased);
    }

    private void queryProductDetails() {
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                .setProductList(buildProductList())
                .build();

        // Only whether the list is empty is checked, not the response code; a later result for the
        // same product ID replaces the stored entry.
        billingClient.queryProductDetailsAsync(params, (billingResult, productDetailsList) -> {
            if (!productDetailsList.isEmpty()) {
                for (ProductDetails prod : productDetailsList) {
                    productDetailsMap.put(prod.getProductId(), prod);
                }
            } else {
                showInfoLog("onProductDetailsResponse: No products");
            }
        });
    }

    /**
     * The listener is stored before the connection check, so it is in place before any purchase
     * result arrives.
     */
    public void subscribe(String productId, SubscribeListener subscribeListener) {
        this.subscribeListener = subscribeListener;
        executeServiceRequest(() -> {
            // Returns silently when details have not loaded yet or the ID is unknown: no billing
            // flow opens and the listener is not called.
            if (!productDetailsMap.containsKey(productId)) {
                return;
            }
            ProductDetails productDetails = productDetailsMap.get(productId);
            if (productDetails != null) {
                // The chosen token decides which offer of the subscription the billing flow
                // presents.
                String offerToken = leastPricedOfferToken(productDetails.getSubscriptionOfferDetails());
                ImmutableList<BillingFlowParams.ProductDetailsParams> productDetailsParamsList =
                        ImmutableList.of(
                                BillingFlowParams.ProductDetailsParams.newBuilder()
                                        .setProductDetails(productDetails)
                                        .setOfferToken(offerToken)
                                        .build()
                        );

                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(productDetailsParamsList).build();
                // The outcome arrives later in handlePurchased through the client's purchase
                // listener, not as a return value.
                billingClient.launchBillingFlow(activity, billingFlowParams);
            }
        });
    }

    private void startServiceConnection(final Runnable executeOnSuccess) {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
                // Clearing the flag makes the next executeServiceRequest start a new connection
                // instead of using the lost one.
                isServiceConnected = false;
            }

            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                // Only a successful setup runs the pending request; any other code drops it and
                // leaves the flag false, so the next request tries to connect again.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    isServiceConnected = true;
                    if (executeOnSuccess != null) {
                        executeOnSuccess.run();
                    }
                }
            }
        });
    }

    /**
     * An OK code with a non-null list sends each purchase on, and an OK empty list changes
     * nothing. Any other code, or a null list, resets the flag to false and only logs.
     */
    private void handlePurchased(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {

            // Each purchase overwrites the flag, so after the loop it reflects the last purchase
            // in the list.
            for (Purchase purchase : purchases) {
                completePurchase(purchase);
            }
        } else {
            isPurchased = false;
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                showInfoLog("purchase canceled");
            } else {
                showInfoLog("purchase error");
            }
        }
    }


    /**
     * Requests a single product, the subscription ID from BillingConstants with the subscription
     * type.
     */
    private ImmutableList<QueryProductDetailsParams.Product> buildProductList() {
        return ImmutableList.of(
                QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(BillingConstants.PREMIUM_SUB)
                        .setProductType(BillingConstants.PRODUCT_TYPE)
                        .build());
    }

    private void completePurchase(Purchase purchase) {
        // A pending purchase sets the flag to false but is still passed on to be acknowledged.
        isPurchased = purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED;
        acknowledgePurchase(purchase);
    }

    private void acknowledgePurchase(Purchase purchases) {
        AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchases.getPurchaseToken())
                .build();

        // The listener receives the static flag as it stands when this callback runs, and only
        // when acknowledgment returns OK; a failed acknowledgment notifies nobody.
        billingClient.acknowledgePurchase(acknowledgePurchaseParams, billingResult -> {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                if (subscribeListener != null) {
                    subscribeListener.onResult(isPurchased);
                }
            }
        });
    }

    public interface SubscribeListener {
        void onResult(boolean isPurchased);
    }

    /**
     * Every billing call goes through here, so a lost connection is set up again before the
     * request runs.
     */
    private void executeServiceRequest(Runnable runnable) {
        if (isServiceConnected) {
            runnable.run();
        } else {
            startServiceConnection(runnable);
        }
    }

    /**
     * Returns the token of the offer that holds the single cheapest pricing phase across all
     * offers, comparing amounts in micros. For example, take offer A with phases 0 and 4990000 and
     * offer B with 2990000. A's 0 beats Long.MAX_VALUE, no later value is strictly lower, so A's
     * token is returned. On a tie the earlier offer is kept.
     */
    private String leastPricedOfferToken(List<ProductDetails.SubscriptionOfferDetails> offerDetails) {

        String offerToken = "";

        if (offerDetails == null || offerDetails.isEmpty()) {
            // A null or empty offer list gives back the initial empty token.
            return offerToken;
        }

        long leastPricedOfferIndex = Long.MAX_VALUE;

        for (ProductDetails.SubscriptionOfferDetails offerDetailsForIndex : offerDetails) {
            for (ProductDetails.PricingPhase pricingPhase : offerDetailsForIndex.getPricingPhases().getPricingPhaseList()) {
                if (pricingPhase.getPriceAmountMicros() < leastPricedOfferIndex) {
                    leastPricedOfferIndex = pricingPhase.getPriceAmountMicros();
                    offerToken = offerDetailsForIndex.getOfferToken();
                }
            }
        }
        return offerToken;
    }

    /**
     * Clears the listener first so no later callback reaches a finished caller; the client is
     * ended and released only when it reports ready.
     */
    public void destroy() {
        subscribeListener = null;
        if (billingClient != null && billingClient.isReady()) {
            billingClient.endConnection();
            billingClient = null;
        }
    }

    /**
     * Reads the shared static flag, which starts false and is filled asynchronously after
     * construction.
     */
    public boolean isPurchased() {
        return isPurchased;
    }

    private void showInfoLog(String text) {
        Log.d(TAG, text);
    }
}
