/*
 * A dialog that edits the stored user name: it preloads the last saved value from DataViewModel,
 * and Save asks MainActivity.showInters to run a callback that stores the name, shows a toast,
 * notifies the listener and closes. The DataViewModel is built through DataViewModelProvider over
 * a DataStoreRepositoryImpl and read and written under the key "username". openUserNamePopup is
 * the entry point that attaches the listener before showing.
 */
package uk.co.norvodor.messenger.videochat.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider

import uk.co.norvodor.messenger.videochat.R
import uk.co.norvodor.messenger.videochat.activity.MainActivity
import uk.co.norvodor.messenger.videochat.data.datastore.DataStoreRepositoryImpl
import uk.co.norvodor.messenger.videochat.data.datastore.DataViewModel
import uk.co.norvodor.messenger.videochat.data.datastore.DataViewModelProvider
import uk.co.norvodor.messenger.videochat.databinding.LayoutUserNameLayoutBinding

class UserNamePopup : DialogFragment() {
    private var _binding: LayoutUserNameLayoutBinding? = null
    /**
     * Non-null only while the view exists; onDestroyView clears it.
     */
    private val binding get() = _binding!!
    private lateinit var dataViewModel: DataViewModel

    /**
     * Notified with the new name after a non-empty save; when null, nobody is told.
     */
    private var onUserNameChangeListener: OnUserNameChangeListener? = null

    private fun setOnUserNameChangeListener(onUserNameChangeListener: OnUserNameChangeListener?) {
        this.onUserNameChangeListener = onUserNameChangeListener
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = LayoutUserNameLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val dataStoreRepositoryImpl = DataStoreRepositoryImpl(view.context)
        val factory = DataViewModelProvider(dataStoreRepositoryImpl)
        // Scoped to the activity, so a save still running when the dialog closes is not cancelled.
        dataViewModel = ViewModelProvider(requireActivity(), factory)[DataViewModel::class.java]

        val lastUserName = dataViewModel.getString("username")
        // A null result leaves the field with its layout default.
        if (lastUserName != null) binding.editUserName.setText(lastUserName)

        binding.textSave.setOnClickListener {
            (activity as MainActivity).showInters({
                saveNewUserName()
                dismissAllowingStateLoss()
            })
        }

        binding.textCancel.setOnClickListener {
            dismissAllowingStateLoss()
        }
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    private fun saveNewUserName() {
        val newUserName = binding.editUserName.text.toString()

        // Empty text does nothing here: no save, toast or listener call, and the dialog still
        // closes afterwards in the click callback.
        if (newUserName.isNotEmpty() && context != null) {
            dataViewModel.saveString("username", newUserName)
            Toast.makeText(
                requireContext(),
                getString(R.string.new_user_name_saved),
                Toast.LENGTH_SHORT
            ).show()
            onUserNameChangeListener?.userNameChanged(newUserName)

        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    interface OnUserNameChangeListener {
        /**
         * userName is nullable in the signature, though this dialog only passes non-empty text.
         */
        fun userNameChanged(userName: String?)
    }

    companion object {
        fun openUserNamePopup(
            fragmentManager: FragmentManager,
            onUserNameChangeListener: OnUserNameChangeListener
        ) {
            val userNamePopup = UserNamePopup()
            // Uses the private setter, so the listener can be attached only here, before show.
            userNamePopup.setOnUserNameChangeListener(onUserNameChangeListener)
            userNamePopup.show(fragmentManager, "USER_NAME_POPUP")
        }
    }
}
