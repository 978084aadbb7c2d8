/*
 * Blinks the camera flash through a lazily created, process-wide singleton, toggling every 200 ms
 * for at most 60 seconds. start() cancels any blink in progress, then runs a self-reposting
 * runnable on the handler. stop() removes the runnable and turns the light off. flashlight() uses
 * the legacy Camera API below Android M and CameraManager torch mode from M onward.
 */
package com.zalvitra.util;

import android.content.Context;
import android.hardware.Camera;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

public class TorchBlinkHelper {
    /**
     * The no-argument Handler binds to the looper of the thread that first calls getInstance, so
     * that thread needs a looper.
     */
    private final Handler HANDLER = new Handler();
    private CameraManager camManager;
    private Camera cam;
    private boolean state = false;
    private Runnable runnable;
    private long starttime;

    private TorchBlinkHelper(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            camManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        }
    }

    /**
     * The first caller's context creates the instance, and later contexts are ignored.
     */
    public static TorchBlinkHelper getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new TorchBlinkHelper(context);
        }
        return INSTANCE;
    }

    private static TorchBlinkHelper INSTANCE;

    public void start() {
        stop();

        starttime = System.currentTimeMillis();
        runnable = () -> {
            // After 60 seconds the runnable turns the light off and does not repost, which ends
            // the blink.
            if (System.currentTimeMillis() - starttime > 60 * 1000) {
                flashlight(false);
                return;
            }

            // The light goes off, then on, then off again, so one full on-off cycle takes 400 ms.
            flashlight(state);
            state = !state;
            HANDLER.postDelayed(runnable, 200);
        };
        runnable.run();
    }

    public void stop() {
        HANDLER.removeCallbacks(runnable);
        flashlight(false);
    }

    private void flashlight(boolean on) {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                if (cam == null) {
                    cam = Camera.open();
                }
                if (on) {
                    Camera.Parameters p = cam.getParameters();
                    p.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                    cam.setParameters(p);
                } else {
                    // Each off step releases the legacy camera, so the next on step reopens it
                    // with Camera.open().
                    cam.stopPreview();
                    cam.release();
                    cam = null;
                }
            } else {
                if (camManager != null) {
                    // The first camera id is used for the torch, and any error from it is logged
                    // by the catch below.
                    String cameraId = camManager.getCameraIdList()[0];
                    camManager.setTorchMode(cameraId, on);
                }
            }
        } catch (Throwable t) {
            Log.e("Torch", t.getMessage());
        }
    }
}
