/*
 * Draws a vertical scrollbar that fades in and out beside scrollable content, and a full-width
 * divider line. ScrollbarFade keeps a visibility flag, a coroutine scope and a job holder across
 * passes. It hands all three, plus a delay of 1500, to two effects: one keyed on whether scrolling
 * is in progress, the other on the scroll value. It animates an alpha toward 0.8 while the flag is
 * true and toward 0.0 otherwise, then passes the state, density, color, alpha and a derived thumb
 * state to ThumbSliderBinder. ScrollbarThumb draws a tinted track and a solid thumb from a
 * ScrollbarThumb's pixel offset and height.
 */
package app.ui.components;

import kotlinx.coroutines.CoroutineScope;

public abstract class ScrollbarKt {
    /**
     * Second padding value around the thumb track in ScrollbarThumb; the first value is 2.
     */
    public static final float Gap = 4;
    public static final float TrackSize = 48;

    public static final void Divider(k1.k_2 modifier, w0.i_2 composer, int changed) {
        composer.u(1005898979);
        // OR-ing 6 forces bits 1 and 2, so dirty & 3 is 3 when changed is odd and 2 when it is
        // even; changed 0 gives dirty 6 and a false second argument to j.
        int dirty = changed | 6;
        if (composer.j(dirty & 1, (dirty & 3) != 2)) {
            k1.h_2 companion = k1.h_2.for_;
            t0.p3_2.new_(s.o_2.package_(s.o1_2.goto_(companion, 1.0F), 0.0F, 16, 1), 1, app.ui.theme.ThemeColors.protected_, composer, 432, 0);
            modifier = companion;
        } else {
            composer.m();
        }
        w0.p1_2 scope = composer.throws_();
        if (scope != null) {
            scope.case_ = new DividerRestart(modifier, changed, 0);
        }
    }

    public static final void ScrollbarFade(m.u1_2 scrollState, k1.k_2 modifier, long color, long hideDelayMillis, w0.i_2 composer, int changed, int defaults) {
        composer.u(-1314760329);
        int dirty = changed | (composer.break_(scrollState) ? 4 : 2);
        // Bit 2 of defaults marks the modifier as defaulted; in that case its bits are set to 0x30
        // without a check, and the drawing branch swaps in k1.h_2.for_.
        int modifierDefaulted = defaults & 2;
        int dirtyWithModifier;
        k1.k_2 actualModifier;
        if (modifierDefaulted != 0) {
            dirtyWithModifier = dirty | 0x30;
            actualModifier = modifier;
        } else {
            actualModifier = modifier;
            dirtyWithModifier = dirty | (composer.break_(modifier) ? 32 : 16);
        }
        // 0xd80 sets bits 7, 8, 10 and 11 unconditionally. Trace: changed 0 with both break_ calls
        // false gives 2, then 18, then 0xd92; masked by 0x493 that is 0x492 = 1170, so the
        // condition is false and the m() branch runs.
        int dirtyAll = dirtyWithModifier | 0xd80;
        long actualColor;
        if (composer.j(dirtyAll & 1, (dirtyAll & 0x493) != 1170)) {
            if (modifierDefaulted != 0) {
                actualModifier = k1.h_2.for_;
            }
            long defaultColor = app.ui.theme.ThemeColors.break_;
            // Each of the next three values is built only when the read returns the empty marker:
            // the flag starts false, the scope comes from w0.e0_2.catch_, and the job holder
            // starts at null.
            Object rememberedVisible = composer.g();
            w0.ly_2 empty = w0.d_2.for_;
            if (rememberedVisible == empty) {
                rememberedVisible = w0.j_2.static_(Boolean.FALSE);
                composer.C(rememberedVisible);
            }
            w0.v0_2 visible = (w0.v0_2) rememberedVisible;
            Object rememberedScope = composer.g();
            if (rememberedScope == empty) {
                rememberedScope = w0.e0_2.catch_(composer);
                composer.C(rememberedScope);
            }
            CoroutineScope scope = (CoroutineScope) rememberedScope;
            Object rememberedJob = composer.g();
            if (rememberedJob == empty) {
                rememberedJob = w0.j_2.static_(null);
                composer.C(rememberedJob);
            }
            w0.v0_2 hideJob = (w0.v0_2) rememberedJob;
            // Show the scrollbar while scrolling, hide it again after the delay
            Boolean scrollInProgress = scrollState.this_.for_();
            // Keeps bits 1 to 3; this equals 4 only when break_(scrollState) was true and changed
            // had none of those bits set.
            int stateFlags = dirtyAll & 0xe;
            // The non-short-circuit | makes class_(scope) run on every pass; the effect is rebuilt
            // when the state flag is 4, class_ is true, or nothing was stored yet.
            boolean progressChanged = stateFlags == 4 | composer.class_(scope);
            Object progressEffect = composer.g();
            if (progressChanged || progressEffect == empty) {
                progressEffect = new ScrollProgressEffect(1500L, scope, scrollState, null, hideJob, visible);
                composer.C(progressEffect);
            }
            w0.e0_2.case_((db.i_2) progressEffect, scrollInProgress, composer);
            Integer scrollValue = scrollState.else_.break_();
            boolean valueChanged = composer.class_(scope) | stateFlags == 4;
            Object valueEffect = composer.g();
            if (valueChanged || valueEffect == empty) {
                ScrollValueEffect effect = new ScrollValueEffect(1500L, scope, scrollState, null, hideJob, visible);
                composer.C(effect);
                valueEffect = effect;
            }
            w0.e0_2.case_((db.i_2) valueEffect, scrollValue, composer);
            // The target is read from the remembered flag on each pass, 0.8 when true and 0.0 when
            // false, and animated under the label ScrollbarAlpha with a spec built from 500.
            w0.s2_2 alpha = k.ja_2.new_(((Boolean) visible.getValue()).booleanValue() ? 0.8F : 0.0F,
                    k.ly_2.public_(500, 0, null, 6), "ScrollbarAlpha", composer, 3120, 20);
            g3.v_2 density = (g3.v_2) composer.final_(k2.f1_2.break_);
            int stateChangedFlag = stateFlags == 4 ? 1 : 0;
            Object rememberedThumb = composer.g();
            // The derived thumb state is rebuilt only when stateFlags is 4 or nothing is stored,
            // so a new scrollState yields a new StateCheckLambda.
            if (stateChangedFlag != 0 || rememberedThumb == empty) {
                rememberedThumb = w0.j_2.const_(new StateCheckLambda(scrollState, 1));
                composer.C(rememberedThumb);
            }
            w0.s2_2 thumb = (w0.s2_2) rememberedThumb;
            s.o_2.for_(s.o1_2.static_(s.o1_2.try_(actualModifier, 1.0F), 8), null,
                    e1.g_2.try_(-1627645363, new ThumbSliderBinder(scrollState, density, actualColor = defaultColor, alpha, thumb), composer), composer, 3072, 6);
            // From here the restart holder receives the 1500 given to the effects and the theme
            // color set inline as actualColor, while the m() branch forwards the caller's color
            // and hideDelayMillis.
            hideDelayMillis = 1500L;
        } else {
            composer.m();
            actualColor = color;
        }
        w0.p1_2 restartScope = composer.throws_();
        if (restartScope != null) {
            restartScope.case_ = new ParamForwarder(scrollState, (app.ui.modifier.Modifier2) actualModifier, actualColor, hideDelayMillis, changed, defaults);
        }
    }

