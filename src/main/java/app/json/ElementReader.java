/*
 * Builds a tb.m_2 element decoder for a descriptor and passes it a callback bound to this object's
 * readIfAbsent.
 */
package app.json;

public final class ElementReader {

    public final tb.m_2 elementDecoder;

    /**
     * Mutable flag on the reader; nothing in this class reads or writes it.
     */
    public boolean hasDefault;

    public ElementReader(rb.e_2 descriptor) {
        elementDecoder = new tb.m_2(descriptor, new j3.n_2(2, this, ElementReader.class, "readIfAbsent", "readIfAbsent(Lkotlinx/serialization/descriptors/SerialDescriptor;I)Z", 0, 2));
    }
}
