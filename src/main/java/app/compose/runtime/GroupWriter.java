/*
 * Declares writes of single values into slots; Composer.beginBranch and Composer.beginGroup hand
 * it out. Long, short, char, float, byte and double slots are addressed by SlotTable and index,
 * while boolean, int, string and strategy-based values are addressed by Element2 and index.
 * openComposer leads back to a Composer.
 */
package app.compose.runtime;

import serial.builtins.SlotTable;
import serialization.SerializationStrategy;
import ui.elements.Element2;

public interface GroupWriter {

    void writeLongSlot(SlotTable table, int index, long value);

    boolean isInserting(Element2 element);

    void beginWriting(Element2 element);

    void writeBooleanSlot(Element2 element, int index, boolean value);

    void writeIntSlot(Element2 element, int index, int value);

    Composer openComposer(SlotTable table, int index);

    void writeValue(Element2 element, int index, SerializationStrategy strategy, Object value);

    void writeShortSlot(SlotTable table, int index, short value);

    void writeCharSlot(SlotTable table, int index, char value);

    void writeFloatSlot(SlotTable table, int index, float value);

    void writeByteSlot(SlotTable table, int index, byte value);

    void writeDoubleSlot(SlotTable table, int index, double value);

    void writeStringSlot(Element2 element, int index, String value);
}
