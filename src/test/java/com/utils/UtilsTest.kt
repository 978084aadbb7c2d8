package com.utils

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import com.gun0912.tedpermission.TedPermissionActivity
import com.gun0912.tedpermission.provider.TedPermissionProvider
import com.mikepenz.aboutlibraries.ui.LibsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class UtilsTest {
	private val app: Application = ApplicationProvider.getApplicationContext()

	@Before
	fun startAsAndroidDoes() {
		if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(app)
		// Android creates the manifest's providers at process start; Robolectric leaves that to the test
		Robolectric.setupContentProvider(TedPermissionProvider::class.java, "uk.co.norvodor.messenger.videochat.tedpermissionprovider")
	}

	@Test
	fun savedPictureIsRotatedIntoAppStorage() {
		val path = UTFileUtils.saveTempImage(app, Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888), 90f, "kiss")!!
		assertTrue(path.startsWith(app.filesDir.absolutePath + "/kiss/"))
		val saved = BitmapFactory.decodeFile(path)
		assertEquals(30, saved.width)
		assertEquals(40, saved.height)
	}

	@Test
	fun shareFileOpensChooserWithProviderUri() {
		val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
		val file = File(UTFileUtils.filesPath(app, "kiss"), "sticker.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
		UTShareUtils.shareFile(activity, file.absolutePath)
		val chooser = shadowOf(activity).nextStartedActivity
		assertEquals(Intent.ACTION_CHOOSER, chooser.action)
		val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
		assertEquals(Intent.ACTION_SEND, send.action)
		assertEquals("image/*", send.type)
		assertEquals(Uri.parse("content://uk.co.norvodor.messenger.videochat.fileprovider/files/kiss/sticker.png"), send.data)
	}

	@Test
	fun permissionGrantedRunsAtOnceAndIsRemembered() {
		shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
		var ran = false
		PermissionUtil.checkGalleryPermission(app, { ran = true }, "image")
		Robolectric.buildActivity(TedPermissionActivity::class.java, shadowOf(app).nextStartedActivity).setup()
		assertTrue(ran)
		assertTrue(app.getSharedPreferences("permission_tracker", 0).getBoolean("has_read_media_images_response", false))
	}

	@Test
	fun permissionMissingAsksAndRunsNothingWhenDenied() {
		var ran = false
		PermissionUtil.checkGalleryPermission(app, { ran = true }, "image")
		val ask = shadowOf(app).nextStartedActivity
		assertEquals(TedPermissionActivity::class.java.name, ask.component!!.className)
		val activity = Robolectric.buildActivity(TedPermissionActivity::class.java, ask).setup().get()
		activity.onRequestPermissionsResult(10, arrayOf(Manifest.permission.READ_MEDIA_IMAGES), intArrayOf(-1))
		assertFalse(ran)
		assertFalse(PermissionUtil.isGalleryPermissionsGranted(app, "image"))
	}

	@Test
	fun licencesOpenTheLibraryScreen() {
		val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
		LicencesUtils.show(activity)
		val started = shadowOf(activity).nextStartedActivity
		assertEquals(LibsActivity::class.java.name, started.component!!.className)
	}
}
