package com.ixrimex;

import com.github.lanvotor.module.ConfigurationWithAds;

/**
 * Every argument passed to the superclass is null. The protected constructor limits creation to
 * subclasses and this package.
 */
public class HiddenMessengerConfigure extends ConfigurationWithAds {
    protected HiddenMessengerConfigure() {
        super(null, null, null, null, null, null);
    }
}
