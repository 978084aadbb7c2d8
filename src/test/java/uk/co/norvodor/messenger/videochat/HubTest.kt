package uk.co.norvodor.messenger.videochat

import android.Manifest
import android.app.Activity
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.util.Base64
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.alvolor.TranslateActivity
import com.calmezo.activity.FakeMainActivity
import com.cybetia.ExitDialog
import com.cyrilix.RateDialog
import com.dordavo.activity.EdgeMainActivity
import com.gardeza.KissMainActivity
import com.github.lanvotor.staticnotif.StaticNotification
import com.gun0912.tedpermission.TedPermissionActivity
import com.ixrimex.HiddenMessengerActivity
import com.mikepenz.aboutlibraries.ui.LibsActivity
import com.theartofdev.edmodo.cropper.CropImageActivity
import com.valvimex.EmojiSoundsActivity
import com.zalvitra.ZalviTraActivity
import contentserver.ContentServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.telegram.TelegramModule
import org.telegram.VideoCallActivity
import uk.co.norvodor.messenger.videochat.activity.MainActivity
import uk.co.norvodor.messenger.videochat.activity.StartActivity
import uk.co.norvodor.messenger.videochat.activity.TutorialActivity
import uk.co.norvodor.messenger.videochat.data.datastore.DataStoreRepositoryImpl
import uk.co.norvodor.messenger.videochat.data.room.AppDbDatabase
import uk.co.norvodor.messenger.videochat.data.room.AppDbModel
import uk.co.norvodor.messenger.videochat.subscription.SubsManagementFragment
import uk.co.norvodor.messenger.videochat.subscription.SubscriptionDialog
import uk.co.norvodor.messenger.videochat.ui.dialog.OpenAppPopup
import uk.co.norvodor.messenger.videochat.ui.dialog.UserNamePopup
import uk.co.norvodor.messenger.videochat.ui.home.HomeAppListAdapter
import uk.co.norvodor.messenger.videochat.ui.home.HomeFragment
import uk.co.norvodor.messenger.videochat.ui.home.HomeItems
import uk.co.norvodor.messenger.videochat.ui.list.DeviceAppListFragment
import uk.co.norvodor.messenger.videochat.ui.settings.SettingsFragment
import java.io.File

