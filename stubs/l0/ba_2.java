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
}
