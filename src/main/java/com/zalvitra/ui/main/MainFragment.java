/*
 * Lists call screens in a paged list, filtered by a category strip, and picks its theme once from
 * the global dark mode flag when the view is created. A category tap goes through showInters and
 * then does one of two things. It either stores the selected index and filter in the view model,
 * which reloads the paging data, or, for the gallery category, asks for gallery permission and
 * lets the user pick an image that becomes a new CallScreen. Tapping a call screen may show a
 * popup that unlocks its URL in storage before navigating to the call screen fragment with the
 * item in a bundle. A flash toggle flips a stored boolean and swaps its icon.
 */
package com.zalvitra.ui.main;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.zalvitra.ZalviTraActivity;
import com.zalvitra.ZalviTraApp;
import com.zalvitra.R;
import com.zalvitra.adapter.CallScreenAdapter;
import com.zalvitra.adapter.CategoryAdapterDark;
import com.zalvitra.adapter.CategoryAdapterLight;
import com.zalvitra.databinding.CcMainFragmentBinding;
import com.zalvitra.model.CallScreen;
import com.zalvitra.model.Category;
import com.zalvitra.model.CategoryLight;
import com.zalvitra.ui.callscreen.CallScreenFragment;
import com.zalvitra.util.KrateHelper;
import com.zalvitra.util.NavigationUtil;
import com.zalvitra.util.PrefManager;
import com.github.lanvotor.module.ConfigurationWithAds;
import com.github.lanvotor.utils.AdUtils;
import com.utils.PermissionUtil;

import java.util.ArrayList;
import java.util.List;

public class MainFragment extends Fragment {

    private MainViewModel mViewModel;

    private CallScreenAdapter mCallScreenAdapter;
    private CcMainFragmentBinding binding;
    /**
     * Registered in onCreate because activity result launchers must be registered before the
     * fragment is started.
     */
    private ActivityResultLauncher<String> getContentLauncher;
    private List<String> unlockedCallScreenUrls;
    private boolean isDarkModeEnabled = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null URI means the picker returned nothing, and then nothing happens. Otherwise the
        // picked URI serves as both the url and the thumbnail of a one-off CallScreen, which goes
        // to the call screen destination through the same args bundle used for listed items.
        getContentLauncher = registerForActivityResult(new ActivityResultContracts.GetContent(), imageUri -> {
            if (imageUri != null) {
                CallScreen callScreen = new CallScreen();
                callScreen.setUrl(imageUri.toString());
                callScreen.setImage();
                callScreen.setThumbnail(imageUri.toString());
                Bundle args = CallScreenFragment.getArgsBundle(callScreen);
                NavigationUtil.navigateSafe(Navigation.findNavController(getView()), R.id.action_zalviTraFragment_to_callScreenFragment, args);
            }
        });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Scoped to this fragment, so the selected index and filter survive view recreation and
        // configuration changes.
        mViewModel =new ViewModelProvider(this).get(MainViewModel.class);

        // configure binding
        binding = CcMainFragmentBinding.inflate(inflater, container, false);
        isDarkModeEnabled = ZalviTraApp.isDarkModeEnabled;
        // The layout's defaults are the dark look, so light mode repaints the background, back
        // icon and text colours here.
        if(!isDarkModeEnabled){
            binding.getRoot().setBackgroundColor(Color.WHITE);
            binding.back.setImageResource(R.drawable.light_ic_arrow_back);
            binding.title.setTextColor(Color.parseColor("#1E2E27"));
            binding.selectedCat.setTextColor(Color.parseColor("#1E2E27"));
        }

        KrateHelper krateHelper = new KrateHelper(getContext());
        // Read once per view creation. URLs unlocked later through the popup are saved to storage
        // but are not added to this list.
        unlockedCallScreenUrls = krateHelper.getUnlockedItemUrlList();

        ZalviTraActivity activity = (ZalviTraActivity) getActivity();
        // call screens rv adapter
        mCallScreenAdapter = new CallScreenAdapter();
        // Without a popup callback, or when the adapter passes false for shouldDisplayAd, this
        // navigates at once and redirect then calls showInters. With a popup, navigation waits for
        // the popup's callback. That callback appends the item's URL to the stored unlocked list,
        // starting a new list if none is stored, and then navigates without calling showInters.
        mCallScreenAdapter.setClickListener((callScreen, shouldDisplayAd) -> {
            if (!AdUtils.contextValid(activity)) {
                return;
            }
            ConfigurationWithAds configurationWithAds = activity.mZalviTraConfigure;
            if (configurationWithAds != null && configurationWithAds.getHasPopupCallback() && shouldDisplayAd) {
                configurationWithAds.showPopup(activity, rewarded -> {
                    List<String> unlocked = krateHelper.getUnlockedItemUrlList();
                    if (unlocked == null) unlocked = new ArrayList<>();
                    unlocked.add(callScreen.getUrl());
                    krateHelper.setUnlockedItemUrlList(unlocked);
                    redirect(activity, callScreen, false);
                });
            } else {
                redirect(activity, callScreen, true);
            }
        });

        // Locking is on only when the activity carries a configuration that has a popup callback.
        // The adapter also receives the stored unlocked URLs so it can tell those items apart.
        boolean hasLockFeature = activity != null
                && activity.mZalviTraConfigure != null
                && activity.mZalviTraConfigure.getHasPopupCallback();
        updateLockFeature(hasLockFeature);

        binding.rvCallscreens.setAdapter(mCallScreenAdapter);
        // set category rv adapter
        CategoryAdapterDark categoryAdapterDark = new CategoryAdapterDark(mViewModel.getCategorySelectedIndex().getValue());
        CategoryAdapterLight categoryAdapterLight = new CategoryAdapterLight(mViewModel.getCategorySelectedIndex().getValue());

