/*
 * Binds a MainViewModel and a content function to one of several settings screens chosen by kind,
 * and draws that screen when invoked with a composer. Kinds 2 and 3, 4 and 5, and 7 and 8 lead to
 * the same screen function; 0 and any value outside 1 to 9 throw instead of drawing. Every drawn
 * case returns Unit.
 */
package app.map;

import app.compose2.Composer;
import app.compose2.ComposerKt;
import app.coroutines.flow.BinaryFunction;
import app.settings2.LogDownloadScreen;
import app.settings2.PowerScreenKt;
import app.settings2.RcSettingsKt;
import app.settings2.SettingsScreens;
import app.vehicle2.MainViewModel;
import kotlin.Unit;

public final class SwitchedComposableLambda implements BinaryFunction {
    public final int kind;
    public final MainViewModel owner;
    public final BinaryFunction content;
    /**
     * invoke forces the lowest bit on before passing these flags along, so 8 becomes 9 and an
     * already odd value is unchanged.
     */
    public final int changedFlags;

    /**
     * The flags come before kind in the argument list, the reverse of the field order.
     */
    public SwitchedComposableLambda(MainViewModel mainViewModel, BinaryFunction binaryFunction, int i, int i2) {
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
        // The composer cast runs before the switch, so a wrong argument type fails even for a kind
        // that would throw.
        switch (i) {
            case 1:
                SettingsScreens.showCalibrationPanel(this.owner, this.content, composer, ComposerKt.getCompositeKeyHash(this.changedFlags | 1));
                break;
            case 2:
                SettingsScreens.JoystickSettings(this.owner, this.content, composer, ComposerKt.getCompositeKeyHash(this.changedFlags | 1));
                break;
            case 3:
                SettingsScreens.JoystickSettings(this.owner, this.content, composer, ComposerKt.getCompositeKeyHash(this.changedFlags | 1));
                break;
            case 4:
                LogDownloadScreen.LogDownloadContent(this.owner, this.content, composer, ComposerKt.getCompositeKeyHash(this.changedFlags | 1));
                break;
            case 5:
                LogDownloadScreen.LogDownloadContent(this.owner, this.content, composer, ComposerKt.getCompositeKeyHash(this.changedFlags | 1));
                break;
            case 6:
                PowerScreenKt.BatterySourceCard(this.owner, this.content, composer, ComposerKt.getCompositeKeyHash(this.changedFlags | 1));
                break;
            case 7:
                RcSettingsKt.RcSettingsScreen(this.owner, this.content, composer, ComposerKt.getCompositeKeyHash(this.changedFlags | 1));
                break;
            case 8:
                RcSettingsKt.RcSettingsScreen(this.owner, this.content, composer, ComposerKt.getCompositeKeyHash(this.changedFlags | 1));
                break;
            case 9:
                SettingsScreens.ParameterDiffSummary(this.owner, this.content, composer, ComposerKt.getCompositeKeyHash(this.changedFlags | 1));
                break;
            // The other cases have no caller in the program (moved aside to SwitchedComposableLambdaMovedCases.java).
            case 0:
            default:
                // Reached for kind 0 and for any kind below 0 or above 9; nothing is drawn and the
                // exception leaves invoke.
                throw new IllegalArgumentException("SwitchedComposableLambda case");
        }
        return Unit.INSTANCE;
    }
}
