// Stand-in for Compose animation's AnimatedVisibilityScope under an invented name (the receiver of its content).
package app.animation;

public interface FlingScope {
}
