// Stand-in for Compose ui-graphics' AndroidPathEffect (over android.graphics.PathEffect) under an invented name.
package graphics;

public final class NativePathEffect {
    public final android.graphics.PathEffect effect;

    public NativePathEffect(android.graphics.PathEffect effect) {
        this.effect = effect;
    }
}
