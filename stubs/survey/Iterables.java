// Stand-in for kotlin.collections' collectionSizeOrDefault under the obstacle HUD's invented name: hands on to qa.g_2.m.
package survey;

public final class Iterables {
    private Iterables() {
    }

    public static int sizeOrDefault(Iterable iterable, int fallback) {
        return qa.g_2.m(iterable, fallback);
    }
}
