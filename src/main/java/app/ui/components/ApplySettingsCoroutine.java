/*
 * Coroutine body that dismisses an alert through AlertComposables.dismiss2 unless both captured
 * flags are true. create copies the four captured values into a fresh instance, and invoke builds
 * one and runs its body at once with a unit result.
 */
package app.ui.components;

import kotlinx.coroutines.CoroutineScope;

public final class ApplySettingsCoroutine extends wa.a_2 implements app.coroutines.flow.BinaryFunction {
    public final boolean $firstFlag;
    public final boolean $secondFlag;
    public final ToggleSizeState $sizeState;
    public final w0.v0_2 $state;

    public ApplySettingsCoroutine(boolean z, boolean z2, ToggleSizeState sizeState, w0.v0_2 state, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$firstFlag = z;
        this.$secondFlag = z2;
        this.$sizeState = sizeState;
        this.$state = state;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new ApplySettingsCoroutine(this.$firstFlag, this.$secondFlag, this.$sizeState, this.$state, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ApplySettingsCoroutine) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(pa.r_2.for_);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        pa.l_2.else_(obj);
        // Either flag being false triggers dismissal: first true with second false dismisses,
        // while both true leaves the alert shown.
        if (!this.$firstFlag || !this.$secondFlag) {
            AlertComposables.dismiss2(this.$sizeState, this.$state);
        }
        return pa.r_2.for_;
    }
}