        if (isDarkModeEnabled) {
            // pair.first is the tapped position and pair.second is the category. The index is
            // stored before the branch, so the gallery entry also becomes the selected one.
            categoryAdapterDark.setCategoryClickListener(pair -> {
                activity.showInters(() -> {
                    mViewModel.setCategorySelectedIndex(pair.first);
                    Category category = pair.second;
                    if(category.getImportGallery()){
                        PermissionUtil.checkGalleryPermission(getActivity(), () -> getContentLauncher.launch("image/*"), "image", false);
                    } else {
                        String filterBy = category.getId();
                        mViewModel.setFilter(filterBy);
                        binding.selectedCat.setText(category.getName());
                    }
                });
            });
        } else {
            categoryAdapterLight.setCategoryClickListener(pair -> {
                activity.showInters(() -> {
                    mViewModel.setCategorySelectedIndex(pair.first);
                    CategoryLight category = pair.second;
                    if(category.getImportGallery()){
                        PermissionUtil.checkGalleryPermission(getActivity(), () -> getContentLauncher.launch("image/*"), "image", false);
                    } else {
                        String filterBy = category.getId();
                        mViewModel.setFilter(filterBy);
                        binding.selectedCat.setText(category.getName());
                    }
                });
            });
        }


        binding.rvCategories.setAdapter(ZalviTraApp.isDarkModeEnabled ? categoryAdapterDark : categoryAdapterLight);
        // observe the paging data and submit it to the adapter
        mViewModel.getPagingData().observe(getViewLifecycleOwner(), pagingData -> {

            // Tied to the view lifecycle. Each PagingData emitted after a filter change replaces
            // the previous stream in the adapter.
            mCallScreenAdapter.submitData(getViewLifecycleOwner().getLifecycle(), pagingData);
        });

        if(isDarkModeEnabled){
            // observe the category data and submit it to the adapter
            mViewModel.getCategoriesLiveData().observe(getViewLifecycleOwner(), categories -> {
                // Each update of the category list re-applies the stored index. The label is set
                // only if the list reaches that index: for example, index 1 with a one-item list
                // leaves the label unchanged.
                int index = mViewModel.getCategorySelectedIndex().getValue();
                categoryAdapterDark.setData(index, categories);
                if (categories != null && categories.size() > index) {
                    binding.selectedCat.setText(categories.get(index).getName());
                }
            });
        } else {
            // observe the category data and submit it to the adapter
            mViewModel.getLightCategoriesLiveData().observe(getViewLifecycleOwner(), categories -> {
                int index = mViewModel.getCategorySelectedIndex().getValue();
                categoryAdapterLight.setData(index, categories);
                if (categories != null && categories.size() > index) {
                    binding.selectedCat.setText(categories.get(index).getName());
                }
            });
        }

        binding.back.setOnClickListener(v-> getActivity().onBackPressed());

        configureFlash();

        return binding.getRoot();
    }

    /**
     * Must run after mCallScreenAdapter is created. A null stored list leaves the adapter's
     * unlocked list untouched.
     */
    private void updateLockFeature(boolean hasLockFeature) {
        mCallScreenAdapter.setLockedFeature(hasLockFeature);
        if (unlockedCallScreenUrls != null) {
            mCallScreenAdapter.setUnlockedUrlList(unlockedCallScreenUrls);
        }
    }

    /**
     * shouldDisplayAd is true only on the path where no popup was shown, so showInters runs after
     * navigating.
     */
    private void redirect(ZalviTraActivity activity, CallScreen callScreen, boolean shouldDisplayAd) {
        Bundle args = CallScreenFragment.getArgsBundle(callScreen);
        NavigationUtil.navigateSafe(Navigation.findNavController(getView()), R.id.action_zalviTraFragment_to_callScreenFragment, args);
        if (shouldDisplayAd) {
            activity.showInters();
        }
    }

    private void configureFlash(){
        // The preference defaults to true, so flash counts as enabled until the user turns it off.
        boolean flashEnabled = PrefManager.getBoolean("call_screen_torch" , true);
        if(!isDarkModeEnabled) {
            binding.flash.setBackgroundResource(flashEnabled ? R.drawable.light_ic_flash_notifs_active
                    : R.drawable.light_ic_flash_notifs_passive);
            binding.flash.setOnClickListener(v -> {
                // The handler reads the stored value again instead of using the captured
                // flashEnabled, so repeated taps keep alternating.
                if (PrefManager.getBoolean("call_screen_torch", true)) {
                    PrefManager.saveBoolean("call_screen_torch", false);
                    binding.flash.setBackgroundResource(R.drawable.light_ic_flash_notifs_passive);
                } else {
                    PrefManager.saveBoolean("call_screen_torch", true);
                    binding.flash.setBackgroundResource(R.drawable.light_ic_flash_notifs_active);
                }
            });
        } else {
            binding.flash.setBackgroundResource(flashEnabled ? R.drawable.cc_ic_flash_notifs_active
                    : R.drawable.cc_ic_flash_notifs_passive);
            binding.flash.setOnClickListener(v -> {
                if (PrefManager.getBoolean("call_screen_torch", true)) {
                    PrefManager.saveBoolean("call_screen_torch", false);
                    binding.flash.setBackgroundResource(R.drawable.cc_ic_flash_notifs_passive);
                } else {
                    PrefManager.saveBoolean("call_screen_torch", true);
                    binding.flash.setBackgroundResource(R.drawable.cc_ic_flash_notifs_active);
                }
            });
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the fragment does not keep the destroyed view hierarchy alive between
        // onDestroyView and the next onCreateView.
        binding = null;
    }
}
