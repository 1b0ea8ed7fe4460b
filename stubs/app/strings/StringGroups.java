// Stand-in for an R8 outline of Compose code under an invented name: a replace group of key around stringResource(id).
package app.strings;

public final class StringGroups {
    private StringGroups() {
    }

    public static String groupedString(w0.i_2 composer, int key, int id, w0.i_2 composer2, boolean isNode) {
        composer.t(key);
        String s = ju.o_2.d(id, composer2);
        composer.endGroup(isNode);
        return s;
    }
}
