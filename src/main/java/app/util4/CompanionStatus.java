package app.util4;

/**
 * Supplies a value (the supplier that MemoizingSupplier and OnceSupplier wrap).
 */
public interface CompanionStatus {
    Object get();
}
