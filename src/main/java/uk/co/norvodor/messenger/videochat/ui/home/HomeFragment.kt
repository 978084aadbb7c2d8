/*
 * Builds the home screen from a list of feature items, a row of the user's saved apps and a
 * toolbar subscribe entry. onViewCreated binds the layout and fills the feature adapter, with
 * every item unlocked when ads are off. It also observes the Room-backed app list, re-sorts it by
 * most recent click and puts an add-button entry in front. Clicking an app writes its new click
 * time and count back through the database view model, which feeds the observer again and reorders
 * the row. The subscribe item's visibility follows both the shared premium flow and the
 * subscription dialog's result.
 */
package uk.co.norvodor.messenger.videochat.ui.home

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.github.lanvotor.helper.ZalteTorHelper
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.launch
import uk.co.norvodor.messenger.videochat.R
import uk.co.norvodor.messenger.videochat.activity.MainActivity
import uk.co.norvodor.messenger.videochat.data.DeviceAppModel
import uk.co.norvodor.messenger.videochat.data.room.AppDbModel
import uk.co.norvodor.messenger.videochat.data.room.AppDbViewModel
import uk.co.norvodor.messenger.videochat.databinding.FragmentHomeBinding
import uk.co.norvodor.messenger.videochat.subscription.SubscriptionDialog
import uk.co.norvodor.messenger.videochat.ui.PremiumState
import uk.co.norvodor.messenger.videochat.ui.ShareViewModel
import uk.co.norvodor.messenger.videochat.ui.dialog.OpenAppPopup
import uk.co.norvodor.messenger.videochat.utils.navigate

class HomeFragment : Fragment(R.layout.fragment_home){

    private var _binding: FragmentHomeBinding? = null
    /**
     * Valid only from the bind call in onViewCreated until onDestroyView clears _binding; reading
     * it outside that window throws a NullPointerException.
     */
    private val binding get() = _binding!!

    private val shareViewModel: ShareViewModel by activityViewModels()
    /**
     * Stays null until onCreateMenu runs, so the premium collector and the dialog callback update
     * it through safe calls.
     */
    private var premiumMenuItem: MenuItem? = null

