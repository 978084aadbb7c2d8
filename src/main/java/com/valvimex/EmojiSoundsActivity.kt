/*
 * Hosts a navigation-graph screen with a toolbar and top and bottom banner slots, driven by an
 * optional EmojiSoundsConfigure carried in the launch intent. start stores the configure in the
 * intent, onCreate reads it back and registers the activity as destination listener, and onResume
 * reloads both banners. Fragments reach ads and navigation through the public helpers, which
 * forward to the configure and skip ad work when it is absent.
 */
package com.valvimex

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDirections
import androidx.navigation.findNavController
import com.valvimex.databinding.EsActivityEmojiSoundsBinding

class EmojiSoundsActivity : AppCompatActivity(), NavController.OnDestinationChangedListener {
    private lateinit var binding: EsActivityEmojiSoundsBinding
    private lateinit var navController: NavController

    /**
     * Null when the activity was started without a configure or with an extra of another type;
     * every use goes through ?. so ad calls are then skipped.
     */
    private var mConfigure: EmojiSoundsConfigure? = null

    fun showOnResumeAdCase(showCase: Boolean) {
        mConfigure?.showOnResume(showCase)
    }


    companion object {
        /**
         * The configure is stored under the same key onCreate reads; a null context makes start do
         * nothing.
         */
        fun start(context: Context?, configure: EmojiSoundsConfigure?) {
            val intent = Intent(context, EmojiSoundsActivity::class.java)
            intent.putExtra("emoji_configure", configure)
            context?.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Android 13 and later use the typed lookup; older versions use the untyped one with a
        // safe cast, so a wrong type yields null rather than an exception.
        mConfigure = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent?.getSerializableExtra(
                "emoji_configure", EmojiSoundsConfigure::class.java
            )
        } else {
            intent?.getSerializableExtra("emoji_configure") as? EmojiSoundsConfigure
        }

        binding = EsActivityEmojiSoundsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)

        navController = findNavController(R.id.es_nav_host_fragment)
        navController.addOnDestinationChangedListener(this)
    }

    override fun onResume() {
        super.onResume()

        showOnResumeAdCase(true)
        // Runs on every resume, not only the first, so both banners are requested again each time
        // the activity returns to the foreground.
        mConfigure?.loadBottom(this, binding.content.bottomBanner)
        mConfigure?.loadTop(this, binding.content.topBanner)

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Up behaves like back; super still runs afterwards and its result is returned.
                onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    fun loadNative(frameLayout: LinearLayout) {
        if (mConfigure?.homeAdType == HomeAdType.NATIVE) {
            mConfigure?.loadNative(this, frameLayout)
        }
    }


    fun showInters(did: Runnable? = null) {
        // When mConfigure is null, or displayOne returns null, the elvis branch runs the callback
        // here directly.
        mConfigure?.displayOne(did) ?: did?.run()
    }


    fun navigate(id: Int, action: NavDirections) {
        // Returns quietly if called before onCreate has set up the controller.
        if (!::navController.isInitialized) return
        // Only navigate from the expected destination to avoid duplicate navigation
        if (navController.currentDestination?.id == id) navController.navigate(action)
    }


    override fun onDestinationChanged(
        controller: NavController, destination: NavDestination, arguments: Bundle?
    ) {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.es_ic_arrow_back)

        // Home gets the configure's string resource as title when one is set; other destinations,
        // and home without homeTitle, use the destination's label.
        val isHome = controller.currentDestination?.id == R.id.homeFragment
        val title = if (isHome) mConfigure?.homeTitle else null

        // Set through the action bar, so that the activity's own title, applied after onCreate,
        // does not replace it.
        if (title != null) {
            supportActionBar?.title = getString(title)
        } else
            supportActionBar?.title = destination.label

        // In NATIVE mode the banner containers are hidden on home and shown everywhere else; in
        // BANNER mode their visibility is left unchanged.
        if (mConfigure?.homeAdType == HomeAdType.NATIVE) {
            val isHome = destination.id == R.id.homeFragment
            binding.content.bottomContainer.visibility =
                if (isHome) View.GONE else View.VISIBLE
            binding.content.topContainer.visibility =
                if (isHome) View.GONE else View.VISIBLE
        }
    }


}
