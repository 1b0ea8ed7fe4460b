// Stand-in for Compose foundation gestures' Orientation (o.p1_2 under its R8 name).
package o;

public enum p1_2 {
    Vertical, Horizontal
}
