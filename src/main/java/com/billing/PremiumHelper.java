/*
 * Wraps the RevenueCat shared Purchases instance to check an entitlement, buy a product and
 * restore purchases, and reports each result asynchronously through a callback. Entitlement checks
 * and restores use one rule: an entitlement counts only if it is present and active. A purchase is
 * confirmed by finding the product id among the customer's purchased ids, and is reported to
 * AdMost before the listener hears of success. A restore that finds the entitlement also turns ads
 * off through ZalteTorHelper.
 */
package com.billing;

import admost.sdk.base.AdMost;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;

import com.github.lanvotor.helper.ZalteTorHelper;
import com.github.lanvotor.utils.AdUtils;
import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.EntitlementInfo;
import com.revenuecat.purchases.PurchaseParams;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.PurchaseCallback;
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback;
import com.revenuecat.purchases.models.StoreProduct;
import com.revenuecat.purchases.models.StoreTransaction;

import java.util.Set;

public class PremiumHelper {

    /**
     * Returns false both when the customer has no entitlement under this key and when one exists
     * but is no longer active, such as an expired subscription.
     */
    static private boolean controlHasPremiumEntitlement(CustomerInfo customerInfo, String premium) {
        // Check from REVENUECAT
        EntitlementInfo premiumEntitlement = customerInfo.getEntitlements().get(premium);
        return premiumEntitlement != null && premiumEntitlement.isActive();

    }

    static private Set<String> getAllPurchasedSkus(@NonNull CustomerInfo info) {
        return info.getAllPurchasedProductIds();
    }


    /**
     * Any lookup error is passed on as false, so a caller cannot tell a failed request from a
     * customer without the entitlement.
     */
    public static void hasEntitlement(String premium, Consumer<Boolean> runnable) {
        Purchases.getSharedInstance().getCustomerInfo(new ReceiveCustomerInfoCallback() {
            @Override
            public void onReceived(@NonNull CustomerInfo info) {
                if (controlHasPremiumEntitlement(info, premium))
                    runnable.accept(true);
                else
                    runnable.accept(false);
            }

            @Override
            public void onError(@NonNull PurchasesError error) {
                runnable.accept(false);
            }
        });
    }

    public static void purchase(Activity context, @NonNull StoreProduct pack, @NonNull SubscribeListener subscribeListener, @NonNull String zone) {
        Purchases.getSharedInstance().purchase(new PurchaseParams.Builder(context, pack).build(), new PurchaseCallback() {

            @Override
            public void onCompleted(@NonNull StoreTransaction transaction, @NonNull CustomerInfo customerInfo) {
                // A completed transaction counts only if the bought product's id is among the
                // customer's purchased ids; otherwise the listener gets the generic error string.
                if (getAllPurchasedSkus(customerInfo).contains(pack.getId())) {
                    // The price goes to AdMost in micros, so 4.99 becomes 4990000, with the zone
                    // as the only tag.
                    AdMost.getInstance().trackIAP(transaction.getOriginalJson().toString(), transaction.getSignature(), pack.getPrice().getAmountMicros(), pack.getPrice().getCurrencyCode(), new String[]{zone}, false);
                    subscribeListener.success();
                } else {
                    subscribeListener.error(context.getString(R$string.utils_error));
                }
            }

            // A user cancelling the purchase gets the same generic error as any other failure.
            @Override
            public void onError(@NonNull PurchasesError error, boolean userCancelled) {
                subscribeListener.error(context.getString(R$string.utils_error));
            }
        });
    }

    public static void restore(Activity activity, @NonNull String premium, @NonNull SubscribeListener subscribeListener) {
        Purchases.getSharedInstance().restorePurchases(new ReceiveCustomerInfoCallback() {
            @Override
            public void onReceived(@NonNull CustomerInfo info) {
                if (controlHasPremiumEntitlement(info, premium)) {
                    // Ads are switched off only if the activity is still usable, but the listener
                    // is told of success either way.
                    if (AdUtils.contextValid(activity))
                        ZalteTorHelper.Companion.instance(activity).setAdsEnabled(false);
                    if (subscribeListener != null)
                        subscribeListener.success();
                } else
                    subscribeListener.error(activity.getString(R$string.utils_error));
            }

            @Override
            public void onError(@NonNull PurchasesError error) {
                // The store's own error message is passed on here, unlike the generic string used
                // when no entitlement is found.
                if (subscribeListener != null)
                    subscribeListener.error(error.getMessage());
            }
        });
    }

    public interface SubscribeListener {
        void error(String error);

        void success();
    }
}
