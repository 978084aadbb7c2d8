package com.valvimex

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import androidx.navigation.findNavController
import androidx.paging.PagingSource
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.github.lanvotor.module.ConfigurationWithAds
import com.github.lanvotor.module.KeyConfigs
import com.github.lanvotor.module.KeyConfigsNative
import com.google.firebase.FirebaseApp
import com.gun0912.tedpermission.TedPermissionActivity
import com.gun0912.tedpermission.provider.TedPermissionProvider
import com.valvimex.model.FileType
import com.valvimex.model.Sample
import com.valvimex.remote.DataSource
import com.valvimex.ui.audio.AudioFragmentArgs
import com.valvimex.ui.audio.record.RecordDialog
import com.valvimex.ui.home.HomeFragmentDirections
import contentserver.ContentServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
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
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource.toDataSource
import java.io.File
import java.time.Duration
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class EmojiSoundsTest {
	private val app: Application = ApplicationProvider.getApplicationContext()
	private val content = File(System.getProperty("content.dir"), "emoji")
	private val temp get() = File(app.cacheDir, "Temp")

	/** MainActivity's callback with ads offline: no ad loads and the follow-up runs. */
	object OfflineAds : ConfigurationWithAds.Callback {
		override fun showModuleAd(runnable: Runnable?, keyAdUnitIds: String?, isBreakAd: Boolean) {
			runnable?.run()
		}

		override fun loadTop(act: Activity, llAdaptiveBanner: LinearLayout) {}
		override fun loadBottom(act: Activity, llAdaptiveBanner: LinearLayout) {}
	}

	/** The device's media store: the pictures and videos to pick, and the gallery that saving writes to. */
	class Gallery : ContentProvider() {
		val root by lazy { File(context!!.cacheDir, "gallery") }
		private val media = mutableListOf<Pair<Uri, File>>()
		private val saved = mutableListOf<ContentValues>()

		fun add(collection: Uri, file: File) {
			media += ContentUris.withAppendedId(collection, media.size + 1L) to file
		}

		override fun query(uri: Uri, projection: Array<out String>?, s: String?, a: Array<out String>?, o: String?) =
			MatrixCursor(projection).apply {
				for ((item, file) in media) if (item.toString().startsWith("$uri/")) addRow(projection!!.map {
					when (it) {
						MediaStore.MediaColumns._ID -> ContentUris.parseId(item)
						MediaStore.MediaColumns.DATA -> file.path
						MediaStore.MediaColumns.TITLE -> file.nameWithoutExtension
						MediaStore.MediaColumns.MIME_TYPE -> getType(item)
						MediaStore.MediaColumns.DATE_MODIFIED -> ContentUris.parseId(item) * 100
						else -> 3000L // a video's duration
					}
				})
			}

		override fun getType(uri: Uri) = media.find { it.first == uri }?.second?.let { if (it.extension == "mp4") "video/mp4" else "image/png" }

		override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
			media.find { it.first == uri }?.let { return ParcelFileDescriptor.open(it.second, ParcelFileDescriptor.MODE_READ_ONLY) }
			val row = saved[uri.lastPathSegment!!.toInt() - 1]
			val file = File(root, row.getAsString(MediaStore.MediaColumns.RELATIVE_PATH) + "/" + row.getAsString(MediaStore.MediaColumns.DISPLAY_NAME))
			file.parentFile!!.mkdirs()
			return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_CREATE or ParcelFileDescriptor.MODE_READ_WRITE)
		}

		override fun insert(uri: Uri, values: ContentValues?): Uri {
			saved += values!!
			return Uri.withAppendedPath(uri, "saved/${saved.size}")
		}

		override fun onCreate() = true
		override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
		override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
	}

	@Before
	fun startAsAndroidDoes() {
		if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(app)
		Robolectric.setupContentProvider(TedPermissionProvider::class.java, "uk.co.norvodor.messenger.videochat.tedpermissionprovider")
		shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.READ_MEDIA_IMAGES,
			Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.RECORD_AUDIO)
		shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_MICROPHONE, true)
		ContentServer.start()
		forgetPreviousTests()
	}

	/**
	 * FileProvider caches its paths per authority and AndroidViewModelFactory the Application, both
	 * in static fields, while every test has an Application and folders of its own.
	 */
	@After
	fun forgetPreviousTests() {
		(FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
		ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
	}

	/** EmojiSoundsActivity.start with EmojiSoundsConfigure built as MainActivity's emojiSoundsConfigure builds it. */
	private fun open(): EmojiSoundsActivity {
		val configure = EmojiSoundsConfigure(OfflineAds, KeyConfigs("module_inters_enabled", "", ""), null, KeyConfigsNative(""), null)
		configure.homeAdType = HomeAdType.BANNER
		configure.homeTitle = R.string.es_label_home // MainActivity: the hub's R.string.talky_emojis
		val host = Robolectric.buildActivity(Activity::class.java).setup().get()
		EmojiSoundsActivity.start(host, configure)
		return Robolectric.buildActivity(EmojiSoundsActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
	}

	/** Lets the main thread run (20 ms a step) until the condition holds. */
	private fun waitUntil(what: String, condition: () -> Boolean) {
		val end = System.currentTimeMillis() + 20_000
		do {
			check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
			Thread.sleep(5)
		} while (!condition())
	}

	/** TedPermission asks through its own screen; the permission is granted, so it answers at once. */
	private fun answerPermission() {
		Robolectric.buildActivity(TedPermissionActivity::class.java, shadowOf(app).nextStartedActivity).setup()
		waitUntil("the permission answer") { true }
	}

	/** What the device's media player and retriever know of a file: its length. */
	private fun deviceKnows(path: String, ms: Int) {
		ShadowMediaPlayer.addMediaInfo(toDataSource(path), ShadowMediaPlayer.MediaInfo(ms, 0))
		ShadowMediaMetadataRetriever.addMetadata(toDataSource(path), android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, "$ms")
	}

	private fun EmojiSoundsActivity.destination() = findNavController(R.id.es_nav_host_fragment).currentDestination!!.id

	private fun EmojiSoundsActivity.screen(): Fragment =
		supportFragmentManager.findFragmentById(R.id.es_nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!

	private fun EmojiSoundsActivity.tap(id: Int) {
		waitUntil("view $id") { findViewById<View>(id)?.isEnabled == true }
		findViewById<View>(id).performClick()
		waitUntil("the tap") { true }
	}

	private fun EmojiSoundsActivity.tapRow(list: Int, position: Int, button: Int? = null) {
		val rows = findViewById<RecyclerView>(list)
		waitUntil("row $position") { rows.findViewHolderForAdapterPosition(position) != null }
		val row = rows.findViewHolderForAdapterPosition(position)!!.itemView
		(if (button == null) row else row.findViewById(button)).performClick()
		waitUntil("the tap") { true }
	}

	/** A touch on the trim strip moves the nearer handle there. */
	private fun EmojiSoundsActivity.dragTimeline(fraction: Float) {
		val strip = findViewById<View>(R.id.timeLine)
		waitUntil("the strip's layout") { strip.width > 0 }
		for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
			strip.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, strip.width * fraction, 1f, 0))
	}

	private fun startedIntent(): Intent {
		var started: Intent? = null
		waitUntil("a started activity") { shadowOf(app).nextStartedActivity?.also { started = it } != null }
		return started!!
	}

	/** The player of the result screen, once it knows the clip: its length and its tracks' formats. */
	private fun EmojiSoundsActivity.playedClip(): Pair<Long, List<androidx.media3.common.Format>> {
		val player = findViewById<PlayerView>(R.id.mVideo).player!!
		waitUntil("the clip's length") { player.duration != C.TIME_UNSET && !player.currentTracks.isEmpty }
		return player.duration to player.currentTracks.groups.map { it.getTrackFormat(0) }
	}

	/** Home "+" -> media picker with the device's gallery (a picture, a video) shown. */
	private fun openMediaPicker(gallery: Gallery, picture: File, video: File): EmojiSoundsActivity {
		gallery.add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, picture)
		gallery.add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, video)
		val activity = open()
		activity.tap(R.id.btnAdd)
		assertEquals(R.id.mediaFragment, activity.destination())
		answerPermission()
		waitUntil("the gallery") { activity.findViewById<RecyclerView>(R.id.rvMedia).adapter!!.itemCount == 3 }
		return activity
	}

	/** A 200x100 picture. */
	private fun picture() = File(app.filesDir, "beach.png").apply {
		val bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)
		bitmap.eraseColor(Color.RED)
		outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
	}

	/** A 3-second clip with its own sound (MPEG audio at 16 kHz). */
	private fun video() = File(app.filesDir, "party.mp4").apply { writeBytes(File(content, "samples/party.mp4").readBytes()) }

	@Test
	fun aSampleClipIsDownloadedOnceThenSharedToWhatsAppAndSaved() {
		val gallery = Robolectric.setupContentProvider(Gallery::class.java, "media")
		val activity = open()
		waitUntil("the samples") { activity.findViewById<RecyclerView>(R.id.rvSamples).adapter!!.itemCount == 3 }
		assertEquals(app.getString(R.string.es_label_home), activity.supportActionBar!!.title)

		activity.tapRow(R.id.rvSamples, 0)
		assertEquals(R.id.saveShareFragment, activity.destination())
		val clipUrl = activity.findViewById<PlayerView>(R.id.mVideo).player!!.currentMediaItem!!.localConfiguration!!.uri
		assertEquals(ContentServer.fileUrl(File(content, "samples/laugh.mp4")), clipUrl.toString())

		activity.tapRow(R.id.rvShare, 0, R.id.btnWhatsapp)
		val send = startedIntent().getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
		assertEquals("com.whatsapp", send.`package`)
		assertEquals(Uri.parse("content://uk.co.norvodor.messenger.videochat.fileprovider/cache/Temp/emoji_video.mp4"), send.data)
		val clip = File(temp, "emoji_video.mp4")
		assertArrayEquals(File(content, "samples/laugh.mp4").readBytes(), clip.readBytes())

		clip.setLastModified(1000)
		activity.tapRow(R.id.rvShare, 1)
		waitUntil("the saved clip") { File(gallery.root, "Movies/Video Chat").listFiles()?.size == 1 }
		assertArrayEquals(clip.readBytes(), File(gallery.root, "Movies/Video Chat").listFiles()!!.single().readBytes())
		assertEquals("downloaded once", 1000L, clip.lastModified())
		assertEquals(app.getString(R.string.utils_saved_to_gallery), ShadowToast.getTextOfLatestToast())
	}

	@Test
	fun samplePagingCountsFromZeroAndEndsAtTheFirstEmptyPage() = runBlocking {
		val source = DataSource(DataSource.ContentType.SAMPLE)
		val first = source.load(PagingSource.LoadParams.Refresh(null, 2, false)) as PagingSource.LoadResult.Page<Int, Sample>
		assertEquals(listOf("laugh", "party"), first.data.map { it.id })
		assertEquals(null to 1, first.prevKey to first.nextKey)
		val second = source.load(PagingSource.LoadParams.Append(1, 2, false)) as PagingSource.LoadResult.Page<Int, Sample>
		assertEquals(listOf("wow"), second.data.map { it.id })
		assertEquals(0 to 2, second.prevKey to second.nextKey)
		val end = source.load(PagingSource.LoadParams.Append(2, 2, false)) as PagingSource.LoadResult.Page<Int, Sample>
		assertTrue(end.data.isEmpty())
		assertNull(end.nextKey)
	}

	@Test
	fun aClipThatFailsToDownloadShowsAnErrorAndSharesNothing() {
		val activity = open()
		val missing = ContentServer.fileUrl(File(content, "samples/gone.mp4"))
		activity.findNavController(R.id.es_nav_host_fragment).navigate(HomeFragmentDirections.actionHomeFragmentToSaveShareFragment(missing))
		waitUntil("the share screen") { activity.destination() == R.id.saveShareFragment }
		activity.tapRow(R.id.rvShare, 4)
		waitUntil("the error") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.utils_error) }
		assertNull(shadowOf(app).nextStartedActivity)
		val progress = (activity.screen().requireView() as ViewGroup).getChildAt(1)
		assertEquals(View.GONE, progress.visibility)
		assertFalse(File(temp, "emoji_video.mp4").exists())
	}

	@Test
	fun aCroppedPictureWithATrimmedServerSoundBecomesAClipOfTheSoundsLength() {
		val activity = openMediaPicker(Robolectric.setupContentProvider(Gallery::class.java, "media"), picture(), video())
		activity.tapRow(R.id.rvMedia, 2) // the picture, older than the video
		assertEquals(R.id.cropFragment, activity.destination())
		activity.tap(R.id.btnRotateRight)
		activity.tap(R.id.btnDone)
		assertEquals(R.id.audioFragment, activity.destination())
		val args = AudioFragmentArgs.fromBundle(activity.screen().requireArguments())
		assertEquals(FileType.IMAGE, args.fileType)
		val cropped = BitmapFactory.decodeFile(args.croppedMedia)
		assertEquals("the 2:1 picture, fitted to the screen and turned a quarter", 2.0, cropped.height / cropped.width.toDouble(), 0.02)

		val sounds = activity.findViewById<RecyclerView>(R.id.rvAudio)
		waitUntil("the sounds") { sounds.adapter!!.itemCount == 3 }
		val boing = ContentServer.fileUrl(File(content, "sounds/Boing.mp3"))
		deviceKnows(boing, 3996)
		deviceKnows(File(temp, "emoji_video.mp4").path, 3996)
		activity.tapRow(R.id.rvAudio, 1)
		assertEquals("Boing", (sounds.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.txtTitle)).text)
		activity.tap(R.id.btnAdd)
		waitUntil("the sound trim screen") { activity.destination() == R.id.audioTrimFragment }
		answerPermission()
		assertEquals("Boing", activity.findViewById<TextView>(R.id.txtName).text)
		val zone = TimeZone.getDefault()
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata")) // a half-hour offset: the cut times are no clock times
		try {
			activity.dragTimeline(0.5f)
			activity.tap(R.id.btnDone)
		} finally {
			TimeZone.setDefault(zone)
		}

		waitUntil("the result screen") { activity.destination() == R.id.resultFragment }
		waitUntil("the clip") { activity.findViewById<View>(R.id.layResult).visibility == View.VISIBLE }
		val output = File(temp, "output.mp4")
		val (length, formats) = activity.playedClip()
		assertEquals("the sound from 1 s to 3 s (whole seconds)", 2000.0, length.toDouble(), 100.0)
		assertEquals(listOf("image/jpeg", "audio/mpeg"), formats.map { it.sampleMimeType!! }.sortedDescending())
		val jpeg = File(args.croppedMedia).readBytes()
		assertTrue("the picture is in the clip", output.readBytes().toList().windowed(jpeg.size).any { it == jpeg.toList() })

		activity.tapRow(R.id.rvShare, 4)
		val send = startedIntent().getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
		assertNull(send.`package`)
		assertEquals(Uri.parse("content://uk.co.norvodor.messenger.videochat.fileprovider/cache/Temp/output.mp4"), send.data)
	}

	@Test
	fun aTrimmedVideoKeepsItsLengthAndTakesTheRecordedVoice() {
		val gallery = Robolectric.setupContentProvider(Gallery::class.java, "media")
		val activity = openMediaPicker(gallery, picture(), video())
		deviceKnows(File(temp, "temp_file.mp4").path, 3000)
		activity.tapRow(R.id.rvMedia, 1) // the video
		assertEquals(R.id.trimFragment, activity.destination())
		activity.dragTimeline(1 / 3f)
		waitUntil("the video's length") { activity.findViewById<PlayerView>(R.id.mVideo).player!!.duration != C.TIME_UNSET }
		activity.tap(R.id.btnDone)
		waitUntil("the sound screen") { activity.destination() == R.id.audioFragment }
		val args = AudioFragmentArgs.fromBundle(activity.screen().requireArguments())
		assertEquals(FileType.VIDEO, args.fileType)
		assertEquals(File(temp, "trimmed_temp_file.mp4").path, args.croppedMedia)
		deviceKnows(args.croppedMedia, 2000)

		activity.tap(R.id.btnRecord)
		answerPermission()
		val recorder = activity.supportFragmentManager.fragments.filterIsInstance<RecordDialog>().single().requireView()
		recorder.findViewById<View>(R.id.btnRecord).performClick()
		recorder.findViewById<View>(R.id.btnRecord).performClick()
		// what the microphone gave: 3 s of MPEG audio at 32 kHz
		val voice = File(temp, "es_temp_audio.mp3")
		voice.writeBytes(ByteArray(144 * 84).also { for (i in it.indices step 144) byteArrayOf(-1, -5, 0x18, -64).copyInto(it, i) })
		deviceKnows(voice.path, 3000)
		assertTrue(recorder.findViewById<View>(R.id.btnDone).isEnabled)
		recorder.findViewById<View>(R.id.btnDone).performClick()
		waitUntil("the sound trim screen") { activity.destination() == R.id.audioTrimFragment }
		answerPermission()
		assertEquals(app.getString(R.string.my_recorded_voice), activity.findViewById<TextView>(R.id.txtName).text)
		activity.tap(R.id.btnDone)

		waitUntil("the clip") { activity.destination() == R.id.resultFragment && activity.findViewById<View>(R.id.layResult).visibility == View.VISIBLE }
		val (length, formats) = activity.playedClip()
		assertEquals("the trimmed video's length", 2000.0, length.toDouble(), 100.0)
		assertEquals(listOf("video/avc", "audio/mpeg"), formats.map { it.sampleMimeType })
		assertEquals("the recorded voice, not the video's sound", 32000, formats[1].sampleRate)

		activity.tapRow(R.id.rvShare, 1)
		waitUntil("the saved clip") { File(gallery.root, "Movies/Video Chat").listFiles()?.size == 1 }
		assertArrayEquals(File(temp, "output.mp4").readBytes(), File(gallery.root, "Movies/Video Chat").listFiles()!!.single().readBytes())
	}

	@Test
	fun aTrimRangeUnderOneSecondIsRefused() {
		val activity = openMediaPicker(Robolectric.setupContentProvider(Gallery::class.java, "media"), picture(), video())
		deviceKnows(File(temp, "temp_file.mp4").path, 3000)
		activity.tapRow(R.id.rvMedia, 1)
		waitUntil("the video's length") { activity.findViewById<PlayerView>(R.id.mVideo).player!!.duration != C.TIME_UNSET }
		activity.dragTimeline(0.5f)
		activity.dragTimeline(0.8f)
		activity.tap(R.id.btnDone)
		assertEquals(app.getString(R.string.es_crop_error), ShadowToast.getTextOfLatestToast())
		assertEquals(R.id.trimFragment, activity.destination())
		assertTrue(activity.findViewById<View>(R.id.btnDone).isEnabled)
		assertFalse(File(temp, "trimmed_temp_file.mp4").exists())
	}
}
