// Stand-in for androidx.compose.ui.Modifier (source-level Kotlin's name): a twin of k1.k_2; its companion is the
// empty modifier, like k1.h_2.for_.
package androidx.compose.ui

interface Modifier : k1.k_2 {
    companion object : k1.AnyModifier {
        override fun else_(other: k1.k_2): k1.k_2 = other
        override fun then(other: k1.k_2): k1.AnyModifier = k1.Combined.of(k1.h_2.for_, other)
        override fun elements(): List<k1.k_2> = emptyList()
        override fun toString() = "Modifier"
    }
}
