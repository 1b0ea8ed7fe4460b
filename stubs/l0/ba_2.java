// Stand-in for an R8 outline class. Here: string concatenation and StringBuilder steps. Other parts add the
// members of the same class that belong to their library (one class, one file).
package l0;

public final class ba_2 {
    private ba_2() {
    }

    public static String abstract_(Object a, Object b) {
        return String.valueOf(a) + b;
    }

    public static String class_(Object a, Object b) {
        return String.valueOf(a) + b;
    }

    public static String const_(Object a, Object b, Object c) {
        return String.valueOf(a) + b + c;
    }

    public static String continue_(Object a, Object b, Object c) {
        return String.valueOf(a) + b + c;
    }

    public static String final_(StringBuilder builder, Object a, Object b) {
        return builder.append(a).append(b).toString();
    }

    public static void return_(int a, int b, String afterA, String afterB, StringBuilder builder) {
        builder.append(a).append(afterA).append(b).append(afterB);
    }

    // ---- Compose UI outlines (composeui) ----

    /** Sets the node's composite key hash and applies the deactivated-node check (a node's setter steps). */
    public static void switch_(int keyHash, w0.i_2 composer, j2.ly_2 setKeyHash, w0.i_2 composer2, j2.e_2 block) {
        w0.j_2.import_(composer, keyHash, setKeyHash);
        w0.j_2.extends_(composer2, block);
    }

    /** Spacer(height(modifier, gap)), then stringResource(id). */
    public static String super_(k1.k_2 modifier, float gap, w0.i_2 composer, int id, w0.i_2 composer2) {
        s.o_2.this_(s.o1_2.break_(modifier, gap), composer);
        return ju.o_2.d(id, composer2);
    }

    /** Opens and closes a replace group of key, then gives the when-branch error to throw. */
    public static RuntimeException case_(int key, w0.i_2 composer, boolean isNode) {
        composer.t(key);
        composer.endGroup(false);
        return new kotlin.NoWhenBranchMatchedException();
    }
}
