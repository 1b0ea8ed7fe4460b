/*
 * Function object that, when invoked, sets MessageLog's enabled flag to the value captured at
 * construction and returns a new CompanionStatus(0).
 */
package app.telemetry2;

import app.compose2.WidgetScope;
import app.coroutines.flow.UnaryFunction;

public final class ToggleSettingAction implements UnaryFunction {

    public final boolean enabled;

    public ToggleSettingAction(boolean z) {
        enabled = z;
    }

    @Override
    public final Object invoke(Object obj) {

        ((WidgetScope) obj).getClass();

        MessageLog messageLog = MessageLog.INSTANCE;
        MessageLog.enabled.setValue(enabled);

        CompanionStatus companionStatus = new CompanionStatus(0);

        return companionStatus;
    }
}
