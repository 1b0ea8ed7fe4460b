/*
 * Provides one shared ScrollConstants instance, created when the class loads; the class holds no
 * state.
 */
package ui.scroll;

public final class ScrollConstants {
    public static final ScrollConstants INSTANCE;

    static {
        INSTANCE = new ScrollConstants();
    }
}
