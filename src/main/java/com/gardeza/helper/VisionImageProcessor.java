/*
 * Contract taking each CameraX ImageProxy with a GraphicOverlay, which may throw MlKitException,
 * plus a stop call.
 */
package com.gardeza.helper;

import androidx.camera.core.ImageProxy;

import com.google.mlkit.common.MlKitException;
import com.gardeza.view.GraphicOverlay;

public interface VisionImageProcessor {

    void processImageProxy(ImageProxy image, GraphicOverlay graphicOverlay) throws MlKitException;

    void stop();
}
