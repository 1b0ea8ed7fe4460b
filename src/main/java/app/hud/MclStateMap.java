/*
 * Fills an array sized to MclState.values() once, at class load, with 1, 2 and 3 at the ordinals
 * of IDLE, BUILDING and SCANNING; every other slot stays 0.
 */
package app.hud;

import com.seldetec.drtview.mavlink.MclState;

/* Ordinal lookup table used by switches over MclState. */
public abstract class MclStateMap {
    public static final int[] $SwitchMap$com$drt$drtview$mavlink$MclState;

    static {
        int[] iArr = new int[MclState.values().length];
        // A NoSuchFieldError here skips only this slot.
        try {
            iArr[MclState.IDLE.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[MclState.BUILDING.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[MclState.SCANNING.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        $SwitchMap$com$drt$drtview$mavlink$MclState = iArr;
    }
}
