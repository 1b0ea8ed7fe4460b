/*
 * Immutable four-edge int rectangle; the constructor stores values as given, with no ordering
 * checks.
 */
package app.sample;

public final class Bounds {

    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public Bounds(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

}
