/*
 * Runs a form that adds a caller record. The user picks a profile image, an optional background
 * image and a video from the gallery, then enters a name, a number and a gender. onClick picks the
 * media kind and image slot, checks gallery permission and opens one of two result launchers.
 * Their callbacks show the picked media on the buttons and start IO coroutines that copy it into
 * app storage, storing the copied paths in fields. addNewCaller runs after the activity's showAds
 * callback; it checks those paths and the inputs, passes an AddedCallerModel to the view model and
 * resets the form.
 */
package com.calmezo.fragment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.calmezo.R
import com.calmezo.activity.FakeMainActivity
import com.calmezo.databinding.FragmentFakeAddCallerBinding
import com.calmezo.room.AddedCallerModel
import com.calmezo.utils.ScopeStoreUtils
import com.calmezo.utils.logApp
import com.calmezo.utils.showErrorToast
import com.calmezo.utils.showSuccessToast
import com.calmezo.viewmodel.FakeAddCallerViewModel
import com.utils.PermissionUtil
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FakeAddCallerFragment : Fragment(R.layout.fragment_fake_add_caller), View.OnClickListener {
    private var _binding: FragmentFakeAddCallerBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that span.
     */
    private val binding get() = _binding!!
    private val addCallerViewModel: FakeAddCallerViewModel by viewModels()
    /**
     * Chooses both the MIME type and which launcher onClick uses, so it has to be set before the
     * picker opens.
     */
    private var isImageSelected: Boolean = false
    /**
     * Stays null until an image button is clicked; the result callback and copySelectedImage treat
     * null the same as the profile slot.
     */
    private var curSelectedMenu: SelectedMenu? = null

    /**
     * These three paths are written by IO coroutines and read by addNewCaller; null means no copy
     * has finished for that slot.
     */
    private var curProfileImagePath:String? = null
    private var curBackGroundPath:String? = null
    internal var curVideoPath:String? = null

    /**
     * Assigned in onViewCreated; a click that launched before then would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var imageResultLauncher: ActivityResultLauncher<Intent>
    private lateinit var videoResultLauncher: ActivityResultLauncher<Intent>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentFakeAddCallerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as FakeMainActivity).mFakeConfigure?.loadNative(
            activity as FakeMainActivity,
            binding.layoutNative
        )
        // Registers both launchers before the click listeners are attached, so onClick never finds
        // them unassigned.
        launchingGalleryForImage(view)
        launchingGalleryForVideo(view)

        binding.btnAddProfile.setOnClickListener(this)
        binding.btnAddBackground.setOnClickListener(this)
        binding.btnAddVideo.setOnClickListener(this)

        // Copies the checked state into isSelected, which addNewCaller reads. Until a radio is
        // checked both stay unselected and saving fails the gender check.
        binding.layoutEdit.radioGroup.setOnCheckedChangeListener { group, checkedId ->
            binding.layoutEdit.radioMale.isSelected = checkedId == R.id.radioMale
            binding.layoutEdit.radioFemale.isSelected = checkedId != R.id.radioMale
        }

        // The save is passed as a callback, so it runs only when showAds invokes it.
        binding.layoutEdit.btnSave.setOnClickListener {
            (activity as FakeMainActivity).showAds {
                addNewCaller()
            }
        }
    }

    override fun onClick(v: View?) {
        v?.let {
            // The video button leaves curSelectedMenu unchanged. Any other view id keeps the
            // previous isImageSelected, so the picker opens for the last media kind chosen.
            when {
                (v.id == R.id.btn_add_profile) -> {
                    isImageSelected = true
                    curSelectedMenu = SelectedMenu.PROFILE_SELECTED
                }
                (v.id == R.id.btn_add_background) -> {
                    isImageSelected = true
                    curSelectedMenu = SelectedMenu.BACKGROUND_SELECTED
                }
                (v.id == R.id.btn_add_video) -> {
                    isImageSelected = false
                }
            }

            // The same MIME type goes to the permission check and to the picker intent; only the
            // chooser title differs by kind.
            val mediaType = if (isImageSelected) "image/*" else "video/*"
            PermissionUtil.checkGalleryPermission(activity, {
                val pickerIntent = Intent(Intent.ACTION_PICK)
                pickerIntent.type = if (isImageSelected) "image/*" else "video/*"
                val resultIntent = if (isImageSelected)
                    Intent.createChooser(
                        pickerIntent,
                        getString(R.string.fake_select_image)
                    )
                else
                    Intent.createChooser(
                        pickerIntent,
                        getString(R.string.fake_select_video)
                    )

                if(isImageSelected) imageResultLauncher.launch(resultIntent)
                else videoResultLauncher.launch(resultIntent)
            }, mediaType)
        }
    }

    private fun launchingGalleryForImage(view: View) {
        imageResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result?.resultCode == Activity.RESULT_OK) {
                    result.data?.let { data ->
                        val resultUri: Uri? = data.data

                        // Clears the placeholder on the target slot before Glide loads the picked
                        // image into the same button.
                        if (curSelectedMenu == SelectedMenu.BACKGROUND_SELECTED) binding.btnAddBackground.setImageResource(
                            android.R.color.transparent
                        ) else binding.btnAddProfile.setImageResource(android.R.color.transparent)

                        Glide.with(view)
                            .load(resultUri)
                            .transform(CircleCrop())
                            .into(if (curSelectedMenu == SelectedMenu.BACKGROUND_SELECTED) binding.btnAddBackground else binding.btnAddProfile)

                        // The copy runs on its own coroutine, so its path field stays unset until
                        // it finishes; a save pressed in between fails the null check.
                        copySelectedImage(resultUri)
                    }
                }
            }
    }

    private fun launchingGalleryForVideo(view: View) {
        videoResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result?.resultCode == Activity.RESULT_OK) {
                    val resultUri: Uri? = result.data?.data
                    logApp("onActivityResult: resultUri:" + resultUri)
                    resultUri?.let{
                        // Shows a fixed drawable as an "added" marker instead of a thumbnail of
                        // the video.
                        binding.btnAddVideo.setImageBitmap(null)
                        Glide.with(view)
                            .load(R.drawable.fake_btn_video_added)
                            .transform(CircleCrop())
                            .into(binding.btnAddVideo)

                        copySelectedVideo(resultUri)
                    }
                }
            }
    }

    /**
     * Checks run in order: profile image, video, background fallback, gender, name length of at
     * least 3, number length of at least 6. The first failure shows a toast and returns; for
     * example, the name "Jo" stops at the name check.
     */
    private fun addNewCaller() {
        val name = binding.layoutEdit.nameTextField.editableText.toString()
        val number = binding.layoutEdit.numberTextField.editableText.toString()
        val currentActivity = activity as? FakeMainActivity
        currentActivity?.let {
            if (curProfileImagePath == null) {
                val message = getString(R.string.fake_profile_image_is_invalid)
                currentActivity.showErrorToast(message)
                return
            }

            if (curVideoPath == null) {
                val message = getString(R.string.fake_video_is_invalid)
                currentActivity.showErrorToast(message)
                return
            }

            // Runs before the later checks, so a save that fails afterwards still leaves the
            // background equal to the current profile path.
            if (curBackGroundPath == null) curBackGroundPath = curProfileImagePath

            if (!binding.layoutEdit.radioMale.isSelected && !binding.layoutEdit.radioFemale.isSelected) {
                val message = getString(R.string.fake_gender_is_invalid)
                currentActivity.showErrorToast(message)
                return
            }
            if (name.length < 3) {
                val message = getString(R.string.fake_name_is_invalid)
                currentActivity.showErrorToast(message)
                return
            }
            if (number.length < 6) {
                val message = getString(R.string.fake_number_is_invalid)
                currentActivity.showErrorToast(message)
                return
            }

            // Splits at the first space, so "Ann Lee" gives surName "Ann" and firstName "Lee".
            // With no space, substringAfter returns the whole string, so "Anna" fills both fields.
            val surName = name.substringBefore(" ")
            val firstName = name.substringAfter(" ")
            val callerGender = if (binding.layoutEdit.radioMale.isSelected) "male" else "female"
            logApp("callerGender:" + callerGender)

            // toInt keeps only the low 32 bits of the millisecond clock, so the id can be
            // negative. The !! calls hold here because the earlier returns and the background
            // fallback leave all three paths non-null.
            val newCaller = AddedCallerModel(
                id =  System.currentTimeMillis().toInt(),
                callerLastName = surName,
                callerFirstName = firstName,
                callerGender = callerGender,
                callerNumber = number,
                callerImagePath = curProfileImagePath!!,
                callerBackGroundPath = curBackGroundPath!!,
                callerVideoPath = curVideoPath!!
            )

            addCallerViewModel.insertData(newCaller)
            val message = getString(R.string.fake_added_successfully)
            currentActivity.showSuccessToast(message)
            clearInputs()
        }
    }

    /**
     * Resets the text and the media paths but not the radio state, isImageSelected or
     * curSelectedMenu, so the gender choice carries over to the next entry.
     */
    private fun clearInputs(){
        binding.layoutEdit.nameTextField.editableText.clear()
        binding.layoutEdit.numberTextField.editableText.clear()
        curProfileImagePath = null
        curBackGroundPath = null
        curVideoPath = null

        binding.btnAddProfile.setImageResource(
            android.R.color.transparent
        )
        binding.btnAddBackground.setImageResource(
            android.R.color.transparent
        )
        binding.btnAddVideo.setImageResource(
            android.R.color.transparent
        )
    }

    /**
     * Used only to route a picked image to the profile or background slot; video has no entry.
     */
    enum class SelectedMenu{
        PROFILE_SELECTED,
        BACKGROUND_SELECTED
    }

    /**
     * Runs on the IO dispatcher. If the fragment is detached (context null) or the uri is null, no
     * path is stored. Whatever name ScopeStoreUtils returns goes into the slot that
     * curSelectedMenu names when the copy completes.
     */
    private fun copySelectedImage(resultUri: Uri?) = lifecycleScope.launch(Dispatchers.IO) {
        context?.let { currentContext ->
            resultUri?.let { imageUri ->
                val fileName = ScopeStoreUtils.copyImageFileIntoFilesDir(
                    currentContext,
                    imageUri
                )
                if(curSelectedMenu == SelectedMenu.BACKGROUND_SELECTED){
                    curBackGroundPath = fileName
                    logApp("curBackGroundPath:" + curBackGroundPath)
                }else{
                    curProfileImagePath = fileName
                    logApp("curProfileImagePath:" + curProfileImagePath)
                }
            }
        }
    }

    /**
     * Copies the stream into filesDir under a millisecond timestamp with an ".mp4" suffix, using a
     * 1024-byte buffer until read returns -1 at end of stream.
     */
    private fun copySelectedVideo(resultUri: Uri?) = lifecycleScope.launch(Dispatchers.IO) {
        resultUri?.let { videoUri ->
            val contentResolver = context?.contentResolver
            // Returns from the let block without copying when the fragment no longer has a
            // context.
            val filesDir = context?.filesDir ?: return@let
            val file = File(
                filesDir, "${System.currentTimeMillis()}.mp4"
            )
            try {
                val inputStream = contentResolver?.openInputStream(videoUri)
                inputStream.use {
                    val outputStream: OutputStream = FileOutputStream(file)
                    outputStream.use {
                        val buf = ByteArray(1024)
                        var len = inputStream?.read(buf)
                        while (len!! > 0) {
                            outputStream.write(buf, 0, len)
                            len = inputStream?.read(buf)
                        }
                    }
                }
                // Set only after both streams close, so curVideoPath never names a file whose copy
                // returned early; on IOException the old value stays.
                curVideoPath = file.path
                logApp("curVideoPath:" + curVideoPath)
            } catch (ioe: IOException) {
                logApp("copySelectedVideo exception:" + ioe)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view binding, because the fragment can outlive its view.
        _binding = null
    }
}
