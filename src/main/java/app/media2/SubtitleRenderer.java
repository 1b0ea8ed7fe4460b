/*
 * Turns subtitle events into styled text and draws them through the composer. buildAnnotatedText
 * makes one styled span per run and joins lines with newlines. renderEvent builds two texts per
 * event: a fill text with each run's own colour and an outline text using the event's outline
 * colour. It draws the outline copy first, with a stroke and optional shadow, and the fill on top.
 * layoutTrack scales the track's play resolution to the bounds and hands the active events to
 * SubtitleLayoutBlock. Both composable methods record change bits, skip work when nothing changed,
 * and register a restart object holding their arguments.
 */
package app.media2;

import com.seldetec.drtview.data.recording.SubtitleEvent;
import com.seldetec.drtview.data.recording.SubtitleRun;
import com.seldetec.drtview.data.recording.SubtitleTrack;

import app.ui.lambdas.l0_2;

import java.util.List;

import k2.f1_2;

import ui.layout.o1_2;

import u2.b0_2;
import u2.k0_2;

import app.compose2.p1_2;

public abstract class SubtitleRenderer {

    // One span per run; a non-null colour replaces the colour of every run
    public static final u2.ja_2 buildAnnotatedText(SubtitleEvent event, float pixelScale, g3.v_2 dataSink, Long outlineColor) {
        u2.e_2 builder = new u2.e_2();
        int idx = 0;
        for (List line : event.getLines()) {
            // lineIdx is negative only if the counter has wrapped around.
            int lineIdx = idx++;
            if (lineIdx < 0) { j9.l_2.j(); throw null; }
            // The newline goes between lines, never before the first one.
            if (lineIdx > 0) { builder.goto_.append('\n'); }
            for (SubtitleRun subRun : (List<SubtitleRun>)line) {
                // Font size is the run's pixel size times pixelScale, converted by
                // dataSink.transient_. For example, 20 px at scale 1.5 gives 30 before conversion.
                long fs = dataSink.transient_(subRun.getSizePx() * pixelScale);
                long fc = r1.w_2.case_(outlineColor != null ? outlineColor : subRun.getColor());
                y2.n_2 fw = subRun.getBold() ? y2.n_2.throw_ : y2.n_2.const_;

                b0_2 spanStyle = new b0_2(fc, fs, fw, null, null, null, null, 0L, null, null, null, 0L, null, null, 65528);

                // The span starts at the builder's current length, which is where this run's text
                // is about to be appended.
                int start = builder.goto_.length();

                u2.v_2 range = new u2.v_2(spanStyle, start, 0, 12);
                // The same range object goes into both builder lists.
                builder.this_.add(range);
                builder.break_.add(range);
                int rangeIdx = builder.this_.size() - 1;
                try {
                    builder.goto_.append(subRun.getText());
                } finally {
                    // Running in finally makes try_ receive this range's index even if appending
                    // the text throws.
                    builder.try_(rangeIdx);
                }
            }
        }
        return builder.case_();
    }

    public static final k0_2 defaultStyle = new k0_2(
        0L,
        0L,
        null,
        y2.a_2.this_,
        0L,
        null,
        0,
        0L,
        16777183
    );

