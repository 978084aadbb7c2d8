/*
 * Binds the views of the full_color_toast layout to typed fields, so callers reach the toast's
 * image, title, description and text container without repeated lookups. Callers either inflate
 * the layout through an inflate overload or pass an already inflated root to bind, and both
 * inflate paths end in bind, which finds each child by id and builds the binding. The root view is
 * returned by getRoot and is also exposed as colorToastView.
 */
package www.sanju.motiontoast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import www.sanju.motiontoast.R;

public final class FullColorToastBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView colorToastDescription;

    @NonNull
    public final ImageView colorToastImage;

    @NonNull
    public final TextView colorToastText;

    /**
     * Holds the same object as rootView, because bind fills it from the cast root rather than from
     * a child lookup.
     */
    @NonNull
    public final RelativeLayout colorToastView;

    @NonNull
    public final LinearLayout customTextView;

    private FullColorToastBinding(@NonNull RelativeLayout rootView, @NonNull TextView colorToastDescription, @NonNull ImageView colorToastImage, @NonNull TextView colorToastText, @NonNull RelativeLayout colorToastView, @NonNull LinearLayout customTextView) {
        this.rootView = rootView;
        this.colorToastDescription = colorToastDescription;
        this.colorToastImage = colorToastImage;
        this.colorToastText = colorToastText;
        this.colorToastView = colorToastView;
        this.customTextView = customTextView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FullColorToastBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so no parent layout params apply and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FullColorToastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates detached and adds the view afterwards when asked; if attachToParent is true,
        // parent must be non-null or addView fails.
        View root = inflater.inflate(R.layout.full_color_toast, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FullColorToastBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the failure message can name the missing view.
        int id;
        // The labeled block lets any failed lookup jump to the error path with id still naming
        // that view; success returns from inside, so code after the block runs only on failure.
        missingId: {
            id = R.id.color_toast_description;
            TextView colorToastDescription = ViewBindings.findChildViewById(rootView, id);
            if (colorToastDescription == null) {
                break missingId;
            }

            id = R.id.color_toast_image;
            ImageView colorToastImage = ViewBindings.findChildViewById(rootView, id);
            if (colorToastImage == null) {
                break missingId;
            }

            id = R.id.color_toast_text;
            TextView colorToastText = ViewBindings.findChildViewById(rootView, id);
            if (colorToastText == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, otherwise this cast throws ClassCastException
            // instead of the missing-view error.
            RelativeLayout colorToastView = (RelativeLayout) rootView;

            id = R.id.custom_text_view;
            LinearLayout customTextView = ViewBindings.findChildViewById(rootView, id);
            if (customTextView == null) {
                break missingId;
            }

            return new FullColorToastBinding((RelativeLayout) rootView, colorToastDescription, colorToastImage,
                    colorToastText, colorToastView, customTextView);
        }
        // Turns the recorded id into its resource name, so a missing custom_text_view child is
        // reported by that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
