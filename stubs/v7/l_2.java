// Stand-in for an R8 outline class: string concatenation steps.
package v7;

public final class l_2 {
    private l_2() {
    }

    public static String else_(int value, String suffix, StringBuilder builder) {
        return builder.append(value).append(suffix).toString();
    }

    public static String case_(int value, String suffix) {
        return value + suffix;
    }
}
