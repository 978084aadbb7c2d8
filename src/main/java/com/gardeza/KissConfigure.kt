/*
 * Configures the ad module under the "kiss_" tag and passes the callbacks and key configs to
 * ConfigurationWithAds. It also adds a home ad type, which defaults to native.
 */
package com.gardeza

import com.github.lanvotor.module.ConfigurationWithAds
import com.github.lanvotor.module.KeyConfigs
import com.github.lanvotor.module.KeyConfigsNative

class KissConfigure(
    callback: ConfigurationWithAds.Callback,
    configs: KeyConfigs,
    cfn: ConfigurationWithAds.CallbackForNative?,
    kcn: KeyConfigsNative?,
) : ConfigurationWithAds(
    moduleTag = "kiss_",
    callback,
    configs,
    cfn,
    kcn
) {
    var homeAdType: HomeAdType = HomeAdType.NATIVE
}
