/*
 * Forwards a Float value to the playback controller under one of four fixed parameter keys. Which
 * key is used depends on actionIndex, read each time invoke runs.
 */
package app.settings2;

import app.playback.PlaybackController;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// ---------------------------------------------------------------------------
// DRTS parameter setters
// ---------------------------------------------------------------------------

public final class DrtsParamSetter implements app.coroutines.flow.UnaryFunction {

    /**
     * Selects the key: 0, 1 and 2 pick the first three keys, and any other value, negative ones
     * included, falls through to DRTS_DIR.
     */
    public final int actionIndex;

    public final PlaybackController controller;

    public DrtsParamSetter(int actionIndex, PlaybackController controller) {
        this.actionIndex = actionIndex;
        this.controller = controller;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a Float. Another type throws ClassCastException, and null throws
        // NullPointerException on unboxing, before updateValue is reached.
        switch (this.actionIndex) {
            case 0:
                this.controller.updateValue("DRTS_DO_STAB", ((Float) obj).floatValue());
                return Unit.INSTANCE;
            case 1:
                this.controller.updateValue("DRTS_MAN_MODE", ((Float) obj).floatValue());
                return Unit.INSTANCE;
            case 2:
                this.controller.updateValue("DRTS_MODE_IN", ((Float) obj).floatValue());
                return Unit.INSTANCE;
            default:
                this.controller.updateValue("DRTS_DIR", ((Float) obj).floatValue());
                return Unit.INSTANCE;
        }
    }
}
