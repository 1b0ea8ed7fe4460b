/*
 * Performs one action on a shared volume state, chosen by kind. Kind 0 writes 0. Kinds 1 and 3
 * toggle the value and save the result as the notification or alert volume. Kind 2 and any kind
 * above 3 save the current value unchanged as the notification or alert volume. The value is read
 * with break_ and written with catch_.
 */
package app.media2;

import com.seldetec.drtview.data.SettingsStore;

import app.compose2.c1_2;
import app.compose2.s0_2;

public final class VolumeToggle implements app.coroutines.flow.NullaryFunction {
    public final int kind;
    public final s0_2 volume;

    public VolumeToggle(s0_2 volume, int kind) {
        this.kind = kind;
        this.volume = volume;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                ((c1_2) this.volume).catch_(0.0F);
                break;
            case 1:
                {
                    c1_2 state = (c1_2) this.volume;
                    float current = state.break_();
                    float total = 0.0F;
                    // Only an exact 0 becomes 1; any other level, such as 0.4 or 1, becomes 0.
                    if (current == 0.0F) {
                        total = 1.0F;
                    }
                    // The state is updated first, and then the same value is passed to
                    // SettingsStore, so both hold the toggled level.
                    state.catch_(total);
                    SettingsStore.INSTANCE.setNotificationVolume(total);
                    break;
                }
            case 2:
                SettingsStore.INSTANCE.setNotificationVolume(((c1_2) this.volume).break_());
                break;
            case 3:
                {
                    c1_2 state = (c1_2) this.volume;
                    float current = state.break_();
                    float total = 0.0F;
                    if (current == 0.0F) {
                        total = 1.0F;
                    }
                    state.catch_(total);
                    SettingsStore.INSTANCE.setAlertVolume(total);
                    break;
                }
            default:
                SettingsStore.INSTANCE.setAlertVolume(((c1_2) this.volume).break_());
                break;
        }
        return pa.r_2.for_;
    }
}
