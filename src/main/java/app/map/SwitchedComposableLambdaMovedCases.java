package app.map;

import app.compose2.Composer;
import app.compose2.ComposerKt;
import app.coroutines.flow.BinaryFunction;
import app.settings2.LogDownloadScreen;
import app.settings2.PowerScreenKt;
import app.settings2.QuickSetup;
import app.settings2.RcSettingsKt;
import app.settings2.SettingsScreens;
import app.vehicle2.MainViewModel;
import kotlin.Unit;

/**
 * Replays one settings composable, chosen by kind, with the same owner, content and flags. Any
 * kind outside 0 to 9, including negatives, falls through to drawPresetScreen.
 */
/**
 * Moved aside from SwitchedComposableLambda.java: its kind 0 (SettingsScreen.vehicleTab) and the default (QuickSetup.drawPresetScreen), which no file of the program constructs (only PowerScreenKt's restart, kind 6, is built); the two are declared nowhere yet, so this file stays out of the build (README).
 */
public final class SwitchedComposableLambdaMovedCases implements BinaryFunction {
    public final int kind;
    public final MainViewModel owner;
    public final BinaryFunction content;
    public final int changedFlags;

    public SwitchedComposableLambdaMovedCases(MainViewModel mainViewModel, BinaryFunction binaryFunction, int i, int i2) {
        this.kind = i2;
        this.owner = mainViewModel;
        this.content = binaryFunction;
        this.changedFlags = i;
    }

    @Override // app.coroutines.flow.BinaryFunction
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The second argument is only checked to be a non-null Integer. It plays no part in the
        // changed flags.
        switch (i) {
            case 0:
                // changedFlags | 1 always sets bit 0 before the flags are passed on. For example, flags
                // 6 become 7, and 7 stays 7.
                SettingsScreen.vehicleTab(this.owner, this.content, composer, ComposerKt.updateChangedFlags(this.changedFlags | 1));
                break;
            default:
                QuickSetup.drawPresetScreen(this.owner, this.content, composer, ComposerKt.updateChangedFlags(this.changedFlags | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
