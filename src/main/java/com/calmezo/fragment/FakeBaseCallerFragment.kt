/*
 * Lists fake callers of one gender and turns a tapped caller into a fake voice or video call,
 * either started at once or scheduled with an exact alarm. The list is the locally added callers
 * for `callerGender` followed by the callers fetched through `FakeBaseCallerViewModel`, and it is
 * rebuilt whenever the added callers change. A tap shows an ad, saves the caller under
 * "fake_call_clicked_model" and opens `BottomCallScreen`. Delays in seconds later arrive through
 * the activity-scoped `FakeShareViewModel`. Those paths read the saved caller back and pass it
 * through the exact-alarm permission check and the optional reminder popup before calling
 * `startCallTimer`.
 */
package com.calmezo.fragment

import android.app.AlarmManager
import android.app.AlertDialog
import android.app.PendingIntent
import android.content.Context
import android.content.Context.ALARM_SERVICE
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.calmezo.R
import com.calmezo.activity.FakeMainActivity
import com.calmezo.adapter.FakeCallerAdapter
import com.calmezo.databinding.FakePopupLayoutBinding
import com.calmezo.dialog.AlarmPermissionDialog
import com.calmezo.dialog.BottomCallScreen
import com.calmezo.helper.PrefManager
import com.calmezo.helper.Status
import com.calmezo.model.FakeCallerModel
import com.calmezo.receiver.FakeCallTimerReceiver
import com.calmezo.utils.isFrontCameraAvailable
import com.calmezo.utils.logApp
import com.calmezo.utils.showErrorToast
import com.calmezo.utils.toFakeCallerList
import com.calmezo.viewmodel.FakeAddCallerViewModel
import com.calmezo.viewmodel.FakeBaseCallerViewModel
import com.calmezo.viewmodel.FakeShareViewModel
import com.github.lanvotor.utils.AdUtils
import com.google.gson.GsonBuilder

/**
 * Subclasses only supply `callerGender`. The layout must contain the `progress_circular`,
 * `fake_recycler_view` and `root_base_call` views that `onViewCreated` binds.
 */
abstract class FakeBaseCallerFragment : Fragment(R.layout.fragment_fake_base_caller) {

    /**
     * Used as the filter for both the local added-caller query and the remote fetch, so both parts
     * of the list match.
     */
    abstract val callerGender: String
    private var curModel: FakeCallerModel? = null
    /**
     * Delay in seconds from the last call request. `startCallTimer` schedules when it is above 0
     * and navigates at once otherwise, and the popup text shows it.
     */
    private var newCurSecond = 0
    /**
     * Read from prefs only in `onViewCreated`. Ticking the popup checkbox updates the pref but not
     * this field until the view is created again.
     */
    private var isPopupVisible = false
    /**
     * The locally added callers. Each fetched answer is shown after them, in place of the last.
     */
    private val totalCallerList = mutableListOf<FakeCallerModel>()
    private val viewModel: FakeBaseCallerViewModel by viewModels()
    private val addCallerViewModel: FakeAddCallerViewModel by viewModels()
    private lateinit var recyclerView: RecyclerView
    private lateinit var progressBar: ProgressBar
    private lateinit var rootBaseCall: RelativeLayout
    private lateinit var fakeAdapter: FakeCallerAdapter
    /**
     * Scoped to the hosting activity, so call requests posted by other parts of the same activity
     * reach the observers here.
     */
    private val shareViewModel: FakeShareViewModel by activityViewModels()


    override fun onViewCreated(view: View, s: Bundle?) {
        super.onViewCreated(view, s)
        progressBar = view.findViewById(R.id.progress_circular)
        recyclerView = view.findViewById(R.id.fake_recycler_view)
        rootBaseCall = view.findViewById(R.id.root_base_call)
        isPopupVisible = PrefManager.isReminderPopupDialogVisible()
        //<editor-fold desc="adapter">
        fakeAdapter = FakeCallerAdapter {
            // `as FakeMainActivity?` yields null only when the fragment is detached; a host of any
            // other type throws `ClassCastException`.
            val mainAct = (activity as FakeMainActivity?) ?: return@FakeCallerAdapter
            // Saved so that the call-request observers can recover the tapped caller later, since
            // their emissions carry only a number of seconds.
            PrefManager.put(it, "fake_call_clicked_model")
            // The bottom call screen opens only from the ad callback, never directly from the tap.
            mainAct.showAds { adapterClicked(it) }
        }
        // If the drawable is missing, the decoration keeps its default divider.
        var divider = DividerItemDecoration(recyclerView.context, DividerItemDecoration.VERTICAL)
        ContextCompat.getDrawable(view.context, R.drawable.fake_rv_divider)?.let {
            divider.setDrawable(it)
        }
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = fakeAdapter
        recyclerView.addItemDecoration(divider)
        //</editor-fold>
        //<editor-fold desc="set gender">
        addCallerViewModel.allAddedCallers.observe(viewLifecycleOwner) {
            updateList()
        }
        //</editor-fold>
        subscribeShareObservers()
    }

