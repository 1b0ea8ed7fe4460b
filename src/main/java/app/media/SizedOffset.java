/*
 * Pairs an int size with a long offset, both fixed at construction.
 */
package app.media;

public final class SizedOffset {

    public final int size;
    public final long offset;

    public SizedOffset(int size, long offset) {
        this.size = size;
        this.offset = offset;
    }

}
