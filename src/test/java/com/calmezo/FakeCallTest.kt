package com.calmezo

import android.Manifest
import android.app.Activity
import android.app.AlarmManager
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.core.util.Consumer
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import com.calmezo.activity.FakeMainActivity
import com.calmezo.dialog.AlarmPermissionDialog
import com.calmezo.fragment.BaseCallScreenFragment
import com.calmezo.fragment.FakeAddCallerFragment
import com.calmezo.room.AddedCallerDatabase
import com.calmezo.room.AddedCallerModel
import com.github.lanvotor.helper.ZalteTorHelper
import com.github.lanvotor.module.ConfigurationWithAds
import com.github.lanvotor.startSharedLibrary
import com.github.lanvotor.module.KeyConfigs
import com.github.lanvotor.waitFor
import com.github.lanvotor.idle
import com.google.firebase.FirebaseApp
import com.gun0912.tedpermission.TedPermissionActivity
import com.gun0912.tedpermission.provider.TedPermissionProvider
import contentserver.ContentServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class FakeCallTest {
	private val app: Application = ApplicationProvider.getApplicationContext()

	/** MainActivity's part in getFakeCallConfiguration: ad callback and popup (rate dialog) callback. */
	private class Hub : ConfigurationWithAds.Callback, ConfigurationWithAds.CallbackForPopup {
		var popups = 0
		override fun showModuleAd(runnable: Runnable?, keyAdUnitIds: String?, isBreakAd: Boolean) { runnable?.run() }
		override fun loadTop(act: Activity, llAdaptiveBanner: LinearLayout) {}
		override fun loadBottom(act: Activity, llAdaptiveBanner: LinearLayout) {}
		override fun showPopup(act: Activity, itemCallback: Consumer<Boolean>?) { popups++; itemCallback?.accept(true) }
	}

	private val hub = Hub()

	@Before
	fun startAsAndroidDoes() {
		ContentServer.start()
		if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(app)
		Robolectric.setupContentProvider(TedPermissionProvider::class.java, "uk.co.norvodor.messenger.videochat.tedpermissionprovider")
		Robolectric.buildContentProvider(FileProvider::class.java).create(app.packageManager.getProviderInfo(ComponentName(app, FileProvider::class.java), PackageManager.GET_META_DATA))
		ShadowAlarmManager.setCanScheduleExactAlarms(true)
		shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_FRONT, true)
		ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
	}

	@After
	fun deleteDatabase() {
		val instance = AddedCallerDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }
		(instance.get(null) as AddedCallerDatabase?)?.close()
		instance.set(null, null)
		app.deleteDatabase("added_caller_database")
	}

	/** As MainActivity.redirectImp does for nav_fake_video_call. */
	private fun openFakeCall(): FakeMainActivity {
		val home = Robolectric.buildActivity(Activity::class.java).setup().get()
		FakeMainActivity.start(home, FakeConfigure(context = hub, idInters = KeyConfigs("module_inters_enabled", "", ""),
			idNativeHome = null, idNativeDetails = null, showAdListener = hub))
		return Robolectric.buildActivity(FakeMainActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
	}

	private fun <T> onWorker(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

	private fun FakeMainActivity.navHost() = supportFragmentManager.findFragmentById(R.id.nav_fake_host_fragment) as NavHostFragment
	private fun FakeMainActivity.destination() = navHost().navController.currentDestination!!.id
	private fun FakeMainActivity.page(): Fragment? = navHost().childFragmentManager.fragments.firstOrNull()
		?.let { main -> main.childFragmentManager.findFragmentByTag("f" + main.requireView().findViewById<ViewPager2>(R.id.view_pager).currentItem) }

	private fun FakeMainActivity.listedNames(): List<String> {
		val list = page()!!.requireView().findViewById<RecyclerView>(R.id.fake_recycler_view)
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
		list.layout(0, 0, 480, 4000)
		return (0 until list.childCount).map {
			val row = list.getChildAt(it)
			row.findViewById<TextView>(R.id.text_first_name_caller).text.toString() + " " + row.findViewById<TextView>(R.id.text_last_name_caller).text
		}
	}

	private fun FakeMainActivity.waitForCallers(count: Int): List<String> {
		waitFor { page()?.view != null && listedNames().size >= count }
		return listedNames()
	}

	private fun toastTexts(): List<String> {
		val texts = mutableListOf<String>()
		fun walk(v: View) { if (v is TextView) texts += v.text.toString(); if (v is ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) } }
		ShadowToast.getLatestToast()?.view?.let { walk(it) }
		return texts
	}

	/** Taps the first listed caller, picks the delay on the sheet and taps voice or video. */
	private fun FakeMainActivity.callFirstCaller(seconds: Int, buttonId: Int) {
		val list = page()!!.requireView().findViewById<RecyclerView>(R.id.fake_recycler_view)
		list.getChildAt(0).performClick()
		waitFor { supportFragmentManager.findFragmentByTag("fake_bottom_tag")?.view != null }
		val sheet = supportFragmentManager.findFragmentByTag("fake_bottom_tag")!!.requireView()
		repeat(seconds) { sheet.findViewById<View>(R.id.btn_plus).performClick() }
		sheet.findViewById<View>(buttonId).performClick()
		shadowOf(Looper.getMainLooper()).idle()
	}

	private fun gotItOnReminder(): String {
		val popup = ShadowDialog.getLatestDialog()!!
		val info = popup.findViewById<TextView>(R.id.text_info).text.toString()
		popup.findViewById<View>(R.id.text_got_it).performClick()
		shadowOf(Looper.getMainLooper()).idle()
		return info
	}

	private fun FakeMainActivity.callScreen() = navHost().childFragmentManager.primaryNavigationFragment as BaseCallScreenFragment

	@Test
	fun browsingListsOwnCallersFirstThenTheServersOfThatGender() {
		onWorker { AddedCallerDatabase.getDatabase(app).addedCallerDao().insertCaller(AddedCallerModel(0, "Zed", "Own", "male", "0123456", "/p.png", "/b.png", "/v.mp4")) }
		val activity = openFakeCall()
		assertEquals(listOf("Zed Own", "Liam Walker", "Noah Brooks"), activity.waitForCallers(3))
		assertEquals("Fake video call", activity.supportActionBar!!.title)

		activity.findViewById<View>(R.id.text_woman).performClick()
		assertEquals(listOf("Emma Clark", "Olivia Hart"), activity.waitForCallers(2))
	}

	@Test
	fun theNewContactTabHidesWhenRemoteConfigDisablesIt() {
		startSharedLibrary(mapOf("btn_add_new_contact_disabled" to true))
		waitFor { ZalteTorHelper.instance(app).getBoolean("btn_add_new_contact_disabled") }
		val activity = openFakeCall()
		assertEquals(View.GONE, activity.findViewById<View>(R.id.text_new_contact).visibility)
		assertEquals(2, activity.findViewById<ViewPager2>(R.id.view_pager).adapter!!.itemCount)
		startSharedLibrary() // the defaults stay in the process: back to none for the other tests
		waitFor { !ZalteTorHelper.instance(app).getBoolean("btn_add_new_contact_disabled") }
	}

	@Test
	fun callNowRingsThenAcceptPlaysTheCallerAndDeclineEnds() {
		val activity = openFakeCall()
		activity.waitForCallers(2)
		activity.callFirstCaller(0, R.id.voice_call)
		assertTrue(gotItOnReminder().contains("0"))
		assertEquals(R.id.voiceCallScreenFragment, activity.destination())
		assertNull(shadowOf(app.getSystemService(AlarmManager::class.java)).nextScheduledAlarm)

		val screen = activity.callScreen()
		val view = screen.requireView()
		assertEquals("Liam\nWalker", view.findViewById<TextView>(R.id.text_caller_name).text.toString())
		val ringtone = screen.mediaPlayerRingtone!!
		assertTrue(ringtone.isPlaying && ringtone.isLooping)

		view.findViewById<View>(R.id.image_accept).performClick()
		assertTrue(screen.mediaPlayerRingtone!!.isPlaying)
		assertFalse(screen.mediaPlayerRingtone!!.isLooping)
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
		assertEquals("00:01", view.findViewById<TextView>(R.id.text_counter).text.toString())

		view.findViewById<View>(R.id.image_decline).performClick()
		shadowOf(Looper.getMainLooper()).idle()
		assertEquals(R.id.fakeMainFragment, activity.destination())
		// the list is made again: each caller once, however often its queries answer
		activity.waitForCallers(2)
		repeat(10) { idle(100); Thread.sleep(50) }
		assertEquals(listOf("Liam Walker", "Noah Brooks"), activity.listedNames())
	}

	@Test
	fun callFiveSecondsAheadLeavesTheAppAndFiresTheCallScreen() {
		val activity = openFakeCall()
		activity.waitForCallers(2)
		activity.callFirstCaller(5, R.id.voice_call)
		assertTrue(gotItOnReminder().contains("5"))
		assertTrue(activity.isFinishing)
		val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm()!!
		assertEquals(5000.0, (alarm.triggerAtMs - System.currentTimeMillis()).toDouble(), 100.0)

		shadowOf(app.getSystemService(AlarmManager::class.java)).fireAlarm(alarm)
		shadowOf(Looper.getMainLooper()).idle()
		val service = shadowOf(app).nextStartedService
		assertEquals("fake_open_voice_call", service.getStringExtra("fake_start_timer_activity"))
		Robolectric.buildService(com.calmezo.service.TimerService::class.java, service).create().startCommand(0, 1)
		val call = Robolectric.buildActivity(FakeMainActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
		assertEquals(R.id.voiceCallScreenFragment, call.destination())
		assertEquals("Liam\nWalker", call.callScreen().requireView().findViewById<TextView>(R.id.text_caller_name).text.toString())
	}

	@Test
	fun withoutExactAlarmPermissionTheCallAsksForItAndWaits() {
		ShadowAlarmManager.setCanScheduleExactAlarms(false)
		val activity = openFakeCall()
		activity.waitForCallers(2)
		activity.callFirstCaller(5, R.id.voice_call)
		val dialog = activity.supportFragmentManager.fragments.filterIsInstance<AlarmPermissionDialog>().single()
		dialog.requireView().findViewById<View>(R.id.text_allow).performClick()
		assertEquals(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, shadowOf(app).nextStartedActivity.action)
		assertNull(shadowOf(app.getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm())
		assertEquals(R.id.fakeMainFragment, activity.destination())
	}

	@Test
	fun videoCallShowsTheCallerVideoAndOwnCameraAndFirstDeclineAsksThePopup() {
		shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
		val activity = openFakeCall()
		activity.waitForCallers(2)
		activity.callFirstCaller(0, R.id.video_call)
		Robolectric.buildActivity(TedPermissionActivity::class.java, shadowOf(app).nextStartedActivity).setup()
		shadowOf(Looper.getMainLooper()).idle()
		gotItOnReminder()
		assertEquals(R.id.videoCallScreenFragment, activity.destination())

		val view = activity.callScreen().requireView()
		view.findViewById<View>(R.id.image_accept).performClick()
		shadowOf(Looper.getMainLooper()).idle()
		assertEquals(View.VISIBLE, view.findViewById<View>(R.id.camera_container).visibility)
		assertEquals(View.GONE, view.findViewById<View>(R.id.text_caller_name).visibility)

		view.findViewById<View>(R.id.image_decline_2).performClick()
		shadowOf(Looper.getMainLooper()).idle()
		assertEquals(1, hub.popups)
		assertEquals(R.id.fakeMainFragment, activity.destination())
	}

	/** The gallery's part: the picture as a content URI with a display name (the app's FileProvider), the video as a file URI. */
	private fun FakeMainActivity.pick(buttonId: Int, uri: Uri) {
		val form = page() as FakeAddCallerFragment
		form.requireView().findViewById<View>(buttonId).performClick()
		Robolectric.buildActivity(TedPermissionActivity::class.java, shadowOf(app).nextStartedActivity).setup()
		val chooser = shadowOf(this).nextStartedActivityForResult.intent
		shadowOf(this).receiveResult(chooser, Activity.RESULT_OK, Intent().setData(uri))
	}

	private fun FakeMainActivity.fillAndSave(name: String, number: String, male: Boolean?) {
		val form = page()!!.requireView()
		form.findViewById<TextView>(R.id.nameTextField).text = name
		form.findViewById<TextView>(R.id.numberTextField).text = number
		male?.let { form.findViewById<android.widget.RadioButton>(if (it) R.id.radioMale else R.id.radioFemale).isChecked = true }
		form.findViewById<View>(R.id.btn_save).performClick()
		shadowOf(Looper.getMainLooper()).idle()
	}

	private fun mediaFile(name: String) = File(app.cacheDir, name).apply {
		outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
	}

	@Test
	fun addingACallerCopiesItsFilesStoresItAndListsItUnderItsGender() {
		shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
		val activity = openFakeCall()
		activity.findViewById<View>(R.id.text_new_contact).performClick()
		waitFor { activity.page() is FakeAddCallerFragment }
		assertEquals("New contact", activity.supportActionBar!!.title)
		activity.pick(R.id.btn_add_profile, FileProvider.getUriForFile(app, "uk.co.norvodor.messenger.videochat.fileprovider", mediaFile("ann.png")))
		activity.pick(R.id.btn_add_video, Uri.fromFile(mediaFile("ann.mp4")))
		waitFor { File(app.filesDir, "ann.png").exists() && (activity.page() as FakeAddCallerFragment).curVideoPath != null }

		activity.fillAndSave("Ann Lee", "5550123", male = false)
		assertTrue(toastTexts().contains("Caller added"))
		waitFor { onWorker { AddedCallerDatabase.getDatabase(app).addedCallerDao().getAddedCallersByGender("female") }.isNotEmpty() }
		val rows = onWorker { AddedCallerDatabase.getDatabase(app).addedCallerDao().getAddedCallersByGender("female") }
		assertEquals(listOf("Lee"), rows.map { it.callerFirstName })
		val row = rows.single()
		assertEquals(listOf("Lee", "Ann", "5550123", File(app.filesDir, "ann.png").absolutePath), listOf(row.callerFirstName, row.callerLastName, row.callerNumber, row.callerImagePath))
		assertEquals(row.callerImagePath, row.callerBackGroundPath)
		assertTrue(File(row.callerVideoPath).length() > 0)
		assertEquals(app.filesDir, File(row.callerVideoPath).parentFile)
		assertEquals("", activity.page()!!.requireView().findViewById<TextView>(R.id.nameTextField).text.toString())

		activity.findViewById<View>(R.id.text_woman).performClick()
		assertEquals(listOf("Lee Ann", "Emma Clark", "Olivia Hart"), activity.waitForCallers(3))
	}

	@Test
	fun savingRejectsMissingMediaOrGenderAndShortNameOrNumber() {
		shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
		val activity = openFakeCall()
		activity.findViewById<View>(R.id.text_new_contact).performClick()
		waitFor { activity.page() is FakeAddCallerFragment }
		activity.fillAndSave("Ann Lee", "5550123", male = null)
		assertTrue(toastTexts().contains("Choose a profile picture"))

		activity.pick(R.id.btn_add_profile, FileProvider.getUriForFile(app, "uk.co.norvodor.messenger.videochat.fileprovider", mediaFile("ann.png")))
		activity.pick(R.id.btn_add_video, Uri.fromFile(mediaFile("ann.mp4")))
		waitFor { File(app.filesDir, "ann.png").exists() && (activity.page() as FakeAddCallerFragment).curVideoPath != null }
		activity.fillAndSave("Ann Lee", "5550123", male = null)
		assertTrue(toastTexts().contains("Choose a gender"))
		activity.fillAndSave("Al", "5550123", male = true)
		assertTrue(toastTexts().contains("The name needs at least 3 characters"))
		activity.fillAndSave("Ann", "55501", male = true)
		assertTrue(toastTexts().contains("The number needs at least 6 characters"))
		assertTrue(onWorker { AddedCallerDatabase.getDatabase(app).addedCallerDao().getAddedCallersByGender("male") }.isEmpty())
	}
}