    private fun adapterClicked(model: FakeCallerModel) {
        curModel = model
        activity?.let { act ->
            if (!AdUtils.contextValid(act)) return
            BottomCallScreen().apply {
                arguments = bundleOf(
                    "profile_url" to model.profileUrl,
                    "first_name" to model.firstName,
                    "last_name" to model.lastName,
                )
            }.also {
                // `commitAllowingStateLoss` lets the screen be added even after the activity saved
                // its state, at the cost of it being dropped on restore.
                act.supportFragmentManager.beginTransaction()
                    .add(it, "fake_bottom_tag").commitAllowingStateLoss()
            }
        }
    }

    private fun updateList() {
        addCallerViewModel.getAllAddedCallersByGender(callerGender)
        // Observed once per view: each later emission of allAddedCallers only reruns the query.
        if (addCallerViewModel.addedCallersByGender.hasObservers()) return
        // Each non-null local list replaces `totalCallerList` and triggers a new fetch, so the
        // shown list is rebuilt only once that fetch succeeds.
        addCallerViewModel.addedCallersByGender.observe(viewLifecycleOwner) { list ->
            if (list != null) {
                totalCallerList.clear()
                totalCallerList.addAll(list.toFakeCallerList())
                getCallersFromApi()
            }
        }
    }

