package com.github.lanvotor

import android.Manifest
import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.github.lanvotor.helper.ZalteTorConfigApp
import com.github.lanvotor.helper.ZalteTorHelper
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Starts the shared library as VideoApp does (remote config with these defaults), with no network. */
fun startSharedLibrary(defaults: Map<String, Any> = emptyMap(), adsEnabled: Boolean = true): Application {
	val app: Application = ApplicationProvider.getApplicationContext()
	shadowOf(app).grantPermissions(Manifest.permission.INTERNET)
	ZalteTorConfigApp(app).byDefaults(defaults)
	ZalteTorHelper.instance(app).setAdsEnabled(adsEnabled)
	return app
}

/**
 * Runs the main looper (and real time, for the SDKs' own threads) until the condition holds; the
 * looper runs first, so a condition may read what isn't there before it has run.
 */
fun waitFor(timeoutMs: Long = 20_000, condition: () -> Boolean) {
	val end = System.currentTimeMillis() + timeoutMs
	do {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
		if (condition()) return
		Thread.sleep(20)
	} while (System.currentTimeMillis() < end)
	assertTrue("condition not reached in $timeoutMs ms", condition())
}

/** Runs the main looper over the given span of (virtual) time. */
fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
