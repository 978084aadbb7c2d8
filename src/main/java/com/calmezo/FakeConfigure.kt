/*
 * Passes the given callbacks and key configurations to ConfigurationWithAds under the fixed module
 * tag "fakecall", and adds a color resource for the toolbar background.
 */
package com.calmezo

import androidx.annotation.ColorRes
import com.github.lanvotor.module.ConfigurationWithAds
import com.github.lanvotor.module.KeyConfigs
import com.github.lanvotor.module.KeyConfigsNative

class FakeConfigure(
    context: ConfigurationWithAds.Callback?,
    idInters: KeyConfigs?,
    idNativeHome: ConfigurationWithAds.CallbackForNative?,
    idNativeDetails: KeyConfigsNative?,
    showAdListener: ConfigurationWithAds.CallbackForPopup?
) : ConfigurationWithAds(
    moduleTag = "fakecall",
    callback = context, configs = idInters,
    cfn = idNativeHome, kcn = idNativeDetails, popup = showAdListener
) {
    /**
     * A color resource ID, not a resolved color int.
     */
    @ColorRes val toolbarBgColor = R.color.tab_layout_blue

}
