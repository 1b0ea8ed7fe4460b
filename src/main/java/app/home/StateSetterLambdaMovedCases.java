package app.home;

/**
 * StateSetterLambda's types that nothing constructs (16 and 17 wrap a held callback in a library's u.a_2 / v.a_2,
 * 24 reads a w.t_2), moved aside from StateSetterLambda.java (left out: those library types are declared nowhere).
 */
final class StateSetterLambdaMovedCases {
    final int $type;
    final w0.v0_2 $state;

    StateSetterLambdaMovedCases(w0.v0_2 state, int type) {
        this.$type = type;
        this.$state = state;
    }

    final Object invoke() {
        switch (this.$type) {
            case 16:
                // Types 16 and 17 return a wrapper instead of the unit value. The state must hold
                // a db.d_2, or the cast fails.
                return new u.a_2((db.d_2) this.$state.getValue());
            case 17:
                return new v.a_2((db.d_2) this.$state.getValue());
            case 24:
                // The state must hold a db.l_2 whose result is a w.t_2.
                return (w.t_2) ((db.l_2) this.$state.getValue()).invoke();
            default:
                return pa.r_2.for_;
        }
    }
}
