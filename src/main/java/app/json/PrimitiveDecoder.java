/*
 * Decoder for a single primitive JSON element under the fixed tag "primitive". The constructor
 * adds that tag to the inherited tag list. getElement accepts only that tag, and super_ always
 * reports position 0.
 */
package app.json;

public final class PrimitiveDecoder extends Log2 {
    public final ub.g_2 primitiveElement;

    public PrimitiveDecoder(ub.v_2 json, ub.g_2 primitiveElement, String name) {
        super(json, name);
        this.primitiveElement = primitiveElement;
        for_.add("primitive");
    }

    @Override
    public ub.g_2 getElement(String tag) {
        // == compares references, so this matches the same "primitive" literal that the
        // constructor added.
        if (tag == "primitive") {
            return getJson();
        }
        // Any other tag goes to pb.a_2.throw_ with this message.
        pb.a_2.throw_("This input can only handle primitives with 'primitive' tag");
        return null;
    }

    @Override
    public int super_(rb.e_2 elementDescriptor) {
        return 0;
    }

    @Override
    public ub.g_2 getJson() {
        return primitiveElement;
    }
}
