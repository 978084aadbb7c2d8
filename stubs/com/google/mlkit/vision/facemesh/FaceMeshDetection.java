package com.google.mlkit.vision.facemesh;

/**
 * Stand-in for ML Kit's FaceMeshDetection (ML Kit is not served): hands out the stand-in detector.
 */
public final class FaceMeshDetection {
    private FaceMeshDetection() {
    }

    public static FaceMeshDetector getClient(FaceMeshDetectorOptions options) {
        return new FaceMeshDetector();
    }
}
