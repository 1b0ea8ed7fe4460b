// Stand-in for Compose ui's vector defaults under an invented name: the default tint blend mode (SrcIn).
package vector;

public final class VectorConstants {
    public static final int defaultTint = 5;

    private VectorConstants() {
    }
}
