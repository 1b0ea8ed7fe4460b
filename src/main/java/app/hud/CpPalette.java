/*
 * Holds the seven packed colours the collision-prevention HUD draws with, plus shared colour
 * constants, as an immutable value. Three extra fields repeat muted, guide and disabled under the
 * names the obstacle renderer reads, so either name yields the same value. Equality, hashing and
 * text form cover only the seven constructor colours, and colours are compared through
 * ColorUtils.sameColor rather than raw long equality.
 */
package app.hud;

import app.graphics.ColorUtils;
import app.playback.PlayerUtils;
import app.text2.Helpers;

public final class CpPalette {
    /** The collision-prevention HUD's named colours (packed): amber warning, red danger, light text, muted dot, panel. */
    public static final long Surface = r1.w_2.case_(0xFFFFB300L);
    public static final long OuterRing = r1.w_2.case_(0xFFE53935L);
    public static final long InnerRing = r1.w_2.case_(0xFFECEFF1L);
    public static final long FpvDot = r1.w_2.case_(0xFF90A4AEL);
    public static final long PanelBackground = r1.w_2.case_(0xB3101418L);

    /**
     * These seven colours are set per instance by the constructor and do not depend on the static
     * Surface or OuterRing constants.
     */
    public final long warning;
    public final long danger;
    public final long text;
    public final long muted;
    public final long disabled;
    public final long guide;
    public final long symbol;

    /** The obstacle renderer's names for three of them: the fill and line colour of a safe wall (muted, guide), and
     *  the banner badge's colour without a risk level (disabled). */
    public final long listener;
    public final long deselectionLabel;
    public final long badge;

    /**
     * The alias fields are filled from the same parameters as their sources, so listener always
     * equals muted, deselectionLabel equals guide and badge equals disabled.
     */
    public CpPalette(long warning, long danger, long text, long muted, long disabled, long guide, long symbol) {
        this.listener = muted;
        this.deselectionLabel = guide;
        this.badge = disabled;
        this.warning = warning;
        this.danger = danger;
        this.text = text;
        this.muted = muted;
        this.disabled = disabled;
        this.guide = guide;
        this.symbol = symbol;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof CpPalette)) {
            return false;
        } else {
            CpPalette cpPalette = (CpPalette) other;
            // Colours are checked in constructor order and the first mismatch returns false; the
            // alias fields need no check because they repeat muted, guide and disabled.
            if (!ColorUtils.sameColor(this.warning, cpPalette.warning)) {
                return false;
            } else if (!ColorUtils.sameColor(this.danger, cpPalette.danger)) {
                return false;
            } else if (!ColorUtils.sameColor(this.text, cpPalette.text)) {
                return false;
            } else if (!ColorUtils.sameColor(this.muted, cpPalette.muted)) {
                return false;
            } else if (!ColorUtils.sameColor(this.disabled, cpPalette.disabled)) {
                return false;
            } else if (!ColorUtils.sameColor(this.guide, cpPalette.guide)) {
                return false;
            } else if (!ColorUtils.sameColor(this.symbol, cpPalette.symbol)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public final int hashCode() {
        int result = ColorUtils.MARKER;
        // The running value starts as warning's hash times 31 and is then passed through
        // PlayerUtils.hashLong with 31 for danger, text, muted, disabled and guide, in that order;
        // symbol's hash is added last without a multiplier.
        int hash = PlayerUtils.hashLong(
            PlayerUtils.hashLong(
                PlayerUtils.hashLong(
                    PlayerUtils.hashLong(
                        PlayerUtils.hashLong(Long.hashCode(this.warning) * 31, 31, this.danger),
                        31,
                        this.text
                    ),
                    31,
                    this.muted
                ),
                31,
                this.disabled
            ),
            31,
            this.guide
        );
        return Long.hashCode(this.symbol) + hash;
    }

    @Override
    public final String toString() {
        // Each colour is turned into text first, and the pieces are then appended so the result
        // reads CpPalette(warning=..., danger=..., text=..., muted=..., disabled=..., guide=...,
        // symbol=...).
        String string = ColorUtils.colorToString(this.warning);
        String text = ColorUtils.colorToString(this.danger);
        String text2 = ColorUtils.colorToString(this.text);
        String text3 = ColorUtils.colorToString(this.muted);
        String text4 = ColorUtils.colorToString(this.disabled);
        String text5 = ColorUtils.colorToString(this.guide);
        String text6 = ColorUtils.colorToString(this.symbol);
        StringBuilder stringBuilder = Helpers.buildFive("CpPalette(warning=", string, ", danger=", text, ", text=");
        Helpers.appendAll(stringBuilder, text2, ", muted=", text3, ", disabled=");
        Helpers.appendAll(stringBuilder, text4, ", guide=", text5, ", symbol=");
        return Helpers.appendPair(stringBuilder, text6, ")");
    }
}
