package com.zalvitra

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.KeyguardManager
import android.app.role.RoleManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.ComponentName
import android.content.pm.PackageManager
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.hardware.camera2.CameraManager
import android.media.AudioManager
import android.net.Uri
import android.os.Looper
import android.provider.ContactsContract
import android.provider.Settings
import android.telecom.Call
import android.telecom.InCallAdapter
import android.telecom.ParcelableCall
import android.telecom.Phone
import android.telecom.TelecomManager
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.core.util.Consumer
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.android.internal.telecom.IInCallAdapter
import com.github.lanvotor.helper.ZalteTorConfigApp
import com.github.lanvotor.module.ConfigurationWithAds
import com.github.lanvotor.module.KeyConfigs
import com.github.lanvotor.waitFor
import com.google.firebase.FirebaseApp
import com.gun0912.tedpermission.TedPermissionActivity
import com.gun0912.tedpermission.provider.TedPermissionProvider
import com.zalvitra.adapter.CallScreenAdapter
import com.zalvitra.model.CallScreen
import com.zalvitra.network.RetrofitClientInstance
import com.zalvitra.service.BindInCallService
import com.zalvitra.service.CallManager
import com.zalvitra.ui.callscreen.CallScreenFragment
import com.zalvitra.ui.main.DialerPermissionDialog
import com.zalvitra.ui.main.MainFragment
import com.zalvitra.util.KrateHelper
import com.zalvitra.util.PrefManager
import com.zalvitra.util.TorchBlinkHelper
import contentserver.ContentServer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowCall
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter.from
import java.io.File
import java.lang.reflect.Proxy
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ColorCallTest {
	private val app: Application = ApplicationProvider.getApplicationContext()
	private val prefs get() = app.getSharedPreferences("color_call_shared_pref", 0)
	private lateinit var server: String

	/** MainActivity's part in getZalviTraConfiguration: ad callback and popup (rate dialog) callback. */
	private class Hub : ConfigurationWithAds.Callback, ConfigurationWithAds.CallbackForPopup {
		var popups = 0
		override fun showModuleAd(runnable: Runnable?, keyAdUnitIds: String?, isBreakAd: Boolean) { runnable?.run() }
		override fun loadTop(act: Activity, llAdaptiveBanner: LinearLayout) {}
		override fun loadBottom(act: Activity, llAdaptiveBanner: LinearLayout) {}
		override fun showPopup(act: Activity, itemCallback: Consumer<Boolean>?) { popups++; itemCallback?.accept(true) }
	}

	private val hub = Hub()

	/** The contacts app: one contact, Ada, found by her number or picked. */
	class Contacts : ContentProvider() {
		override fun onCreate() = true
		override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?): Cursor {
			val ada = mapOf(ContactsContract.Contacts.DISPLAY_NAME to "Ada", ContactsContract.CommonDataKinds.Phone.NUMBER to "0612 345 678",
				ContactsContract.CommonDataKinds.Phone.PHOTO_URI to null)
			val columns = projection ?: ada.keys.toTypedArray()
			return MatrixCursor(columns).apply { if (uri == PICKED || uri.lastPathSegment!!.endsWith("345678")) addRow(columns.map { ada[it] }) }
		}
		override fun getType(uri: Uri): String? = null
		override fun insert(uri: Uri, values: ContentValues?): Uri? = null
		override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
		override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

		companion object {
			val PICKED: Uri = Uri.parse("content://com.android.contacts/data/7")
		}
	}

	/** What the app asked of the telecom side through the calls' InCallAdapter. */
	private val telecom = mutableListOf<String>()

	@Before
	fun startAsAndroidDoes() {
		server = ContentServer.start()
		if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(app)
		Robolectric.setupContentProvider(TedPermissionProvider::class.java, "uk.co.norvodor.messenger.videochat.tedpermissionprovider")
		// the part's singletons outlive a test in Robolectric's class loader, unlike the app they hold
		for ((owner, field) in listOf(CallManager::class.java to "INSTANCE", TorchBlinkHelper::class.java to "INSTANCE",
				ZalviTraApp::class.java to "INSTANCE", RetrofitClientInstance::class.java to "retrofit"))
			owner.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
		PrefManager.with(app)
	}

	@After
	fun remoteDefaults() {
		ZalteTorConfigApp.localDefaults = null
	}

	/** As MainActivity.redirectImp does for nav_color_call, with getZalviTraConfiguration's configure. */
	private fun openColorCall(): ZalviTraActivity {
		val home = Robolectric.buildActivity(Activity::class.java).setup().get()
		ZalviTraActivity.start(home, ZalviTraConfigure(hub, KeyConfigs("module_inters_enabled", "", ""), hub))
		return Robolectric.buildActivity(ZalviTraActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
	}

	private fun idle(ms: Long = 100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

	private fun ZalviTraActivity.navHost() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
	private fun ZalviTraActivity.destination() = navHost().navController.currentDestination!!.id
	private inline fun <reified T : Fragment> ZalviTraActivity.shown(): View = navHost().childFragmentManager.fragments.filterIsInstance<T>().last().requireView()

	private fun RecyclerView.rows(): List<View> {
		measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
		layout(0, 0, 1080, 4000)
		return (0 until childCount).map { getChildAt(it) }
	}

	private fun themeUrls(list: RecyclerView) = (list.adapter as CallScreenAdapter).snapshot().items.map { it.url }

	/** Opens the catalogue and waits for the server's categories and the first page of themes. */
	private fun ZalviTraActivity.catalogue(): View {
		val main = shown<MainFragment>()
		waitFor { main.findViewById<RecyclerView>(R.id.rvCategories).adapter!!.itemCount == 3 && themeUrls(main.findViewById(R.id.rvCallscreens)).size == 3 }
		return main
	}

	/** Taps a theme of the catalogue and waits until its media is cached and it can be applied. */
	private fun ZalviTraActivity.preview(row: Int): View {
		catalogue().findViewById<RecyclerView>(R.id.rvCallscreens).rows()[row].performClick()
		waitFor { destination() == R.id.callScreenFragment && shown<CallScreenFragment>().findViewById<View>(R.id.setAsZalvitra).visibility == View.VISIBLE }
		return shown<CallScreenFragment>()
	}

	private fun theme(path: String) = CallScreen().apply { url = server + "files/callscreen/" + path }

	/** A call as the system hands it to the in-call service. */
	private fun newCall(number: String, state: Int): Call {
		val adapter = Proxy.newProxyInstance(IInCallAdapter::class.java.classLoader, arrayOf(IInCallAdapter::class.java)) { _, method, args ->
			telecom += method.name + (args?.drop(1)?.joinToString(",", "(", ")") ?: ""); null
		} as IInCallAdapter
		val call = ReflectionHelpers.callConstructor(Call::class.java, from(Phone::class.java, null), from(String::class.java, "call"),
			from(InCallAdapter::class.java, InCallAdapter(adapter)), from(String::class.java, app.packageName), from(Int::class.javaPrimitiveType, 34))
		Shadow.extract<ShadowCall>(call).setDetails(Call.Details.createFromParcelableCall(ParcelableCall.ParcelableCallBuilder()
			.setId("call").setState(state).setHandle(Uri.fromParts("tel", number, null))
			.setChildCallIds(listOf()).setConferenceableCallIds(listOf()).setCannedSmsResponses(listOf()).createParcelableCall()))
		Shadow.extract<ShadowCall>(call).setState(state)
		return call
	}

	private fun Call.report(state: Int) = Shadow.extract<ShadowCall>(this).run { setState(state); triggerStateChanged(state) }

	/** The system binds the in-call service and adds the call; CallManager starts the call screen. */
	private fun ring(call: Call): Pair<BindInCallService, CallActivity> {
		val service = Robolectric.buildService(BindInCallService::class.java).create().get()
		service.onCallAdded(call)
		val screen = Robolectric.buildActivity(CallActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
		idle()
		return service to screen
	}

	private fun CallActivity.text(id: Int) = findViewById<TextView>(id).text.toString()
	private fun CallActivity.shows(id: Int) = findViewById<View>(id).isShown

	private fun torch(): CameraManager = app.getSystemService(CameraManager::class.java).also {
		if (it.cameraIdList.isEmpty()) shadowOf(it).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics())
	}

	/** The torch's states over the next second. */
	private fun torchStates(camera: CameraManager) = (1..10).map { idle(); shadowOf(camera).getTorchMode("0") }.toSet()

	@Test
	fun browsingListsTheServersCategoriesAndThemesAndTheTorchSetting() {
		val main = openColorCall().catalogue()
		assertEquals("Love", main.findViewById<TextView>(R.id.selectedCat).text.toString())
		val themes = main.findViewById<RecyclerView>(R.id.rvCallscreens)
		assertEquals(listOf("love/heart.png", "love/rewarded_rose.png", "neon/wave.mp4").map { theme(it).url }, themeUrls(themes))

		main.findViewById<RecyclerView>(R.id.rvCategories).rows()[2].performClick()
		waitFor { themeUrls(themes) == listOf(theme("neon/wave.mp4").url) }
		assertEquals("Neon", main.findViewById<TextView>(R.id.selectedCat).text.toString())
		assertTrue(theme("neon/wave.mp4").url.let { url -> (themes.adapter as CallScreenAdapter).snapshot().items.single { it.url == url }.isVideo })

		// the dark theme (the default) has its own torch icons
		val flash = main.findViewById<View>(R.id.flash)
		assertEquals(R.drawable.cc_ic_flash_notifs_active, shadowOf(flash.background).createdFromResId)
		flash.performClick()
		assertFalse(prefs.getBoolean("call_screen_torch", true))
		assertEquals(R.drawable.cc_ic_flash_notifs_passive, shadowOf(flash.background).createdFromResId)
		flash.performClick()
		assertTrue(prefs.getBoolean("call_screen_torch", false))
	}

	@Test
	fun aGalleryImageBecomesALocalThemeAndCanBeApplied() {
		shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
		shadowOf(app.getSystemService(TelecomManager::class.java)).setDefaultDialerPackage(app.packageName)
		Robolectric.buildContentProvider(FileProvider::class.java).create(app.packageManager.getProviderInfo(ComponentName(app, FileProvider::class.java), PackageManager.GET_META_DATA))
		val picture = File(app.filesDir, "mine.png").apply { writeBytes(File(ContentServer.contentDir(), "callscreen/love/heart.png").readBytes()) }
		val uri = FileProvider.getUriForFile(app, "uk.co.norvodor.messenger.videochat.fileprovider", picture)
		val activity = openColorCall()

		activity.catalogue().findViewById<RecyclerView>(R.id.rvCategories).rows()[0].performClick()
		Robolectric.buildActivity(TedPermissionActivity::class.java, shadowOf(app).nextStartedActivity).setup()
		val pick = shadowOf(activity).nextStartedActivityForResult
		assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
		shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(uri))
		waitFor { activity.destination() == R.id.callScreenFragment && activity.shown<CallScreenFragment>().findViewById<View>(R.id.setAsZalvitra).isShown }

		activity.shown<CallScreenFragment>().findViewById<View>(R.id.setAsZalvitra).performClick()
		val local = CallScreen().apply { url = uri.toString() }
		assertEquals(local.idForFile, prefs.getString("call_screen", ""))
		assertArrayEquals(picture.readBytes(), local.getStorageFile(app).readBytes())
	}

	@Test
	fun aPickedImageThatCannotBeReadOffersNothingToApply() {
		shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
		Robolectric.buildContentProvider(FileProvider::class.java).create(app.packageManager.getProviderInfo(ComponentName(app, FileProvider::class.java), PackageManager.GET_META_DATA))
		val uri = FileProvider.getUriForFile(app, "uk.co.norvodor.messenger.videochat.fileprovider", File(app.filesDir, "gone.png"))
		val activity = openColorCall()

		activity.catalogue().findViewById<RecyclerView>(R.id.rvCategories).rows()[0].performClick()
		Robolectric.buildActivity(TedPermissionActivity::class.java, shadowOf(app).nextStartedActivity).setup()
		shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(uri))
		waitFor { activity.destination() == R.id.callScreenFragment }
		Thread.sleep(1000)
		idle()
		assertFalse(activity.shown<CallScreenFragment>().findViewById<View>(R.id.setAsZalvitra).isShown)
		assertFalse(CallScreen().apply { url = uri.toString() }.getCacheFile(app).exists())
	}

	@Test
	fun applyingAThemeAsksForTheDialerRoleThenSetsItWithTheChosenButtons() {
		val activity = openColorCall()
		val preview = activity.preview(0)
		preview.findViewById<View>(R.id.btnNext).performClick()
		shadowOf(app.getSystemService(RoleManager::class.java)).addAvailableRole(RoleManager.ROLE_DIALER)

		preview.findViewById<View>(R.id.setAsZalvitra).performClick()
		val ask = shadowOf(activity).nextStartedActivityForResult
		assertEquals(RoleManager.ACTION_REQUEST_ROLE, ask.intent.action)
		assertEquals(RoleManager.ROLE_DIALER, ask.intent.getStringExtra(Intent.EXTRA_ROLE_NAME))
		shadowOf(app.getSystemService(TelecomManager::class.java)).setDefaultDialerPackage(app.packageName)
		shadowOf(activity).receiveResult(ask.intent, Activity.RESULT_OK, null)

		val heart = theme("love/heart.png")
		assertEquals(heart.idForFile, prefs.getString("call_screen", ""))
		assertArrayEquals(File(ContentServer.contentDir(), "callscreen/love/heart.png").readBytes(), heart.getStorageFile(app).readBytes())
		assertEquals(1, prefs.getInt("call_buttons" + heart.idForFile, 0))
		assertEquals(app.getString(R.string.cc_cancel_color_call), preview.findViewById<TextView>(R.id.setAsZalvitra).text.toString())

		// a second tap resets it; applying it again (the second time) shows the popup first
		preview.findViewById<View>(R.id.setAsZalvitra).performClick()
		assertEquals("", prefs.getString("call_screen", ""))
		assertEquals(0, hub.popups)
		preview.findViewById<View>(R.id.setAsZalvitra).performClick()
		assertEquals(1, hub.popups)
		assertEquals(heart.idForFile, prefs.getString("call_screen", ""))
	}

	@Test
	fun refusingTheDialerRoleOpensTheHelpSheetToTheDefaultAppsSettings() {
		shadowOf(app.getSystemService(RoleManager::class.java)).addAvailableRole(RoleManager.ROLE_DIALER)
		val activity = openColorCall()
		activity.preview(0).findViewById<View>(R.id.setAsZalvitra).performClick()
		shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
		idle()

		assertEquals(R.id.dialerPermissionDialog, activity.destination())
		assertEquals("", prefs.getString("call_screen", ""))
		activity.shown<DialerPermissionDialog>().findViewById<View>(R.id.cc_permission_dialog_dark).findViewById<View>(R.id.action).performClick()
		assertEquals(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS, shadowOf(app).nextStartedActivity.action)
	}

	@Test
	fun aRewardedThemeIsLockedUntilThePopupAndThenStaysUnlocked() {
		val activity = openColorCall()
		val rows = activity.catalogue().findViewById<RecyclerView>(R.id.rvCallscreens).rows()
		assertEquals(listOf(View.GONE, View.VISIBLE, View.GONE), rows.map { it.findViewById<View>(R.id.locked).visibility })

		rows[1].performClick()
		idle()
		assertEquals(1, hub.popups)
		assertEquals(R.id.callScreenFragment, activity.destination())
		assertEquals(listOf(theme("love/rewarded_rose.png").url), KrateHelper(app).unlockedItemUrlList)

		activity.navHost().navController.popBackStack()
		idle()
		val again = activity.catalogue().findViewById<RecyclerView>(R.id.rvCallscreens).rows()
		assertEquals(View.GONE, again[1].findViewById<View>(R.id.locked).visibility)
	}

	@Test
	fun aContactsThemeWinsOverTheGlobalThemeOnTheirCalls() {
		Robolectric.setupContentProvider(Contacts::class.java, "com.android.contacts")
		shadowOf(app.getSystemService(TelecomManager::class.java)).setDefaultDialerPackage(app.packageName)
		val global = theme("neon/wave.mp4")
		PrefManager.saveString("call_screen", global.idForFile)
		val activity = openColorCall()

		activity.preview(0).findViewById<View>(R.id.selectContact).performClick()
		idle()
		activity.supportFragmentManager.fragments.last().requireView().findViewById<View>(R.id.layout_dark).findViewById<View>(R.id.action).performClick()
		shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
		Robolectric.buildActivity(TedPermissionActivity::class.java, shadowOf(app).nextStartedActivity).setup()
		val pick = shadowOf(activity).nextStartedActivityForResult
		assertEquals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, pick.intent.data)
		shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Contacts.PICKED))
		assertEquals("Ada", activity.shown<CallScreenFragment>().findViewById<TextView>(R.id.name).text.toString())

		val ada = ring(newCall("+31612345678", Call.STATE_RINGING)).second
		assertEquals(theme("love/heart.png").getStorageFile(app), ada.mCallViewModel.bgFile.value)
		assertEquals("Ada", ada.text(R.id.name))
		val other = ring(newCall("0201234567", Call.STATE_RINGING)).second
		assertEquals(global.getStorageFile(app), other.mCallViewModel.bgFile.value)
		assertTrue(other.mCallViewModel.isBgFileVideo.value!!)
		assertEquals("0201234567", other.text(R.id.name))
	}

	@Test
	fun anIncomingCallShowsTheThemedScreenWithItsActionsAndTheAfterCallCards() {
		ZalteTorConfigApp.localDefaults = mapOf("show_callend_screen" to true)
		val heart = theme("love/heart.png")
		heart.getStorageFile(app).apply { parentFile!!.mkdirs(); writeBytes(byteArrayOf(1)) }
		PrefManager.saveString("call_screen", heart.idForFile)
		PrefManager.saveInt("call_buttons" + heart.idForFile, 5)
		// the hub's after-call cards (AppUtils.initZalviTraModule)
		val card = Intent().setClassName(app, "uk.co.norvodor.messenger.videochat.activity.StartActivity").putExtra("menu_id", 7)
		ZalviTraApp.initialize(listOf(ZalviTraApp.Cards(R.string.cc_title, R.drawable.cc_fakeavatar_1, card)))
		val call = newCall("0201234567", Call.STATE_RINGING)
		shadowOf(app.getSystemService(KeyguardManager::class.java)).setKeyguardLocked(true)

		val screen = ring(call).second
		assertEquals(heart.getStorageFile(app), screen.mCallViewModel.bgFile.value)
		assertEquals(R.raw.cc_call_answer_3, screen.mCallViewModel.buttonIdYes.value)
		assertEquals(app.getString(R.string.cc_status_ringing), screen.text(R.id.status))
		assertEquals("0201234567", screen.text(R.id.name))
		assertTrue(screen.shows(R.id.btnYes) && !screen.shows(R.id.gridLayout2))

		screen.findViewById<View>(R.id.btnYes).performClick()
		assertEquals(listOf("answerCall(0)"), telecom)
		call.report(Call.STATE_ACTIVE)
		idle(2100)
		assertEquals("0:02", screen.text(R.id.timer))
		assertTrue(!screen.shows(R.id.btnYes) && screen.shows(R.id.gridLayout2))

		screen.findViewById<View>(R.id.btnMute).performClick()
		screen.findViewById<View>(R.id.btnSpeaker).performClick()
		val audio = app.getSystemService(AudioManager::class.java)
		assertTrue(audio.isMicrophoneMute && audio.isSpeakerphoneOn)
		screen.findViewById<View>(R.id.btnDialpad).performClick()
		idle()
		val keys = screen.findViewById<RecyclerView>(R.id.numberRecyclerView).rows()
		assertEquals("PQRS", keys[6].findViewById<TextView>(R.id.text).text.toString())
		keys[4].performClick()
		screen.findViewById<View>(R.id.btnNo).performClick()
		assertEquals(listOf("answerCall(0)", "playDtmfTone(5)", "stopDtmfTone()", "disconnectCall()"), telecom)

		call.report(Call.STATE_DISCONNECTED)
		idle()
		assertTrue(screen.shows(R.id.layoutAftercall) && !screen.isFinishing)
		assertEquals("0:02", screen.text(R.id.timer2))
		screen.findViewById<RecyclerView>(R.id.cards).rows()[0].performClick()
		val opened = shadowOf(app).nextStartedActivity
		assertEquals(card.component, opened.component)
		assertEquals(7, opened.getIntExtra("menu_id", -1))
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, opened.flags)
		assertTrue(screen.isFinishing)
	}

	@Test
	fun anOutgoingCallHasNoAnswerButtonAndNoTorchWhileAnIncomingOneBlinksIt() {
		val camera = torch()
		val outgoing = ring(newCall("0201234567", Call.STATE_DIALING)).second
		assertEquals(app.getString(R.string.cc_status_dialing), outgoing.text(R.id.status))
		assertTrue(!outgoing.shows(R.id.btnYes) && outgoing.shows(R.id.gridLayout2))
		assertEquals(setOf(false), torchStates(camera))

		val incoming = ring(newCall("0201234568", Call.STATE_RINGING)).second
		assertTrue(incoming.shows(R.id.btnYes))
		assertEquals(setOf(false, true), torchStates(camera))
	}

	@Test
	fun aCallEndedWhileRingingClosesTheScreenAndStopsTheTorch() {
		val camera = torch()
		val call = newCall("0201234567", Call.STATE_RINGING)
		val screen = ring(call).second
		call.report(Call.STATE_DISCONNECTED)
		idle()
		assertTrue(screen.isFinishing)
		assertEquals(setOf(false), torchStates(camera))
		// a call whose first report is its end shows nothing
		assertTrue(Robolectric.buildActivity(CallActivity::class.java).setup().get().isFinishing)
	}
}
