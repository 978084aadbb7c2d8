/*
 * Runs a fake incoming video call screen: the caller's video plays while the front camera shows a
 * self-preview. Accepting the call stops the ringing, starts the timer and the video, and asks for
 * camera permission. When permission is granted, the camera provider is fetched asynchronously and
 * bindPreview attaches a front-lens Preview to the PreviewView. onStop unbinds the camera, onStart
 * rebinds the stored preview, and the camera button toggles between the two, with isCameraStarted
 * tracking which one applies. Declining the call or pressing back runs finishCall, which stops
 * playback, updates the shared view model and navigates up.
 */
package com.calmezo.fragment

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.devbrackets.android.exomedia.ui.widget.VideoView
import com.calmezo.R
import com.calmezo.activity.FakeMainActivity
import com.calmezo.helper.PrefManager
import com.calmezo.model.FakeCallerModel

class VideoCallScreenFragment : BaseCallScreenFragment() {

  private var mVideoView: VideoView? = null

  /**
   * Set by startVideo, so onResume restarts playback only after the call has been accepted.
   */
  private var startedOnce = false

  private val args: VideoCallScreenFragmentArgs by navArgs()

  private lateinit var viewFinder: PreviewView
  private var cameraProvider: ProcessCameraProvider? = null
  private var cameraPermission: ActivityResultLauncher<String>? = null
  private lateinit var preview: Preview
  private lateinit var container: ConstraintLayout
  private lateinit var cameraContainer: ConstraintLayout
  private lateinit var cameraSelector: CameraSelector
  private lateinit var imageTransparent: ImageView
  private lateinit var imageDecline2: ImageView
  private lateinit var layoutVideoCallStart: LinearLayout
  private lateinit var layoutVideoCall: LinearLayout
  private lateinit var layoutTop: LinearLayout
  /**
   * Starts true, so the first camera-button press unbinds; onStart and onStop reset it to match
   * the binding.
   */
  private var isCameraStarted = true

  override val layout get() = R.layout.fragment_video_call_screen

