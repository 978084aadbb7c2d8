package com.belnerel;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

public class NotificationUtils {

    public static boolean isPermissionGranted(Context context) {
        // True only when this app's listener is enabled in the system notification access
        // settings.
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }

    /**
     * Get the large icon as a bitmap in Android Marshmallow and above
     *
     * @param n the notification
     * @return the bitmap. null when unavailable.
     */
    public static Bitmap getIconBytes(Context ctx, Notification n) {
        // getLargeIcon exists only from API 23, so older versions always get null.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return null;
        final Icon icon = n.getLargeIcon();
        if (null == icon)
            return null;

        final Drawable drawable = icon.loadDrawable(ctx);
        // Non-bitmap drawables, such as vectors, yield null rather than being drawn into a bitmap.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        return null;
    }

}
