package com.google.mlkit.vision.facemesh;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for ML Kit's FaceMesh (ML Kit is not served): the mesh that the stand-in detector finds
 * holds one contour, the top edge of the upper lip; every other contour is empty.
 */
public final class FaceMesh {
    /** The contour type that the app reads as the upper lip. */
    static final int UPPER_LIP_TOP = 8;

    private final List<FaceMeshPoint> upperLipTop;

    FaceMesh(List<FaceMeshPoint> upperLipTop) {
        this.upperLipTop = upperLipTop;
    }

    public List<FaceMeshPoint> getPoints(int contourType) {
        return contourType == UPPER_LIP_TOP ? upperLipTop : Collections.emptyList();
    }
}
