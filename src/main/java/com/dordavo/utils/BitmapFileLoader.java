package com.dordavo.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

/**
 * Decodes an image file at a reduced size so a large picture fits a target box without being
 * loaded at full resolution.
 */
public class BitmapFileLoader {
    /**
     * Load and scale bitmap from local file Uri based on target dimensions while preserving aspect ratio.
     *
     * @param uri Uri of the local file location.
     * @param dstWidth Desired width in pixels
     * @param dstHeight Desired height in pixels
     * @return the scaled bitmap, or null if it fails to load
     */
    public static Bitmap loadFromUri(Uri uri, float dstWidth, float dstHeight) {
        // Create options and acquire bitmap size.
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image bounds into outWidth and outHeight, without
        // allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(uri.getPath(), options);

        // Adjust dimensions to account for aspect ratio.
        int width = options.outWidth;
        int height = options.outHeight;
        float widthRatio = (float) width / height;
        float dstRatio = dstWidth / dstHeight;
        // This only shrinks, so an image already inside the target keeps its size. For example,
        // 4000×3000 into 1080×1920 is width constrained and becomes 1080×810.
        if (height > dstHeight || width > dstWidth) {
            // Height constrained.
            if (widthRatio < dstRatio) {
                width = (int) (dstHeight / height * width);
                height = (int) dstHeight;
            }
            // Width constrained.
            else if (widthRatio > dstRatio) {
                height = (int) (dstWidth / width * height);
                width = (int) dstWidth;
            }
            // Same aspect ratio.
            else {
                height = (int) dstHeight;
                width = (int) dstWidth;
            }
        }
        // Sampling uses the fitted size rather than the raw target, so the decode stays close to
        // the final output.
        options.inSampleSize = calculateInSampleSize(options, width, height);

        // Decode bitmap at inSampleSize
        options.inJustDecodeBounds = false;
        options.inDither = true;
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inTempStorage = new byte[16 * 1024];

        // The second pass decodes the pixels, subsampled by inSampleSize.
        Bitmap b = BitmapFactory.decodeFile(uri.getPath(), options);
        if (null == b) {
            return null;
        }

        // Subsampling only reduces by whole factors, so an exact final resize is still needed.
        b = createScaledBitmap(b, width, height);

        return b;
    }

    /**
     * Calculates an inSampleSize that brings the image close to the requested width and height
     * while keeping the total pixel count within twice the requested amount.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        int inSampleSize = 1;
        final int height = options.outHeight;
        final int width = options.outWidth;

        // For a 4000×3000 image and a 1080×810 request, both ratios round to 4. Then 12,000,000 /
        // 16 = 750,000 pixels, which is under the 1,749,600 cap, so 4 is kept.
        if (height > reqHeight || width > reqWidth) {
            // Calculate ratios of height and width to requested height and width
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);

            // Choose the smallest ratio as inSampleSize value, this will guarantee
            // a final image with both dimensions larger than or equal to the
            // requested height and width.
            inSampleSize = Math.min(heightRatio, widthRatio);
        }

        // This offers some additional logic in case the image has a strange
        // aspect ratio. For example, a panorama may have a much larger
        // width than height. In these cases the total pixels might still
        // end up being too large to fit into memory. So we need to
        // guarantee the inSampleSize is sufficiently large.
        final float totalPixels = width * height;

        // Anything more than 2x the requested pixels we'll sample down further
        final float totalReqPixelsCap = reqWidth * reqHeight * 2;

        // Raise the factor until the decoded pixel count is at most twice the requested count. A
        // wide panorama can need more than the per-side ratio gives.
        while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
            inSampleSize++;
        }

        return inSampleSize;
    }

    /**
     * Create a scaled bitmap based on desired width and height, while maintaining the correct aspect ratio.
     */
    public static Bitmap createScaledBitmap(Bitmap b, int dstWidth, int dstHeight) {
        int width = b.getWidth();
        int height = b.getHeight();
        float widthRatio = (float) width / dstWidth;
        float heightRatio = (float) height / dstHeight;

        // Only shrink; the larger ratio is the constraining one and determines both dimensions.
        if (widthRatio > 1 || heightRatio > 1) {
            // For 2000×1000 into 500×500 the ratios are 4 and 2, and dividing both sides by 4
            // gives 500×250.
            float ratio = Math.max(heightRatio, widthRatio);
            width = (int) (width / ratio);
            height = (int) (height / ratio);
        }

        // The true flag enables filtering for a smoother downscale.
        return Bitmap.createScaledBitmap(b, width, height, true);
    }
}
