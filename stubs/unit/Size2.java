// Stand-in for Compose ui-geometry's Size (boxed) under an invented name: width and height.
package unit;

public final class Size2 {
    public final float width, height;

    public Size2(float width, float height) {
        this.width = width;
        this.height = height;
    }
}
