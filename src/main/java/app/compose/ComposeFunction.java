/*
 * Renders one of two screens through a single seven-argument function object, and kind chooses
 * which: 0 draws HelloReply.renderHello and any other value draws
 * SettingsScreens.ChannelAssignmentPicker. For each of its six arguments, transform fills the
 * matching slot of the changed mask by asking the composer whether that value differs. It then
 * lets composer.j decide between calling the screen and calling composer.m(). Both branches return
 * r_2.for_.
 */
package app.compose;

import app.coroutines.flow.NullaryFunction;
import app.coroutines.flow.SeptenaryFunction;
import app.coroutines.flow.TernaryFunction;
import app.coroutines.flow.UnaryFunction;

import k1.Modifier2;

import pa.r_2;

import app.compose2.i_2;
import app.compose2.v0_2;

import app.settings2.SettingsScreens;

public final class ComposeFunction implements SeptenaryFunction {
    /**
     * Set once at construction. transform reads it on every call to pick the branch.
     */
    public final int kind;

    public ComposeFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object transform(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, i_2 composer, Integer changed) {
        switch (kind) {
            case 0:
                Modifier2 modifier = (Modifier2) first;
                String message = (String) second;
                boolean isConnected = (Boolean) third;
                PendingCounter deferred = (PendingCounter) fourth;
                TernaryFunction dismiss = (TernaryFunction) fifth;
                NullaryFunction onConnect = (NullaryFunction) sixth;
                int flags = changed;
                i_2 composer2 = composer;

                // A slot that already holds bits from the caller is kept as it is. Only an empty
                // slot is filled: with 4 when break_ reports the modifier as changed, and with 2
                // otherwise. The next five checks do the same for the slots at bits 4, 7, 10, 13
                // and 16, using catch_ for the boolean and class_ for the function values.
                if ((flags & 6) == 0) {
                    flags |= composer2.break_(modifier) ? 4 : 2;
                }
                if ((flags & 48) == 0) {
                    flags |= composer2.break_(message) ? 32 : 16;
                }
                if ((flags & 384) == 0) {
                    flags |= composer2.catch_(isConnected) ? 256 : 128;
                }
                if ((flags & 3072) == 0) {
                    flags |= composer2.break_(deferred) ? 2048 : 1024;
                }
                if ((flags & 24576) == 0) {
                    flags |= composer2.class_(dismiss) ? 16384 : 8192;
                }
                if ((flags & 196608) == 0) {
                    flags |= composer2.class_(onConnect) ? 131072 : 65536;
                }

                // The second argument is false only when bit 0 is clear and every unchanged bit
                // (1, 4, 7, 10, 13, 16 and 19) is set. Six unchanged slots give
                // 2+16+128+1024+8192+65536 = 74898, and adding 524288 makes 599186.
                if (composer2.j(flags & 1, (flags & 599187) != 599186)) {
                    // renderHello takes message, isConnected and deferred before modifier, so the
                    // mask is rearranged. (flags >> 3) & 1022 moves bits 4-12 down to bits 1-9.
                    // (flags << 9) & 7168 lifts the modifier slot from bits 1-3 to bits 10-12. The
                    // last two slots stay where they are, and bit 0 is dropped.
                    HelloReply.renderHello(message, isConnected, deferred, modifier, dismiss, onConnect, composer2, ((flags >> 3) & 1022) | ((flags << 9) & 7168) | (57344 & flags) | (flags & 458752));
                } else {
                    composer2.m();
                }
                break;
            default:
                String timeZone = (String) first;
                Integer timeProvider = (Integer) second;
                int currentTime = (Integer) third;
                boolean isEnabled = (Boolean) fourth;
                v0_2 onTimeZoneChange = (v0_2) fifth;
                UnaryFunction onTimeZoneClick = (UnaryFunction) sixth;
                int currentFlags = changed;

                // getClass() is called only for the NullPointerException it throws, so a null
                // callback fails here before any composer call.
                onTimeZoneChange.getClass();
                onTimeZoneClick.getClass();

                if ((currentFlags & 6) == 0) {
                    currentFlags |= composer.break_(timeZone) ? 4 : 2;
                }
                if ((currentFlags & 48) == 0) {
                    currentFlags |= composer.break_(timeProvider) ? 32 : 16;
                }
                if ((currentFlags & 384) == 0) {
                    currentFlags |= composer.goto_(currentTime) ? 256 : 128;
                }
                if ((currentFlags & 3072) == 0) {
                    currentFlags |= composer.catch_(isEnabled) ? 2048 : 1024;
                }
                if ((currentFlags & 24576) == 0) {
                    currentFlags |= composer.break_(onTimeZoneChange) ? 16384 : 8192;
                }
                if ((currentFlags & 196608) == 0) {
                    currentFlags |= composer.class_(onTimeZoneClick) ? 131072 : 65536;
                }

                if (composer.j(currentFlags & 1, (currentFlags & 599187) != 599186)) {
                    // The arguments already arrive in the picker's own order, so the mask is
                    // passed unshifted. 524286 keeps bits 1-18 and drops bit 0 and bit 19.
                    SettingsScreens.ChannelAssignmentPicker(timeZone, timeProvider, currentTime, isEnabled, onTimeZoneChange, onTimeZoneClick, composer, currentFlags & 524286);
                } else {
                    composer.m();
                }
                return r_2.for_;
        }
        return r_2.for_;
    }
}
