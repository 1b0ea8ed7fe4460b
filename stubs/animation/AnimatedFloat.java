// Stand-in for Compose's State<Float> of an animated value under an invented name; animation.AnimatedState is one.
package animation;

public interface AnimatedFloat extends app.compose2.State<Float> {
}
