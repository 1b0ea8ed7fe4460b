/*
 * Singleton state value that OnBackPressedCallback.remove stores after it ends a running gesture.
 */
package navigation;

import app.common.CharClass;

public final class Idle extends CharClass {
    public static final Idle INSTANCE = new Idle();

    @Override
    public final String toString() {
        return "Idle()";
    }
}
