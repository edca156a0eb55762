// Stand-in for Material's Chip: a checkable view that passes its checked changes through
// ChipCheckedListener to the listener the app sets.
package com.google.android.material.chip;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

import app.chip.ChipCheckedListener;

/**
 * Extends the platform CheckBox here, unlike Material's, which extends AppCompatCheckBox.
 */
public class Chip extends CheckBox {
    public OnCheckedChangeListener onCheckedChangeListenerInternal;

    public Chip(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnCheckedChangeListener(new ChipCheckedListener(this));
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        onCheckedChangeListenerInternal = listener;
    }
}
