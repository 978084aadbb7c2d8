/*
 * Sends an "ad_impression" event to Firebase Analytics. The event carries the CPM, a fixed USD
 * currency, and a value scaled by a configurable multiplier.
 */
package com.github.lanvotor.utils

import android.os.Bundle
import com.github.lanvotor.module.ModuleAds
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

class FirebaseAdEventManager {
    companion object {
        fun eventNew(cpm: Double, value: Double) {
            val bundle = Bundle()
            // Impressions with a CPM of zero or below are dropped and nothing is logged.
            if (cpm > 0.0) {
                var multiplier = ModuleAds.zalteTorHelper?.getDouble("firebase_revenue_multiplier") ?: 1.0
                // A missing helper gives 1.0, and a stored 0.0 is also turned into 1.0, so the
                // value is never zeroed out.
                if (multiplier == 0.0) {
                    multiplier = 1.0
                }
                Logy.D("firebase cpm event multiplier:" + multiplier)
                bundle.putDouble("cpm", cpm)
                bundle.putString("currency", "USD")
                // For example, a value of 0.002 with a multiplier of 1.5 is sent as 0.003.
                bundle.putDouble("value", value * multiplier)
                Firebase.analytics.logEvent("ad_impression", bundle)
            }
        }
    }
}
