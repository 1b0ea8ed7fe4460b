/*
 * A coroutine body that installs three click handlers on a SimulationController: an
 * AirspaceTapHandler on leftPanel, another on rightPanel, and a ScreenContentLambda on its
 * stateHolder. Through create, the captured controller, AtomicReference, view model and two state
 * holders are copied into a fresh instance bound to the new continuation, and invoke runs that
 * copy. The body has no suspension point, so each run sets the three handlers in one pass and
 * returns.
 */
package app.map;

import java.util.concurrent.atomic.AtomicReference;

import app.ui.ScreenContentLambda;
import app.vehicle2.MainViewModel;
import app.tiles.SimulationController;

import kotlinx.coroutines.CoroutineScope;

public final class RefreshCoroutine extends wa.a_2 implements app.coroutines.flow.BinaryFunction {
    public final w0.v0_2 $onFeature2Click;
    public final w0.v0_2 $onFeatureClick;
    public final MainViewModel $viewModel;
    /**
     * The same AtomicReference instance is passed to all three handlers.
     */
    public final AtomicReference $wrap;
    public final SimulationController $ww;

    public RefreshCoroutine(SimulationController simulationController, AtomicReference atomicReference, MainViewModel mainViewModel, w0.v0_2 mutableState, w0.v0_2 mutableState2, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$ww = simulationController;
        this.$wrap = atomicReference;
        this.$viewModel = mainViewModel;
        this.$onFeatureClick = mutableState;
        this.$onFeature2Click = mutableState2;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new RefreshCoroutine(this.$ww, this.$wrap, this.$viewModel, this.$onFeatureClick, this.$onFeature2Click, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke runs a new instance built by create, so repeated calls do not share a
        // continuation.
        return ((RefreshCoroutine) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(pa.r_2.for_);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        pa.l_2.else_(result);
        // The map's tap and long-press handlers (SimulationController.leftPanel / rightPanel) and its markers' click
        // handler (the marker state's handler). Both handlers share the reference and view model. The trailing 0 and 1 choose the
        // handler variant, and each gets its own state.
        this.$ww.leftPanel = new AirspaceTapHandler(this.$wrap, this.$viewModel, this.$onFeatureClick, 0);
        this.$ww.rightPanel = new AirspaceTapHandler(this.$wrap, this.$viewModel, this.$onFeature2Click, 1);
        // The marker handler reuses $onFeatureClick, the same holder the leftPanel handler gets;
        // $onFeature2Click reaches only the rightPanel handler.
        this.$ww.stateHolder.handler = new ScreenContentLambda(this.$wrap, this.$ww, this.$viewModel, this.$onFeatureClick, 4);
        return pa.r_2.for_;
    }
}
