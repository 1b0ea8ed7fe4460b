/*
 * Draws an integer as status text through InspectorContent.statusText and flags it when it equals
 * the stored selected value; the composer may skip the draw for a given pass.
 */
package app.settings2;

import app.compose2.Composer;
import app.core.Unit;
import app.coroutines.flow.BinaryFunction;

public final class IntLabelContent implements BinaryFunction {
    public final int kind;
    public final int value;
    /**
     * May be null, in which case no value counts as selected.
     */
    public final Integer selected;

    public IntLabelContent(int value, Integer selected, int kind) {
        this.kind = kind;
        this.value = value;
        this.selected = selected;
    }

    @Override
    public final Object invoke(Object o, Object o2){
        switch (kind) {
            case 0: {
                Composer composer = (Composer) o;
                // The second argument must be an Integer holding the changed mask, or the cast
                // throws.
                int changed = ((Integer) o2).intValue();
                // When shouldExecute returns false, skipToGroupEnd is called instead, and nothing
                // is drawn on this call.
                if (composer.shouldExecute((changed & 1), (changed & 3) != 2)) {
                    int v = this.value;
                    String s = String.valueOf(v);
                    Integer sel = this.selected;
                    // Example: value 3 with selected 3 gives text "3" and true, while selected 4
                    // or null gives false. The null test comes first, so a null selected is never
                    // unboxed.
                    InspectorContent.statusText(s, sel != null && v == sel, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Same as kind 0, so the kind chosen does not change the result.
            default: {
                Composer composer = (Composer) o;
                int changed = ((Integer) o2).intValue();
                if (composer.shouldExecute((changed & 1), (changed & 3) != 2)) {
                    int v = this.value;
                    String s = String.valueOf(v);
                    Integer sel = this.selected;
                    InspectorContent.statusText(s, sel != null && v == sel, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
