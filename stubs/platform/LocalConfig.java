// Stand-in for Compose ui's platform composition locals under an invented name: context = LocalContext (k2.j0_2.new_).
package platform;

public final class LocalConfig {
    public static final w0.t2_2 context = k2.j0_2.new_;

    private LocalConfig() {
    }
}
