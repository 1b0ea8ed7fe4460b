// Stand-in for androidx.compose.ui.text (source-level names): TextStyle (a twin subclass of u2.k0_2),
// AnnotatedString, and the text measurer names (measure nothing).
package androidx.compose.ui.text

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.packed

class TextStyle(
    val color: Color = Color.Unspecified,
    val fontSize: TextUnit = TextUnit.Unspecified,
    val fontWeight: FontWeight? = null,
    val fontStyle: Any? = null,
    val fontFamily: FontFamily? = null,
    val letterSpacing: TextUnit = TextUnit.Unspecified,
    val textDecoration: TextDecoration? = null,
    val textAlign: TextAlign? = null,
    val lineHeight: TextUnit = TextUnit.Unspecified,
    val background: Color = Color.Unspecified,
) : u2.k0_2(color.packed, fontSize.packed(), fontWeight) {
    fun copy(
        color: Color = this.color,
        fontSize: TextUnit = this.fontSize,
        fontWeight: FontWeight? = this.fontWeight,
        fontStyle: Any? = this.fontStyle,
        fontFamily: FontFamily? = this.fontFamily,
        letterSpacing: TextUnit = this.letterSpacing,
        textDecoration: TextDecoration? = this.textDecoration,
        textAlign: TextAlign? = this.textAlign,
        lineHeight: TextUnit = this.lineHeight,
        background: Color = this.background,
    ) = TextStyle(color, fontSize, fontWeight, fontStyle, fontFamily, letterSpacing, textDecoration, textAlign, lineHeight, background)

    /**
     * Returns other whole and drops this style's fields; Compose lays only other's specified
     * fields over this.
     */
    fun merge(other: TextStyle?): TextStyle = other ?: this

    companion object {
        val Default = TextStyle()
    }
}

/** A string with styled ranges (the ranges are kept, not drawn). */
class AnnotatedString(val text: String, val spanStyles: List<Any> = emptyList()) : CharSequence {
    override val length: Int get() = text.length
    override fun get(index: Int) = text[index]
    /**
     * Spans are dropped here and equality compares text only; Compose keeps overlapping spans and
     * compares them too.
     */
    override fun subSequence(startIndex: Int, endIndex: Int) = AnnotatedString(text.substring(startIndex, endIndex))
    override fun toString() = text
    override fun equals(other: Any?) = other is AnnotatedString && other.text == text
    override fun hashCode() = text.hashCode()

    class Builder {
        private val sb = StringBuilder()
        fun append(text: String) { sb.append(text) }
        fun append(text: AnnotatedString) { sb.append(text.text) }
        // Styles are not recorded and the index is always 0, so withStyle yields unstyled text.
        fun pushStyle(style: Any): Int = 0
        fun pop() {}
        fun toAnnotatedString() = AnnotatedString(sb.toString())
    }
}

inline fun buildAnnotatedString(builder: AnnotatedString.Builder.() -> Unit): AnnotatedString =
    AnnotatedString.Builder().apply(builder).toAnnotatedString()

inline fun <R : Any> AnnotatedString.Builder.withStyle(style: Any, block: AnnotatedString.Builder.() -> R): R {
    pushStyle(style)
    try {
        return block()
    } finally {
        pop()
    }
}

class SpanStyle(val color: Color = Color.Unspecified, val fontSize: TextUnit = TextUnit.Unspecified, val fontWeight: FontWeight? = null)

fun TextStyle.resolveDefaults(direction: Any?): TextStyle = this

fun resolveDefaults(style: TextStyle, direction: androidx.compose.ui.unit.LayoutDirection): TextStyle = style

/** The layout of a measured text: a size only (nothing is measured here, so it is empty). */
class TextLayoutResult(val size: androidx.compose.ui.unit.IntSize = androidx.compose.ui.unit.IntSize.Zero) : text.TextLayout(size.packedValue)

class TextMeasurer : text.TextEngine() {
    /**
     * Returns a zero-size result without measuring.
     */
    fun measure(text: String, style: TextStyle = TextStyle.Default): TextLayoutResult = TextLayoutResult()
    fun measure(text: AnnotatedString, style: TextStyle = TextStyle.Default, softWrap: Boolean = true, maxLines: Int = Int.MAX_VALUE): TextLayoutResult = TextLayoutResult()
}

fun rememberTextMeasurer(): TextMeasurer = androidx.compose.runtime.remember { TextMeasurer() }

/**
 * Both drawText overloads draw nothing here.
 */
fun androidx.compose.ui.graphics.drawscope.DrawScope.drawText(
    textMeasurer: TextMeasurer,
    text: String,
    topLeft: androidx.compose.ui.geometry.Offset = androidx.compose.ui.geometry.Offset.Zero,
    style: TextStyle = TextStyle.Default,
) {}

fun androidx.compose.ui.graphics.drawscope.DrawScope.drawText(
    textLayoutResult: TextLayoutResult,
    color: Color = Color.Unspecified,
    topLeft: androidx.compose.ui.geometry.Offset = androidx.compose.ui.geometry.Offset.Zero,
    alpha: Float = Float.NaN,
    drawStyle: androidx.compose.ui.graphics.drawscope.DrawStyle? = null,
) {}
