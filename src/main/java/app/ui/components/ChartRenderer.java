/*
 * Draws a status row with two side tracks and a countdown panel through a composer object.
 * drawSection lays out, left to right, a "GPS" label, a track, a hub marker, a second track, a
 * "SLAM" label and an optional status word, using drawLabelTrack and drawBackground for the
 * repeated parts. drawPanelContent builds nested node groups for a bordered panel holding a badge
 * with a number and title, message text and a progress bar. Each drawing method folds per-argument
 * change bits into a flags int and draws only when composer.j accepts them, otherwise calling m().
 * It then hands the scope from throws_() an object built from the same arguments. Colours come
 * from NavHoldIndicatorColors through pickFillColor and are faded by withAlpha.
 */
package app.ui.components;

import app.telemetry2.LineStyle;
import app.telemetry2.NavCountdownContent;
import app.telemetry2.NavSourceIndicator;
import app.telemetry2.NavSourceSide;
import app.telemetry2.NavSourceStatus;
import app.telemetry2.ToneLevel;

public abstract class ChartRenderer {
    /**
     * Width bounds for the countdown panel, set to 440 and 340 in the static block;
     * drawPanelContent passes them to s.o1_2.switch_ as the min and the max.
     */
    public static final float maxPanelWidth;
    public static final float minPanelWidth;

    static {
        maxPanelWidth = 440;
        minPanelWidth = 340;
    }

    /**
     * changed holds three bits per parameter, starting at bit 1, in the order label, side, colors,
     * scale, fade. A zero group means that argument is asked about here, and a nonzero group is
     * taken as given. Only the label group (flags & 0xe) is forwarded to the text call.
     */
    public static final void drawLabelTrack(String label, NavSourceSide side, NavHoldIndicatorColors colors, float scale, float fade, w0.i_2 composer, int changed) {
        long color = colors.text;
        composer.u(-1892203252);
        // Compose change flags, one group per parameter
        int flags;
        // Example: drawSection passes label bits 6, so (changed & 6) is nonzero, the constant
        // label is not asked about, and flags starts as changed.
        if ((changed & 6) == 0) {
            flags = (composer.break_(label) ? 4 : 2) | changed;
        }
        else {
            flags = changed;
        }
        if ((changed & 0x30) == 0) {
            flags |= composer.break_(side) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            flags |= composer.break_(colors) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            flags |= composer.else_(scale) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            flags |= composer.else_(fade) ? 16384 : 8192;
        }
        boolean solid = false;
        // 0x2493 selects bit 0 plus the low bit of each of the five groups. 9362 is 0x2492, the
        // value when every group holds its lower choice (2, 16, 128, 1024, 8192) and bit 0 is
        // clear, so only that case makes the second argument false.
        if (composer.j(flags & 1, (flags & 0x2493) != 9362)) {
            LineStyle line = side.line;
            ToneLevel tone = side.tone;
            if (line == LineStyle.SOLID) {
                solid = true;
            }
            // Case 1 of the ChartRenderersWhenMappings table keeps colors.text for a solid line
            // and passes it through r1.n_2.try_ with 0.62 otherwise. Every other tone takes
            // pickFillColor with the text colour as fallback and is then faded; with fade 0.3,
            // withAlpha uses a factor of 0.7.
            switch (ChartRendererWhenMappings.$SwitchMap$app$telemetry2$ToneLevel[tone.ordinal()]) {
                case 1:
                    if (solid) {
                        break;
                    }
                    color = r1.n_2.try_(0.62F, color);
                    break;
                default:
                    color = withAlpha(fade, pickFillColor(tone, colors, color));
                    break;
            }
            // Base size 14, scaled. The size handed on is the g3.h_2.try_ value times scale,
            // combined with the upper bits of the original size (fontSize & 0xff00000000L).
            long fontSize = j9.l_2.strictfp_(14);
            j9.l_2.super_(fontSize);
            // Weight final_ is used only for a non-solid line with NORMAL tone; every other
            // combination uses throw_.
            fb.l_2.new_(label, null, color, j9.l_2.a(g3.h_2.try_(fontSize) * scale, fontSize & 0xff00000000L),
                    !solid && tone == ToneLevel.NORMAL ? y2.n_2.final_ : y2.n_2.throw_, colors.fontFamily, 0L, null, 0L, 0,
                    false, 1, 0, null, composer, flags & 0xe, 24576, 245546);
        }
        else {
            composer.m();
        }
        // The stored PairAction gets the caller's original changed value, not the computed flags.
        w0.p1_2 scope = composer.throws_();
        if (scope != null) {
            scope.case_ = new PairAction(label, side, colors, scale, fade, changed);
        }
    }

