/*
 * Stores the arguments of one battery step and, when invoked with a Composer, calls
 * HomeGuide.batteryStep with them again.
 */
package app.home;

import app.compose2.Composer;
import app.compose2.ComposerKt;
import app.coroutines.flow.BinaryFunction;
import kotlin.Unit;

public final class VolatileCallAction implements BinaryFunction {
        public final int quantifier;
        public final int stateCode;
        public final int window;
        public final int progress;
        public final long flags;
        public final int delayMs;

        public VolatileCallAction(int quantifier, int stateCode, int window, int progress, int delayMs, long flags) {
            this.quantifier = quantifier;
            this.stateCode = stateCode;
            this.window = window;
            this.flags = flags;
            this.progress = progress;
            this.delayMs = delayMs;
        }

        @Override
        public final Object invoke(Object composer, Object flags) {
            Composer composer2 = (Composer) composer;
            ((Integer) flags).intValue();
            // progress serves as the changed value, with bit 0 set before changedFlags converts
            // it.
            int changedFlags = ComposerKt.changedFlags(this.progress | 1);
            // The parameter named flags shadows the long field, so this.flags is needed to pass
            // the stored value rather than the boxed integer.
            HomeGuide.batteryStep(this.quantifier, this.stateCode, this.window, this.flags, composer2, changedFlags, this.delayMs);
            return Unit.INSTANCE;
        }
    }
