// Stand-in for Compose ui's LocalDensity under the obstacle HUD's invented name: the same local as platform.Locals.
package platform;

public final class CompositionLocals {
    public static final w0.t2_2 LOCAL_DENSITY = Locals.LOCAL_DENSITY;

    private CompositionLocals() {
    }
}
