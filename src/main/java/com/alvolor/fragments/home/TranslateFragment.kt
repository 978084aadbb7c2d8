/*
 * Runs the translate screen, where text typed, spoken or handed over by TranslateActivity goes
 * through prepareTranslate to the ITranslator, which later calls back one of the listener methods
 * on this fragment. prepareTranslate keeps the request's source in pendingSource and its Task in
 * downloadTask, and the callbacks clear that task and hide the loading view. Results that are not
 * empty are saved through translateViewModel, whose LiveData supplies the history list and the
 * detected language. onCreateView must run first, because it creates the binding, the view model
 * and the translator that every later method uses.
 */
package com.alvolor.fragments.home

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import com.github.lanvotor.utils.AdUtils
import com.google.android.gms.tasks.Task
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.alvolor.R
import com.alvolor.TranslateActivity
import com.alvolor.TranslateConfigure
import com.alvolor.adapter.HistoryAdapter
import com.alvolor.databinding.TrFragmentTranslateBinding
import com.alvolor.fragments.FavListFragment
import com.alvolor.lock_screen.alert.LSDialog
import com.alvolor.lock_screen.model.TranslateFeatures
import com.alvolor.repo.TranslateHistory
import com.alvolor.voice.VoiceManager
import com.raltevo.ITranslator
import com.raltevo.lng.LngUtils
import com.utils.AnimatorUtils
import com.utils.ClipboardUtils
import com.utils.UTFileUtils

/**
 * The fragment is its own TextWatcher for the input field and its own TranslateListener, because
 * onCreateView hands `this` to ITranslator.instance.
 */
class TranslateFragment : Fragment(), TextWatcher, ITranslator.TranslateListener {


    /**
     * This is an index into the input spinner's entries, copied from the view model's LiveData,
     * and clickDetectLng applies it; it stays 0 until the first value arrives.
     */
    private var detectedLngPosition: Int = 0
    private var voiceManager: VoiceManager? = null
    /**
     * Only clickBtnTranslate sets this, and prepareTranslate resets it. As a result, displayOne
     * runs for translations started by the button but not for voice results or text handed over by
     * the activity.
     */
    private var sourceIsText: Boolean = false
    private var translateUtil: ITranslator? = null
    /**
     * Non-null means a translation is pending. clickBtnTranslate refuses a new one until
     * translateSuccess, translateFailed or downloadFailed sets this back to null.
     */
    private var downloadTask: Task<Void>? = null
    /**
     * translateSuccess saves this into history instead of the current field text, which the user
     * may have edited while waiting. The value stays after the request finishes.
     */
    private var pendingSource: String? = null
    lateinit var translateViewModel: TranslateViewModel
    private val historyAdapter = HistoryAdapter()

    lateinit var binding: TrFragmentTranslateBinding
    private var popupWindow: PopupWindow? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        translateViewModel = ViewModelProvider(this)[TranslateViewModel::class.java]
        binding = TrFragmentTranslateBinding.inflate(inflater, container, false)
        binding.setFrag(this)
        voiceManager = VoiceManager(activity)

        setHasOptionsMenu(true)

        // If there is no activity, translateUtil stays null, and prepareTranslation through `?.`
        // then leaves downloadTask null.
        activity?.let { translateUtil = ITranslator.instance(it, this) }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        LngUtils.loadSpinners(binding.picker.inputSpinner, binding.picker.outputSpinner, binding.picker.swapLng)

        translateViewModel.detectedLng.observe(viewLifecycleOwner) {
            binding.detectLng.text = it
        }

        //detected lng position
        translateViewModel.detectedLngPosition.observe(viewLifecycleOwner) {
            detectedLngPosition = it
        }


        translateViewModel.historyList.observe(viewLifecycleOwner) {
            historyAdapter.historyList = it
            historyAdapter.notifyDataSetChanged()
        }

        binding.edtInput.addTextChangedListener(this)


        //prepare and listen for voice
        val translateActivity = (activity as TranslateActivity)

        translateActivity.loadAds(binding.bottom, binding.top)

        // Text handed over by the activity is translated at once; sourceIsText is false here, so
        // displayOne is not triggered.
        val translateText = translateActivity.translateText
        if (translateText != null) {
            binding.edtInput.setText(translateText)
            prepareTranslate(binding.edtInput.text.toString())

        }


        val autoStart = translateActivity.autoStartFeature
        // When the activity was opened for the voice feature, listening starts without any tap.
        if (autoStart != null && autoStart == TranslateFeatures.VOICE) {
            startListening()
        }

