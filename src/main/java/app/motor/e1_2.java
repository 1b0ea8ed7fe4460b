package app.motor;

/** The media viewer's navigation buttons: kind 4 opens the next item (index + 1), kind 5 the previous (index - 1). */
public final class e1_2 implements app.coroutines.flow.NullaryFunction {
    public final int index;
    public final int kind;
    public final db.d_2 onNavigate;

    public e1_2(int index, int kind, db.d_2 onNavigate) {
        this.index = index;
        this.kind = kind;
        this.onNavigate = onNavigate;
    }

    @Override
    public Object invoke() {
        onNavigate.invoke(kind == 5 ? index - 1 : index + 1);
        return pa.r_2.for_;
    }
}
