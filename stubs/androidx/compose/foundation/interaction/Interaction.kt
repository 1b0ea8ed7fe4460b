// Stand-in for androidx.compose.foundation.interaction (source-level names): interaction sources (no interaction
// is ever emitted here).
package androidx.compose.foundation.interaction

interface InteractionSource {
    val interactions: kotlinx.coroutines.flow.Flow<Any>
}

class MutableInteractionSource : InteractionSource {
    override val interactions = kotlinx.coroutines.flow.MutableSharedFlow<Any>()
    suspend fun emit(interaction: Any) = interactions.emit(interaction)
}


/**
 * Both stay false here, unlike Compose, which follows the source's interactions.
 */
fun InteractionSource.collectIsFocusedAsState(): androidx.compose.runtime.State<Boolean> =
    androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf(false) }
fun InteractionSource.collectIsPressedAsState(): androidx.compose.runtime.State<Boolean> =
    androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf(false) }
