/*
 * Replays one of two wide composable calls from captured arguments. Variant 0 forwards a legend
 * description to AlertComposables.renderLegend, and variant 1 forwards list-layout settings to
 * r9.l_2.for_. Both constructors fill a shared set of Object fields whose type depends on the
 * variant, and invoke casts each one back to match. A field set by one constructor must therefore
 * never be read under the other variant's casts. Each call gets the first flag word with its low
 * bit set, the second as captured, and defaults unchanged.
 */
package app.ui.components;

import java.util.List;

public final class SettingsPageLambda implements app.coroutines.flow.BinaryFunction {
    // Selects which of the two captured bodies runs in invoke.
    public final int variant;
    /**
     * Holds the Float value in variant 0 and the u.q_2 state in variant 1. The other paired fields
     * split the same way between the two constructors.
     */
    public final Object valueOrState;
    public final Object scaleOrPadding;
    public final Object styleOrFling;
    public final k1.k_2 modifier;
    public final Object labelsOrOverscroll;
    public final Object indexOrAlignment;
    public final Object formatOrArrangement;
    public final db.d_2 content;
    public final Object callbackOrAlignment;
    /**
     * In variant 1 firstFlag carries reverse and secondFlag carries scrollEnabled. In variant 0
     * both are passed straight to renderLegend.
     */
    public final boolean firstFlag;
    public final boolean secondFlag;
    /**
     * Forwarded untyped in variant 0 but cast to s.ly_2 in variant 1.
     */
    public final Object extra;
    public final int changed;
    public final int changed1;
    public final int defaults;

    public SettingsPageLambda(Float value, ChannelBarLabels scale, ChannelBarColors style, k1.k_2 modifier, List labels,
            Integer selectedIndex, ChannelThreshold format, db.d_2 content, db.d_2 callback, boolean firstFlag,
            boolean secondFlag, Object extra, int changed, int changed1, int defaults) {
        this.variant = 0;
        this.valueOrState = value;
        this.scaleOrPadding = scale;
        this.styleOrFling = style;
        this.modifier = modifier;
        this.labelsOrOverscroll = labels;
        this.indexOrAlignment = selectedIndex;
        this.formatOrArrangement = format;
        this.content = content;
        this.callbackOrAlignment = callback;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.extra = extra;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    public SettingsPageLambda(k1.k_2 modifier, u.q_2 state, s.f1_2 padding, boolean reverse, o.s0_2 fling,
            boolean scrollEnabled, m.b overscroll, k1.e_2 horizontalAlignment, s.ja_2 arrangement,
            k1.a_2 alignment, s.ly_2 horizontalArrangement, db.d_2 content, int changed, int changed1,
            int defaults) {
        // Every shared slot is assigned here, so the casts in the default branch match these
        // parameter types.
        this.variant = 1;
        this.modifier = modifier;
        this.valueOrState = state;
        this.scaleOrPadding = padding;
        this.firstFlag = reverse;
        this.styleOrFling = fling;
        this.secondFlag = scrollEnabled;
        this.labelsOrOverscroll = overscroll;
        this.indexOrAlignment = horizontalAlignment;
        this.formatOrArrangement = arrangement;
        this.callbackOrAlignment = alignment;
        this.extra = horizontalArrangement;
        this.content = content;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object integer) {
        switch (this.variant) {
            case 0: {
                Float value = (Float) this.valueOrState;
                ChannelBarLabels scale = (ChannelBarLabels) this.scaleOrPadding;
                ChannelBarColors style = (ChannelBarColors) this.styleOrFling;
                List labels = (List) this.labelsOrOverscroll;
                Integer selectedIndex = (Integer) this.indexOrAlignment;
                ChannelThreshold format = (ChannelThreshold) this.formatOrArrangement;
                db.d_2 callback = (db.d_2) this.callbackOrAlignment;
                w0.i_2 composer2 = (w0.i_2) composer;
                ((Integer) integer).intValue();
                // Only the first word gets the low bit: changed 4 becomes 5 before volatile_,
                // while changed1 is converted as is.
                int changedFlags = w0.j_2.volatile_(this.changed | 1);
                int changedFlags1 = w0.j_2.volatile_(this.changed1);
                AlertComposables.renderLegend(value, scale, style, this.modifier, labels, selectedIndex, format,
                        this.content, callback, this.firstFlag, this.secondFlag, this.extra, composer2,
                        changedFlags, changedFlags1, this.defaults);
                break;
            }
            // Reached for any variant other than 0. The only other value the constructors set is
            // 1.
            default: {
                u.q_2 state = (u.q_2) this.valueOrState;
                s.f1_2 padding = (s.f1_2) this.scaleOrPadding;
                o.s0_2 fling = (o.s0_2) this.styleOrFling;
                m.b overscroll = (m.b) this.labelsOrOverscroll;
                k1.e_2 horizontalAlignment = (k1.e_2) this.indexOrAlignment;
                s.ja_2 arrangement = (s.ja_2) this.formatOrArrangement;
                k1.a_2 alignment = (k1.a_2) this.callbackOrAlignment;
                s.ly_2 horizontalArrangement = (s.ly_2) this.extra;
                w0.i_2 composer2 = (w0.i_2) composer;
                ((Integer) integer).intValue();
                int changedFlags = w0.j_2.volatile_(this.changed | 1);
                int changedFlags1 = w0.j_2.volatile_(this.changed1);
                r9.l_2.for_(this.modifier, state, padding, this.firstFlag, fling, this.secondFlag, overscroll,
                        horizontalAlignment, arrangement, alignment, horizontalArrangement, this.content, composer2,
                        changedFlags, changedFlags1, this.defaults);
                break;
            }
        }
        return pa.r_2.for_;
    }
}
