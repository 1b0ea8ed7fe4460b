/*
 * Moves a page state one page backward (kind 0) or forward (any other kind) through a list of
 * pages, wrapping at both ends.
 */
package app.home;

import app.compose2.ActionState;
import app.compose2.PageState;
import app.coroutines.flow.NullaryFunction;
import java.util.List;
import kotlin.Unit;

public final class CyclePageAction implements NullaryFunction {

        public final int kind;

        public final List<String> pages;

        public final ActionState stateHolder;

        public CyclePageAction(List list, ActionState stateHolder, int kind) {
            this.kind = kind;
            this.pages = list;
            this.stateHolder = stateHolder;
        }

        @Override
        public final Object invoke() {
            switch (this.kind) {
                case 0:
                    PageState state = (PageState) this.stateHolder;
                    // Adding the size before the modulus keeps the result non-negative: with 4
                    // pages, page 0 becomes (0 - 1 + 4) % 4 = 3.
                    state.setCurrentPage(((state.getCurrentPage() - 1) + this.pages.size()) % this.pages.size());
                    return Unit.INSTANCE;
                default:
                    PageState state2 = (PageState) this.stateHolder;
                    // From the last of 4 pages, (3 + 1) % 4 wraps to 0; an empty list makes the
                    // modulus throw ArithmeticException.
                    state2.setCurrentPage((state2.getCurrentPage() + 1) % this.pages.size());
                    return Unit.INSTANCE;
            }
        }
    }
