package com.dordavo

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PixelFormat
import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import android.view.Surface
import android.view.SurfaceHolder
import android.view.View
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.core.util.Consumer
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.dordavo.activity.CropActivity
import com.dordavo.activity.CustomEdgeActivity
import com.dordavo.activity.EdgeMainActivity
import com.dordavo.service.EdgeLightService
import com.dordavo.utils.PrefManager
import com.dordavo.view.EdgeView
import com.github.lanvotor.module.ConfigurationWithAds
import com.github.lanvotor.module.KeyConfigs
import com.github.lanvotor.waitFor
import com.google.android.material.tabs.TabLayout
import com.google.firebase.FirebaseApp
import com.gun0912.tedpermission.TedPermissionActivity
import com.gun0912.tedpermission.provider.TedPermissionProvider
import contentserver.ContentServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.lang.reflect.Proxy
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class EdgeTest {
	private val app: Application = ApplicationProvider.getApplicationContext()
	private val prefs get() = app.getSharedPreferences("edge_ledge_shared_pref", 0)
	private val hub = Hub()

	/** MainActivity's side of EdgeConfigure: offline no interstitial is loaded, so the runnable runs;
	 *  its popup is the rate dialog, which the test answers by rating (accept(true)). */
	private class Hub : ConfigurationWithAds.Callback, ConfigurationWithAds.CallbackForPopup {
		val popups = mutableListOf<Consumer<Boolean>?>()
		override fun showModuleAd(runnable: Runnable?, keyAdUnitIds: String?, isBreakAd: Boolean) {
			runnable?.run()
		}
		override fun loadTop(act: Activity, llAdaptiveBanner: LinearLayout) {}
		override fun loadBottom(act: Activity, llAdaptiveBanner: LinearLayout) {}
		override fun showPopup(act: Activity, itemCallback: Consumer<Boolean>?) {
			popups += itemCallback
		}
	}

	@Before
	fun startAsAndroidDoes() {
		ContentServer.start()
		if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(app)
		shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_LIVE_WALLPAPER, true)
		Robolectric.setupContentProvider(TedPermissionProvider::class.java, "uk.co.norvodor.messenger.videochat.tedpermissionprovider")
	}

	/** As MainActivity.redirectImp does: EdgeMainActivity.start(this, getDordaVoConfiguration()). */
	private fun startEdge(): ActivityController<EdgeMainActivity> {
		val host = Robolectric.buildActivity(Activity::class.java).setup().get()
		EdgeMainActivity.start(host, EdgeConfigure(hub, KeyConfigs("module_inters_enabled", "", ""), hub))
		return Robolectric.buildActivity(EdgeMainActivity::class.java, shadowOf(host).nextStartedActivity).setup()
	}

	/** What the system's live-wallpaper picker does when the user sets EdgeLightService. */
	private fun setLiveWallpaper() {
		shadowOf(app).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT")
		WallpaperManager.getInstance(app).setWallpaperComponent(ComponentName(app, EdgeLightService::class.java))
	}

	private fun item(list: RecyclerView, position: Int): View {
		waitFor { list.findViewHolderForAdapterPosition(position) != null }
		return list.findViewHolderForAdapterPosition(position)!!.itemView
	}

	private fun colors(vararg ids: Int) = ids.map { ContextCompat.getColor(app, it) }

	@Test
	fun switchOpensTheWallpaperPickerAndSlidersReachPreviewAndWallpaper() {
		val edge = startEdge()
		val activity = edge.get()
		activity.findViewById<SwitchCompat>(R.id.switchDordaVo).performClick()
		// the first toggle goes through the popup once
		hub.popups.single()!!.accept(true)
		val picker = shadowOf(activity).nextStartedActivity
		assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", picker.action)
		assertEquals(ComponentName(app, EdgeLightService::class.java),
			picker.getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", ComponentName::class.java))

		setLiveWallpaper()
		edge.pause().resume()
		assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.layout_choose_color).visibility)
		activity.findViewById<SeekBar>(R.id.seekBarBorderSize).progress = 55
		activity.findViewById<SeekBar>(R.id.seekBarBorderSizeLockscreen).progress = 33
		assertEquals(55, prefs.getInt("bordersize", 0))
		assertEquals(33, prefs.getInt("bordersizelockscreen", 0))

		val engine = Robolectric.setupService(EdgeLightService::class.java).onCreateEngine()
		val frame = Canvas(Bitmap.createBitmap(100, 200, Bitmap.Config.ARGB_8888))
		val surface = object : Surface() {
			override fun lockHardwareCanvas() = frame
			override fun unlockCanvasAndPost(canvas: Canvas) {}
		}
		val holder = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SurfaceHolder::class.java)) { _, method, _ ->
			if (method.name == "getSurface") surface else null
		} as SurfaceHolder
		engine.onCreate(holder)
		engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, 100, 200)
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
		engine.onVisibilityChanged(true)
		Thread.sleep(1400) // the border grows in for 1.3 s after it is shown
		shadowOf(Looper.getMainLooper()).runOneTask()
		engine.onVisibilityChanged(false)
		// unlocked, the wallpaper draws the border size
		assertEquals(55f, shadowOf(frame).getDrawnPathPaint(0).strokeWidth)
		// the in-app preview draws the border size
		val preview = activity.findViewById<EdgeView>(R.id.startEdgeLayout)
		val canvas = Canvas(Bitmap.createBitmap(preview.width, preview.height, Bitmap.Config.ARGB_8888))
		preview.draw(canvas)
		assertEquals(55f, shadowOf(canvas).getDrawnPathPaint(0).strokeWidth)
	}

	@Test
	fun withoutLiveWallpaperSupportTheScreenSaysSoAndCloses() {
		shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_LIVE_WALLPAPER, false)
		val activity = startEdge().get()
		assertTrue(activity.isFinishing)
		assertEquals(app.getString(R.string.edge_does_not_support), ShadowToast.getTextOfLatestToast())
	}

	@Test
	fun choosingAPresetSavesItForTheWallpaper() {
		setLiveWallpaper()
		val activity = startEdge().get()
		val list = activity.findViewById<RecyclerView>(R.id.rvColors)
		// the "2 colours" tab is open at first
		waitFor { list.adapter!!.itemCount == 8 }
		item(list, 2).performClick()
		val chosen = PrefManager.getLastSelectedEdgeModel()
		assertEquals(203, chosen.id)
		assertEquals(colors(R.color.edge_color_2_3_1, R.color.edge_color_2_3_2), chosen.colors)
		assertEquals(2, prefs.getInt("edge_ledge_last_selected_model_position", 0))
	}

	@Test
	fun fourColourModelsStayLockedUntilThePopupIsAccepted() {
		setLiveWallpaper()
		val activity = startEdge().get()
		activity.findViewById<TabLayout>(R.id.color_tab_layout).getTabAt(3)!!.select()
		val list = activity.findViewById<RecyclerView>(R.id.rvColors)
		waitFor { item(list, 0).findViewById<View>(R.id.image_locked).visibility == View.VISIBLE }
		item(list, 0).performClick()
		assertEquals(201, PrefManager.getLastSelectedEdgeModel().id)
		hub.popups.single()!!.accept(true)
		assertEquals(401, PrefManager.getLastSelectedEdgeModel().id)
		assertEquals(listOf(401), PrefManager.getUnlockedListIds())
		waitFor { item(list, 0).findViewById<View>(R.id.image_locked).visibility == View.GONE }
	}

	@Test
	fun createdColoursAreSavedAndListedUnderCustom() {
		setLiveWallpaper()
		val edge = startEdge()
		val activity = edge.get()
		activity.findViewById<TabLayout>(R.id.color_tab_layout).getTabAt(0)!!.select()
		activity.findViewById<View>(R.id.image_add_custom_model).performClick()
		val creator = Robolectric.buildActivity(CustomEdgeActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

		// drag the first indicator to the middle of the colour bar and the second to 15 % of it
		val bar = creator.findViewById<View>(R.id.layout_indicator).width
		val picker = BitmapFactory.decodeResource(app.resources, R.drawable.edge_bar_color_picker_result)
		val picked = listOf(R.id.image_indicator_1 to 0.5f, R.id.image_indicator_2 to 0.15f).map { (id, ratio) ->
			val indicator = creator.findViewById<View>(id)
			indicator.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, indicator.x, 5f, 0))
			indicator.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, bar * ratio, 5f, 0))
			picker.getPixel((picker.width * ratio).toInt(), picker.height / 2)
		}
		assertNotEquals(picked[0], picked[1])

		creator.findViewById<View>(R.id.btn_create).performClick()
		hub.popups.single()!!.accept(true)
		assertTrue(creator.isFinishing)
		assertEquals(app.getString(R.string.edge_saved), ShadowToast.getTextOfLatestToast())
		val created = PrefManager.getSavedCustomModels()!!.single()
		assertTrue(created.isCustomCreated)
		assertEquals(picked + -2575098, created.colors)
		assertTrue(File(created.savedPath!!).isFile)

		edge.pause().resume()
		val list = activity.findViewById<RecyclerView>(R.id.rvColors)
		waitFor { list.adapter!!.itemCount == 1 }
	}

	@Test
	fun imageSwitchTurnsBackOffWhileEdgeLightingIsOff() {
		val activity = startEdge().get()
		val switch = activity.findViewById<SwitchCompat>(R.id.switchBackGroundImage)
		switch.performClick()
		shadowOf(Looper.getMainLooper()).idle()
		assertFalse(switch.isChecked)
		assertFalse(prefs.getBoolean("enableimage", true))
		assertEquals(View.GONE, activity.findViewById<View>(R.id.layoutGallery).visibility)
		assertEquals(app.getString(R.string.edge_enable_wp), ShadowToast.getTextOfLatestToast())
	}

	@Test
	fun galleryPictureIsCroppedToTheScreenAsBackground() {
		setLiveWallpaper()
		shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
		val activity = startEdge().get()
		activity.findViewById<SwitchCompat>(R.id.switchBackGroundImage).performClick()
		activity.findViewById<View>(R.id.chooseFromGallery).performClick()
		Robolectric.buildActivity(TedPermissionActivity::class.java, shadowOf(app).nextStartedActivity).setup()

		// a landscape picture: green sides, red middle
		val picture = Bitmap.createBitmap(160, 90, Bitmap.Config.ARGB_8888)
		for (x in 0 until 160) for (y in 0 until 90) picture.setPixel(x, y, if (x in 40 until 120) Color.RED else Color.GREEN)
		val file = File(app.cacheDir, "picked.png").apply { outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) } }
		val pick = shadowOf(activity).nextStartedActivityForResult
		assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
		shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))

		val crop = Robolectric.buildActivity(CropActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
		crop.findViewById<View>(R.id.setTxt).performClick()
		waitFor { crop.isFinishing }
		val background = BitmapFactory.decodeFile(File(app.filesDir, "bg.png").path)
		val screen = app.resources.displayMetrics
		assertEquals(screen.widthPixels, background.width)
		assertEquals(screen.heightPixels, background.height)
		// the 9:16 window lies in the red middle
		assertEquals(Color.RED, background.getPixel(0, 0))
		assertTrue(prefs.getBoolean("enableimage", false))
		assertTrue(prefs.getBoolean("hasnewimage", false))
	}

	@Test
	fun listedWallpaperIsUnlockedByThePopupAndDownloadedAsBackground() {
		setLiveWallpaper()
		val activity = startEdge().get()
		val list = activity.findViewById<RecyclerView>(R.id.rv_wallpapers)
		waitFor { list.adapter!!.itemCount == 3 }
		item(list, 0).performClick()
		hub.popups.single()!!.accept(true)
		waitFor { prefs.getBoolean("hasnewimage", false) }
		val background = BitmapFactory.decodeFile(File(app.filesDir, "bg.png").path)
		assertEquals(app.resources.displayMetrics.widthPixels, background.width)
		assertEquals(Color.parseColor("#3B82F6"), background.getPixel(0, 0))
		assertTrue(prefs.getBoolean("enableimage", false))
		assertTrue(PrefManager.getUnlockedWallpaperUrlList()!!.single().endsWith("edge/wallpapers/wallpaper_1.png"))
	}

	@Test
	fun failedWallpaperDownloadShowsAnErrorAndSetsNothing() {
		val contentDir = System.getProperty("content.dir")
		val content = File(app.cacheDir, "content")
		val wallpaper = File(content, "edge/wallpapers/wallpaper_1.png")
		File(contentDir, "edge/wallpapers/wallpaper_1.png").copyTo(wallpaper)
		System.setProperty("content.dir", content.path)
		try {
			setLiveWallpaper()
			val activity = startEdge().get()
			val list = activity.findViewById<RecyclerView>(R.id.rv_wallpapers)
			waitFor { list.adapter!!.itemCount == 1 }
			wallpaper.delete()
			item(list, 0).performClick()
			hub.popups.single()!!.accept(true)
			waitFor { ShadowToast.getTextOfLatestToast() == app.getString(R.string.edge_error) }
			assertFalse(File(app.filesDir, "bg.png").exists())
			assertFalse(prefs.getBoolean("enableimage", false))
		} finally {
			System.setProperty("content.dir", contentDir)
		}
	}
}
