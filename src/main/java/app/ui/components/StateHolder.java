/*
 * Immutable holder of a single e1.ne reference in its state field.
 */
package app.ui.components;

public final class StateHolder {
    public final e1.ne state;

    public StateHolder(e1.ne state) {
        this.state = state;
    }
}
