package com.google.mlkit.vision.facemesh;

import com.google.mlkit.vision.common.PointF3D;

/**
 * Stand-in for ML Kit's FaceMeshPoint (ML Kit is not served): one numbered point of the stand-in
 * mesh.
 */
public final class FaceMeshPoint {
    private final int index;
    private final PointF3D position;

    FaceMeshPoint(int index, PointF3D position) {
        this.index = index;
        this.position = position;
    }

    public int getIndex() {
        return index;
    }

    public PointF3D getPosition() {
        return position;
    }
}
