// Stand-in for an R8 outline class under an invented name. Here: its precondition checks (Guava Preconditions,
// media3 Assertions). Other parts add the members of the same class that belong to their library.
package app.check;

public final class Assertions {
    private Assertions() {
    }

    public static void isTrue(boolean condition) {
        if (!condition) throw new IllegalArgumentException();
    }

    public static void checkArgument(boolean condition, Object value, String template) {
        if (!condition) throw new IllegalArgumentException(template.replace("%s", String.valueOf(value)));
    }

    public static void checkArgument(String message, boolean condition) {
        if (!condition) throw new IllegalArgumentException(message);
    }

    public static void checkState(boolean condition) {
        if (!condition) throw new IllegalStateException();
    }

    public static int checkElementIndex(int index, int size) {
        if (index < 0 || index >= size) throw new IndexOutOfBoundsException("index (" + index + ") must be in [0, " + size + ")");
        return index;
    }

    public static int checkElement(int index, int size) {
        return checkElementIndex(index, size);
    }

    public static int checkIndex(int index, int size) {
        return checkPositionIndex(index, size);
    }

    public static int checkPositionIndex(int index, int size) {
        if (index < 0 || index > size) throw new IndexOutOfBoundsException("index (" + index + ") must be in [0, " + size + "]");
        return index;
    }

    public static void checkRange(int start, int end, int size) {
        if (start < 0 || end < start || end > size) throw new IndexOutOfBoundsException("[" + start + ", " + end + ") not in [0, " + size + "]");
    }

    public static void check(String message, boolean condition) {
        if (!condition) throw new IllegalArgumentException(message);
    }

    public static void check(boolean condition) {
        if (!condition) throw new IllegalStateException();
    }

    // ---- the tile map's marker layout (MapCompose's marker composer) under this name (ui) ----

    /** render(modifier, mapState, content, composer, changed): the map's markers and callouts composed in one node over
     *  the map (the stand-ins do not measure or place, so no marker is moved to its place here). */
    public static void render(Object modifier, Object mapState, Object content, w0.i_2 composer, int changed) {
        j2.LayoutNode.start(composer, modifier instanceof k1.k_2 ? (k1.k_2) modifier : k1.h_2.for_);
        ((kotlin.jvm.functions.Function2) content).invoke(composer, 0);
        composer.endNode();
    }

    // ---- Compose foundation's LazyColumn under the mission list's name (rest) ----

    /** LazyColumn(modifier, state, contentPadding, verticalArrangement, horizontalAlignment, flingBehavior,
     *  userScrollEnabled, overscrollEffect, content): a node over every item (nothing is lazy or scrolled here) */
    public static void Section(k1.k_2 modifier, Object state, Object contentPadding, Object verticalArrangement,
            Object horizontalAlignment, Object flingBehavior, boolean userScrollEnabled, Object overscrollEffect,
            kotlin.jvm.functions.Function1 content, w0.i_2 composer, int changed, int defaults) {
        j2.LayoutNode.start(composer, modifier);
        content.invoke(new ItemList(composer));
        composer.endNode();
    }

    /** LazyListScope: items(count, itemContent) composes itemContent(itemScope, index, composer, changed) per index */
    public static final class ItemList {
        private final w0.i_2 composer;

        ItemList(w0.i_2 composer) {
            this.composer = composer;
        }

        public void items(int count, kotlin.jvm.functions.Function4 itemContent) {
            for (int i = 0; i < count; i++) {
                composer.startReplaceableGroup(i);
                itemContent.invoke(new u.e_2(), i, composer, 0);
                composer.endReplaceableGroup(false);
            }
        }
    }
}
