package admost.sdk.base;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import admost.sdk.listener.AdMostInitListener;

/**
 * Stand-in for the AdMost SDK (an ad service, not served). There is no ad network behind it: init
 * answers onInitFailed on the main thread, as the SDK does when its server can't be reached; the
 * consent answer and purchases are only logged.
 */
public class AdMost {
    /** The SDK's code for an init that could not reach its server. */
    public static final int AD_NETWORK_ERROR = 400;
    private static final AdMost INSTANCE = new AdMost();

    public static AdMost getInstance() {
        return INSTANCE;
    }

    public void init(AdMostConfiguration configuration, AdMostInitListener listener) {
        Log.w("AdMost", "no ad network for app id " + configuration.appId);
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitFailed(AD_NETWORK_ERROR));
    }

    public void setCanRequestAds(boolean canRequestAds) {
        Log.i("AdMost", "can request ads: " + canRequestAds);
    }

    public void trackIAP(String json, String signature, long price, String currency, String[] tags, boolean test) {
        Log.i("AdMost", "purchase " + price + " " + currency + " " + String.join(",", tags));
    }
}
