package app.common;

/**
 * The app's R8 lambda group CallbackAction: no-argument callbacks over one capture, by kind.
 * 8: the home guide's back handler hands on to the screen's close callback.
 * 12: the home guide pager's state factory: a pager state on the first page, its count from the given provider.
 */
public final class CallbackAction implements app.coroutines.flow.NullaryFunction {
    public final int kind;
    public final Object value;

    public CallbackAction(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 8:
                ((db.l_2) value).invoke();
                return pa.r_2.for_;
            case 12:
                return new x.o_2(0, 0.0F, (db.l_2) value);
            default:
                throw new IllegalStateException("CallbackAction kind " + kind);
        }
    }
}
