package uk.co.norvodor.messenger.videochat

import android.Manifest
import com.gun0912.tedpermission.provider.TedPermissionProvider
import com.zalvitra.ZalviTraApp
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The app's VideoApp as the hub's tests and the start command run it (@Config(application = ...)).
 * Android grants the manifest's install-time permissions before the app starts; Robolectric
 * grants none, and RevenueCat refuses to configure without INTERNET. Android also creates the
 * manifest's content providers before the app's onCreate; Robolectric creates none, and
 * TedPermission reads its context from its provider. So both are done here, and then VideoApp
 * starts as it does on a device. Robolectric runs every test in one process: the colour call
 * screen's cards, which the first initialize call fixes for the process, are forgotten first.
 */
class TestVideoApp : VideoApp() {
    override fun onCreate() {
        shadowOf(this).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE)
        Robolectric.setupContentProvider(TedPermissionProvider::class.java, "uk.co.norvodor.messenger.videochat.tedpermissionprovider")
        ZalviTraApp::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        super.onCreate()
    }
}
