/*
 * Lays the entries out as a grid of equal-width legend cells. It computes a column count from the
 * scope's size, the scale and the padding, and passes that count with the entries to qa.f_2.u. It
 * treats each element of the result as one row, opens a child group per row and renders one legend
 * per strip in it. Short rows are then filled with empty weighted spacers so each row has maxCols
 * slots. All work happens in invoke, which takes the scope, the composer and an integer of changed
 * flags, and returns pa.r_2.for_.
 */
package app.ui.components;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class SeriesRowComposer implements app.coroutines.flow.TernaryFunction {
    public final float scale;
    public final int padding;
    public final ArrayList entries;
    public final ChannelBarLabels labelStyle;
    public final ChannelBarColors colorSpec;

    public SeriesRowComposer(float scale, int padding, ArrayList entries, ChannelBarLabels labelStyle, ChannelBarColors colorSpec) {
        this.scale = scale;
        this.padding = padding;
        this.entries = entries;
        this.labelStyle = labelStyle;
        this.colorSpec = colorSpec;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        s.m_2 scope = (s.m_2) obj;
        w0.i_2 composer = (w0.i_2) obj2;
        int n = (Integer) obj3;
        scope.getClass();
        // When bits 1–2 of n are clear, the caller has not said whether the scope changed, so the
        // composer is asked and 4 (changed) or 2 (unchanged) is recorded.
        if ((n & 6) == 0) {
            n |= composer.break_(scope) ? 4 : 2;
        }
        // composer.j gets bit 0 and whether the masked bits differ from 18; when it returns false
        // the whole grid is skipped and composer.m() is called instead.
        if (composer.j(n & 1, (n & 19) != 18)) {
            // maxCols comes from scope.new_() divided by scale and truncated to int, with padding
            // held between 1 and 4 as a further argument. It fixes both the row chunk size and the
            // spacer count per row.
            int maxCols = ju.o_2.throw_((int) (scope.new_() / scale), 1, ju.o_2.throw_(padding, 1, 4));
            s.q_2 boxSpec = s.n_2.for_(s.ne.break_(4), k1.v_2.public_, composer, 6);
            int compositeKeyHashCode = Long.hashCode(composer.i);
            e1.d_2 currentLocals = composer.throw_();
            k1.h_2 ModifierFactory = k1.h_2.for_;
            k1.k_2 modifier = k1.l_2.try_(ModifierFactory, composer);
            j2.ne.for_.getClass();
            j2.ba_2 spec = j2.ja_2.new_;
            // Opens the outer node: composer.w(), then super_(spec) or F() depending on h_3, then
            // box spec, locals, hash, apply block and modifier in that order. The node is closed
            // by the public_(false)/public_(true) pair after the row loop, and each row repeats
            // the same sequence.
            composer.w();
            if (composer.h_3) {
                composer.super_(spec);
            } else {
                composer.F();
            }
            w0.j_2.private_(j2.ja_2.goto_, boxSpec, composer);
            w0.j_2.private_(j2.ja_2.else_, currentLocals, composer);
            w0.j_2.import_(composer, compositeKeyHashCode, j2.ja_2.this_);
            w0.j_2.extends_(composer, j2.ja_2.break_);
            w0.j_2.private_(j2.ja_2.case_, modifier, composer);
            composer.t(-929915217);
            ArrayList chunked = qa.f_2.u(maxCols, entries);
            int i = 0;
            int size = chunked.size();
            // The size is read once, and the index advances before the element is used.
            while (i < size) {
                Object obj4 = chunked.get(i);
                i++;
                List rowChunk = (List) obj4;
                s.k1_2 columnLayout = s.j1_2.for_(s.ne.break_(12), k1.v_2.while_, composer, 6);
                int hash = Long.hashCode(composer.i);
                e1.d_2 currentLocals2 = composer.throw_();
                k1.k_2 build = k1.l_2.try_(ModifierFactory, composer);
                j2.ne.for_.getClass();
                j2.ba_2 spec2 = j2.ja_2.new_;
                composer.w();
                if (composer.h_3) {
                    composer.super_(spec2);
                } else {
                    composer.F();
                }
                w0.j_2.private_(j2.ja_2.goto_, columnLayout, composer);
                w0.j_2.private_(j2.ja_2.else_, currentLocals2, composer);
                w0.j_2.import_(composer, hash, j2.ja_2.this_);
                w0.j_2.extends_(composer, j2.ja_2.break_);
                w0.j_2.private_(j2.ja_2.case_, build, composer);
                composer.t(-1397823885);
                for (RcStripChannel strip : (List<RcStripChannel>) rowChunk) {
                    Float value = strip.value;
                    Collection tags = strip.tags;
                    StringBuilder labelBuilder = new StringBuilder();
                    // The label always starts with "CH " plus the channel. Tags are joined with "
                    // / " and appended after " · " only when the collection is non-empty, so a
                    // strip on channel 5 with no tags is labelled "CH 5".
                    labelBuilder.append("CH " + strip.channel);
                    if (!tags.isEmpty()) {
                        labelBuilder.append(" \u00b7 ".concat(qa.f_2.F(tags, " / ", null, null, null, 62)));
                    }
                    String cellLabel = labelBuilder.toString();
                    // Each cell gets a copy of the shared labelStyle with only its label replaced,
                    // so the style object itself is not modified.
                    ChannelBarLabels cellLabels = ChannelBarLabels.copy(labelStyle, cellLabel, null, null, 14);
                    if (!(1.0f > 0.0d)) {
                        t.l_2.for_("invalid weight; must be greater than zero");
                    }
                    // The weight resolves to 1.0f for every cell and spacer, so all slots in a row
                    // get equal width.
                    float weight = 1.0f > Float.MAX_VALUE ? Float.MAX_VALUE : 1.0f;
                    s.w0_2 weightModifier = new s.w0_2(weight, true);
                    // value may be null because it is a boxed Float; the colours are the same
                    // colorSpec for every cell.
                    AlertComposables.renderLegend(value, cellLabels, colorSpec, weightModifier, null, null, null, null, null, false, true, null, composer, 0, 6, 3056);
                }
                // Ends the cell group before the spacer group is opened under its own key.
                composer.public_(false);
                composer.t(-1397812367);
                // Pad the last row with empty weighted cells
                int rowSpacerCount = maxCols - rowChunk.size();
                // A full row gets zero spacers. A final row holding 1 strip with maxCols 3 gets 2
                // spacers, which keeps its cells the same width as the rows above.
                for (int k = 0; k < rowSpacerCount; k++) {
                    if (!(1.0f > 0.0d)) {
                        t.l_2.for_("invalid weight; must be greater than zero");
                    }
                    float weight2 = 1.0f > Float.MAX_VALUE ? Float.MAX_VALUE : 1.0f;
                    s.o_2.this_(new s.w0_2(weight2, true), composer);
                }
                composer.public_(false);
                // Closes this row's node; the matching pair after the loop closes the outer node.
                composer.public_(true);
            }
            composer.public_(false);
            composer.public_(true);
        } else {
            composer.m();
        }
        return pa.r_2.for_;
    }
}
