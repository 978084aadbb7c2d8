/*
 * Provides stateless helpers for UI text and app metadata: two-letter initials from a title, a
 * short date label, and the app's label and icon.
 */
package com.ixrimex.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.format.DateFormat;
import android.text.format.DateUtils;

import java.util.Date;

public class Utils {

    /**
     * Returns "?" for null or blank input, the single letter in uppercase for one character, and
     * the first two letters for text without spaces. Otherwise it returns the first letter plus
     * the letter after the first inner space. For example, "john smith" gives "JS" and "hello"
     * gives "HE".
     */
    public static String getAbbreviation(String title) {
        if (title == null) return "?";
        title = title.trim();
        if (title.length() == 0) return "?";
        if (title.length() == 1) return title.toUpperCase();
        if (!title.contains(" ")) return title.substring(0, 2).toUpperCase();
        for (int i = 1; i < title.length() - 1; i++) {
            if (title.charAt(i) == ' ') {
                return "" + Character.toUpperCase(title.charAt(0)) + Character.toUpperCase(title.charAt(i + 1));
            }
        }
        return "XX";
    }

    public static CharSequence dateToText(Context context, Date date) {
        if (date == null || context == null) return null;
        // A date from today shows as 24-hour time such as 09:05; any other date shows as
        // day/month/four-digit year.
        if (DateUtils.isToday(date.getTime())) {
            return DateFormat.format("HH:mm", date);
        } else {
            return DateFormat.format("dd/MM/yyyy", date);
        }
    }

    public static String getApplicationName(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        int stringId = applicationInfo.labelRes;
        // labelRes is 0 when the label is not a string resource, and in that case the literal
        // nonLocalizedLabel is used.
        return stringId == 0 ? applicationInfo.nonLocalizedLabel.toString() : context.getString(stringId);
    }

    public static Drawable getApplicationIcon(Context context) {
        PackageManager manager = context.getPackageManager();
        return manager.getApplicationIcon(context.getApplicationInfo());
    }
}
