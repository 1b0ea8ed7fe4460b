package app.compose.lambdas;

/**
 * One no-argument action over three captured values, picked by kind (an R8 group; each part adds the kinds its
 * callers construct). 21: the map settings' Clear cache button (scope, context, size state): clears the tile cache
 * on the scope and writes the size left into the state.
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
    public final Object invoke() {
        switch (kind) {
            case 21:
                kotlinx.coroutines.BuildersKt.launch((kotlinx.coroutines.CoroutineScope) first,
                        kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                        (scope, continuation) -> app.settings2.ParamTextLoaderKt.loadParamText((android.content.Context) second,
                                (androidx.compose.runtime.MutableState) third, 1, (kotlin.coroutines.Continuation) continuation));
                return kotlin.Unit.INSTANCE;
            default:
                throw new IllegalArgumentException("StateMachineTask kind " + kind);
        }
    }
}
