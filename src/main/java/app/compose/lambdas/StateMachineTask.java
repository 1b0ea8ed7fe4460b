package app.compose.lambdas;

import app.vehicle2.MainViewModel;

/**
 * The app's merged no-argument actions over three captured values; kind selects the body. Kind 4 is the map context
 * menu's "Change altitude" (MapUiHelpers): the altitude dialog opens at the vehicle's present altitude (the last
 * value it showed while the vehicle has no position fix). Kind 21 is the map settings' Clear cache button (scope,
 * context, size state): it clears the tile cache on the scope and writes the size left into the state.
 */
public final class StateMachineTask implements app.coroutines.flow.NullaryFunction {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public StateMachineTask(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 4: {
                w0.v0_2 altitude = (w0.v0_2) second;
                w0.v0_2 showAltitudeDialog = (w0.v0_2) third;
                kotlin.Triple point = MainViewModel.currentPoint();
                if (point != null) {
                    altitude.setValue(point.getThird());
                }
                showAltitudeDialog.setValue(Boolean.TRUE);
                return pa.r_2.for_;
            }
            case 21:
                kotlinx.coroutines.BuildersKt.launch((kotlinx.coroutines.CoroutineScope) first,
                        kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                        (scope, continuation) -> app.settings2.ParamTextLoaderKt.loadParamText((android.content.Context) second,
                                (androidx.compose.runtime.MutableState) third, 1, (kotlin.coroutines.Continuation) continuation));
                return pa.r_2.for_;
            default:
                throw new IllegalStateException("StateMachineTask kind " + kind);
        }
    }
}
