/*
 * Holds the arguments of one composable call that takes two callbacks, and replays that call when
 * invoked with a composer. Only kind 4 is handled: it composes FocusHost.CountdownDialog again
 * with first and second cast to db.l_2.
 */
package app.ui.components;

import app.home.FocusHost;

/** Restart lambdas of composables with two callbacks, by kind (4: FocusHost.CountdownDialog); other kinds are not known. */
public final class ComposableRestarter implements app.coroutines.flow.BinaryFunction {
    public final int changed;
    public final int kind;
    public final Object first;
    public final Object second;

    public ComposableRestarter(int changed, int kind, Object first, Object second) {
        this.changed = changed;
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        switch (kind) {
            case 4:
                // The flags argument is ignored. The stored changed bits are passed with bit 0
                // set, so 6 becomes 7.
                FocusHost.CountdownDialog((db.l_2) first, (db.l_2) second, (w0.i_2) composer, w0.j_2.volatile_(changed | 1));
                return kotlin.Unit.INSTANCE;
            default:
                // Any kind other than 4, such as 0, ends in an IllegalStateException that names
                // the kind.
                throw new IllegalStateException("ComposableRestarter kind " + kind);
        }
    }
}
