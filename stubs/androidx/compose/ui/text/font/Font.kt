// Stand-in for androidx.compose.ui.text.font (source-level names): FontWeight (a twin subclass of y2.n_2) and
// FontFamily.
package androidx.compose.ui.text.font

class FontWeight(weight: Int) : y2.n_2(weight) {
    val weight: Int get() = goto_

    companion object {
        val Thin = FontWeight(100)
        val Light = FontWeight(300)
        val Normal = FontWeight(400)
        val Medium = FontWeight(500)
        val SemiBold = FontWeight(600)
        val Bold = FontWeight(700)
        val ExtraBold = FontWeight(800)
        val Black = FontWeight(900)
        val W400 = Normal
        val W500 = Medium
        val W600 = SemiBold
        val W700 = Bold
    }
}

class FontFamily private constructor(val name: String) {
    companion object {
        val Default = FontFamily("default")
        val SansSerif = FontFamily("sans-serif")
        val Serif = FontFamily("serif")
        val Monospace = FontFamily("monospace")
    }

    /** Resolves a family to a typeface (MinLinesConstrainer keys on it by identity). */
    interface Resolver
}