  override val curModel get() = args.model

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    context?.let {
      // Registered in onCreate because result launchers must be registered before the fragment
      // starts; the callback runs after onViewCreated has assigned cameraContainer and viewFinder.
      cameraPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        if (!isGranted) {
          cameraContainer.visibility = View.GONE
          viewFinder.visibility = View.GONE
          return@registerForActivityResult
        }
        // On a device with no camera, the container made visible by the accept click stays visible
        // but nothing is bound.
        if (activity?.packageManager?.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY) != true) {
          return@registerForActivityResult
        }
        activity?.let { activity ->
          val cameraProviderFuture = ProcessCameraProvider.getInstance(activity)
          // getInstance returns a future; the listener runs on the main thread once the provider
          // is ready, and only then can bindPreview read cameraProvider.
          cameraProviderFuture.addListener(
            {
              cameraProvider = cameraProviderFuture.get()
              bindPreview()
            },
            ContextCompat.getMainExecutor(requireContext())
          )
        }
      }
    }
  }

  private fun bindPreview() {
    // Without a provider there is nothing to bind, so before permission is granted the camera
    // button only flips the flag and the visibility.
    val cameraProvider = cameraProvider ?: return

    cameraSelector = CameraSelector.Builder()
      .requireLensFacing(CameraSelector.LENS_FACING_FRONT)
      .build()

    try {
      // With no front camera the preview stays uninitialized, so onStart skips rebinding and the
      // camera button calls bindPreview again.
      if (!cameraProvider.hasCamera(cameraSelector)) return
      cameraContainer.visibility = View.VISIBLE
      viewFinder.visibility = View.VISIBLE

      preview = Preview.Builder().build()
      // Attach the viewfinder's surface provider to preview use case
      preview.setSurfaceProvider(viewFinder.surfaceProvider)

      viewFinder.scaleType = PreviewView.ScaleType.FIT_CENTER

      cameraProvider.bindToLifecycle(
        this,
        cameraSelector,
        preview
      )
    } catch (e: Throwable) {
      // Any failure while binding is only printed, and the screen is left without a live
      // self-view.
      e.printStackTrace()
    }
  }


  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val btnVoice = view.findViewById<ImageView>(R.id.btnVoice)
    val btnCamera = view.findViewById<ImageView>(R.id.btnCamera)
    imageTransparent = view.findViewById<ImageView>(R.id.image_transparent)
    imageDecline2 = view.findViewById<ImageView>(R.id.image_decline_2)
    viewFinder = view.findViewById(R.id.view_finder)
    cameraContainer = view.findViewById(R.id.camera_container)
    layoutVideoCallStart = view.findViewById(R.id.layout_video_call_start)
    layoutVideoCall = view.findViewById(R.id.layout_video_call)
    layoutTop = view.findViewById(R.id.layout_top)
    // The cast requires the layout's root element to be a ConstraintLayout.
    container = view as ConstraintLayout
    viewFinder = container.findViewById(R.id.view_finder)

    layoutVideoCallStart.animate()
      .alpha(1f)
      .setDuration(1000)
    layoutTop.animate()
      .alpha(1f)
      .setDuration(1000)

    imageAccept.setOnClickListener {
      imageAccept.isEnabled = false

      imageTransparent.visibility = View.GONE
      cameraContainer.visibility = View.VISIBLE
      textCallerName.visibility = View.GONE
      imageBg.visibility = View.GONE
      imageCaller.visibility = View.GONE
      // The permission result, not this click, starts the camera; a denial hides the container
      // shown above.
      cameraPermission?.launch(Manifest.permission.CAMERA)
      stopRinging()
      setCounterTextBg()
      startVideo()
      layoutVideoCallStart.animate()
        .alpha(0f)
        .setDuration(500)
      layoutVideoCall.animate()
        .alpha(1f)
        .setDuration(500)


      startTimer()
    }

    imageDecline2.setOnClickListener {

      val activity = activity as FakeMainActivity
      // The popup appears only the first time; its callback records that and ends the call, so
      // later declines end the call at once.
      if(!PrefManager.isPopupCallBackAskedOnce()){
        activity.mFakeConfigure?.showPopup(activity){
          PrefManager.setPopupCallBackAskedOnce()
          finishCall()
        }
      }
      else
        finishCall()
    }

    btnCamera.setOnClickListener {
      // Turning the camera back on builds the preview through bindPreview if it was never created,
      // otherwise rebinds the stored one.
      if (isCameraStarted) cameraProvider?.unbindAll() else {
        if (!::preview.isInitialized) bindPreview()
        else cameraProvider?.bindToLifecycle(
          this,
          cameraSelector,
          preview
        )

      }
      isCameraStarted = !isCameraStarted
      viewFinder.visibility = if (isCameraStarted) View.VISIBLE else View.GONE
      it.isSelected = !it.isSelected
    }

    btnVoice.setOnClickListener {
      it.isSelected = !it.isSelected
    }

    activity?.onBackPressedDispatcher?.addCallback(
      viewLifecycleOwner,
      object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
          finishCall()
        }
      }
    )
  }

  private fun finishCall() {
    mVideoView?.stop()
    shareViewModel.startVideoCall(-1)
    stopRinging()
    findNavController().navigateUp()
  }

  private fun startVideo() {
    startedOnce = true
    // Looked up again on each call because onResume calls startVideo after onPause stopped
    // playback; the media is set anew and playback restarts from the prepared listener.
    mVideoView = view?.findViewById<VideoView>(R.id.video_view) as VideoView
    mVideoView?.setMedia(Uri.parse(args.model.videoUrl))
    /* no controls */
    mVideoView?.videoControls = null
    mVideoView?.setMeasureBasedOnAspectRatioEnabled(true)
    mVideoView?.setOnPreparedListener {
      mVideoView?.start()
    }

  }

  override fun onStart() {
    super.onStart()
    isCameraStarted = true
    // Binding is skipped until a provider exists and the preview was built, so cameraSelector and
    // preview are not read before then.
    if (::preview.isInitialized) cameraProvider?.bindToLifecycle(
      this,
      cameraSelector,
      preview
    )
  }

  override fun onStop() {
    super.onStop()
    cameraProvider?.unbindAll()
    // Cleared so that the first camera-button press after a stop rebinds instead of unbinding.
    isCameraStarted = false
  }

  override fun onPause() {
    super.onPause()
    mVideoView?.stop()

  }

  override fun onResume() {
    super.onResume()
    if (startedOnce) {
      startVideo()
    }
  }
}
