/*
 * Hosts the app's drawer and action bar, sends drawer choices and notification buttons to feature
 * screens, and keeps the user's name and round profile picture. onCreate wires the NavController
 * to the drawer and creates DataViewModel before configureNavHeader reads from it; it then loads
 * an interstitial and, on a fresh start only, runs either the app-open subscription check or a
 * direct redirect. Drawer choices pass through a rate dialog and then redirect, which may wrap
 * redirectImp in an interstitial via showInters and showModuleAd. A profile picture goes from
 * permission to gallery to cropper to onActivityResult, and an interstitial runs before
 * configCroppedImageUri. The activity also acts as the ConfigurationWithAds callback that several
 * feature configurations receive.
 */
package uk.co.norvodor.messenger.videochat.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.util.Consumer
import androidx.core.view.GravityCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController

import coil.imageLoader
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation

import com.zalvitra.ZalviTraActivity
import com.zalvitra.ZalviTraConfigure
import com.dordavo.EdgeConfigure
import com.dordavo.activity.EdgeMainActivity
import com.valvimex.EmojiSoundsActivity
import com.valvimex.EmojiSoundsConfigure
import com.cybetia.ExitDialog
import com.calmezo.FakeConfigure
import com.calmezo.activity.FakeMainActivity
import com.github.lanvotor.helper.ZalteTorHelper
import com.github.lanvotor.inters.ZalteTorInters
import com.github.lanvotor.module.ConfigurationWithAds
import com.github.lanvotor.staticnotif.StaticNotification
import com.google.android.material.navigation.NavigationView
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.ixrimex.HiddenMessengerActivity
import com.gardeza.HomeAdType
import com.gardeza.KissConfigure
import com.gardeza.KissMainActivity
import com.cyrilix.RateDialog
import com.cyrilix.callbacks.RateListener
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView
import com.alvolor.TranslateActivity
import com.alvolor.TranslateConfigure
import com.alvolor.lock_screen.model.TranslateFeatures
import com.raltevo.ITranslator
import com.utils.PermissionUtil

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.telegram.TelegramModule

import uk.co.norvodor.messenger.videochat.data.datastore.DataStoreRepositoryImpl
import uk.co.norvodor.messenger.videochat.data.datastore.DataViewModel
import uk.co.norvodor.messenger.videochat.data.datastore.DataViewModelProvider
import uk.co.norvodor.messenger.videochat.databinding.ActivityMainBinding
import uk.co.norvodor.messenger.videochat.subscription.SubscriptionDialog
import uk.co.norvodor.messenger.videochat.ui.dialog.UserNamePopup
import uk.co.norvodor.messenger.videochat.utils.AdUtility
import uk.co.norvodor.messenger.videochat.utils.AppUtils
import uk.co.norvodor.messenger.videochat.utils.base64ToBitmap
import uk.co.norvodor.messenger.videochat.utils.encodeToString
import uk.co.norvodor.messenger.videochat.utils.logApp
import uk.co.norvodor.messenger.videochat.utils.setOnSingleClickListener
import uk.co.norvodor.messenger.videochat.utils.toBitmap
import uk.co.norvodor.messenger.videochat.utils.RemoteConfigUtils
import uk.co.norvodor.messenger.videochat.R

class MainActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener,
    ConfigurationWithAds.Callback, ConfigurationWithAds.CallbackForPopup {
    /**
     * Assigned in configureNavHeader; its result opens the oval 1:1 cropper, whose result comes
     * back through onActivityResult.
     */
    private lateinit var getImageFromGallery: ActivityResultLauncher<String>

    lateinit var binding: ActivityMainBinding

    private lateinit var requestReadStoragePermission: ActivityResultLauncher<String>
    private lateinit var appBarConfiguration: AppBarConfiguration
    private lateinit var navController: NavController
    /**
     * Lazy, so the helper is only fetched on first use, such as the ads-enabled checks in onCreate
     * and configSubState.
     */
    private val zalteTorHelper by lazy { ZalteTorHelper.instance(this) }
    private lateinit var imageProfile: ImageView
    /**
     * Public and lateinit, set in configureNavHeader; reading it before onCreate has run throws.
     */
    lateinit var navTextName: TextView
    lateinit var dataViewModel: DataViewModel

    /**
     * Shows the cropped image at once as a circle, then encodes it off the main thread and saves
     * it under "userEncodedImage", the key configureNavHeader reads on the next launch.
     */
    private fun configCroppedImageUri(uri: Uri) {
        val request = ImageRequest.Builder(imageProfile.context)
            .data(uri)
            .target(imageProfile)
            .crossfade(true)
            .transformations(CircleCropTransformation())
            .build()
        imageProfile.context.imageLoader.enqueue(request)
        CoroutineScope(Dispatchers.Default).launch {
            val bitmap = uri.toBitmap(this@MainActivity)
            val encodedImage = bitmap.encodeToString()
            // A null encoding is skipped, so the previously stored picture stays in place.
            if (encodedImage != null) {
                dataViewModel.saveString("userEncodedImage", encodedImage)
            }
        }
    }

    private fun configureNavHeader() {
        navTextName = binding.navView.getHeaderView(0).findViewById(R.id.text_user_name)
        navTextName.isSelected = true
        // With no stored "username" the header falls back to the generic user string.
        val name = dataViewModel.getString("username")
        if (name != null) {
            navTextName.text = name
        } else {
            navTextName.text = getString(R.string.user)
        }

        val editName =
            binding.navView.getHeaderView(0).findViewById<TextView>(R.id.edit_name)
        // One lambda serves both the pencil and the name text; the listener only updates the
        // header text.
        val userNamePopupFunc: () -> Unit = {
            UserNamePopup.openUserNamePopup(
                supportFragmentManager,
                object : UserNamePopup.OnUserNameChangeListener {
                    override fun userNameChanged(userName: String?) {
                        navTextName.text = userName
                    }
                })
        }
        editName.setOnSingleClickListener { userNamePopupFunc() }
        navTextName.setOnSingleClickListener { userNamePopupFunc() }


        imageProfile = binding.navView.getHeaderView(0).findViewById(R.id.image_profile)
        // Restores the saved picture by decoding the base64 string back to a bitmap; with nothing
        // stored, the layout's default image stays.
        val encodedImage = dataViewModel.getString("userEncodedImage")
        if (encodedImage != null) {
            val bitmap = encodedImage.base64ToBitmap()
            val target = imageProfile
            val request = ImageRequest.Builder(target.context)
                .data(bitmap)
                .target(target)
                .crossfade(true)
                .transformations(CircleCropTransformation())
                .build()
            target.context.imageLoader.enqueue(request)
        }

        imageProfile.setOnClickListener {
            // API 33 and later use READ_MEDIA_IMAGES; older versions use READ_EXTERNAL_STORAGE.
            val permission =
                if (PermissionUtil.isTiramusuOrHigher) android.Manifest.permission.READ_MEDIA_IMAGES
                else android.Manifest.permission.READ_EXTERNAL_STORAGE
            requestReadStoragePermission.launch(permission)
        }

        // Both launchers are registered in the onCreate call path, which must happen before the
        // activity starts; the click listener above reads this field only when tapped, by which
        // time it is set.
        requestReadStoragePermission = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted: Boolean ->
            if (isGranted) {
                getImageFromGallery.launch("image/*")
            }
        }
        getImageFromGallery = registerForActivityResult(
            ActivityResultContracts.GetContent()
        ) { imageURI: Uri? ->
            imageURI?.let {
                CropImage.activity(imageURI)
                    .setAspectRatio(1, 1)
                    .setCropShape(CropImageView.CropShape.OVAL)
                    .start(this)
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.appBar.toolbar)
        binding.appBar.toolbar.setTitleTextAppearance(this, R.style.ToolbarTextStyle)

        val navHostFragment = supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
        navController = navHostFragment.findNavController()
        // homeFragment is the only top-level destination, so the up button opens the drawer there
        // and goes back everywhere else.
        appBarConfiguration = AppBarConfiguration.Builder(R.id.homeFragment)
            .setOpenableLayout(binding.drawerLayout)
            .setFallbackOnNavigateUpListener { false }
            .build()
        setupActionBarWithNavController(navController, appBarConfiguration)
        binding.navView.setupWithNavController(navController)
        // A null tint list keeps the menu icons in their own colors.
        binding.navView.itemIconTintList = null
        // This replaces the listener that setupWithNavController installed, so every drawer click
        // goes to onNavigationItemSelected instead of automatic navigation.
        binding.navView.setNavigationItemSelectedListener(this)

        // Must be created before configureNavHeader, which reads stored values through it.
        dataViewModel =
            ViewModelProvider(
                this, DataViewModelProvider(
                    DataStoreRepositoryImpl(this)
                )
            )[DataViewModel::class.java]
        configureNavHeader()
        configAds()


        // -1 means no static notification button launched the activity.
        val buttonId = intent.getIntExtra("static_notif_btn_id", -1)
        // API 33 and later use the typed lookup; older versions cast with as?, so a missing or
        // wrong-typed extra becomes null.
        val btnIdPair = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            intent.getSerializableExtra(
                "notif_button_id", TranslateFeatures::class.java
            )
        else intent.getSerializableExtra(
            "notif_button_id"
        ) as? TranslateFeatures
        // Skipped on recreation, such as rotation, so the check or redirect does not run a second
        // time.
        if (savedInstanceState == null) {
            // With no notification extras and ads enabled, the app-open subscription check runs.
            // Otherwise it redirects without an ad: a translator notification button opens the
            // translator in that mode, and a buttonId of -1 matches no branch in redirectImp.
            if (buttonId == -1 && zalteTorHelper.getAdsEnabled() && btnIdPair == null) {
                afterTutor()
            } else {
                redirect(false, if (btnIdPair != null) R.id.nav_translate else buttonId, btnIdPair)
            }
        }
        configBackPress()
        // Runs on every creation, recreations included.
        ITranslator.instance(this, R.raw.video_call_translation_api).downloadDictionaries()
    }

    private fun afterTutor() {
        configSubState("app_open") {
            showConsent()
        }
    }

    private fun showConsent() {
        // The callback is empty, so nothing follows the notification-permission check.
        StaticNotification.checkNotifPermission(this) {}
    }


    override fun onSupportNavigateUp(): Boolean {
        return navController.navigateUp(appBarConfiguration)
                || super.onSupportNavigateUp()
    }


    private fun configBackPress() {
        // Enabled from the start, so it intercepts every back press: an open drawer is closed
        // first, homeFragment shows the exit flow, and any other destination finishes the whole
        // activity instead of popping back to home.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    binding.drawerLayout.closeDrawer(GravityCompat.START)
                } else {
                    when (navController.currentDestination?.id) {
                        R.id.homeFragment -> {
                            configExitDialog()
                        }

                        else -> {
                            finish()
                        }
                    }
                }
            }

        })
    }

    /**
     * Sets the drawer icon as the up indicator; setBackIcon below does the same with the back
     * arrow.
     */
    fun setHamburgerIcon() {
        supportActionBar?.apply {
            setHomeButtonEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.drawerbutton)
        }
    }

    internal fun setBackIcon() {
        supportActionBar?.apply {
            setHomeButtonEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.back_button)
        }
    }

    private fun configExitDialog() {
        configSubState("exit") {
            showExitDialog()
        }
    }

    /**
     * Shows the premium dialog only when the remote subscription state equals subState and ads are
     * enabled; function runs when it closes, subscribed or not. For example, with state "exit",
     * back on home shows the premium dialog, then the exit dialog, while with "app_open" it shows
     * the exit dialog directly.
     */
    private fun configSubState(subState: String, function: () -> Unit) {
        if (RemoteConfigUtils.getSubsState(this) == subState && zalteTorHelper.getAdsEnabled())
            SubscriptionDialog.showPremiumDialog(this, subState, object :
                SubscriptionDialog.OnSubscriptionDialogListener {
                override fun closed(subscribed: Boolean) {
                    function()
                }
            })
        else function()
    }

    private fun showExitDialog() {
        ExitDialog.Builder(this)
            .setConfigure(
                ExitDialog.ExitConfigure(null)
                    .apply { mainColor = R.color.tutor_blue }
            )
            .show()
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val firebaseAnalytics = Firebase.analytics
        // Logs the item's resource entry name as the event, so the share item logs "nav_share".
        firebaseAnalytics.logEvent(resources.getResourceEntryName(item.itemId), null)

        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        }

        showRateAndRedirect(true, item.itemId)
        // Returning true marks the item as selected.
        return true
    }

    /**
     * Redirection waits for the rate dialog's onRated; if the rating was submitted with done, the
     * interstitial is skipped for this redirect.
     */
    fun showRateAndRedirect(showAd: Boolean, menuId: Int) {
        RateDialog()
            .setRateListener(object : RateListener {
                override fun onRated(rating: Float, rateDoneClicked: Boolean) {
                    redirect(showAd && !rateDoneClicked, menuId)
                }
            }).show(this, "home_rate_scenario", 4, 4)
    }


    private fun redirect(
        showAd: Boolean,
        buttonId: Int,
        btnIdPair: TranslateFeatures? = null
    ) {
        // Share, rate and home open without an interstitial
        if (!showAd || buttonId == R.id.nav_share || buttonId == R.id.nav_rate || buttonId == R.id.nav_home) {
            redirectImp(buttonId, btnIdPair)
        } else {
            showInters(
                runnable = {
                    redirectImp(buttonId, btnIdPair)
                }
            )
        }
    }

    /**
     * Ids that match no branch, including -1 from a plain launch, do nothing.
     */
    private fun redirectImp(
        buttonId: Int,
        btnIdPair: TranslateFeatures?
    ) {
        when (buttonId) {
            R.id.nav_video_call -> {
                TelegramModule.show(this)
            }

            R.id.nav_fake_video_call -> {
                FakeMainActivity.start(
                    this,
                    getFakeCallConfiguration()
                )
            }

            R.id.nav_kiss -> {
                KissMainActivity.start(
                    this,
                    kissConfigure()
                )
            }

            R.id.nav_edge_lighting -> {
                EdgeMainActivity.start(
                    this,
                    getDordaVoConfiguration()
                )
            }

            R.id.nav_color_call -> {
                ZalviTraActivity.start(this, getZalviTraConfiguration())
            }

            R.id.nav_chat_translator -> {
                HiddenMessengerActivity.start(this)
            }

            R.id.nav_translate -> {
                TranslateActivity.start(
                    this,
                    getTranslateConfiguration(),
                    btnIdPair
                )
            }

            R.id.nav_valvimex -> {
                EmojiSoundsActivity.start(this, emojiSoundsConfigure())
            }

            R.id.nav_home -> {
                // Pops back to homeFragment but keeps it, since inclusive is false.
                navController.popBackStack(R.id.homeFragment, false)
            }

            R.id.nav_settings -> {
                navController.navigate(R.id.settingsFragment)
            }

            R.id.nav_share -> {
                val appName = getString(R.string.app_name)
                AppUtils.shareApp(this, appName)
            }

            R.id.nav_rate -> {
                RateDialog().show(this, true)
            }
        }
    }

    /**
     * Every feature configuration below shares MODULE_INTERS_CONFIG; some of them also receive
     * this activity as their ad callback.
     */
    private fun kissConfigure(): KissConfigure {
        val kissConfigure = KissConfigure(
            this, RemoteConfigUtils.MODULE_INTERS_CONFIG, null, null
        )
        kissConfigure.homeAdType = HomeAdType.BANNER
        return kissConfigure
    }

    private fun emojiSoundsConfigure(): EmojiSoundsConfigure {
        val emojiSoundsConfigure = EmojiSoundsConfigure(
            this, RemoteConfigUtils.MODULE_INTERS_CONFIG, null,
            RemoteConfigUtils.MODULE_NATIVE_CONFIG, null
        )
        // This is the emoji module's own HomeAdType, not com.gardeza.HomeAdType.
        emojiSoundsConfigure.homeAdType = com.valvimex.HomeAdType.BANNER
        emojiSoundsConfigure.homeTitle = R.string.talky_emojis
        return emojiSoundsConfigure
    }

    private fun getFakeCallConfiguration(): FakeConfigure {
        return FakeConfigure(
            context = this,
            idInters = RemoteConfigUtils.MODULE_INTERS_CONFIG,
            idNativeHome = null,
            idNativeDetails = null,
            showAdListener = this
        )
    }

    private fun getZalviTraConfiguration(): ZalviTraConfigure {
        return ZalviTraConfigure(
            this,
            RemoteConfigUtils.MODULE_INTERS_CONFIG,
            this
        )
    }


    private fun getTranslateConfiguration(): TranslateConfigure {
        return TranslateConfigure(
            this,
            RemoteConfigUtils.MODULE_INTERS_CONFIG
        ).apply {
            showLSDialog = true
            showCopyDialog = true
        }
    }

    private fun getDordaVoConfiguration(): EdgeConfigure {
        return EdgeConfigure(
            this, RemoteConfigUtils.MODULE_INTERS_CONFIG, this
        )
    }

    /**
     * Stays null until configAds; while null, showModuleAd runs the runnable immediately with no
     * ad.
     */
    private var mInters: ZalteTorInters? = null

    private fun configAds() {
        mInters = AdUtility.loadInters(this)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Other request codes are only handled by super, and a cancelled crop matches neither
        // branch below, so it is ignored.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            val result = CropImage.getActivityResult(data)
            when (resultCode) {
                Activity.RESULT_OK -> {
                    showInters(
                        runnable = { configCroppedImageUri(result.uri) }
                    )

                }

                CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE -> {
                    // Only logs the error; the profile picture stays as it was.
                    logApp("crop result.error:${result.error}", true)
                }
            }
        }
    }

    /**
     * Both arguments are optional; showModuleAd takes the default for isAdType, and it ignores
     * that value.
     */
    fun showInters(
        runnable: Runnable? = null,
        adId: String? = null,
    ) {
        showModuleAd(runnable, adId)
    }

    override fun showModuleAd(
        runnable: Runnable?,
        adId: String?,
        isAdType: Boolean,
    ) {
        // With an interstitial loaded, the runnable goes to displayOne under the "inters_freq"
        // key; otherwise it runs right away.
        mInters?.let {
            it.displayOne("inters_freq", runnable, adId)
        } ?: runnable?.run()
    }

    override fun showPopup(activity: Activity, onAdClosed: Consumer<Boolean>?) {
        // A plain Activity cannot show the rate dialog, so the caller is told true at once.
        if (activity !is FragmentActivity) {
            if (onAdClosed != null) onAdClosed.accept(true)
            return
        }
        RateDialog()
            .setRateListener(object : RateListener {
                override fun onRated(rating: Float, rateDoneClicked: Boolean) {
                    // Reports true however the user rated.
                    onAdClosed?.accept(true)
                }
            }).show(activity)
    }

    /**
     * Empty, so nothing is loaded into the bottom or top layouts that modules pass in.
     */
    override fun loadBottom(activity: Activity, layout: LinearLayout) {
    }

    override fun loadTop(activity: Activity, layout: LinearLayout) {
    }
}
