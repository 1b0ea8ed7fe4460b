// Stand-in for Compose ui-graphics' Path.Direction under an invented name.
package graphics;

public enum PathDirection {
    CounterClockwise,
    Clockwise
}
