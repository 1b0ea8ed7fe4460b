package app.common;

/**
 * The app's no-argument lambdas over one capture (an R8 lambda group), by kind (HomeGuideScreen's callers pass it):
 * 8 the guide's entry view back handler: leaves the guide (calls the captured onClick);
 * 12 the guide pager's state factory (rememberSaveable's init): a pager state on page 0 whose page count is the
 * captured count function.
 */
public final class CallbackAction implements app.coroutines.flow.NullaryFunction {
    public final int kind;
    public final Object target;

    public CallbackAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 8:
                ((db.l_2) target).invoke();
                return pa.r_2.for_;
            case 12:
                return new x.o_2(0, 0.0F, (db.l_2) target);
            default:
                throw new IllegalStateException("CallbackAction kind " + kind);
        }
    }
}
