/*
 * Serves two variants through one float: variant 0 is a layout step that measures content and
 * scales it down so its height fits within the float, and the other variant turns a drag offset
 * into horizontal and vertical percentages of the float and sends them as directional input.
 */
package app.media2;

import app.ui.lambdas.ImageFrame;
import app.ui.lambdas.ImageSource;
import app.ui.lambdas.RenderScope;

import app.home.MissionIconLambda;

import app.compat2.CompatUtils;

import app.hud.RenderConstants;

import app.coroutines.flow.TernaryFunction;

import app.geometry.SizeUtils;

import app.io.FileIo;

import app.text.StringResources;

import app.collections.EmptyMaps;

import app.input.DelayEvent;

import app.lang.UnitValue;

public final class ScaledLayoutLambda implements TernaryFunction {

    public final int variant;
    public final float scale;

    public ScaledLayoutLambda(float f, int i) {
        this.variant = i;
        this.scale = f;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Object result;
        switch (variant) {
            case 0:
                RenderScope renderScope = (RenderScope) obj;
                ImageSource imageSource = (ImageSource) obj2;
                SizeUtils sizeUtilsVar = (SizeUtils) obj3;
                // The incoming constraints are copied with one bound set to Integer.MAX_VALUE, so
                // measuring does not clip the content before it is scaled.
                SizeUtils constraints = SizeUtils.copy(0, 0, 0, Integer.MAX_VALUE, 3, sizeUtilsVar.value);
                ImageFrame placeable = imageSource.measure(constraints);
                float scale = this.scale;
                int i = placeable.height;
                float f = i;
                // Shrink the content so that its height stays within the limit
                float scaleX = f > scale && i > 0 ? scale / f : 1.0f;
                int n = FileIo.roundToInt(placeable.width * scaleX);
                int k = FileIo.roundToInt(placeable.height * scaleX);
                // The same factor is handed to the placement block, so drawing matches the
                // reported size.
                MissionIconLambda layoutBlock = new MissionIconLambda(placeable, scaleX, 1);
                result = renderScope.layout(n, k, EmptyMaps.EMPTY, layoutBlock);
                break;
            default:
                DelayEvent directionalInput = (DelayEvent) obj;
                float dragX = (Float) obj2;
                float dragY = (Float) obj3;
                float maxTargetOffset = RenderConstants.WARN_RADIUS;
                float range = this.scale;
                // Drag offsets as a percentage of the limit, clamped to [-100, 100]
                CompatUtils.updateDirectionalInput(range <= 0.0f ? 0 : StringResources.coerceIn((int) (dragX / range * 100), -100, 100),
                        !(range <= 0.0f) ? StringResources.coerceIn((int) (-dragY / range * 100), -100, 100) : 0);
                result = UnitValue.INSTANCE;
                break;
        }
        return result;
    }
}
