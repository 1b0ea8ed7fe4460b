/*
 * Holds a step index and its text and, when invoked with a Composer, calls HomeGuide.stepItem with
 * them again.
 */
package app.home;

import app.compose2.Composer;
import app.compose2.ComposerKt;
import app.coroutines.flow.BinaryFunction;
import kotlin.Unit;

public final class MultiStepAction implements BinaryFunction {
        public final int kind;
        public final int index;
        public final Object payload;

        /**
         * Objects built here always have kind 0, so invoke always takes the stepItem branch;
         * payload must be a String.
         */
        public MultiStepAction(int index, int changed, String payload) {
            this.kind = 0;
            this.index = index;
            this.payload = payload;
        }

        @Override
        public final Object invoke(Object composer, Object flags) {
            switch (this.kind) {
                case 0:
                    Composer composer2 = (Composer) composer;
                    ((Integer) flags).intValue();
                    // Fixed flags from changedFlags(1) are passed whatever integer invoke
                    // receives, since that value is only unboxed.
                    HomeGuide.stepItem(this.index, ComposerKt.changedFlags(1), (String) this.payload, composer2);
                    return Unit.INSTANCE;
                default:
                    // Kinds 1 to 3 and the keyed list (the SegmentHolder and MainViewModel constructors: nothing
                    // constructs them) wait in MultiStepActionMovedCases.
                    throw new IllegalStateException("MultiStepAction kind " + kind);
            }
        }
    }
