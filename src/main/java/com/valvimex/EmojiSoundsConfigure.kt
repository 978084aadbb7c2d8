/*
 * Ad configuration handed to EmojiSoundsActivity; it passes its arguments to ConfigurationWithAds
 * under the name "valvimex" and adds two settings the activity reads.
 */
package com.valvimex

import com.github.lanvotor.module.ConfigurationWithAds
import com.github.lanvotor.module.KeyConfigs
import com.github.lanvotor.module.KeyConfigsNative

class EmojiSoundsConfigure(
    callback: Callback, configs: KeyConfigs, cfn: CallbackForNative?,
    kcn: KeyConfigsNative, resume: CallbackForOnResume?
) : ConfigurationWithAds("valvimex", callback, configs, cfn, kcn, resume = resume) {

    var homeTitle: Int? = null

    var homeAdType: HomeAdType = HomeAdType.NATIVE

}
