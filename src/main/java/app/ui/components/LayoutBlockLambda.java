/*
 * Emits one layout node whose height comes from the scope's size, clamped against 160 and the
 * captured height, padded by the captured width. It then runs the captured content with a fixed
 * scope object and flags of 6. When composer.j returns false, it calls composer.m and does nothing
 * else.
 */
package app.ui.components;

/**
 * Lambda de layout: monta um Box de altura calculada e compõe nele o conteúdo capturado.
 */
public final class LayoutBlockLambda implements app.coroutines.flow.TernaryFunction {
    public final e1.ne content;
    public final float height;
    public final float width;

    public LayoutBlockLambda(float height, float width, e1.ne content) {
        this.height = height;
        this.width = width;
        this.content = content;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        final s.m_2 weightScope = (s.m_2) p1;
        final w0.i_2 composer = (w0.i_2) p2;
        int changed = (Integer) p3;
        weightScope.getClass();

        // If neither bit of mask 6 is set yet, this adds 4 or 2 depending on
        // composer.break_(weightScope). For example, changed 0 becomes 4 or 2.
        if ((changed & 6) == 0) {
            changed |= composer.break_(weightScope) ? 4 : 2;
        }

        // The second argument is false only when changed & 0x13 equals 18. Changed 18 or 22 gives
        // false, and changed 20 gives true.
        if (composer.j(changed & 1, (changed & 0x13) != 18)) {
            // Altura derivada da metade da altura disponível, com 160 como referência mínima
            final float bias = weightScope.new_() / 2.0f - 94.0f;
            final float maxSafeHeight = Math.max(height, 160.0f);
            // maxSafeHeight is never below 160: a height of 120 gives 160, while 300 stays 300.
            // With weightScope.new_() of 500, bias is 250 - 94 = 156.
            final float actualHeight = ju.o_2.super_(bias, 160.0f, maxSafeHeight);

            k1.k_2 heightModifier = s.o1_2.throws_(
                    s.o_2.abstract_(k1.h_2.for_, 0.0f, 0.0f, 0.0f, width, 7),
                    0.0f, actualHeight, 1);
            s.q_2 boxMeasureBlock = s.n_2.for_(s.ne.break_(6), k1.v_2.public_, composer, 54);

            // Long.hashCode folds the composer's long field i into an int, which goes to
            // w0.j_2.import_ further down.
            int compositeKeyHash = Long.hashCode(composer.i);
            e1.d_2 localMap = composer.throw_();
            k1.k_2 mergedModifier = k1.l_2.try_(heightModifier, composer);

            j2.ne.for_.getClass();
            j2.ba_2 nodeFactory = j2.ja_2.new_;
            composer.w();

            // composer.h_3 picks between super_(nodeFactory) and F(). Either way, the w0.j_2 calls
            // that follow run afterwards.
            if (composer.h_3) {
                composer.super_(nodeFactory);
            } else {
                composer.F();
            }

            w0.j_2.private_(j2.ja_2.goto_, boxMeasureBlock, composer);
            w0.j_2.private_(j2.ja_2.else_, localMap, composer);
            w0.j_2.import_(composer, compositeKeyHash, j2.ja_2.this_);
            w0.j_2.extends_(composer, j2.ja_2.break_);
            w0.j_2.private_(j2.ja_2.case_, mergedModifier, composer);

            s.r_2 columnMeasureBlock = s.r_2.for_;
            Integer scopeFlags = 6;
            // content always receives s.r_2.for_ and flags of 6, never the outer weightScope or
            // the changed value.
            content.invoke(columnMeasureBlock, composer, scopeFlags);
            composer.public_(true);
        } else {
            // In this branch content is never invoked and no node sequence is started.
            composer.m();
        }
        return pa.r_2.for_;
    }
}
