/*
 * Holds a constant zero and, when the class first initialises, runs two factory calls only for
 * their side effects.
 */
package app.feed.nav;

import app.graphics.ColorValues;
import app.motion.Animations;

public abstract class Defaults {
    public static final int value;

    static {
        value = 0;
        // Return values are not used.
        ColorValues.fromLong(4284900966L);
        Animations.create(0.0F, 3);
    }
}
