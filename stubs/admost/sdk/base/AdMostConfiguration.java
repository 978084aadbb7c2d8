package admost.sdk.base;

import android.app.Activity;

/** Stand-in for AdMost's init settings (the AdMost SDK is not served): the app id and flags. */
public class AdMostConfiguration {
    final Activity activity;
    final String appId;

    private AdMostConfiguration(Activity activity, String appId) {
        this.activity = activity;
        this.appId = appId;
    }

    public static class Builder {
        private final Activity activity;
        private final String appId;

        public Builder(Activity activity, String appId) {
            this.activity = activity;
            this.appId = appId;
        }

        public Builder setUseHttps() {
            return this;
        }

        public Builder showUIWarningsForDebuggableBuild(boolean show) {
            return this;
        }

        public AdMostConfiguration build() {
            return new AdMostConfiguration(activity, appId);
        }
    }
}