    /**
     * The factor is (1 - ratio) times the else_ value of color. Ratio 0 leaves it whole; ratio 1
     * gives 0; ratio 0.55 gives 0.45. Ratio is not clamped, so a value above 1 yields a negative
     * factor.
     */
    public static final long withAlpha(float ratio, long color) {
        return r1.n_2.try_((1.0F - ratio) * r1.n_2.else_(color), color);
    }

    /**
     * Unlike the other drawing methods, no caller group is checked first. Content, colors,
     * modifier and pulse are always asked about, and the maxWidth group is fixed at 0x6000 before
     * changed is ORed in.
     */
    public static final void drawPanelContent(NavCountdownContent content, NavHoldIndicatorColors colors, k1.k_2 modifier, float pulse, float maxWidth, w0.i_2 composer, int changed) {
        long textColor = colors.text;
        // A null content throws NullPointerException here, before anything is drawn.
        content.getClass();
        long dangerColor = colors.danger;
        composer.u(910115539);
        int flags = changed | (composer.break_(content) ? 4 : 2) | (composer.break_(colors) ? 32 : 16) | (composer.break_(modifier) ? 256 : 128)
                | (composer.else_(pulse) ? 2048 : 1024) | 0x6000;
        if (composer.j(flags & 1, (flags & 0x2493) != 9362)) {
            a0.e_2 shape = a0.ly_2.for_(4);
            float minWidth = ChartRenderer.minPanelWidth;
            // maxWidth is reassigned to the constant, so the argument's value does not affect
            // sizing, and the restart object below receives 440.
            maxWidth = ChartRenderer.maxPanelWidth;
            k1.k_2 clipped = o1.ja_2.new_(s.o_2.volatile_(s.o1_2.switch_(modifier, minWidth, maxWidth)), shape);
            long background = colors.background;
            r1.h0_2 rectangle = r1.w_2.new_;
            k1.k_2 filled = m.h_2.this_(clipped, background, rectangle);
            float smallGap = 2;
            // The border is 2 wide, and its colour fades with pulse: withAlpha(0.55 * pulse) gives
            // factor 1 at pulse 0 and 0.45 at pulse 1.
            k1.k_2 bordered = m.h_2.catch_(filled, smallGap, withAlpha(0.55F * pulse, dangerColor), shape);
            s.v_2 topArrangement = s.ne.try_;
            k1.ne startAlignment = k1.v_2.public_;
            s.q_2 panelPolicy = s.n_2.for_(topArrangement, startAlignment, composer, 0);
            // Each node group here repeats one sequence: take a key from composer.i, read throw_()
            // locals and materialise a modifier. It then calls w(), then super_(nodeFactory) when
            // h_3 is set or F() otherwise, and sets policy, locals, key and modifier through the
            // j2.ja_2 setters in that order.
            int panelKey = Long.hashCode(composer.i);
            e1.d_2 panelLocals = composer.throw_();
            k1.k_2 panelModifier = k1.l_2.try_(bordered, composer);
            j2.ne.for_.getClass();
            j2.ba_2 nodeFactory = j2.ja_2.new_;
            composer.w();
            if (composer.h_3) {
                composer.super_(nodeFactory);
            }
            else {
                composer.F();
            }
            j2.ly_2 setPolicy = j2.ja_2.goto_;
            w0.j_2.private_(setPolicy, panelPolicy, composer);
            j2.ly_2 setLocals = j2.ja_2.else_;
            w0.j_2.private_(setLocals, panelLocals, composer);
            Integer boxedPanelKey = panelKey;
            j2.ly_2 setKey = j2.ja_2.this_;
            w0.j_2.import_(composer, boxedPanelKey, setKey);
            j2.e_2 keyHashSetter = j2.ja_2.break_;
            w0.j_2.extends_(composer, keyHashSetter);
            j2.ly_2 setModifier = j2.ja_2.case_;
            w0.j_2.private_(setModifier, panelModifier, composer);
            // Header row
            s.s0_2 minSize = s.s0_2.Min;
            k1.h_2 base = k1.h_2.for_;
            k1.k_2 headerModifier = s.o_2.import_(base, minSize);
            k1.a_2 centerVertically = k1.v_2.import_;
            s.i0_2 startArrangement = s.ne.for_;
            s.k1_2 headerPolicy = s.j1_2.for_(startArrangement, centerVertically, composer, 48);
            int headerKey = Long.hashCode(composer.i);
            e1.d_2 headerLocals = composer.throw_();
            k1.k_2 headerMaterialized = k1.l_2.try_(headerModifier, composer);
            composer.w();
            if (composer.h_3) {
                composer.super_(nodeFactory);
            }
            else {
                composer.F();
            }
            w0.j_2.private_(setPolicy, headerPolicy, composer);
            w0.j_2.private_(setLocals, headerLocals, composer);
            // The key and key-hash setters from the panel group are applied in one l0.ba_2.switch_
            // call.
            l0.ba_2.switch_(headerKey, composer, setKey, composer, keyHashSetter);
            w0.j_2.private_(setModifier, headerMaterialized, composer);
            // Countdown badge
            k1.k_2 badgeModifier = s.o_2.package_(m.h_2.this_(s.o1_2.try_(s.o1_2.static_(base, 92), 1.0F),
                    r1.w_2.return_(dangerColor, colors.dangerFill, pulse), rectangle), 0.0F, 8, 1);
            k1.ne centerAlignment = k1.v_2.return_;
            s.q_2 badgePolicy = s.n_2.for_(s.ne.case_, centerAlignment, composer, 54);
            int badgeKey = Long.hashCode(composer.i);
            e1.d_2 badgeLocals = composer.throw_();
            k1.k_2 badgeMaterialized = k1.l_2.try_(badgeModifier, composer);
            composer.w();
            if (composer.h_3) {
                composer.super_(nodeFactory);
            }
            else {
                composer.F();
            }
            w0.j_2.private_(setPolicy, badgePolicy, composer);
            w0.j_2.private_(setLocals, badgeLocals, composer);
            l0.ba_2.switch_(badgeKey, composer, setKey, composer, keyHashSetter);
            w0.j_2.private_(setModifier, badgeMaterialized, composer);
            s.k1_2 numberRowPolicy = s.j1_2.for_(startArrangement, k1.v_2.native_, composer, 48);
            int numberRowKey = Long.hashCode(composer.i);
            e1.d_2 numberRowLocals = composer.throw_();
            k1.k_2 numberRowModifier = k1.l_2.try_(base, composer);
            composer.w();
            if (composer.h_3) {
                composer.super_(nodeFactory);
            }
            else {
                composer.F();
            }
            w0.j_2.private_(setPolicy, numberRowPolicy, composer);
            w0.j_2.private_(setLocals, numberRowLocals, composer);
            l0.ba_2.switch_(numberRowKey, composer, setKey, composer, keyHashSetter);
            w0.j_2.private_(setModifier, numberRowModifier, composer);
            Integer seconds = content.seconds;
            String secondsText;
            // A null seconds value shows "?"; otherwise its decimal text is shown.
            if (seconds == null || (secondsText = String.valueOf(seconds.intValue())) == null) {
                secondsText = "?";
            }
            long numberColor = colors.onDanger;
            long numberSize = j9.l_2.strictfp_(46);
            long numberLineHeight = j9.l_2.strictfp_(48);
            y2.n_2 bold = y2.n_2.throw_;
            fb.l_2.new_(secondsText, null, numberColor, numberSize, bold, colors.fontFamily, 0L, null, numberLineHeight, 0, false, 1, 0, null, composer,
                    1597440, 24624, 243498);
            String title = content.title;
            long titleColor = colors.onDanger;
            long titleSize = j9.l_2.strictfp_(16);
            y2.n_2 titleWeight = y2.n_2.super_;
            y2.a_2 fontFamily = colors.fontFamily;
            fb.l_2.new_(title, s.o_2.abstract_(base, smallGap, 0.0F, 0.0F, 7, 6), titleColor, titleSize, titleWeight, fontFamily, 0L,
                    null, 0L, 0, false, 1, 0, null, composer, 1597488, 24576, 245544);
            // This method makes six w() calls and six public_(true) calls. Counting them, these
            // two pair with the number row and the badge, which leaves the header row open, so the
            // body below is opened inside the header row next to the badge.
            composer.public_(true);
            composer.public_(true);
            // Message body
            float bodyPadding = 10;
            k1.k_2 bodyModifier = s.o_2.private_(base, 14, bodyPadding, 16, bodyPadding);
            // Body children are spaced by smallGap (2) through s.ne.break_, and the body is padded
            // by 14, 10, 16, 10.
            s.q_2 bodyPolicy = s.n_2.for_(s.ne.break_(smallGap), startAlignment, composer, 6);
            int bodyKey = Long.hashCode(composer.i);
            e1.d_2 bodyLocals = composer.throw_();
            k1.k_2 bodyMaterialized = k1.l_2.try_(bodyModifier, composer);
            composer.w();
            if (composer.h_3) {
                composer.super_(nodeFactory);
            }
            else {
                composer.F();
            }
            w0.j_2.private_(setPolicy, bodyPolicy, composer);
            w0.j_2.private_(setLocals, bodyLocals, composer);
            l0.ba_2.switch_(bodyKey, composer, setKey, composer, keyHashSetter);
            w0.j_2.private_(setModifier, bodyMaterialized, composer);
            fb.l_2.new_(content.headline, null, colors.text, j9.l_2.strictfp_(20), bold, colors.fontFamily, 0L, null, 0L, 2, false, 1,
                    0, null, composer, 1597440, 24960, 241450);
            fb.l_2.new_(content.alert, null, colors.danger, j9.l_2.strictfp_(15), bold, colors.fontFamily, 0L, null, 0L, 2, false, 1,
                    0, null, composer, 1597440, 24960, 241450);
            fb.l_2.new_(content.detail, null, r1.n_2.try_(0.82F, textColor), j9.l_2.strictfp_(13), y2.n_2.final_, colors.fontFamily, 0L,
                    null, 0L, 2, false, 1, 0, null, composer, 1597440, 24960, 241450);
            String note = content.note;
            // Each branch opens with its own t key and ends with public_(false), so a missing note
            // adds no text but makes the same pair of calls.
            if (note == null) {
                composer.t(2091201286);
                composer.public_(false);
            }
            else {
                composer.t(2091201287);
                fb.l_2.new_(note, null, colors.text, j9.l_2.strictfp_(13), bold, colors.fontFamily, 0L, null, 0L, 2, false, 1,
                        0, null, composer, 1597440, 24960, 241450);
                composer.public_(false);
            }
            // By the same count, these two pair with the body and the header row.
            composer.public_(true);
            composer.public_(true);
            // Progress track
            k1.k_2 trackModifier = m.h_2.this_(s.o1_2.break_(s.o1_2.goto_(base, 1.0F), 5), r1.n_2.try_(0.14F, textColor), rectangle);
            h2.l0_2 trackPolicy = s.g_2.case_(k1.v_2.goto_, false);
            int trackKey = Long.hashCode(composer.i);
            e1.d_2 trackLocals = composer.throw_();
            k1.k_2 trackMaterialized = k1.l_2.try_(trackModifier, composer);
            composer.w();
            if (composer.h_3) {
                composer.super_(nodeFactory);
            }
            else {
                composer.F();
            }
            w0.j_2.private_(setPolicy, trackPolicy, composer);
            w0.j_2.private_(setLocals, trackLocals, composer);
            l0.ba_2.switch_(trackKey, composer, setKey, composer, keyHashSetter);
            w0.j_2.private_(setModifier, trackMaterialized, composer);
            // A null progress uses 1.0, the same value as the track. Otherwise progress goes to
            // goto_ as given, with no clamping here.
            Float progress = content.progress;
            s.g_2.for_(m.h_2.this_(s.o1_2.try_(s.o1_2.goto_(base, progress != null ? progress.floatValue() : 1.0F), 1.0F),
                    dangerColor, rectangle), composer, 0);
            // These close the track and the outer panel group.
            composer.public_(true);
            composer.public_(true);
        }
        else {
            composer.m();
        }
        w0.p1_2 scope = composer.throws_();
        if (scope != null) {
            scope.case_ = new PanelRestartAction(content, colors, modifier, pulse, maxWidth, changed);
        }
    }

