/*
 * Tutorial screen for a base tutorial activity: it supplies three pages, a tutorial interstitial,
 * the main color and MainActivity as the next screen, with no banner or native ad.
 */
package uk.co.norvodor.messenger.videochat.activity

import androidx.appcompat.app.AppCompatActivity

import com.github.lanvotor.inters.ZalteTorInters
import com.github.lanvotor.tutorial.DesignParams
import com.tutorial.HTutorialActivity

import uk.co.norvodor.messenger.videochat.R
import uk.co.norvodor.messenger.videochat.utils.AdUtility

class TutorialActivity : HTutorialActivity() {

    /**
     * Pages are returned in this order: fake call, color call, translator. Each entry lists the
     * image, then the body text, then the title resource.
     */
    private val tutorials: MutableList<DesignParams.TutParams> = mutableListOf(
        DesignParams.TutParams(R.drawable.img_tut_fake_call, R.string.tutor_text_fake_call, R.string.tut_title_fake_call),
        DesignParams.TutParams(R.drawable.img_tut_color_call, R.string.tutor_text_color_call, R.string.tut_title_color_call),
        DesignParams.TutParams(R.drawable.img_tut_translator, R.string.tutor_text_translator, R.string.tut_title_translator)
    )

    override fun loadInters(): ZalteTorInters? {
        return AdUtility.loadTutorInters(this)
    }

    /**
     * The Nothing? return type allows only null, so this override never supplies a banner.
     */
    override fun loadBanner(): Nothing? {
        return null
    }

    override fun loadNative(): Nothing? {
        return null
    }

    override fun getNextClass(): Class<out AppCompatActivity>? {
        return MainActivity::class.java
    }

    override fun getMainColor(): Int {
        return R.color.tutor_blue
    }

    override fun getTutorials(): List<DesignParams.TutParams> {
        return tutorials
    }
}
