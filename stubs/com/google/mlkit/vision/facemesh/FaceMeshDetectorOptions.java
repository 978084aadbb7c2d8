package com.google.mlkit.vision.facemesh;

/**
 * Stand-in for ML Kit's FaceMeshDetectorOptions (ML Kit is not served): the default options, the
 * only ones the app builds.
 */
public final class FaceMeshDetectorOptions {
    private FaceMeshDetectorOptions() {
    }

    public static final class Builder {
        public FaceMeshDetectorOptions build() {
            return new FaceMeshDetectorOptions();
        }
    }
}
