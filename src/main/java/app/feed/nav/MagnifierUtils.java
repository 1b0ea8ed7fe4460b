/*
 * Builds the magnifier modifier only where the platform magnifier exists, API 28 and later; below
 * that it returns ModifierFactory.DEFAULT, so callers get a Modifier2 either way. Also defines the
 * named property key MagnifierPositionInRoot.
 */
package app.feed.nav;

import android.os.Build;

import app.coroutines.flow.UnaryFunction;
import app.modifier.Modifier2;
import app.modifier.ModifierFactory;
import app.util.PropertyKey;

public abstract class MagnifierUtils {
    public static final PropertyKey positionInRootKey = new PropertyKey("MagnifierPositionInRoot");

    public static Modifier2 createMagnifier(UnaryFunction magnifierCalculation, UnaryFunction defaults2, MagnifierParams magnifierCalculation2) {
        if (isMagnifierSupported()) {
            return new ReplyCode(magnifierCalculation, defaults2, magnifierCalculation2);
        }
        return ModifierFactory.DEFAULT;
    }

    public static boolean isMagnifierSupported() {
        return Build.VERSION.SDK_INT >= 28;
    }
}
