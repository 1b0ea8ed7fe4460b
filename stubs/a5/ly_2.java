// Stand-in for an R8 outline class (string building and data-class hash steps). Other parts add the members of
// the same class that belong to their library (one class, one file).
package a5;

public final class ly_2 {
    private ly_2() {
    }

    public static StringBuilder static_(String a, int b, String c, int d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }

    public static String this_(int value, String prefix) {
        return prefix + value;
    }

    public static String break_(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    public static String catch_(int value, String separator, StringBuilder builder) {
        return builder.append(separator).append(value).toString();
    }

    /** (hash + flag's hash) * factor */
    public static int case_(int hash, int factor, boolean flag) {
        return (hash + Boolean.hashCode(flag)) * factor;
    }

    /** (hash + value's hash) * factor */
    public static int for_(int hash, Object value, int factor) {
        return (hash + value.hashCode()) * factor;
    }

    /** (hash + value's hash) * factor */
    public static int new_(int value, int hash, int factor) {
        return (hash + Integer.hashCode(value)) * factor;
    }

    // ---- Compose UI outlines (composeui) ----

    /** Spacer(height(modifier, gap)), then stringResource(id). */
    public static String import_(k1.k_2 modifier, float gap, w0.i_2 composer, int id, w0.i_2 composer2) {
        s.o_2.this_(s.o1_2.break_(modifier, gap), composer);
        return ju.o_2.d(id, composer2);
    }

    /** stringResource(id) inside a replace group of key. */
    public static String native_(w0.i_2 composer, int key, int id, w0.i_2 composer2, boolean isNode) {
        composer.t(key);
        String text = ju.o_2.d(id, composer2);
        composer.endGroup(false);
        return text;
    }

    /** Closes three open nodes in order (the end of a Row in a Column in a Column). */
    public static void abstract_(w0.i_2 composer, boolean first, boolean second, boolean third) {
        composer.public_(first);
        composer.public_(second);
        composer.public_(third);
    }
}
