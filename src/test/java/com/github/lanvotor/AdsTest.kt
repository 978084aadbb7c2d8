package com.github.lanvotor

import android.app.Activity
import android.content.Intent
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.util.Consumer
import com.github.lanvotor.callbacks.ZalteTorIntersListener
import com.github.lanvotor.inters.AdLoadingDialog
import com.github.lanvotor.inters.ZalteTorInters
import com.github.lanvotor.module.ConfigurationWithAds
import com.github.lanvotor.module.KeyConfigs
import com.github.lanvotor.module.KeyConfigsNative
import com.github.zaltetor.applovin.ZalteTorApplovinAppOpen
import com.github.zaltetor.applovin.ZalteTorApplovinInters
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdsTest {
	private val defaults = mapOf(
		"inters_enabled" to true, "open_ad_enabled" to true, "module_inters_enabled" to true, "inters_freq" to 3L,
		"applovin_inters_id" to "YOUR_APPLOVIN_INTERS_ID", "applovin_open_ad_id" to "YOUR_APPLOVIN_OPEN_AD_ID",
	)

	private fun activity() = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

	/** The menu interstitial as the hub builds it (AdUtility.loadInters). */
	private fun menuInters(activity: Activity) = ZalteTorApplovinInters.Builder(activity)
		.setRemoteKey("inters_enabled", "applovin_inters_id").setTag("main_menu_click").build()

	/** An ad network that always has an ad: shows it and closes it at once. `loads`: what its info listener heard. */
	private class LoadedInters(activity: Activity, val loads: MutableList<Boolean> = mutableListOf()) : ZalteTorInters(CommonParams(activity, "inters_enabled",
		intersInfoListener = object : ZalteTorIntersListener { override fun finished(finished: Boolean) { loads += finished } })) {
		var shown = 0
		override fun getId() = "test"
		override fun loadAd() = adLoaded("test")
		override fun destroyAd(activity: Activity) {}
		override fun isLoaded() = true
		override fun display(tag: String?) {
			shown++
			adDismissed()
		}
		init {
			loadInters()
		}
	}

	@Test
	fun offlineEveryFollowUpRunsAndTheAppOpenAdMovesOn() {
		startSharedLibrary(defaults)
		val activity = activity()
		val inters = menuInters(activity)
		waitFor { inters.intersResponse }
		assertTrue(inters.intersFailedToLoad)
		var runs = 0
		repeat(3) {
			inters.displayOne("inters_freq", { runs++ }, "main_menu_click")
			Thread.sleep(760)
		}
		assertEquals(3, runs)

		// the app-open ad in intent mode: no ad, so the next screen opens
		val intro = activity()
		val openAd = ZalteTorApplovinAppOpen.Builder(intro).setRemoteKey("open_ad_enabled", "applovin_open_ad_id")
			.setTag("zaltetor_intro_inters").build()
		val next = Intent(intro, Activity::class.java).putExtra("static_notif_btn_id", 7)
		openAd.displayOne(next, "zaltetor_intro_inters")
		waitFor { intro.isFinishing }
		assertEquals(7, shadowOf(intro).nextStartedActivity.getIntExtra("static_notif_btn_id", 0))
	}

	@Test
	fun everyThirdRequestShowsTheAdAfterTheLoadingDialogWithinTheSessionCap() {
		startSharedLibrary(defaults)
		val activity = activity()
		val inters = LoadedInters(activity)
		var runs = 0
		inters.displayOne("inters_freq", { runs++ }, "main_menu_click")
		// a second tap within 750 ms is dropped, follow-up included
		inters.displayOne("inters_freq", { runs += 100 }, "main_menu_click")
		Thread.sleep(760)
		inters.displayOne("inters_freq", { runs++ }, "main_menu_click")
		assertEquals(2, runs)
		assertEquals(0, inters.shown)
		Thread.sleep(760)
		inters.displayOne("inters_freq", { runs++ }, "main_menu_click")
		idle(10)
		assertEquals("loaded at once, and not failed when the loading timer ticks", listOf(true), inters.loads)
		assertNotNull(activity.supportFragmentManager.fragments.filterIsInstance<AdLoadingDialog>().singleOrNull())
		assertEquals(2, runs)
		idle(500)
		assertEquals(1, inters.shown)
		assertEquals(3, runs)

		// past global_counter_limit no ad shows, the follow-up still runs
		ZalteTorInters.setGlobalCounterLimit(0)
		try {
			repeat(3) {
				Thread.sleep(760)
				inters.displayOne("inters_freq", { runs++ }, "main_menu_click")
			}
			idle(600)
			assertEquals(1, inters.shown)
			assertEquals(6, runs)
		} finally {
			ZalteTorInters.setGlobalCounterLimit(9999)
		}
	}

	@Test
	fun premiumUsersGetNoAdLoadAndTheFollowUpRuns() {
		startSharedLibrary(defaults, adsEnabled = false)
		val inters = LoadedInters(activity())
		assertFalse(inters.intersResponse)
		var runs = 0
		inters.displayOne({ runs++ })
		assertEquals(1, runs)
		assertEquals(0, inters.shown)
	}

	@Test
	fun moduleAdsGoThroughTheHubsInterstitialAndPopup() {
		startSharedLibrary(defaults)
		val activity = activity()
		val inters = menuInters(activity)
		val adIds = mutableListOf<String?>()
		var popups = 0
		// the hub (MainActivity) is the modules' callback
		val hub = object : ConfigurationWithAds.Callback, ConfigurationWithAds.CallbackForPopup {
			override fun showModuleAd(runnable: Runnable?, keyAdUnitIds: String?, isBreakAd: Boolean) {
				adIds += keyAdUnitIds
				inters.displayOne("inters_freq", runnable, keyAdUnitIds)
			}
			override fun loadTop(act: Activity, llAdaptiveBanner: LinearLayout) = throw AssertionError("no top banner key")
			override fun loadBottom(act: Activity, llAdaptiveBanner: LinearLayout) = throw AssertionError("no bottom banner key")
			override fun showPopup(act: Activity, itemCallback: Consumer<Boolean>?) {
				popups++
				itemCallback?.accept(true)
			}
		}
		val keys = KeyConfigs("module_inters_enabled", "", "")
		val fake = ConfigurationWithAds("fakecall", hub, keys, null, KeyConfigsNative(""), hub)
		var runs = 0
		fake.displayOne(Runnable { runs++ })
		assertEquals(listOf<String?>("m_fakecall_inters"), adIds)
		assertEquals(1, runs)
		fake.loadTop(activity, LinearLayout(activity))
		fake.loadBottom(activity, LinearLayout(activity))
		var accepted = false
		fake.showPopup(activity) { accepted = it }
		assertTrue(accepted)
		assertEquals(1, popups)

		// module interstitials switched off remotely: the action runs without the hub
		startSharedLibrary(defaults + ("module_inters_enabled" to false))
		fake.displayOne(Runnable { runs++ })
		assertEquals(2, runs)
		assertEquals(1, adIds.size)

		// a module built without a popup callback accepts at once
		accepted = false
		ConfigurationWithAds("translate", hub, keys).showPopup(activity) { accepted = it }
		assertTrue(accepted)
		assertEquals(1, popups)
	}
}
