package uk.co.norvodor.messenger.videochat

import android.app.NotificationManager
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.alvolor.TranslateActivity
import com.alvolor.lock_screen.model.TranslateFeatures
import com.cybetia.ExitDialog
import com.dordavo.activity.EdgeMainActivity
import com.github.lanvotor.helper.ZalteTorConfigApp
import com.github.lanvotor.helper.ZalteTorHelper
import com.gun0912.tedpermission.TedPermissionActivity
import com.zalvitra.ZalviTraApp
import contentserver.ContentServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import uk.co.norvodor.messenger.videochat.activity.MainActivity
import uk.co.norvodor.messenger.videochat.data.DeviceAppModel
import uk.co.norvodor.messenger.videochat.data.datastore.DataStoreRepositoryImpl
import uk.co.norvodor.messenger.videochat.data.room.AppDbDatabase
import uk.co.norvodor.messenger.videochat.data.room.AppDbModel
import uk.co.norvodor.messenger.videochat.subscription.SubsManagementFragment
import uk.co.norvodor.messenger.videochat.subscription.SubscriptionDialog
import uk.co.norvodor.messenger.videochat.ui.dialog.UserNamePopup
import uk.co.norvodor.messenger.videochat.ui.settings.SettingsFragment
import uk.co.norvodor.messenger.videochat.utils.AppUtils
import uk.co.norvodor.messenger.videochat.utils.RemoteConfigUtils

