package com.ixrimex

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Person
import android.app.RemoteInput
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.os.Process
import android.provider.Settings
import android.service.notification.StatusBarNotification
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.belnerel.NotificationListenerInstance
import com.ixrimex.db.AppDatabase
import com.ixrimex.model.Chat
import com.ixrimex.notif.NotificationListener
import com.ixrimex.ui.chat.alert.TranslateDialog
import com.ixrimex.utils.HmPref
import com.raltevo.db.LngPref
import com.skydoves.powerspinner.PowerSpinnerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HiddenMessengerTest {
	private val app: Application = ApplicationProvider.getApplicationContext()
	private val t0 = System.currentTimeMillis() - 3_600_000
	private lateinit var listener: com.belnerel.NotificationListener

	@Before
	fun startAsAndroidDoes() {
		// one database per process: empty it as a fresh install would have it
		Thread { AppDatabase.getDb(app).clearAllTables() }.apply { start(); join() }
		// on a device the listener's dex scan finds com.ixrimex.notif.NotificationListener; no dex here
		NotificationListenerInstance.registerListener(NotificationListener::class.java)
		listener = Robolectric.setupService(com.belnerel.NotificationListener::class.java)
	}

	private fun access(granted: Boolean) = Settings.Secure.putString(app.contentResolver, "enabled_notification_listeners",
		if (granted) ComponentName(app, com.belnerel.NotificationListener::class.java).flattenToString() else "")

	/** A messenger's chat notification (MessagingStyle), as the system hands it to the listener. */
	private fun post(pkg: String, title: String, vararg messages: Pair<String, String>, group: String? = null, reply: Boolean = false, start: Long = t0) {
		val style = Notification.MessagingStyle(Person.Builder().setName("Me").build())
		if (group != null) style.setConversationTitle(group).setGroupConversation(true)
		messages.forEachIndexed { i, (who, text) -> style.addMessage(text, start + i * 60_000L, Person.Builder().setName(who).build()) }
		val builder = Notification.Builder(app, "chats").setSmallIcon(android.R.drawable.sym_def_app_icon)
			.setContentTitle(title).setContentText(messages.lastOrNull()?.second).setStyle(style)
			.setLargeIcon(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888))
		if (reply) builder.addAction(Notification.Action.Builder(null, "Reply",
			PendingIntent.getBroadcast(app, 0, Intent("$pkg.REPLY"), PendingIntent.FLAG_MUTABLE))
			.addRemoteInput(RemoteInput.Builder("reply_text").build()).build())
		postRaw(pkg, builder.build())
	}

	private fun postRaw(pkg: String, notification: Notification) =
		listener.onNotificationPosted(StatusBarNotification(pkg, pkg, 1, null, 0, 0, 0, notification, Process.myUserHandle(), System.currentTimeMillis()))

	private fun idle() = shadowOf(Looper.getMainLooper()).idle()

	private fun waitUntil(what: String, check: () -> Boolean) {
		val end = System.currentTimeMillis() + 10_000
		while (!check()) {
			assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
			Thread.sleep(10)
			idle()
		}
	}

	private fun <T> LiveData<T>.await(check: (T) -> Boolean): T {
		var value: T? = null
		observeForever { value = it }
		waitUntil("data") { value?.let(check) ?: false }
		return value!!
	}

	private fun chats(title: String, pkg: String) =
		AppDatabase.getDb(app).chatDao().getAll(com.ixrimex.model.Conversation(title, null, 0, 0, pkg).uid)

	private fun ownNotifications() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

	/** HiddenMessengerActivity as MainActivity starts it. */
	private fun startModule(intent: Intent? = null): HiddenMessengerActivity {
		val host = Robolectric.buildActivity(Activity::class.java).setup().get()
		HiddenMessengerActivity.start(host)
		val activity = Robolectric.buildActivity(HiddenMessengerActivity::class.java, intent ?: shadowOf(host).nextStartedActivity).setup().get()
		idle()
		return activity
	}

	private fun Activity.list(id: Int): RecyclerView = findViewById(id)

	private fun RecyclerView.texts(id: Int): List<String> {
		measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
		layout(0, 0, 480, 800)
		return (0 until childCount).map { getChildAt(it).findViewById<TextView>(id).text.toString() }
	}

	private fun Activity.click(id: Int) = assertTrue(findViewById<View>(id).performClick())

	private fun openChat(activity: HiddenMessengerActivity, title: String) {
		val rows = activity.list(R.id.conversation_recycler_view)
		waitUntil("conversation $title") { title in rows.texts(R.id.name) }
		rows.getChildAt(rows.texts(R.id.name).indexOf(title)).performClick()
		idle()
		assertTrue(activity.checkDestination(R.id.hmChatFragment))
	}

	@Test
	fun capturedChatsAreListedNewestFirstFilteredAndSwipedAway() {
		access(true)
		post("org.telegram.messenger", "Anna", "Anna" to "Hi there", "Anna" to "How are you?")
		post("com.viber.voip", "Family", "Bob" to "Dinner at 8", "Carol" to "I'll bring cake", group = "Family", start = t0 + 600_000)
		val activity = startModule()

		// the tutorial, once: two pages, "don't show again", then home
		assertTrue(activity.checkDestination(R.id.hmTutFragment))
		activity.findViewById<android.widget.CompoundButton>(R.id.swShow).isChecked = true
		activity.click(R.id.btnNext)
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
		activity.click(R.id.btnNext)
		idle()
		assertTrue(activity.checkDestination(R.id.hmHomeFragment))

		val rows = activity.list(R.id.conversation_recycler_view)
		waitUntil("both conversations") { rows.texts(R.id.name) == listOf("Family", "Anna") }
		assertEquals(listOf("I'll bring cake", "How are you?"), rows.texts(R.id.text))

		// the Telegram tile of the filter row
		activity.list(R.id.applications).getChildAt(1).performClick()
		waitUntil("the Telegram filter") { rows.texts(R.id.name) == listOf("Anna") }
		assertEquals("Telegram", activity.findViewById<TextView>(R.id.application).text.toString())

		// a swipe to the left across the row deletes the conversation
		val row = rows.getChildAt(0)
		val y = (row.top + row.bottom) / 2f
		var time = android.os.SystemClock.uptimeMillis()
		fun touch(action: Int, x: Float) = rows.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, action, x, y, 0)).also { time += 16 }
		touch(android.view.MotionEvent.ACTION_DOWN, 460f)
		for (x in 440 downTo 20 step 20) touch(android.view.MotionEvent.ACTION_MOVE, x.toFloat())
		touch(android.view.MotionEvent.ACTION_UP, 20f)
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
		waitUntil("the swiped row to go") { rows.texts(R.id.name).isEmpty() }
		assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.not_found).visibility)

		// next time the module opens on home
		assertTrue(startModule().checkDestination(R.id.hmHomeFragment))
	}

	@Test
	fun withoutAccessDemoRowsShowAndTheSheetAsksForIt() {
		access(false)
		HmPref.newInstance(app).saveTutStatus(true)
		val activity = startModule()
		assertEquals(listOf(app.getString(R.string.hm_fake_user_1), app.getString(R.string.hm_fake_user_2)),
			activity.list(R.id.conversation_recycler_view).texts(R.id.name))
		assertTrue(activity.checkDestination(R.id.hmNotifPermissionDialog))
		fun sheetOf(activity: HiddenMessengerActivity) = activity.supportFragmentManager.findFragmentById(R.id.hm_nav_host_fragment)!!
			.childFragmentManager.fragments.filterIsInstance<com.ixrimex.ui.permission.NotifPermissionDialog>().single()
		val sheet = sheetOf(activity)
		sheet.requireView().findViewById<View>(R.id.action).performClick()
		assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(activity).nextStartedActivity.action)
		// refused: closing the sheet closes the module
		sheet.dismiss()
		assertTrue(activity.isFinishing)
		// and so does back or a swipe down, which cancel it
		val again = startModule()
		sheetOf(again).requireDialog().cancel()
		idle()
		assertTrue(again.isFinishing)
	}

	@Test
	fun messengerNotificationsBecomeConversationsChatsAndOwnNotifications() {
		access(true)
		post("org.telegram.messenger", "Anna", "Anna" to "Hi there", "Anna" to "How are you?", reply = true)
		post("com.viber.voip", "Family", "Bob" to "Dinner at 8", "Carol" to "I'll bring cake", group = "Family")

		val telegram = chats("Anna", "org.telegram.messenger").await { it.size == 2 }
		assertEquals(listOf("Anna: Hi there", "Anna: How are you?"), telegram.map { "${it.user}: ${it.text}" })
		// a group chat is one conversation under the group's name, each message under its sender
		val viber = chats("Family", "com.viber.voip").await { it.size == 2 }
		assertEquals(listOf("Bob: Dinner at 8", "Carol: I'll bring cake"), viber.map { "${it.user}: ${it.text}" })
		val conversations = AppDatabase.getDb(app).conversationDao().getAll().await { it.size == 2 }
		assertTrue(conversations.all { it.largeIcon != null })

		val own = ownNotifications().associateBy { it.extras.getCharSequence(Notification.EXTRA_TITLE).toString() }
		assertEquals(setOf("New Telegram message", "New Viber message"), own.keys)
		assertEquals("Family: I'll bring cake", own.getValue("New Viber message").extras.getCharSequence(Notification.EXTRA_TEXT).toString())

		// tapping the own notification opens that chat
		HmPref.newInstance(app).saveTutStatus(true)
		val activity = startModule(shadowOf(own.getValue("New Telegram message").contentIntent).savedIntent)
		waitUntil("the chat") { activity.checkDestination(R.id.hmChatFragment) }
		assertEquals("Anna", activity.findViewById<TextView>(R.id.name).text.toString())
	}

	@Test
	fun parserRulesKeepDuplicatesOutAndDropWhatIsNoChat() {
		access(true)
		post("org.telegram.messenger", "Anna", "Anna" to "Hi there", "Anna" to "How are you?")
		// the next notification repeats the earlier messages
		post("org.telegram.messenger", "Anna", "Anna" to "Hi there", "Anna" to "How are you?", "Anna" to "Call me")
		assertEquals(listOf("Hi there", "How are you?", "Call me"), chats("Anna", "org.telegram.messenger").await { it.size == 3 }.map(Chat::getText))
		// Viber's summary line of merged messages and Skype's message count in the title go
		post("com.viber.voip", "Bob", "Bob" to "from Bob, Carol", "Bob" to "See you")
		assertEquals(listOf("See you"), chats("Bob", "com.viber.voip").await { it.isNotEmpty() }.map(Chat::getText))
		post("com.skype.raider", "Dan", "Dan" to "Standup now", group = "Team (3 messages)")
		chats("Team", "com.skype.raider").await { it.size == 1 }
		// WeChat's plain notification text is one message of the title's sender
		postRaw("com.tencent.mm", Notification.Builder(app, "c").setSmallIcon(android.R.drawable.sym_def_app_icon)
			.setContentTitle("Li").setContentText("Ni hao").build())
		assertEquals(listOf("Li: Ni hao"), chats("Li", "com.tencent.mm").await { it.isNotEmpty() }.map { "${it.user}: ${it.text}" })
		val before = ownNotifications().size

		// nothing is kept from: the app's own summaries, plain notifications without messages, other apps
		post("org.telegram.messenger", "Anna", "Anna" to "2 new messages", group = "Telegram")
		post("org.thoughtcrime.securesms", "Eve", "Eve" to "1 new message", group = "Signal")
		postRaw("org.telegram.messenger", Notification.Builder(app, "c").setSmallIcon(android.R.drawable.sym_def_app_icon)
			.setContentTitle("Anna").setContentText("Hi").build())
		post("com.example.mail", "Boss", "Boss" to "Report?")
		assertEquals(before, ownNotifications().size)
	}

	@Test
	fun aChatIsAnsweredThroughTheReplyAction() {
		access(true)
		post("org.telegram.messenger", "Anna", "Anna" to "Hi there", "Anna" to "How are you?", reply = true)
		HmPref.newInstance(app).saveTutStatus(true)
		val activity = startModule()
		openChat(activity, "Anna")
		val messages = activity.list(R.id.chat_recycler_view)
		waitUntil("the messages") { messages.texts(R.id.text) == listOf("Hi there", "How are you?") }

		activity.findViewById<TextView>(R.id.edittext).text = "Fine, thanks"
		activity.click(R.id.send)
		val sent = shadowOf(app).broadcastIntents.single { it.action == "org.telegram.messenger.REPLY" }
		assertEquals("Fine, thanks", RemoteInput.getResultsFromIntent(sent).getCharSequence("reply_text").toString())
		assertEquals("", activity.findViewById<TextView>(R.id.edittext).text.toString())
	}

	@Test
	fun withoutReplyActionTheAnswerIsSharedToTheMessenger() {
		access(true)
		post("com.viber.voip", "Family", "Bob" to "Dinner at 8", "Carol" to "I'll bring cake", group = "Family")
		HmPref.newInstance(app).saveTutStatus(true)
		val activity = startModule()
		openChat(activity, "Family")
		activity.findViewById<TextView>(R.id.edittext).text = "On my way"
		activity.click(R.id.send)
		(ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
		idle()
		val share = shadowOf(activity).nextStartedActivity
		assertEquals(Intent.ACTION_SEND, share.action)
		assertEquals("com.viber.voip", share.`package`)
		assertEquals("On my way", share.getStringExtra(Intent.EXTRA_TEXT))
	}

	/** Opens Anna's chat and picks the pair in the dialog that the first long-press on a message opens. */
	private fun translateDialogPicks(source: Int, target: Int): HiddenMessengerActivity {
		access(true)
		post("org.telegram.messenger", "Anna", "Anna" to "Hi there", "Anna" to "How are you?")
		HmPref.newInstance(app).saveTutStatus(true)
		val activity = startModule()
		openChat(activity, "Anna")
		val messages = activity.list(R.id.chat_recycler_view)
		waitUntil("the messages") { messages.texts(R.id.text).size == 2 }
		messages.getChildAt(1).findViewById<View>(R.id.textBox).performLongClick()
		idle()
		val dialog = activity.supportFragmentManager.fragments.filterIsInstance<TranslateDialog>().single().requireView()
		dialog.findViewById<PowerSpinnerView>(R.id.srcSpinner).selectItemByIndex(source)
		dialog.findViewById<PowerSpinnerView>(R.id.targetSpinner).selectItemByIndex(target)
		dialog.findViewById<View>(R.id.btnDownload).performClick()
		idle()
		return activity
	}

	@Test
	fun aMessageIsTranslatedWithTheSavedPairAndRestored() {
		val activity = translateDialogPicks(11, 17) // English to French
		val pair = LngPref.instance(app)
		assertEquals("en" to "fr", pair.lastSrcLngCode() to pair.lastTargetLngCode())
		assertTrue(pair.isModelDownloaded("en-fr", "fr-en"))
		assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.btnDialog).visibility)

		val row = activity.list(R.id.chat_recycler_view).getChildAt(1)
		row.findViewById<View>(R.id.textBox).performLongClick()
		idle()
		assertEquals("Comment vas tu?", row.findViewById<TextView>(R.id.text).text.toString())
		val restore = row.findViewById<View>(R.id.btnTranslate)
		assertEquals(View.VISIBLE, restore.visibility)
		restore.performClick()
		assertEquals("How are you?", row.findViewById<TextView>(R.id.text).text.toString())
	}

	@Test
	fun aLanguageWithoutModelEndsInTheErrorToast() {
		val activity = translateDialogPicks(11, 29) // English to Japanese: no model
		assertEquals(app.getString(R.string.utils_error), ShadowToast.getTextOfLatestToast())
		assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.btnDialog).visibility)
	}
}