    public static final void renderEvent(SubtitleEvent event, float horizontalScale, int alignment, w0.i_2 $composer, int $changed) {
        $composer.u(1192002308);

        // Each argument sets one of two bits: the upper bit if the composer sees it as changed,
        // the lower if not. Event uses 4/2, scale 32/16 and alignment 256/128.
        int $dirty = $changed;
        $dirty |= $composer.class_(event) ? 4 : 2;
        $dirty |= $composer.else_(horizontalScale) ? 32 : 16;
        $dirty |= $composer.goto_(alignment) ? 256 : 128;

        // 0x92 is 2+16+128, so the body is skipped only when all three arguments report unchanged
        // and bit 1 is clear.
        if ($composer.j($dirty & 1, ($dirty & 0x93) != 0x92)) {
            g3.v_2 dataSink = (g3.v_2)$composer.final_(f1_2.break_);

            boolean invalidate$iv0 = $composer.break_(event);
            // The scale counts as changed when its bits within 0x70 equal 32.
            invalidate$iv0 |= ($dirty & 0x70) == 32;
            invalidate$iv0 |= $composer.break_(dataSink);

            Object goTo$iv0$iv;
            update$iv0$iv: {
                goTo$iv0$iv = $composer.g();
                // The stored text is reused unless an input changed or nothing has been stored
                // yet, which the w0.d_2.for_ marker signals.
                if (!invalidate$iv0 && goTo$iv0$iv != w0.d_2.for_) break update$iv0$iv;

                goTo$iv0$iv = SubtitleRenderer.buildAnnotatedText(event, horizontalScale, dataSink, null);
                $composer.C(goTo$iv0$iv);
            }

            u2.ja_2 fillText = (u2.ja_2)goTo$iv0$iv;

            invalidate$iv0 = $composer.break_(event);
            invalidate$iv0 |= ($dirty & 0x70) == 32;
            invalidate$iv0 |= $composer.break_(dataSink);

            update$iv0$iv: {
                goTo$iv0$iv = $composer.g();
                if (!invalidate$iv0 && goTo$iv0$iv != w0.d_2.for_) break update$iv0$iv;

                // The second remembered text passes the event's outline colour, so every run gets
                // that colour in place of its own.
                goTo$iv0$iv = SubtitleRenderer.buildAnnotatedText(event, horizontalScale, dataSink, event.getOutlineColor());
                $composer.C(goTo$iv0$iv);
            }

            u2.ja_2 shadowText = (u2.ja_2)goTo$iv0$iv;

            l0_2 textStyle = s.g_2.case_(k1.v_2.goto_, false);
            int compoundKeyHash = Long.hashCode($composer.i);
            e1.d_2 parentComposition = $composer.throw_();
            k1.k_2 currentCompositeKeyHash = k1.l_2.try_(k1.h_2.for_, $composer);
            j2.ne.for_.getClass();
            j2.ba_2 localMap$iv0 = j2.ja_2.new_;

            // The h_3 branch picks between super_ with the node factory and F(). The w0.j_2 calls
            // that follow store the text style, parent composition, key hash and composite key
            // into the j2.ja_2 slots.
            $composer.w();
            if ($composer.h_3) {
                $composer.super_(localMap$iv0);
            } else {
                $composer.F();
            }

            w0.j_2.private_(j2.ja_2.goto_, textStyle, $composer);
            w0.j_2.private_(j2.ja_2.else_, parentComposition, $composer);
            w0.j_2.import_($composer, compoundKeyHash, j2.ja_2.this_);
            w0.j_2.extends_($composer, j2.ja_2.break_);
            w0.j_2.private_(j2.ja_2.case_, currentCompositeKeyHash, $composer);

            // The outline copy is drawn before the fill text, so the fill appears on top of it.
            if (event.getOutline() > 0f) {
                // Both branches open and then close a group under their own key, so the group
                // structure stays balanced either way.
                $composer.t(-1126971650);

                // Stroke width is 2 × outline × scale. For example, an outline of 1.5 at scale 2
                // gives 6.
                t1.ne strokeStyle = new t1.ne(2f * event.getOutline() * horizontalScale, 0f, 0, 1, null, 22);
                r1.k0_2 shadow = null;
                if (event.getShadow() > 0f) {
                    Object shadowDefaults = r1.k0_2.case_;
                    long shadowColor = r1.w_2.case_(event.getShadowColor());
                    float offsetX = event.getShadow() * horizontalScale;
                    // The shadow moves the same distance on both axes, so a shadow of 2 at scale
                    // 1.5 gives an offset of 3,3.
                    float offsetY = event.getShadow() * horizontalScale;
                    // x in the high and y in the low 32 bits
                    long offset = (long) Float.floatToRawIntBits(offsetX) << 32 | Float.floatToRawIntBits(offsetY) & 0xffffffffL;
                    shadow = new r1.k0_2(shadowColor, offset, 0f);
                }

                k0_2 mergedStyle = k0_2.for_(defaultStyle, 0L, 0L, null, null, 0L, shadow, strokeStyle, 0L, null, 16752639);

                // Shifting $dirty right by 6 and masking with 14 moves the alignment bits 256/128
                // down to 4/2 for the text call.
                fb.l_2.try_(shadowText, null, 0L, 0L, 0L, new f3.c_2(alignment), 0L, 3, false, 0, 0, null, null, mergedStyle, $composer, 0, $dirty >> 6 & 14 | 0xd80);

                $composer.public_(false);
            } else {
                $composer.t(-1126402428);

                $composer.public_(false);
            }

            // The fill text uses t1.ja_2.for_ as its draw style, with no shadow, unlike the
            // stroked outline copy.
            k0_2 mergedStyle = k0_2.for_(defaultStyle, 0L, 0L, null, null, 0L, null, t1.ja_2.for_, 0L, null, 16760831);
            fb.l_2.try_(fillText, null, 0L, 0L, 0L, new f3.c_2(alignment), 0L, 3, false, 0, 0, null, null, mergedStyle, $composer, 0, $dirty >> 6 & 14 | 0xd80);

            $composer.public_(true);
        } else {
            // When skipped, the composer reuses the previous output.
            $composer.m();
        }

        p1_2 scopeUpdateScope = $composer.throws_();
        if (scopeUpdateScope != null) {
            // The restart object keeps the original arguments so the composer can call renderEvent
            // again with them.
            scopeUpdateScope.case_ = new RenderEventRestart(event, horizontalScale, alignment, $changed);
        }
    }

