// Stand-in for androidx.compose.material.icons (source-level names): the Icons holder and the icons the callers
// name, as named ImageVectors (no artwork; nothing is drawn).
package androidx.compose.material.icons

object Icons {
    object Filled
    object Outlined
    object Default
    object AutoMirrored {
        object Filled
        object Outlined
    }
}

