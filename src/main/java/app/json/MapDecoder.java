/*
 * Decodes a map as a flat series of key and value slots. It takes a fixed copy of the key list,
 * walks 2×keys positions, and gives each position the key of its pair.
 */
package app.json;

import java.util.List;

public final class MapDecoder extends FrameSequenceSender {
    public final ub.w_2 mapDescriptor;

    public final List keys;

    public final int elementCount;

    public int elementIndex;

    public MapDecoder(ub.v_2 encoderConfig, ub.w_2 mapDescriptor) {
        super(encoderConfig, mapDescriptor, null, 12);
        this.mapDescriptor = mapDescriptor;
        this.keys = qa.f_2.V((Iterable)mapDescriptor.goto_.keySet());
        // Each key takes two slots: keys [a, b] give 4 slots, numbered 0 to 3.
        this.elementCount = keys.size() * 2;
        // Starts at -1, so the first super_ call yields slot 0.
        this.elementIndex = -1;
    }

    @Override
    public int super_(rb.e_2 descriptor) {
        // Once all slots are used it returns -1; an empty map returns -1 at once.
        if (elementIndex < elementCount - 1) {
            int nextIndex = ++elementIndex;
            return nextIndex;
        }
        return -1;
    }

    @Override
    public String e(int index, rb.e_2 descriptor) {
        // index / 2 maps both slots of a pair to the same key, for example slot 3 maps to keys[1].
        return (String)keys.get(index / 2);
    }

    // Even indices are keys, odd indices their values
    @Override
    public ub.g_2 getElement(String tag) {
        // Parity is taken from elementIndex, the slot most recently returned by super_, not from
        // the tag.
        if (elementIndex % 2 == 0) {
            // A key slot returns the key text itself, wrapped by ub.h_2.try_.
            return ub.h_2.try_(tag);
        }
        // A value slot looks up the tag in the map via qa.s_2.c.
        return (ub.g_2)qa.s_2.c(tag, mapDescriptor);
    }

    @Override
    public void for_(rb.e_2 descriptor) {
    }

    @Override
    public ub.g_2 getJson() {
        return mapDescriptor;
    }

    @Override
    public ub.w_2 getJsonObject() {
        return mapDescriptor;
    }
}
