// Stand-in for Compose ui-graphics' SolidColor brush under an invented name (the fill of a vector path).
package app.anim;

public final class SolidBrush {
    public final long color;

    public SolidBrush(long color) {
        this.color = color;
    }
}
