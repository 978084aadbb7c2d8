/*
 * Base class for an intro screen that runs three startup tasks in parallel and then leads to the
 * next activity. It hides the navigation bar while keeping the status bar, and it logs analytics
 * when the activity is opened from a static or remote notification. It also builds the intent for
 * the next screen and copies the launch extras into it. The next steps run only after remote
 * config, the initAdmost callback and consent have all finished: a notification-permission step,
 * then either an open ad or direct navigation. Subclasses supply the content view, premium check,
 * target class, ad loader and consent flow.
 */
package com.github.lanvotor.intro

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.WindowManager

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope

import com.github.lanvotor.consent.AdmobConsent
import com.github.lanvotor.helper.ZalteTorConfigApp
import com.github.lanvotor.helper.ZalteTorHelper
import com.github.lanvotor.inters.ZalteTorInters
import com.github.lanvotor.inters.ZalteTorOpenAd
import com.github.lanvotor.staticnotif.StaticNotification
import com.github.lanvotor.update.UpdateDialog
import com.github.lanvotor.utils.AdUtils
import com.github.lanvotor.utils.Logy
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.dalrevio.RemoteNotification
import com.dalrevio.notif.Notify
import com.utils.AppUtils
import com.utils.ViewUtils

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

abstract class ZaltetorIntroActivity : AppCompatActivity() {
    /**
     * Set in onCreate before the startup coroutine starts, and read only after all three jobs
     * finish, so it is always initialized when afterNotifPermission, startNormal or navigateNext
     * use it.
     */
    private lateinit var nextIntent: Intent
    /**
     * Keeps a reference to the ad returned by loadOpenAd while it is being shown.
     */
    private var openAd: ZalteTorOpenAd? = null
    private var connectToFirebase = true
    companion object {
        private const val TAG = "IntroActivityLog"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The navigation bar is hidden and the status bar is kept, and swiping brings hidden bars
        // back for a short time.
        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
        windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
        windowInsetsController.show(WindowInsetsCompat.Type.statusBars())
        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        windowInsetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        super.onCreate(savedInstanceState)
        Log.d(TAG, "onCreate: started")
        initContentView()
        supportActionBar?.hide()

        checkPremium()
        StaticNotification.setStaticNotifClickListener(this,object : StaticNotification.OnStaticNotifClickListener {
            override fun notifClicked() {
                Firebase.analytics.logEvent("static_notif_click_all", null)
                // A missing extra gives -1, and the check below rejects -1, so no entry matches in
                // that case.
                val id = intent?.getIntExtra("static_notif_btn_id", -1) ?: -1
                StaticNotification.notifList.forEach {
                    // Only the entry whose btnId equals the clicked id is logged. For example, a
                    // matching id whose resource entry name is "btn_x" logs "static_btn_x".
                    if((it.btnId != -1) && id != -1 && it.btnId == id) {
                        try {
                            val activity: AppCompatActivity = this@ZaltetorIntroActivity
                            val buttonName = activity.resources.getResourceEntryName(id)
                            Firebase.analytics.logEvent("static_$buttonName", null)
                        } catch (e: Resources.NotFoundException) {
                            if (it.eventName != null) {
                                Firebase.analytics.logEvent(it.eventName, null)
                            }
                            e.printStackTrace()
                        }
                    }
                }
            }
        })
        RemoteNotification.setRemoteNotificationClickListener(this,object : Notify.RemoteNotificationClickListener {
            override fun onClick() {
                Firebase.analytics.logEvent("remote_notification_click", null)
            }
        })

        // Launch extras, such as notification data, are passed on to the next activity.
        nextIntent = nextIntent()
        intent?.extras?.let {
            nextIntent.putExtras(it)
        }

        // Start time for every "time_past" value that is logged below.
        val initStartTime = System.currentTimeMillis()

        // Remote config, Admost and consent start together; the app continues once all three are done.
        lifecycleScope.launch {
            val jobRemoteConfig = async {
                // suspendCoroutine turns the listener into a suspending call. onResponse must be
                // called exactly once, because a second resume throws IllegalStateException.
                suspendCoroutine { continuation ->
                    ZalteTorConfigApp.isRemoteConfigCompleted(this@ZaltetorIntroActivity,object : UpdateDialog.UpdateListener {
                        override fun onResponse(next: Boolean) {
                            Logy.D("connected to firebase, waiting for the continue app if next : true, next:$next",TAG)
                            Logy.D("remote config job is completed / time past : ${System.currentTimeMillis() - initStartTime} ",TAG)
                            Firebase.analytics.logEvent("remote_config_init_completed", bundleOf("time_past" to System.currentTimeMillis() - initStartTime))
                            continuation.resume(next)
                        }
                    })
                }
            }

            // callbackFlow lets the initAdmost callback send a value. awaitClose keeps the channel
            // open until first() takes that value and cancels the flow.
            val admostFlow = callbackFlow {
                initAdmost {
                    trySend(true)
                    Logy.D("admost job is completed / time past : ${System.currentTimeMillis() - initStartTime} ",TAG)
                    Firebase.analytics.logEvent("admost_init_completed", bundleOf("time_past" to System.currentTimeMillis() - initStartTime))
                }
                awaitClose { }
            }
            val jobAdmost = async {
                admostFlow.first()
            }

            val jobConsent = async {
                // A callback that is already set is kept. onStop sets it to null, so each new
                // start installs consentCallback again.
                if (AdmobConsent.callback != null) {
                    // Do nothing
                } else {
                    AdmobConsent.callback = AdmobConsent.consentCallback
                }
                Firebase.analytics.logEvent("consent_init", bundleOf("time_past" to System.currentTimeMillis() - initStartTime))
                Logy.D("consent init check / time past : ${System.currentTimeMillis() - initStartTime} ",TAG)
                suspendCoroutine { continuation ->
                    askConsent(this@ZaltetorIntroActivity) {
                        Logy.D("consent job is completed / time past : ${System.currentTimeMillis() - initStartTime} ",TAG)
                        Firebase.analytics.logEvent("consent_init_completed", bundleOf("time_past_response" to System.currentTimeMillis() - initStartTime))
                        continuation.resume(true)
                    }
                }
            }

            // Suspends until all three jobs finish. If any job throws, awaitAll throws and
            // afterNetworkInit does not run. lifecycleScope cancels the wait if the activity is
            // destroyed.
            awaitAll(jobRemoteConfig, jobAdmost, jobConsent)

            afterNetworkInit.run()
        }

        // The enabled callback takes the back press, so it only logs and the intro stays open.
        onBackPressedDispatcher.addCallback(object: OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                Firebase.analytics.logEvent("intro_back_pressed", null)
                Logy.W("intro back pressed")
            }
        })
    }


    /**
     * Subclasses can override this to change the target or add extras. Launch extras are added
     * afterwards in onCreate.
     */
    protected open fun nextIntent(): Intent{
        return Intent(this, getNextClass())
    }


    /**
     * Must call onDone, otherwise jobAdmost never completes and the intro never moves on.
     */
    protected abstract fun initAdmost(onDone: Runnable)
    protected abstract fun initContentView(): View
    protected abstract fun checkPremium()
    protected open fun customView(): View? = null
    protected abstract fun getNextClass(): Class<out Activity>?
    protected abstract fun loadOpenAd(): ZalteTorOpenAd?
    protected abstract fun askConsent(activity: ZaltetorIntroActivity,onDone: Runnable)



    /**
     * Both branches post afterNotifPermission to the root view, so it runs on the UI thread in a
     * later message rather than inside the permission callback.
     */
    private val afterNetworkInit = Runnable {
        runOnUiThread {
            Log.d(TAG, "continueApp: initAdmost runnable")
                if(StaticNotification.canAskPermission(this,"intro")) {
                    StaticNotification.checkNotifPermission(this@ZaltetorIntroActivity,
                        Runnable {
                            ViewUtils.findRootView(this).post(afterNotifPermission)
                        })
                }
            else {
                    ViewUtils.findRootView(this).post(afterNotifPermission)
                }

        }
    }

    private val afterNotifPermission = Runnable {
        // Leaves without navigating if AdUtils.contextValid rejects this activity.
        if(!AdUtils.contextValid(this)) {
            Log.d(TAG, "continueApp: context not valid")
            return@Runnable
        }

        // For a normal launch, the ad path is used. For a custom intent, the test type is chosen
        // first.
        if(!AppUtils.isCustomIntent(intent)) {
            Log.d(TAG, "continueApp: !AppUtils.isCustomIntent(intent)")
            startNormal()
        }
        else {
            Log.d(TAG, "continueApp: AppUtils.isCustomIntent")
            val isCustomIntent = AppUtils.isCustomIntent(intent)
            val type = staticNotifTestType()
            // The enum value goes into the next intent as a Serializable extra.
            nextIntent.putExtra("static_notif_ad_test", type)
            // For a custom intent, the with_tutor and open_menu types (openAds false) skip the ad,
            // while with_openad and without_tutor still show it.
            if(isCustomIntent && !type.openAds) {
                navigateNext()
            }
            else {
                startNormal()
            }
        }
    }

    /**
     * When loadOpenAd returns null, the app navigates right away. Otherwise the ad gets nextIntent
     * and the placement name "zaltetor_intro_inters".
     */
    private fun startNormal() {
        Log.d(TAG, "startNormal: started")
        openAd = loadOpenAd()
        Log.d(TAG, "startNormal: openAd:$openAd")
        // ZalteTorOpenAd is assigned to a ZalteTorInters variable, so displayOne is called through
        // ZalteTorInters.
        val ad: ZalteTorInters? = openAd
        if (ad == null) {
            navigateNext()
        } else if (ad != null) {
            ad.displayOne(nextIntent, "zaltetor_intro_inters")
        } else {
            Handler(Looper.getMainLooper()).postDelayed({
                navigateNext()
            }, 1000)
        }
    }

    private fun navigateNext() {
        if(!AdUtils.contextValid(this)) return
        // finish removes the intro from the back stack, so Back on the next screen does not return
        // here.
        startActivity(nextIntent)
        finish()
    }


    /**
     * In this class only openAds is read, in afterNotifPermission.
     */
    enum class StaticNotifTest(val openAds: Boolean, val tut: Boolean, private val s2Inters: Boolean) {
        with_openad(true, true, true),
        with_tutor(false, true, true),
        without_tutor(true, false, false),
        open_menu(false,false,false)
    }
    fun staticNotifTestType(): StaticNotifTest {
        val activity = this
        // Any value that is missing or not listed falls back to with_openad. For example,
        // "without_tutor" gives openAds true, so the ad path runs.
        return when (ZalteTorHelper.instance(activity).getString("static_notif_ad_test")) {
            "with_tutor" -> StaticNotifTest.with_tutor
            "without_tutor" -> StaticNotifTest.without_tutor
            "open_menu" -> StaticNotifTest.open_menu
            else -> StaticNotifTest.with_openad
        }
    }
    override fun onStop() {
        super.onStop()
        // Cleared on every stop. The next onCreate installs consentCallback again before asking
        // for consent.
        AdmobConsent.callback = null
    }

}
