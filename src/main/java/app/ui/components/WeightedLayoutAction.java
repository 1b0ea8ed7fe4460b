/*
 * Lays out a pane with optional header content and two content slots, startColor and endColor.
 * Depending on the width read from the weight scope, the slots sit side by side with weights or
 * are stacked. invoke emits a tree of nested nodes through the composer. Before composer.w() opens
 * each node, it takes a hash of composer.i and the value of composer.throw_(). It then writes
 * those values, along with a layout value and a modifier, through the j2.ja_2 setters. An m.u1_2
 * from m.h_2.return_ is shared between the inner column's modifier and the Scrollbar emitted after
 * that column.
 */
package app.ui.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class WeightedLayoutAction implements app.coroutines.flow.TernaryFunction {

    /**
     * May be null; in that case only an empty group is opened and closed in its place.
     */
    public final Function3 content;

    public final s.f1_2 scope;

    public final s.ja_2 style;

    /**
     * The first slot's share in side-by-side mode. The second slot gets 1 minus this value, so it
     * must lie strictly between 0 and 1.
     */
    public final float weight;

    public final e1.ne startColor;

    public final e1.ne endColor;


    public WeightedLayoutAction(Function3 content, s.f1_2 scope, s.ja_2 style, float weight, e1.ne startColor, e1.ne endColor) {
        this.content = content;
        this.scope = scope;
        this.style = style;
        this.weight = weight;
        this.startColor = startColor;
        this.endColor = endColor;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int r9;
        s.m_2 weightScope = (s.m_2) obj;
        w0.i_2 composer = (w0.i_2) obj2;
        int intValue = ((Integer) obj3).intValue();
        weightScope.getClass();
        // 6 is passed as the int argument to every content lambda below.
        Integer valueOf = 6;
        // If neither bit 2 nor bit 4 is set, one of them is added based on
        // composer.break_(weightScope): 4 when it reports true, 2 otherwise. For example, 0
        // becomes 4.
        if ((intValue & 6) == 0) {
            intValue |= true != composer.break_(weightScope) ? 2 : 4;
        }
        // composer.j receives bit 0 and whether the bits under mask 19 differ from 18; for an
        // intValue of 18 that is 0 and false. When it returns false, composer.m() runs instead of
        // the body.
        if (composer.j(intValue & 1, (intValue & 19) != 18)) {
            // Side by side once the available width reaches the breakpoint, stacked otherwise
            if (g3.ba_2.for_(weightScope.new_(), ChartLayouts.defaultWidth) >= 0) {
                r9 = 1;
            } else {
                r9 = 0;
            }
            // Created once per pass and used twice: in the inner column's modifier and as the
            // Scrollbar's first argument.
            m.u1_2 ScrollbarColors2 = m.h_2.return_(composer);
            s.w_2 try_5 = s.o1_2.try_;
            h2.l0_2 traceComposition2 = s.g_2.case_(k1.v_2.goto_, false);
            // The hash and the throw_() value are read before the node opens and are written into
            // it by the setters afterwards.
            int i2 = Long.hashCode(composer.i);
            e1.d_2 currentCompositionLocalScope2 = composer.throw_();
            k1.k_2 try_6 = k1.l_2.try_(try_5, composer);
            j2.ne.for_.getClass();
            j2.ba_2 nodeApplier = j2.ja_2.new_;
            composer.w();
            // h_3 chooses between creating the node with super_(nodeApplier) and calling F().
            // Every node below repeats this choice.
            if (composer.h_3) {
                composer.super_(nodeApplier);
            } else {
                composer.F();
            }
            j2.ly_2 colorRole10 = j2.ja_2.goto_;
            w0.j_2.private_(colorRole10, traceComposition2, composer);
            j2.ly_2 colorRole11 = j2.ja_2.else_;
            w0.j_2.private_(colorRole11, currentCompositionLocalScope2, composer);
            j2.ly_2 colorRole12 = j2.ja_2.this_;
            w0.j_2.import_(composer, i2, colorRole12);
            j2.e_2 composerKeyBlock = j2.ja_2.break_;
            w0.j_2.extends_(composer, composerKeyBlock);
            j2.ly_2 colorRole13 = j2.ja_2.case_;
            w0.j_2.private_(colorRole13, try_6, composer);
            // The inner column carries the modifier built from try_5 and the shared
            // ScrollbarColors2.
            k1.k_2 b2 = m.h_2.throws_(try_5, ScrollbarColors2);
            s.v_2 try_7 = s.ne.try_;
            k1.ne public_ = k1.v_2.public_;
            s.q_2 for_ = s.n_2.for_(try_7, public_, composer, 0);
            int i3 = Long.hashCode(composer.i);
            e1.d_2 currentCompositionLocalScope3 = composer.throw_();
            k1.k_2 b3 = k1.l_2.try_(b2, composer);
            composer.w();
            if (composer.h_3) {
                composer.super_(nodeApplier);
            } else {
                composer.F();
            }
            w0.j_2.private_(colorRole10, for_, composer);
            w0.j_2.private_(colorRole11, currentCompositionLocalScope3, composer);
            l0.ba_2.switch_(i3, composer, colorRole12, composer, composerKeyBlock);
            w0.j_2.private_(colorRole13, b3, composer);
            Function3 content = this.content;
            s.f1_2 scope = this.scope;
            s.ja_2 style = this.style;
            k1.h_2 modifier2Factory = k1.h_2.for_;
            s.r_2 layoutScope = s.r_2.for_;
            // Header branch: a column built from modifier2Factory and scope, laid out with style,
            // holds content. It is closed with public_(true) for the node and public_(false) for
            // the group opened by t.
            if (content != null) {
                composer.t(-304875099);
                k1.k_2 modifier2 = s.o_2.default_(s.o1_2.goto_(modifier2Factory, 1.0f), scope);
                s.q_2 for_2 = s.n_2.for_(style, public_, composer, 0);
                int i4 = Long.hashCode(composer.i);
                e1.d_2 currentCompositionLocalScope4 = composer.throw_();
                k1.k_2 b4 = k1.l_2.try_(modifier2, composer);
                composer.w();
                if (composer.h_3) {
                    composer.super_(nodeApplier);
                } else {
                    composer.F();
                }
                w0.j_2.private_(colorRole10, for_2, composer);
                w0.j_2.private_(colorRole11, currentCompositionLocalScope4, composer);
                l0.ba_2.switch_(i4, composer, colorRole12, composer, composerKeyBlock);
                w0.j_2.private_(colorRole13, b4, composer);
                content.invoke(layoutScope, composer, valueOf);
                composer.public_(true);
                composer.public_(false);
            } else {
                // A group is still opened and closed when there is no header content.
                composer.t(-304624278);
                composer.public_(false);
            }
            e1.ne class_32 = this.startColor;
            e1.ne const_3 = this.endColor;
            // Side by side: a row from s.j1_2.for_ with two weighted columns inside it.
            if (r9 != 0) {
                composer.t(-304564696);
                k1.k_2 modifier2_2 = s.o1_2.goto_(modifier2Factory, 1.0f);
                s.k1_2 k1_ = s.j1_2.for_(s.ne.break_(16), k1.v_2.while_, composer, 6);
                int i5 = Long.hashCode(composer.i);
                e1.d_2 currentCompositionLocalScope5 = composer.throw_();
                k1.k_2 b5 = k1.l_2.try_(modifier2_2, composer);
                composer.w();
                if (composer.h_3) {
                    composer.super_(nodeApplier);
                } else {
                    composer.F();
                }
                w0.j_2.private_(colorRole10, k1_, composer);
                w0.j_2.private_(colorRole11, currentCompositionLocalScope5, composer);
                l0.ba_2.switch_(i5, composer, colorRole12, composer, composerKeyBlock);
                w0.j_2.private_(colorRole13, b5, composer);
                float weight = this.weight;
                float r1 = weight;
                // NaN also fails this check, because every comparison with NaN is false; in that
                // case the message goes to t.l_2.for_.
                if (!(weight > 0.0f)) {
                    t.l_2.for_("invalid weight; must be greater than zero");
                }
                // A finite positive float never exceeds Float.MAX_VALUE, so only positive infinity
                // is reduced here.
                if (r1 > Float.MAX_VALUE) {
                    r1 = Float.MAX_VALUE;
                }
                k1.k_2 modifier2_3 = s.o_2.default_(new s.w0_2(r1, true), scope);
                s.q_2 for_3 = s.n_2.for_(style, public_, composer, 0);
                int i6 = Long.hashCode(composer.i);
                e1.d_2 currentCompositionLocalScope6 = composer.throw_();
                k1.k_2 b6 = k1.l_2.try_(modifier2_3, composer);
                composer.w();
                if (composer.h_3) {
                    composer.super_(nodeApplier);
                } else {
                    composer.F();
                }
                w0.j_2.private_(colorRole10, for_3, composer);
                w0.j_2.private_(colorRole11, currentCompositionLocalScope6, composer);
                l0.ba_2.switch_(i6, composer, colorRole12, composer, composerKeyBlock);
                w0.j_2.private_(colorRole13, b6, composer);
                class_32.invoke(layoutScope, composer, valueOf);
                composer.public_(true);
                // Computed from weight, not from the capped r1. For a weight of 0.6 the second
                // column gets 0.4, while a weight of 1.0 gives 0 and fails the check below.
                float f = 1.0f - weight;
                float r12 = f;
                if (!(f > 0.0f)) {
                    t.l_2.for_("invalid weight; must be greater than zero");
                }
                if (r12 > Float.MAX_VALUE) {
                    r12 = Float.MAX_VALUE;
                }
                k1.k_2 modifier2_5 = s.o_2.default_(new s.w0_2(r12, true), scope);
                s.q_2 for_4 = s.n_2.for_(style, public_, composer, 0);
                int i7 = Long.hashCode(composer.i);
                e1.d_2 currentCompositionLocalScope7 = composer.throw_();
                k1.k_2 b7 = k1.l_2.try_(modifier2_5, composer);
                composer.w();
                if (composer.h_3) {
                    composer.super_(nodeApplier);
                } else {
                    composer.F();
                }
                w0.j_2.private_(colorRole10, for_4, composer);
                w0.j_2.private_(colorRole11, currentCompositionLocalScope7, composer);
                l0.ba_2.switch_(i7, composer, colorRole12, composer, composerKeyBlock);
                w0.j_2.private_(colorRole13, b7, composer);
                const_3.invoke(layoutScope, composer, valueOf);
                a5.ly_2.abstract_(composer, true, true, false);
            } else {
                // Stacked: a single column holds startColor and then endColor, in that order, with
                // no weights.
                composer.t(-303686280);
                k1.k_2 modifier2_7 = s.o_2.default_(s.o1_2.goto_(modifier2Factory, 1.0f), scope);
                s.q_2 for_5 = s.n_2.for_(style, public_, composer, 0);
                int i8 = Long.hashCode(composer.i);
                e1.d_2 currentCompositionLocalScope8 = composer.throw_();
                k1.k_2 b8 = k1.l_2.try_(modifier2_7, composer);
                composer.w();
                if (composer.h_3) {
                    composer.super_(nodeApplier);
                } else {
                    composer.F();
                }
                w0.j_2.private_(colorRole10, for_5, composer);
                w0.j_2.private_(colorRole11, currentCompositionLocalScope8, composer);
                l0.ba_2.switch_(i8, composer, colorRole12, composer, composerKeyBlock);
                w0.j_2.private_(colorRole13, b8, composer);
                class_32.invoke(layoutScope, composer, valueOf);
                const_3.invoke(layoutScope, composer, valueOf);
                composer.public_(true);
                composer.public_(false);
            }
            // Closes the inner column, so the Scrollbar below becomes its sibling inside the outer
            // node. The final public_(true) closes that outer node.
            composer.public_(true);
            k1.b const_2 = k1.v_2.const_;
            ScrollbarKt.Scrollbar(ScrollbarColors2, s.j_2.for_.for_(modifier2Factory, const_2), 0L, 0L, composer, 0, 12);
            composer.public_(true);
        } else {
            composer.m();
        }
        return Unit.INSTANCE;
    }

}
