package t0;

/**
 * The app's R8 lambda group t0.e1_2 (moved from the generated stand-in): no-argument lambdas over an index and a
 * one-argument callback, by case (HomeGuideScreen.renderGuidePage builds them):
 * 1 a page dot: selects its own page (callback(index));
 * 2 Previous: selects the page before the shown one (callback(index - 1));
 * 3 Next: selects the page after it (callback(index + 1)).
 */
public class e1_2 implements app.coroutines.flow.NullaryFunction {
    public final int index;
    public final int kind;
    public final db.d_2 callback;

    public e1_2() {
        this(0, -1, null);
    }

    public e1_2(int index, int kind, db.d_2 callback) {
        this.index = index;
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 1:
                callback.invoke(index);
                break;
            case 2:
                callback.invoke(index - 1);
                break;
            case 3:
                callback.invoke(index + 1);
                break;
            default:
                throw new IllegalStateException("t0.e1_2 kind " + kind);
        }
        return pa.r_2.for_;
    }
}
