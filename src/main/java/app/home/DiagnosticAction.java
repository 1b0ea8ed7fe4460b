/*
 * Captures the arguments of one of three composables and replays them when invoked with a
 * Composer: variant 0 calls HomeGuide2.navigationBar, 1 calls HomeScreenKt3.hudStatusBar and 2
 * calls HomeScreenKt3.labeledValue. The fields are shared, so icon and label hold functions,
 * modifiers or a String depending on the variant, and invoke casts them to match.
 */
package app.home;

import app.compose2.Composer;
import app.compose2.ComposerKt;
import app.coroutines.flow.BinaryFunction;
import app.coroutines.flow.NullaryFunction;
import kotlin.Unit;
import app.modifier.Modifier2;

public final class DiagnosticAction implements BinaryFunction {
        public final int variant;
        public final int position;
        public final int count;
        public final Object icon;
        public final Object label;

        /**
         * Builds variant 0; both functions are kept as Objects and cast back to NullaryFunction in
         * invoke.
         */
        public DiagnosticAction(int position, int count, NullaryFunction label, NullaryFunction icon, int changed) {
            this.variant = 0;
            this.position = position;
            this.count = count;
            this.icon = label;
            this.label = icon;
        }

        public DiagnosticAction(Object label, Modifier2 icon, int compositeValue, int dataType, int i) {
            this.variant = i;
            this.icon = label;
            this.label = icon;
            this.position = compositeValue;
            this.count = dataType;
        }

        @Override
        public final Object invoke(Object composer, Object flags) {
            int $changed = this.variant;
            switch ($changed) {
                case 0:
                    Composer $composer = (Composer) composer;
                    ((Integer) flags).intValue();
                    // Variant 0 takes no stored flags and always passes changedFlags(1).
                    int $changed2 = ComposerKt.changedFlags(1);
                    HomeGuide2.navigationBar(this.position, this.count, (NullaryFunction) this.icon, (NullaryFunction) this.label, $composer, $changed2);
                    break;
                case 1:
                    Composer $composer2 = (Composer) composer;
                    ((Integer) flags).intValue();
                    // For variants 1 and 2, position is used as the changed value with bit 0 set,
                    // and count is passed as the last argument.
                    HomeScreenKt3.hudStatusBar((Modifier2) this.icon, (Modifier2) this.label, $composer2, ComposerKt.changedFlags(this.position | 1), this.count);
                    break;
                case 2:
                    Composer $composer3 = (Composer) composer;
                    ((Integer) flags).intValue();
                    // Variant 2 needs a String in icon; an object built with a Modifier2 there
                    // must use variant 1, or this cast fails.
                    HomeScreenKt3.labeledValue((String) this.icon, (Modifier2) this.label, $composer3, ComposerKt.changedFlags(this.position | 1), this.count);
                    break;
                default:
                    // Variant 3 (the parameter list's value text, ParameterListContent) waits with its constructor
                    // in DiagnosticActionMovedCases until that file comes in.
                    throw new IllegalStateException("DiagnosticAction variant " + variant);
            }
            return Unit.INSTANCE;
        }
    }
