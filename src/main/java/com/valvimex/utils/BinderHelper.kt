/*
 * Collects helpers for binding views: a rotation animation, a time formatter, and two Glide
 * loaders that cross-fade an image into an ImageView. The @JvmStatic extensions can be called
 * statically from Java or binding code. Both loaders return at once on null input and leave the
 * ImageView unchanged.
 */
package com.valvimex.utils

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.core.view.isGone
import androidx.core.view.isVisible

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.valvimex.model.GalleryMedia

object BinderHelper {

    @JvmStatic
    fun View.animateRotate() {
        // Adds 180 degrees to the current rotation over 200 ms, so a second call brings the view
        // back to where it began.
        animate().setDuration(200).rotation(rotation + 180.0f).start()
    }

    /**
     * Splits milliseconds into hours, minutes and seconds. For example, 3,725,000 ms becomes 3725
     * s, which gives 1 hour, 125 s left for 2 minutes, and 5 seconds, so "01:02:05". Hours do not
     * wrap at 24.
     */
    fun formatTime(timeMilliSec: Long): String {
        val hours: Long = timeMilliSec / 1000 / 3600
        val minutes: Long = timeMilliSec / 1000 % 3600 / 60
        val seconds: Long = timeMilliSec / 1000 % 60
        return String.format("%02d:%02d:%02d", hours, minutes, seconds)
    }

    @JvmStatic
    fun ImageView.loadGalleryFile(media: GalleryMedia?) {
        if (media == null) return
        // override(120) asks Glide for a 120 by 120 pixel image, keeping gallery thumbnails small.
        Glide.with(context).load(media.uri.toString())
            .override(120)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(this)
    }

    // loadingView is shown when loading fails and hidden once the image is ready
    @JvmStatic
    fun ImageView.loadPath(path: String?, loadingView: View?) {
        if (path == null) return
        Glide.with(context).load(path)
            .transition(DrawableTransitionOptions.withCrossFade())
            .listener(object : RequestListener<Drawable>{
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    loadingView?.isVisible = true
                    // Returning false lets Glide still apply the error or the image to the target
                    // itself.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    loadingView?.isGone = true
                    return false
                }

            })
            .into(this)
    }
}
