/*
 * Measures its child with no limit on height, then reports a height clamped to the incoming
 * maximum while keeping the child's own width. Both the clamped height and the unclamped child
 * measurement are passed, together with the modifier itself, to the TelemetryFiles callback given
 * to render. Equality and hashing cover all four constructor values, so two modifiers built from
 * equal inputs compare equal.
 */
package app.ui

import app.coroutines.flow.NullaryFunction
import app.input2.TransformedText
import app.layout.SizeUtils
import app.ui.lambdas.DecodeResult
import app.ui.lambdas.ImageSource
import app.ui.lambdas.LayoutModifier
import app.ui.lambdas.RenderScope

/**
 * The four values do not affect the size computed in measure. They take part in equals, hashCode
 * and toString, and reach placement through the modifier passed to TelemetryFiles.
 */
class VerticalScrollModifier(val scrollerPosition: ScrollPosition, val cursorOffset: Int, val transformedText: TransformedText, val textLayoutResultProvider: NullaryFunction) : LayoutModifier {
    override fun equals(other: Any?): Boolean = this === other || (other is VerticalScrollModifier && scrollerPosition == other.scrollerPosition && cursorOffset == other.cursorOffset && transformedText == other.transformedText && textLayoutResultProvider == other.textLayoutResultProvider)
    /**
     * The four fields are combined with the usual multiplier 31, in the same order that equals
     * compares them.
     */
    override fun hashCode(): Int = (31 * (31 * (31 * scrollerPosition.hashCode() + cursorOffset) + transformedText.hashCode()) + textLayoutResultProvider.hashCode())
    override fun measure(scope: RenderScope, source: ImageSource, constraintsLong: Long): DecodeResult {
        // Measure with unbounded height, then clamp to the incoming maximum.
        val label = source.resolve(SizeUtils.constraints(0, 0, 0, Int.MAX_VALUE, 7, constraintsLong))
        // For example, a child measuring 900 under a maximum of 600 reports 600, while a child
        // measuring 400 keeps 400.
        val coerced = label.height.coerceAtMost(SizeUtils.maxHeight(constraintsLong))
        return scope.render(label.width, coerced, qa.p_2.goto_, TelemetryFiles(this, label, coerced))
    }
    override fun toString(): String = "VerticalScrollLayoutModifier(scrollerPosition=" + this.scrollerPosition + ", cursorOffset=" + this.cursorOffset + ", transformedText=" + this.transformedText + ", textLayoutResultProvider=" + this.textLayoutResultProvider + ')'
}
