// Stand-in for the Compose runtime's ComposableLambdaImpl (e1.ne): a composable function value. Invoking it composes
// its block in a restart group of its own key, so a state read inside recomposes just that group.
// It is a db.i_2 / Function2 (composer, changed), db.j_2 / Function3 (p1, composer, changed) and db.k_2 / Function4
// (p1, p2, composer, changed); break_/catch_ are the obfuscated invoke forms.
package e1;

import kotlin.jvm.functions.Function2;

@SuppressWarnings({"rawtypes", "unchecked"})
public class ne implements db.i_2, db.j_2, db.k_2 {
    public final int key;
    public final boolean tracked;
    public Object block;

    public ne(int key, boolean tracked, Object block) {
        this.key = key;
        this.tracked = tracked;
        this.block = block;
    }

    /** update(block): the block that the next invocation runs. */
    public void update(Object block) {
        this.block = block;
    }

    private Object compose(Object[] args) {
        w0.i_2 composer = (w0.i_2) args[args.length - 2];
        composer.u(key);
        Object[] call = args.clone();
        Object result = w0.j_2.call(block, call);
        w0.p1_2 scope = composer.throws_();
        if (scope != null) {
            scope.case_ = (Function2) (c, changed) -> {
                Object[] again = args.clone();
                again[again.length - 2] = c;
                again[again.length - 1] = 1;
                return compose(again);
            };
        }
        return result;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        return compose(new Object[]{composer, changed});
    }

    @Override
    public Object invoke(Object p1, Object composer, Object changed) {
        return compose(new Object[]{p1, composer, changed});
    }

    @Override
    public Object invoke(Object p1, Object p2, Object composer, Object changed) {
        return compose(new Object[]{p1, p2, composer, changed});
    }

    /** invoke(composer, changed) */
    public Object invoke(w0.i_2 composer, Integer changed) {
        return compose(new Object[]{composer, changed});
    }

    /** invoke(p1, p2, composer, changed) */
    public Object break_(Object p1, Object p2, w0.i_2 composer, int changed) {
        return compose(new Object[]{p1, p2, composer, changed});
    }

    /** invoke(p1, composer, changed) */
    public Object catch_(Object p1, w0.i_2 composer, int changed) {
        return compose(new Object[]{p1, composer, changed});
    }

    /** invoke(p1 ... p6, composer, changed) */
    public Object renderBound(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, w0.i_2 composer,
            int changed) {
        return compose(new Object[]{p1, p2, p3, p4, p5, p6, composer, changed});
    }
}
