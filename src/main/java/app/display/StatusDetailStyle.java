/*
 * Carries six colours for the status detail rows, each packed in a long. The constructor also
 * copies three of them into aliases: text takes textPrimary, muted takes textSecondary and danger
 * takes critical. Equality, hashing and printing read only the six source colours. Because the
 * aliases always equal their sources, no information is left out.
 */
package app.display;

import app.graphics.ColorUtils;

import app.playback.PlayerUtils;

import app.text2.Helpers;

public final class StatusDetailStyle {

    public final long textPrimary;
    public final long textSecondary;
    public final long accent;
    public final long warning;
    public final long good;
    public final long critical;

    /** The rows' names (StatusRowsKt): text = textPrimary, muted = textSecondary, danger = critical. */
    public final long text;
    public final long muted;
    public final long danger;

    public StatusDetailStyle(long textPrimary, long textSecondary, long accent, long warning, long good, long critical) {
        this.textPrimary = textPrimary;
        this.textSecondary = textSecondary;
        this.accent = accent;
        this.warning = warning;
        this.good = good;
        this.critical = critical;
        this.text = textPrimary;
        this.muted = textSecondary;
        this.danger = critical;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StatusDetailStyle)) {
            return false;
        }
        StatusDetailStyle that = (StatusDetailStyle) other;
        // Colours are compared with ColorUtils.sameColor field by field in declaration order, and
        // the && chain stops at the first mismatch.
        return ColorUtils.sameColor(this.textPrimary, that.textPrimary)
                && ColorUtils.sameColor(this.textSecondary, that.textSecondary)
                && ColorUtils.sameColor(this.accent, that.accent)
                && ColorUtils.sameColor(this.warning, that.warning)
                && ColorUtils.sameColor(this.good, that.good)
                && ColorUtils.sameColor(this.critical, that.critical);
    }

    @Override
    public int hashCode() {
        // Starts from textPrimary's Long.hashCode times 31. It then passes the running value, 31
        // and each of textSecondary, accent, warning and good in turn to PlayerUtils.hashLong.
        // Finally it adds critical's Long.hashCode without a further multiply.
        return Long.hashCode(this.critical) + PlayerUtils.hashLong(PlayerUtils.hashLong(PlayerUtils.hashLong(PlayerUtils.hashLong(Long.hashCode(this.textPrimary) * 31, 31, this.textSecondary), 31, this.accent), 31, this.warning), 31, this.good);
    }

    @Override
    public String toString() {
        // Each colour is first turned into text by ColorUtils.toColorString. The pieces are then
        // joined in field order through the Helpers builder calls and plain appends, ending with
        // ")".
        String textPrimary = ColorUtils.toColorString(this.textPrimary);
        String textSecondary = ColorUtils.toColorString(this.textSecondary);
        String accent = ColorUtils.toColorString(this.accent);
        String warning = ColorUtils.toColorString(this.warning);
        String good = ColorUtils.toColorString(this.good);
        String critical = ColorUtils.toColorString(this.critical);
        StringBuilder sb = Helpers.buildFive("StatusDetailStyle(textPrimary=", textPrimary, ", textSecondary=", textSecondary, ", accent=");
        Helpers.appendAll(sb, accent, ", warning=", warning, ", good=");
        sb.append(good);
        sb.append(", critical=");
        sb.append(critical);
        sb.append(")");
        return sb.toString();
    }
}
