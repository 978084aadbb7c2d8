/*
 * A settings screen for this app's edge-lighting live wallpaper. It reads whether that wallpaper
 * is the active system wallpaper and lets the user turn it on, which opens the system chooser, or
 * off, which clears it. The user also picks border colour models by tab and a background image,
 * either downloaded from a list or taken from the gallery and cropped, and tunes sizes with seek
 * bars that write straight to PrefManager. Shared state (the static isDordaVoImplemented, plus
 * hasImage and isBackGroundEnabled) is refreshed by configureWallpaperImplementation and
 * initBackGroundValues, and most visibility decisions read it, so those refreshes must run before
 * the views are updated. An optional EdgeConfigure from the intent supplies banners, unlock popups
 * and ad hooks; when it is absent, each action runs directly.
 */
package com.dordavo.activity;

import android.app.ProgressDialog;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.util.Consumer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.downloader.OnDownloadListener;
import com.downloader.PRDownloader;
import com.dordavo.EdgeConfigure;
import com.dordavo.R;
import com.dordavo.adapter.BorderColorAdapter;
import com.dordavo.adapter.WallpaperAdapter;
import com.dordavo.api.RetrofitInstance;
import com.dordavo.databinding.ElActivityMainBinding;
import com.dordavo.helper.Status;
import com.dordavo.model.EdgeLightModel;
import com.dordavo.model.WallpaperModel;
import com.dordavo.service.EdgeLightService;
import com.dordavo.utils.AppUtils;
import com.dordavo.utils.ImageProvider;
import com.dordavo.utils.PrefManager;
import com.dordavo.viewmodel.MainViewModel;
import com.google.android.material.tabs.TabLayout;
import com.utils.PermissionUtil;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EdgeMainActivity extends AppCompatActivity {

    /**
     * Log tag for every Log.d call in this activity.
     */
    private static final String TAG = "EdgeMainActivity2";

    /**
     * Inflated in onCreate. Every helper uses it, so none may run before onCreate sets it.
     */
    private ElActivityMainBinding binding;
    /**
     * Horizontal manager for rvColors. It is kept so redirectAfterClick and subscribeColorList can
     * scroll to the saved model position.
     */
    private RecyclerView.LayoutManager rvColorsLayoutManager;

    /**
     * curTabPosition is the selected colour tab, 0 to 3, where 0 is the custom tab.
     * lastSelectedModelPosition is the saved adapter index of the last chosen model.
     */
    private int curTabPosition, lastSelectedModelPosition;

    private WallpaperManager wallpaperManager;

    /**
     * Shows the colour models emitted by MainViewModel's colour list.
     */
    private BorderColorAdapter borderColorAdapter;

    /**
     * Supplies the colour list and wallpaper list as LiveData observed by this activity.
     */
    private MainViewModel mainViewModel;

    /**
     * True when ImageProvider reports a stored background image; refreshed only in
     * initBackGroundValues.
     */
    private boolean hasImage;
    /**
     * Copy of the "enableimage" preference taken at the last initBackGroundValues call.
     */
    private boolean isBackGroundEnabled;

    /**
     * Registered in onCreate, because the Activity Result API rejects registration once the
     * activity has started.
     */
    private ActivityResultLauncher<String> getImageFromGallery;
    private WallpaperAdapter wallpaperAdapter;

    /**
     * When something sets this true, the next onResume clears it and reloads the custom colour
     * list.
     */
    public static boolean backFromCustomActivity;

    /**
     * isDordaVoImplemented is true only when the active live wallpaper's package equals this app's
     * package. isLightMode is copied from EdgeConfigure. Both are static, so every instance of
     * this class shares them.
     */
    public static boolean isDordaVoImplemented, isLightMode;

    /**
     * Null when the activity was started without the "edgeConfigure" extra; ad, banner and popup
     * calls are skipped in that case.
     */
    private EdgeConfigure mEdgeConfigure;

    /**
     * Passes the configuration under "edgeConfigure", which onCreate reads back with
     * getSerializableExtra.
     */
    public static void start(Context context, EdgeConfigure mEdgeConfigure) {
        Intent intent = new Intent(context, EdgeMainActivity.class);
        intent.putExtra("edgeConfigure", mEdgeConfigure);
        context.startActivity(intent);
    }

    @Override
    protected void onResume() {
        // Also runs on return from the system wallpaper chooser, CropActivity or
        // CustomEdgeActivity, so the state shown is re-read here from the system and preferences.
        super.onResume();
        showOnResumeAdCase(true);
        if (backFromCustomActivity) {
            backFromCustomActivity = false;
            // Same arguments fillBorderColorList uses for the custom tab: true with -1 reloads the
            // custom models.
            mainViewModel.fillColorList(true, -1);
        }
        // Wallpaper state is re-read first, because the visibility lines after it test
        // isDordaVoImplemented.
        configureWallpaperImplementation();

        binding.layoutChooseColor.setVisibility(isDordaVoImplemented ? View.VISIBLE : View.GONE);
        binding.startEdgeLayout.setVisibility(isDordaVoImplemented ? View.VISIBLE : View.GONE);//set view to visible if isDordaVoImplemented true

        // Re-reads the wallpaper state and attaches fresh toggle listeners; it runs before
        // initBackGroundValues, which needs the updated flag.
        initDordaVoSwitch();
        initBackGroundValues();

        // Restores the background-image controls when an image exists and the preference is on.
        // Each setChecked(true) goes through the listeners set in onCreate, which save
        // "enableimage" again.
        if (isDordaVoImplemented && hasImage && PrefManager.getBoolean("enableimage", false)) {
            binding.switchBackGroundImage.setChecked(true);
            binding.checkboxBackgroundImage.setChecked(true);
            binding.layoutGallery.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Null if the intent has no such extra; each later use checks for null.
        this.mEdgeConfigure = (EdgeConfigure) getIntent().getSerializableExtra("edgeConfigure");

        binding = ElActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        //check if the device supports live wallpaper of this application
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_LIVE_WALLPAPER)) {
            // finish() does not stop this method, so the rest of onCreate still runs before the
            // activity closes.
            Toasty.warning(this, getString(R.string.edge_does_not_support), Toast.LENGTH_LONG).show();
            finish();
        }

        // Initialised before the MainViewModel is obtained below.
        RetrofitInstance.init(this);
        if (mEdgeConfigure != null) {
            isLightMode = mEdgeConfigure.isLightMode;
            // Banner containers are taken from the layout by id, not from the binding.
            mEdgeConfigure.loadTop(this, findViewById(R.id.layout_top_banner));
            mEdgeConfigure.loadBottom(this, findViewById(R.id.layout_banner_bottom));
            // Called only after isLightMode is set from the configuration, since it returns at
            // once in dark mode.
            checkForLightMode();
        }

        // Scoped to this activity, so the same view model survives configuration changes.
        mainViewModel = new ViewModelProvider(this).get(MainViewModel.class);

        // Set up here, before the first preference read that follows.
        PrefManager.INSTANCE.with(this);

        wallpaperManager = WallpaperManager.getInstance(this);

        // initDordaVoSwitch must come first: it sets isDordaVoImplemented, which
        // initBackGroundValues and the three lines below read.
        initDordaVoSwitch();
        initBackGroundValues();

        //set background image switch value with initial state
        binding.switchBackGroundImage.setChecked(isBackGroundEnabled && hasImage && isDordaVoImplemented);//switch value depends on isBackGroundEnabled and isDordaVoImplemented values
        // These initial values are set before the listeners below are attached, so they are not
        // written back to "enableimage".
        binding.checkboxBackgroundImage.setChecked(isBackGroundEnabled && hasImage && isDordaVoImplemented);//switch value depends on isBackGroundEnabled and isDordaVoImplemented values
        binding.layoutGallery.setVisibility(isBackGroundEnabled && hasImage && isDordaVoImplemented ? View.VISIBLE : View.GONE);//View value depends on isBackGroundEnabled and isDordaVoImplemented values

        //set on toggle button check changed listener
        binding.switchBackGroundImage.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // In light mode checkForLightMode hides the switch and shows the checkbox. The two
            // listeners repeat the same logic so whichever control is visible behaves the same
            // way.
            PrefManager.saveBoolean("enableimage", isChecked);
            binding.layoutGallery.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            // The posted setChecked(false) runs this listener again with false (a call from inside
            // the listener would not). That second run saves "enableimage" as false and hides the
            // gallery, undoing the save just above.
            if (!isDordaVoImplemented && isChecked) {
                Toast.makeText(EdgeMainActivity.this, getString(R.string.edge_enable_wp), Toast.LENGTH_SHORT).show();
                binding.switchBackGroundImage.post(() -> binding.switchBackGroundImage.setChecked(false));
            } else {
                // Refreshes isBackGroundEnabled from the value just saved and updates the
                // transparent panel backgrounds.
                if (hasImage) {
                    initBackGroundValues();
                }
            }
        });
        // Twin of the switch listener for the checkbox used in light mode, with the same posted
        // reset and the same save.
        binding.checkboxBackgroundImage.setOnCheckedChangeListener((buttonView, isChecked) -> {
            PrefManager.saveBoolean("enableimage", isChecked);
            binding.layoutGallery.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            if (!isDordaVoImplemented && isChecked) {
                Toast.makeText(EdgeMainActivity.this, getString(R.string.edge_enable_wp), Toast.LENGTH_SHORT).show();
                binding.checkboxBackgroundImage.post(() -> binding.checkboxBackgroundImage.setChecked(false));
            } else {
                if (hasImage) {
                    initBackGroundValues();
                }
            }
        });

        // Read so the colour list can scroll back to the model chosen in an earlier session.
        lastSelectedModelPosition = PrefManager.getInt("edge_ledge_last_selected_model_position", 0);

        //add all tabs into the tab layout
        binding.colorTabLayout.addTab(binding.colorTabLayout.newTab().setText(R.string.edge_custom_big));
        // Tab order fixes the mapping in fillBorderColorList: index 0 is custom, and indices 1, 2
        // and 3 load the 2-, 3- and 4-colour sets. The saved tab defaults to 1, the 2-colour tab,
        // and must stay within 0 to 3.
        binding.colorTabLayout.addTab(binding.colorTabLayout.newTab().setText(R.string.edge_2_color_big));
        binding.colorTabLayout.addTab(binding.colorTabLayout.newTab().setText(R.string.edge_3_color_big));
        binding.colorTabLayout.addTab(binding.colorTabLayout.newTab().setText(R.string.edge_4_color_big));

        //get last remembered tab
        curTabPosition = PrefManager.getInt("edge_ledge_selected_tab", 1);

        //we need to set checked the last selected tab
        binding.colorTabLayout.getTabAt(curTabPosition).select();

        //fill recycler view with models or custom models
        fillBorderColorList(curTabPosition);

        // Attached after the saved tab is selected, so restoring the selection does not run
        // showInters or save the tab again.
        binding.colorTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab change, its save and the list reload happen only when showInters runs
                // the action; with no configuration it runs at once.
                showInters(() -> {
                    //get position of current tab
                    curTabPosition = tab.getPosition();
                    //remember selected tab
                    PrefManager.saveInt("edge_ledge_selected_tab", curTabPosition);

                    //set true or false to "add" button if our current tab's position is equals to 0
                    binding.imageAddCustomModel.setVisibility(curTabPosition == 0 ? View.VISIBLE : View.GONE);

                    //fill recycler view with models or custom models
                    fillBorderColorList(curTabPosition);
                });
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Opens the custom model editor and forwards the same configuration so ads and popups keep
        // working there.
        binding.imageAddCustomModel.setOnClickListener(v -> {
            Intent intent = new Intent(this, CustomEdgeActivity.class);
            intent.putExtra("edgeConfigure", mEdgeConfigure);
            startActivity(intent);
        });
        // The list's size does not depend on its content, so a layout pass is skipped when items
        // change.
        binding.rvColors.setHasFixedSize(true);
        rvColorsLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        binding.rvColors.setLayoutManager(rvColorsLayoutManager);
        //our recycler view adapter with a model and position of item in recycler view
        borderColorAdapter = new BorderColorAdapter((model, position, isLocked) -> {
            // The adapter reports the tapped model, its adapter position and whether it is locked.
            Log.d(TAG, "onColorClicked: isLocked: " + isLocked);

            // A locked model is unlocked through the configuration's popup. The consumer ignores
            // its Boolean, adds the model id to the saved unlocked list, applies the model and
            // refreshes every row so lock marks update.
            if (isLocked) {
                Consumer<Boolean> consumer = b -> {
                    List<Integer> unlockedList = PrefManager.getUnlockedListIds();
                    // Null when nothing has been unlocked yet, so a new list is started.
                    if (unlockedList == null) {
                        unlockedList = new ArrayList<>();
                    }
                    unlockedList.add(model.getId());
                    PrefManager.saveUnlockedListIds(unlockedList);

                    //do some action after click
                    redirectAfterClick(model, position);

                    borderColorAdapter.notifyDataSetChanged();
                };
                // Without a configuration, a locked model is unlocked at once.
                if (mEdgeConfigure != null) {
                    mEdgeConfigure.showPopup(EdgeMainActivity.this, consumer);
                } else {
                    consumer.accept(true);
                }
            } else {
                //show ad
                showInters(() -> {
                    //do some action after click
                    redirectAfterClick(model, position);
                });
            }
        });
        binding.rvColors.setAdapter(borderColorAdapter);

        // Runs after isLightMode is known, because bindSeekBarToPref swaps the progress drawable
        // in light mode.
        initSeekBars();

        initWpRecyclerView();

        //subscribe for published changes
        subscribeColorList();

        //construct our launcher to get image with gallery
        initGalleryLauncher();

        binding.chooseFromGallery.setOnClickListener(v -> {
            // Passes false before leaving for the gallery, as openEdgeLightService does before
            // opening the system chooser.
            showOnResumeAdCase(false);
            PermissionUtil.checkGalleryPermission(this, () -> {
                getImageFromGallery.launch("image/*");
            }, "image/*", false);
        });

        binding.imageBack.setOnClickListener(v -> onBackPressed());

        // setFlags with equal flags and mask only turns those bits on and leaves the other window
        // flags untouched. The second set of bits is added 500 ms later on the main thread.
        getWindow().setFlags(512, 512);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                getWindow().setFlags(1048576, 1048576);
            }
        }, 500);
    }

    private void checkForLightMode() {
        // Light styling is applied only with a configuration that asks for it; dark mode keeps the
        // layout's own look.
        if (mEdgeConfigure == null || !isLightMode) {
            return;
        }

        int color = ContextCompat.getColor(this, R.color.edge_light_chinese_black);
        Drawable left = ContextCompat.getDrawable(this, R.drawable.edge_light_left);
        Drawable ghostWhite = ContextCompat.getDrawable(this, R.drawable.bg_rounded_4_ghost_white);
        Drawable white = ContextCompat.getDrawable(this, R.drawable.bg_rounded_4_white);

        binding.imageBack.setImageResource(R.drawable.edge_light_back_ic);

        binding.tvTitle.setTextColor(color);
        binding.tvControlsTitle.setTextColor(color);
        binding.layoutBackgroundImage.setBackground(white);
        binding.layoutEnableWallpaper.setBackground(white);

        binding.textViewEnableWallpaper.setTextColor(color);
        binding.textViewBackgroundImage.setTextColor(color);

        // In light mode the checkboxes replace the switches. This is why both control types carry
        // listeners with matching logic.
        binding.checkboxDordaVo.setVisibility(View.VISIBLE);
        binding.checkboxBackgroundImage.setVisibility(View.VISIBLE);
        binding.switchDordaVo.setVisibility(View.GONE);
        binding.switchBackGroundImage.setVisibility(View.GONE);

        binding.chooseFromGallery.setTextColor(color);

        binding.labelVisibilityLocked.setTextColor(color);
        binding.labelVisibilityUnlocked.setTextColor(color);
        binding.labelDesaturationLocked.setTextColor(color);
        binding.labelDesaturationUnlocked.setTextColor(color);
        binding.tvControlsTitle.setTextColor(color);

        // Tab indicator and text colours come from the light colour resources, not the default
        // theme.
        binding.colorTabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.tab_selected_indicator_color_light));
        binding.colorTabLayout.setTabTextColors(ContextCompat.getColor(this, R.color.tab_unselected_color_light), ContextCompat.getColor(this, R.color.tab_selected_color_light));

        binding.imageAddCustomModel.setImageResource(R.drawable.edge_light_custom_add);

        binding.labelSpeed.setTextColor(color);
        binding.tvBorderTitle.setTextColor(color);
        binding.labelBorderSize.setTextColor(color);
        binding.labelBorderSizeLockscreen.setTextColor(color);
        binding.labelRadiusTop.setTextColor(color);
        binding.labelRadiusBottom.setTextColor(color);

        binding.tvNotchTitle.setTextColor(color);
        binding.labelNotchWidth.setTextColor(color);
        binding.labelNotchHeight.setTextColor(color);
        binding.labelNotchRadiusTop.setTextColor(color);
        binding.labelNotchRadiusBottom.setTextColor(color);
        binding.labelNotchFullness.setTextColor(color);

        // The same Drawable instance is set on all four views.
        binding.ivLeft1.setBackground(left);
        binding.ivLeft2.setBackground(left);
        binding.ivLeft3.setBackground(left);
        binding.ivLeft4.setBackground(left);
        binding.layoutControls.setBackground(ghostWhite);

        binding.chooseFromGallery.setBackgroundResource(R.drawable.bg_rounded_24_brandeis_blue);
        binding.chooseFromGallery.setTextColor(Color.WHITE);
        binding.layoutDordaVo.setBackground(ghostWhite);
        binding.layoutBorder.setBackground(ghostWhite);
        binding.layoutNotch.setBackground(ghostWhite);
        binding.tvChooseColorTitle.setTextColor(color);
    }

    /**
     * Saves the chosen model and its adapter position, then scrolls to it. subscribeColorList
     * reads that same position after every list emission, whatever tab is showing.
     */
    private void redirectAfterClick(EdgeLightModel model, int position) {
        //save last selected model
        PrefManager.saveLastSelectedEdgeModel(model);
        //remember position of the last selected model in the recycler view
        PrefManager.saveInt("edge_ledge_last_selected_model_position", position);
        //scroll into this position
        rvColorsLayoutManager.scrollToPosition(position);
    }

    @Override
    public void onBackPressed() {
        // Closes the screen directly, without the default back handling.
        finish();
    }

    /**
     * Configure live wallpaper implementation
     */
    private void configureWallpaperImplementation() {
        //get WallpaperInfo, to know live wallpaper package name in runtime
        WallpaperInfo wallpaperInfo = wallpaperManager.getWallpaperInfo();

        // getWallpaperInfo returns null when the current wallpaper is not a live wallpaper, which
        // is treated as not active.
        String pkgName = getPackageName();

        //check whether our live wallpaper is the active one
        if (wallpaperInfo != null) {
            isDordaVoImplemented = wallpaperManager.getWallpaperInfo().getPackageName().equals(pkgName);
        } else {
            isDordaVoImplemented = false;
        }

        // The preview layout is hidden while this app's wallpaper is already active.
        binding.startEdgeLayout.setVisibility(isDordaVoImplemented ? View.GONE : View.VISIBLE);
        // Light mode always uses the light colour. Dark mode goes transparent when this app's
        // wallpaper is active and uses the dark colour otherwise.
        if (isLightMode) {
            binding.rootLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.edge_main_bg_color_light));
        } else {
            binding.rootLayout.setBackgroundColor(isDordaVoImplemented ? Color.TRANSPARENT : ContextCompat.getColor(this, R.color.edge_main_bg_color));
        }
    }


    /**
     * Initializing switch_edge_lighting value as isDordaVoImplemented, wrote in configureWallpaperImplementation
     */
    private void initDordaVoSwitch() {
        // Wallpaper state is refreshed before the toggles are set, so they show the system's
        // current state.
        configureWallpaperImplementation();
        Log.d(TAG, "onCreate: isDordaVoImplemented: " + isDordaVoImplemented);
        // These setChecked calls run before the listeners below are attached on the first call
        // from onCreate, so creation does not trigger onDordaVoChecked.
        binding.switchDordaVo.setChecked(isDordaVoImplemented);
        binding.checkboxDordaVo.setChecked(isDordaVoImplemented);
        // Colour choices are offered only while the wallpaper is active.
        binding.layoutChooseColor.setVisibility(isDordaVoImplemented ? View.VISIBLE : View.GONE);

        // In onResume this method runs again while the earlier listeners are still attached. If
        // the system wallpaper state changed while the activity was away, setChecked above fires
        // onDordaVoChecked. An unchanged state fires nothing.
        binding.switchDordaVo.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Only the switch goes through showPopupAndRun. The checkbox listener below calls
            // onDordaVoChecked directly.
            showPopupAndRun(() -> onDordaVoChecked(isChecked));
        });

        binding.checkboxDordaVo.setOnCheckedChangeListener((buttonView, isChecked) -> onDordaVoChecked(isChecked));

    }

    /**
     * Applies a toggle change. For example, turning it on while the wallpaper is inactive leaves
     * isDordaVoImplemented false after the refresh, so the system chooser opens and onResume
     * re-reads the result. Turning it off while active clears the wallpaper and resets the
     * background.
     */
    private void onDordaVoChecked(boolean isChecked) {
        // The preview layout is shown only while the toggle is off.
        binding.startEdgeLayout.setVisibility(isChecked ? View.GONE : View.VISIBLE);
        configureWallpaperImplementation();
        // Turning on restores the background-image toggles only when an image exists and the
        // preference was on. These setChecked calls run the image listeners.
        if (isChecked && hasImage && isBackGroundEnabled) {
            binding.switchBackGroundImage.setChecked(true);
            binding.checkboxBackgroundImage.setChecked(true);
            binding.layoutGallery.setVisibility(View.VISIBLE);
        }
        // Turning off also unchecks the image toggles, and their listeners save "enableimage" as
        // false.
        if (!isChecked) {
            binding.switchBackGroundImage.setChecked(false);
            binding.checkboxBackgroundImage.setChecked(false);
            binding.layoutGallery.setVisibility(View.GONE);
        }
        // isDordaVoImplemented was just refreshed from the system at the
        // configureWallpaperImplementation call, so this tests the wallpaper that is actually
        // active, not the toggle state.
        if (!isDordaVoImplemented) {
            if (isChecked) {
                openEdgeLightService();
            }
        } else {
            // With the wallpaper already active, only the colour section follows the toggle.
            binding.layoutChooseColor.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        }
        //clear our live wallpaper
        if (isDordaVoImplemented && !isChecked) {
            try {
                // If clear() throws, the exception is only logged and isDordaVoImplemented
                // stays true.
                wallpaperManager.clear();
                // Set by hand because clear() returned without error; otherwise the flag would
                // stay true until the next refresh.
                isDordaVoImplemented = false;
                if (isLightMode) {
                    // After clearing, the dark background is used even in dark mode, because this
                    // app's wallpaper is no longer behind the window.
                    binding.rootLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.edge_main_bg_color_light));
                } else {
                    binding.rootLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.edge_main_bg_color));
                }
            } catch (IOException e) {
                Log.d(TAG, "onCheckedChanged: wallpaperManager.clear() exception: " + e);
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs the action at once when there is no configuration, the configuration has no popup
     * callback, or the popup was already asked once. Otherwise it marks the popup as asked before
     * showing it, so later calls run directly even if this popup never calls back.
     */
    public void showPopupAndRun(Runnable runnable) {
        if ((mEdgeConfigure == null || !mEdgeConfigure.getHasPopupCallback()) || PrefManager.isPopupCallBackAskedOnce()) {
            runnable.run();
            return;
        }
        PrefManager.setPopupCallBackAskedOnce();

        // The Boolean passed to the consumer is ignored; the action runs whenever the popup calls
        // back.
        Consumer<Boolean> consumer = b -> {
            runnable.run();
        };

        mEdgeConfigure.showPopup(this, consumer);
    }

    /**
     * Asks the view model for the list of the given tab; the result arrives through the observer
     * in subscribeColorList. Tab 0 maps to (true, -1) for the custom models, and any other tab p
     * maps to (false, p + 1), so tab 2 requests 3 colours.
     */
    private void fillBorderColorList(int position) {
        //toggle visibility of "add" button, onClick open our CustomEdgeActivity
        binding.imageAddCustomModel.setVisibility(position == 0 ? View.VISIBLE : View.GONE);

        if (position == 0) {
            mainViewModel.fillColorList(true, -1);
        } else {
            binding.imageAddCustomModel.setVisibility(View.GONE); //hide our + button in next tabs, this tabs for default models

            mainViewModel.fillColorList(false, position + 1);
        }
    }

    private void initGalleryLauncher() {
        // GetContent yields a null uri when the user backs out, and nothing is started then. A
        // chosen image goes to CropActivity as a string under "cropUri".
        getImageFromGallery = registerForActivityResult(new ActivityResultContracts.GetContent(), uri -> {
            Intent intent = new Intent(EdgeMainActivity.this, CropActivity.class);
            if (uri != null) {
                intent.putExtra("cropUri", uri.toString());
                startActivity(intent);
            }
        });
    }

    private void initWpRecyclerView() {
        // A locked wallpaper is unlocked through the popup: its original URL is added to the saved
        // URL list, it is downloaded with isLocked true, and the rows refresh at once and again
        // after saving.
        wallpaperAdapter = new WallpaperAdapter((model, isLocked) -> {
            if (isLocked) {
                Consumer<Boolean> consumer = b -> {
                    List<String> unlockedUrlList = PrefManager.getUnlockedWallpaperUrlList();
                    // Null before the first unlock, so a new list is started.
                    if (unlockedUrlList == null) {
                        unlockedUrlList = new ArrayList<>();
                    }
                    unlockedUrlList.add(model.getOriginalUrl());
                    PrefManager.saveUnlockedWallpaperUrlList(unlockedUrlList);

                    redirectWallpaperClick(model, true);
                    wallpaperAdapter.notifyDataSetChanged();
                };
                if (mEdgeConfigure != null) {
                    mEdgeConfigure.showPopup(this, consumer);
                } else {
                    consumer.accept(true);
                }
            } else {
                redirectWallpaperClick(model, false);
            }
        });
        binding.rvWallpapers.setHasFixedSize(true);
        binding.rvWallpapers.setAdapter(wallpaperAdapter);
        // The key mark is enabled only when the configuration has a popup callback.
        wallpaperAdapter.setKeyVisible(configureHasPopupCallback());

        // SUCCESS with non-null data replaces the adapter contents, and ERROR hides the list.
        // Other statuses, and SUCCESS with null data, leave it as it is.
        mainViewModel.getWallPaperList().observe(this, wallpaperModels -> {
            if (wallpaperModels.getStatus() == Status.SUCCESS) {
                if (wallpaperModels.getData() != null) {
                    wallpaperAdapter.setData(wallpaperModels.getData());
                }
            } else if (wallpaperModels.getStatus() == Status.ERROR) {
                binding.rvWallpapers.setVisibility(View.GONE);
            }
        });

    }

    private boolean configureHasPopupCallback() {
        // No configuration means no popup callback.
        if (mEdgeConfigure == null) return false;
        return mEdgeConfigure.getHasPopupCallback();
    }

    /**
     * Downloads the wallpaper into the app files directory as "bg.png", replacing any earlier
     * file. It then rescales the image to the screen size off the main thread, writes it back to
     * the same file and turns the background image on in preferences.
     */
    private void redirectWallpaperClick(WallpaperModel model, boolean isLocked) {
        // AppUtils returns height at index 0 and width at index 1.
        int screenHeight = AppUtils.getScreenHeightAndWidth(this)[0];
        int screenWidth = AppUtils.getScreenHeightAndWidth(this)[1];
        final ProgressDialog dialog = new ProgressDialog(EdgeMainActivity.this);
        dialog.setMessage(getString(R.string.edge_wait));
        // The dialog cannot be cancelled, so it stays until one of the paths below dismisses it.
        dialog.setCancelable(false);

        PRDownloader.download(model.getOriginalUrl(), getFilesDir().getAbsolutePath(), "bg.png")
                .build()
                .setOnStartOrResumeListener(dialog::show)
                .start(new OnDownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        // Same location the download was written to.
                        String path = getFilesDir() + File.separator + "bg.png";
                        Bitmap downloadedBg = BitmapFactory.decodeFile(path);
                        // A file that does not decode as an image ends the flow with an error
                        // toast, and preferences are left unchanged.
                        if (downloadedBg == null) {
                            dialog.dismiss();
                            Toast.makeText(EdgeMainActivity.this, getString(R.string.utils_error), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // A new single-thread executor per download. shutdown below still lets the
                        // task already submitted finish.
                        ExecutorService executor = Executors.newSingleThreadExecutor();
                        Handler handler = new Handler(Looper.getMainLooper());
                        executor.execute(() -> {
                            File file = new File(path);
                            try {
                                FileOutputStream fileOutputStream;
                                fileOutputStream = new FileOutputStream(file);
                                // Scales to exactly the screen size, ignoring aspect ratio. For
                                // example, a 1000 by 1000 source on a 1080 by 2400 screen becomes
                                // a 1080 by 2400 bitmap. PNG is lossless, so the quality value 100
                                // has no effect.
                                Bitmap bitmapImage = Bitmap.createScaledBitmap(downloadedBg, screenWidth, screenHeight, true);
                                bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                                fileOutputStream.close();
                            } catch (IOException e) {
                                Log.d(TAG, "initWpRecyclerView: e : " + e);
                                e.printStackTrace();
                                // A partly written file is deleted so it is not read as a
                                // background image.
                                file.delete();
                                handler.post(() -> {
                                    // Posted back to the main thread; UI work is skipped if the
                                    // activity has closed meanwhile.
                                    if (!isFinishing() && !isDestroyed()) {
                                        dialog.dismiss();
                                        Toast.makeText(EdgeMainActivity.this, getString(R.string.utils_error), Toast.LENGTH_SHORT).show();
                                    }
                                });
                                return;
                            }

                            // Run the callback on the UI thread using a Handler
                            handler.post(() -> {
                                // Turning "enableimage" on makes onResume and initBackGroundValues
                                // treat the background image as enabled. "hasnewimage" is written
                                // false and then true, so true is the value left stored.
                                PrefManager.saveBoolean("enableimage", true);
                                PrefManager.saveBoolean("hasnewimage", false);
                                PrefManager.saveBoolean("hasnewimage", true);
                                if (!isFinishing() && !isDestroyed()) {
                                    dialog.dismiss();
                                }
                                // The locked path refreshes rows again once the file is saved.
                                if (isLocked) {
                                    wallpaperAdapter.notifyDataSetChanged();
                                }
                            });
                        });
                        executor.shutdown();
                    }

                    @Override
                    public void onError(com.downloader.Error error) {
                        // Any exception from dismissing the dialog or showing the toast is printed
                        // and dropped.
                        try {
                            dialog.dismiss();
                            Toasty.error(EdgeMainActivity.this, R.string.edge_error, Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    private void subscribeColorList() {
        // On each emission the adapter data is replaced. The key mark is shown only on tab 3, the
        // 4-colour tab, when a popup callback exists, judged by the tab selected at emission time.
        mainViewModel.getColorList().observe(this, edgeLightModels -> {
            borderColorAdapter.setData(edgeLightModels);
            borderColorAdapter.setKeyVisible(configureHasPopupCallback() && curTabPosition == 3);
            //get last remembered model position in recycler view
            lastSelectedModelPosition = PrefManager.getInt("edge_ledge_last_selected_model_position", 0);
            //and scroll to position
            rvColorsLayoutManager.scrollToPosition(lastSelectedModelPosition);
        });
    }

    private void openEdgeLightService() {
        // Passes false before leaving for the system chooser.
        showOnResumeAdCase(false);
        // The system's live wallpaper change action, with this app's service named as the
        // component to preview.
        Intent intent = new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
        intent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", new ComponentName(this, EdgeLightService.class));
        startActivity(intent);
    }

    /**
     * Initializing all seek bars with saved configurations of our edge lighting
     */
    private void initSeekBars() {
        // The defaults for the first nine keys match those in changeInitCustomView; a changed
        // default must be changed in both places.
        bindSeekBarToPref(binding.seekBarSpeed, "cyclespeed", 15);
        bindSeekBarToPref(binding.seekBarBorderSize, "bordersize", 40);
        bindSeekBarToPref(binding.seekBarBorderSizeLockscreen, "bordersizelockscreen", 20);
        bindSeekBarToPref(binding.seekBarRadiusBottom, "radiusbottom", 76);
        bindSeekBarToPref(binding.seekBarRadiusTop, "radiustop", 96);
        bindSeekBarToPref(binding.seekBarNotchWidth, "notchwidth", 150);
        bindSeekBarToPref(binding.seekBarNotchHeight, "notchheight", 60);
        bindSeekBarToPref(binding.seekBarNotchRadiusTop, "notchradiustop", 0);
        bindSeekBarToPref(binding.seekBarNotchRadiusBottom, "notchradiusbottom", 0);
        bindSeekBarToPref(binding.seekBarNotchFullness, "notchfullnessbottom", 82);
        bindSeekBarToPref(binding.seekBarVisibilityLocked, "imagevisibilitylocked", 70);
        bindSeekBarToPref(binding.seekBarVisibilityUnlocked, "imagevisibilityunlocked", 40);
        bindSeekBarToPref(binding.seekBarDesaturationLocked, "imagedesaturationlocked", 30);
        bindSeekBarToPref(binding.seekBarDesaturationUnlocked, "imagedesaturationunlocked", 50);
    }

    /**
     * This is a helper method to simplify configuring SeekBar with some prefKey and default value
     *
     * @param seekBar      this is seek bar
     * @param prefKey      shared preferences key the progress is stored under
     * @param defaultValue some default values to initialize our seek bar for the first time while user don't select any positions with seek bar
     */
    private void bindSeekBarToPref(SeekBar seekBar, final String prefKey, int defaultValue) {

        // In light mode, progress is reset to 0 before the drawable swap. The new drawable takes
        // the old one's bounds so it draws in the same area.
        if (isLightMode) {
            seekBar.setProgress(0);
            Drawable lightModeProgressDrwable = ContextCompat.getDrawable(this, R.drawable.edge_seekbar_light_drawable_progress);
            lightModeProgressDrwable.setBounds(seekBar.getProgressDrawable().getBounds());
            seekBar.setProgressDrawable(lightModeProgressDrwable);
        }

        //by default progress should be equals to default Value
        seekBar.setProgress(PrefManager.getInt(prefKey, defaultValue));
        // Attached after the saved progress is applied, so restoring it does not save it again or
        // redraw the preview.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                //when user change the progress, just save it's new value in specified prefKey, you can get with prefKey value any time
                PrefManager.saveInt(prefKey, progress);
                //we need to change our edge view when progress is changing
                changeInitCustomView();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * We should set changed attributes values to our binding.startEdgeLayout
     */
    private void changeInitCustomView() {
        // Re-reads every preview value from preferences, not from the seek bars. The lockscreen
        // border size and the image visibility and desaturation values are saved but not applied
        // here.
        int speedValue = PrefManager.getInt("cyclespeed", 15);
        int borderSizeValue = PrefManager.getInt("bordersize", 40);
        int radiusBottomValue = PrefManager.getInt("radiusbottom", 76);
        int radiusTopValue = PrefManager.getInt("radiustop", 96);
        int notchWidthValue = PrefManager.getInt("notchwidth", 150);
        int notchHeightValue = PrefManager.getInt("notchheight", 60);
        int notchRadiusTopValue = PrefManager.getInt("notchradiustop", 0);
        int notchRadiusBottomValue = PrefManager.getInt("notchradiusbottom", 0);
        int notchFullnessValue = PrefManager.getInt("notchfullnessbottom", 82);

        // Updates the preview layout in place, which applies the new values before the wallpaper
        // is turned on.
        binding.startEdgeLayout.setBorderSize(borderSizeValue);
        binding.startEdgeLayout.setCycleSpeed(speedValue);
        binding.startEdgeLayout.setNotchFullnessBottom(notchFullnessValue);
        binding.startEdgeLayout.setRadiusBottom(radiusBottomValue);
        binding.startEdgeLayout.setRadiusTop(radiusTopValue);
        binding.startEdgeLayout.setNotchWidth(notchWidthValue);
        binding.startEdgeLayout.setNotchHeight(notchHeightValue);
        binding.startEdgeLayout.setNotchRadiusTop(notchRadiusTopValue);
        binding.startEdgeLayout.setNotchRadiusBottom(notchRadiusBottomValue);

    }

    /**
     * Refreshes hasImage and isBackGroundEnabled, then updates the panel backgrounds. It reads the
     * current isDordaVoImplemented, so configureWallpaperImplementation must run first.
     */
    private void initBackGroundValues() {
        isBackGroundEnabled = PrefManager.getBoolean("enableimage", false);
        ImageProvider imageProvider = new ImageProvider();
        hasImage = imageProvider.hasImage(EdgeMainActivity.this);
        //set background of some views to transparent
        setBlackTransparentBg(hasImage && isBackGroundEnabled && isDordaVoImplemented && !isLightMode);
    }

    private void setBlackTransparentBg(boolean isTransparent) {
        // Light mode keeps the backgrounds set by checkForLightMode.
        if (isLightMode) {
            return;
        }

        // Only the transparent case touches the root; otherwise the root colour set by
        // configureWallpaperImplementation is kept.
        if (isTransparent) {
            binding.rootLayout.setBackgroundColor(Color.TRANSPARENT);
        }
        // The four panels switch between the black and the black-transparent rounded backgrounds
        // together.
        binding.layoutEnable.setBackgroundResource(isTransparent ? R.drawable.edge_rounded_black_bg_transparent : R.drawable.edge_rounded_black_bg);
        binding.layoutDordaVo.setBackgroundResource(isTransparent ? R.drawable.edge_rounded_black_bg_transparent : R.drawable.edge_rounded_black_bg);
        binding.layoutBorder.setBackgroundResource(isTransparent ? R.drawable.edge_rounded_black_bg_transparent : R.drawable.edge_rounded_black_bg);
        binding.layoutNotch.setBackgroundResource(isTransparent ? R.drawable.edge_rounded_black_bg_transparent : R.drawable.edge_rounded_black_bg);
    }

    public void showInters(@Nullable Runnable doAction) {
        // With a configuration, the action is passed to displayOne, which decides whether and when
        // it runs. Without one, a non-null action runs at once.
        if (mEdgeConfigure != null) {
            mEdgeConfigure.displayOne(doAction, false);
        } else {
            if (doAction != null) {
                doAction.run();
            }
        }
    }

    public void showOnResumeAdCase(boolean isResume) {
        // Forwards the flag only when a configuration exists; onResume passes true, and code that
        // leaves the screen passes false.
        if (mEdgeConfigure != null) {
            mEdgeConfigure.showOnResume(isResume);
        }
    }
}
