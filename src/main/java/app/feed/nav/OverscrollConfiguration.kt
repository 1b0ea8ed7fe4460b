/*
 * Holds an overscroll glow color and a draw padding as a value object whose two fields are set
 * once at construction. Equality, hash code and text form are all built from those two fields
 * alone.
 */
package app.feed.nav

import graphics.OutlineResult
import graphics.PackedColor
import modifiers.PaddingSpec
import modifiers.Paddings
import strings.Formatting

class OverscrollConfiguration {
    @JvmField
    val glowColor: Long = OutlineResult.packColor(4284900966L)

    @JvmField
    val drawPadding: PaddingSpec = Paddings.uniform(0.0f, 3)

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (OverscrollConfiguration::class.java != other?.javaClass) {
            return false
        }
        other as OverscrollConfiguration
        // Colors are compared with PackedColor.sameColor rather than ==, while hashCode hashes the
        // raw packed Long, so the two checks must stay consistent if either one changes.
        if (!PackedColor.sameColor(glowColor, other.glowColor)) {
            return false
        }
        if (drawPadding != other.drawPadding) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Standard 31-multiplier combine: the color hash times 31, plus the padding hash.
        val result = glowColor.hashCode() * 31
        return drawPadding.hashCode() + result
    }

    override fun toString(): String {
        val builder = StringBuilder("OverscrollConfiguration(glowColor=")
        Formatting.appendColor(glowColor, ", drawPadding=", builder)
        return builder.append(drawPadding).append(')').toString()
    }
}
