/*
 * Keeps the text, both modifiers and the changed flags of one infoBar call, so that invoking it
 * with a composer calls infoBar again with the same inputs. Any kind but 11 throws
 * IllegalStateException.
 */
package callbacks;

import app.home.HomeScreenKt3;

/** Restarts of composables over a text and two modifiers; kind 11: HomeScreenKt3.infoBar. */
public final class TextModifierLambda implements app.coroutines.flow.BinaryFunction {
    public final String text;
    public final k1.k_2 modifier;
    public final k1.k_2 secondModifier;
    public final int changed;
    public final int kind;

    public TextModifierLambda(String text, k1.k_2 modifier, k1.k_2 secondModifier, int changed, int kind) {
        this.text = text;
        this.modifier = modifier;
        this.secondModifier = secondModifier;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changedArg) {
        if (kind != 11) {
            throw new IllegalStateException("TextModifierLambda kind " + kind);
        }
        // Bit 0 is set on the saved changed, for example 8 becomes 9, and changedArg is not read.
        HomeScreenKt3.infoBar(text, modifier, secondModifier, (w0.i_2) composer, w0.j_2.volatile_(changed | 1));
        return kotlin.Unit.INSTANCE;
    }
}
