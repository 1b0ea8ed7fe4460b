/*
 * Deferred call to rcMapAuxPanel: the two maps, the flag and the ChangeList captured at
 * construction are forwarded with the composer given at call time. Both mode cases make the
 * identical call with groupKey(1), so the value of mode does not alter what is drawn.
 */
package app.settings2;

import app.compose2.ChangeList;
import app.compose2.ComposerOps;
import app.compose2.UiComposer;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Forwards its captured arguments to {@code SettingsScreens.rcMapAuxPanel}. */
public final class SettingsApplyAction implements app.coroutines.flow.BinaryFunction {
    public final int mode;
    public final Map fromMap;
    public final Map toMap;
    public final boolean flag;
    public final ChangeList state;

    public SettingsApplyAction(Map fromMap, Map toMap, boolean flag, ChangeList state, int unusedFlags, int mode) {
        this.mode = mode;
        this.fromMap = fromMap;
        this.toMap = toMap;
        this.flag = flag;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Map forwarded1, forwarded2;
        boolean forwardedFlag;
        ChangeList forwardedState;
        switch (mode) {
            case 0: {
                UiComposer composer = (UiComposer) obj;
                ((Integer) obj2).intValue();
                int changed = ComposerOps.groupKey(1);
                forwarded1 = fromMap;
                forwarded2 = toMap;
                forwardedFlag = flag;
                forwardedState = state;
                // fromMap goes first and toMap second, in the same order they were given to the
                // constructor.
                SettingsScreens.rcMapAuxPanel(forwarded1, forwarded2, forwardedFlag, forwardedState, composer, changed);
                break;
            }
            default: {
                UiComposer composer = (UiComposer) obj;
                ((Integer) obj2).intValue();
                int changed = ComposerOps.groupKey(1);
                forwarded1 = fromMap;
                forwarded2 = toMap;
                forwardedFlag = flag;
                forwardedState = state;
                SettingsScreens.rcMapAuxPanel(forwarded1, forwarded2, forwardedFlag, forwardedState, composer, changed);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
