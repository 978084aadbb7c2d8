/*
 * Hosts the fake-call screens in a navigation graph and reads an optional FakeConfigure from the
 * launching intent to color the toolbar, fill two layout slots and route showAds through
 * displayOne. onCreate connects the toolbar to the NavController and, on Android Q and later,
 * stops TimerService if it is running. It may also jump straight to a voice or video call screen,
 * using a FakeCallerModel stored as JSON in PrefManager. Destination changes hide the toolbar and
 * both layout containers on the call screens and restore them elsewhere. The isBannerLayoutVisible
 * observer also sets those containers, so whichever of the two runs last decides their visibility.
 */
package com.calmezo.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import com.calmezo.FakeConfigure
import com.calmezo.R
import com.calmezo.api.RetrofitInstance
import com.calmezo.databinding.ActivityFakeMainBinding
import com.calmezo.fragment.FakeMainFragmentDirections
import com.calmezo.helper.PrefManager
import com.calmezo.model.FakeCallerModel
import com.calmezo.service.TimerService
import com.calmezo.utils.isServiceRunning
import com.calmezo.utils.logApp
import com.calmezo.viewmodel.FakeMainViewModel
import com.github.lanvotor.helper.ZalteTorHelper
import com.google.gson.GsonBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FakeMainActivity : AppCompatActivity(), NavController.OnDestinationChangedListener {

    lateinit var binding: ActivityFakeMainBinding
    lateinit var fakeMainViewModel: FakeMainViewModel
    private lateinit var navController: NavController
    var mFakeConfigure: FakeConfigure? = null
        private set
    private lateinit var appBarConfiguration: AppBarConfiguration


    companion object {
        /**
         * The configure goes under the "fake_configure" key that onCreate reads back. If it is
         * null, the toolbar keeps its default color and showAds runs its runnable directly.
         */
        fun start(context: Context, configure: FakeConfigure?) {
            val intent = Intent(context, FakeMainActivity::class.java)
            intent.putExtra("fake_configure", configure)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        if (intent != null) {
            // Android 13 and later use the typed overload. Older versions use the untyped call
            // with a safe cast, so a value of another type gives null instead of throwing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                mFakeConfigure = intent.getSerializableExtra("fake_configure", FakeConfigure::class.java)
            } else {
                mFakeConfigure = intent.getSerializableExtra("fake_configure") as? FakeConfigure
            }
        }

        binding = ActivityFakeMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        RetrofitInstance.init(this)


        binding.toolbar.setTitleTextAppearance(this, R.style.fake_call_toolbar_style)
        setSupportActionBar(binding.toolbar)
        // toolbarBgColor is resolved through ContextCompat.getColor, so it must hold a color
        // resource id rather than a raw color value.
        binding.toolbar.setBackgroundColor(
            ContextCompat.getColor(
                this,
                mFakeConfigure?.toolbarBgColor ?: R.color.tab_layout_blue
            )
        )

        mFakeConfigure?.apply {
            loadTop(this@FakeMainActivity, binding.fakeLayoutBanner)
            loadBottom(this@FakeMainActivity, binding.fakeLayoutSmallNative)
            // Each container is shown only if its load call left at least one child in the inner
            // layout. This is checked once here, and later changes come from onDestinationChanged
            // and the isBannerLayoutVisible observer.
            binding.fakeLayoutBannerContainer.visibility =
                if (binding.fakeLayoutBanner.childCount > 0) View.VISIBLE else View.GONE
            binding.fakeLayoutSmallNativeContainer.visibility =
                if (binding.fakeLayoutSmallNative.childCount > 0) View.VISIBLE else View.GONE


        }

        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_fake_host_fragment) as NavHostFragment
        navController = navHostFragment.findNavController()
        navController.addOnDestinationChangedListener(this)

        // navigateUp treats these three destinations as top level. The fallback listener returns
        // false, so when navigateUp can't act, super.onSupportNavigateUp decides.
        appBarConfiguration = AppBarConfiguration.Builder(
            R.id.fakeManFragment,
            R.id.fakeWomanFragment,
            R.id.fakeAddCallerFragment
        )
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener {
                false
            }
            .build()

        setupActionBarWithNavController(navController, appBarConfiguration)
        setBackIcon()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (isServiceRunning(TimerService::class.java)) stopService(
                Intent(
                    this,
                    TimerService::class.java
                )
            )
        }

        // Called before PrefManager.prefs is read below, so this order must be kept.
        PrefManager.with(this)

        val value = intent.getStringExtra("fake_start_timer_activity")
        logApp("value:$value")
        // "fake_open_voice_call" opens the voice screen and "fake_open_video_call" opens the video
        // screen; any other value does nothing. If the preference is missing, Gson returns null
        // for the null string and no navigation happens.
        if (value != null) {
            val modelJson = PrefManager.prefs.getString(
                "fake_start_timer_model",
                null
            )
            val model = GsonBuilder()
                .create().fromJson(modelJson, FakeCallerModel::class.java)
            if (model != null) {
                if (value == "fake_open_voice_call") {
                    navigateVoicePage(model)
                } else if (value == "fake_open_video_call") {
                    navigateVideoPage(model)
                }
            }
        }

        fakeMainViewModel = ViewModelProvider(this).get(FakeMainViewModel::class.java)

        // When true, the banner container shows only if it has children, while the small native
        // container shows either way. When false, both are hidden.
        fakeMainViewModel.isBannerLayoutVisible.observe(this) {
            binding.fakeLayoutBannerContainer.visibility =
                if (it && binding.fakeLayoutBanner.childCount > 0) View.VISIBLE else View.GONE
            binding.fakeLayoutSmallNativeContainer.visibility = if (!it) View.GONE else View.VISIBLE
        }

        configBackPress()
    }

    /**
     * Returns the "btn_add_new_contact_disabled" flag from ZalteTorHelper.instance(this).
     */
    fun addNewContactBtnDisabled(): Boolean {
        return ZalteTorHelper
            .instance(this).getBoolean("btn_add_new_contact_disabled")
    }

    override fun onSupportNavigateUp(): Boolean {
        // On fakeMainFragment, finish() is called and navigateUp still runs afterwards. Elsewhere,
        // navigateUp pops within the graph.
        if (navController.currentDestination?.id == R.id.fakeMainFragment) finish()
        return navController.navigateUp(appBarConfiguration) || super.onSupportNavigateUp()
    }

    /**
     * The generated action starts at fakeMainFragment, so navigation happens only from there.
     * Calls made from any other destination are ignored.
     */
    fun navigateVoicePage(model: FakeCallerModel) {
        if (navController.currentDestination?.id == R.id.fakeMainFragment) {
            val action =
                FakeMainFragmentDirections.actionFakeMainFragmentToVoiceCallScreenFragment(model)
            navController.navigate(action)
        }
    }

    /**
     * Same guard as navigateVoicePage, targeting the video call screen instead.
     */
    fun navigateVideoPage(model: FakeCallerModel) {
        if (navController.currentDestination?.id == R.id.fakeMainFragment) {
            val action =
                FakeMainFragmentDirections.actionFakeMainFragmentToVideoCallScreenFragment(model)
            navController.navigate(action)
        }
    }

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // Only the voice and video call screens count as full-screen. Every other destination
        // shows the toolbar and the small native container again.
        val isScreenHideToolBar =
            destination.id == R.id.voiceCallScreenFragment || destination.id == R.id.videoCallScreenFragment
        binding.fakeLayoutBannerContainer.visibility =
            if (isScreenHideToolBar || binding.fakeLayoutBanner.childCount == 0) View.GONE else View.VISIBLE
        binding.fakeLayoutSmallNativeContainer.visibility =
            if (isScreenHideToolBar) View.GONE else View.VISIBLE

        // Runs in the lifecycle scope so the delay below suspends without blocking the main
        // thread, and the work is cancelled when the activity is destroyed.
        lifecycleScope.launch(Dispatchers.Main) {
            if (isScreenHideToolBar) {
                binding.toolbar.visibility = View.GONE
            } else {
                // The 900 ms wait applies only when the toolbar was hidden, such as after leaving
                // a call screen. An already visible toolbar is set at once, and then the ViewModel
                // is asked to reload banner status.
                if (binding.toolbar.visibility != View.VISIBLE) delay(900)
                binding.toolbar.visibility = View.VISIBLE
                fakeMainViewModel.reloadBannerStatus()
            }
        }
    }

    private fun setBackIcon() {
        supportActionBar?.apply {
            setHomeButtonEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            // Replaces the default up arrow with the fake_back drawable.
            setHomeAsUpIndicator(R.drawable.fake_back)
        }
    }

    private fun configBackPress() {
        // The callback is created enabled and never disabled, so it receives every back press. It
        // acts only on fakeMainFragment, where it finishes the activity.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (navController.currentDestination?.id == R.id.fakeMainFragment) finish()
            }
        })
    }

    fun showAds(runnable: Runnable?) {
        // With a configure, the runnable is handed to displayOne, which controls when it runs.
        // Without one, it runs immediately, and a null runnable is skipped.
        if (mFakeConfigure != null) {
            mFakeConfigure?.displayOne(runnable)
        } else {
            runnable?.run()
        }
    }
}
