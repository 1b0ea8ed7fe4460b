// Stand-in for the Painter that Compose ui's painterResource makes: the drawable read from the app's resources.
package w1;

public final class ResourcePainter extends o_2 {
    public final int id;
    public final Object drawable;

    public ResourcePainter(int id, Object drawable) {
        this.id = id;
        this.drawable = drawable;
    }
}
