package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Stand-in for Android-Image-Cropper's entry point (com.theartofdev.edmodo.cropper, not served):
 * the called members only. activity(uri)...start(activity) opens CropImageActivity for a result
 * under CROP_IMAGE_ACTIVITY_REQUEST_CODE; getActivityResult reads that result.
 */
public final class CropImage {

    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 0x3C1;
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = Activity.RESULT_FIRST_USER + 1;

    static final String EXTRA_SOURCE = "crop_source", EXTRA_RESULT = "crop_result", EXTRA_ERROR = "crop_error";
    static final String EXTRA_ASPECT_X = "crop_aspect_x", EXTRA_ASPECT_Y = "crop_aspect_y", EXTRA_SHAPE = "crop_shape";

    private CropImage() {
    }

    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    /** The result of CropImageActivity, or null without result data. */
    public static ActivityResult getActivityResult(Intent data) {
        if (data == null) return null;
        return new ActivityResult(data.getParcelableExtra(EXTRA_RESULT),
                (Exception) data.getSerializableExtra(EXTRA_ERROR));
    }

    public static final class ActivityBuilder {
        private final Intent intent = new Intent();

        ActivityBuilder(Uri uri) {
            intent.putExtra(EXTRA_SOURCE, uri);
        }

        public ActivityBuilder setAspectRatio(int aspectRatioX, int aspectRatioY) {
            intent.putExtra(EXTRA_ASPECT_X, aspectRatioX).putExtra(EXTRA_ASPECT_Y, aspectRatioY);
            return this;
        }

        public ActivityBuilder setCropShape(CropImageView.CropShape cropShape) {
            intent.putExtra(EXTRA_SHAPE, cropShape.name());
            return this;
        }

        public void start(Activity activity) {
            intent.setClass(activity, CropImageActivity.class);
            activity.startActivityForResult(intent, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    public static final class ActivityResult {
        private final Uri uri;
        private final Exception error;

        ActivityResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }
    }
}
