/*
 * Holds the arguments of one button call and replays them when invoked with a Composer and an
 * integer, so the button can be drawn again with the same text, state and click handler. The kind
 * field picks the call; kind 0, the only branch, calls ArmingGuideContent.tabButton, and every
 * kind returns Unit.
 */
package app.home;

import app.compose2.Composer;
import app.compose2.ComposerKt;
import app.coroutines.flow.BinaryFunction;
import app.coroutines.flow.NullaryFunction;
import kotlin.Unit;

/**
 * `kind` selects the button composable: 0 tabButton (ArmingGuideContent's restart). Kinds 1 renderNavButton,
 * 2 primaryButton and any other ActionButton are constructed by nothing in the program (HomeGuideScreen restarts
 * renderNavButton with PendingActionContent; the other two callees have no such form): moved to
 * ActionWrapperMovedCases.
 */
public final class ActionWrapper implements BinaryFunction {

        public final int kind;

        public final String text;

        public final boolean enabled;

        public final boolean selected;

        public final NullaryFunction onClick;

        public final int changed;

        public final int defaults;

        /**
         * The two constructors differ only in parameter order; both store all seven values as
         * given.
         */
        public ActionWrapper(String text, boolean enabled, boolean selected, NullaryFunction onClick, int changed, int defaults, int kind) {
            this.kind = kind;
            this.text = text;
            this.enabled = enabled;
            this.selected = selected;
            this.onClick = onClick;
            this.changed = changed;
            this.defaults = defaults;
        }

        @Override
        public final Object invoke(Object obj, Object obj2) {
            // Any kind other than 0 falls through the switch and just returns Unit.
            switch (this.kind) {
                case 0:
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    // Bit 0 of the stored changed value is set before changedFlags converts it;
                    // defaults is passed unchanged.
                    ArmingGuideContent.tabButton(ComposerKt.changedFlags(this.changed | 1), this.defaults, this.onClick, this.text, composer, this.enabled, this.selected);
                    break;
            }
            return Unit.INSTANCE;
        }

        public ActionWrapper(String text, NullaryFunction onClick, boolean enabled, boolean selected, int changed, int defaults, int kind) {
            this.kind = kind;
            this.text = text;
            this.onClick = onClick;
            this.enabled = enabled;
            this.selected = selected;
            this.changed = changed;
            this.defaults = defaults;
        }
    }