    /**
     * Builds a value between bounds 0.0 and 1.0 from k.ly_2 calls labelled "navHoldPulse" and
     * "phase", with durationMs, and returns the current float read through getValue on the
     * result's break_.
     */
    public static final float readHoldPulse(int durationMs, w0.i_2 composer) {
        return ((Number) k.ly_2.goto_(k.ly_2.while_("navHoldPulse", composer, 0), 0.0F, 1.0F,
                k.ly_2.throw_(k.ly_2.public_(durationMs, 0, k.t_2.try_, 2), 4), "phase", composer, 29112, 0).break_.getValue())
                .floatValue();
    }

    /**
     * Groups from bit 1: source, colors, currentLanguage, modifier, scale, pulse. The modifier
     * group is fixed at 0xc00, the rest are always asked about, and changed is ORed in. 0x12493
     * and 74898 (0x12492) test six groups the way 0x2493 and 9362 test five.
     */
    public static final void drawSection(NavSourceIndicator source, NavHoldIndicatorColors colors, String currentLanguage, k1.k_2 modifier, float scale, float pulse, w0.i_2 composer, int changed) {
        NavSourceSide slam = source.slam;
        NavSourceSide gnss = source.gnss;
        composer.u(-602995791);
        int flags = changed | (composer.break_(source) ? 4 : 2) | (composer.break_(colors) ? 32 : 16) | (composer.break_(currentLanguage) ? 256 : 128) | 0xc00
                | (composer.else_(scale) ? 16384 : 8192) | (composer.else_(pulse) ? 131072 : 65536);
        k1.k_2 usedModifier;
        if (composer.j(flags & 1, (0x12493 & flags) != 74898)) {
            // Only a blinking source fades. Pulse 0.5 gives fade 0.3, so withAlpha scales by 0.7;
            // a non-blinking source has fade 0 and keeps full colour.
            float fade = source.blinking ? 0.6F * pulse : 0.0F;
            long hubColor = withAlpha(fade, pickFillColor(source.hubTone, colors, colors.ok));
            k1.a_2 centerVertically = k1.v_2.import_;
            s.k1_2 rowPolicy = s.j1_2.for_(s.ne.for_, centerVertically, composer, 48);
            int rowKey = Long.hashCode(composer.i);
            e1.d_2 rowLocals = composer.throw_();
            k1.h_2 base = k1.h_2.for_;
            k1.k_2 rowModifier = k1.l_2.try_(base, composer);
            j2.ne.for_.getClass();
            j2.ba_2 nodeFactory = j2.ja_2.new_;
            composer.w();
            if (composer.h_3) {
                composer.super_(nodeFactory);
            }
            else {
                composer.F();
            }
            w0.j_2.private_(j2.ja_2.goto_, rowPolicy, composer);
            w0.j_2.private_(j2.ja_2.else_, rowLocals, composer);
            w0.j_2.import_(composer, rowKey, j2.ja_2.this_);
            w0.j_2.extends_(composer, j2.ja_2.break_);
            w0.j_2.private_(j2.ja_2.case_, rowModifier, composer);
            // The colors group (bits 4-6) shifts left 3 into the label's colors group (bits 7-9).
            // The scale group (bits 13-15) shifts right 3 into the label's scale group (bits
            // 10-12). The constant 6 marks the fixed label as given, and the side and fade groups
            // stay zero, so drawLabelTrack asks about them.
            int labelFlags = flags << 3 & 0x380 | 6 | flags >> 3 & 0x1c00;
            drawLabelTrack("GPS", gnss, colors, scale, fade, composer, labelFlags);
            float gap = 6 * scale;
            s.o_2.this_(s.o1_2.static_(base, gap), composer);
            if (!(1.0F > 0.0)) {
                t.l_2.for_("invalid weight; must be greater than zero");
            }
            // The two tracks get the same weight, 1.
            s.w0_2 gnssWeight = new s.w0_2(1.0F > Float.MAX_VALUE ? Float.MAX_VALUE : 1.0F, false);
            // The colors group stays in bits 4-6, which matches drawBackground's colors group.
            // Scale moves from bits 13-15 down 6 to bits 7-9, drawBackground's scale group. Side,
            // alpha and modifier are left zero to be asked about there.
            int trackFlags = flags & 0x70 | flags >> 6 & 0x380;
            drawBackground(gnss, colors, scale, fade, gnssWeight, composer, trackFlags);
            // Hub marker between both tracks
            k1.k_2 hubModifier = s.o1_2.import_(base, 20 * scale);
            // The cached hub drawer is rebuilt when composer.this_ reports on hubColor, when the
            // scale group holds 16384 or the source group holds 4 (their asked-about "true"
            // values), or when nothing is cached yet. Otherwise the stored GeometryDrawLambda is
            // reused.
            boolean invalid = composer.this_(hubColor) | (0xe000 & flags) == 16384 | (flags & 0xe) == 4;
            Object cached = composer.g();
            if (invalid || cached == w0.d_2.for_) {
                cached = new GeometryDrawLambda(hubColor, scale, source);
                composer.C(cached);
            }
            m.h_2.new_(hubModifier, (db.d_2) cached, composer, 0);
            float unitWeight = 1.0F;
            if (!(1.0F > 0.0)) {
                t.l_2.for_("invalid weight; must be greater than zero");
            }
            drawBackground(slam, colors, scale, fade, new s.w0_2(1.0F > Float.MAX_VALUE ? Float.MAX_VALUE : unitWeight, false), composer, trackFlags);
            s.o_2.this_(s.o1_2.static_(base, gap), composer);
            drawLabelTrack("SLAM", slam, colors, scale, fade, composer, labelFlags);
            NavSourceStatus word = source.word;
            if (word == null) {
                composer.t(371830402);
                composer.public_(false);
            }
            else {
                composer.t(371830403);
                s.o_2.this_(s.o1_2.static_(base, 10 * scale), composer);
                // "ko" picks localLabel, "ja" picks japaneseLabel, and any other code, such as
                // "en", picks englishLabel. currentLanguage must be non-null because equals is
                // called on it.
                String localLabel = currentLanguage.equals("ko") ? word.localLabel : currentLanguage.equals("ja") ? word.japaneseLabel : word.englishLabel;
                // The word colour falls back to the text colour for the first tone and fades like
                // the labels; its size is scaled the same way as in drawLabelTrack.
                long labelColor = withAlpha(fade, pickFillColor(word.tone, colors, colors.text));
                long fontSize = j9.l_2.strictfp_(14);
                j9.l_2.super_(fontSize);
                fb.l_2.new_(localLabel, null, labelColor, j9.l_2.a(g3.h_2.try_(fontSize) * scale, 0xff00000000L & fontSize),
                        y2.n_2.throw_, colors.fontFamily, 0L, null, 0L, 0, false, 1, 0, null, composer, 1572864, 24576, 245546);
                composer.public_(false);
            }
            composer.public_(true);
            // When drawn, the restart object gets base in place of the caller's modifier; when
            // skipped, the caller's modifier is kept.
            usedModifier = base;
        }
        else {
            composer.m();
            usedModifier = modifier;
        }
        w0.p1_2 scope = composer.throws_();
        if (scope != null) {
            scope.case_ = new SectionRestartAction(source, colors, currentLanguage, usedModifier, scale, pulse, changed);
        }
    }

