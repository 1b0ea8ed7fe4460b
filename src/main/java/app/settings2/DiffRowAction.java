/*
 * A two-argument composable callback that draws a list of diff rows. The mode picks which
 * composable is drawn: 0 and 1 both draw InspectorMessageList, and any other value draws
 * DiffGroupSection. Every branch passes the same items, label and onAction, treats the first
 * argument as the composer, ignores the second argument, and returns the same shared result
 * object.
 */
package app.settings2;

import java.util.List;

public final class DiffRowAction implements app.coroutines.flow.BinaryFunction {
    public final int mode;
    public final db.d_2 onAction;
    public final List items;
    public final String label;

    public DiffRowAction(List list, String str, db.d_2 onAction, int i, int mode) {
        this.mode = mode;
        this.items = list;
        this.label = str;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        final List items = this.items;
        final String label = this.label;
        final db.d_2 onAction = this.onAction;
        switch (this.mode) {
            case 0:
                final w0.i_2 composer = (w0.i_2) obj;
                // The change flags come from the fixed value 385 run through w0.j_2.volatile_, not
                // from either argument.
                int changed = w0.j_2.volatile_(385);
                InspectorContent.InspectorMessageList(items, label, onAction, composer, changed);
                break;
            case 1:
                final w0.i_2 composer2 = (w0.i_2) obj;
                int changed2 = w0.j_2.volatile_(385);
                InspectorContent.InspectorMessageList(items, label, onAction, composer2, changed2);
                break;
            // Any mode other than 0 or 1 lands here, so no mode value goes undrawn.
            default:
                final w0.i_2 composer3 = (w0.i_2) obj;
                int changed3 = w0.j_2.volatile_(385);
                ParameterScreenKt.DiffGroupSection(items, label, onAction, composer3, changed3);
                break;
        }
        // All three branches return this same shared object whatever was drawn.
        return pa.r_2.for_;
    }
}
