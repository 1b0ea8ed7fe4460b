/*
 * Holds one i1.k_2, created with the holder and never reassigned.
 */
package app.ui.components;

public final class ServoStateHolder {

    public final i1.k_2 stateStore = new i1.k_2();

    public ServoStateHolder() {
    }
}
