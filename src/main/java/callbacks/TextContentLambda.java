/*
 * Keeps the text, the content and the changed flags of one iconLabel call, so that invoking it
 * with a composer calls iconLabel again with them. Any kind but 11 throws.
 */
package callbacks;

import app.home.HomeScreenKt3;

/** Restarts of composables over a text and a content lambda; kind 11: HomeScreenKt3.iconLabel. */
public final class TextContentLambda implements app.coroutines.flow.BinaryFunction {
    public final String text;
    public final e1.ne content;
    public final int changed;
    public final int kind;

    public TextContentLambda(String text, e1.ne content, int changed, int kind) {
        this.text = text;
        this.content = content;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changedArg) {
        if (kind != 11) {
            throw new IllegalStateException("TextContentLambda kind " + kind);
        }
        // The saved changed gets bit 0 set, for example 2 becomes 3, before volatile_; changedArg
        // is ignored.
        HomeScreenKt3.iconLabel(text, content, (w0.i_2) composer, w0.j_2.volatile_(changed | 1));
        return kotlin.Unit.INSTANCE;
    }
}
