// Stand-in for Compose ui's MeasurePolicy under an invented name (measure.MultiContentLambda): a h2.l0_2 whose
// measure is measureChildren(scope, measurables, constraints).
package measure;

import java.util.List;

public interface MultiContentLambda extends h2.l0_2 {
    app.ui.lambdas.DecodeResult measureChildren(app.ui.lambdas.RenderScope scope, List items, long constraints);

    @Override
    default h2.m0_2 else_(h2.n0 scope, List measurables, long constraints) {
        return measureChildren(scope instanceof app.ui.lambdas.RenderScope ? (app.ui.lambdas.RenderScope) scope
                : new app.ui.lambdas.RenderScope() {
                    @Override
                    public float for_() {
                        return scope.for_();
                    }

                    @Override
                    public float l() {
                        return scope.l();
                    }
                }, measurables, constraints);
    }
}
