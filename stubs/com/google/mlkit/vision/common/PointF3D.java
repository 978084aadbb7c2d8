package com.google.mlkit.vision.common;

/**
 * Stand-in for ML Kit's PointF3D (ML Kit is not served): a point of the stand-in face mesh, in
 * the coordinates of the upright input picture.
 */
public final class PointF3D {
    private final float x;
    private final float y;

    public PointF3D(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
