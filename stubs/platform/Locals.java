// Stand-in for Compose ui's LocalDensity under an invented name: the same local as k2.f1_2.break_.
package platform;

public final class Locals {
    public static final w0.t2_2 LOCAL_DENSITY = k2.f1_2.break_;

    private Locals() {
    }
}
