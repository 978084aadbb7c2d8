package com.github.lanvotor

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.github.lanvotor.inters.ZalteTorInters
import com.github.lanvotor.inters.ZalteTorOpenAd
import com.github.lanvotor.tutorial.DesignParams
import com.github.zaltetor.admost.helper.ZaltetorAdmostConfig
import com.talnovik.BaseIntroActivity
import com.tutorial.HTutorialActivity
import com.utils.AppUtils
import com.welrotro.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class IntroTutorialTest {
	/** An intro in the shape of the hub's StartActivity, with no app-open ad. */
	class Intro : BaseIntroActivity() {
		override fun checkPremium() {}
		override fun initAdmost(onDone: Runnable) = ZaltetorAdmostConfig.initAdmost(this, "app_id", onDone)
		override fun loadOpenAd(): ZalteTorOpenAd? = null
		override fun getNextClass(): Class<out Activity> = AppCompatActivity::class.java
		override fun getIntroParams() = IntroParams(2131231113, false, R.color.white)
	}

	/** A tutorial in the shape of the hub's TutorialActivity, with no interstitial. */
	class Tutorial : HTutorialActivity() {
		override fun loadInters(): ZalteTorInters? = null
		override fun getNextClass(): Class<out AppCompatActivity> = AppCompatActivity::class.java
		override fun getMainColor() = R.color.h_tut_title_color
		override fun getTutorials() = listOf(2131231907, 2131231906, 2131231908).map {
			DesignParams.TutParams(it, R.string.exit_desc, R.string.exit_title)
		}
	}

	@Test
	fun introWaitsForRemoteConfigAdMostAndConsentThenPassesTheLaunchExtrasOn() {
		startSharedLibrary(mapOf("update_status" to "none"))
		val intro = Robolectric.buildActivity(Intro::class.java, Intent().putExtra("static_notif_btn_id", 5)).setup().get()
		waitFor { intro.isFinishing }
		val next = shadowOf(intro).nextStartedActivity
		assertEquals(AppCompatActivity::class.java.name, next.component!!.className)
		assertEquals(5, next.getIntExtra("static_notif_btn_id", -1))
	}

	@Test
	fun aNotificationStartAskedToOpenTheMenuSkipsTheAdAndTellsTheNextScreen() {
		startSharedLibrary(mapOf("update_status" to "none", "static_notif_ad_test" to "open_menu"))
		val tap = Intent().putExtra("static_notif_btn_id", 5).also { AppUtils.makeCustomIntent(it) }
		val intro = Robolectric.buildActivity(Intro::class.java, tap).setup().get()
		waitFor { intro.isFinishing }
		val next = shadowOf(intro).nextStartedActivity
		assertEquals("open_menu", (next.getSerializableExtra("static_notif_ad_test") as Enum<*>).name)
	}

	@Test
	fun tutorialWalksItsPagesAndStartsTheNextScreenOnceReleased() {
		startSharedLibrary(mapOf("tutorial_enabled" to true))
		val tutorial = Robolectric.buildActivity(Tutorial::class.java, Intent().putExtra("static_notif_btn_id", 5)).setup().get()
		val next = tutorial.findViewById<TextView>(R.id.btnNext)
		assertEquals(tutorial.getString(com.github.lanvotor.R.string.btn_tutorial_next), next.text.toString())
		next.performClick()
		assertEquals(tutorial.getString(com.github.lanvotor.R.string.btn_tutorial_continue), next.text.toString())
		next.performClick()
		idle(100)
		// no interstitial to wait for: released at the countdown's first tick
		assertEquals(tutorial.getString(com.github.lanvotor.R.string.btn_tutorial_start), next.text.toString())
		assertFalse(tutorial.isFinishing)
		next.performClick()
		assertTrue(tutorial.isFinishing)
		assertEquals(5, shadowOf(tutorial).nextStartedActivity.getIntExtra("static_notif_btn_id", -1))
	}

	@Test
	fun tutorialIsSkippedWhenSwitchedOffRemotely() {
		startSharedLibrary(mapOf("tutorial_enabled" to false))
		val tutorial = Robolectric.buildActivity(Tutorial::class.java).setup().get()
		assertTrue(tutorial.isFinishing)
		assertEquals(AppCompatActivity::class.java.name, shadowOf(tutorial).nextStartedActivity.component!!.className)
	}
}