    /**
     * Nine k1.ly_2 constants in fixed order; code here does not index them.
     */
    public static final List BOX_ALIGNMENTS = j9.l_2.protected_(new k1.ly_2[]{k1.v_2.final_, k1.v_2.super_, k1.v_2.throw_, k1.v_2.catch_, k1.v_2.class_, k1.v_2.const_, k1.v_2.goto_, k1.v_2.this_, k1.v_2.break_});

    public static final List HORIZONTAL_ALIGNMENTS =  j9.l_2.protected_(new k1.e_2[]{k1.v_2.public_, k1.v_2.return_, k1.v_2.static_});

    /**
     * Three f3.c_2 values built from 1, 3 and 2, in that order.
     */
    public static final List TEXT_ALIGNS = j9.l_2.protected_(new f3.c_2[]{new f3.c_2(1), new f3.c_2(3), new f3.c_2(2)});

    public static final void layoutTrack(SubtitleTrack track, List activeEvents, q1.v_2 bounds, Float containerWidth, Float containerHeight, k1.k_2 modifier, w0.i_2 $composer, int $changed) {
        // The four edges are read from bounds before any composer call.
        float top = bounds.new_;
        float bottom = bounds.case_;
        float left = bounds.for_;
        float right = bounds.try_;

        $composer.u(-37869837);

        int $dirty = $changed;
        $dirty |= $composer.class_(track) ? 4 : 2;
        $dirty |= $composer.class_(activeEvents) ? 32 : 16;
        $dirty |= $composer.break_(bounds) ? 256 : 128;
        $dirty |= $composer.break_(containerWidth) ? 2048 : 1024;
        $dirty |= $composer.break_(containerHeight) ? 16384 : 8192;
        // 196608 sets both bits of the modifier slot, so it is never seen as unchanged.
        $dirty |= 196608;

        k1.k_2 usedModifier;
        // 0x12492 is the sum of every argument's unchanged bit, so the body is skipped only when
        // all of them report unchanged.
        if ($composer.j($dirty & 1, ($dirty & 0x12493) != 0x12492)) {
            boolean empty = activeEvents.isEmpty();
            k1.h_2 defaultModifier = k1.h_2.for_;
            float width;
            float height;
            // Nothing to lay out without events or with an empty area
            if (empty || (width = right - left) <= 0f || (height = bottom - top) <= 0f) {
                p1_2 scopeUpdateScope = $composer.throws_();
                if (scopeUpdateScope != null) {
                    scopeUpdateScope.case_ = new LayoutTrackRestart(track, activeEvents, bounds, containerWidth, containerHeight, defaultModifier, $changed, 0);
                }
                return;
            }
            g3.v_2 dataSink = (g3.v_2)$composer.final_(f1_2.break_);

            // Scale is bounds size divided by play resolution. For example, a width of 960 over
            // PlayResX 384 gives 2.5.
            float scaleX = width / track.getPlayResX();
            float scaleY = height / track.getPlayResY();
            // The content lambda is keyed 1782072777 and captures the events, bounds, both scales,
            // the container sizes and dataSink.
            s.o_2.for_(o1_2.try_, null, e1.g_2.try_(1782072777, new SubtitleLayoutBlock(activeEvents, bounds, scaleY, containerWidth, containerHeight, scaleX, dataSink), $composer), $composer, 3072, 6);
            usedModifier = defaultModifier;
        } else {
            $composer.m();
            // A skipped pass keeps the caller's modifier for the restart object.
            usedModifier = modifier;
        }

        p1_2 scopeUpdateScope = $composer.throws_();
        if (scopeUpdateScope != null) {
            // The final argument is 1 here and 0 on the early-return path.
            scopeUpdateScope.case_ = new LayoutTrackRestart(track, activeEvents, bounds, containerWidth, containerHeight, usedModifier, $changed, 1);
        }
    }
}
