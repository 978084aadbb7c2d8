package com.gardeza

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ClipboardManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.core.impl.TagBundle
import androidx.camera.core.impl.utils.ExifData
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.gardeza.ui.camera.KissCameraFragment
import com.gardeza.ui.dialog.CopyEmojiDialog
import com.gardeza.ui.last.KissLastFragmentArgs
import com.gardeza.utils.FaceMeshDetectorProcessor
import com.gardeza.view.GraphicOverlay
import com.github.lanvotor.module.ConfigurationWithAds
import com.github.lanvotor.module.KeyConfigs
import com.google.firebase.FirebaseApp
import com.gun0912.tedpermission.TedPermissionActivity
import com.gun0912.tedpermission.provider.TedPermissionProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.ByteBuffer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class KissTest {
	private val app: Application = ApplicationProvider.getApplicationContext()

	/** MainActivity's callback with ads offline: no ad loads and the follow-up runs. */
	object OfflineAds : ConfigurationWithAds.Callback {
		override fun showModuleAd(runnable: Runnable?, keyAdUnitIds: String?, isBreakAd: Boolean) {
			runnable?.run()
		}

		override fun loadTop(act: Activity, llAdaptiveBanner: LinearLayout) {}
		override fun loadBottom(act: Activity, llAdaptiveBanner: LinearLayout) {}
	}

	/** The system's media store, as far as the gallery copy uses it: rows become files under its root. */
	class Gallery : ContentProvider() {
		val root by lazy { File(context!!.cacheDir, "gallery") }
		private val rows = mutableListOf<ContentValues>()
		override fun onCreate() = true
		override fun insert(uri: Uri, values: ContentValues?): Uri {
			rows += values!!
			return Uri.withAppendedPath(uri, rows.size.toString())
		}

		override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
			val row = rows[uri.lastPathSegment!!.toInt() - 1]
			val file = File(root, row.getAsString(MediaStore.MediaColumns.RELATIVE_PATH) + "/" + row.getAsString(MediaStore.MediaColumns.DISPLAY_NAME))
			file.parentFile!!.mkdirs()
			return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_CREATE or ParcelFileDescriptor.MODE_READ_WRITE)
		}

		override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?) = null
		override fun getType(uri: Uri) = null
		override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
		override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
	}

	/** A front-camera frame as CameraX hands it over: a JPEG of a face whose lips are lipWidth pixels wide. */
	class Frame(lipWidth: Int) : ImageProxy {
		private val jpeg: ByteArray
		var closed = false

		init {
			val picture = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888)
			picture.eraseColor(Color.rgb(230, 180, 150))
			val left = (WIDTH - lipWidth) / 2
			for (y in 70 until 86) for (x in left until left + lipWidth) picture.setPixel(x, y, Color.rgb(200, 30, 50))
			jpeg = ByteArrayOutputStream().also { picture.compress(Bitmap.CompressFormat.JPEG, 100, it) }.toByteArray()
		}

		override fun close() {
			closed = true
		}

		override fun getCropRect() = Rect(0, 0, WIDTH, HEIGHT)
		override fun setCropRect(rect: Rect?) {}
		override fun getFormat() = ImageFormat.JPEG
		override fun getHeight() = HEIGHT
		override fun getWidth() = WIDTH
		override fun getImage() = null
		override fun getPlanes() = arrayOf<ImageProxy.PlaneProxy>(object : ImageProxy.PlaneProxy {
			override fun getRowStride() = 0
			override fun getPixelStride() = 0
			override fun getBuffer(): ByteBuffer = ByteBuffer.wrap(jpeg)
		})

		override fun getImageInfo() = object : ImageInfo {
			override fun getTagBundle() = TagBundle.emptyBundle()
			override fun getTimestamp() = 0L
			override fun getRotationDegrees() = 0
			override fun populateExifData(exifBuilder: ExifData.Builder) {}
		}

		companion object {
			const val WIDTH = 480
			const val HEIGHT = 120
		}
	}

	@Before
	fun startAsAndroidDoes() {
		if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(app)
		Robolectric.setupContentProvider(TedPermissionProvider::class.java, "uk.co.norvodor.messenger.videochat.tedpermissionprovider")
		shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true)
		shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
	}

	/**
	 * FileProvider caches its paths per authority in a static map, and every test has its own files
	 * folder: a test that shares a file starts and leaves that cache empty.
	 */
	@After
	fun forgetFileProviderPaths() {
		(FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
	}

	private fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

	private lateinit var kiss: ActivityController<KissMainActivity>

	/** KissMainActivity.start with KissConfigure built as MainActivity's kissConfigure builds it. */
	private fun openKiss(): KissMainActivity {
		val configure = KissConfigure(OfflineAds, KeyConfigs("module_inters_enabled", "", ""), null, null)
		configure.homeAdType = HomeAdType.BANNER
		val host = Robolectric.buildActivity(Activity::class.java).setup().get()
		KissMainActivity.start(host, configure)
		kiss = Robolectric.buildActivity(KissMainActivity::class.java, shadowOf(host).nextStartedActivity).setup()
		idle()
		return kiss.get()
	}

	private fun KissMainActivity.screen(): Fragment =
		(supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_kiss_main) as NavHostFragment)
			.childFragmentManager.primaryNavigationFragment!!

	private fun KissMainActivity.destination() = screen().findNavController().currentDestination!!.id

	private fun Activity.tapRow(list: Int, position: Int) {
		val rv = findViewById<RecyclerView>(list)
		rv.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
		idle()
	}

	/** Home -> Create: the camera screen, past the camera permission (asked through TedPermission). */
	private fun openCamera(activity: KissMainActivity): KissCameraFragment {
		activity.tapRow(R.id.rv_home, 0)
		Robolectric.buildActivity(TedPermissionActivity::class.java, shadowOf(app).nextStartedActivity).setup()
		idle()
		return activity.screen() as KissCameraFragment
	}

	private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

	@Test
	fun puckeredLipsBeforeTheCameraOpenTheStickersAsKissDetected() {
		val activity = openKiss()
		// banner mode: the top banner shows on the first screen too
		assertEquals(android.view.View.VISIBLE, activity.findViewById<android.view.View>(R.id.banner_top_container).visibility)
		val camera = openCamera(activity)
		assertEquals("10", text(activity, R.id.text_second))
		repeat(10) { camera.analyze(Frame(320)); idle() }
		assertEquals(R.id.kissCameraFragment, activity.destination())
		camera.analyze(Frame(200))
		idle()
		assertEquals(R.id.kissDetectFragment, activity.destination())
		assertEquals(app.getString(R.string.kiss_detected), text(activity, R.id.text_title))
		assertEquals(3, activity.findViewById<RecyclerView>(R.id.rv_lips).adapter!!.itemCount)
	}

	@Test
	fun noKissUntilTheCountdownEndsOpensTheStickersAsNoKiss() {
		val activity = openKiss()
		val camera = openCamera(activity)
		repeat(12) { camera.analyze(Frame(320)); idle() }
		idle(9)
		assertEquals("1", text(activity, R.id.text_second))
		idle(1)
		assertEquals(R.id.kissDetectFragment, activity.destination())
		assertEquals(app.getString(R.string.no_kiss_detected), text(activity, R.id.text_title))
	}

	@Test
	fun cameraRefusedGoesBackHome() {
		shadowOf(app).denyPermissions(Manifest.permission.CAMERA)
		val activity = openKiss()
		activity.tapRow(R.id.rv_home, 0)
		val ask = Robolectric.buildActivity(TedPermissionActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
		ask.onRequestPermissionsResult(10, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_DENIED))
		// TedPermission shows its denied message first; closing it reports the refusal
		(ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
		idle()
		assertEquals(R.id.kissHomeFragment, activity.destination())
	}

	@Test
	fun kissFiresOncePerPuckerAndRearmsOnlyWhenTheLipsWidenAgain() {
		var kisses = 0
		val processor = FaceMeshDetectorProcessor(app, object : FaceMeshDetectorProcessor.KissListener {
			override fun kissDetect() {
				kisses++
			}
		})
		val overlay = GraphicOverlay(app, null)
		fun show(lipWidth: Int) {
			val frame = Frame(lipWidth)
			processor.processImageProxy(frame, overlay)
			idle()
			assertTrue(frame.closed)
		}
		// no face in the picture: no sample is taken
		repeat(10) { show(0) }
		// before the baseline is complete nothing is compared: narrow lips pass unnoticed
		show(200)
		repeat(9) { show(320) }
		assertEquals(0, kisses)
		// baseline (200 + 9 * 320) / 10 = 308: a kiss is narrower than 269.5, re-armed above 277.2
		show(273)
		assertEquals(0, kisses)
		show(200)
		assertEquals(1, kisses)
		show(200)
		show(273)
		show(200)
		assertEquals(1, kisses)
		show(320)
		show(200)
		assertEquals(2, kisses)
		// after stop, results are dropped
		processor.stop()
		show(320)
		show(200)
		assertEquals(2, kisses)
	}

	@Test
	fun aPickedStickerIsSharedThroughTheFileProviderAndSavedUnderPicturesKiss() {
		forgetFileProviderPaths()
		val gallery = Robolectric.setupContentProvider(Gallery::class.java, "media")
		val activity = openKiss()
		openCamera(activity)
		idle(10)
		activity.tapRow(R.id.rv_lips, 0)
		assertEquals(R.id.kissLastFragment, activity.destination())
		val kissModel = KissLastFragmentArgs.fromBundle(activity.screen().requireArguments()).kissModel

		activity.findViewById<TextView>(R.id.text_share).performClick()
		val chooser = shadowOf(activity).nextStartedActivity
		assertEquals(Intent.ACTION_CHOOSER, chooser.action)
		val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
		assertEquals(Intent.ACTION_SEND, send.action)
		val shared = send.data!!
		assertEquals("uk.co.norvodor.messenger.videochat.fileprovider", shared.authority)
		assertTrue(shared.path!!.startsWith("/files/kiss/"))
		val sticker = BitmapFactory.decodeResource(app.resources, kissModel.source)
		assertSamePicture(sticker, BitmapFactory.decodeFile(File(app.filesDir, shared.path!!.removePrefix("/files/")).path))

		activity.findViewById<TextView>(R.id.text_download).performClick()
		val saved = File(gallery.root, "Pictures/kiss").listFiles()!!.single()
		assertSamePicture(sticker, BitmapFactory.decodeFile(saved.path))
		assertEquals(app.getString(R.string.utils_saved_to_gallery), ShadowToast.getTextOfLatestToast())

		activity.findViewById<TextView>(R.id.text_try_a_new_one).performClick()
		idle()
		assertEquals(R.id.kissDetectFragment, activity.destination())
	}

	private fun assertSamePicture(expected: Bitmap, actual: Bitmap) {
		assertEquals(expected.width, actual.width)
		assertEquals(expected.height, actual.height)
		assertEquals(expected.getPixel(expected.width / 2, expected.height / 2), actual.getPixel(actual.width / 2, actual.height / 2))
	}

	private fun openCopyDialog(): Pair<KissMainActivity, CopyEmojiDialog> {
		val activity = openKiss()
		activity.tapRow(R.id.rv_home, 1)
		activity.tapRow(R.id.rv_emoji, 0)
		val dialog = activity.supportFragmentManager.fragments.filterIsInstance<CopyEmojiDialog>().single()
		return activity to dialog
	}

	private fun clip() = (app.getSystemService(ClipboardManager::class.java)).primaryClip!!.getItemAt(0).text.toString()

	@Test
	fun aTappedLipEmojiIsCopiedFifteenThirtyOrFiftyTimes() {
		val (_, dialog) = openCopyDialog()
		val view = dialog.requireView()
		for ((button, count) in listOf(R.id.image_copy_15 to 15, R.id.image_copy_30 to 30, R.id.image_copy_50 to 50)) {
			view.findViewById<ImageView>(button).performClick()
			assertEquals("\uD83D\uDC8B".repeat(count), clip())
			assertEquals(app.getString(R.string.emojis_have_been_copied, count), view.findViewById<TextView>(R.id.text_info).text.toString())
		}
		// only the last tapped button stays active
		assertEquals(R.drawable.kiss_btn_15x, shadowOf(view.findViewById<ImageView>(R.id.image_copy_15).drawable).createdFromResId)
		assertEquals(R.drawable.kiss_btn_50x_active, shadowOf(view.findViewById<ImageView>(R.id.image_copy_50).drawable).createdFromResId)

		// rotated: the recreated dialog still copies the tapped emoji
		val recreated = kiss.recreate().get().supportFragmentManager.fragments.filterIsInstance<CopyEmojiDialog>().single()
		recreated.requireView().findViewById<ImageView>(R.id.image_copy_15).performClick()
		assertEquals("\uD83D\uDC8B".repeat(15), clip())
	}

	@Test
	fun aTypedCountIsCopiedAndAnUnreadableOneFallsBackToOne() {
		val (_, dialog) = openCopyDialog()
		val view = dialog.requireView()
		val field = view.findViewById<TextView>(R.id.edit_text_copy)
		val copy = view.findViewById<TextView>(R.id.text_custom_copy)
		field.text = "7"
		assertEquals(android.view.View.VISIBLE, copy.visibility)
		copy.performClick()
		assertEquals("\uD83D\uDC8B".repeat(7), clip())
		assertEquals("", field.text.toString())
		assertEquals(android.view.View.GONE, copy.visibility)
		// a count beyond Int copies one emoji
		field.text = "99999999999"
		copy.performClick()
		assertEquals("\uD83D\uDC8B", clip())
		assertEquals(app.getString(R.string.emojis_have_been_copied, 1), view.findViewById<TextView>(R.id.text_info).text.toString())
		// an emptied field hides the copy action again
		field.text = "3"
		field.text = ""
		assertEquals(android.view.View.GONE, copy.visibility)
	}

}