    private val roomViewModel: AppDbViewModel by viewModels()
    private lateinit var appListAdapter: HomeAppListAdapter
    private lateinit var homeItemAdapter: HomeItemAdapter
    /**
     * A reused buffer handed to the adapter; once the observer has run, its first element is the
     * add-button model and the sorted apps follow.
     */
    private val customList = mutableListOf<AppDbModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as MainActivity).setHamburgerIcon()

        val ctx = view.context
        val zalteTor = ZalteTorHelper.instance(ctx)

        _binding = FragmentHomeBinding.bind(view)

        homeItemAdapter = HomeItemAdapter { item ->
            Firebase.analytics.logEvent(item.name, null)
            (activity as MainActivity).showRateAndRedirect(true, item.id)
        }
        binding.homeItemsRv.apply {
            setHasFixedSize(true)
            adapter = homeItemAdapter
        }

        // The same flag also decides below whether the toolbar menu is added at all.
        if (zalteTor.adsEnabled) {
            // show items with their default lock state
            homeItemAdapter.setData(HomeItems.entries.toList())
        } else {
            // show all items unlocked
            homeItemAdapter.setData(getAllItemsInPremium())
        }

        /*
                * Setup for AIO app Recycle View
        */
        appListAdapter = HomeAppListAdapter(ctx) { appDbModel, i ->
            if (i == 0) {
                // A value of 0 matches the slot where the observer puts the add-button model, so
                // that slot opens the app picker instead of an app.
                navigateToDetailPage()
            } else {
                // Update click stats and save them in db
                appDbModel.apply {
                    lastClickedTime = System.currentTimeMillis()
                    clickCount += 1
                }
                // The model is changed in place and then saved; the Room observer then sorts again
                // and this app moves to the front of the row.
                roomViewModel.updateApp(appDbModel)

                // Open App Pop--Up
                OpenAppPopup.showOpenAppPopup(
                    activity as MainActivity,
                    appDbModel.deviceAppModel.appPackageName
                )
            }
        }
        binding.aioRecyclerView.apply {
            setHasFixedSize(true)
            adapter = appListAdapter
        }

        // This is +1 add Button item
        val addButtonModel = DeviceAppModel("", "", R.drawable.ic_plus_circle)
        // Built once per view, so the same add-button instance is put in front on every emission.
        val dbModel = AppDbModel(addButtonModel)

        roomViewModel.allData.observe(viewLifecycleOwner) { list ->
            list?.let {
                // Negating the time turns an ascending sort into newest first; for example, times
                // 100 and 200 give keys -100 and -200, so 200 comes first. toSet keeps insertion
                // order, so of any duplicates (by AppDbModel equality) the most recent one stays.
                val sortedApps = it.sortedBy { it2 ->
                    // A. Sort in descending order,
                    // B. Using last clicked time
                    -it2.lastClickedTime
                }.toSet().toList() // C. Used Set to remove duplicates

                customList.clear()
                customList.add(dbModel)   // to add add-button
                customList += sortedApps      // add app list
                appListAdapter.setData(customList)

                // This checks sortedApps rather than customList, because customList always holds
                // the add-button, so an empty database shows the placeholder.
                binding.aioRecyclerView.isVisible = sortedApps.isNotEmpty()
                binding.layoutImagePlaceholder.isVisible = sortedApps.isEmpty()
            }
        }
        /*
                * Setup for AIO app Recycle View End
        */


        binding.layoutAddRemove.setOnClickListener {
            Firebase.analytics.logEvent("home_add_remove_button", null)
            navigateToDetailPage()
        }

        // set up toolbar menu if ads are enabled
        if (zalteTor.adsEnabled)
            configToolbar()
        configPremium()
    }

    /**
     * Launched on the fragment's lifecycleScope rather than the view's, and it collects until that
     * scope ends; an item is shown for any state other than PremiumUser.
     */
    private fun configPremium() = lifecycleScope.launch {
        shareViewModel.isUserPremium.collect{
            premiumMenuItem?.isVisible = it != PremiumState.PremiumUser
        }
    }

    private fun configToolbar() {
        // The provider is tied to viewLifecycleOwner at RESUMED, so the menu is shown only while
        // the fragment is resumed and is removed with the view.
        val menuHost: MenuHost = requireActivity()

        // Add menu items without overriding methods in the Activity
        menuHost.addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                // Add menu items here
                menuInflater.inflate(R.menu.home_menu, menu)

                premiumMenuItem = menu.findItem(R.id.toolbar_subscribe)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                // Handle the menu selection
                return when(menuItem.itemId) {
                    R.id.toolbar_subscribe -> {
                        // show subscription dialog
                        activity?.let {
                            SubscriptionDialog.showPremiumDialog(
                                it, "toolbar",
                                object : SubscriptionDialog.OnSubscriptionDialogListener {
                                    // The dialog reports whether the user was already premium, and
                                    // the item is hidden in that case.
                                    override fun closed(alreadyPremium: Boolean) {
                                        // hide menu item if user already premium
                                        premiumMenuItem?.isVisible = !alreadyPremium
                                    }
                                }
                            )
                        }
                        // Returning true marks the selection as handled; the false branch lets
                        // other menu providers or the activity handle other ids.
                        true
                    }
                    else -> false
                }
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    private fun navigateToDetailPage(){
        navigate(R.id.homeFragment) {
            findNavController().navigate(R.id.action_homeFragment_to_deviceAppListFragment)
        }
    }

    /**
     * Each entry is removed and then appended in entries order, so the result keeps the original
     * order. setLocked(false) is called on the enum constant itself, a single shared instance, so
     * any later reader of that constant sees the same object.
     */
    private fun getAllItemsInPremium(): List<HomeItems> {
        val holder = HomeItems.entries.toMutableList()
        for(item in HomeItems.entries){
            holder.remove(item)
            item.setLocked(false)
            holder.add(item)
        }
        return holder
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference to the destroyed view hierarchy; any later binding access throws
        // until onViewCreated binds again.
        _binding = null
    }
}
