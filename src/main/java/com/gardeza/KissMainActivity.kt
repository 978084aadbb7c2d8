/*
 * Hosts the navigation graph and reads an optional KissConfigure from a serializable intent extra,
 * then loads banner and native ads into the layout. On each destination change, the arguments set
 * toolbar and ad visibility, with BANNER mode forcing banners on and the native slot off. Up and
 * back from the home fragment close the activity.
 */
package com.gardeza

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import com.gardeza.databinding.ActivityKissMainBinding
import com.utils.PermissionUtil

class KissMainActivity : AppCompatActivity(), NavController.OnDestinationChangedListener {
    private lateinit var appBarConfiguration: AppBarConfiguration
    private lateinit var binding: ActivityKissMainBinding
    /**
     * Null when the activity starts without a configuration; then no ads load and showInters runs
     * its runnable at once.
     */
    internal var mKissConfigure: KissConfigure? = null
        private set
    private lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityKissMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        binding.toolbar.setTitleTextAppearance(this, R.style.KissToolbarTextStyle)


        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_kiss_main) as NavHostFragment


        navController = navHostFragment.findNavController()
        // This listener is registered before the configuration is read, so a callback fired at
        // registration sees a null configuration; the BANNER check at the end of onCreate
        // reapplies the banner override.
        navController.addOnDestinationChangedListener(this)

        // With no top-level destinations, every screen, the start one included, shows an Up arrow.
        val topLevelDestinations = emptySet<Int>()
        appBarConfiguration = AppBarConfiguration.Builder(topLevelDestinations)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener {
                // Returning false lets onSupportNavigateUp fall through to the superclass when Up
                // cannot pop further.
                false
            }
            .build()

        setupActionBarWithNavController(navController, appBarConfiguration)

        // API 33 and newer use the typed lookup; older versions use a safe cast, which yields null
        // for a missing or mismatched extra.
        mKissConfigure = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(
                kKissConfigureKey, KissConfigure::class.java
            ) as KissConfigure?
        } else {
            @Suppress("DEPRECATION") intent.getSerializableExtra(kKissConfigureKey) as? KissConfigure
        }

        // All three slots load whatever the home ad type is; only container visibility decides
        // which ones are seen.
        loadAds()

        mKissConfigure?.let {
            if (it.homeAdType == HomeAdType.BANNER) {
                binding.bannerTopContainer.visibility = View.VISIBLE
                binding.bannerBottomContainer.visibility = View.VISIBLE
                binding.nativeLayoutContainer.visibility = View.GONE
            }
        }
    }

    internal fun loadAds() {
        mKissConfigure?.apply {
            loadTop(this@KissMainActivity, binding.bannerTop)
            loadBottom(this@KissMainActivity, binding.bannerBottom)
            loadNative(this@KissMainActivity, binding.nativeLayout)
        }
    }

    internal fun showInters(runnable: Runnable) {
        // The runnable runs directly when there is no configuration or displayOne yields null.
        mKissConfigure?.displayOne(runnable) ?: runnable.run()
    }

    internal fun setBackIcon() {
        supportActionBar?.setHomeAsUpIndicator(R.drawable.kiss_ic_back)
    }

    override fun onSupportNavigateUp(): Boolean {
        // At the home fragment the activity finishes, but navigateUp is still evaluated
        // afterwards.
        if (navController.currentDestination?.id == R.id.kissHomeFragment) {
            finish()
        }
        return navController.navigateUp(appBarConfiguration) || super.onSupportNavigateUp()
    }

    internal fun requestCameraPermission(granted: (Boolean) -> Unit) {
        PermissionUtil.checkPermission(
            this,
            arrayOf(
                Manifest.permission.CAMERA,
            )
        ) {
            granted(it)
        }
    }

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // Handle toolbar visibility
        val showToolbar = arguments?.getBoolean("showToolbar") ?: true
        // getBoolean returns false for a missing key, so the true default applies only when the
        // arguments bundle is null; a bundle without showToolbar hides the toolbar.
        binding.toolbar.visibility = if (showToolbar) View.VISIBLE else View.GONE

        // Handle top and bottom banner visibility
        var showBanner = arguments?.getBoolean("showBanner") ?: false
        // BANNER mode shows both banners on every destination, whatever the showBanner argument
        // says.
        if (mKissConfigure?.homeAdType == HomeAdType.BANNER) {
            showBanner = true
        }
        binding.bannerTopContainer.visibility = if (showBanner) View.VISIBLE else View.GONE
        binding.bannerBottomContainer.visibility = if (showBanner) View.VISIBLE else View.GONE

        var showNative = arguments?.getBoolean("showNative") ?: false
        // BANNER mode hides the native slot everywhere; in NATIVE mode both flags come from the
        // destination and default to hidden.
        if (mKissConfigure?.homeAdType == HomeAdType.BANNER) {
            showNative = false
        }
        binding.nativeLayoutContainer.visibility = if (showNative) View.VISIBLE else View.GONE
    }

    override fun onBackPressed() {
        // Back at the home fragment closes the activity instead of popping the stack.
        if (navController.currentDestination?.id == R.id.kissHomeFragment) {
            finish()
        } else {
            super.onBackPressed()
        }
    }

    companion object {
        private const val kKissConfigureKey = "kiss_configure_key"

        fun start(context: Context, configure: KissConfigure?) {
            val intent = Intent(context, KissMainActivity::class.java)
            // The configuration travels as a serializable extra; passing null starts the activity
            // without ads.
            intent.putExtra(kKissConfigureKey, configure)
            context.startActivity(intent)
        }
    }
}
