package t0;

/**
 * The app's R8 lambda group t0.e1_2: no-argument callbacks over an index and a page picker (db.d_2), by case.
 * 1: a guide pager dot picks its own page; 2: Previous picks the page before the index; 3: Next the page after it.
 */
public class e1_2 implements app.coroutines.flow.NullaryFunction {
    public final int index;
    public final int kind;
    public final db.d_2 onPageSelected;

    public e1_2(int index, int kind, db.d_2 onPageSelected) {
        this.index = index;
        this.kind = kind;
        this.onPageSelected = onPageSelected;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 1:
                onPageSelected.invoke(index);
                break;
            case 2:
                onPageSelected.invoke(index - 1);
                break;
            case 3:
                onPageSelected.invoke(index + 1);
                break;
            default:
                throw new IllegalStateException("t0.e1_2 case " + kind);
        }
        return pa.r_2.for_;
    }
}
