package com.google.mlkit.common.model;

/**
 * Stand-in for ML Kit's DownloadConditions (ML Kit is not served). The stand-in translator's models
 * come with it (its word list), so no download waits for these conditions.
 */
public class DownloadConditions {
    private final boolean wifiRequired;

    private DownloadConditions(boolean wifiRequired) {
        this.wifiRequired = wifiRequired;
    }

    public boolean isWifiRequired() {
        return wifiRequired;
    }

    public static class Builder {
        private boolean wifiRequired;

        public Builder requireWifi() {
            wifiRequired = true;
            return this;
        }

        public DownloadConditions build() {
            return new DownloadConditions(wifiRequired);
        }
    }
}
