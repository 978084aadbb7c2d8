package com.github.lanvotor

import androidx.appcompat.app.AppCompatActivity
import com.consent.ZalteTorConsent
import com.github.lanvotor.consent.AdmobConsent
import com.github.zaltetor.mediation.consent.ZalteTorConsentMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ConsentTest {
	@Before
	fun noConsentCallbackYet() {
		AdmobConsent.callback = null
	}

	private fun activity() = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

	@Test
	fun startUpConsentContinuesExactlyOnceOffline() {
		startSharedLibrary()
		var runs = 0
		ZalteTorConsent.showDialog(activity()) { runs++ }
		waitFor { runs > 0 }
		idle(1000)
		assertEquals(1, runs)
		// not forced: the failed consent request shows the user nothing
		assertNull(ShadowToast.getLatestToast())
	}

	@Test
	fun premiumUsersAndStoredAnswersSkipTheConsentRequest() {
		startSharedLibrary(adsEnabled = false)
		val activity = activity()
		var runs = 0
		ZalteTorConsent.showDialog(activity) { runs++ }
		idle(100)
		assertEquals(1, runs)

		startSharedLibrary(adsEnabled = true)
		ZalteTorConsentMain.setConsent(activity, true)
		ZalteTorConsent.showDialog(activity) { runs++ }
		idle(100)
		assertEquals(2, runs)
	}

	@Test
	fun forcedFromSettingsTellsTheUserWhyAndConsentIsNotRequiredWhileUnknown() {
		val app = startSharedLibrary()
		val activity = activity()
		ZalteTorConsent.showDialog(activity, true)
		waitFor { ShadowToast.getLatestToast() != null }
		assertEquals(app.getString(R.string.consent_internet_error_message), ShadowToast.getTextOfLatestToast())

		var required: Boolean? = null
		ZalteTorConsent.checkConsentRequired(activity) { required = it }
		assertFalse(required!!)
	}
}