    private fun getCallersFromApi() {
        viewModel.getFakeCallers(gender = callerGender)
        // One observer per view, so each answer is shown once.
        if (viewModel.getCallerList().hasObservers()) return
        viewModel.getCallerList().observe(viewLifecycleOwner) {
            // A null from `getContentIfNotHandled` skips the emission entirely.
            it.getContentIfNotHandled()?.apply {
                when (status) {
                    Status.LOADING -> progressBar.visibility = View.VISIBLE
                    Status.ERROR -> {
                        progressBar.visibility = View.GONE
                        // `message!!` throws if an error arrives without a message.
                        logApp(message!!)
                    }
                    Status.SUCCESS -> {
                        (data as List<FakeCallerModel>?)?.let { list ->
                            fakeAdapter.setData(totalCallerList + list)
                            progressBar.visibility = View.GONE
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    //<editor-fold desc="subscribe on video and voice call">
    private fun subscribeShareObservers() {
        shareViewModel.isVideoCallClicked.observe(viewLifecycleOwner) { curSec ->
            if (curSec == -1 || curSec == null) return@observe
            this.newCurSecond = curSec
            // Without exact-alarm permission the block never runs and the user must tap again
            // after granting. Note that `newCurSecond` is already updated here, before the check.
            checkAndRunExactAlarmPermission(activity) {
                val modelJson = PrefManager.prefs.getString("fake_call_clicked_model", null)
                // Gson returns null for a null string, so a missing saved caller skips
                // `startCallTimer` below.
                val curClickedModel = GsonBuilder().create().fromJson(modelJson, FakeCallerModel::class.java)
                val ctx = context ?: return@checkAndRunExactAlarmPermission
                // The front-camera check applies only to video calls.
                if (!ctx.isFrontCameraAvailable()) {
                    (activity as FakeMainActivity?)?.also { fragAct ->
                        getString(R.string.fake_no_front_camera).also { msg ->
                            fragAct.showErrorToast(msg)
                        }
                    }
                    return@checkAndRunExactAlarmPermission
                }
                // With the popup enabled, the timer starts only from the popup's "got it" button.
                if (isPopupVisible) {
                    object : OnPopupDismissListener {
                        override fun onPopupDismissed() {
                            curClickedModel?.also {
                                startCallTimer(it, false)
                            }
                        }
                    }.also { showPopUp(it) }
                } else {
                    curClickedModel?.also {
                        startCallTimer(it, false)
                    }
                }
            }
        }
        shareViewModel.isVoiceCallClicked.observe(viewLifecycleOwner) { curSec ->
            if (curSec == -1 || curSec == null) return@observe
            checkAndRunExactAlarmPermission(activity) {
                // Unlike the video path, the delay is stored only after permission is confirmed.
                newCurSecond = curSec
                val modelJson = PrefManager.prefs.getString("fake_call_clicked_model", null)
                val curClickedModel = GsonBuilder().create().fromJson(modelJson, FakeCallerModel::class.java)
                if (isPopupVisible) {
                    object : OnPopupDismissListener {
                        override fun onPopupDismissed() {
                            curClickedModel?.also {
                                startCallTimer(it, true)
                            }
                        }
                    }.also { showPopUp(it) }
                } else {
                    curClickedModel?.also {
                        startCallTimer(it, true)
                    }
                }
            }
        }
    }

    interface OnPopupDismissListener {
        fun onPopupDismissed()
    }

    /**
     * Either schedules a delayed call through `FakeCallTimerReceiver` or, for a zero delay,
     * navigates straight to the voice or video page with `model`.
     */
    internal fun startCallTimer(model: FakeCallerModel, isVoiceCall: Boolean) {
        Log.d("TAG2", "startCallTimer: started")
        val mainAct = (activity as FakeMainActivity?) ?: return
        Log.d("TAG2", "startCallTimer: started-2")
        if (newCurSecond > 0) {
            // Persisted because the activity is finished and sent to the background before the
            // alarm fires.
            PrefManager.put(model, "fake_start_timer_model") //model = current model
            mainAct.finish()
            mainAct.moveTaskToBack(true)
            val intent = Intent(context, FakeCallTimerReceiver::class.java)
            if (isVoiceCall) {
                logApp("fake_open_voice_call")
                intent.putExtra("fake_start_timer_receiver", "fake_open_voice_call")
            } else {
                logApp("fake_open_video_call")
                intent.putExtra("fake_start_timer_receiver", "fake_open_video_call")
            }
            // The fixed request code combined with `FLAG_UPDATE_CURRENT` makes every schedule
            // reuse one `PendingIntent`. A new request therefore replaces the earlier alarm and
            // its extra.
            val pendingIntent = PendingIntent.getBroadcast(
                context,
                96208,
                intent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // `FLAG_IMMUTABLE` exists only from API 23, hence the version check.
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                } else {
                    PendingIntent.FLAG_UPDATE_CURRENT
                }
            )
            val am = (activity?.getSystemService(ALARM_SERVICE)) as AlarmManager
            val curTime = System.currentTimeMillis()
            // The product is an `Int`, so 30 s becomes 30000 ms. A delay must stay below 2147484 s
            // for the product to remain positive.
            val reqForegroundTime = newCurSecond * 1000
            val timer = curTime + reqForegroundTime
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                am.setExact(AlarmManager.RTC_WAKEUP, timer, pendingIntent)
            } else {
                // From API 23 the alarm also fires while the device is idle in Doze.
                am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, timer, pendingIntent)
            }
        } else {
            if (isVoiceCall) {
                mainAct.navigateVoicePage(model)
            } else {
                mainAct.navigateVideoPage(model)
            }
        }
    }

    /**
     * Runs `runnable` only on a live activity that may schedule exact alarms; otherwise it shows
     * `AlarmPermissionDialog`.
     */
    private fun checkAndRunExactAlarmPermission(activity: FragmentActivity?, runnable: Runnable?) {
        if (activity == null) {
            Log.d("TAG2", "checkAndRunExactAlarmPermission: activity=null")
            return
        }
        if (!isAlarmPermissionGranted(activity)) {
            AlarmPermissionDialog.start(
                activity,
                object : AlarmPermissionDialog.OnAlarmPermissionDialogListener {
                    override fun allow() {
                        // This is reached only on API 31 and above, because
                        // `isAlarmPermissionGranted` returns true for lower versions.
                        val intent = Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM)
                        activity.startActivity(intent)
                    }
                }
            )
        } else {
            runnable?.run()
        }
    }

    private fun isAlarmPermissionGranted(context: Context): Boolean {
        // Below API 31 exact alarms need no grant. A null `AlarmManager` counts as not granted.
        if (Build.VERSION.SDK_INT < 31) return true
        val am = context.getSystemService(ALARM_SERVICE) as AlarmManager?
        return am?.canScheduleExactAlarms() ?: false
    }

    private fun showPopUp(listener: OnPopupDismissListener) {
        val mainAct = (activity as FakeMainActivity?) ?: return
        val binding = FakePopupLayoutBinding.inflate(mainAct.layoutInflater, null, false)
        val dialog = AlertDialog.Builder(context)
            .setView(binding.root)
            .create()
        dialog.show()
        // The text is filled after `show()`, with `newCurSecond` formatted into the string
        // resource.
        binding.textInfo.text =
            String.format(resources.getString(R.string.fake_popup_text), newCurSecond.toString())
        binding.popupCheckBox.setOnCheckedChangeListener { _, checked ->
            PrefManager.setReminderPopupDialogVisibility(!checked)
        }
        binding.textGotIt.setOnClickListener {
            // Only "got it" starts the call. Closing the dialog with back or an outside tap
            // dismisses it without calling the listener, so no timer is set.
            listener.onPopupDismissed()
            dialog.dismiss()
        }
    }
    //</editor-fold>
}
