package app.ui.components;

import app.coroutines.flow.NullaryFunction;
import app.graphics.ColorUtils;

// Supplies the base color adjusted with a factor of 0.65.
public final class SeededPointFactory implements NullaryFunction {
    /**
     * Holds no state, so one shared instance serves every caller. Each call still returns a new
     * ColorUtils.
     */
    public static final SeededPointFactory INSTANCE = new SeededPointFactory();

    @Override
    public final Object invoke() {
        long color = ColorUtils.lerp(0.65F, ColorUtils.BASE_COLOR);
        return new ColorUtils(color);
    }
}
