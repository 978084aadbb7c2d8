/*
 * Sets up the superclass under the "edge" key, forwarding the given callbacks and passing null for
 * every other superclass argument.
 */
package com.dordavo;

import com.github.lanvotor.module.ConfigurationWithAds;
import com.github.lanvotor.module.KeyConfigs;

public class EdgeConfigure extends ConfigurationWithAds {

    /**
     * Public and starts false; nothing in this class reads or changes it.
     */
    public boolean isLightMode = false;

    public EdgeConfigure(Callback callback, KeyConfigs keyConfigs, CallbackForPopup callbackPopup, ConfigurationWithAds.CallbackForOnResume callbackForOnResume) {
        super("edge", callback, keyConfigs, null, null, callbackPopup, null, null, callbackForOnResume);
    }

    public EdgeConfigure(Callback callback, KeyConfigs keyConfigs, CallbackForPopup callbackPopup) {
        // Same as the four-argument form, with no on-resume callback.
        this(callback, keyConfigs, callbackPopup, null);
    }

}
