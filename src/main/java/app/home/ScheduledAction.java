/*
 * Captures a toast message, a fallback function and a modifier, and when invoked with a Composer
 * calls SettingsScreensKt.bindLaunchAction with them. Both switch branches make the same call with
 * the same flags, so the variant does not change what is drawn.
 */
package app.home;

import app.compose2.Composer;
import app.compose2.ComposerKt;
import app.coroutines.flow.BinaryFunction;
import app.coroutines.flow.NullaryFunction;
import app.modifier.Modifier2;
import app.ui.components.ToastMessage;
import kotlin.Unit;

public final class ScheduledAction implements BinaryFunction {
        public final int variant;
        public final ToastMessage holder;
        public final Modifier2 param;
        public final NullaryFunction fallback;

        public ScheduledAction(ToastMessage holder, NullaryFunction fallback, Modifier2 param, int changed, int variant) {
            this.variant = variant;
            this.holder = holder;
            this.fallback = fallback;
            this.param = param;
        }

        @Override
        public final Object invoke(Object composer, Object flags) {
            int $changed = this.variant;
            Composer $composer = (Composer) composer;
            ((Integer) flags).intValue();
            switch ($changed) {
                case 0:
                    int $changed2 = ComposerKt.changedFlags(49);
                    SettingsScreensKt.bindLaunchAction(this.holder, this.fallback, this.param, $composer, $changed2);
                    break;
                default:
                    int $changed3 = ComposerKt.changedFlags(49);
                    SettingsScreensKt.bindLaunchAction(this.holder, this.fallback, this.param, $composer, $changed3);
                    break;
            }
            return Unit.INSTANCE;
        }
    }
