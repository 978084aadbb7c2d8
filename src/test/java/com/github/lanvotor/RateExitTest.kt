package com.github.lanvotor

import android.content.Intent
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.cybetia.ExitDialog
import com.cyrilix.RateDialog
import com.welrotro.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RateExitTest {
	private fun activity() = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

	private fun shownRateDialog(activity: AppCompatActivity) =
		activity.supportFragmentManager.fragments.filterIsInstance<RateDialog>().singleOrNull()

	private fun rate(dialog: RateDialog, stars: Float) {
		val bar = dialog.requireView().findViewById<RatingBar>(R.id.rateBar)
		bar.onRatingBarChangeListener.onRatingChanged(bar, stars, true)
		dialog.requireView().findViewById<TextView>(R.id.btnRateNow).performClick()
		idle(100)
	}

	@Test
	fun fourStarsOnTheFourthOpenGoToTheStoreAndEndTheAsking() {
		startSharedLibrary()
		val activity = activity()
		val ratings = mutableListOf<Float>()
		// MainActivity: first ask on the 4th open, then on every 4th
		fun open() = RateDialog().setRateListener { rating, _ -> ratings += rating }.show(activity, "rate_job_scenario", 4, 4)
		repeat(3) { open() }
		idle(100)
		assertEquals(listOf(-1f, -1f, -1f), ratings)
		assertNull(shownRateDialog(activity))
		open()
		idle(100)
		rate(shownRateDialog(activity)!!, 4f)
		val store = shadowOf(activity).nextStartedActivity
		assertEquals(Intent.ACTION_VIEW, store.action)
		assertEquals("market://details?id=${activity.packageName}", store.dataString)
		assertEquals("com.android.vending", store.`package`)
		assertNull(shownRateDialog(activity))

		// back from the store: reported once; later gated asks answer at once
		Robolectric.buildActivity(AppCompatActivity::class.java).setup()
		assertEquals(listOf(-1f, -1f, -1f, 4f), ratings)
		repeat(4) { open() }
		idle(100)
		assertNull(shownRateDialog(activity))
		assertEquals(8, ratings.size)
	}

	@Test
	fun fewerStarsThankTheUserWithoutTheStore() {
		startSharedLibrary()
		val activity = activity()
		var rated: Float? = null
		// the drawer's "rate" forces the dialog
		RateDialog().setRateListener { rating, _ -> rated = rating }.show(activity, true)
		idle(100)
		rate(shownRateDialog(activity)!!, 3f)
		assertEquals(activity.getString(R.string.thanks_for_your_evaluation), ShadowToast.getTextOfLatestToast())
		assertEquals(3f, rated)
		assertNull(shadowOf(activity).nextStartedActivity)
	}

	@Test
	fun exitDialogLeavesOrStays() {
		startSharedLibrary(mapOf("exit_native_enabled" to false))
		val activity = activity()
		fun showExit(): ExitDialog {
			// as MainActivity shows it on back
			ExitDialog.Builder(activity).setConfigure(ExitDialog.ExitConfigure(null).apply { mainColor = R.color.h_exit_button_color }).show()
			idle(100)
			return activity.supportFragmentManager.fragments.filterIsInstance<ExitDialog>().single()
		}
		showExit().requireView().findViewById<TextView>(R.id.btnCancel).performClick()
		idle(100)
		assertTrue(activity.supportFragmentManager.fragments.none { it is ExitDialog })
		assertFalse(activity.isFinishing)

		showExit().requireView().findViewById<TextView>(R.id.btnExit).performClick()
		assertTrue(activity.isFinishing)
	}
}
