// Stand-in for Compose ui's ImageVector: its name only (nothing is drawn).
package x1;

public class ba_2 implements app.vector.ImageVector {
    public final String name;

    public ba_2(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "ImageVector(" + name + ")";
    }
}