/** The rules and branches the hub's jobs rest on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestVideoApp::class)
class HubRulesTest {
	private val run = AppRun()
	private val app get() = run.app

	@Before
	fun serverUp() {
		ContentServer.start()
	}

	@After
	fun settle() = run.settle()

	private fun fragments(): List<Fragment> = AppRun.fragments(run.current)
	private fun started(): Intent? = shadowOf(app).peekNextStartedActivity()

	/** MainActivity as the tutorial opens it: with the launch intent's extras passed on. */
	private fun main(extras: Intent? = null): MainActivity =
		run.start(Intent(app, MainActivity::class.java).apply { extras?.extras?.let { putExtras(it) } }) as MainActivity

	@Test
	fun notificationExtrasOpenTheirPartAtOnceWhileAPlainStartShowsThePaywall() {
		// an after-call card (the colour call screen's cards, built at app start)
		val card = ZalviTraApp.getInstance()!!.cards.single { it.title == R.string.edge_lighting }
		main(card.intent)
		run.idle(300)
		assertTrue(run.seen.keys.none { it is SubscriptionDialog })
		assertEquals(EdgeMainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

		// a button of the translator's notification opens the translator in that mode
		main(Intent().putExtra("notif_button_id", TranslateFeatures.CAMERA))
		val translator = shadowOf(app).nextStartedActivity
		assertEquals(TranslateActivity::class.java.name, translator.component!!.className)
		assertEquals(TranslateFeatures.CAMERA, translator.getSerializableExtra("notif_button_id", TranslateFeatures::class.java))

		// a plain start opens no part: the paywall, and after it the notification permission ask
		main()
		run.waitUntil("the paywall has shown and closed") { run.seen.keys.any { it is SubscriptionDialog } && fragments().none { it is SubscriptionDialog } }
		assertEquals(TedPermissionActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
		assertNull(started())
	}

	@Test
	fun premiumUsersGetNoPaywallNoAdsNoShortcutNotificationAndTheirSubscriptionScreen() {
		// billing paid, as PremiumHelper sets it for an active "premium" entitlement
		ZalteTorHelper.instance(app).setAdsEnabled(false)
		AppUtils.initNotifications(app as VideoApp)
		assertNull(shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(543))

		val home = main()
		run.idle(300)
		assertTrue(run.seen.keys.none { it is SubscriptionDialog })
		// no notification permission ask either, and no "subscribe" in the toolbar
		assertNull(started())
		assertNull(home.binding.appBar.toolbar.menu.findItem(R.id.toolbar_subscribe))

		home.binding.navView.menu.performIdentifierAction(R.id.nav_settings, 0)
		run.idle(200)
		val settings = fragments().filterIsInstance<SettingsFragment>().single().requireView()
		settings.findViewById<View>(R.id.btnSubsManagement).performClick()
		run.idle(200)
		val management = fragments().filterIsInstance<SubsManagementFragment>().single().requireView()
		assertEquals(app.getString(R.string.apk_version) + " 1.0", management.findViewById<TextView>(R.id.text_apk_version).text.toString())
		// RevenueCat can't be reached offline: the dates stay unset and the user is told
		run.waitUntil("the error toast") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.error_message) }
	}

	@Test
	fun emptyNameInThePopupSavesNothing() {
		val home = main()
		run.waitUntil("the paywall has shown and closed") { run.seen.keys.any { it is SubscriptionDialog } && fragments().none { it is SubscriptionDialog } }
		val header = home.binding.navView.getHeaderView(0)
		header.findViewById<View>(R.id.text_user_name).performClick()
		run.idle(200)
		val popup = fragments().filterIsInstance<UserNamePopup>().single()
		popup.requireView().findViewById<EditText>(R.id.edit_user_name).setText("")
		popup.requireView().findViewById<View>(R.id.text_save).performClick()
		run.idle(200)
		assertTrue(fragments().none { it is UserNamePopup })
		assertNull(runBlocking { DataStoreRepositoryImpl(app).getString("username") })
		assertNull(ShadowToast.getLatestToast())
		assertEquals(app.getString(R.string.user), header.findViewById<TextView>(R.id.text_user_name).text.toString())
	}

	@Test
	fun paywallComesOnExitInsteadWhenRemoteConfigSaysSo() {
		ZalteTorConfigApp.localDefaults = RemoteConfigUtils.defaults() + ("show_subs_screen" to "exit")
		val home = main()
		run.idle(300)
		assertTrue(run.seen.keys.none { it is SubscriptionDialog })
		home.onBackPressedDispatcher.onBackPressed()
		// the paywall first; offline it closes unsubscribed, and then the exit dialog asks
		run.waitUntil("the exit dialog") { fragments().any { it is ExitDialog } }
		assertEquals(listOf(SubscriptionDialog::class.java, ExitDialog::class.java), run.seen.keys.map { it.javaClass }.filter { it == SubscriptionDialog::class.java || it == ExitDialog::class.java })
		assertFalse(home.isFinishing)
	}

	@Test
	fun databaseKeepsClickCountsWhenSeededAgainAndDeletesByPackage() {
		val dao = AppDbDatabase.getDatabase(app).appDbDao()
		val db = AppDbDatabase.getDatabase(app).openHelper.writableDatabase
		fun count(where: String, vararg args: String) =
			db.query("SELECT COUNT(*) FROM apps_table WHERE $where", args).use { it.moveToFirst(); it.getInt(0) }
		// Room keeps its queries off the main thread
		fun io(block: () -> Unit) = runBlocking(Dispatchers.IO) { block() }
		run.waitUntil("the seed") { count("1") == 20 }
		val tinder = AppDbDatabase.getDefaultApps().first()
		io { dao.updateApp(tinder.apply { clickCount = 3; lastClickedTime = 1000 }) }
		// seeding again (insert IGNORE) keeps the stored counts
		io { AppDbDatabase.getDefaultApps().forEach { dao.insertApp(it) } }
		assertEquals(1, count("packageName = ? AND clickCount = 3", "com.tinder"))
		assertEquals(20, count("1"))
		// LOVOO's row carries happn's package: removing happn removes both
		io { dao.deleteApp("com.ftw_and_co.happn") }
		assertEquals(18, count("1"))
		io { dao.insertApp(AppDbModel(DeviceAppModel("Example", "com.example", null))) }
		assertEquals(1, count("deviceAppModel = ?", "{\"appName\":\"Example\",\"appPackageName\":\"com.example\",\"appIconUrl\":null}"))
	}
}
