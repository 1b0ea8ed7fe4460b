package app.media2;

import app.compat2.CompatUtils;
import app.hud.RenderConstants;
import app.input.DelayEvent;
import app.lang.UnitValue;
import app.text.StringResources;

/**
 * ScaledLayoutLambda's variant 1 (a drag turned into a directional input), moved aside verbatim: nothing in the
 * program constructs it (left out).
 */
public abstract class ScaledLayoutLambdaMovedCases {
    public static Object invoke(float scale, Object obj, Object obj2, Object obj3) {
        Object result;
        switch (1) {
            default:
                DelayEvent directionalInput = (DelayEvent) obj;
                float dragX = (Float) obj2;
                float dragY = (Float) obj3;
                float maxTargetOffset = RenderConstants.WARN_RADIUS;
                float range = scale;
                // Drag offsets as a percentage of the limit, clamped to [-100, 100]
                CompatUtils.updateDirectionalInput(range <= 0.0f ? 0 : StringResources.coerceIn((int) (dragX / range * 100), -100, 100),
                        !(range <= 0.0f) ? StringResources.coerceIn((int) (-dragY / range * 100), -100, 100) : 0);
                result = UnitValue.INSTANCE;
                break;
        }
        return result;
    }
}
