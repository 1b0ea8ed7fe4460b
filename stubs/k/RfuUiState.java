// Stand-in for Compose animation core (androidx.compose.animation.core) (k.RfuUiState under its R8 name): the members its callers use; it draws, measures and animates nothing.
package k;

public class RfuUiState {
    public RfuUiState() { }
    public RfuUiState(kotlinx.coroutines.CoroutineScope a0, int a1) { }
}
