/*
 * Data-binding adapters that turn layout attributes into view updates: a Lottie resource id starts
 * an animation, a call status starts or stops a timer and picks a status string, a boolean toggles
 * visibility, and files or URIs are loaded into images or a video view. The "appFile" attribute is
 * bound for both ImageView and FullScreenVideoView, and isVideoFile splits the work between them
 * so images go to Glide and videos go to the looping video view.
 */
package com.zalvitra.util;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.zalvitra.R;
import com.zalvitra.service.CallManager;
import com.zalvitra.view.FullScreenVideoView;
import com.zalvitra.view.TimerTextView;

import java.io.File;
import java.net.URLConnection;

public class DataBindingHelper {
    /**
     * An id of 0 means no animation is set, so the view keeps whatever it showed before.
     */
    @BindingAdapter("assets")
    public static void visibleIf(LottieAnimationView v, int id) {
        if (id != 0) {
            v.setAnimation(id);
            v.playAnimation();
        }
    }

    /**
     * Only DISCONNECTED and ACTIVE change the timer; ringing, dialing and connecting leave it
     * running or stopped as it was.
     */
    @BindingAdapter("status")
    public static void visibleIf(TimerTextView v, CallManager.Status status) {
        if (CallManager.Status.DISCONNECTED.equals(status)) {
            v.stop();
        } else if (CallManager.Status.ACTIVE.equals(status)) {
            v.start();
        }
    }

    @BindingAdapter("isVisible")
    public static void visibleIf(View v, boolean isVisible) {
        // GONE rather than INVISIBLE, so a hidden view also gives up its layout space.
        v.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @BindingAdapter("statusText")
    public static void statusText(TextView tv, CallManager.Status status) {
        // A null status keeps the text already shown instead of clearing it.
        if (status == null) {
            return;
        }
        switch (status) {
            case RINGING:
                tv.setText(R.string.cc_status_ringing);
                return;
            case DIALING:
                tv.setText(R.string.cc_status_dialing);
                return;
            case ACTIVE:
                tv.setText(R.string.cc_status_active);
                return;
            case CONNECTING:
                tv.setText(R.string.cc_status_connecting);
                return;
            case DISCONNECTED:
                tv.setText(R.string.cc_status_disconnected);
                return;
        }
    }

    @BindingAdapter("appFile")
    public static void file(ImageView v, File file) {
        if (file == null) {
            return;
        }
        // Video files are skipped here because the FullScreenVideoView overload of the same
        // attribute plays them.
        if (isVideoFile(file.getPath())) {
            return;
        }
        Glide.with(v.getContext())
                .load(file)
                .into(v);
    }

    @BindingAdapter("setImageUri")
    public static void imageuri(ImageView iv, String imageUri) {
        if (imageUri == null) {
            return;
        }
        Glide.with(iv.getContext())
                .load(imageUri)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(500)))
                .into(iv);
    }

    @BindingAdapter("appFile")
    public static void file(FullScreenVideoView v, File file) {
        if (file == null) {
            return;
        }
        if (!isVideoFile(file.getPath())) {
            return;
        }
        // Rebinding while a video plays would restart it, so playback is left alone.
        if (v.isPlaying()) {
            return;
        }
        v.setVisibility(View.VISIBLE);
        v.setVideoURI(Uri.fromFile(file));
        // Looping is set in the prepared callback because the MediaPlayer only exists once the
        // video is prepared.
        v.setOnPreparedListener(mp -> mp.setLooping(true));
        v.start();
        v.requestFocus();
    }

    public static boolean isVideoFile(File file) {
        if (file == null) {
            return false;
        }
        return isVideoFile(file.getPath());
    }

    public static boolean isVideoFile(String path) {
        // The guess uses only the file extension: "clip.mp4" gives "video/mp4" and true,
        // "photo.jpg" gives an image type and false, and an unknown extension gives null and
        // false.
        String mimeType = URLConnection.guessContentTypeFromName(path);
        return mimeType != null && mimeType.startsWith("video");
    }
}
