/*
 * Drives a Material chip directly and records each checked change it reports. It then shows that a
 * chip with no listener still changes state.
 */
package app.chip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A chip's checked changes reach the listener set on it. */
@RunWith(RobolectricTestRunner.class)
public class ChipCheckedListenerTest {

    @Test
    public void checkedChangesReachTheChipsListenerIfAny() {
        final StringBuilder changes = new StringBuilder();
        Chip chip = new Chip(RuntimeEnvironment.getApplication(), null);
        chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                // Each change is appended with a trailing space, so checking then unchecking gives
                // "true false ".
                changes.append(checked).append(' ');
            }
        });
        chip.setChecked(true);
        chip.setChecked(false);
        assertEquals("true false ", changes.toString());

        // With no listener set, setChecked still changes the state without failing.
        Chip bare = new Chip(RuntimeEnvironment.getApplication(), null);
        bare.setChecked(true);
        assertTrue(bare.isChecked());
    }
}
