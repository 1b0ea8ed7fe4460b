/*
 * Holds the nine packed colours and optional font of the nav hold indicator as public JVM fields,
 * plus four alias fields fixed at construction from caution, muted, glass and onFill. Equality,
 * hashing and text cover only the ten constructor values, so two instances that agree on those
 * also agree on the aliases.
 */
package app.ui.components

/** Colors for the nav hold indicator (packed colour longs). */
class NavHoldIndicatorColors(
    @JvmField val ok: Long,
    @JvmField val text: Long,
    @JvmField val textDim: Long,
    @JvmField val caution: Long,
    @JvmField val danger: Long,
    @JvmField val muted: Long,
    @JvmField val glass: Long,
    @JvmField val dangerFill: Long,
    @JvmField val onFill: Long,
    @JvmField val fontFamily: y2.a_2?
) {
    // The colours are packed colour longs, the fields its Java drawers (ChartRenderer, ShapeDrawer) read; ChartRenderer
    // reads four of them under the names below (its tones CAUTION / MUTED, its panel glass, the text on the danger fill).
    @JvmField val warning: Long = caution
    @JvmField val highlight: Long = muted
    @JvmField val background: Long = glass
    @JvmField val onDanger: Long = onFill

    /**
     * Compares the packed longs by value and fontFamily with its own equals; the alias fields are
     * skipped because each copies a field that is already compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NavHoldIndicatorColors) return false
        if (ok != other.ok) return false
        if (text != other.text) return false
        if (textDim != other.textDim) return false
        if (caution != other.caution) return false
        if (danger != other.danger) return false
        if (muted != other.muted) return false
        if (glass != other.glass) return false
        if (dangerFill != other.dangerFill) return false
        if (onFill != other.onFill) return false
        // fontFamily may be null on either side, and two nulls count as equal.
        if (fontFamily != other.fontFamily) return false
        return true
    }

    /**
     * Uses the same ten values as equals, each folded in with the 31 multiplier, and a null
     * fontFamily contributes 0.
     */
    override fun hashCode(): Int {
        var result = ok.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + textDim.hashCode()
        result = 31 * result + caution.hashCode()
        result = 31 * result + danger.hashCode()
        result = 31 * result + muted.hashCode()
        result = 31 * result + glass.hashCode()
        result = 31 * result + dangerFill.hashCode()
        result = 31 * result + onFill.hashCode()
        result = 31 * result + (fontFamily?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints the ten constructor values in declaration order, with colours as raw long numbers;
     * the four aliases are left out.
     */
    override fun toString(): String = buildString {
        append("NavHoldIndicatorColors(ok=")
        append(ok)
        append(", text=")
        append(text)
        append(", textDim=")
        append(textDim)
        append(", caution=")
        append(caution)
        append(", danger=")
        append(danger)
        append(", muted=")
        append(muted)
        append(", glass=")
        append(glass)
        append(", dangerFill=")
        append(dangerFill)
        append(", onFill=")
        append(onFill)
        append(", fontFamily=")
        append(fontFamily)
        append(")")
    }
}
