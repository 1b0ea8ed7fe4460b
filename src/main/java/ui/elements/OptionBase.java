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
}
