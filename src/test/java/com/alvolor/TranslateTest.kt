package com.alvolor

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.room.RoomDatabase
import androidx.test.core.app.ApplicationProvider
import com.alvolor.copy_popup.dilaog.CopyDialog
import com.alvolor.fragments.home.TranslateFragment
import com.alvolor.lock_screen.alert.LSDialog
import com.alvolor.lock_screen.model.TranslateFeatures
import com.alvolor.repo.TranslateDatabase
import com.github.lanvotor.module.ConfigurationWithAds
import com.github.lanvotor.module.KeyConfigs
import com.google.firebase.FirebaseApp
import com.gun0912.tedpermission.TedPermissionActivity
import com.gun0912.tedpermission.provider.TedPermissionProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TranslateTest {
	private val app: Application = ApplicationProvider.getApplicationContext()

	/** MainActivity's side of TranslateConfigure: records each interstitial request, then runs on. */
	private class Hub : ConfigurationWithAds.Callback {
		override fun showModuleAd(runnable: Runnable?, keyAdUnitIds: String?, isBreakAd: Boolean) {
			ads += keyAdUnitIds
			runnable?.run()
		}
		override fun loadTop(act: Activity, llAdaptiveBanner: LinearLayout) {}
		override fun loadBottom(act: Activity, llAdaptiveBanner: LinearLayout) {}
	}

	@Before
	fun startAsAndroidDoes() {
		ads.clear()
		if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(app)
		Robolectric.setupContentProvider(TedPermissionProvider::class.java, "uk.co.norvodor.messenger.videochat.tedpermissionprovider")
	}

	@After
	fun closeDatabase() {
		// the database singleton outlives the test's app folder
		TranslateDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.run {
			(get(null) as RoomDatabase?)?.close()
			set(null, null)
		}
	}

	/** As MainActivity.redirectImp does: TranslateActivity.start(this, getTranslateConfiguration(), btnIdPair),
	 *  the configuration as the mended getTranslateConfiguration builds it. */
	private fun startTranslator(feature: TranslateFeatures? = null): TranslateActivity {
		val host = Robolectric.buildActivity(Activity::class.java).setup().get()
		val config = TranslateConfigure(Hub(), KeyConfigs("module_inters_enabled", "", "")).apply {
			showLSDialog = true
			showCopyDialog = true
		}
		TranslateActivity.start(host, config, feature)
		return Robolectric.buildActivity(TranslateActivity::class.java, shadowOf(host).nextStartedActivityForResult.intent).setup().get()
	}

	/** The lock-screen prompt, then the copy tutorial, each closed with its Close button. */
	private fun closeStartDialogs(activity: FragmentActivity) {
		waitFor { activity.supportFragmentManager.fragments.any { it is LSDialog } }
		lastChild(activity.supportFragmentManager.fragments.first { it is LSDialog }.requireView()).performClick()
		waitFor { activity.supportFragmentManager.fragments.any { it is CopyDialog } }
		val copy = activity.supportFragmentManager.fragments.first { it is CopyDialog }
		lastChild(copy.requireView().findViewById(R.id.bottomBar)).performClick()
		waitFor { !copy.isAdded }
	}

	private fun translateFragment(activity: FragmentActivity): TranslateFragment =
		activity.supportFragmentManager.findFragmentById(R.id.tr_nav_host_fragment_content_main)!!
			.childFragmentManager.primaryNavigationFragment as TranslateFragment

	private fun lastChild(view: View) = (view as ViewGroup).getChildAt(view.childCount - 1)

	private fun type(fragment: TranslateFragment, text: String) {
		for (i in 1..text.length) fragment.binding.edtInput.setText(text.substring(0, i))
	}

	private fun waitFor(condition: () -> Boolean) {
		repeat(500) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
			if (condition()) return
			Thread.sleep(10)
		}
		throw AssertionError("condition not reached")
	}

	private fun item(list: RecyclerView, position: Int): View {
		waitFor {
			list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY))
			list.layout(0, 0, 320, 480)
			list.findViewHolderForAdapterPosition(position) != null
		}
		return list.findViewHolderForAdapterPosition(position)!!.itemView
	}

	@Test
	fun typedTextIsTranslatedWithItsLanguageDetectedAndSaved() {
		val activity = startTranslator()
		closeStartDialogs(activity)
		val fragment = translateFragment(activity)
		val binding = fragment.binding

		type(fragment, "hello world")
		waitFor { binding.detectLng.text == "English" }
		binding.btnTranslate.performClick()
		waitFor { binding.txtOutputLng.text.toString() == "hola mundo" }
		assertEquals(View.VISIBLE, binding.outputLng.visibility)
		assertEquals(listOf<String?>("m_translate_inters"), ads)

		binding.btnSpeak.performClick()
		val tts = ShadowTextToSpeech.getLastTextToSpeechInstance()
		shadowOf(tts).onInitListener.onInit(0)
		assertEquals("hola mundo", shadowOf(tts).lastSpokenText)

		// with the input cleared, the history shows the translation
		binding.edtInput.setText("")
		waitFor { binding.rvHistory.adapter!!.itemCount == 1 }
		assertEquals(View.VISIBLE, binding.rvHistory.visibility)
		val row = item(binding.rvHistory, 0)
		assertEquals("hello world", row.findViewById<TextView>(R.id.srcHistoryText).text.toString())
		assertEquals("hola mundo", row.findViewById<TextView>(R.id.translatedText).text.toString())
	}

	companion object {
		val ads = mutableListOf<String?>()
	}
}
