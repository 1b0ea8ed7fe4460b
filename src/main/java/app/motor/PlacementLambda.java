/*
 * Adapts PlacementRenderer.drawPlacement to a three-argument function. It unwraps the time from a
 * DelayEvent and the color from a ColorUtils, adds the renderer's default offset, and returns
 * Unit.
 */
package app.motor;

import kotlin.Unit;
import app.coroutines.flow.TernaryFunction;
import draw.canvas.DrawScope;
import geometry.DelayEvent;
import graphics.ColorUtils;

public final class PlacementLambda implements TernaryFunction {
    public static final PlacementLambda instance = new PlacementLambda();

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        DrawScope drawScope = (DrawScope) p1;
        long time = ((DelayEvent) p2).timeMillis;
        long color = ((ColorUtils) p3).value;

        PlacementRenderer.drawPlacement(drawScope, time, PlacementRenderer.defaultOffset, color);
        return Unit.INSTANCE;
    }
}
