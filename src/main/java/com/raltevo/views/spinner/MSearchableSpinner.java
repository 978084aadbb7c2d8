/*
 * Spinner whose touch handling lets only one search dialog open at a time, tracked by a static
 * flag that every instance shares.
 */
package com.raltevo.views.spinner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class MSearchableSpinner extends SearchableSpinner implements Parcelable {
    public static boolean isSpinnerDialogOpen;

    public MSearchableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MSearchableSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Action 1 is ACTION_UP. A release while the flag is clear sets it and passes the touch to
        // the parent, while a release while it is set clears it and is consumed here.
        if (event.getAction() == 1) {
            if (!isSpinnerDialogOpen) {
                isSpinnerDialogOpen = true;
                return super.onTouch(view, event);
            }
            isSpinnerDialogOpen = false;
        }
        // Every touch that did not open the dialog resets the flag after 500 ms on the main
        // thread.
        new Handler(Looper.getMainLooper()).postDelayed(() -> isSpinnerDialogOpen = false, 500);
        return true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
