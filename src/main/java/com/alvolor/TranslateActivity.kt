/*
 * Hosts the translate screen. It reads a TranslateConfigure and an optional auto-start feature
 * from the launching intent, then inflates the layout. From there it either jumps to the camera
 * destination or offers the LS dialog, which is followed by the copy popup. Fragments call back
 * into the activity for config, translateText, loadAds and setDone. The done flag goes back to the
 * caller as the "isAnythingDone" extra when back is pressed on the home destination.
 */
package com.alvolor

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.alvolor.databinding.TrActivityTranslateBinding
import com.alvolor.lock_screen.alert.LSDialog
import com.alvolor.lock_screen.model.TranslateFeatures

class TranslateActivity : AppCompatActivity() {

    lateinit var binding: TrActivityTranslateBinding
    var config: TranslateConfigure? = null
        private set
    var translateText: String? = null
    /**
     * This TEXT default lasts only until onCreate, which overwrites it with the intent extra, or
     * with null when the extra is absent or of another type.
     */
    var autoStartFeature: TranslateFeatures? = TranslateFeatures.TEXT
        private set
    /**
     * Set by fragments through setDone and reported to the caller only from onBackPressed.
     */
    private var isDone = false

    fun setDone(b: Boolean) {
        isDone = b
    }

    companion object {
        fun start(
            context: Context,
            config: TranslateConfigure,
            features: TranslateFeatures?
        ) {
            // The context must be an Activity, or the cast below throws ClassCastException; a null
            // features value is stored as a null extra.
            val starter = Intent(context, TranslateActivity::class.java)
            starter.putExtra("config", config)
            starter.putExtra("notif_button_id", features)
            (context as Activity).startActivityForResult(starter, 1342)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // API 33 and later use the typed lookup; older versions use the untyped one with a safe
        // cast, so a mismatched extra becomes null instead of throwing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            config = intent.getSerializableExtra("config", TranslateConfigure::class.java)
            autoStartFeature = intent.getSerializableExtra(
                "notif_button_id",
                TranslateFeatures::class.java
            )
        } else {
            config = intent.getSerializableExtra("config") as? TranslateConfigure
            autoStartFeature = intent.getSerializableExtra("notif_button_id") as? TranslateFeatures
        }
        translateText = config?.text
        binding = TrActivityTranslateBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Without a config, no navigation or dialog happens and the nav graph's start destination
        // stays shown.
        config?.let {
            val navController = findNavController(R.id.tr_nav_host_fragment_content_main)
            // The camera jump happens only from translateFragment, so a recreated activity that
            // already left home does not navigate a second time.
            if (autoStartFeature == TranslateFeatures.CAMERA && isHome(navController)) {
                navController.navigate(R.id.action_translateFragment_to_cameraFragment)
            } else {
                // Whether or not the LS dialog actually appears, dismissed is what triggers the
                // copy popup when showCopyDialog is set.
                TranslateConfigure.showLs(
                    this,
                    it.showLSDialog,
                    object : LSDialog.DialogListener {
                        override fun dismissed() {
                            if (it.showCopyDialog) {
                                TranslateConfigure.showCopyPopup(this@TranslateActivity)
                            }
                        }
                    })
            }
        }
    }

    /**
     * Does nothing when config is null.
     */
    fun loadAds(bottom: LinearLayout, top: LinearLayout) {
        config?.loadBottom(this, bottom)
        config?.loadTop(this, top)
    }

    override fun onBackPressed() {
        val navController = findNavController(R.id.tr_nav_host_fragment_content_main)
        if (isHome(navController)) {
            val resultIntent = Intent()
            resultIntent.putExtra("isAnythingDone", isDone)
            // The result code is 1342, not RESULT_OK, so the caller has to test for this value.
            setResult(1342, resultIntent)
            finish()
        } else {
            super.onBackPressed()
        }
    }

    private fun isHome(navController: NavController): Boolean {
        return navController.currentDestination != null && navController.currentDestination!!.id == R.id.translateFragment
    }
}
