/*
 * Lays out subtitle events over a track area. Events are grouped by alignment in first-seen order.
 * For each group, the track bounds and the margins of one event give the padding that places a box
 * inside the incoming constraints. A column inside that box renders every event of the group. The
 * alignment selects the box alignment, the column's horizontal alignment and the text alignment
 * from SubtitleRenderer's lists, and minTop and maxBottom limit top-row and bottom-row groups.
 */
package app.media2;

import com.seldetec.drtview.data.recording.SubtitleEvent;

import app.ui.lambdas.l0_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ui.layout.o1_2;

public final class SubtitleLayoutBlock implements app.coroutines.flow.TernaryFunction {
    public final List events;
    public final q1.v_2 trackBounds;
    public final float scale;
    /**
     * Must be non-null whenever any event's alignment falls in the top row (7 to 9), because it is
     * unboxed there without a check; maxBottom may be null and then sets no limit.
     */
    public final Float minTop;
    public final Float maxBottom;
    public final float horizontalScale;
    public final g3.v_2 density;

    public SubtitleLayoutBlock(List events, q1.v_2 trackBounds, float scale, Float minTop, Float maxBottom, float horizontalScale, g3.v_2 density) {
        this.events = events;
        this.trackBounds = trackBounds;
        this.scale = scale;
        this.minTop = minTop;
        this.maxBottom = maxBottom;
        this.horizontalScale = horizontalScale;
        this.density = density;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        s.m_2 scope = (s.m_2) p1;
        w0.i_2 composer = (w0.i_2) p2;
        int changed = (Integer) p3;
        long constraints = scope.new_;
        if ((changed & 6) == 0) {
            changed |= composer.break_(scope) ? 4 : 2;
        }
        // When this check fails, the whole layout is skipped and composer.m() runs instead.
        if (composer.j(changed & 1, (changed & 0x13) != 18)) {
            float maxWidth = g3.l_2.break_(constraints);
            float maxHeight = g3.l_2.this_(constraints);
            // The LinkedHashMap keeps groups in the order their alignment first appears. An event
            // with a null alignment is still grouped, but fails at the intValue unboxing below.
            LinkedHashMap byAlignment = new LinkedHashMap<>();
            Iterator iterator = this.events.iterator();
            while (iterator.hasNext()) {
                Object element = iterator.next();
                Integer alignment = ((SubtitleEvent) element).getAlignment();
                Object group = byAlignment.get(alignment);
                if (group == null) {
                    group = new ArrayList<>();
                    byAlignment.put(alignment, group);
                }
                ((List) group).add(element);
            }
            for (Map.Entry entry : (Set<Map.Entry>) byAlignment.entrySet()) {
                int alignment = ((Number) entry.getKey()).intValue();
                List group = (List) entry.getValue();
                // The event returned by qa.f_2.z supplies the margins for the whole group; the
                // margins of other events in the group are not read.
                SubtitleEvent first = (SubtitleEvent) qa.f_2.z(group);
                // Alignments 1..9 map to a row (bottom, middle, top) and a column (start, center, end).
                int index = alignment - 1;
                // Example: alignment 8 gives index 7, column 1 and row 2, so the top edge moves
                // down; alignment 2 gives index 1, column 1 and row 0, so the bottom edge moves
                // up.
                int column = index % 3;
                int row = index / 3;
                q1.v_2 bounds = this.trackBounds;
                float top = bounds.new_;
                float bottom = bounds.case_;
                float scale = this.scale;
                // Row 1 keeps the track's top and bottom. For row 2, a top of 40 with marginV 10,
                // scale 2 and minTop 50 gives max(60, 50) = 60. For row 0, a bottom of 700 with
                // marginV 10, scale 2 and maxBottom 650 gives min(680, 650) = 650.
                if (row != 0) {
                    if (row == 2) {
                        top = Math.max(first.getMarginV() * scale + top, minTop.floatValue());
                    }
                } else {
                    float limit = bottom - first.getMarginV() * scale;
                    Float maxBottom = this.maxBottom;
                    bottom = Math.min(limit, maxBottom != null ? maxBottom.floatValue() : Float.POSITIVE_INFINITY);
                }
                float left = bounds.for_;
                float marginLeft = first.getMarginL();
                float horizontalScale = this.horizontalScale;
                // Horizontal margins use horizontalScale instead of scale: left 100, marginL 20
                // and horizontalScale 1.5 give a start of 130.
                float start = marginLeft * horizontalScale + left;
                float end = bounds.try_ - first.getMarginR() * horizontalScale;
                composer.t(-1119983924);
                s.w_2 fillModifier = o1_2.try_;
                float bottomPadding = 0.0F;
                if (start < 0.0F) {
                    start = 0.0F;
                }
                g3.v_2 density = this.density;
                float startDp = density.d(start);
                if (top < 0.0F) {
                    top = 0.0F;
                }
                float topDp = density.d(top);
                // End and bottom padding are measured back from the far edge of the constraints.
                // With maxWidth 1000, an end of 880 gives padding 120, while an end of 1020 is
                // clamped to 0 like the other sides.
                float endPadding = maxWidth - end;
                if (endPadding < 0.0F) {
                    endPadding = 0.0F;
                }
                float endDp = density.d(endPadding);
                float bottomSpace = maxHeight - bottom;
                if (!(bottomSpace < 0.0F)) {
                    bottomPadding = bottomSpace;
                }
                k1.k_2 padded = s.o_2.private_(fillModifier, startDp, topDp, endDp, density.d(bottomPadding));
                // index and column serve directly as list positions. Alignment 0 gives index -1
                // and column -1, so get throws here.
                l0_2 boxPolicy = s.g_2.case_((k1.ly_2) SubtitleRenderer.BOX_ALIGNMENTS.get(index), false);
                int keyHash = Long.hashCode(composer.i);
                e1.d_2 locals = composer.throw_();
                k1.k_2 boxModifier = k1.l_2.try_(padded, composer);
                j2.ba_2 constructor = j2.ja_2.new_;
                // Each node is emitted in this order: w(), then super_(constructor) when h_3 is
                // set and F() otherwise, then the measure policy, locals, key hash and modifier.
                composer.w();
                if (composer.h_3) {
                    composer.super_(constructor);
                } else {
                    composer.F();
                }
                j2.ly_2 setMeasurePolicy = j2.ja_2.goto_;
                w0.j_2.private_(setMeasurePolicy, boxPolicy, composer);
                j2.ly_2 setLocals = j2.ja_2.else_;
                w0.j_2.private_(setLocals, locals, composer);
                Integer key = keyHash;
                j2.ly_2 setKeyHash = j2.ja_2.this_;
                w0.j_2.import_(composer, key, setKeyHash);
                j2.e_2 applyKeyHash = j2.ja_2.break_;
                w0.j_2.extends_(composer, applyKeyHash);
                j2.ly_2 setModifier = j2.ja_2.case_;
                w0.j_2.private_(setModifier, boxModifier, composer);
                k1.e_2 horizontal = (k1.e_2) SubtitleRenderer.HORIZONTAL_ALIGNMENTS.get(column);
                s.q_2 columnPolicy = s.n_2.for_(s.ne.try_, horizontal, composer, 0);
                int columnKeyHash = Long.hashCode(composer.i);
                e1.d_2 columnLocals = composer.throw_();
                k1.k_2 columnModifier = k1.l_2.try_(k1.h_2.for_, composer);
                composer.w();
                if (composer.h_3) {
                    composer.super_(constructor);
                } else {
                    composer.F();
                }
                w0.j_2.private_(setMeasurePolicy, columnPolicy, composer);
                w0.j_2.private_(setLocals, columnLocals, composer);
                l0.ba_2.switch_(columnKeyHash, composer, setKeyHash, composer, applyKeyHash);
                w0.j_2.private_(setModifier, columnModifier, composer);
                composer.t(982184388);
                Iterator eventIterator = group.iterator();
                while (eventIterator.hasNext()) {
                    // Every event in the group is rendered with the text alignment for its column
                    // and with the group-independent scale.
                    SubtitleRenderer.renderEvent((SubtitleEvent) eventIterator.next(), scale,
                            ((f3.c_2) SubtitleRenderer.TEXT_ALIGNS.get(column)).for_, composer, 0);
                }
                // These four calls close, in reverse order, the two t groups and two nodes opened
                // above, so any added or removed opening step needs a matching change here.
                composer.public_(false);
                composer.public_(true);
                composer.public_(true);
                composer.public_(false);
            }
        } else {
            composer.m();
        }
        return pa.r_2.for_;
    }
}