/** The hub's jobs, from the launcher or from MainActivity as the app joins them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestVideoApp::class)
class HubTest {
	private val run = AppRun()
	private val app get() = run.app

	/** Each part's entry screen, as MainActivity.redirectImp opens it. */
	private val parts = mapOf(
		R.id.nav_video_call to VideoCallActivity::class.java,
		R.id.nav_fake_video_call to FakeMainActivity::class.java,
		R.id.nav_edge_lighting to EdgeMainActivity::class.java,
		R.id.nav_color_call to ZalviTraActivity::class.java,
		R.id.nav_chat_translator to HiddenMessengerActivity::class.java,
		R.id.nav_translate to TranslateActivity::class.java,
		R.id.nav_kiss to KissMainActivity::class.java,
		R.id.nav_valvimex to EmojiSoundsActivity::class.java,
	)

	@Before
	fun serverUp() {
		ContentServer.start()
	}

	@After
	fun settle() = run.settle()

	/** MainActivity as the tutorial opens it on a plain start; offline the paywall closes by itself. */
	private fun home(): MainActivity {
		val home = run.start(Intent(app, MainActivity::class.java)) as MainActivity
		run.waitUntil("the paywall has shown and closed") { run.seen.keys.any { it is SubscriptionDialog } && run.fragments().none { it is SubscriptionDialog } }
		shadowOf(app).clearNextStartedActivities()
		return home
	}

	private fun AppRun.fragments(): List<Fragment> = AppRun.fragments(current)
	private inline fun <reified T : Fragment> AppRun.shown(): T? = fragments().filterIsInstance<T>().singleOrNull()
	private fun started(): Intent? = shadowOf(app).peekNextStartedActivity()
	private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

	private fun drawer(home: MainActivity, id: Int) {
		home.binding.navView.menu.performIdentifierAction(id, 0)
		run.idle(200)
	}

	@Test
	fun launcherGoesThroughTheTutorialToHomeAfterThePaywallAndTheNotificationAsk() {
		val screens = mutableListOf<String>()
		val home = run.launchToHome { screens += it.javaClass.simpleName }
		assertEquals(listOf("StartActivity", "TutorialActivity", "MainActivity"), screens)
		// a plain start with ads on: the paywall (show_subs_screen = app_open) finds no offering
		// offline and closes, and then the shortcut notification's permission is asked
		run.waitUntil("the notification permission is asked") { started()?.component?.className == TedPermissionActivity::class.java.name }
		assertTrue(run.seen.keys.any { it is SubscriptionDialog })
		assertTrue(run.fragments().none { it is SubscriptionDialog })
		assertTrue(run.fragments().single() is HomeFragment)
		val grid = home.findViewById<RecyclerView>(R.id.home_items_rv)
		assertEquals(HomeItems.entries.size, grid.adapter!!.itemCount)
		assertEquals(listOf("Video call", "Fake video call"), (0..1).map { text(grid.findViewHolderForAdapterPosition(it)!!.itemView, R.id.home_module_name) })
		assertEquals(app.getString(R.string.app_name), home.supportActionBar!!.title)
	}

	@Test
	fun everyPartOpensFromItsHomeTileAndItsDrawerItemBehindTheRateGate() {
		val home = home()
		var opens = 0
		for (item in HomeItems.entries) for (fromDrawer in listOf(false, true)) {
			// the interstitial takes no second request within 750 ms of the last
			Thread.sleep(800)
			if (fromDrawer) drawer(home, item.id) else AppRun.clickTile(home, item.ordinal)
			run.idle(200)
			if (++opens % 4 == 0) {
				// 4th open, then every 4th: the rate dialog first, and the part only after it
				val rate = run.shown<RateDialog>()!!
				assertNull(started())
				rate.requireView().findViewById<TextView>(com.welrotro.R.id.btnMaybeLater).performClick()
			}
			run.waitUntil("${item.name} opens") { started() != null }
			assertEquals(item.name, parts.getValue(item.id).name, shadowOf(app).nextStartedActivity.component!!.className)
		}
	}

	@Test
	fun videoCallOpensTheStandInWithTheIdsConfiguredAtStart() {
		val home = home()
		AppRun.clickTile(home, HomeItems.VIDEO_CALL.ordinal)
		val call = run.follow()
		assertTrue(call is VideoCallActivity)
		assertTrue(AppRun.texts(call).single().contains("stands in for the Telegram video-call module"))
		run.waitUntil("VideoApp configured the module") { TelegramModule.appId != null }
		assertEquals(app.getString(R.string.telegram_app_id), TelegramModule.appId)
		assertEquals(app.getString(R.string.telegram_hash_id), TelegramModule.hashId)
	}

	@Test
	fun quickLaunchStripKeepsTheSeededAndAddedAppsAndOpensThemOrTheirStorePage() {
		// an app of the user's, installed and launchable
		val chat = "com.example.chat"
		shadowOf(app.packageManager).installPackage(PackageInfo().apply {
			packageName = chat
			applicationInfo = ApplicationInfo().apply { packageName = chat; name = "Example Chat"; nonLocalizedLabel = "Example Chat" }
		})
		shadowOf(app.packageManager).setApplicationIcon(chat, ColorDrawable(0xFF00897B.toInt()))
		val launcher = ComponentName(chat, "$chat.Main")
		shadowOf(app.packageManager).addActivityIfNotPresent(launcher)
		shadowOf(app.packageManager).addIntentFilterForActivity(launcher, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })

		val home = home()
		val strip = home.findViewById<RecyclerView>(R.id.aio_recycler_view)
		// the "+" tile, then the 20 apps seeded on the database's creation (LOVOO and happn share
		// one package and equal counts, so the strip shows them once)
		run.waitUntil("the seeded apps are shown") { strip.adapter!!.itemCount == 20 }
		val seeded = AppDbDatabase.getDefaultApps().map { it.deviceAppModel.appPackageName }

		// "+" opens the list: the user's apps and the defaults (one per package), seeded ones checked
		strip.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
		run.waitUntil("the app list is shown") { run.shown<DeviceAppListFragment>() != null }
		val list = run.shown<DeviceAppListFragment>()!!
		run.waitUntil("the app list is filled") { list.deviceAdapter.itemCount > 0 && list.deviceAdapter.dbList.isNotEmpty() }
		val rows = list.deviceAdapter.currentList.map { it.appPackageName }
		assertEquals(listOf(chat) + seeded.distinct(), rows)
		val listView = list.binding.recyclerView
		listView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
		run.waitUntil("the app is saved") { list.deviceAdapter.dbList.any { it.appPackageName == chat } }
		// the toolbar's up arrow: back to home, where the added app is in the strip
		home.onSupportNavigateUp()
		run.waitUntil("home again") { run.shown<HomeFragment>()?.view != null }
		val strip2 = home.findViewById<RecyclerView>(R.id.aio_recycler_view)
		run.waitUntil("the added app is in the strip") { strip2.adapter?.itemCount == 21 }
		// the strip's apps as shown, after the "+" tile
		fun stripPackages(): List<String> {
			@Suppress("UNCHECKED_CAST")
			val shown = HomeAppListAdapter::class.java.getDeclaredField("myList").apply { isAccessible = true }.get(strip2.adapter) as List<AppDbModel>
			return shown.drop(1).map { it.packageName }
		}
		fun tap(pkg: String): OpenAppPopup {
			val position = 1 + stripPackages().indexOf(pkg)
			strip2.scrollToPosition(position)
			run.idle(200)
			strip2.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
			run.waitUntil("the popup") { run.shown<OpenAppPopup>() != null }
			return run.shown<OpenAppPopup>()!!
		}
		val open = tap(chat)
		assertEquals(app.getString(R.string.open_app_title), text(open.requireView(), R.id.text_title))
		open.requireView().findViewById<TextView>(R.id.text_yes_open).performClick()
		assertEquals(launcher, shadowOf(app).nextStartedActivity.component)
		run.waitUntil("the tap is counted") {
			AppDbDatabase.getDatabase(app).openHelper.readableDatabase
				.query("SELECT clickCount FROM apps_table WHERE packageName = ?", arrayOf(chat)).use { it.moveToFirst(); it.getInt(0) } == 1
		}
		// a seeded app that is not installed: its store page
		val store = tap("com.tinder")
		assertEquals(app.getString(R.string.open_store_title), text(store.requireView(), R.id.text_title))
		store.requireView().findViewById<TextView>(R.id.text_yes_open).performClick()
		assertEquals("https://play.google.com/store/apps/details?id=com.tinder", shadowOf(app).nextStartedActivity.dataString)
		// the latest click first
		run.waitUntil("the clicked apps lead") { stripPackages().take(2) == listOf("com.tinder", chat) }

		// "add / remove": a second tap in the list removes the app again
		home.findViewById<View>(R.id.layout_add_remove).performClick()
		run.waitUntil("the app list is shown") { run.shown<DeviceAppListFragment>()?.view != null }
		val list2 = run.shown<DeviceAppListFragment>()!!
		run.waitUntil("the saved apps are checked") { list2.deviceAdapter.dbList.any { it.appPackageName == chat } }
		list2.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
		run.waitUntil("the app is removed") { list2.deviceAdapter.dbList.none { it.appPackageName == chat } }
		home.onSupportNavigateUp()
		run.waitUntil("the strip without it") { home.findViewById<RecyclerView>(R.id.aio_recycler_view)?.adapter?.itemCount == 20 }

		// the store app, now installed without a launcher activity: its tap opens nothing
		shadowOf(app.packageManager).installPackage(PackageInfo().apply {
			packageName = "com.tinder"
			applicationInfo = ApplicationInfo().apply { packageName = "com.tinder" }
		})
		val strip3 = home.findViewById<RecyclerView>(R.id.aio_recycler_view)
		strip3.scrollToPosition(1)
		run.idle(200)
		strip3.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
		run.waitUntil("the popup") { run.shown<OpenAppPopup>() != null }
		val noLauncher = run.shown<OpenAppPopup>()!!.requireView()
		assertEquals(app.getString(R.string.open_app_title), text(noLauncher, R.id.text_title))
		noLauncher.findViewById<TextView>(R.id.text_yes_open).performClick()
		assertNull(shadowOf(app).nextStartedActivity)
	}

	@Test
	fun drawerProfileSavesTheNameAndTheCroppedPictureAndShowsThemAgain() {
		val home = home()
		val header = home.binding.navView.getHeaderView(0)
		assertEquals(app.getString(R.string.user), text(header, R.id.text_user_name))
		header.findViewById<View>(R.id.edit_name).performClick()
		run.waitUntil("the name popup") { run.shown<UserNamePopup>() != null }
		val popup = run.shown<UserNamePopup>()!!.requireView()
		popup.findViewById<EditText>(R.id.edit_user_name).setText("Alice")
		popup.findViewById<View>(R.id.text_save).performClick()
		run.waitUntil("the name is saved") { runBlocking { DataStoreRepositoryImpl(app).getString("username") } == "Alice" }
		assertEquals(app.getString(R.string.new_user_name_saved), ShadowToast.getTextOfLatestToast())
		assertEquals("Alice", text(header, R.id.text_user_name))

		// the picture: gallery permission, a picked image, cropped 1:1 oval (a while later: the
		// interstitial takes no second request within 750 ms of the last)
		Thread.sleep(800)
		shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
		val picked = File(app.cacheDir, "picked.png")
		picked.outputStream().use { Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF2E7D32.toInt()) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
		header.findViewById<View>(R.id.image_profile).performClick()
		run.idle(100)
		val gallery = shadowOf(app).nextStartedActivity
		assertEquals(Intent.ACTION_GET_CONTENT, gallery.action)
		shadowOf(home).receiveResult(gallery, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
		run.idle(100)
		val cropStart = shadowOf(app).nextStartedActivity
		val crop = Robolectric.buildActivity(CropImageActivity::class.java, cropStart).setup().get()
		run.idle(300)
		val okButton = ArrayList<View>().also { crop.window.decorView.findViewsWithText(it, crop.getString(android.R.string.ok), View.FIND_VIEWS_WITH_TEXT) }.single() as Button
		okButton.performClick()
		shadowOf(home).receiveResult(cropStart, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
		run.waitUntil("the picture is saved") { runBlocking { DataStoreRepositoryImpl(app).getString("userEncodedImage") } != null }
		val saved = runBlocking { DataStoreRepositoryImpl(app).getString("userEncodedImage") }!!
		val bytes = Base64.decode(saved, Base64.DEFAULT)
		val picture = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
		assertEquals(picture.width, picture.height)
		// JPEG
		assertEquals(0xFF.toByte(), bytes[0]); assertEquals(0xD8.toByte(), bytes[1])

		// a new start shows both from the DataStore
		val again = run.start(Intent(app, MainActivity::class.java)) as MainActivity
		val header2 = again.binding.navView.getHeaderView(0)
		assertEquals("Alice", text(header2, R.id.text_user_name))
		run.waitUntil("the picture is shown") { header2.findViewById<ImageView>(R.id.image_profile).drawable.intrinsicWidth == picture.width }
	}

	@Test
	fun settingsSwitchTheShortcutNotificationAndOpenTheLicences() {
		val home = home()
		val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
		assertNotNull(notifications.getNotification(543))
		drawer(home, R.id.nav_settings)
		val settings = run.shown<SettingsFragment>()!!.requireView()
		val switch = settings.findViewById<SwitchCompat>(R.id.switch_notif)
		assertTrue(switch.isChecked)
		// free user: no subscription management; consent not required offline: no ad settings
		assertFalse(settings.findViewById<View>(R.id.btnSubsManagement).isShown)
		assertFalse(settings.findViewById<View>(R.id.btnAdSettings).isShown)
		switch.performClick()
		run.idle(200)
		assertNull(notifications.getNotification(543))
		assertFalse(StaticNotification.getNotifStatus(home))
		switch.performClick()
		run.idle(200)
		// on again: the notification permission is asked first
		assertEquals(TedPermissionActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
		shadowOf(app).clearNextStartedActivities()
		settings.findViewById<View>(R.id.btnLicences).performClick()
		val licences = run.follow() as LibsActivity
		// the bundled libraries, then the two font entries, under the title that LicencesUtils sets
		val list = licences.findViewById<RecyclerView>(R.id.cardListView)
		run.waitUntil("the licences are listed") { (list.adapter?.itemCount ?: 0) > 2 }
		list.scrollToPosition(list.adapter!!.itemCount - 1)
		run.idle(200)
		val texts = AppRun.texts(licences)
		assertTrue(texts.containsAll(listOf(app.getString(R.string.utils_licences), "Font Licenses OFL", "Font Licenses Apache 2.0")))
		licences.onBackPressedDispatcher.onBackPressed()
		assertTrue(licences.isFinishing)
		assertTrue(run.back() is MainActivity)
		assertNotNull(run.shown<SettingsFragment>())
		// the drawer's Home leads back home
		drawer(home, R.id.nav_home)
		assertNotNull(run.shown<HomeFragment>())
		assertNull(run.shown<SettingsFragment>())
	}

	@Test
	fun subscriptionDialogOfflineHasNoPackagesAndClosesUnsubscribed() {
		val home = home()
		val toolbar = home.binding.appBar.toolbar
		run.waitUntil("the toolbar's subscribe item") { toolbar.menu.findItem(R.id.toolbar_subscribe) != null }
		toolbar.menu.performIdentifierAction(R.id.toolbar_subscribe, 0)
		// RevenueCat has no offering offline: the dialog closes with closed(false)
		run.waitUntil("the dialog shows and closes") { run.seen.keys.count { it is SubscriptionDialog } == 2 && run.shown<SubscriptionDialog>() == null }
		val dialog = run.seen.entries.last { it.key is SubscriptionDialog }.value
		assertEquals(4, dialog.findViewById<RecyclerView>(R.id.rv_text).adapter!!.itemCount)
		assertEquals(0, dialog.findViewById<RecyclerView>(R.id.rv_subs_item).adapter!!.itemCount)
		assertTrue(toolbar.menu.findItem(R.id.toolbar_subscribe).isVisible)
		assertTrue(com.github.lanvotor.helper.ZalteTorHelper.instance(app).adsEnabled)
	}

	@Test
	fun drawerRatesTheAppAndSharesItsStorePage() {
		val home = home()
		drawer(home, R.id.nav_rate)
		val rate = run.shown<RateDialog>()!!
		val bar = rate.requireView().findViewById<RatingBar>(com.welrotro.R.id.rateBar)
		bar.onRatingBarChangeListener.onRatingChanged(bar, 5f, true)
		rate.requireView().findViewById<TextView>(com.welrotro.R.id.btnRateNow).performClick()
		val store = shadowOf(app).nextStartedActivity
		assertEquals("market://details?id=${app.packageName}", store.dataString)
		assertEquals("com.android.vending", store.`package`)

		drawer(home, R.id.nav_share)
		val chooser = shadowOf(app).nextStartedActivity
		assertEquals(Intent.ACTION_CHOOSER, chooser.action)
		val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
		assertEquals(Intent.ACTION_SEND, share.action)
		val text = share.getStringExtra(Intent.EXTRA_TEXT)!!
		assertTrue(text.startsWith(app.getString(R.string.share_app_text, app.getString(R.string.app_name))))
		assertTrue(text.endsWith("http://play.google.com/store/apps/details?id=${app.packageName}"))
	}

	@Test
	fun backOnHomeAsksBeforeLeavingAndBackElsewhereCloses() {
		val home = home()
		home.onBackPressedDispatcher.onBackPressed()
		run.idle(100)
		run.shown<ExitDialog>()!!.requireView().findViewById<TextView>(com.welrotro.R.id.btnCancel).performClick()
		run.idle(100)
		assertFalse(home.isFinishing)
		home.onBackPressedDispatcher.onBackPressed()
		run.idle(100)
		run.shown<ExitDialog>()!!.requireView().findViewById<TextView>(com.welrotro.R.id.btnExit).performClick()
		assertTrue(home.isFinishing)

		// Back on another hub screen finishes MainActivity, as its comment says
		val again = home()
		drawer(again, R.id.nav_settings)
		again.onBackPressedDispatcher.onBackPressed()
		assertTrue(again.isFinishing)
	}

	@Test
	fun shortcutNotificationRowOpensItsPartFromTheLauncherWithoutAnInterstitial() {
		val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(543)!!
		assertTrue(shown.flags and Notification.FLAG_ONGOING_EVENT != 0)
		@Suppress("DEPRECATION")
		val rows = shown.contentView.apply(app, FrameLayout(app))
		assertEquals(app.getString(R.string.fake_video_call), text(rows, com.utils.R.id.text_static_notif_1))
		rows.findViewById<View>(com.utils.R.id.layout_1).performClick()
		val tap = shadowOf(app).nextStartedActivity
		assertEquals(StartActivity::class.java.name, tap.component!!.className)
		run.launchToHome(tap)
		// the row's part opens at once, without the paywall
		run.waitUntil("the fake call opens") { started() != null }
		assertEquals(FakeMainActivity::class.java.name, started()!!.component!!.className)
		assertTrue(run.seen.keys.none { it is SubscriptionDialog })
	}

	@Test
	fun dailyReminderIsArmedAtFirstStartAndItsTapOpensTheApp() {
		val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
		val alarm = alarms.peekNextScheduledAlarm()!!
		assertTrue(alarm.triggerAtTime > System.currentTimeMillis() + 23 * 3600_000L)
		app.sendBroadcast(shadowOf(alarm.operation).savedIntent)
		run.idle(200)
		val reminder = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(0)!!
		assertEquals("Incoming Call \ud83d\udcde", reminder.extras.getString(Notification.EXTRA_TITLE))
		val tap = shadowOf(reminder.contentIntent).savedIntent
		assertEquals(StartActivity::class.java.name, tap.component!!.className)
		run.start(tap)
		assertTrue(run.follow() is TutorialActivity)
	}
}
