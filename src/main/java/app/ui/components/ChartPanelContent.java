/*
 * Draws one chart panel row from a function object whose fields are fixed at construction and read
 * on every invoke call. invoke opens a row node and, when the panel is visible and has a scale,
 * turns the six flight-mode slots into labeled raw-value ranges; otherwise it uses an empty list.
 * It then places a ChartPanelBody child that receives those ranges and most fields. After the body
 * it may call lineStyle to draw a direction arrow with a stored click handler, and may show a
 * warning glyph with stored semantics.
 */
package app.ui.components;

import app.compose.lambdas.StateMachineTask;
import app.rc.Px4RcChannel;
import app.rc.RcFunctionFlow;
import app.rc.RcParamMappings;
import app.ui.semantics.LabelSemantics;
import app.telemetry2.ItemComparator;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Fields are public final and set once by the constructor; invoke only reads them, so every call
 * draws from the same data.
 */
public final class ChartPanelContent implements app.coroutines.flow.TernaryFunction {
    public final boolean visible;
    public final RcFunctionFlow scale;
    public final ChannelThreshold axis;
    public final boolean selected;
    public final String label;
    public final Float minValue;
    public final db.m_2 lineStyle;
    public final boolean stacked;
    public final db.i_2 tooltip;
    public final Px4RcChannel ticks;
    public final Integer precision;
    public final InputCommand palette;
    public final RcAssignmentLabels marker;
    public final List entries;
    public final Progress format;
    public final Map settings;
    public final Float maxValue;
    public final w0.v0_2 colors;
    public final db.m_2 fillStyle;
    public final db.i_2 captionStyle;

    public ChartPanelContent(boolean visible, RcFunctionFlow scale, ChannelThreshold axis, boolean selected,
            String label, Float minValue, db.m_2 lineStyle, boolean stacked, db.i_2 tooltip, Px4RcChannel ticks,
            Integer precision, InputCommand palette, RcAssignmentLabels marker, List entries, Progress format,
            Map settings, Float maxValue, w0.v0_2 colors, db.m_2 fillStyle, db.i_2 captionStyle) {
        this.visible = visible;
        this.scale = scale;
        this.axis = axis;
        this.selected = selected;
        this.label = label;
        this.minValue = minValue;
        this.lineStyle = lineStyle;
        this.stacked = stacked;
        this.tooltip = tooltip;
        this.ticks = ticks;
        this.precision = precision;
        this.palette = palette;
        this.marker = marker;
        this.entries = entries;
        this.format = format;
        this.settings = settings;
        this.maxValue = maxValue;
        this.colors = colors;
        this.fillStyle = fillStyle;
        this.captionStyle = captionStyle;
    }

