package com.alvolor

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.room.RoomDatabase
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import com.alvolor.adapter.HistoryAdapter
import com.alvolor.copy_popup.CopyActivity
import com.alvolor.copy_popup.dilaog.CopyDialog
import com.alvolor.fragments.CameraFragment
import com.alvolor.fragments.FavListFragment
import com.alvolor.fragments.ResultFragment
import com.alvolor.fragments.home.TranslateFragment
import com.alvolor.lock_screen.LSActivity
import com.alvolor.lock_screen.alert.LSDialog
import com.alvolor.lock_screen.model.TranslateFeatures
import com.alvolor.repo.TranslateDatabase
import com.alvolor.repo.TranslateHistory
import com.alvolor.repo.TranslateRepo
import com.alvolor.service.TranslateService
import com.alvolor.utils.TranslatePref
import com.alvolor.views.EraserView
import com.github.lanvotor.module.ConfigurationWithAds
import com.github.lanvotor.module.KeyConfigs
import com.github.lanvotor.waitFor
import com.google.firebase.FirebaseApp
import com.gun0912.tedpermission.TedPermissionActivity
import com.gun0912.tedpermission.provider.TedPermissionProvider
import com.raltevo.ITranslator
import com.raltevo.db.LngPref
import contentserver.ContentServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowSpeechRecognizer
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.FileOutputStream
import java.time.Duration
import java.util.concurrent.Executors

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

	private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

	/** The next started activity of that class (permission screens and others may come between). */
	private fun nextStarted(activity: Class<*>): Intent {
		while (true) {
			val intent = shadowOf(app).nextStartedActivity ?: throw AssertionError("${activity.simpleName} not started")
			if (intent.component?.className == activity.name) return intent
		}
	}

	/** The hub's launcher (its manifest entry comes with the hub). */
	private fun registerLauncher() {
		val launcher = ComponentName(app, "uk.co.norvodor.messenger.videochat.activity.StartActivity")
		shadowOf(app.packageManager).addActivityIfNotPresent(launcher)
		shadowOf(app.packageManager).addIntentFilterForActivity(launcher, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
	}

	/** A picture of dark capitals in the 5x7 dot-matrix font (4 px dots) on white. */
	private fun printed(text: String): Bitmap {
		val glyphs = mapOf(
			'H' to "10001100011000111111100011000110001", 'E' to "11111100001000011110100001000011111",
			'L' to "10000100001000010000100001000011111", 'O' to "01110100011000110001100011000101110",
			'W' to "10001100011000110101101011010101010", 'R' to "11110100011000111110101001001010001",
			'D' to "11110100011000110001100011000111110",
		)
		val bitmap = Bitmap.createBitmap(300, 60, Bitmap.Config.ARGB_8888)
		val canvas = Canvas(bitmap)
		canvas.drawColor(Color.WHITE)
		val ink = Paint().apply { color = Color.BLACK }
		text.forEachIndexed { cell, letter ->
			glyphs[letter]?.forEachIndexed { dot, bit ->
				val x = 18f + (cell * 6 + dot % 5) * 4
				val y = 16f + dot / 5 * 4
				if (bit == '1') canvas.drawRect(x, y, x + 4, y + 4, ink)
			}
		}
		return bitmap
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
		// a second tap releases the first engine
		binding.btnSpeak.performClick()
		assertTrue(shadowOf(tts).isShutdown)

		// with the input cleared, the history shows the translation
		binding.edtInput.setText("")
		waitFor { binding.rvHistory.adapter!!.itemCount == 1 }
		assertEquals(View.VISIBLE, binding.rvHistory.visibility)
		val row = item(binding.rvHistory, 0)
		assertEquals("hello world", row.findViewById<TextView>(R.id.srcHistoryText).text.toString())
		assertEquals("hola mundo", row.findViewById<TextView>(R.id.translatedText).text.toString())
	}

	@Test
	fun spokenTextIsTranslatedInTheVoiceMode() {
		shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
		val activity = startTranslator(TranslateFeatures.VOICE)
		Robolectric.buildActivity(TedPermissionActivity::class.java, nextStarted(TedPermissionActivity::class.java)).setup()
		val recognizer = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer())
		assertEquals("en", recognizer.lastRecognizerIntent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE))

		recognizer.triggerOnResults(Bundle().apply {
			putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf("good morning"))
		})
		val binding = translateFragment(activity).binding
		assertEquals("good morning", binding.edtInput.text.toString())
		waitFor { binding.txtOutputLng.text.toString() == "bueno mañana" }
		// no interstitial after a spoken translation
		assertEquals(emptyList<String?>(), ads)
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	fun textOfAGalleryPhotoIsReadFromTheMarkedAreaAndTranslated() {
		val picture = File(app.cacheDir, "sign.png")
		FileOutputStream(picture).use { printed("HELLO WORLD").compress(Bitmap.CompressFormat.PNG, 100, it) }
		shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
		val activity = startTranslator(TranslateFeatures.CAMERA)
		val navHost = activity.supportFragmentManager.findFragmentById(R.id.tr_nav_host_fragment_content_main)!!
		val camera = navHost.childFragmentManager.primaryNavigationFragment as CameraFragment

		val first = File(app.cacheDir, "first.png")
		FileOutputStream(first).use { printed("WORLD").compress(Bitmap.CompressFormat.PNG, 100, it) }
		// a first picture, then, before Done, the one to read
		for (file in listOf(first, picture)) {
			camera.requireView().findViewById<View>(R.id.btnGallery).performClick()
			Robolectric.buildActivity(TedPermissionActivity::class.java, nextStarted(TedPermissionActivity::class.java)).setup()
			val pick = shadowOf(activity).nextStartedActivityForResult.intent
			assertEquals(Intent.ACTION_PICK, pick.action)
			shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
		}

		// rub over the text in two strokes, then Done
		val eraser = camera.requireView().findViewById<ViewGroup>(R.id.eraserContainer).getChildAt(0) as EraserView
		val shown = eraser.output // nothing marked yet: the picture as shown
		for ((from, to) in listOf(0f to 160f, 160f to 320f)) {
			for ((action, x, y) in listOf(Triple(MotionEvent.ACTION_DOWN, from, 0f), Triple(MotionEvent.ACTION_MOVE, to, 64f), Triple(MotionEvent.ACTION_UP, to, 64f))) {
				eraser.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
			}
		}
		assertEquals("the marked areas, in the picture's size", shown.width to shown.height, eraser.output.width to eraser.output.height)
		camera.requireView().findViewById<View>(R.id.btnTakePhoto).performClick()
		waitFor { activity.supportFragmentManager.fragments.any { it is ResultFragment } }
		assertEquals(listOf<String?>("m_translate_inters"), ads)
		val result = activity.supportFragmentManager.fragments.first { it is ResultFragment }.requireView()
		assertEquals("HELLO WORLD", result.findViewById<TextView>(R.id.translateText).text.toString())

		result.findViewById<View>(R.id.btnTranslate).performClick()
		waitFor { navHost.childFragmentManager.primaryNavigationFragment is TranslateFragment }
		val binding = translateFragment(activity).binding
		waitFor { binding.txtOutputLng.text.toString() == "Hola Mundo" }
	}

	@Test
	fun historyListsNewestFirstAndTheFavouritesSheetListsStarredRowsOnly() {
		TranslateRepo(app).insert(TranslateHistory("good night", "bueno noche", false))
		val activity = startTranslator()
		closeStartDialogs(activity)
		val binding = translateFragment(activity).binding
		val history = binding.rvHistory.adapter as HistoryAdapter
		waitFor { history.itemCount == 1 }

		type(translateFragment(activity), "hello")
		binding.btnTranslate.performClick()
		waitFor { history.itemCount == 2 }
		assertEquals("hello", history.historyList[0].srcText)
		// the main-screen star marks the newest entry
		binding.btnFav.performClick()
		waitFor { history.historyList[0].isFav }

		binding.btnMore.performClick()
		shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.btnFav).performClick()
		waitFor { activity.supportFragmentManager.fragments.any { it is FavListFragment } }
		val sheet = activity.supportFragmentManager.fragments.first { it is FavListFragment } as FavListFragment
		waitFor { sheet.binding.rvFav.adapter!!.itemCount == 1 }
		val starred = item(sheet.binding.rvFav, 0)
		assertEquals("hola", starred.findViewById<TextView>(R.id.translatedText).text.toString())
		starred.findViewById<View>(R.id.btnFav).performClick()
		waitFor { sheet.binding.txtNoFav.visibility == View.VISIBLE }
		assertEquals(View.GONE, sheet.binding.rvFav.visibility)

		item(binding.rvHistory, 1).findViewById<View>(R.id.btnDelete).performClick()
		waitFor { history.itemCount == 1 }
		assertEquals("hello", history.historyList[0].srcText)
	}

	@Test
	fun lockScreenPromptStartsTheServiceThatShowsWordCardsAtScreenOn() {
		ContentServer.start()
		registerLauncher()
		ShadowSettings.setCanDrawOverlays(true)
		val activity = startTranslator()
		waitFor { activity.supportFragmentManager.fragments.any { it is LSDialog } }
		val prompt = activity.supportFragmentManager.fragments.first { it is LSDialog }.requireView() as ViewGroup
		assertEquals("Enable", (prompt.getChildAt(3) as TextView).text.toString())
		prompt.getChildAt(3).performClick()
		assertTrue(TranslatePref(app).isLSEnabled())

		val service = Robolectric.buildService(TranslateService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1).get()
		assertNotNull(shadowOf(service).lastForegroundNotification)
		waitFor { TranslatePref(app).isLsBgDownloaded() }
		assertEquals(listOf("ls_bg_1.png", "ls_bg_2.png", "ls_bg_3.png"), File(app.filesDir, "Lock Screen Bg").list()!!.sorted())
		// each notification button opens the launcher with its translator mode
		for (feature in TranslateFeatures.values()) {
			val button = PendingIntent.getActivity(app, feature.id, app.packageManager.getLaunchIntentForPackage(app.packageName), PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE)
			assertEquals(feature, shadowOf(button).savedIntent.getSerializableExtra("notif_button_id"))
		}

		app.sendBroadcast(Intent(Intent.ACTION_SCREEN_ON))
		idle()
		val open = shadowOf(app).nextStartedService
		assertEquals("ls_activity_open", open.action)
		service.onStartCommand(open, 0, 2)
		val lockScreen = Robolectric.buildActivity(LSActivity::class.java, nextStarted(LSActivity::class.java)).setup().get()
		val pager = lockScreen.findViewById<ViewPager>(R.id.mPager)
		waitFor { pager.adapter!!.count == 4 && pager.childCount > 0 }
		val card = pager.getChildAt(0)
		assertEquals("mañana", card.findViewById<TextView>(R.id.meaning).text.toString())
		assertEquals("Good morning, the sun is up.", card.findViewById<TextView>(R.id.sentence).text.toString())

		card.findViewById<View>(R.id.btnFav).performClick()
		val dao = TranslateDatabase.getDatabase(app).translateDao()
		waitFor { Executors.newSingleThreadExecutor().submit<Boolean> { dao.isFav("morning") }.get() }
	}

	@Test
	fun textSelectedInAnotherAppIsTranslatedInThePopupAndSaved() {
		registerLauncher()
		val selection = Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain").putExtra(Intent.EXTRA_PROCESS_TEXT, "thank you")
		val popup = Robolectric.buildActivity(CopyActivity::class.java, selection).setup().get()
		val output = popup.findViewById<TextView>(R.id.txtOutputLng)
		waitFor { output.text.toString() == "gracias tú" }
		val history = TranslateRepo(app).getHistoryList()
		history.observeForever {}
		waitFor { history.value?.map { it.srcText to it.targetText } == listOf("thank you" to "gracias tú") }

		// the popup's button opens the app
		lastChild(popup.findViewById<View>(R.id.txtOutputLng).parent as View).performClick()
		assertEquals(app.packageManager.getLaunchIntentForPackage(app.packageName)!!.component, shadowOf(popup).nextStartedActivity.component)
		assertTrue(popup.isFinishing)
	}

	@Test
	fun processTextWithoutTextShowsAnEmptyInputAndTranslatesNothing() {
		val popup = Robolectric.buildActivity(CopyActivity::class.java, Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain")).setup().get()
		idle()
		assertEquals("", popup.findViewById<TextView>(R.id.edtInput).text.toString())
		assertEquals(View.GONE, popup.findViewById<View>(R.id.progress_translate).visibility)
		assertEquals(View.VISIBLE, popup.findViewById<View>(R.id.btnTranslate).visibility)
		assertEquals("", popup.findViewById<TextView>(R.id.txtOutputLng).text.toString())
	}

	@Test
	fun emptyInputIsNotTranslated() {
		val activity = startTranslator()
		closeStartDialogs(activity)
		val binding = translateFragment(activity).binding
		binding.btnTranslate.performClick()
		idle()
		assertEquals("Nothing to translate", ShadowToast.getTextOfLatestToast())
		assertEquals(View.GONE, binding.layLoading.visibility)
		assertEquals(emptyList<String?>(), ads)
	}

	@Test
	fun swapExchangesTheLanguagesOfTheNextTranslation() {
		val activity = startTranslator()
		closeStartDialogs(activity)
		val fragment = translateFragment(activity)
		val picker = fragment.binding.picker
		picker.swapLng.performClick()
		waitFor { LngPref.instance(app).lastSrcLngCode() == "es" && LngPref.instance(app).lastTargetLngCode() == "en" }
		assertEquals("Spanish", picker.inputSpinner.selectedItem)

		type(fragment, "hola mundo")
		fragment.binding.btnTranslate.performClick()
		waitFor { fragment.binding.txtOutputLng.text.toString() == "hello world" }
	}

	@Test
	fun modelsOfAPairAreDownloadedOnceAndAMissingModelFailsTheDownload() {
		// MainActivity pre-downloads the saved pair at each start
		ITranslator.instance(app, R.raw.video_call_translation_api).downloadDictionaries()
		waitFor { LngPref.instance(app).isModelDownloaded("en-es", "es-en") }

		val events = mutableListOf<String>()
		val translator = ITranslator.instance(app, object : ITranslator.TranslateListener {
			override fun downloadSuccess() { events += "downloaded" }
			override fun downloadFailed() { events += "download failed" }
			override fun downloadCancelled() { events += "cancelled" }
			override fun translateFailed(err: String?) { events += "failed $err" }
			override fun translateSuccess(text: String) { events += text }
		})
		translator.prepareTranslation("good day")
		waitFor { events == listOf("bueno día") }
		events.clear()
		translator.prepareTranslation("good day", "en", "fr")
		waitFor { events == listOf("downloaded", "bon jour") }
		events.clear()
		translator.prepareTranslation("good day", "en", "ja")
		waitFor { events == listOf("download failed") }
	}

	@Test
	fun failedModelDownloadLetsTheButtonTranslateAgain() {
		val activity = startTranslator()
		closeStartDialogs(activity)
		val binding = translateFragment(activity).binding
		binding.picker.outputSpinner.setSelection(29) // Japanese: the engine has no model for it
		type(translateFragment(activity), "hello")
		binding.btnTranslate.performClick()
		waitFor { binding.layLoading.visibility == View.GONE }
		binding.btnTranslate.performClick()
		idle()
		assertNotEquals("Translation in progress", ShadowToast.getTextOfLatestToast())
		assertEquals(listOf<String?>("m_translate_inters", "m_translate_inters"), ads)
	}

	companion object {
		val ads = mutableListOf<String?>()
	}
}
