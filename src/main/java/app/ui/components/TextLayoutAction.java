/*
 * Stores the arguments of one of two drawing calls and replays them on invoke. State 0 goes to
 * ChartLayouts.drawChartFrame, and any other state goes to m.h_2.try_. Both constructors fill the
 * same Object fields with different types, and each branch casts them back in its own order.
 */
package app.ui.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class TextLayoutAction implements app.coroutines.flow.BinaryFunction {

    /**
     * Fixed by the constructor used: 0 for the constructor that starts with k1.k_2, 1 for the one
     * that starts with w1.o_2.
     */
    public final int state;

    public final k1.k_2 layout;

    public final float weight;

    /**
     * In state 0, font, text, attributes, paddingStart and paddingEnd hold an s.f1_2, an s.ja_2, a
     * Function3 and two e1.ne. In state 1 they hold a w1.o_2, a String, a k1.ly_2, an h2.r0 and an
     * r1.f_2.
     */
    public final Object font;

    public final Object text;

    public final Object attributes;

    public final Object paddingStart;

    public final Object paddingEnd;

    public final int flags;

    public final int index;

    
    /**
     * axisMask is stored as weight, and the remaining values fill font through paddingEnd in
     * order.
     */
    public TextLayoutAction(k1.k_2 content, float axisMask, s.f1_2 axisAlignments, s.ja_2 alignFirst, Function3 alignLast, e1.ne paddingStart, e1.ne paddingEnd, int flags, int index) {
        this.state = 0;
        this.layout = content;
        this.weight = axisMask;
        this.font = axisAlignments;
        this.text = alignFirst;
        this.attributes = alignLast;
        this.paddingStart = paddingStart;
        this.paddingEnd = paddingEnd;
        this.flags = flags;
        this.index = index;
    }

    /**
     * Here state, index and content are stored in weight, paddingEnd and index, so each parameter
     * name differs from the field it fills.
     */
    public TextLayoutAction(w1.o_2 painter, String alignment, k1.k_2 policy, k1.ly_2 size, h2.r0 lambda, float state, r1.f_2 index, int flags, int content) {
        this.state = 1;
        this.font = painter;
        this.text = alignment;
        this.layout = policy;
        this.attributes = size;
        this.paddingStart = lambda;
        this.weight = state;
        this.paddingEnd = index;
        this.flags = flags;
        this.index = content;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        switch (this.state) {
            case 0:
                s.f1_2 textStyle = (s.f1_2) this.font;
                s.ja_2 modifierKind = (s.ja_2) this.text;
                Function3 ternaryFunction = (Function3) this.attributes;
                e1.ne optionalContent = (e1.ne) this.paddingStart;
                e1.ne optionalContent2 = (e1.ne) this.paddingEnd;
                w0.i_2 composer = (w0.i_2) arg0;
                ((Integer) arg1).getClass();
                // Bit 0 is forced on before volatile_; for example, flags 6 becomes 7. index is
                // passed separately as the last argument.
                int intValue = w0.j_2.volatile_(this.flags | 1);
                ChartLayouts.drawChartFrame(this.layout, this.weight, textStyle, modifierKind, ternaryFunction, optionalContent, optionalContent2, composer, intValue, this.index);
                return Unit.INSTANCE;
            default:
                w1.o_2 sizedPainter = (w1.o_2) this.font;
                String str = (String) this.text;
                k1.ly_2 modifierKind2 = (k1.ly_2) this.attributes;
                h2.r0 textParams = (h2.r0) this.paddingStart;
                r1.f_2 gestureListener = (r1.f_2) this.paddingEnd;
                w0.i_2 composer2 = (w0.i_2) arg0;
                ((Integer) arg1).getClass();
                int intValue2 = w0.j_2.volatile_(this.flags | 1);
                m.h_2.try_(sizedPainter, str, this.layout, modifierKind2, textParams, this.weight, gestureListener, composer2, intValue2, this.index);
                return Unit.INSTANCE;
        }
    }

}
