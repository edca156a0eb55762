/*
 * Relays checked-state changes to whatever listener the wrapped chip holds in its internal field
 * at that moment, so a listener set on the chip later is still used.
 */
package app.chip;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

public final class ChipCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final Chip chip;

    public ChipCheckedListener(Chip chip) {
        this.chip = chip;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Forward to the listener set on the chip, if any
        CompoundButton.OnCheckedChangeListener listener = this.chip.onCheckedChangeListenerInternal;
        // A null field means no listener is installed, and the change is dropped.
        if (listener != null) {
            listener.onCheckedChanged(compoundButton, isChecked);
        }
    }
}
