/*
 * Returns a value or runs a side effect, with no arguments, chosen by the stateIndex given at
 * construction. Result types differ by index (pa.r_2.for_, Boolean, Float, Integer, holders from
 * w0.j_2.static_ and other objects), so callers must cast according to the index they built. Some
 * indexes only throw.
 */
package app.map;

import com.seldetec.drtview.data.SettingsStore;
import com.seldetec.drtview.mavlink.MavlinkStore;

import home.HomeEntriesKt;
import app.home.HomeScreenKt;
import app.motor.e6_2;

public final class StartupValueProvider implements app.coroutines.flow.NullaryFunction {
    /**
     * Any index without a case, including negative values, reaches the default and throws
     * IllegalStateException with the index in the message, for example "StartupValueProvider case
     * 15".
     */
    public final int stateIndex;

    @Override
    public final Object invoke() {
        Object value = pa.r_2.for_;
        switch (this.stateIndex) {
            case 0:
                // Runs on every invoke, not once per instance; the same holds for the guide-prompt
                // call in case 23.
                MavlinkStore.INSTANCE.resetCalibrationState();
                return value;
                
            case 1:
                // Case 1 has no value to return and always throws.
                throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
                
            case 2:
                // Cases 2 and 3 are identical, as are 4, 5 and 22. Each invoke calls
                // w0.j_2.static_ again.
                return w0.j_2.static_("");
                
            case 3:
                return w0.j_2.static_("");
                
            case 4:
                return w0.j_2.static_(null);
                
            case 5:
                return w0.j_2.static_(null);
                
            case 6:
                return t0.m_2.else_(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                        0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, -1,
                        65535);
                
            case 7:
                w0.t2_2 value7 = t0.m_2.for_;
                return true;
                
            case 8:
                return w0.j_2.static_(new z2.q_2(7, 0L, null));
                
            case 9:
                return w0.j_2.static_(Boolean.FALSE);
                
            case 10:
                return 0.0F;
                
            case 11:
                h2.c_2 value11 = t0.a2_2.for_;
                return true;
                
            case 12:
                return new g3.ba_2(48);
                
            case 13:
                w0.t2_2 value13 = t0.b2_2.for_;
                return false;
                
            case 14:
                return t0.k2_2.for_;
                
            case 17:
                return new g3.ba_2(0);
                
            case 18:
                return v0.w_2.for_;
                
            case 19:
                return new e6_2(null, null, null, null, null, null, null, null, null, 32767);
                
            case 20:
                float f20 = HomeScreenKt.spacingLarge;
                return value;
                
            case 21:
                // Read at call time, so the result follows the current size of
                // HomeEntriesKt.entries and is boxed as an Integer.
                return HomeEntriesKt.entries.size();
                
            case 22:
                return w0.j_2.static_(null);
                
            case 23:
                com.seldetec.drtview.data.SettingsStore.INSTANCE.consumeGuidePrompt();
                return value;
                
            default:
                // Cases 15, 16 and 24 to 28 and the default (library serializer descriptors and two R8 objects,
                // app.motor.o3_2 / t3_2, that nothing constructs here) wait in StartupValueProviderMovedCases.
                throw new IllegalStateException("StartupValueProvider case " + stateIndex);
        }
    }

    public StartupValueProvider(int stateIndex) {
        this.stateIndex = stateIndex;
    }
}
