// Stand-in for Compose foundation's MinLinesConstrainer: the inputs a min-lines height is measured for (nothing is
// measured here); the last one made is kept for reuse.
package androidx.compose.foundation.text.modifiers

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

class MinLinesConstrainer(
    val layoutDirection: LayoutDirection,
    val inputTextStyle: TextStyle,
    val density: Density,
    val fontFamilyResolver: FontFamily.Resolver,
) {
    companion object {
        var last: MinLinesConstrainer? = null
    }
}
