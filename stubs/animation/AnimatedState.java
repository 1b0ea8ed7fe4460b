// Stand-in for Compose animation-core's infinite-transition animated value under an invented name: the State the
// transition gives (see androidx.compose.animation.core: it stays at its initial value, no frames run here).
package animation;

public final class AnimatedState implements AnimatedFloat {
    public final androidx.compose.runtime.State<Float> state;

    public AnimatedState(androidx.compose.runtime.State<Float> state) {
        this.state = state;
    }

    @Override
    public Float getValue() {
        return state.getValue();
    }
}
