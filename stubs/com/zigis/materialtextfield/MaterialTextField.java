package com.zigis.materialtextfield;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Stand-in for materialtextfield's MaterialTextField (com.zigis, not served): the app only inflates
 * it from layouts and reads its editable text, so it is a plain EditText here.
 */
public class MaterialTextField extends AppCompatEditText {
    public MaterialTextField(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
