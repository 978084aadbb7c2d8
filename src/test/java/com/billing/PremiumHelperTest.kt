package com.billing

import androidx.appcompat.app.AppCompatActivity
import com.github.lanvotor.helper.ZalteTorHelper
import com.github.lanvotor.startSharedLibrary
import com.github.lanvotor.waitFor
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import com.revenuecat.purchases.models.Period
import com.revenuecat.purchases.models.Price
import com.revenuecat.purchases.models.StoreProduct
import com.revenuecat.purchases.models.TestStoreProduct
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PremiumHelperTest {
	private class Answer : PremiumHelper.SubscribeListener {
		var error: String? = null
		var success = false
		override fun error(error: String) {
			this.error = error
		}
		override fun success() {
			success = true
		}
	}

	@Test
	fun entitlementPurchaseAndRestoreAnswerUnpaidOffline() {
		val app = startSharedLibrary()
		// as VideoApp configures RevenueCat
		Purchases.configure(PurchasesConfiguration.Builder(app, app.getString(com.utils.R.string.revenue_cat_key)).build())
		var premium: Boolean? = null
		PremiumHelper.hasEntitlement("premium") { premium = it }
		waitFor { premium != null }
		assertFalse(premium!!)

		val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
		// a store product as the paywall gets it from the current offering
		val monthly = object : StoreProduct by TestStoreProduct("premium_monthly", "Monthly", "Monthly", "Premium",
			Price("$4.99", 4_990_000, "USD"), Period.create("P1M")) {}
		val bought = Answer()
		PremiumHelper.purchase(activity, monthly, bought, "settings")
		waitFor { bought.error != null }
		assertEquals(app.getString(com.utils.R.string.utils_error), bought.error)

		val restored = Answer()
		PremiumHelper.restore(activity, "premium", restored)
		waitFor { restored.error != null }
		assertFalse(restored.success || bought.success)
		assertTrue(ZalteTorHelper.instance(app).adsEnabled)
	}
}
