/*
 * Looks up the contact display name for a phone number through the PhoneLookup filter URI, and
 * returns the number itself when there is no cursor, no matching row, an empty name or any error.
 */
package com.zalvitra.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

public class Utils {

    public static String findContactName(final Context c, final String phone) {
        try {
            // Uri.encode escapes characters such as "+" or "#" so the number stays one path
            // segment of the filter URI.
            Cursor cur = c.getContentResolver().query(
                    Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phone)),
                    new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME},
                    null,
                    null,
                    null);

            if (cur == null) {
                return phone;
            }

            String name = null;
            // Only the first matching contact row is read.
            if (cur.moveToFirst()) {
                int i = cur.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME);
                if (i >= 0) {
                    name = cur.getString(i);
                }
            }
            if (!cur.isClosed()) {
                cur.close();
            }
            if (!TextUtils.isEmpty(name)) {
                return name;
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return phone;
    }
}