    /** VerticalScrollbar / verticalScrollbar / Scrollbar: ScrollbarFade under the names the screens call. */
    public static final void VerticalScrollbar(m.u1_2 scrollState, k1.k_2 modifier, long color, long hideDelayMillis, w0.i_2 composer, int changed, int defaults) {
        ScrollbarFade(scrollState, modifier, color, hideDelayMillis, composer, changed, defaults);
    }

    public static final void verticalScrollbar(m.u1_2 scrollState, k1.k_2 modifier, long color, long hideDelayMillis, w0.i_2 composer, int changed, int defaults) {
        ScrollbarFade(scrollState, modifier, color, hideDelayMillis, composer, changed, defaults);
    }

    public static final void Scrollbar(m.u1_2 scrollState, k1.k_2 modifier, long color, long hideDelayMillis, w0.i_2 composer, int changed, int defaults) {
        ScrollbarFade(scrollState, modifier, color, hideDelayMillis, composer, changed, defaults);
    }

    public static final void ScrollbarThumb(ScrollbarThumb thumb, long color, float alpha, k1.k_2 modifier, w0.i_2 composer, int changed) {
        composer.u(-1859798499);
        // One bit pair per argument: thumb 4 or 2, color 32 or 16, alpha 256 or 128, modifier 2048
        // or 1024; the test against 0x493 and 1170 matches ScrollbarFade's.
        int dirty = changed | (composer.break_(thumb) ? 4 : 2) | (composer.this_(color) ? 32 : 16) | (composer.else_(alpha) ? 256 : 128)
                | (composer.break_(modifier) ? 2048 : 1024);
        if (composer.j(dirty & 1, (dirty & 0x493) != 1170)) {
            g3.v_2 density = (g3.v_2) composer.final_(k2.f1_2.break_);
            k1.k_2 padded = s.o_2.finally_(modifier, 2, Gap);
            float width = 4;
            k1.k_2 track = s.o1_2.try_(s.o1_2.static_(padded, width), 1.0F);
            // The track uses a tenth of the thumb alpha: alpha 0.8 gives a track alpha of 0.08,
            // and alpha 0 hides both track and thumb.
            long trackColor = r1.n_2.try_(0.1F * alpha, color);
            r1.h0_2 rectangle = r1.w_2.new_;
            k1.k_2 trackBackground = m.h_2.this_(track, trackColor, rectangle);
            h2.l0_2 boxPolicy = s.g_2.case_(k1.v_2.goto_, false);
            int hashCode = Long.hashCode(composer.i);
            e1.d_2 locals = composer.throw_();
            k1.k_2 materialized = k1.l_2.try_(trackBackground, composer);
            j2.ba_2 constructor = j2.ja_2.new_;
            composer.w();
            if (composer.h_3) {
                composer.super_(constructor);
            } else {
                composer.F();
            }
            w0.j_2.private_(j2.ja_2.goto_, boxPolicy, composer);
            w0.j_2.private_(j2.ja_2.else_, locals, composer);
            w0.j_2.import_(composer, hashCode, j2.ja_2.this_);
            w0.j_2.extends_(composer, j2.ja_2.break_);
            w0.j_2.private_(j2.ja_2.case_, materialized, composer);
            // The thumb itself, offset and sized by the converted metrics
            s.g_2.for_(m.h_2.this_(s.o1_2.break_(s.o1_2.static_(s.o_2.throws_(0, density.d(thumb.offsetPx)), width), density.d(thumb.heightPx)),
                    r1.n_2.try_(alpha, color), rectangle), composer, 0);
            composer.public_(true);
        } else {
            composer.m();
        }
        w0.p1_2 restartScope = composer.throws_();
        if (restartScope != null) {
            restartScope.case_ = new SliderBarComposer(thumb, color, alpha, modifier, changed);
        }
    }
}
