package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for Toasty (es.dmoral.toasty, not served): the called members only, as plain platform
 * toasts without Toasty's icons and tints.
 */
public final class Toasty {

    private Toasty() {
    }

    public static Toast warning(Context context, CharSequence message, int duration) {
        return Toast.makeText(context, message, duration);
    }

    public static Toast error(Context context, int message, int duration) {
        return Toast.makeText(context, message, duration);
    }
}