    @Override
    public final Object invoke(Object modifierArg, Object composerArg, Object changedArg) {
        k1.k_2 modifier = (k1.k_2) modifierArg;
        w0.i_2 composer = (w0.i_2) composerArg;
        int dirty = (Integer) changedArg;
        modifier.getClass();
        if ((dirty & 6) == 0) {
            dirty |= composer.break_(modifier) ? 4 : 2;
        }
        if (composer.j(dirty & 1, (dirty & 0x13) != 18)) {
            k1.a_2 verticalAlignment = k1.v_2.import_;
            s.k1_2 rowPolicy = s.j1_2.for_(s.ne.for_, verticalAlignment, composer, 48);
            int keyHash = Long.hashCode(composer.i);
            e1.d_2 locals = composer.throw_();
            k1.k_2 materialized = k1.l_2.try_(modifier, composer);
            j2.ne.for_.getClass();
            j2.ba_2 nodeFactory = j2.ja_2.new_;
            composer.w();
            if (composer.h_3) {
                composer.super_(nodeFactory);
            } else {
                composer.F();
            }
            w0.j_2.private_(j2.ja_2.goto_, rowPolicy, composer);
            w0.j_2.private_(j2.ja_2.else_, locals, composer);
            w0.j_2.import_(composer, keyHash, j2.ja_2.this_);
            w0.j_2.extends_(composer, j2.ja_2.break_);
            w0.j_2.private_(j2.ja_2.case_, materialized, composer);
            boolean visible = this.visible;
            RcFunctionFlow scale = this.scale;
            List entries = this.entries;
            Progress format = this.format;
            Map settings = this.settings;
            qa.n_2 emptyList = qa.n_2.goto_;
            List ranges;
            // Ranges exist only when visible is true and scale is non-null; otherwise the body
            // gets qa.n_2.goto_.
            if (visible && scale != null) {
                // Label each of the six mode slots with the name of the mode assigned by COM_FLTMODEn
                jb.ly_2 modeNumbers = new jb.ja_2(1, 6, 1);
                ArrayList modeLabels = new ArrayList<>(qa.g_2.m(modeNumbers, 10));
                Iterator modeIterator = modeNumbers.iterator();
                while (true) {
                    jb.ba_2 intIterator = (jb.ba_2) modeIterator;
                    boolean hasNext = intIterator.break_;
                    Object match = null;
                    if (!hasNext) {
                        break;
                    }
                    int mode = intIterator.nextInt();
                    Iterator entryIterator = entries.iterator();
                    while (entryIterator.hasNext()) {
                        Object current = entryIterator.next();
                        pa.ne pair = (pa.ne) current;
                        // settings must map each COM_FLTMODEn key to a Float, and a missing key
                        // leaves that mode unmatched. The first entry whose goto_ as int equals
                        // the truncated setting wins, e.g. a setting of 3.7 matches an entry with
                        // goto_ 3.
                        Float value = (Float) settings.get("COM_FLTMODE" + mode);
                        if (value != null && ((Number) pair.goto_).intValue() == (int) value.floatValue()) {
                            match = current;
                            break;
                        }
                    }
                    pa.ne matchedPair = (pa.ne) match;
                    String modeName;
                    // A matched entry whose this_ is null also falls back to
                    // format.unassignedLabel, and each label is the mode number, a space, then the
                    // name.
                    if (matchedPair == null || (modeName = (String) matchedPair.this_) == null) {
                        modeName = format.unassignedLabel;
                    }
                    modeLabels.add(mode + " " + modeName);
                }
                LinkedHashMap paramMappings = RcParamMappings.all;
                // positions is read at index and index + 1 for every range index, so it needs one
                // more entry than there are ranges.
                ArrayList positions = qa.f_2.M(
                        qa.f_2.L(j9.l_2.interface_(-1.0F), RcFunctionFlow.switchPositions), 1.0F);
                jb.ly_2 rangeIndices = new jb.ja_2(0, 5, 1);
                ArrayList unsorted = new ArrayList<>(qa.g_2.m(rangeIndices, 10));
                Iterator rangeIterator = rangeIndices.iterator();
                while (true) {
                    jb.ba_2 intIterator = (jb.ba_2) rangeIterator;
                    if (!intIterator.break_) {
                        break;
                    }
                    int index = intIterator.nextInt();
                    float lower = scale.toRaw(((Number) positions.get(index)).floatValue());
                    int next = index + 1;
                    float upper = scale.toRaw(((Number) positions.get(next)).floatValue());
                    // min and max keep start no greater than end even when scale.toRaw maps the
                    // upper position lower, e.g. raw values 2000 and 1800 give 1800..2000. The
                    // range carries index + 1 and the label built for that mode.
                    unsorted.add(new PendingCommand(Math.min(lower, upper), Math.max(lower, upper), next,
                            (String) modeLabels.get(index)));
                }
                // Ranges are ordered by ItemComparator(11) before widening, so position counts
                // places in the sorted order, not mode numbers.
                Iterable sorted = qa.f_2.P(unsorted, new ItemComparator(11));
                ArrayList adjusted = new ArrayList<>(qa.g_2.m(sorted, 10));
                int position = 0;
                // The first and last range are widened to reach 1000 and 2000
                for (Object item : sorted) {
                    int nextPosition = position + 1;
                    if (position < 0) {
                        j9.l_2.j();
                        throw null;
                    }
                    PendingCommand range = (PendingCommand) item;
                    // e.g. a first sorted range of 1060..1250 becomes 1000..1250 while one
                    // starting at 980 keeps 980. End values widen only at position 5.
                    float start = position == 0 ? Math.min(1000.0F, range.start) : range.start;
                    float end = position == 5 ? Math.max(2000.0F, range.end) : range.end;
                    int rangeIndex = range.index;
                    String rangeLabel = range.label;
                    rangeLabel.getClass();
                    adjusted.add(new PendingCommand(start, end, rangeIndex, rangeLabel));
                    position = nextPosition;
                }
                ranges = adjusted;
            } else {
                ranges = emptyList;
            }
            if (!(1.0F > 0.0)) {
                t.l_2.for_("invalid weight; must be greater than zero");
            }
            boolean selected = this.selected;
            RcAssignmentLabels marker = this.marker;
            ChannelThreshold axis = this.axis;
            boolean stacked = this.stacked;
            String label = this.label;
            Integer precision = this.precision;
            Float minValue = this.minValue;
            db.i_2 tooltip = this.tooltip;
            InputCommand palette = this.palette;
            // The body is a weight-1.0 child and receives the computed ranges along with fields
            // such as fillStyle, captionStyle and colors that invoke itself never reads.
            s.o_2.for_(new s.w0_2(1.0F, true), null,
                    e1.g_2.try_(1027148452,
                            new ChartPanelBody(format, selected, marker, visible, axis, maxValue, stacked, label,
                                    precision, scale, minValue, tooltip, palette, ranges, colors, fillStyle, entries,
                                    captionStyle, settings),
                            composer),
                    composer, 3072, 6);
            w0.ly_2 empty = w0.d_2.for_;
            // The arrow appears only when axis, label and minValue are non-null and the panel is
            // not selected. axis.reversed picks the left arrow, otherwise the right.
            if (axis != null && !selected && label != null && minValue != null) {
                composer.t(191777484);
                String arrow = axis.reversed ? "\u2190" : "\u2192";
                Boolean stackedValue = stacked;
                // A new StateMachineTask is built and stored with C when break_ reports any of
                // tooltip, label or minValue, or when g() returns w0.d_2.for_; otherwise the
                // stored one is reused as onClick.
                boolean invalid = composer.break_(tooltip) | composer.break_(label) | composer.break_(minValue);
                Object cached = composer.g();
                if (invalid || cached == empty) {
                    cached = new StateMachineTask(tooltip, label, minValue, 2);
                    composer.C(cached);
                }
                db.l_2 onClick = (db.l_2) cached;
                Integer noChanges = 0;
                lineStyle.invoke(arrow, stackedValue, onClick, composer, noChanges);
                composer.public_(false);
            } else {
                composer.t(1650275016);
                composer.public_(false);
            }
            // The warning glyph depends on qa.f_2.v over ticks.channels and precision. It is drawn
            // in palette.color at alpha 0.6 with 8-unit padding from s.o_2.abstract_.
            if (qa.f_2.v((Iterable) ticks.channels, precision)) {
                composer.t(1650330351);
                long warningColor = r1.n_2.try_(0.6F, palette.color);
                k1.k_2 warningModifier = s.o_2.abstract_(k1.h_2.for_, 8, 0.0F, 0.0F, 0.0F, 14);
                // Same storage rule as the click handler: LabelSemantics is rebuilt when class_
                // reports marker or g() returns w0.d_2.for_.
                boolean markerChanged = composer.class_(marker);
                Object cachedSemantics = composer.g();
                if (markerChanged || cachedSemantics == empty) {
                    cachedSemantics = new LabelSemantics(8, marker);
                    composer.C(cachedSemantics);
                }
                fb.l_2.new_("\u26a0", r2.j_2.for_(warningModifier, false, (db.d_2) cachedSemantics), warningColor,
                        0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262136);
                composer.public_(false);
            } else {
                composer.t(1650477384);
                composer.public_(false);
            }
            // Closes the row node opened by w(); the body, arrow and warning are all placed inside
            // it.
            composer.public_(true);
        } else {
            composer.m();
        }
        return pa.r_2.for_;
    }
}