    // Colour for a tone; the first tone keeps the given fallback.
    public static final long pickFillColor(ToneLevel tone, NavHoldIndicatorColors colors, long fallback) {
        int ordinal = tone.ordinal();
        if (ordinal != 0) {
            // Ordinals 1, 2 and 3 map to warning, danger and highlight. Any later ordinal calls
            // pb.a_2.else_() and, if that returns, yields 0.
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal == 3) {
                        return colors.highlight;
                    }
                    pb.a_2.else_();
                    return 0L;
                }
                return colors.danger;
            }
            return colors.warning;
        }
        return fallback;
    }

    /**
     * Groups from bit 1: side, colors, scale, alpha, modifier. As in drawLabelTrack, each argument
     * is asked about only when the caller left its group zero.
     */
    public static final void drawBackground(NavSourceSide side, NavHoldIndicatorColors colors, float scale, float alpha, k1.k_2 modifier, w0.i_2 composer, int i) {
        composer.u(-1732504043);
        int i2;
        if ((i & 6) == 0) {
            i2 = (composer.break_(side) ? 4 : 2) | i;
        }
        else {
            i2 = i;
        }
        if ((i & 0x30) == 0) {
            i2 |= composer.break_(colors) ? 32 : 16;
        }
        if ((i & 0x180) == 0) {
            i2 |= composer.else_(scale) ? 256 : 128;
        }
        if ((i & 0xc00) == 0) {
            i2 |= composer.else_(alpha) ? 2048 : 1024;
        }
        if ((i & 0x6000) == 0) {
            i2 |= composer.break_(modifier) ? 16384 : 8192;
        }
        if (composer.j(i2 & 1, (i2 & 0x2493) != 9362)) {
            // Scale 1.5 gives 45 through static_ and 30 through break_.
            k1.k_2 sized = s.o1_2.break_(s.o1_2.static_(modifier, 30 * scale), 20 * scale);
            // A group holding its asked-about "true" value (side 4, colors 32, scale 256, alpha
            // 2048) forces a new ShapeDrawer. The modifier group does not, since the drawer does
            // not take the modifier.
            boolean changed = (i2 & 0xe) == 4 | (i2 & 0x70) == 32 | (i2 & 0x1c00) == 2048 | (i2 & 0x380) == 256;
            Object it = composer.g();
            if (changed || it == w0.d_2.for_) {
                ShapeDrawer drawer = new ShapeDrawer(side, colors, alpha, scale, 0);
                composer.C(drawer);
                it = drawer;
            }
            m.h_2.new_(sized, (db.d_2) it, composer, 0);
        }
        else {
            composer.m();
        }
        w0.p1_2 scope = composer.throws_();
        if (scope != null) {
            // This PairAction uses a different argument list from the one in drawLabelTrack, and
            // again receives the caller's original i.
            scope.case_ = new PairAction(side, colors, scale, alpha, modifier, i);
        }
    }
}
