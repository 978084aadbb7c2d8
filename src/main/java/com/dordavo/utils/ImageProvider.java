/*
 * Loads the background saved as bg.png in the app's private files directory, scaled toward the
 * screen size, and reports whether that file exists.
 */
package com.dordavo.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;

public class ImageProvider {
    public Bitmap getImage(Context context) {
        String imageOpenPath = context.getFilesDir() + File.separator+"bg.png";
        if (!new File(imageOpenPath).exists()){
            return null;
        }

        // In this call, AppUtils returns the height at index 0 and the width at index 1.
        int screenHeight = AppUtils.getScreenHeightAndWidth(context)[0];
        int screenWidth = AppUtils.getScreenHeightAndWidth(context)[1];


        // Screens taller than 1900 px get a target 200 px larger in both dimensions, so 2000 ×
        // 1080 becomes 2200 × 1280. Width is passed before height, and loadFromUri returns null if
        // decoding fails.
        if (screenHeight > 1900) {
            screenHeight += 200;
            screenWidth += 200;
        }
        return BitmapFileLoader.loadFromUri(Uri.fromFile(new File(imageOpenPath)), screenWidth, screenHeight);
    }

    public boolean hasImage(Context context){
        String imageOpenPath = context.getFilesDir() + File.separator+"bg.png";
        return new File(imageOpenPath).exists();
    }
}
