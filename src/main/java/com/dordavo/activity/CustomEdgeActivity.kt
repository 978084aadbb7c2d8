/*
 * Lets the user build a custom edge-light gradient of two, three or four colors by dragging
 * indicators along a color bar. Colors and ratios start from PrefManager's saved selection. Each
 * drag turns the indicator's horizontal ratio into a pixel of a decoded bar bitmap, recolors that
 * indicator's path and redraws the gradient preview. The tab strip sets gradientColorCount and
 * which indicators are shown. Create may first run the EdgeConfigure popup, then saves the preview
 * card through saveToFiles and appends a new EdgeLightModel to the saved custom models, while back
 * and onPause persist the current colors and ratios.
 */
package com.dordavo.activity

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.util.Consumer
import com.dordavo.EdgeConfigure
import com.dordavo.R
import com.dordavo.databinding.ElActivityCustomEdgeBinding
import com.dordavo.helper.CustomTouchListener
import com.dordavo.helper.saveToFiles
import com.dordavo.helper.setGradientDrawable
import com.dordavo.helper.showSuccessToast
import com.dordavo.model.EdgeLightModel
import com.dordavo.utils.PrefManager
import com.flyco.tablayout.SegmentTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.richpath.RichPath
import com.richpath.RichPathView

class CustomEdgeActivity : AppCompatActivity() {
    /**
     * Decoded once in onCreate; while it is null, configureTouchAndSwipe does nothing, so dragging
     * moves an indicator without recoloring it.
     */
    private var bitmapColorIndicator: Bitmap? = null
    private lateinit var binding: ElActivityCustomEdgeBinding
    companion object

    private lateinit var imageBack: ImageView
    private lateinit var tbLayout: SegmentTabLayout
    private lateinit var imagePalette: ImageView
    private lateinit var imageGradient: ImageView
    internal lateinit var imageIndicator1: RichPathView
    internal lateinit var imageIndicator2: RichPathView
    internal lateinit var imageIndicator3: RichPathView
    internal lateinit var imageIndicator4: RichPathView
    private lateinit var layoutIndicator: FrameLayout
    /**
     * Fill sub-paths found by name in onCreate; configureTouchAndSwipe compares its argument
     * against these four fields to decide which color variable receives the picked color.
     */
    internal var path1: RichPath? = null
    internal var path2: RichPath? = null
    internal var path3: RichPath? = null
    internal var path4: RichPath? = null
    private lateinit var btnCreate: TextView
    /**
     * Read on first access in onCreate; the first list must hold at least four colors and the
     * second at least four ratios, since indexes 0 to 3 are read unconditionally.
     */
    private val colorRatioPairList by lazy { PrefManager.getSelectedColors() }
    private lateinit var cardSweet: CardView
    /**
     * Starting values are replaced from colorRatioPairList in onCreate before anything reads them.
     */
    private var color1 = -15449397
    private var color2 = -14174927
    private var color3 = -2575098
    private var color4 = -302561
    /**
     * Each ratio is a fraction of layoutIndicator's width; for example, 0.5 on a 1000 px layout
     * places that indicator at x = 500.
     */
    internal var ratio1 = 0.09465055f
    internal var ratio2 = 0.51902664f
    internal var ratio3 = 0.7164201f
    internal var ratio4 = 0.8819176f
    /**
     * Starts at 3 to match tab 1, which onCreate selects as the initial tab.
     */
    private var gradientColorCount = 3
    private var edgeConfigure: EdgeConfigure? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ElActivityCustomEdgeBinding.inflate(layoutInflater)

        // API 33 and later use the typed overload; older versions cast, so a missing or wrongly
        // typed extra leaves edgeConfigure null.
        edgeConfigure = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent?.getSerializableExtra("edgeConfigure", EdgeConfigure::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent?.getSerializableExtra("edgeConfigure") as? EdgeConfigure
        }

        val view = binding.root
        setContentView(view)

