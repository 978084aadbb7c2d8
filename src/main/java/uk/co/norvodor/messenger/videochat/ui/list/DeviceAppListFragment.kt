/*
 * Shows the device's installed apps in a list and lets the user add each one to, or remove it
 * from, a local database. The fragment collects installed-app states from one view model and shows
 * or hides a progress bar to match. On a successful load it submits the list and starts observing
 * the database. Each database emission after that goes to the adapter: the first one through
 * setData, and later ones as a refresh of the row last clicked.
 */
package uk.co.norvodor.messenger.videochat.ui.list

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import uk.co.norvodor.messenger.videochat.R
import uk.co.norvodor.messenger.videochat.activity.MainActivity
import uk.co.norvodor.messenger.videochat.data.DeviceAppModel
import uk.co.norvodor.messenger.videochat.data.room.AppDbModel
import uk.co.norvodor.messenger.videochat.data.room.AppDbViewModel
import uk.co.norvodor.messenger.videochat.databinding.FragmentDeviceAppListBinding
import uk.co.norvodor.messenger.videochat.utils.DataState
import uk.co.norvodor.messenger.videochat.utils.gone
import uk.co.norvodor.messenger.videochat.utils.logApp
import uk.co.norvodor.messenger.videochat.utils.visible

class DeviceAppListFragment : Fragment(R.layout.fragment_device_app_list) {

    private val dbViewModel: AppDbViewModel by viewModels()

    private val deviceAppListViewModel: DeviceAppListViewModel by viewModels()

    lateinit var binding: FragmentDeviceAppListBinding

    lateinit var deviceAdapter: DeviceInstalledAppAdapter

    /**
     * This is reset in onViewCreated, so the first database emission for a new view goes to
     * setData and not to a single-row refresh.
     */
    private var setListFirstTime = true

    /**
     * Adapter position of the last tapped row. It stays -1 until a row is tapped, and while it is
     * -1, database emissions after the first are ignored.
     */
    private var clickedPosition = -1

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentDeviceAppListBinding.bind(view)
        setListFirstTime = true
        (activity as MainActivity).setBackIcon()

        requireContext().also { c ->

            deviceAdapter = DeviceInstalledAppAdapter(c) { item: DeviceAppModel, isDbAdded: Boolean, adapterPosition: Int ->
                clickedPosition = adapterPosition
                // The adapter reports whether the item is already stored. A stored item is deleted
                // and an absent one is inserted, so each tap toggles it.
                if (!isDbAdded) {
                    dbViewModel.insertApp(AppDbModel(item))
                } else {
                    dbViewModel.deleteApp(item)
                }
            }
            val mDividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
            // The fragment's context is nullable, so the divider drawable is set only when both
            // the context and the drawable resolve; otherwise the decoration keeps its default
            // divider.
            context?.let {
                val drawable = ContextCompat.getDrawable(it, R.drawable.line_divider)
                drawable?.let { d ->
                    mDividerItemDecoration.setDrawable(d)
                }
            }

            binding.recyclerView.apply {
                setHasFixedSize(true)
                adapter = deviceAdapter
                addItemDecoration(mDividerItemDecoration)
            }

            // Collection runs only while the fragment's view is at least started and is suspended
            // otherwise; it ends with the view.
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                deviceAppListViewModel.allInstalledApps.collect { dataState ->
                    logApp("dataState:$dataState")
                    when (dataState) {
                        is DataState.Loading -> {
                            binding.progressBar.visible()
                        }
                        is DataState.Success -> {
                            logApp("DataState.Success")
                            deviceAdapter.submitList(dataState.list)
                            // The database observer is attached only after the installed list has
                            // been submitted, so database data reaches an adapter that already
                            // holds rows.
                            subscribeDbViewModel()
                            binding.progressBar.gone()
                        }
                        is DataState.Empty -> {
                            binding.progressBar.gone()
                        }
                    }
                }
            }
        }
    }


    private fun subscribeDbViewModel() {
        dbViewModel.allData.observe(viewLifecycleOwner) {
            // Maps each stored row back to its DeviceAppModel. A null emission skips the update.
            val newData = it?.map { d -> d.deviceAppModel }
            newData?.let { mtl ->
                // first emission fills the list, later ones only refresh the clicked row
                if (setListFirstTime) {
                    setListFirstTime = false
                    deviceAdapter.setData(mtl)
                } else {
                    // For example, after a tap on row 3 triggers an insert, the next emission
                    // calls itemChanged with the new list and position 3.
                    if (clickedPosition != -1)
                        deviceAdapter.itemChanged(mtl, clickedPosition)
                }
            }
        }
    }


}
