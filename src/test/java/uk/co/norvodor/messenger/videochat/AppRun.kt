package uk.co.norvodor.messenger.videochat

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.applovin.sdk.AppLovinSdk
import com.cyrilix.util.RatePref
import com.github.lanvotor.tutorial.ZaltetorBaseTutorialActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import uk.co.norvodor.messenger.videochat.activity.MainActivity
import uk.co.norvodor.messenger.videochat.data.room.AppDbDatabase
import uk.co.norvodor.messenger.videochat.data.room.AppDbRepository
import java.time.Duration

/**
 * Runs the app under Robolectric as Android would: the launcher activity, then each activity that
 * the one on screen starts (created and resumed, the one before it paused and stopped, and
 * destroyed when it finished). The SDKs answer on threads of their own, so waiting lets both the
 * main looper (its clock moved on) and real time run.
 */
class AppRun {
    val app: Application = ApplicationProvider.getApplicationContext()

    /** Every fragment the app has shown (dialogs too), with its view as created, in order. */
    val seen = LinkedHashMap<Fragment, View>()

    init {
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, state: Bundle?) {
                (activity as? FragmentActivity)?.supportFragmentManager?.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
                    override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, state: Bundle?) {
                        seen[f] = v
                    }
                }, true)
            }
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
        // Robolectric runs every test in one process: the app's process-wide singletons are reset
        // as a new process would have them (the rate counts, the database and its repository).
        for ((cls, field) in listOf(RatePref::class.java to "pref", AppDbDatabase::class.java to "instance", AppDbRepository::class.java to "appDbRepository")) {
            cls.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
        }
    }
    private val controllers = ArrayList<ActivityController<out Activity>>()
    val current: Activity get() = controllers.last().get()

    fun launcherIntent(): Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!

    fun waitUntil(what: String, seconds: Long = 60, check: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!check()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting until $what")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    /** Lets the app run for a while (real and looper time) without waiting for anything. */
    fun idle(millis: Long = 500) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    fun start(intent: Intent = launcherIntent()): Activity = open(intent)

    /** The next activity the app starts, opened on top of the current one. */
    fun follow(seconds: Long = 60): Activity {
        waitUntil("an activity is started", seconds) { shadowOf(app).peekNextStartedActivity() != null }
        return open(shadowOf(app).nextStartedActivity)
    }

    @Suppress("UNCHECKED_CAST")
    private fun open(intent: Intent): Activity {
        val before = controllers.lastOrNull()
        before?.pause()
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        controllers += Robolectric.buildActivity(cls, intent).setup()
        before?.stop()
        if (before != null && before.get().isFinishing) {
            before.destroy()
            controllers.remove(before)
        }
        return current
    }

    /** The current activity has finished: it goes, and the one below it comes back. */
    fun back(): Activity {
        controllers.removeAt(controllers.lastIndex).pause().stop().destroy()
        controllers.last().restart().resume()
        return current
    }

    /**
     * Robolectric drops what is left on the main looper when a test ends, while the process, and
     * so AppLovin's SDK, lives on into the next test: the SDK's start (as the app's ads begin it)
     * is let finish, so that no later test meets it stuck halfway.
     */
    fun settle() {
        val appLovin = AppLovinSdk.getInstance(app)
        if (!appLovin.isInitialized) appLovin.initializeSdk { }
        waitUntil("AppLovin has started") { appLovin.isInitialized }
    }

    /** From the launcher (or a notification's intent) through the tutorial to the home screen. */
    fun launchToHome(intent: Intent = launcherIntent(), onScreen: (Activity) -> Unit = {}): MainActivity {
        onScreen(start(intent))
        while (current !is MainActivity) {
            val tutorial = current as? ZaltetorBaseTutorialActivity<*>
            if (tutorial != null) {
                // Next through the pages; the last page's button is released once the tutorial
                // interstitial has answered or its countdown ended.
                waitUntil("the tutorial's button is released") { tutorial.getNextButton().isEnabled }
                if (shadowOf(app).peekNextStartedActivity() == null) tutorial.getNextButton().performClick()
                idle(100)
                if (shadowOf(app).peekNextStartedActivity() == null) continue
            }
            onScreen(follow())
        }
        waitUntil("home is shown") { fragments(current).isNotEmpty() }
        return current as MainActivity
    }

    companion object {
        /** A tap on the home grid's tile at this position (scrolled into view first). */
        fun clickTile(home: Activity, position: Int) {
            val grid = home.findViewById<RecyclerView>(R.id.home_items_rv)
            grid.scrollToPosition(position)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            grid.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        }

        /** The fragments on screen: the nav host's destination and any dialog. */
        fun fragments(activity: Activity): List<Fragment> {
            val manager = (activity as? FragmentActivity)?.supportFragmentManager ?: return emptyList()
            return manager.fragments.flatMap { f ->
                if (f.javaClass.simpleName == "NavHostFragment") f.childFragmentManager.fragments else listOf(f)
            }.filter { it.isAdded }
        }

        /** The texts a user sees: the activity's window, then each dialog fragment's window. */
        fun texts(activity: Activity): List<String> {
            val roots = listOf(activity.window.decorView) +
                fragments(activity).mapNotNull { (it as? DialogFragment)?.dialog?.window?.decorView }
            return roots.flatMap { texts(it) }
        }

        private fun texts(view: View): List<String> = when {
            !view.isShown -> emptyList()
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            view is TextView && view.text.isNotBlank() -> listOf(view.text.toString().trim())
            else -> emptyList()
        }
    }
}
