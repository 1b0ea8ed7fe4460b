package app.ui.components;

import kotlinx.coroutines.CoroutineScope;

/**
 * ScrollbarKt.ScrollbarAutoHide (a lazy list's scrollbar), moved aside from ScrollbarKt.java (left out): nothing in the
 * program calls it (only its own restart, CounterTimerAction), and its thumb content (CompassLabelContent state 0)
 * names some thirty invented layout classes declared nowhere.
 */
public abstract class ScrollbarAutoHideMoved {
    public static final void ScrollbarAutoHide(u.q_2 listState, k1.k_2 modifier, long color, long hideDelayMillis, w0.i_2 composer, int changed) {
        composer.u(-1880927630);
        // Each bit pair marks one parameter, the same scheme as ScrollbarFade. 0xd80 marks color
        // and delay as unchanged.
        int dirty = changed | (composer.break_(listState) ? 4 : 2) | (composer.break_(modifier) ? 32 : 16) | 0xd80;
        if (composer.j(dirty & 1, (dirty & 0x493) != 1170)) {
            color = app.ui.theme.ThemeColors.break_;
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
            g3.v_2 density = (g3.v_2) composer.final_(k2.f1_2.break_);
            Object rememberedPosition = composer.g();
            if (rememberedPosition == empty) {
                // Index 0 derives the scroll position; the block below uses index 1 for the thumb
                // metrics.
                rememberedPosition = w0.j_2.const_(new ListScrollDerivation(listState, 0));
                composer.C(rememberedPosition);
            }
            w0.s2_2 position = (w0.s2_2) rememberedPosition;
            // Restart the hide timer whenever scrolling state or position changes
            Boolean scrollInProgress = listState.catch_.for_();
            Integer scrollPosition = ((Number) position.getValue()).intValue();
            boolean effectChanged = (dirty & 0xe) == 4 | composer.class_(scope);
            Object scrollEffect = composer.g();
            if (effectChanged || scrollEffect == empty) {
                ListScrollEffect effect = new ListScrollEffect(hideJob, listState, scope, visible, 1500L, null);
                composer.C(effect);
                scrollEffect = effect;
            }
            // A single effect keyed on both scrollInProgress and position restarts the hide timer
            // whenever either value changes.
            w0.e0_2.else_(scrollInProgress, scrollPosition, (db.i_2) scrollEffect, composer);
            w0.s2_2 alpha = k.ja_2.new_(((Boolean) visible.getValue()).booleanValue() ? 0.8F : 0.0F,
                    k.ly_2.public_(500, 0, null, 6), "ScrollbarAlpha", composer, 3120, 20);
            Object rememberedThumb = composer.g();
            if (rememberedThumb == empty) {
                rememberedThumb = w0.j_2.const_(new ListScrollDerivation(listState, 1));
                composer.C(rememberedThumb);
            }
            w0.s2_2 thumb = (w0.s2_2) rememberedThumb;
            s.o_2.for_(s.o1_2.static_(s.o1_2.try_(modifier, 1.0F), 8), null,
                    e1.g_2.try_(-1915734584, new ScrollbarAutoHideContent(density, color, thumb, alpha), composer), composer, 3072, 6);
            hideDelayMillis = 1500L;
        } else {
            composer.m();
        }
        w0.p1_2 restartScope = composer.throws_();
        if (restartScope != null) {
            restartScope.case_ = new ScrollbarAutoHideRestart(listState, modifier, color, hideDelayMillis, changed);
        }
    }

}
