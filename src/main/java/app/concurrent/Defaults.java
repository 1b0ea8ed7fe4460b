/*
 * Holds one shared static d_2 instance created when the class loads.
 */
package app.concurrent;

import u3.d_2;

public abstract class Defaults {
    public static final d_2 DEFAULT = new d_2();
}
