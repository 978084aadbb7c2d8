package com.zalvitra;

import com.github.lanvotor.module.ConfigurationWithAds;
import com.github.lanvotor.module.KeyConfigs;

public class ZalviTraConfigure extends ConfigurationWithAds {

    public ZalviTraConfigure(Callback callback, KeyConfigs keyConfigs, CallbackForPopup callbackForPopup) {
        // Passes the fixed "zalvitra" key, always with null for the two middle arguments.
        super("zalvitra", callback, keyConfigs, null, null, callbackForPopup);
    }
}
