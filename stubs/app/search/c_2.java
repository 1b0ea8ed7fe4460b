// Stand-in name for kotlin.text.Regex (R8 name in this package): the lowest name, a mb.c_2.
package app.search;

public class c_2 extends mb.c_2 {
    public c_2(String pattern) {
        super(pattern);
    }

    /** Regex(pattern) with a default-argument mask */
    public c_2(String pattern, int mask) {
        super(pattern);
    }
}
