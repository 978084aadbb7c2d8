package uk.co.norvodor.messenger.videochat

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.fragment.app.DialogFragment
import com.google.android.material.navigation.NavigationView
import com.gun0912.tedpermission.TedPermissionActivity
import contentserver.ContentServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import uk.co.norvodor.messenger.videochat.subscription.SubscriptionDialog
import uk.co.norvodor.messenger.videochat.ui.home.HomeItems
import java.io.File

/**
 * The README's start command (not part of the normal test run):
 *   mvn -B verify -pl app -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false [-Dopen=nav_translate]
 * Starts the content server, launches the app from its launcher as Android would, prints each
 * screen reached (activity, fragments, visible texts), saves each as a PNG under app/target/, and
 * then opens the home tile or drawer item named by -Dopen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestVideoApp::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    private val run = AppRun()
    private var screens = 0

    @Test
    fun start() {
        ContentServer.start()
        val home = run.launchToHome { show(it) }
        // a plain start shows the paywall first; offline it closes by itself
        run.waitUntil("the paywall has closed") { AppRun.fragments(home).none { it is SubscriptionDialog } }
        // then the shortcut notification's permission is asked: the user allows it
        run.idle(500)
        if (shadowOf(run.app).peekNextStartedActivity()?.component?.className == TedPermissionActivity::class.java.name) {
            println("== the notification permission is asked; allowed")
            shadowOf(run.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
            run.follow()
            run.idle(300)
            run.back()
        }
        show(home)
        val open = System.getProperty("open")?.takeIf { it.isNotEmpty() } ?: return
        val id = home.resources.getIdentifier(open, "id", home.packageName)
        require(id != 0) { "no item $open" }
        val tile = HomeItems.entries.indexOfFirst { it.id == id }
        println("== open $open from ${if (tile >= 0) "the home tile" else "the drawer"}")
        if (tile >= 0) {
            AppRun.clickTile(home, tile)
        } else {
            home.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(id, 0)
        }
        run.idle(2000)
        val started = shadowOf(run.app).peekNextStartedActivity()
        when {
            started?.component != null -> show(run.follow()).also { run.idle(3000); show(run.current) }
            started != null -> println("   started: ${started.action} ${started.extras?.keySet()?.associateWith { started.extras!!.get(it) }}")
            else -> show(home)
        }
    }

    private fun show(activity: Activity): Activity {
        val fragments = AppRun.fragments(activity).map { it.javaClass.simpleName }
        println("== screen ${++screens}: ${activity.javaClass.name}")
        if (fragments.isNotEmpty()) println("   fragments: ${fragments.joinToString()}")
        println("   texts: ${AppRun.texts(activity).joinToString(" | ")}")
        val views = listOf(activity.window.decorView) +
            AppRun.fragments(activity).mapNotNull { (it as? DialogFragment)?.dialog?.window?.decorView }
        views.forEachIndexed { i, view -> save(view, "screen-$screens-${activity.javaClass.simpleName}${if (i > 0) "-dialog" else ""}.png") }
        return activity
    }

    private fun save(view: View, name: String) {
        try {
            val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            val file = File("target", name)
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("   screenshot: ${file.absolutePath}")
        } catch (e: Throwable) {
            println("   no screenshot (${e.javaClass.simpleName}: ${e.message})")
        }
    }
}
