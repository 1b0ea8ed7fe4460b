/*
 * Resolves the ALIGN_LEFT and ALIGN_RIGHT alignments by name, once, at object initialization.
 */
package text

import android.text.Layout

internal object TextAlignments {
    val ALIGN_LEFT_ALIGNMENT: Layout.Alignment
    val ALIGN_RIGHT_ALIGNMENT: Layout.Alignment

    init {
        val alignments = Layout.Alignment.values()
        var left = Layout.Alignment.ALIGN_NORMAL
        var right = Layout.Alignment.ALIGN_NORMAL
        // Matching names at runtime means a platform without either constant leaves that field as
        // ALIGN_NORMAL.
        for (alignment in alignments) {
            when (alignment.name) {
                "ALIGN_LEFT" -> left = alignment
                "ALIGN_RIGHT" -> right = alignment
            }
        }
        ALIGN_LEFT_ALIGNMENT = left
        ALIGN_RIGHT_ALIGNMENT = right
    }
}
