// Stand-in for media3's VideoSize under its R8 name: width (for_) and height (new_) in pixels.
package x4;

public final class w0_2 {
    public static final w0_2 UNKNOWN = new w0_2(0, 0);
    public final int for_;
    public final int new_;

    public w0_2(int width, int height) {
        this.for_ = width;
        this.new_ = height;
    }
}
