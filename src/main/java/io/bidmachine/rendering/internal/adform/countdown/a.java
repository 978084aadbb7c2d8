/*
 * Ad element that wraps a timer view held in i_3 and forwards the base calls b, c, d and a to it.
 * A string argument sets the timer's time in milliseconds and then calls the view's d(). The
 * view's callback is relayed through inner class b to o().a().
 */
package io.bidmachine.rendering.internal.adform.countdown;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.bidmachine.rendering.internal.adform.c;
import io.bidmachine.rendering.model.AdElementParams;
import io.bidmachine.rendering.utils.Utils;

public class a extends io.bidmachine.rendering.internal.adform.a {
    @NonNull
    final io.bidmachine.rendering.internal.view.a i_3;

    public a(@NonNull Context context, @NonNull io.bidmachine.rendering.internal.repository.a repository, @NonNull AdElementParams adElementParams, @NonNull c listener, @NonNull io.bidmachine.rendering.internal.event.a eventListener) {
        super(context, repository, adElementParams, listener, eventListener);
        // The listener is attached in the constructor, before any other call can reach the view.
        this.i_3 = new io.bidmachine.rendering.internal.view.a(context);
        this.i_3.setListener(new b());
    }

    @Override
    public void b() {
        q().b(this);
    }

    @Override
    public void c() {
        this.i_3.e();
    }

    @Override
    public void d() {
        this.i_3.d();
    }

    @Override
    public void a() {
        // Base cleanup runs before the view's own b().
        super.a();
        this.i_3.b();
    }

    @Override
    @Nullable
    public View j() {
        return this.i_3;
    }

    @Override
    public void a(@Nullable String str) {
        // Example: "1500" sets 1500 ms and then calls the view's d(); a string for which
        // toIntOrNull returns null is logged and leaves the view untouched.
        Integer intOrNull = Utils.toIntOrNull(str);
        if (intOrNull == null) {
            io.bidmachine.rendering.internal.i.a("Can't obtain time to start");
            return;
        }
        this.i_3.setTimeMs(intOrNull.intValue());
        this.i_3.d();
    }

    private final class b implements io.bidmachine.rendering.internal.view.a.d {
        private b() {
        }

        @Override
        public void a() {
            a.this.o().a();
        }
    }
}
