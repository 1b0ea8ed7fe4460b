/*
 * Computes a width at a document offset and keeps only the latest result, keyed by offset, side
 * and line boundary, so a repeat query returns it without recomputing. It can also add up widths
 * returned by a suspending function.
 */
package app.editor

import app.motor.ThumbSizeCoroutine
import text.Document
import ui.elements.lineOf

class WidthCache {
    val document: Any
    var cachedWidth: Float = 0f
    /**
     * -1 matches no key that measure builds for a non-negative offset, so the first call always
     * computes.
     */
    var cachedKey: Int = -1

    constructor(key: Int, document: ThumbSizeCoroutine) {
        cachedKey = key
        this.document = document
    }

    constructor(document: Document) {
        this.document = document
        cachedKey = -1
    }

    suspend fun accumulateWidth(segment: Float) {
        @Suppress("UNCHECKED_CAST")
        val width = (document as suspend (Float) -> Float).invoke(segment)
        cachedWidth += width
    }

    fun measure(wrappedByLength: Boolean, cacheResult: Boolean, boundaryOffset: Int, trailing: Boolean): Float {
        // The cast fails unless document is a Document.
        val document = this.document as Document
        var isLineStart = false
        if (wrappedByLength) {
            val targetLine = document.layout.lineOf(boundaryOffset, wrappedByLength)
            val layoutLine = document.layout.getLineStart(targetLine)
            val lineEnd = document.lineEnd(targetLine)
            // The line-end check applies only when wrappedByLength is true; otherwise isLineStart
            // stays false.
            if (boundaryOffset == layoutLine || boundaryOffset == lineEnd) {
                isLineStart = true
            }
        }
        // Four cache slots per offset: one for each side and line-boundary combination
        val key = (4 * boundaryOffset) + if (trailing) {
            if (isLineStart) 0 else 1
        } else {
            if (isLineStart) 2 else 3
        }
        if (cachedKey == key) {
            return cachedWidth
        }
        var computed: Float
        if (trailing) {
            computed = document.primaryWidth(boundaryOffset, wrappedByLength)
        } else {
            computed = document.secondaryWidth(boundaryOffset, wrappedByLength)
        }
        // When cacheResult is false, the earlier cached entry stays in place.
        if (cacheResult) {
            cachedKey = key
            cachedWidth = computed
        }
        return computed
    }
}
