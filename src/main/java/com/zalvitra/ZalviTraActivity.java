/*
 * Hosts the navigation graph and an optional ad configuration, which arrives as a Serializable
 * extra, and leads the user to make this app the default dialer. askPermissions runs its callback
 * at once below API 23 or when the app is already the default dialer. Otherwise it launches the
 * system request and stores the callback, and the result launcher runs it on RESULT_OK or
 * navigates to the permission dialog on any other result. The resume-ad flag is turned on in every
 * onResume and off before a permission request. Every ad call is skipped when no configuration was
 * passed in.
 */
package com.zalvitra;

import android.app.Activity;
import android.app.role.RoleManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.telecom.TelecomManager;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.zalvitra.databinding.CcZalviTraActivityBinding;
import com.zalvitra.service.PhoneStateListenerService;
import com.zalvitra.util.PrefManager;

public class ZalviTraActivity extends AppCompatActivity {

    /**
     * Null when the activity was started without the extra; every use checks for null first.
     */
    public ZalviTraConfigure mZalviTraConfigure;
    /**
     * The pending callback from askPermissions. On RESULT_OK it runs once and is then cleared.
     */
    private Runnable runnable;
    private NavController navController;

    public void showOnResumeAdCase(boolean value) {
        if (mZalviTraConfigure != null) mZalviTraConfigure.showOnResume(value);
    }

    @Override
    protected void onResume() {
        super.onResume();
        showOnResumeAdCase(true);
    }

    public static void start(Activity activity, ZalviTraConfigure configure) {
        Intent intent = new Intent(activity, ZalviTraActivity.class);
        // onCreate reads it back under the same key and casts it to ZalviTraConfigure.
        intent.putExtra("color_call_configure", configure);
        activity.startActivity(intent);
    }

    ActivityResultLauncher<Intent> defaultCallerPermissionResultLauncher;

    {
        // Registered in an instance initializer, which runs at construction, because
        // registerForActivityResult must be called before the activity reaches STARTED.
        defaultCallerPermissionResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), result -> {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        if (runnable != null) runnable.run();
                        runnable = null;
                    } else {
                        // On any other result code the stored callback is kept, not run. A later
                        // askPermissions call replaces it.
                        navController.navigate(R.id.dialerPermissionDialog);
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PrefManager.INSTANCE.with(this);
        // getSerializableExtra returns null when the key is absent, so the cast leaves the field
        // null.
        mZalviTraConfigure = (ZalviTraConfigure) getIntent().getSerializableExtra("color_call_configure");

        CcZalviTraActivityBinding binding =
                CcZalviTraActivityBinding
                        .inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (mZalviTraConfigure != null) mZalviTraConfigure.loadTop(this, findViewById(R.id.topBanner));
        if (mZalviTraConfigure != null) mZalviTraConfigure.loadBottom(this, findViewById(R.id.bottomBanner));

        // The root is set to white only when a configuration is present and dark mode is off.
        if (mZalviTraConfigure != null && !ZalviTraApp.isDarkModeEnabled) {
            binding.getRoot().setBackgroundColor(Color.WHITE);
        }
        navController = Navigation.findNavController(this, R.id.nav_host_fragment);

        // Below API 23 the phone state listener service is started on every creation.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // starting the service
            PhoneStateListenerService.start(this);
        }
    }

    /**
     * Turns the resume-ad flag off first, so returning from the system dialog does not trigger it.
     * Below API 23 it starts the listener service and runs the callback at once.
     */
    public void askPermissions(Runnable runnable) {
        showOnResumeAdCase(false);
        String packageName = getPackageName();
        Intent roleManagerIntent = null;

        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            //if android version is lower to marshmallow
            //start the phone state listener
            PhoneStateListenerService.start(this);
            runnable.run();
        }
        else {
            TelecomManager tm = (TelecomManager) getSystemService(TELECOM_SERVICE);
            if (packageName.equals(tm.getDefaultDialerPackage())) {
                runnable.run();
            } else {
                // API 23 to 28 use the default-dialer change action. API 29 and later use a
                // RoleManager dialer-role request.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    roleManagerIntent = new Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER);
                } else {
                    RoleManager roleManager = (RoleManager) getSystemService(Context.ROLE_SERVICE);
                    if (roleManager.isRoleAvailable(RoleManager.ROLE_DIALER)) {
                        roleManagerIntent = roleManager.createRequestRoleIntent(RoleManager.ROLE_DIALER);
                    } else {
                        // When the dialer role is unavailable, a toast is shown and the callback
                        // is dropped without being stored.
                        Toast.makeText(this, "ERROR", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // The package-name extra is added to either kind of intent. If no activity handles
                // it, a toast is shown, but the callback is still stored below.
                try {
                    roleManagerIntent.putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME, packageName);
                    defaultCallerPermissionResultLauncher.launch(roleManagerIntent);
                } catch (ActivityNotFoundException ignored) {
                    Toast.makeText(this, "ERROR", Toast.LENGTH_SHORT).show();
                }
                // The callback is stored after launch; the result is delivered later, so the
                // launcher callback still finds it set.
                this.runnable = runnable;
            }
        }
    }

    /**
     * Without a configuration the callback runs right away, so the caller's flow goes on as if an
     * ad had been dismissed.
     */
    public void showInters(Runnable onDismissOrFail) {
        if (mZalviTraConfigure != null) {
            mZalviTraConfigure.displayOne(onDismissOrFail, false);
        } else {
            if (onDismissOrFail != null) onDismissOrFail.run();
        }
    }

    /**
     * Does nothing when there is no configuration.
     */
    public void showInters() {
        if (mZalviTraConfigure != null) {
            mZalviTraConfigure.displayOne(false);
        }
    }
}
