package com.zalvitra.model;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.zalvitra.util.Utils;

/**
 * The other party of a call as the call screen shows it: the number, the contact's name (the
 * number itself when no contact matches) and the contact's photo URI (null without one).
 */
public class Caller {

    private final String number;
    private final String name;
    private String photoUri;

    public Caller(Context context, String number) {
        this.number = number;
        this.name = Utils.findContactName(context, number);
        try (Cursor cursor = context.getContentResolver().query(
                Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number)),
                new String[]{ContactsContract.PhoneLookup.PHOTO_URI}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                photoUri = cursor.getString(0);
            }
        } catch (Exception e) {
            // no contacts access: no photo
        }
    }

    public String getNumber() {
        return number;
    }

    public String getName() {
        return name;
    }

    public String getPhotoUri() {
        return photoUri;
    }
}
