package ui.elements;

/**
 * The kind of an Element2 (kotlinx.serialization's SerialKind as the first commit's descriptor copy has it): each
 * kind is one instance of a subclass, told apart by identity; value is the int R8 left on the constructor.
 */
public abstract class OptionBase {
    public final int value;

    protected OptionBase(final int value) {
        this.value = value;
    }

    /**
     * An R8-merged static under this name (AndroidTileCache calls it): runs block at once on a new daemon thread
     * named name, so the caller (startup) does not wait for it.
     */
    public static Thread schedule(final kotlin.jvm.functions.Function0<kotlin.Unit> block, final String name) {
        return kotlin.concurrent.ThreadsKt.thread(true, true, null, name, -1, block);
    }
}