        // Only one of the two tab layouts is used; the other is made INVISIBLE rather than GONE,
        // so it still takes up its space in the layout.
        if (EdgeMainActivity.isLightMode){
            tbLayout = binding.tabLayoutLight
            binding.tabLayout.visibility = View.INVISIBLE
            binding.rlRoot.setBackgroundColor(ContextCompat.getColor(this, R.color.edge_main_bg_color_light))
            binding.imageBack.setImageResource(R.drawable.edge_light_back_ic)
            binding.tvTitle.setTextColor(ContextCompat.getColor(this, R.color.edge_light_chinese_black))
            binding.layoutPalette.setBackgroundResource(R.drawable.bg_rounded_4_ghost_white)
            binding.layoutBorder.setBackgroundColor(ContextCompat.getColor(this, R.color.edge_main_bg_color_light))
            binding.imageCardPreview.setBackgroundColor(ContextCompat.getColor(this, R.color.edge_main_bg_color_light))
            binding.cardSweet.backgroundTintList = ContextCompat.getColorStateList(this, R.color.edge_main_bg_color_light)
        }else{
            tbLayout = binding.tabLayout
            binding.tabLayoutLight.visibility = View.INVISIBLE
            binding.rlRoot.setBackgroundColor(ContextCompat.getColor(this, R.color.edge_main_bg_color))
            binding.imageBack.setImageResource(R.drawable.edge_ic_arrow_back_result)
            binding.tvTitle.setTextColor(ContextCompat.getColor(this, R.color.edge_white))
            binding.layoutPalette.setBackgroundResource(R.drawable.edge_rounded_black_bg)
            binding.layoutBorder.setBackgroundColor(ContextCompat.getColor(this, R.color.edge_main_bg_color))
            binding.imageCardPreview.setBackgroundColor(ContextCompat.getColor(this, R.color.edge_main_bg_color))
            binding.cardSweet.backgroundTintList = ContextCompat.getColorStateList(this, R.color.edge_main_bg_color)
        }
        imagePalette = findViewById(R.id.image_palette)
        imageGradient = findViewById(R.id.image_gradient)
        imageBack = findViewById(R.id.image_back)
        btnCreate = findViewById(R.id.btn_create)
        cardSweet = findViewById(R.id.card_sweet)
        imageIndicator1 = findViewById(R.id.image_indicator_1)
        imageIndicator2 = findViewById(R.id.image_indicator_2)
        imageIndicator3 = findViewById(R.id.image_indicator_3)
        imageIndicator4 = findViewById(R.id.image_indicator_4)
        layoutIndicator = findViewById(R.id.layout_indicator)

        //initialize colors and ratios
        color1 = colorRatioPairList.first[0]
        color2 = colorRatioPairList.first[1]
        color3 = colorRatioPairList.first[2]
        color4 = colorRatioPairList.first[3]
        ratio1 = colorRatioPairList.second[0]
        ratio2 = colorRatioPairList.second[1]
        ratio3 = colorRatioPairList.second[2]
        ratio4 = colorRatioPairList.second[3]

        tbLayout.setTabData(
            arrayOf(
                getString(R.string.edge_2_colors),
                getString(R.string.edge_3_colors),
                getString(R.string.edge_4_color)
            )
        )

        // Tab 1 means three colors, consistent with gradientColorCount = 3, the three-color
        // gradient drawn below and the indicator visibilities set next.
        tbLayout.currentTab = 1

        setImageIndicatorVisibilities(true, false)
        tbLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // Positions 0, 1 and 2 map to 2, 3 and 4 colors. Hidden indicators keep their
                // colors and ratios; only the first gradientColorCount colors reach the gradient.
                gradientColorCount = position + 2
                configureGradientDrawable()

