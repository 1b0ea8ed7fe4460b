/*
 * Tests whether a descriptor is one of four fixed built-in inline descriptors.
 */
package app.json;

import java.util.Set;

import serial.builtins.a1_2;
import serial.builtins.d1_2;
import serial.builtins.g1_2;
import serial.builtins.x0_2;

public abstract class InlineDescriptors {
    /**
     * The set is built once from the four serial.builtins descriptors.
     */
    public static final Set inlineDescriptors = qa.w_2.o(new rb.e_2[]{a1_2.new_, d1_2.new_, x0_2.new_, g1_2.new_});

    public static final boolean isInlineDescriptor(rb.e_2 descriptor) {
        // Both checks must pass, so an inline descriptor outside the set returns false.
        return descriptor.isInline() && inlineDescriptors.contains(descriptor);
    }
}
