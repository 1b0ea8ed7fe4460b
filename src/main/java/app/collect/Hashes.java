package app.collect;

/**
 * Hash spreading of the hash-table-backed immutable sets.
 */
public final class Hashes {
    private Hashes() {
    }

    /** The element's hashCode spread over all bits, so a power-of-two mask finds a good slot. */
    public static int tableHash(Object element) {
        int hashCode = element == null ? 0 : element.hashCode();
        return 461845907 * Integer.rotateLeft(hashCode * -862048943, 15);
    }
}
