/*
 * Reads values in sequence with no index argument. seekGroup returns another SlotReader, openGroup
 * returns a Composition, and hasMoreGroups reports whether groups remain.
 */
package app.compose.runtime;

import ui.elements.Element2;

public interface SlotReader {

    boolean readBoolean();

    boolean hasMoreGroups();

    char readChar();

    SlotReader seekGroup(Element2 element);

    byte readByte();

    int readInt();

    long readLong();

    short readShort();

    Composition openGroup(Element2 element);

    float readFloat();

    String readString();

    double readDouble();
}
