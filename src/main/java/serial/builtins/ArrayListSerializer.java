/*
 * Supplies the collection hooks of tb.g_2 for ArrayList. size and iterator read a finished list,
 * for_ starts an empty list as the builder, catch_ inserts each decoded element, and break_ hands
 * the builder back as the result. The descriptor wraps the element serializer's descriptor, which
 * must not be null.
 */
package serial.builtins;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;

/**
 * Serializer adapter for {@link java.util.ArrayList}.
 */
public final class ArrayListSerializer extends tb.g_2 {
    public final tb.o_2 descriptor;

    public ArrayListSerializer(qb.l_2 elementSerializer) {
        super(elementSerializer);
        this.descriptor = new tb.o_2(Objects.requireNonNull(elementSerializer.getDescriptor()));
    }

    private static ArrayList uncheckedCast(Object obj) { return (ArrayList) obj; }

    @Override public int case_(Object collection) { return ((Collection<?>) collection).size(); }
    @Override public Iterator try_(Object collection) { return ((Collection<?>) collection).iterator(); }
    @Override public Object for_() { return new ArrayList<Object>(); }
    @Override public int new_(Object builder) { return uncheckedCast(builder).size(); }
    /**
     * add(index, element) needs index within 0..size, so elements must arrive in order; index 1 on
     * an empty builder throws.
     */
    @Override public void catch_(int index, Object builder, Object element) { uncheckedCast(builder).add(index, element); }
    @Override public Object break_(Object builder) { return uncheckedCast(builder); }
    @Override public rb.e_2 getDescriptor() { return descriptor; }
    @Override public Object this_(Object collection) { throw null; }
}
