package app.home;

import app.compose2.Composer;
import app.compose2.ComposerKt;
import app.coroutines.flow.BinaryFunction;
import app.coroutines.flow.NullaryFunction;
import kotlin.Unit;

/**
 * `variant` picks the branch, and the same two Object fields hold different types per branch:
 * functions (0), two modifiers (1), a string and a modifier (2), or display text and a format
 * pattern (other values).
 */
public final class DiagnosticAction implements BinaryFunction {
        public final int variant;
        public final int position;
        public final int count;
        public final Object icon;
        public final Object label;

        /**
         * The arguments are stored crosswise, `label` into `icon` and `icon` into `label`.
         * navigationBar therefore receives them in constructor order.
         */
        public DiagnosticAction(int position, int count, NullaryFunction label, NullaryFunction icon, int changed) {
            this.variant = 0;
            this.position = position;
            this.count = count;
            this.icon = label;
            this.label = icon;
        }

        @Override
        public final Object invoke(Object composer, Object flags) {
            int $changed = this.variant;
            switch ($changed) {
                case 0:
                    Composer $composer = (Composer) composer;
                    ((Integer) flags).intValue();
                    int $changed2 = ComposerKt.changedFlags(1);
                    HomeGuide2.navigationBar(this.position, this.count, (NullaryFunction) this.icon, (NullaryFunction) this.label, $composer, $changed2);
                    break;
                default:
                    // Variants 1 and 2 (HomeScreenKt3's panel and value restarts) and 3 (the parameter list's value
                    // text, ParameterListContent) wait with their constructors in DiagnosticActionMovedCases until
                    // those files come in.
                    throw new IllegalStateException("DiagnosticAction variant " + variant);
            }
            return Unit.INSTANCE;
        }
    }
