// Stand-in for an R8-merged statics class (s4.v_2): here Guava's Preconditions.checkArgument with a long argument.
package s4;

public final class v_2 {
    private v_2() {
    }

    public static void throw_(boolean expression, long arg, String template) {
        if (!expression) throw new IllegalArgumentException(template.replace("%s", String.valueOf(arg)));
    }
}
