package b0;

/**
 * The app's R8 lambda group b0.a_2: restart lambdas of composables, by case (the callers pass it).
 * 5: DroneScreenKt.showConnectionPanel(player, modifier); 6: DroneScreenKt.showConnectionStatus(source, modifier).
 */
public class a_2 implements app.coroutines.flow.BinaryFunction {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public a_2() {
        this(null, null, null, -1);
    }

    public a_2(int a0, Object a1, Object a2, int kind) {
        this(Integer.valueOf(a0), a1, a2, kind);
    }

    public a_2(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changedArg) {
        switch (kind) {
            case 5:
                app.map.DroneScreenKt.showConnectionPanel((x4.i0_2) first, (k1.k_2) second, (w0.i_2) composer,
                        w0.j_2.volatile_((Integer) third | 1));
                return pa.r_2.for_;
            case 6:
                app.map.DroneScreenKt.showConnectionStatus(first, (k1.k_2) second, (w0.i_2) composer,
                        w0.j_2.volatile_((Integer) third | 1));
                return pa.r_2.for_;
            default:
                throw new IllegalStateException("b0.a_2 case " + kind);
        }
    }
}
