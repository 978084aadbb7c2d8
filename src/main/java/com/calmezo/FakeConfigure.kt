package com.calmezo

import androidx.annotation.ColorRes
import com.github.lanvotor.module.ConfigurationWithAds
import com.github.lanvotor.module.KeyConfigs
import com.github.lanvotor.module.KeyConfigsNative

/**
 * Configuration for the fakecall module. The module name passed to the base class is fixed.
 */
class FakeConfigure(
    callback: ConfigurationWithAds.Callback?,
    configs: KeyConfigs?,
    cfn: ConfigurationWithAds.CallbackForNative?,
    kcn: KeyConfigsNative?,
    popup: ConfigurationWithAds.CallbackForPopup?
) : ConfigurationWithAds(
    module = "fakecall",
    callback = callback, configs = configs,
    cfn = cfn, kcn = kcn, popup = popup
) {
    /**
     * This is a resource ID, not a resolved color. It needs a Context to resolve before use.
     */
    @ColorRes val toolbarBgColor = R.color.tab_layout_blue

}
