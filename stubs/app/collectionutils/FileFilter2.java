// Stand-in name for kotlin's empty read-only Set (EmptySet) under another invented package: NONE is the one
// instance (a Set, so it passes where a Set is taken).
package app.collectionutils;

public final class FileFilter2 extends java.util.AbstractSet<Object> {
    public static final FileFilter2 NONE = new FileFilter2();

    private FileFilter2() {
    }

    @Override
    public java.util.Iterator<Object> iterator() {
        return java.util.Collections.emptyIterator();
    }

    @Override
    public int size() {
        return 0;
    }
}
