package b0;

import androidx.compose.ui.input.pointer.PointerInputChange;

/**
 * The app's lambda group b0.n_2 (onHorizontalDrag callbacks). Case 27: the media viewer's swipe adds each
 * drag step to the drag offset and consumes the change.
 * Case 25 (home): the guide's mock flight screen reports a panel's bounds (HudPanel, Rect); the guide's bounds map
 * keeps them under the part of the same name (PartType, the guide's name for HudPanel: same constants, same order),
 * which is what HomeGuide2 looks the highlight up by.
 */
public class n_2 implements app.coroutines.flow.BinaryFunction {
    public final int kind;
    public final Object target;

    public n_2(int kind, app.compose2.s0_2 target) {
        this.kind = kind;
        this.target = target;
    }

    public n_2(int kind, i1.p_2 target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke(Object change, Object dragAmount) {
        switch (kind) {
            case 27: {
                app.compose2.c1_2 offset = (app.compose2.c1_2) target;
                offset.catch_(offset.break_() + ((Number) dragAmount).floatValue());
                ((PointerInputChange) change).consume();
                return pa.r_2.for_;
            }
            case 25:
                ((i1.p_2) target).put(app.home.PartType.values()[((app.home.HudPanel) change).ordinal()], dragAmount);
                return pa.r_2.for_;
            default:
                throw new IllegalStateException("b0.n_2 case " + kind);
        }
    }
}
