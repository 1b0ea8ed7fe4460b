// Stand-in for Compose's saveable runtime (RememberSaveableKt / SaveableStateHolderKt, h1.d_2). Values are kept
// for as long as the composition keeps their place (there is no saved-instance state to outlive it here).
package h1;

import java.util.Arrays;

public final class d_2 {
    private d_2() {
    }

    /** What rememberSaveable keeps: the inputs it was made for and the value. */
    static final class Saved {
        final Object[] inputs;
        final Object value;

        Saved(Object[] inputs, Object value) {
            this.inputs = inputs;
            this.value = value;
        }
    }

    /** rememberSaveable(inputs..., init): init's value, made again when the inputs change. */
    public static Object try_(Object[] inputs, Object init, w0.i_2 composer, int changed) {
        Object slot = composer.g();
        if (slot instanceof Saved && Arrays.equals(((Saved) slot).inputs, inputs)) {
            return ((Saved) slot).value;
        }
        Saved made = new Saved(inputs.clone(), w0.j_2.call(init));
        composer.C(made);
        return made.value;
    }

    /** Saver(save, restore): save is a Function2 (scope, value), restore a Function1 (saved). */
    public static k0.b new_(Object save, Object restore) {
        return new k0.b() {
            @Override
            public Object save(Object scope, Object value) {
                return w0.j_2.call(save, scope, value);
            }

            @Override
            public Object restore(Object saved) {
                return w0.j_2.call(restore, saved);
            }
        };
    }

    /** rememberSaveable(inputs..., saver, init) */
    public static Object else_(Object[] inputs, Object saver, Object init, w0.i_2 composer, int changed) {
        return try_(inputs, init, composer, changed);
    }

    /** rememberSaveableStateHolder() */
    public static ly_2 goto_(w0.i_2 composer) {
        Object slot = composer.g();
        if (!(slot instanceof ly_2)) {
            slot = new ly_2(new java.util.LinkedHashMap<>());
            composer.C(slot);
        }
        return (ly_2) slot;
    }
}
