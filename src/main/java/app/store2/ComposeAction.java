/*
 * Holds a target and five arguments, and when invoked with a Composer and an int it renders one of
 * two screens. Kind 0 treats the target as an OptionalContent and calls its render method with the
 * five arguments. Any other kind treats the target as a MainViewModel and calls
 * SettingsScreensKt.homeScreen with a string, a UnaryFunction, a BinaryFunction and two
 * NullaryFunctions. Both paths return r_2.for_.
 */
package app.store2;

import pa.r_2;

import app.compose2.Composer;
import app.compose2.ComposerKt;
import app.coroutines.flow.BinaryFunction;
import app.coroutines.flow.NullaryFunction;
import app.coroutines.flow.UnaryFunction;
import app.home.SettingsScreensKt;
import app.vehicle2.MainViewModel;

public final class ComposeAction implements BinaryFunction {

    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;
    public final Object arg5;
    public final int kind;

    public final int flags;

    public final Object target;

    /**
     * kind picks the branch in invoke, and any value other than 0 selects the home screen.
     */
    public ComposeAction(final Object target, final Object arg1, final Object arg2, final Object arg3, final Object arg4, final Object arg5, final int flags, final int kind) {
        super();
        this.kind = kind;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.arg5 = arg5;
        this.flags = flags;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        switch (kind) {
            case 0: {
                final OptionalContent aVideoContentScreen = (OptionalContent)target;
                // p2 must be a Number or the cast below throws; its int value is read and then
                // discarded, in both branches.
                final Composer composer = (Composer)p1;
                ((Number)p2).intValue();
                // Here 0x1 is ORed after updateChangedFlags, whereas the default branch ORs it
                // into flags before the call.
                aVideoContentScreen.render(this.arg1, this.arg2, this.arg3, this.arg4, this.arg5, composer, ComposerKt.updateChangedFlags(this.flags) | 0x1);
            } break;

            default: {
                final MainViewModel mainViewModel = (MainViewModel)target;
                final String s = (String)arg1;
                final UnaryFunction composerStateFlow = (UnaryFunction)arg2;
                final BinaryFunction binaryFunction = (BinaryFunction)arg3;
                final NullaryFunction aNullaryFunction = (NullaryFunction)arg4;
                final NullaryFunction aNullaryFunction2 = (NullaryFunction)arg5;
                final Composer composer2 = (Composer)p1;
                ((Number)p2).intValue();
                SettingsScreensKt.homeScreen(mainViewModel, s, composerStateFlow, binaryFunction, aNullaryFunction, aNullaryFunction2, composer2, ComposerKt.updateChangedFlags(this.flags | 0x1));
            }
        }
        return r_2.for_;
    }
}