        binding.txtOutputLng.movementMethod = ScrollingMovementMethod()

        setHistoryList()
        topBarMenuEvents()

        //create popup menu
        createPopupMenu()

        binding.btnMore.setOnClickListener {
            // The popup is shown 250 pixels to the left of the More button's anchor position.
            popupWindow?.showAsDropDown(it, -250, 0)
        }

        //add to fav
        binding.btnFav.setOnClickListener {
            activity?.let {
                if (binding.txtOutputLng.text.toString().isNotEmpty()) {
                    // Index 0 is treated as the entry for the current output, so this depends on
                    // the history list being non-empty whenever output text is shown. The icon is
                    // chosen from isFav as read before updateFav is called.
                    val history = historyAdapter.historyList[0]
                    val fav = history.isFav
                    binding.btnFav.setImageResource(if (fav) R.drawable.tr_ic_remove_from_fav else R.drawable.tr_ic_add_fav)
                    translateViewModel.updateFav(history)
                } else {
                    Toast.makeText(activity, getString(R.string.tr_not_fav_yet), Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    @SuppressLint("InflateParams")
    private fun createPopupMenu() {
        activity?.let { activity ->
            val popupContent: View = layoutInflater.inflate(R.layout.tr_popup_item, null)
            val fav: TextView = popupContent.findViewById(R.id.btnFav)
            val lockScreen: TextView = popupContent.findViewById(R.id.btnLs)
            val copy: TextView = popupContent.findViewById(R.id.btnCopy)

            lockScreen.setOnClickListener {
                LSDialog().openLSDialog(this@TranslateFragment.activity, null, true)
                popupWindow?.dismiss()
            }

            fav.setOnClickListener {
                clickBtnFavTop()
            }


            copy.setOnClickListener {
                TranslateConfigure.showCopyPopup(activity, true)
                popupWindow?.dismiss()
            }

            // The popup is built once and reused by btnMore. If there was no activity it stays
            // null, and every `popupWindow?` call does nothing.
            popupWindow = PopupWindow(popupContent, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true)
        }
    }

    fun clickBtnCopy() {
        activity?.let { activity ->
            if (activity.isDestroyed) return
            ClipboardUtils.copyText(activity, binding.txtOutputLng.text.toString())
        }
    }

    fun clickBtnSpeak() {
        VoiceManager.speakText(activity, binding.txtOutputLng.text.toString())
    }

    fun clickOutputLng() {
        if (binding.txtOutputLng.isExpanded) {
            binding.txtOutputLng.collapse()
        } else {
            binding.txtOutputLng.expand()
        }
    }

    fun clickBtnTranslate() {
        // Empty input is rejected before the busy check, so it shows the cannot-translate message
        // even while a request is pending.
        if (binding.edtInput.text.isNullOrEmpty()) {
            Toast.makeText(activity, R.string.tr_can_not_translate, Toast.LENGTH_SHORT).show()
            return
        }

        if (downloadTask == null) {
            sourceIsText = true
            prepareTranslate(binding.edtInput.text.toString())
        } else {
            Toast.makeText(activity, R.string.tr_translation_progress, Toast.LENGTH_SHORT).show()
        }
    }

    fun clickDetectLng() {
        // This switches the source spinner to the last language the view model detected.
        activity?.let { binding.picker.inputSpinner.setSelection(detectedLngPosition) }
    }

    fun clickBtnFavTop() {
        val favDialog = FavListFragment()
        favDialog.show(requireActivity().supportFragmentManager, favDialog.tag)
        popupWindow?.dismiss()
    }

    fun clickBack() {
        activity?.onBackPressed()
    }

    fun clickBtnImage() {
        navigateToCamera()
        // Navigation to the camera is started first, and then the activity is marked as done.
        isAnythingDone()
    }

    private fun topBarMenuEvents() {
        // The guard skips touching the binding when the fragment has no activity or is being
        // removed.
        if (activity == null || isRemoving) return

        binding.btnBack.isSelected = true
    }

    private fun isAnythingDone() {
        activity?.let { activity ->
            if (activity.isDestroyed) return
            (activity as TranslateActivity).setDone(true)
        }
    }

    private fun navigateToCamera(fragmentId: Int = R.id.action_translateFragment_to_cameraFragment) {
        findNavController().navigate(fragmentId)
    }

    /**
     * This attaches the adapter and routes each row's speak, favourite and delete buttons to the
     * voice manager or the view model.
     */
    fun setHistoryList() {
        binding.rvHistory.adapter = historyAdapter
        historyAdapter.notifyDataSetChanged()

        historyAdapter.setClickListener(object : HistoryAdapter.HistoryItemButtonsClickListener {
            override fun onSpeakClicked(history: TranslateHistory) {
                VoiceManager.speakText(activity, history.targetText)
            }

            override fun onFavClicked(history: TranslateHistory) {
                translateViewModel.updateFav(history)
            }

            override fun onDeleteClicked(history: TranslateHistory) {
                translateViewModel.delete(history)
            }
        })
    }

    //shake the spinners, zoom in the buttons
    override fun onStart() {
        super.onStart()
        animateViews()
    }

    fun startListening() {
        voiceManager?.startListening()
        // Each recognized result replaces the input text and starts a translation right away.
        voiceManager?.setOutputListener(object : VoiceManager.ResultListener {
            override fun onResult(output: String) {
                binding.edtInput.setText(output)
                prepareTranslate(binding.edtInput.text.toString())
            }
        })
    }

    private fun animateViews() {
        AnimatorUtils.shake(binding.picker.inputSpinner, binding.picker.outputSpinner)

        AnimatorUtils.zoomIn(binding.picker.swapLng, binding.btnTranslate)
    }

    /**
     * The `return` inside `let` leaves the whole method. A destroyed activity therefore skips both
     * the request and hideKeyboard, while a null activity skips the request but still runs
     * hideKeyboard.
     */
    private fun prepareTranslate(source: String) {
        activity?.let { activity ->
            if (activity.isDestroyed) return
            isAnythingDone()

            binding.layLoading.visibility = View.VISIBLE
            pendingSource = source
            // If translateUtil is null, downloadTask becomes null, so the translate button is not
            // locked even though the loading view stays visible.
            downloadTask = translateUtil?.prepareTranslation(source)

            if (this.sourceIsText) {
                (activity as TranslateActivity).config?.displayOne()
            }

            this.sourceIsText = false
        }

        UTFileUtils.hideKeyboard(activity)
    }

    /**
     * afterTextChanged drives language detection and switches the input field between history and
     * output.
     */
    override fun afterTextChanged(s: Editable) {
        activity?.let { _ ->
            if (isRemoving) return
            val length = s.length
            // Detection runs only when the length is a multiple of 5, for example at 5, 10 or 15
            // characters. It also runs at length 0, so clearing the field sends an empty string.
            if (length % 5 == 0) {
                translateViewModel.setDetectedLng(s.toString())
            }
            // An empty field hides the output card and shows the history list; any other length
            // only hides the history, and the output card stays as it was.
            if (length == 0) {
                binding.outputLng.visibility = View.GONE
                binding.rvHistory.visibility = View.VISIBLE
            } else {
                binding.rvHistory.visibility = View.GONE
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    override fun downloadSuccess() {
        // nothing
    }

    override fun downloadFailed() {
        // The translation won't come: clearing the task lets the translate button start again.
        binding.layLoading.visibility = View.GONE
        downloadTask = null
    }

    override fun downloadCancelled() {
        // nothing
    }

    /**
     * Each failure hides the output and loading views and frees the translate button.
     */
    override fun translateFailed(err: String?) {
        binding.outputLng.visibility = View.GONE
        binding.layLoading.visibility = View.GONE
        downloadTask = null
        if (err != null) {
            // The error text becomes part of the analytics event name, so an err of "x" is logged
            // as event "tf_x".
            Firebase.analytics.logEvent("tf_$err", null)
        }
    }

    override fun translateSuccess(translateOutput: String) {
        // If the fragment or its activity is no longer valid, the result is dropped before any
        // view is touched.
        if (!AdUtils.contextValid(this) || !AdUtils.contextValid(activity)) return

        binding.txtOutputLng.text = translateOutput
        if (translateOutput.isNotEmpty()) {
            // pendingSource is preferred; the current input text is used only when no source was
            // recorded.
            translateViewModel.insert(TranslateHistory(pendingSource ?: binding.edtInput.text.toString(), translateOutput, false))
            // A newly saved translation starts with the remove-from-favourites icon.
            binding.btnFav.setImageResource(R.drawable.tr_ic_remove_from_fav)

            binding.outputLng.visibility = View.VISIBLE
            AnimatorUtils.bounceIn(binding.outputLng)
        } else {
            // Empty output is reported with a toast and is not stored in history.
            Toast.makeText(activity, getString(R.string.tr_can_not_translate), Toast.LENGTH_SHORT).show()
        }

        // The loading view is hidden and the task cleared on both branches, so another translation
        // can start.
        binding.layLoading.visibility = View.GONE
        downloadTask = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // super is not called, so no fragment state is saved
    }
}
