package com.google.mlkit.vision.facemesh;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.common.PointF3D;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for ML Kit's FaceMeshDetector (ML Kit is not served, and no served package finds face
 * meshes). It finds the lips in the plainest way: the pixels whose red stands clearly above their
 * green and blue. Its one mesh outlines their top edge, one point per column of the upright
 * picture (the topmost lip pixel of that column), so the mesh is as wide as the lips are. A
 * picture without such pixels holds no face.
 */
public class FaceMeshDetector implements Closeable {
    /** How far red must stand above green and blue for a pixel to count as lip. */
    private static final int LIP_REDNESS = 80;

    FaceMeshDetector() {
    }

    public Task<List<FaceMesh>> process(InputImage image) {
        return Tasks.forResult(findMeshes(image.getBitmapInternal(), image.getRotationDegrees()));
    }

    private static List<FaceMesh> findMeshes(Bitmap bitmap, int rotationDegrees) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        boolean turned = rotationDegrees == 90 || rotationDegrees == 270;
        // Topmost lip pixel of each column of the upright picture, -1 where the column has none.
        int[] top = new int[turned ? height : width];
        Arrays.fill(top, -1);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int pixel = pixels[y * width + x];
                if (Color.red(pixel) - Math.max(Color.green(pixel), Color.blue(pixel)) < LIP_REDNESS) {
                    continue;
                }
                // The picture turned clockwise by rotationDegrees stands upright.
                int uprightX;
                int uprightY;
                if (rotationDegrees == 90) {
                    uprightX = height - 1 - y;
                    uprightY = x;
                } else if (rotationDegrees == 180) {
                    uprightX = width - 1 - x;
                    uprightY = height - 1 - y;
                } else if (rotationDegrees == 270) {
                    uprightX = y;
                    uprightY = width - 1 - x;
                } else {
                    uprightX = x;
                    uprightY = y;
                }
                if (top[uprightX] < 0 || uprightY < top[uprightX]) {
                    top[uprightX] = uprightY;
                }
            }
        }
        List<FaceMeshPoint> upperLipTop = new ArrayList<>();
        for (int column = 0; column < top.length; column++) {
            if (top[column] >= 0) {
                upperLipTop.add(new FaceMeshPoint(upperLipTop.size(), new PointF3D(column, top[column])));
            }
        }
        if (upperLipTop.isEmpty()) {
            return Collections.emptyList();
        }
        return Collections.singletonList(new FaceMesh(upperLipTop));
    }

    /** Nothing to release: the stand-in holds no model. */
    @Override
    public void close() {
    }
}
