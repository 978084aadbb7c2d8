/*
 * Launch screen built on an intro base activity: it supplies the premium check, ad SDK setup, an
 * app-open ad, the intro visuals and TutorialActivity as the next screen. On creation it also logs
 * an analytics event when the launch intent carries a translate notification extra.
 */
package uk.co.norvodor.messenger.videochat.activity

import android.app.Activity
import android.os.Build
import android.os.Bundle

import com.billing.PremiumHelper
import com.github.zaltetor.admost.helper.ZaltetorAdmostConfig
import com.github.lanvotor.helper.ZalteTorHelper
import com.github.lanvotor.inters.ZalteTorOpenAd
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.talnovik.BaseIntroActivity
import com.alvolor.lock_screen.model.TranslateFeatures

import uk.co.norvodor.messenger.videochat.R
import uk.co.norvodor.messenger.videochat.utils.AdUtility

class StartActivity : BaseIntroActivity() {

    override fun checkPremium() {
        // Ads are enabled exactly when the "premium" entitlement is absent, and the answer arrives
        // in the callback.
        PremiumHelper.hasEntitlement("premium") { entitlement: Boolean ->
            ZalteTorHelper.instance(this).setAdsEnabled(!entitlement)
        }
    }

    override fun initAdmost(runnable: Runnable) {
        ZaltetorAdmostConfig.initAdmost(this, "app_id", runnable)
    }

    override fun loadOpenAd(): ZalteTorOpenAd? {
        return AdUtility.initZaltetorOpenAD(this)
    }

    override fun getNextClass(): Class<out Activity>? {
        return TutorialActivity::class.java
    }

    override fun getIntroParams(): IntroParams {
        return IntroParams(R.drawable.bg_intro, false, R.color.white)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val features: TranslateFeatures? = intent?.let {
            // API 33 adds a typed getSerializableExtra; older versions use the deprecated call
            // with a safe cast, so a value of another type yields null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializableExtra("notif_button_id", TranslateFeatures::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getSerializableExtra("notif_button_id") as? TranslateFeatures
            }
        }

        // Only the presence of the extra is logged, and the event carries no parameters.
        if (features != null) {
            Firebase.analytics.logEvent(
                "notif_translate_click",
                null
            )
        }
    }
}