                when (position) {
                    0 -> setImageIndicatorVisibilities(false, false)
                    1 -> setImageIndicatorVisibilities(true, false)
                    2 -> setImageIndicatorVisibilities(true, true)
                }
            }

            override fun onTabReselect(position: Int) {
                Log.d("CustomEdgeActivity", "onTabReselect: position:$position")
            }
        })

        path1 = imageIndicator1.findRichPathByName("indicatorFillColor1")
        path2 = imageIndicator2.findRichPathByName("indicatorFillColor2")
        path3 = imageIndicator3.findRichPathByName("indicatorFillColor3")
        path4 = imageIndicator4.findRichPathByName("indicatorFillColor4")
        // The first preview uses three colors to match the initial tab.
        setGradientDrawable(imageGradient, intArrayOf(color1, color2, color3))

        bitmapColorIndicator = BitmapFactory.decodeResource(
            resources, R.drawable.edge_bar_color_picker_result
        )

        // The listener is never removed, so it runs on every layout pass and replaces the four
        // touch listeners each time, capturing the current layoutIndicator.width.
        layoutIndicator.viewTreeObserver
            .addOnGlobalLayoutListener {

                // Each callback stores the new ratio, lifts the dragged indicator above the
                // others, then samples and applies its color.
                imageIndicator1.setOnTouchListener(
                    CustomTouchListener(layoutIndicator.width){ ratio ->
                        ratio1 = ratio
                        configureElevation(this@CustomEdgeActivity.imageIndicator1)
                        configureTouchAndSwipe(this@CustomEdgeActivity.path1, ratio)
                    })
                imageIndicator2.setOnTouchListener(
                    CustomTouchListener(layoutIndicator.width){ ratio ->
                        ratio2 = ratio
                        configureElevation(this@CustomEdgeActivity.imageIndicator2)
                        configureTouchAndSwipe(this@CustomEdgeActivity.path2, ratio)
                    })
                imageIndicator3.setOnTouchListener(
                    CustomTouchListener(layoutIndicator.width){ ratio ->
                        ratio3 = ratio
                        configureElevation(this@CustomEdgeActivity.imageIndicator3)
                        configureTouchAndSwipe(this@CustomEdgeActivity.path3, ratio)
                    })
                imageIndicator4.setOnTouchListener(
                    CustomTouchListener(layoutIndicator.width){ ratio ->
                        ratio4 = ratio
                        configureElevation(this@CustomEdgeActivity.imageIndicator4)
                        configureTouchAndSwipe(this@CustomEdgeActivity.path4, ratio)
                    })
            }

        btnCreate.setOnClickListener {
            // clickCreate runs whatever the result; displayOne is called only when the result is
            // true.
            val consumer = Consumer<Boolean> { result ->
                if (result){
                    edgeConfigure?.displayOne()
                }
                clickCreate()
            }
            // without a configuration the model is created right away
            edgeConfigure?.showPopup(this@CustomEdgeActivity, consumer) ?: consumer.accept(true)
        }
        imageBack.setOnClickListener {
            // Values are saved before finishing; onPause saves them again.
            saveValues()
            finish()
        }
    }

    private fun clickCreate() {
        Log.d("TAG2", "clickCreate: ")
        // Blocks repeated taps while the card is being saved; the callback ends by finishing the
        // activity.
        btnCreate.isEnabled = false
        saveToFiles(cardSweet, this){
            //edge model
            //setup the instance
            val modelList = mutableListOf<EdgeLightModel>()
            val savedCustomModels = PrefManager.getSavedCustomModels()
            // The id is currentTimeMillis() truncated to its low 32 bits by toInt, so it can be
            // negative. The color list is sized to gradientColorCount, and the fifth argument is
            // the value saveToFiles passes to this callback.
            val edgeLightModel = EdgeLightModel(
                System.currentTimeMillis().toInt(),
                gradientColorCount,
                when (gradientColorCount) {
                    2 -> listOf(color1, color2)
                    3 -> listOf(color1, color2, color3)
                    4 -> listOf(color1, color2, color3, color4)
                    else -> {
                        // Unreachable from the tabs, which only produce 2 to 4; any other count
                        // falls back to three colors.
                        listOf(color1, color2, color3)
                    }
                },
                true,
                it,
                null
            )
            // Null when nothing is saved yet. Otherwise the new model is appended after the
            // existing ones, and the whole list is written back.
            if (savedCustomModels != null){
                modelList.addAll(savedCustomModels)
            }
            modelList.add(edgeLightModel)
            PrefManager.saveCustomModels(modelList)
            showSuccessToast(this@CustomEdgeActivity, getString(R.string.edge_saved))
            EdgeMainActivity.backFromCustomActivity = true
            finish()
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

        // Runs every time the window regains focus, after layout, so widths are known. Side
        // margins of half an indicator's width inset the palette; for example, a 40 px indicator
        // gives 20 px margins on each side.
        if (hasFocus) {
            val layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParams.setMargins(imageIndicator1.width / 2, 0, imageIndicator1.width / 2, 0)
            imagePalette.layoutParams = layoutParams

            initializeImageIndicators(path1, color1, imageIndicator1, ratio1)
            initializeImageIndicators(path2, color2, imageIndicator2, ratio2)
            initializeImageIndicators(path3, color3, imageIndicator3, ratio3)
            initializeImageIndicators(path4, color4, imageIndicator4, ratio4)
        }
    }

    private fun setImageIndicatorVisibilities(show3: Boolean, show4: Boolean) {
        imageIndicator3.visibility = if (show3) View.VISIBLE else View.GONE
        imageIndicator4.visibility = if (show4) View.VISIBLE else View.GONE
    }

    private fun initializeImageIndicators(
        path: RichPath?,
        color: Int,
        view: RichPathView,
        ratio: Float
    ) {
        path?.fillColor = color
        // Animates the indicator's left edge to width × ratio; for example, width 800 and ratio
        // 0.25 give x = 200.
        view.animate().x(layoutIndicator.width * ratio)
    }

    internal fun configureTouchAndSwipe(path: RichPath?, ratio: Float) {
        if (bitmapColorIndicator != null) {
            // The ratio is mapped to a bitmap column, sampled on the middle row. For a 600 px
            // bitmap, ratio 0.5 reads column 300, while ratio 1.0 gives column 600, which fails
            // the bound, so no color changes.
            if ((bitmapColorIndicator!!.width * ratio).toInt() >= 0 &&
                (bitmapColorIndicator!!.width * ratio).toInt() < bitmapColorIndicator!!.width) {
                val yPosition = bitmapColorIndicator!!.height / 2
                val pixel = bitmapColorIndicator!!.getPixel(
                    (bitmapColorIndicator!!.width * ratio).toInt(),
                    yPosition
                )
                // Keeps only the RGB channels, so the picked color is always fully opaque.
                val intColor = Color.rgb(Color.red(pixel), Color.green(pixel), Color.blue(pixel))
                path?.fillColor = intColor
                if (path == path1) {
                    color1 = intColor
                } else if (path == path2) {
                    color2 = intColor
                } else if (path == path3) {
                    color3 = intColor
                } else if (path == path4) {
                    color4 = intColor
                }
                // Redraws the preview so the new color shows at once.
                configureGradientDrawable()
            }
        }
    }

    private fun configureGradientDrawable() {
        // Any other count leaves the current gradient unchanged.
        when (gradientColorCount) {
            2 -> setGradientDrawable(imageGradient, intArrayOf(color1, color2))
            3 -> setGradientDrawable(imageGradient, intArrayOf(color1, color2, color3))
            4 -> setGradientDrawable(imageGradient, intArrayOf(color1, color2, color3, color4))
        }
    }

    internal fun configureElevation(view: RichPathView) {
        // All four indicators are reset to elevation 1 so that only the view passed in ends up at
        // 2 and is drawn above any indicator it overlaps.
        imageIndicator1.elevation = 1f
        imageIndicator2.elevation = 1f
        imageIndicator3.elevation = 1f
        imageIndicator4.elevation = 1f

        if (view == imageIndicator1) {
            imageIndicator1.elevation = 2f
        } else if (view == imageIndicator2) {
            imageIndicator2.elevation = 2f
        } else if (view == imageIndicator3) {
            imageIndicator3.elevation = 2f
        } else if (view == imageIndicator4) {
            imageIndicator4.elevation = 2f
        }
    }

    private fun saveValues() {
        // All four colors and ratios are stored even when indicators 3 or 4 are hidden, so they
        // come back on the next visit.
        PrefManager.saveSelectedColorAndRatios(
            color1,
            ratio1,
            color2,
            ratio2,
            color3,
            ratio3,
            color4,
            ratio4
        )
    }

    override fun onPause() {
        // Saving here covers leaving the screen by any route, including the back button, which
        // finishes without saving explicitly.
        saveValues()
        super.onPause()
    }

    override fun onBackPressed() {
        // finish() still leads to onPause, which saves the current values.
        finish()
    }
}
