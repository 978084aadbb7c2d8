package com.rengwuxian.materialedittext;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Stand-in for MaterialEditText (com.rengwuxian.materialedittext:library): the served build is on
 * the pre-AndroidX support library, which can't run beside AndroidX. The translator uses only the
 * EditText API, so this is a plain AppCompatEditText inflated from the layouts.
 */
public class MaterialEditText extends AppCompatEditText {
    public MaterialEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
