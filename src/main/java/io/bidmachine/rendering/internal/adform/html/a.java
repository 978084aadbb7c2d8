/*
 * Ad element that renders its source as an MRAID ad view. b() checks the source, then on the UI
 * thread builds the MraidAdView with a placement type read from the element's custom params and
 * loads the source. d() shows the view and a() destroys it, both on the UI thread and only if it
 * exists. Field i stays null until that build runs and again after a().
 */
package io.bidmachine.rendering.internal.adform.html;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.explorestack.iab.mraid.MraidAdView;
import com.explorestack.iab.mraid.MraidPlacementType;

import io.bidmachine.rendering.internal.a$_CC;
import io.bidmachine.rendering.internal.adform.c;
import io.bidmachine.rendering.model.AdElementParams;
import io.bidmachine.rendering.utils.UiUtils;

import java.util.Objects;

public class a extends io.bidmachine.rendering.internal.adform.a {
    @Nullable
    MraidAdView i;

    public a(@NonNull Context context, @NonNull io.bidmachine.rendering.internal.repository.a repository, @NonNull AdElementParams adElementParams, @NonNull c listener, @NonNull io.bidmachine.rendering.internal.event.a eventListener) {
        super(context, repository, adElementParams, listener, eventListener);
    }

    @Nullable
    private MraidPlacementType t() {
        // Example: "fullscreen" gives INTERSTITIAL and "view" gives INLINE; any other value, or
        // none, gives null, since Objects.equals accepts null.
        String customParam = h().getCustomParam("placement_type");
        if (Objects.equals(customParam, "fullscreen")) {
            return MraidPlacementType.INTERSTITIAL;
        }
        return Objects.equals(customParam, "view") ? MraidPlacementType.INLINE : null;
    }

    @Override
    public void a() {
        super.a();
        UiUtils.onUiThread(() -> {
            if (a.this.i != null) {
                a.this.i.destroy();
                // Clearing the field makes later show and redirect calls skip the destroyed view.
                a.this.i = null;
            }
        });
    }

    @Override
    public void c() {
        a$_CC.$default$c(this);
    }

    @Override
    public void m() {
        // The redirect goes to the live view when there is one, otherwise to the base behavior.
        if (this.i != null) {
            this.i.handleRedirectView();
        } else {
            super.m();
        }
    }

    @Override
    public void b() {
        String source = h().getSource();
        // A null or empty source is reported as an Error through q().c, and no view is built.
        if (TextUtils.isEmpty(source)) {
            q().c(this, new io.bidmachine.rendering.model.Error("Source is null or empty"));
            return;
        }
        UiUtils.onUiThread(() -> {
            this.i = new MraidAdView.Builder(r(), t(), new io.bidmachine.rendering.internal.adform.html.b(this, q(), o())).build();
            this.i.load(source);
        });
    }

    @Override
    public void d() {
        UiUtils.onUiThread(() -> {
            if (a.this.i != null) {
                a.this.i.show();
            }
        });
    }

    @Override
    @Nullable
    public View j() {
        // May be null before the UI-thread build in b() has run, or after a().
        return this.i;
    }
}
