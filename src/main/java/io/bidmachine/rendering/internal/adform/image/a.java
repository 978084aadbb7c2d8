/*
 * Ad element that shows an image in an ImageView. The constructor sets a placeholder bitmap when
 * one is available. b() then requests the source bitmap, which replaces the placeholder when it
 * arrives. c() and d() use the shared default behavior.
 */
package io.bidmachine.rendering.internal.adform.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.bidmachine.rendering.internal.a$_CC;
import io.bidmachine.rendering.internal.adform.c;
import io.bidmachine.rendering.internal.h;
import io.bidmachine.rendering.model.AdElementParams;

public class a extends io.bidmachine.rendering.internal.adform.a {
    @NonNull
    final ImageView i;

    public a(@NonNull Context context, @NonNull io.bidmachine.rendering.internal.repository.a repository, @NonNull AdElementParams adElementParams, @NonNull c listener, @NonNull io.bidmachine.rendering.internal.event.a eventListener) {
        super(context, repository, adElementParams, listener, eventListener);
        this.i = new ImageView(context);
        Bitmap bitmap = h.b(adElementParams.getPlaceholder());
        // When h.b gives null, the view starts with no image.
        if (bitmap != null) {
            this.i.setImageBitmap(bitmap);
        }
    }

    @Override
    public void b() {
        // Called before the load starts and without waiting for it, and also when the source is
        // empty.
        q().b(this);
        String source = h().getSource();
        // The request runs only for a non-empty source; otherwise the placeholder, if any, stays.
        if (!TextUtils.isEmpty(source)) {
            s().b(r(), source, new b());
        }
    }

    @Override
    @Nullable
    public View j() {
        return this.i;
    }

    @Override
    public void c() {
        a$_CC.$default$c(this);
    }

    @Override
    public void d() {
        a$_CC.$default$d(this);
    }

    private class b implements io.bidmachine.rendering.internal.repository.c<Bitmap> {
        private b() {
        }

        /**
         * Errors are ignored, which leaves the placeholder or an empty view.
         */
        @Override
        public void onError(@NonNull io.bidmachine.rendering.model.Error error) {
        }

        @Override
        public void onSuccess(@NonNull Bitmap bitmap) {
            a.this.i.setImageBitmap(bitmap);
        }
    }
}
