package app.media2;

import app.ui.lambdas.ImageFrame;
import app.ui.lambdas.ImageSource;
import app.ui.lambdas.RenderScope;

import app.home.MissionIconLambda;

import app.coroutines.flow.TernaryFunction;

import app.geometry.SizeUtils;

import app.io.FileIo;

import app.collections.EmptyMaps;


/**
 * Variant 0 lays out scaled content (variant 1, a drag turned into a directional input, is moved aside).
 */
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
                SizeUtils constraints = SizeUtils.copy(0, 0, 0, Integer.MAX_VALUE, 3, sizeUtilsVar.value);
                ImageFrame placeable = imageSource.measure(constraints);
                float scale = this.scale;
                int i = placeable.height;
                float f = i;
                // Shrink the content so that its height stays within the limit
                float scaleX = f > scale && i > 0 ? scale / f : 1.0f;
                int n = FileIo.roundToInt(placeable.width * scaleX);
                int k = FileIo.roundToInt(placeable.height * scaleX);
                MissionIconLambda layoutBlock = new MissionIconLambda(placeable, scaleX, 1);
                // Lays out at the scaled size. The placement block receives the same factor.
                result = renderScope.layout(n, k, EmptyMaps.EMPTY, layoutBlock);
                break;
            default:
                // Variant 1 (a drag turned into the pod's directional input) waits in ScaledLayoutLambdaMovedCases:
                // nothing in the build constructs it (left out).
                result = pa.r_2.for_;
                break;
        }
        return result;
    }
}
