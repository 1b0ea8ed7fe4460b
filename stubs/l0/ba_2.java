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

    /** set-composite-key-hash step of a layout node (WindowHelper.renderAnchored): hands on to w0.j_2.import_ */
    public static void static_(int keyHash, w0.i_2 composer, int hash, Object setter) {
        w0.j_2.import_(composer, hash, setter);
    }

    /** remember { MutableInteractionSource() } */
    public static Object public_(w0.i_2 composer) {
        Object source = new q.d_2();
        composer.C(source);
        return source;
    }

    /** The node factory of a layout (ComposeUiNode.Constructor), after the startReusableNode step. */
    public static j2.ba_2 goto_(Object companion, w0.i_2 composer) {
        composer.w();
        return j2.ja_2.new_;
    }

    /** A layout node's setter steps: composite key hash, the deactivated-node check, then the modifier. */
    public static void package_(w0.i_2 composer, int keyHash, w0.i_2 composer2, w0.i_2 composer3, k1.k_2 modifier) {
        w0.j_2.import_(composer, keyHash, j2.ja_2.this_);
        w0.j_2.extends_(composer2, j2.ja_2.break_);
        w0.j_2.private_(j2.ja_2.case_, modifier, composer3);
    }

    /** A column node's first setters (measure policy, locals); gives the key hash on for package_. */
    public static int break_(w0.i_2 composer, Object policy, w0.i_2 composer2, Object locals, int keyHash) {
        w0.j_2.private_(j2.ja_2.goto_, policy, composer);
        w0.j_2.private_(j2.ja_2.else_, locals, composer2);
        return keyHash;
    }

    /** The same steps for a row or other layout node. */
    public static int this_(w0.i_2 composer, Object policy, w0.i_2 composer2, Object locals, int keyHash) {
        return break_(composer, policy, composer2, locals, keyHash);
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
