/*
 * Declares lookups into stored slots: typed reads, counting and skipping groups, key checks, and
 * resolveSlot, which takes a SerializationStrategy and an optional previous value. Most primitive
 * reads address a SlotTable by index, while readIntSlot and readString take an index and an
 * Element2. openReader turns a table position into a SlotReader for reading values in sequence.
 */
package app.compose.runtime;

import modules.SerializersModule;
import serial.builtins.SlotTable;
import serialization.SerializationStrategy;
import ui.elements.Element2;

public interface Composition {

    // Same as resolveSlot without a previous value.
    static Object resolveNewSlot(Composition composition, Element2 element, int index, SerializationStrategy strategy) {
        return composition.resolveSlot(element, index, strategy, null);
    }

    char readCharSlot(SlotTable table, int index);

    void skipGroup(Element2 element);

    long readLongSlot(SlotTable table, int index);

    boolean containsKey(int index, Element2 element);

    SerializersModule getRecomposer();

    int readIntSlot(int index, Element2 element);

    double readDoubleSlot(SlotTable table, int index);

    int countGroups(Element2 element);

    short readShortSlot(SlotTable table, int index);

    Object resolveSlot(Element2 element, int index, SerializationStrategy strategy, Object previous);

    SlotReader openReader(SlotTable table, int index);

    String readString(int index, Element2 element);

    float readFloatSlot(SlotTable table, int index);

    byte readByteSlot(SlotTable table, int index);
}
