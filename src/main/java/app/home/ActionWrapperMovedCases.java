/*
 * Holds the arguments of a button call and, when invoked with a composer and an Integer flags
 * value, re-runs one of three button composables with them, chosen by kind. Every branch passes
 * the same argument set in the same order: the stored changed value with bit 0 set through
 * ComposerKt.changedFlags, the defaults, the click callback, the text, the composer, and the
 * enabled and selected flags.
 */
package app.home;

import app.compose2.Composer;
import app.compose2.ComposerKt;
import app.coroutines.flow.NullaryFunction;
import app.media2.MediaComposablesKt;
import kotlin.Unit;

/**
 * ActionWrapper's kinds that nothing constructs (1: HomeGuideScreen.renderNavButton's restart, which the program
 * builds as PendingActionContent; 2: SettingsScreensKt.primaryButton's, other: MediaComposablesKt.ActionButton's,
 * neither callee has that form in the program), moved verbatim aside from ActionWrapper.java (left out).
 */
final class ActionWrapperMovedCases {
        /**
         * Selects the callee in invoke: 1 and 2 pick the first two branches, and any other value,
         * negative ones included, falls to the default branch.
         */
        public final int kind;
        public final String text;
        public final boolean enabled;
        public final boolean selected;
        public final NullaryFunction onClick;
        public final int changed;
        public final int defaults;

        ActionWrapperMovedCases(String text, boolean enabled, boolean selected, NullaryFunction onClick, int changed, int defaults, int kind) {
            this.kind = kind;
            this.text = text;
            this.enabled = enabled;
            this.selected = selected;
            this.onClick = onClick;
            this.changed = changed;
            this.defaults = defaults;
        }

        public final Object invoke(Object obj, Object obj2) {
            switch (this.kind) {
                case 1:
                    Composer composer2 = (Composer) obj;
                    ((Integer) obj2).intValue();
                    // The stored changed value is ORed with 1 before conversion, e.g. 6 becomes 7,
                    // so the re-run always carries bit 0 set.
                    HomeGuideScreen.renderNavButton(ComposerKt.changedFlags(this.changed | 1), this.defaults, this.onClick, this.text, composer2, this.enabled, this.selected);
                    break;
                case 2:
                    Composer composer3 = (Composer) obj;
                    ((Integer) obj2).intValue();
                    SettingsScreensKt.primaryButton(ComposerKt.changedFlags(this.changed | 1), this.defaults, this.onClick, this.text, composer3, this.enabled, this.selected);
                    break;
                default:
                    Composer composer4 = (Composer) obj;
                    ((Integer) obj2).intValue();
                    MediaComposablesKt.ActionButton(ComposerKt.changedFlags(this.changed | 1), this.defaults, this.onClick, this.text, composer4, this.enabled, this.selected);
                    break;
            }
            // Unit is returned for every kind, so the caller always gets the same value back.
            return Unit.INSTANCE;
        }
}
