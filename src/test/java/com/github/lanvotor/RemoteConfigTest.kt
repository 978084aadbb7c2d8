package com.github.lanvotor

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.github.lanvotor.helper.ZalteTorConfigApp
import com.github.lanvotor.helper.ZalteTorHelper
import com.github.lanvotor.module.ModuleAds
import com.github.lanvotor.update.UpdateDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RemoteConfigTest {
	private fun updateAnswers(answers: MutableList<Boolean>) = object : UpdateDialog.UpdateListener {
		override fun onResponse(success: Boolean) {
			answers += success
		}
	}

	private fun shownUpdateDialog(activity: AppCompatActivity) =
		activity.supportFragmentManager.fragments.filterIsInstance<UpdateDialog>().singleOrNull()

	@Test
	fun defaultsAreReadTypedAndTheFlexibleUpdatePromptLetsTheAppGoOn() {
		val app = startSharedLibrary()
		// as VideoApp starts it, offline: the fetch fails and the local defaults answer
		ZalteTorConfigApp(app).byDefaults(mapOf("update_status" to "flexible", "inters_freq" to 3L, "inters_enabled" to true, "notif_title" to "Hello"))
		val helper = ZalteTorHelper.instance(app)
		assertTrue(ModuleAds.zalteTorHelper === helper)
		assertEquals(3, helper.getInt("inters_freq"))
		assertTrue(helper.getBoolean("inters_enabled"))
		assertEquals("Hello", helper.getString("notif_title"))
		assertEquals("", helper.getString("no_such_key"))
		assertFalse(helper.getBoolean("no_such_key"))
		assertEquals(0.0, helper.getDouble("no_such_key"), 0.0)

		val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
		ZalteTorConfigApp.isRemoteConfigCompleted(screen.get(), updateAnswers(mutableListOf()))
		waitFor { shownUpdateDialog(screen.get()) != null }
		// rotated: the recreated screen asks again, and its prompt is the only one
		val activity = screen.recreate().get()
		val answers = mutableListOf<Boolean>()
		ZalteTorConfigApp.isRemoteConfigCompleted(activity, updateAnswers(answers))
		waitFor { shownUpdateDialog(activity) != null }
		assertTrue(answers.isEmpty())
		shownUpdateDialog(activity)!!.requireView().findViewById<View>(R.id.btnCancel).performClick()
		idle(100)
		assertEquals(listOf(true), answers)
		assertNull(shownUpdateDialog(activity))
	}

	@Test
	fun aProviderValueComesBeforeTheDefaults() {
		val app = startSharedLibrary(mapOf("inters_freq" to 3L, "app_id" to "YOUR_APP_ID"))
		val helper = ZalteTorHelper.instance(app)
		helper.addRCProvider(object : ZalteTorHelper.RCProvider {
			override fun getBoolean(key: String): Boolean? = null
			override fun getDouble(key: String): Double? = null
			override fun getInt(key: String): Int? = if (key == "inters_freq") 5 else null
			override fun getString(key: String): String? = null
			override fun getProviderName(): String = "AdMost"
		})
		assertEquals(5, helper.getInt("inters_freq"))
		assertEquals("YOUR_APP_ID", helper.getString("app_id"))
	}

	@Test
	fun updateStatusDecidesThePrompt() {
		startSharedLibrary(mapOf("update_status" to "none"))
		val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
		val answers = mutableListOf<Boolean>()
		UpdateDialog.showDialog(activity, updateAnswers(answers))
		idle(100)
		assertEquals(listOf(true), answers)
		assertNull(shownUpdateDialog(activity))

		// immediate: the prompt can't be passed; "update" opens the store page, "cancel" closes the app
		ZalteTorConfigApp.localDefaults = mapOf("update_status" to "immediate")
		UpdateDialog.showDialog(activity, updateAnswers(answers))
		idle(100)
		val dialog = shownUpdateDialog(activity)!!
		dialog.requireView().findViewById<View>(R.id.btnUpdate).performClick()
		val store = shadowOf(activity).nextStartedActivity
		assertEquals(Intent.ACTION_VIEW, store.action)
		assertEquals("https://play.google.com/store/apps/details?id=${activity.packageName}", store.dataString)
		dialog.requireView().findViewById<View>(R.id.btnCancel).performClick()
		assertTrue(activity.isFinishing)
		assertEquals(listOf(true), answers)
	}
}
